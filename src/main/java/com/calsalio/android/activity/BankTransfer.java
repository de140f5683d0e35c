/*
 * Lets the signed-in user redeem wallet points as a bank payout. On creation it reads the point
 * balance for the current profile type from the locally stored record and shows its rupee value at
 * 5 points per rupee. A watcher on the amount field keeps a live "points required" label. Tapping
 * submit runs checkValidations, which stops at the first failing field; only when every check
 * passes are the form fields packed into a redeem object, serialized to JSON and sent to the
 * redeem endpoint. On success the user and teacher records returned by the server replace the
 * local ones, and the activity finishes with RESULT_OK.
 */
package com.calsalio.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.calsalio.android.R;
import com.calsalio.android.co.SclUserPointRedeemCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserTeacherInformationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.CustomAlertDialog;

import java.util.Map;

public class BankTransfer extends AbstractActivity {

    EditText et_bank_account_number;
    EditText et_account_holder_name;
    EditText et_ifsc_code;
    EditText et_branch_name;
    EditText et_amount;
    EditText et_description;
    TextView avialablePoints;
    TextView user_account_money_view;
    TextView points_text;
    TextView tv_account_holder_pan_num;
    EditText et_account_holder_pan_num;
    EditText et_mobile_number;
    /**
     * Point balance set in initializeApp. It stays 0 when the profile type is neither STUDENT nor
     * TUTOR or the stored value is empty, and validation then rejects every amount.
     */
    int totalPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_transfer);
        initializeApp();
    }

    private void initializeApp() {

        RelativeLayout rl_bank_submit = findViewById(R.id.rl_bank_submit);
        Toolbar t_toolbar_view = findViewById(R.id.toolbar);
        et_bank_account_number = findViewById(R.id.et_bank_account_number);
        et_account_holder_name = findViewById(R.id.et_account_holder_name);
        et_ifsc_code = findViewById(R.id.et_ifsc_code);
        et_branch_name = findViewById(R.id.et_branch_name);
        et_amount = findViewById(R.id.et_amount);
        et_description = findViewById(R.id.et_description);
        avialablePoints = findViewById(R.id.tv_available_points);
        user_account_money_view = findViewById(R.id.user_account_money_view);
        points_text = findViewById(R.id.points_text);
        tv_account_holder_pan_num = findViewById(R.id.tv_account_holder_pan_num);
        et_account_holder_pan_num = findViewById(R.id.et_account_holder_pan_num);
        et_mobile_number = findViewById(R.id.et_mobile_number);

        setSupportActionBar(t_toolbar_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Transfer to bank");
        rl_bank_submit.setOnClickListener(this);

        UserCO userCO = UserCO.getUserCOFromDB();
        // The stored profile type picks the source of the balance: the user record for STUDENT,
        // the teacher information record for TUTOR.
        if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")) {
            if (AppValidate.isNotEmpty(userCO.finalEarnedPoints)) {
                // Integer.parseInt throws NumberFormatException if the stored value is not a whole
                // number, for example "12.5".
                totalPoint = Integer.parseInt(userCO.finalEarnedPoints);
            }
        } else if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")) {
            if (AppValidate.isNotEmpty(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalEarnedPoints)) {
                totalPoint = Integer.parseInt(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalEarnedPoints);
            }
        }

        // 5 points are worth 1 rupee
        String wallet_points = "Available wallet points " + totalPoint;
        // Integer division truncates, so 23 points shows as ₹ 4 and the remaining 3 points are not
        // counted.
        int bank_transfer = (totalPoint / 5);
        int view = Math.round(bank_transfer);
        String amount = "Equals to ₹ " + view + " (5 points = ₹ 1)";
        avialablePoints.setText(wallet_points);
        user_account_money_view.setText(amount);

        // Only afterTextChanged does any work; the label is recomputed from the whole field text
        // after every edit.
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (AppValidate.isNotEmpty(s.toString())) {
                    // Converts typed rupees into points at 5 per rupee. Typing 120 shows "points
                    // required= 600.0", because the result is a double.
                    double value = Double.parseDouble(s.toString()) * 5.0;
                    points_text.setText("points required= " + value);
                } else {
                    // A cleared field resets the label instead of leaving the last value.
                    points_text.setText("points required= 0");
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bank_submit:

                // checkValidations has already shown a message for the first failing field, so a
                // failure here just skips the request.
                if (checkValidations()) {
                    SclUserPointRedeemCO sclUserPointRedeemCO = new SclUserPointRedeemCO();
                    sclUserPointRedeemCO.mobile = et_mobile_number.getText().toString();
                    sclUserPointRedeemCO.accountNumber = et_bank_account_number.getText().toString();
                    sclUserPointRedeemCO.accountHolderName = et_account_holder_name.getText().toString();
                    sclUserPointRedeemCO.ifscCode = et_ifsc_code.getText().toString();
                    sclUserPointRedeemCO.panNumber = et_account_holder_pan_num.getText().toString();
                    sclUserPointRedeemCO.branch = et_branch_name.getText().toString();
                    sclUserPointRedeemCO.amount = et_amount.getText().toString();
                    sclUserPointRedeemCO.userMessage = et_description.getText().toString();
                    // Fixed payment mode tells the redeem endpoint that this payout goes to a bank
                    // rather than another channel.
                    sclUserPointRedeemCO.paymentMode = "BANK";

                    // The whole redeem object travels as one JSON string under the parameter name
                    // sclUserPointRedeemCO.
                    String sclUserPointCO = AppController.gson.toJson(sclUserPointRedeemCO);
                    CallApi callApi = new CallApi(API.userPointRedeem);
                    callApi.addReqParams("sclUserPointRedeemCO", sclUserPointCO);
                    processCallApi(callApi);
                }

                break;
        }
    }

    @Override
    protected String getTAG() {
        return BankTransfer.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        // Only the redeem call's response is handled; it is identified by comparing the endpoint
        // method name.
        if (API.userPointRedeem.method.equals(callApi.networkActivity.method)) {
            Map mapResponse = (Map) response;

            // The response arrives as nested maps, so each part is turned back into JSON and
            // parsed into a typed object. Saving it makes the reduced balance visible to the rest
            // of the app.
            String userCoString = AppController.gson.toJson(mapResponse.get("userCO"));
            UserCO userCO = AppController.gson.fromJson(userCoString, UserCO.class);
            userCO.saveInDB();

            String userTeacherCoString = AppController.gson.toJson(mapResponse.get("userTeacherInformationCO"));
            UserTeacherInformationCO userTeacherInformationCO = AppController.gson.fromJson(userTeacherCoString, UserTeacherInformationCO.class);
            // Gson turns an absent entry into "null" and then back into null, so the teacher
            // record is saved only when the server returned one.
            if (userTeacherInformationCO != null) {
                userTeacherInformationCO.saveInDB();
            }
            // RESULT_OK lets the calling screen know that a redeem went through and its balance
            // may need refreshing.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Checks run in a fixed order and the method returns false at the first failure, after showing
     * one message. It returns true only when all checks pass.
     */
    private Boolean checkValidations() {
        Boolean flagVal = true;
        if (et_bank_account_number.getText().toString().trim().length() == 0) {
            flagVal = false;
            AppUtilities.showUserMessage("Account number is required");
            return flagVal;
        } else if (et_account_holder_name.getText().toString().trim().length() == 0) {
            flagVal = false;
            AppUtilities.showUserMessage("Account holder name is required");
            return flagVal;
        } else if (et_mobile_number.getText().toString().trim().length() == 0) {
            flagVal = false;
            AppUtilities.showUserMessage("Mobile Number is required");
            return flagVal;
        } else if (et_account_holder_pan_num.getText().toString().trim().length() == 0) {
            flagVal = false;
            AppUtilities.showUserMessage("Account holder PAN number is required");
            return flagVal;
        } else if (et_account_holder_pan_num.getText().toString().trim().length() != 10) {
            flagVal = false;
            AppUtilities.showUserMessage("Enter Correct PAN Number");
            return flagVal;
        } else if (et_ifsc_code.getText().toString().trim().length() == 0) {
            flagVal = false;
            AppUtilities.showUserMessage("ifsc code is required");
            return flagVal;
        } else if (et_branch_name.getText().toString().trim().length() == 0) {
            flagVal = false;
            AppUtilities.showUserMessage("branch name is required");
            return flagVal;
        } else if (et_amount.getText().toString().trim().length() == 0) {
            flagVal = false;
            AppUtilities.showUserMessage("amount is required");
            return flagVal;
        } else if (!AppValidate.isInteger(et_amount.getText().toString().trim())) {
            flagVal = false;
            AppUtilities.showUserMessage("Enter a valid amount");
            return flagVal;
        } else if (totalPoint < (Integer.parseInt(et_amount.getText().toString().trim())) * 5) {
            flagVal = false;
            showCustomAlertDialog("hii", "Insufficient point", false);
            return flagVal;
        } else if (Integer.parseInt(et_amount.getText().toString().trim()) < 100) {
            flagVal = false;
            showCustomAlertDialog("hii", "Minimum Redeem points should be 500", false);
            return flagVal;
        }
        return flagVal;
    }

    /**
     * The title, description and flag reach CustomAlertDialog through its argument bundle, so they
     * are kept if the fragment is recreated.
     */
    protected void showCustomAlertDialog(String dialogTitle, String description, boolean flag) {
        FragmentManager fm = getSupportFragmentManager();
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_TITLE", dialogTitle);
        bundle.putString("DESCRIPTION", description);
        bundle.putBoolean("BOOLEAN", flag);
        customAlertDialog.setArguments(bundle);
        customAlertDialog.show(fm, "");
    }
}
