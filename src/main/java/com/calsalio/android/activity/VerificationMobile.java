/*
 * Shows four single-character code fields and checks the typed code against the "otpEmail" extra
 * without any server call. One watcher serves all the fields. It trims each field to a single
 * character and clears the fields after the one being edited. On input into the last field it
 * hides the keyboard and compares the joined digits. A match makes every field unfocusable, and a
 * mismatch shows a message.
 */
package com.calsalio.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;

public class VerificationMobile extends AbstractActivity {

    public EditText otpPinFirstDigitEditText;
    public EditText otpPinSecondDigitEditText;
    public EditText otpPinThirdDigitEditText;
    public EditText otpPinForthDigitEditText;

    String otpEmail;


    private TextWatcher generalTextWatcher = new TextWatcher() {

        // Guard flag: the setText calls inside afterTextChanged fire the watcher again on the same
        // thread, and this makes those nested calls return at once.
        private boolean updating;

        @Override
        public void afterTextChanged(Editable s) {
            if (updating) return;
            updating = true;

            String text = s.toString();

            // The changed field is found by comparing the hash code of its text with the edited
            // text.
            if (otpPinFirstDigitEditText.getText().hashCode() == s.hashCode()) {
                // A first digit clears the later three fields, so entry starts over from the first
                // position.
                if (text.length() == 1) {

                   otpPinFirstDigitEditText.setText(""+s.charAt(0));
                    otpPinSecondDigitEditText.setText("");
                    otpPinThirdDigitEditText.setText("");
                    otpPinForthDigitEditText.setText("");
                }

            } else if (otpPinSecondDigitEditText.getText().hashCode() == s.hashCode()) {
                // When two characters are present, only the second is kept, and the fields after
                // it are cleared.
                if (text.length() == 2) {
                    otpPinSecondDigitEditText.setText(""+s.charAt(1));
                    otpPinThirdDigitEditText.setText("");
                    otpPinForthDigitEditText.setText("");
                }
            } else if (otpPinThirdDigitEditText.getText().hashCode() == s.hashCode()) {
                if (text.length() == 3) {
                    otpPinThirdDigitEditText.setText(""+s.charAt(2));
                    otpPinForthDigitEditText.setText("");
                }
            } else if (otpPinForthDigitEditText.getText().hashCode() == s.hashCode()) {
                // Keeps only the newest character, e.g. "37" becomes "7", then treats the code as
                // complete.
                if (text.length() >= 1) {
                    otpPinForthDigitEditText.setText(""+s.charAt(text.length() - 1));

                    hideSoftKeyboard(otpPinForthDigitEditText);

                    String enteredOtp = otpPinFirstDigitEditText.getText().toString().trim() +
                            otpPinSecondDigitEditText.getText().toString().trim() +
                            otpPinThirdDigitEditText.getText().toString().trim() +
                            otpPinForthDigitEditText.getText().toString().trim();

                    // otpEmail is null when no extras were passed, and then no entered code
                    // matches.
                    if (enteredOtp.equals(otpEmail)) {
                        // Making the fields unfocusable keeps the matched code from being edited.
                        otpPinFirstDigitEditText.setFocusable(false);
                        otpPinSecondDigitEditText.setFocusable(false);
                        otpPinThirdDigitEditText.setFocusable(false);
                        otpPinForthDigitEditText.setFocusable(false);
                    } else {
                        AppUtilities.showUserMessage("not matched");
                    }
                }
            }
            // Cleared at the end so the next user edit is handled.
            updating = false;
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

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.mobile_verification);
        // Fields and watcher are set up before the expected code is read; the watcher reads
        // otpEmail only on later edits.
        initializeApp();

        if (getIntent().getExtras() != null) {
            otpEmail = getIntent().getStringExtra("otpEmail");
        }
    }

    @Override
    protected String getTAG() {
        return VerificationMobile.class.getSimpleName();
    }


    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {

    }

    @Override
    protected void onViewClick(View view) {

    }
    private void initializeApp() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Contact Information");

        otpPinFirstDigitEditText = (EditText) findViewById(R.id.pin_first_edittext);
        otpPinSecondDigitEditText = (EditText) findViewById(R.id.pin_second_edittext);
        otpPinThirdDigitEditText = (EditText) findViewById(R.id.pin_third_edittext);
        otpPinForthDigitEditText = (EditText) findViewById(R.id.pin_forth_edittext);

        otpPinFirstDigitEditText.addTextChangedListener(generalTextWatcher);
        otpPinSecondDigitEditText.addTextChangedListener(generalTextWatcher);
        otpPinThirdDigitEditText.addTextChangedListener(generalTextWatcher);
        otpPinForthDigitEditText.addTextChangedListener(generalTextWatcher);

    }

    public void hideSoftKeyboard(EditText editText) {
        // A null field is ignored; otherwise the keyboard is hidden using that field's window
        // token.
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
