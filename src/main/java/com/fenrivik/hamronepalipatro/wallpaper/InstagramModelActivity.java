/*
 * Shows a two-column grid of images fetched through the ApiService from
 * CacheInterceptor.calendarApi, and sets a tapped image as the device wallpaper. loadData runs
 * once when the screen is laid out and again on each pull-to-refresh. Both of its callbacks stop
 * the refresh spinner, and only a successful response with a body replaces the grid's adapter. A
 * tap downloads the full image with Picasso into a Target kept in a field; the Target hands the
 * bitmap to WallpaperManager and reports the outcome in a toast.
 */
package com.fenrivik.hamronepalipatro.wallpaper;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.InstaModelAdapter;
import app.api.ApiService;
import app.data2.AdManager;
import app.news.CacheInterceptor;
import app.data2.RequestSigner;
import app.model.InstaModel;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The wallpaper gallery: the images from instamodel.php in a grid; a tapped image becomes the
 * phone's wallpaper.
 */
public class InstagramModelActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener, InstaModelAdapter.OnModelClickListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    // Picasso keeps only a weak reference to a Target, so the one loading the wallpaper is held here.
    public Target wallpaperTarget;

    // Loads the images, reading only from the cache when offline
    public void loadData() {
        ApiService apiService = CacheInterceptor.calendarApi(this);

        // The request signature is built again on every load.
        apiService.getInstaModels(RequestSigner.createRequestSignature()).enqueue(new Callback<List<InstaModel>>() {
            @Override
            public void onResponse(Call<List<InstaModel>> call, retrofit2.Response<List<InstaModel>> response) {
                swipeRefreshLayout.setRefreshing(false);
                // A failed or empty response leaves the current grid as it was, so the last images
                // stay visible.
                if (response.isSuccessful() && response.body() != null) {
                    recyclerView.setAdapter(new InstaModelAdapter(InstagramModelActivity.this,
                            response.body(), InstagramModelActivity.this));
                }
            }

            @Override
            public void onFailure(Call<List<InstaModel>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(InstaModel item) {
        // Each tap replaces the held Target, so only the latest image stays referenced.
        wallpaperTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    // Picasso calls this on the main thread with the loaded bitmap. If setBitmap
                    // throws IOException, the failure is reported as a toast.
                    WallpaperManager.getInstance(InstagramModelActivity.this).setBitmap(bitmap);
                    Toasty.success(InstagramModelActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toasty.error(InstagramModelActivity.this, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Toasty.error(InstagramModelActivity.this, "Could not load the image", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Loads the image at its full size, with no resizing, before setting it.
        Picasso.get().load(item.getUrl()).into(wallpaperTarget);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_model);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("वालपेपर");
        AdManager.loadBannerAd(this);
        recyclerView = findViewById(R.id.insta_model_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so the spinner is switched on after the layout is attached. setRefreshing does
        // not call onRefresh, so loadData is called here directly.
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
        // On a swipe the layout has already shown the spinner, so only the load is started.
        loadData();
    }

    @Override
    public void onBackPressed() {
        Intent gotoMain = new Intent(this, MainActivity.class);
        gotoMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoMain);
    }
}
