/*
 * Verifies the user's email in two steps inside one dialog: the first submit sends the typed
 * address to request an OTP, and the second compares four typed digits with the OTP from that
 * reply before asking the server to mark the email verified. The isVerify flag and the stored
 * otpEmail carry state between the two submits, and the first reply swaps the email field for the
 * pin row. A shared text watcher moves focus across the four pin boxes. The verified reply saves
 * the returned user, dismisses the dialog and broadcasts a profile update.
 */
package com.calsalio.android.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calsalio.android.R;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractDialogFragment;

import java.util.Map;

public class Email_popup extends AbstractDialogFragment implements View.OnClickListener{
    LinearLayout ll_pinLayout;
    EditText pinFirstEdittext, pinSecondEdittext, pinThirdEdittext, pinForthEdittext,etEmail;
    TextView userName,emailVerifyPoints;
    /**
     * OTP taken from the sendOtpEmail reply; the typed digits are compared with it on the device.
     */
    String otpEmail;
    /**
     * false until the OTP reply arrives; it decides whether submit requests an OTP or checks the
     * typed digits.
     */
    boolean isVerify=false;
    Button btSubmit;
    public Email_popup() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.email_dialog, container, false);
        ll_pinLayout=(LinearLayout)v.findViewById(R.id.pin_layout);
        pinFirstEdittext = (EditText)v.findViewById(R.id.pin_first_edittext);
        pinSecondEdittext = (EditText)v.findViewById(R.id.pin_second_edittext);
        pinThirdEdittext = (EditText)v.findViewById(R.id.pin_third_edittext);
        pinForthEdittext = (EditText)v.findViewById(R.id.pin_forth_edittext);
        etEmail = (EditText)v.findViewById(R.id.et_email);
        userName = (TextView) v.findViewById(R.id.user_name);
        emailVerifyPoints= (TextView)v.findViewById(R.id.email_verify_points);
        ImageButton close_button = (ImageButton) v.findViewById(R.id.pop_close);
        btSubmit=(Button)v.findViewById(R.id.bt_submit);

        // The stored user supplies the first name for the greeting.
        UserCO userCO = UserCO.getUserCOFromDB();

        userName.setText("Hi " + userCO.firstName);
        // The email_points_text string is formatted with the emailVerifyPoints pref value.
        emailVerifyPoints.setText(getString(R.string.email_points_text,AppUtilities.readFromPref("emailVerifyPoints")));

        // All four boxes share one watcher, which tells them apart in afterTextChanged.
        pinFirstEdittext.addTextChangedListener(generalTextWatcher);
        pinSecondEdittext.addTextChangedListener(generalTextWatcher);
        pinThirdEdittext.addTextChangedListener(generalTextWatcher);
        pinForthEdittext.addTextChangedListener(generalTextWatcher);
        btSubmit.setOnClickListener(this);

        close_button.setOnClickListener(this);

        return v;
    }

    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable text) {
            // Move focus between the pin fields as digits are typed or deleted
            String message = text.toString();
            // The Editable passed in is matched to its box by hash code. The first box only moves
            // forward, and the middle boxes move either way; e.g. typing 5 in the second box gives
            // length 1 and moves focus to the third, while clearing it gives length 0 and moves
            // focus back to the first.
            if (pinFirstEdittext.getText().hashCode() == text.hashCode()) {
                if(message.length() == 1){
                    pinSecondEdittext.requestFocus();
                }
            } else if (pinSecondEdittext.getText().hashCode() == text.hashCode()) {
                if(message.length() == 1){
                    pinThirdEdittext.requestFocus();
                }else if(message.length() == 0){
                    pinFirstEdittext.requestFocus();
                }
            } else if (pinThirdEdittext.getText().hashCode() == text.hashCode()) {
                if(message.length() == 1){
                    pinForthEdittext.requestFocus();
                }else if(message.length() == 0){
                    pinSecondEdittext.requestFocus();
                }
            } else if (pinForthEdittext.getText().hashCode() == text.hashCode()) {
                // The last box has no next box, so only clearing it moves focus, back to the third
                // box.
                if(message.length() == 0) {
                    pinThirdEdittext.requestFocus();
                }
            }
        }
    };
    @Override
    protected String getTAG() {
        return Email_popup.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.pop_close: {
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where dismiss would throw.
                this.dismissAllowingStateLoss();
            }
            break;

            case R.id.bt_submit:{
                // Checks run in order: empty email, bad format, then the OTP request on the first
                // pass, then the digit check and match once isVerify is true.
                if(etEmail.getText().toString().equalsIgnoreCase("")){
                    AppUtilities.showUserMessage("Enter email");
                }else if(!AppValidate.isEmail(etEmail.getText().toString())) {
                    AppUtilities.showUserMessage("Enter correct email");
                }else if(!isVerify) {
                    CallApi callApi = new CallApi(API.sendOtpEmail);
                    callApi.addReqParams("email",etEmail.getText().toString());
                    processCallApi(callApi);
                }else{
                    if(checkValidation()){
                        // Each box is trimmed and the four are joined; e.g. boxes 1, 2, 3 and 4
                        // give 1234, which must equal otpEmail exactly.
                        String otpEnter= pinFirstEdittext.getText().toString().trim()+pinSecondEdittext.getText().toString().trim()
                                +pinThirdEdittext.getText().toString().trim()+pinForthEdittext.getText().toString().trim();
                        if(otpEnter.equals(otpEmail)){
                            CallApi callApi = new CallApi(API.verifiedOtpByEmail);
                            // The email is read again from its field, which is hidden by now but
                            // still holds the address typed before the OTP request.
                            callApi.addReqParams("email",etEmail.getText().toString());
                            processCallApi(callApi);
                        }else{
                            AppUtilities.showUserMessage("otp not matched");
                        }
                    }
                }
            }
            break;
        }
    }
    private Boolean checkValidation(){
        String firstDigit=pinFirstEdittext.getText().toString().trim();
        String secondDigit=pinSecondEdittext.getText().toString().trim();
        String thirdDigit=pinThirdEdittext.getText().toString().trim();
        String forthDigit=pinForthEdittext.getText().toString().trim();

        // Any box that is empty after trimming fails the check, so a box holding only a space
        // counts as empty.
        if(firstDigit.equals("")||secondDigit.equals("")||thirdDigit.equals("")|| forthDigit.equals("")){
            AppUtilities.showUserMessage("Enter four digit otp");
            return false;
        }else{
            return  true;
        }
    }

    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {
        if (API.sendOtpEmail.method.equals(callApi.networkActivity.method)){
            Map<String,Object> mapResponse = (Map<String,Object>)responseObj;
            otpEmail=(String)mapResponse.get("otp");
            isVerify=true;
            setCancelable(true);
            // Shows the pin row and hides the email field; with isVerify now true, later submits
            // take the digit path.
            ll_pinLayout.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.GONE);
            emailVerifyPoints.setText(getString(R.string.verify_email_text));
        }
        if (API.verifiedOtpByEmail.method.equals(callApi.networkActivity.method)){
            Map<String,Object> map = (Map)responseObj;
            String s = AppController.gson.toJson(map.get("userCO"));
            UserCO userCO = AppController.gson.fromJson(s, UserCO.class);
            // The returned user is saved to the database before the dialog closes and the
            // broadcast goes out.
            userCO.saveInDB();
            this.dismiss();
            // Receivers registered for this action get activityType ProfileUpdate and an empty
            // isMobileVerified extra.
            Intent intent = new Intent("com.calsalio.android.SOME_ACTION");
            intent.putExtra("isMobileVerified", "");
            intent.putExtra("activityType", "ProfileUpdate");
            getActivity().sendBroadcast(intent);
        }
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException exp) {
        }
    }
}
