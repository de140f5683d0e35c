/*
 * Collects a call-back request. onCreate binds the fields and prefills name and mobile from stored
 * user data, and the category field launches SelectCategory and fills itself from that result. The
 * submit button validates the three text fields and sends them as a JSON-encoded
 * CmnContactUsQueriesCO through CallApi. The screen closes once onApiCallSuccess reports the
 * contactUsQueriesUser call, and the same callback also handles a getUserDefaultCocr response by
 * showing its first breadcrumb as the category.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.CmnContactUsQueriesCO;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserCategoryRelationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

public class RequestCallQuery extends AbstractActivity {

    EditText et_request_select_category;
    EditText et_request_username;
    EditText et_request_user_mobile;
    EditText et_request_user_query;
    /**
     * Holds the category relation last returned by SelectCategory; it starts as an empty instance
     * and is replaced on each picker result.
     */
    public UserCategoryRelationCO userCategoryRelationCO = new UserCategoryRelationCO();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_call_query);
        initializeApp();
        // autoFillData must run after initializeApp, since it writes into the EditText fields that
        // initializeApp looks up.
        autoFillData();

    }

    private void initializeApp() {

        Button bt_submit = (Button) findViewById(R.id.bt_submit);
        et_request_select_category = (EditText) findViewById(R.id.et_request_select_category);
        et_request_username = (EditText) findViewById(R.id.et_request_username);
        et_request_user_mobile = (EditText) findViewById(R.id.et_request_user_mobile);
        et_request_user_query = (EditText) findViewById(R.id.et_request_user_query);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Request a Call back");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        bt_submit.setOnClickListener(this);
        et_request_select_category.setOnClickListener(this);
    }

    public void autoFillData(){
        UserCO userCO=UserCO.getUserCOFromDB();
        et_request_user_mobile.setText(userCO.mobile);
        String firstName = AppUtilities.readFromPref("firstName");
        String middleName = AppUtilities.readFromPref("middleName");
        String lastName = AppUtilities.readFromPref("lastName");
        // The three parts are joined with single spaces, so an empty middle name leaves two spaces
        // between first and last name.
        et_request_username.setText(firstName + " " + middleName + " " + lastName);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                if (checkValidations()){
                    CmnContactUsQueriesCO cmnContactUsQueriesCO= new CmnContactUsQueriesCO();
                    cmnContactUsQueriesCO.name=et_request_username.getText().toString();
                    cmnContactUsQueriesCO.mobile=et_request_user_mobile.getText().toString();
                    cmnContactUsQueriesCO.message=et_request_user_query.getText().toString();
                    // The request object goes out as one JSON string parameter rather than as
                    // separate fields, and leadFromId is always the fixed string "5".
                    String cmnContactUsQueriesCOJSON=AppController.gson.toJson(cmnContactUsQueriesCO);


                    CallApi callApi = new CallApi(API.contactUsQueriesUser);
                    callApi.addReqParams("cmnContactUsQueriesCO", cmnContactUsQueriesCOJSON);
                    callApi.addReqParams("leadFromId","5");
                    // The screen is closed only in onApiCallSuccess, not here.
                    processCallApi(callApi);
                }
                break;
            case R.id.et_request_select_category:
                Intent i = new Intent(RequestCallQuery.this, SelectCategory.class);
                // Request code 2 is matched in onActivityResult to read the picker's result.
                startActivityForResult(i, 2);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return RequestCallQuery.class.getSimpleName();
    }


    private Boolean checkValidations() {
        // Each check runs even after an earlier one fails, so every empty field shows its own
        // message. Trimming makes whitespace-only input count as empty, so a query of three spaces
        // fails.
        Boolean flag=true;
        if(et_request_username.getText().toString().trim().length()==0)
        {
            AppUtilities.showUserMessage("UserName is required");
            flag=false;
        }

        if(et_request_user_mobile.getText().toString().trim().length()==0){
            AppUtilities.showUserMessage("Mobile number is required");
            flag=false;
        }

        if(et_request_user_query.getText().toString().trim().length()==0){
            AppUtilities.showUserMessage("Query is required");
            flag=false;
        }

        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 2 is the request code used for the category picker
            if (requestCode == 2) {
                // userCategoryRelationCO is overwritten with whatever the picker sent, which is
                // null if that extra is missing. The category text changes only when a category
                // came back.
                FilterValueCO selectedFilterValueCO = data.getExtras().getParcelable("selectedFilterValueCO");
                CatCategoriesCO selectedCatCategoriesCO = data.getExtras().getParcelable("selectedCatCategoriesCO");
                userCategoryRelationCO = data.getExtras().getParcelable("userCategoryRelationCO");
                if (selectedCatCategoriesCO != null) {
                    et_request_select_category.setText(selectedCatCategoriesCO.title);
                }
            }
        }
    }


    @Override
    protected void onApiCallSuccess(Object output, CallApi api) {
        // Responses are told apart by comparing the method of the finished call's networkActivity
        // with each API constant's method.
        if (API.getUserDefaultCocr.method.equals(api.networkActivity.method)) {

            Map map = (Map) output;
            // The untyped map entry is written back to JSON and parsed again so Gson can build a
            // typed UserCategoryRelationCO from it.
            String json = AppController.gson.toJson(map.get("userCategoryRelationCO"));
            UserCategoryRelationCO defaultCategoryRelationCO = AppController.gson.fromJson(json, UserCategoryRelationCO.class);

            // Only the first breadcrumb is shown; an empty list leaves the field unchanged and
            // shows a message.
            if (defaultCategoryRelationCO.breadCrumbs.size() > 0) {
                et_request_select_category.setText(defaultCategoryRelationCO.breadCrumbs.get(0));
            } else {
                AppUtilities.showUserMessage("user breadCrumbs not recivied");
            }

        }else if (API.contactUsQueriesUser.method.equals(api.networkActivity.method)) {
            AppUtilities.showUserMessage("Success");
            finish();
        }
    }
}
