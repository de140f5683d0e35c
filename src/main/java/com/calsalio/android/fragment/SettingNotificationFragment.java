/*
 * Shows the user's notification settings as a set of radio groups. onCreateView binds the views,
 * then starts the getUserNotificationSettings call and returns while the loading view is still
 * showing. On success, the response's userNotificationSettingCO is parsed and stored on the
 * hosting SettingActivity, then autoFillData checks one radio button per setting. Either outcome
 * of that call hides the loading view and shows the main layout. The fragment assumes it is hosted
 * by SettingActivity, since it casts getActivity() to that type both to store the result and to
 * map values to button positions.
 */
package com.calsalio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.calsalio.android.R;
import com.calsalio.android.activity.SettingActivity;
import com.calsalio.android.co.UserNotificationSettingCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

public class SettingNotificationFragment extends AbstractFragment{

    /**
     * There is one RadioGroup per notification setting. Each group's children are ordered radio
     * buttons, and autoFillData selects one by position.
     */
    RadioGroup rg_new_post,rg_comment_on_post,rg_replies_on_comment,rg_calsalio_post,rg_email_notify,rg_sms_notify,rg_push_notify
    ,rg_ed_mentorship,rg_ed_notice,rg_ed_toppers,rg_ed_study,rg_ed_tutors;
    /**
     * loadingView is visible until the settings call ends; mainLayout is then shown whether the
     * call succeeded or failed.
     */
    LinearLayout loadingView,mainLayout;
    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView  = inflater.inflate(R.layout.setting_fragment_notification,container,false);
        // Views have to be bound before the call starts, because both API callbacks change
        // loadingView and mainLayout.
        initializeApp();
        CallApi callApi = new CallApi(API.getUserNotificationSettings);
        callApi.processInBackground = true;
        processCallApi(callApi);
        // The view is returned before the settings arrive; the radio groups are filled later by
        // onApiCallSuccess.
        return rootView;
    }

    private void initializeApp() {
        rg_new_post = (RadioGroup) rootView.findViewById(R.id.rg_new_post);
        rg_comment_on_post = (RadioGroup) rootView.findViewById(R.id.rg_comment_on_post);
        rg_replies_on_comment = (RadioGroup) rootView.findViewById(R.id.rg_replies_on_comment);
        rg_calsalio_post = (RadioGroup) rootView.findViewById(R.id.rg_calsalio_post);
        rg_email_notify = (RadioGroup) rootView.findViewById(R.id.rg_email_notify);
        rg_sms_notify = (RadioGroup) rootView.findViewById(R.id.rg_sms_notify);
        rg_push_notify = (RadioGroup) rootView.findViewById(R.id.rg_push_notify);
        rg_ed_mentorship = (RadioGroup) rootView.findViewById(R.id.rg_ed_mentorship);
        rg_ed_notice = (RadioGroup) rootView.findViewById(R.id.rg_ed_notice);
        rg_ed_toppers = (RadioGroup) rootView.findViewById(R.id.rg_ed_toppers);
        rg_ed_study = (RadioGroup) rootView.findViewById(R.id.rg_ed_study);
        rg_ed_tutors = (RadioGroup) rootView.findViewById(R.id.rg_ed_tutors);
        loadingView = (LinearLayout) rootView.findViewById(R.id.loading_view);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
    }


    @Override
    protected String getTAG() {
        return SettingNotificationFragment.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onApiCallError(CallApi callApi, String errMsg) {
        // Comparing the request's method name filters out callbacks from other calls, so only the
        // settings request changes the loading state.
        if(API.getUserNotificationSettings.method.equals(callApi.networkActivity.method)){
            loadingView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {
        if(API.getUserNotificationSettings.method.equals(callApi.networkActivity.method)){
            // The response is read as a Map. Its userNotificationSettingCO entry is turned back
            // into JSON and parsed into the typed object.
            String userNotificationSettingCOJson = AppController.gson.toJson(((Map<?,?>)responseObj).get("userNotificationSettingCO"));
            // The parsed settings are stored on SettingActivity, which autoFillData then reads
            // back, so this assignment has to happen before autoFillData runs.
            UserNotificationSettingCO userNotificationSettingCO = AppController.gson.fromJson(userNotificationSettingCOJson,UserNotificationSettingCO.class);
            ((SettingActivity)getActivity()).userNotificationSettingCO = userNotificationSettingCO;
            loadingView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            // autoFillData runs after the layout is made visible and after the settings are
            // stored.
            autoFillData();
        }
    }


    private void autoFillData(){
        // If no settings were stored, every group keeps its layout default.
        if(((SettingActivity)getActivity()).userNotificationSettingCO!= null){

            // setCheckRadioButton turns a setting value into a child index. The index picks a
            // radio button by its position in the group, so each group's child order must match
            // the index that method returns. The button is then checked by its view id, because
            // RadioGroup.check takes an id, not a position.
            Integer index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.commentOnPost);
            View value =rg_comment_on_post.getChildAt(index);
            rg_comment_on_post.check(value.getId());

            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.replyOnComment);
            value =rg_replies_on_comment.getChildAt(index);
            rg_replies_on_comment.check(value.getId());


            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.emailNotification);
            value =rg_email_notify.getChildAt(index);
            rg_email_notify.check(value.getId());

            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.smsNotification);
            value =rg_sms_notify.getChildAt(index);
            rg_sms_notify.check(value.getId());



            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.pushNotification);
            value =rg_push_notify.getChildAt(index);
            rg_push_notify.check(value.getId());

            // The connectionsNewPost setting drives rg_new_post; each remaining pair follows the
            // same three-step pattern of index, child and check.
            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.connectionsNewPost);
            value =rg_new_post.getChildAt(index);
            rg_new_post.check(value.getId());


            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.edMentorship);
            value =rg_ed_mentorship.getChildAt(index);
            rg_ed_mentorship.check(value.getId());

            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.edNoticeBoard);
            value =rg_ed_notice.getChildAt(index);
            rg_ed_notice.check(value.getId());

            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.edToppersTalk);
            value =rg_ed_toppers.getChildAt(index);
            rg_ed_toppers.check(value.getId());


            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.edStudy);
            value =rg_ed_study.getChildAt(index);
            rg_ed_study.check(value.getId());

            // rg_ed_tutors is the last group filled, from edTutors.
            index= ((SettingActivity)getActivity()).setCheckRadioButton(((SettingActivity)getActivity()).userNotificationSettingCO.edTutors);
            value =rg_ed_tutors.getChildAt(index);
            rg_ed_tutors.check(value.getId());

        }
    }


}
