/*
 * Builds the embed page address by formatting a string resource with the video_id extra and loads
 * it into a WebView that allows JavaScript, DOM storage and playback without a tap. The WebView
 * follows the activity: it pauses and resumes with it and is destroyed when the activity is.
 */
package com.calsalio.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;

/**
 * Plays one YouTube video full screen, given its id in the "video_id" extra (the id that
 * YoutubeFragment and VideoListAdapter show as a thumbnail). The video plays in the embed player
 * page inside a WebView.
 */
public class YoutubePlayerActivity extends AbstractActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateExtra(R.layout.activity_youtube_player);
        webView = findViewById(R.id.youtube_player_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps any navigation inside this WebView instead of passing
        // links to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.scr_youtube_player_embed_url, getIntent().getStringExtra("video_id")));
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super, as a best-effort pause of page work while the
        // activity is hidden.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumed after super, mirroring onPause.
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy; the WebView must not be used after this point.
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
        return YoutubePlayerActivity.class.getSimpleName();
    }
}
