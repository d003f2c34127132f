/*
 * Robolectric tests of the daily quiz flow. serveQuiz writes ten identical questions into a
 * temporary folder that ContentServer serves, and QuizActivity loads them off the main thread.
 * Answering every question leads to ScoreSubmissionActivity, whose form sends a request the server
 * records, and then to QuizResultActivity, which shows the counts and a pie chart and adds points
 * to the encrypted "gamescore" preference. Because loading and sending run on other threads, tests
 * alternate between idling the paused main looper and real sleeps. Other tests cover leaving
 * early, a failed load, the clock before loading and the form checks.
 */
package com.fenrivik.hamronepalipatro.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.data2.CryptoUtils;
import app.helper.AppHelper;

import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.games.quiz.QuizActivity;
import com.fenrivik.hamronepalipatro.games.quiz.QuizResultActivity;
import com.fenrivik.hamronepalipatro.games.quiz.ScoreSubmissionActivity;
import com.github.mikephil.charting.charts.PieChart;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Fresh folder per test that the stub server answers from. A test that writes nothing into it
     * gets no quiz file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fills the three form fields, then taps the submit button, which either shows a toast or
     * moves on.
     */
    private static void fill(Activity form, String name, String email, String mobile) {
        ((EditText) form.findViewById(R.id.quizNameEditText)).setText(name);
        ((EditText) form.findViewById(R.id.quizEmailEditText)).setText(email);
        ((EditText) form.findViewById(R.id.quizMobileNumberEditText)).setText(mobile);
        form.findViewById(R.id.view_quiz_Score).performClick();
    }

    private ContentServer serveQuiz() throws Exception {
        // Every question has "Yes" as answer1 and as the correct answer, so tapping answer1 is
        // always right and answer2 always wrong.
        String q = "{\"question\":\"Q\",\"answer1\":\"Yes\",\"answer2\":\"No\",\"answer3\":\"-\",\"answer4\":\"?\",\"correct\":\"Yes\"}";
        // The file's path under the root is the request's host plus path, which is how the server
        // finds the reply for the quiz URL.
        Path file = tmp.getRoot().toPath().resolve("quiz-api.example/api/v2/dailyquiz.php");
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"questions\":[" + String.join(",", Collections.nCopies(10, q)) + "]}").getBytes(StandardCharsets.UTF_8));
        return ContentServer.start(tmp.getRoot().toPath());
    }

    @Test
    public void quizRunsToSubmissionResultChartAndPoints() throws Exception {
        ContentServer server = serveQuiz();
        AppHelper.savePreference(app, "gamescore", CryptoUtils.encrypt("10"));
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, new Intent(app, QuizActivity.class)).setup().get();
        // Polls up to 100 times, about 10 seconds: idle runs whatever the loader has posted back,
        // and the sleep gives the worker thread real time.
        for (int i = 0; i < 100 && quiz.questions.size() < 10; i++) {
            idle(Duration.ZERO);
            Thread.sleep(100);
        }
        // Lets the first question appear and the clock run for 1.5 seconds of looper time, after
        // which it reads 298.
        idle(Duration.ofMillis(1500));
        assertEquals("Q", text(quiz, R.id.quiz_question));
        assertEquals("1/10", text(quiz, R.id.questionremaining));
        assertEquals("298", text(quiz, R.id.timeremaining));

        // Seven answer1 taps and three answer2 taps give 7 correct out of 10. The last answer
        // moves straight to the submission screen.
        for (int i = 0; i < 10; i++) {
            quiz.findViewById(i < 7 ? R.id.answer1 : R.id.answer2).performClick();
        }
        Intent submit = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreSubmissionActivity.class.getName(), submit.getComponent().getClassName());

        ScoreSubmissionActivity form = Robolectric.buildActivity(ScoreSubmissionActivity.class, submit).setup().get();
        fill(form, "Ram Thapa", "ram@example.com", "9841234567");
        // Path where the server records requests for that host. It appears only once the
        // background post arrives, hence the polling.
        Path log = server.received("script.google.com");
        for (int i = 0; i < 100 && !Files.exists(log); i++) {
            Thread.sleep(100);
        }
        String sent = new String(Files.readAllBytes(log), StandardCharsets.UTF_8);
        // The sent score is a percentage: 7 of 10 correct gives 70.
        assertTrue(sent, sent.contains("name=Ram Thapa&emailaddress=ram@example.com&mobilenumber=9841234567&score=70"));

        Intent result = shadowOf(form).getNextStartedActivity();
        ActivityController<QuizResultActivity> resultScreen = Robolectric.buildActivity(QuizResultActivity.class, result).setup();
        QuizResultActivity shown = resultScreen.get();
        idle(Duration.ofSeconds(2));
        // The result screen takes the correct and wrong counts from the intent the form started.
        assertEquals("7", text(shown, R.id.correctans));
        assertEquals("3", text(shown, R.id.wronganswer));
        PieChart chart = shown.findViewById(R.id.scorePie);
        assertEquals("70", chart.getCenterText());
        // half of 7 correct, rounded: 4 points
        assertEquals("14", CryptoUtils.decrypt(AppHelper.readPreference(app, "gamescore", "")));
        // a rotation awards no more points
        resultScreen.recreate();
        assertEquals("14", CryptoUtils.decrypt(AppHelper.readPreference(app, "gamescore", "")));
    }

    @Test
    public void closedQuizOpensNoScoreScreenLater() throws Exception {
        // The server is not stopped, since this test only needs the questions to load.
        serveQuiz();
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class, new Intent(app, QuizActivity.class)).setup();
        QuizActivity quiz = controller.get();
        for (int i = 0; i < 100 && quiz.questions.size() < 10; i++) {
            idle(Duration.ZERO);
            Thread.sleep(100);
        }
        idle(Duration.ofSeconds(2));
        // The quiz is destroyed after loading. Idling past the clock's end must not open the score
        // screen from a destroyed activity.
        controller.pause().stop().destroy();
        idle(Duration.ofSeconds(301));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void failedLoadSaysSoAndAnswersWait() throws Exception {
        // The root is empty, so the quiz request gets no file and the load fails.
        ContentServer.start(tmp.getRoot().toPath());
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, new Intent(app, QuizActivity.class)).setup().get();
        // An answer tapped before any question has loaded must not move on.
        quiz.findViewById(R.id.answer1).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(Duration.ZERO);
            Thread.sleep(100);
        }
        assertEquals("There is error while connecting to the server.", ShadowToast.getTextOfLatestToast());
        // The dialog shown while loading is no longer showing once the failure is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void clockWaitsForTheQuestions() {
        ContentServer.start(tmp.getRoot().toPath());
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, new Intent(app, QuizActivity.class)).setup().get();
        // With no questions the clock never starts: the time text stays empty even after 301
        // seconds, and nothing is opened.
        idle(Duration.ofSeconds(301));
        assertEquals("", text(quiz, R.id.timeremaining));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void submissionChecksTheForm() {
        // Opened directly with 5 of 10 correct, as the quiz would pass them.
        Intent intent = new Intent(app, ScoreSubmissionActivity.class).putExtra("correct", 5).putExtra("total", 10);
        ScoreSubmissionActivity form = Robolectric.buildActivity(ScoreSubmissionActivity.class, intent).setup().get();
        // Each case breaks one rule: blank fields, a five-digit mobile number, and an email with
        // no domain. Each must give its own toast, in the matching order of messages.
        String[][] cases = {{"", "", ""}, {"Ram", "ram@example.com", "12345"}, {"Ram", "ram@", "9841234567"}};
        String[] messages = {"Please enter all data.", "Please enter valid Mobile Number", "Please enter valid email address"};
        for (int i = 0; i < cases.length; i++) {
            fill(form, cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the invalid forms moves on to the result screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
