/*
 * Checks a four-digit code that was sent by email. The expected code and the address arrive as
 * intent extras. The digits are typed into four single-character fields that pass focus between
 * themselves, and the verify button compares their joined text with the expected code before
 * asking the server to mark the address verified. A 45-second countdown gates the resend link, and
 * each resend stores the code returned by the server as the new expected value. On a verified
 * response the user record is saved, a broadcast goes out and the activity finishes with result
 * code 7.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

public class VerificationEmail extends AbstractActivity {

    public EditText otpPinFirstDigitEditText;
    public EditText otpPinSecondDigitEditText;
    public EditText otpPinThirdDigitEditText;
    public EditText otpPinForthDigitEditText;

    /**
     * True once the resend link has been enabled; onTick greys the link out only while this is
     * false.
     */
    boolean isResendActive = false;
    /**
     * Expected code; starts from the "otpEmail" extra and is replaced by the "otp" value of each
     * resend response.
     */
    String otpEmail;
    String email;
    private TextView resend;
    private TextView resend_count;

    CountDownTimer mCountDownTimer;


    /**
     * Shared by all four digit fields. It finds which field changed by comparing the hash code of
     * that field's text with the edited text. It then moves focus forward when a field gets one
     * character and back when a field is emptied.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

            String text = s.toString();

            if (otpPinFirstDigitEditText.getText().hashCode() == s.hashCode()) {
                if (text.length() == 1) {
                    otpPinSecondDigitEditText.requestFocus();
                }

            } else if (otpPinSecondDigitEditText.getText().hashCode() == s.hashCode()) {
                if (text.length() == 1) {
                    otpPinThirdDigitEditText.requestFocus();
                } else if (text.length() == 0) {
                    otpPinFirstDigitEditText.requestFocus();
                }

            } else if (otpPinThirdDigitEditText.getText().hashCode() == s.hashCode()) {
                if (text.length() == 1) {
                    otpPinForthDigitEditText.requestFocus();
                } else if (text.length() == 0) {
                    otpPinSecondDigitEditText.requestFocus();
                }
            } else if (otpPinForthDigitEditText.getText().hashCode() == s.hashCode()) {
                // The last field only moves focus back, since no field follows it.
                if (text.length() == 0) {
                    otpPinThirdDigitEditText.requestFocus();
                }
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.mobile_verification);

        // Extras must be read before initializeApp, which uses email right away.
        if (getIntent().getExtras() != null) {
            otpEmail = getIntent().getStringExtra("otpEmail");
            email = getIntent().getStringExtra("email");
        }
        initializeApp();
    }
    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.bt_verify_email) {
            if (checkValidation()) {
                // Joins the fields in order, e.g. 4, 0, 7, 1 gives "4071", which must equal
                // otpEmail exactly.
                String enteredOtp = otpPinFirstDigitEditText.getText().toString().trim() +
                        otpPinSecondDigitEditText.getText().toString().trim() +
                        otpPinThirdDigitEditText.getText().toString().trim() +
                        otpPinForthDigitEditText.getText().toString().trim();

                if (enteredOtp.equals(otpEmail)) {
                    CallApi callApi = new CallApi(API.verifiedOtpByEmail);
                    callApi.addReqParams("email", email);
                    processCallApi(callApi);
                } else {
                    AppUtilities.showUserMessage("otp not matched");
                }
            }
        } else if (view.getId()==R.id.edit_email_otp) {
            finish();
        } else if (view.getId()==R.id.resend) {
            // Cancelling first restarts the countdown from the full 45 seconds. Clearing the flag
            // makes the next tick disable the link until the timer ends.
            mCountDownTimer.cancel();
            mCountDownTimer.start();
            isResendActive=false;
            CallApi callApi = new CallApi(API.sendOtpEmail);
            callApi.addReqParams("email", email);
            processCallApi(callApi);
        }
    }

    @Override
    protected String getTAG() {
        return VerificationEmail.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {

        // Requests are told apart by the method of their API entry.
        if (API.verifiedOtpByEmail.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) result;
            // Serialises the "userCO" entry back to JSON and parses it as UserCO, turning the
            // generic map into the typed object.
            String userCO = AppController.gson.toJson(map.get("userCO"));
            UserCO saveUserCO = AppController.gson.fromJson(userCO, UserCO.class);
            saveUserCO.saveInDB();

            // Lets screens listening for this action refresh the profile; the result intent then
            // hands the saved user to the caller.
            Intent in=new Intent("com.calsalio.android.SOME_ACTION");
            in.putExtra("isMobileVerified", "");
            in.putExtra("activityType", "ProfileUpdate");
            sendBroadcast(in);

            Intent intent = new Intent();
            intent.putExtra("user_co", saveUserCO);
            setResult(7, intent);
            finish();

        }else if (API.sendOtpEmail.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) result;
              // Later verify clicks compare against this new code.
              otpEmail= (String) map.get("otp");
        }
    }

    private void initializeApp() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Verify Email");

        otpPinFirstDigitEditText = (EditText) findViewById(R.id.pin_first_edittext);
        otpPinSecondDigitEditText = (EditText) findViewById(R.id.pin_second_edittext);
        otpPinThirdDigitEditText = (EditText) findViewById(R.id.pin_third_edittext);
        otpPinForthDigitEditText = (EditText) findViewById(R.id.pin_forth_edittext);
        resend = (TextView) findViewById(R.id.resend);
        resend_count = (TextView) findViewById(R.id.resend_count);

        Button verification = findViewById(R.id.bt_verify_email);
        TextView otpText = findViewById(R.id.otp_email_text_verify);
        Button edit_mobile = findViewById(R.id.edit_email_otp);

        otpPinFirstDigitEditText.addTextChangedListener(generalTextWatcher);
        otpPinSecondDigitEditText.addTextChangedListener(generalTextWatcher);
        otpPinThirdDigitEditText.addTextChangedListener(generalTextWatcher);
        otpPinForthDigitEditText.addTextChangedListener(generalTextWatcher);

        // Shows only the first three characters of the address, so email must be non-null and at
        // least three characters long or this throws.
        String str_start_email = email.substring(0, 3);

        otpText.setText(getString(R.string.OTP_text_email)+" "+str_start_email + getString(R.string.email_star));
        edit_mobile.setText(email);
        verification.setOnClickListener(this);
        edit_mobile.setOnClickListener(this);
        resend.setOnClickListener(this);

        // Ticks once a second for 45 seconds and starts at once, so resend is blocked when the
        // screen opens.
        mCountDownTimer=new CountDownTimer(45000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                resend_count.setVisibility(View.VISIBLE);
                resend_count.setTextColor(Color.parseColor("#727272"));
                // Splits the remaining time into minutes and seconds, e.g. 44000 ms gives 0 and
                // 44, shown as "00 : 44".
                long sec= (long) ((int) (millisUntilFinished / 1000) % 60);
                long min= (long) ((int) ((millisUntilFinished / (1000*60)) % 60));
                resend_count.setText(String.format("%02d", min)+" : "+String.format("%02d", sec));

                if (sec>=45){
                    resend.setEnabled(true);
                    resend.setClickable(true);
                    resend.setTextColor(Color.parseColor("#0BA8DF"));
                    isResendActive=true;
                }
                if (!isResendActive){
                    resend.setEnabled(false);
                    resend.setClickable(false);
                    resend.setTextColor(Color.parseColor("#828282"));
                }
            }
            @Override
            public void onFinish() {
                resend_count.setTextColor(Color.parseColor("#FF0000"));
                resend_count.setVisibility(View.GONE);
                resend.setEnabled(true);
                resend.setClickable(true);
                isResendActive=true;
                resend.setTextColor(Color.parseColor("#0BA8DF"));
            }
        }.start();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from touching views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private Boolean checkValidation() {

        String pinFirstDigit = otpPinFirstDigitEditText.getText().toString().trim();
        String pinSecondDigit = otpPinSecondDigitEditText.getText().toString().trim();
        String pinThirdDigit = otpPinThirdDigitEditText.getText().toString().trim();
        String pinForthDigit = otpPinForthDigitEditText.getText().toString().trim();

        // Only checks that each field is non-blank after trimming; the content is compared later
        // in onViewClick.
        if (!pinFirstDigit.equals("") && !pinSecondDigit.equals("") && !pinThirdDigit.equals("") && !pinForthDigit.equals(""))
            return true;

        AppUtilities.showUserMessage("Enter four digit otp");
        return false;
    }
}
