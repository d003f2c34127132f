/*
 * Runs a timed multiple-choice quiz: onCreate wires four answer buttons, requests the question set
 * with Volley and creates a five-minute CountDownTimer, while QuizLoadListener and
 * QuizErrorListener receive this activity and the progress dialog to handle the reply. Each answer
 * press compares the button's text with the question's correct string, updates the correct and
 * wrong tallies and advances through nextQuestion. The quiz ends either on the last answer or when
 * the timer runs out; both paths cancel the timer, hand correct, wrong, total and the last
 * remaining time to ScoreSubmissionActivity, then finish.
 */
package com.fenrivik.hamronepalipatro.games.quiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.quiz.QuizErrorListener;
import app.quiz.QuizLoadListener;
import app.quiz.QuizQuestion;
import app.data2.RequestSigner;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView questionView;
    public Button firstOption;
    public Button secondOption;
    public Button thirdOption;
    public Button fourthOption;
    public TextView timeView;
    public TextView questionCounterView;

    /**
     * Index into questions of the question on screen; onTick, onClick and nextQuestion all read
     * it.
     */
    public int currentIndex = 0;
    /**
     * Starts empty; nothing in this class adds to it, and onClick ignores presses while it is
     * empty.
     */
    public List<QuizQuestion> questions;
    public CountDownTimer mCountDownTimer;
    /**
     * Milliseconds left at the latest tick; because onTick runs about once a second, it can trail
     * the true remaining time by up to a second.
     */
    public long timeRemaining;
    /**
     * Built once when the activity object is created; the signature from RequestSigner is
     * URI-encoded so its characters travel as one query value.
     */
    public String quizUrl = "https://quiz-api.example/api/v2/dailyquiz.php?token=" + Uri.encode(RequestSigner.createRequestSignature());
    /**
     * Tallies passed on as the "correct" and "wrong" extras; questions left unanswered when time
     * runs out count in neither.
     */
    public int correct = 0;
    public int wrong = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz);

        Toolbar mToolbar;

        mToolbar = findViewById(R.id.toolbar);

        // Set the toolbar as the action bar
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Play Quiz and Win");

        // Link view to xml file
        questionView = findViewById(R.id.quiz_question);
        firstOption = findViewById(R.id.answer1);
        secondOption = findViewById(R.id.answer2);
        thirdOption = findViewById(R.id.answer3);
        fourthOption = findViewById(R.id.answer4);

        timeView = findViewById(R.id.timeremaining);
        questionCounterView = findViewById(R.id.questionremaining);

        //Setup button listner
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        thirdOption.setOnClickListener(this);
        fourthOption.setOnClickListener(this);

        questions = new ArrayList<>();
        // Each quiz screen creates its own Volley queue for the single question request.
        RequestQueue requestQueue =  Volley.newRequestQueue(this);



        // Create Progress bar
        ProgressDialog progressQuiz = new ProgressDialog(this);
        progressQuiz.setMessage("Loading...");
        // Cancelable, so the back key can dismiss the spinner while the request is still pending.
        progressQuiz.setCancelable(true);
        progressQuiz.show();

        // Volley's request
        Request<JSONObject> quizRequest = new JsonObjectRequest(
                Request.Method.GET,
                quizUrl,
                null,
                new QuizLoadListener(this,progressQuiz),
                new QuizErrorListener(this,progressQuiz)
        );

        // Sets a 10000 ms first timeout and one retry; Volley grows the timeout by timeout ×
        // multiplier, so with 1.0 the retry waits 20000 ms.
        quizRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, 1, 1.0f));
        requestQueue.add(quizRequest);

        //Create the timer; QuizLoadListener starts it once the questions are loaded
        startTimer();

    }

    /**
     * Needs a valid index into questions; fills the question text and the four buttons in the same
     * answer1 to answer4 order that onClick checks.
     */
    public final void showQuestion(int index) {
        questionView.setText(questions.get(index).question);
        firstOption.setText(questions.get(index).answer1);
        secondOption.setText(questions.get(index).answer2);
        thirdOption.setText(questions.get(index).answer3);
        fourthOption.setText(questions.get(index).answer4);
    }

    @Override
    public void onClick(View view) {
        // Until the questions have loaded the answer buttons do nothing.
        if (questions.isEmpty()) {
            return;
        }

        // Each case compares only its own button's answer string with the correct string via
        // equals, so a match is exact and case-sensitive; any other view id is ignored.
        switch(view.getId()){

            case R.id.answer1:

                if(questions.get(currentIndex).answer1.equals(questions.get(currentIndex).correct)) {
                    correct++;
                    Toast.makeText(this, "Correct Answer", Toast.LENGTH_SHORT).show();
                }
                else {
                    wrong++;
                    Toast.makeText(this, "Wrong Answer. Correct Answer is: " + questions.get(currentIndex).correct, Toast.LENGTH_SHORT).show();
                }
                nextQuestion();

                break;

            case R.id.answer2:

                if(questions.get(currentIndex).answer2.equals(questions.get(currentIndex).correct)) {
                    correct++;
                    Toast.makeText(this, "Correct Answer", Toast.LENGTH_SHORT).show();
                }
                else {
                    wrong++;
                    Toast.makeText(this, "Wrong Answer. Correct Answer is: " + questions.get(currentIndex).correct, Toast.LENGTH_SHORT).show();
                }
                nextQuestion();

                break;

            case R.id.answer3:

                if(questions.get(currentIndex).answer3.equals(questions.get(currentIndex).correct)) {
                    correct++;
                    Toast.makeText(this, "Correct Answer", Toast.LENGTH_SHORT).show();
                }
                else {
                    wrong++;
                    Toast.makeText(this, "Wrong Answer. Correct Answer is: " + questions.get(currentIndex).correct, Toast.LENGTH_SHORT).show();
                }
                nextQuestion();

                break;

            case R.id.answer4:
                if(questions.get(currentIndex).answer4.equals(questions.get(currentIndex).correct)) {
                    correct++;
                    Toast.makeText(this, "Correct Answer", Toast.LENGTH_SHORT).show();
                }
                else {
                    wrong++;
                    Toast.makeText(this, "Wrong Answer. Correct Answer is: " + questions.get(currentIndex).correct, Toast.LENGTH_SHORT).show();
                }
                nextQuestion();

                break;
            default:
                break;
        }



    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // Timer
    public void startTimer() {
        // 300000 ms in total (five minutes), ticking every 1000 ms; this method only creates the
        // timer and does not start it.
        mCountDownTimer = new CountDownTimer(300000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: 184500 ms shows 184.
                timeView.setText(""+millisUntilFinished/1000);
                // Shows the position, e.g. "3/10" on the third of ten questions.
                questionCounterView.setText((currentIndex + 1) + "/" + questions.size());
                timeRemaining = millisUntilFinished;
            }

            // Time up: sends the same extras as the last-answer path in nextQuestion, so
            // unanswered questions are included in total but in neither tally.
            public void onFinish() {
                mCountDownTimer.cancel();


                Intent quizScoreIntnt = new Intent(getApplicationContext(), ScoreSubmissionActivity.class);

                quizScoreIntnt.putExtra("correct",correct);
                quizScoreIntnt.putExtra("wrong", wrong);
                quizScoreIntnt.putExtra("total", questions.size());
                quizScoreIntnt.putExtra("timeremain", timeRemaining);

                startActivity(quizScoreIntnt);
                QuizActivity.this.finish();
            }
        };

    }

    // Move to the next question or finish the quiz
    public void nextQuestion(){
        // Advances while currentIndex is below the last index; with 10 questions, answering index
        // 9 ends the quiz.
        if(currentIndex<questions.size()-1){
            currentIndex++;
            showQuestion(currentIndex);

        }
        else {
            // Stopping the timer first keeps its onFinish from opening a second score screen after
            // this one.
            mCountDownTimer.cancel();

            Intent quizScoreIntnt = new Intent(getApplicationContext(), ScoreSubmissionActivity.class);

            quizScoreIntnt.putExtra("correct",correct);
            quizScoreIntnt.putExtra("wrong", wrong);
            quizScoreIntnt.putExtra("total", questions.size());
            quizScoreIntnt.putExtra("timeremain", timeRemaining);

            startActivity(quizScoreIntnt);
            QuizActivity.this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Back opens MainActivity and stops the timer but does not finish this activity itself;
        // CLEAR_TOP finishes it only if MainActivity sits below it in the task.
        mCountDownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps ticks and onFinish from running, and from starting
        // ScoreSubmissionActivity, after the screen is gone.
        mCountDownTimer.cancel();
    }


}
