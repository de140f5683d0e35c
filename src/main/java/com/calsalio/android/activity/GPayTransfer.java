/*
 * Screen for redeeming wallet points as a Google Pay payout, at 5 points per rupee. It reads the
 * points balance from the stored profile that matches the current profile type and shows it with
 * its rupee value. As an amount is typed, it shows the points that amount needs. A valid form
 * sends a SclUserPointRedeemCO to userPointRedeem; on success it stores the returned profile data
 * and finishes with RESULT_OK.
 */
package com.calsalio.android.activity;

import android.app.Activity;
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

public class GPayTransfer extends AbstractActivity {

    EditText et_mobile, et_amount, et_description,et_account_holder_pan_num;
    TextView tv_account_holder_pan_num,avialablePoints, points_text,user_account_money_view;
    /**
     * The points balance. It stays 0 when the profile type is neither STUDENT nor TUTOR, or when
     * the stored points string is empty.
     */
    int totalPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpay_transfer);
        initializeApp();
    }

    private void initializeApp() {
        RelativeLayout rl_paytm_submit = (RelativeLayout) findViewById(R.id.rl_paytm_submit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        et_mobile = (EditText) findViewById(R.id.et_mobile_number);
        et_amount = (EditText) findViewById(R.id.et_amount);
        et_description = (EditText) findViewById(R.id.et_description);
        avialablePoints = (TextView) findViewById(R.id.tv_available_points);
        points_text = (TextView) findViewById(R.id.points_text);
        user_account_money_view = (TextView) findViewById(R.id.user_account_money_view);
        tv_account_holder_pan_num = (TextView)findViewById(R.id.tv_account_holder_pan_num);
        et_account_holder_pan_num = (EditText)findViewById(R.id.et_account_holder_pan_num);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Transfer to Google Pay");
        rl_paytm_submit.setOnClickListener(this);

        UserCO userCo = UserCO.getUserCOFromDB();

        // Students read finalEarnedPoints from UserCO and tutors from UserTeacherInformationCO.
        // The value must be an integer string for parseInt.
        if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")) {
            if (AppValidate.isNotEmpty(userCo.finalEarnedPoints)) {
                totalPoint = Integer.parseInt(userCo.finalEarnedPoints);
            }
        } else if (AppUtilities.readFromPref("userCurrentProfileType")
                .equalsIgnoreCase("TUTOR")) {
            if (AppValidate.isNotEmpty(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalEarnedPoints)) {
                totalPoint = Integer.parseInt(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalEarnedPoints);
            }
        }

        String str = "Available wallet points " + totalPoint;
        int a = 5;
        // totalPoint / a is integer division, so the result is truncated before Math.round sees
        // it. For example, 23 points shows ₹ 4.
        String money = "Equals to ₹ " + Math.round(totalPoint / a) + " (5 points = ₹ 1)";
        avialablePoints.setText(str);
        user_account_money_view.setText(money);

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Multiplies the typed amount by 5. For example, "120" shows 600.0 and "2.5" shows
                // 12.5; empty text shows 0.
                if (AppValidate.isNotEmpty(editable.toString()))
                    points_text.setText("points required= " + Double.parseDouble(editable.toString()) * 5);
                else
                    points_text.setText("points required= 0");
            }
        });


    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Runs the checks in order and reports only the first failure. The PAN check looks only at
     * length, which must be exactly 10 after trimming. Insufficient points is tested before the
     * minimum: with 300 points and an amount of 80, 80×5=400 exceeds 300, so that message appears
     * first.
     */
    private Boolean checkValidations() {
        Boolean validationSuccess = true;

        if (et_mobile.getText().toString().trim().length()==0){
            AppUtilities.showUserMessage("Paytm mobile number is required");
            validationSuccess=false;
        }else if(!AppValidate.isMobileNumber(et_mobile.getText().toString().trim())){
            AppUtilities.showUserMessage("Enter Correct Mobile Number");
            validationSuccess=false;
        }else if (et_account_holder_pan_num.getText().toString().trim().length()==0){
            AppUtilities.showUserMessage("PAN Number is required");
            validationSuccess=false;
        }else if(et_account_holder_pan_num.getText().toString().trim().length()!=10){
            AppUtilities.showUserMessage("Enter Correct PAN Number");
            validationSuccess=false;
        }else if (et_amount.getText().toString().trim().length()==0){
            AppUtilities.showUserMessage("amount is required");
            validationSuccess=false;
        }else if (!AppValidate.isInteger(et_amount.getText().toString().trim())) {
            AppUtilities.showUserMessage("Enter a valid amount");
            validationSuccess = false;
        }else if (totalPoint < (Integer.parseInt(et_amount.getText().toString().trim()) * 5)) {
            showCustomAlertDialog("hii", "Insufficient point", false);
            validationSuccess = false;
        }else if(Integer.parseInt(et_amount.getText().toString().trim())<100){
            showCustomAlertDialog("hii", "Minimum Redeem points should be 500", false);
            validationSuccess = false;
        }
        return validationSuccess;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_paytm_submit: {
                if (checkValidations()) {
                    SclUserPointRedeemCO sclUserPointWithdrawRequestCO = new SclUserPointRedeemCO();
                    sclUserPointWithdrawRequestCO.paymentMode = "GOOGLE_PAY";
                    // These fields take the raw text of each input, without the trimming applied
                    // during validation.
                    sclUserPointWithdrawRequestCO.mobile = et_mobile.getText().toString();
                    sclUserPointWithdrawRequestCO.amount = et_amount.getText().toString();
                    sclUserPointWithdrawRequestCO.userMessage = et_description.getText().toString();
                    sclUserPointWithdrawRequestCO.panNumber = et_account_holder_pan_num.getText().toString();

                    String bankCo = AppController.gson.toJson(sclUserPointWithdrawRequestCO);
                    CallApi networkActivity = new CallApi(API.userPointRedeem);
                    networkActivity.addReqParams("sclUserPointRedeemCO", bankCo);
                    processCallApi(networkActivity);
                }
                break;
            }

            default:
                break;
        }
    }


    @Override
    protected String getTAG() {
        return GPayTransfer.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi networkActivity) {
        if (API.userPointRedeem.method.equals(networkActivity.networkActivity.method)) {
            // The returned user profile is always saved. The nested objects are turned back into
            // JSON to get typed values from the generic response map.
            String userCoObj = AppController.gson.toJson(((Map) response).get("userCO"));
            UserCO userCO = AppController.gson.fromJson(userCoObj, UserCO.class);
            userCO.saveInDB();

            String userTeacherInformationCOjson = AppController.gson.toJson(((Map) response).get("userTeacherInformationCO"));
            UserTeacherInformationCO userTeacherInformationCO = AppController.gson.fromJson(userTeacherInformationCOjson, UserTeacherInformationCO.class);
            // Gson turns a missing "userTeacherInformationCO" into "null" and parses that back to
            // null, so teacher data is saved only when the response includes it.
            if (userTeacherInformationCO != null) {
                userTeacherInformationCO.saveInDB();
            }
            setResult(Activity.RESULT_OK);
            finish();

        }
    }

    /**
     * Passes the title, message and success flag to CustomAlertDialog as arguments under
     * "DIALOG_TITLE", "DESCRIPTION" and "BOOLEAN", and shows it with an empty tag.
     */
    protected void showCustomAlertDialog(String title, String message, boolean success) {
        FragmentManager fm = getSupportFragmentManager();
        CustomAlertDialog customAlertDialog = new CustomAlertDialog();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("DESCRIPTION", message);
        args.putBoolean("BOOLEAN", success);
        customAlertDialog.setArguments(args);
        customAlertDialog.show(fm, "");
    }

}
