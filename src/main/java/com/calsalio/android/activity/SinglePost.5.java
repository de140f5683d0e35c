package com.calsalio.android.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.calsalio.android.R;
import com.calsalio.android.activity.tutor_module.ModeratorProfile;
import com.calsalio.android.co.SclPollOptionCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.IitJamAchieverCourse2017;
import com.calsalio.android.common.UgcNetAchieverCourse;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;
import com.calsalio.android.impl.CustomTypefaceSpan;

public class SinglePost extends AbstractActivity implements McqSubmitReason.onCommentSubmittedListener,
        DialogReportPost.onPostAbusedListener, DialogConfirmDeletePost.onConfirmPostDeleteListener,
        QuizDialogFragment.QuizResumeClickListener {
    private Typeface typeface300, typeface700Bold;
    private TextView tvPostLikeCount, tvCommentLike;
    private SclPostCO sclPostCO;
    private WebView webViewArticle;
    private LinearLayout linearPostOptions, llLikePost, llUnlikePost;
    private Button btnPollVote, btnPollDisabled;

    private void initializeWebView() {
        /*links are handled in-app; the article page is loaded as base64 data*/
        webViewArticle.getSettings().setJavaScriptEnabled(true);
        webViewArticle.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleWebViewDescriptionClick(view, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });
        sclPostCO.sclPostArticlesCO.description = sclPostCO.sclPostArticlesCO.description.replace
                ("[iit_jam_pkg_tbl]",
                        IitJamAchieverCourse2017.getIitJamAchieverCourse());
        sclPostCO.sclPostArticlesCO.description = sclPostCO.sclPostArticlesCO.description.replace
                ("[ugc_net_pkg_tbl]",
                        UgcNetAchieverCourse.getUgcNetAchieverCourse2018_19());


        String page = "<!DOCTYPE html>" +
                "\n" +
                "<html>" +
                "\n" +
                "<head>" +
                "\n" +
                "\t" +
                "<title>Single Post</title>" +
                "\n" +
                "\t" +
                "<meta name=\"description\" content=\"\">" +
                "\n" +
                "\n" +
                "\t " +
                "<meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />" +
                "\n" +
                "\t " +
                "<meta name=\"format-detection\" content=\"telephone=no\">" +
                "\n" +
                "\t " +
                "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                "\n" +
                "\t " +
                "<meta name=\"viewport\" content=\"width=device-width, height=device-height, " +
                "initial-scale=1.0, user-scalable=yes\"> " +
                "\n" +
                "\t" +
                "<link rel=\"stylesheet\" type=\"text/css\" " +
                "href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap" +
                ".min.css\">" +
                "\n" +
                "\t" +
                "<link rel=\"stylesheet\" type=\"text/css\" " +
                "href=\"css/font-awesome.min.css\">" +
                "\n" +
                "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>" +
                "\n" +
                "\t" +
                "<style type=\"text/css\">" +
                "\n" +
                "\t\t" +
                "body {" +
                "\n" +
                "    \t\t" +
                "color: #22292d;" +
                "\n" +
                "\t\t    " +
                "background-color: transparent;" +
                "\n" +
                "\t\t    " +
                "overflow-x: hidden;" +
                "\n" +
                "    \t}" +
                "\n" +
                "    \t" +
                "a{" +
                "text-decoration: none;" +
                "color: #0a7aa7;" +
                "}" +
                "\n" +
                "\t\t" +
                "a:focus, a:hover{" +
                "\n" +
                "\t\t    color: #007fb2;" +
                "\n" +
                "\t\t    " +
                "text-decoration: none;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".blog-container {" +
                "\n" +
                "\t\t    " +
                "background-color: transparent;" +
                "\n" +
                "\t\t    " +
                "/*border-radius: 5px 5px 0 0;" +
                "\n" +
                "\t\t    " +
                "border-top: 1px solid #efefef;" +
                "\n" +
                "\t\t    " +
                "border-right: 1px solid #efefef;" +
                "\n" +
                "\t\t    " +
                "border-bottom: 0 solid #efefef;" +
                "\n" +
                "\t\t    " +
                "border-left: 1px solid #efefef;*/" +
                "\n" +
                "/*\t\t    " +
                "border: 1px solid red;*/" +
                "\n" +
                "\t\t    margin-bottom: 0;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".blog-padding-android {" +
                "\n" +
                "\t\t    " +
                "padding: 0;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".p-font {" +
                "\n" +
                "\t\t    " +
                "margin-bottom: 0!important;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".blog-padding-android p img{" +
                "\n" +
                "\t\t    " +
                "height: auto;" +
                "\n" +
                "\t\t    max-width: 100%;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".aligncenter {" +
                "\n" +
                "\t\t    " +
                "display: block;" +
                "\n" +
                "\t\t    " +
                "margin-left: auto;" +
                "\n" +
                "\t\t    " +
                "margin-right: auto;" +
                "\n" +
                "\t\t} " +
                "\n" +
                "\n" +
                "\t\t" +
                ".blog-container img { " +
                "\n" +
                "\t\t\t" +
                "max-width: 100%;" +
                "\n" +
                "\t\t} " +
                "\n" +
                "\t\t" +
                "/* Table CSS Start */" +
                "\n" +
                "\t\t" +
                "table {" +
                "\n" +
                "\t\t    " +
                "margin: 0 0 1.5em;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "border-collapse: collapse;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "td, th {" +
                "\n" +
                "\t\t    " +
                "text-align: left;" +
                "\n" +
                "\t\t    " +
                "padding: 0.6666em 1em;" +
                "\n" +
                "\t\t    " +
                "border: 1px solid #e5e5e5;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "caption, th, td {" +
                "\n" +
                "\t\t    " +
                "font-weight: normal;" +
                "\n" +
                "\t\t    " +
                "text-align: left;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "strong, b {" +
                "\n" +
                "\t\t    " +
                "font-weight: bold;" +
                "\n" +
                "\t\t    " +
                "color: inherit;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "/* Table CSS End */" +
                "\n" +
                "\n" +
                "\n" +
                "\t\t" +
                "@media(min-width:1200px){" +
                "\n" +
                "\t\t    " +
                ".container{" +
                "\n" +
                "\t\t        " +
                "max-width: 1170px;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\n" +
                "\t\t" +
                "/* UGC NET CSS START */" +
                "\n" +
                "\t\t" +
                ".c-header {" +
                "\n" +
                "\t\t    " +
                "font-size: 20px;" +
                "\n" +
                "\t\t    " +
                "text-align: center;" +
                "\n" +
                "\t\t    " +
                "color: #fff;" +
                "\n" +
                "\t\t    " +
                "padding: 15px 0;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "background-repeat: repeat-x;" +
                "\n" +
                "\t\t    " +
                "background: -webkit-linear-gradient(top, #3a86ca, #295d80);" +
                "\n" +
                "\t\t    " +
                "background: -ms-linear-gradient(top, #3a86ca, #295d80);" +
                "\n" +
                "\t\t    " +
                "background: -o-linear-gradient(top, #3a86ca, #295d80);" +
                "\n" +
                "\t\t    " +
                "background: -moz-linear-gradient(top, #3a86ca, #295d80);" +
                "\n" +
                "\t\t    " +
                "background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-header-inner {" +
                "\n" +
                "\t\t    " +
                "background: #d7e5ee;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "clear: both;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-highlights-list {" +
                "\n" +
                "\t\t    " +
                "margin-top: 10px;" +
                "\n" +
                "\t\t    " +
                "color: #5a6368;" +
                "\n" +
                "\t\t    " +
                "margin-left: 54px;" +
                "\n" +
                "\t\t    " +
                "clear: both;" +
                "\n" +
                "\t\t    " +
                "font-size: 14px;" +
                "\n" +
                "\t\t    " +
                "text-indent: -0.7em;" +
                "\n" +
                "\t\t    " +
                "font-weight: 400;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-course-section {" +
                "\n" +
                "\t\t    " +
                "padding: 6px;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "width: 95%;" +
                "\n" +
                "\t\t    " +
                "display: block;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-course-name {" +
                "\n" +
                "\t\t    " +
                "font-weight: normal;" +
                "\n" +
                "\t\t    " +
                "color: #037aa6;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".lh200 {" +
                "\n" +
                "\t\t    " +
                "line-height: 200%;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-header-content {" +
                "\n" +
                "\t\t    " +
                "padding: 15px 0;" +
                "\n" +
                "\t\t    " +
                "font-size: 18px;" +
                "\n" +
                "\t\t    " +
                "text-align: center;" +
                "\n" +
                "\t\t    " +
                "color: #037aa6 !important;" +
                "\n" +
                "\t\t    " +
                "font-weight: 600;" +
                "\n" +
                "\t\t    " +
                "border-bottom: 1px solid #c7cdd2;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".clear-bottom-border {" +
                "\n" +
                "\t\t    " +
                "border-bottom: 1px solid #c7cdd2;" +
                "\n" +
                "\t\t    " +
                "clear: both;" +
                "\n" +
                "\t\t    " +
                "height: 1px;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "margin-right: 15px;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 240px){" +
                "\n" +
                "\t\t\t" +
                ".xs15{" +
                "\n" +
                "\t\t\t\t" +
                "font-size: 15px;" +
                "\n" +
                "\t\t\t}" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 8px 20px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 13px;" +
                "\n" +
                "\t\t        " +
                "font-weight: 500;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 480px){" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 8px 20px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 13px;" +
                "\n" +
                "\t\t        " +
                "font-weight: 500;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 768px){" +
                "\n" +
                "\t\t\t" +
                ".sm16{" +
                "\n" +
                "\t\t\t\t" +
                "font-size: 16px;" +
                "\n" +
                "\t\t\t}" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 8px 20px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 13px;" +
                "\n" +
                "\t\t        " +
                "font-weight: 500;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 992px){" +
                "\n" +
                "\t\t\t" +
                ".md18 {" +
                "\n" +
                "\t\t\t    " +
                "font-size: 18px;" +
                "\n" +
                "\t\t\t}" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 8px 25px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 14px;" +
                "\n" +
                "\t\t        " +
                "font-weight: 500;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 1200px){" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 6px 26px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 15px;" +
                "\n" +
                "\t\t        " +
                "font-weight: normal;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-course-btn a:hover, " +
                "\n" +
                "\t\t" +
                ".c-course-btn a:focus {" +
                "\n" +
                "\t\t    " +
                "background: #3f8e04;" +
                "\n" +
                "\t\t    " +
                "color: #fff !important;" +
                "\n" +
                "\t\t    " +
                "text-decoration: none !important;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 480px){" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a:hover, " +
                "\n" +
                "\t\t    " +
                ".c-course-btn a:active, " +
                "\n" +
                "\t\t    " +
                ".c-course-btn a:focus {" +
                "\n" +
                "\t\t        " +
                "background: #3f8e04;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none !important;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-footer {" +
                "\n" +
                "\t\t    " +
                "font-size: 18px;" +
                "\n" +
                "\t\t    " +
                "text-align: center;" +
                "\n" +
                "\t\t    " +
                "color: #fff;" +
                "\n" +
                "\t\t    " +
                "padding: 15px 0;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "background-repeat: repeat-x;" +
                "\n" +
                "\t\t    " +
                "background: -webkit-linear-gradient(top, #1c2125, #3e4b52);" +
                "\n" +
                "\t\t    " +
                "background: -ms-linear-gradient(top, #1c2125, #3e4b52);" +
                "\n" +
                "\t\t    " +
                "background: -o-linear-gradient(top, #1c2125, #3e4b52);" +
                "\n" +
                "\t\t    " +
                "background: -moz-linear-gradient(top, #1c2125, #3e4b52);" +
                "\n" +
                "\t\t    " +
                "background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-click {" +
                "\n" +
                "\t\t    " +
                "display: inline-block;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-click a {" +
                "\n" +
                "\t\t    " +
                "font-size: 20px;" +
                "\n" +
                "\t\t    " +
                "margin-left: 10px;" +
                "\n" +
                "\t\t    " +
                "text-decoration: none;" +
                "\n" +
                "\t\t    " +
                "color: #fff !important;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "/* UGC NET CSS END */ " +
                "\n" +
                "\t\t\n" +
                "\t</style>" +
                "\n" +
                "</head>" +
                "\n" +
                "\n" +
                "<body>" +
                "\n" +
                "\t" +
                "<div class=\"blog-container\">" +
                "\n" +
                "\t\t" +
                "<div class=\"blog-padding-android\">" +
                sclPostCO.sclPostArticlesCO.description +
                "</div>" +
                "\n" +
                "\t\t\t" +
                "\n" +
                "\t\t\t" +
                "\n" +
                "\t\t\t" +
                "\n" +
                "\t" +
                "</div>" +
                "\n" +
                "\t" +
                "<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>" +
                "\n" +
                "</body>" +
                "\n" +
                "</html>";
        //Base 64 Encoding
        byte[] bytePage = page.getBytes();
        String encodedPage = Base64.encodeToString(bytePage, Base64.DEFAULT);
        //Load Base 64 encoded page
        webViewArticle.loadData(encodedPage, "text/html; charset=UTF-8", "base64");
    }

    /**
     * To add bold formatting to name in the postedby textView followed by action category
     */
    public void spanTextAsked(TextView spantextpost) {
        //spannable string formatting to display full name of post creator in Bold
        int textSize = (int) AppController.getInstance().getApplicationContext().getResources()
                .getDimension(R.dimen.span_text_size);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        String name = UserCO.getFullName(sclPostCO.userCO.firstName,
                sclPostCO.userCO.middleName, sclPostCO.userCO.lastName);
        SpannableString ss1 = new SpannableString(name);
        ss1.setSpan(new AbsoluteSizeSpan(textSize), 0, ss1.length(), Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        ss1.setSpan(new CustomTypefaceSpan("", typeface700Bold), 0, ss1.length(), Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        ss1.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (AppUtilities.readFromPref("id").
                        equalsIgnoreCase(sclPostCO.userCO.id)) {

                    Intent intent = new Intent(SinglePost.this, UserProfile.class);
                    intent.putExtra("otherUserId", sclPostCO.userCO.id);
                    startActivity(intent);
                } else if (sclPostCO.
                        userCO.userType.equals("ADMIN") ||
                        sclPostCO.
                                userCO.userType.equals("CHANNEL") ||
                        sclPostCO.userCO.userType.equals("MODERATOR")) {
                    startActivity(new Intent(getApplicationContext(),
                            ModeratorProfile.class)
                            .putExtra("otherUserId", sclPostCO.userCO.id)
                    );
                } else {
                    startActivity(new Intent(getApplicationContext(),
                            OtherUserProfile.class)
                            .putExtra("otherUserId", sclPostCO.userCO.id)
                    );
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(ContextCompat.getColor(AppController.getInstance().
                                getApplicationContext(),
                        R.color.dark_black));
                // set color here
                ds.setUnderlineText(false);
            }
        }, ss1.length() - name.length(), ss1.length(), 0);
        String actionCategory;
        if (sclPostCO.type.equals("QUESTION")) {
            actionCategory = "asked a";
            if (sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE"))
                actionCategory = "asked a";
        } else if (sclPostCO.type.equalsIgnoreCase("POLL")) {
            actionCategory = "created a";
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL") ||
                sclPostCO.type.equalsIgnoreCase("QUIZ")) {
            actionCategory = "Posted in";
        } else {
            actionCategory = "posted an";
        }
        // spannable string formatting to display the action phrase after the name
        SpannableString regular = new SpannableString(actionCategory);
        regular.setSpan(new AbsoluteSizeSpan(textSize), 0, regular.length(), Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        regular.setSpan(new CustomTypefaceSpan("", typeface300), 0, regular.length(), Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        regular.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(ContextCompat.getColor(AppController.getInstance().
                                getApplicationContext(),
                        R.color.dark_black));// set color here
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        }, regular.length() - actionCategory.length(), regular.length(), 0);
        String postType;
        if (sclPostCO.type.equals("QUESTION")) {
            if (sclPostCO.sclPostQuestionCO.type
                    .equals("SUBJECTIVE")) {
                postType = "QUESTION";
            } else {
                postType = sclPostCO.sclPostQuestionCO.type;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
            postType = sclPostCO.sclPostLabelCO.labelName;
        } else {
            postType = sclPostCO.type;
        }
        if (!sclPostCO.type.equalsIgnoreCase("LABEL") && !postType.equalsIgnoreCase("MCQ")) {
            postType = postType.substring(0, 1).toUpperCase() + postType.substring(1)
                    .toLowerCase();
        }
        // spannable string formatting to display the post type in bold
        SpannableString ss2 = new SpannableString(postType);
        ss2.setSpan(new AbsoluteSizeSpan(textSize), 0, ss2.length(), Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        ss2.setSpan(new CustomTypefaceSpan("", typeface700Bold), 0, ss2.length(), Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        ss2.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(ContextCompat.getColor(AppController.getInstance().
                                getApplicationContext(),
                        R.color.dark_black));//set color here
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        }, ss2.length() - postType.length(), ss2.length(), 0);
        spantextpost.setMovementMethod(LinkMovementMethod.getInstance());
        // set formatted text to textView
        spantextpost.
                setText(TextUtils.concat(ss1, " ", regular, " ", ss2),
                        TextView.BufferType.SPANNABLE);
    }


    private void onPollOptionClick(SclPollOptionCO selectedOption) {

        //1.mark the clicked option as selected
        selectedOption.isSelected = true;
        //2.store the selected option id on the poll
        sclPostCO.sclPostPollCO.selectedOption = selectedOption.id;

        //3.show the vote button instead of the disabled one
        btnPollDisabled.setVisibility(View.GONE);
        btnPollVote.setVisibility(View.VISIBLE);


        for (int i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList.size(); i++) {
            View optionView = linearPostOptions.findViewWithTag(sclPostCO.sclPostPollCO.
                    sclPollOptionCOList.get(i).id);
            LinearLayout linear_poll_option_cap = (LinearLayout) optionView.findViewById(R.id.linear_poll_option_cap);
            TextView text_poll_option_name = (TextView) optionView.findViewById(R.id.text_poll_option_name);
            if (sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).isSelected) {
                linear_poll_option_cap.setBackgroundResource(R.drawable.circle_blue);
                text_poll_option_name.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                //only one option can be selected
                selectedOption.isSelected = false;
            } else {

                linear_poll_option_cap.setBackgroundResource(R.drawable.circle);
                text_poll_option_name.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_black));
            }
        }
    }

    private void onLikePostClick() {
        CallApi call = new CallApi(API.likePost);
        call.processInBackground = true;
        call.addReqParams("postId", sclPostCO.id);
        processCallApi(call);

        sclPostCO.hasUserLiked = "true";
        llLikePost.setVisibility(View.GONE);
        llUnlikePost.setVisibility(View.VISIBLE);
        Long totalLikesNew = Long.valueOf(sclPostCO.totalLikes) + 1;

        // update count
        sclPostCO.totalLikes = String.valueOf(totalLikesNew);
        tvPostLikeCount.setText(sclPostCO.totalLikes + " Likes");

        sclPostCO.attachImageOfLastLiker();
        loadProfileImageOfLastLikers();

    }

    private void onUnlikePostClick() {
        CallApi call1 = new CallApi(API.unlikePost);
        call1.processInBackground = true;
        call1.addReqParams("postId", sclPostCO.id);
        processCallApi(call1);

        sclPostCO.hasUserLiked = "false";
        llUnlikePost.setVisibility(View.GONE);
        llLikePost.setVisibility(View.VISIBLE);

        Long totalLikesNew = Long.valueOf(sclPostCO.totalLikes) - 1;
        if (totalLikesNew < 0) {
            sclPostCO.totalLikes = String.valueOf(0);
        } else {
            sclPostCO.totalLikes = String.valueOf(totalLikesNew);
        }
        tvPostLikeCount.setText(sclPostCO.totalLikes + " Likes");


        sclPostCO.dettachImageOfLastLiker();
        loadProfileImageOfLastLikers();
    }

    private void onCommentLikeUnlikeClick() {
        if (sclPostCO.mostPopularCommentCO.hasUserLiked) {
            CallApi oCallApi = new CallApi(API.unLikeComment);
            oCallApi.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
            oCallApi.processInBackground = true;
            processCallApi(oCallApi);
            Long totalLikesNew = Long.valueOf(sclPostCO.mostPopularCommentCO.totalLikes) - 1;
            sclPostCO.mostPopularCommentCO.totalLikes = String.valueOf(totalLikesNew);
            tvCommentLike.setText("Like(" + sclPostCO.mostPopularCommentCO.totalLikes + ")");
            sclPostCO.mostPopularCommentCO.hasUserLiked = false;
        } else {
            CallApi oCallApi = new CallApi(API.likeComment);
            oCallApi.addReqParams("commentId", sclPostCO.mostPopularCommentCO
                    .id);
            oCallApi.processInBackground = true;
            processCallApi(oCallApi);
            Long totalLikesNew = Long
                    .valueOf(sclPostCO.mostPopularCommentCO.totalLikes) + 1;
            sclPostCO.mostPopularCommentCO.totalLikes = String
                    .valueOf(totalLikesNew);
            tvCommentLike.setText("Liked(" + sclPostCO.mostPopularCommentCO.totalLikes + ")");
            sclPostCO.mostPopularCommentCO.hasUserLiked = true;
        }
    }

    private void onCommentDeleteClick() {
        CallApi oCallApi = new CallApi(API.scl_deleteComment);
        oCallApi.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
        processCallApi(oCallApi);
    }
}
