package com.fenrivik.hamronepalipatro.worldclock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;
import app.worldclock.CountryListFragment;

import com.fenrivik.hamronepalipatro.R;

/**
 * The world clock: the list of all countries first, and the favourites page over it (its "no
 * favourites" dialog pops back to the list).
 */
public class WorldClockActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_clock);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdManager.loadBannerAd(this);

        // Only on a fresh start. After a restore the fragment manager brings back the list, and
        // any favourites page over it, by itself; adding here as well would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.world_clock_container, new CountryListFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back, so from the favourites page it returns to the list instead of leaving
        // the screen.
        onBackPressed();
        return true;
    }
}
