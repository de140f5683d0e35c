/*
 * Takes links that open the app as VIEW intents and sends each one to another screen. The
 * launching intent arrives through onCreate, and later links for the same instance arrive through
 * onNewIntent. handleIntent reads the link's query parameters, the stored login flag and the tutor
 * role from UserCO, and picks a key. getUserIntent turns that key into an Intent for a concrete
 * activity, and finishActivity starts it and closes this one. A link with no query string is
 * treated as a post whose slug is its last path segment. An http or https link with a query but no
 * typeIntent opens in WebViewActivity.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.calsalio.android.R;
import com.calsalio.android.activity.login_module.OnBoardingScreen;
import com.calsalio.android.activity.login_module.UserRegistration;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;

public class WebAppLink extends AbstractActivity {
    WebView webviewContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Routing runs before the logging below, so when it calls finish() the rest of onCreate
        // still runs.
        handleIntent(getIntent());
        Intent intent = getIntent();
        Log.e("fsafasfsaf",String.valueOf(intent.getAction()));
        Log.e("link",String.valueOf(intent.getData()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links delivered to an instance that already exists arrive here instead of onCreate, so
        // they need the same routing.
        handleIntent(intent);
    }

    // Routes an incoming app link to the matching screen based on its query parameters
    private void handleIntent(Intent intent) {
        String appLinkAction = intent.getAction();
        Uri appLinkData = intent.getData();
        Intent userIntent = null;
        // Only VIEW intents that carry a URI are routed; with any other action or no data, this
        // screen stays open and nothing else happens.
        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {
            if(appLinkData.getQueryParameterNames().size()>0) {
                // param is passed on unchanged as the slug or comment id for the chosen screen,
                // and is null when the link lacks it.
                String param = appLinkData.getQueryParameter("param");
                String typeIntent = appLinkData.getQueryParameter("typeIntent");
                // typeIntent is compared ignoring case, so "SinglePost" and "singlepost" both open
                // the post screen.
                if(AppValidate.isNotEmpty(typeIntent)) {
                    // A logged-out user always goes to registration, whatever typeIntent asks for,
                    // and param is dropped.
                    if (getUserLogin()) {
                        // The tutor and non-tutor branches differ only in their fallback: an
                        // unknown typeIntent opens the tutor home for tutors and Home for everyone
                        // else.
                        if (UserCO.getUserIsTutor()) {
                            if(typeIntent.equalsIgnoreCase("singlePost")){
                                userIntent = getUserIntent("singlePost");
                                userIntent.putExtra("slug",param);
                                finishActivity(userIntent);
                            }else if(typeIntent.equalsIgnoreCase("comment")){
                                userIntent = getUserIntent("comment");
                                userIntent.putExtra("commentId",param);
                                finishActivity(userIntent);
                            }else if(typeIntent.equalsIgnoreCase("privacyPolicy")){
                                userIntent = getUserIntent("privacyPolicy");
                                // The policy screen gets the fixed extra type=policy; param is not
                                // used here.
                                userIntent.putExtra("type","policy");
                                finishActivity(userIntent);
                            }else{
                                userIntent = getUserIntent("tutor");
                                finishActivity(userIntent);
                            }
                        } else {
                            if(typeIntent.equalsIgnoreCase("singlePost")){
                                userIntent =getUserIntent("singlePost");
                                userIntent.putExtra("slug",param);
                                finishActivity(userIntent);
                            } else if(typeIntent.equalsIgnoreCase("comment")){
                                userIntent = getUserIntent("comment");
                                userIntent.putExtra("commentId",param);
                                finishActivity(userIntent);
                            }else if(typeIntent.equalsIgnoreCase("privacyPolicy")){
                                userIntent = getUserIntent("privacyPolicy");
                                userIntent.putExtra("type","policy");
                                finishActivity(userIntent);
                            }else{
                                userIntent = getUserIntent("home");
                                finishActivity(userIntent);
                            }
                        }
                    } else {
                        userIntent = getUserIntent("singUp");
                        finishActivity(userIntent);
                    }
                } else if (isWebScheme(appLinkData)) {
                    Intent intent1 = new Intent(this,WebViewActivity.class);
                    intent1.putExtra("link",appLinkData.toString());
                    startActivity(intent1);
                }
            } else {
                // For a link ending in /post/my-topic with no query, the slug becomes "my-topic";
                // a URI with no path segments gives a null slug.
                String lastSegment = appLinkData.getLastPathSegment();
                userIntent = getUserIntent("singlePost");
                userIntent.putExtra("slug",lastSegment);
                finishActivity(userIntent);
            }
        }
    }

    /**
     * A null scheme yields false, because equalsIgnoreCase(null) returns false.
     */
    private static boolean isWebScheme(Uri uri) {
        String scheme = uri.getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Finishing right after starting the target keeps this routing screen off the back stack, so
     * Back from the target does not return here.
     */
    public void finishActivity(Intent Intent){
        startActivity(Intent);
        finish();
    }

    /**
     * Keys are matched ignoring case, and key must not be null. Any key not listed falls back to
     * the tutor home or Home, depending on UserCO's tutor flag.
     */
    public Intent getUserIntent(String key){
        Intent finalIntent = null;
        if (key.equalsIgnoreCase("singlePost")) {
            finalIntent = new Intent(this, SinglePost.class);
        } else if (key.equalsIgnoreCase("tutor")) {
            finalIntent = new Intent(this, TutorOpportunitiesHome.class);
        } else if (key.equalsIgnoreCase("home")) {
            finalIntent = new Intent(this, Home.class);
        } else if (key.equalsIgnoreCase("singUp")) {
            finalIntent = new Intent(this, UserRegistration.class);
        } else if (key.equalsIgnoreCase("onboarding")) {
            finalIntent = new Intent(this, OnBoardingScreen.class);
        } else if(key.equalsIgnoreCase("comment")) {
            finalIntent = new Intent(this, SclPostComment.class);
        } else if(key.equalsIgnoreCase("privacyPolicy")) {
            finalIntent = new Intent(this, TermofUse.class);
        }else {
            if(UserCO.getUserIsTutor()){
                finalIntent = new Intent(this, TutorOpportunitiesHome.class);
            }else {
                finalIntent = new Intent(this, Home.class);
            }
        }
        return finalIntent;
    }


    /**
     * The flag defaults to false when nothing was ever stored, so a first-run user counts as
     * logged out.
     */
    public Boolean getUserLogin(){
        return AppUtilities.readBooleanFromPref("IS_USER_LOGGED_IN",false);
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
