/*
 * Drives the love, BMI, death-age, age and name-number screens the way a user does. Each test
 * builds the activity, fills its fields, clicks, lets two seconds of looper time pass, then reads
 * the result views and toasts. The default zone is UTC around every test, and the age checks
 * recompute their expected values with java.time in UTC.
 */
package com.fenrivik.hamronepalipatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenrivik.hamronepalipatro.agecalc.AgeCalculator;
import com.fenrivik.hamronepalipatro.bmi.BmiActivity;
import com.fenrivik.hamronepalipatro.lovecalc.LoveCalculator;
import com.fenrivik.hamronepalipatro.namemeaning.NameMeaingActivity;
import com.tsongkha.spinnerdatepicker.DatePicker;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    private TimeZone zone;

    @Before
    public void useUtc() {
        // The zone is saved before it is replaced so the After method can restore it for later
        // tests in the same JVM.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Started as the dashboard starts it. */
    static <T extends Activity> T start(Class<T> screen) {
        // The intent names only the class and carries no extras.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Clicks, then lets the counters finish counting. */
    static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void loveTwoNamesGiveAPercentageAndAnEmptyNameIsRefused() {
        LoveCalculator screen = start(LoveCalculator.class);
        screen.maleNameInput.setText("Ram");
        // Only the male name is filled, so this first click must be refused and the result must
        // stay hidden.
        click(screen.calculateButton);
        assertEquals("Please enter names", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.resultLayout.getVisibility());

        screen.femaleNameInput.setText("Sita");
        click(screen.calculateButton);
        assertEquals("Love percentage between Ram & Sita is:", screen.resultTitle.getText().toString());
        int percent = Integer.parseInt(screen.resultText.getText().toString());
        assertTrue(percent >= 50 && percent <= 98);
    }

    @Test
    public void bmiFromWeightAndHeightWithItsCategory() {
        BmiActivity screen = start(BmiActivity.class);
        screen.weightInput.setText("70");
        screen.heightInput.setText("175");
        click(screen.calculateButton);
        // 70 kg over 1.75 m squared is 70 / 3.0625 = 22.86. The large text shows it rounded to 23,
        // and the category line shows it to one decimal, 22.9.
        assertEquals("23", screen.resultText.getText().toString());
        assertEquals("22.9: Normal weight", screen.categoryText.getText().toString());
    }

    @Test
    public void bmiRefusesAZeroHeight() {
        BmiActivity screen = start(BmiActivity.class);
        screen.weightInput.setText("70");
        screen.heightInput.setText("0");
        // A zero height must be refused with the missing-input toast, and the result must stay
        // hidden.
        click(screen.calculateButton);
        assertEquals("Please enter weight and height", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.resultLayout.getVisibility());
    }

    @Test
    public void deathFromANameAndBirthDate() {
        DeathCalculatorActivity screen = start(DeathCalculatorActivity.class);
        screen.nameInput.setText("Ram");
        screen.birthDateInput.setText("1990-01-01");
        click(screen.calculateButton);
        assertEquals("Ram will live to the age of:", screen.resultTitle.getText().toString());
        int age = Integer.parseInt(screen.resultText.getText().toString());
        assertTrue(age >= 50 && age <= 99);
        // predictedAge gets the name in upper case and must still match the screen, so the
        // prediction is expected to ignore letter case.
        assertEquals(age, DeathCalculatorActivity.predictedAge("RAM", "1990-01-01"));
    }

    /** Years/months/days of a day count laid on the calendar from 1970-01-01, as the screen reads them. */
    private static String count(long days) {
        LocalDate d = LocalDate.ofEpochDay(days);
        // For example, 400 days lands on 1971-02-05 and reads as 1/1/4: one year, one month and
        // four days.
        return (d.getYear() - 1970) + "/" + (d.getMonthValue() - 1) + "/" + (d.getDayOfMonth() - 1);
    }

    /** A 29 February birthday falls on 1 March in other years, as the screen parses it. */
    private static LocalDate birthdayIn(LocalDate birth, int year) {
        LocalDate day = birth.withYear(year);
        // withYear turns 29 February into 28 February in a non-leap year. The day then differs, so
        // one day is added, giving 1 March.
        return day.getDayOfMonth() == birth.getDayOfMonth() ? day : day.plusDays(1);
    }

    private static void pickBirthDate(LocalDate birth) {
        AgeCalculator screen = start(AgeCalculator.class);
        // Tapping the field opens a date dialog. The picker takes a zero-based month, hence the
        // minus one.
        screen.dateInputLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(birth.getYear(), birth.getMonthValue() - 1, birth.getDayOfMonth());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        // Today is taken in UTC to match the default zone set before each test.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate next = birthdayIn(birth, today.getYear());
        // A birthday that falls today or has already passed this year moves to next year.
        if (!next.isAfter(today)) next = birthdayIn(birth, today.getYear() + 1);

        assertEquals(birth.getYear() + " / " + birth.getMonthValue() + " / " + birth.getDayOfMonth(), screen.dateTextView.getText().toString());
        assertEquals(count(ChronoUnit.DAYS.between(birth, today)), screen.ageYear.getText() + "/" + screen.ageMonth.getText() + "/" + screen.ageDay.getText());
        // The next-birthday count is one day short and has its years part stripped, so only months
        // and days are compared.
        assertEquals(count(ChronoUnit.DAYS.between(today, next) - 1).replaceFirst("^\\d+/", ""), screen.nextBdayMonth.getText() + "/" + screen.nextBdayDay.getText());
    }

    @Test
    public void ageFromTheDateDialogWithTheNextBirthday() {
        // The birth date is ten days after the date twenty years ago, so the age is just under
        // twenty and the next birthday is ten days away.
        pickBirthDate(LocalDate.now(ZoneOffset.UTC).minusYears(20).plusDays(10));
    }

    @Test
    public void ageAcrossAMonthEndAndALeapDay() {
        // 31 January checks counting across a month end. 29 February checks the leap-day case
        // handled by birthdayIn.
        pickBirthDate(LocalDate.of(2001, 1, 31));
        pickBirthDate(LocalDate.of(2000, 2, 29));
    }

    private static NameMeaingActivity meaningOf(String name) {
        NameMeaingActivity screen = start(NameMeaingActivity.class);
        screen.inputText.setText(name);
        click(screen.moreButton);
        // The result panel must be visible before its texts are read.
        assertEquals(View.VISIBLE, screen.resultLayout.getVisibility());
        return screen;
    }

    @Test
    public void nameGivesItsNumberAndMeaning() {
        NameMeaingActivity screen = meaningOf("Ram"); // R 2 + A 1 + M 4
        assertEquals("7", screen.resultText.getText().toString());
        assertEquals("In one word, number 7 : Thinker", screen.oneWordText.getText().toString());
        assertEquals("Ruling planet: Ketu (Neptune)", screen.rulingPlanetText.getText().toString());
        assertEquals("Good: wise, thoughtful, spiritual", screen.goodText.getText().toString());
        assertEquals("Bad: withdrawn, secretive", screen.badText.getText().toString());
    }

    @Test
    public void nameTotalThatReducesToTenEndsAtOne() {
        // The letters total 199: 1 + 9 + 9 = 19, 1 + 9 = 10, 1 + 0 = 1.
        NameMeaingActivity screen = meaningOf("Shree Maharajadhiraj Prithvi Shah Tribhuvan Mahendra Birendra Gyanendra");
        assertEquals("1", screen.resultText.getText().toString());
        assertEquals("In one word, number 1 : Leader", screen.oneWordText.getText().toString());
    }
}
