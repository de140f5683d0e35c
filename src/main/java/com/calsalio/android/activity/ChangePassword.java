/*
 * Checks a password change on the device and sends it through processCallApi. The checks run in
 * order and only the first one that fails is shown, so an empty old password is reported even when
 * the confirmation also differs. The screen acts only on the success callback for
 * changeUserPassword: it shows a toast and closes.
 */
package com.calsalio.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

/**
 * Opened from Profile: the user gives the current password and the new one twice, and the change
 * goes to cms_changeUserPassword. The screen closes once the server accepts it.
 */
public class ChangePassword extends AbstractActivity {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateExtra(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.change_password_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.scr_change_password_title);
        etOldPassword = findViewById(R.id.change_password_old);
        etNewPassword = findViewById(R.id.change_password_new);
        etConfirmPassword = findViewById(R.id.change_password_confirm);
        // Only the save button is wired, so onViewClick sees no other id.
        findViewById(R.id.change_password_save).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.change_password_save) {
            // Neither password is trimmed, so leading or trailing spaces count as part of it.
            String oldPassword = etOldPassword.getText().toString();
            String newPassword = etNewPassword.getText().toString();
            if (AppValidate.isEmpty(oldPassword)) {
                showUserMessage(getString(R.string.scr_change_password_enter_old));
            } else if (AppValidate.isEmpty(newPassword)) {
                showUserMessage(getString(R.string.scr_change_password_enter_new));
            } else if (!newPassword.equals(etConfirmPassword.getText().toString())) {
                showUserMessage(getString(R.string.scr_change_password_mismatch));
            } else {
                CallApi callApi = new CallApi(API.changeUserPassword);
                callApi.addReqParams("oldPassword", oldPassword);
                callApi.addReqParams("newPassword", newPassword);
                processCallApi(callApi);
            }
        }
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {
        // Success callbacks are matched by API method, so responses to any other call are ignored.
        if (API.changeUserPassword.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(this, R.string.scr_change_password_done, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected String getTAG() {
        return ChangePassword.class.getSimpleName();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like back.
        onBackPressed();
        return true;
    }
}
