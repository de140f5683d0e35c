/*
 * Hosts two settings tabs, privacy and notification, in a swipeable pager and saves whichever tab
 * is showing when the save text is tapped. The pager's page-change listener records the current
 * tab index in selectedPosition, and the click handler branches on it. Index 0 reads the privacy
 * text fields and sends them to the privacy endpoint; any other index reads the notification radio
 * groups and sends them to the notification endpoint. Both branches copy view values into a shared
 * public settings object, serialize it to JSON with the app's Gson instance and send it as one
 * request parameter.
 */
package com.calsalio.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.co.UserNotificationSettingCO;
import com.calsalio.android.co.UserPrivacySettingCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.SettingNotificationFragment;
import com.calsalio.android.fragment.SettingPrivacyFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AbstractActivity {
    /**
     * Index of the tab in view; 0 is the privacy tab because it is added first. It starts at 0,
     * which matches the pager's initial page, so saving before any swipe takes the privacy branch.
     */
    int selectedPosition;
    /**
     * Filled and serialized by the privacy branch of the save handler, so it must be non-null
     * before save is tapped while the privacy tab is selected.
     */
    public UserPrivacySettingCO userPrivacySettingCO;
    /**
     * Filled and serialized by the notification branch of the save handler, so it must be non-null
     * before save is tapped on the notification tab.
     */
    public UserNotificationSettingCO userNotificationSettingCO;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // View wiring runs after setContentView, since findViewById needs the inflated layout.
        initializeApp();

    }

    private void initializeApp() {

        TextView saveSetting = findViewById(R.id.tv_save_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Settings");


        ViewPager viewPager = findViewById(R.id.vp_user_setting);
        TabLayout tabLayout = findViewById(R.id.tl_user_setting);
        // Fragments are added before setAdapter so the pager reads the final count of two. The
        // order of the addFragment calls fixes the tab indices that selectedPosition relies on.
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(new SettingPrivacyFragment(), "Privacy Setting");
        adapter.addFragment(new SettingNotificationFragment(), "Notification Setting");
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, labelled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);


        // The activity itself is registered as the listener; the save tap is handled in
        // onViewClick, which switches on this view's id.
        saveSetting.setOnClickListener(SettingActivity.this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selection is tracked; the save handler reads this value to pick which
                // settings to send.
                selectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected String getTAG() {
        return SettingActivity.class.getSimpleName();
    }


    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save_setting:
                // findViewById on the activity reaches the fragments' widgets because their views
                // sit inside this activity's pager. Each id looked up must exist in a fragment
                // layout that is currently created, or the lookup finds no view.
                if (this.selectedPosition == 0) {
                    EditText et_profile_page_privacy = findViewById(R.id.et_profile_page_privacy);
                    String String_et_profile_page_privacy = et_profile_page_privacy.getText().toString();

                    EditText et_my_post_privacy = findViewById(R.id.et_my_post_privacy);
                    String String_et_et_my_post_privacy = et_my_post_privacy.getText().toString();

                    EditText et_my_categories_privacy = findViewById(R.id.et_my_categories_privacy);
                    String String_et_et_my_categories_privacy = et_my_categories_privacy.getText().toString();

                    EditText et_my_product_privacy = findViewById(R.id.et_my_product_privacy);
                    String String_et_et_my_product_privacy = et_my_product_privacy.getText().toString();

                    EditText et_my_connection_privacy = findViewById(R.id.et_my_connection_privacy);
                    String String_et_et_my_connection_privacy = et_my_connection_privacy.getText().toString();

                    EditText et_connection_request_privacy = findViewById(R.id.et_connection_request_privacy);
                    String String_et_et_connection_request_privacy = et_connection_request_privacy.getText().toString();

                    EditText et_connection_privacy_by_email = findViewById(R.id.et_connection_privacy_by_email);
                    String String_et_et_connection_privacy_by_email = et_connection_privacy_by_email.getText().toString();

                    EditText et_connection_privacy_by_mobile = findViewById(R.id.et_connection_privacy_by_mobile);
                    String String_et_et_connection_privacy_by_mobile = et_connection_privacy_by_mobile.getText().toString();



                    userPrivacySettingCO.profilePage = convertStringToSendString("Public");
                    // Each label goes through convertStringToSendString, e.g. "Only Me" becomes
                    // ONLY_ME, and text matching no known label, an empty field included, becomes
                    // Public.
                    userPrivacySettingCO.posts = convertStringToSendString(String_et_et_my_post_privacy);
                    userPrivacySettingCO.categories = convertStringToSendString(String_et_et_my_categories_privacy);
                    userPrivacySettingCO.purchasedProducts = convertStringToSendString(String_et_et_my_product_privacy);
                    userPrivacySettingCO.connections = convertStringToSendString(String_et_et_my_connection_privacy);
                    userPrivacySettingCO.canViewMyEmail = convertStringToSendString(String_et_et_connection_privacy_by_email);
                    userPrivacySettingCO.canViewMyMobile = convertStringToSendString(String_et_et_connection_privacy_by_mobile);
                    userPrivacySettingCO.connectionRequest = convertStringToSendString(String_et_et_connection_request_privacy);


                    Log.e("fdfsd1",AppController.gson.toJson(userPrivacySettingCO));

                    // The whole object travels as one JSON string under the key
                    // userPrivacySettingCO rather than as separate fields.
                    CallApi updateUserPrivacySettings = new CallApi(API.updateUserPrivacySettings);
                    updateUserPrivacySettings.processInBackground = true;
                    updateUserPrivacySettings.addReqParams("userPrivacySettingCO", AppController.gson.toJson(userPrivacySettingCO));
                    processCallApi(updateUserPrivacySettings);

                } else {

                    RadioGroup radioGroupComment = findViewById(R.id.rg_comment_on_post);
                    RadioGroup radioGroupReplies = findViewById(R.id.rg_replies_on_comment);
                    RadioGroup radioGroupEmailNotify = findViewById(R.id.rg_email_notify);
                    RadioGroup radioGroupSmsNotify = findViewById(R.id.rg_sms_notify);
                    RadioGroup radioGroupPushNotify = findViewById(R.id.rg_push_notify);
                    RadioGroup rgEdMentorship = findViewById(R.id.rg_ed_mentorship);
                    RadioGroup rgEdNoticeBoard = findViewById(R.id.rg_ed_notice);
                    RadioGroup rgEdToppersTalk = findViewById(R.id.rg_ed_toppers);
                    RadioGroup rgEdStudy = findViewById(R.id.rg_ed_study);
                    RadioGroup rgEdTutors = findViewById(R.id.rg_ed_tutors);


                    // Every group below follows the same steps: checked button id, then that
                    // button, then its label, then a 1 or 0 flag. Each group must have a checked
                    // button, since getCheckedRadioButtonId returns -1 when none is checked and
                    // findViewById then finds no view to read text from.
                    RadioGroup radioGroupNewPost = findViewById(R.id.rg_new_post);
                    int selectedId = radioGroupNewPost.getCheckedRadioButtonId();
                    RadioButton radioButton = findViewById(selectedId);
                    String stringCommentOnPost = radioButton.getText().toString();
                    // A label of Yes in any letter case gives "1"; any other label, such as No,
                    // gives "0".
                    String NewPost = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    radioGroupComment = findViewById(R.id.rg_comment_on_post);
                    selectedId = radioGroupComment.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String commentOnPost = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    radioGroupReplies = findViewById(R.id.rg_replies_on_comment);
                    selectedId = radioGroupReplies.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String replyCommentOnPost = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    radioGroupEmailNotify = findViewById(R.id.rg_email_notify);
                    selectedId = radioGroupEmailNotify.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String commentOnPostEmailNotify = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    radioGroupSmsNotify = findViewById(R.id.rg_sms_notify);
                    selectedId = radioGroupSmsNotify.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String commentOnPostSmsNotify = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    radioGroupPushNotify = findViewById(R.id.rg_push_notify);
                    selectedId = radioGroupPushNotify.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String commentOnPostPushNotify = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    rgEdMentorship = findViewById(R.id.rg_ed_mentorship);
                    selectedId = rgEdMentorship.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String EdMentorship = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    rgEdNoticeBoard = findViewById(R.id.rg_ed_notice);
                    selectedId = rgEdNoticeBoard.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String EdNoticeBoard = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    rgEdToppersTalk = findViewById(R.id.rg_ed_toppers);
                    selectedId = rgEdToppersTalk.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String EdToppersTalk = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    rgEdStudy = findViewById(R.id.rg_ed_study);
                    selectedId = rgEdStudy.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String EdStudy = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));

                    rgEdTutors = findViewById(R.id.rg_ed_tutors);
                    selectedId = rgEdTutors.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);
                    stringCommentOnPost = radioButton.getText().toString();
                    String EdTutors = String.valueOf(CheckSelectedRadioButton(stringCommentOnPost));



                    // Every field here gets one of the "1" or "0" strings built above, in the same
                    // group order.
                    userNotificationSettingCO.connectionsNewPost=NewPost;
                    userNotificationSettingCO.commentOnPost = commentOnPost;
                    userNotificationSettingCO.replyOnComment = replyCommentOnPost;
                    userNotificationSettingCO.emailNotification = commentOnPostEmailNotify;
                    userNotificationSettingCO.smsNotification = commentOnPostSmsNotify;
                    userNotificationSettingCO.pushNotification = commentOnPostPushNotify;

                    userNotificationSettingCO.edMentorship = EdMentorship;
                    userNotificationSettingCO.edNoticeBoard = EdNoticeBoard;
                    userNotificationSettingCO.edToppersTalk = EdToppersTalk;
                    userNotificationSettingCO.edStudy = EdStudy;
                    userNotificationSettingCO.edTutors = EdTutors;



                    Log.e("fdfsd2",AppController.gson.toJson(userNotificationSettingCO));


                    CallApi setUserNotificationSettings = new CallApi(API.setUserNotificationSettings);
                    setUserNotificationSettings.processInBackground = true;
                    // Sent the same way as the privacy settings: one JSON string under a single
                    // key.
                    setUserNotificationSettings.addReqParams("userNotificationSettingCO", AppController.gson.toJson(userNotificationSettingCO));
                    processCallApi(setUserNotificationSettings);
                }

                break;

        }

    }

    @Override
    protected void onApiCallSuccess(Object object, CallApi callApi) {
        // Each branch matches the finished call by comparing its endpoint method with the
        // constant. The checks are independent, so a call matching neither shows no message.
        if (API.updateUserPrivacySettings.method.equals(callApi.networkActivity.method)) {
             AppUtilities.showUserMessage("App privacy setting is updated");
        }
        if (API.setUserNotificationSettings.method.equals(callApi.networkActivity.method)) {
            AppUtilities.showUserMessage("App notification setting is updated");

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like back; returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }



    /**
     * Pager adapter backed by two parallel lists: addFragment appends a fragment and its title
     * together, so index i in one list always pairs with index i in the other. Pages must be added
     * before the adapter is set on the pager, as nothing here notifies the pager of later changes.
     */
    public class TabAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created at setup; position must be below getCount.
            return mFragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    /**
     * Maps a radio label to a flag: Yes in any case gives 1 and anything else gives 0, e.g. "YES"
     * gives 1 and "No" gives 0. The text must be non-null because equalsIgnoreCase is called on
     * it.
     */
    public int CheckSelectedRadioButton(String  text){

            if(text.equalsIgnoreCase("Yes"))
            {
                return 1;
            }else {
                return 0;
            }

    }

    /**
     * Turns a flag string into an int: only "0" returns 1, and any other text, "1" included,
     * returns 0.
     */
    public int setCheckRadioButton(String  text){

        if(text.equalsIgnoreCase("0"))
        {
            return 1;
        }else {
            return 0;
        }

    }

    // Maps a displayed privacy option to the value the server expects
    public String convertStringToSendString(String  text){

        // Matching ignores case, so "only me" also gives ONLY_ME. The final else makes Public the
        // result for every other input, including empty text.
        if(text.equalsIgnoreCase("Category Members"))
        {
           return "CATEGORY_MEMBERS";
        }
        else if(text.equalsIgnoreCase("Connections"))
        {
            return "CONNECTIONS";
        }
        else if(text.equalsIgnoreCase("Only Me"))
        {
            return "ONLY_ME";
        }
        else {
            return "Public";
        }

    }

    /**
     * Inverse of convertStringToSendString for the four known values, e.g. CONNECTIONS gives
     * Connections; any unknown value is shown as Public.
     */
    public String convertStringToShowString(String  text){

        if(text.equalsIgnoreCase("CATEGORY_MEMBERS"))
        {
            return "Category Members";
        }
        else if(text.equalsIgnoreCase("CONNECTIONS"))
        {
            return "Connections";
        }
        else if(text.equalsIgnoreCase("ONLY_ME"))
        {
            return "Only Me";
        }
        else {
            return "Public";
        }

    }

}
