/*
 * Shows another user's profile summary in three lists: enrolled categories, purchased products and
 * media attachments. initializeApp binds the views and reads the relation status and privacy
 * settings from the arguments. It attaches each adapter to a field list, then fires a background
 * request for each section that the privacy rules allow. onApiCallSuccess matches each response by
 * its request method, fills the lists and shows or hides each section. Tapping a category or a
 * product starts a follow-up request, and its response either restarts the app with the new
 * default category or opens a browser. The host activity must be OtherUserProfile, because its
 * otherUserId is read through a cast.
 */
package com.calsalio.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.FullScreenImage;
import com.calsalio.android.activity.OtherUserProfile;
import com.calsalio.android.adapter.EnrolledAdapter;
import com.calsalio.android.adapter.OtherUserMediaAapter;
import com.calsalio.android.adapter.PurchaseAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.co.UserPrivacySettingCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AboutUserOtherProfile extends AbstractFragment {
    View rootView;
    private RecyclerView recyclerViewEnrolled, recyclerViewPurchase, recyclerViewMedia;
    private EnrolledAdapter enrolledAdapter;
    private PurchaseAdapter purchaseAdapter;
    private OtherUserMediaAapter otherUserMediaAapter;
    LinearLayout expand_more;
    private LinearLayout enrolled_exam_view, other_user_media_layout, purchase_course_layout;
    /**
     * The adapters are built around these list objects, so they are refilled in place with clear
     * and add; assigning a new list to a field would leave the adapter showing the old one.
     */
    List<CatCategoriesCO> catCategoriesCOList = new ArrayList<>();
    List<ShpProductsCO> shpProductsCOList = new ArrayList<>();
    /**
     * The list the purchase adapter displays: at most the first two products until expand_more
     * copies in the rest.
     */
    List<ShpProductsCO> shpProductsCOListSecond = new ArrayList<>();
    List<SclPostAttachmentsCO> sclPostAttachmentsCOList = new ArrayList<>();
    /**
     * The list the media adapter displays, rebuilt from sclPostAttachmentsCOList whenever
     * attachments load or view-all is tapped.
     */
    List<SclPostAttachmentsCO> sclPostAttachmentsCOListSecond = new ArrayList<>();
    String relationStatus;
    /**
     * Set when a category is tapped and read back when the markAsDefaultCategory response arrives,
     * so the category is known without the response carrying it.
     */
    public String categoryId, categoryName;
    UserPrivacySettingCO userPrivacySettingCO;
    private TextView image_veiw_all;
    /**
     * Written by a product click and read when the access-token response arrives; a second click
     * before that response replaces the target.
     */
    private String purchaseItemUrl = "";
    LinearLayout no_data_found_about;
    /**
     * Set true when a privacy rule hides a section, and set back to false only when a non-empty
     * attachment list arrives.
     */
    public boolean isBlankShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Requires both conditions, so nothing runs before the view exists; onCreateView covers
        // the case where the hint was already true. Each time the fragment becomes visible again,
        // adapters are rebuilt and every request is sent again.
        if (isVisibleToUser && isResumed()) {
            // fragment resumed and is visible
            initializeApp();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about_user_other_profile, container, false);
        // If the fragment is already marked visible when its view is created, no later
        // visible-hint callback will do the setup, so it runs here.
        if (getUserVisibleHint()) {
            initializeApp();
        }
        return rootView;
    }

    public void initializeApp() {
        recyclerViewEnrolled = (RecyclerView) rootView.findViewById(R.id.recycler_enrolled_exams);
        recyclerViewPurchase = (RecyclerView) rootView.findViewById(R.id.recycler_purchase_course);
        recyclerViewMedia = (RecyclerView) rootView.findViewById(R.id.recycler_media);
        purchase_course_layout = (LinearLayout) rootView.findViewById(R.id.purchase_course_layout);
        enrolled_exam_view = (LinearLayout) rootView.findViewById(R.id.enrolled_exam_view);
        other_user_media_layout = (LinearLayout) rootView.findViewById(R.id.other_user_media_layout);
        image_veiw_all = (TextView) rootView.findViewById(R.id.image_veiw_all);
        no_data_found_about = (LinearLayout) rootView.findViewById(R.id.no_data_found_about);

        // The key "relationStaus" is read as spelled. The settings arrive as a JSON string that
        // Gson turns into UserPrivacySettingCO, and both values are dereferenced below, so the
        // caller must supply them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            relationStatus = bundle.getString("relationStaus");
            String user_privacy_setting_string = bundle.getString("user_privacy_setting_string");
            userPrivacySettingCO = AppController.gson.fromJson(user_privacy_setting_string, UserPrivacySettingCO.class);
        }

        expand_more = (LinearLayout) rootView.findViewById(R.id.expand_more);
        expand_more.setOnClickListener(this);
        image_veiw_all.setOnClickListener(this);

        enrolledAdapter = new EnrolledAdapter(catCategoriesCOList);
        // Enrolled categories and media scroll horizontally; purchases use the default vertical
        // layout.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewEnrolled.setLayoutManager(mLayoutManager);
        recyclerViewEnrolled.setItemAnimator(new DefaultItemAnimator());
        recyclerViewEnrolled.setAdapter(enrolledAdapter);

        // The purchase and media adapters get the display lists, not the full ones, so they show
        // only what has been copied into them.
        purchaseAdapter = new PurchaseAdapter(shpProductsCOListSecond);
        RecyclerView.LayoutManager mPurchaseManager = new LinearLayoutManager(getActivity());
        recyclerViewPurchase.setLayoutManager(mPurchaseManager);
        recyclerViewPurchase.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPurchase.setAdapter(purchaseAdapter);

        otherUserMediaAapter = new OtherUserMediaAapter(sclPostAttachmentsCOListSecond);
        LinearLayoutManager mMediaManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewMedia.setLayoutManager(mMediaManager);
        recyclerViewMedia.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMedia.setAdapter(otherUserMediaAapter);

        otherUserMediaAapter.setAttachClickListener(new OtherUserMediaAapter.AttachMentsClickListener() {
            @Override
            public void onAttachMentImageClick(View v, int position) {
                // Indexes the full attachment list; this matches the tapped row because the
                // display list is filled from it in the same order.
                SclPostAttachmentsCO sclPostAttachmentsCO = sclPostAttachmentsCOList.get(position);
                Intent intent = new Intent(getActivity(), FullScreenImage.class);
                intent.putExtra("url", sclPostAttachmentsCO.url);
                startActivity(intent);
            }
        });


        // Category gate: PUBLIC always loads; CONNECTIONS loads only for relation CONNECTIONS;
        // CATEGORY_MEMBERS loads for relation CONNECTIONS or CATEGORY_MEMBERS. For example,
        // setting CONNECTIONS with relation CATEGORY_MEMBERS sets isBlankShow and sends no
        // request.
        if (userPrivacySettingCO.categories.equals("PUBLIC")) {
            getEnrolledExamApi(((OtherUserProfile) getActivity()).otherUserId);
        } else if (userPrivacySettingCO.categories.equals("CONNECTIONS")) {
            if (relationStatus.equals("CONNECTIONS")) {
                getEnrolledExamApi(((OtherUserProfile) getActivity()).otherUserId);
            } else {
                isBlankShow = true;
            }
        } else if (userPrivacySettingCO.categories.equals("CATEGORY_MEMBERS")) {
            if (relationStatus.equals("CONNECTIONS")) {
                getEnrolledExamApi(((OtherUserProfile) getActivity()).otherUserId);
            } else if (relationStatus.equals("CATEGORY_MEMBERS")) {
                getEnrolledExamApi(((OtherUserProfile) getActivity()).otherUserId);
            } else {
                isBlankShow = true;
            }
        } else if (relationStatus.equals("BLOCKED")) {
            getActivity().finish();
        }


        // Same gate for purchased products, except that the last branch checks the setting itself
        // for BLOCKED.
        if (userPrivacySettingCO.purchasedProducts.equals("PUBLIC")) {
            getPurchaseExam(((OtherUserProfile) getActivity()).otherUserId);
        } else if (userPrivacySettingCO.purchasedProducts.equals("CONNECTIONS")) {
            if (relationStatus.equals("CONNECTIONS")) {
                getPurchaseExam(((OtherUserProfile) getActivity()).otherUserId);
            } else {
                isBlankShow = true;
            }
        } else if (userPrivacySettingCO.purchasedProducts.equals("CATEGORY_MEMBERS")) {
            if (relationStatus.equals("CONNECTIONS")) {
                getPurchaseExam(((OtherUserProfile) getActivity()).otherUserId);
            } else if (relationStatus.equals("CATEGORY_MEMBERS")) {
                getPurchaseExam(((OtherUserProfile) getActivity()).otherUserId);
            } else {
                isBlankShow = true;
            }
        } else if (userPrivacySettingCO.purchasedProducts.equals("BLOCKED")) {
            getActivity().finish();
        }
        // Attachments are requested for every viewer, whatever the privacy settings.
        getAllAttachmentUser(((OtherUserProfile) getActivity()).otherUserId);

        recyclerViewEvent();

        // Stores the tapped category's id and title for the response handler, then asks the server
        // to make that category the default.
        enrolledAdapter.setEnrolledClickListener(new EnrolledAdapter.EnrolledClickListner() {
            @Override
            public void onEnrolledCLick(View v, int position) {
                CatCategoriesCO mCatCategoriesCO = catCategoriesCOList.get(position);
                AboutUserOtherProfile.this.categoryId = mCatCategoriesCO.id;
                AboutUserOtherProfile.this.categoryName = mCatCategoriesCO.title;

                CallApi callApi = new CallApi(API.markAsDefaultCategory);
                callApi.addReqParams("categoryId", mCatCategoriesCO.id);
                processCallApi(callApi);

            }
        });

        purchaseAdapter.setPurchaseItemClickListener(new PurchaseAdapter.PurchaseClickListner() {
            @Override
            public void onPurchaseCLick(View v, int position) {
                ShpProductsCO mShpProductsCO = shpProductsCOListSecond.get(position);
                String contentTypeStr = "";
                // productTypeId "1" maps to the course path; any other value, including an unknown
                // one, maps to the test path. The slug is appended to form the product page URL.
                if (mShpProductsCO.productTypeId.equals("1")) {
                    contentTypeStr = "course";
                } else {
                    contentTypeStr = "test";
                }
                AboutUserOtherProfile.this.purchaseItemUrl = "https://www.exam-prep.example/" + contentTypeStr + "/" + mShpProductsCO.slug;
                // The product page opens only after an access token comes back, in the
                // getDbAccessTokenFromJwt branch of onApiCallSuccess.
                CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
                processCallApi(callApi);
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // Copies every product into the display list and hides the button. For example, five
            // products go from two rows to five.
            case R.id.expand_more:
                shpProductsCOListSecond.clear();
                for (int i = 0; i < shpProductsCOList.size(); i++) {
                    ShpProductsCO shpProductsCO = shpProductsCOList.get(i);
                    shpProductsCOListSecond.add(shpProductsCO);
                }
                purchaseAdapter.notifyDataSetChanged();
                expand_more.setVisibility(View.GONE);
                break;
            case R.id.image_veiw_all:
                // Rebuilds the media display list from the full list, then hides the view-all
                // link.
                sclPostAttachmentsCOListSecond.clear();
                for (int i = 0; i < sclPostAttachmentsCOList.size(); i++) {
                    SclPostAttachmentsCO sclPostAttachmentsCO = sclPostAttachmentsCOList.get(i);
                    sclPostAttachmentsCOListSecond.add(sclPostAttachmentsCO);
                }
                otherUserMediaAapter.notifyDataSetChanged();
                image_veiw_all.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return AboutUserOtherProfile.class.getSimpleName();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onApiCallSuccess(Object result, CallApi api) {
        // Matches on the request's method string, so each API constant needs a distinct method;
        // the first branch that matches handles the response.
        if (API.getEnrolledExamByUser.method.equals(api.networkActivity.method)) {
            Map<String, Object> resMap = (Map<String, Object>) result;
            List<Map<String, Object>> list = (List<Map<String, Object>>) resMap.get("catCategoriesCOList");
            // An empty list hides the section. A non-empty list hides the no-data panel, and each
            // map is turned into JSON and back by Gson to build the typed object.
            if (list.isEmpty()) {
                enrolled_exam_view.setVisibility(View.GONE);
            } else {
                no_data_found_about.setVisibility(View.GONE);
                catCategoriesCOList.clear();
                for (Map<String, Object> catCategoriesCO : list) {
                    String json = AppController.gson.toJson(catCategoriesCO);
                    CatCategoriesCO mCatCategoriesCO = AppController.gson.fromJson(json, CatCategoriesCO.class);
                    catCategoriesCOList.add(mCatCategoriesCO);
                }
                enrolled_exam_view.setVisibility(View.VISIBLE);
                enrolledAdapter.notifyDataSetChanged();
            }
        } else if (API.getPurchasedOrdersByUser.method.equals(api.networkActivity.method)) {
            Map<String, Object> resMap = (Map<String, Object>) result;
            List<Map<String, Object>> list = (List<Map<String, Object>>) resMap.get("shpProductsCOList");
            // An empty list hides both the section and the expand control, so the control cannot
            // show for zero items.
            if (list.isEmpty()) {
                purchase_course_layout.setVisibility(View.GONE);
                expand_more.setVisibility(View.GONE);
            } else {
                no_data_found_about.setVisibility(View.GONE);
                shpProductsCOList.clear();
                shpProductsCOListSecond.clear();
                for (Map<String, Object> shpProductsCOMap : list) {
                    String json = AppController.gson.toJson(shpProductsCOMap);
                    ShpProductsCO mShpProductsCO = AppController.gson.fromJson(json, ShpProductsCO.class);
                    shpProductsCOList.add(mShpProductsCO);
                }
                if (shpProductsCOList.size() > 0) {
                    purchase_course_layout.setVisibility(View.VISIBLE);
                    expand_more.setVisibility(View.VISIBLE);
                    // The expand control appears only when there is something left to reveal. For
                    // example, 3 products show rows 0 and 1 with the button; 2 products show both
                    // rows with no button; 1 product shows row 0 with no button.
                    if (shpProductsCOList.size() > 2) {
                        expand_more.setVisibility(View.VISIBLE);
                    } else {
                        expand_more.setVisibility(View.GONE);
                    }
                    shpProductsCOListSecond.add(shpProductsCOList.get(0));
                    if (shpProductsCOList.size() > 1) {
                        shpProductsCOListSecond.add(shpProductsCOList.get(1));
                    }
                } else {
                    expand_more.setVisibility(View.GONE);
                }
                purchaseAdapter.notifyDataSetChanged();
            }
        } else if (API.getSclPostAttachmentsByUserId.method.equals(api.networkActivity.method)) {
            Map<String, Object> resMap = (Map<String, Object>) result;
            List<Map<String, Object>> list = (List<Map<String, Object>>) resMap.get("sclPostAttachmentsCOList");
            // The no-data panel appears only if the other two lists are also empty. Because the
            // three requests run in the background in no fixed order, this depends on which
            // responses have already arrived; a later non-empty response hides the panel again.
            if (AppValidate.isEmpty(list)) {
                other_user_media_layout.setVisibility(View.GONE);
                expand_more.setVisibility(View.GONE);
                if (AppValidate.isEmpty(catCategoriesCOList) && AppValidate.isEmpty(shpProductsCOList)) {
                    no_data_found_about.setVisibility(View.VISIBLE);
                }
            } else {
                // Any attachment clears the blank flag set by the privacy gates, even if other
                // sections stayed hidden.
                isBlankShow = false;
                no_data_found_about.setVisibility(View.GONE);
                sclPostAttachmentsCOList.clear();
                sclPostAttachmentsCOListSecond.clear();
                for (Map<String, Object> sclPostAttachmentsMap : list) {
                    String json = AppController.gson.toJson(sclPostAttachmentsMap);
                    SclPostAttachmentsCO mSclPostAttachmentsCO = AppController.gson.fromJson(json, SclPostAttachmentsCO.class);
                    sclPostAttachmentsCOList.add(mSclPostAttachmentsCO);
                }
                if (sclPostAttachmentsCOList.size() < 0) {
                    other_user_media_layout.setVisibility(View.GONE);
                } else {
                    other_user_media_layout.setVisibility(View.VISIBLE);
                    image_veiw_all.setVisibility(View.VISIBLE);
                    for (int i = 0; i < sclPostAttachmentsCOList.size(); i++) {
                        sclPostAttachmentsCOListSecond.add(sclPostAttachmentsCOList.get(i));
                    }
                }
                // Assigns the display list to the adapter directly, so the adapter shows exactly
                // that list even if its own list field was changed elsewhere.
                otherUserMediaAapter.sclPostAttachmentsCOList = sclPostAttachmentsCOListSecond;
                otherUserMediaAapter.notifyDataSetChanged();
            }
        } else if (API.getDbAccessTokenFromJwt.method.equals(api.networkActivity.method)) {
            Map<String, Object> resMap = (Map<String, Object>) result;
            // Builds the login redirect from the returned token and the product URL saved on the
            // click. The saved URL is passed through AppUtilities.getEncodedUrl before it is
            // appended as the redirect parameter, and the result is opened with ACTION_VIEW.
            String dbAccessToken = (String) resMap.get("DB_ACCESS_TOKEN");
            String redirectUrl = "https://www.exam-prep.example/include/misutils/ng-login?access_token=" + dbAccessToken
                    + "&resourse_type=ANDROID&redirect_url=" + AppUtilities.getEncodedUrl(this.purchaseItemUrl);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
            startActivity(myIntent);
        } else if (API.markAsDefaultCategory.method.equals(api.networkActivity.method)) {
            // Rebuilds a category holding only the id and title saved on the click, makes it
            // current, deletes the saved question filter, marks the switch in preferences, and
            // restarts so the app reloads under the new category.
            CatCategoriesCO mCatCategoriesCO = new CatCategoriesCO();
            mCatCategoriesCO.id = this.categoryId;
            mCatCategoriesCO.title = this.categoryName;
            CatCategoriesCO.switchUserCurrentCategoryCO(mCatCategoriesCO);
            QuestionFilterCO.deleteQuestionFilterCOFromPrefernce();
            AppUtilities.writeToPref("IS_CATEGORY_SWITCHED", "1");
            restartApp();
        }
    }

    /**
     * The same touch listener is added to all three lists. On ACTION_MOVE it tells the parent not
     * to intercept, so an enclosing scrolling container does not take a drag meant for the list.
     * Returning false lets the RecyclerView still handle the event itself.
     */
    private void recyclerViewEvent() {
        recyclerViewEnrolled.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        recyclerViewPurchase.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        recyclerViewMedia.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * The three loaders build their requests the same way: the userId parameter, the
     * processInBackground flag, and the fragment's processCallApi. Results come back through
     * onApiCallSuccess.
     */
    public void getEnrolledExamApi(String userId) {
        CallApi callApi = new CallApi(API.getEnrolledExamByUser);
        callApi.addReqParams("userId", userId);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    public void getPurchaseExam(String userId) {
        CallApi callApi = new CallApi(API.getPurchasedOrdersByUser);
        callApi.addReqParams("userId", userId);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    public void getAllAttachmentUser(String userId) {
        CallApi callApi = new CallApi(API.getSclPostAttachmentsByUserId);
        callApi.addReqParams("userId", userId);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    /**
     * Starts this app's own launch intent with CLEAR_TOP and NEW_TASK, then finishes the current
     * activity.
     */
    public void restartApp() {
        Intent mStartActivity = getActivity().getPackageManager()
                .getLaunchIntentForPackage(getActivity().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
        getActivity().finish();
    }
}
