/*
 * Shows a five-page swipeable intro with a row of bullet indicators, then sends the user to
 * registration. onCreate looks up the views, fills the layouts array, draws the dots and attaches
 * MyViewPagerAdapter, whose page count and inflated pages both come from that array. The
 * page-change listener redraws the dots on each selection. In parallel, onCreate fetches the
 * Firebase instance token and posts an install record through processCallApi in the background.
 * The layouts array has to be filled before addBottomDots or the adapter run, since both read it.
 */
package com.calsalio.android.activity.login_module;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.co.UserBrokenLeadsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class OnBoardingScreen extends AbstractActivity {

    private ViewPager view_pager;
    private LinearLayout dots_layout;
    private TextView[] dots;
    private int[] layouts;
    private Button login;
    private OnBoardingScreen.MyViewPagerAdapter myViewPagerAdapter;

    @Override
    protected void onViewClick(View view) {
        // Only the login button is registered with this click handler. It opens registration and
        // finishes this screen so Back does not return to the intro.
        if (view.getId() == R.id.Login_slider) {
            startActivity(new Intent(getApplicationContext(), UserRegistration.class));
            finish();
        }
    }

    @Override
    protected String getTAG() {
        return OnBoardingScreen.class.getSimpleName();
    }

    @Override
    public void onApiCallError(CallApi callApi, String errMsg) {
        super.onApiCallError(callApi, errMsg);
        // Errors from the background install call get no handling here beyond what the superclass
        // does.
        if (API.saveUserBrokenLeads.method.equals(callApi.networkActivity.method)) {
            // do nothing
        }
    }

    @Override
    protected void onApiCallSuccess(Object object, CallApi callApi) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_on_boarding_screen);
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.root_view);

        // Must run first: addBottomDots below writes into dots_layout and the adapter is set on
        // view_pager, and both views are looked up here.
        initializeApp();
        layouts = new int[]{
                R.layout.slider_first,
                R.layout.slider_second,
                R.layout.slider_third,
                R.layout.slider_fourth,
                R.layout.slider_fifth};
        // adding bottom dots
        addBottomDots(0);
        // making notification bar transparent
        changeStatusBarColor();
        myViewPagerAdapter = new OnBoardingScreen.MyViewPagerAdapter();
        view_pager.setAdapter(myViewPagerAdapter);
        view_pager.addOnPageChangeListener(viewPagerPageChangeListener);
        // The success listener is registered against this activity, so it is tied to the
        // activity's lifecycle; each token received triggers one install-record upload.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                saveUserLeads(newToken);
            }
        });

    }

    /**
     * Builds an install lead from the Firebase token, the platform and the device id, serialises
     * it with the shared Gson instance, and sends it as the single request parameter
     * userBrokenLeadsCO on a call flagged to process in the background.
     */
    private void saveUserLeads(String newToken) {
        UserBrokenLeadsCO co = new UserBrokenLeadsCO();
        co.action = "install";
        co.fcmId = newToken;
        co.platform = "android";
        co.deviceId = AppUtilities.getUniqueNumber();
        String jsonString = AppController.gson.toJson(co);
        CallApi callApi = new CallApi(API.saveUserBrokenLeads);
        callApi.addReqParams("userBrokenLeadsCO", jsonString);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }


    private void initializeApp() {
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        dots_layout = (LinearLayout) findViewById(R.id.layoutDots);
        login = (Button) findViewById(R.id.Login_slider);
        login.setOnClickListener(this);

    }

    /**
     * Rebuilds every indicator from scratch on each call; removeAllViews keeps dots from piling up
     * across page changes. All dots take the inactive color at the current page's index, then the
     * selected dot takes the active color at that index, so both color arrays need an entry for
     * every page. For page 2 of five: five dots in colorsInactive[2], then dots[2] in
     * colorsActive[2].
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dots_layout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dots_layout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Status bar coloring needs API 21. The system-bar-backgrounds flag is what lets
     * setStatusBarColor take effect, here making the bar transparent.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    //  viewpager change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Only selection is handled: the dots are redrawn with the new page highlighted.
            addBottomDots(position);

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Serves one inflated view per entry of layouts and uses that view itself as the page key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflates without attaching, so the view can be added to the container explicitly and
            // returned as the key that isViewFromObject matches by identity and destroyItem later
            // removes.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
