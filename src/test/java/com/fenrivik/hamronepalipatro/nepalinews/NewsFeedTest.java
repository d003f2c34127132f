/*
 * Robolectric tests for the news screen, fed by a ContentServer that serves files from a temporary
 * "data" folder. NewsTestSupport supplies the helpers: write stores a feed there, stories builds
 * one from titles, and waitUntil polls for background loads. Each test starts the server and sets
 * up Picasso before it runs, and stops the server afterwards. The tests cover the first tab's list
 * and search filter, the detail screen's share and website intents, staying silent when loads fail
 * after the screen is left, and reading from the cache when offline.
 */
package com.fenrivik.hamronepalipatro.nepalinews;

import static com.fenrivik.hamronepalipatro.nepalinews.NewsTestSupport.stories;
import static com.fenrivik.hamronepalipatro.nepalinews.NewsTestSupport.waitUntil;
import static com.fenrivik.hamronepalipatro.nepalinews.NewsTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.RatesScreensTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;

import app.news.NewsSectionFragment;
import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /**
     * Where, under the data folder, write places the feed that the first tab requests.
     */
    private static final String NEPALI_NEWS = "feed-backend.example/newsfm/cache/news.php@token=left_nepali_news";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Path data;
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        data = tmp.newFolder("data").toPath();
        server = ContentServer.start(data);
        NewsTestSupport.setUpPicasso();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RecyclerView firstTabList(NepaliNewsActivity activity) throws Exception {
        // The page loads on another thread, so this waits until it has set its adapter before
        // using its list.
        final NewsSectionFragment page = (NewsSectionFragment) ((NepaliNewsActivity.TabPagerAdapter) activity.viewPager.getAdapter()).getItem(0);
        waitUntil(() -> page.adapter != null);
        return page.recyclerView;
    }

    private static String titleAt(RecyclerView list, int position) throws Exception {
        // RecyclerView only binds holders for positions that are laid out, so it scrolls first and
        // waits for the holder to exist.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.news_title)).getText().toString();
    }

    @Test
    public void feedTabListsItsStoriesAndSearchFilters() throws Exception {
        // 26 stories, of which only titles[2] contains "budget".
        String[] titles = new String[26];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "Story " + i;
        }
        titles[2] = "Budget passed";
        write(data, NEPALI_NEWS, stories(titles));

        NepaliNewsActivity activity = Robolectric.buildActivity(NepaliNewsActivity.class).setup().get();
        // 15 tabs, the first labelled in Nepali.
        assertEquals(15, activity.tabLayout.getTabCount());
        assertEquals("नेपाली समाचार", activity.tabLayout.getTabAt(0).getText().toString());
        RecyclerView list = firstTabList(activity);

        // One list item per story, 26 in all.
        assertEquals(26, list.getAdapter().getItemCount());
        assertEquals("Story 0", titleAt(list, 0));
        // 25 is a header row (multiple of 5) that also has 25 % 6 == 1.
        assertEquals("Story 25", titleAt(list, 25));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("BUDGET", false);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Budget passed", titleAt(list, 0));
    }

    @Test
    public void tappedStoryOpensTheDetailThatSharesAndOpensThePage() throws Exception {
        write(data, NEPALI_NEWS, stories("First story", "Second story"));
        NepaliNewsActivity activity = Robolectric.buildActivity(NepaliNewsActivity.class).setup().get();
        RecyclerView list = firstTabList(activity);
        titleAt(list, 0);
        // Tapping the first story's card opens the detail screen with that story's fields.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_layout_card).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
        assertEquals("First story", detail.detailTitle.getText().toString());
        // stories gives story i the source "Source i" and the text "Text i".
        assertEquals("Source 0", detail.detailSource.getText().toString());
        assertEquals("Text 0", detail.detailContent.getText().toString());

        detail.shareButton.performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the title, the tag and the story's page URL.
        assertEquals("First story :from #NewsReaderApp https://assets.example/news/0.html", share.getStringExtra(Intent.EXTRA_TEXT));

        detail.visitWebsiteButton.performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Visit website opens the same URL in FinestWebViewActivity.
        assertEquals("https://assets.example/news/0.html", page.getStringExtra(FinestWebViewActivity.EXTRA_URL));
    }

    @Test
    public void feedsThatFailAfterTheScreenIsLeftShowNoMessage() throws Exception {
        // With the server stopped, every feed request will fail.
        server.stop();
        // The waiting requests fail after their fragments are gone.
        RatesScreensTest.leaveBeforeTheRepliesFail(() -> {
            ActivityController<NepaliNewsActivity> controller = Robolectric.buildActivity(NepaliNewsActivity.class).setup();
            // The tab of BlogNewsFragment, beside LatestNewsFragment: their loads wait on the server.
            controller.get().viewPager.setCurrentItem(4);
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        });
        // No toast may appear once the failures arrive after the fragments are gone.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void withTheNetworkOffAFeedComesFromTheCache() throws Exception {
        write(data, NEPALI_NEWS, stories("Cached story", "Another story"));
        // The first activity loads the feed while the server is up, which fills the cache.
        firstTabList(Robolectric.buildActivity(NepaliNewsActivity.class).setup().get());

        server.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the next load must not depend on the server.
        shadowOf(cm).setActiveNetworkInfo(null);

        // A second activity shows both cached stories with neither server nor network.
        RecyclerView list = firstTabList(Robolectric.buildActivity(NepaliNewsActivity.class).setup().get());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cached story", titleAt(list, 0));
    }
}
