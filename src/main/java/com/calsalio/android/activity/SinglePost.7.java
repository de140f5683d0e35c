package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calsalio.android.R;
import com.calsalio.android.activity.quiz_module.AttemptQuiz;
import com.calsalio.android.activity.tutor_module.ModeratorProfile;
import com.calsalio.android.co.CmnAbuseReportsCO;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.DynamicLinkHelper;
import com.calsalio.android.common.GenericListener;
import com.calsalio.android.common.ShareUtils;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SinglePost extends AbstractActivity implements McqSubmitReason.onCommentSubmittedListener, DialogReportPost.onPostAbusedListener,
        DialogConfirmDeletePost.onConfirmPostDeleteListener, QuizDialogFragment.QuizResumeClickListener  {
    private String htmlLink;
    private SclPostCO sclPostCO;
    private TextView tvPostTitle;
    private WebView webViewPostTitle;
    private WebView webViewDcp;

    private LinearLayout linearPostOptions;

    @Override
    public void onPostAbused(String reason) {
        CmnAbuseReportsCO _co = new CmnAbuseReportsCO();
        _co.reason=reason;
        _co.contentUserProfileType="STUDENT";
        _co.reportType="ABUSE";
        _co.objectType="POST";
        _co.objectId=sclPostCO.id;
        String userCurrentProfileType=AppUtilities.readFromPref("userCurrentProfileType");
        if(userCurrentProfileType.equals("TUTOR")){
            _co.reportedByProfileType="TUTOR";
        }
        else{
            _co.reportedByProfileType="STUDENT";
        }
        String isQuestion="0";
        if(sclPostCO.type.equalsIgnoreCase("QUESTION")) {
            isQuestion = "1";
            _co.categoryId=sclPostCO.sclPostQuestionCO.categoryId;
            _co.firstFilterType=sclPostCO.sclPostQuestionCO.firstFilterType;
            _co.firstFilterId=sclPostCO.sclPostQuestionCO.firstFilterId;
            _co.subjectId=sclPostCO.sclPostQuestionCO.subjectId;
        }

        CallApi apiCall = new CallApi(API.reportPost);
        apiCall.addReqParams("isQuestion",isQuestion);
        apiCall.addReqParams("cmnReportedContentsCO",AppController.gson.toJson(_co));
        processCallApi(apiCall);
    }

    private void onCommentedPersonNameImageClick(){
        if(!sclPostCO.mostPopularCommentCO.userCO.userType.equals("ADMIN") && !sclPostCO.mostPopularCommentCO.userCO.userType.equals("CHANNEL")
        && !sclPostCO.mostPopularCommentCO.userCO.userType.equals("MODERATOR")) {
            Intent intent = new Intent(getApplicationContext(), OtherUserProfile.class);
            intent.putExtra("otherUserId", sclPostCO.mostPopularCommentCO.userCO.id);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(getApplicationContext(), ModeratorProfile.class);
            intent.putExtra("otherUserId", sclPostCO.mostPopularCommentCO.userCO.id);
            startActivity(intent);
        }
    }

    @Override
    public void onConfirmPostDelete() {
        CallApi apiCall = new CallApi(API.deletePost);
        apiCall.addReqParams("postId", sclPostCO.id);
        processCallApi(apiCall);
    }

    public void onMarkAsBestClick() {
        CallApi apiCall = new CallApi(API.scl_markAsBest);
        apiCall.addReqParams("postId", sclPostCO.id);
        apiCall.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
        apiCall.processInBackground = true;
        processCallApi(apiCall);
    }

    public void onThankyouClick(){
        CallApi apiCall = new CallApi(API.scl_sayThanks);
        apiCall.addReqParams("postId", sclPostCO.id);
        apiCall.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
        apiCall.processInBackground = true;
        processCallApi(apiCall);
    }

    public void onDiscussClick(){
        CallApi apiCall = new CallApi(API.ttr_discussAnswer);
        apiCall.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
        apiCall.processInBackground = true;
        processCallApi(apiCall);
        String userJSon = AppController.gson.toJson(sclPostCO);
        Intent intent = new Intent(this,SclPostComment.class);
        intent.putExtra("scl_post_co", userJSon);
        intent.putExtra("isReply", "true");
        startActivityForResult(intent, 23);
    }

    @Override
    public void onApiCallError(CallApi networkActivity, String errorFromServer) {
        if(API.getPostDetailBySlug.method.equals(networkActivity.networkActivity.method)) {
            if(AppValidate.isNotEmpty(htmlLink)) {
                Intent intentIndexHtml = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlLink));
                startActivity(intentIndexHtml);
            }
            else
                showNoPostFoundDialog();
        }
        else if(API.getSclPostByPostId.method.equals(networkActivity.networkActivity.method)) {
            showNoPostFoundDialog();
        }
    }

    public void showBotttomShareDailog(final Uri uri,final String sclPostId)
    {
        View view = getLayoutInflater().inflate(R.layout.custom_post_share_dialog, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        LinearLayout share_calsalio = view.findViewById(R.id.share_calsalio);
        LinearLayout share_facebook = view.findViewById(R.id.share_facebook);
        LinearLayout share_whatsapp = view.findViewById(R.id.share_whatsapp);
        LinearLayout ln_showmore = view.findViewById(R.id.share_more);

        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.show();

        share_calsalio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                CallApi apiCall = new CallApi(API.sharePost);
                apiCall.addReqParams("postId", sclPostId);
                processCallApi(apiCall);
            }
        });
        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                ShareUtils.shareFacebook(SinglePost.this, uri.toString());
            }
        });
        share_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                ShareUtils.shareWhatsapp(SinglePost.this, uri.toString());
            }
        });
        ln_showmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
               shareDeepLink(uri.toString());
            }
        });

    }

    private void shareDeepLink(String deepLink)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Deep Link");
        intent.putExtra(Intent.EXTRA_TEXT, deepLink);
        startActivity(intent);
    }

    private void onPostShareProcess(final SclPostCO sclPostCO, final GenericListener genericListener) {
        AppUtilities.processDynamicLink(sclPostCO.id, "singlePost", new DynamicLinkHelper() {
            @Override
            public AbstractActivity getActivity() {
                return SinglePost.this;
            }

            @Override
            public GenericListener getGenericListener() {
                return genericListener;
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    public void removeAllOptionsFromView() {
        linearPostOptions.removeAllViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == 11 && data != null) {
            String sclJson = data.getStringExtra("scl_post_co_string");
            sclPostCO = AppController.gson.fromJson(sclJson, SclPostCO.class);
            postCommonFunctionality();
            removeAllOptionsFromView();
            postOptionFunctionality();
        }
        else if(resultCode == 25 && data!=null){

            String sclJson = data.getStringExtra("scl_post_co_string");
            String dcpJSon=data.getStringExtra("dcp_event_co_string");
            DcpEventCO dcpEventCO= AppController.gson.fromJson(dcpJSon,DcpEventCO.class);
            SclPostCO sclPostCOForActivityResult= AppController.gson.fromJson(sclJson,SclPostCO.class);
            sclPostCOForActivityResult.sclVideoPostAttachmentsCO.currentVideoPlayTime=dcpEventCO.data.currentTime;

            if( Double.valueOf(sclPostCOForActivityResult.sclVideoPostAttachmentsCO.currentVideoPlayTime)>0){
                playVideoUsingTime(sclPostCOForActivityResult.sclVideoPostAttachmentsCO.currentVideoPlayTime,webViewDcp);
            }


        }
    }

    public void playVideoUsingTime(String currentVideoPlayTime,WebView webView){

        // Resume two seconds before the saved position when possible
        Double timeTemp=Double.valueOf(currentVideoPlayTime)-2;
        final String secondToPass;
        if(timeTemp>0)
            secondToPass=timeTemp.toString();
        else
            secondToPass=currentVideoPlayTime;


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript: Play();UpdateTime("+secondToPass+")",null);
            }
        });

        apiSetCostomSettings();

    }

    public void apiSetCostomSettings(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewDcp.evaluateJavascript("javascript: apiSetCostomSettings()",null);
            }
        });

    }

    @Override
    public void onButtonClick(String whatClicked) {
        if(whatClicked.equals("RESUME")) {
            Intent intent = new Intent(AppController.getInstance().getApplicationContext(), AttemptQuiz.class);
            intent.putExtra("postId",sclPostCO.id);
            intent.putExtra("resume","no");
            startActivityForResult(intent,11);
        }
        else if(whatClicked.equals("RE_START")) {
            Intent intent = new Intent(AppController.getInstance().getApplicationContext(), AttemptQuiz.class);
            intent.putExtra("postId",sclPostCO.id);
            intent.putExtra("resume","yes");
            startActivityForResult(intent,11);
        }
    }


    private void setPostTitle(String title) {
        if (sclPostCO.isMathEquationTitle.equalsIgnoreCase("1")) {
            tvPostTitle.setVisibility(View.GONE);
            webViewPostTitle.setVisibility(View.INVISIBLE);

            webViewPostTitle.getSettings().setJavaScriptEnabled(true);
            webViewPostTitle.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    webViewPostTitle.setVisibility(View.VISIBLE);
                }

            });

            webViewPostTitle.setBackgroundColor(0x00000000);

            webViewPostTitle.getSettings().setJavaScriptEnabled(true);
            webViewPostTitle.getSettings().setAppCacheEnabled(true);

            String htmlTemplateReplacedBlanks=AppUtilities.getHtmlTemplate().replace("{0}", title);
            String base64 = Base64.encodeToString(htmlTemplateReplacedBlanks.getBytes(),
                    Base64.DEFAULT);
            webViewPostTitle.loadData(base64, "text/html; charset=UTF-8", "base64");
        }
        else if(sclPostCO.isHtmlTitle.equalsIgnoreCase("1")) {
            webViewPostTitle.setVisibility(View.GONE);
            tvPostTitle.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPostTitle.setText(Html.fromHtml(title,Html.FROM_HTML_MODE_LEGACY|Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvPostTitle.setText(Html.fromHtml(title));
            }
        }
        else {
            webViewPostTitle.setVisibility(View.GONE);
            tvPostTitle.setVisibility(View.VISIBLE);

            tvPostTitle.setText(AppUtilities.unEscapeText(title));
        }
    }

}
