/*
 * Lists quizzes from the user's feed, attempted or unattempted according to a boolean argument,
 * and reports the back button to the host activity. onAttach requires the activity to implement
 * QuizFeedListener. onCreateView reads the flag, and initializeApp builds the list, sets the title
 * and sends the first request. getUserFeedPosts picks the student or tutor feed endpoint from the
 * stored profile type and adds the saved filters. onApiCallSuccess saves the filters the server
 * returns, fills the inherited post and id lists, and asks for the next chunk when no post from
 * the first one survives filtering; other responses go to AbstractPost.
 */
package com.calsalio.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.TimelineAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.FeedCO;
import com.calsalio.android.co.FeedFilterCO;
import com.calsalio.android.co.FeedIdCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuizFeeds extends AbstractPost {

    private View rootView;
    private ImageView ivBack;
    private TextView tvToolbarTitle;
    /**
     * Read from the fragment arguments and false when the key is absent. It selects the toolbar
     * title and is sent to the server as the string true or false.
     */
    private boolean isAttemptedQuizListRequested;
    /**
     * Set in onAttach to the host activity and called when the back arrow is tapped.
     */
    QuizFeedListener quizFeedListener;
    private RelativeLayout rlNoQuiz;

    @Override
    protected String getTAG() {
        return QuizFeeds.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_quiz:
                quizFeedListener.onQuizBackClicked();
                break;
        }
    }

    /**
     * Fails at attach time if the host does not implement QuizFeedListener, rethrowing the
     * ClassCastException with a fixed message in place of the cast details.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            quizFeedListener = (QuizFeedListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quiz_feeds, container, false);

        // containsKey keeps the default false when the caller passed arguments without this flag.
        if (getArguments() != null && getArguments().containsKey("isAttemptedQuizListRequested")) {
            isAttemptedQuizListRequested = getArguments().getBoolean("isAttemptedQuizListRequested");
        }

        initializeApp();
        return rootView;
    }

    /**
     * Order matters here. The views and adapter must exist before getUserFeedPosts toggles
     * rlNoQuiz and the progress bar, and the adapter is bound to the inherited sclPostCOList that
     * onApiCallSuccess fills.
     */
    private void initializeApp() {
        recyclerView = rootView.findViewById(R.id.recycler_view_quiz);
        ivBack = rootView.findViewById(R.id.iv_back_quiz);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        timelineAdapter = new TimelineAdapter(sclPostCOList, getActivity(), "QUIZ_FEEDS");
        recyclerView.setAdapter(timelineAdapter);
        progressBarTimeline = rootView.findViewById(R.id.progressBar_quiz);
        rlNoQuiz = rootView.findViewById(R.id.rl_no_quiz_found);
        tvToolbarTitle = rootView.findViewById(R.id.tv_toolbar_title_quiz);


        ivBack.setOnClickListener(this);

        if (isAttemptedQuizListRequested) {
            tvToolbarTitle.setText("Attempted Quiz");
        } else {
            tvToolbarTitle.setText("Unattempted Quiz");
        }

        handleAdapterClicks();
        initialize();
        getUserFeedPosts();
        loadMoreFunctionality(mLayoutManager);
    }

    /**
     * Sends nothing when posts are already loaded, or when the stored profile type is neither
     * STUDENT nor TUTOR; in that last case only the empty view is hidden. Both requests run in the
     * background with invalidateCache set.
     */
    public void getUserFeedPosts() {
        rlNoQuiz.setVisibility(View.GONE);
        if (AppUtilities.readFromPref("userCurrentProfileType").equals("STUDENT")) {
            if (sclPostCOList.size() != 0) {
                return;
            }
            progressBarTimeline.setVisibility(View.VISIBLE);
            CallApi callApi = new CallApi(API.getStudentFeeds);

            callApi.addReqParams("isAttemptedQuizListRequested", String.valueOf(isAttemptedQuizListRequested));

            // The student request carries the current category. It adds the first filter type and
            // its id list only when an earlier response saved a filter type, and adds the feed
            // filter when one is stored.
            callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
            if (AppValidate.isNotEmpty(AppUtilities.readFromPref("userFirstFilterType"))) {
                callApi.addReqParams("firstFilterType", AppUtilities.readFromPref("userFirstFilterType"));
                callApi.addReqParams("firstFilterIdList", AppController.gson.toJson(AppUtilities.getListString("userFirstFilterTypeIdlist")));
            }
            FeedFilterCO feedFilterCO = FeedFilterCO.getFeedFilterCOFromPrefernce();
            if (feedFilterCO != null) {
                callApi.addReqParams("feedFilterCO", AppController.gson.toJson(feedFilterCO));
            }
            callApi.processInBackground = true;
            callApi.invalidateCache = true;
            processCallApi(callApi);
        } else if (AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
            if (sclPostCOList.size() != 0) {
                return;
            }
            progressBarTimeline.setVisibility(View.VISIBLE);
            CallApi callApi = new CallApi(API.getTutorFeedsV2);
            callApi.addReqParams("isAttemptedQuizListRequested", String.valueOf(isAttemptedQuizListRequested));
            // The tutor request adds the stored category id list as JSON only when one was saved.
            if (AppValidate.isNotEmpty(AppUtilities.readFromPref("tutorCategoryIdList"))) {
                callApi.addReqParams("tutorCategoryIdList", AppController.gson.toJson(AppUtilities.getListString("tutorCategoryIdList")));
            }
            FeedFilterCO feedFilterCO = FeedFilterCO.getFeedFilterCOFromPrefernce();
            if (feedFilterCO != null) {
                callApi.addReqParams("feedFilterCO", AppController.gson.toJson(feedFilterCO));
            }
            callApi.processInBackground = true;
            callApi.invalidateCache = true;
            processCallApi(callApi);
        }
    }

    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {
        // Both feed endpoints share this handler, so the branches below read the stored profile
        // type again to know which filter data the response holds.
        if (API.getStudentFeeds.method.equals(callApi.networkActivity.method)
                || API.getTutorFeedsV2.method.equals(callApi.networkActivity.method)) {
            recyclerView.setVisibility(View.VISIBLE);
            sclPostCOList.clear();
            feedIdCOList.clear();
            Map map = (Map) responseObj;
            List<Map> feedIdCOListMain = (List<Map>) map.get("feedIdCOList");
            List<Map> feedCOList = (List<Map>) map.get("feedCOList");
            AppUtilities.writeToPref("htmlTemplate", (String) map.get("htmlTemplate"));

            // Filter data from the response is written back to preferences so that the next
            // getUserFeedPosts call sends it. Each id is stored in its String.valueOf form, and an
            // empty id list leaves the previously stored list in place.
            if (AppUtilities.readFromPref("userCurrentProfileType").equals("STUDENT")) {
                List<Map> firstfilterIdList = (List<Map>) map.get("firstFilterIdList");
                AppUtilities.writeToPref("userFirstFilterType", (String) map.get("firstFilterType"));
                if (firstfilterIdList.size() > 0) {
                    ArrayList<String> idList = new ArrayList<>();
                    for (int i = 0; i < firstfilterIdList.size(); i++){
                        idList.add(String.valueOf(firstfilterIdList.get(i)));
                    }
                    AppUtilities.putListString("userFirstFilterTypeIdlist", idList);
                }
            } else if (AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
                List<Map> categoryIdList = (List<Map>) map.get("tutorCategoryIdList");
                if (categoryIdList.size() > 0) {
                    ArrayList<String> idList = new ArrayList<>();
                    for (int i = 0; i < categoryIdList.size(); i++){
                        idList.add(String.valueOf(categoryIdList.get(i)));
                    }
                    AppUtilities.putListString("tutorCategoryIdList", idList);
                }
            }

            // Gson writes a missing feedFilterCO as the text null, so the filter is saved only
            // when the response contains one.
            String json = AppController.gson.toJson(map.get("feedFilterCO"));
            if (json != null && !json.equalsIgnoreCase("null")) {
                FeedFilterCO feedFilterCO = AppController.gson.fromJson(json, FeedFilterCO.class);
                FeedFilterCO.saveFeedFilterToPrefernce(feedFilterCO);
            }


            // Blocked posts are dropped, entries with only ad slider data become synthetic ADS
            // posts, and all other entries are skipped.
            if (AppValidate.isNotEmpty(feedCOList)) {
                rlNoQuiz.setVisibility(View.GONE);
                chunkSize = (String) map.get("chunkSize");
                if (feedCOList.size() > 0) {
                    FeedCO feedCO;
                    for (Map mapObj : feedCOList) {
                        String json1 = AppController.gson.toJson(mapObj);
                        feedCO = AppController.gson.fromJson(json1, FeedCO.class);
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
                // All feed ids are kept without filtering, so feedIdCOList can be longer than the
                // post list.
                if (feedIdCOListMain.size() > 0) {

                    for (Map mapObj : feedIdCOListMain) {
                        String json2 = AppController.gson.toJson(mapObj);
                        FeedIdCO feedIdCO = AppController.gson.fromJson(json2, FeedIdCO.class);
                        feedIdCOList.add(feedIdCO);
                    }
                }
                timelineAdapter.notifyDataSetChanged();
                // chunkSize must be a numeric string here; a missing value makes Integer.valueOf
                // throw NumberFormatException.
                index = Integer.valueOf(chunkSize);

                // If filtering left no visible post but the id list reaches past the first chunk,
                // the next chunk is requested at once. Example: chunkSize 10 with 25 ids, and all
                // 10 first posts blocked, gives 0 posts and 25 > 10, so the ids from loadMoreLogic
                // go to getSclPostsByFeedCOIdList. The isSclPostListEmpty preference is set to 1
                // first, and the superclass handles that response.
                if (sclPostCOList.size() == 0 && feedIdCOList.size() > Integer.valueOf(chunkSize)) {
                    List<FeedIdCO> subFeedIdCOList = loadMoreLogic();
                    if (subFeedIdCOList.size() != 0) {
                        AppUtilities.writeToPref("isSclPostListEmpty", "1");
                        CallApi callApi1 = new CallApi(API.getSclPostsByFeedCOIdList);
                        callApi1.addReqParams("feedIdCOList", AppController.gson.toJson(subFeedIdCOList));
                        callApi1.processInBackground = true;
                        processCallApi(callApi1);
                    }
                }
            } else {
                // An empty or missing feedCOList shows the no-quiz view.
                rlNoQuiz.setVisibility(View.VISIBLE);
            }
            progressBarTimeline.setVisibility(View.GONE);
        } else {
            super.onApiCallSuccess(responseObj, callApi);
        }
    }

    /**
     * Implemented by the host activity; onQuizBackClicked fires when the back arrow is tapped and
     * leaves navigation to the activity.
     */
    public interface QuizFeedListener {
        void onQuizBackClicked();
    }
}
