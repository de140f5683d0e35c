/*
 * Lists the users the current user has blocked and lets them unblock one. onCreate binds the
 * views, then requests the block list. The response fills blockUserList, which the adapter reads
 * directly, and switches between the list and an empty-state layout. Tapping a row asks for
 * confirmation, then sends an unblock request for that row's user. The unblock response carries
 * the remaining block list, which replaces the list on screen, is written back to the local
 * block-id table, and refreshes the blocked-id list cached through UserCO.
 */
package com.calsalio.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.UserBlockListAdapter;
import com.calsalio.android.co.BlockUserIdCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserFriendsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppDbUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockedUsers extends AbstractActivity {

    RecyclerView rvBlockedUser;
    ProgressBar progressBarBlockedCenter;
    ProgressBar itemProgressBar;
    /**
     * The adapter holds this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    List<UserFriendsCO> blockUserList = new ArrayList<>();
    private UserBlockListAdapter mAdapter;
    String userId;
    RelativeLayout emptyList;
    RelativeLayout recyclerviewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_users);
        initializeApp();
        // The request is sent after initializeApp because the response handler uses the bound
        // views and the adapter.
        getBlockedUserApi();
    }

    public void getBlockedUserApi() {
        CallApi callApi = new CallApi(API.getBlockUserListByUser);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    private void initializeApp() {

        rvBlockedUser = findViewById(R.id.blocked_rv);
        progressBarBlockedCenter = findViewById(R.id.progressBar_blocked);
        itemProgressBar = findViewById(R.id.item_progress_bar);
        emptyList = findViewById(R.id.empty_list);
        recyclerviewLayout = findViewById(R.id.recyclerview_layout);

        // The centre spinner stays visible until a list response or a list-load error hides it.
        progressBarBlockedCenter.setVisibility(View.VISIBLE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Blocked Users");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mAdapter = new UserBlockListAdapter(blockUserList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvBlockedUser.setLayoutManager(mLayoutManager);
        rvBlockedUser.setItemAnimator(new DefaultItemAnimator());
        rvBlockedUser.setAdapter(mAdapter);

        mAdapter.setBlockUserClickListner(new UserBlockListAdapter.BlockUserClickListner() {
            @Override
            public void onListItemClick(View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BlockedUsers.this);
                builder.setMessage("Are you sure,You want to unblock ");
                builder.setPositiveButton("unblock", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The row is looked up when the user confirms, and its nested user id is
                        // what the unblock endpoint receives.
                        UserFriendsCO userFriendsCO = blockUserList.get(position);
                        CallApi callApi = new CallApi(API.unblockUser);
                        callApi.addReqParams("blockUserId", userFriendsCO.userCO.id);
                        callApi.processInBackground = true;
                        processCallApi(callApi);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog unblock = builder.create();
                unblock.show();
            }
        });
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected String getTAG() {
        return BlockedUsers.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        if (API.getBlockUserListByUser.method.equals(callApi.networkActivity.method)) {
            Map mapResponse = (Map) response;
            List<Map> arrBlockUserList = (List<Map>) mapResponse.get("blockUserList");

            // An empty block list shows the empty-state layout in place of the RecyclerView.
            if (AppValidate.isEmpty(arrBlockUserList)) {
                blockUserList.clear();
                emptyList.setVisibility(View.VISIBLE);
                recyclerviewLayout.setVisibility(View.GONE);
            } else {
                recyclerviewLayout.setVisibility(View.VISIBLE);
                emptyList.setVisibility(View.GONE);
                // Each entry goes through a Gson round trip to become a typed UserFriendsCO and is
                // appended to the shared list.
                for (Map map : arrBlockUserList) {
                    String arrBlockUserListString = AppController.gson.toJson(map);
                    UserFriendsCO userFriends = AppController.gson.fromJson(arrBlockUserListString, UserFriendsCO.class);
                    blockUserList.add(userFriends);
                }

                mAdapter.notifyDataSetChanged();
                progressBarBlockedCenter.setVisibility(View.GONE);
            }
            // Hides the spinner in both branches, including the empty one, which does not hide it
            // itself.
            progressBarBlockedCenter.setVisibility(View.GONE);
        }
        if (API.unblockUser.method.equals(callApi.networkActivity.method)) {
            Map mapResponse = (Map) response;
            List<Map> arrBlockUserList = (List<Map>) mapResponse.get("blockUserList");
            // The local block-id table is wiped first and rebuilt from the response below, so it
            // ends up holding exactly the ids the server still lists.
            AppDbUtilities.deleteBlockUserList();
            if (AppValidate.isEmpty(arrBlockUserList)) {
                blockUserList.clear();
                emptyList.setVisibility(View.VISIBLE);
                recyclerviewLayout.setVisibility(View.GONE);
            } else {
                // Cleared before refilling, so the list shows only the server's remaining blocked
                // users.
                blockUserList.clear();
                recyclerviewLayout.setVisibility(View.VISIBLE);
                emptyList.setVisibility(View.GONE);
                for (Map map : arrBlockUserList) {
                    String arrBlockUserListString = AppController.gson.toJson(map);
                    UserFriendsCO userFriends = AppController.gson.fromJson(arrBlockUserListString, UserFriendsCO.class);
                    BlockUserIdCO blockUserIdCO = new BlockUserIdCO();
                    blockUserIdCO.userId = userFriends.userCO.id;
                    blockUserIdCO.saveInDB();
                    blockUserList.add(userFriends);
                }
            }
            // Runs after the table rebuild so the cached blocked ids match the new table,
            // including the case where it is now empty.
            UserCO.refreshBlockedUserIdList();
            mAdapter.notifyDataSetChanged();
            progressBarBlockedCenter.setVisibility(View.GONE);
        }
    }

    /**
     * Only a failed list load is handled here, by hiding the spinner. A failed unblock leaves the
     * list as it was.
     */
    @Override
    public void onApiCallError(CallApi callApi, String errorMsg) {
        if (API.getBlockUserListByUser.method.equals(callApi.networkActivity.method)) {
            progressBarBlockedCenter.setVisibility(View.GONE);
        }
    }
}
