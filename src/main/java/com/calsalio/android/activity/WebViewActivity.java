/*
 * Shows the page named by the "link" extra in a WebView that has JavaScript, DOM storage and file
 * access switched on.
 */
package com.calsalio.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;

public class WebViewActivity extends AbstractActivity {
    WebView webviewContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webviewContent = (WebView) findViewById(R.id.webview_content);
        // When the intent has no extras, nothing is loaded and the view stays blank.
        if (getIntent().getExtras() != null) {
            loadWebViewContent(getIntent().getExtras().getString("link"));
            Log.e("fffff","Ffff");
        }
    }

    /**
     * The string is loaded as a URL through loadUrl, not rendered as markup. The settings are
     * applied before loadUrl so the first load already uses them. Wide viewport together with
     * overview mode fits the page width to the screen.
     */
    public void loadWebViewContent(String htmlContent){
        webviewContent.getSettings().setAllowFileAccess(true);
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setDomStorageEnabled(true);
        webviewContent.getSettings().setLoadWithOverviewMode(true);
        webviewContent.getSettings().setUseWideViewPort(true);
        webviewContent.setWebChromeClient(new WebChromeClient());
        webviewContent.loadUrl(htmlContent);
    }
    @Override
    protected void onApiCallSuccess(Object response, CallApi api) {

    }

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    protected void onViewClick(View v) {

    }
}
