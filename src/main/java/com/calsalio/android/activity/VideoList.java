/*
 * Lists free videos of the type given by the "type" extra, for the user's current category, and
 * loads more as the list is scrolled. The first response gives one chunk of items, the full list
 * of item ids and a chunk size. Each later scroll to the bottom requests the next chunk of ids in
 * the background and appends the returned items to the list shared with the adapter. A button
 * fetches an access token and opens the member products page in a browser with it.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.VideoListAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.CmnDownloadStuffsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.DividerItemDecorationLayout;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoList extends AbstractActivity {
    /**
     * Backs the adapter; it is only appended to and never replaced, so the adapter keeps seeing
     * the same list.
     */
    public List<CmnDownloadStuffsCO> cmnDownloadStuffsCOList = new ArrayList<>();
    /**
     * Ids of all items; the next chunk starts at the index equal to the number of items already
     * loaded.
     */
    public List<Map> cmnDownloadStuffsIdList = new ArrayList<>();
    RecyclerView mRecyclerView;
    /**
     * Chunk size as text from the first response; load-more parses it, so the first response must
     * arrive before paging.
     */
    String chunkSize;
    String type;
    VideoListAdapter videoListAdapter;
    ProgressBar progressBarSingleNotification;
    ProgressBar progressBarNotification;
    /**
     * True while a load-more request is running, so repeated scroll events send only one request.
     */
    protected Boolean isLoadOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Qissa Topper ka");

        if (getIntent().getExtras() != null) {
            // Without a "type" extra, no request is made and the list stays empty.
            if (getIntent().getExtras().getString("type") != null) {
                type = getIntent().getExtras().getString("type");
                if (type.equalsIgnoreCase("dcp_video")){
                    getSupportActionBar().setTitle("Learnhub Webinars");
                }
                CallApi callApi = new CallApi(API.getFreeVideoDownloads);
                callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
                callApi.addReqParams("type", type);
                processCallApi(callApi);
            }
        }

        ImageView iv_start_study = (ImageView) findViewById(R.id.iv_start_study);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        videoListAdapter = new VideoListAdapter(cmnDownloadStuffsCOList, VideoList.this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        loadMoreFunctionality((LinearLayoutManager) layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecorationLayout(getApplicationContext()));
        mRecyclerView.setAdapter(videoListAdapter);

        iv_start_study.setOnClickListener(this);


    }


    private void loadMoreFunctionality(final LinearLayoutManager mLayoutManager) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Acts only on downward scrolls that reach the last adapter position.
                if (dy > 0) {
                    if (mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1) {
                        if (cmnDownloadStuffsCOList.size() <= cmnDownloadStuffsIdList.size() && !isLoadOnce) {
                            isLoadOnce = true;

                            // Example: with 25 ids, 10 loaded and chunk size "10", loadTill is 15
                            // and startTill is min(15, 10) = 10, so ids 10 to 19 are requested.
                            // The next time, loadTill is 5 and ids 20 to 24 follow.
                            int loadTill = cmnDownloadStuffsIdList.size() - cmnDownloadStuffsCOList.size();
                            int startTill = loadTill >= Integer.parseInt(chunkSize) ? Integer.parseInt(chunkSize) : loadTill;

                            List<Map> nextIdList = new ArrayList<>();
                            int startAfter = cmnDownloadStuffsCOList.size();
                            for (int index = startAfter; index < startTill + startAfter; index++) {
                                nextIdList.add(cmnDownloadStuffsIdList.get(index));
                            }

                            // Once every id is loaded, this list is empty and no request is sent.
                            // isLoadOnce then stays true, so later scrolls do nothing.
                            if (nextIdList.size() != 0) {
                                // The spinner is shown inside the row of the last loaded item.
                                View loadFrame = mLayoutManager.findViewByPosition(cmnDownloadStuffsCOList.size() - 1);
                                progressBarSingleNotification = (ProgressBar) loadFrame.findViewById(R.id.progressBar_single_notification);
                                progressBarSingleNotification.setVisibility(View.VISIBLE);
                                CallApi callApiLoadMore = new CallApi(API.getFreeDownloadsByIdList);
                                callApiLoadMore.addReqParams("idList", AppController.gson.toJson(nextIdList));
                                callApiLoadMore.addReqParams("type", type);
                                // Runs in the background, and the existing list stays on screen.
                                callApiLoadMore.processInBackground = true;
                                processCallApi(callApiLoadMore);
                            }
                        }

                    }
                }
            }
        });
    }
    @Override
    protected void onViewClick(View view) {
        // Only the token request is sent here; its response opens the browser in onApiCallSuccess.
        if (view.getId() == R.id.iv_start_study) {
            CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
            processCallApi(callApi);
        }

    }
    @Override
    protected String getTAG() {
        return VideoList.class.getSimpleName();
    }
    @Override
    public void onApiCallError(CallApi callApi, String result) {

        super.onApiCallError(callApi, result);
        // Hides the spinner and clears the flag so the next scroll to the bottom retries.
        if (API.getFreeDownloadsByIdList.method.equals(callApi.networkActivity.method)) {

            progressBarSingleNotification.setVisibility(View.GONE);
            isLoadOnce = false;
        }
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {
        if (API.getFreeVideoDownloads.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) result;
            chunkSize = (String) map.get("chunkSize");
            List<Map> cmnDownloadStuffsMap = (List<Map>) map.get("cmnDownloadStuffsCOList");
            // Replaces the id list with the server's. Items are converted from maps to
            // CmnDownloadStuffsCO by a JSON round trip.
            cmnDownloadStuffsIdList = (List<Map>) map.get("cmnDownloadStuffsIdList");
            if (AppValidate.isNotEmpty(cmnDownloadStuffsMap)) {
                for (Map svMap : cmnDownloadStuffsMap) {
                    String jsonLocation = AppController.gson.toJson(svMap);
                    CmnDownloadStuffsCO co = AppController.gson.fromJson(jsonLocation, CmnDownloadStuffsCO.class);
                    cmnDownloadStuffsCOList.add(co);
                }
                videoListAdapter.notifyDataSetChanged();
            }
        }
        if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) result;
            String dbAccessToken = (String) map.get("DB_ACCESS_TOKEN");
            // Builds a login link that carries the token, the resource type and an encoded
            // redirect address, and hands it to any app that can view it.
            String resourseType = "ANDROID";

            String encodedRedirectUrl = AppUtilities.getEncodedUrl("https://www.learnhub.example/member/student/products");
            String url = "https://www.learnhub.example/include/misutils/ng-login?access_token="
                    + dbAccessToken + "&resourse_type=" + resourseType
                    + "&redirect_url=" + encodedRedirectUrl;

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        }
        if (API.getFreeDownloadsByIdList.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) result;
            List<Map> cmnDownloadStuffsMap = (List<Map>) map.get("cmnDownloadStuffsCOList");
            if (AppValidate.isNotEmpty(cmnDownloadStuffsMap)) {
                for (Map svMap : cmnDownloadStuffsMap) {
                    String jsonLocation = AppController.gson.toJson(svMap);
                    CmnDownloadStuffsCO co = AppController.gson.fromJson(jsonLocation, CmnDownloadStuffsCO.class);
                    cmnDownloadStuffsCOList.add(co);
                    videoListAdapter.notifyDataSetChanged();
                }
            }
            progressBarSingleNotification.setVisibility(View.GONE);
            // Cleared after appending so the next chunk can be requested.
            isLoadOnce = false;
        }
    }
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

}
