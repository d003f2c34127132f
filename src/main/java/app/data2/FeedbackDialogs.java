/*
 * Shows a rating dialog and posts the written feedback as a URL-encoded form on a background
 * thread. Both show methods build the same dialog: threshold 4, a red rating bar, and a form title
 * and hint. Each attaches a form listener that prefixes the text with "HNP: ", starts a
 * FeedbackSubmitTask with the post URL and that text, and shows a success toast at once without
 * waiting for the post. The task's parameters must arrive in that order: URL first, feedback
 * second.
 */
package app.data2;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrivik.hamronepalipatro.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.codemybrainsout.ratingdialog.RatingDialog;
import es.dmoral.toasty.Toasty;

public class FeedbackDialogs {

    /**
     * The content type for the form body; its charset matches the UTF-8 encoding applied to the
     * field value.
     */
    public static final MediaType FORM_MEDIA_TYPE
            = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Runs the HTTP post off the main thread. Its Boolean result is true only when both encoding
     * and sending finished without an exception, and no onPostExecute here reads it.
     */
    public static class FeedbackSubmitTask extends AsyncTask<String, String, Boolean> {

        @Override
        public Boolean doInBackground(final String... params) {

            // Both params[0] and params[1] must be present; with fewer than two values this fails
            // with ArrayIndexOutOfBoundsException before any request is made.
            String postUrl = params[0];
            boolean status = true;

            String feedback = params[1];

            String postBody = "";


            // formulate the request and handle the exception
            try {
                // URLEncoder escapes reserved characters and turns spaces into +, so "a&b c" is
                // sent as "a%26b+c".
                postBody = "entry.1509939330=" + URLEncoder.encode(feedback, "UTF-8");

            } catch (UnsupportedEncodingException e) {

                // On this failure postBody stays empty and an empty body is still posted.
                status = false;
            }


            try {

                OkHttpClient client = new OkHttpClient();

                RequestBody reqBody = RequestBody.create(FORM_MEDIA_TYPE, postBody);

                Request request = new Request.Builder()
                        .url(postUrl)
                        .post(reqBody)
                        .build();

                // execute() blocks until the response arrives, and close() releases the
                // connection. The response code is never read, so status stays true for any HTTP
                // reply.
                client.newCall(request).execute().close();

            } catch (IOException e) {

                // Reached on a connection or I/O failure during the call.
                status = false;

            }

            return status;
        }

    }


    /**
     * Same as showFeedbackDialogCompact, plus the session setting.
     */
    public static void showFeedbackDialog(final Activity activity) {

        RatingDialog.Builder builder = new RatingDialog.Builder(activity);
        builder.threshold(4.0F);
        builder.session(50);
        builder.formTitle("Submit Feedback");
        builder.formHint("Tell us where we can improve");
        builder.ratingBarColor(R.color.md_red_200);
        RatingDialog.Builder.RatingDialogFormListener formListener = new RatingDialog.Builder.RatingDialogFormListener() {
            @Override
            public void onFormSubmitted(final String feedback) {

                String postUrl = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse";


                // execute() returns immediately; the post then runs on the AsyncTask executor.
                new FeedbackSubmitTask().execute(postUrl, "HNP: " + feedback);

                // The toast appears whatever the outcome of the post, because the task result is
                // never awaited.
                Toasty.success(activity, "Thank you for your feedback!", Toast.LENGTH_LONG)
                        .show();
            }
        };
        builder.onRatingBarFormSumbit(formListener).build().show();
    }

    public static void showFeedbackDialogCompact(final Activity activity) {

        RatingDialog.Builder builder = new RatingDialog.Builder(activity);
        builder.threshold(4.0F);
        builder.formTitle("Submit Feedback");
        builder.formHint("Tell us where we can improve");
        builder.ratingBarColor(R.color.md_red_200);
        RatingDialog.Builder.RatingDialogFormListener formListener = new RatingDialog.Builder.RatingDialogFormListener() {
            @Override
            public void onFormSubmitted(final String feedback) {

                String postUrl = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse";


                new FeedbackSubmitTask().execute(postUrl, "HNP: " + feedback);

                Toasty.success(activity, "Thank you for your feedback!", Toast.LENGTH_LONG)
                        .show();
            }
        };
        // The form listener must be set before build() so that the built dialog carries it.
        builder.onRatingBarFormSumbit(formListener).build().show();


    }


}
