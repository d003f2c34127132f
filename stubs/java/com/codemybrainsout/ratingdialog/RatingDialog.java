// Replacement for the RatingDialog library (com.codemybrainsout.ratingdialog, not served by the
// registries here), with the members FeedbackDialogs calls: a star rating; at or above the
// threshold it opens the app's store page, below it a feedback form whose text goes to the
// form listener. With a session count it shows only on every session-th call of show().
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends Dialog {

    private final Builder builder;

    RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        final TextView title = new TextView(context);
        title.setText("How was your experience with us?");
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(builder.ratingBarColor)));
        final LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setVisibility(View.GONE);
        TextView formTitle = new TextView(context);
        formTitle.setText(builder.formTitle);
        final EditText feedback = new EditText(context);
        feedback.setHint(builder.formHint);
        Button submit = new Button(context);
        submit.setText("Submit");
        form.addView(formTitle);
        form.addView(feedback);
        form.addView(submit);
        layout.addView(title);
        layout.addView(ratingBar);
        layout.addView(form);
        setContentView(layout);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (rating >= RatingDialog.this.builder.threshold) {
                    Context c = getContext();
                    c.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + c.getPackageName())));
                    dismiss();
                } else {
                    title.setVisibility(View.GONE);
                    ratingBar.setVisibility(View.GONE);
                    form.setVisibility(View.VISIBLE);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = feedback.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                if (RatingDialog.this.builder.formListener != null) {
                    RatingDialog.this.builder.formListener.onFormSubmitted(text);
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        if (builder.session > 1) {
            SharedPreferences prefs = getContext().getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
            int count = prefs.getInt("session_count", 0) + 1;
            prefs.edit().putInt("session_count", count % builder.session).apply();
            if (count < builder.session) {
                return;
            }
        }
        super.show();
    }

    public static class Builder {

        private final Context context;
        private float threshold = 1;
        private int session = 1;
        private String formTitle = "Submit Feedback";
        private String formHint = "";
        private int ratingBarColor = android.R.color.holo_orange_light;
        private RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder ratingBarColor(int ratingBarColor) {
            this.ratingBarColor = ratingBarColor;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            this.formListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }
    }
}
