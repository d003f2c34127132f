package app.data2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenrivik.hamronepalipatro.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's ad helper: banner requests for the AdView in a screen's layout, interstitials shown
 * once loaded, and the number counter that the result screens share.
 */
public class AdManager {

    public static void loadBannerAd(Activity activity) {
        // The decor view holds the whole window, so an AdView anywhere in the activity's layout is
        // found.
        loadBannerAdInView(activity.getWindow().getDecorView());
    }

    public static void loadBannerAdInView(View root) {
        // A layout with no AdView loads nothing and does not throw.
        AdView adView = (AdView) root.findViewById(R.id.adView);
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void initInterstitialAd(Activity activity) {
        initInterstitialAdWithId(activity, activity.getString(R.string.hnp_interstitial));
    }

    public static void initInterstitialAdWithId(Activity activity, String adUnitId) {
        // Each call makes and loads a new interstitial; nothing is returned, so a request cannot
        // be cancelled or shown later by the caller.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        // The listener shows the ad as soon as it loads, so it appears whenever the request
        // completes.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Counts the number shown in the TextView up from {@code from} to {@code to}. */
    public static void animateCounter(int from, int to, final TextView textView) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        // One second whatever the distance, e.g. 0 to 500 moves about 500 per second; from above
        // to counts down.
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
