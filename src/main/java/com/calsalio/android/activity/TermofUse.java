/*
 * Shows either the terms of use or the privacy policy. The toolbar title is chosen from the type
 * extra, and a background request fetches HTML that is rendered in a web view when the response
 * arrives. Setup runs before the request because the success handler writes to the views found
 * during setup.
 */
package com.calsalio.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

/*
* Activity Page to display the term of use
* */
public class TermofUse extends AbstractActivity {

    WebView tvTerm;
    LinearLayout llRootView;
    ProgressBar pbLoadingView;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_use);
        initializeApp();
        getTermofUse();
    }

    private void getTermofUse(){
        CallApi callApi = new CallApi(API.getTermsOfUse);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    private void initializeApp() {
        tvTerm = (WebView) findViewById(R.id.tv_term);
        pbLoadingView = (ProgressBar) findViewById(R.id.pb_loading_view);
        llRootView = (LinearLayout) findViewById(R.id.ll_root_view);
        // set toolbar
        Toolbar toolbarHelps = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarHelps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // When extras are present, type decides the title: "terms" in any letter case gives Terms
        // of Use, and every other value gives Privacy Policy. When there are no extras the title
        // is Terms of Use. If extras exist, type must be set, since equalsIgnoreCase is called on
        // it.
        if(getIntent().getExtras()!=null){
            type = getIntent().getExtras().getString("type");
            if(type.equalsIgnoreCase("terms"))
                getSupportActionBar().setTitle("Terms of Use");
            else
                getSupportActionBar().setTitle("Privacy Policy");
        }else {
            getSupportActionBar().setTitle("Terms of Use");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected String getTAG() {
        return TermofUse.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        // Only the terms-of-use call is handled; other finished calls fall through unchanged.
        if(API.getTermsOfUse.method.equals(callApi.networkActivity.method)){
            Map<String, String> getTermintgFromServer = (Map<String, String>) response;
            // termsContent holds the HTML body that the web view renders.
            String content = getTermintgFromServer.get("termsContent");
            // The root and the web view become visible and the progress view is removed together,
            // switching the screen from its loading state to the content.
            llRootView.setVisibility(View.VISIBLE);
            pbLoadingView.setVisibility(View.GONE);
            tvTerm.setVisibility(View.VISIBLE);
            tvTerm.setVerticalScrollBarEnabled(true);
            tvTerm.setHorizontalScrollBarEnabled(true);
            tvTerm.getSettings().setJavaScriptEnabled(true);
            // A null base URL makes the page resolve against about:blank, so relative links or
            // images in the HTML have no server address to load from.
            tvTerm.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }
}
