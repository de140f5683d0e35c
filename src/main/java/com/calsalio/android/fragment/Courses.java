/*
 * Shows the signed-in user's purchased courses in a list, and switches to a premium promo scroll
 * view when that list comes back empty or the request fails. onCreateView inflates the layout,
 * wires the views and at once requests the course list. Each response is decoded into
 * userPurchasedProductCOList, the list the adapter was built with, and the adapter is then
 * refreshed. Tapping a course replaces the screen with a Study fragment. The drawer icon and the
 * free-downloads button call back into the host activity through OpenDrawer. The add-products area
 * fetches a database access token and opens the store in a browser.
 */
package com.calsalio.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.Home;
import com.calsalio.android.adapter.CourseAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Courses extends AbstractFragment {

    private View rootView;
    private ImageView ivDrawer;
    private TextView tvUserName;
    ScrollView scrollViewPremium;
    private Button btnFreeDownloads;
    private LinearLayout llAddProducts;
    RecyclerView rvCourse;
    CourseAdapter courseAdapter;
    OpenDrawer openDrawer;
    /**
     * Handed to CourseAdapter at construction and indexed by adapter position in the course click
     * handler; each course-list response appends to it without clearing.
     */
    public ArrayList<ShpProductsCO> userPurchasedProductCOList = new ArrayList<>();
    /**
     * Filled from the token response and read only to build the store redirect's subject
     * parameters.
     */
    private List<Map> userSubjectIdList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a ClassCastException carrying a user-facing message unless the host
        // activity implements OpenDrawer.
        try{ openDrawer = (OpenDrawer)getActivity(); }catch(ClassCastException e){ throw new ClassCastException("Error in retrieving data. Please try again"); }
    }

    /**
     * Implemented by the host activity so this fragment can open the drawer and hand off
     * free-download taps.
     */
    public interface OpenDrawer {
        void openDrawerLayout();
        void onFreeDownloadClicked();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_non_premium, container, false);
        initializeApp();
        // The course list is requested on every view creation; results and failures come back in
        // onApiCallSuccess and onApiCallError.
        CallApi callApi = new CallApi(API.getUserCoursesList);
        processCallApi(callApi);
        return rootView;
    }

    private void initializeApp() {
        ivDrawer = (ImageView) rootView.findViewById(R.id.iv_drawer_non_premium);
        tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
        scrollViewPremium = (ScrollView) rootView.findViewById(R.id.scroll_view_premium);
        btnFreeDownloads = (Button) rootView.findViewById(R.id.btn_free_downloads);
        llAddProducts = (LinearLayout)rootView.findViewById(R.id.ll_add_products);
        rvCourse = (RecyclerView)rootView.findViewById(R.id.rv_course);
        // Builds the greeting as "Hi <firstName>," from the user record read through
        // UserCO.getUserCOFromDB.
        tvUserName.setText("Hi " + UserCO.getUserCOFromDB().firstName+",");

        courseAdapter = new CourseAdapter(getActivity(),userPurchasedProductCOList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCourse.setLayoutManager(layoutManager);
        rvCourse.setItemAnimator(new DefaultItemAnimator());
        rvCourse.setAdapter(courseAdapter);

        ivDrawer.setOnClickListener(this);
        btnFreeDownloads.setOnClickListener(this);
        llAddProducts.setOnClickListener(this);

        courseAdapter.setAttachClickListener(new CourseAdapter.CourseClickListener() {
            @Override
            public void onCourseClick(View view, int pos) {
                // The cast below requires the host activity to be Home; the Study fragment gets
                // the tapped product as a Parcelable and its position as a String.
                Fragment fragment = new Study();
                Bundle sendData = new Bundle();
                sendData.putParcelable("userPurchasedProductCO",userPurchasedProductCOList.get(pos));
                sendData.putString("position", String.valueOf(pos));
                fragment.setArguments(sendData);
                ((Home) getActivity()).replaceFragment(fragment);
            }
        });
        // Replaces the listener set on this button above, so free-download taps go straight to the
        // host activity and never reach onViewClick.
        btnFreeDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer.onFreeDownloadClicked();
            }
        });
    }


    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_drawer_non_premium:
                openDrawer.openDrawerLayout();
                break;
            case R.id.ll_add_products:
                // The token is requested with clickAction USER_STORE; the response is handled in
                // onApiCallSuccess, which opens the store.
                CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
                callApi.addReqParams("clickAction","USER_STORE");
                processCallApi(callApi);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return Courses.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi api) {
        if(API.getUserCoursesList.method.equals(api.networkActivity.method)){
            Map<String, Object> responseMap = (Map<String, Object>) result;
            List<Map<String, Object>> userPurchasedProductCOLIst = (List<Map<String, Object>>) responseMap.get("userPurchasedProductCOList");
            // A missing or empty product list hides the course list and shows the promo view
            // instead.
            if (AppValidate.isNotEmpty(userPurchasedProductCOLIst)) {
                for (Map<String, Object> userPurchasedProductCOMap : userPurchasedProductCOLIst) {
                    String jsonUserPurchasedProductCO = AppController.gson.toJson(userPurchasedProductCOMap);
                    ShpProductsCO userPurchasedProductCO = AppController.gson.fromJson(jsonUserPurchasedProductCO, ShpProductsCO.class);
                    userPurchasedProductCOList.add(userPurchasedProductCO);
                }
                courseAdapter.notifyDataSetChanged();


            }else{
                rvCourse.setVisibility(View.GONE);
                scrollViewPremium.setVisibility(View.VISIBLE);

            }

        }else if(API.getDbAccessTokenFromJwt.method.equals(api.networkActivity.method)){
            Map<String,Object> userDetailsMap = (Map<String, Object>) result;
            // Each entry of subjectIdList adds one subject_ids[] parameter, using its
            // String.valueOf, so two entries give two repeated parameters on the store search.
            String dbAccessToken = (String) userDetailsMap.get("DB_ACCESS_TOKEN");
            userSubjectIdList = (List<Map>) userDetailsMap.get("subjectIdList");
            StringBuilder stringBuilder = new StringBuilder();
            for(int i = 0; i < userSubjectIdList.size(); i++){
                stringBuilder.append("&subject_ids[]="+String.valueOf(userSubjectIdList.get(i)));
            }
            // The store search address, carrying the current category id and the subject
            // parameters, goes through AppUtilities.getEncodedUrl before it becomes the
            // redirect_url value of the login address.
            String shopUrl = "https://www.learnhub.example/include/misutils/ng-login?access_token="+ dbAccessToken+
                    "&resourse_type=ANDROID&redirect_url="+ AppUtilities.getEncodedUrl("https://www.learnhub.example/store/search?sortby=sellhtl&cat_id=" + CatCategoriesCO.getUserCurrentCategoryCODefault().id+stringBuilder);
            // Opened with ACTION_VIEW, so the device's handler for the address, not this app,
            // shows the store.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shopUrl)));

        }

    }

    @Override
    public void onApiCallError(CallApi callApi, String errorMessage) {
        // After the base handling, a failed course-list request falls back to the promo view, just
        // as an empty response does.
        super.onApiCallError(callApi, errorMessage);
        if(API.getUserCoursesList.method.equals(callApi.networkActivity.method)){
            rvCourse.setVisibility(View.GONE);
            scrollViewPremium.setVisibility(View.VISIBLE);
        }

    }
}
