/*
 * Shows an organization's purchasable products in a scrolling list, loads more of them in chunks,
 * and opens a browser sign-in link for a tapped product. onCreate requests the first page by
 * organization id. That reply fills the shared shpProductsCOList and also stores the full
 * productIdList and chunkSize. Scrolling to the bottom sends the next slice of ids, starting at
 * index, and onApiCallSuccess appends the returned products. A tap stores purchaseItemUrl and then
 * requests an access token, whose reply wraps that stored address into the sign-in URL.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.PurchaseAdapter;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfferedCourse extends AbstractActivity {
    RecyclerView courses_offered_recycler;
    ProgressBar offered_course_progress;
    public String organizationId;
    /**
     * The list the adapter draws. Both product replies append to it and nothing clears it, so
     * items only accumulate while the activity lives.
     */
    List<ShpProductsCO> shpProductsCOList = new ArrayList<>();
    String chunkSize;
    List<Map> productIdList;
    /**
     * Position in productIdList where the next slice starts. The first reply sets it to chunkSize,
     * so the first scroll request begins after that many ids.
     */
    protected int index;
    private PurchaseAdapter purchaseAdapter;
    RelativeLayout no_data_found_offered_course;
    RelativeLayout root_view_offered_course;
    /**
     * Carries the product page address from the tap to the token reply, which reads it to build
     * the sign-in link.
     */
    private String purchaseItemUrl = "";

    /**
     * Set when a slice request is sent and cleared by its reply, so repeated scroll events send
     * only one request at a time.
     */
    protected Boolean isLoadOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offered_course);
        Toolbar toolbar = (Toolbar) findViewById(R.id.offered_course_toolbar);
        courses_offered_recycler = (RecyclerView) findViewById(R.id.courses_offered_recycler);
        offered_course_progress = (ProgressBar) findViewById(R.id.offered_course_progress);
        no_data_found_offered_course = (RelativeLayout) findViewById(R.id.no_data_found_offered_course);
        root_view_offered_course = (RelativeLayout) findViewById(R.id.root_view_offered_course);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The organization id comes from the launching intent and is sent as the "id" parameter of
        // the first product request.
        organizationId = getIntent().getStringExtra("organizationId");
        CallApi callApi = new CallApi(API.getProductListByOrgId);
        callApi.addReqParams("id", organizationId);
        callApi.processInBackground = true;
        processCallApi(callApi);

        purchaseAdapter = new PurchaseAdapter(shpProductsCOList);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        courses_offered_recycler.setLayoutManager(mLayoutManager);
        courses_offered_recycler.setItemAnimator(new DefaultItemAnimator());
        courses_offered_recycler.setAdapter(purchaseAdapter);
        loadMoreFunctionality(mLayoutManager);

        purchaseAdapter.setPurchaseItemClickListener(new PurchaseAdapter.PurchaseClickListner() {
            @Override
            public void onPurchaseCLick(View view, int position) {
                ShpProductsCO shpProductsCO = shpProductsCOList.get(position);
                // A productTypeId of "1" maps to the "course" path segment, and any other value
                // keeps "test"; for example, type "2" with slug "abc" gives ".../test/abc".
                String productTypeId = "test";
                if (shpProductsCO.productTypeId.equals("1")) {
                    productTypeId = "course";
                }
                purchaseItemUrl = "https://www.courses.example/" + productTypeId + "/" + shpProductsCO.slug;
                // The token request carries no parameters of its own; its reply is handled in
                // onApiCallSuccess, which reads purchaseItemUrl.
                CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
                processCallApi(callApi);
            }
        });
    }

    @Override
    protected String getTAG() {
        return OfferedCourse.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onApiCallSuccess(Object data, CallApi callApi) {
        // Replies are told apart by comparing the finished call's method with each API constant's
        // method.
        if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {
            String dbAccessToken = (String) ((Map) data).get("DB_ACCESS_TOKEN");

            // The product address is encoded before being placed in redirect_url, so its own
            // slashes and symbols stay inside that single query value.
            String buyNowSsoUrl = "https://www.courses.example/include/misutils/ng-login?access_token=" + dbAccessToken + "&resourse_type=ANDROID&redirect_url=" + AppUtilities.getEncodedUrl(purchaseItemUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buyNowSsoUrl));
            startActivity(intent);
        } else if (API.getProductListByOrgId.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> dataMap = (Map<String, Object>) data;
            List<Map> dataList = (List<Map>) dataMap.get("shpProductsCOList");
            chunkSize = (String) dataMap.get("chunkSize");
            // chunkSize arrives as a string; a null or non-numeric value makes parseInt throw
            // NumberFormatException.
            index = Integer.parseInt(chunkSize);
            productIdList = (List) dataMap.get("productIdList");
            // An empty or missing first page hides the list and shows the no-data layout instead.
            if (AppValidate.isEmpty(dataList)) {
                no_data_found_offered_course.setVisibility(View.VISIBLE);
                root_view_offered_course.setVisibility(View.GONE);
            } else {
                no_data_found_offered_course.setVisibility(View.GONE);
                root_view_offered_course.setVisibility(View.VISIBLE);

                for (Map<String, Object> map : dataList) {
                    ShpProductsCO shpProductsCO = AppController.gson.fromJson(AppController.gson.toJson(map), ShpProductsCO.class);
                    shpProductsCOList.add(shpProductsCO);
                }
                // This assigns back the same list object the adapter already holds, and
                // notifyDataSetChanged then redraws every row.
                purchaseAdapter.shpProductsCOList = shpProductsCOList;
                purchaseAdapter.notifyDataSetChanged();
            }
        } else if (API.getProductListByProductId.method.equals(callApi.networkActivity.method)) {
            // Clearing the guard here lets the next scroll to the bottom request another slice.
            isLoadOnce = false;
            // The reply hides the spinner even when it brings no products, and in that case the
            // list is left unchanged.
            offered_course_progress.setVisibility(View.GONE);
            Map<String, Object> dataMap = (Map<String, Object>) data;
            List<Map> dataList = (List<Map>) dataMap.get("shpProductsCOList");
            if (AppValidate.isNotEmpty(dataList)) {
                for (Map<String, Object> map : dataList) {
                    ShpProductsCO shpProductsCO = AppController.gson.fromJson(AppController.gson.toJson(map), ShpProductsCO.class);
                    shpProductsCOList.add(shpProductsCO);
                }
                purchaseAdapter.shpProductsCOList = shpProductsCOList;
                purchaseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    // Requests the next chunk of product ids once the list is scrolled to its end
    private void loadMoreFunctionality(final LinearLayoutManager mLayoutManager) {
        courses_offered_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger loading.
                if (dy > 0) {
                    // The end is reached when the last fully visible position is the final item;
                    // for example, with 10 items this fires once position 9 is fully shown.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= mLayoutManager.getItemCount() - 1) {
                        // Stays null until the first page reply arrives, so scrolling before then
                        // does nothing.
                        if (productIdList != null) {
                            if (index < productIdList.size()) {
                                if (!isLoadOnce) {
                                    isLoadOnce = true;
                                    List idList = new ArrayList<>();
                                    idList.clear();
                                    // The loop takes up to chunkSize ids from index and skips
                                    // positions past the end. For example, with 25 ids, chunkSize
                                    // "10" and index 20, it adds ids 20 to 24 and index becomes
                                    // 30. The next scroll then fails the index check and only
                                    // hides the spinner.
                                    for (int i = index; i < index + Integer.valueOf(chunkSize); i++) {
                                        if (i < productIdList.size()) {
                                            idList.add(productIdList.get(i));
                                        }
                                    }
                                    index = index + Integer.valueOf(chunkSize);
                                    if (idList.size() != 0) {
                                        offered_course_progress.setVisibility(View.VISIBLE);
                                        CallApi callApi = new CallApi(API.getProductListByProductId);
                                        // The id slice is sent as a single JSON string parameter.
                                        callApi.addReqParams("idList", AppController.gson.toJson(idList));
                                        callApi.processInBackground = true;
                                        processCallApi(callApi);
                                    }
                                }
                            } else {
                                offered_course_progress.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

}
