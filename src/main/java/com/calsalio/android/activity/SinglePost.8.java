package com.calsalio.android.activity;

import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;

public class SinglePost extends AbstractActivity implements McqSubmitReason.onCommentSubmittedListener,
        DialogReportPost.onPostAbusedListener, DialogConfirmDeletePost.onConfirmPostDeleteListener,
        QuizDialogFragment.QuizResumeClickListener {


    private WebView webViewPostDescription;
    private TextView tvPostDescription;
    private SclPostCO sclPostCO;

    private void setPostDescription(String text) {

        if (!AppValidate.isEmpty(text)) {

            if (sclPostCO.isMathEquationDescription.equalsIgnoreCase("1")) {
                final String webDescription = text;
                webViewPostDescription.setVisibility(View.INVISIBLE);
                webViewPostDescription.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webViewPostDescription.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        handleWebViewDescriptionClick(view, url);
                        return true;
                    }
                });
                webViewPostDescription.setBackgroundColor(Color.TRANSPARENT);
                webViewPostDescription.getSettings().setJavaScriptEnabled(true);
                webViewPostDescription.getSettings().setAppCacheEnabled(true);

                // Newer Chrome WebViews render the math with MathJax and reveal the content once typesetting ends
                if (isChromeInstalledAndVersionGreaterThanEqualsTo80()) {
                    final String hmlt_header = "<!DOCTYPE html>\n" +
                            "<html>\n" +
                            "<head>\n" +
                            "\t<title>Single Post</title>\n" +
                            "\t<meta name=\"description\" content=\"\">\n" +
                            "\n" +
                            "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                            "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                            "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                            "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                            "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                            "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                            "\n" +
                            "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>" +
                            "\t<style type=\"text/css\">\n" +
                            "\t\tbody {\n" +
                            "    \t\tcolor: #22292d;\n" +
                            "\t\t    background-color: transparent;\n" +
                            "\t\t    overflow-x: hidden;\n" +
                            "    \t}\n" +
                            "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                            "\t\ta:focus, a:hover{\n" +
                            "\t\t    color: #007fb2;\n" +
                            "\t\t    text-decoration: none;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-container {\n" +
                            "\t\t    background-color: transparent;\n" +
                            "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                            "\t\t    border-top: 1px solid #efefef;\n" +
                            "\t\t    border-right: 1px solid #efefef;\n" +
                            "\t\t    border-bottom: 0 solid #efefef;\n" +
                            "\t\t    border-left: 1px solid #efefef;*/\n" +
                            "/*\t\t    border: 1px solid red;*/\n" +
                            "\t\t    margin-bottom: 0;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-padding-android {\n" +
                            "\t\t    padding: 0;\n" +
                            "\t\t}\n" +
                            "\t\t.p-font {\n" +
                            "\t\t    margin-bottom: 0!important;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-padding-android p img{\n" +
                            "\t\t    height: auto;\n" +
                            "\t\t    max-width: 100%;\n" +
                            "\t\t}\n" +
                            "\t\t.aligncenter {\n" +
                            "\t\t    display: block;\n" +
                            "\t\t    margin-left: auto;\n" +
                            "\t\t    margin-right: auto;\n" +
                            "\t\t} \n" +
                            "\n" +
                            "\t\t.blog-container img { \n" +
                            "\t\t\tmax-width: 100%;\n" +
                            "\t\t} \n" +
                            "\t\t/* Table CSS Start */\n" +
                            "\t\ttable {\n" +
                            "\t\t    margin: 0 0 1.5em;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    border-collapse: collapse;\n" +
                            "\t\t}\n" +
                            "\t\ttd, th {\n" +
                            "\t\t    text-align: left;\n" +
                            "\t\t    padding: 0.6666em 1em;\n" +
                            "\t\t    border: 1px solid #e5e5e5;\n" +
                            "\t\t}\n" +
                            "\t\tcaption, th, td {\n" +
                            "\t\t    font-weight: normal;\n" +
                            "\t\t    text-align: left;\n" +
                            "\t\t}\n" +
                            "\t\tstrong, b {\n" +
                            "\t\t    font-weight: bold;\n" +
                            "\t\t    color: inherit;\n" +
                            "\t\t}\n" +
                            "\t\t/* Table CSS End */\n" +
                            "\n" +
                            "\n" +
                            "\t\t@media(min-width:1200px){\n" +
                            "\t\t    .container{\n" +
                            "\t\t        max-width: 1170px;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\n" +
                            "\t\t/* UGC NET CSS START */\n" +
                            "\t\t.c-header {\n" +
                            "\t\t    font-size: 20px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #fff;\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    background-repeat: repeat-x;\n" +
                            "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                            "\t\t}\n" +
                            "\t\t.c-header-inner {\n" +
                            "\t\t    background: #d7e5ee;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t}\n" +
                            "\t\t.c-highlights-list {\n" +
                            "\t\t    margin-top: 10px;\n" +
                            "\t\t    color: #5a6368;\n" +
                            "\t\t    margin-left: 54px;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t    font-size: 14px;\n" +
                            "\t\t    text-indent: -0.7em;\n" +
                            "\t\t    font-weight: 400;\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-section {\n" +
                            "\t\t    padding: 6px;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 95%;\n" +
                            "\t\t    display: block;\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-name {\n" +
                            "\t\t    font-weight: normal;\n" +
                            "\t\t    color: #037aa6;\n" +
                            "\t\t}\n" +
                            "\t\t.lh200 {\n" +
                            "\t\t    line-height: 200%;\n" +
                            "\t\t}\n" +
                            "\t\t.c-header-content {\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    font-size: 18px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #037aa6 !important;\n" +
                            "\t\t    font-weight: 600;\n" +
                            "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                            "\t\t}\n" +
                            "\t\t.clear-bottom-border {\n" +
                            "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t    height: 1px;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    margin-right: 15px;\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 240px){\n" +
                            "\t\t\t.xs15{\n" +
                            "\t\t\t\tfont-size: 15px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 480px){\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 768px){\n" +
                            "\t\t\t.sm16{\n" +
                            "\t\t\t\tfont-size: 16px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 992px){\n" +
                            "\t\t\t.md18 {\n" +
                            "\t\t\t    font-size: 18px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 25px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 14px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 1200px){\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 6px 26px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 15px;\n" +
                            "\t\t        font-weight: normal;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-btn a:hover, \n" +
                            "\t\t.c-course-btn a:focus {\n" +
                            "\t\t    background: #3f8e04;\n" +
                            "\t\t    color: #fff !important;\n" +
                            "\t\t    text-decoration: none !important;\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 480px){\n" +
                            "\t\t    .c-course-btn a:hover, \n" +
                            "\t\t    .c-course-btn a:active, \n" +
                            "\t\t    .c-course-btn a:focus {\n" +
                            "\t\t        background: #3f8e04;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        text-decoration: none !important;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t.c-footer {\n" +
                            "\t\t    font-size: 18px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #fff;\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    background-repeat: repeat-x;\n" +
                            "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                            "\t\t}\n" +
                            "\t\t.c-click {\n" +
                            "\t\t    display: inline-block;\n" +
                            "\t\t}\n" +
                            "\t\t.c-click a {\n" +
                            "\t\t    font-size: 20px;\n" +
                            "\t\t    margin-left: 10px;\n" +
                            "\t\t    text-decoration: none;\n" +
                            "\t\t    color: #fff !important;\n" +
                            "\t\t}\n" +
                            "\t\t/* UGC NET CSS END */ \n" +
                            "\t\t\n" +
                            "\t</style>\n";

                    final String hmlt_footer = "\n" +
                            "\n" +
                            "<body>\n" +
                            "\t<div class=\"blog-container\" id='hiddenDiv' style='display:none'>\n" +
                            "\t\t<div class=\"blog-padding-android\">";
                    final String hmlt_footer2 = "</div>\n" +
                            "\t\t\t\n" +
                            "\t\t\t\n" +
                            "\t\t\t\n" +
                            "\t</div>\n" +
                            "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                            "</body>\n" +
                            "</html>";


                    final String scriptCallBack = "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-AMS_HTML'></script>" +
                            "<script type='text/javascript'>MathJax.Hub.Config({" +
                            "messageStyle: 'none'," +
                            "tex2jax: {preview: 'none'}," +
                            "showMathMenu:false" +
                            "})</script>" +
                            "<script type='text/javascript'>" +
                            "MathJax.Hub.Register.StartupHook('End', function(){" +
                            "document.getElementById('hiddenDiv').style.display='block'" +
                            "})" +
                            "</script></head>";


                    final String HTML = hmlt_header + scriptCallBack + hmlt_footer + webDescription + hmlt_footer2;

                    String base64 = Base64.encodeToString(HTML.getBytes(), Base64.DEFAULT);
                    webViewPostDescription.loadData(base64, "text/html; charset=UTF-8", "base64");
                } else {

                    final String hmlt_header = "<!DOCTYPE html>\n" +
                            "<html>\n" +
                            "<head>\n" +
                            "\t<title>Single Post</title>\n" +
                            "\t<meta name=\"description\" content=\"\">\n" +
                            "\n" +
                            "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                            "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                            "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                            "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                            "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                            "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                            "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\n" +
                            "\t<style type=\"text/css\">\n" +
                            "\t\tbody {\n" +
                            "    \t\tcolor: #22292d;\n" +
                            "\t\t    background-color: transparent;\n" +
                            "\t\t    overflow-x: hidden;\n" +
                            "    \t}\n" +
                            "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                            "\t\ta:focus, a:hover{\n" +
                            "\t\t    color: #007fb2;\n" +
                            "\t\t    text-decoration: none;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-container {\n" +
                            "\t\t    background-color: transparent;\n" +
                            "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                            "\t\t    border-top: 1px solid #efefef;\n" +
                            "\t\t    border-right: 1px solid #efefef;\n" +
                            "\t\t    border-bottom: 0 solid #efefef;\n" +
                            "\t\t    border-left: 1px solid #efefef;*/\n" +
                            "/*\t\t    border: 1px solid red;*/\n" +
                            "\t\t    margin-bottom: 0;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-padding-android {\n" +
                            "\t\t    padding: 0;\n" +
                            "\t\t}\n" +
                            "\t\t.p-font {\n" +
                            "\t\t    margin-bottom: 0!important;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-padding-android p img{\n" +
                            "\t\t    height: auto;\n" +
                            "\t\t    max-width: 100%;\n" +
                            "\t\t}\n" +
                            "\t\t.aligncenter {\n" +
                            "\t\t    display: block;\n" +
                            "\t\t    margin-left: auto;\n" +
                            "\t\t    margin-right: auto;\n" +
                            "\t\t} \n" +
                            "\n" +
                            "\t\t.blog-container img { \n" +
                            "\t\t\tmax-width: 100%;\n" +
                            "\t\t} \n" +
                            "\t\t/* Table CSS Start */\n" +
                            "\t\ttable {\n" +
                            "\t\t    margin: 0 0 1.5em;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    border-collapse: collapse;\n" +
                            "\t\t}\n" +
                            "\t\ttd, th {\n" +
                            "\t\t    text-align: left;\n" +
                            "\t\t    padding: 0.6666em 1em;\n" +
                            "\t\t    border: 1px solid #e5e5e5;\n" +
                            "\t\t}\n" +
                            "\t\tcaption, th, td {\n" +
                            "\t\t    font-weight: normal;\n" +
                            "\t\t    text-align: left;\n" +
                            "\t\t}\n" +
                            "\t\tstrong, b {\n" +
                            "\t\t    font-weight: bold;\n" +
                            "\t\t    color: inherit;\n" +
                            "\t\t}\n" +
                            "\t\t/* Table CSS End */\n" +
                            "\n" +
                            "\n" +
                            "\t\t@media(min-width:1200px){\n" +
                            "\t\t    .container{\n" +
                            "\t\t        max-width: 1170px;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\n" +
                            "\t\t/* UGC NET CSS START */\n" +
                            "\t\t.c-header {\n" +
                            "\t\t    font-size: 20px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #fff;\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    background-repeat: repeat-x;\n" +
                            "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                            "\t\t}\n" +
                            "\t\t.c-header-inner {\n" +
                            "\t\t    background: #d7e5ee;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t}\n" +
                            "\t\t.c-highlights-list {\n" +
                            "\t\t    margin-top: 10px;\n" +
                            "\t\t    color: #5a6368;\n" +
                            "\t\t    margin-left: 54px;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t    font-size: 14px;\n" +
                            "\t\t    text-indent: -0.7em;\n" +
                            "\t\t    font-weight: 400;\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-section {\n" +
                            "\t\t    padding: 6px;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 95%;\n" +
                            "\t\t    display: block;\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-name {\n" +
                            "\t\t    font-weight: normal;\n" +
                            "\t\t    color: #037aa6;\n" +
                            "\t\t}\n" +
                            "\t\t.lh200 {\n" +
                            "\t\t    line-height: 200%;\n" +
                            "\t\t}\n" +
                            "\t\t.c-header-content {\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    font-size: 18px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #037aa6 !important;\n" +
                            "\t\t    font-weight: 600;\n" +
                            "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                            "\t\t}\n" +
                            "\t\t.clear-bottom-border {\n" +
                            "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t    height: 1px;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    margin-right: 15px;\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 240px){\n" +
                            "\t\t\t.xs15{\n" +
                            "\t\t\t\tfont-size: 15px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 480px){\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 768px){\n" +
                            "\t\t\t.sm16{\n" +
                            "\t\t\t\tfont-size: 16px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 992px){\n" +
                            "\t\t\t.md18 {\n" +
                            "\t\t\t    font-size: 18px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 25px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 14px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 1200px){\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 6px 26px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 15px;\n" +
                            "\t\t        font-weight: normal;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-btn a:hover, \n" +
                            "\t\t.c-course-btn a:focus {\n" +
                            "\t\t    background: #3f8e04;\n" +
                            "\t\t    color: #fff !important;\n" +
                            "\t\t    text-decoration: none !important;\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 480px){\n" +
                            "\t\t    .c-course-btn a:hover, \n" +
                            "\t\t    .c-course-btn a:active, \n" +
                            "\t\t    .c-course-btn a:focus {\n" +
                            "\t\t        background: #3f8e04;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        text-decoration: none !important;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t.c-footer {\n" +
                            "\t\t    font-size: 18px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #fff;\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    background-repeat: repeat-x;\n" +
                            "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                            "\t\t}\n" +
                            "\t\t.c-click {\n" +
                            "\t\t    display: inline-block;\n" +
                            "\t\t}\n" +
                            "\t\t.c-click a {\n" +
                            "\t\t    font-size: 20px;\n" +
                            "\t\t    margin-left: 10px;\n" +
                            "\t\t    text-decoration: none;\n" +
                            "\t\t    color: #fff !important;\n" +
                            "\t\t}\n" +
                            "\t\t/* UGC NET CSS END */ \n" +
                            "\t\t\n" +
                            "\t</style>\n" +
                            "</head>\n" +
                            "\n" +
                            "<body>\n" +
                            "\t<div class=\"blog-container\">\n" +
                            "\t\t<div class=\"blog-padding-android\">";
                    final String hmlt_footer = "</div>\n" +
                            "\t\t\t\n" +
                            "\t\t\t\n" +
                            "\t\t\t\n" +
                            "\t</div>\n" +
                            "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                            "</body>\n" +
                            "</html>";

                    final String HTML = hmlt_header + webDescription + hmlt_footer;
                    String base64 = Base64.encodeToString(HTML.getBytes(), Base64.DEFAULT);
                    webViewPostDescription.loadData(base64, "text/html; charset=UTF-8", "base64");
                }

            } else if (sclPostCO.isHtmlDescription.equalsIgnoreCase("1")) {
                final String webDescription = text;
                webViewPostDescription.setVisibility(View.INVISIBLE);
                webViewPostDescription.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webViewPostDescription.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        handleWebViewDescriptionClick(view, url);
                        return true;
                    }
                });
                webViewPostDescription.setBackgroundColor(Color.TRANSPARENT);
                webViewPostDescription.getSettings().setJavaScriptEnabled(true);
                webViewPostDescription.getSettings().setAppCacheEnabled(true);


                final String hmlt_header = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<title>Single Post</title>\n" +
                        "\t<meta name=\"description\" content=\"\">\n" +
                        "\n" +
                        "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                        "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                        "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                        "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                        "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                        "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                        "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\n" +
                        "\t<style type=\"text/css\">\n" +
                        "\t\tbody {\n" +
                        "    \t\tcolor: #22292d;\n" +
                        "\t\t    background-color: transparent;\n" +
                        "\t\t    overflow-x: hidden;\n" +
                        "    \t}\n" +
                        "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                        "\t\ta:focus, a:hover{\n" +
                        "\t\t    color: #007fb2;\n" +
                        "\t\t    text-decoration: none;\n" +
                        "\t\t}\n" +
                        "\t\t.blog-container {\n" +
                        "\t\t    background-color: transparent;\n" +
                        "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                        "\t\t    border-top: 1px solid #efefef;\n" +
                        "\t\t    border-right: 1px solid #efefef;\n" +
                        "\t\t    border-bottom: 0 solid #efefef;\n" +
                        "\t\t    border-left: 1px solid #efefef;*/\n" +
                        "/*\t\t    border: 1px solid red;*/\n" +
                        "\t\t    margin-bottom: 0;\n" +
                        "\t\t}\n" +
                        "\t\t.blog-padding-android {\n" +
                        "\t\t    padding: 0;\n" +
                        "\t\t}\n" +
                        "\t\t.p-font {\n" +
                        "\t\t    margin-bottom: 0!important;\n" +
                        "\t\t}\n" +
                        "\t\t.blog-padding-android p img{\n" +
                        "\t\t    height: auto;\n" +
                        "\t\t    max-width: 100%;\n" +
                        "\t\t}\n" +
                        "\t\t.aligncenter {\n" +
                        "\t\t    display: block;\n" +
                        "\t\t    margin-left: auto;\n" +
                        "\t\t    margin-right: auto;\n" +
                        "\t\t} \n" +
                        "\n" +
                        "\t\t.blog-container img { \n" +
                        "\t\t\tmax-width: 100%;\n" +
                        "\t\t} \n" +
                        "\t\t/* Table CSS Start */\n" +
                        "\t\ttable {\n" +
                        "\t\t    margin: 0 0 1.5em;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    border-collapse: collapse;\n" +
                        "\t\t}\n" +
                        "\t\ttd, th {\n" +
                        "\t\t    text-align: left;\n" +
                        "\t\t    padding: 0.6666em 1em;\n" +
                        "\t\t    border: 1px solid #e5e5e5;\n" +
                        "\t\t}\n" +
                        "\t\tcaption, th, td {\n" +
                        "\t\t    font-weight: normal;\n" +
                        "\t\t    text-align: left;\n" +
                        "\t\t}\n" +
                        "\t\tstrong, b {\n" +
                        "\t\t    font-weight: bold;\n" +
                        "\t\t    color: inherit;\n" +
                        "\t\t}\n" +
                        "\t\t/* Table CSS End */\n" +
                        "\n" +
                        "\n" +
                        "\t\t@media(min-width:1200px){\n" +
                        "\t\t    .container{\n" +
                        "\t\t        max-width: 1170px;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\n" +
                        "\t\t/* UGC NET CSS START */\n" +
                        "\t\t.c-header {\n" +
                        "\t\t    font-size: 20px;\n" +
                        "\t\t    text-align: center;\n" +
                        "\t\t    color: #fff;\n" +
                        "\t\t    padding: 15px 0;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    background-repeat: repeat-x;\n" +
                        "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                        "\t\t}\n" +
                        "\t\t.c-header-inner {\n" +
                        "\t\t    background: #d7e5ee;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    clear: both;\n" +
                        "\t\t}\n" +
                        "\t\t.c-highlights-list {\n" +
                        "\t\t    margin-top: 10px;\n" +
                        "\t\t    color: #5a6368;\n" +
                        "\t\t    margin-left: 54px;\n" +
                        "\t\t    clear: both;\n" +
                        "\t\t    font-size: 14px;\n" +
                        "\t\t    text-indent: -0.7em;\n" +
                        "\t\t    font-weight: 400;\n" +
                        "\t\t}\n" +
                        "\t\t.c-course-section {\n" +
                        "\t\t    padding: 6px;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 95%;\n" +
                        "\t\t    display: block;\n" +
                        "\t\t}\n" +
                        "\t\t.c-course-name {\n" +
                        "\t\t    font-weight: normal;\n" +
                        "\t\t    color: #037aa6;\n" +
                        "\t\t}\n" +
                        "\t\t.lh200 {\n" +
                        "\t\t    line-height: 200%;\n" +
                        "\t\t}\n" +
                        "\t\t.c-header-content {\n" +
                        "\t\t    padding: 15px 0;\n" +
                        "\t\t    font-size: 18px;\n" +
                        "\t\t    text-align: center;\n" +
                        "\t\t    color: #037aa6 !important;\n" +
                        "\t\t    font-weight: 600;\n" +
                        "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                        "\t\t}\n" +
                        "\t\t.clear-bottom-border {\n" +
                        "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                        "\t\t    clear: both;\n" +
                        "\t\t    height: 1px;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    margin-right: 15px;\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 240px){\n" +
                        "\t\t\t.xs15{\n" +
                        "\t\t\t\tfont-size: 15px;\n" +
                        "\t\t\t}\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 20px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 13px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 480px){\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 20px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 13px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 768px){\n" +
                        "\t\t\t.sm16{\n" +
                        "\t\t\t\tfont-size: 16px;\n" +
                        "\t\t\t}\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 20px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 13px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 992px){\n" +
                        "\t\t\t.md18 {\n" +
                        "\t\t\t    font-size: 18px;\n" +
                        "\t\t\t}\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 25px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 14px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 1200px){\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 6px 26px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 15px;\n" +
                        "\t\t        font-weight: normal;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t.c-course-btn a:hover, \n" +
                        "\t\t.c-course-btn a:focus {\n" +
                        "\t\t    background: #3f8e04;\n" +
                        "\t\t    color: #fff !important;\n" +
                        "\t\t    text-decoration: none !important;\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 480px){\n" +
                        "\t\t    .c-course-btn a:hover, \n" +
                        "\t\t    .c-course-btn a:active, \n" +
                        "\t\t    .c-course-btn a:focus {\n" +
                        "\t\t        background: #3f8e04;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        text-decoration: none !important;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t.c-footer {\n" +
                        "\t\t    font-size: 18px;\n" +
                        "\t\t    text-align: center;\n" +
                        "\t\t    color: #fff;\n" +
                        "\t\t    padding: 15px 0;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    background-repeat: repeat-x;\n" +
                        "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                        "\t\t}\n" +
                        "\t\t.c-click {\n" +
                        "\t\t    display: inline-block;\n" +
                        "\t\t}\n" +
                        "\t\t.c-click a {\n" +
                        "\t\t    font-size: 20px;\n" +
                        "\t\t    margin-left: 10px;\n" +
                        "\t\t    text-decoration: none;\n" +
                        "\t\t    color: #fff !important;\n" +
                        "\t\t}\n" +
                        "\t\t/* UGC NET CSS END */ \n" +
                        "\t\t\n" +
                        "\t</style>\n" +
                        "</head>\n" +
                        "\n" +
                        "<body>\n" +
                        "\t<div class=\"blog-container\">\n" +
                        "\t\t<div class=\"blog-padding-android\">";
                final String hmlt_footer = "</div>\n" +
                        "\t\t\t\n" +
                        "\t\t\t\n" +
                        "\t\t\t\n" +
                        "\t</div>\n" +
                        "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                        "</body>\n" +
                        "</html>";

                final String HTML = hmlt_header + webDescription + hmlt_footer;

                String base64 = Base64.encodeToString(HTML.getBytes(), Base64.DEFAULT);
                webViewPostDescription.loadData(base64, "text/html; charset=UTF-8", "base64");

            } else {
                tvPostDescription.setVisibility(View.VISIBLE);
                webViewPostDescription.setVisibility(View.GONE);
                tvPostDescription.setText(AppUtilities.unEscapeText(text));
            }
        } else {
            tvPostDescription.setVisibility(View.GONE);
            webViewPostDescription.setVisibility(View.GONE);
        }
    }
}
