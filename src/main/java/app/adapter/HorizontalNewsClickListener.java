/*
 * Opens a news URL in an in-app FinestWebView screen when a horizontal news card is tapped, or
 * shows a short toast when the device has no connected network. The adapter is used only for its
 * context.
 */
package app.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.fenrivik.hamronepalipatro.R;

import com.thefinestartist.finestwebview.FinestWebView;

public class HorizontalNewsClickListener implements View.OnClickListener{
    public final HorizontalNewsAdapter adapter;
    public final String url;

    public HorizontalNewsClickListener(HorizontalNewsAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ConnectivityManager cm = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline too.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        if (!isConnected){
            Toast.makeText(adapter.context, "Please connect to the Internet", Toast.LENGTH_SHORT).show();
        } else {
            // The browser is styled with app colour resources and opens with the app name as its
            // title.
            FinestWebView.Builder builder = new FinestWebView.Builder(adapter.context);
            builder.toolbarScrollFlags(0);
            // With updates from the page's HTML turned off, the title stays at the titleDefault
            // value for every page.
            builder.updateTitleFromHtml(false);
            builder.titleDefault(adapter.context.getResources().getString(R.string.app_name));
            builder.statusBarColorRes(R.color.colorPrimaryDark);
            builder.toolbarColorRes(R.color.colorPrimary);
            builder.titleColorRes(R.color.finestWhite);
            builder.urlColorRes(R.color.blue);
            builder.showSwipeRefreshLayout(true);
            builder.menuColorRes(R.color.colorPrimary);
            builder.iconDefaultColorRes(R.color.finestWhite);
            builder.progressBarColorRes(R.color.finestWhite);
            builder.setCustomAnimations(R.anim.fade_in_fast
                    , R.anim.fade_out_medium
                    , R.anim.fade_in_medium
                    , R.anim.fade_out_fast);
            // show launches the browser at url, so every option must be set on the builder before
            // this call.
            builder.show(url);
        }
    }
}
