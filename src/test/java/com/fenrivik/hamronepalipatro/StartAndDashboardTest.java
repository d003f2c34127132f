/*
 * Follows the app from the splash screen to the dashboard. On first run, onboarding pages are
 * shown and the last page opens MainActivity; later runs go there at once. Either path must sync
 * the served tithi, gold and forex replies into the local database. The dashboard tests seed the
 * database and preferences, build MainActivity, and check the shown figures, the rule for how old
 * a sync must be, and what each card, dialog, menu item, drawer row and opened push launches.
 * started consumes one launched intent per call, so each click is matched to the launch it caused.
 */
package com.fenrivik.hamronepalipatro;

import static com.fenrivik.hamronepalipatro.RatesScreensTest.serve;
import static com.fenrivik.hamronepalipatro.RatesScreensTest.text;
import static com.fenrivik.hamronepalipatro.RatesScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.DatabaseHelper;
import app.data2.CryptoUtils;
import app.helper.AppHelper;

import com.fenrivik.hamronepalipatro.games.hangman.HangmanGameActivity;
import com.fenrivik.hamronepalipatro.nepalicalendar.CalendarActivity;
import com.fenrivik.hamronepalipatro.nepalinews.NewsNotificationActivity;
import com.fenrivik.hamronepalipatro.pranks.razorprank.RazorPrankActivity;
import com.fenrivik.hamronepalipatro.tithicalendar.TithiTabsActivity;
import com.onesignal.OneSignal;
import com.squareup.picasso.PicassoProvider;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StartAndDashboardTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every test gets a server on its own folder holding one tithi day, one gold price and one USD
     * rate. synced depends on that single entry each.
     */
    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Path root = tmp.getRoot().toPath();
        ContentServer.start(root);
        serve(root, "calendar-api.example/api/v2/tithi.php", "{'data':[{'date':'2083-08-26','nep_date':'२६',"
                + "'eng_date':'2026-12-12','extra':'Holiday','tithi':'Ekadashi','holiday':'1','day':'Saturday'}]}");
        serve(root, "calendar-api.example/api/v2/gold.php", "{'datainfo':{'update_date':'2026-12-12'},"
                + "'golddata':[{'pricetola':'120500'}]}");
        serve(root, "api-host.example/api/v2/forex.php",
                "{'exrates':[{'basecurrency':'USD','basevalue':'1','targetbuy':'133.5','targetsell':'134.1'}]}");
    }

    /**
     * Uses a new helper on every call and closes the cursor after counting, so repeated polling
     * from waitFor leaves no cursor open.
     */
    static int rows(String table) {
        Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).getData(table);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private Callable<Boolean> synced() {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Waits for exactly one row in each table. The tithi row comes from the single
                // served day, and the dashboard row holds the gold and USD figures; any other
                // count keeps waiting until the timeout.
                return rows("tithi") == 1 && rows("dashboard") == 1;
            }
        };
    }

    private MainActivity dashboard() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so consecutive calls see
     * consecutive launches. If nothing was launched, the call fails with a NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheOnboardingCardsAndTheirFinishButtonOpensTheDashboard() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(context, SplashActivity.class)).setup().get();
        ViewPager pager = (ViewPager) findPager(splash.getWindow().getDecorView());
        // Six onboarding pages exist. Index 5 is the last one, and the finish button is visible
        // only there.
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(5);
        Button finish = findButton(splash, "Let's Start!");
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        assertEquals(MainActivity.class.getName(), started(splash));
        waitFor(synced());
    }

    @Test
    public void laterRunsOpenTheDashboardAtOnceAndStillSync() throws Exception {
        // commit writes synchronously, so the splash screen already sees isFirstRun as false when
        // it is built.
        context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(splash));
        // After handing off to the dashboard, the splash screen must be finishing.
        assertTrue(splash.isFinishing());
        waitFor(synced());
    }

    @Test
    public void dashboardShowsTheStoredFiguresAndCountsUpThePoints() throws Exception {
        ContentValues row = new ContentValues();
        row.put("goldprice", "120500");
        row.put("usdrate", "133.5");
        row.put("date_db", "2026-12-12");
        new DatabaseHelper(context).getWritableDatabase().insert("dashboard", null, row);
        // The score is stored encrypted and must be shown as plain 25. A sync time of now keeps
        // the dashboard from syncing, as the next test shows.
        AppHelper.savePreference(context, "gamescore", CryptoUtils.encrypt("25"));
        AppHelper.savePreference(context, "jsonsynctime", String.valueOf(System.currentTimeMillis()));

        MainActivity main = dashboard();
        // Gold is shown in Nepali numerals with a unit suffix. The USD line joins the rate and
        // "NPR" with no space.
        assertEquals("१२०५०० /तोला", text(main, R.id.card6_subtitle));
        assertEquals("1 USD = 133.5NPR", text(main, R.id.cad7_subtitle));
        assertEquals("Update on: 2026-12-12", text(main, R.id.db_last_sync_forex));
        // idleFor moves Robolectric's paused clock forward two seconds, so the counting-up score
        // display can reach its final value.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("25", text(main, R.id.db_score_value));
    }

    @Test
    public void theHourlyCheckSyncsOnlyWhenTheLastSyncIsOld() throws Exception {
        // Times are stored as epoch milliseconds. A value one minute old counts as recent, so it
        // must stay as it was, meaning no sync ran.
        String recent = String.valueOf(System.currentTimeMillis() - 60 * 1000);
        AppHelper.savePreference(context, "jsonsynctime", recent);
        dashboard();
        assertEquals(recent, AppHelper.readPreference(context, "jsonsynctime", ""));

        // A fixed old timestamp must be replaced by a new sync time, and then both tables fill.
        AppHelper.savePreference(context, "jsonsynctime", "1567528902910");
        dashboard();
        assertNotEquals("1567528902910", AppHelper.readPreference(context, "jsonsynctime", ""));
        waitFor(synced());
    }

    @Test
    public void cardsDialogsAndBackOpenWhatTheyName() {
        MainActivity main = dashboard();
        main.findViewById(R.id.db_pub_hol_sahit).performClick();
        assertEquals(TithiTabsActivity.class.getName(), started(main));
        main.findViewById(R.id.db_razor_prank).performClick();
        assertEquals(RazorPrankActivity.class.getName(), started(main));
        main.findViewById(R.id.db_patro_layout).performClick();
        assertEquals(CalendarActivity.class.getName(), started(main));

        main.findViewById(R.id.db_hangman).performClick();
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item position 2 in the category dialog must reach the game as the extra hangman_mode
        // with value 2.
        categories.getListView().performItemClick(null, 2, 2);
        Intent hangman = shadowOf(main).getNextStartedActivity();
        assertEquals(HangmanGameActivity.class.getName(), hangman.getComponent().getClassName());
        assertEquals(2, hangman.getExtras().getInt("hangman_mode"));

        // The quiz refuses to start without a network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The quiz card first asks for confirmation. The network check and its toast follow only
        // after the positive button is pressed.
        main.findViewById(R.id.db_gk_quiz).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please connect to the Internet"));

        // Back opens a confirmation dialog, and the activity finishes only after its positive
        // button is pressed.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuAndDrawerOpenTheirScreens() {
        MainActivity main = dashboard();
        shadowOf(main).clickMenuItem(R.id.rating_icon);
        assertEquals(RateUsActivity.class.getName(), started(main));
        shadowOf(main).clickMenuItem(R.id.home_notification);
        assertEquals(NewsNotificationActivity.class.getName(), started(main));
        shadowOf(main).clickMenuItem(R.id.share_icon_home);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must carry the app's package name as an id= parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.fenrivik.hamronepalipatro"));

        RecyclerView items = (RecyclerView) main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // The drawer list is never laid out on its own here, so it is measured and laid out by
        // hand in a 600 × 2400 box. Without that, no view holder exists for position 2.
        items.measure(0, 0);
        items.layout(0, 0, 600, 2400);
        items.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(CalendarActivity.class.getName(), started(main));
    }

    @Test
    public void anOpenedPushWithALinkOpensThePage() throws Exception {
        dashboard();
        // Opening a push whose payload has openURL must start FinestWebViewActivity from the
        // application context with that URL. A payload without openURL must start nothing.
        OneSignal.handleNotificationOpen(new JSONObject().put("openURL", "https://assets.example/news/1.html"));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://assets.example/news/1.html", page.getStringExtra(FinestWebViewActivity.EXTRA_URL));

        OneSignal.handleNotificationOpen(new JSONObject().put("other", "x"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Searches depth first in child order and returns the first ViewPager found, or null if there
     * is none.
     */
    private static View findPager(View view) {
        if (view instanceof ViewPager) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPager(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static Button findButton(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // and the first match is taken. No match throws IndexOutOfBoundsException, and a match
        // that is not a Button throws ClassCastException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }
}
