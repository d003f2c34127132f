/*
 * Builds the radio screen by filling a TabPagerAdapter with a RadioFragment and a
 * FavouriteFragment, each paired with its Nepali title. It then attaches the adapter to the
 * ViewPager and links the TabLayout to the pager, so the tabs come from the adapter. Up and Back
 * start MainActivity with CLEAR_TOP.
 */
package com.fenrivik.hamronepalipatro.fmradio;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data2.AdManager;
import app.ui.FavouriteFragment;
import app.ui.RadioFragment;

import com.google.android.material.tabs.TabLayout;
import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the FM radio screen: all stations and the saved favourites as two ViewPager pages under a
 * TabLayout. The pager tells each page when it becomes visible, which reloads the favourites.
 */
public class RadioTabsActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_tabs);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("एफएम रेडियो");

        AdManager.loadBannerAd(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // The lists are filled in step, fragment then title, so index i in each describes the same
        // tab. Both must be complete before setAdapter.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(new RadioFragment());
        adapter.pageTitles.add("सबै रेडियो");
        adapter.fragments.add(new FavouriteFragment());
        adapter.pageTitles.add("मनपर्ने रेडियो");
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates the tabs from getCount and getPageTitle, so the titles must
        // already be in the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** Serves the two pages by index from the two parallel lists. */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * getCount counts only fragments, so pageTitles needs an entry at every fragment's index
         * for getPageTitle to succeed.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> pageTitles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances on every call; FragmentPagerAdapter asks for an item only
            // when its FragmentManager holds none for that position.
            return fragments.get(position);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing MainActivity instead of opening a
        // second one.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
