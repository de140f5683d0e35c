/*
 * Shows a scrollable feed of posts for the current user, with a row of post-type filters and a
 * quiz panel. The student or tutor feed request is chosen by the profile type stored in
 * preferences. loadData binds the views, points the adapter at the shared sclPostCOList and makes
 * the first request through getUserFeedPosts; onApiCallSuccess then rebuilds sclPostCOList and
 * feedIdCOList from the response and refreshes the adapter. A filter tap rewrites which entry of
 * the FeedFilterCO in preferences is selected, clears both lists and requests again, so the saved
 * filter drives both the next request and the highlighted filter icon. Selecting the quiz filter
 * swaps the feed request for a quiz count request and passes attempted or unattempted taps to the
 * host activity through QuizListener.
 */
package com.calsalio.android.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.adapter.TimelineAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.FeedCO;
import com.calsalio.android.co.FeedFilterCO;
import com.calsalio.android.co.FeedIdCO;
import com.calsalio.android.co.ProductAdvertisementSliderCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimelineCommon extends AbstractPost {

    private RelativeLayout rlFeedFilter, rlNoPostFound;
    private LinearLayout llFeedFilter;
    private List<String> socialAppList = new ArrayList<>();
    private List<String> appFoundList = new ArrayList<>();
    private LinearLayout llVideoFilter, llArticleFilter, llAllFilter, llQuestionFilter, llQuizFilter, llGuidanceFilter, llNoticeFilter;
    private ImageView ivVideoFilter, ivArticleFilter, ivAllFilter, ivQuestionFilter, ivQuizFilter, ivNoticeFilter, ivGuidanceFilter;
    private RelativeLayout rlAttemptedQuiz, rlUnattemptedQuiz, rlQuiz;
    private TextView tvQuestionFilter, tvArticleFilter, tvVideoFilter, tvAllFilter, tvQuizFilter, tvNoticeFilter, tvGuidanceFilter, tvUnattempterQuiz, tvAttemptedQuiz;
    /**
     * Pull-to-refresh container; its spinner is stopped as soon as a refresh request is sent, not
     * when the response arrives.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String postId;
    private ImageView ivCloseSuccessPost;
    private int MESSAGE_UPDATE_RECYCLER_VIEW = 1;
    /**
     * Host activity, captured in onAttach; the two quiz rows in onViewClick forward their taps to
     * it.
     */
    QuizListener quizListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement QuizListener. If it does not, attaching fails with a
        // ClassCastException that carries a generic message and drops the original exception.
        try {
            quizListener = (QuizListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // loadData also sends the initial feed request, so data loading starts while the view is
        // being created.
        View rootView = inflater.inflate(R.layout.fragment_timeline_common, container, false);
        loadData(rootView);
        return rootView;
    }

    @Override
    protected void onViewClick(View v) {
        // Each filter row passes its highlighted icon, its label and the server id of its filter
        // type to markSelectedFilter. The same ids are used by showDefaultSelectedFilter and
        // isQuizFilter, where "5" marks the quiz filter. The two quiz rows do not change the
        // filter; they only tell the host activity which quiz list was asked for.
        switch (v.getId()) {
            case R.id.ll_all_posts_filter:
                markSelectedFilter(R.drawable.ic_filter_all_posts_blue, ivAllFilter, tvAllFilter, "1");
                break;

            case R.id.ll_articles_filter:
                markSelectedFilter(R.drawable.ic_filter_article_blue, ivArticleFilter, tvArticleFilter, "2");
                break;

            case R.id.ll_ed_guidance_filter:
                markSelectedFilter(R.drawable.ic_filter_guidance_blue, ivGuidanceFilter, tvGuidanceFilter, "10");
                break;

            case R.id.ll_ed_notice_filter:
                markSelectedFilter(R.drawable.ic_filter_notice_blue, ivNoticeFilter, tvNoticeFilter, "8");
                break;

            case R.id.ll_question_filter:
                markSelectedFilter(R.drawable.ic_filter_question_blue, ivQuestionFilter, tvQuestionFilter, "4");
                break;

            case R.id.ll_quiz_filter:
                markSelectedFilter(R.drawable.ic_quiz_blue, ivQuizFilter, tvQuizFilter, "5");
                break;

            case R.id.ll_videos_filter:
                markSelectedFilter(R.drawable.ic_filter_video_blue, ivVideoFilter, tvVideoFilter, "3");
                break;

            case R.id.rl_attempted_quiz:
                quizListener.onQuizTypeRequiredClicked(true);
                break;

            case R.id.rl_unattempted_quiz:
                quizListener.onQuizTypeRequiredClicked(false);
                break;
        }
    }

    /**
     * Callback the host activity implements; the argument is true for the attempted quiz row and
     * false for the unattempted one.
     */
    public interface QuizListener{
        void onQuizTypeRequiredClicked(Boolean isAttempted);
    }

    @Override
    protected String getTAG() {
        return TimelineCommon.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseObject, CallApi calledApi) {

        // Both feed endpoints share one response shape: a list of feed ids, a list of feed items,
        // an HTML template, the user's filter ids and the saved filter. Both lists are cleared
        // first, so each feed response replaces the timeline instead of adding to it.
        if (API.getStudentFeeds.method.equals(calledApi.networkActivity.method) ||
                API.getTutorFeedsV2.method.equals(calledApi.networkActivity.method)) {
            recyclerView.setVisibility(View.VISIBLE);
            sclPostCOList.clear();
            feedIdCOList.clear();
            Map<String, Object> temp = (Map<String, Object>) responseObject;
            List<Map<String, Object>> map = (List<Map<String, Object>>) temp.get("feedIdCOList");
            List<Map<String, Object>> map1 = (List<Map<String, Object>>) temp.get("feedCOList");

            // Saves the template so other parts of the app can read it from preferences.
            AppUtilities.writeToPref("htmlTemplate", (String) temp.get("htmlTemplate"));

            if (AppUtilities.readFromPref("userCurrentProfileType").equals("STUDENT")) {
                // The server sends the filter ids as integers, while preferences store a list of
                // strings. For example, [3, 17] is saved as ["3", "17"]. An empty list leaves the
                // previously saved list in place, whereas the filter type string is overwritten
                // every time.
                List<Integer> temp1 = (List<Integer>) temp.get("firstFilterIdList");
                AppUtilities.writeToPref("userFirstFilterType", (String) temp.get("firstFilterType"));
                if (temp1.size() > 0) {
                    ArrayList<String> temp2 = new ArrayList<String>();
                    for (int i = 0; i < temp1.size(); i++) {
                        temp2.add(String.valueOf(temp1.get(i)));
                    }
                    AppUtilities.putListString("userFirstFilterTypeIdlist", temp2);
                }
            } else if (AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
                // Same integer-to-string conversion for tutor category ids; an empty list keeps
                // the stored one.
                List<Integer> temp1 = (List<Integer>) temp.get("tutorCategoryIdList");
                if (temp1.size() > 0) {
                    ArrayList<String> temp2 = new ArrayList<String>();
                    for (int i = 0; i < temp1.size(); i++) {
                        temp2.add(String.valueOf(temp1.get(i)));
                    }
                    AppUtilities.putListString("tutorCategoryIdList", temp2);
                }
            }
            // The filter map is turned back into JSON and parsed as FeedFilterCO. Gson writes a
            // missing (null) value as the text "null", and that case is skipped so the saved
            // filter is not overwritten with nothing.
            String feedFilterJson = AppController.gson.toJson(temp.get("feedFilterCO"));
            if (feedFilterJson != null && !feedFilterJson.equalsIgnoreCase("null")) {
                FeedFilterCO temp5 = AppController.gson.fromJson(feedFilterJson, FeedFilterCO.class);
                FeedFilterCO.saveFeedFilterToPrefernce(temp5);
            }

            if (AppValidate.isNotEmpty(map1)) {

                // Posts are present, so the empty-state panel and the filter bar that goes with it
                // are hidden.
                rlNoPostFound.setVisibility(View.GONE);
                rlFeedFilter.setVisibility(View.GONE);
                chunkSize = ((String) temp.get("chunkSize"));

                if (map1.size() > 0) {
                    // Each raw map is turned into JSON and parsed as FeedCO. An item that holds a
                    // post is added only if the post is not blocked, after its video attachments
                    // are separated and it is preset for display. An item with no post but with ad
                    // sliders becomes a synthetic entry of type "ADS" for the adapter. Items with
                    // neither are dropped.
                    for (Map<String, Object> temp2 : map1) {
                        String temp3 = AppController.gson.toJson(temp2);
                        FeedCO temp4 = AppController.gson.fromJson(temp3, FeedCO.class);
                        if (temp4.sclPostCO != null) {
                            if (!temp4.sclPostCO.isBlocked()) {
                                temp4.sclPostCO.separateVideoAttachmentCO();
                                temp4.sclPostCO.isBackClicked = true;
                                temp4.sclPostCO = AppUtilities.preSetSclPostCO(temp4.sclPostCO);
                                sclPostCOList.add(temp4.sclPostCO);
                            }
                        } else if (AppValidate.isNotEmpty(temp4.sclAndroidAdSliderCOList)) {
                            SclPostCO temp5 = new SclPostCO();
                            temp5.type = "ADS";
                            temp5.sclAndroidAdSliderCOList = temp4.sclAndroidAdSliderCOList;
                            sclPostCOList.add(temp5);

                        }
                    }
                }
                if (map.size() > 0) {
                    // Every id is kept, including ids of dropped items. This list is what later
                    // page requests are built from.
                    for (Map<String, Object> temp2 : map) {
                        String temp3 = AppController.gson.toJson(temp2);
                        FeedIdCO temp4 = AppController.gson.fromJson(temp3, FeedIdCO.class);
                        feedIdCOList.add(temp4);
                    }
                }
                // addAdsAndShareView reads isQuestionPostedSuccessfully before the flag is reset
                // to "0" a few lines below. This order is what shows the share card once, right
                // after a successful post, and not on later loads.
                addAdsAndShareView();
                timelineAdapter.notifyDataSetChanged();
                // The next page starts at chunkSize. For example, a chunkSize of "10" sets index
                // to 10.
                index = Integer.valueOf(chunkSize);
                AppUtilities.writeToPref("isQuestionPostedSuccessfully", "0");
                // If every post in the first chunk was blocked or dropped, the list is empty even
                // though more ids remain. The next batch is then fetched directly. For example,
                // with chunkSize "10", 25 feed ids and no displayable posts, loadMoreLogic
                // supplies the following ids and getSclPostsByFeedCOIdList is called with them,
                // while isSclPostListEmpty is set to "1" so the parent can tell this case apart.
                if (sclPostCOList.size() == 0 && feedIdCOList.size() > Integer.valueOf(chunkSize)) {

                    List<FeedIdCO> feedIdCOListBuffer = loadMoreLogic();
                    if (feedIdCOListBuffer.size() != 0) {
                        AppUtilities.writeToPref("isSclPostListEmpty", "1");
                        CallApi api = new CallApi(API.getSclPostsByFeedCOIdList);
                        api.addReqParams("feedIdCOList", AppController.gson.toJson(feedIdCOListBuffer));
                        api.processInBackground = true;
                        processCallApi(api);
                    }
                }
            } else {
                // No feed items: the adapter shows the cleared list, and the empty-state panel and
                // filter bar appear so the user can pick another filter.
                timelineAdapter.notifyDataSetChanged();
                rlNoPostFound.setVisibility(View.VISIBLE);
                AppUtilities.writeToPref("isQuestionPostedSuccessfully", "0");
                rlFeedFilter.setVisibility(View.VISIBLE);
            }
            // Icons are reset and then the first selected filter in the saved FeedFilterCO is
            // highlighted. This runs whether or not posts came back, so the filter bar always
            // matches the saved filter. If nothing is saved, everything stays unhighlighted.
            resetFilterView();
            FeedFilterCO fcOFromPrefernce = FeedFilterCO.getFeedFilterCOFromPrefernce();
            for (int i = 0; fcOFromPrefernce != null && i < fcOFromPrefernce.feedFilterTypeCOList.size(); i++) {
                if (fcOFromPrefernce.feedFilterTypeCOList.get(i).isSelected) {
                    showDefaultSelectedFilter(fcOFromPrefernce.feedFilterTypeCOList.get(i).id);
                    break;
                }
            }
            progressBarTimeline.setVisibility(View.GONE);
        } else if (API.getProductAdvSliders.method.equals(calledApi.networkActivity.method)) {
            // Slider entries are appended to productAdvertisementSliderCOList without clearing it
            // first, and the adapter is refreshed only when some arrived.
            Map<String, Object> temp = (Map<String, Object>) responseObject;
            List<Map<String, Object>> map = (List<Map<String, Object>>) temp.get("productAdvertisementSliderCOList");
            if (AppValidate.isNotEmpty(map)) {
                for (Map<String, Object> temp2 : map) {
                    String temp3 = AppController.gson.toJson(temp2);
                    ProductAdvertisementSliderCO temp4 = AppController.gson.fromJson(temp3, ProductAdvertisementSliderCO.class);
                    productAdvertisementSliderCOList.add(temp4);
                }
                timelineAdapter.notifyDataSetChanged();
            }
        } else if(API.getQuizCountForUser.method.equals(calledApi.networkActivity.method)){
            Map<String, Object> temp = (Map<String, Object>) responseObject;
            // The counts are read as strings and put straight into the two quiz labels, for
            // example "Attempted Quiz (4)".
            String attemptedCount = (String) temp.get("attemptedQuizCount");
            String unattemptedCount = (String) temp.get("unattemptedQuizCount");
            tvAttemptedQuiz.setText("Attempted Quiz (" + attemptedCount + ")");
            tvUnattempterQuiz.setText("Unattempted Quiz (" + unattemptedCount + ")");
        }else {
            // Any other endpoint is handled by the parent class.
            super.onApiCallSuccess(responseObject, calledApi);
        }
    }

    /**
     * A failed feed request hides the progress bar and shows the list again. The parent handles
     * a failed page request.
     */
    @Override
    public void onApiCallError(CallApi calledApi, String message) {
        super.onApiCallError(calledApi, message);
        if (API.getStudentFeeds.method.equals(calledApi.networkActivity.method) ||
                API.getTutorFeedsV2.method.equals(calledApi.networkActivity.method)) {
            progressBarTimeline.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Puts a "SHARE_POST" card at position 0, ahead of all posts, when the question-posted flag is
     * "1". It also keeps the id of the post that was just made.
     */
    private void addAdsAndShareView() {
        if (AppUtilities.readFromPref("isQuestionPostedSuccessfully").equalsIgnoreCase("1")) {
            SclPostCO sclPostCO = new SclPostCO();
            sclPostCO.type = "SHARE_POST";
            sclPostCOList.add(0, sclPostCO);
            postId = AppUtilities.readFromPref("postId");
        }
    }

    /**
     * Sends the request that fits the saved filter and profile type. The quiz filter asks only for
     * quiz counts. Otherwise, invalidateCache true forces a fresh feed and resets the list, while
     * false sends a request only when sclPostCOList is empty. That is why the filter handlers
     * clear the list before calling this with false. A profile type other than STUDENT or TUTOR
     * sends no feed request.
     */
    public void getUserFeedPosts(boolean invalidateCache) {
        rlNoPostFound.setVisibility(View.GONE);
        if(isQuizFilter()){
            // The quiz panel replaces the feed; the filter bar stays visible with the quiz icon
            // highlighted, so the user can switch back.
            timelineAdapter.notifyDataSetChanged();
            rlQuiz.setVisibility(View.VISIBLE);
            rlFeedFilter.setVisibility(View.VISIBLE);
            resetFilterView();
            showDefaultSelectedFilter("5");
            CallApi callApi = new CallApi(API.getQuizCountForUser);
            // The count request carries the same category, user filter ids and saved filter as the
            // feed request, so the counts match the scope of the feed.
            callApi.addReqParams("categoryId",CatCategoriesCO.getUserCurrentCategoryCODefault().id);
            if (AppUtilities.readFromPref("userCurrentProfileType").equals("STUDENT")) {
                if (AppValidate.isNotEmpty(AppUtilities.readFromPref("userFirstFilterType"))) {
                    callApi.addReqParams("firstFilterType", AppUtilities.readFromPref("userFirstFilterType"));
                    callApi.addReqParams("firstFilterIdList", AppController.gson
                            .toJson(AppUtilities.getListString("userFirstFilterTypeIdlist")));
                }
            } else if (AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
                if (AppValidate.isNotEmpty(AppUtilities.readFromPref("tutorCategoryIdList"))) {
                    callApi.addReqParams("tutorCategoryIdList", AppController.gson
                            .toJson(AppUtilities.getListString("tutorCategoryIdList")));
                }
            }
            FeedFilterCO temp = FeedFilterCO.getFeedFilterCOFromPrefernce();
            if (temp != null) {
                callApi.addReqParams("feedFilterCO", AppController.gson.toJson(temp));
            }
            // The refresh spinner is stopped only on a pull-to-refresh, and the cache is bypassed
            // only then.
            if (invalidateCache) {
                mSwipeRefreshLayout.setRefreshing(false);
                callApi.invalidateCache = true;
            }
            processCallApi(callApi);
        }else{
            rlQuiz.setVisibility(View.GONE);
            if (AppUtilities.readFromPref("userCurrentProfileType").equals("STUDENT")) {
                if (invalidateCache) {
                    // A forced refresh empties both lists and hides the list until the response
                    // makes it visible again in onApiCallSuccess or onApiCallError. The progress
                    // bar is shown after the request is queued.
                    sclPostCOList.clear();
                    feedIdCOList.clear();
                    timelineAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    CallApi callApi = new CallApi(API.getStudentFeeds);

                    if (AppValidate.isNotEmpty(AppUtilities.readFromPref("userFirstFilterType"))) {
                        callApi.addReqParams("firstFilterType", AppUtilities.readFromPref("userFirstFilterType"));
                        callApi.addReqParams("firstFilterIdList", AppController.gson
                                .toJson(AppUtilities.getListString("userFirstFilterTypeIdlist")));
                    }
                    callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
                    FeedFilterCO temp = FeedFilterCO.getFeedFilterCOFromPrefernce();
                    if (temp != null) {
                        callApi.addReqParams("feedFilterCO", AppController.gson.toJson(temp));
                    }
                    callApi.processInBackground = true;
                    callApi.invalidateCache = true;
                    processCallApi(callApi);
                    progressBarTimeline.setVisibility(View.VISIBLE);

                } else if (sclPostCOList.size() == 0) {
                    progressBarTimeline.setVisibility(View.VISIBLE);
                    CallApi callApi = new CallApi(API.getStudentFeeds);
                    callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
                    if (AppValidate.isNotEmpty(AppUtilities.readFromPref("userFirstFilterType"))) {
                        callApi.addReqParams("firstFilterType", AppUtilities.readFromPref("userFirstFilterType"));
                        callApi.addReqParams("firstFilterIdList", AppController.gson
                                .toJson(AppUtilities.getListString("userFirstFilterTypeIdlist")));
                    }
                    FeedFilterCO temp = FeedFilterCO.getFeedFilterCOFromPrefernce();
                    if (temp != null) {
                        callApi.addReqParams("feedFilterCO", AppController.gson.toJson(temp));
                    }
                    callApi.processInBackground = true;
                    processCallApi(callApi);
                }

            } else if (AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
                if (invalidateCache) {
                    sclPostCOList.clear();
                    feedIdCOList.clear();
                    timelineAdapter.notifyDataSetChanged();
                    // The tutor refresh also replaces the recycled view pool, so row views built
                    // for the old list are not reused for the new one.
                    recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                    // Unlike the student request, the tutor feed request sends no categoryId; the
                    // tutor's scope comes from the stored category id list.
                    CallApi callApi = new CallApi(API.getTutorFeedsV2);
                    if (AppValidate.isNotEmpty(AppUtilities.readFromPref("tutorCategoryIdList"))) {
                        callApi.addReqParams("tutorCategoryIdList", AppController.gson
                                .toJson(AppUtilities.getListString("tutorCategoryIdList")));
                    }
                    FeedFilterCO temp = FeedFilterCO.getFeedFilterCOFromPrefernce();
                    if (temp != null) {
                        callApi.addReqParams("feedFilterCO", AppController.gson.toJson(temp));
                    }
                    callApi.processInBackground = true;
                    callApi.invalidateCache = true;
                    processCallApi(callApi);
                    progressBarTimeline.setVisibility(View.VISIBLE);

                } else if (sclPostCOList.size() == 0) {
                    progressBarTimeline.setVisibility(View.VISIBLE);
                    CallApi callApi = new CallApi(API.getTutorFeedsV2);
                    if (AppValidate.isNotEmpty(AppUtilities.readFromPref("tutorCategoryIdList"))) {
                        callApi.addReqParams("tutorCategoryIdList", AppController.gson
                                .toJson(AppUtilities.getListString("tutorCategoryIdList")));
                    }
                    FeedFilterCO temp = FeedFilterCO.getFeedFilterCOFromPrefernce();
                    if (temp != null) {
                        callApi.addReqParams("feedFilterCO", AppController.gson.toJson(temp));
                    }
                    callApi.processInBackground = true;
                    processCallApi(callApi);
                }
            }
        }

    }

    /**
     * Order matters here. The adapter must exist before handleFilterItemClick sets its listener,
     * and every view field must be bound before getUserFeedPosts, because that call reads them at
     * once. The adapter holds sclPostCOList itself, so changing that list and calling
     * notifyDataSetChanged is how the rest of this class updates the screen.
     */
    public void loadData(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_common_timeline);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        timelineAdapter = new TimelineAdapter(sclPostCOList, getActivity(), "COMMON_TIMELINE");
        recyclerView.setAdapter(timelineAdapter);
        rlFeedFilter = (RelativeLayout) view.findViewById(R.id.rl_filter_feeds);

        rlNoPostFound = (RelativeLayout) view.findViewById(R.id.rl_no_post_found);

        rlQuiz = (RelativeLayout) view.findViewById(R.id.rl_quiz_layout);
        tvAttemptedQuiz = (TextView) view.findViewById(R.id.tv_attempted_quiz);
        tvUnattempterQuiz = (TextView) view.findViewById(R.id.tv_unattempted_quiz);
        rlAttemptedQuiz = (RelativeLayout) view.findViewById(R.id.rl_attempted_quiz);
        rlUnattemptedQuiz = (RelativeLayout) view.findViewById(R.id.rl_unattempted_quiz);


        llAllFilter = (LinearLayout) view.findViewById(R.id.ll_all_posts_filter);
        llArticleFilter = (LinearLayout) view.findViewById(R.id.ll_articles_filter);
        llVideoFilter = (LinearLayout) view.findViewById(R.id.ll_videos_filter);
        llQuestionFilter = (LinearLayout) view.findViewById(R.id.ll_question_filter);
        llQuizFilter = (LinearLayout) view.findViewById(R.id.ll_quiz_filter);
        llGuidanceFilter = (LinearLayout) view.findViewById(R.id.ll_ed_guidance_filter);
        llNoticeFilter = (LinearLayout) view.findViewById(R.id.ll_ed_notice_filter);

        ivAllFilter = (ImageView) view.findViewById(R.id.iv_all_filter);
        ivArticleFilter = (ImageView) view.findViewById(R.id.iv_article_filter);
        ivVideoFilter = (ImageView) view.findViewById(R.id.iv_video_filter);
        ivQuestionFilter = (ImageView) view.findViewById(R.id.iv_question_filter);
        ivQuizFilter = (ImageView) view.findViewById(R.id.iv_quiz_filter);
        ivNoticeFilter = (ImageView) view.findViewById(R.id.iv_ed_notice_filter);
        ivGuidanceFilter = (ImageView) view.findViewById(R.id.iv_ed_guidance_filter);

        tvAllFilter = (TextView) view.findViewById(R.id.tv_all_filter);
        tvArticleFilter = (TextView) view.findViewById(R.id.tv_article_filter);
        tvVideoFilter = (TextView) view.findViewById(R.id.tv_video_filter);
        tvQuestionFilter = (TextView) view.findViewById(R.id.tv_question_filter);
        tvQuizFilter = (TextView) view.findViewById(R.id.tv_quiz_filter);
        tvNoticeFilter = (TextView) view.findViewById(R.id.tv_ed_notice_filter);
        tvGuidanceFilter = (TextView) view.findViewById(R.id.tv_ed_guidance_filter);

        // The fragment is the click listener for every filter row and both quiz rows; the taps
        // reach onViewClick through the parent class.
        llAllFilter.setOnClickListener(this);
        llArticleFilter.setOnClickListener(this);
        llVideoFilter.setOnClickListener(this);
        llQuestionFilter.setOnClickListener(this);
        llQuizFilter.setOnClickListener(this);
        llNoticeFilter.setOnClickListener(this);
        llGuidanceFilter.setOnClickListener(this);
        rlUnattemptedQuiz.setOnClickListener(this);
        rlAttemptedQuiz.setOnClickListener(this);
        progressBarTimeline = (ProgressBar) view.findViewById(R.id.progressBar_timeline);
        handleAdapterClicks();
        initialize();
        // The first load does not force a refresh, so it requests data only when sclPostCOList is
        // empty.
        getUserFeedPosts(false);
        handleFilterItemClick();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always forces a fresh, uncached request.
                getUserFeedPosts(true);
            }
        });
        loadMoreFunctionality(linearLayoutManager);
    }

    /**
     * When a filter is chosen from inside the adapter, both lists are cleared first; otherwise
     * getUserFeedPosts(false) would find posts present and send no request.
     */
    private void handleFilterItemClick() {
        timelineAdapter.setFilterItemClickListener(new TimelineAdapter.FilterItemClickListener() {
            @Override
            public void onPostFilterClick() {

                sclPostCOList.clear();
                feedIdCOList.clear();
                getUserFeedPosts(false);
            }
        });
    }

    private void inflateFilterMenuItems(View v) {
        final FeedFilterCO feedFilterCO = FeedFilterCO.getFeedFilterCOFromPrefernce();
        PopupMenu popup = new PopupMenu(getActivity(), v);
        for (int i = 0; i < feedFilterCO.feedFilterTypeCOList.size(); i++) {
            popup.getMenu().add(Menu.NONE, Integer.valueOf(feedFilterCO.feedFilterTypeCOList.get(i).id), i, feedFilterCO.feedFilterTypeCOList.get(i).title);
        }
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String itemId = String.valueOf(item.getItemId());
                for (int i = 0; i < feedFilterCO.feedFilterTypeCOList.size(); i++) {
                    if (feedFilterCO.feedFilterTypeCOList.get(i).id.equals(itemId)) {
                        feedFilterCO.feedFilterTypeCOList.get(i).isSelected = true;
                    } else {
                        feedFilterCO.feedFilterTypeCOList.get(i).isSelected = false;
                    }
                }
                FeedFilterCO.saveFeedFilterToPrefernce(feedFilterCO);
                sclPostCOList.clear();
                feedIdCOList.clear();
                getUserFeedPosts(false);
                return true;
            }
        });
    }

    /**
     * Sets every label to the inactive color and every icon to its plain version, then highlights
     * the tapped one. In the saved FeedFilterCO, only the entry whose id equals serverId is marked
     * selected. For example, tapping videos passes "3", so only entry "3" ends up selected. The
     * filter is then saved, both lists are cleared and the feed is requested again, so the new
     * filter takes effect.
     */
    private void markSelectedFilter(int resources, ImageView imageView, TextView textView, String serverId) {
        tvAllFilter.setTextColor(Color.parseColor("#848e92"));
        tvArticleFilter.setTextColor(Color.parseColor("#848e92"));
        tvVideoFilter.setTextColor(Color.parseColor("#848e92"));
        tvQuestionFilter.setTextColor(Color.parseColor("#848e92"));
        tvQuizFilter.setTextColor(Color.parseColor("#848e92"));
        tvNoticeFilter.setTextColor(Color.parseColor("#848e92"));
        tvGuidanceFilter.setTextColor(Color.parseColor("#848e92"));

        ivAllFilter.setImageResource(R.drawable.ic_filter_all_posts);
        ivArticleFilter.setImageResource(R.drawable.ic_filter_articles);
        ivVideoFilter.setImageResource(R.drawable.ic_filter_video);
        ivQuestionFilter.setImageResource(R.drawable.ic_filter_question);
        ivQuizFilter.setImageResource(R.drawable.ic_quiz);
        ivNoticeFilter.setImageResource(R.drawable.ic_filter_notice);
        ivGuidanceFilter.setImageResource(R.drawable.ic_guidance);

        imageView.setImageResource(resources);
        textView.setTextColor(Color.parseColor("#0376c6"));

        FeedFilterCO feedFilterCO = FeedFilterCO.getFeedFilterCOFromPrefernce();
        for (int i = 0; i < feedFilterCO.feedFilterTypeCOList.size(); i++) {
            if (feedFilterCO.feedFilterTypeCOList.get(i).id.equals(serverId)) {
                feedFilterCO.feedFilterTypeCOList.get(i).isSelected = true;
            } else {
                feedFilterCO.feedFilterTypeCOList.get(i).isSelected = false;
            }
        }

        FeedFilterCO.saveFeedFilterToPrefernce(feedFilterCO);
        sclPostCOList.clear();
        feedIdCOList.clear();
        getUserFeedPosts(false);
    }

    /**
     * Only highlights the icon and label for a server id; it neither saves nor requests anything,
     * unlike markSelectedFilter. An id not listed here, for example "6", leaves every filter
     * unhighlighted. Callers run resetFilterView first, so only one filter appears selected.
     */
    private void showDefaultSelectedFilter(String serverId) {

        if (serverId.equalsIgnoreCase("1")) {
            ivAllFilter.setImageResource(R.drawable.ic_filter_all_posts_blue);
            tvAllFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (serverId.equalsIgnoreCase("2")) {
            ivArticleFilter.setImageResource(R.drawable.ic_filter_article_blue);
            tvArticleFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (serverId.equalsIgnoreCase("3")) {
            ivVideoFilter.setImageResource(R.drawable.ic_filter_video_blue);
            tvVideoFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (serverId.equalsIgnoreCase("4")) {
            ivQuestionFilter.setImageResource(R.drawable.ic_filter_question_blue);
            tvQuestionFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (serverId.equalsIgnoreCase("5")) {
            ivQuizFilter.setImageResource(R.drawable.ic_quiz_blue);
            tvQuizFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (serverId.equalsIgnoreCase("8")) {
            ivNoticeFilter.setImageResource(R.drawable.ic_filter_notice_blue);
            tvNoticeFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (serverId.equalsIgnoreCase("10")) {
            ivGuidanceFilter.setImageResource(R.drawable.ic_filter_guidance_blue);
            tvGuidanceFilter.setTextColor(Color.parseColor("#0376c6"));
        }
    }

    /**
     * Returns all seven labels and icons to their inactive look; the same values are repeated at
     * the top of markSelectedFilter.
     */
    private void resetFilterView() {
        tvAllFilter.setTextColor(Color.parseColor("#848e92"));
        tvArticleFilter.setTextColor(Color.parseColor("#848e92"));
        tvVideoFilter.setTextColor(Color.parseColor("#848e92"));
        tvQuestionFilter.setTextColor(Color.parseColor("#848e92"));
        tvQuizFilter.setTextColor(Color.parseColor("#848e92"));
        tvNoticeFilter.setTextColor(Color.parseColor("#848e92"));
        tvGuidanceFilter.setTextColor(Color.parseColor("#848e92"));

        ivAllFilter.setImageResource(R.drawable.ic_filter_all_posts);
        ivArticleFilter.setImageResource(R.drawable.ic_filter_articles);
        ivVideoFilter.setImageResource(R.drawable.ic_filter_video);
        ivQuestionFilter.setImageResource(R.drawable.ic_filter_question);
        ivQuizFilter.setImageResource(R.drawable.ic_quiz);
        ivNoticeFilter.setImageResource(R.drawable.ic_filter_notice);
        ivGuidanceFilter.setImageResource(R.drawable.ic_guidance);
    }

    /**
     * True only when a saved filter exists and a selected entry has id "5". A missing filter or
     * any other selected id gives false. The loop keeps going past selected entries with other
     * ids, so if several entries were selected, any selected "5" would still count.
     */
    private boolean isQuizFilter(){
        boolean isQuizFilterSelected = false;
        FeedFilterCO feedFilterCO = FeedFilterCO.getFeedFilterCOFromPrefernce();
        if(feedFilterCO!=null){
            for(int i=0;i<feedFilterCO.feedFilterTypeCOList.size();i++){
                if(feedFilterCO.feedFilterTypeCOList.get(i).isSelected){
                    if(feedFilterCO.feedFilterTypeCOList.get(i).id.equals("5")){
                        isQuizFilterSelected = true;
                        break;
                    }
                }
            }
        }
        return isQuizFilterSelected;
    }
}
