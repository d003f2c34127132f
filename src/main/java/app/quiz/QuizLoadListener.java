/*
 * Volley success callback for the quiz request. It reads the "questions" array and appends one
 * QuizQuestion per entry to activity.questions. Then it starts the activity's timer, shuffles the
 * list and shows the question at currentIndex. The loading dialog is dismissed on both the success
 * and the JSON-error path.
 */
package app.quiz;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;

import com.fenrivik.hamronepalipatro.games.quiz.QuizActivity;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizLoadListener implements Response.Listener {

    public final QuizActivity activity;
    public final ProgressDialog dialog;

    public QuizLoadListener(QuizActivity activity, ProgressDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;

        //store data into each question, using JSON objects
        try {
            Log.d("Quiz JSON Response", jsonObject.toString());
            // A missing key anywhere throws JSONException. The catch only logs and dismisses, so
            // the timer start and the question display below still run.
            JSONArray qArray = jsonObject.getJSONArray("questions");
            dialog.dismiss();

            for (int i = 0; i < qArray.length(); i++) {
                JSONObject questionJson = qArray.getJSONObject(i);

                String question = questionJson.getString("question");
                String answer1 = questionJson.getString("answer1");
                String answer2 = questionJson.getString("answer2");
                String answer3 = questionJson.getString("answer3");
                String answer4 = questionJson.getString("answer4");
                // The "correct" value is stored as given; nothing here checks it against the four
                // answers.
                String correctAnswer = questionJson.getString("correct");

                QuizQuestion item = new QuizQuestion(question, answer1, answer2, answer3, answer4, correctAnswer);
                //store that 'item' into 'questions'
                activity.questions.add(item);


            }

        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
        }

        //start the timer once questions are loaded
        activity.mCountDownTimer.start();
        //randomize order of questions
        Collections.shuffle(activity.questions);
        // The shuffle comes before showing, so the first question shown is random.
        activity.showQuestion(activity.currentIndex);
        dialog.dismiss();
    }
}
