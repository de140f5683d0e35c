/*
 * A WebView subclass that shows a post's HTML body inside a fixed page template and sends taps on
 * links out of the view. Each constructor passes its arguments to WebView, keeps the Context in
 * mContext and runs initView, which turns on JavaScript and storage settings and installs the
 * inner client. setDescription picks one of two templates based on the installed
 * com.android.chrome version: the MathJax template when the major version is 80 or more, otherwise
 * a plain one. The chosen page is loaded as a string. When the page finishes loading, the view is
 * made visible. A link tap opens SinglePost when the URL contains the site prefix; any other link
 * goes to the system as a view Intent.
 */
package com.calsalio.android.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calsalio.android.R;
import com.calsalio.android.activity.SinglePost;

/**
 * Can be built from code or from a layout, since it offers the usual WebView constructor set.
 * Every constructor runs initView after super, so settings and the link client are the same
 * whichever path creates the view.
 */
public class CustomWebView extends WebView {

    /**
     * setDescription builds its page from its own parameter, which shadows this field, so the
     * loaded content never comes from here.
     */
    String description;
    /**
     * The Context given to the constructor, kept for the package lookup in the version check and
     * for starting SinglePost from the link client. It is the same object handed to super, which
     * is why view.getContext() in the client refers to it too.
     */
    Context mContext;
    /**
     * Written only through setIsMathLoad; the choice between the MathJax and plain templates in
     * setDescription rests on the version check, not on this flag.
     */
    Boolean isMathLoad;

