/*
 * Hosts the student or tutor home screen: a three-tab pager (Feed, Doubt Section, Me), a search
 * box, drawer, free-download, cart and callback buttons, plus a one-time guide overlay. Clicks
 * arrive in onViewClick, and those needing the network go through processCallApi and come back in
 * onApiCallSuccess, which branches on which API descriptor was called. The init call, issued from
 * both onCreateView and onResume, caches placeholder text and cart and unread counts in
 * preferences. cartUpdate and unReadNotificationBadges then redraw the badges from those values.
 * The host activity must implement OpenDrawerListener and be a Home or TutorOpportunitiesHome,
 * because the fragment casts to them.
 */
package com.calsalio.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.coderfolk.multilamp.customView.MultiLamp;
import com.coderfolk.multilamp.model.Target;
import com.coderfolk.multilamp.shapes.Circle;
import com.coderfolk.multilamp.shapes.Rectangle;
import com.calsalio.android.R;
import com.calsalio.android.activity.CheckOut;
import com.calsalio.android.activity.HelpSupport;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.Search;
import com.calsalio.android.activity.Shop;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudentHome extends AbstractFragment {

    private ImageView ivDrawer;
    private EditText search_timeline;
    public ViewPager viewPager;
    private LinearLayout llFreeDownload, llCart;
    private TabLayout tabLayout;
    /**
     * Remembers which button started the token request, so onApiCallSuccess knows which redirect
     * to append; onViewClick sets it before the call is made.
     */
    private String type;
    private TextView badgeTextView;
    private TextView tvCartStatus;
    private TextView tvSelectedCategoryName;
    public interface OpenDrawerListener {
        public void openDrawerLayout();
    }

    OpenDrawerListener openDrawerListener;
    /**
     * Unread count from the last init response; unReadNotificationBadges reads this field, not the
     * stored preference.
     */
    String unreadCount;
    CoordinatorLayout root_view_home;
    /**
     * Caches the host as the drawer opener. A host that does not implement OpenDrawerListener
     * fails here at attach time with a ClassCastException carrying a generic message, rather than
     * on the first drawer click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            openDrawerListener = (OpenDrawerListener)getActivity();
        } catch (ClassCastException ex) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View root = inflater.inflate(R.layout.fragment_student_home, container, false);
        viewPager = (ViewPager) root.findViewById(R.id.viewpager_student_home);
        // The adapter is set before the argument check below so that setCurrentItem has pages to
        // select.
        setupViewPager(viewPager);

        Bundle bundle = getArguments();
        if(bundle!=null){
            // A non-null "OBJECT" argument opens the pager on index 1, the Doubt Section tab; only
            // its presence is checked, and the value itself is not used here.
            if(bundle.containsKey("OBJECT") && getArguments().getString("OBJECT")!=null){
                viewPager.setCurrentItem(1);
            }
        }

        search_timeline = (EditText) root.findViewById(R.id.search_timeline);
        root_view_home = (CoordinatorLayout) root.findViewById(R.id.root_view_home);
        search_timeline.setOnClickListener(this);

        tabLayout = (TabLayout) root.findViewById(R.id.tabs_student_home);
        tabLayout.setupWithViewPager(viewPager);

        ivDrawer = (ImageView) root.findViewById(R.id.iv_drawer_home);
        ivDrawer.setOnClickListener(this);

        llFreeDownload = (LinearLayout) root.findViewById(R.id.ll_free_download);
        llFreeDownload.setOnClickListener(this);

        llCart = (LinearLayout) root.findViewById(R.id.ll_store);
        llCart.setOnClickListener(this);

        badgeTextView = (TextView) root.findViewById(R.id.badge_textView);
        tvCartStatus = (TextView) root.findViewById(R.id.tv_cart_status);

        tvSelectedCategoryName = (TextView) root.findViewById(R.id.tv_selected_category_name);

        ImageView ivRequestCallback = (ImageView) root.findViewById(R.id.iv_request_callback);
        ivRequestCallback.setOnClickListener(this);


        // Counts the targets actually added. The outer check can pass while none apply, for
        // example a student whose list holds only TUTOR_GROUP, and the overlay is built only when
        // this count is above zero.
        int showViewSequenceList=0;

        String currentUserType = AppUtilities.readFromPref("userCurrentProfileType");
        // Guide keys still listed in preferences decide which highlights appear; each added target
        // also passes its key to homeGuideFlow.
        ArrayList<String> guideViewUserType = AppUtilities.getListString("guideViewList");
        if((guideViewUserType.contains("ASK_UNLIMITED"))||guideViewUserType.contains("REQUEST_CALL_BACK")||guideViewUserType.contains("MENU") || guideViewUserType.contains("TUTOR_GROUP") || guideViewUserType.contains("TUTOR_OPPORTUNITY")){
            MultiLamp multiLamp = new MultiLamp(getActivity());
            ArrayList<Target> targets = new ArrayList<>();
            // Students get the ask-button and menu highlights, and tutors get the group label and
            // opportunities highlights; the callback highlight below applies to both. The ask
            // target reads askButton from Home, so a non-tutor host must be a Home.
            if(!currentUserType.equalsIgnoreCase("TUTOR")) {
                if (guideViewUserType.contains("ASK_UNLIMITED")) {
                    targets.add(new Target(((Home) getActivity()).askButton, "Ask Unlimited Doubts", 't', new Circle(40f)));
                    AppUtilities.homeGuideFlow("ASK_UNLIMITED");
                    showViewSequenceList++;
                }

                if (guideViewUserType.contains("MENU")) {
                    targets.add(new Target(ivDrawer, "Menu", 'b', new Circle(60f)));
                    AppUtilities.homeGuideFlow("MENU");
                    showViewSequenceList++;
                }
            }else {
                if (guideViewUserType.contains("TUTOR_GROUP")) {
                    targets.add(new Target(tvSelectedCategoryName, "Tutors’ only Group", 'b', new Rectangle()));
                    AppUtilities.homeGuideFlow("TUTOR_GROUP");
                    showViewSequenceList++;
                }
                if (guideViewUserType.contains("TUTOR_OPPORTUNITY")) {
                    // Looks the view up in the host activity's layout, not this fragment's, which
                    // requires the host to be a TutorOpportunitiesHome.
                    View vi = ((TutorOpportunitiesHome)getActivity()).findViewById(R.id.tutor_opportunities);
                    targets.add(new Target(vi, "View Your\nAvailable Questions\nto Earn Points ", 't', new Circle(40f)));
                    AppUtilities.homeGuideFlow("TUTOR_OPPORTUNITY");
                    showViewSequenceList++;
                }
            }

            if (guideViewUserType.contains("REQUEST_CALL_BACK")) {
                targets.add(new Target(ivRequestCallback, "Request\na\nCallback", 'b', new Circle(40f)));
                AppUtilities.homeGuideFlow("REQUEST_CALL_BACK");
                showViewSequenceList++;
            }

            // All collected targets go to a single build call, in the order they were added.
            if(showViewSequenceList!=0){
                multiLamp.build(targets);
            }
        }
        // Uses getUserProfileType here, while the guide and badge code read the
        // userCurrentProfileType preference. Tutors see a fixed label and others the current
        // category title; the label is left unchanged when no category is set.
        if(AppUtilities.getUserProfileType().equalsIgnoreCase("TUTOR")){
            tvSelectedCategoryName.setText("Tutor");
        }else {
            if(CatCategoriesCO.getUserCurrentCategoryCODefault()!=null) {
                tvSelectedCategoryName.setText(CatCategoriesCO.getUserCurrentCategoryCODefault().title);
            }
        }

        // Prefers the placeholder cached by the last init response; before any init result is
        // stored, the fixed fallback hint is shown.
        if(AppValidate.isNotEmpty(AppUtilities.readFromPref("askPlaceholderText"))){
            search_timeline.setHint(AppUtilities.readFromPref("askPlaceholderText"));
        }else {
            search_timeline.setHint("search in 2000 Questions");
        }

        // Refreshes counts in the background; onResume repeats the call, so on first display init
        // is requested twice.
        initApiCall();
        return root;

    }

    /**
     * Routes clicks from every view registered with this fragment as listener, keyed on view id.
     */
    @Override
    protected void onViewClick(View targetView) {
        switch (targetView.getId()) {
            case R.id.iv_drawer_home:
                openDrawerListener.openDrawerLayout();
                break;
            case R.id.ll_free_download:
                type = "FREE_DOWNLOAD";
                // The token is fetched first, and the browser opens only when the response reaches
                // onApiCallSuccess.
                CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
                processCallApi(callApi);
                break;
            case R.id.ll_store:
                type = "STORE";
                // cartCount comes from the last init response: "2" opens CheckOut, while "0" or
                // empty opens Shop. A non-numeric value makes parseInt throw.
                if (AppValidate.isNotEmpty(AppUtilities.readFromPref("cartCount")) && Integer.parseInt(AppUtilities.readFromPref("cartCount")) > 0) {
                    startActivity(new Intent(getActivity(), CheckOut.class));
                } else {
                    startActivity(new Intent(getActivity(), Shop.class));
                }
                break;
            case R.id.search_timeline:
                startActivity(new Intent(getActivity(), Search.class));
                break;

            case R.id.iv_request_callback:
                // Sets the DEUGGING flag in preferences before opening HelpSupport.
                AppUtilities.writeBooleanToPref("DEUGGING",true);
                startActivity(new Intent(getActivity(),HelpSupport.class));
                break;
        }

    }

    @Override
    protected String getTAG() {
        return StudentHome.class.getSimpleName();
    }

    /**
     * Dispatches on the method of the API descriptor the finished call was built with; responses
     * of other APIs are ignored.
     */
    @Override
    protected void onApiCallSuccess(Object data, final CallApi callApi) {
        if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) data;
            String dbAccessToken = (String) map.get("DB_ACCESS_TOKEN");
            // The token goes in as-is, but the redirect target appended below is URL-encoded
            // because it sits inside this query string as a parameter value.
            String url = "https://www.learning-portal.example/include/misutils/ng-login?access_token=" + dbAccessToken + "&resourse_type=ANDROID&redirect_url=";
            // If type matches neither value, redirect_url stays empty. The STORE redirect reads
            // the current category id and assumes a category is set.
            if (type.equals("FREE_DOWNLOAD")) {
                url = url + AppUtilities.getEncodedUrl("https://www.learning-portal.example/member/student/#");
            } else if(type.equals("STORE")) {
                url = url + AppUtilities.getEncodedUrl("https://www.learning-portal.example/store/search?sortby=sellhtl&cat_id=" + CatCategoriesCO.getUserCurrentCategoryCODefault().id);
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        else if (API.init.method.equals(callApi.networkActivity.method)) {
            Map map= (Map) data;
            String askPlaceholderText= (String) map.get("askPlaceholderText");
            String cartCount= (String) map.get("cartCount");
            unreadCount= (String) map.get("unreadCount");
            // Stored before redrawing because cartUpdate reads the count back from preferences,
            // and onCreateView reads the hint from there next time.
            AppUtilities.writeToPref("askPlaceholderText",askPlaceholderText);
            AppUtilities.writeToPref("cartCount",cartCount);
            AppUtilities.writeToPref("unreadCount",unreadCount);
            cartUpdate();
            unReadNotificationBadges();
        } else if (API.getCartDetails.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) data;
            List<ShpProductsCO> shpProductsCOList = (List<ShpProductsCO>) map.get("shpProductsCOList");
            if (AppValidate.isNotEmpty(shpProductsCOList)) {
                startActivity(new Intent(getActivity(), CheckOut.class));
            } else {
                startActivity(new Intent(getActivity(), Shop.class));
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Fresh tab fragments are created on every call, under this fragment's child fragment manager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new TimelineCommon(), "Feed");
        adapter.addFragment(new DoubtSection(), "Doubt Section");
        adapter.addFragment(new MyQuestionAnswer(), "Me");
        viewPager.setAdapter(adapter);
    }

    /**
     * Re-runs init so badges and cart state reflect changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        initApiCall();
    }


    /**
     * Holds pages and titles in two parallel lists, so index i of each belongs together. getItem
     * returns the stored instance rather than creating a new one.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Must be called before setAdapter; the order of calls sets the tab order.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }


    }

    /**
     * Example: a stored cartCount of "3" shows the badge with 3 and the label Checkout, while "0"
     * or an empty value hides the badge and shows Upgrade. A non-numeric value makes parseInt
     * throw.
     */
    public void cartUpdate() {
        if (AppValidate.isNotEmpty(AppUtilities.readFromPref("cartCount")) && Integer.parseInt(AppUtilities.readFromPref("cartCount")) > 0) {
            badgeTextView.setVisibility(View.VISIBLE);
            badgeTextView.setText(AppUtilities.readFromPref("cartCount"));
            tvCartStatus.setText("Checkout");
        } else {
            badgeTextView.setVisibility(View.GONE);
            tvCartStatus.setText("Upgrade");
        }
    }

    /**
     * Does nothing when the count is empty or zero, so an existing badge is not cleared here.
     * Otherwise it hands the count to whichever host type matches the stored profile, and a
     * mismatched host throws ClassCastException.
     */
    public void unReadNotificationBadges() {
        if (AppValidate.isNotEmpty(unreadCount) && Integer.parseInt(unreadCount) > 0) {
            if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")){
                TutorOpportunitiesHome home = (TutorOpportunitiesHome) getActivity();
                home.notificationBadges(unreadCount);
            }else {
                Home home = (Home) getActivity();
                home.notificationBadges(unreadCount);
            }
        }
    }

    private void initApiCall() {
        CallApi callApi = new CallApi(API.init);
        // Runs without blocking the screen and skips any cached response so the counts are
        // current.
        callApi.processInBackground = true;
        callApi.invalidateCache = true;
        processCallApi(callApi);
    }
    /**
     * Reports one app session when an end time is recorded, then blanks both times so the same
     * session is not sent again; as a silent call it shows no feedback.
     */
    private void sendAppTime(){
        String appEndTime = AppUtilities.readFromPref("AppEndTime");
        if(AppValidate.isNotEmpty(appEndTime)){
            CallApi api = new CallApi(API.saveUserAnalyticsData);
            api.addReqParams("startTime",AppUtilities.readFromPref("AppStartTime"));
            api.addReqParams("endTime",appEndTime);
            api.isSilentCall = true;
            processCallApi(api);

            AppUtilities.writeToPref("AppStartTime","");
            AppUtilities.writeToPref("AppEndTime","");
        }
    }
}
