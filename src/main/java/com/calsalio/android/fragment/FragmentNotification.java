/*
 * Shows the user's notifications in a list: it loads a first page, then fetches more by id as the
 * user scrolls. The first getUserNotification response fills userNotificationCOList and returns
 * the full id list and a chunk size. The scroll listener then takes the next chunk of ids starting
 * at loadedIdCount and requests them through getUserNotificationByIdList, with isLoadOnce allowing
 * one such request at a time. Both responses arrive in onApiCallSuccess, which skips blocked
 * entries before adding rows. Tapping a row marks it read on the server, lowers the stored unread
 * badge count, and opens a screen chosen by the notification's objectType.
 */
package com.calsalio.android.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.SclPostComment;
import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.activity.UserPoints;
import com.calsalio.android.activity.quiz_module.QuizResult;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;
import com.calsalio.android.adapter.NotificationAdapter;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserNotificationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentNotification extends AbstractFragment {

    private RecyclerView notification_recycler;
    NotificationAdapter mAdapter;
    /**
     * Rows on screen, without blocked notifications; the positions passed to the click listener
     * are looked up here.
     */
    List<UserNotificationCO> userNotificationCOList = new ArrayList<>();
    /**
     * Ids of all the user's notifications, in display order. Blocked notifications are dropped
     * from userNotificationCOList, so the next chunk starts at loadedIdCount, the number of ids
     * already consumed.
     */
    private List<Map> userNotificationCOIdList = new ArrayList<>();
    private int loadedIdCount = 0;
    /**
     * Number of ids in the pending by-id request. It is added to loadedIdCount when the response
     * arrives, so the offset moves past every requested id, even ones that come back blocked.
     */
    private int requestedIdCount = 0;
    /**
     * Comes from the first response as a string and is parsed on each load-more, e.g. "10" gives
     * chunks of at most 10 ids.
     */
    private String chunkSize;
    private int MESSAGE_UPDATE_RECYCLER_VIEW = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * progressBarSingleNotification is looked up inside the last row's view at load-more time, not
     * in the fragment layout, so it is only set once a load-more request has started.
     */
    ProgressBar progressBarNotification, progressBarSingleNotification;
    /**
     * Stops the scroll listener from sending a second by-id request while one is pending. It is
     * cleared when a by-id response or error arrives.
     */
    protected Boolean isLoadOnce = false;


    @Override
    protected String getTAG() {
        return FragmentNotification.class.getSimpleName();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification, container, false);
        notification_recycler = v.findViewById(R.id.notification_recycler);

        mSwipeRefreshLayout = v.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);

        progressBarNotification = v.findViewById(R.id.progressBar_notification);
        // Stays visible until the first getUserNotification response or error hides it.
        progressBarNotification.setVisibility(View.VISIBLE);

        mAdapter = new NotificationAdapter(userNotificationCOList, getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        notification_recycler.setLayoutManager(mLayoutManager);
        notification_recycler.setItemAnimator(new DefaultItemAnimator());
        notification_recycler.setAdapter(mAdapter);


        // The first load may be served from cache, because isRefresh false leaves invalidateCache
        // off.
        getNotificationApi(false);

        // load more functionality
        loadMoreFunctionality(mLayoutManager);


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows at once so stale notifications disappear while the uncached
                // reload runs.
                userNotificationCOList.clear();
                mAdapter.notifyDataSetChanged();
                progressBarNotification.setVisibility(View.VISIBLE);
                getNotificationApi(true);
                // The swipe spinner stops right away; progressBarNotification shows the loading
                // state until the response hides it.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        mAdapter.setNotificationClickListner(new NotificationAdapter.NotificationClickListner() {
            @Override
            public void onNotificationClick(View v, int position) {
                UserNotificationCO userNotificationCO = userNotificationCOList.get(position);
                // The read-status request is sent on every click, even for notifications already
                // marked read.
                CallApi callApi2 = new CallApi(API.changeNotificationReadStatus);
                callApi2.processInBackground = true;

                callApi2.addReqParams("notificationId",userNotificationCO.id);
                processCallApi(callApi2);

                // Only unread "N" rows change the badge. Setting "Yes" locally means a second tap
                // does not lower the count again.
                if(userNotificationCO.readStatus.equalsIgnoreCase("N")){
                    userNotificationCO.readStatus = "Yes";
                    mAdapter.notifyItemChanged(position);
                    if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")){
                        // For tutors the count is lowered only while it is above zero, e.g. stored
                        // "3" becomes "2", and "0" stays unchanged.
                        if(Integer.parseInt(AppUtilities.readFromPref("unreadCount")) > 0) {
                            String tempUnreadCount = String.valueOf(Integer.parseInt(AppUtilities.readFromPref("unreadCount")) - 1);
                            AppUtilities.writeToPref("unreadCount",tempUnreadCount);
                            ((TutorOpportunitiesHome)getActivity()).notificationBadges(tempUnreadCount);
                        }
                    }else {
                        String badge = AppUtilities.readFromPref("unreadCount");
                        // The student branch only checks that a count is stored, then lowers it by
                        // one.
                        if (AppValidate.isNotEmpty(badge)) {
                            String tempBadge = String.valueOf(Integer.parseInt(badge) - 1);
                            AppUtilities.writeToPref("unreadCount",tempBadge);
                            ((Home)getActivity()).notificationBadges(tempBadge);
                        }
                    }
                }

                // Routes on objectType, ignoring case. A null or unmatched type only gets the
                // read-status update above.
                if (userNotificationCO.objectType != null) {
                    if (userNotificationCO.objectType.equalsIgnoreCase("USER")) {

                        Intent intent = UserCO.navigateToUserProfile(getActivity(), userNotificationCO.objectId);
                        startActivity(intent);
                    } else if (userNotificationCO.objectType.equalsIgnoreCase("COMMENT")) {

                        Intent intent = new Intent(getActivity(), SclPostComment.class);
                        intent.putExtra("commentId", userNotificationCO.objectId);
                        startActivity(intent);
                    } else if (userNotificationCO.objectType.equalsIgnoreCase("POST")) {

                        Intent intent = new Intent(getActivity(), SinglePost.class);
                        intent.putExtra("postId", userNotificationCO.objectId);
                        startActivity(intent);
                    } else if (userNotificationCO.objectType.equalsIgnoreCase("POINT")) {

                        Intent intent = new Intent(getActivity(), UserPoints.class);
                        startActivity(intent);
                    } else if (userNotificationCO.objectType.equalsIgnoreCase("quizResult")) {

                        Intent intent = new Intent(getActivity(), QuizResult.class);
                        intent.putExtra("postId", userNotificationCO.objectId);
                        startActivity(intent);
                    } else if (userNotificationCO.objectType.equalsIgnoreCase("TUTOR_PROFILE_ACCEPTED")) {
                         // A student gets a confirmation first: choosing Yes stores TUTOR as the
                         // profile type, then restarts the app. Other profile types switch the
                         // tutor home to its opportunities tab.
                         if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("Confirm!");
                            builder.setMessage("You are about to launch app as Tutor. Do you really want to proceed ?");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppUtilities.writeToPref("userCurrentProfileType","TUTOR");
                                    dialog.dismiss();
                                    AppUtilities.restartApp(getActivity());
                                }
                            });

                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }else {
                            ((TutorOpportunitiesHome)getActivity()).navigation.setSelectedItemId(R.id.tutor_opportunities);
                        }

                    } else if (userNotificationCO.objectType.equalsIgnoreCase("MY_OPPORTUNITIES")) {

                        // putExtraForFragments is set before the tab change, so the value is
                        // already in place when the timeline tab is selected.
                        if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")){
                            ((Home)getActivity()).putExtraForFragments = "Doubt";
                            ((Home)getActivity()).bottomNavigationView.setSelectedItemId(R.id.navigation_timeline);
                        }else {
                            ((TutorOpportunitiesHome)getActivity()).navigation.setSelectedItemId(R.id.tutor_opportunities);
                        }
                    }
                }
            }
        });

        return v;
    }

    @Override
    public void onApiCallError(CallApi inCallApi, String errorMessage) {
        super.onApiCallError(inCallApi, errorMessage);
        // Requests are told apart by their API method, so each failure hides only the matching
        // progress bar.
        if (API.getUserNotification.method.equals(inCallApi.networkActivity.method)) {
            progressBarNotification.setVisibility(View.GONE);
        }
        if (API.getUserNotificationByIdList.method.equals(inCallApi.networkActivity.method)){
            progressBarSingleNotification.setVisibility(View.GONE);
            // Clearing the flag lets the next scroll retry the same chunk, since loadedIdCount was
            // not advanced.
            isLoadOnce = false;
        }
    }

    @Override
    protected void onApiCallSuccess(Object outResponse, CallApi callApi) {

        if (API.getUserNotification.method.equals(callApi.networkActivity.method)) {
            // Clearing here means a reload replaces the rows instead of adding them again.
            userNotificationCOList.clear();

            Map response = (Map) outResponse;
            List<Map> userNotificationList = (List<Map>) response.get("userNotificationCOList");

            // When the list is empty or missing, the id list, chunk size and loadedIdCount keep
            // their earlier values.
            if (AppValidate.isNotEmpty(userNotificationList)) {

                userNotificationCOIdList = (List<Map>)response.get("userNotificationIdList");
                chunkSize = (String)response.get("chunkSize");
                // Counted before blocked entries are dropped, e.g. 10 received with 2 blocked
                // gives 8 rows but an offset of 10, matching positions in
                // userNotificationCOIdList.
                loadedIdCount = userNotificationList.size();

                if (userNotificationList.size() > 0) {

                        for (Map map : userNotificationList) {

                            // Each raw map is serialized back to JSON and parsed into a
                            // UserNotificationCO with the shared Gson instance.
                            String notificationJson = AppController.gson.toJson(map);
                            UserNotificationCO userNotificationCO = AppController.gson.fromJson(notificationJson, UserNotificationCO.class);

                            if (!userNotificationCO.isBlocked()) {
                                userNotificationCOList.add(userNotificationCO);
                            }
                        }
                }

                mAdapter.notifyDataSetChanged();
                progressBarNotification.setVisibility(View.GONE);
            }
            else {
                progressBarNotification.setVisibility(View.GONE);
            }
        }
        // By-id response for a load-more request: new rows are added after the existing ones.
        if (API.getUserNotificationByIdList.method.equals(callApi.networkActivity.method)){
            Map response = (Map) outResponse;
            List<Map> userNotificationList = (List<Map>) response.get("userNotificationCOList");

            if (userNotificationList.size() > 0) {

                    for (Map map : userNotificationList) {

                        String notificationJson = AppController.gson.toJson(map);
                        UserNotificationCO userNotificationCO = AppController.gson.fromJson(notificationJson, UserNotificationCO.class);

                        if (!userNotificationCO.isBlocked()) {
                            userNotificationCOList.add(userNotificationCO);
                        }
                    }
                mAdapter.notifyDataSetChanged();
            }
            // Advances by the number of ids requested, not by rows added, so blocked or missing
            // entries are not requested again.
            loadedIdCount += requestedIdCount;
            progressBarSingleNotification.setVisibility(View.GONE);
            // Lets the scroll listener send the next chunk.
            isLoadOnce = false;
        }
    }

    @Override
    protected void onViewClick(View view) {

    }

    /**
     * isRefresh true sets invalidateCache to skip any cached response. Called on creation, on
     * swipe refresh, and from refreshRecyclerView.
     */
    public void getNotificationApi(boolean isRefresh) {
        CallApi callApi = new CallApi(API.getUserNotification);
        callApi.processInBackground = true;
        callApi.invalidateCache = isRefresh;
        processCallApi(callApi);
    }

    private void loadMoreFunctionality(final LinearLayoutManager mLayoutManager) {

        notification_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Fires only while scrolling down with the last adapter item visible.
                if (dy > 0 && mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1) {

                    // Stops when every id has been requested or a by-id request is pending.
                    if (loadedIdCount < userNotificationCOIdList.size() && !isLoadOnce){

                        isLoadOnce = true;
                        // Chunk is the smaller of the ids left and chunkSize, e.g. 25 ids, 20
                        // loaded, chunkSize "10" gives 5, taking indexes 20 to 24.
                        int remainingNotification =  userNotificationCOIdList.size() - loadedIdCount;
                        int chunkSizeInt;
                        if (remainingNotification >= Integer.parseInt(chunkSize)){
                            chunkSizeInt = Integer.parseInt(chunkSize);
                        }
                        else {
                            chunkSizeInt = remainingNotification;
                        }

                        List<Map> iDList = new ArrayList<>();
                        int sizeOfIterate = loadedIdCount + chunkSizeInt;

                        for (int i = loadedIdCount; i < (sizeOfIterate); i++){
                            iDList.add(userNotificationCOIdList.get(i));
                        }

                        if (iDList.size() != 0) {

                            // The per-row progress bar shown is the one inside the view of the
                            // last displayed notification.
                            int index = userNotificationCOList.size() - 1;
                            View lastViewComponent = mLayoutManager.findViewByPosition(index);
                            progressBarSingleNotification = (ProgressBar)lastViewComponent.findViewById(R.id.progressBar_single_notification);
                            progressBarSingleNotification.setVisibility(View.VISIBLE);

                            CallApi callApi = new CallApi(API.getUserNotificationByIdList);

                            // The selected id maps are sent as one JSON array string in the idList
                            // parameter.
                            String idListString = AppController.gson.toJson(iDList);
                            callApi.addReqParams("idList",idListString);
                            // Stored so the success handler can advance loadedIdCount by this
                            // chunk.
                            requestedIdCount = iDList.size();
                            callApi.processInBackground = true;
                            processCallApi(callApi);

                        }
                    }
                }
            }
        });
    }

    // reloads the notifications after a short delay
    public void refreshRecyclerView(){
        // A Handler built with no arguments uses the calling thread's Looper, so this must be
        // called from a thread that has one, such as the main thread.
        Handler refreshHandler = new Handler();
        refreshHandler.postDelayed(
                new Runnable(){

                    @Override
                    public void run() {
                       // Calls getNotificationApi(false) after 3 seconds. The success handler
                       // clears the rows first, so the reload replaces the list.
                       getNotificationApi(false);
                    }
                }, 3 * 1000);
    }

}
