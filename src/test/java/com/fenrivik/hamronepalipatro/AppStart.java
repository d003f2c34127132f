/*
 * Walks the app from its launcher activity to the dashboard and prints what each screen shows
 * instead of asserting. The splash is built from the package's launch intent and its pager is
 * stepped card by card. The finish button's recorded intent then starts the main activity. Once
 * the tithi and dashboard tables have rows, a refresh runs, and the dashboard texts and the title
 * of each other card are printed.
 */
package com.fenrivik.hamronepalipatro;

import static com.fenrivik.hamronepalipatro.MiscScreensTest.find;
import static com.fenrivik.hamronepalipatro.RatesScreensTest.text;
import static com.fenrivik.hamronepalipatro.RatesScreensTest.waitFor;
import static com.fenrivik.hamronepalipatro.StartAndDashboardTest.findButton;
import static com.fenrivik.hamronepalipatro.StartAndDashboardTest.rows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ContentServer;

/**
 * Starts the app as its launcher does, on the sample data in stubs/data, and prints what it shows:
 * the onboarding cards, then the dashboard after its syncs and a pull to refresh. Not a test: run
 * it with {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(Paths.get("stubs/data"));
        // Picasso's provider is set up so that screens loading images through Picasso find it
        // ready.
        Robolectric.setupContentProvider(PicassoProvider.class);

        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is loaded by name from the launch intent, so the activity the
        // manifest marks as launcher is the one started.
        Activity splash = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        ViewPager pager = find(splash.getWindow().getDecorView(), ViewPager.class);
        // Each card is selected without animation and the looper idled, so the pager lays out that
        // page before its text is read.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int child = 0; child < pager.getChildCount(); child++) {
                View page = pager.getChildAt(child);
                // The pager keeps neighbouring pages as children as well. The shown page is the
                // child whose left edge equals the pager's scroll offset.
                if (page.getLeft() == pager.getScrollX()) {
                    System.out.println("Onboarding card " + (i + 1) + ": " + find(page, TextView.class).getText());
                }
            }
        }
        Button finish = findButton(splash, "Let's Start!");
        System.out.println("Pressing \"" + finish.getText() + "\"");
        finish.performClick();

        // Under Robolectric the click only records the next intent, so the main activity is built
        // from that intent by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The syncs run off the main thread, and rows in both tables mark them as done.
        waitFor(() -> rows("tithi") > 0 && rows("dashboard") > 0);
        System.out.println("Synced; pulling to refresh");
        // The activity is the swipe layout's refresh listener: a pull calls its onRefresh.
        controller.get().onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        // Advances the looper clock three seconds so delayed posts from the refresh run before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        System.out.println("Dashboard:");
        System.out.println("  Today: " + text(main, R.id.nepali_full_date) + " | " + text(main, R.id.eng_full_date)
                + " | " + text(main, R.id.today_time) + " | tithi " + text(main, R.id.today_patro)
                + " " + text(main, R.id.today_event));
        System.out.println("  " + text(main, R.id.card6_title) + ": " + text(main, R.id.card6_subtitle)
                + " (" + text(main, R.id.db_last_sync_gold) + ")");
        System.out.println("  " + text(main, R.id.card7_title) + ": " + text(main, R.id.cad7_subtitle)
                + " (" + text(main, R.id.db_last_sync_forex) + ")");
        System.out.println("  Game points: " + text(main, R.id.db_score_value));
        ArrayList<CardView> cards = new ArrayList<>();
        collect(main.findViewById(R.id.swipe_container), CardView.class, cards);
        for (CardView card : cards) {
            if (card.getId() != R.id.today_date && card.getId() != R.id.news_notification_card_hor) {
                // find returns the first TextView in depth-first order, which is taken as the
                // card's title.
                System.out.println("  Card: " + find(card, TextView.class).getText());
            }
        }
        server.stop();
    }

    /**
     * Depth-first walk that adds every view of the type in layout order, nested matches included.
     * Unlike find, it does not stop at the first match.
     */
    private static <T extends View> void collect(View root, Class<T> type, ArrayList<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            collect(((ViewGroup) root).getChildAt(i), type, found);
        }
    }
}
