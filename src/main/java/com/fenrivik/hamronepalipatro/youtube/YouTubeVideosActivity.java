/*
 * Lists the videos for a keyword in a vertical list. The keyword and the result limit are read
 * from the intent, the keyword titles the toolbar, and loadData asks searchCache on the ApiService
 * from CacheInterceptor.calendarApi for matching videos. Loading starts once the layout is ready
 * and repeats on each pull-to-refresh. Each reply stops the spinner, and only a successful body
 * replaces the list's adapter.
 */
package com.fenrivik.hamronepalipatro.youtube;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.YouTubeAdapter;
import app.api.ApiService;
import app.data2.AdManager;
import app.news.CacheInterceptor;
import app.model2.VideoInfo;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The videos for one keyword (extras keyword_data and max_output, both Strings) from cache.php;
 * a tapped video opens the player.
 */
public class YouTubeVideosActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String keyword;
    /**
     * Passed to searchCache unchanged as the result limit.
     */
    public String maxOutput;

    // Loads the videos, reading only from the cache when offline
    public void loadData() {
        ApiService apiService = CacheInterceptor.calendarApi(this);

        // Both values come from the intent and may be null if its extras are missing.
        apiService.searchCache(keyword, maxOutput).enqueue(new Callback<List<VideoInfo>>() {
            @Override
            public void onResponse(Call<List<VideoInfo>> call, retrofit2.Response<List<VideoInfo>> response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    // The response list is copied into a new ArrayList for the adapter; a failed
                    // or empty response keeps the current list.
                    recyclerView.setAdapter(new YouTubeAdapter(new ArrayList<VideoInfo>(response.body()),
                            YouTubeVideosActivity.this));
                }
            }

            @Override
            public void onFailure(Call<List<VideoInfo>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_videos);
        keyword = getIntent().getStringExtra("keyword_data");
        maxOutput = getIntent().getStringExtra("max_output");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(keyword);
        AdManager.loadBannerAd(this);
        recyclerView = findViewById(R.id.youtube_videos_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so the spinner shows once the layout is attached. setRefreshing does not call
        // onRefresh, so loadData is started here.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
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
        loadData();
    }
}
