/*
 * Shows a help screen: on create it requests a list of helpful articles, adds one tappable card
 * per article to a container, and only after that response requests the contact numbers and email,
 * which fill the two number fields and swap the progress bar for the content. All responses arrive
 * in onApiCallSuccess, which branches on the method of the finished call, so the requests run as
 * chains. The view-all tap starts a second chain: category details give a slug, then a token call
 * builds a login URL opened in a browser. The call and message buttons hand off to the dialer or a
 * chat link.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HelpSupport extends AbstractActivity {
    /**
     * Filled by the contact-details response and null until then; both call handlers read it.
     */
    String contactNumberCourse;
    String contactNumberCounselling;
    String emailString;

    TextView contactNumber1, contactNumber2;

    private final int CALL_REQUEST = 100;
    /**
     * Parsed posts from the latest helpful-reads response; cleared before each refill.
     */
    List<SclPostCO> sclPostCOList = new ArrayList<>();

    LinearLayout layoutBlogs;
    LinearLayout llRootView;
    ProgressBar pbLoadingView;
    UserCO userCO;
    /**
     * Slug of the user's current category, set by the category-details response and read when the
     * token response builds the redirect URL.
     */
    String currentCategorySlug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);
        initializeApp();
        getHelpfulReads();
        // Loaded after the request is queued; only the analytics helper reads it, on a button tap.
        userCO=UserCO.getUserCOFromDB();
    }

    /**
     * Queued in the background; its success branch calls getContactDetails, so contact data is
     * always loaded second.
     */
    public void getHelpfulReads() {
        CallApi cApi = new CallApi(API.getHelpfulReads);
        cApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
        cApi.processInBackground = true;
        processCallApi(cApi);
    }
    public void getContactDetails() {
        CallApi cApi = new CallApi(API.getCalsalioContactNumbersAndEmail);
        cApi.processInBackground = true;
        processCallApi(cApi);
    }
    /**
     * Looks up the views and registers this activity as the click listener for the five tappable
     * layouts.
     */
    private void initializeApp() {
        llRootView = (LinearLayout) findViewById(R.id.ll_root_view);
        layoutBlogs = (LinearLayout) findViewById(R.id.layout_blogs);
        LinearLayout emailCourseBtn = (LinearLayout) findViewById(R.id.email_course);
        LinearLayout emailCouslingBtn = (LinearLayout) findViewById(R.id.email_couselling);
        pbLoadingView=(ProgressBar)findViewById(R.id.pb_loading_view);

        contactNumber1 = (TextView) findViewById(R.id.contact_number1);
        contactNumber2 = (TextView) findViewById(R.id.contact_number2);

        LinearLayout call1 = (LinearLayout) findViewById(R.id.call1);
        LinearLayout call2 = (LinearLayout) findViewById(R.id.call2);
        LinearLayout viewAllArtical = (LinearLayout) findViewById(R.id.view_all_artical);
        //set toolbar and set title
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Help & Guidance");

        emailCourseBtn.setOnClickListener(this);
        emailCouslingBtn.setOnClickListener(this);
        call1.setOnClickListener(this);
        call2.setOnClickListener(this);
        viewAllArtical.setOnClickListener(this);

    }

    /**
     * Copies the contact strings into the two text fields; called once the contact response has
     * set them.
     */
    public void setData() {
        contactNumber1.setText(contactNumberCourse);
        contactNumber2.setText(contactNumberCounselling);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.call1:
                // Strips every non-digit before dialing, e.g. "+1 (555) 010-2030" becomes
                // "15550102030".
                callPhoneNumber(contactNumberCourse.replaceAll("\\D", ""));
                break;

            case R.id.call2:
                callPhoneNumber(contactNumberCounselling.replaceAll("\\D", ""));
                break;

            case R.id.email_course:
                sendDataTofirebaseAnalitcs("email_course");
                // Both message buttons log under a different key but open the same chat link.
                sendWhatsApp();
                break;

            case R.id.email_couselling:
                sendDataTofirebaseAnalitcs("email_couselling");
                sendWhatsApp();
                break;

            // Starts the chain of category details, then token, then browser; unlike the two
            // loads, this request is not marked processInBackground.
            case R.id.view_all_artical:
                CallApi cApi = new CallApi(API.getCategoryDetailByCategoryId);
                cApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
                processCallApi(cApi);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return HelpSupport.class.getSimpleName();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onApiCallSuccess(Object obj, CallApi cApi) {
        // Dispatch keys on the API method of the finished call, so each response type has one
        // branch and responses for other methods are ignored.
        if (API.getCalsalioContactNumbersAndEmail.method.equals(cApi.networkActivity.method)) {
            Map<Object, Object> map = (Map) obj;
            contactNumberCourse = (String) map.get("contactNumberCourse");
            contactNumberCounselling = (String) map.get("contactNumberCounselling");
            emailString = (String) map.get("Email");
            llRootView.setVisibility(View.VISIBLE);
            pbLoadingView.setVisibility(View.GONE);
            setData();
        } else if (API.getHelpfulReads.method.equals(cApi.networkActivity.method)) {
            // Each element arrives as a generic map; it is serialized back to JSON and parsed into
            // SclPostCO with the shared Gson instance.
            List<Map> listObjects = (List<Map>) ((Map) obj).get("sclPostCOList");
            // A missing or empty list only shows a message; the contact request below still runs.
            if (AppValidate.isEmpty(listObjects)) {
                AppUtilities.showUserMessage("Empty List");
            } else {
                sclPostCOList.clear();
                for (Map map : listObjects) {
                    String mapString = AppController.gson.toJson(map);
                    SclPostCO sclPostCO = AppController.gson.fromJson(mapString, SclPostCO.class);
                    sclPostCOList.add(sclPostCO);
                    createDynamicView(sclPostCO);
                }
            }
            // Runs in both cases, so showing the content and hiding the progress bar depend on
            // this call succeeding.
            getContactDetails();
        } else if(API.getDbAccessTokenFromJwt.method.equals(cApi.networkActivity.method)) {
            String DB_ACCESS_TOKEN = (String) ((Map) obj).get("DB_ACCESS_TOKEN");
            // The token goes in as a query parameter, and the category page built from the slug is
            // URL-encoded as the redirect target.
            String url = "https://www.learnwise.example/include/misutils/ng-login"+"?access_token=" + DB_ACCESS_TOKEN + "&resourse_type=ANDROID"+"&redirect_url="+ AppUtilities.getEncodedUrl("https://scoop.learnwise.example/"+currentCategorySlug);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
        else if(API.getCategoryDetailByCategoryId.method.equals(cApi.networkActivity.method)){
            String mapString = AppController.gson.toJson(((Map) obj).get("catCategoriesCO"));
            // Uses the same map-to-JSON-to-object round trip as the post list and keeps only the
            // slug.
            currentCategorySlug=AppController.gson.fromJson(mapString,CatCategoriesCO.class).slug;
            CallApi cApi1 = new CallApi(API.getDbAccessTokenFromJwt);
            processCallApi(cApi1);

        }

    }

    /**
     * Inflates one card per post, appends it to layoutBlogs in call order, and makes a tap open
     * SinglePost with the post id.
     */
    public void createDynamicView(SclPostCO sclPostCO) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the card is attached only by addView below.
        View layoutConvertView = inflater.inflate(R.layout.blogs_item, null);
        ImageView image = (ImageView) layoutConvertView.findViewById(R.id.image);
        TextView blogTitle = (TextView) layoutConvertView.findViewById(R.id.blog_title);
        TextView blogDescription = (TextView) layoutConvertView.findViewById(R.id.blog_description);
        // Without a featured image the image view keeps its layout default; title and description
        // are set either way.
        if (sclPostCO.sclPostArticlesCO.featuredImage != null) {
            GlideApp.with(AppController.getInstance().getApplicationContext()).
                    load(sclPostCO.sclPostArticlesCO.featuredImage)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(image);
        }

        blogTitle.setText(sclPostCO.sclPostArticlesCO.title);
        blogDescription.setText(sclPostCO.sclPostArticlesCO.shortDecription);

        layoutConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent singlePostIntent = new Intent(AppController.getInstance().getApplicationContext(), SinglePost.class);
                singlePostIntent.putExtra("postId", sclPostCO.id);
                startActivity(singlePostIntent);
            }
        });
        layoutBlogs.addView(layoutConvertView);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and doesn't place the call itself.
     */
    public void callPhoneNumber(String contactNumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // The digits are URI-encoded after the "tel:" scheme.
        intent.setData(Uri.parse("tel:" + Uri.encode(contactNumber)));
        startActivity(intent);
    }
    /**
     * The message text is already percent-encoded, so it is appended to the link as is.
     */
    public void sendWhatsApp(){
        String text = "Hi%20Learnwise";
        Uri uri = Uri.parse("https://wa.me/910000000000?text=" + text);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);

    }
    /**
     * Logs one fixed event name and stores the user's trimmed full name under the key passed as
     * eventName, so the two buttons can be told apart.
     */
    public void sendDataTofirebaseAnalitcs( String eventName){
        Bundle bundle = new Bundle();
        String fullName=userCO.getFullName(userCO.firstName,userCO.middleName,userCO.lastName);
        bundle.putString(eventName, fullName.trim());
        firebaseAnalytics.logEvent("whatsapp_button_click", bundle);

    }
}
