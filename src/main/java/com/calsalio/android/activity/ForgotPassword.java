/*
 * Password-recovery entry screen. A single field takes either an email address or a mobile number.
 * After validation, a forgotPassword request is sent with the value under "email" or
 * "mobileNumber". On success, ForgotOTP opens with the entered value and the returned OTP. A
 * register link opens UserRegistration instead.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalio.android.R;
import com.calsalio.android.activity.login_module.ForgotOTP;
import com.calsalio.android.activity.login_module.UserRegistration;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

public class ForgotPassword extends AbstractActivity {

	private TextView  login_text_forgot,forgot_email_error;
	private EditText  mobile_number_forgot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forgot_password);
		initailizeApp();


	}

	public void initailizeApp() {

		mobile_number_forgot = (EditText) findViewById(R.id.mobile_number_forgot);
		forgot_email_error = (TextView) findViewById(R.id.forgot_email_error);
		Button submitForgot = (Button) findViewById(R.id.btn_send_otp);
		LinearLayout registerLink = (LinearLayout) findViewById(R.id.click_for_login_forgot);

		login_text_forgot = (TextView) findViewById(R.id.login_text_forgot);
		// Html.fromHtml renders the bold, coloured "Register" inside the sentence. The SPANNABLE
		// buffer type keeps that styling.
		login_text_forgot
				.setText(Html
						.fromHtml("Don't have an account? <font color='#09a2db';><strong>Register</strong></font>."),
						TextView.BufferType.SPANNABLE);
		submitForgot.setOnClickListener(this);
		registerLink.setOnClickListener(this);

	}

	@Override
	protected void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.btn_send_otp:
			if (checkValidations()) {
				CallApi networkActivity = new CallApi(API.forgotPassword);
				// The parameter key follows the value's format: an email goes as "email", and
				// anything else as "mobileNumber".
				if (AppValidate.isEmail(mobile_number_forgot.getText()
						.toString())) {
					networkActivity.addReqParams(
							"email",
							mobile_number_forgot.getText()
									.toString());
				} else {
					networkActivity.addReqParams(
							"mobileNumber",
							mobile_number_forgot.getText()
									.toString());
				}
				processCallApi(networkActivity);
			}
			break;

		case R.id.click_for_login_forgot:

			Intent registerActivity = new Intent(this, UserRegistration.class);
			startActivity(registerActivity);

			break;
		}
	}

	@Override
	protected String getTAG() {
		return ForgotPassword.class.getSimpleName();
	}

	private boolean checkValidations() {
		Boolean validationSuccess = true;
		// Writes the space-stripped, trimmed text back into the field first. The checks below, and
		// the request built afterwards, therefore both see the cleaned value.
		mobile_number_forgot.setText(AppUtilities
				.removeSpace(mobile_number_forgot.getText().toString().trim()));
		if (mobile_number_forgot.getText().toString()
				.equalsIgnoreCase("")) {
			mobile_number_forgot.requestFocus();
			forgot_email_error.setVisibility(View.VISIBLE);
			forgot_email_error.setText(getString(R.string.tv_login_email_error));
			mobile_number_forgot
					.setBackgroundResource(R.drawable.edit_text_border_red);
			validationSuccess = false;
		} else {
			// All-digit input is checked as a mobile number, and anything else as an email. Each
			// failure focuses the field, shows its own error text and gives the field a red
			// border.
			if (AppValidate.isNumber(mobile_number_forgot.getText().toString())) {
				if (!AppValidate.isMobileNumber(mobile_number_forgot.getText()
						.toString())) {

					mobile_number_forgot.requestFocus();
					forgot_email_error.setVisibility(View.VISIBLE);
					forgot_email_error
							.setText(getString(R.string.tv_login_mobile_error));
					mobile_number_forgot
							.setBackgroundResource(R.drawable.edit_text_border_red);
					validationSuccess = false;
				}
			} else {
				if (!AppValidate.isEmail(mobile_number_forgot.getText()
						.toString())) {
					mobile_number_forgot.requestFocus();
					forgot_email_error.setVisibility(View.VISIBLE);
					forgot_email_error
							.setText(getString(R.string.tv_login_email_valid_error));
					mobile_number_forgot
							.setBackgroundResource(R.drawable.edit_text_border_red);
					validationSuccess = false;
				}
			}
		}
		return validationSuccess;
	}

	@Override
	protected void onApiCallSuccess(Object response, CallApi networkActivity) {
		if (API.forgotPassword.method.equals(networkActivity.networkActivity.method)) {
			// The "otp" entry of the response map is cast to String and handed to ForgotOTP
			// together with the identifier. Both kinds of identifier go under
			// "mobileNumber_forgot".
			String otp = (String)((Map) response).get("otp");
			Intent OTPVerifiyScreen = new Intent(getApplicationContext(), ForgotOTP.class);
				if (AppValidate.isEmail(mobile_number_forgot.getText().toString())) {
					OTPVerifiyScreen.putExtra("mobileNumber_forgot", mobile_number_forgot.getText().toString());
				} else {
					OTPVerifiyScreen.putExtra("mobileNumber_forgot", mobile_number_forgot.getText().toString());
				}
				OTPVerifiyScreen.putExtra("otp_forgot",otp);
				startActivity(OTPVerifiyScreen);
		}
	}

}
