/*
 * Shows a list of vegetable prices fetched from a remote API, with pull-to-refresh. onCreate wires
 * the RecyclerView and SwipeRefreshLayout, then posts the first loadData; each later swipe calls
 * loadData again through onRefresh. loadData builds an OkHttp client with a shared disk cache and
 * an interceptor that forces the request to be answered from cache when NetworkChecker reports no
 * connection. The asynchronous callback stops the refresh indicator on every outcome and, on a
 * successful response with a body, replaces the adapter and the last-updated text.
 */
package com.fenrivik.hamronepalipatro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.VegetablePriceAdapter;
import app.api.ApiService;
import app.data2.AdManager;
import app.data2.NetworkChecker;
import app.data2.RequestSigner;
import app.model.vegetable.VegetableResponse;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Callback;
import retrofit2.Retrofit;

import java.io.IOException;

import app.news.CacheInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VegetableActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreate before the first load; loadData's callback swaps in a new adapter on each
     * successful response.
     */
    public RecyclerView recyclerView;

    /**
     * Shared by onCreate, which starts the indicator for the first load, and by the load callback,
     * which stops it.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    // Loads the vegetable prices, reading only from the cache when offline
    public final void loadData() {
        // Build the retrofit instance with a cached http client
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://calendar-api.example/api/v2/").client(
                new OkHttpClient.Builder().cache(CacheInterceptor.sharedCache(getCacheDir(), 10 * 1024 * 1024))
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();

                                // Connectivity is checked for each request. When offline, the
                                // request gets "only-if-cached" with max-stale of 60*60*24*28 =
                                // 2,419,200 seconds, so a cached response up to 28 days stale is
                                // accepted. With no usable cached entry, OkHttp answers with an
                                // unsuccessful 504 response, and onResponse then only stops the
                                // indicator.
                                return chain.proceed(NetworkChecker.getInstance(VegetableActivity.this.getApplicationContext()).checkConnectivity() ? request : // Network is available, return the original request
                                        request.newBuilder().header("Cache-Control",
                                                "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                                                .build()); // Return a request that is served from the cache
                            }
                        }).build()
        );

        // Add the converter factory and create the api
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
        ApiService apiService = builder.addConverterFactory(converterFactory).build().create(ApiService.class);
        // A fresh signature is created for each load and passed with the request.
        String requestSignature = RequestSigner.createRequestSignature();

        retrofit2.Call<VegetableResponse> responseCall = apiService
                .getVegetablePrices(requestSignature);

        // enqueue runs the call off the main thread and delivers onResponse or onFailure on
        // Android's main thread, so the views can be updated directly in them.
        responseCall.enqueue(new Callback<VegetableResponse>() {
            @Override
            public void onResponse(retrofit2.Call<VegetableResponse> call, retrofit2.Response<VegetableResponse> response) {
                // Stopped before the success check so the spinner clears even for an error status
                // or an empty body; those cases leave the old list and text unchanged.
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    final VegetableResponse vegetableResponse = response.body();
                    final VegetablePriceAdapter listAdapter = new VegetablePriceAdapter(VegetableActivity.this,
                            vegetableResponse.getRates());
                    recyclerView.setAdapter(listAdapter);
                    // Update views values
                    TextView textView = findViewById(R.id.updated_text);
                    textView.setText("Last updated on: " +
                            vegetableResponse.getDataInfo().getUpdateDate());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<VegetableResponse> call, Throwable t) {
                // Network or parsing failures only stop the indicator, and the previous list stays
                // on screen.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply the toolbar, list, swipe container and updated_text views;
        // loadData's callback looks up updated_text only when a response arrives.
        setContentView(R.layout.activity_cars);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("तरकारी बजार");
        AdManager.loadBannerAd(this);
        recyclerView = findViewById(R.id.cars_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Lookup the swipe container view
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(this);
        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Start the first load once the view is laid out
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // setRefreshing(true) shows the indicator for the first
                                        // load, which no swipe triggered.
                                        swipeRefreshLayout.setRefreshing(true);
                                        loadData();
                                    }
                                }
        );
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through the same MainActivity navigation as the Back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout calls this after a pull gesture with its indicator already showing;
        // loadData's callback turns it off.
        loadData();
    }

    @Override
    public void onBackPressed() {
        Intent gotoMain = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in this task forward and removes
        // the activities above it, including this one.
        gotoMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoMain);
    }

}
