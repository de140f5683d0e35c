/*
 * Lets a student or tutor redeem wallet points as a Paytm transfer at 5 points per rupee. Setup
 * reads the current profile type from preferences and loads the earned points from the matching
 * stored record into totalPoint. Both the balance text and the sufficiency check in
 * checkValidations depend on that value. A submit click runs the validations and, if they all
 * pass, posts a redeem request. The success callback stores the returned user records and closes
 * the screen with RESULT_OK.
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

public class PaytmTransfer extends AbstractActivity {
    EditText et_mobile,et_amount,et_description;
    TextView avialablePoints,points_text,user_account_money_view;
    TextView tv_account_holder_pan_num;
    EditText et_account_holder_pan_num;
    /**
     * Wallet balance in points. It stays 0 when the profile type is neither STUDENT nor TUTOR, or
     * when the stored earned-points value is empty.
     */
    int totalPoint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_transfer);
        initializeApp();

    }

    /**
     * Binds the views, sets up the toolbar and the submit listener, computes the balance, and
     * attaches the live points-required watcher. It must run after setContentView, because every
     * view is looked up by id.
     */
    private void initializeApp() {
        RelativeLayout rl_submit=(RelativeLayout)findViewById(R.id.rl_paytm_submit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        et_mobile=(EditText)findViewById(R.id.et_mobile_number);
        et_amount=(EditText)findViewById(R.id.et_amount);
        et_description=(EditText)findViewById(R.id.et_description);
        avialablePoints=(TextView)findViewById(R.id.tv_available_points);
        points_text=(TextView)findViewById(R.id.points_text);
        user_account_money_view=(TextView)findViewById(R.id.user_account_money_view);
        tv_account_holder_pan_num=(TextView)findViewById(R.id.tv_account_holder_pan_num);
        et_account_holder_pan_num=(EditText) findViewById(R.id.et_account_holder_pan_num);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Transfer to Paytm");
        rl_submit.setOnClickListener(this);
        // userCO is loaded up front but only the STUDENT branch uses it; the TUTOR branch reads
        // the teacher record from the database once to test it and again to parse it.
        UserCO userCO = UserCO.getUserCOFromDB();

        // The profile type is compared ignoring case, so a stored "student" matches as well.
        if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")){
            if(AppValidate.isNotEmpty(userCO.finalEarnedPoints)){
                totalPoint=Integer.parseInt(userCO.finalEarnedPoints);
            }
        } else if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")){
            if(AppValidate.isNotEmpty(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalEarnedPoints)){
                totalPoint=Integer.parseInt(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalEarnedPoints);
            }

        }
        String availablePoints="Available wallet points "+totalPoint;
        // totalPoint/5 is integer division, so the remainder is dropped before Math.round sees it:
        // 1234 points gives 246, shown as "Equals to ₹ 246".
        String equalsMoney="Equals to ₹ "+(Math.round(totalPoint/5))+" (5 points = ₹ 1)";
        avialablePoints.setText(availablePoints);
        user_account_money_view.setText(equalsMoney);
        // Recomputes the points needed each time the amount changes, at 5 points per rupee. Typing
        // 120 shows "points required= 600.0" because the product is a double, and clearing the
        // field shows 0.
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
                    double value = Double.parseDouble(s.toString()) * 5;
                    points_text.setText("points required= " + value);
                }else{
                    points_text.setText("points required= " +0);
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * this method is for checking validations
     */
    private Boolean checkValidations() {
        // The checks run in a fixed order and stop at the first failure, so each tap shows only
        // one message. All the text checks look at trimmed input.
        if (et_mobile.getText().toString().trim().length() == 0) {
            AppUtilities.showUserMessage("Paytm mobile number is required");
            return false;
        }
        if (!AppValidate.isMobileNumber(et_mobile.getText().toString().trim())) {
            AppUtilities.showUserMessage("Enter Correct Mobile Number");
            return false;
        }
        // The PAN is checked only for presence and for a length of exactly 10 characters after
        // trimming; its characters are not examined here.
        if (et_account_holder_pan_num.getText().toString().trim().length() == 0) {
            AppUtilities.showUserMessage("PAN Number is required");
            return false;
        }
           if (et_account_holder_pan_num.getText().toString().trim().length() !=10) {
            AppUtilities.showUserMessage("Enter Correct PAN Number");
            return false;
        }

        if(et_amount.getText().toString().trim().length() ==0){
            AppUtilities.showUserMessage("amount is required");
            return false;
        }
        // This integer check must come before the two parseInt calls below, which rely on it
        // having passed.
        if (!AppValidate.isInteger(et_amount.getText().toString().trim())) {
            AppUtilities.showUserMessage("Enter a valid amount");
            return false;
        }
        // Each rupee costs 5 points: with 600 points, an amount of 120 needs 600 and passes, while
        // 121 needs 605 and is refused.
        if(totalPoint<(Integer.parseInt(et_amount.getText().toString().trim()))*5){
            showCustomAlertDialog("hii","Insufficient point",false);
            return  false;
        }
        // The minimum is 100 rupees, which at 5 points per rupee is the 500 points the message
        // names. Because the balance check runs first, an amount under 100 that the balance also
        // cannot cover reports insufficient points instead.
        if((Integer.parseInt(et_amount.getText().toString().trim()))<100){
            showCustomAlertDialog("hii","Minimum Redeem points should be 500",false);
            return  false;
        }
        return true;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.rl_paytm_submit:
                // The request carries the fields as typed, untrimmed, even though validation
                // looked at trimmed text. The CO is serialized with the app's shared Gson and sent
                // as one JSON parameter.
                if (checkValidations()) {
                    SclUserPointRedeemCO sclUserPointRedeemCO = new SclUserPointRedeemCO();
                    sclUserPointRedeemCO.paymentMode="PAYTM";
                    sclUserPointRedeemCO.mobile=et_mobile.getText().toString();
                    sclUserPointRedeemCO.amount=et_amount.getText().toString();
                    sclUserPointRedeemCO.userMessage=et_description.getText().toString();
                    sclUserPointRedeemCO.panNumber=et_account_holder_pan_num.getText().toString();
                    String sclUserPointRedeemCOJson = AppController.gson.toJson(sclUserPointRedeemCO);
                    CallApi callApi = new CallApi(API.userPointRedeem);
                    callApi.addReqParams("sclUserPointRedeemCO", sclUserPointRedeemCOJson);
                    processCallApi(callApi);
                }
                break;
        }
    }

    @Override
    protected String getTAG() {
        return PaytmTransfer.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object jsonResult, CallApi operation) {

        // Only the redeem call is handled here; callbacks for other methods fall through with no
        // effect.
        if (API.userPointRedeem.method.equals(operation.networkActivity.method)) {
            Map responseMap = (Map) jsonResult;
            // The userCO entry of the response map is written back to JSON and parsed again, so
            // the generic map value becomes a typed UserCO before it is saved.
            String userCOJson = AppController.gson.toJson(responseMap.get("userCO"));
            UserCO userCO = AppController.gson.fromJson(userCOJson, UserCO.class);
            userCO.saveInDB();
            String userTeacherInformationCOJson = AppController.gson.toJson(responseMap.get("userTeacherInformationCO"));
            UserTeacherInformationCO userTeacherInformationCO = AppController.gson.fromJson(userTeacherInformationCOJson, UserTeacherInformationCO.class);
            // The teacher record is saved only when the response contains one, while the user
            // record above is saved with no null check.
            if(userTeacherInformationCO!=null){
                userTeacherInformationCO.saveInDB();
            }
            // RESULT_OK is returned to whichever activity started this one for a result.
            setResult(RESULT_OK);
            finish();

        }
    }

    /**
     * Shows a CustomAlertDialog whose title, text and boolean flag travel in its argument Bundle
     * under the keys DIALOG_TITLE, DESCRIPTION and BOOLEAN. The dialog is added with an empty tag.
     */
    protected void showCustomAlertDialog(String dialogTitle, String description, boolean hasMonetizationControl) {
        FragmentManager fm = getSupportFragmentManager();
        CustomAlertDialog customAlertDialog = new CustomAlertDialog();
        Bundle dialogBundle = new Bundle();
        dialogBundle.putString("DIALOG_TITLE", dialogTitle);
        dialogBundle.putString("DESCRIPTION", description);
        dialogBundle.putBoolean("BOOLEAN", hasMonetizationControl);
        customAlertDialog.setArguments(dialogBundle);
        customAlertDialog.show(fm, "");

    }

}
