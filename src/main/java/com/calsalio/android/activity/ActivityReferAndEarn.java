/*
 * Shows the user's referral screen. On create it requests the referral code; when that succeeds it
 * reveals the main layout, turns the code into a short dynamic link through onPostShareProcess,
 * and then requests the referral points. While the code request runs, onCreate builds up to four
 * share icons from the installed-app package list, and the fourth slot shows a dots icon that
 * opens the system share chooser. shortUrl is the state that every share path and the copy-link
 * row share, and they all do nothing while it is null.
 */
package com.calsalio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.common.ApkInfoExtractor;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.DynamicLinkHelper;
import com.calsalio.android.common.GenericListener;
import com.calsalio.android.common.ShareUtils;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityReferAndEarn extends AbstractActivity {

    /**
     * Package names of installed apps as returned by ApkInfoExtractor; each icon's click handler
     * looks up its package here by position, so the order must stay as it was when the icons were
     * built.
     */
    List<String> socialAppList;
    List<String> appFoundList;
    LinearLayout ll_social_icons;
    private LinearLayout rootView;
    LinearLayout loadingView;
    LinearLayout mainLayout;
    /**
     * Referral code taken from the getUserReferralCode response and passed to the dynamic link
     * request.
     */
    String referalCode;
    Uri shortUrl;
    /**
     * Raw referralPoints string from the points response; the same value is substituted into three
     * format strings.
     */
    String points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        socialAppList = new ArrayList<>();
        appFoundList = new ArrayList<>();
        initializeApp();
        // The code request starts before the icons are built; its response drives the rest of the
        // screen in onApiCallSuccess.
        CallApi callApi = new CallApi(API.getUserReferralCode);
        callApi.processInBackground = true;
        processCallApi(callApi);

        // Replaces the empty list assigned above with the installed package names.
        socialAppList = new ApkInfoExtractor(this).GetAllInstalledApkInfo();
        // Every package gets its own inflated view and listener, but addChildView attaches a view
        // only while the row has fewer than four children, so views for packages after index 3
        // never appear on screen.
        for (int i = 0; i < socialAppList.size(); i++) {
            ApkInfoExtractor obj_appInfo = new ApkInfoExtractor(this);
            LayoutInflater inflater = (LayoutInflater) ActivityReferAndEarn.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child_icon_layout = inflater.inflate(R.layout.single_social_icon_view, null);
            ImageView iv_social_icon_one = child_icon_layout.findViewById(R.id.iv_social_icon_one);
            LinearLayout ll_icon_layout = child_icon_layout.findViewById(R.id.ll_icon_layout);
            // Weight 1.0 on each wrapper spreads the shown icons evenly across the row.
            LinearLayout.LayoutParams param =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ll_icon_layout.setLayoutParams(param);
            iv_social_icon_one.setImageDrawable(obj_appInfo.getAppIconByPackageName(socialAppList.get(i)));
            addChildView(child_icon_layout);
            // At index 3 the view was just added as the fourth child. Swapping in the dots image
            // and re-adding it detaches and reattaches that same view, so the count stays at four
            // and the last slot shows dots instead of the app icon. With six packages, the slots
            // hold packages 0, 1 and 2 plus the dots, and packages 4 and 5 are not shown.
            if (i == 3) {
                iv_social_icon_one.setImageResource(R.drawable.ic_vertical_dot);
                addChildView(child_icon_layout);
            }

            // Copied to a final local so the anonymous listener captures this iteration's index.
            final int indexClick = i;
            ll_icon_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Nothing is shared until the referral callback has stored the short link.
                    if (shortUrl == null) {
                        return;
                    }
                    // The package checks run before the index check, so the dots slot opens the
                    // chooser only when package 3 matches none of the three names checked here;
                    // any other package is launched directly with the link.
                    if (socialAppList.get(indexClick).equalsIgnoreCase("com.whatsapp")) {
                        ShareUtils.shareWhatsapp(ActivityReferAndEarn.this, String.valueOf(shortUrl));
                    } else if (socialAppList.get(indexClick).equalsIgnoreCase("com.facebook.katana")) {
                        ShareUtils.shareFacebook(ActivityReferAndEarn.this, String.valueOf(shortUrl));
                    } else if (socialAppList.get(indexClick).equalsIgnoreCase("com.facebook.orca")) {
                        ShareUtils.shareOnFacebookMessenger(ActivityReferAndEarn.this, String.valueOf(shortUrl));
                    } else if (indexClick == 3) {
                        openShareDialog(String.valueOf(shortUrl));
                    } else {
                        AppUtilities.launchApp(ActivityReferAndEarn.this, socialAppList.get(indexClick), String.valueOf(shortUrl));
                    }
                }
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Binds the views used later and makes the copy-link row send its clicks to this activity's
     * click handler.
     */
    private void initializeApp() {
        rootView = findViewById(R.id.root_view);
        ll_social_icons = findViewById(R.id.ll_social_icons);
        loadingView = findViewById(R.id.loading_view);
        mainLayout = findViewById(R.id.main_layout);
        RelativeLayout ll_copy_link = findViewById(R.id.ll_copy_link);
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Refer & Earn");
        ll_copy_link.setOnClickListener(this);
    }

    /**
     * Hands the link to the system share sheet as plain text, so the platform chooses the
     * receiving app or asks the user.
     */
    public void openShareDialog(String link) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Deep Link");
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(sendIntent);
    }


    /**
     * Removes the view from any current parent first, because ViewGroup.addView throws for a child
     * that already has a parent. It then adds the view only while the row holds fewer than four
     * children, and a view refused here stays detached.
     */
    public void addChildView(View child_icon_layout) {
        if (child_icon_layout.getParent() != null) {
            ((ViewGroup) child_icon_layout.getParent()).removeView(child_icon_layout);
        }
        if (ll_social_icons.getChildCount() < 4) {
            ll_social_icons.addView(child_icon_layout);
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_copy_link:
                // Copying is skipped without any message while no short link exists yet.
                if (shortUrl != null) {
                    AppUtilities.setClipboard(this, String.valueOf(shortUrl));
                    AppUtilities.showUserMessage(rootView, "Link copied", 0);
                }
                break;
        }
    }

    @Override
    protected String getTAG() {
        return ActivityReferAndEarn.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseCO, CallApi callApi) {
        // Both checks are plain ifs keyed on the method of the finished call, so this one callback
        // serves both the code request and the points request.
        if (API.getReferralPoints.method.equals(callApi.networkActivity.method)) {
            // The response map's referralPoints value is cast to String and fills the friend text,
            // the list text and the user's own text.
            points = (String) ((Map) responseCO).get("referralPoints");
            TextView points_friend = findViewById(R.id.friend_points);
            TextView points_friend_list = findViewById(R.id.friend_points_in_list);
            TextView your_points = findViewById(R.id.self_points);
            points_friend.setText(getString(R.string.refer_points_text_friend, points));
            points_friend_list.setText(getString(R.string.refer_text, points));
            your_points.setText(getString(R.string.refer_points_text_user, points));
        }

        if (API.getUserReferralCode.method.equals(callApi.networkActivity.method)) {
            referalCode = (String) ((Map) responseCO).get("referralCode");
            // The main layout appears as soon as the code arrives, before the short link exists,
            // so the icons are visible but do nothing until the link callback fires.
            loadingView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            onPostShareProcess(referalCode, new GenericListener() {
                @Override
                public void onCompletion(Object responseCO) {
                    // shortUrl is only assigned here. Until this callback runs, the share and
                    // copy actions do nothing.
                    shortUrl = (Uri) responseCO;
                }
            });

            // Points are requested only after the code succeeds, so a failed code request also
            // leaves the point texts unset.
            CallApi callApi1 = new CallApi(API.getReferralPoints);
            callApi1.processInBackground = true;
            // referBy carries the stored userCurrentProfileType preference.
            callApi1.addReqParams("referBy", AppUtilities.readFromPref("userCurrentProfileType"));
            processCallApi(callApi1);
        }
    }

    @Override
    public void onApiCallError(CallApi prevCallApi, String errorMessage) {
        // A failed code request still removes the loading view so the screen can be used, but no
        // link or points request follows and shortUrl stays null.
        if (API.getUserReferralCode.method.equals(prevCallApi.networkActivity.method)) {
            loadingView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /*Function to get dynamic link of share*/
    private void onPostShareProcess(String referralCode, GenericListener genericListener) {
        // Asks AppUtilities to build a dynamic link for the code with the singUp argument. The
        // helper supplies this activity and the listener that receives the result. Link errors are
        // ignored, which leaves shortUrl null.
        AppUtilities.processDynamicLink(referralCode, "singUp",
                new DynamicLinkHelper() {
                    @Override
                    public AbstractActivity getActivity() {
                        return ActivityReferAndEarn.this;
                    }

                    @Override
                    public GenericListener getGenericListener() {
                        return genericListener;
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
    }

    /**
     * Builds the same plain-text send intent as openShareDialog.
     */
    private void shareDeepLink(String deepLink) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Deep Link");
        sendIntent.putExtra(Intent.EXTRA_TEXT, deepLink);
        startActivity(sendIntent);
    }
}
