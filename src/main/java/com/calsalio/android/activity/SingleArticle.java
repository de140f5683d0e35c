/*
 * Shows one article through two web views. At creation the video web view is set up for
 * script-driven media playback and pointed at a fixed page, while the article web view stays
 * empty. The article view only loads once a database access token response arrives: the token is
 * placed into a login address whose redirect target carries the article slug.
 */
package com.calsalio.android.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalio.android.R;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

/*
* Single post activity here we are showing single post details
* */
public class SingleArticle extends AbstractActivity {

    private SclPostCO sclPostCO;
    private LinearLayout llSingleCommentLike, llCommentAttachment, llCommentStatus, llComment;
    private RelativeLayout relativeUserLikesImages, relativeLastComment, rlViewAllComments, etCommentBox,
            rlWiteComment;
    private ImageView ivFirstLiker, ivSecondLiker, ivCommentCreator, ivCommentMenu, ivWriteComment,
            image_comment, thank_you_comment_image;
    private TextView tvCommentCreator, tvBulletLocation, tvViewAllComments, tvCommentTitle, tvBulletDeleteComment,
            tvCommentDelete, tvCommentReply, tvCommentStatus, tvQuestionAttempt, tvCommentLike;
    private View viewLastComment;

    private LinearLayout llLikePost, llUnlikePost, ll_share, llSinglePost;
    private TextView tvPostLikeCount, tvPostCommentCount, tvPostShareCount, tvPostCreatorLocation, tvPostCreationTime,
            tvPostTitle;

    private ImageView ivPostCreator, ivPostMenu;

    private LinearLayout llCommentSelectedAnswerView;
    private TextView tvBullet1LikeShare, tvBullet2LikeShare, tvToolbarTitle;

    private WebView webView, webViewVideo;

    private Typeface typeface400Regular, typeface700Bold, typeface300;
    private String slug,url;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_article);
        webView = (WebView) findViewById(R.id.web_view_article);
        webViewVideo = (WebView) findViewById(R.id.web_view_video);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // outside browser app.
        webViewVideo.setWebViewClient(new WebViewClient());
        webViewVideo.getSettings().setJavaScriptEnabled(true);
        webViewVideo.getSettings().setBuiltInZoomControls(true);
        webViewVideo.getSettings().setDisplayZoomControls(false);
        webViewVideo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewVideo.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Playback no longer waits for a user gesture, so embedded media may start on its own;
        // with the default setting the video would wait for a tap.
        webViewVideo.getSettings().setMediaPlaybackRequiresUserGesture(false);
        //Setting Web Client
        webViewVideo.setWebChromeClient(new WebChromeClient());
        webViewVideo.loadUrl("https://www.portaltest.example/test-demo");
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        // All finished calls share this callback, so the API method of the call picks the branch;
        // a call with any other method is ignored here.
        if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {
            // The response is read as a map of strings, and DB_ACCESS_TOKEN is the only key used
            // from it.
            Map<String, String> dbAccessResponse = (Map) response;
            String tempAccessToken = dbAccessResponse.get("DB_ACCESS_TOKEN");
            // The token is appended to the query as it is, while the redirect target, the article
            // base address plus slug, goes through AppUtilities.getEncodedUrl before it becomes
            // the redirect_url parameter.
            String url_deftult = "https://www.portal.example/include/misutils/ng-login?access_token=" + tempAccessToken +
                    "&resourse_type=ANDROID&redirect_url=" + AppUtilities.getEncodedUrl("https://scoop.portal.example/" + slug);
            webView.loadUrl(url_deftult);

        }
    }

}
