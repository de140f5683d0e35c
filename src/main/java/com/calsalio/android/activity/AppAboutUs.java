/*
 * Shows the About Us screen. onCreate sets up the toolbar and four clickable links and starts the
 * aboutUs request. The HTML in the response is rendered into a TextView, with images loaded
 * through PicassoImageGetter. Each link opens a fixed web address through an ACTION_VIEW intent.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.PicassoImageGetter;
import com.calsalio.android.constants.API;

import java.util.Map;

public class AppAboutUs extends AbstractActivity {

    TextView app_about_us_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_about_us);
        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView visitWebsite = (TextView)findViewById(R.id.visit_website);
        app_about_us_text = (TextView)findViewById(R.id.app_about_us_text);
        ImageView appLogo = (ImageView)findViewById(R.id.app_logo);
        ImageView iv_facebook = (ImageView)findViewById(R.id.iv_facebook);
        ImageView iv_instagram = (ImageView)findViewById(R.id.iv_instagram);
        ImageView iv_youtube = (ImageView)findViewById(R.id.iv_youtube);
        // Every link sends its click to this activity's click handler, which tells the links apart
        // by view id.
        visitWebsite.setOnClickListener(this);
        iv_facebook.setOnClickListener(this);
        iv_instagram.setOnClickListener(this);
        iv_youtube.setOnClickListener(this);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("About Us");
        CallApi callApi = new CallApi(API.aboutUs);
        processCallApi(callApi);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onViewClick(View v) {
        // Each case builds a view intent for a fixed address and leaves the choice of handling app
        // to the platform.
        switch (v.getId()){
            case R.id.visit_website:
                Intent intent_visit_website = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.studyhub.example"));
                startActivity(intent_visit_website);
                break;
            case R.id.iv_facebook:
                Intent intent_facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/studyhubpage"));
                startActivity(intent_facebook);
                break;
            case R.id.iv_instagram:
                Intent intent_instagram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/studyhubpage"));
                startActivity(intent_instagram);
                break;
            case R.id.iv_youtube:
                Intent intent_youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/c/studyhubpage"));
                startActivity(intent_youtube);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return AppAboutUs.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseCO, CallApi callApi) {
        if (API.aboutUs.method.equals(callApi.networkActivity.method)) {
            String html_string = (String) ((Map) responseCO).get("aboutUs");

            // Rewrites image tags to img, the tag Html.fromHtml passes to the image getter, before
            // the text is unescaped.
            html_string = html_string.replace("<image","<img");
            html_string = AppUtilities.unEscapeText(html_string);
            // Html.fromHtml asks this getter for a drawable for each img source it finds.
            PicassoImageGetter imageGetter = new PicassoImageGetter(app_about_us_text);
            Spannable html ;
            // The overload with flags exists from API 24 (N); older devices use the two-argument
            // form with the same image getter and no tag handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Html.fromHtml is declared to return Spanned, so the cast relies on the returned
                // object also being Spannable.
                html =  (Spannable) Html.fromHtml(html_string, Html.FROM_HTML_MODE_LEGACY,imageGetter,null);
            } else {
                html = (Spannable) Html.fromHtml(html_string,imageGetter,null);
            }
            app_about_us_text.setText(html);
        }
    }
}
