/*
 * Shows another user's profile and lets the viewer send, accept, cancel or remove a friend
 * connection, block the user or report them. onCreate reads the target id from the launching
 * intent and makes one background call for that user's detail, privacy setting and relation.
 * onApiCallSuccess handles every finished call: the detail response fills the header and tabs,
 * then calculatePrivacySetting decides whether the connection controls appear and
 * showConnectionView picks which layout they show. Later friend-action responses switch the same
 * four layouts. relationStaus and userPrivacySettingCO come only from the detail response, which
 * sets them before setupViewPager and calculatePrivacySetting read them.
 */
package com.calsalio.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.co.BlockUserIdCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserFriendsCO;
import com.calsalio.android.co.UserPrivacySettingCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppDbUtilities;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.fragment.AboutUserOtherProfile;
import com.calsalio.android.fragment.OtherUserFeeds;
import com.calsalio.android.fragment.UserFriends;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OtherUserProfile extends AbstractActivity implements McqSubmitReason.onCommentSubmittedListener, DialogConfirmDeletePost.onConfirmPostDeleteListener, DialogReportPost.onPostAbusedListener {
    public LinearLayout friend_layout, user_location_layout, message_layout, add_friend, request_delete, request_confirm, cancel_request;
    public TextView user_name, tv_other_user_location;
    /**
     * These four layouts stand for the connection states: friends with messaging, an incoming
     * request to confirm or delete, no connection with add friend, and an outgoing request already
     * sent. Every handler here that changes them sets all four together, so at most one is
     * visible.
     */
    public RelativeLayout mesage_freinds_layout, confirm_delete_layout, add_friend_layout, request_sent_layout;
    RelativeLayout request_layout_view;
    /**
     * Read from the "otherUserId" intent extra and sent as "friendId" in every CallApi this screen
     * builds, and passed to the report dialog.
     */
    public String otherUserId;
    public CircleImageView other_user_profile_image;
    LinearLayout tutor_level;
    /**
     * Relation text from the detail response; "BLOCKED" closes the screen, calculatePrivacySetting
     * compares it, and the tabs receive it under "relationStaus".
     */
    String relationStaus;
    ImageView badge_other_user_profile_image;
    TextView tutor_level_text;
    /**
     * Filled from the detail response's profileImage and handed to FullScreenImage when the header
     * image is tapped.
     */
    public String otherUserProfileUrl;
    private CollapsingToolbarLayout other_user_profile_toolbar;
    /**
     * Parsed from "userPrivacySettingCO" in the detail response; its connectionRequest value gates
     * the connection controls, and the tabs get it as JSON.
     */
    UserPrivacySettingCO userPrivacySettingCO;

    private ViewPager viewPager;

    @Override
    protected void onViewClick(View view) {
        // Dispatches on the clicked view's id; the friend actions only start background calls, and
        // the visible state changes later in onApiCallSuccess.
        switch (view.getId()) {
            case R.id.other_user_profile_image:
                Intent fullImgIntent = new Intent(OtherUserProfile.this, FullScreenImage.class);
                fullImgIntent.putExtra("url", (otherUserProfileUrl));
                startActivity(fullImgIntent);
                break;

            case R.id.request_confirm:
                // A response with status "ACCEPTED" switches to the friends-with-messaging layout.
                CallApi acceptFriendRequest = new CallApi(API.acceptFriendRequest);
                acceptFriendRequest.addReqParams("friendId", otherUserId);
                acceptFriendRequest.processInBackground = true;
                processCallApi(acceptFriendRequest);
                break;
            case R.id.request_delete:
                // Declining an incoming request sends the same cancel call as withdrawing one, but
                // without a confirmation prompt.
                cancelFriendRequest();
                break;
            case R.id.add_friend:
                // A "PENDING" response shows the request-sent layout when this user sent it.
                CallApi addfriend = new CallApi(API.sendFriendRequest);
                addfriend.addReqParams("friendId", otherUserId);
                addfriend.processInBackground = true;
                processCallApi(addfriend);
                break;
            case R.id.cancel_request:
                // Withdrawing an outgoing request asks first; only "Yes" sends the cancel call,
                // and both buttons close the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OtherUserProfile.this);
                alertDialogBuilder.setMessage("Are you sure you want to Cancel this Request !");
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        cancelFriendRequest();
                        dialog.cancel();
                    }
                });

                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
        }
    }

    @Override
    protected String getTAG() {
        return OtherUserProfile.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and listeners attached before the detail request goes out, so the
        // response handler can fill them straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_profile);
        other_user_profile_toolbar = (CollapsingToolbarLayout) findViewById(R.id.other_user_profile_toolbar);
        Toolbar profile_toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        other_user_profile_image = (CircleImageView) findViewById(R.id.other_user_profile_image);

        user_name = (TextView) findViewById(R.id.user_name);

        tv_other_user_location = (TextView) findViewById(R.id.tv_other_user_location);

        mesage_freinds_layout = (RelativeLayout) findViewById(R.id.mesage_freinds_layout);
        confirm_delete_layout = (RelativeLayout) findViewById(R.id.confirm_delete_layout);
        add_friend_layout = (RelativeLayout) findViewById(R.id.add_friend_layout);
        request_sent_layout = (RelativeLayout) findViewById(R.id.request_sent_layout);

        user_location_layout = (LinearLayout) findViewById(R.id.user_location_layout);
        message_layout = (LinearLayout) findViewById(R.id.message_layout);
        friend_layout = (LinearLayout) findViewById(R.id.friend_layout);
        request_confirm = (LinearLayout) findViewById(R.id.request_confirm);
        request_delete = (LinearLayout) findViewById(R.id.request_delete);
        add_friend = (LinearLayout) findViewById(R.id.add_friend);
        cancel_request = (LinearLayout) findViewById(R.id.cancel_request);
        request_layout_view = (RelativeLayout) findViewById(R.id.request_layout_view);
        badge_other_user_profile_image = (ImageView) findViewById(R.id.badge_other_user_profile_image);

        tutor_level = (LinearLayout) findViewById(R.id.tutor_level);
        tutor_level_text = (TextView) findViewById(R.id.tutor_level_text);

        // The activity itself is the click listener; onViewClick holds the handling for these ids.
        other_user_profile_image.setOnClickListener(this);
        message_layout.setOnClickListener(this);
        request_confirm.setOnClickListener(this);
        request_delete.setOnClickListener(this);
        add_friend.setOnClickListener(this);
        cancel_request.setOnClickListener(this);


        // The title is hidden and the up arrow shown; onSupportNavigateUp treats the arrow as
        // back.
        setSupportActionBar(profile_toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        otherUserId = getIntent().getStringExtra("otherUserId");

        // Everything user-specific on this screen, including the tabs, is built from this response
        // in onApiCallSuccess.
        CallApi userfreinddetail = new CallApi(API.getUserFriendDetail);
        userfreinddetail.addReqParams("friendId", otherUserId);
        userfreinddetail.processInBackground = true;
        processCallApi(userfreinddetail);

        // Long-pressing the friends layout asks before sending removeFriend; a successful response
        // shows the add-friend layout again.
        friend_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OtherUserProfile.this);
alertDialogBuilder.setMessage("Are you sure you want to unFriend!");
alertDialogBuilder.setCancelable(true);
alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        CallApi removeFriend = new CallApi(API.removeFriend);
        removeFriend.addReqParams("friendId", otherUserId);
        removeFriend.processInBackground = true;
        processCallApi(removeFriend);
        dialog.cancel();
    }
});

alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
});

AlertDialog alertDialog = alertDialogBuilder.create();
alertDialog.show();

                // Returning false reports the long press as not consumed, so Android may still
                // deliver a click on release.
                return false;
            }
        });

    }


    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {
        // Each branch matches the finished call's method against one API constant, so only one
        // branch runs per response.
        if (API.getUserFriendDetail.method.equals(callApi.networkActivity.method)) {
            // Nested response maps are turned back into JSON and parsed with Gson to get typed
            // objects.
            String userFriendDetailJsonString = AppController.gson.toJson(((Map<String, Object>) result).get("userFriendDetail"));

            String userPrivacySettingString = AppController.gson.toJson(((Map<String, Object>) result).get("userPrivacySettingCO"));

            relationStaus = (String) (((Map<String, Object>) result).get("relation"));

            // finish() does not return from this method, so the rest of the response is still
            // applied to the closing screen.
            if (relationStaus != null) {
                if (relationStaus.equals("BLOCKED")) {
                    finish();
                }
            }
            if (userPrivacySettingString != null) {
                userPrivacySettingCO = AppController.gson.fromJson(userPrivacySettingString, UserPrivacySettingCO.class);
            }
            if (AppValidate.isNotEmpty(userFriendDetailJsonString)) {
                // Gson writes a null or missing entry as the text "null", so this catches a
                // response with no user detail and shows the no-content dialog.
                if (!userFriendDetailJsonString.equals("null")) {
                    UserCO userCO = AppController.gson.fromJson(userFriendDetailJsonString, UserCO.class);
                    String otherUserName = UserCO.getFullName(userCO.firstName, userCO.middleName, userCO.lastName);

                    // The pager is set up only after the detail arrives, because its fragments
                    // take the name, relation and privacy setting as arguments.
                    viewPager = (ViewPager) findViewById(R.id.user_profile_viewpager);
                   otherUserProfileUrl = userCO.profileImage;
                    setupViewPager(viewPager, otherUserName);

                    TabLayout tabLayout = (TabLayout) findViewById(R.id.user_profile_tab);
                    tabLayout.setupWithViewPager(viewPager);
                    user_name.setText(otherUserName);

                    AppUtilities.setTextDrawable(this, userCO.profileImage, other_user_profile_image, otherUserName);


                    // A non-empty badge code makes the badge and level views visible; each of the
                    // four known codes then picks a drawable and a level text, and any other code
                    // leaves whatever those views already held.
                    String levelName = userCO.tutorBadge;
                    if (AppValidate.isNotEmpty(levelName)) {
                        badge_other_user_profile_image.setVisibility(View.VISIBLE);
                        tutor_level.setVisibility(View.VISIBLE);
                        if (levelName.equalsIgnoreCase("4001")) {
                            Drawable bronze;
                            // Devices at or below Android 6.0 (M) get the "24" resource, later
                            // ones the ic_ badge resource; the same split repeats for each level.
                            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                                bronze = ContextCompat.getDrawable(getApplicationContext(), R.drawable.bronze24);
                            } else {
                                bronze = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_brownze_badge);
                            }
                            badge_other_user_profile_image.setImageDrawable(bronze);
                            tutor_level_text.setText("Beginner Level Tutor");
                        } else if (levelName.equalsIgnoreCase("4002")) {
                            Drawable silver;
                            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                                silver = ContextCompat.getDrawable(getApplicationContext(), R.drawable.silver24);
                            } else {
                                silver = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_silver_badge);
                            }
                            badge_other_user_profile_image.setImageDrawable(silver);
                            tutor_level_text.setText("Competent Level Tutor");
                        } else if (levelName.equalsIgnoreCase("4003")) {
                            Drawable gold;
                            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                                gold = ContextCompat.getDrawable(getApplicationContext(), R.drawable.gold24);
                            } else {
                                gold = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_gold_badge);
                            }
                            badge_other_user_profile_image.setImageDrawable(gold);
                            tutor_level_text.setText("Proficient Level Tutor");
                        } else if (levelName.equalsIgnoreCase("4004")) {
                            Drawable platinum;
                            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                                platinum = ContextCompat.getDrawable(getApplicationContext(), R.drawable.platinum24);
                            } else {
                                platinum = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_platinum_badge);
                            }
                            badge_other_user_profile_image.setImageDrawable(platinum);
                            tutor_level_text.setText("Expert Level Tutor");
                        }
                    }

                    // An empty city hides the whole location row rather than showing a blank
                    // label.
                    if (AppValidate.isNotEmpty(userCO.city)) {
                        user_location_layout.setVisibility(View.VISIBLE);
                        tv_other_user_location.setText(userCO.city);
                    } else {
                        user_location_layout.setVisibility(View.GONE);
                    }

                    // Runs last, after relationStaus and userPrivacySettingCO are set and the
                    // header is filled.
                    calculatePrivacySetting(userCO);
                } else {
                    showNoContentFoundDialog();
                }
            } else {
                showNoContentFoundDialog();
            }
        } else if (API.sendFriendRequest.method.equals(callApi.networkActivity.method)) {
            // If the user stored under "id" in preferences sent the request, this shows request
            // sent; otherwise the request is incoming and confirm/delete shows. Any status other
            // than "PENDING" leaves the layouts unchanged.
            String sendFriendRequestString = AppController.gson.toJson(((Map<String, Object>) result).get("userFriendsCO"));
            UserFriendsCO userFriendsCO = AppController.gson.fromJson(sendFriendRequestString, UserFriendsCO.class);
            if (userFriendsCO.status != null) {
                if (userFriendsCO.status.equals("PENDING")) {
                    if (AppUtilities.readFromPref("id").equalsIgnoreCase(userFriendsCO.userId)) {
                        mesage_freinds_layout.setVisibility(View.GONE);
                        confirm_delete_layout.setVisibility(View.GONE);
                        add_friend_layout.setVisibility(View.GONE);
                        request_sent_layout.setVisibility(View.VISIBLE);
                    } else {
                        mesage_freinds_layout.setVisibility(View.GONE);
                        confirm_delete_layout.setVisibility(View.VISIBLE);
                        add_friend_layout.setVisibility(View.GONE);
                        request_sent_layout.setVisibility(View.GONE);
                    }
                }
            }

        } else if (API.acceptFriendRequest.method.equals(callApi.networkActivity.method)) {
            String acceptFriendRequestString = AppController.gson.toJson(((Map<String, Object>) result).get("userFriendsCO"));
            UserFriendsCO userFriendsCO = AppController.gson.fromJson(acceptFriendRequestString, UserFriendsCO.class);
            if (userFriendsCO.status != null) {
                if (userFriendsCO.status.equals("ACCEPTED")) {
                    mesage_freinds_layout.setVisibility(View.VISIBLE);
                    confirm_delete_layout.setVisibility(View.GONE);
                    add_friend_layout.setVisibility(View.GONE);
                    request_sent_layout.setVisibility(View.GONE);
                }

            }

        } else if (API.rejectFriendRequest.method.equals(callApi.networkActivity.method)) {
            String rejectFriendRequestString = AppController.gson.toJson(((Map<String, Object>) result).get("userFriendsCO"));
            UserFriendsCO userFriendsCO = AppController.gson.fromJson(rejectFriendRequestString, UserFriendsCO.class);

        } else if (API.cancelFriendRequest.method.equals(callApi.networkActivity.method)) {
            String message = (String) (((Map<String, Object>) result).get("message"));
            // After a cancel, whether withdrawn or declined, only the add-friend layout stays
            // visible.
            mesage_freinds_layout.setVisibility(View.GONE);
            confirm_delete_layout.setVisibility(View.GONE);
            add_friend_layout.setVisibility(View.VISIBLE);
            request_sent_layout.setVisibility(View.GONE);
        } else if (API.removeFriend.method.equals(callApi.networkActivity.method)) {
            String message = (String) (((Map<String, Object>) result).get("message"));
            // Unfriending resets the controls to the same no-connection state as a cancel.
            mesage_freinds_layout.setVisibility(View.GONE);
            confirm_delete_layout.setVisibility(View.GONE);
            add_friend_layout.setVisibility(View.VISIBLE);
            request_sent_layout.setVisibility(View.GONE);
        } else if (API.blockUser.method.equals(callApi.networkActivity.method)) {
            // The block response carries the full list of blocked ids, not just the new one.
            List<String> blockUserIdList = (List<String>) (((Map<String, Object>) result).get("blockUserIdList"));
            if (blockUserIdList != null) {
                // Clearing first makes the local table match the returned list exactly, so ids
                // missing from it do not linger; the cached list is then refreshed from the
                // database.
                AppDbUtilities.deleteBlockUserList();
                for (int i = 0; i < blockUserIdList.size(); i++) {
                    BlockUserIdCO blockUserIdCO = new BlockUserIdCO();
                    blockUserIdCO.userId = blockUserIdList.get(i);
                    blockUserIdCO.saveInDB();
                }
                UserCO.refreshBlockedUserIdList();
            }
            // The screen closes after blocking even when the response had no list.
            finish();
        }
    }

    /**
     * Example: setting "CATEGORY_MEMBERS" with relation "CATEGORY_MEMBERS" sets friendRequest,
     * shows the request row and calls showConnectionView. Setting "CONNECTIONS" with relation
     * "PENDING" first hides the row, then the PENDING check turns it back on. A "PENDING" relation
     * always wins over the setting. userPrivacySettingCO, its connectionRequest and relationStaus
     * must be non-null, since the PENDING check always runs.
     */
    private void calculatePrivacySetting(UserCO userCO) {
        boolean friendRequest = false;
        if (userPrivacySettingCO.connectionRequest.equals("PUBLIC")) {
            friendRequest = true;
            request_layout_view.setVisibility(View.VISIBLE);
        } else if (userPrivacySettingCO.connectionRequest.equals("CONNECTIONS")) {
            if (relationStaus.equals("CONNECTIONS")) {
                friendRequest = true;
                request_layout_view.setVisibility(View.VISIBLE);
            } else {
                request_layout_view.setVisibility(View.GONE);
            }
        } else if (userPrivacySettingCO.connectionRequest.equals("CATEGORY_MEMBERS")) {
            if (relationStaus.equals("CONNECTIONS")) {
                friendRequest = true;
                request_layout_view.setVisibility(View.VISIBLE);
            } else if (relationStaus.equals("CATEGORY_MEMBERS")) {
                friendRequest = true;
                request_layout_view.setVisibility(View.VISIBLE);
            } else {
                request_layout_view.setVisibility(View.GONE);
            }
        } else if (userPrivacySettingCO.connectionRequest.equals("BLOCKED")) {
            // A "BLOCKED" setting closes the screen and leaves friendRequest false, so the row is
            // hidden below unless the relation is "PENDING".
            finish();
        }

        if (relationStaus.equals("PENDING")) {
            friendRequest = true;
            request_layout_view.setVisibility(View.VISIBLE);
        }
        // Only when controls are allowed does showConnectionView pick which of the four layouts to
        // show; otherwise the whole row is hidden.
        if (friendRequest) {
            request_layout_view.setVisibility(View.VISIBLE);
            showConnectionView(userCO);
        } else {
            request_layout_view.setVisibility(View.GONE);
        }
    }

    public void getUserInfo(final String userId) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_grp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {

            // Blocking goes through the server first; the response updates the local block list
            // and closes this screen.
            case R.id.menu_block:
                CallApi api = new CallApi(API.blockUser);
                api.addReqParams("friendId", otherUserId);
                api.processInBackground = true;
                processCallApi(api);
                return true;
            case R.id.report_User:

                // The report dialog gets the user id with the type "USER".
                showCustomAlertDialog(otherUserId, "USER");
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the Timeline, ABOUT and FRIENDS tabs in that order, giving all three the same Bundle
     * object, with the privacy setting passed as a JSON string.
     */
    private void setupViewPager(ViewPager viewPager, String otherUserName) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        String userPrivacySettingCOString = AppController.gson.toJson(userPrivacySettingCO);
        Bundle args = new Bundle();
        args.putString("username", otherUserName);
        args.putString("userId", otherUserId);
        args.putString("relationStaus", relationStaus);
        args.putString("user_privacy_setting_string", userPrivacySettingCOString);

        OtherUserFeeds feeds = new OtherUserFeeds();
        feeds.setArguments(args);
        adapter.addFragment(feeds, "Timeline");

        AboutUserOtherProfile classes = new AboutUserOtherProfile();
        classes.setArguments(args);
        adapter.addFragment(classes, "ABOUT");

        // setArguments replaces any arguments the fragment from newInstance carried with the
        // shared bundle.
        UserFriends userFriend = new UserFriends().newInstance(otherUserId);
        userFriend.setArguments(args);
        adapter.addFragment(userFriend, "FRIENDS");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCommentSubmitted(String comment) {
        dialogFragmentCommunicator.onMcqCommentSubmit(comment);
    }

    @Override
    public void onConfirmPostDelete() {
        dialogFragmentCommunicator.onConfirmDeletePost();
    }

    @Override
    public void onPostAbused(String string) {
        dialogFragmentCommunicator.onPostAbused(string);
    }

    /**
     * Keeps two parallel lists aligned by addFragment, so a position gives both a fragment and its
     * tab title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        /**
         * Fragments are added to the lists only before the adapter is set on the pager, and the
         * page count is read from the fragment list.
         */
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 11) {
            if (data != null) {
                String postDetailString = data.getStringExtra("scl_post_co_string");
                fragmentCommunicator.passData(postDetailString);
            }
        } else if (resultCode == 12) {
            if (data != null) {
                String shareText = data.getStringExtra("scl_post_co_string");
                fragmentCommunicator.passData(shareText);
            }
        }
    }
    /**
     * Shared by the unprompted decline and the confirmed withdraw; the response resets the
     * controls to the add-friend layout.
     */
    public void cancelFriendRequest(){
        CallApi cancelFriendRequest = new CallApi(API.cancelFriendRequest);
        cancelFriendRequest.addReqParams("friendId", otherUserId);
        cancelFriendRequest.processInBackground = true;
        processCallApi(cancelFriendRequest);
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it closes the screen, since
     * there is no profile to show.
     */
    private void showNoContentFoundDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OtherUserProfile.this);
        alertDialogBuilder.setTitle("No Content");
        alertDialogBuilder.setMessage("No Content Found");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(
                "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                        finish();

                    }
                });
        alertDialogBuilder.show();
    }
    /**
     * The own-profile check runs first, so viewing yourself shows none of the four layouts
     * whatever the status. For "PENDING", the userId on the friendship record says who sent the
     * request: a match with the stored id shows request sent, otherwise confirm/delete. Statuses
     * not matched here leave the layouts as they were, and friendshipStatus must be non-null when
     * the profile is someone else's.
     */
    public void showConnectionView(UserCO userCO){
        if (AppUtilities.readFromPref("id").equalsIgnoreCase(userCO.id)) {
            mesage_freinds_layout.setVisibility(View.GONE);
            confirm_delete_layout.setVisibility(View.GONE);
            add_friend_layout.setVisibility(View.GONE);
            request_sent_layout.setVisibility(View.GONE);
        } else if (userCO.friendshipStatus.equals("PENDING")) {
            if (AppUtilities.readFromPref("id").equals(userCO.userFriendsCO.userId)) {
                mesage_freinds_layout.setVisibility(View.GONE);
                confirm_delete_layout.setVisibility(View.GONE);
                add_friend_layout.setVisibility(View.GONE);
                request_sent_layout.setVisibility(View.VISIBLE);
            } else {
                mesage_freinds_layout.setVisibility(View.GONE);
                confirm_delete_layout.setVisibility(View.VISIBLE);
                add_friend_layout.setVisibility(View.GONE);
                request_sent_layout.setVisibility(View.GONE);
            }
        } else if (userCO.friendshipStatus.equals("ACCEPTED")) {
            mesage_freinds_layout.setVisibility(View.VISIBLE);
            confirm_delete_layout.setVisibility(View.GONE);
            add_friend_layout.setVisibility(View.GONE);
            request_sent_layout.setVisibility(View.GONE);
        } else if (userCO.friendshipStatus.equals("BLOCK")) {
            // blocked users get no connection controls
        } else if (userCO.friendshipStatus.equals("NOT YOUR FRIEND")) {
            // With no connection, only the add-friend layout is shown.
            mesage_freinds_layout.setVisibility(View.GONE);
            confirm_delete_layout.setVisibility(View.GONE);
            add_friend_layout.setVisibility(View.VISIBLE);
            request_sent_layout.setVisibility(View.GONE);

        }

    }
}
