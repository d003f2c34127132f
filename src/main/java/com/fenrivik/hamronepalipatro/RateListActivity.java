package com.fenrivik.hamronepalipatro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiService;
import app.data2.AdManager;
import app.news.CacheInterceptor;



/**
 * A server-fed list screen in the manner of VegetableActivity: toolbar with up, banner, swipe to
 * refresh, the update date, and Retrofit with the offline cache. Subclasses load their list.
 */
public abstract class RateListActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Called from onCreate, before any data has loaded.
     */
    public abstract String screenTitle();

    /**
     * Each implementation must turn the spinner off on success and on failure.
     */
    public abstract void loadData();

    // The api on the 10 MB cache; offline, requests are answered from it (up to 28 days stale)
    public ApiService api() {
        return CacheInterceptor.calendarApi(this);
    }

    public void showUpdateDate(String date) {
        TextView textView = findViewById(R.id.updated_text);
        // Only a successful load calls this, so after a failure the earlier date stays.
        textView.setText("Last updated on: " + date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(screenTitle());
        AdManager.loadBannerAd(this);
        recyclerView = findViewById(R.id.rate_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Start the first load once the view is laid out
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Turned on by hand because the first load is not a swipe.
                swipeRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onRefresh() {
        // The swipe has already turned the spinner on; loadData turns it off.
        loadData();
    }

    @Override
    public void onBackPressed() {
        Intent gotoMain = new Intent(this, MainActivity.class);
        // CLEAR_TOP goes back to an existing MainActivity and finishes this screen.
        gotoMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoMain);
    }
}
