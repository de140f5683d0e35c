/*
 * Shows another user's posts in a refreshable list, gated by that user's post privacy setting.
 * onCreateView inflates the layout and hands off to loadData, which binds the views, reads the
 * username, relation status and privacy JSON from the arguments, and then either requests the
 * posts or shows a lock message. getOtherUserFeedPosts sends the getPostsByUser request for the
 * host OtherUserProfile's otherUserId. onApiCallSuccess turns that response into the inherited
 * sclPostCOList and feedIdCOList that the TimelineAdapter displays. Every other API response goes
 * to the AbstractPost superclass, whose inherited fields and helpers this class fills and calls.
 */
package com.calsalio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.activity.OtherUserProfile;
import com.calsalio.android.adapter.TimelineAdapter;
import com.calsalio.android.co.FeedCO;
import com.calsalio.android.co.FeedIdCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.UserPrivacySettingCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.List;
import java.util.Map;

public class OtherUserFeeds extends AbstractPost {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * privacy_lock_view replaces the list when the privacy check refuses access, and rlNoPostFound
     * appears when the response has no feed entries.
     */
    RelativeLayout privacy_lock_view,rlNoPostFound;
    View rootView;
    TextView block_view_text;
    /**
     * Both come from the fragment arguments, relationStatus under the key relationStaus, and
     * loadData compares both against the post privacy setting.
     */
    String userName,relationStatus;
    /**
     * Parsed with Gson from the user_privacy_setting_string argument; its posts field decides
     * whether posts are fetched at all.
     */
    UserPrivacySettingCO userPrivacySettingCO;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // loadData must run after this because it looks up every view in rootView.
        rootView = inflater.inflate(
                R.layout.fragment_other_user_feeds, container, false);
        loadData();
        return rootView;
    }

    @Override
    protected String getTAG() {
        // The log tag is the host activity's class name rather than this fragment's.
        return OtherUserProfile.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View v) {

    }

    /**
     * Handles only the getPostsByUser response, matched by the request's method; the response
     * replaces both lists instead of appending to them.
     */
    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {
        if (API.getPostsByUser.method.equals(callApi.networkActivity.method)) {
            sclPostCOList.clear();
            feedIdCOList.clear();
            recyclerView.setVisibility(View.VISIBLE);
            // The response arrives as a generic Map from the JSON parser; htmlTemplate is cached
            // in preferences under that key.
            Map map = (Map) responseObj;
            AppUtilities.writeToPref("htmlTemplate", (String) map.get("htmlTemplate"));
            List<Map> feedCOList = (List<Map>) map.get("feedCOList");
            if (AppValidate.isNotEmpty(feedCOList)) {
                rlNoPostFound.setVisibility(View.GONE);
                List<Map> feedIdCOListMain = (List<Map>) map.get("feedIdCOList");
                // chunkSize arrives as a string and becomes the inherited paging index further
                // down; for example "10" gives index 10.
                chunkSize = (String) map.get("chunkSize");
                if (feedCOList.size() > 0) {
                    FeedCO feedCO;
                    // Each entry is round-tripped through JSON to turn the Map into a FeedCO. An
                    // entry with a post keeps it unless the post is blocked. An entry without a
                    // post but with ad slider data becomes a synthetic post of type ADS, so the
                    // adapter renders it in the same list. Any other entry is dropped.
                    for (Map mapObj : feedCOList) {
                        String json = AppController.gson.toJson(mapObj);
                        feedCO = AppController.gson.fromJson(json, FeedCO.class);
                        if (feedCO.sclPostCO != null) {
                            if (!feedCO.sclPostCO.isBlocked()) {
                                feedCO.sclPostCO.separateVideoAttachmentCO();
                                feedCO.sclPostCO.isBackClicked = true;
                                feedCO.sclPostCO = AppUtilities.preSetSclPostCO(feedCO.sclPostCO);
                                sclPostCOList.add(feedCO.sclPostCO);
                            }
                        } else {
                            if (AppValidate.isNotEmpty(feedCO.sclAndroidAdSliderCOList)) {
                                SclPostCO sclPostCO = new SclPostCO();
                                sclPostCO.type = "ADS";
                                sclPostCO.sclAndroidAdSliderCOList = feedCO.sclAndroidAdSliderCOList;
                                sclPostCOList.add(sclPostCO);
                            }
                        }
                    }
                }
                // The id list is stored separately and is not filtered, so it can hold more
                // entries than sclPostCOList.
                if (feedIdCOListMain.size() > 0) {
                    FeedIdCO feedIdCO;
                    for (Map mapObj : feedIdCOListMain) {
                        String json = AppController.gson.toJson(mapObj);
                        feedIdCO = AppController.gson.fromJson(json, FeedIdCO.class);
                        feedIdCOList.add(feedIdCO);
                    }
                }
                timelineAdapter.notifyDataSetChanged();
                // Integer.valueOf throws NumberFormatException if chunkSize is missing or not
                // numeric.
                index = Integer.valueOf(chunkSize);
            }else{
                // The lists were already cleared above, so this call empties the list on screen
                // before the no-posts view appears.
                timelineAdapter.notifyDataSetChanged();
                rlNoPostFound.setVisibility(View.VISIBLE);
            }
            // The progress bar is hidden only for the handled response; all other responses are
            // left to the superclass.
            progressBarTimeline.setVisibility(View.GONE);
        } else {
            super.onApiCallSuccess(responseObj, callApi);
        }
    }

    /**
     * Must run after rootView is inflated. It builds the RecyclerView and adapter around the
     * inherited sclPostCOList, so later changes to that list show once notifyDataSetChanged is
     * called.
     */
    public void loadData() {
        recyclerView = rootView.findViewById(R.id.recycler_view_other_user_feeds);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        timelineAdapter = new TimelineAdapter(sclPostCOList, getActivity(), "OTHER_TIMELINE");
        recyclerView.setAdapter(timelineAdapter);
        progressBarTimeline = rootView.findViewById(R.id.progressBar_timeline_other_user);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);
        privacy_lock_view = rootView.findViewById(R.id.privacy_lock_view);
        block_view_text = rootView.findViewById(R.id.block_view_text);
        rlNoPostFound = rootView.findViewById(R.id.rl_no_post_found);

        Bundle bundle = getArguments();
        if(bundle != null){
            userName = bundle.getString("username");
            relationStatus = bundle.getString("relationStaus");
            String user_privacy_setting_string = bundle.getString("user_privacy_setting_string");
            userPrivacySettingCO = AppController.gson.fromJson(user_privacy_setting_string,UserPrivacySettingCO.class);
        }


        // A pull hides the swipe spinner at once and also hides the list. The progress bar shows
        // instead until onApiCallSuccess makes the list visible again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                getOtherUserFeedPosts(true);
            }
        });

        // PUBLIC always fetches. CONNECTIONS fetches only for a CONNECTIONS relation.
        // CATEGORY_MEMBERS fetches for a CONNECTIONS or CATEGORY_MEMBERS relation. A refused case
        // hides the list and shows the lock message with the username. A posts value outside these
        // three neither fetches nor shows the lock.
        if (userPrivacySettingCO.posts.equals("PUBLIC")) {
            getOtherUserFeedPosts(false);
        } else if (userPrivacySettingCO.posts.equals("CONNECTIONS")) {
            if(relationStatus.equals("CONNECTIONS")){
                getOtherUserFeedPosts(false);
            }else {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                privacy_lock_view.setVisibility(View.VISIBLE);
                String text = "No information available because "+userName+" has a private account. send them a friend request to see their posts";
                block_view_text.setText(text);
            }
        } else if (userPrivacySettingCO.posts.equals("CATEGORY_MEMBERS")) {
            if(relationStatus.equals("CONNECTIONS")){
                getOtherUserFeedPosts(false);
            }else if(relationStatus.equals("CATEGORY_MEMBERS")){
                getOtherUserFeedPosts(false);
            }else {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                privacy_lock_view.setVisibility(View.VISIBLE);
                String text = "No information available because "+userName+" has a private account. send them a friend request to see their posts";
                block_view_text.setText(text);
            }
        }

        // These inherited setup calls run in every privacy case, after the first request may
        // already have been sent.
        handleAdapterClicks();
        initialize();
        loadMoreFunctionality(mLayoutManager);
    }


    /**
     * First resets the screen to the list view. A pull refresh always clears both lists and sends
     * a request with invalidateCache set. The first load sends a normal request and is skipped
     * while sclPostCOList already holds posts.
     */
    private void getOtherUserFeedPosts(boolean withRefreshPull){
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        privacy_lock_view.setVisibility(View.GONE);
        rlNoPostFound.setVisibility(View.GONE);
        if (withRefreshPull) {
            sclPostCOList.clear();
            feedIdCOList.clear();

            CallApi callApi1 = new CallApi(API.getPostsByUser);
            // The user id comes from the host activity, so this fragment needs OtherUserProfile as
            // its host; any other host fails the cast with ClassCastException.
            callApi1.addReqParams("userId", ((OtherUserProfile) getActivity()).otherUserId);
            callApi1.processInBackground = true;
            callApi1.invalidateCache = true;
            processCallApi(callApi1);
            progressBarTimeline.setVisibility(View.VISIBLE);
            return;
        }
        if (sclPostCOList.size() != 0) {
            return;
        }
        progressBarTimeline.setVisibility(View.VISIBLE);
        CallApi callApi = new CallApi(API.getPostsByUser);
        callApi.addReqParams("userId", ((OtherUserProfile) getActivity()).otherUserId);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

}
