/*
 * Fills email and mobile from the stored user, checks both after trimming, and sends a UserCO that
 * holds only id, email and mobile as one JSON request parameter. On success, the server's userCO
 * is turned back into a UserCO, saved locally, and handed to the caller before the screen closes.
 * Invalid input only shows a message and sends nothing.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

/**
 * Edits the contact part of the profile (email and mobile), the twin of BasicInformationEditView:
 * the user's id with the new values goes to cms_editUserBasicInfo, and the saved user is returned
 * to UserAboutUs under "user_co" with result code 5.
 */
public class ContactInfo extends AbstractActivity {

    private EditText etEmail;
    private EditText etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateExtra(R.layout.activity_contact_info);
        Toolbar toolbar = findViewById(R.id.contact_info_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.scr_contact_info_title);
        etEmail = findViewById(R.id.contact_info_email);
        etMobile = findViewById(R.id.contact_info_mobile);
        // getUserCOFromDB must return a user here, since its fields are read directly.
        UserCO userCO = UserCO.getUserCOFromDB();
        etEmail.setText(userCO.email);
        etMobile.setText(userCO.mobile);
        findViewById(R.id.contact_info_save).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.contact_info_save) {
            // Both values are trimmed before they are checked and sent, so surrounding spaces
            // never reach the server.
            String email = etEmail.getText().toString().trim();
            String mobile = etMobile.getText().toString().trim();
            if (!AppValidate.isEmail(email)) {
                showUserMessage(getString(R.string.scr_contact_info_invalid_email));
            } else if (!AppValidate.isMobileNumber(mobile)) {
                showUserMessage(getString(R.string.scr_contact_info_invalid_mobile));
            } else {
                // A fresh object carries only the id from the "id" preference plus the two edited
                // fields; every other field stays at its default.
                UserCO userCO = new UserCO();
                userCO.id = AppUtilities.readFromPref("id");
                userCO.email = email;
                userCO.mobile = mobile;
                CallApi callApi = new CallApi(API.editUserBasicInfo);
                callApi.addReqParams("userCO", AppController.gson.toJson(userCO));
                processCallApi(callApi);
            }
        }
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        if (API.editUserBasicInfo.method.equals(callApi.networkActivity.method)) {
            // The untyped map from the response is written back to JSON and parsed again, so Gson
            // can build a typed UserCO.
            UserCO userCO = AppController.gson.fromJson(
                    AppController.gson.toJson(((Map) response).get("userCO")), UserCO.class);
            // The user is saved before returning, so screens that read the stored user, including
            // this one's prefill, see the new values.
            userCO.saveInDB();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("user_co", userCO);
            setResult(5, returnIntent);
            finish();
        }
    }

    @Override
    protected String getTAG() {
        return ContactInfo.class.getSimpleName();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
