/*
 * Builds a tabbed news screen: onCreate fills a TabPagerAdapter with fifteen fragments and their
 * titles, hands the adapter to the ViewPager, then ties the TabLayout to that pager so each tab
 * label comes from the adapter. Most pages are NewsSectionFragment instances keyed by a feed
 * string, and the rest are dedicated fragment classes. The toolbar's up arrow and the back key
 * both lead to MainActivity rather than to the previous screen.
 */
package com.fenrivik.hamronepalipatro.nepalinews;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import app.data2.AdManager;
import app.news.NewsSectionFragment;
import app.news.FeedFragment;
import app.news.TopNewsFragment;
import app.news.LatestNewsFragment;
import app.news.BlogNewsFragment;
import app.news.PopularNewsFragment;

import com.google.android.material.tabs.TabLayout;
import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.List;

public class NepaliNewsActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_tabs);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("समाचार");

        AdManager.loadBannerAd(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // The adapter's two lists are parallel: the fragment at index i is shown under the title
        // at index i. Every add to fragments must be paired with an add to pageTitles, or
        // getPageTitle reads the wrong title or throws IndexOutOfBoundsException.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Each forFeed call takes a feed key string, and all fifteen pages are created here at
        // once, before any page is shown.
        adapter.fragments.add(NewsSectionFragment.forFeed("nepali_news"));
        adapter.pageTitles.add("नेपाली समाचार");
        adapter.fragments.add(NewsSectionFragment.forFeed("news_collection"));
        adapter.pageTitles.add("नेपाली खबर");
        adapter.fragments.add(NewsSectionFragment.forFeed("nepali_main_news"));
        adapter.pageTitles.add("मुख्य समाचार");
        adapter.fragments.add(NewsSectionFragment.forFeed("bbc_news"));
        adapter.pageTitles.add("बीबीसी नेपाली समाचार");
        adapter.fragments.add(new BlogNewsFragment());
        adapter.pageTitles.add("विचार / ब्लग");
        adapter.fragments.add(new LatestNewsFragment());
        adapter.pageTitles.add("देश संचार विचार");
        adapter.fragments.add(NewsSectionFragment.forFeed("entertainment_news"));
        adapter.pageTitles.add("मनोरञ्जन ताजा समाचार");
        adapter.fragments.add(NewsSectionFragment.forFeed("art_update"));
        adapter.pageTitles.add("मनोरञ्जन / कला अपडेट");
        adapter.fragments.add(new FeedFragment());
        adapter.pageTitles.add("बिजनेस खबर");
        adapter.fragments.add(new TopNewsFragment());
        adapter.pageTitles.add("कर्पोरेट समाचार");
        adapter.fragments.add(NewsSectionFragment.forFeed("sports_news"));
        adapter.pageTitles.add("खेलकुद समाचार");
        adapter.fragments.add(NewsSectionFragment.forFeed("other_sports"));
        adapter.pageTitles.add("अन्य खेलकुद अपडेट");
        adapter.fragments.add(NewsSectionFragment.forFeed("health_news"));
        adapter.pageTitles.add("स्वास्थ्य समाचार");
        adapter.fragments.add(NewsSectionFragment.forFeed("lifestyle"));
        adapter.pageTitles.add("जीवनशैली अपडेट");
        adapter.fragments.add(new PopularNewsFragment());
        adapter.pageTitles.add("भिन्न संसार / समाचार");
        // The adapter must be fully filled before this call, because the pager reads getCount when
        // the adapter is set.
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This runs after setAdapter so that the tabs can be built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Serves pages from the two public lists that onCreate fills. As a FragmentPagerAdapter it
     * keeps the fragments it has created in the FragmentManager, so getItem is asked for a
     * position only when that page's fragment is not already there.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> pageTitles = new ArrayList<>();


        public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the fragments list alone. With 15 fragments, positions run
            // from 0 to 14, so pageTitles must hold at least that many entries.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back handling, so both paths go to MainActivity.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() { // override the method onBackPressed
        Intent intent = new Intent(this, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it, this one included, are closed so that MainActivity comes back to the top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
