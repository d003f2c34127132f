/*
 * Lists push-notification news in a vertical RecyclerView under a SwipeRefreshLayout. On start and
 * on each pull, loadNews builds a Retrofit client whose interceptor rewrites requests to
 * cache-only when NetworkChecker reports no connection. It then sends a signed request and, on a
 * successful non-null reply, replaces both the list and the adapter. The spinner is switched on
 * when the first load starts and switched off in both callback paths. Back and up both return to
 * MainActivity.
 */
package com.fenrivik.hamronepalipatro.nepalinews;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.NotificationAdapter;
import app.api.ApiService;
import app.data2.AdManager;
import app.data2.NetworkChecker;
import app.data2.RequestSigner;
import app.model.PushNotification;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.news.CacheInterceptor;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NewsNotificationActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener  {
    public RecyclerView recyclerView;
    public NotificationAdapter newsAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced as a whole by each successful load, never appended to.
     */
    public ArrayList<PushNotification> newsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("News Notification");

        AdManager.loadBannerAd(this);
        recyclerView = (RecyclerView) findViewById(R.id.cars_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // Declare Refresh Layout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting defers the spinner and the first load until the layout is attached, so the
        // refreshing indicator shows before the request is sent.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadNews();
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
        // A refresh builds a new client over the app's one cache on every pull.
        loadNews();
    }

    public final void loadNews() {

        long cacheSize = 10 * 1024 * 1024; // 10 MB

        // The cache is built under this activity's cache directory with the same 10,485,760-byte
        // limit.
        Cache cache = CacheInterceptor.sharedCache(this.getCacheDir(), cacheSize);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://backend.example/api/v2/")
                .client(new OkHttpClient.Builder().cache(cache).addInterceptor(new Interceptor() {
            @Override
            public Response intercept (Chain chain) throws IOException {
                // When online, the request passes through untouched. When offline, only the
                // Cache-Control header is replaced, and OkHttp then answers from the cache; with
                // no usable cached copy it returns a 504 reply, which onResponse treats as
                // unsuccessful.
                Request originalRequest = chain.request();
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, so a cached reply up to 28 days past its
                // expiry may still be used offline.
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale

                // offline: serve the cached response only
                return chain.proceed(!NetworkChecker.getInstance(getApplicationContext()).checkConnectivity()
                        ? originalRequest.newBuilder()
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build()
                        : originalRequest);
            }
        }).build());

        retrofit2.converter.gson.GsonConverterFactory factory = retrofit2.converter.gson.GsonConverterFactory.create();
        ApiService api = retrofitBuilder.addConverterFactory(factory).build().create(ApiService.class);

        // A new signature is created for every load.
        String signature = RequestSigner.createRequestSignature();

        Call<List<PushNotification>> call = api.getPushNotifications(signature);

        call.enqueue(new Callback<List<PushNotification>>() {
            @Override
            public void onResponse(retrofit2.Call<List<PushNotification>> call, retrofit2.Response<List<PushNotification>> response) {
                // The spinner stops before the body check, so it also stops on an error status.
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    // The body is copied into a new list and a new NotificationAdapter is set each
                    // time, so the view shows the latest full reply.
                    newsList = new ArrayList<>(response.body());
                    newsAdapter = new NotificationAdapter(NewsNotificationActivity.this , newsList);
                    recyclerView.setAdapter(newsAdapter);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<PushNotification>> call, Throwable t) {
                // On a network or parsing failure the spinner stops and the list already shown
                // stays.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onBackPressed() { // override the method onBackPressed
        Intent intent = new Intent(this, MainActivity.class);
        // Brings MainActivity back to the top and closes the activities above it, this one
        // included, instead of returning to whatever opened this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
