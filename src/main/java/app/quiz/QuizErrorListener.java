package app.quiz;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.fenrivik.hamronepalipatro.games.quiz.QuizActivity;

/**
 * A failed request closes the loading dialog and tells the user; the quiz stays without questions.
 */
public class QuizErrorListener implements Response.ErrorListener {

    public final QuizActivity activity;
    public final ProgressDialog dialog;

    public QuizErrorListener(QuizActivity activity, ProgressDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        dialog.dismiss();
        Toast.makeText(activity, "There is error while connecting to the server.", Toast.LENGTH_SHORT).show();
    }
}
