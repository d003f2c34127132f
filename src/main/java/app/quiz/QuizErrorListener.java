package app.quiz;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.fenrivik.hamronepalipatro.games.quiz.QuizActivity;

/**
 * Receives the activity but keeps nothing; a failed request leaves the quiz with no questions and
 * no message.
 */
public class QuizErrorListener implements Response.ErrorListener {

    public QuizErrorListener(QuizActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // errors are ignored
    }
}
