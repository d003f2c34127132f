/*
 * Builds the app's dashboard screen. onCreate wires up the toolbar, drawer, push notifications,
 * ads and crash reporting, starts background syncs when the stored sync time is over an hour old,
 * fills the gold and forex cards from the local "dashboard" table, and then starts the score
 * counter and the video keyword list. Every card and layout tap goes to onClick, which either
 * starts a screen itself or picks one of two intents that decide whether the screens-opened count
 * is raised. Dialogs for hangman category, tic-tac-toe mode, quiz start and exit launch further
 * screens or finish the activity. A pull to refresh recreates the activity, so onCreate and all of
 * its loads run again.
 */
package com.fenrivik.hamronepalipatro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import app.helper.AppHelper;
import app.adapter.DashboardAdapter;
import app.model2.RadioItem;
import app.news.CacheInterceptor;
import app.calendar.NepaliFormat;
import app.calendar.DatabaseHelper;
import app.calendar.TithiSyncTask;
import app.calendar.TithiSyncer;
import app.data2.DashboardFetchTask;
import app.data2.DashboardRepository;
import app.data2.FeedbackDialogs;
import app.data2.NetworkChecker;
import app.data2.AdManager;
import app.data2.CryptoUtils;
import com.crashlytics.android.Crashlytics;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.thefinestartist.finestwebview.FinestWebView;

