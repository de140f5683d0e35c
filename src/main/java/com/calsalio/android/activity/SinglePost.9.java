package com.calsalio.android.activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.PicassoImageGetter;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;
import com.calsalio.android.fragment.FragmentImageSlider;

import java.util.ArrayList;
import java.util.List;

public class SinglePost extends AbstractActivity implements McqSubmitReason.onCommentSubmittedListener,
        DialogReportPost.onPostAbusedListener, DialogConfirmDeletePost.onConfirmPostDeleteListener,
        QuizDialogFragment.QuizResumeClickListener {

    private WebView webViewCommentData;

    private TextView read_more_comment;
    private TextView tvCommentTitle;

    private SclPostCO sclPostCO;

    private String redirectUrl;

    private void setCommentData() {
        if (sclPostCO.mostPopularCommentCO.isMathEquation.equalsIgnoreCase("1")) {
            tvCommentTitle.setVisibility(View.GONE);
            webViewCommentData.setVisibility(View.INVISIBLE);

            webViewCommentData.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    webViewCommentData.setVisibility(View.VISIBLE);
                }
            });

            String dataSrc = AppUtilities.getHtmlTemplate().replace("{0}", sclPostCO.mostPopularCommentCO.comment);
            webViewCommentData.setBackgroundColor(Color.TRANSPARENT);
            webViewCommentData.getSettings().setJavaScriptEnabled(true);
            webViewCommentData.getSettings().setAppCacheEnabled(true);

            String base64 = Base64.encodeToString(dataSrc.getBytes(), Base64.DEFAULT);
            webViewCommentData.loadData(base64, "text/html; charset=UTF-8", "base64");
        } else if (sclPostCO.mostPopularCommentCO.isHtml.equalsIgnoreCase("1")) {
            webViewCommentData.setVisibility(View.GONE);
            tvCommentTitle.setVisibility(View.VISIBLE);

            sclPostCO.mostPopularCommentCO.comment = sclPostCO.mostPopularCommentCO.comment.replace("<image", "<img");
            sclPostCO.mostPopularCommentCO.comment = AppUtilities.unEscapeText(sclPostCO.mostPopularCommentCO.comment);

            PicassoImageGetter imageGetter = new PicassoImageGetter(tvCommentTitle);

            if (Build.VERSION.SDK_INT >= 24) {
                Spanned html_string = Html.fromHtml(sclPostCO.mostPopularCommentCO.comment, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
                CharSequence trimmedStr = AppUtilities.trim(html_string, 0, html_string.length());
                tvCommentTitle.setText(trimmedStr);
            } else {
                Spanned html_string = Html.fromHtml(sclPostCO.mostPopularCommentCO.comment, imageGetter, null);
                CharSequence trimmedStr = AppUtilities.trim(html_string, 0, html_string.length());
                tvCommentTitle.setText(trimmedStr);
            }

            if (sclPostCO.mostPopularCommentCO.comment.length() > 200) {
                tvCommentTitle.setEllipsize(TextUtils.TruncateAt.END);
                tvCommentTitle.setMaxLines(2);

                read_more_comment.setVisibility(View.VISIBLE);
            } else {
                read_more_comment.setVisibility(View.GONE);
            }
        } else {
            webViewCommentData.setVisibility(View.GONE);
            tvCommentTitle.setVisibility(View.VISIBLE);
            tvCommentTitle.setText(AppUtilities.unEscapeText(sclPostCO.mostPopularCommentCO.comment));

            if (sclPostCO.mostPopularCommentCO.comment.length() > 200) {
                tvCommentTitle.setEllipsize(TextUtils.TruncateAt.END);
                tvCommentTitle.setMaxLines(2);

                read_more_comment.setVisibility(View.VISIBLE);
            } else {
                read_more_comment.setVisibility(View.GONE);
            }
        }
    }

    // Attachment images function in which value pass to fragment class for displaying images
    public void callImageView(List<SclPostAttachmentsCO> sclPostAttachmentsCOArrayList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("images", new ArrayList<>(sclPostAttachmentsCOArrayList));
        args.putString("isPdfShow", "yes");
        args.putInt("position", 0);
        args.putInt("type", 2);

        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        FragmentImageSlider df = FragmentImageSlider.newInstance();
        df.setArguments(args);
        df.show(fragTransaction, "slideshow");
    }

    private boolean isChromeInstalledAndVersionGreaterThanEqualsTo80() {
        boolean result = false;
        PackageInfo packageInfo;

        try {
            packageInfo = getPackageManager().getPackageInfo("com.android.chrome", 0);

            if (packageInfo == null) {
                return result;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return result;
        }

        String version = packageInfo.versionName;
        int i = version.indexOf(".");

        int versionCode = Integer.parseInt(version.substring(0, i));

        if (versionCode >= 80) {
            result = true;
        }

        return result;
    }

    private void handleWebViewDescriptionClick(WebView view, String url) {
        if (url.contains("https://scoop.calsalio")) {
            String slugStr = url.substring(url.lastIndexOf("/") + 1, url.length());
            Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SinglePost.class);
            intent.putExtra("slug", slugStr);
            intent.putExtra("htmlLink", url);
            startActivity(intent);
        } else if (url.contains("http://www.calsalio") || url.contains("https://www.calsalio") || url.contains("https://bit.ly") || url.contains("https://goo.gl")) {
            redirectUrl = url;
            processCallApi(new CallApi(API.getDbAccessTokenFromJwt));
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(i);
        }
    }

    private class JavaScriptInterface {

        SclPostCO sclPostCO;

        public JavaScriptInterface(SclPostCO sclPostCO) {
            this.sclPostCO = sclPostCO;
        }

        /**
         * Called from the page's JavaScript with a player event as JSON.
         */
        @JavascriptInterface
        public void callFromJS(final String msg) {
            final DcpEventCO dcpEventObj = AppController.gson.fromJson(msg, DcpEventCO.class);

            // fullscreenchange
            if (dcpEventObj.event.equalsIgnoreCase("fullscreenchange")) {
                sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventObj.data.currentTime;

                Intent intent = new Intent(SinglePost.this, DcpVideoIntegration.class);
                intent.putExtra("OBJECT", AppController.gson.toJson(dcpEventObj));
                intent.putExtra("SCLPOST" , AppController.gson.toJson(sclPostCO));
                startActivityForResult(intent, 25);
            }

            if (dcpEventObj.event.equalsIgnoreCase("playpausechange")) {
                sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventObj.data.currentTime;

                if (Double.valueOf(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime) >= 5) {
                    if (!sclPostCO.isPostViewSavedOnce) {
                        sclPostCO.isPostViewSavedOnce = true;

                        CallApi callApi = new CallApi(API.saveSclPostViews);
                        callApi.isSilentCall = true;
                        callApi.addReqParams("postId", sclPostCO.id);

                        processCallApi(callApi);
                    }
                }
            }
        }
    }
}
