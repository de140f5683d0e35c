/*
 * Shows the posts of the logged-in user, whose id is read from preferences, in a timeline with
 * pull-to-refresh. loadData wires up the RecyclerView and the views, then asks for the first page,
 * and calls the inherited handleAdapterClicks, initialize and loadMoreFunctionality. The
 * getPostsByUser response fills the inherited sclPostCOList and feedIdCOList and sets index from
 * chunkSize. Every other API response is passed to the superclass.
 */
package com.calsalio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.adapter.TimelineAdapter;
import com.calsalio.android.co.FeedCO;
import com.calsalio.android.co.FeedIdCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.List;
import java.util.Map;

public class LoggedinUserFeeds extends AbstractPost {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout rlNoPostFound;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_loggedin_user_feeds, container, false);
        loadData();
        return view;
    }

    @Override
    protected String getTAG() {
        return LoggedinUserFeeds.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected void onApiCallSuccess(Object data, CallApi callApi) {
        List<Map> list;
        FeedCO feedCO;
        Map response;
        if (API.getPostsByUser.method.equals(callApi.networkActivity.method)) {
            response = (Map) data;
            list = (List) response.get("feedCOList");
            // The html template from each response is saved to preferences, whether or not the
            // response has posts.
            AppUtilities.writeToPref("htmlTemplate", (String) response.get("htmlTemplate"));
            if (AppValidate.isNotEmpty(list)) {
                rlNoPostFound.setVisibility(View.GONE);
                // A non-empty response replaces what was loaded before instead of appending to it.
                sclPostCOList.clear();
                progressBarTimeline.setVisibility(View.GONE);
                feedIdCOList.clear();
                recyclerView.setVisibility(View.VISIBLE);
                List<Map> feedIdList = (List<Map>) response.get("feedIdCOList");
                chunkSize = (String) response.get("chunkSize");
                if (list.size() > 0) {
                    for (Map feed : list) {
                        String json = AppController.gson.toJson(feed);
                        feedCO = AppController.gson.fromJson(json, FeedCO.class);
                        // A feed with a post is kept unless it is blocked, after being prepared
                        // for the timeline. A feed without a post but with ad sliders becomes a
                        // synthetic ADS entry. Any other feed is skipped.
                        if (feedCO.sclPostCO != null) {

                            if (!feedCO.sclPostCO.isBlocked()) {
                                feedCO.sclPostCO.separateVideoAttachmentCO();
                                feedCO.sclPostCO.isBackClicked=true;
                                feedCO.sclPostCO = AppUtilities.preSetSclPostCO(feedCO.sclPostCO);
                                sclPostCOList.add(feedCO.sclPostCO);
                            }
                        } else if (AppValidate.isNotEmpty(feedCO.sclAndroidAdSliderCOList)) {
                            SclPostCO sclPostCO = new SclPostCO();
                            sclPostCO.type = "ADS";
                            sclPostCO.sclAndroidAdSliderCOList = feedCO.sclAndroidAdSliderCOList;
                            sclPostCOList.add(sclPostCO);
                        }
                    }
                }

                if (feedIdList.size() > 0) {
                    for (Map map1 : feedIdList) {
                        String json = AppController.gson.toJson(map1);
                        FeedIdCO feedIdCO = AppController.gson.fromJson(json, FeedIdCO.class);
                        feedIdCOList.add(feedIdCO);
                    }
                }
                timelineAdapter.notifyDataSetChanged();
                index = Integer.valueOf(chunkSize);
            } else {
                rlNoPostFound.setVisibility(View.VISIBLE);
            }
            progressBarTimeline.setVisibility(View.GONE);
        } else
            super.onApiCallSuccess(data, callApi);

    }

    public void loadData() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_self_feeds);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        timelineAdapter = new TimelineAdapter(sclPostCOList, getActivity(), "SELF_TIMELINE");
        recyclerView.setAdapter(timelineAdapter);
        progressBarTimeline = (ProgressBar) view.findViewById(R.id.progressBar_timeline_self_user);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        rlNoPostFound = (RelativeLayout) view.findViewById(R.id.rl_no_post_found);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once and progressBarTimeline shows progress instead.
                // The list stays hidden until a non-empty response makes it visible again.
                mSwipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                getLoggedInUserFeedPosts(true);
            }
        });
        // The views must be found before this first call, because getLoggedInUserFeedPosts changes
        // rlNoPostFound and progressBarTimeline.
        getLoggedInUserFeedPosts(false);
        handleAdapterClicks();
        initialize();
        loadMoreFunctionality(mLayoutManager);

    }

    /**
     * A forced call clears both lists and asks for uncached data. Otherwise a request is made only
     * when no posts are held, so with posts already loaded this just hides the no-posts view.
     */
    private void getLoggedInUserFeedPosts(boolean isForceApiCall) {
        rlNoPostFound.setVisibility(View.GONE);
        CallApi callApi;
        if (isForceApiCall) {
            sclPostCOList.clear();
            feedIdCOList.clear();
            callApi = new CallApi(API.getPostsByUser);
            callApi.addReqParams("userId", AppUtilities.readFromPref("id"));
            callApi.processInBackground = true;
            callApi.invalidateCache = true;
            processCallApi(callApi);
            progressBarTimeline.setVisibility(View.VISIBLE);
        } else if (sclPostCOList.size() == 0) {
            progressBarTimeline.setVisibility(View.VISIBLE);
            callApi = new CallApi(API.getPostsByUser);
            callApi.addReqParams("userId", AppUtilities.readFromPref("id"));
            callApi.processInBackground = true;
            processCallApi(callApi);
        }
    }
}
