package com.fenrivik.hamronepalipatro.nepalinews;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.b.k.n;
import b.m.a.p;

import app.data2.AdManager;
import app.shared.core.news.BbcNepaliFragment;
import app.shared.core.news.BusinessNewsFragment;
import app.shared.core.news.CorporateNewsFragment;
import app.shared.core.news.DeshSancharOpinionFragment;
import app.shared.core.news.EntertainmentArtFragment;
import app.shared.core.news.EntertainmentNewsFragment;
import app.shared.core.news.HealthNewsFragment;
import app.shared.core.news.LifestyleFragment;
import app.shared.core.news.MainNewsFragment;
import app.shared.core.news.NepaliKhabarFragment;
import app.shared.core.news.NepaliNewsFragment;
import app.shared.core.news.OpinionBlogFragment;
import app.shared.core.news.OtherSportsFragment;
import app.shared.core.news.SportsNewsFragment;
import app.shared.core.news.WorldNewsFragment;

import com.google.android.material.tabs.TabLayout;
import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the news screen: a ViewPager of feed fragments with a TabLayout whose tabs take their
 * labels from the adapter's page titles.
 */
public class NepaliNewsActivity extends n {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_tabs);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        w().c(true);
        w().d(true);
        w().a("समाचार");

        AdManager.loadBannerAd(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Fragments and titles are two parallel lists; each add to one must be matched by an add
        // to the other in the same order, or titles shift onto the wrong feed and a title lookup
        // can go past the end of the list.
        TabPagerAdapter adapter = new TabPagerAdapter(r());
        adapter.fragments.add(new NepaliNewsFragment());
        adapter.pageTitles.add("नेपाली समाचार");
        adapter.fragments.add(new NepaliKhabarFragment());
        adapter.pageTitles.add("नेपाली खबर");
        adapter.fragments.add(new MainNewsFragment());
        adapter.pageTitles.add("मुख्य समाचार");
        adapter.fragments.add(new BbcNepaliFragment());
        adapter.pageTitles.add("बीबीसी नेपाली समाचार");
        adapter.fragments.add(new OpinionBlogFragment());
        adapter.pageTitles.add("विचार / ब्लग");
        adapter.fragments.add(new DeshSancharOpinionFragment());
        adapter.pageTitles.add("देश संचार विचार");
        adapter.fragments.add(new EntertainmentNewsFragment());
        adapter.pageTitles.add("मनोरञ्जन ताजा समाचार");
        adapter.fragments.add(new EntertainmentArtFragment());
        adapter.pageTitles.add("मनोरञ्जन / कला अपडेट");
        adapter.fragments.add(new BusinessNewsFragment());
        adapter.pageTitles.add("बिजनेस खबर");
        adapter.fragments.add(new CorporateNewsFragment());
        adapter.pageTitles.add("कर्पोरेट समाचार");
        adapter.fragments.add(new SportsNewsFragment());
        adapter.pageTitles.add("खेलकुद समाचार");
        adapter.fragments.add(new OtherSportsFragment());
        adapter.pageTitles.add("अन्य खेलकुद अपडेट");
        adapter.fragments.add(new HealthNewsFragment());
        adapter.pageTitles.add("स्वास्थ्य समाचार");
        adapter.fragments.add(new LifestyleFragment());
        adapter.pageTitles.add("जीवनशैली अपडेट");
        adapter.fragments.add(new WorldNewsFragment());
        adapter.pageTitles.add("भिन्न संसार / समाचार");
        // The adapter is set before setupWithViewPager so the tab strip is built from a fully
        // populated adapter.
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs are created from the adapter's count and titles, so a page added later needs no
        // change here.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Serves pages by index from the two lists. The page count comes from fragments alone, so
     * pageTitles must never be shorter.
     */
    public class TabPagerAdapter extends p {

        /**
         * Fragments are created once up front, so every feed page exists from the first frame.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> pageTitles = new ArrayList<>();


        public TabPagerAdapter(b.m.a.i fm) {
            super(fm);
        }

        @Override
        public int a() {
            return fragments.size();
        }

        @Override
        public CharSequence a(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment b(int position) {

            return fragments.get(position);
        }
    }

    @Override
    public boolean A() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() { // override the method onBackPressed
        Intent returnadd = new Intent(this, MainActivity.class);
        returnadd.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(returnadd);
    }
}
