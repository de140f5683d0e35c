/*
 * Runs the tutor's home screen. onCreate wires the side drawer and the bottom bar, then selects a
 * first tab; that selection fires the bar's listener, which puts the first fragment into the home
 * frame. After that, each tab switch replaces the frame's fragment, and the back button moves
 * between tabs instead of popping fragments. The feed and dialog callbacks it implements carry no
 * logic of their own. They build a fragment for replaceFragment or forward their arguments to the
 * communicator fields inherited from the base activity.
 */
package com.calsalio.android.activity.tutor_module;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.RateAppScreen;
import com.calsalio.android.activity.ReferAndEarn;
import com.calsalio.android.activity.Search;
import com.calsalio.android.activity.UserPoints;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;
import com.calsalio.android.fragment.FragmentNotification;
import com.calsalio.android.fragment.Profile;
import com.calsalio.android.fragment.QuizFeeds;
import com.calsalio.android.fragment.StudentHome;
import com.calsalio.android.fragment.TimelineCommon;
import com.calsalio.android.fragment.tutor_fragments.TutorOpportunities;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * The tutor's home, as Home is the student's: a bottom navigation over the timeline (StudentHome),
 * the open questions to answer (TutorOpportunities), notifications and the profile, with the ask
 * item opening Search. It hosts the same feed callbacks as Home. Extra "isCreate" = "true" (after
 * CreateAsk) opens the timeline, where the new question shows; otherwise it opens the
 * opportunities.
 */
