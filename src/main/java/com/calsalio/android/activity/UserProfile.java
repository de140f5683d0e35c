/*
 * Shows a user profile as three swipeable tabs, Timeline, About and Friends, built once in
 * onCreate. otherUserId from the launching intent is passed only to the Friends tab. The activity
 * implements three dialog callback interfaces and forwards each event to communicator objects it
 * inherits from its base class. Certain activity results are forwarded to those communicators as
 * well. No view clicks or API responses are handled by this screen.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.fragment.LoggedinUserFeeds;
import com.calsalio.android.fragment.UserAboutUs;
import com.calsalio.android.fragment.UserFriends;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class UserProfile extends AbstractActivity implements McqSubmitReason.onCommentSubmittedListener, DialogConfirmDeletePost.onConfirmPostDeleteListener, DialogReportPost.onPostAbusedListener{

    private TabLayout tabLayout;
    public ViewPager viewPager;
    public String otherUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        // Read before initializeApp because setupViewPager hands it to UserFriends.newInstance. It
        // is null when the extra is absent.
        otherUserId  = getIntent().getStringExtra("otherUserId");
        initializeApp();
    }

    private void initializeApp(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Profile");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs take their labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected String getTAG() {
        return UserProfile.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {

    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * each belongs to the same page, and getCount follows the fragment list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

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

    private void setupViewPager(ViewPager viewPager){
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tab order is the order of the addFragment calls: Timeline at 0, About at 1, Friends at
        // 2.
        adapter.addFragment(new LoggedinUserFeeds(), "Timeline");
        adapter.addFragment(new UserAboutUs(), "About");
        UserFriends tempUserFriends = new UserFriends();
        adapter.addFragment(UserFriends.newInstance(otherUserId), "Friends");
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button; returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCommentSubmitted(String comment) {
        // Each dialog callback is passed unchanged to dialogFragmentCommunicator.
        dialogFragmentCommunicator.onMcqCommentSubmit(comment);
    }

    @Override
    public void onConfirmPostDelete() {
        dialogFragmentCommunicator.onConfirmDeletePost();
    }

    @Override
    public void onPostAbused(String abusedMessage) {
        dialogFragmentCommunicator.onPostAbused(abusedMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are chosen by resultCode, not requestCode, and are ignored when data is null.
        // Codes 11 and 12 both forward the post JSON unchanged to fragmentCommunicator.
        if (resultCode == 11 && data != null) {
            String sclPostCOString = data.getStringExtra("scl_post_co_string");
            fragmentCommunicator.passData(sclPostCOString);
        }
        else if (resultCode == 12 && data != null) {
            String sclPostCOString = data.getStringExtra("scl_post_co_string");
            fragmentCommunicator.passData(sclPostCOString);
        }
        else if (resultCode == 25 && data != null) {
            // Code 25 copies the video's current play time from the event JSON into the post's
            // video attachment, re-serializes the post and sends it to videoCommunicator instead.
            String sclPostCOString = data.getStringExtra("scl_post_co_string");
            String dcpEventCOString = data.getStringExtra("dcp_event_co_string");
            DcpEventCO dcpEventCO = AppController.gson.fromJson(dcpEventCOString, DcpEventCO.class);
            SclPostCO sclPostCO = AppController.gson.fromJson(sclPostCOString, SclPostCO.class);
            sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventCO.data.currentTime;
            sclPostCOString = AppController.gson.toJson(sclPostCO);
            videoCommunicator.passData(sclPostCOString);
        }
    }
}
