/*
 * Collects an email and a mobile number to begin tutor registration. Whenever an edit leaves the
 * mobile field at ten characters, it sends the number in the background as a lead record. On
 * submit it validates both fields and asks the server whether they are available. A successful
 * check stores the trimmed email and mobile in preferences and opens OtpScreen with the returned
 * otp, the type Tutor and the number.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalio.android.R;
import com.calsalio.android.activity.login_module.OtpScreen;
import com.calsalio.android.co.UserBrokenLeadsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

public class MobileEmail extends AbstractActivity {
    private EditText etMobile, etEmail;
    private Button btnSubmit;
    private LinearLayout llError;
    private TextView tvErrorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_email);
        initializeApp();
    }

    private void initializeApp() {

        etEmail = (EditText) findViewById(R.id.et_email_mobemail);
        etMobile = (EditText) findViewById(R.id.et_mobile_mobemail);
        btnSubmit = (Button) findViewById(R.id.button_mobile_email_submit);
        llError = (LinearLayout) findViewById(R.id.ll_error_mobile_email);
        tvErrorMsg = (TextView) findViewById(R.id.error_text_mobile_email);


        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Report the number as a lead once ten digits have been typed
                if (s.length() == 10){
                    // The lead carries action "auto", platform "android", a stored preference
                    // value, the device id and the field text. It fires on every edit that leaves
                    // exactly ten characters, so deleting and retyping the last digit sends
                    // another lead.
                    UserBrokenLeadsCO userBrokenLeadsCO = new UserBrokenLeadsCO();
                    userBrokenLeadsCO.action = "auto";
                    userBrokenLeadsCO.fcmId = AppUtilities.readFromPref("101");
                    userBrokenLeadsCO.platform = "android";
                    userBrokenLeadsCO.deviceId = AppUtilities.getUniqueNumber();
                    userBrokenLeadsCO.mobile = etMobile.getText().toString();
                    String userBrokenLeadsString = AppController.gson.toJson(userBrokenLeadsCO);
                    CallApi callApi = new CallApi(API.saveUserBrokenLeads);
                    callApi.addReqParams("userBrokenLeadsCO", userBrokenLeadsString);
                    callApi.processInBackground = true;
                    processCallApi(callApi);
                }

            }
        });


        // Only the submit button is registered; its clicks arrive in onViewClick.
        btnSubmit.setOnClickListener(this);


    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.button_mobile_email_submit:
                // The availability request is sent only when every check passes. The request
                // carries the raw text, while the preferences later store trimmed values.
                if (checkValidation()) {

                    CallApi callApi = new CallApi(API.checkMobileEmailAvailablity);
                    callApi.addReqParams("mobileNumber", etMobile.getText().toString());
                    callApi.addReqParams("emailId", etEmail.getText().toString());
                    processCallApi(callApi);
                }
        }
    }

    @Override
    protected String getTAG() {
        return MobileEmail.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi newCallApi) {

        if (API.checkMobileEmailAvailablity.method.equals(newCallApi.networkActivity.method)) {
            // Values left from an earlier attempt are removed before the new ones are written.
            AppUtilities.removeFromPref("tutorRegisteringEmail");
            AppUtilities.removeFromPref("tutorRegisteringMobile");
            Map resultMap = (Map) result;
            String otp = (String) resultMap.get("otp");
            // The otp and mobile number travel in the intent, and the email reaches the next step
            // only through preferences.
            Intent iIntent = new Intent(getApplicationContext(), OtpScreen.class);
            iIntent.putExtra("otp", otp);
            iIntent.putExtra("type", "Tutor");

            iIntent.putExtra("mobileNumber", etMobile.getText().toString());
            AppUtilities.writeToPref("tutorRegisteringEmail", etEmail.getText().toString().trim());
            AppUtilities.writeToPref("tutorRegisteringMobile", etMobile.getText().toString().trim());
            startActivity(iIntent);
        }
    }

    /**
     * Checks run in order: email empty, email format, mobile empty, mobile format. The first
     * failure shows its message and returns false. The error row is only ever made visible here,
     * so an old message stays until a later failure replaces it.
     */
    private Boolean checkValidation() {

        if (etEmail.getText().toString().trim().equals("")) {
            llError.setVisibility(View.VISIBLE);
            tvErrorMsg.setText("Enter Email");
            return false;
        } else if (!AppValidate.isEmail(etEmail.getText().toString().trim())) {
            llError.setVisibility(View.VISIBLE);
            tvErrorMsg.setText("Enter Correct Email");
            return false;
        } else if (etMobile.getText().toString().trim().equals("")) {
            llError.setVisibility(View.VISIBLE);
            tvErrorMsg.setText("Enter Mobile Number");
            return false;
        } else if (!AppValidate.isMobileNumber(etMobile.getText().toString().trim())) {
            llError.setVisibility(View.VISIBLE);
            tvErrorMsg.setText("Enter Correct Mobile Number");
            return false;

        } else
            return true;
    }
}
