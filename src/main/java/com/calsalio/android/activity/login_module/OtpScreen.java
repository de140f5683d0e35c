/*
 * Drives the one-time-code step of sign-up: it shows four digit boxes fed by one hidden input,
 * checks the code, then collects a password and sends the user onward. The "type" extra splits two
 * flows: for "Tutor" the typed code is compared with the code held in memory and the server is
 * told it was verified, while for any other type the code goes to the server, which returns the
 * user and an access token. Every request goes through processCallApi, and its response comes back
 * to onApiCallSuccess, which branches on the request's method. A 45 second timer gates the resend
 * link and, after a resend, triggers automatic verification once a server-given delay has passed.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.BecomeTutor;
import com.calsalio.android.activity.CreateAsk;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.SclPostComment;
import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.activity.TermofUse;
import com.calsalio.android.co.UserBrokenLeadsCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

/**
 * Activity that listens to its own digit boxes: focus changes send input to the hidden field, key
 * events handle delete, and text changes on the hidden field redraw the boxes.
 */
public class OtpScreen extends AbstractActivity implements View.OnFocusChangeListener,
        View.OnKeyListener, TextWatcher {

    /**
     * Layout view reference variables declation
     **/
    CountDownTimer mCountDownTimer;
    /**
     * Password and confirmation inputs; they sit inside password_layout_forgot, which is shown
     * only after the code is accepted.
     */
    EditText set_pass, conf_pass;
    /**
     * otp is the expected code for the Tutor comparison; it comes from the "otp" extra and is
     * replaced by the createAndGetMobileOtp response after a resend, and stays null if neither has
     * supplied it.
     */
    private String otp,name,otpMatcher, mobileNumber, dbAccessToken ;
    /**
     * User returned by the verifiedOtp response; it is passed to BecomeTutor on submit and is null
     * until that response arrives or when the server sends no user.
     */
    private UserCO userCO;
    /**
     * pinText mirrors the hidden field after each change; type must be non-null because it is
     * compared with equalsIgnoreCase without a check.
     */
    private String pinText = "", type = "";
    private EditText otpPinFirstDigitEditText;
    private EditText otpPinSecondDigitEditText;
    private EditText otpPinThirdDigitEditText;
    private EditText otpPinForthDigitEditText;
    /**
     * The only field the user actually types into; the four boxes above only display its
     * characters.
     */
    private EditText otpPinHiddenEditText;
    private Button submite_otp, edit_mob_number_otp;
    private RelativeLayout count_down_layout_otp_screen;
    private TextView otp_mob_text_registration, resend, resend_count;
    private LinearLayout otp_screen_border;
    LinearLayout password_layout_forgot,llOtpVerifiedSuccess, llPinLayout;
    /**
     * True while the resend link may be used; the timer's onTick disables the link on every tick
     * while this is false.
     */
    boolean isResendActive = false;
    /**
     * Request code passed with the SMS receive permission request in onCreate.
     */
    final int REQUEST_CODE_READ_SMS = 100;
    /**
     * isResendClickedOnce arms automatic verification in the timer; isAutoVerify marks that
     * verification came from that path and changes the extras and broadcast that follow.
     */
    private Boolean isResendClickedOnce = false, isAutoVerify = false;

    @Override
    public void onBackPressed() {
        // Leaves the screen, so the user returns to where the mobile number was entered.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is made on every creation, before the layout is set; the answer
        // is not read anywhere in this class.
        ActivityCompat.requestPermissions(OtpScreen.this,
                new String[]{Manifest.permission.RECEIVE_SMS}, REQUEST_CODE_READ_SMS);
        setContentView(R.layout.activity_otp_screen);
        // otp is read only when present, so an earlier value is not overwritten by null; type and
        // mobileNumber are read unconditionally and both must be set by the caller.
        if (getIntent().hasExtra("otp"))
            otp = getIntent().getStringExtra("otp");
        type = getIntent().getStringExtra("type");
        mobileNumber = getIntent().getStringExtra("mobileNumber");
        // Called after setContentView because it looks up views in the inflated layout.
        initializeApp();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submite_otp:
                // Submit works only once both password fields pass checkValidations; which path
                // follows depends on type.
                if (checkValidations()) {
                    // Tutor path does not call the server here; it forwards the user, the chosen
                    // password and the flag to BecomeTutor, so userCO must already have come from
                    // the verifiedOtp response.
                    if (type.equalsIgnoreCase("Tutor")) {
                        Intent in = new Intent(getApplicationContext(), BecomeTutor.class);
                        in.putExtra("userCO", userCO);
                        in.putExtra("password", set_pass.getText().toString());
                        in.putExtra("newAccessTokenRequired", "1");
                        if (isAutoVerify)
                            in.putExtra("isAutoVerify", "1");
                        startActivity(in);
                        finish();
                    } else {
                        // Any other type stores the password on the server; the response is
                        // handled in the createUserPassword branch of onApiCallSuccess.
                        CallApi createUserPassword = new CallApi(API.createUserPassword);
                        createUserPassword.addReqParams("password", set_pass.getText().toString());
                        processCallApi(createUserPassword);
                    }
                }
                break;
            case R.id.edit_mob_number_otp:
                // Closing the screen returns to the previous one so the number can be changed.
                finish();
                break;
            case R.id.resend:
                // Cancel then start restarts the 45 second countdown from the top, so the link
                // stays inactive for the full period again.
                mCountDownTimer.cancel();
                mCountDownTimer.start();
                isResendActive = false;
                // From now on each tick checks whether the auto-verify moment has come.
                isResendClickedOnce = true;
                UserBrokenLeadsCO obj = new UserBrokenLeadsCO();
                // The request carries the device's push id stored under pref key "101" and a
                // device id, serialised to JSON with the shared Gson instance.
                obj.fcmId = AppUtilities.readFromPref("101");
                obj.deviceId = AppUtilities.getUniqueNumber();
                String userBrokenLeadsCO = AppController.gson.toJson(obj);
                if (type.equalsIgnoreCase("Tutor")) {
                    // Tutor gets a new code back in the response, which replaces otp for the local
                    // comparison; other types only regenerate the code on the server.
                    CallApi createAndGetMobileOtp = new CallApi(API.createAndGetMobileOtp);
                    createAndGetMobileOtp.addReqParams("mobileNumber", mobileNumber);
                    createAndGetMobileOtp.addReqParams("userBrokenLeadsCO", userBrokenLeadsCO);
                    processCallApi(createAndGetMobileOtp);

                } else {
                    CallApi regenerateOtp = new CallApi(API.regenerateOtp);
                    regenerateOtp.addReqParams("userBrokenLeadsCO", userBrokenLeadsCO);
                    regenerateOtp.addReqParams("mobileNumber", mobileNumber);
                    processCallApi(regenerateOtp);

                }

                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown: empty password, then empty
     * confirmation, then mismatch; a whitespace-only password passes the empty checks.
     */
    private boolean checkValidations() {

        boolean flag = true;

        if (set_pass.getText().toString().equalsIgnoreCase("")) {

            AppUtilities.showUserMessage(rootView, getString(R.string.otp_pass_toast), Toast.LENGTH_SHORT);
            flag = false;
        } else if (conf_pass.getText().toString().equalsIgnoreCase("")) {

            AppUtilities.showUserMessage(rootView, getString(R.string.otp_con_toast), Toast.LENGTH_SHORT);
            flag = false;
        } else if (!(set_pass.getText().toString().equals(conf_pass.getText().toString()) && true)) {

            AppUtilities.showUserMessage(rootView, getString(R.string.otp_match_toast), Toast.LENGTH_SHORT);
            flag = false;
        }
        return flag;
    }

    @Override
    protected String getTAG() {
        return OtpScreen.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseData, CallApi callApi) {

        // Stores the returned user, token and login flags, then opens the pending redirect target
        // or Home.
        if (API.userRegistrationFrontEnd.method.equals(callApi.networkActivity.method)) {
            // The user object arrives as a generic map, so it is turned back into JSON and parsed
            // again as UserCO.
            String userCOJson = AppController.gson.toJson(((Map<String, Object>) responseData).get("userCO"));
            UserCO userCO = AppController.gson.fromJson(userCOJson, UserCO.class);
            dbAccessToken = ((Map<String, String>) responseData).get("ACCESS_TOKEN");
            userCO.saveInDB();
            AppUtilities.writeToPref("API_ACCESS_TOKEN", dbAccessToken);
            AppUtilities.writeBooleanToPref("IS_USER_LOGGED_IN", true);
            AppUtilities.writeToPref("userCurrentProfileType", "STUDENT");

            String redirectObjectType = AppUtilities.readFromPref("RIDIRECT_OBJECT_TYPE");
            // When a redirect type is stored but none of the three names match, nothing is started
            // and the screen stays open.
            if (AppValidate.isNotEmpty(redirectObjectType)) {
                if (redirectObjectType.equalsIgnoreCase("singlePost")) {
                    Intent singlePostIntent = new Intent(this, SinglePost.class);
                    String slug = AppUtilities.readFromPref("RIDIRECT_OBJECT_ID");
                    singlePostIntent.putExtra("slug", slug);
                    startActivity(singlePostIntent);
                    finish();
                } else if (redirectObjectType.equalsIgnoreCase("comment")) {
                    Intent sclPostCommentIntent = new Intent(this, SclPostComment.class);
                    String commentId = AppUtilities.readFromPref("RIDIRECT_OBJECT_ID");
                    sclPostCommentIntent.putExtra("commentId", commentId);
                    startActivity(sclPostCommentIntent);
                    finish();
                } else if (redirectObjectType.equalsIgnoreCase("privacyPolicy")) {
                    Intent termOfUseIntent = new Intent(this, TermofUse.class);
                    termOfUseIntent.putExtra("type", "policy");
                    startActivity(termOfUseIntent);
                    finish();
                }
            } else {
                Intent home = new Intent(this, Home.class);
                // NEW_TASK with CLEAR_TASK removes the login screens from the back stack, so back
                // from Home does not return here.
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
                finish();
            }
        } else if (API.createAndGetMobileOtp.method.equals(callApi.networkActivity.method)) {
            // Tutor resend response: the new code replaces otp for the local comparison, and the
            // delay before auto-verify is saved for getAutoVerifyotpNew.
            Map<String, Object> userCOJson = (Map<String, Object>) responseData;
            otp = (String) userCOJson.get("otp");
            AppUtilities.writeToPref("autoVerifyOtpTime", (String) userCOJson.get("autoVerifyOtpTime"));
        } else if (API.verifiedOtp.method.equals(callApi.networkActivity.method)) {
            String userCOJson = AppController.gson.toJson(((Map<String, Object>) responseData).get("userCO"));
            userCO = AppController.gson.fromJson(userCOJson, UserCO.class);
            // Only the Tutor flow acts on this response; a null user means the user must still
            // choose a password, so the password fields are shown and submit later opens
            // BecomeTutor.
            if (type.equalsIgnoreCase("Tutor")) {
                if (userCO == null) {
                    password_layout_forgot.setVisibility(View.VISIBLE);
                } else {
                    Intent in = new Intent(getApplicationContext(), BecomeTutor.class);
                    in.putExtra("userCO", userCO);
                    in.putExtra("newAccessTokenRequired", "1");
                    if (isAutoVerify)
                        in.putExtra("isAutoVerify", "1");
                    startActivity(in);
                    finish();
                }
            }
        } else if (API.verifyOtpNew.method.equals(callApi.networkActivity.method)) {

            String userCOJson = AppController.gson.toJson(((Map<String, Object>) responseData).get("userCO"));
            // Server-side verification for non-Tutor types returns the user and access token,
            // which are saved before the password step is shown.
            UserCO userCO = AppController.gson.fromJson(userCOJson, UserCO.class);
            dbAccessToken = ((Map<String, String>) responseData).get("ACCESS_TOKEN");
            userCO.saveInDB();
            // The broadcast announcing a verified mobile is sent only when the code was typed, not
            // when it was auto-verified.
            if (!isAutoVerify) {
                Intent intent = new Intent("com.calsalio.android.SOME_ACTION");
                intent.putExtra("isMobileVerified", "1");
                intent.putExtra("activityType", "REGISTRATION");
                sendBroadcast(intent);
            }
            AppUtilities.writeToPref("API_ACCESS_TOKEN", dbAccessToken);
            AppUtilities.writeBooleanToPref("IS_USER_LOGGED_IN", true);
            AppUtilities.writeToPref("userCurrentProfileType", "STUDENT");
            // Locks the code step: shows the success row and password fields, hides the digit
            // boxes and the countdown, stops the timer and disables resend.
            password_layout_forgot.setVisibility(View.VISIBLE);
            llOtpVerifiedSuccess.setVisibility(View.VISIBLE);
            llPinLayout.setVisibility(View.GONE);
            otpPinFirstDigitEditText.setVisibility(View.GONE);
            count_down_layout_otp_screen.setVisibility(View.GONE);
            otpPinFirstDigitEditText.setFocusable(false);
            otpPinSecondDigitEditText.setFocusable(false);
            otpPinThirdDigitEditText.setFocusable(false);
            otpPinForthDigitEditText.setFocusable(false);
            mCountDownTimer.cancel();
            isResendActive = false;
            resend.setEnabled(false);
            resend.setClickable(false);
            resend.setTextColor(Color.parseColor("#828282"));

        } else if (API.createUserPassword.method.equals(callApi.networkActivity.method)) {

            // Password saved; routes the same way as registration, with createAsk as a fourth
            // redirect target, and stays open when the stored type matches none of them.
            String redirectObjectType = AppUtilities.readFromPref("RIDIRECT_OBJECT_TYPE");
            if (AppValidate.isNotEmpty(redirectObjectType)) {
                if (redirectObjectType.equalsIgnoreCase("singlePost")) {
                    Intent singlePostIntent = new Intent(this, SinglePost.class);
                    String slug = AppUtilities.readFromPref("RIDIRECT_OBJECT_ID");
                    singlePostIntent.putExtra("slug", slug);
                    startActivity(singlePostIntent);
                    finish();
                } else if (redirectObjectType.equalsIgnoreCase("comment")) {
                    Intent sclPostCommentIntent = new Intent(this, SclPostComment.class);
                    String commentId = AppUtilities.readFromPref("RIDIRECT_OBJECT_ID");
                    sclPostCommentIntent.putExtra("commentId", commentId);
                    startActivity(sclPostCommentIntent);
                    finish();
                } else if (redirectObjectType.equalsIgnoreCase("privacyPolicy")) {
                    Intent termOfUseIntent = new Intent(this, TermofUse.class);
                    termOfUseIntent.putExtra("type", "policy");
                    startActivity(termOfUseIntent);
                    finish();
                } else if (redirectObjectType.equalsIgnoreCase("createAsk")) {

                    Intent createAsk = new Intent(this, CreateAsk.class);
                    startActivity(createAsk);
                    finish();
                }
            } else {
                Intent home = new Intent(this, Home.class);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
                finish();
            }

        } else if (API.regenerateOtp.method.equals(callApi.networkActivity.method)) {
            // Non-Tutor resend response only updates the auto-verify delay; no code is kept
            // locally for this flow.
            Map<String, String> responseDataStr = (Map<String, String>) responseData;
            AppUtilities.writeToPref("autoVerifyOtpTime", responseDataStr.get("autoVerifyOtpTime"));
        }
    }

    /**
     * This methods used to initialize objects referance and make ready of use action on click and
     * other intialization in application
     **/
    private void initializeApp() {
        // Keeps the keyboard closed on entry; it is opened only when a digit box gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = findViewById(R.id.root_view);
        resend = findViewById(R.id.resend);
        resend_count = findViewById(R.id.resend_count);
        otpPinFirstDigitEditText = findViewById(R.id.pin_first_edittext_register_otp);
        otpPinSecondDigitEditText = findViewById(R.id.pin_second_edittext_register_otp);
        otpPinThirdDigitEditText = findViewById(R.id.pin_third_edittext_register_otp);
        otpPinForthDigitEditText = findViewById(R.id.pin_forth_edittext_register_otp);
        otpPinHiddenEditText = findViewById(R.id.pin_hidden_edittext_register_otp);
        edit_mob_number_otp = findViewById(R.id.edit_mob_number_otp);
        otp_mob_text_registration = findViewById(R.id.otp_mob_text_registration);
        submite_otp = findViewById(R.id.submite_otp);
        otp_screen_border = findViewById(R.id.otp_screen_border);
        password_layout_forgot = findViewById(R.id.password_layout_forgot);
        set_pass = findViewById(R.id.set_pass);
        conf_pass = findViewById(R.id.conf_pass);
        count_down_layout_otp_screen = findViewById(R.id.count_down_layout_otp_screen);
        llOtpVerifiedSuccess = findViewById(R.id.ll_otp_verified_success);
        llPinLayout = findViewById(R.id.pin_layout);

        // Only the hidden field gets the text watcher; the boxes get focus and key listeners, and
        // the hidden field also gets the key listener for delete.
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

        resend.setOnClickListener(this);
        // Resend starts unclickable; the timer's onFinish turns it on.
        resend.setClickable(false);
        submite_otp.setOnClickListener(this);
        edit_mob_number_otp.setOnClickListener(this);

        // Takes the last three characters for the prompt, so mobileNumber must be at least three
        // characters long; the value may also be an email, which picks a different prompt text.
        String last_3_mob_digit = mobileNumber.substring(mobileNumber.length() - 3);
        if (AppValidate.isEmail(mobileNumber))
            otp_mob_text_registration.setText(this.getString(R.string.OTP_text_email) + last_3_mob_digit + this.getString(R.string.OTP_mob_text2));
        else
            otp_mob_text_registration.setText(this.getString(R.string.OTP_mob_text1) + last_3_mob_digit + this.getString(R.string.OTP_mob_text2));
        edit_mob_number_otp.setText(mobileNumber);

        // 45 000 ms with 1 000 ms ticks; each tick shows the remaining time as minutes and
        // seconds.
        mCountDownTimer =  new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {

                OtpScreen.this.resend_count.setVisibility(View.VISIBLE);
                OtpScreen.this.resend_count.setTextColor(Color.parseColor("#727272"));
                // Example: 44 500 ms left gives 44 seconds and 0 minutes, shown as "00 : 44".
                int seconds = (int) (millisUntilFinished / 1000) % 60;

                long minutes = ((millisUntilFinished / (1000 * 60)) % 60);

                OtpScreen.this.resend_count.setText(String.format("%02d", minutes) + " : " + String.format("%02d", seconds));
                // seconds comes from a count below 45 000 ms, so it stays under 45 during the
                // countdown and the link is re-enabled by onFinish.
                if (seconds >= 45) {
                    OtpScreen.this.resend.setEnabled(true);
                    OtpScreen.this.resend.setClickable(true);
                    resend.setTextColor(Color.parseColor("#0BA8DF"));
                    isResendActive = true;
                }
                if(!isResendActive) {
                    OtpScreen.this.resend.setEnabled(false);
                    OtpScreen.this.resend.setClickable(false);
                    OtpScreen.this.resend.setTextColor(Color.parseColor("#828282"));

                }
                // After a resend, verify automatically once the server-given delay has passed
                if (isResendClickedOnce && seconds == (45 - getAutoVerifyotpNew())) {
                    autoVerifyOtp();
                }

            }

            // Countdown over: hides the counter and activates resend until it is clicked again.
            public void onFinish() {
                resend_count.setTextColor(Color.parseColor("#FF0000"));
                resend_count.setVisibility(View.GONE);
                resend.setEnabled(true);
                resend.setClickable(true);
                isResendActive = true;
                resend.setTextColor(Color.parseColor("#0BA8DF"));
            }
        }.start();
    }

    public void expireOTP() {

        // Asks the server to expire the current code for this number; processInBackground is set
        // on the request before it is processed.
        CallApi expireOtp = new CallApi(API.expireOtp);
        expireOtp.addReqParams("mobileNumber", mobileNumber);
        expireOtp.processInBackground = true;
        processCallApi(expireOtp);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Keeps the cursor at the end of the hidden field so each new digit is appended.
        otpPinHiddenEditText.setSelection(otpPinHiddenEditText.getText().length());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        otpPinHiddenEditText.setSelection(otpPinHiddenEditText.getText().length());
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // pinText is rebuilt from the hidden field on every change, and its length decides which
        // boxes are filled; lengths above 4 match no branch and change nothing.
        pinText = String.valueOf(editable);

        setDefaultPinBackground(otpPinFirstDigitEditText);
        setDefaultPinBackground(otpPinSecondDigitEditText);
        setDefaultPinBackground(otpPinThirdDigitEditText);
        setDefaultPinBackground(otpPinForthDigitEditText);

        // Each branch writes the newest digit into its box and clears the boxes after it. Example:
        // typing 7 then 3 gives "73", so the second box shows 3 and the third and fourth are
        // emptied.
        if (pinText.length() == 0) {
            setFocusedPinBackground(otpPinFirstDigitEditText);
            otpPinFirstDigitEditText.setText("");
        } else if (pinText.length() == 1) {
            setFocusedPinBackground(otpPinSecondDigitEditText);
            otpPinFirstDigitEditText.setText("" + pinText.charAt(0));
            otpPinSecondDigitEditText.setText("");
            otpPinThirdDigitEditText.setText("");
            otpPinForthDigitEditText.setText("");
        } else if (pinText.length() == 2) {
            setFocusedPinBackground(otpPinThirdDigitEditText);
            otpPinSecondDigitEditText.setText("" + pinText.charAt(1));
            otpPinThirdDigitEditText.setText("");
            otpPinForthDigitEditText.setText("");
        } else if (pinText.length() == 3) {
            setFocusedPinBackground(otpPinForthDigitEditText);
            otpPinThirdDigitEditText.setText("" + pinText.charAt(2));
            otpPinForthDigitEditText.setText("");
        } else if (pinText.length() == 4) {
            setDefaultPinBackground(otpPinForthDigitEditText);
            otpPinForthDigitEditText.setText("" + pinText.charAt(3));

            hideSoftKeyboard(otpPinForthDigitEditText);
            String otpEntered = otpPinFirstDigitEditText.getText().toString() +
                    otpPinSecondDigitEditText.getText().toString() +
                    otpPinThirdDigitEditText.getText().toString() +
                    otpPinForthDigitEditText.getText().toString();

            if (type.equalsIgnoreCase("Tutor")) {
                // Tutor compares locally with otp; a null otp never matches, so the "not matched"
                // message is shown.
                if (otpEntered.equals(otp)) {
                    if (type.equalsIgnoreCase("Tutor")) {
                        // On a match the server is told the number is verified, and the screen is
                        // locked straight away without waiting for the response.
                        CallApi verifiedOtp = new CallApi(API.verifiedOtp);
                        verifiedOtp.addReqParams("mobileNumber", mobileNumber);
                        processCallApi(verifiedOtp);
                    } else {
                        password_layout_forgot.setVisibility(View.VISIBLE);
                    }
                    llOtpVerifiedSuccess.setVisibility(View.VISIBLE);
                    llPinLayout.setVisibility(View.GONE);
                    otpPinFirstDigitEditText.setVisibility(View.GONE);

                    count_down_layout_otp_screen.setVisibility(View.GONE);
                    otpPinFirstDigitEditText.setFocusable(false);
                    otpPinSecondDigitEditText.setFocusable(false);
                    otpPinThirdDigitEditText.setFocusable(false);
                    otpPinForthDigitEditText.setFocusable(false);
                    mCountDownTimer.cancel();
                    isResendActive = false;
                    resend.setEnabled(false);
                    resend.setClickable(false);
                    resend.setTextColor(Color.parseColor("#828282"));
                } else {
                    AppUtilities.showUserMessage("not matched");
                }
            } else {
                // Other types send the typed code, the number and any stored referral code; the
                // screen is locked only when the verifyOtpNew response arrives.
                CallApi verifyOtpNew = new CallApi(API.verifyOtpNew);
                verifyOtpNew.addReqParams("otp", otpEntered);
                verifyOtpNew.addReqParams("mobileNumber", mobileNumber);
                verifyOtpNew.addReqParams("referCode", AppUtilities.readFromPref("REFERAL_CODE"));
                processCallApi(verifyOtpNew);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.pin_first_edittext_register_otp:
                if (b) {
                    setFocus(otpPinHiddenEditText);
                    showSoftKeyboard(otpPinHiddenEditText);
                }
                break;
            case R.id.pin_second_edittext_register_otp:
                if (b) {
                    setFocus(otpPinHiddenEditText);
                    showSoftKeyboard(otpPinHiddenEditText);
                }
                break;
            case R.id.pin_third_edittext_register_otp:
                if (b) {
                    setFocus(otpPinHiddenEditText);
                    showSoftKeyboard(otpPinHiddenEditText);
                }
                break;
            case R.id.pin_forth_edittext_register_otp:
                if (b) {
                    setFocus(otpPinHiddenEditText);
                    showSoftKeyboard(otpPinHiddenEditText);
                }
                break;
        }
    }

    /**
     * Makes the field focusable in both modes before asking for focus, since a field that cannot
     * take focus would ignore the request; null is ignored.
     */
    public static void setFocus(EditText editText) {

        if (editText == null)
            return;

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

        editText.requestFocus();
    }

    /**
     * Closes the keyboard attached to the field's window; null is ignored.
     */
    public void hideSoftKeyboard(EditText editText) {

        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED opens the keyboard even though the window was set to keep it hidden on entry.
     */
    public void showSoftKeyboard(EditText editText) {

        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    private void setDefaultPinBackground(EditText editText) {
    }

    private void setFocusedPinBackground(EditText editText) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        // Only key-down of delete on the hidden field is handled; every other key and action
        // returns false so the field processes it normally.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.pin_hidden_edittext_register_otp:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Clears the box matching the current length and drops the last digit.
                        // Example: "735" clears the third box and sets the field to "73", which
                        // runs afterTextChanged for two digits.
                        if (otpPinHiddenEditText.getText().length() == 4) {

                            otpPinForthDigitEditText.setText("");
                            pinText = pinText.substring(0, (pinText.length() - 1));
                            otpPinHiddenEditText.setText(pinText);

                        } else if (otpPinHiddenEditText.getText().length() == 3) {

                            otpPinThirdDigitEditText.setText("");
                            pinText = pinText.substring(0, (pinText.length() - 1));
                            otpPinHiddenEditText.setText(pinText);

                        } else if (otpPinHiddenEditText.getText().length() == 2) {

                            otpPinSecondDigitEditText.setText("");
                            pinText = pinText.substring(0, (pinText.length() - 1));
                            otpPinHiddenEditText.setText(pinText);

                        } else if (otpPinHiddenEditText.getText().length() == 1) {

                            otpPinFirstDigitEditText.setText("");
                            pinText = pinText.substring(0, (pinText.length() - 1));
                            otpPinHiddenEditText.setText(pinText);
                        }

                        // When digits remain the same text is set again, which runs
                        // afterTextChanged a second time with the shortened code.
                        if (otpPinHiddenEditText.getText().length() > 0) {
                            otpPinHiddenEditText.setText(pinText);
                        }
                        // Returning true consumes delete, so the field does not remove another
                        // character itself; on an empty field nothing changes.
                        return true;
                    }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Stops the timer so its ticks no longer update views or start auto-verify after the
        // screen is gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Runs from the timer after a resend; verifies without a typed code, sending isVerifyOtpNew as
     * "1", and sets isAutoVerify, which adds the flag for BecomeTutor and suppresses the
     * broadcast.
     */
    private void autoVerifyOtp() {
        isAutoVerify = true;
        if (type.equalsIgnoreCase("Tutor")) {
            if (type.equalsIgnoreCase("Tutor")) {
                CallApi verifiedOtp = new CallApi(API.verifiedOtp);
                verifiedOtp.addReqParams("mobileNumber", mobileNumber);
                verifiedOtp.addReqParams("isVerifyOtpNew", "1");
                processCallApi(verifiedOtp);
            } else {
                password_layout_forgot.setVisibility(View.VISIBLE);
            }
            // Tutor path locks the screen at once, as after a typed match; the other path waits
            // for the verifyOtpNew response to do it.
            llOtpVerifiedSuccess.setVisibility(View.VISIBLE);
            llPinLayout.setVisibility(View.GONE);
            otpPinFirstDigitEditText.setVisibility(View.GONE);

            count_down_layout_otp_screen.setVisibility(View.GONE);
            otpPinFirstDigitEditText.setFocusable(false);
            otpPinSecondDigitEditText.setFocusable(false);
            otpPinThirdDigitEditText.setFocusable(false);
            otpPinForthDigitEditText.setFocusable(false);
            mCountDownTimer.cancel();
            isResendActive = false;
            resend.setEnabled(false);
            resend.setClickable(false);
            resend.setTextColor(Color.parseColor("#828282"));
        } else {
            CallApi verifyOtpNew = new CallApi(API.verifyOtpNew);
            verifyOtpNew.addReqParams("mobileNumber", mobileNumber);
            verifyOtpNew.addReqParams("referCode", AppUtilities.readFromPref("REFERAL_CODE"));
            verifyOtpNew.addReqParams("isVerifyOtpNew", "1");
            processCallApi(verifyOtpNew);
        }
    }

   /**
    * Delay in seconds from the last resend response, or 20 when none is stored; a stored value
    * that is not a whole number makes Integer.valueOf throw NumberFormatException.
    */
   private Integer getAutoVerifyotpNew() {
       return AppValidate.isNotEmpty(AppUtilities.readFromPref("autoVerifyOtpTime")) ? Integer.valueOf(AppUtilities.readFromPref("autoVerifyOtpTime")) : 20;
   }
}
