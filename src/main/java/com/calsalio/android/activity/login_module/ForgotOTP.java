/*
 * Runs the password-reset code step: the user types a 4-digit code into one hidden field, and four
 * visible boxes mirror it digit by digit. The typed code is compared on the device with the code
 * from the intent extra, or with the code from the latest resend response. On a match, a
 * verification request returns the user record, which is saved along with the access token and
 * profile type, and the password form is shown. Submitting a valid password calls
 * createUserPassword, then opens the tutor or student home and broadcasts the default filter. A
 * 45-second countdown controls when the resend link is active.
 */
package com.calsalio.android.activity.login_module;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ForgotOTP extends AbstractActivity implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
    private EditText otpPinHiddenEditText, otpPinFirstDigitEditText, otpPinSecondDigitEditText, otpPinThirdDigitEditText, otpPinForthDigitEditText;
    private TextView OTP_mob_text, resend_count;
    private LinearLayout forgot_otp_error, password_layout_forgot;
    private EditText set_pass, conf_pass;
    private Button set_password_button;
    private ScrollView rootView;
    private String otp;
    private String mobileNumber;
    private String otpInput = "";
    private String otpMatcher;
    private TextView resend;
    private String dbAccessToken;
    /**
     * Gates the resend link; it is created and started in initializeApp, restarted on each resend
     * click and cancelled in onDestroy.
     */
    CountDownTimer mCountDownTimer;
    /**
     * Once set true, later ticks stop greying out the resend link; a resend click resets it to
     * false.
     */
    boolean isResendActive = false;
    RelativeLayout resend_layout;
    final int REQUEST_CODE_READ_SMS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_otp);

        Intent otpIntent = getIntent();
        otp = otpIntent.getStringExtra("otp_forgot");

        Intent i = getIntent();
        mobileNumber = i.getStringExtra("mobileNumber_forgot");

        // The SMS permission is requested only when the identifier is not an email, since only a
        // phone number receives the code by SMS.
        if (!AppValidate.isEmail(mobileNumber)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    REQUEST_CODE_READ_SMS);
        }
        initializeApp();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.resend:
                // The link is left enabled here, but restarting the timer with isResendActive
                // false means the next tick disables and greys it again.
                resend.setEnabled(true);
                resend.setClickable(true);
                resend.setTextColor(Color.parseColor("#828282"));
                resend_count.setTextColor(Color.parseColor("#828282"));
                mCountDownTimer.cancel();
                isResendActive = false;
                mCountDownTimer.start();
                // The identifier is sent as "email" or "mobileNumber" depending on its format; the
                // onApiCallSuccess resend branch replaces otp with the new code.
                CallApi callApi = new CallApi(API.scl_resendOtp);
                if (AppValidate.isEmail(mobileNumber)) {
                    callApi.addReqParams("email", mobileNumber);
                } else {
                    callApi.addReqParams("mobileNumber", mobileNumber);
                }
                processCallApi(callApi);
                break;
            case R.id.set_password_button:
                if (checkValidations()) {
                    // The request carries only the password field, and it is sent only after all
                    // three checks in checkValidations pass.
                    callApi = new CallApi(API.createUserPassword);
                    callApi.addReqParams("password", set_pass.getText().toString());
                    processCallApi(callApi);
                }
                break;
        }
    }

    @Override
    protected String getTAG() {
        return ForgotOTP.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        if (API.verifiedOtp.method.equals(callApi.networkActivity.method)) {
            forgot_otp_error.setVisibility(View.GONE);
            resend_layout.setVisibility(View.GONE);
            // The userCO entry is serialized back to JSON and parsed into UserCO, which turns the
            // generic map into a typed object that can be saved.
            Map<String, Object> responsedCoMap = (Map<String, Object>) response;
            String userCOString = AppController.gson.toJson(responsedCoMap.get("userCO"));
            UserCO userCO = AppController.gson.fromJson(userCOString, UserCO.class);
            userCO.saveInDB();
            // isTutor "1" selects the TUTOR profile; any other value selects STUDENT.
            if (userCO.isTutor.equals("1")) {
                AppUtilities.writeToPref("userCurrentProfileType", "TUTOR");
            } else {
                AppUtilities.writeToPref("userCurrentProfileType", "STUDENT");
            }
            dbAccessToken = (String) responsedCoMap.get("DB_ACCESS_TOKEN");
            AppUtilities.writeBooleanToPref("IS_USER_LOGGED_IN", true);
            AppUtilities.writeToPref("API_ACCESS_TOKEN", dbAccessToken);
            // Making the digit boxes non-focusable stops onFocusChange from sending focus back to
            // the hidden field while the password form is in use.
            otpPinFirstDigitEditText.setFocusable(false);
            otpPinSecondDigitEditText.setFocusable(false);
            otpPinThirdDigitEditText.setFocusable(false);
            otpPinForthDigitEditText.setFocusable(false);
            password_layout_forgot.setVisibility(View.VISIBLE);

        } else if (API.createUserPassword.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> responsedCoMap = (Map<String, Object>) response;
            String message = (String) responsedCoMap.get("message");
            String filterType = (String) responsedCoMap.get("firstFilterType");
            String filterTypeTitle = (String) responsedCoMap.get("firstFilterValue");
            String categoryName = (String) responsedCoMap.get("categoryName");

            // Reads the user saved by the verification branch, so that step must succeed before a
            // password can be created.
            UserCO userCO = UserCO.getUserCOFromDB();
            if (userCO.isTutor.equals("1")) {
                Intent intent = new Intent(getApplicationContext(), TutorOpportunitiesHome.class);
                // NEW_TASK together with CLEAR_TASK drops the whole login back stack, so Back from
                // the home screen cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
            // Runs after finish() has been called, so the filter preferences and broadcast are
            // written while the activity is already closing.
            ForgotOTP.this.callApiForDCP(filterType, filterTypeTitle, categoryName);

        } else if (API.scl_resendOtp.method.equals(callApi.networkActivity.method)) {

            forgot_otp_error.setVisibility(View.GONE);
            Map<String, Object> responsedCoMap = (Map<String, Object>) response;
            otp = (String) responsedCoMap.get("otp");
        }

    }

    private void initializeApp() {
        // Keeps the keyboard hidden at start; it is shown only when a digit box takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = (ScrollView) findViewById(R.id.root_view);
        forgot_otp_error = (LinearLayout) findViewById(R.id.forgot_otp_error);
        TextView forgot_otp_error_text = (TextView) findViewById(R.id.forgot_otp_error_text);
        password_layout_forgot = (LinearLayout) findViewById(R.id.password_layout_forgot);
        OTP_mob_text = (TextView) findViewById(R.id.OTP_mob_text);
        resend = (TextView) findViewById(R.id.resend);
        resend_count = (TextView) findViewById(R.id.resend_count);
        set_pass = (EditText) findViewById(R.id.set_pass);
        conf_pass = (EditText) findViewById(R.id.conf_pass);
        resend_layout = (RelativeLayout) findViewById(R.id.resend_layout);
        set_password_button = (Button) findViewById(R.id.set_password_button);
        set_password_button.setOnClickListener(this);
        otpPinFirstDigitEditText = (EditText) findViewById(R.id.pin_first_edittext_forgot_otp);
        otpPinSecondDigitEditText = (EditText) findViewById(R.id.pin_second_edittext_forgot_otp);
        otpPinThirdDigitEditText = (EditText) findViewById(R.id.pin_third_edittext_forgot_otp);
        otpPinForthDigitEditText = (EditText) findViewById(R.id.pin_forth_edittext_forgot_otp);
        // All typing goes into this hidden field; the visible boxes only display its characters.
        otpPinHiddenEditText = (EditText) findViewById(R.id.pin_hidden_edittext_forgot_otp);
        otpPinHiddenEditText.addTextChangedListener(this);

        otpPinFirstDigitEditText.setOnFocusChangeListener(this);
        otpPinSecondDigitEditText.setOnFocusChangeListener(this);
        otpPinThirdDigitEditText.setOnFocusChangeListener(this);
        otpPinForthDigitEditText.setOnFocusChangeListener(this);

        otpPinFirstDigitEditText.setOnKeyListener(this);
        otpPinSecondDigitEditText.setOnKeyListener(this);
        otpPinThirdDigitEditText.setOnKeyListener(this);
        otpPinForthDigitEditText.setOnKeyListener(this);
        otpPinHiddenEditText.setOnKeyListener(this);

        // setOnClickListener on the next line makes the view clickable again, so the timer's first
        // tick is what actually disables the link.
        resend.setClickable(false);
        resend.setOnClickListener(this);

        // Shows only the last three characters, for example "3210" gives "210"; the identifier
        // must have at least three characters or substring throws.
        String mobilesubstring = mobileNumber.substring(mobileNumber.length() - 3);
        if (AppValidate.isEmail(mobileNumber)) {
            OTP_mob_text.setText(getString(R.string.OTP_text_email) + mobilesubstring + getString(R.string.OTP_mob_text2));
        } else {
            OTP_mob_text.setText(getString(R.string.OTP_mob_text1) + mobilesubstring + getString(R.string.OTP_mob_text2));

        }
        mCountDownTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resend_count.setVisibility(View.VISIBLE);
                resend_count.setTextColor(Color.parseColor("#727272"));
                // Worked example: 30500 ms left gives 30 seconds and 0 minutes, shown as "00 :
                // 30"; the % 60 keeps each part within two digits.
                long second = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                long mins = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60);
                resend_count.setText(String.format("%02d", mins) + " : " + String.format("%02d", second));
                // Whole seconds reach 45 only on a tick that reports the full 45000 ms, so only
                // such a tick enables the link before onFinish.
                if (second >= 45) {
                    resend.setEnabled(true);
                    resend.setClickable(true);
                    resend.setTextColor(Color.parseColor("#0BA8DF"));
                    isResendActive = true;


                }
                if (!isResendActive) {
                    resend.setEnabled(false);
                    resend.setClickable(false);
                    resend.setTextColor(Color.parseColor("#828282"));
                }

            }

            @Override
            public void onFinish() {
                // The red colour is set just before the counter is hidden.
                resend_count.setTextColor(Color.parseColor("#FF0000"));
                resend_count.setVisibility(View.GONE);
                resend.setEnabled(true);
                resend.setClickable(true);
                isResendActive = true;
                resend.setTextColor(Color.parseColor("#0BA8DF"));

            }
        }.start();
    }

    /**
     * Sends only the identifier, as "email" or "mobileNumber", because the code was already
     * matched on the device in afterTextChanged.
     */
    public void verifiedOtp() {
        if (!(AppValidate.isEmail(mobileNumber))) {
            CallApi callVerifyOtp = new CallApi(API.verifiedOtp);
            callVerifyOtp.addReqParams("mobileNumber", mobileNumber);
            processCallApi(callVerifyOtp);
        } else {

            CallApi callVerifyOtp = new CallApi(API.verifiedOtp);
            callVerifyOtp.addReqParams("email", mobileNumber);
            processCallApi(callVerifyOtp);

        }

    }

    /**
     * Always uses the "mobileNumber" key, even when the field holds an email, and sets
     * processInBackground on the request.
     */
    public void expireOtp() {
        CallApi expireOtp = new CallApi(API.expireOtp);
        expireOtp.addReqParams("mobileNumber", mobileNumber);
        expireOtp.processInBackground = true;
        processCallApi(expireOtp);

    }

    /**
     * The checks run in order (empty password, empty confirmation, mismatch), and only the first
     * failure is shown; the match test is case-sensitive, so "abc" and "ABC" fail.
     */
    private boolean checkValidations() {
        boolean valid = true;
        if (set_pass.getText().toString().equalsIgnoreCase("")) {
            AppUtilities.showUserMessage(rootView, getString(R.string.otp_pass_toast), Toast.LENGTH_SHORT);
            valid = false;
        } else if (conf_pass.getText().toString().equalsIgnoreCase("")) {
            AppUtilities.showUserMessage(rootView, getString(R.string.otp_con_toast), Toast.LENGTH_SHORT);
            valid = false;
        } else if (!set_pass.getText().toString().equals(conf_pass.getText().toString())) {
            AppUtilities.showUserMessage(rootView, getString(R.string.otp_match_toast), Toast.LENGTH_SHORT);
            valid = false;
        }
        return valid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Keeps the cursor at the end of the hidden field so new digits append and deletions
        // remove the last digit.
        otpPinHiddenEditText.setSelection(otpPinHiddenEditText.getText().length());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        otpPinHiddenEditText.setSelection(otpPinHiddenEditText.getText().length());

    }

    @Override
    public void afterTextChanged(Editable s) {
        otpInput = String.valueOf(s);
        // Each length updates the box for the newest digit and clears the boxes after it, so the
        // boxes also stay right after a deletion through onKey.
        if (otpInput.length() == 0) {
            otpPinFirstDigitEditText.setText("");

        } else if (otpInput.length() == 1) {
            otpPinFirstDigitEditText.setText("" + otpInput.charAt(0));
            otpPinSecondDigitEditText.setText("");
            otpPinThirdDigitEditText.setText("");
            otpPinForthDigitEditText.setText("");
        } else if (otpInput.length() == 2) {
            otpPinSecondDigitEditText.setText("" + otpInput.charAt(1));
            otpPinThirdDigitEditText.setText("");
            otpPinForthDigitEditText.setText("");
        } else if (otpInput.length() == 3) {
            otpPinThirdDigitEditText.setText("" + otpInput.charAt(2));
            otpPinForthDigitEditText.setText("");
        } else if (otpInput.length() == 4) {
            otpPinForthDigitEditText.setText("" + otpInput.charAt(3));
            // Lengths above 4 match no branch, so only the fourth digit triggers a comparison.
            hideSoftKeyboard(otpPinForthDigitEditText);
            // Example: typing 1,2,3,4 fills the boxes with "1","2","3","4", and otpMatcher becomes
            // "1234", which is compared with otp.
            otpMatcher = otpPinFirstDigitEditText.getText().toString() + otpPinSecondDigitEditText.getText().toString() +
                    otpPinThirdDigitEditText.getText().toString() + otpPinForthDigitEditText.getText().toString();
            if (otpMatcher.equals(otp)) {
                verifiedOtp();
            } else {

                forgot_otp_error.setVisibility(View.VISIBLE);


            }

        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every visible digit box sends focus to the hidden field, so wherever the user taps,
        // input always enters one place.
        switch (v.getId()) {
            case R.id.pin_first_edittext_forgot_otp:
                if (hasFocus) {
                    setFocus(otpPinHiddenEditText);
                    showSoftKeyboard(otpPinHiddenEditText);
                }
                break;

            case R.id.pin_forth_edittext_forgot_otp:
                if (hasFocus) {
                    setFocus(otpPinHiddenEditText);
                    showSoftKeyboard(otpPinHiddenEditText);
                }
                break;

            case R.id.pin_second_edittext_forgot_otp:
                if (hasFocus) {
                    setFocus(otpPinHiddenEditText);
                    showSoftKeyboard(otpPinHiddenEditText);
                }
                break;

            case R.id.pin_third_edittext_forgot_otp:
                if (hasFocus) {
                    setFocus(otpPinHiddenEditText);
                    showSoftKeyboard(otpPinHiddenEditText);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Makes the field focusable first, because requestFocus does not move focus to a view that is
     * not focusable.
     */
    public static void setFocus(EditText editText) {
        if (editText == null)
            return;

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public void hideSoftKeyboard(EditText editText) {
        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftKeyboard(EditText editText) {
        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard through a toggle; the editText is used only for the null check.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a delete key-down on the hidden field is handled; all other keys fall through to
        // return false and are processed normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.pin_hidden_edittext_forgot_otp:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Example: with "123" and delete, the third box is cleared, otpInput
                        // becomes "12" and setting the text runs afterTextChanged, which shows "2"
                        // in the second box.
                        if (otpPinHiddenEditText.getText().length() == 4) {
                            otpPinForthDigitEditText.setText("");
                            otpInput = otpInput.substring(0, otpInput.length() - 1);
                            otpPinHiddenEditText.setText(otpInput);
                        } else if (otpPinHiddenEditText.getText().length() == 3) {
                            otpPinThirdDigitEditText.setText("");
                            otpInput = otpInput.substring(0, otpInput.length() - 1);
                            otpPinHiddenEditText.setText(otpInput);
                        } else if (otpPinHiddenEditText.getText().length() == 2) {
                            otpPinSecondDigitEditText.setText("");
                            otpInput = otpInput.substring(0, otpInput.length() - 1);
                            otpPinHiddenEditText.setText(otpInput);
                        } else if (otpPinHiddenEditText.getText().length() == 1) {
                            otpPinFirstDigitEditText.setText("");
                            otpInput = otpInput.substring(0, otpInput.length() - 1);
                            otpPinHiddenEditText.setText(otpInput);
                        }
                        if (otpPinHiddenEditText.length() > 0) {
                            otpPinHiddenEditText.setText(otpInput);

                        }
                        // Consuming the event stops the default delete from also removing a
                        // character, which would drop two digits per key press.
                        return true;
                    }
                    break;
            }

        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from changing views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * filterType must not be null; the title is copied only for SUBJECT or STREAM and otherwise
     * keeps FilterValueCO's default.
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
        // Broadcasts the user's mobile-verified flag from the saved user with activityType LOGIN
        // to any receiver registered for this action.
        sendBroadcast(intent);
    }
}
