package com.calsalio.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calsalio.android.R;
import com.calsalio.android.co.DcpDataCO;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;

/**
 * Full-screen player for a DCP video. Extras: "SCLPOST" (the post as JSON, whose video attachment
 * url is loaded), "OBJECT" (the player event as JSON, whose data.currentTime is the position to
 * resume at) and "orientation" ("portrait" keeps portrait, otherwise landscape). Leaving the
 * player (back, or the page's fullscreenchange event) returns result 25 with
 * "scl_post_co_string" and "dcp_event_co_string", the last event carrying the play position.
 */
public class DcpVideoIntegration extends AbstractActivity {

    private WebView webView;
    private String sclPostCOString;
    private DcpEventCO dcpEventCO;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("portrait".equalsIgnoreCase(getIntent().getStringExtra("orientation"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        onCreateExtra(R.layout.activity_dcp_video_integration);
        sclPostCOString = getIntent().getStringExtra("SCLPOST");
        SclPostCO sclPostCO = AppController.gson.fromJson(sclPostCOString, SclPostCO.class);
        dcpEventCO = withData(AppController.gson.fromJson(getIntent().getStringExtra("OBJECT"), DcpEventCO.class));

        webView = findViewById(R.id.dcp_video_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.addJavascriptInterface(new JavaScriptInterface(), "webViewDcpInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Resumes where the inline player stopped.
                if (Double.valueOf(dcpEventCO.data.currentTime) > 0) {
                    view.evaluateJavascript("javascript: Play();UpdateTime(" + dcpEventCO.data.currentTime + ")", null);
                }
            }
        });
        webView.loadUrl(sclPostCO.sclVideoPostAttachmentsCO.url);
    }

    /**
     * Callers read data.currentTime from the returned event, so an event without data (as Search
     * and LearningAreaFragment send) gets position 0.
     */
    private static DcpEventCO withData(DcpEventCO event) {
        if (event == null) {
            event = new DcpEventCO();
        }
        if (event.data == null) {
            event.data = AppController.gson.fromJson("{}", DcpDataCO.class);
        }
        if (event.data.currentTime == null) {
            event.data.currentTime = "0";
        }
        return event;
    }

    private class JavaScriptInterface {
        /**
         * Player events from the page, as DcpEventCO JSON; each one updates the play position.
         */
        @JavascriptInterface
        public void callFromJS(String eventJson) {
            final DcpEventCO event = AppController.gson.fromJson(eventJson, DcpEventCO.class);
            if (event.data != null && event.data.currentTime != null) {
                dcpEventCO = withData(event);
            }
            if ("fullscreenchange".equalsIgnoreCase(event.event)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWithPosition();
                    }
                });
            }
        }
    }

    private void finishWithPosition() {
        Intent intent = new Intent();
        intent.putExtra("scl_post_co_string", sclPostCOString);
        intent.putExtra("dcp_event_co_string", AppController.gson.toJson(dcpEventCO));
        setResult(25, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithPosition();
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected String getTAG() {
        return DcpVideoIntegration.class.getSimpleName();
    }
}
