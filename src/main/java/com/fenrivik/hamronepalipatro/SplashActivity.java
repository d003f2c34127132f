/*
 * Shows a six-card onboarding slideshow on the first launch only, and otherwise goes straight to
 * MainActivity. The first-run flag in the "PREFERENCE" store is read first and then set to false
 * on every launch, so the slides appear only until that write has happened once. On every launch,
 * first or not, onCreate also starts a TithiSyncTask and a DashboardFetchTask whose listeners do
 * nothing, so that work runs without the splash reacting to its result. Leaving the slides through
 * the finish button opens MainActivity, the same screen later launches open directly.
 */
package com.fenrivik.hamronepalipatro;

import androidx.core.content.res.ResourcesCompat;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import app.calendar.TithiSyncTask;
import app.calendar.TithiSyncer;
import app.data2.DashboardFetchTask;
import app.data2.DashboardRepository;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AhoyOnboarderActivity {

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs first so the onboarder base class has its layout ready before
        // setupMenuItems hands it cards and styling.
        super.onCreate(bundle);

        // Check if this is the first run
        boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("isFirstRun", true);
        // A missing key defaults to true, so a fresh install or cleared app data counts as a first
        // run.
        if (isFirstRun) {
            setupMenuItems();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish removes the splash from the back stack, so Back from MainActivity does not
            // return here; the code below this call still runs.
            finish();
        }
        // Written on every launch after the check; commit writes synchronously, so the next launch
        // reads false even if the process ends soon after.
        getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .edit().putBoolean("isFirstRun", false).commit();

        TithiSyncer tithi = new TithiSyncer(this);
        TithiSyncer.TithiSyncCallback tithiListener = new TithiSyncer.TithiSyncCallback() {
            @Override
            public void onFinished() {
            }
        };
        // The callback's onFinished is empty, so nothing here waits for or uses the sync result;
        // the task starts on both the first-run and the redirect paths.
        new TithiSyncTask(tithi, tithiListener).execute();

        DashboardRepository repo = new DashboardRepository(this);
        DashboardRepository.DashboardListener dashboardListener = new DashboardRepository.DashboardListener() {
            @Override
            public void onDashboardUpdated() {
            }
        };

        // Same pattern as the tithi sync: the dashboard fetch starts on every launch and its
        // update callback is ignored here.
        new DashboardFetchTask(repo, dashboardListener).execute();
    }

    // Opens the main screen once the slides are finished
    @Override
    public void onFinishButtonPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish keeps the slides out of the back stack once MainActivity is open.
        finish();
    }

    /**
     * Builds the cards in display order (radio, calendar, news, gold, forex, calculators) and
     * styles them. setOnboardPages is the last step, after the colours, finish button and font are
     * set.
     */
    public void setupMenuItems() {
        AhoyOnboarderCard radioItem = new AhoyOnboarderCard(getString(R.string.menu_fm_radio),
                "३००+ नेपाली एफएम रेडियो सुन्नुहोस",
                R.drawable.ic_fm_radio_db
        );


        AhoyOnboarderCard calendarItem = new AhoyOnboarderCard(getString(R.string.menu_nepali_calendar),
                "नेपाली पात्रो तथा नेपाली महत्वपुर्ण मिति को जानकारी - सार्वजनिक बिदा तथा शुभ साइत",
                R.drawable.ic_calendar_db
        );

        AhoyOnboarderCard newsItem = new AhoyOnboarderCard(getString(R.string.menu_news),
                "नेपाली समाचार तथा समाचार पोर्टल बाट ताजा समाचार पढ्नुहोस",
                R.drawable.ic_news_db
        );


        AhoyOnboarderCard goldItem = new AhoyOnboarderCard(getString(R.string.menu_gold_price),
                "सुन चाँदी को मूल्य - सेयर बजार",
                R.drawable.ic_gold_db
        );


        AhoyOnboarderCard forexItem = new AhoyOnboarderCard(getString(R.string.menu_forex),
                "बिदेशी विनिमय दर",
                R.drawable.ic_forex_db
        );

        AhoyOnboarderCard loveItem = new AhoyOnboarderCard(getString(R.string.menu_love_calc),
                "प्रेम क्यालकुलेटर - BMI क्यालकुलेटर - उमेर क्यालकुलेटर तथा अन्य धेरै सुबिधा",
                R.drawable.ic_love_calc_db
        );


        // All six cards get the same colour resources, so adding a card means setting its
        // background here and leaving the title and description colours to the loop below.
        radioItem.setBackgroundColor(R.color.white);
        calendarItem.setBackgroundColor(R.color.white);
        newsItem.setBackgroundColor(R.color.white);
        goldItem.setBackgroundColor(R.color.white);
        forexItem.setBackgroundColor(R.color.white);
        loveItem.setBackgroundColor(R.color.white);

        // Collect the onboarding cards
        List<AhoyOnboarderCard> itemList = new ArrayList<>();
        itemList.add(radioItem);
        itemList.add(calendarItem);
        itemList.add(newsItem);
        itemList.add(goldItem);
        itemList.add(forexItem);
        itemList.add(loveItem);

        for (AhoyOnboarderCard item : itemList) {
            item.setTitleColor(R.color.black);
            item.setDescriptionColor(R.color.grey_600);
        }

        setFinishButtonTitle("Let's Start!");
        showNavigationControls(false);

        // Six background colours, the same count as the cards in itemList.
        List<Integer> bgColors = new ArrayList<>();
        bgColors.add(R.color.solid_one);
        bgColors.add(R.color.solid_two);
        bgColors.add(R.color.solid_three);
        bgColors.add(R.color.color1);
        bgColors.add(R.color.color3);
        bgColors.add(R.color.primary);


        setColorBackground(bgColors);

        // ResourcesCompat.getFont loads the bundled Nepali font from res/font, and setFont applies
        // it.
        Typeface titleTypeface = ResourcesCompat.getFont(this, R.font.muktanepali);
        setFont(titleTypeface);

        // Show the onboarding cards
        setOnboardPages(itemList);
    }

}
