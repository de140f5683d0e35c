/*
 * Collects an email or mobile number and a password, checks them, and sends a login request. A
 * success response is passed to AppUtilities.refreshApp, and the default filter and category from
 * the response are then stored and broadcast. Other links on the screen open registration,
 * password reset and tutor sign-up.
 */
package com.calsalio.android.activity.login_module;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.ForgotPassword;
import com.calsalio.android.activity.MobileEmail;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

public class Login extends AbstractActivity {
    private EditText loginId;
    private EditText password;
    private TextView errorLoginId, errorPassword;
    private LinearLayout signup_redirect;
    private TextView signuptext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend behind the system bars while keeping insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The layout is set through the base class's onCreateExtra rather than setContentView.
        super.onCreateExtra(R.layout.a_login);
        initializeApp();
    }

    private void initializeApp() {
        loginId = (EditText) findViewById(R.id.et_login_id);
        password = (EditText) findViewById(R.id.et_login_pass);
        errorLoginId = (TextView) findViewById(R.id.tv_login_email_error);
        errorPassword = (TextView) findViewById(R.id.tv_login_pass_error);
        signuptext = (TextView) findViewById(R.id.signup_text);
        signup_redirect = (LinearLayout) findViewById(R.id.click_for_signup);
        LinearLayout signup_tutor_text_redirect = (LinearLayout) findViewById(R.id.click_for_tutor_signup_login);
        TextView tutor_redirect = (TextView) findViewById(R.id.signup_tutor_text_login);
        tutor_redirect.setText(Html.fromHtml("Have something to teach? <font color='#09a2db';><strong>Become a Tutor</strong></font>."), TextView.BufferType.SPANNABLE);
        signuptext.setText(Html.fromHtml("Don't have an account? <font color='#09a2db';><strong>Register</strong></font>."), TextView.BufferType.SPANNABLE);
        signup_redirect.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        signup_tutor_text_redirect.setOnClickListener(this);
    }

    private Boolean checkValidations() {
        boolean valid = true;
        // The cleaned identifier is written back into the field, so later reads in onViewClick
        // send the cleaned value.
        loginId.setText(AppUtilities.removeSpace(loginId.getText().toString().trim()));
        if (loginId.getText().toString().equalsIgnoreCase("")) {
            loginId.requestFocus();
            errorLoginId.setVisibility(View.VISIBLE);
            errorLoginId.setText(getString(R.string.tv_login_email_error));
            loginId.setBackgroundResource(R.drawable.edit_text_border_red);
            valid = false;
        } else if (AppValidate.isNumber(loginId.getText().toString())) {
            if (!AppValidate.isMobileNumber(loginId.getText().toString().trim())) {
                loginId.requestFocus();
                errorLoginId.setVisibility(View.VISIBLE);
                errorLoginId.setText(getString(R.string.tv_login_mobile_error));
                loginId.setBackgroundResource(R.drawable.edit_text_border_red);
                valid = false;
            }
        } else if (!AppValidate.isEmail(loginId.getText().toString())) {
            loginId.requestFocus();
            errorLoginId.setVisibility(View.VISIBLE);
            errorLoginId.setText(getString(R.string.tv_login_email_valid_error));
            loginId.setBackgroundResource(R.drawable.edit_text_border_red);
            valid = false;
        }
        // The password is checked separately from the identifier, so both errors can show at once;
        // password focus is requested last and so wins.
        if (password.getText().toString().equalsIgnoreCase("")) {
            password.requestFocus();
            errorPassword.setVisibility(View.VISIBLE);
            errorPassword.setText(getString(R.string.tv_login_pass_error));
            password.setBackgroundResource(R.drawable.edit_text_border_red);
            valid = false;
        }


        return valid;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Errors are reset to INVISIBLE, not GONE, so the layout keeps its space; borders
                // are reset so errors from an earlier attempt are cleared.
                errorLoginId.setVisibility(View.INVISIBLE);
                errorPassword.setVisibility(View.INVISIBLE);
                loginId.setBackgroundResource(R.drawable.grey_border);
                password.setBackgroundResource(R.drawable.grey_border);
                if (checkValidations()) {
                    CallApi callApi = new CallApi(API.login);
                    // An email is sent as "emailId"; anything else that passed validation is sent
                    // as "mobileNumber".
                    if (AppValidate.isEmail(loginId.getText().toString())) {
                        callApi.addReqParams("emailId", loginId.getText().toString());
                    }
                    else{
                        callApi.addReqParams("mobileNumber", loginId.getText().toString());

                    }
                    callApi.addReqParams("password", password.getText().toString());
                    processCallApi(callApi);
                }
                break;
            case R.id.click_for_signup:
                startActivity(new Intent(this, UserRegistration.class));
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgotPassword.class));
                break;

            case R.id.click_for_tutor_signup_login:
                startActivity(new Intent(this, MobileEmail.class));
                break;

        }
    }

    @Override
    protected String getTAG() {
        return Login.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        if (API.login.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> responsedCoMap = (Map<String, Object>) response;
            // The filter fields are read from the response before it is passed to refreshApp.
            String filterType = (String) responsedCoMap.get("firstFilterType");
            String filterTypeTitle = (String) responsedCoMap.get("firstFilterValue");
            String categoryName = (String) responsedCoMap.get("categoryName");
            AppUtilities.refreshApp(Login.this, response);
            // Runs after refreshApp, because callApiForDCP reads the user from the database for
            // the broadcast.
            callApiForDCP(filterType, filterTypeTitle, categoryName);
        }
    }

    /**
     * filterType must not be null; only SUBJECT or STREAM copies the title, stores both
     * preferences and broadcasts the user's mobile-verified flag with activityType LOGIN.
     */
    private void callApiForDCP(String filterType, String filterTypeTitle, String categoryName) {
        FilterValueCO filterValueCO = new FilterValueCO();
        filterValueCO.filterType = filterType;
        if (filterValueCO.filterType.equalsIgnoreCase("SUBJECT")) {
            filterValueCO.filterTypeTitle = filterTypeTitle;
        } else if (filterValueCO.filterType.equalsIgnoreCase("STREAM")) {
            filterValueCO.filterTypeTitle = filterTypeTitle;
        }

        AppUtilities.writeToPref("filterValueCO", filterValueCO);
        AppUtilities.writeToPref("DEFAULT_CATEGORY_NAME", categoryName);
        Intent intent = new Intent("com.calsalio.android.SOME_ACTION");
        intent.putExtra("isMobileVerified", UserCO.getUserCOFromDB().mobileNoVerified);
        intent.putExtra("activityType", "LOGIN");
        sendBroadcast(intent);
    }
}
