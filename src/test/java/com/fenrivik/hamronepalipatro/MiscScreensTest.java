/*
 * Runs several screens against a content server that starts on a fresh temporary folder for each
 * test. Helpers write response files under host paths in that folder, build activities from plain
 * intents, find views by type depth-first, and pump the main looper with its clock until a
 * condition holds. Favourites are kept by FavoritesStore, and a later activity instance sees what
 * an earlier one saved.
 */
package com.fenrivik.hamronepalipatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.worldclock.CountryListFragment;
import app.worldclock.CountryModel;
import app.worldclock.FavoritesStore;

import com.fenrivik.hamronepalipatro.wallpaper.InstagramModelActivity;
import com.fenrivik.hamronepalipatro.worldclock.WorldClockActivity;
import com.fenrivik.hamronepalipatro.youtube.YouTubePlayerFragmentActivity;
import com.fenrivik.hamronepalipatro.youtube.YouTubeVideosActivity;
import com.squareup.picasso.PicassoProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

/** World clock, wallpapers, YouTube videos and player, rating and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // another test process may still hold the server's port for a while
        for (int tries = 0; server == null; tries++) {
            try {
                server = ContentServer.start(data.getRoot().toPath());
            } catch (IllegalStateException portInUse) {
                // Retries once a second up to 300 times, about five minutes, then rethrows the
                // port error. Other failures are not caught.
                if (tries == 300) {
                    throw portInUse;
                }
                Thread.sleep(1000);
            }
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void put(String path, byte[] content) throws Exception {
        Path file = data.getRoot().toPath().resolve(path);
        // Parent folders are made first so nested host and path segments can be written.
        Files.createDirectories(file.getParent());
        Files.write(file, content);
    }

    /** Runs the main looper, clock included (Picasso batches its results), until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 100 rounds, each with 100 ms of looper time plus 100 ms of real time for server
        // threads, about ten seconds in all. A final check then asserts.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * there is none. AppStart also uses it.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
    }

    private static ListView list(Activity activity, int id) {
        // Idling first lets pending updates, such as filtering after a text change, reach the
        // adapter before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    private static ListView openFavourites(Activity worldClock) {
        worldClock.findViewById(R.id.show_favorites).performClick();
        return list(worldClock, R.id.list_product);
    }

    @Test
    public void favouriteCountryIsAddedKeptAfterRestartAndRemoved() {
        WorldClockActivity activity = start(WorldClockActivity.class);
        ((EditText) activity.findViewById(R.id.search_country)).setText("Nepal");
        View nepal = list(activity, R.id.list_country).getChildAt(0);
        assertEquals("Nepal", text(nepal, R.id.country_name));
        assertEquals("GMT+05:45", text(nepal, R.id.gmt_value));
        // The row's clock must use exactly the zone named in that row's time-zone text.
        assertEquals(text(nepal, R.id.time_zone), ((TextClock) nepal.findViewById(R.id.current_time)).getTimeZone());
        nepal.findViewById(R.id.imgbtn_favorite).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

        // A fresh activity must still list the favourite, so the first activity must have stored
        // it outside itself.
        WorldClockActivity restarted = start(WorldClockActivity.class);
        ListView favourites = openFavourites(restarted);
        assertEquals("World clock favourites", restarted.getTitle().toString());
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals("Nepal", text(favourites.getChildAt(0), R.id.country_name));
        // The long-press listener is called directly with position 0, as a long press on the first
        // row would call it.
        favourites.getOnItemLongClickListener().onItemLongClick(favourites, favourites.getChildAt(0), 0, 0);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites.getAdapter().getCount());
        // A new store reading the saved favourites must find none, so the removal reached storage
        // and not only the adapter.
        assertEquals(0, new FavoritesStore().getFavorites(context).size());
    }

    @Test
    public void searchNarrowsTheCountryListIgnoringCase() {
        WorldClockActivity activity = start(WorldClockActivity.class);
        int all = list(activity, R.id.list_country).getAdapter().getCount();
        ((EditText) activity.findViewById(R.id.search_country)).setText("uNITED");
        ListAdapter shown = list(activity, R.id.list_country).getAdapter();
        // Mixed-case input must match: every result starts with "United", and there are more than
        // two results but fewer than a tenth of all countries.
        assertTrue(shown.getCount() > 2 && shown.getCount() < all / 10);
        for (int i = 0; i < shown.getCount(); i++) {
            assertTrue(((CountryModel) shown.getItem(i)).countryName.startsWith("United"));
        }
    }

    @Test
    public void longPressRemovesOneRowWhenACountryIsThereTwice() {
        FavoritesStore store = new FavoritesStore();
        // The same country is added twice, which gives two entries, so a long press must remove
        // only the pressed row.
        for (CountryModel country : CountryListFragment.loadCountries()) {
            if (country.countryName.equals("Nepal")) {
                store.addFavorite(context, country);
                store.addFavorite(context, country);
            }
        }
        ListView favourites = openFavourites(start(WorldClockActivity.class));
        assertEquals(2, favourites.getAdapter().getCount());
        favourites.getOnItemLongClickListener().onItemLongClick(favourites, favourites.getChildAt(0), 0, 0);
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals(1, store.getFavorites(context).size());
    }

    @Test
    public void withNoFavouritesTheDialogLeadsBackToTheCountryList() {
        WorldClockActivity activity = start(WorldClockActivity.class);
        openFavourites(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No favourites", shadowOf(dialog).getTitle().toString());
        // The dialog's positive button must bring back the country list and its title.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(list(activity, R.id.list_country).isShown());
        assertEquals("World clock", activity.getTitle().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedImageBecomesTheWallpaper() throws Exception {
        // The list response points at two images on a stub host, served from copies of the sample
        // PNGs.
        put("calendar-api.example/api/v2/instamodel.php", ("[{\"id\":1,\"url\":\"https://assets.example/grey.png\"},"
                + "{\"id\":2,\"url\":\"https://assets.example/red.png\"}]").getBytes("UTF-8"));
        put("assets.example/grey.png", Files.readAllBytes(Paths.get("stubs/data/assets.example/default.png")));
        put("assets.example/red.png", Files.readAllBytes(Paths.get("stubs/data/assets.example/icon.png")));
        InstagramModelActivity activity = start(InstagramModelActivity.class);
        RecyclerView grid = activity.findViewById(R.id.insta_model_list);
        // Waits until both cells exist and the second one holds a decoded bitmap before tapping
        // it.
        waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.model_image)).getDrawable() instanceof BitmapDrawable);

        grid.getChildAt(1).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // The pixel at (8, 8) must come from the second image, the one tapped, not the first.
        assertEquals(0xFFC62828, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(8, 8));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    private static String video(String id, String title, String channel) {
        return "{\"v_channel_name\":\"" + channel + "\",\"v_image\":\"https://assets.example/" + id
                + ".png\",\"v_publish_date\":\"2026-12-01\",\"v_title\":\"" + title + "\",\"v_videoid\":\"" + id + "\"}";
    }

    @Test
    public void videosForAKeywordAndATapPlaysTheVideo() throws Exception {
        // The file with @keyword=music answers the keyword search. The plain cache file returns an
        // empty list.
        put("calendar-api.example/api/v2/cache.php", "[]".getBytes("UTF-8"));
        put("calendar-api.example/api/v2/cache.php@keyword=music",
                ("[" + video("vid1", "Resham firiri", "Folk TV") + "," + video("vid2", "New song", "Pop TV") + "]").getBytes("UTF-8"));
        put("calendar-api.example/api/v2/youtubedb.json", ("[{\"desc\":\"Songs\",\"icon\":\"https://assets.example/i.png\","
                + "\"searchtext\":\"music\",\"title\":\"Music\"}]").getBytes("UTF-8"));
        MainActivity dashboard = start(MainActivity.class);
        RecyclerView keywords = dashboard.findViewById(R.id.youtube_dashboard_list);
        waitFor(() -> keywords.getChildCount() == 1);
        assertEquals("Songs", text(keywords.getChildAt(0), R.id.youtube_db_desc));
        keywords.getChildAt(0).findViewById(R.id.youtube_db_item).performClick();

        // Tapping the keyword card only records an intent, so the video list is built from that
        // intent.
        YouTubeVideosActivity videos = Robolectric.buildActivity(YouTubeVideosActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView list = videos.findViewById(R.id.youtube_videos_list);
        waitFor(() -> list.getChildCount() == 2);
        // The action bar title is the keyword's search text, not its display title.
        assertEquals("music", videos.getSupportActionBar().getTitle());
        assertEquals("Resham firiri", text(list.getChildAt(0), R.id.youtube_title));
        assertEquals("Pop TV", text(list.getChildAt(1), R.id.channel_name));

        list.getChildAt(1).findViewById(R.id.youtube_card_layout).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(YouTubePlayerFragmentActivity.class.getName(), play.getComponent().getClassName());
        YouTubePlayerFragmentActivity player = Robolectric.buildActivity(YouTubePlayerFragmentActivity.class, play).setup().get();
        View screen = player.getFragmentManager().findFragmentById(R.id.youtube_player_fragment).getView();
        // The player fragment's view must be a TextView naming the tapped video's id.
        assertEquals("YouTube video vid2", ((TextView) screen).getText().toString());
    }

    private Dialog rate(float stars) {
        start(RateUsActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Starting the rating screen shows its dialog at once, and setting the bar's rating drives
        // what the dialog does next.
        find(dialog.getWindow().getDecorView(), RatingBar.class).setRating(stars);
        return dialog;
    }

    @Test
    public void lowRatingPostsTheFeedbackText() throws Exception {
        // Two stars shows a feedback form inside the same dialog.
        View dialog = rate(2).getWindow().getDecorView();
        EditText form = find(dialog, EditText.class);
        assertTrue(form.isShown());
        form.setText("Bigger fonts please");
        find(dialog, Button.class).performClick();
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());

        // received gives the file where the server records requests to that host. The post is sent
        // in the background, so the test waits for the file.
        Path received = server.received("docs.google.com");
        waitFor(() -> Files.exists(received));
        String post = new String(Files.readAllBytes(received), "UTF-8");
        // The record starts with the method and path separated by tabs. The body must carry the
        // typed text with the app's prefix in the form field.
        assertTrue(post, post.startsWith("POST\t/forms/d/e/YOUR_FORM_ID/formResponse\t"));
        assertTrue(post, post.contains("entry.1509939330=HNP: Bigger fonts please"));
    }

    @Test
    public void ratingAtTheThresholdOpensTheStorePage() {
        // Four stars must open the store page through the application and close the dialog.
        Dialog dialog = rate(4);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fenrivik.hamronepalipatro", store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