public class TutorOpportunitiesHome extends AbstractActivity implements StudentHome.OpenDrawerListener,
        TimelineCommon.QuizListener, QuizFeeds.QuizFeedListener, McqSubmitReason.onCommentSubmittedListener,
        DialogConfirmDeletePost.onConfirmPostDeleteListener, DialogReportPost.onPostAbusedListener,
        QuizDialogFragment.QuizResumeClickListener {

    /**
     * The selected item id is the state onBackPressed checks; notificationBadges puts its count on
     * this bar.
     */
    public BottomNavigationView navigation;
    private DrawerLayout drawerLayout;
    /**
     * Counts back presses while the opportunities tab is shown. Every tab selection resets it to
     * 0, including the ones made in code, so only two presses with no tab change in between finish
     * the screen.
     */
    private int backClickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateExtra(R.layout.activity_tutor_opportunities_home);
        drawerLayout = findViewById(R.id.tutor_home_drawer);
        NavigationView navigationView = findViewById(R.id.tutor_home_navigation_view);
        // Each of the three drawer items starts its own screen. Any other id starts nothing, but
        // the drawer still closes and the item is reported as handled.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.tutor_drawer_points:
                        startActivity(new Intent(TutorOpportunitiesHome.this, UserPoints.class));
                        break;
                    case R.id.tutor_drawer_refer_earn:
                        startActivity(new Intent(TutorOpportunitiesHome.this, ReferAndEarn.class));
                        break;
                    case R.id.tutor_drawer_rate_app:
                        startActivity(new Intent(TutorOpportunitiesHome.this, RateAppScreen.class));
                        break;
                }
                drawerLayout.closeDrawers();
                return true;
            }
        });
        navigation = findViewById(R.id.tutor_home_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Reset on every selection, so a toast shown on one visit to the opportunities tab
                // does not count toward a later one.
                backClickCount = 0;
                switch (item.getItemId()) {
                    case R.id.tutor_timeline:
                        Fragment studentHome = new StudentHome();
                        // An empty bundle rather than none, the same as onQuizBackClicked passes
                        // when it rebuilds the timeline.
                        studentHome.setArguments(new Bundle());
                        replaceFragment(studentHome);
                        return true;
                    case R.id.tutor_opportunities:
                        replaceFragment(new TutorOpportunities());
                        return true;
                    case R.id.tutor_ask:
                        startActivity(new Intent(TutorOpportunitiesHome.this, Search.class));
                        // Returning false keeps the ask item from becoming the selected tab, so
                        // the previous tab stays highlighted while Search opens over this screen.
                        return false;
                    case R.id.tutor_notification:
                        replaceFragment(new FragmentNotification());
                        return true;
                    case R.id.tutor_profile:
                        replaceFragment(new Profile());
                        return true;
                }
                return false;
            }
        });
        // Putting the literal first lets a missing extra (null) fall through to the opportunities
        // tab. setSelectedItemId runs the listener above, which is what shows the first fragment.
        if ("true".equals(getIntent().getStringExtra("isCreate"))) {
            navigation.setSelectedItemId(R.id.tutor_timeline);
        } else {
            navigation.setSelectedItemId(R.id.tutor_opportunities);
        }
    }

    /**
     * Replaces the fragment shown in the home frame
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.tutor_home_frame, fragment);
        // Every switch goes onto the back stack, but onBackPressed here never calls super, so the
        // back button does not pop these entries.
        ft.addToBackStack(null);
        // Unlike commit, this does not throw when the activity's state has already been saved; a
        // change made then is not part of the saved state.
        ft.commitAllowingStateLoss();
    }

    public void notificationBadges(String notificationCount) {
        Home.showBadge(this, navigation, R.id.tutor_notification, notificationCount);
    }

    @Override
    public void onBackPressed() {
        // Example: on the opportunities tab, the first press makes the count 1 and shows the
        // toast, and the second press finishes. On any other tab, back selects the opportunities
        // tab, and the listener resets the count to 0.
        if (navigation.getSelectedItemId() == R.id.tutor_opportunities) {
            backClickCount++;
            if (backClickCount == 1) {
                Toast.makeText(getApplicationContext(), R.string.scr_tutor_home_click_again, Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        } else {
            navigation.setSelectedItemId(R.id.tutor_opportunities);
        }
    }

    /**
     * Passes the results of the post, comment and video screens on to the hosted feed, as Home
     * does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 11 and 12 are handled alike: the post's JSON goes unchanged to the feed.
        // Code 25 takes the video branch. Each branch needs data and its communicator to be
        // present; otherwise the result is dropped.
        if ((resultCode == 11 || resultCode == 12) && data != null && fragmentCommunicator != null) {
            fragmentCommunicator.passData(data.getStringExtra("scl_post_co_string"));
        } else if (resultCode == 25 && data != null && videoCommunicator != null) {
            DcpEventCO dcpEventCO = AppController.gson.fromJson(data.getStringExtra("dcp_event_co_string"), DcpEventCO.class);
            SclPostCO sclPostCO = AppController.gson.fromJson(data.getStringExtra("scl_post_co_string"), SclPostCO.class);
            // The play position from the event's JSON is copied onto the post's video attachment,
            // and the post is serialized again before it is handed on.
            sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventCO.data.currentTime;
            videoCommunicator.passData(AppController.gson.toJson(sclPostCO));
        }
    }

    @Override
    public void openDrawerLayout() {
        // The drawer is attached to the left edge of the layout.
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public void onQuizTypeRequiredClicked(Boolean isAttemptedQuizListRequested) {
        Bundle bundle = new Bundle();
        // QuizFeeds reads this flag from its arguments to choose between the attempted list and
        // the other list.
        bundle.putBoolean("isAttemptedQuizListRequested", isAttemptedQuizListRequested);
        Fragment fragment = new QuizFeeds();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    @Override
    public void onQuizBackClicked() {
        Fragment fragment = new StudentHome();
        fragment.setArguments(new Bundle());
        replaceFragment(fragment);
    }

    @Override
    public void onCommentSubmitted(String comment) {
        // This and the next three dialog callbacks call dialogFragmentCommunicator directly, so it
        // must be set by the time the dialog reports back.
        dialogFragmentCommunicator.onMcqCommentSubmit(comment);
    }

    @Override
    public void onConfirmPostDelete() {
        dialogFragmentCommunicator.onConfirmDeletePost();
    }

    @Override
    public void onPostAbused(String reason) {
        dialogFragmentCommunicator.onPostAbused(reason);
    }

    @Override
    public void onButtonClick(String text) {
        dialogFragmentCommunicator.onQuizDialogButtonClicked(text);
    }

    /**
     * Left empty: the screen makes no use of API results.
     */
    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected String getTAG() {
        return TutorOpportunitiesHome.class.getSimpleName();
    }
}