import com.google.android.gms.ads.AdView;
import com.fenrivik.hamronepalipatro.agecalc.AgeCalculator;
import com.fenrivik.hamronepalipatro.bmi.BmiActivity;
import com.fenrivik.hamronepalipatro.dateconverter.DateConverterActivity;
import com.fenrivik.hamronepalipatro.fmradio.RadioTabsActivity;
import com.fenrivik.hamronepalipatro.forex.ForexTabsActivity;
import com.fenrivik.hamronepalipatro.games.GamesActivity;
import com.fenrivik.hamronepalipatro.games.fasttap.FastTapActivity;
import com.fenrivik.hamronepalipatro.games.hangman.HangmanGameActivity;
import com.fenrivik.hamronepalipatro.games.quiz.QuizActivity;
import com.fenrivik.hamronepalipatro.games.tictactoe.TicTacToeAIActivity;
import com.fenrivik.hamronepalipatro.games.tictactoe.TicTacToePlayers;
import com.fenrivik.hamronepalipatro.gaukhanekatha.GauKhaneKatha;
import com.fenrivik.hamronepalipatro.lovecalc.LoveCalculator;
import com.fenrivik.hamronepalipatro.namemeaning.NameMeaingActivity;
import com.fenrivik.hamronepalipatro.nepalicalendar.CalendarActivity;
import com.fenrivik.hamronepalipatro.nepalinews.NepaliNewsActivity;
import com.fenrivik.hamronepalipatro.nepalinews.NewsNotificationActivity;
import com.fenrivik.hamronepalipatro.pranks.fakecall.FakeCallMainActivity;
import com.fenrivik.hamronepalipatro.pranks.fartprank.FartPrankActivity;
import com.fenrivik.hamronepalipatro.pranks.razorprank.RazorPrankActivity;
import com.fenrivik.hamronepalipatro.tithicalendar.TithiTabsActivity;
import com.fenrivik.hamronepalipatro.ukhan.UkhanActivity;
import com.fenrivik.hamronepalipatro.wallpaper.InstagramModelActivity;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This one instance is both the click listener for every dashboard view and the swipe refresh
 * listener, so taps reach onClick and pulls reach onRefresh.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each of these cards is looked up in onCreate and given this activity as its click listener;
     * onClick tells them apart by view id. goldCard and forexCard are the views with ids card6 and
     * card7.
     */
    public CardView scoreCard, pubHolSahitCard, dateConverterCard, horoscopeCard, vegetableRateCard, gkQuizCard,
            ticTacToeCard, hangmanCard, fastTapCard, loveCalcCard, bmiCalcCard, ageCalcCard, deathCalcCard, nameMeaningCard,
            gauKhaneKathaCard, ukhanTukkaCard, fakeCallCard, razorPrankCard, fartPrankCard,
            instaModelCard, goldCard, forexCard;
    public LinearLayout fmRadioLayout, patroLayout, newsLayout, shareMarketLayout;
    /**
     * Created with the activity object, used for one read of the dashboard row in onCreate and
     * then closed; no other method here touches the database.
     */
    public DatabaseHelper dbHelper;
    public ImageView goldImage, forexImage;
    /**
     * The gold and forex texts are filled from the dashboard row, and scoreValue is the counter
     * that loadGameScore animates.
     */
    public TextView scoreValue, goldTitle, forexTitle, goldSubtitle, forexSubtitle,
            lastSyncGold, lastSyncForex;
    public AdView adViewBottom;
    public SwipeRefreshLayout swipeContainer;

    /**
     * Builds the helper when the activity object is constructed, so it already exists when
     * onCreate reads the dashboard row.
     */
    public MainActivity() {
        dbHelper = new DatabaseHelper(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because every findViewById below, including the toolbar
        // and the bottom ad view, searches this layout.
        setContentView(R.layout.activity_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be installed as the action bar before getSupportActionBar() is used to
        // change its title and home icon.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setIcon(R.drawable.ic_calendar_db);

        // Runs after the toolbar has become the action bar, so the drawer is built around that
        // same toolbar.
        AppHelper.buildDrawer(this, toolbar);


        //OneSignal Init
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();

        //Banner Ad
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdManager.loadBannerAd(this);

        adViewBottom = findViewById(R.id.adView_bottom);
        // Each addTestDevice call registers one device id with the request before it is built, so
        // requests from those devices are served as test ads; the request is sent only when loadAd
        // is called.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("0F4D717B0915296892D166769B04519C");
        adRequestBuilder.addTestDevice("9B04DE317DB6107BAFAAE9CA4CC2C4CE");
        adRequestBuilder.addTestDevice("22A04F801480B7234366D22725F71175");
        adRequestBuilder.addTestDevice("78C2D98992A97791F38BB8C5A3DF1DC7");
        adRequestBuilder.addTestDevice("B41BE3BF00BBE0833D368D0293ABD838");
        adRequestBuilder.addTestDevice("D9543E7A7665BAF4A73EC2A33B525EA1");
        adRequestBuilder.addTestDevice("CC96DF900D00E82E4AF81B41E09339AA");
        AdRequest adRequest = adRequestBuilder.build();
        adViewBottom.loadAd(adRequest);

        //Feedback Module Init
        FeedbackDialogs.showFeedbackDialog(this);

        Fabric.with(this, new Crashlytics());

        // The sync time is stored as text holding epoch milliseconds. When nothing is stored yet,
        // the fixed default string is parsed instead. Long.parseLong throws NumberFormatException
        // if the stored text is not a whole number, and that exception is not caught here.
        String lastSyncTime = AppHelper.readPreference(getApplicationContext(), "jsonsynctime", "1567528902910");
        long currentTime = System.currentTimeMillis();
        // Worked example: a current time of 10,000,000 and a stored time of 6,000,000 give
        // 4,000,000 ms. That is above the 3,600,000 ms limit, so the sync runs; a difference of
        // 3,000,000 would skip it.
        long differenceTime = currentTime - Long.parseLong(lastSyncTime);

        // Re-sync data when the last sync is more than an hour old
        if (differenceTime > 60 * 60 * 1000) {

            // Both fetch tasks run with empty callbacks, so this screen is not redrawn when they
            // finish. The cards below are read from the database straight away and can show the
            // older row until a later onCreate, for example after a pull to refresh.
            TithiSyncer tithiSyncer = new TithiSyncer(this);
            TithiSyncTask tithiFetchTask = new TithiSyncTask(tithiSyncer, new TithiSyncer.TithiSyncCallback() {
                @Override
                public void onFinished() {

                }
            });

            tithiFetchTask.execute();

            DashboardRepository dashboardRepository = new DashboardRepository(this);
            DashboardFetchTask dashboardFetchTask = new DashboardFetchTask(dashboardRepository, new DashboardRepository.DashboardListener() {
                @Override
                public void onDashboardUpdated() {

                }
            });
            dashboardFetchTask.execute();

            // The new time is saved as soon as the tasks have been started, not when they finish,
            // so no further sync is tried for an hour even if these fetches fail.
            AppHelper.savePreference(getApplicationContext(), "jsonsynctime", String.valueOf(currentTime));
        }

        //Finding Ids
        scoreCard = findViewById(R.id.db_score_cardview);
        fmRadioLayout = findViewById(R.id.db_fmradio_layout);
        patroLayout = findViewById(R.id.db_patro_layout);
        newsLayout = findViewById(R.id.db_news_layout);
        shareMarketLayout = findViewById(R.id.db_share_market_layout);
        // card6 and card7 hold the gold and forex cards; their image, title, subtitle and
        // sync-date views are looked up further down by matching ids.
        goldCard = findViewById(R.id.card6);
        forexCard = findViewById(R.id.card7);
        pubHolSahitCard = findViewById(R.id.db_pub_hol_sahit);
        dateConverterCard = findViewById(R.id.db_date_converter);
        horoscopeCard = findViewById(R.id.db_horoscope);
        vegetableRateCard = findViewById(R.id.db_vegetable_rate);
        scoreValue = findViewById(R.id.db_score_value);
        gkQuizCard = findViewById(R.id.db_gk_quiz);
        ticTacToeCard = findViewById(R.id.db_tic_tac_toe);
        hangmanCard = findViewById(R.id.db_hangman);
        fastTapCard = findViewById(R.id.db_fast_tap);
        loveCalcCard = findViewById(R.id.db_love_calc);
        bmiCalcCard = findViewById(R.id.db_bmi_calculator);
        ageCalcCard = findViewById(R.id.db_age_calc);
        deathCalcCard = findViewById(R.id.db_death_calc);
        nameMeaningCard = findViewById(R.id.db_name_meaning);
        gauKhaneKathaCard = findViewById(R.id.db_gau_khane_katha);
        ukhanTukkaCard = findViewById(R.id.db_ukhan_tukka);
        fakeCallCard = findViewById(R.id.db_fake_call);
        razorPrankCard = findViewById(R.id.db_razor_prank);
        fartPrankCard = findViewById(R.id.db_fart_prank);
        instaModelCard = findViewById(R.id.db_insta_model);

        //Gradients
        int[] primaryColors = {Color.parseColor("#43c6ac"), Color.parseColor("#f8ffae")};
        int[] redColors = {Color.parseColor("#ffafbd"), Color.parseColor("#ffc3a0")};
        int[] greyColors = {Color.parseColor("#c0c0aa"), Color.parseColor("#1cefff")};
        int[] violetColors = {Color.parseColor("#fc00ff"), Color.parseColor("#00dbde")};
        int[] orangeColors = {Color.parseColor("#a1ffce"), Color.parseColor("#faffd1")};
        int[] goldColors = {Color.parseColor("#FFD300"), Color.parseColor("#FFFFFF")};
        int[] blackColors = {Color.parseColor("#000000"), Color.parseColor("#333333")};
        GradientDrawable drawable1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, primaryColors);
        GradientDrawable drawable2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, redColors);
        GradientDrawable drawable3 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, greyColors);
        GradientDrawable drawable4 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, violetColors);
        GradientDrawable drawable5 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, blackColors);
        GradientDrawable drawable6 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, goldColors);

        //Corner Style
        int cornerRadius = 20;
        drawable1.setCornerRadius(cornerRadius);
        drawable2.setCornerRadius(cornerRadius);
        drawable3.setCornerRadius(cornerRadius);
        drawable4.setCornerRadius(cornerRadius);
        drawable5.setCornerRadius(cornerRadius);
        drawable6.setCornerRadius(cornerRadius);
        //Setting Click Listener
        scoreCard.setOnClickListener(this);
        // Each view given this listener is dispatched by its id in onClick. An id without a case
        // there falls to the default and does nothing.
        fmRadioLayout.setOnClickListener(this);
        patroLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        shareMarketLayout.setOnClickListener(this);
        goldCard.setOnClickListener(this);
        forexCard.setOnClickListener(this);
        loveCalcCard.setOnClickListener(this);
        bmiCalcCard.setOnClickListener(this);
        ageCalcCard.setOnClickListener(this);
        deathCalcCard.setOnClickListener(this);
        nameMeaningCard.setOnClickListener(this);
        gauKhaneKathaCard.setOnClickListener(this);
        ukhanTukkaCard.setOnClickListener(this);
        pubHolSahitCard.setOnClickListener(this);
        dateConverterCard.setOnClickListener(this);
        horoscopeCard.setOnClickListener(this);
        vegetableRateCard.setOnClickListener(this);
        gkQuizCard.setOnClickListener(this);
        ticTacToeCard.setOnClickListener(this);
        hangmanCard.setOnClickListener(this);
        fastTapCard.setOnClickListener(this);
        fakeCallCard.setOnClickListener(this);
        razorPrankCard.setOnClickListener(this);
        fartPrankCard.setOnClickListener(this);
        instaModelCard.setOnClickListener(this);

        goldImage = findViewById(R.id.card6_img);
        forexImage = findViewById(R.id.card7_img);
        goldTitle = findViewById(R.id.card6_title);
        forexTitle = findViewById(R.id.card7_title);
        // The titles come from string resources, while the subtitles wait for the database row
        // read below.
        goldTitle.setText(getString(R.string.menu_gold_price));
        forexTitle.setText(getString(R.string.menu_forex));
        goldSubtitle = findViewById(R.id.card6_subtitle);
        forexSubtitle = findViewById(R.id.cad7_subtitle);
        TextView nepseView = findViewById(R.id.nepse);
        TextView sensitivityView = findViewById(R.id.sensitivity);
        TextView marketStatusView = findViewById(R.id.marketstatus);
        lastSyncGold = findViewById(R.id.db_last_sync_gold);
        lastSyncForex = findViewById(R.id.db_last_sync_forex);

        // getData may return null, in which case the card texts are left as the layout sets them.
        // When rows exist, only the first one is shown. The gold and forex "Update on" lines both
        // read the same date_db column.
        Cursor cursor = dbHelper.getData("dashboard");
        if (cursor != null) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String priceEnglish = cursor.getString(cursor.getColumnIndex("goldprice"));
                // The gold price goes through NepaliFormat before display, while the USD rate
                // below is shown exactly as stored.
                String price = NepaliFormat.format(priceEnglish);
                goldSubtitle.setText(price + " /" + getString(R.string.tola_nep));
                String dateString = "Update on: " + cursor.getString(cursor.getColumnIndex("date_db"));
                lastSyncGold.setText(dateString);

                String usdRate = cursor.getString(cursor.getColumnIndex("usdrate"));
                // For example, a stored usdrate of "120.5" is shown as "1 USD = 120.5NPR", with no
                // space before NPR.
                forexSubtitle.setText("1 USD = " + usdRate + "NPR");

                String dateStringForex = "Update on: " + cursor.getString(cursor.getColumnIndex("date_db"));
                lastSyncForex.setText(dateStringForex);
            } else {
                // An empty table blanks all four texts, so no stale subtitle or date is left on
                // the cards.
                goldSubtitle.setText("");
                forexSubtitle.setText("");
                lastSyncForex.setText("");
                lastSyncGold.setText("");
            }
            // The cursor is closed before the helper, and only when getData returned one.
            cursor.close();
        }
        // Runs whether or not a cursor came back, since this is the activity's only database read.
        dbHelper.close();
        goldImage.setImageResource(R.drawable.ic_gold_db_white);
        forexImage.setImageResource(R.drawable.ic_forex_db_white);

        swipeContainer = findViewById(R.id.swipe_container);
        // Pulling down calls onRefresh, which recreates the whole activity instead of reloading
        // single views.
        swipeContainer.setOnRefreshListener(this);
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        //Loading Scores
        loadGameScore();
        // Runs last in onCreate. Its network result arrives later, and only a successful response
        // changes the list.
        loadYoutubeKeywords();
    }

    // The video keywords from youtubedb.json; a tapped row opens that keyword's videos.
    public void loadYoutubeKeywords() {
        // Final so that the anonymous callback below can set the adapter once the response
        // arrives.
        final RecyclerView keywordList = findViewById(R.id.youtube_dashboard_list);
        // enqueue sends the request asynchronously. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, which is why the adapter can be set directly inside the
        // callback.
        CacheInterceptor.calendarApi(this).getYoutubeVideos().enqueue(new Callback<List<RadioItem>>() {
            @Override
            public void onResponse(Call<List<RadioItem>> call, Response<List<RadioItem>> response) {
                // An unsuccessful response or an empty body leaves the list as it was. onFailure
                // is also empty, so neither a network error nor a failed response is shown to the
                // user.
                if (response.isSuccessful() && response.body() != null) {
                    // The body is copied into a new ArrayList before it is handed to the adapter,
                    // together with this activity.
                    keywordList.setAdapter(new DashboardAdapter(new ArrayList<>(response.body()), MainActivity.this));
                }
            }

            @Override
            public void onFailure(Call<List<RadioItem>> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the stored score as encrypted text, decrypts it with CryptoUtils and animates
     * scoreValue from 0 up to the resulting integer. When no score is stored, the fixed encrypted
     * default is decrypted instead. Any exception, whether a decryption failure or text that is
     * not an integer, is printed and the counter is left unchanged. Example: stored text that
     * decrypts to "250" makes the counter count from 0 to 250.
     */
    public void loadGameScore() {
        String lastGameScoreStr = "208C7334CB0DDB5C6E9AE376D8E04E90";
        String score = AppHelper.readPreference(this, "gamescore", lastGameScoreStr);
        try {
            // The same variable that held the encrypted default now holds the decrypted text that
            // is parsed on the next line.
            lastGameScoreStr = CryptoUtils.decrypt(score);
            int lastGameScore = Integer.parseInt(lastGameScoreStr);
            AdManager.animateCounter(0, lastGameScore, scoreValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends plain text through a chooser, so the user picks the target app on every share. The
     * message ends with the store listing address built from this app's package id.
     */
    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sajilo App");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I liked Sajilo App. Please download from:\n" +
                "https://play.google.com/store/apps/details?id=" + "com.fenrivik.hamronepalipatro" + "\n\n");
        startActivity(Intent.createChooser(sendIntent, "Share App with your friends"));

    }

    @Override
    public void onRefresh() {
       // recreate destroys and rebuilds the activity, so onCreate runs again in full: the one-hour
       // sync check, the dashboard row read, the score animation starting from 0 and the keyword
       // request.
       recreate();
    }


    /**
     * Handles a tapped push notification. If its additional data carries a non-empty "openURL",
     * that address opens in a FinestWebView styled with the app's colours; any other notification
     * does nothing here. It is an inner class so that it can reach MainActivity.this for a
     * context.
     */
    public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionTaken = result.action.type;

            JSONObject data = result.notification.payload.additionalData;
            if (data != null) {
                // optString returns an empty string rather than null when the key is missing, so
                // the isEmpty check is what filters out notifications that carry no URL.
                String toWebView = data.optString("openURL");
                if (toWebView != null && !toWebView.isEmpty()) {
                    Log.i("OneSignalExample", "openURL to webview with URL value: " + toWebView);
                    FinestWebView.Builder builder = new FinestWebView.Builder(MainActivity.this.getApplicationContext());
                    // A scroll flag of 0 keeps the toolbar fixed, and turning off HTML titles
                    // keeps the title set to the app name below instead of the page title.
                    builder.toolbarScrollFlags(0);
                    builder.updateTitleFromHtml(false);
                    builder.titleDefault(MainActivity.this.getApplicationContext().getResources().getString(R.string.app_name));
                    builder.statusBarColorRes(R.color.colorPrimaryDark);
                    builder.toolbarColorRes(R.color.colorPrimary);
                    builder.titleColorRes(R.color.finestWhite);
                    builder.urlColorRes(R.color.blue);
                    builder.showSwipeRefreshLayout(true);
                    builder.menuColorRes(R.color.colorPrimary);
                    builder.iconDefaultColorRes(R.color.finestWhite);
                    builder.progressBarColorRes(R.color.finestWhite);
                    // The four fade animations are used when the web view opens and closes.
                    builder.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_medium, R.anim.fade_in_medium, R.anim.fade_out_fast);
                    builder.show(toWebView);
                }
            }
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Lists four categories and starts HangmanGameActivity with the tapped position stored as
     * "hangman_mode". Reordering the items therefore changes which mode each label sends; for
     * example, "Nepali Cities" is position 2 and sends mode 2.
     */
    public void showHangmanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Hangman Category");
        final String[] items = {"Countries", "Colors", "Nepali Cities", "Animals"};
        DialogInterface.OnClickListener builderListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), HangmanGameActivity.class);
                Bundle bundle = new Bundle();
                // setItems only reports positions 0 to 3 for these four items, so one case always
                // runs, and each case stores the same number it receives.
                switch (which) {

                    case 0:
                        bundle.putInt("hangman_mode", 0);
                        break;
                    case 1:
                        bundle.putInt("hangman_mode", 1);
                        break;
                    case 2:
                        bundle.putInt("hangman_mode", 2);
                        break;
                    case 3:
                        bundle.putInt("hangman_mode", 3);
                        break;
                }
                intent.putExtras(bundle);
                startActivity(intent);


            }
        };
        builder.setItems(items, builderListener);
        AlertDialog mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Offers two tic-tac-toe modes: position 0 starts the game against the computer and position 1
     * starts the game for two players. Cancelling the dialog starts nothing.
     */
    public void showGamePlayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Game Play");
        final String[] items = {"Play with Computer", "Play with Friends"};
        DialogInterface.OnClickListener builderListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {

                    case 0:
                        startActivity(new Intent(getApplicationContext(), TicTacToeAIActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getApplicationContext(), TicTacToePlayers.class));
                        break;
                }

            }
        };
        builder.setItems(items, builderListener);
        AlertDialog mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Asks before closing. The negative listener is empty because AlertDialog buttons dismiss the
     * dialog on their own, which leaves the app open.
     */
    public void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setMessage("Are you sure you want to close the app?");

        DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // finish closes only this activity, the one the back press reached.
                finish();
            }
        };
        builder.setPositiveButton("Yes! Close", closeListener);
        DialogInterface.OnClickListener backListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        builder.setNegativeButton("No! Go Back", backListener);

        builder.create().show();
    }

    /**
     * The message is fixed text (10 questions, 5 minutes) and is not read from any quiz data.
     * Connectivity is checked when Start is tapped, not when the dialog opens.
     */
    public void showQuizDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle("General Knowledge Quiz");
        builder.setMessage("Total Question: " + 10 + " Questions" + "\n" + "Total Time: 5 Minutes" + "\n\nAre you ready?");
        builder.setIcon(R.mipmap.ic_launcher_round);

        DialogInterface.OnClickListener startListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When offline, only a toast appears; the dialog still closes, because the
                // positive button dismisses it automatically.
                if (!NetworkChecker.isNetworkConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Please connect to the Internet. We need internet connection to load quiz.", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(getApplicationContext(), QuizActivity.class));
                }
            }
        };
        builder.setPositiveButton("Start Quiz", startListener);

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Gives the same result as the automatic dismissal the negative button already
                // has.
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("Cancel", cancelListener);
        AlertDialog quizDialog = builder.create();
        quizDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always goes through the confirmation dialog,
        // and cancelling that dialog keeps the app open.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        // The two intents decide what else happens after launch. Both show the shared
        // interstitial, but only a screen set in intent also calls AppHelper.addScreensOpened(1, ...).
        // Cases that start an activity themselves handle their own ads and set neither intent.
        Intent intent = null;
        Intent uncountedIntent = null;
        switch (v.getId()) {

            // News and radio start their screen here, call initInterstitialAd without an id
            // instead of the shared interstitial, and each count one screen opened.
            case R.id.db_news_layout:
                startActivity(new Intent(getApplicationContext(), NepaliNewsActivity.class));
                AdManager.initInterstitialAd(this);
                AppHelper.addScreensOpened(1, getApplicationContext());
                break;
            case R.id.db_pub_hol_sahit:
                intent = new Intent(getApplicationContext(), TithiTabsActivity.class);
                break;
            case R.id.db_date_converter:
                intent = new Intent(getApplicationContext(), DateConverterActivity.class);
                break;
            case R.id.db_horoscope:
                intent = new Intent(getApplicationContext(), HorocopeActivity.class);
                break;
            // Starts through the uncounted path: the shared interstitial runs, but the
            // screens-opened count is not raised.
            case R.id.db_vegetable_rate:
                uncountedIntent = new Intent(getApplicationContext(), VegetableActivity.class);
                break;
            // No ad or count happens here; the quiz dialog decides whether anything starts.
            case R.id.db_gk_quiz:
                showQuizDialog();

                break;
            case R.id.db_tic_tac_toe:
                // The interstitial is set up right after the dialog is shown, before the user
                // picks a mode, and even if the dialog is then cancelled. Nothing is counted.
                showGamePlayDialog();
                AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
                break;
            case R.id.db_hangman:
                showHangmanDialog();
                AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
                break;
            case R.id.db_fast_tap:
                uncountedIntent = new Intent(getApplicationContext(), FastTapActivity.class);
                break;
            case R.id.db_love_calc:
                intent = new Intent(getApplicationContext(), LoveCalculator.class);
                break;
            case R.id.db_bmi_calculator:
                intent = new Intent(getApplicationContext(), BmiActivity.class);
                break;
            case R.id.db_age_calc:
                intent = new Intent(getApplicationContext(), AgeCalculator.class);
                break;
            case R.id.db_death_calc:
                uncountedIntent = new Intent(getApplicationContext(), DeathCalculatorActivity.class);
                break;
            case R.id.db_name_meaning:
                uncountedIntent = new Intent(getApplicationContext(), NameMeaingActivity.class);
                break;
            case R.id.db_gau_khane_katha:
                intent = new Intent(getApplicationContext(), GauKhaneKatha.class);
                break;
            case R.id.db_ukhan_tukka:
                intent = new Intent(getApplicationContext(), UkhanActivity.class);
                break;

            case R.id.db_fake_call:
                uncountedIntent = new Intent(getApplicationContext(), FakeCallMainActivity.class);
                break;
            case R.id.db_razor_prank:
                uncountedIntent = new Intent(getApplicationContext(), RazorPrankActivity.class);
                break;
            case R.id.db_fart_prank:
                uncountedIntent = new Intent(getApplicationContext(), FartPrankActivity.class);
                break;
            case R.id.db_share_market_layout:
                uncountedIntent = new Intent(getApplicationContext(), ShareActivity.class);
                break;
            case R.id.card6:
                intent = new Intent(getApplicationContext(), GoldActivity.class);
                break;
            case R.id.card7:
                intent = new Intent(getApplicationContext(), ForexTabsActivity.class);
                break;
            case R.id.db_fmradio_layout:
                startActivity(new Intent(getApplicationContext(), RadioTabsActivity.class));
                AdManager.initInterstitialAd(this);
                AppHelper.addScreensOpened(1, getApplicationContext());
                break;
            // The calendar opens with no interstitial, unlike the news and radio entries, but it
            // still calls AppHelper.addScreensOpened(1, ...).
            case R.id.db_patro_layout:
                startActivity(new Intent(this, CalendarActivity.class));
                AppHelper.addScreensOpened(1, getApplicationContext());
                break;
            // The score card opens GamesActivity through the uncounted path.
            case R.id.db_score_cardview:
                uncountedIntent = new Intent(getApplicationContext(), GamesActivity.class);
                break;
            case R.id.db_insta_model:
                // Uses initInterstitialAd without an id and does not count a screen opened.
                startActivity(new Intent(getApplicationContext(), InstagramModelActivity.class));
                AdManager.initInterstitialAd(this);
                break;
            default:
                break;
        }
        // Each case sets at most one of the two intents, so at most one branch runs. For example,
        // the love calculator sets intent (start, shared ad, count +1), while fast tap sets
        // uncountedIntent (start and shared ad only).
        if (intent != null) {
            startActivity(intent);
            // The ad is set up after startActivity has been called, in both branches.
            AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
            AppHelper.addScreensOpened(1, getApplicationContext());
        } else if (uncountedIntent != null) {
            startActivity(uncountedIntent);
            AdManager.initInterstitialAdWithId(this, getResources().getString(R.string.hnp_interstitial));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true makes the inflated home menu show in the toolbar.
        return true;
    }

    /**
     * Rating and notification set intent and share the start call at the end. Share returns early
     * after its chooser, and any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        Intent intent = null;
        int id = item.getItemId();

        switch (id) {
            case R.id.rating_icon:
                intent = new Intent(this, RateUsActivity.class);
                break;
            case R.id.share_icon_home:
                shareApp();
                return true;
            case R.id.home_notification:
                intent = new Intent(this, NewsNotificationActivity.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Only the rating and notification cases reach this line, and both set intent, so it is
        // never null here.
        startActivity(intent);
        return true;
    }

}
