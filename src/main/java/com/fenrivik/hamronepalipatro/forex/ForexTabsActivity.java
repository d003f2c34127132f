/*
 * Sets up the forex screen with a fixed two-page adapter on the ViewPager and links the TabLayout
 * to it. Titles and fragments are chosen by position, with the rate list at 0 and the converter at
 * 1. Up and Back start MainActivity with CLEAR_TOP.
 */
package com.fenrivik.hamronepalipatro.forex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.currency.CurrencyConverterFragment;
import app.currency.ForexListFragment;
import app.data2.AdManager;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the forex screen: the rate list and the converter as two tabs. The rate list writes its
 * update date into this layout's updated_text.
 */
public class ForexTabsActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forex_tabs);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("विदेशी विनिमय");

        AdManager.loadBannerAd(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The fragment manager passed in owns the page fragments, which getItem creates only when
        // the manager holds none for a position.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /** The two pages: rates first, converter second. */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at two; getPageTitle and getItem treat any position other than 0 as the
            // converter.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "विनिमय दर" : "मुद्रा परिवर्तक";
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call, but FragmentPagerAdapter calls this only when no
            // fragment exists yet for that position, not on every swipe.
            return position == 0 ? new ForexListFragment() : new CurrencyConverterFragment();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP returns to an existing MainActivity rather than stacking a new one.
        Intent gotoMain = new Intent(this, MainActivity.class);
        gotoMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoMain);
    }
}
