/*
 * Robolectric tests of the news notification screens. Each test serves a two-item JSON feed
 * through ContentServer from a temporary folder, then builds either the notification history
 * activity or the dashboard's headline strip. They check that rows are filled from the feed, and
 * that tapping a card starts the web viewer activity, which loads that item's link. @Before starts
 * the server and writes the feed; @After stops the server. Each test polls with waitUntil before
 * reading rows, because the rows appear only after the fetch finishes and its callbacks run on the
 * main looper.
 */
package com.fenrivik.hamronepalipatro.nepalinews;

import static com.fenrivik.hamronepalipatro.nepalinews.NewsTestSupport.waitUntil;
import static com.fenrivik.hamronepalipatro.nepalinews.NewsTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class NewsNotificationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // The server is rooted at the rule's folder, so files written there before an activity is
        // built are what that activity fetches.
        server = ContentServer.start(tmp.getRoot().toPath());
        // Entry 0 has the later senddate. The tests expect position 0 to show "Holiday notice" and
        // position 1 to show entry 1's values, so rows follow the order of this array.
        write(tmp.getRoot().toPath(), "backend.example/api/v2/onesignalnotification.php",
                "[{\"title\":\"Holiday notice\",\"senddate\":\"2026-12-12 09:30\",\"newsurl\":\"https://assets.example/news/1.html\"},"
                        + "{\"title\":\"Weather turns cold\",\"senddate\":\"2026-12-11 18:00\",\"newsurl\":\"https://assets.example/news/2.html\"}]");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out. Callers must
     * therefore wait for the row first, or this throws a NullPointerException.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the card and checks that the page viewer opens its link. */
    private static void tapOpens(View card, String url) {
        card.performClick();
        // A click does not start the activity under Robolectric; it only records the intent on the
        // shadow application. The viewer is therefore built from that intent, so the test can see
        // which URL it loads.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
        FinestWebViewActivity viewer = Robolectric.buildActivity(FinestWebViewActivity.class, page).setup().get();
        // The shadow WebView records the last URL passed to loadUrl, so this proves that the
        // intent carried the item's newsurl through to the viewer.
        assertEquals(url, shadowOf(viewer.webView).getLastLoadedUrl());
    }

    @Test
    public void notificationHistoryListsAndOpensALink() throws Exception {
        NewsNotificationActivity activity = Robolectric.buildActivity(NewsNotificationActivity.class).setup().get();
        // The test waits for position 1 rather than 0, because it reads the second row, and row 1
        // can still be missing after row 0 is bound.
        waitUntil(() -> activity.recyclerView.findViewHolderForAdapterPosition(1) != null);

        assertEquals("Holiday notice", text(activity.recyclerView, 0, R.id.news_notification_title));
        // The date column shows the senddate string exactly as served, with no reformatting.
        assertEquals("2026-12-11 18:00", text(activity.recyclerView, 1, R.id.news_notification_date));
        tapOpens(activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.news_notification_card),
                "https://assets.example/news/2.html");
    }

    @Test
    public void headlineStripShowsTheNotificationsSideways() throws Exception {
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The strip is the fragment that MainActivity's layout places under R.id.news_headlines,
        // so it reads the same feed as the history screen.
        NewsHorizontalScrollFragment strip = (NewsHorizontalScrollFragment)
                dashboard.getSupportFragmentManager().findFragmentById(R.id.news_headlines);
        waitUntil(() -> strip.recyclerView.findViewHolderForAdapterPosition(0) != null);

        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) strip.recyclerView.getLayoutManager()).getOrientation());
        assertEquals("Holiday notice", text(strip.recyclerView, 0, R.id.news_notification_title));
        // Cards in the sideways strip use their own view id, news_notification_card_hor, so the
        // click goes to that view rather than to news_notification_card.
        tapOpens(strip.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_notification_card_hor),
                "https://assets.example/news/1.html");
    }
}
