/*
 * Runs the main signed-in screen: a bottom navigation bar swaps fragments into one frame, and a
 * side drawer shows fixed entries plus quick links fetched for the user's current category.
 * onCreate sets things up in order. The bottom bar and toolbar come first, then the drawer, whose
 * toggle needs that toolbar. Then come the background requests, whose replies all return through
 * onApiCallSuccess, which picks a branch by comparing the call's method. Drawer entries that open
 * the website set isDrawerMenuItemClicked and redirectLinkNavigation, then request an access
 * token; the token reply reads those two fields to build the browser URL. Fragments and dialogs
 * report back through listener interfaces, which the activity forwards to its communicator fields.
 */
package com.calsalio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calsalio.android.R;
import com.calsalio.android.co.BlockUserIdCO;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.CatCategoryQuickLinksCO;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppDbUtilities;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.DynamicLinkHelper;
import com.calsalio.android.common.GenericListener;
import com.calsalio.android.common.ShareUtils;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.DialogUserCategories;
import com.calsalio.android.dialog.Email_popup;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;
import com.calsalio.android.fragment.Courses;
import com.calsalio.android.fragment.FragmentNotification;
import com.calsalio.android.fragment.FreeDownloads;
import com.calsalio.android.fragment.Profile;
import com.calsalio.android.fragment.QuizFeeds;
import com.calsalio.android.fragment.StudentHome;
import com.calsalio.android.fragment.TimelineCommon;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Home extends AbstractActivity implements McqSubmitReason.onCommentSubmittedListener,
        DialogConfirmDeletePost.onConfirmPostDeleteListener, DialogReportPost.onPostAbusedListener, StudentHome.OpenDrawerListener, TimelineCommon.QuizListener, QuizFeeds.QuizFeedListener, QuizDialogFragment.QuizResumeClickListener, Courses.OpenDrawer {
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private NavigationView navigationView;
    /**
     * Quick links from the category reply. Each link's numeric id becomes its drawer item id, so
     * the drawer click handler finds the clicked link by comparing id strings. Each reply appends
     * to this list, and nothing here clears it.
     */
    private List<CatCategoryQuickLinksCO> catCategoryQuickLinksCOList = new ArrayList<>();
    /**
     * Set just before a drawer entry requests a token. The token reply reads it and resets it to
     * choose between redirectLinkNavigation and the default products page.
     */
    private Boolean isDrawerMenuItemClicked = false;
    private String redirectLinkNavigation = "";
    /**
     * Back presses counted while the timeline tab is shown; replaceFragment resets it to 0, so
     * exiting needs two presses with no fragment change in between.
     */
    private int backClickCount = 0;
    private RelativeLayout refer_whats_app;
    public BottomNavigationView bottomNavigationView;
    public ImageButton askButton;
    ImageView ivSwitchCategory;
    /**
     * Boolean object so that null means the stored flag has not been read yet. isFirstTime caches
     * it here, because the stored flag is flipped to false on the first read and a second read
     * would disagree.
     */
    private Boolean firstTime = null;
    /**
     * "OBJECT" extra from the launching intent, handed to the next StudentHome fragment and then
     * cleared by the bottom-bar listener.
     */
    public String putExtraForFragments;
    /**
     * Short share link built from the referral code. It stays null until the dynamic-link callback
     * fires, and until then the share drawer entry only closes the drawer.
     */
    Uri shortUrl;
    /**
     * Drawer title values from the quick-link reply; inflateDrawerMenuProgramatically substitutes
     * "0" for either one when it is null.
     */
    String reviewsAverage;
    String courseCount;
    private TextView tvEarnedPoints;
    boolean doubleBackToExitPressedOnce = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A user with no stored email gets the email popup. setCancelable(false) keeps back
        // presses and outside taps from dismissing it.
        UserCO userCO = UserCO.getUserCOFromDB();
        // The default category is saved before initializeApp and the drawer setup read its id and
        // title below.
        CatCategoriesCO.saveUserCurrentCategoryCODefault();
        if (AppValidate.isEmpty(userCO.email)) {
            FragmentManager fm = getSupportFragmentManager();
            Email_popup email_popup = new Email_popup();
            email_popup.setCancelable(false);
            email_popup.show(fm, "");
        }
        Log.e("ffas", AppUtilities.readFromPref("101") + "");
        // initializeApp must come before initDrawerLayout, because the drawer toggle is built with
        // the toolbar that initializeApp assigns.
        initializeApp();
        initDrawerLayout();
        // Quick links are requested only when a current category with a non-empty id exists;
        // otherwise the drawer keeps just its fixed entries and default titles.
        if (CatCategoriesCO.getUserCurrentCategoryCODefault() != null && AppValidate.isNotEmpty(CatCategoriesCO.getUserCurrentCategoryCODefault().id))
            loadQuickLinks(CatCategoriesCO.getUserCurrentCategoryCODefault().id);
        getUserReferralCode();
        homeGuideFlow();
        callCfgTutorCalculatedPoints();
    }

    private void getUserReferralCode() {
        // Requests the referral code in the background with invalidateCache set. The reply goes to
        // the getUserReferralCode branch of onApiCallSuccess, which turns the code into shortUrl.
        CallApi callApi = new CallApi(API.getUserReferralCode);
        callApi.processInBackground = true;
        callApi.invalidateCache = true;
        processCallApi(callApi);
    }

    private void loadQuickLinks(String categoryId) {
        // The reply carries the link list plus course count, review average and referral points,
        // all handled in the getCategoryQuickLinks branch of onApiCallSuccess.
        CallApi callApi = new CallApi(API.getCategoryQuickLinks);
        callApi.addReqParams("categoryId", categoryId);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }


    /**
     * Homepage Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The two toolbar buttons only show toasts. The base class still receives every item
        // through the super call.
        if (item.getItemId() == R.id.toobar_button_click_free) {
            Toast.makeText(this, "Action Item", Toast.LENGTH_SHORT).show();
        }

        if (item.getItemId() == R.id.toobar_button_click_notify) {
            Toast.makeText(this, "Hnstructions Item", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Bottom Navigtion View Item Select: Initialize App
     */
    private void initializeApp() {
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        askButton = (ImageButton) findViewById(R.id.ask_button);
        // The listener is attached before setSelectedItemId further down, so selecting the
        // starting tab loads its fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A null tint list keeps each icon's own colours instead of tinting them.
        bottomNavigationView.setItemIconTintList(null);
        // On API 23 and lower the first tab icon and the ask button use the older image resources;
        // newer versions only switch the ask button image.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            bottomNavigationView.getMenu().getItem(0).setIcon(R.mipmap.mascot_head_logo);
            askButton.setImageResource(R.drawable.question60);

        } else {
            askButton.setImageResource(R.drawable.ic_ask);
        }

        // The first launch ever opens the courses tab; every later launch opens the timeline.
        if (isFirstTime()) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_book);
        } else {
            // The extra must be stored before setSelectedItemId, because the listener reads
            // putExtraForFragments while handling that selection.
            if (getIntent().getExtras()!= null && getIntent().getExtras().getString("OBJECT")!= null
                    && AppValidate.isNotEmpty(getIntent().getExtras().getString("OBJECT"))) {
                putExtraForFragments = getIntent().getExtras().getString("OBJECT");
            }
            bottomNavigationView.setSelectedItemId(R.id.navigation_timeline);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tvEarnedPoints = (TextView) findViewById(R.id.tv_earned_points);
        askButton.setOnClickListener(this);

        askButton.setOnClickListener(this);

        // Walks the bottom bar's internal views: its first child is the menu view, whose first
        // child is the first tab, and R.id.icon is that tab's icon. Only that icon is resized.
        View v = bottomNavigationView.getChildAt(0);
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) v;
        View bottomNavigationItemView = menuView.getChildAt(0);
        View icon = bottomNavigationItemView.findViewById(R.id.icon);


        final ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts 32dp to pixels for the current density, truncated by the int cast; at density
        // 3.0 the icon becomes 96 by 96 pixels.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, displayMetrics);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, displayMetrics);
        layoutParams.height = height;
        layoutParams.width = width;
        icon.setLayoutParams(layoutParams);

    }

    /**
     * View Click Listener
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ask_button:
                // Only marks the ask tab as checked and opens Search; the navigation listener has
                // no case for this id, so no fragment is swapped.
                bottomNavigationView.getMenu().findItem(R.id.navigation_ask).setChecked(true);
                Intent i = new Intent(Home.this, Search.class);
                startActivity(i);
                break;

            case R.id.iv_switch_category:
                // Closes the drawer before showing the category dialog, so the dialog is not shown
                // over an open drawer.
                drawerLayout.closeDrawers();
                FragmentManager fm = getSupportFragmentManager();
                DialogUserCategories dialogUserCategories = DialogUserCategories.newInstance(
                        "Alex",
                        "Morgan"
                );
                dialogUserCategories.show(fm, "");
                break;

            case R.id.iv_close_drawer:
                drawerLayout.closeDrawers();
                break;
            case R.id.refer_whats_app:
                drawerLayout.closeDrawers();
                // This shares the short link once the referral callback has stored it.
                if (shortUrl != null) {
                    ShareUtils.shareWhatsapp(this, String.valueOf(shortUrl));
                }
                break;
            case R.id.search_timeline:
                // Opens the same Search screen as the ask button, without changing the bottom bar.
                Intent intent = new Intent(Home.this, Search.class);
                startActivity(intent);

        }

    }

    @Override
    protected String getTAG() {
        return Home.class.getSimpleName();
    }

    /**
     * Api Response Interface
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onApiCallSuccess(final Object responseData, CallApi callApi) {
        // Each branch matches the finished call by its API method name and casts the untyped reply
        // to a map of fields.
        if (API.getCategoryQuickLinks.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> map = (Map<String, Object>) responseData;
            List<Map<String, Object>> catCategoryQuickLinksCOListLocal = (List<Map<String, Object>>) map.get("catCategoryQuickLinksCOList");
            courseCount = (String) map.get("courseCount");
            reviewsAverage = (String) map.get("reviewsAverage");
            String referPoints = ((String) map.get("referralPoints"));

            // Referral points are stored under a student key or a tutor key, depending on the
            // stored profile type; the label below reads only the student key.
            if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")){
                AppUtilities.writeToPref("studentReferpoints",referPoints);
            }else {
                AppUtilities.writeToPref("tutorReferPoints",referPoints);
            }
            // The label is shown only when the stored student points are non-empty and not "0".
            // For example, "50" gives "Earn 50 Points for Every Successful Sign-Up of Referred
            // Friend."
            if (AppValidate.isNotEmpty(AppUtilities.readFromPref("studentReferpoints")) && !AppUtilities.readFromPref("studentReferpoints").equalsIgnoreCase("0")) {
                tvEarnedPoints.setVisibility(View.VISIBLE);
                tvEarnedPoints.setText("Earn "+  AppUtilities.readFromPref("studentReferpoints") + " Points for Every Successful Sign-Up of Referred Friend.");
            } else {
                tvEarnedPoints.setVisibility(View.GONE);
            }

            // Each untyped entry is turned into JSON and parsed back as CatCategoryQuickLinksCO to
            // get a typed object. A null list skips this step and also leaves the drawer titles
            // unchanged.
            if (catCategoryQuickLinksCOListLocal != null) {
                for (Map<String, Object> entry : catCategoryQuickLinksCOListLocal) {
                    String json = AppController.gson.toJson(entry);
                    CatCategoryQuickLinksCO catCategoryQuickLinksCO = AppController.gson.fromJson(json,
                            CatCategoryQuickLinksCO.class);
                    catCategoryQuickLinksCOList.add(catCategoryQuickLinksCO);

                }
                inflateDrawerMenuProgramatically();
            }
        } else if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> response = (Map<String, Object>) responseData;
            // The DB_ACCESS_TOKEN value is put into the query unencoded, while the redirect target
            // is URL-encoded before being appended.
            String isValid = (String) response.get("DB_ACCESS_TOKEN");

            // A token requested from the drawer redirects to the stored link; any other token
            // reply opens the student products page.
            if (isDrawerMenuItemClicked) {
                isDrawerMenuItemClicked = false;
                if (!(redirectLinkNavigation.contains("https://"))) {
                    redirectLinkNavigation = "https://" + redirectLinkNavigation;
                }

                String API_CALL_URL = "https://www.learnhub.example/include/misutils/ng-login?access_token=" + isValid + "&resourse_type=ANDROID&redirect_url=" + AppUtilities.getEncodedUrl(redirectLinkNavigation);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(API_CALL_URL));
                startActivity(intent);
            } else {
                String API_CALL_URL = "https://www.learnhub.example/include/misutils/ng-login?access_token=" + isValid + "&resourse_type=ANDROID&redirect_url="
                        + AppUtilities.getEncodedUrl("https://www.learnhub.example/member/student/products");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(API_CALL_URL));
                startActivity(intent);
            }

        } else if (API.getUserReferralCode.method.equals(callApi.networkActivity.method)){
            // Stores the ask placeholder text and passes the referral code on to become a short
            // link. The callback stores the resulting Uri in shortUrl.
            Map<String, Object> response  = (Map<String, Object>) responseData;
            String userRefferalCode = (String) response.get("referralCode");
            String askPlaceHolderText = (String) response.get("askPlaceholderText");
            AppUtilities.writeToPref("askPlaceholderText",askPlaceHolderText);
            onPostShareProcess(userRefferalCode, new GenericListener() {
                @Override
                public void onCompletion(Object response) {
                    shortUrl = (Uri) response;
                }
            });
        } else if (API.init.method.equals(callApi.networkActivity.method)){
            Map<String,Object> map = (Map<String, Object>) responseData;
            String askPlaceHolderText = (String) map.get("askPlaceholderText");
            String cartTotal = (String) map.get("cartCount");
            AppUtilities.writeToPref("askPlaceholderText", askPlaceHolderText);
            // The cart count is written only when above zero, so a reply of "0" leaves the
            // previously stored count in place.
            if (Integer.parseInt(cartTotal) > 0) {
                AppUtilities.writeToPref("cartCount", cartTotal);
            }

        } else if (API.getUserConfiguration.method.equals(callApi.networkActivity.method)){
            Map<String, Object> map = (Map<String, Object>) responseData;
            // Configuration reply: server time zone, points and service endpoints go to
            // preferences, and the block list is rebuilt.
            List<Map<String, Object>> cfgTutorCalculatedPointsCOList  = (List<Map<String, Object>>) map.get("cfgTutorCalculatedPointsCOsList");
            List<String> BlockUserIdList = (List<String>) map.get("blockUserIdList");
            String dcpUserId = (String) map.get("dcpUserId");
            String searchVideoUrl = (String) map.get("searchVideoUrl");
            String dcpEndPoint = (String) map.get("dcpEndPoint");
            String dcpCalsalioBusinessId = (String) map.get("dcpCalsalioBusinessId");
            String serverTimeZone = (String) map.get("serverTimeZone");
            String emailVerifyPoints = (String) map.get("emailVerifyPoints");
            AppUtilities.writeToPref("timeZone", serverTimeZone);
            AppUtilities.writeToPref("emailVerifyPoints", emailVerifyPoints);
            AppUtilities.writeToPref("searchVideoUrl", searchVideoUrl);
            AppUtilities.writeToPref("dcpEndPoint", dcpEndPoint);
            AppUtilities.writeToPref("dcpCalsalioBusinessId", dcpCalsalioBusinessId);
            AppUtilities.writeToPref("dcpUserId", dcpUserId);
            // All stored block entries are deleted before the new ids are saved, so the database
            // holds exactly the latest list. An empty or missing list leaves it empty.
            AppDbUtilities.deleteBlockUserList();

            if (AppValidate.isNotEmpty(BlockUserIdList)){
                for (String userId: BlockUserIdList){
                    BlockUserIdCO blockUserIdCO = new BlockUserIdCO();
                    blockUserIdCO.userId = userId;
                    blockUserIdCO.saveInDB();
                }
            }

        }
    }

    private void onPostShareProcess(String dynamicLink, final GenericListener fileSharedGenericListener) {
        // Adapter giving the link helper this activity and the caller's listener. Errors passed to
        // onError are dropped, so the listener is not called with a result through that path.
        DynamicLinkHelper dynamicLinkHelper = new DynamicLinkHelper() {
            @Override
            public AbstractActivity getActivity() {
                return Home.this;
            }

            @Override
            public GenericListener getGenericListener() {
                return fileSharedGenericListener;
            }

            @Override
            public void onError(String msg) {
            }
        };
        AppUtilities.processDynamicLink(dynamicLink, "singUp", dynamicLinkHelper);
    }


    /**
     * Drawer Menu
     */
    private void inflateDrawerMenuProgramatically() {
        // Rebuilds the drawer titles and adds a "Most Popular" submenu holding every stored quick
        // link; each call adds another submenu.
        Menu menu = navigationView.getMenu();

        SubMenu topChannelMenu = menu.addSubMenu("Most Popular");

        courseCount = (courseCount == null) ? "0" : this.courseCount;
        // Titles are set by position, so the drawer menu's items 0 and 2 are taken to be the
        // courses and reviews entries.
        menu.getItem(0).setTitle("Courses (" + courseCount + ")");

        reviewsAverage = (reviewsAverage != null) ? this.reviewsAverage : "0";
        menu.getItem(2).setTitle("Reviews (" + reviewsAverage + ")");

        for (int i = 0; i < catCategoryQuickLinksCOList.size(); i++) {
            // The link id is parsed as an integer and used as the menu item id: id "42" becomes
            // item 42, and a click on it is matched back by comparing "42". A non-numeric id
            // throws NumberFormatException.
            topChannelMenu.add(0, Integer.valueOf(catCategoryQuickLinksCOList.get(i).id), 0, catCategoryQuickLinksCOList.get(i).linkTitle);
            // The icon name becomes a drawable name: "book-open" becomes "book_open" and, after
            // lowercasing, is looked up by name. getIdentifier returns 0 when no such drawable
            // exists, which selects ic_default.
            String icon = catCategoryQuickLinksCOList.get(i).icon.replace("-", "_");

            int id = getResources().getIdentifier(icon.toLowerCase(), "drawable", getPackageName());
            if (id == 0) {
                topChannelMenu.getItem(i).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_default));
            } else {
                topChannelMenu.getItem(i).setIcon(ContextCompat.getDrawable(this, id));
            }

        }
    }


    /**
     * BottomNavigationView OnNavigationItemSelectedListener
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Each handled tab builds a new fragment and returns true so the tab shows as
            // selected. Any other id returns false and leaves the selection unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_book:
                    Courses courses = new Courses();
                    replaceFragment(courses);

                    return true;

                case R.id.navigation_timeline:
                    Bundle bundle = new Bundle();
                    // The stored extra is handed over and then cleared, so later visits to the
                    // timeline tab open it without the extra.
                    bundle.putString("OBJECT", putExtraForFragments);
                    Fragment fragobj = new StudentHome();
                    fragobj.setArguments(bundle);
                    replaceFragment(fragobj);
                    putExtraForFragments = null;
                    return true;

                case R.id.navigation_profile:
                    Profile profile = new Profile();
                    replaceFragment(profile);
                    return true;

                case R.id.navigation_notification:
                    FragmentNotification fragmentNotification = new FragmentNotification();
                    replaceFragment(fragmentNotification);

                    return true;
            }

            return false;
        }

    };


    /**
     * Replaces the fragment shown in the home frame
     *
     * @param fragment
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_home, fragment);
        // The transaction goes on the back stack. commitAllowingStateLoss lets it commit even
        // after the activity state is saved, at the cost of losing it if that state is restored.
        ft.addToBackStack(null);
        // Any fragment change restarts the double-press exit count in onBackPressed.
        backClickCount = 0;
        ft.commitAllowingStateLoss();
    }

    private void handleNavigationClick() {
        navigationView = (NavigationView) findViewById(R.id.navigation_view_student_home);
        refer_whats_app = (RelativeLayout) findViewById(R.id.refer_whats_app);
        navigationView.setItemIconTintList(null);
        View headerView = navigationView.getHeaderView(0);
        ivSwitchCategory = (ImageView) headerView.findViewById(R.id.iv_switch_category);
        TextView tvDrawerCategoryTitle = (TextView) headerView.findViewById(R.id.tv_drawer_category_title);
        ImageView ivCloseDrawer = (ImageView) headerView.findViewById(R.id.iv_close_drawer);
        // The header shows the current category title; tutors instead see "Tutor" and get no
        // category switch icon.
        tvDrawerCategoryTitle.setText(CatCategoriesCO.getUserCurrentCategoryCODefault().title);
        String userProfile  = AppUtilities.getUserProfileType();
        if (userProfile.equalsIgnoreCase("TUTOR")){
            tvDrawerCategoryTitle.setText("Tutor");
            ivSwitchCategory.setVisibility(View.GONE);
        }
        ivSwitchCategory.setOnClickListener(this);
        ivCloseDrawer.setOnClickListener(this);
        refer_whats_app.setOnClickListener(this);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                // A selection is first matched against the quick links by id. External links go
                // through the token request; other links open SinglePost with the link as its
                // slug. The switch below then checks the fixed entries.
                for (int i = 0; i < catCategoryQuickLinksCOList.size(); i++) {
                    if (catCategoryQuickLinksCOList.get(i).id.equalsIgnoreCase(String.valueOf(menuItem.getItemId()))) {
                        if (catCategoryQuickLinksCOList.get(i).isExternalUrl) {
                            isDrawerMenuItemClicked = true;
                            redirectLinkNavigation = catCategoryQuickLinksCOList.get(i).redirectToLink;
                            CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
                            processCallApi(callApi);
                        } else {
                            Context context = AppController.getInstance().getApplicationContext();
                            Intent singlePost = new Intent(context, SinglePost.class);
                            singlePost.putExtra("slug", catCategoryQuickLinksCOList.get(i).redirectToLink);
                            startActivity(singlePost);
                        }
                    }
                }

                switch (menuItem.getItemId()) {
                    case R.id.icon_my_courses:
                        Courses courses = new Courses();
                        replaceFragment(courses);
                        break;
                    case R.id.icon_free_downloads:
                        FreeDownloads freeDownloads = new FreeDownloads();
                        replaceFragment(freeDownloads);
                        break;
                    case R.id.icon_courses:
                        isDrawerMenuItemClicked = true;
                        // The store search URL carries the current category id and is opened later
                        // by the token reply.
                        redirectLinkNavigation = "https://www.learnhub.example/store/search?sortby=sellhtl&cat_id=" + CatCategoriesCO.getUserCurrentCategoryCODefault().id;
                        CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
                        processCallApi(callApi);
                        break;
                    case R.id.icon_star_ratings:
                        isDrawerMenuItemClicked = true;
                        isDrawerMenuItemClicked = true;
                        // The category title is URL-encoded into the reviews URL before the token
                        // request.
                        redirectLinkNavigation = "https://www.learnhub.example/reviews?cat=" + AppUtilities.getEncodedUrl(CatCategoriesCO.getUserCurrentCategoryCODefault().title);
                        CallApi callApi1 = new CallApi(API.getDbAccessTokenFromJwt);
                        processCallApi(callApi1);
                        break;
                    case R.id.refer_earn:
                        Intent intent = new Intent(Home.this, ReferAndEarn.class);
                        startActivity(intent);
                        break;
                    case R.id.icon_rate_app:
                        intent = new Intent(Home.this, RateAppScreen.class);
                        startActivity(intent);
                        break;

                }
                // Every selection closes the drawer, and returning true marks the item as
                // selected.
                drawerLayout.closeDrawers();
                return true;
            }
        });

    }

    public void notificationBadges(String notificationCount) {
        Home.showBadge(Home.this, bottomNavigationView, R.id.navigation_notification, notificationCount);
    }

    public static void showBadge(Context context, BottomNavigationView bottomNavigationView, @IdRes int itemId, String value) {
        // The old badge is removed first, so repeated calls replace it instead of stacking. A
        // badge is added only for a positive count: "0" just clears it. The value must parse as an
        // integer.
        removeBadge(bottomNavigationView, itemId);
        if (Integer.parseInt(value) > 0) {
            BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
            View badge = LayoutInflater.from(context).inflate(R.layout.custom_notification_badge, bottomNavigationView, false);
            TextView tvNotificationValue = (TextView) badge.findViewById(R.id.notification_badge);
            tvNotificationValue.setText(value);
            itemView.addView(badge);
        }

    }

    public static void removeBadge(BottomNavigationView bottomNavigationView, @IdRes int itemId) {
        // Treats a third child view as the badge: the tab view is expected to hold two children of
        // its own, and index 2 is removed only when exactly three are present.
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        if (itemView.getChildCount() == 3) {
            itemView.removeViewAt(2);
        }
    }

    private void initDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_student_home);
        // The toggle ties the drawer to the toolbar's navigation button; both overrides only call
        // through to it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.setDrawerListener(toggle);
        // syncState makes the toolbar button match the drawer's current open or closed state; the
        // drawer's views and click handling are wired after it.
        toggle.syncState();
        handleNavigationClick();
    }


    /**
     * On Activity Result: passes the results on using fragmentCommunicator, videoCommunicator
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches test the result code first. Codes 11 and 12 forward the returned post JSON to
        // fragmentCommunicator, and code 25 goes to videoCommunicator. A request-code-1 success
        // message is reached only when no earlier code matched.
        if (resultCode == 11 && data != null) {
            final String sclPostCOString = data.getStringExtra("scl_post_co_string");
            fragmentCommunicator.passData(sclPostCOString);

        } else if (resultCode == 12 && data != null) {
            final String sclPostCOString = data.getStringExtra("scl_post_co_string");
            fragmentCommunicator.passData(sclPostCOString);

        } else if (resultCode == 25 && data != null) {
            final String sclPostCOString = data.getStringExtra("scl_post_co_string");
            final String dcpEventCOString = data.getStringExtra("dcp_event_co_string");
            DcpEventCO dcpEventCO = AppController.gson.fromJson(dcpEventCOString, DcpEventCO.class);
            SclPostCO sclPostCO = AppController.gson.fromJson(sclPostCOString, SclPostCO.class);

            // Copies the playback position from the returned event into the post's video
            // attachment, then sends the re-serialised post to videoCommunicator.
            sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventCO.data.currentTime;
            videoCommunicator.passData(AppController.gson.toJson(sclPostCO));

        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            AppUtilities.showUserMessage("success");
        }
    }

    @Override
    public void onBackPressed() {
        // On the timeline tab, the first press shows a toast and the second finishes the activity.
        // On any other tab, back switches to the timeline, whose fragment change resets the count
        // to 0.
        if (bottomNavigationView.getSelectedItemId() == R.id.navigation_timeline) {
            backClickCount++;
            if (backClickCount == 1) {
                Toast.makeText(getApplicationContext(), "Click again to exit", Toast.LENGTH_SHORT).show();
            } else if (backClickCount == 2) {
                this.finish();
            }
        } else {
            bottomNavigationView.setSelectedItemId(R.id.navigation_timeline);
        }
    }

    @Override
    public void onCommentSubmitted(String comment) {
        // Each dialog callback is forwarded unchanged to dialogFragmentCommunicator, which routes
        // it to whoever set it.
        dialogFragmentCommunicator.onMcqCommentSubmit(comment);
    }

    @Override
    public void onConfirmPostDelete() {
        dialogFragmentCommunicator.onConfirmDeletePost();
    }

    @Override
    public void onPostAbused(String reason) {
        dialogFragmentCommunicator.onPostAbused(reason);
    }


    @Override
    public void openDrawerLayout() {
        // Opens the drawer from the left edge when a fragment asks for it.
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public void onFreeDownloadClicked() {
        FreeDownloads freeDownloads = new FreeDownloads();
        replaceFragment(freeDownloads);
    }

    public void homeGuideFlow() {
    }

    /**
     * Check First Time User
     */
    private boolean isFirstTime() {
        // Reads "firstTime" from the private "first_time" preferences, defaulting to true. On a
        // first read it stores false right away with a synchronous commit, so only one launch ever
        // sees true.
        if (firstTime == null) {
            SharedPreferences mPreferences = this.getSharedPreferences("first_time", Context.MODE_PRIVATE);
            firstTime = mPreferences.getBoolean("firstTime", true);
            if (firstTime) {
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putBoolean("firstTime", false);
                editor.commit();
            }
        }
        return firstTime;
    }

    /**
     * Quiz Call Back
     */
    @Override
    public void onQuizTypeRequiredClicked(Boolean isAttemptedQuizListRequested) {
        // Opens the quiz list, passing whether attempted quizzes were requested as a bundle
        // argument.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAttemptedQuizListRequested", isAttemptedQuizListRequested);
        Fragment fragment = new QuizFeeds();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    @Override
    public void onQuizBackClicked() {
        Bundle bundle = new Bundle();
        // Leaving a quiz builds a fresh StudentHome with an empty bundle, so no "OBJECT" extra is
        // passed to it.
        Fragment fragment = new StudentHome();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    @Override
    public void onButtonClick(String text) {
        dialogFragmentCommunicator.onQuizDialogButtonClicked(text);
    }

}
