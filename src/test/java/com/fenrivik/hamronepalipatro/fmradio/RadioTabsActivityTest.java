/*
 * Exercises the radio screen. setUp serves three stations, opens the activity as the dashboard
 * does, and waits until all three rows are bound. The tests then drive the shared
 * RadioManager.instance through station taps, the page's play trigger and media scripted with
 * ShadowMediaPlayer, checking status, stream URL, player bar and icon. They also cover the
 * favourites tab, a rotation, and a refresh that fails after the screen is closed. page(0) is the
 * station list and page(1) the favourites list, in the fragment manager's order.
 */
package com.fenrivik.hamronepalipatro.fmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.RatesScreensTest;
import com.fenrivik.hamronepalipatro.utils.player.PlaybackStatus;
import com.fenrivik.hamronepalipatro.utils.player.RadioManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class RadioTabsActivityTest {

    /**
     * Two of the three stations use ONE, so any media scripted for ONE applies to both of them.
     */
    private static final String ONE = "https://assets.example/radio/one.mp3";
    private static final String TWO = "https://assets.example/radio/two.mp3";

    private Path dataDir;
    private ActivityController<RadioTabsActivity> controller;
    private RadioTabsActivity activity;

    @Before
    public void setUp() throws Exception {
        dataDir = Files.createTempDirectory("radio");
        Path api = Files.createDirectories(dataDir.resolve("calendar-api.example/api/v2"));
        // The JSON already uses escaped double quotes, so it is written directly rather than
        // through RatesScreensTest.serve and its quote swap.
        Files.write(api.resolve("fmradio.php"), ("["
                + "{\"name\":\"Radio One\",\"stationimg\":\"https://assets.example/one.png\",\"stream\":\"" + ONE + "\",\"textdetail\":\"100.0 MHz\"},"
                + "{\"name\":\"Kantipur FM\",\"stationimg\":\"https://assets.example/two.png\",\"stream\":\"" + TWO + "\",\"textdetail\":\"96.1 MHz\"},"
                + "{\"name\":\"Radio Nepal\",\"stationimg\":\"https://assets.example/three.png\",\"stream\":\"" + ONE + "\",\"textdetail\":\"103.0 MHz\"}"
                + "]").getBytes(StandardCharsets.UTF_8));
        ContentServer.start(dataDir);
        // Robolectric installs no manifest providers; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The dashboard's radio card opens the screen this way.
        Context app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(RadioTabsActivity.class, new Intent(app, RadioTabsActivity.class)).setup();
        activity = controller.get();
        // getChildCount counts only laid-out rows, so a count of 3 means every station has been
        // bound.
        waitFor(() -> stations().getAdapter() != null && stations().getChildCount() == 3);
    }

    @After
    public void tearDown() {
        // The test that destroys the activity itself sets controller to null, so teardown does not
        // destroy it a second time.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void stationsLoadFromTheServerAndTheSearchFiltersThem() throws Exception {
        assertEquals("Radio One", rowText(stations(), 0, R.id.station_name));
        assertEquals("96.1 MHz", rowText(stations(), 1, R.id.station_details));
        // A successful load must end with the success toast.
        assertEquals("Radio loaded successfully!", ShadowToast.getTextOfLatestToast());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // "RADIO" matches "Radio One" and "Radio Nepal" but not "Kantipur FM". This shows the
        // filter ignores case and keeps the original order.
        search.setQuery("RADIO", false);
        waitFor(() -> stations().getChildCount() == 2);
        assertEquals("Radio Nepal", rowText(stations(), 1, R.id.station_name));
    }

    @Test
    public void tappingAStationPlaysItsStreamAndTheIconFollowsThePlayer() throws Exception {
        // MediaInfo takes a duration of 600000 ms and a preparation delay of 0, so preparing the
        // TWO stream completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TWO), new ShadowMediaPlayer.MediaInfo(600000, 0));
        View page = page(0);
        // Child 1 is Kantipur FM, whose stream is TWO.
        stations().getChildAt(1).performClick();
        waitFor(() -> PlaybackStatus.PLAYING.equals(RadioManager.instance.status));

        assertEquals(TWO, RadioManager.instance.streamUrl);
        assertTrue(RadioManager.instance.player.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sub_player).getVisibility());
        assertEquals("Kantipur FM", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertIcon(page, R.drawable.ic_pause_black);

        // The trigger toggles the same player: from PLAYING to PAUSED, then back to playing, with
        // the icon following each state.
        page.findViewById(R.id.playTrigger).performClick();
        assertEquals(PlaybackStatus.PAUSED, RadioManager.instance.status);
        assertIcon(page, R.drawable.ic_play_arrow_black);
        page.findViewById(R.id.playTrigger).performClick();
        assertTrue(RadioManager.instance.player.isPlaying());
        assertIcon(page, R.drawable.ic_pause_black);

        // The stream drops: only the player's posted state can turn the icon back to play.
        shadowOf(RadioManager.instance.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        shadowOf(Looper.getMainLooper()).idle();
        assertIcon(page, R.drawable.ic_play_arrow_black);
        assertEquals("Stream not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStreamThatCannotBeOpenedShowsTheErrorAndTheNextTapTriesAgain() throws Exception {
        // The IOException is registered for ONE's data source, so the first tap ends in ERROR with
        // the toast instead of playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(ONE), new IOException("unreachable"));
        stations().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStatus.ERROR, RadioManager.instance.status);
        assertEquals("Stream not available", ShadowToast.getTextOfLatestToast());

        // The station comes back: the play button opens the stream again instead of resuming.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ONE), new ShadowMediaPlayer.MediaInfo(600000, 0));
        page(0).findViewById(R.id.playTrigger).performClick();
        waitFor(() -> PlaybackStatus.PLAYING.equals(RadioManager.instance.status));
        assertTrue(RadioManager.instance.player.isPlaying());
        assertIcon(page(0), R.drawable.ic_pause_black);
    }

    @Test
    public void anAddedFavouriteShowsInTheFavouritesTabAndCanBePlayedAndRemoved() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TWO), new ShadowMediaPlayer.MediaInfo(600000, 0));
        // The right icon on a row adds that station to the favourites; on a favourites row it
        // removes it.
        stations().getChildAt(1).findViewById(R.id.right_icon).performClick();
        assertEquals("Radio Added to favourite list", ShadowToast.getTextOfLatestToast());

        // The tab layout's first child is its strip of tabs, and child 1 of the strip is the
        // favourites tab.
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        tabStrip.getChildAt(1).performClick();
        waitFor(() -> favourites().getChildCount() == 1);
        assertEquals("Kantipur FM", rowText(favourites(), 0, R.id.station_name));
        assertEquals("96.1 MHz", rowText(favourites(), 0, R.id.station_details));

        favourites().getChildAt(0).performClick();
        waitFor(() -> PlaybackStatus.PLAYING.equals(RadioManager.instance.status));
        assertEquals(TWO, RadioManager.instance.streamUrl);
        // The player bar on the favourites page must also show the station that is now playing.
        assertEquals("Kantipur FM", ((TextView) page(1).findViewById(R.id.name)).getText().toString());

        favourites().getChildAt(0).findViewById(R.id.right_icon).performClick();
        waitFor(() -> favourites().getChildCount() == 0);
        assertEquals("Radio removed from favourite list", ShadowToast.getTextOfLatestToast());
        // Removal must reach the favourites database, not only the displayed list.
        assertEquals(0, new app.data2.FavouriteDbHelper(activity).getFavourites().size());
    }

    @Test
    public void theFavouritesTabComesBackOnceAfterARotation() throws Exception {
        stations().getChildAt(1).findViewById(R.id.right_icon).performClick();
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        tabStrip.getChildAt(1).performClick();
        waitFor(() -> favourites().getChildCount() == 1);

        controller.recreate();
        activity = controller.get();
        waitFor(() -> favourites().getAdapter() != null);
        // After recreate, the one favourite must appear exactly once, not duplicated by the
        // restored fragments.
        assertEquals(1, favourites().getAdapter().getItemCount());
    }

    @Test
    public void aRefreshThatFailsAfterTheScreenIsLeftShowsNoMessage() throws Exception {
        ContentServer.start(dataDir).stop();
        // Toasts are compared by count, because the first load in setUp has already shown a
        // success toast.
        int toasts = ShadowToast.shownToastCount();
        // The refresh fails after the page is gone.
        RatesScreensTest.leaveBeforeTheRepliesFail(() -> {
            ((app.ui.RadioFragment) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
            controller.pause().stop().destroy();
            // Setting controller to null makes tearDown skip a second destroy.
            controller = null;
        });
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private View page(int position) {
        // The fragment index doubles as the page index, so this relies on the stations fragment
        // being listed before the favourites fragment.
        return activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    private RecyclerView stations() {
        return page(0).findViewById(R.id.recycler_view);
    }

    private RecyclerView favourites() {
        return page(1).findViewById(R.id.recycler_view);
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // getChildAt indexes the laid-out children. These match adapter positions only while the
        // list is scrolled to its top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void assertIcon(View page, int drawable) {
        ImageView icon = page.findViewById(R.id.playTrigger);
        // The shadow records which drawable resource the icon's image was created from, so icons
        // are compared by resource id.
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            // Each round moves the clock forward 20 ms, so delayed posts also run.
            // RatesScreensTest.waitFor only runs what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
