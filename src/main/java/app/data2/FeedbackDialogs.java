package app.data2;

import android.app.Activity;
import android.os.AsyncTask;

import com.fenrivik.hamronepalipatro.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

public class FeedbackDialogs {

    public static final MediaType FORM_MEDIA_TYPE
            = MediaType.a("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Posts one form field; params[0] is the target URL and params[1] the text to send.
     */
    public static class FeedbackSubmitTask extends AsyncTask<String, String, Boolean> {

        @Override
        public Boolean doInBackground(final String... params) {

            String postUrl = params[0];
            // Result is false if encoding or the network call fails, true otherwise.
            boolean status = true;

            String name = params[1];

            String postName = "";


            // formulate the request and handle the exception
            try {
                postName = "entry.1509939330=" + URLEncoder.encode(name, "UTF-8");

            } catch (UnsupportedEncodingException e) {

                // On this failure postName stays empty and an empty body is still posted.
                status = false;
            }


            try {

                OkHttpClient client = new OkHttpClient();

                MediaType mediaType = FORM_MEDIA_TYPE;
                Charset charset = Util.UTF_8;
                // fall back to UTF-8 when the media type names no charset
                if (mediaType != null) {
                    charset = mediaType.charset();
                    // Forces a charset onto the media type so the body bytes and the declared
                    // charset agree.
                    if (charset == null) {
                        charset = Util.UTF_8;
                        mediaType = MediaType.a(mediaType + "; charset=utf-8");
                    }
                }

                RequestBody reqBody = RequestBody.create(mediaType, postName.getBytes(charset));

                Request request = new Request.Builder()
                        .b(postUrl)
                        .a(reqBody)
                        .a();

                client.newCall(request).t();

            } catch (IOException e) {

                status = false;

            }

            return status;
        }

    }


    /**
     * Same as showFeedbackDialogCompact, plus the two extra builder settings x and w.
     */
    public static void showFeedbackDialog(final Activity activity) {

        c.b.b.i.a_2 builder = new c.b.b.i.a_2(activity);
        builder.x = 4.0F;
        builder.w = 50;
        builder.f = "Submit Feedback";
        builder.i = "Tell us where we can improve";
        builder.m = R.color.md_red_200;
        builder.t = new c.b.b.i.a_2.a_3() {
            @Override
            public void a(final String name) {

                String postUrl = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse";


                // The text is prefixed so these entries can be told apart in the form results.
                new FeedbackSubmitTask().execute(postUrl, "HNP: " + name);

                // The thank-you toast shows at once, before the background post has finished or
                // failed.
                d.a.a.e_2.c(activity, "Thank you for your feedback!", 1)
                        .show();
            }
        };
        new c.b.b.i(builder.a, builder).show();
    }

    public static void showFeedbackDialogCompact(final Activity activity) {

        c.b.b.i.a_2 builder = new c.b.b.i.a_2(activity);
        builder.x = 4.0F;
        builder.f = "Submit Feedback";
        builder.i = "Tell us where we can improve";
        builder.m = R.color.md_red_200;
        builder.t = new c.b.b.i.a_2.a_3() {
            @Override
            public void a(final String name) {

                String postUrl = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse";


                new FeedbackSubmitTask().execute(postUrl, "HNP: " + name);

                d.a.a.e_2.c(activity, "Thank you for your feedback!", 1)
                        .show();
            }
        };
        new c.b.b.i(builder.a, builder).show();


    }


}
