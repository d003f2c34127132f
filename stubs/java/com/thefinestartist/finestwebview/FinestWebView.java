// Replacement for the FinestWebView library (not served by the registries here): its Builder keeps
// the look set by the callers and show(url) opens the page in FinestWebViewActivity.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    private FinestWebView() {
    }

    /**
     * toolbarScrollFlags, statusBarColorRes, urlColorRes, showSwipeRefreshLayout, menuColorRes,
     * iconDefaultColorRes and progressBarColorRes style parts the plain page does not have: they
     * are accepted and change nothing.
     */
    public static class Builder {

        private final Context context;
        private final Intent intent;
        private int enterAnim;
        private int exitAnim;

        public Builder(Context context) {
            this.context = context;
            this.intent = new Intent(context, FinestWebViewActivity.class);
        }

        public Builder toolbarScrollFlags(int flags) {
            return this;
        }

        public Builder updateTitleFromHtml(boolean update) {
            intent.putExtra(FinestWebViewActivity.EXTRA_UPDATE_TITLE, update);
            return this;
        }

        public Builder titleDefault(String title) {
            intent.putExtra(FinestWebViewActivity.EXTRA_TITLE, title);
            return this;
        }

        public Builder statusBarColorRes(int color) {
            return this;
        }

        public Builder toolbarColorRes(int color) {
            intent.putExtra(FinestWebViewActivity.EXTRA_TOOLBAR_COLOR, color);
            return this;
        }

        public Builder titleColorRes(int color) {
            intent.putExtra(FinestWebViewActivity.EXTRA_TITLE_COLOR, color);
            return this;
        }

        public Builder urlColorRes(int color) {
            return this;
        }

        public Builder showSwipeRefreshLayout(boolean show) {
            return this;
        }

        public Builder menuColorRes(int color) {
            return this;
        }

        public Builder iconDefaultColorRes(int color) {
            return this;
        }

        public Builder progressBarColorRes(int color) {
            return this;
        }

        /** The open pair is played when the page opens; the close pair is kept with the page. */
        public Builder setCustomAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
            enterAnim = openEnter;
            exitAnim = openExit;
            intent.putExtra("closeEnter", closeEnter);
            intent.putExtra("closeExit", closeExit);
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            intent.putExtra(FinestWebViewActivity.EXTRA_JAVASCRIPT, enabled);
            return this;
        }

        /** Opens the page; from a context that is no activity it starts a new task. */
        public void show(String url) {
            intent.putExtra(FinestWebViewActivity.EXTRA_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (context instanceof Activity && (enterAnim != 0 || exitAnim != 0)) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }
}
