package app.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.fenrivik.hamronepalipatro.R;

import c.k.b.a_2;

/**
 * Opens a news URL through the builder below, but only while a network connection is active.
 */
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
        // A null NetworkInfo means there is no active network.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        if (!isConnected){
            Toast.makeText(adapter.context, "Please connect to the Internet", Toast.LENGTH_SHORT).show();
        } else {
            // All configuration calls come before the final call that takes the URL.
            a_2 builder = new a_2(adapter.context);
            builder.g(0);
            builder.b(false);
            builder.G = adapter.context.getResources().getString(R.string.app_name);
            builder.d(R.color.colorPrimaryDark);
            builder.f(R.color.colorPrimary);
            builder.e(R.color.finestWhite);
            builder.h(R.color.blue);
            builder.a(true);
            builder.b(R.color.colorPrimary);
            builder.a(R.color.finestWhite);
            builder.c(R.color.finestWhite);
            builder.a(R.anim.fade_in_fast
                    , R.anim.fade_out_medium
                    , R.anim.fade_in_medium
                    , R.anim.fade_out_fast);
            builder.a(url);
        }
    }
}
