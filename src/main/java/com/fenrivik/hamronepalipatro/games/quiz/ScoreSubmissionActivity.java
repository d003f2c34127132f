/*
 * Validates the three inputs when the button is pressed, checking empty fields first, then the
 * mobile number, then the email, and only when all pass queues the score upload and moves on to
 * QuizResultActivity. The quiz figures arrive as intent extras from QuizActivity and are read from
 * the intent again by submitScore and openQuizResult rather than kept in fields. The upload is a
 * Volley GET whose reply body is ignored; its error toast uses the application context because
 * openQuizResult finishes this screen right after the request is queued.
 */
package com.fenrivik.hamronepalipatro.games.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Collects the user's name, email and mobile number,
 * submits the quiz score and then shows the result.
 */
public class ScoreSubmissionActivity extends AppCompatActivity {

    // Creating connection to interact with internet
    public RequestQueue requestQueue;
    /**
     * Replaced by a new request on each successful submit.
     */
    public StringRequest scoreRequest;

    // View variables
    public EditText nameInput;
    public EditText mobileInput;
    public EditText emailInput;
    public Button submitButton;

    public String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * Combined with the length-10 check in onClick, this accepts one 9, then 7 or 8, then eight
     * digits: "9812345678" passes and "9912345678" fails.
     */
    public String mobilePattern = "^9+([7-8][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]+)";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_score_submission);

        Toolbar mToolbar;

        mToolbar = findViewById(R.id.toolbar);

        // Set the toolbar as the action bar
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Play Quiz and Win");

        // Initialize text views
        nameInput = findViewById(R.id.quizNameEditText);
        emailInput = findViewById(R.id.quizEmailEditText);
        mobileInput = findViewById(R.id.quizMobileNumberEditText);
        submitButton = findViewById(R.id.view_quiz_Score);

        // Getting total question and correct question from previous activity
        int totalQuestion = getIntent().getIntExtra("total",0);
        int correctQuestion = getIntent().getIntExtra("correct", 0);
        long timeRemaining = getIntent().getLongExtra("timeremain",0);


        // Set onclick listener to view button
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString().trim();
                String mobile = mobileInput.getText().toString().trim();
                String email = emailInput.getText().toString().trim();


                // The empty check runs on trimmed text, so input made only of spaces counts as
                // missing.
                if (name.equals("") || mobile.equals("") || email.equals("")){
                    Toast.makeText(ScoreSubmissionActivity.this, "Please enter all data.", Toast.LENGTH_SHORT).show();
                }
                else if(mobile.length() == 10 && mobile.matches(mobilePattern))
                {
                    if (email.matches(emailPattern)){
                        Toast.makeText(ScoreSubmissionActivity.this, "Send Request", Toast.LENGTH_SHORT).show();
                        // submitScore only queues the request, so openQuizResult runs at once
                        // without waiting for the server's reply.
                        submitScore();
                        openQuizResult();
                    }
                    else{
                        Toast.makeText(ScoreSubmissionActivity.this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(ScoreSubmissionActivity.this, "Please enter valid Mobile Number", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    //Open the result activity
    public void openQuizResult(){
        // Only correct and total are forwarded; QuizResultActivity works out the wrong count
        // itself.
        int totalQuestion = getIntent().getIntExtra("total",0);
        int correctQuestion = getIntent().getIntExtra("correct", 0);


        Intent quizResultIntent = new Intent(getApplicationContext(), QuizResultActivity.class);
        quizResultIntent.putExtra("correct",correctQuestion);
        quizResultIntent.putExtra("total", totalQuestion);
        startActivity(quizResultIntent);
        // Finishing removes the form from the back stack, so back from the result screen does not
        // return here.
        finish();
    }


    public void submitScore(){


        int correctQuestion = getIntent().getIntExtra("correct", 0);
        int totalQuestion = getIntent().getIntExtra("total",0);
        long timeRemaining = getIntent().getLongExtra("timeremain",0);

        // Same rounding as the result screen: 7 of 10 sends 70.
        String percentage = String.valueOf(Math.round((double) correctQuestion / totalQuestion * 100));


        String server_url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?callback=ctrlq&name=";
        String name = null;
        try{
             // Only the name is URL-encoded; email and mobile are appended as typed, and the
             // patterns limit them to letters, digits, '.', '_', '-' and '@'.
             name = URLEncoder.encode(nameInput.getText().toString().trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String mobile = mobileInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();


        // A new Volley queue is created on each submit.
        requestQueue = Volley.newRequestQueue(this);
        // The timetaken parameter carries the whole seconds left on the quiz timer, not the time
        // used: 184500 ms left sends 184.
        String url = server_url +  name + "&emailaddress=" + email + "&mobilenumber=" + mobile + "&score=" + percentage + "&timetaken=" + (timeRemaining / 1000) + "&action="+ "insertquizscore";
        // A successful reply is ignored; only a failure gives the user any feedback.
        scoreRequest = new StringRequest(Request.Method.GET,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), "There is error while connecting to the server.", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(scoreRequest);
    }


    @Override
    public void onBackPressed() {
        // Opens MainActivity with CLEAR_TOP and does not call super or finish, so this form leaves
        // the task only when that flag clears it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
