/*
 * Edit screen for the user's name, date of birth, city and about text. autoFillData fills the
 * fields from the locally stored user. The city field opens LocationActivity and the chosen city
 * comes back through onActivityResult; the date field opens a date picker capped at today. Saving
 * requires a non-blank name, then builds a new UserCO from the stored id and the field values,
 * converts the dd/MM/yyyy date to milliseconds and sends it to the edit endpoint. On success the
 * returned user is stored, a profile-update broadcast is sent, and the activity finishes with
 * result code 5, carrying the user.
 */
package com.calsalio.android.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.co.CmnGeoCitiesCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class BasicInformationEditView extends AbstractActivity implements DatePickerDialog.OnDateSetListener {

    private EditText etFullname;
    private EditText etAbout;
    private EditText edate;
    private EditText etCity;
    private TextInputLayout textInputLayoutName;
    private TextInputLayout textInputLayoutAbout;
    private Button button_save_info;
    private RelativeLayout rootView;
    private CmnGeoCitiesCO citiesCO;
    private TextInputLayout textInputLayoutCity;
    private TextInputLayout textInputLayoutDob;
    private DatePickerDialog.OnDateSetListener date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_information_edit_view);
        initializeApp();
        // The views are bound in initializeApp, so the fill has to come after it.
        autoFillData();
    }

    private void autoFillData() {
        UserCO userCO = UserCO.getUserCOFromDB();
        textInputLayoutName.setHintAnimationEnabled(false);
        etFullname.setText(userCO.firstName);
        // Date of birth is stored as epoch milliseconds in a string. It is parsed to a long and
        // formatted back into display text.
        if (!userCO.dob.isEmpty()) {
            long dobLong = Long.parseLong(userCO.dob);
            String dobtext = Utilities.getTimeStamp(dobLong);
            edate.setText(dobtext);
        }
        if (!userCO.city.isEmpty()) {
            etCity.setText(userCO.city);
        }
        etAbout.setText(userCO.about);
    }

    private void initializeApp() {
        etFullname = (EditText) findViewById(R.id.et_basic_full_name);
        edate = (EditText) findViewById(R.id.et_basic_dob);
        etCity = findViewById(R.id.et_basic_city);
        etAbout = (EditText) findViewById(R.id.et_basic_about);
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        textInputLayoutName = (TextInputLayout) findViewById(R.id.text_input_basic_name);

        // Lets the about text span several lines while keeping plain text input.
        etAbout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        textInputLayoutAbout = (TextInputLayout) findViewById(R.id.text_input_basic_about);
        button_save_info = (Button) findViewById(R.id.button_save_info);
        Toolbar t_toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(t_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        t_toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setTitle("Basic Information");
        edate.setOnClickListener(this);
        etCity.setOnClickListener(this);
        button_save_info.setOnClickListener(this);

        // The close icon finishes the screen without saving, unlike the up navigation handled in
        // onSupportNavigateUp.
        t_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.button_save_info:
                if (checkValidations()) {
                    // A fresh UserCO is sent, not the stored one, so only id, name, about, city
                    // and, when entered, date of birth are filled in the request.
                    UserCO userCO = new UserCO();
                    userCO.id = AppUtilities.readFromPref("id");
                    userCO.firstName = etFullname.getText().toString();
                    userCO.about = etAbout.getText().toString();
                    userCO.city = etCity.getText().toString();
                    if (AppValidate.isNotEmpty(edate.getText().toString())) {
                        // The picker writes dd/MM/yyyy into the field, and this converts that text
                        // back into milliseconds for the server.
                        userCO.dob = String.valueOf(Utilities.getMilliFromDate(edate.getText().toString()));
                    }

                    CallApi callApi = new CallApi(API.editUserBasicInfo);
                    String userCoString = AppController.gson.toJson(userCO);
                    callApi.addReqParams("userCO", userCoString);
                    processCallApi(callApi);
                }


                break;
            case R.id.et_basic_city:
                Intent intent = new Intent(getApplicationContext(), LocationActivity.class);
                // The request code routes the chosen city back to onActivityResult.
                intent.putExtra("intent_from", 2);
                startActivityForResult(intent, IConstants.BASIC_INFO_INTENT_CODE);

                break;
            case R.id.et_basic_dob:

                // The picker opens on today's date.
                Calendar mcurrentDate = Calendar.getInstance();
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mYear = mcurrentDate.get(Calendar.YEAR);
                DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        Calendar selectedCalendar = Calendar.getInstance();
                        Calendar currentCalender = Calendar.getInstance();

                        selectedCalendar.set(selectedyear, selectedmonth, selectedday);
                        SimpleDateFormat fmtDateTime = new SimpleDateFormat("dd/MM/yyyy");
                        Date currentDate = new Date(currentCalender.getTimeInMillis());
                        Date selectedDate = new Date(selectedCalendar.getTimeInMillis());

                        // The two dates are compared as formatted day strings, not milliseconds,
                        // because the two Calendar instances differ by a few milliseconds. Any
                        // pick of today is rejected with a message and the field is left
                        // unchanged.
                        if (fmtDateTime.format(selectedDate).equals(fmtDateTime.format(currentDate))) {
                            AppUtilities.showUserMessage("Selected worng postCreatedDateString");
                        } else {
                            edate.setText(fmtDateTime.format(selectedCalendar.getTime()));
                        }
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
                // Capping the picker at today blocks future dates. Together with the check above,
                // only dates before today reach the field.
                mDatePicker.getDatePicker().setMaxDate(mcurrentDate.getTimeInMillis());

                break;
        }
    }

    @Override
    protected String getTAG() {
        return BasicInformationEditView.class.getSimpleName();
    }

    /**
     * Only the full name is required; city, about and date of birth may be blank.
     */
    private boolean checkValidations() {
        Boolean flagValidation = true;
        if (etFullname.getText().toString().trim().equalsIgnoreCase("")) {
            flagValidation = false;
            AppUtilities.showUserMessage(rootView, "Enter Full Name", 0);
            return flagValidation;
        }
        return flagValidation;
    }

    private void updateLabel() {
        String myFormat = "dd-MM-yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        if (API.editUserBasicInfo.method.equals(callApi.networkActivity.method)) {
            Map mapResponse = (Map) response;
            String userCoString = AppController.gson.toJson(mapResponse.get("userCO"));
            UserCO userCO = AppController.gson.fromJson(userCoString, UserCO.class);
            userCO.saveInDB();

            // Broadcast that tells receivers the profile changed, with activityType set to
            // ProfileUpdate and an empty isMobileVerified extra.
            Intent intent = new Intent("com.calsalio.android.SOME_ACTION");
            intent.putExtra("isMobileVerified", "");
            intent.putExtra("activityType", "ProfileUpdate");
            sendBroadcast(intent);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("user_co", userCO);
            // Result code 5 is not RESULT_OK (-1), so a caller has to check for 5 to pick up the
            // updated user.
            setResult(5, returnIntent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch ( requestCode ) {
            case IConstants.BASIC_INFO_INTENT_CODE:
                switch ( resultCode ) {
                    case RESULT_OK:
                        // The picked city arrives as a Parcelable under "cities_co" and is shown
                        // as "name,state".
                        citiesCO = data.getExtras().getParcelable("cities_co");
                        etCity.setText(citiesCO.name+","+citiesCO.stateName);
                        break;
                }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        edate.setText(i2+"/"+i1+"/"+i);
    }
}
