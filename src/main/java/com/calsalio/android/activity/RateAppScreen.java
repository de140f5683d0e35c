/*
 * Asks the user to rate the app on a five-face scale and routes the answer. The three lower faces
 * open a comment panel whose send button posts the score and the trimmed comment to the app-review
 * API, closing the screen on success. The two top faces open a panel that links to the app's Play
 * Store listing. Every click goes through onViewClick, which switches panels by toggling the
 * visibility of the face row and the two panels.
 */
package com.calsalio.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.co.CmnAppReviewsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

public class RateAppScreen  extends AbstractActivity {
    ImageView ic_angry, ic_mistake, ic_smile, ic_laugh, ic_love,close_activity,smily_icon,smily_icon_play_store;
    EditText rate_message;
    /**
     * rate_app_main_view, rate_popup_view_layout and root_view_report_dialog_play_store are the
     * face row, the comment panel and the store panel. After any face click, exactly one of the
     * two panels is visible and the face row is hidden.
     */
    LinearLayout rate_app_main_view, rate_skip, rate_send,rate_popup_view_layout,rate_us_play_store;
    RelativeLayout root_view_report_dialog_play_store;
    TextView rate_popup_title,rate_popup_title_play_store,rate_skip_play_store;
    /**
     * The chosen face's place on the five-face scale, "1" for the angry face; sent as the score.
     */
    String ratingScore;
    /**
     * Used to build the market link to the store listing.
     */
    final String appPackageName = "com.calsalio.android";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_app_screen);

        rate_app_main_view = (LinearLayout) findViewById(R.id.rate_app_main_view);
        ic_angry = (ImageView) findViewById(R.id.ic_angry);
        ic_mistake = (ImageView) findViewById(R.id.ic_mistake);
        ic_smile = (ImageView) findViewById(R.id.ic_smile);
        ic_laugh = (ImageView) findViewById(R.id.ic_laugh);
        ic_love = (ImageView) findViewById(R.id.ic_love);
        close_activity = (ImageView) findViewById(R.id.close_activity);

        ic_angry.setOnClickListener(this);
        ic_mistake.setOnClickListener(this);
        ic_smile.setOnClickListener(this);
        ic_laugh.setOnClickListener(this);
        ic_love.setOnClickListener(this);
        close_activity.setOnClickListener(this);

        // Both panel setups only bind views and listeners; which panel shows is decided later by
        // the face that is clicked.
        rateAppWithCommentViewInitialize();
        rateAppOnPlayStore();
    }
    public void rateAppWithCommentViewInitialize(){
        rate_popup_view_layout=(LinearLayout)findViewById(R.id.rate_popup_view_layout);
        smily_icon=(ImageView)findViewById(R.id.smily_icon);
        rate_popup_title=(TextView)findViewById(R.id.rate_popup_title);
        rate_message=(EditText)findViewById(R.id.rate_message);
        rate_skip=(LinearLayout)findViewById(R.id.rate_skip);
        rate_send=(LinearLayout)findViewById(R.id.rate_send);
        rate_skip.setOnClickListener(this);
        rate_send.setOnClickListener(this);
    }
    public void rateAppOnPlayStore(){
        root_view_report_dialog_play_store = (RelativeLayout) findViewById(R.id.root_view_report_dialog_play_store);
        smily_icon_play_store = (ImageView) findViewById(R.id.smily_icon_play_store);
        rate_popup_title_play_store = (TextView) findViewById(R.id.rate_popup_title_play_store);
        rate_skip_play_store = (TextView) findViewById(R.id.rate_skip_play_store);
        rate_us_play_store = (LinearLayout) findViewById(R.id.rate_us_play_store);
        rate_skip_play_store.setOnClickListener(this);
        rate_us_play_store.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.close_activity:
                finish();
                break;
            // Of all the faces, only the angry one also hides the skip link, so its comment panel
            // offers no skip.
            case R.id.ic_angry:
                ratingScore = "1";
                rate_skip.setVisibility(View.GONE);
                rate_app_main_view.setVisibility(View.GONE);
                rate_popup_view_layout.setVisibility(View.VISIBLE);
                root_view_report_dialog_play_store.setVisibility(View.GONE);
                Drawable ic_angry_smily_image = getResources().getDrawable(R.drawable.ic_angry_image);
                smily_icon.setImageDrawable(ic_angry_smily_image);
                rate_popup_title.setText("We want Calsalio App to be awesome. Tell us how we can make it better.");
                rate_message.setHint(" Leave your thoughts here.");
                break;

            // Faces 2 and 3 differ from face 1 in score and icon, and face 3 also uses a
            // friendlier title.
            case R.id.ic_mistake:
                ratingScore = "2";
                rate_skip.setVisibility(View.VISIBLE);
                rate_app_main_view.setVisibility(View.GONE);
                rate_popup_view_layout.setVisibility(View.VISIBLE);
                root_view_report_dialog_play_store.setVisibility(View.GONE);
                Drawable ic_angry_smily_image1 = getResources().getDrawable(R.drawable.ic_mute_smily);
                smily_icon.setImageDrawable(ic_angry_smily_image1);
                rate_popup_title.setText("We want Calsalio App to be awesome. Tell us how we can make it better.");
                rate_message.setHint(" Leave your thoughts here.");

                break;
            case R.id.ic_smile:
                ratingScore = "3";
                rate_skip.setVisibility(View.VISIBLE);
                rate_app_main_view.setVisibility(View.GONE);
                rate_popup_view_layout.setVisibility(View.VISIBLE);
                root_view_report_dialog_play_store.setVisibility(View.GONE);
                Drawable ic_angry_smily_image2 = getResources().getDrawable(R.drawable.ic_satisfied_smily);
                smily_icon.setImageDrawable(ic_angry_smily_image2);
                rate_popup_title.setText("We are glad you liked the App. Tell us your thoughts!");
                rate_message.setHint(" Leave your thoughts here.");
                break;
            // The two top faces set no ratingScore and send nothing. They hide the comment panel
            // and show the store panel, and both use the same title.
            case R.id.ic_laugh:
                rate_skip.setVisibility(View.VISIBLE);
                rate_app_main_view.setVisibility(View.GONE);
                rate_popup_view_layout.setVisibility(View.GONE);
                root_view_report_dialog_play_store.setVisibility(View.VISIBLE);
                Drawable ic_angry_smily_image3 = getResources().getDrawable(R.drawable.ic_happy_smily);
                smily_icon_play_store.setImageDrawable(ic_angry_smily_image3);
                rate_popup_title_play_store.setText("Awesome! Show us some more love and rate us on Play Store!");

                break;
            case R.id.ic_love:
                rate_skip.setVisibility(View.VISIBLE);
                rate_app_main_view.setVisibility(View.GONE);
                rate_popup_view_layout.setVisibility(View.GONE);
                root_view_report_dialog_play_store.setVisibility(View.VISIBLE);
                Drawable ic_angry_smily_image4 = getResources().getDrawable(R.drawable.ic_loved_smily);
                smily_icon_play_store.setImageDrawable(ic_angry_smily_image4);
                rate_popup_title_play_store.setText("Awesome! Show us some more love and rate us on Play Store!");
                break;
            // Either skip link just closes the screen without sending anything.
            case R.id.rate_skip:
                finish();
                break;
            case R.id.rate_skip_play_store:
                finish();
                break;

            case R.id.rate_send:
                // The length is checked after trimming, and the comment that is sent is trimmed.
                if (rate_message.getText().toString().trim().length() == 0) {
                    rate_message.setError("Enter Message");
                    rate_message.requestFocus();
                } else {

                    // The review is built only after the trimmed message is non-empty; success is
                    // handled in onApiCallSuccess.
                    CmnAppReviewsCO cmnAppReviewsCO = new CmnAppReviewsCO();
                    // The score is that of the face chosen.
                    cmnAppReviewsCO.ratingScore = ratingScore;
                    cmnAppReviewsCO.userComment = rate_message.getText().toString().trim();
                    String cmnAppReviewsCOJson = AppController.gson.toJson(cmnAppReviewsCO);
                    CallApi callApi = new CallApi(API.appReview);
                    callApi.addReqParams("cmnAppReviewsCO", cmnAppReviewsCOJson);
                    callApi.processInBackground = true;
                    processCallApi(callApi);

                }
                break;
            case R.id.rate_us_play_store:
                // The market scheme opens the store app on the listing for appPackageName. When no
                // app handles it, startActivity throws ActivityNotFoundException and a toast is
                // shown instead.
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(RateAppScreen.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                // The screen closes whether or not the store opened.
                finish();
                break;
        }
    }

    @Override
    protected String getTAG() {
        return RateAppScreen.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object jsonResult, CallApi operation) {
        // Only the review call is handled here; it shows a short toast and closes the screen.
        if (API.appReview.method.equals(operation.networkActivity.method)) {
            Toast.makeText(RateAppScreen.this, "success", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
