/*
 * Loads the points history when the screen opens and again after a successful redemption. Gifted
 * entries are dropped, and the earned adapter gets the rest under a blank header row at index 0.
 * The tabs only switch visibility between the list and a frame; the frame is filled by
 * GiftedFragment the first time its tab is chosen. The progress bar shows from each request until
 * its success or error.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.PointsEarnedAdapter;
import com.calsalio.android.co.UserPointsHistoryCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.fragment.GiftedFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's points: the "Earned" tab lists the points history under a header row with the total
 * and the way to RedeemPoints; the "Gifted" tab hosts GiftedFragment.
 */
public class UserPoints extends AbstractActivity {

    private RecyclerView rvEarned;
    private FrameLayout frameGifted;
    private ProgressBar progressBar;
    private PointsEarnedAdapter pointsEarnedAdapter;
    /**
     * The same list object is shared with the adapter and is cleared and refilled on each load.
     */
    private ArrayList<UserPointsHistoryCO> userPointsHistoryCOList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateExtra(R.layout.activity_user_points);
        Toolbar toolbar = findViewById(R.id.user_points_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.scr_user_points_title);

        rvEarned = findViewById(R.id.user_points_rv_earned);
        frameGifted = findViewById(R.id.user_points_frame_gifted);
        progressBar = findViewById(R.id.user_points_progress);
        // The adapter gets this same list instance, with "Earned" as its mode.
        pointsEarnedAdapter = new PointsEarnedAdapter(userPointsHistoryCOList, this, "Earned");
        rvEarned.setLayoutManager(new LinearLayoutManager(this));
        rvEarned.setAdapter(pointsEarnedAdapter);

        TabLayout tabLayout = findViewById(R.id.user_points_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.scr_user_points_earned));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.scr_user_points_gifted));
        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not call showTab; the starting visibility comes from the layout.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        getPointsHistory();
    }

    /**
     * Tab 0 shows the earned list; tab 1 shows the gifted points, whose fragment is added on first
     * use.
     */
    private void showTab(int position) {
        rvEarned.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        frameGifted.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // The fragment lookup means switching 1, 0, 1 reuses the first GiftedFragment instead of
        // adding another; commitAllowingStateLoss lets the add go ahead even after state is saved.
        if (position == 1 && getSupportFragmentManager().findFragmentById(R.id.user_points_frame_gifted) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_points_frame_gifted, new GiftedFragment())
                    .commitAllowingStateLoss();
        }
    }

    private void getPointsHistory() {
        progressBar.setVisibility(View.VISIBLE);
        CallApi callApi = new CallApi(API.getUserPointsHistory);
        // Each load sets invalidateCache, including the reload after a redemption.
        callApi.invalidateCache = true;
        processCallApi(callApi);
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {
        if (API.getUserPointsHistory.method.equals(callApi.networkActivity.method)) {
            progressBar.setVisibility(View.GONE);
            // The history comes under earnedPointsHistoryCOList in the response map.
            List<Map> list = (List<Map>) ((Map) result).get("earnedPointsHistoryCOList");
            userPointsHistoryCOList.clear();
            // A null or empty list leaves only the header row, so the page still shows.
            if (AppValidate.isNotEmpty(list)) {
                for (Map map : list) {
                    // Each map is written to JSON and parsed again to get a typed entry; an entry
                    // with a null pointType is kept.
                    UserPointsHistoryCO userPointsHistoryCO = AppController.gson.fromJson(
                            AppController.gson.toJson(map), UserPointsHistoryCO.class);
                    // Gifted entries ("G") belong to the other tab.
                    if (!"G".equalsIgnoreCase(userPointsHistoryCO.pointType)) {
                        userPointsHistoryCOList.add(userPointsHistoryCO);
                    }
                }
            }
            // The header row (no id) shows the total and the redeem link.
            userPointsHistoryCOList.add(0, new UserPointsHistoryCO());
            pointsEarnedAdapter.userPointsHistoryCOList = userPointsHistoryCOList;
            // Redraws every row, the header included.
            pointsEarnedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onApiCallError(CallApi callApi, String errMsg) {
        // On error, only the spinner is hidden; the list keeps its previous rows.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected String getTAG() {
        return UserPoints.class.getSimpleName();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * RedeemPoints (request 2) returns RESULT_OK after a redemption, so the history is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a cancelled redemption, leaves the list as it is.
        if (requestCode == IConstants.REDEEM_POINTS_CODE && resultCode == RESULT_OK) {
            getPointsHistory();
        }
    }
}
