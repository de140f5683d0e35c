/*
 * Builds the refer-and-earn screen. It fetches the user's referral code, turns it into a shareable
 * dynamic link kept in the "share_app_url" preference, then loads the referral points shown in the
 * texts. Icons of up to four installed apps act as share buttons. Every share or copy action reads
 * the link from that preference and asks the user to wait while it is still empty. The loading
 * view gives way to the main layout once the link step finishes or the referral-code call fails.
 */
package com.calsalio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.DynamicLinkHelper;
import com.calsalio.android.common.GenericListener;
import com.calsalio.android.common.ShareUtils;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReferAndEarn extends AbstractActivity {
   String referalCode;
   String points;
   private LinearLayout rootView;
   /**
    * Package names of installed apps, used both to fetch each icon and to choose the share route
    * when that icon is tapped.
    */
   List<String> socialAppList;
   List<String> appFoundList;
   LinearLayout ll_social_icons;
   LinearLayout loadingView;
   LinearLayout mainLayout;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_refer_and_earn);
      socialAppList = new ArrayList<>();
      appFoundList = new ArrayList<>();

      initializeApp();
      // Replaces the empty list made above with the package names found on the device.
      socialAppList = new ApkInfoExtractor(this).GetAllInstalledApkInfo();

      for (int i = 0; i < socialAppList.size(); i++) {
         ApkInfoExtractor apkInfoExtractor = new ApkInfoExtractor(ReferAndEarn.this);
         LayoutInflater SocilaIconLayoutInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         final View socailIconChildLayout = SocilaIconLayoutInflator.inflate(R.layout.single_social_icon_view, null);
         ImageView iv_social_icon_one = (ImageView) socailIconChildLayout.findViewById(R.id.iv_social_icon_one);
         LinearLayout ll_icon_layout = (LinearLayout) socailIconChildLayout.findViewById(R.id.ll_icon_layout);
         LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
         ll_icon_layout.setLayoutParams(lp);
         Drawable appIconByPackageName = apkInfoExtractor.getAppIconByPackageName(socialAppList.get(i));
         iv_social_icon_one.setImageDrawable(appIconByPackageName);
         // addChildView caps the row at four children, so icons for the fifth app onward are built
         // and given listeners but never shown.
         addChildView(socailIconChildLayout);
         // The fourth icon becomes a more-options dot. Calling addChildView again detaches it and
         // re-adds it in the same last slot, so the row stays at four.
         if (i == 3) {
            iv_social_icon_one.setImageResource(R.drawable.ic_vertical_dot);
            addChildView(socailIconChildLayout);
         }

         // Copied into a final local so the click listener captures this icon's position.
         final int indexClick = i;
         ll_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The package checks come before the indexClick 3 check. So the dot icon opens the
               // system share sheet only when its app is not WhatsApp, Facebook or Messenger, and
               // any other app is launched with the link.
               if (AppValidate.isEmpty(AppUtilities.readFromPref("share_app_url"))) {
                  AppUtilities.showUserMessage(rootView,"Please wait. Preparing the link to share.",  0);
               }
               else if(socialAppList.get(indexClick).equalsIgnoreCase("com.whatsapp")){
                  ShareUtils.shareWhatsapp(ReferAndEarn.this, AppUtilities.readFromPref("share_app_url"));
               }else if(socialAppList.get(indexClick).equalsIgnoreCase("com.facebook.katana")){
                  ShareUtils.shareFacebook(ReferAndEarn.this,AppUtilities.readFromPref("share_app_url"));
               } else if(socialAppList.get(indexClick).equalsIgnoreCase("com.facebook.orca")){
                  ShareUtils.shareOnFacebookMessenger(ReferAndEarn.this, AppUtilities.readFromPref("share_app_url"));
                }else if(indexClick==3){
                   openShareDialog(AppUtilities.readFromPref("share_app_url"));
               }
               else {
                  AppUtilities.launchApp(ReferAndEarn.this, socialAppList.get(indexClick), AppUtilities.readFromPref("share_app_url"));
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
   private void initializeApp() {
      rootView = (LinearLayout) findViewById(R.id.root_view);
      ll_social_icons = (LinearLayout) findViewById(R.id.ll_social_icons);
      loadingView = (LinearLayout) findViewById(R.id.loading_view);
      mainLayout = (LinearLayout) findViewById(R.id.main_layout);
      RelativeLayout ll_copy_link = (RelativeLayout) findViewById(R.id.ll_copy_link);
      Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setTitle("Refer & Earn");
      ll_copy_link.setOnClickListener(this);
      processCallApi(new CallApi(API.getUserReferralCode));
   }
   /**
    * Sends the link as plain text through an ACTION_SEND intent with a fixed subject, leaving the
    * target to the system.
    */
   public void openShareDialog(String link) {
      Intent sharingIntent = new Intent(Intent.ACTION_SEND);
      sharingIntent.setType("text/plain");
      String shareSub = "Deep Link";
      sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
      sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
      startActivity(sharingIntent);
   }

   /**
    * Detaching first lets the same view be added again without ViewGroup rejecting a child that
    * already has a parent. Views offered once four are present are dropped without notice.
    */
   public void addChildView(View socialIcon) {
      if (socialIcon.getParent() != null) {
         ((ViewGroup) socialIcon.getParent()).removeView(socialIcon);
      }
      if (ll_social_icons.getChildCount() < 4) {
         ll_social_icons.addView(socialIcon);
      }
   }

   @Override
   protected void onViewClick(View v) {
      switch (v.getId()) {
         case R.id.ll_copy_link:
            // The link is written only after the dynamic link is built, so an empty preference
            // means it is not ready yet.
            if (AppValidate.isEmpty(AppUtilities.readFromPref("share_app_url"))) {
               AppUtilities.showUserMessage(rootView, "Please wait. Preparing the link to share.", 0);
            } else {
               AppUtilities.setClipboard(this, AppUtilities.readFromPref("share_app_url"));
               AppUtilities.showUserMessage(rootView, "Link copied", 0);
            }
            break;
      }
   }

   @Override
   protected String getTAG() {
      return ReferAndEarn.class.getSimpleName();
   }

   @Override
   protected void onApiCallSuccess(Object response, CallApi callApi) {
      // The same points value fills all three texts through their format strings.
      if (API.getReferralPoints.method.equals(callApi.networkActivity.method)) {
         Map<String, String> responseMap = (Map) response;
         points = responseMap.get("referralPoints");
         TextView friend_points = (TextView) findViewById(R.id.friend_points);
         TextView friend_points_in_list = (TextView) findViewById(R.id.friend_points_in_list);
         TextView self_points = (TextView) findViewById(R.id.self_points);
         friend_points_in_list.setText(getString(R.string.refer_text, points));
         friend_points.setText(getString(R.string.refer_points_text_friend, points));
         self_points.setText(getString(R.string.refer_points_text_user, points));
      }
      if (API.getUserReferralCode.method.equals(callApi.networkActivity.method)) {
         Map<String, String> responseMap = (Map) response;
         referalCode = responseMap.get("referralCode");
         // Turns the code into a dynamic link. The callback hides the loading view, shows the main
         // layout and handles the resulting Uri.
         onPostShareProcess(referalCode, new GenericListener() {
            @Override
            public void onCompletion(Object result) {
               loadingView.setVisibility(View.GONE);
               mainLayout.setVisibility(View.VISIBLE);
               Uri link = (Uri) result;
               // A new link overwrites the stored one. Without a new link the screen keeps any
               // previously stored URL and closes only when there is none.
               if (link != null) {
                  AppUtilities.writeToPref("share_app_url", String.valueOf(link));
               } else if (AppValidate.isEmpty(AppUtilities.readFromPref("share_app_url"))) {
                  finish();
               }
            }
         });
         // Referral points are requested only after the code arrives, in the background, with
         // referBy set to the current profile type.
         CallApi referalpoints = new CallApi(API.getReferralPoints);
         referalpoints.processInBackground =true;
         referalpoints.addReqParams("referBy", AppUtilities.readFromPref("userCurrentProfileType"));
         processCallApi(referalpoints);

      }
   }

   @Override
   public void onApiCallError(CallApi callApi, String messgae) {
      // Only a failed referral-code call reveals the main layout here, so the screen does not stay
      // on the loading view. The stored link is left as it was.
      if(API.getUserReferralCode.method.equals(callApi.networkActivity.method)) {
         loadingView.setVisibility(View.GONE);
         mainLayout.setVisibility(View.VISIBLE);
      }
   }

   private void shareDeepLink(String deepLink) {
      Intent sharingIntent = new Intent(Intent.ACTION_SEND);
      sharingIntent.setType("text/plain");
      String shareSub = "Deep Link";
      sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
      sharingIntent.putExtra(Intent.EXTRA_TEXT, deepLink);
      startActivity(sharingIntent);
   }
   private void onPostShareProcess(String referalCode, final GenericListener genericListener) {
      // AppUtilities builds the link from the code with the "singUp" value. The result goes to the
      // listener passed in, which casts it to a Uri and treats null as no link.
      AppUtilities.processDynamicLink(referalCode, "singUp", new DynamicLinkHelper() {
         @Override
         public AbstractActivity getActivity() {
            return ReferAndEarn.this;
         }

         @Override
         public void onError(String errorMessage) {
         }

         @Override
         public GenericListener getGenericListener() {
            return genericListener;
         }
      });
   }
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }
}
