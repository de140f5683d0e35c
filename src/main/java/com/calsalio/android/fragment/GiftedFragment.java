/*
 * Shows the user's gifted points history as a paged list with a credit/debit filter. The first
 * request returns the first page, the full list of entry ids and a chunk size. Only entries whose
 * pointType is G are kept, and a header row carrying the referral points is put at position 0. As
 * the list is scrolled to its end, later pages are requested by id, one chunk at a time, and
 * isLoadOnce allows only one such request in flight. Each page is appended to
 * userPointsHistoryCOList, and the adapter then gets a copy filtered by selectedRadioButton.
 */
package com.calsalio.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.activity.RedeemPoints;
import com.calsalio.android.adapter.PointsEarnedAdapter;
import com.calsalio.android.co.UserPointsHistoryCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftedFragment extends AbstractFragment {

    /**
     * Page size as sent by the server, kept as a string and parsed with Integer.valueOf wherever
     * it is used, so a non-numeric value throws NumberFormatException.
     */
    private String chunkSize;
    /**
     * Position in userPointsHistoryCOIdList of the next id to request; it starts at chunkSize
     * because the first response already holds the first chunk.
     */
    protected int index;
    ProgressBar itemProgressBar;
    PointsEarnedAdapter pointsEarnedAdapter;
    RecyclerView rv_earned;
    SwipeRefreshLayout swipe_refreshlayout_notification;
    LinearLayout pointsEarnedLayout;
    /**
     * Master list of loaded entries, header row included. The adapter starts out sharing this
     * instance and is given filtered copies after a paged load or a filter change.
     */
    ArrayList<UserPointsHistoryCO> userPointsHistoryCOList = new ArrayList<>();
    /**
     * Ids of all gifted entries from the first response, cut into chunks for the paged requests.
     */
    private List<Map> userPointsHistoryCOIdList = new ArrayList<>();
    View rootView;
    /**
     * Active filter: 0 all, 1 CREDIT, 2 DEBIT, matching filterPointList and the three radio
     * buttons.
     */
    int selectedRadioButton = 0;
    ProgressBar progressBarPointsCenter;
    int points_com = 0;
    /**
     * True while a paged request is in flight; set by the scroll listener and cleared when that
     * request succeeds or fails.
     */
    protected Boolean isLoadOnce = false;

    public GiftedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_earned, container, false);
        this.rootView = rootView;
        // Views and the adapter must exist before the first request, since its callbacks touch
        // progressBarPointsCenter and the adapter.
        initializeApp();
        getPointsApiGifted();
        return rootView;
    }

    private void initializeApp() {

        itemProgressBar = rootView.findViewById(R.id.item_progress_bar);
        rv_earned = rootView.findViewById(R.id.rv_earned);
        progressBarPointsCenter = rootView.findViewById(R.id.progressBar_points);
        progressBarPointsCenter.setVisibility(View.VISIBLE);

        // set the recycler view adapter
        pointsEarnedAdapter = new PointsEarnedAdapter(userPointsHistoryCOList, getActivity(), "Gift");

        // layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_earned.setLayoutManager(mLayoutManager);
        rv_earned.setHasFixedSize(true);
        rv_earned.setNestedScrollingEnabled(false);
        rv_earned.setItemAnimator(new DefaultItemAnimator());
        rv_earned.setAdapter(pointsEarnedAdapter);

        // The scroll listener keeps this same layout manager to tell when the last row is visible.
        loadMoreFunctionality(mLayoutManager);
    }

    public void getPointsApiGifted() {
        CallApi callApi = new CallApi(API.getUserPointsHistory);
        callApi.processInBackground = true;
        callApi.invalidateCache = true;
        processCallApi(callApi);
    }

    @Override
    protected void onViewClick(View view) {
        // ll_redeem opens the RedeemPoints screen; sort_filter_points opens the filter sheet.
        switch (view.getId()) {
            case R.id.ll_redeem:
                startActivity(new Intent(getActivity(), RedeemPoints.class));
                break;
            case R.id.sort_filter_points:
                showDailog();
                break;
        }
    }

    @Override
    protected String getTAG() {
        return GiftedFragment.class.getSimpleName();
    }

    @Override
    public void onApiCallError(CallApi callApi, String message) {
        // Only the spinner of the call that failed is hidden. For a paged call isLoadOnce is also
        // reset, so a later scroll can send a request again.
        if (API.getUserPointsHistory.method.equals(callApi.networkActivity.method)) {
            progressBarPointsCenter.setVisibility(View.GONE);
        }
        if (API.getUserPointsHistoryByIdList.method.equals(callApi.networkActivity.method)) {
            itemProgressBar.setVisibility(View.GONE);
            isLoadOnce = false;
        }
    }

    @Override
    protected void onApiCallSuccess(Object data, CallApi callApi) {
        if (API.getUserPointsHistory.method.equals(callApi.networkActivity.method)) {
            List<Map> list;
            UserPointsHistoryCO userPointsHistoryCO;
            Map response = (Map) data;
            // The first call uses the keys giftedPointsHistoryCOList and giftedIdList, while paged
            // replies use userPointsHistoryCOList.
            list = (List) response.get("giftedPointsHistoryCOList");
            chunkSize = (String) response.get("chunkSize");
            String extraPoints = (String) response.get("refereAndEarnPoints");
            if (AppValidate.isEmpty(list)) {
                Toast.makeText(getActivity(), "Empty List", Toast.LENGTH_SHORT).show();
                userPointsHistoryCOList.clear();
            } else {
                // Example: chunkSize "10" with 25 ids sets index to 10. Scrolling then requests
                // ids 10 to 19, then ids 20 to 24, which leaves index at 30, and no more requests
                // are made.
                index = Integer.valueOf(chunkSize);
                userPointsHistoryCOIdList = (List) response.get("giftedIdList");
                // Clearing here replaces any earlier load, so calling getPointsApiGifted again
                // starts over from the first page.
                userPointsHistoryCOList.clear();
                for (Map map : list) {
                    // Each map is turned back into JSON and parsed, so that Gson builds a typed
                    // UserPointsHistoryCO.
                    String json = AppController.gson.toJson(map);
                    userPointsHistoryCO = AppController.gson.fromJson(json, UserPointsHistoryCO.class);
                    if (userPointsHistoryCO.pointType.equalsIgnoreCase("G")) {
                        userPointsHistoryCOList.add(userPointsHistoryCO);
                    }
                }
            }

            // This runs in both branches, so even an empty history shows the header row. Only
            // newPoints is set on it; its other fields keep their defaults.
            UserPointsHistoryCO userPointsHistoryCO1 = new UserPointsHistoryCO();
            userPointsHistoryCO1.newPoints=extraPoints;
            userPointsHistoryCOList.add(0, userPointsHistoryCO1);
            progressBarPointsCenter.setVisibility(View.GONE);
            pointsEarnedAdapter.notifyDataSetChanged();

        }
        if (API.getUserPointsHistoryByIdList.method.equals(callApi.networkActivity.method)) {
            List<Map> list;
            UserPointsHistoryCO userPointsHistoryCO;
            Map response = (Map) data;

            list = (List<Map>) response.get("userPointsHistoryCOList");

            // isLoadOnce is cleared and the bottom spinner hidden after every page, even an empty
            // or null one.
            if (AppValidate.isNotEmpty(list)) {
                if (list.size() > 0) {

                    for (Map map : list) {
                        String json = AppController.gson.toJson(map);
                        userPointsHistoryCO = AppController.gson.fromJson(json, UserPointsHistoryCO.class);
                        if (userPointsHistoryCO.pointType.equalsIgnoreCase("G")) {
                            userPointsHistoryCOList.add(userPointsHistoryCO);
                        }
                    }

                }

                // The adapter gets a new filtered list and stops sharing userPointsHistoryCOList,
                // so appended entries reach it only through this reassignment.
                pointsEarnedAdapter.userPointsHistoryCOList = filterPointList(selectedRadioButton);
                pointsEarnedAdapter.notifyDataSetChanged();
            }
            isLoadOnce = false;
            itemProgressBar.setVisibility(View.GONE);
        }
    }

    public void showDailog() {
        final View view = getLayoutInflater().inflate(R.layout.bottom_filter_layout_points, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());

        RadioGroup radioGroup = view.findViewById(R.id.radio_group_filter);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();

        // The saved choice is checked before the listener is attached, so this pre-selection
        // neither refilters nor dismisses the sheet.
        if (selectedRadioButton == 0) {
            radioGroup.check(R.id.radioButton1);

        } else if (selectedRadioButton == 1) {
            radioGroup.check(R.id.radioButton2);

        } else if (selectedRadioButton == 2) {
            radioGroup.check(R.id.radioButton3);
        }

        // Each choice refilters the full master list, remembers itself for later pages and closes
        // the sheet. The debit-only choice hides pointsEarnedLayout; the other two show it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {

                    case R.id.radioButton1:
                        pointsEarnedLayout.setVisibility(View.VISIBLE);
                        pointsEarnedAdapter.userPointsHistoryCOList = filterPointList(0);
                        pointsEarnedAdapter.notifyDataSetChanged();
                        selectedRadioButton = 0;
                        dialog.dismiss();
                        break;
                    case R.id.radioButton2:
                        pointsEarnedLayout.setVisibility(View.VISIBLE);
                        pointsEarnedAdapter.userPointsHistoryCOList = filterPointList(1);
                        pointsEarnedAdapter.notifyDataSetChanged();
                        selectedRadioButton = 1;
                        dialog.dismiss();
                        break;
                    case R.id.radioButton3:
                        pointsEarnedLayout.setVisibility(View.GONE);
                        pointsEarnedAdapter.userPointsHistoryCOList = filterPointList(2);
                        pointsEarnedAdapter.notifyDataSetChanged();
                        selectedRadioButton = 2;
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Builds a new list in master-list order. 0 keeps every entry, 1 keeps only CREDIT and 2 only
     * DEBIT, compared case-insensitively; any other value gives an empty list.
     */
    public ArrayList<UserPointsHistoryCO> filterPointList(int value) {
        ArrayList<UserPointsHistoryCO> filterList = new ArrayList<>();
        for (int i = 0; i < userPointsHistoryCOList.size(); i++) {
            UserPointsHistoryCO userPointsHistoryModel = userPointsHistoryCOList.get(i);
            if (value == 0) {
                filterList.add(userPointsHistoryModel);
            } else if (value == 1) {
                if (userPointsHistoryModel.transactionType.equalsIgnoreCase("CREDIT")) {
                    filterList.add(userPointsHistoryModel);
                }
            } else if (value == 2) {
                if (userPointsHistoryModel.transactionType.equalsIgnoreCase("DEBIT")) {
                    filterList.add(userPointsHistoryModel);
                }
            }
        }
        return filterList;
    }

    public void loadMoreFunctionality(LinearLayoutManager mLayoutManager) {
        rv_earned.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can start a load.
                if (dy > 0) {

                    // True once the last adapter row, header included, is on screen.
                    if (mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1) {

                        // Stops once every id has been requested, and while an earlier page is
                        // still loading.
                        if (index < userPointsHistoryCOIdList.size() && !isLoadOnce) {

                            isLoadOnce = true;

                            List<Map> subList = new ArrayList<>();
                            subList.clear();

                            // Collects up to chunkSize ids starting at index; the bounds check
                            // shortens the last chunk.
                            for (int i = index; i < index + Integer.valueOf(chunkSize); i++) {

                                if (i < userPointsHistoryCOIdList.size()) {
                                    subList.add(userPointsHistoryCOIdList.get(i));
                                }
                            }
                            // move past the requested chunk
                            index = index + Integer.valueOf(chunkSize);

                            if (subList.size() != 0) {
                                itemProgressBar.setVisibility(View.VISIBLE);
                                CallApi callApi = new CallApi(API.getUserPointsHistoryByIdList);
                                // The id slice is sent as a JSON array in the idList parameter.
                                callApi.addReqParams("idList", AppController.gson.toJson(subList));
                                callApi.processInBackground = true;
                                processCallApi(callApi);
                            }
                        }
                    }
                }
            }
        });
    }
}
