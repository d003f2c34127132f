/*
 * Handles a tap on a news card. With no connection it shows an error toast. Otherwise it starts
 * NewsDetailActivity with the item's title, description, source, image and full URL as string
 * extras, then calls AdManager to set up an interstitial ad. The item is read from the adapter's
 * current items list, using the position captured at bind time.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import app.data2.AdManager;

import es.dmoral.toasty.Toasty;

import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.nepalinews.NewsDetailActivity;

public class NewsClickListener implements View.OnClickListener {
    public final NewsCollectAdapter adapter;
    /**
     * Index into adapter.items, fixed when onBindViewHolder created this listener.
     */
    public final int position;

    public NewsClickListener(NewsCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ConnectivityManager cm = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network and is treated as offline.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        if (!isConnected) {
            Toasty.error(adapter.context, "Please connect to the internet", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(view.getContext(), NewsDetailActivity.class);
            String title = adapter.items.get(position).getTitle();
            String desc = adapter.items.get(position).getDescription();
            String source = adapter.items.get(position).getSource();
            String image = adapter.items.get(position).getImage();
            String url = adapter.items.get(position).getFullUrl();

            // Whatever reads this intent must use these same extra keys.
            intent.putExtra("news_title", title);
            intent.putExtra("news_desc", desc);
            intent.putExtra("news_source", source);
            intent.putExtra("news_image", image);
            intent.putExtra("news_url", url);
            view.getContext().startActivity(intent);

            // Runs after startActivity; the cast requires the adapter's context to be an Activity,
            // else ClassCastException.
            AdManager.initInterstitialAdWithId((Activity) adapter.context, view.getResources().getString(R.string.hnp_interstitial));

        }
    }
}
