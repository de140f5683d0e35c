/*
 * Shows an upgrade screen for the user's current exam category: a personalized headline, a
 * half-width slider of recommended products with dot indicators, and call, chat, store and
 * callback actions. Loading is chained. initializeApp requests recommended products. Their success
 * handler fills the shared product list, sets the pager adapter, builds the dots and only then
 * requests contact details, whose success reveals the content and hides the progress bar. Tapping
 * the store records the destination in type and then requests an access token. The token response
 * reads type to build a login URL that redirects into the store and opens it in a browser.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.ProductSlider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Shop extends AbstractActivity {
    /**
     * Filled by the product and contact-details responses; contactNumberString stays null until
     * contact details arrive.
     */
    String contactNumberString, emailString, courseCountText;
    /**
     * Destination chosen by a tap and read when the token response returns to pick the redirect;
     * it must be set before that request is sent.
     */
    private String type;
    ProgressBar pbLoadingView;
    LinearLayout llRootView;

    private final int CALL_REQUEST = 100;

    TextView userName, categoryDescription, contactNumber, courseCount;
    LinearLayout sliderDotspanel;
    ViewPager productViewpager;
    /**
     * One less than the product count (see the product response); dots holds one ImageView per
     * dot, and the page listener reads both.
     */
    private int dotscount;
    private ImageView[] dots;
    /**
     * Filled by the product response and read by the slider adapter for its pages.
     */
    ArrayList<ShpProductsCO> productAdvertisementSliderCOList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_premium);
        initializeApp();
    }

    private void initializeApp() {
        llRootView = findViewById(R.id.ll_root_view);
        pbLoadingView = findViewById(R.id.pb_loading_view);
        userName = findViewById(R.id.user_name);
        contactNumber = findViewById(R.id.contact_number);
        categoryDescription = findViewById(R.id.category_description);
        courseCount = findViewById(R.id.course_count);
        LinearLayout llStoreLayout = findViewById(R.id.ll_store);
        LinearLayout llCallCounselling = findViewById(R.id.ll_call_counselling);
        ImageView ivRequestCallback = findViewById(R.id.iv_request_callback);
        sliderDotspanel = findViewById(R.id.sliderDots);
        productViewpager = findViewById(R.id.product_viewpager);
        LinearLayout llEmailCouselling = findViewById(R.id.ll_email_counselling);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Upgrade");

        // Scales 10 by the screen's physical horizontal dpi over the 160 dpi baseline and rounds,
        // e.g. xdpi 320 gives 10 × 2 = 20 px between pages.
        int distanceInPx = Math.round(10 * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
        productViewpager.setPageMargin(distanceInPx);

        UserCO userCO = UserCO.getUserCOFromDB();
        // Headline is the full name, a fixed phrase, a line break, then the current category title
        // with spaces turned into hyphens, the current year and Exam, e.g. a title of Bank PO
        // appears as Bank-PO.
        userName.setText(UserCO.getFullName(userCO.firstName, userCO.middleName, userCO.lastName) + ", Score HIGHER in" + " " + "\n" + CatCategoriesCO.getUserCurrentCategoryCODefault().title.replace(' ', '-') + " " + Calendar.getInstance().get(Calendar.YEAR) +" Exam");
        ivRequestCallback.setOnClickListener(this);
        llStoreLayout.setOnClickListener(this);
        llEmailCouselling.setOnClickListener(this);
        llCallCounselling.setOnClickListener(this);

        // Starts the load chain; contact details are requested only after this response succeeds.
        getProductAdvSliders();

        productViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to inactive, then highlights the selected one. There is one dot
                // fewer than products, so the last page has no dot: with 4 products there are 3
                // dots, and selecting page 3 fails dotscount > position and leaves the dots as
                // they were.
                if (dotscount > 0) {
                    if (dotscount > position) {
                        for (int i = 0; i < dotscount; i++) {
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                        }
                        dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    public void getProductAdvSliders() {
        CallApi callApi = new CallApi(API.getRecommendedProducts);
        // Products are requested for the id of the user's current category.
        callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    /**
     * Called only from the product success handler, so the content stays hidden until both
     * responses succeed.
     */
    public void getContactDetails() {
        CallApi callApi = new CallApi(API.getCalsalioContactNumbersAndEmail);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    public void setData() {
        // Only the number is shown; the email read with it stays in emailString.
        contactNumber.setText(contactNumberString);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    protected String getTAG() {
        return Shop.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_call_counselling:
                // Opens the dialer with the loaded number; until contact details arrive
                // contactNumberString is still null.
                callPhoneNumber(contactNumberString);
                break;

            case R.id.ll_store:
                // type is set before the request because the token response reads it to choose the
                // redirect. objectType is this class's simple name and objectId is empty.
                type = "STORE";
                CallApi callApi2 = new CallApi(API.getDbAccessTokenFromJwt);
                callApi2.addReqParams("objectType", getTAG());
                callApi2.addReqParams("objectId", "");
                processCallApi(callApi2);
                break;

            case R.id.ll_email_counselling:
                // Logs the tap to analytics and then opens a chat link.
                sendDataTofirebaseAnalitcs("email_couselling");
                sendWhatsApp();
                break;

            case R.id.iv_request_callback:
                Intent intent = new Intent(Shop.this, HelpSupport.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onApiCallSuccess(Object object, CallApi callApi) {

        if (API.getRecommendedProducts.method.equals(callApi.networkActivity.method)) {
            // Each product arrives as a generic map. Serializing it back to JSON and parsing that
            // into ShpProductsCO lets Gson do the field mapping.
            Map map = (Map) object;
            List<Map<String, Object>> productList = (List<Map<String, Object>>) map.get("shpProductsCOList");
            courseCountText = (String) map.get("courseCount");
            if (AppValidate.isNotEmpty(productList)) {
                for (Map<String, Object> product : productList) {
                    String response = AppController.gson.toJson(product);
                    ShpProductsCO shpProductsCO = AppController.gson.fromJson(response, ShpProductsCO.class);
                    // Products are appended to the shared list that the slider adapter reads.
                    productAdvertisementSliderCOList.add(shpProductsCO);
                }
            }
            // Html.fromHtml with a mode flag exists from API 24; older devices use the
            // one-argument form. The course count is shown in bold inside the sentence.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                courseCount.setText(Html.fromHtml("<p>Visit our Store, where you can get more than<br><b>" + courseCountText + " courses</b> for " + CatCategoriesCO.getUserCurrentCategoryCODefault().title + ".</p>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                courseCount.setText(Html.fromHtml("<p>Visit our Store, where you can get more than<br><b>" + courseCountText + " courses</b> for " + CatCategoriesCO.getUserCurrentCategoryCODefault().title + ".</p>"));
            }
            // The adapter is set after the list is filled, so the pager's count matches the
            // products received.
            ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
            productViewpager.setAdapter(screenSlidePagerAdapter);

            // One dot fewer than products, e.g. 4 products give 3 dots and 1 product gives 0; with
            // 0 no dots are built and the panel stays empty.
            dotscount = productAdvertisementSliderCOList.size() - 1;
            if (dotscount > 0) {
                dots = new ImageView[dotscount];

                for (int i = 0; i < dotscount; i++) {
                    dots[i] = new ImageView(this);
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so this dot spacing does not scale with screen
                    // density.
                    params.setMargins(8, 5, 8, 10);

                    sliderDotspanel.addView(dots[i], params);

                }
                if (dotscount > 0) {
                    // Marks the first dot to match the pager's initial page 0.
                    dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                }
            }
            // Next step of the load chain.
            getContactDetails();

        }


        if (API.getCalsalioContactNumbersAndEmail.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) object;
            // The number here feeds both the label and the dial action.
            contactNumberString = (String) map.get("contactNumberCourse");
            emailString = (String) map.get("Email");
            // Content becomes visible only here, after both requests have succeeded.
            llRootView.setVisibility(View.VISIBLE);
            pbLoadingView.setVisibility(View.GONE);
            setData();
        }

        if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {
            // type must be non-null here; only the store tap sets it and sends this request. If
            // type matches neither branch, redirect_url stays empty.
            String token = (String) ((Map) object).get("DB_ACCESS_TOKEN");
            String redirectUrl = "";
            if (type.equals("FREE_DOWNLOAD")) {
                redirectUrl = "https://www.learnsite.example/member/student/#";
                redirectUrl = AppUtilities.getEncodedUrl(redirectUrl);
            } else if (type.equals("STORE")) {
                redirectUrl = "https://www.learnsite.example/store/search?sortby=sellhtl&cat_id=" + CatCategoriesCO.getUserCurrentCategoryCODefault().id;
                redirectUrl = AppUtilities.getEncodedUrl(redirectUrl);
            }
            // The token and the encoded redirect are appended as query parameters of the login
            // URL.
            String url = "https://www.learnsite.example/include/misutils/ng-login?access_token=" + token + "&resourse_type=ANDROID&redirect_url=" + redirectUrl;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // ACTION_VIEW hands the URL to an app that handles web links.
            startActivity(browserIntent);
        }
    }

    public void callPhoneNumber(String number) {
        Intent dialerIntent = new Intent();
        dialerIntent.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer, and the user still places the call. Uri.encode
        // escapes characters such as + or spaces in the number.
        dialerIntent.setData(Uri.parse("tel:" + Uri.encode(number)));
        startActivity(dialerIntent);

    }

    public void sendWhatsApp() {
        String number = "910000000000"; // use country code with your phone number
        // The wa.me link opens a chat with a prefilled message; %20 encodes a space.
        String url = "https://wa.me/" + number + "?text=Hi%20Learnsite";
        Intent i = new Intent(Intent.ACTION_VIEW);

        i.setData(Uri.parse(url));

        startActivity(i);
    }

    public void sendDataTofirebaseAnalitcs(String eventname) {

        Bundle bundle1 = new Bundle();
        // The bundle key is the given event name and its value is the user's full name. The event
        // itself is always logged as whatsapp_button_click.
        bundle1.putString(eventname, UserCO.getFullName(UserCO.getUserCOFromDB().firstName, UserCO.getUserCOFromDB().middleName, UserCO.getUserCOFromDB().lastName));
        firebaseAnalytics.logEvent("whatsapp_button_click", bundle1);

    }

    private class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {

        }
    }


    /**
     * Slider pages come from the shared product list and are built by position when the pager asks
     * for them.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ShpProductsCO testimonialCO = productAdvertisementSliderCOList.get(position);
            // Each page is a ProductSlider for one product plus its index.
            return ProductSlider.newInstance(testimonialCO, position);
        }

        @Override
        public int getCount() {
            return productAdvertisementSliderCOList.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Halves the default page width of 1.0 to 0.5, so two products show side by side.
            return super.getPageWidth(position) / 2;
        }
    }


}