    /**
     * Code-created view with default attributes; configured the same way as the layout-inflated
     * forms.
     */
    public CustomWebView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    /**
     * Constructor used when the view is inflated from XML; the attributes go to WebView unchanged
     * before initView applies the fixed settings, so any setting that initView also sets is
     * overwritten by initView.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    /**
     * Same as the two-argument form with a default style attribute passed through to WebView.
     */
    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    /**
     * Passes a default style resource as well; initView still runs last, so its settings win over
     * anything the style could set on the same properties.
     */
    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView(context);
    }

    /**
     * Passes the privateBrowsing flag to WebView unchanged; this class does nothing further with
     * it.
     */
    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        this.mContext = context;
        initView(context);
    }

    /**
     * Applies the settings and client that both page templates depend on. It is called once per
     * instance, from whichever constructor ran.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Required by the MathJax template: its content div starts with display:none and only the
        // MathJax startup hook or the inline fallback script can show it, so with JavaScript off
        // that page would stay blank.
        getSettings().setJavaScriptEnabled(true);
        // Together with the next setting, the page is laid out by its viewport meta tag (device
        // width, initial scale 1.0) and zoomed to fit the view's width when it first loads.
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        // Enables the DOM storage and cache features the remote scripts may use; the pages
        // themselves do not read any stored data.
        getSettings().setDomStorageEnabled(true);
        getSettings().setAppCacheEnabled(true);
        // Lets the WebView read file URLs. The templates' relative css and js links are the only
        // non-remote resources they name.
        getSettings().setAllowFileAccess(true);

        // Installs the inner client, which controls both when the view becomes visible and where
        // every tapped link goes.
        setWebViewClient(new webViewClient());

        // An ARGB value with zero alpha, so the view is fully transparent; combined with the
        // templates' transparent body and container backgrounds, the parent layout shows through
        // behind the text.
        setBackgroundColor(0x00000000);
        // No offscreen layer is used, so the view draws directly with whatever acceleration its
        // window has.
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    // MathJax rendering is only used when Chrome 80 or newer is installed
    private  boolean isChromeInstalledAndVersionGreaterThanEqualsTo80() {
        // Returns true only when the package is installed and the part of versionName before the
        // first dot parses to 80 or more; a missing package gives false.
        PackageInfo info;
        try {
            // Flags 0 ask only for the basic package record, which is all that versionName needs.
            // A missing package throws NameNotFoundException rather than returning null.
            info = mContext.getPackageManager().getPackageInfo("com.android.chrome", 0);
            // Treats a null record the same as a missing package.
            if(info == null){
                return false;
            }

            // The major version is the text before the first dot. Example: versionName
            // 80.0.3987.99 gives index 2, substring 80, and the method returns true; 79.0.3945.136
            // gives 79 and false.
            int index = info.versionName.indexOf(".");
            // Only NameNotFoundException is caught below, so a NumberFormatException or
            // StringIndexOutOfBoundsException raised here propagates out of setDescription to its
            // caller.
            int version = Integer.parseInt(info.versionName.substring(0, index));
            return version >= 80;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed under this package name, so setDescription falls back to the plain
            // template.
            return false;
        }
    }

    /**
     * A non-static inner class so it can reach the outer view through CustomWebView.this and the
     * stored mContext.
     */
    private class webViewClient extends WebViewClient {

        /**
         * Runs after each finished load, including the page loaded by setDescription.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Makes the view visible whatever state a caller left it in; nothing in this class
            // hides it, so this only matters when the code using the view sets it invisible or
            // gone before loading.
            CustomWebView.this.setVisibility(View.VISIBLE);
        }

        /**
         * Every link the user taps in the loaded page passes through here, and none of them is
         * loaded inside this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A plain substring test: any URL that contains the site prefix anywhere, including
            // inside a query parameter of another link, takes this branch.
            if (url.contains("https://scoop.example")) {
                // The slug is everything after the last slash. For a URL ending in
                // /posts/intro-to-sets it is intro-to-sets; a URL ending in a slash yields an
                // empty slug, and any query string or fragment after the last slash stays in it.
                String slug = url.substring(url.lastIndexOf("/") + 1, url.length());
                // The Intent targets SinglePost inside this app, and the full URL is passed
                // alongside the slug so the receiving screen has both.
                Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SinglePost.class);
                intent.putExtra("slug", slug);
                intent.putExtra("htmlLink", url);
                // Started from mContext, the constructor's Context. If that Context is not an
                // Activity, Android expects FLAG_ACTIVITY_NEW_TASK on the Intent, and this code
                // does not add it.
                mContext.startActivity(intent);
            } else {
                // Any other URL, such as another site or a mailto or tel link, is offered to the
                // system as a view action on the parsed URI.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Uses the WebView's own context rather than mContext; in every constructor both
                // come from the same Context argument. A link that no installed app handles throws
                // ActivityNotFoundException, which is caught and the tap ignored.
                try {
                    view.getContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                }
            }
            // Returning true for both branches means the WebView never navigates itself, so the
            // loaded post stays on screen behind whatever was opened.
            return true;
        }
    }

    /**
     * Stores the flag in isMathLoad; it has no effect on later calls to setDescription.
     */
    public void setIsMathLoad(Boolean isMathLoad) {
        this.isMathLoad = isMathLoad;
    }

    /**
     * Builds a complete HTML page around the given fragment and loads it into the view, replacing
     * whatever was shown before. The fragment is inserted as raw HTML without escaping, so its
     * tags, links and images render as they are. A null argument is concatenated as the text null
     * by Java's string rules. Callable at any time after construction; each call repeats the
     * version check.
     */
    public void setDescription(String description) {
        // Looks up the package on every call, so the outcome follows whatever version is installed
        // at that moment.
        if (isChromeInstalledAndVersionGreaterThanEqualsTo80()) {
            // This template adds MathJax and starts the content div hidden with display:none.
            // MathJax's 'End' startup hook sets it to block, so readers never see the raw TeX
            // before it is typeset; a script after the div shows it at once when MathJax could not
            // be loaded. The id 'hiddenDiv' in the body and in both scripts must stay identical,
            // or the content is never shown.
            String htmlData = "" +
                    "<!DOCTYPE html>\n" +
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
                    "\t</style>\n" +
                    "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-AMS_HTML'></script><script type='text/javascript'>MathJax.Hub.Config({messageStyle: 'none',tex2jax: {preview: 'none'},showMathMenu:false})</script><script type='text/javascript'>MathJax.Hub.Register.StartupHook('End', function(){document.getElementById('hiddenDiv').style.display='block'})</script></head>\n" +
                    "\n" +
                    "<body>\n" +
                    "\t<div class=\"blog-container\" id='hiddenDiv' style='display:none'>\n" +
                    "\t\t<div class=\"blog-padding-android\">" + description + "</div>\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t</div>\n" +
                    "\t<script type='text/javascript'>if(!window.MathJax)document.getElementById('hiddenDiv').style.display='block'</script>\n" +
                    "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                    "</body>\n" +
                    "</html>";
            // loadDataWithBaseURL is given no base URL. The absolute CDN links are what supply
            // Bootstrap CSS, MathJax and the font kit.
            loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        } else {
            // Fallback template with the same head and styles but no MathJax scripts. Its content
            // div has no inline display style, so it is visible as soon as the page renders, and
            // any TeX in the description stays as plain source text. Changes to the shared CSS
            // have to be made in both templates to keep the two pages looking alike.
            String htmlData = "" +
                    "<!DOCTYPE html>\n" +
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
                    "\t\t<div class=\"blog-padding-android\">" + description + "</div>\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t</div>\n" +
                    "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                    "</body>\n" +
                    "</html>";
            // Also loads with no base URL and no history URL, like the MathJax branch.
            loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        }

        // Sets the background from a color resource after each load call on either branch; it
        // replaces the background color set in initView.
        setBackgroundResource(R.color.transparent);
    }

}
