/*
 * Shows a contact form prefilled from the stored user record and sends the user's query to the
 * contact-us endpoint. onCreate loads the user once into userCO and userName, fills the name and
 * mobile fields, and fills email only when it passes the email check. A submit click runs
 * checkValidations, and only when that returns true does it build a CmnContactUsQueriesCO from
 * userName plus the trimmed form fields and pass it to processCallApi. When the success callback
 * reports the contact-us method, a toast is shown and the screen closes.
 */
package com.calsalio.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.co.CmnContactUsQueriesCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

public class AppContactUs extends AbstractActivity {
    EditText app_contact_user_name,app_contact_user_email, app_contact_user_mobile_number, app_contact_user_query;
    Button contact_us_query_submit;
    UserCO userCO;
    /**
     * Full name built once in onCreate and reused as the submitted name, so edits to the name
     * field do not change what is sent.
     */
    String userName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_contact_us);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        app_contact_user_name = findViewById(R.id.app_contact_user_name);
        app_contact_user_email = findViewById(R.id.app_contact_user_email);
        app_contact_user_mobile_number = findViewById(R.id.app_contact_user_mobile_number);
        app_contact_user_query = findViewById(R.id.app_contact_user_query);
        contact_us_query_submit = findViewById(R.id.contact_us_query_submit);

        setSupportActionBar(mToolbar);

        // The toolbar must be installed by setSupportActionBar first so that getSupportActionBar
        // refers to it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Contact Us");

        contact_us_query_submit.setOnClickListener(this);

        // The user is read from the local store each time the screen is created, and the first,
        // middle and last names are joined by UserCO.getFullName.
        userCO = UserCO.getUserCOFromDB();
        userName = UserCO.getFullName(userCO.firstName,userCO.middleName,userCO.lastName);

        app_contact_user_name.setText(userName);
        app_contact_user_mobile_number.setText(userCO.mobile);

        // Email is copied only when it is both present and well formed. Otherwise the field stays
        // empty and is made focusable so the user can type one.
        if(AppValidate.isNotEmpty(userCO.email)){
            if(AppValidate.isEmail(userCO.email)){
                app_contact_user_email.setText(userCO.email);
            }else{
                app_contact_user_email.setFocusable(true);
            }
        }else{
            app_contact_user_email.setFocusable(true);
        }
    }

    @Override
    protected void onViewClick(View view) {
        // Only the submit button is handled, and any other click has no effect.
        if (view.getId() == R.id.contact_us_query_submit) {
            // Nothing is sent unless every field passes. A failed check has already shown its own
            // message.
            if(checkValidations()){
                CallApi api = new CallApi(API.contactUs);
                CmnContactUsQueriesCO cmnContactUsQueriesCO = new CmnContactUsQueriesCO();
                // Name comes from the stored user record, while mobile, email and message come
                // from the form. The whole object is sent as JSON under one request parameter.
                cmnContactUsQueriesCO.name = userName;
                cmnContactUsQueriesCO.email =app_contact_user_email.getText().toString().trim();
                cmnContactUsQueriesCO.mobile =app_contact_user_mobile_number.getText().toString().trim();
                cmnContactUsQueriesCO.message = app_contact_user_query.getText().toString().trim();
                api.addReqParams("cmnContactUsQueriesCO", AppController.gson.toJson(cmnContactUsQueriesCO));
                processCallApi(api);
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one message for it. The
     * method returns true only when all checks pass. For example, with an empty email and an empty
     * query, only "Enter email" is shown.
     */
    private Boolean checkValidations(){
        Boolean returnValue = false;
        if(app_contact_user_email.getText().toString().trim().equals("")){
            AppUtilities.showUserMessage("Enter email");
        }else if(!AppValidate.isEmail(app_contact_user_email.getText().toString().trim())){
            AppUtilities.showUserMessage("Enter correct email");

        }else if(app_contact_user_mobile_number.getText().toString().equalsIgnoreCase("")){
            AppUtilities.showUserMessage("Enter mobile Number");
        }else if(!AppValidate.isNumber(app_contact_user_mobile_number.getText().toString())
                || !AppValidate.isMobileNumber(app_contact_user_mobile_number.getText().toString().trim())){
            AppUtilities.showUserMessage("Enter correct mobile Number");
        }else if(app_contact_user_query.getText().toString().trim().length() == 0){
            AppUtilities.showUserMessage("Enter query");
        }else {
            returnValue = true;
        }
        return returnValue;
    }


    @Override
    protected String getTAG() {
        return AppContactUs.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object object, CallApi api) {
        // Matching on the request method means only the contact-us reply shows the toast and
        // closes the screen.
        if(API.contactUs.method.equals(api.networkActivity.method)){
            Toast.makeText(getApplicationContext(), "Query received successfully", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like the back button, returning to whichever screen opened this
        // one.
        onBackPressed();
        return true;
    }
}
