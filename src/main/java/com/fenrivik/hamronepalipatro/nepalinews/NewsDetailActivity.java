/*
 * Shows one news item passed in through Intent extras and offers to share it or open the article.
 * onCreate must run findViews first, since bindNewsData and setupClickListeners both use the views
 * it looks up. bindNewsData also fills newsTitle and newsUrl, which the click listeners read
 * later. The image and the site's favicon load through Picasso, and the article opens in a
 * FinestWebView only when a connected network is found. Leaving the screen finishes it and then
 * starts an interstitial ad setup.
 */
package com.fenrivik.hamronepalipatro.nepalinews;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.thefinestartist.finestwebview.FinestWebView;

import app.data2.AdManager;

import com.fenrivik.hamronepalipatro.R;

import es.dmoral.toasty.Toasty;

import java.net.MalformedURLException;
import java.net.URL;

public class NewsDetailActivity extends AppCompatActivity {

    public TextView detailTitle;
    public TextView detailSource;
    public TextView detailContent;
    public ImageView detailImage;

    public Button visitWebsiteButton;
    public Button shareButton;

    public ImageView websiteFavicon;

    /**
     * Set by bindNewsData and read by the share and visit listeners at tap time.
     */
    public String newsTitle;
    public String newsDesc;
    public String newsUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("News Detail");

        // The order matters: views are looked up first, then filled, then given listeners.
        findViews();

        bindNewsData();

        setupClickListeners();

        AdManager.loadBannerAd(this);
    }

    public void findViews() {
        detailTitle = (TextView) findViewById(R.id.news_detail_title);
        detailContent = (TextView) findViewById(R.id.news_detail_content);
        detailSource = (TextView) findViewById(R.id.news_detail_source);
        detailImage = (ImageView) findViewById(R.id.news_detail_image);

        shareButton = (Button) findViewById(R.id.detail_share_btn);

        visitWebsiteButton = (Button) findViewById(R.id.detail_visit_website_btn);

        websiteFavicon = (ImageView) findViewById(R.id.website_favicon);
    }

    public void setupClickListeners() {


        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                String shareBody = newsTitle + " :from #NewsReaderApp " + newsUrl;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });


        visitWebsiteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The check runs on every tap, so the connectivity at tap time decides between the
                // error toast and the in-app browser.
                if (!isNetworkAvailable(NewsDetailActivity.this)) {
                    Toasty.error(getApplicationContext(), "Please connect to the internet", Toast.LENGTH_LONG).show();
                } else {

                    FinestWebView.Builder builder = new FinestWebView.Builder(NewsDetailActivity.this);

                    builder.toolbarScrollFlags(0);
                    builder.updateTitleFromHtml(false);
                    builder.titleDefault(getApplicationContext().getResources().getString(R.string.app_name));
                    builder.statusBarColorRes(R.color.colorPrimaryDark);
                    builder.toolbarColorRes(R.color.colorPrimary);
                    builder.titleColorRes(R.color.finestWhite);
                    builder.urlColorRes(R.color.blue);
                    builder.showSwipeRefreshLayout(true);
                    builder.menuColorRes(R.color.colorPrimary);
                    builder.iconDefaultColorRes(R.color.finestWhite);
                    builder.progressBarColorRes(R.color.finestWhite);
                    builder.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_medium, R.anim.fade_in_medium, R.anim.fade_out_fast);
                    // JavaScript stays off, and since the page title is not taken from the HTML,
                    // the toolbar keeps the app name set by titleDefault.
                    builder.webViewJavaScriptEnabled(false);
                    builder.show(newsUrl);

                }


            }
        });
    }

    public void bindNewsData() {

        Bundle extras = getIntent().getExtras();
        // Every key has a default, so a missing extra shows as an empty string, or as the default
        // image for news_image, rather than null.
        newsTitle = extras.getString("news_title", "");
        newsDesc = extras.getString("news_desc", "");
        String sourceName = extras.getString("news_source", "");
        String imageUrl = extras.getString("news_image", "https://assets.example/default.png");
        newsUrl = extras.getString("news_url", "");

        detailTitle.setText(newsTitle);
        detailContent.setText(newsDesc);
        detailSource.setText(sourceName);

        RequestCreator imageRequest = Picasso.get().load(imageUrl);
        // The placeholder drawable stays in place while the real image downloads.
        imageRequest.placeholder(R.drawable.default_news_no_image);
        imageRequest.into(detailImage, null);



        URL parsedUrl = null;
        // An empty or malformed newsUrl lands in the catch and leaves parsedUrl null, which gives
        // an empty domain below.
        try {
            parsedUrl = new URL(newsUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        String domain = parsedUrl != null ? parsedUrl.getHost() : "";

        String googleFaviconUri = "https://www.google.com/s2/favicons?domain=";
        // The host becomes the favicon service's domain query, and the ic_news_db placeholder
        // shows until that image loads.
        String ffaviconPath = googleFaviconUri + domain;
        RequestCreator faviconRequest = Picasso.get().load(ffaviconPath);
        faviconRequest.placeholder(R.drawable.ic_news_db);
        faviconRequest.into(websiteFavicon, null);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish runs first, and the interstitial is then set up with the id from
        // R.string.hnp_interstitial.
        finish();
        AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
    }

    /**
     * Returns true only when there is an active network and it reports being connected. A null
     * active network, meaning no connection at all, returns false.
     */
    public static boolean isNetworkAvailable(NewsDetailActivity context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        if (current == null)
            return false;

        if (!(current.isConnected()))
            return false;

        return true;
    }

}
