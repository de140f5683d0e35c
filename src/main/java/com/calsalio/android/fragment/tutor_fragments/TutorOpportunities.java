/*
 * Loads a tutor's question posts from ttr_getTutorQuestionsList, shows them in a RecyclerView, and
 * pages the rest in by post id as the user scrolls to the bottom. The first list response supplies
 * the full postIdList, a chunkSize and the first rows. From then on, index marks the next id to
 * request and isLoadOnce keeps page requests from overlapping. onApiCallSuccess dispatches on the
 * finished call's method name, and a one-second Handler loop advances the server time the adapter
 * draws against. Results from the detail and sort/filter screens remove, replace or reload rows,
 * and the init call draws an unread badge on the host's bottom navigation.
 */
package com.calsalio.android.fragment.tutor_fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.SortAndFilter;
import com.calsalio.android.activity.tutor_module.QuestionDetailView;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;
import com.calsalio.android.adapter.TutorOpportunitiesAdapter2;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostQuestionListCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.fragment.AbstractFragment;
import com.calsalio.android.fragment.StudentHome;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TutorOpportunities extends AbstractFragment {

    RecyclerView tutor_opportunities_recycler_view;
    /**
     * Rows on screen, handed to the adapter at creation and again after a detail result; each
     * change to it is followed by notifyDataSetChanged.
     */
    private List<SclPostQuestionListCO> sclPostQuestionListCOList = new ArrayList<>();
    private List<QuestionFilterCO> questionFilterCOList = new ArrayList<>();
    LinearLayout sort_filter_question;
    public SclPostQuestionListCO sclPostQuestionListCO;
    /**
     * When a deletePost response arrives, the row whose id equals this post's id is removed.
     */
    public SclPostQuestionListCO sclPostQuestionListCOAbused;
    ProgressBar progress_bar_my_opportunities,progressBar_tutor_opp_load_more;
    private RelativeLayout no_question_view;
    private SwipeRefreshLayout swipeToRefresh_tutor_opp;
    TutorOpportunitiesAdapter2 tutorOpportunitiesAdapter;
    /**
     * Taken from the "isSwipe" argument; while it is empty, an empty first result sends the host
     * back to the timeline tab.
     */
    String isSwipe;

    /**
     * Position in postIdList of the next id load-more will request; the first list response sets
     * it to chunkSize.
     */
    protected int index;
    /**
     * Page size as a decimal string from the server, parsed on every use; it must be set by a list
     * response before load-more or its error path runs.
     */
    String chunkSize;
    /**
     * Set while a load-more request is in flight so repeated scroll events do not send duplicates.
     * It is cleared when that request answers or fails.
     */
    protected Boolean isLoadOnce = false;
    /**
     * Every post id for the current filter, as maps from the list response; load-more sends slices
     * of it.
     */
    List<Map> postIdList;
    /**
     * Server time in milliseconds as a decimal string; the ticker adds 1000 each second, and it is
     * passed to the adapter and the detail screen.
     */
    String currentTimeMillis;

    /**
     * Unread notification count from the init response, kept as a string and parsed when drawing
     * the badge.
     */
    String unreadCount;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutor_opportunities, container, false);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("isSwipe")) {
                isSwipe = getArguments().getString("isSwipe");
            }
        }
        tutor_opportunities_recycler_view = (RecyclerView) view.findViewById(R.id.tutor_opportunities_recycler_view);
        no_question_view = (RelativeLayout) view.findViewById(R.id.no_question_view);
        RelativeLayout opportunities_toolbar = (RelativeLayout) view.findViewById(R.id.opportunities_toolbar);
        sort_filter_question = (LinearLayout) view.findViewById(R.id.sort_filter_question);
        progress_bar_my_opportunities = (ProgressBar) view.findViewById(R.id.progress_bar_my_opportunities);
        // Stays visible until the first list response hides it.
        progress_bar_my_opportunities.setVisibility(View.VISIBLE);
        progressBar_tutor_opp_load_more = (ProgressBar) view.findViewById(R.id.progressBar_tutor_opp_load_more);

        sort_filter_question.setOnClickListener(this);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        tutor_opportunities_recycler_view.setLayoutManager(mLayoutManager);
        tutor_opportunities_recycler_view.setItemAnimator(new DefaultItemAnimator());
        // On a fresh fragment currentTimeMillis is still null here; the list response later writes
        // the adapter's field directly.
        tutorOpportunitiesAdapter = new TutorOpportunitiesAdapter2(sclPostQuestionListCOList, tutor_opportunities_recycler_view, getActivity(), currentTimeMillis);
        tutor_opportunities_recycler_view.setAdapter(tutorOpportunitiesAdapter);
        swipeToRefresh_tutor_opp = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh_tutor_opp);
        swipeToRefresh_tutor_opp.setColorSchemeResources(R.color.red,
                R.color.green,
                R.color.yellow);

        // First fetch may use the cache; the null filter is replaced inside by the saved
        // preference.
        getTutorQuestionApiCall(null, false);

        tutorOpportunitiesAdapter.setOnPostClickListener(new TutorOpportunitiesAdapter2.onPostViewListner() {
            @Override
            public void onPostClick(View v, int position) {
                // The position indexes sclPostQuestionListCOList, the same list the adapter was
                // given.
                SclPostQuestionListCO sclPostCO = sclPostQuestionListCOList.get(position);
                Intent intent1 = new Intent(getActivity(), QuestionDetailView.class);
                intent1.putExtra("postId",sclPostCO.id);
                intent1.putExtra("currentTimeMillis",currentTimeMillis);
                intent1.putExtra("points",sclPostCO.points);
                // onActivityResult handles the reply: RESULT_OK removes this post, and
                // RESULT_CANCELED replaces it with the returned copy.
                startActivityForResult(intent1, IConstants.QUESTION_DETAIL_VIEW);
            }
        });

        loadMoreFunctionality(mLayoutManager);

        swipeToRefresh_tutor_opp.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh bypasses the cache; the swipe spinner stops at once and
                        // the main progress bar stands in while the request runs.
                        progressBar_tutor_opp_load_more.setVisibility(View.GONE);
                        getTutorQuestionApiCall(null,true);
                        swipeToRefresh_tutor_opp.setRefreshing(false);
                    }
                }
        );
        // Fetches the unread count and placeholder text that onApiCallSuccess stores and turns
        // into a badge.
        initApiCall();
        return view;
    }

    /**
     * Adds a scroll listener that asks for the next chunk of post ids once the user scrolls down
     * far enough that the last row is fully visible.
     */
    private void loadMoreFunctionality(final LinearLayoutManager mLayoutManager) {
        tutor_opportunities_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    // True when the last adapter item is completely on screen.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= (mLayoutManager.getItemCount() - 1)) {
                        // Once index passes the end of postIdList, every id has been requested and
                        // only the bottom spinner is hidden.
                        if (index < postIdList.size()) {
                            if (!isLoadOnce) {
                                isLoadOnce = true;
                                // Request the next chunk of post ids
                                List<Map> pIdList = new ArrayList<>();
                                pIdList.clear();
                                // Example: with 25 ids, chunkSize "10" and index 20, i runs 20 to
                                // 29 but only ids 20 to 24 are added, and index becomes 30.
                                for (int i = index; i < index + Integer.valueOf(chunkSize); i++) {
                                    if (i < postIdList.size())
                                        pIdList.add(postIdList.get(i));
                                }
                                // Advances by a full chunk even when the slice is shorter;
                                // onApiCallError subtracts the same amount.
                                index = index + Integer.valueOf(chunkSize);
                                if (pIdList.size() != 0) {
                                    progressBar_tutor_opp_load_more.setVisibility(View.VISIBLE);
                                    final CallApi callApi = new CallApi(API.getPostQuestionListCOByPostIdList);
                                    // The slice is sent as a JSON array of the id maps.
                                    callApi.addReqParams("postIdList", AppController.gson.toJson(pIdList));
                                    callApi.processInBackground = true;
                                    processCallApi(callApi);
                                }
                            }
                        } else {
                            progressBar_tutor_opp_load_more.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void getTutorQuestionApiCall(QuestionFilterCO questionFilterCO, boolean invalidateCache){
        // List and filter button stay hidden while loading; the list response shows them again.
        progress_bar_my_opportunities.setVisibility(View.VISIBLE);
        tutor_opportunities_recycler_view.setVisibility(View.GONE);
        sort_filter_question.setVisibility(View.GONE);
        // The filter sent is the one saved in preferences under the tutor-opportunity key; if none
        // is saved, the request has no filter parameter.
        questionFilterCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_OPPURTUNITY.toString());
        if(questionFilterCO == null){
            CallApi callApi = new CallApi(API.ttr_getTutorQuestionsList);
            callApi.processInBackground = true;
            // True only for pull-to-refresh; the first load and a new filter may be served from
            // cache.
            callApi.invalidateCache = invalidateCache;
            processCallApi(callApi);
        }else{
            String questionFilterCOStr = AppController.gson.toJson(questionFilterCO);
            CallApi callApi = new CallApi(API.ttr_getTutorQuestionsList);
            callApi.addReqParams("questionFilterCO", questionFilterCOStr);
            callApi.processInBackground = true;
            callApi.invalidateCache = invalidateCache;
            processCallApi(callApi);
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.sort_filter_question:
                // Stores the tutor-opportunity type under LAND_FROM before opening SortAndFilter;
                // its result comes back with request code SORT_AND_FILTER.
                AppUtilities.writeToPref("LAND_FROM",IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_OPPURTUNITY.toString());
                Intent intent = new Intent(getActivity(), SortAndFilter.class);
                startActivityForResult(intent, IConstants.SORT_AND_FILTER);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return TutorOpportunities.class.getSimpleName();
    }

    /**
     * A failed load-more request releases isLoadOnce, hides its spinner and moves index back over
     * its chunk, so the next scroll to the bottom asks for the same chunk again.
     */
    @Override
    public void onApiCallError(CallApi callApi, String errorMessage) {
        // Only load-more failures are handled; other failed calls change nothing here.
        if (API.getPostQuestionListCOByPostIdList.method.equals(callApi.networkActivity.method)) {
            isLoadOnce = false;
            index = index - Integer.valueOf(chunkSize);
            progressBar_tutor_opp_load_more.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the branch by the finished call's method name: full list, load-more chunk,
     * notifyWhenAnswered, deletePost or init.
     */
    @Override
    protected void onApiCallSuccess(Object responseBody, CallApi callApi) {
        if (API.ttr_getTutorQuestionsList.method.equals(callApi.networkActivity.method)) {
            tutor_opportunities_recycler_view.setVisibility(View.VISIBLE);
            Map responseMap = (Map) responseBody;
            List<Map> sclPostCOList = (List<Map>) responseMap.get("sclPostCOList");
            currentTimeMillis = (String) responseMap.get("currentTimeMillis");
            // Starts the one-second ticker on the first response; later calls do not start another
            // loop.
            updateCurrentTime();
            chunkSize = (String) responseMap.get("chunkSize");
            // Load-more begins after the first chunkSize ids; with chunkSize "10" the first scroll
            // to the bottom asks for ids 10 to 19.
            index = Integer.parseInt(chunkSize);
            postIdList = (List<Map>) responseMap.get("postIdList");
            tutorOpportunitiesAdapter.currentTimeMillis = currentTimeMillis;

            // Gson writes a missing map value as the text "null", so both checks are needed before
            // parsing.
            String questionFilterCOStr = AppController.gson.toJson(responseMap.get("questionFilterCO"));
            if(questionFilterCOStr != null && !questionFilterCOStr.equalsIgnoreCase("null")) {
                QuestionFilterCO questionFilterCO = AppController.gson.fromJson(questionFilterCOStr, QuestionFilterCO.class);
                // Saved so the next list request sends the filter the server returned.
                QuestionFilterCO.saveQuestionFilterCOToPrefernce(questionFilterCO, IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_OPPURTUNITY.toString());
            }

            if (AppValidate.isEmpty(sclPostCOList)) {
                progress_bar_my_opportunities.setVisibility(View.GONE);
                tutor_opportunities_recycler_view.setVisibility(View.GONE);
                no_question_view.setVisibility(View.VISIBLE);
                sort_filter_question.setVisibility(View.VISIBLE);
                // Without the isSwipe argument, an empty list selects the timeline tab and
                // replaces this fragment with StudentHome; the host must be a
                // TutorOpportunitiesHome.
                if (AppValidate.isEmpty(isSwipe)) {
                    ((TutorOpportunitiesHome) getActivity()).navigation.getMenu().findItem(R.id.tutor_timeline).setChecked(true);
                    StudentHome fragment = new StudentHome();
                    ((TutorOpportunitiesHome) getActivity()).replaceFragment(fragment);
                }
            } else {
                progress_bar_my_opportunities.setVisibility(View.GONE);
                tutor_opportunities_recycler_view.setVisibility(View.VISIBLE);
                no_question_view.setVisibility(View.GONE);
                // Cleared first so a refresh or new filter replaces rows instead of appending
                // them.
                sclPostQuestionListCOList.clear();
                for (Map eachSclMap : sclPostCOList) {
                    // Each map is turned back into JSON and parsed into a typed row object.
                    String scl = AppController.gson.toJson(eachSclMap);
                    SclPostQuestionListCO sclPostQuestionListCOList1 = AppController.gson.fromJson(scl, SclPostQuestionListCO.class);
                    // Posts from blocked users are dropped, so fewer rows may show than the server
                    // sent.
                    if(!sclPostQuestionListCOList1.isUserBlocked())
                    sclPostQuestionListCOList.add(sclPostQuestionListCOList1);
                }
                tutorOpportunitiesAdapter.notifyDataSetChanged();
                sort_filter_question.setVisibility(View.VISIBLE);
            }
        }else if(API.getPostQuestionListCOByPostIdList.method.equals(callApi.networkActivity.method)){
            // Released before parsing so the next scroll to the bottom can request again, even if
            // this chunk is empty.
            isLoadOnce = false;
            Map objMap = (Map) responseBody;
            List<Map> sclPostQuestionListCO = (List<Map>) objMap.get("sclPostQuestionListCOList");
            // An empty chunk just hides the bottom spinner.
            if (AppValidate.isEmpty(sclPostQuestionListCO)) {
                progressBar_tutor_opp_load_more.setVisibility(View.GONE);
            }else {
                for (Map eachSclMap : sclPostQuestionListCO) {
                    String scl = AppController.gson.toJson(eachSclMap);
                    SclPostQuestionListCO sclPostQuestionListCO1 = AppController.gson.fromJson(scl, SclPostQuestionListCO.class);
                    if(!sclPostQuestionListCO1.isUserBlocked())
                    sclPostQuestionListCOList.add(sclPostQuestionListCO1);
                }
                tutorOpportunitiesAdapter.notifyDataSetChanged();
                progressBar_tutor_opp_load_more.setVisibility(View.GONE);
            }
        }else if(API.notifyWhenAnswered.method.equals(callApi.networkActivity.method)){
            Toast.makeText(getActivity(), "You will be notified when answered.", Toast.LENGTH_SHORT).show();
        }else if(API.deletePost.method.equals(callApi.networkActivity.method)){
            // Linear search by id; rows without an id are skipped, and only the first match is
            // removed.
            for (int i = 0; i < sclPostQuestionListCOList.size(); i++) {
                if(AppValidate.isNotEmpty(sclPostQuestionListCOList.get(i).id)) {
                    if (sclPostQuestionListCOList.get(i).id.equals(sclPostQuestionListCOAbused.id)) {
                        sclPostQuestionListCOList.remove(sclPostQuestionListCOList.get(i));
                        break;
                    }
                }
            }
            tutorOpportunitiesAdapter.notifyDataSetChanged();
        }else if (API.init.method.equals(callApi.networkActivity.method)) {
            Map responseMap = (Map) responseBody;
            // Stored in preferences under the same key for other screens to read.
            String askPlaceholderText = (String) responseMap.get("askPlaceholderText");
            String cartCount = (String) responseMap.get("cartCount");
            AppUtilities.writeToPref("askPlaceholderText", askPlaceholderText);

            // Stored and then drawn as a badge when greater than zero.
            unreadCount = (String) responseMap.get("unreadCount");
            AppUtilities.writeToPref("unreadCount", unreadCount);
            unReadNotificationBadges();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == IConstants.QUESTION_DETAIL_VIEW){
            if(resultCode == Activity.RESULT_OK){
                // RESULT_OK returns the post as SclPostCO JSON; the first row with its id is
                // removed.
                String sclPostCO = data.getStringExtra("sclPostCO");
                SclPostCO sclPostCO1 = AppController.gson.fromJson(sclPostCO, SclPostCO.class);
                for (int i = 0; i < sclPostQuestionListCOList.size(); i++) {
                    if (sclPostQuestionListCOList.get(i).id.equals(sclPostCO1.id)) {
                        sclPostQuestionListCOList.remove(i);
                        break;
                    }
                }
                // The adapter is given the same list again before redrawing.
                tutorOpportunitiesAdapter.sclPostQuestionListCOList = sclPostQuestionListCOList;
                tutorOpportunitiesAdapter.notifyDataSetChanged();
            }else if(resultCode == Activity.RESULT_CANCELED){
                // RESULT_CANCELED returns an updated copy that replaces every row with the same
                // id; the ticker is not restarted if it is already running.
                String sclPostCO = data.getStringExtra("sclPostCO");
                updateCurrentTime();
                SclPostQuestionListCO sclPostQuestionListCO1 = AppController.gson.fromJson(sclPostCO, SclPostQuestionListCO.class);
                for (int i = 0; i < sclPostQuestionListCOList.size(); i++) {
                    if (sclPostQuestionListCOList.get(i).id.equals(sclPostQuestionListCO1.id)) {
                        sclPostQuestionListCOList.set(i, sclPostQuestionListCO1);
                    }
                }
                tutorOpportunitiesAdapter.notifyDataSetChanged();
                System.out.println(sclPostQuestionListCOList);
            }
        }else if (requestCode == IConstants.SORT_AND_FILTER) {
            if(resultCode == Activity.RESULT_OK){
                // The list is emptied and refetched; the request sends the filter saved in
                // preferences.
                QuestionFilterCO questionFilterCO = data.getExtras().getParcelable("questionFilterCO");
                sclPostQuestionListCOList.clear();
                tutorOpportunitiesAdapter.notifyDataSetChanged();
                getTutorQuestionApiCall(questionFilterCO, false);
            }
        }
    }

    /**
     * Stays null until updateCurrentTime first runs, so a non-null handler means the ticker has
     * started.
     */
    Handler handler = null;
    private Runnable getLatestReplyRunnable;

    // Advances the server time by one second every second and refreshes the list
    private void updateCurrentTime(){
        // The Runnable is built once, and only the first call creates the handler and posts it, so
        // repeated calls never start a second loop.
        if (getLatestReplyRunnable == null)
        getLatestReplyRunnable = new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            public void run() {
                // Example: "5000" becomes "6000"; while the time is still empty the rows are
                // redrawn without advancing it.
                if(AppValidate.isNotEmpty(currentTimeMillis)) {
                    long saveMills = Long.parseLong(currentTimeMillis);
                    saveMills = saveMills + 1000;
                    currentTimeMillis = String.valueOf(saveMills);
                    tutorOpportunitiesAdapter.currentTimeMillis = currentTimeMillis;
                }
                tutorOpportunitiesAdapter.notifyDataSetChanged();
                // Reschedules itself every second until onDestroy removes it.
                handler.postDelayed(this, 1000);
            }
        };

        if (handler == null) {
            handler = new Handler();
            handler.post(getLatestReplyRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker; a null handler means it never started.
        if (handler != null)
            handler.removeCallbacks(getLatestReplyRunnable);
    }

    private void initApiCall() {
        final CallApi callApi = new CallApi(API.init);
        callApi.processInBackground = true;
        // The cache is skipped so the counts are always fetched fresh.
        callApi.invalidateCache = true;
        processCallApi(callApi);
    }

    /**
     * Draws the unread count as a badge on the fourth bottom-navigation item of whichever host
     * activity matches the current profile type.
     */
    public void unReadNotificationBadges() {
        if(AppValidate.isNotEmpty(unreadCount)) {
            // Only a count above zero gets a badge; the string must parse as an integer.
            if (Integer.parseInt(unreadCount) > 0) {
                // A TUTOR profile means the host is TutorOpportunitiesHome; any other profile
                // means Home.
                if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")) {
                    BottomNavigationMenuView bottomNavigationMenuView =
                            (BottomNavigationMenuView) ((TutorOpportunitiesHome) getActivity()).navigation.getChildAt(0);
                    // Index 3 is the fourth menu item view in the bottom navigation.
                    View v = bottomNavigationMenuView.getChildAt(3);
                    BottomNavigationItemView itemView = (BottomNavigationItemView) v;
                    View badge = LayoutInflater.from(getActivity())
                            .inflate(R.layout.custom_notification_badge, ((TutorOpportunitiesHome) getActivity()).navigation, false);
                    TextView textView = badge.findViewById(R.id.notification_badge);
                    textView.setText(unreadCount);
                    // Each call inflates and adds a new badge view to the item.
                    itemView.addView(badge);
                }else {
                    BottomNavigationMenuView bottomNavigationMenuView =
                            (BottomNavigationMenuView) ((Home) getActivity()).bottomNavigationView.getChildAt(0);
                    View v = bottomNavigationMenuView.getChildAt(3);
                    BottomNavigationItemView itemView = (BottomNavigationItemView) v;
                    View badge = LayoutInflater.from(getActivity())
                            .inflate(R.layout.custom_notification_badge, ((Home) getActivity()).bottomNavigationView, false);
                    TextView textView = badge.findViewById(R.id.notification_badge);
                    textView.setText(unreadCount);
                    itemView.addView(badge);
                }
            }
        }

    }
}
