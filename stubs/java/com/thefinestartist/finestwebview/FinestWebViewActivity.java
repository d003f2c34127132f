// Replacement for the FinestWebView library's page screen (not served by the registries here): a
// title bar in the colours the Builder was given above a WebView that loads the URL.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FinestWebViewActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "titleDefault";
    public static final String EXTRA_UPDATE_TITLE = "updateTitleFromHtml";
    public static final String EXTRA_TOOLBAR_COLOR = "toolbarColorRes";
    public static final String EXTRA_TITLE_COLOR = "titleColorRes";
    public static final String EXTRA_JAVASCRIPT = "webViewJavaScriptEnabled";

    public TextView titleView;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        titleView = new TextView(this);
        titleView.setPadding(32, 32, 32, 32);
        titleView.setTextSize(18);
        titleView.setText(extras.getString(EXTRA_TITLE, ""));
        if (extras.containsKey(EXTRA_TOOLBAR_COLOR)) {
            titleView.setBackgroundColor(getResources().getColor(extras.getInt(EXTRA_TOOLBAR_COLOR)));
        }
        if (extras.containsKey(EXTRA_TITLE_COLOR)) {
            titleView.setTextColor(getResources().getColor(extras.getInt(EXTRA_TITLE_COLOR)));
        }

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(extras.getBoolean(EXTRA_JAVASCRIPT, true));
        webView.setWebViewClient(new WebViewClient());
        if (extras.getBoolean(EXTRA_UPDATE_TITLE, true)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    titleView.setText(title);
                }
            });
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        webView.loadUrl(extras.getString(EXTRA_URL, ""));
    }

    /**
     * Back is not overridden, so it closes the page even after links were followed, whereas
     * FinestWebView's own screen first steps back through the page history.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(getIntent().getIntExtra("closeEnter", 0), getIntent().getIntExtra("closeExit", 0));
    }
}
