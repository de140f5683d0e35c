/*
 * Edits a saved address or creates a new one, and picks the mode by whether the launching intent
 * carries extras. In edit mode the parcelled address fills the form and keeps its id and city id;
 * in create mode the form is prefilled from the stored user record. Address types come from the
 * server and become radio buttons whose view ids are the type ids, so the checked id is what gets
 * saved. Saving validates the form, sends the address, and finishes with result code 3 for a new
 * address or 6 for an edit.
 */
package com.calsalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.co.AddressTypesCO;
import com.calsalio.android.co.CmnGeoCitiesCO;
import com.calsalio.android.co.UserAddressesCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;

import java.util.List;
import java.util.Map;

public class AddressEditView extends AbstractActivity {
    private LinearLayout rootView;
    private CheckBox mobileCheckBox, defaultAddressCheckBox;
    private EditText editTextName, editTextAddress, editTextCity, editTextMobile, editTextPincode;
    private Button saveAddressButton;
    /**
     * cityId comes from the edited address, or from the defaultCityId preference when the user has
     * a city. It is used only when no city was picked in LocationActivity.
     */
    private String cityId, addressId;
    /**
     * Set only by an OK result from LocationActivity; when present, its id takes precedence over
     * cityId on save.
     */
    private CmnGeoCitiesCO citiesCO;
    private Toolbar mActionBarToolbar;
    private RadioGroup radioGroup;
    /**
     * The address being edited. It is null in create mode; in edit mode it is changed in place and
     * sent as the update.
     */
    UserAddressesCO userAddressesCO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit_view);
        initializeApp();

        // Any extras at all select edit mode, and the parcelable must then be present, because its
        // id and cityId are read straight away.
        if (getIntent().getExtras() != null) {
            userAddressesCO = getIntent().getExtras().getParcelable("user_address_co");
            saveAddressButton.setText("Update");
            fillEditTextFields(userAddressesCO);
            addressId = userAddressesCO.id;
            cityId = userAddressesCO.cityId;
        } else {
            saveAddressButton.setText("Save");
            fillText();
        }
        // Address types are fetched in both modes. The radio buttons exist only after this
        // response, so selecting the edited address's type also waits for it.
        CallApi callApi = new CallApi(API.getAddressTypes);
        processCallApi(callApi);
    }

    private void initializeApp() {
        rootView = findViewById(R.id.root_view);
        editTextCity = findViewById(R.id.address_edit_city);
        editTextName = findViewById(R.id.address_edit_name);
        editTextMobile = findViewById(R.id.address_edit_number);
        editTextAddress = findViewById(R.id.address_edit_address);
        editTextPincode = findViewById(R.id.address_edit_pincode);
        mobileCheckBox = findViewById(R.id.address_edit_checkbox);
        defaultAddressCheckBox = findViewById(R.id.check_box_default);
        saveAddressButton = findViewById(R.id.button_save_address);
        radioGroup = findViewById(R.id.rg_address_type);
        mActionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Address");

        editTextCity.setOnClickListener(this);
        saveAddressButton.setOnClickListener(this);
        // Checking the box fills the mobile field from the stored mobile preference and unchecking
        // clears it. The listener also fires on the setChecked calls made while prefilling the
        // form.
        mobileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editTextMobile.setText(AppUtilities.readFromPref("mobile"));
                } else {
                    editTextMobile.setText("");
                }
            }
        });
        // Registered after setSupportActionBar, which installs its own navigation listener on the
        // toolbar, so this listener replaces it and a tap finishes the activity.
        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //users name, mobile, city field filled
    private void fillText() {
        UserCO userCO = UserCO.getUserCOFromDB();
        editTextName.setText(UserCO.getFullName(userCO.firstName, userCO.middleName, userCO.lastName));
        // Checking the box here fires the listener from initializeApp, so the field ends up
        // holding the mobile preference value rather than userCO.mobile.
        if (AppValidate.isNotEmpty(userCO.mobile)) {
            editTextMobile.setText(userCO.mobile);
            mobileCheckBox.setChecked(true);
        }
        if (AppValidate.isNotEmpty(userCO.city)) {
            // The city id comes from the defaultCityId preference, not from the user record, and
            // is set only when the user has a city name.
            cityId = AppUtilities.readFromPref("defaultCityId");
            editTextCity.setText(userCO.city);
        }
    }

    private void fillEditTextFields(UserAddressesCO userAddressesCO) {
        editTextName.setText(userAddressesCO.name);
        editTextAddress.setText(userAddressesCO.address1);
        editTextPincode.setText(userAddressesCO.pinCode);
        editTextCity.setText(userAddressesCO.city);
        editTextMobile.setText(userAddressesCO.mobile);
        // isDefault is a "1" or "0" string; any other value leaves the box unchecked.
        if (userAddressesCO.isDefault.equalsIgnoreCase("1")) {
            defaultAddressCheckBox.setChecked(true);
        }

        UserCO userCO = UserCO.getUserCOFromDB();
        // The box is checked only when the address's mobile equals the user's, and checking it
        // again triggers the listener, which overwrites the field with the stored mobile
        // preference.
        if (AppValidate.isNotEmpty(userCO.mobile) && userAddressesCO.mobile.equals(userCO.mobile)) {
            mobileCheckBox.setChecked(true);
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.address_edit_city:
                // Opens LocationActivity with intent_from set to 1; the chosen city comes back
                // through onActivityResult under ADD_ADDRESS_LOCATION_INTENT_CODE.
                Intent intent1 = new Intent(getApplicationContext(), LocationActivity.class);
                intent1.putExtra("intent_from", 1);
                startActivityForResult(intent1, IConstants.ADD_ADDRESS_LOCATION_INTENT_CODE);
                break;

            case R.id.button_save_address:

                // Both branches fill the same fields. The edit branch reuses the parcelled object
                // and restores its id, while the create branch starts a new object with no id.
                if (getIntent().getExtras() != null) {
                    if (checkValidations()) {
                        userAddressesCO.id = addressId;
                        userAddressesCO.userId = AppUtilities.readFromPref("id");
                        userAddressesCO.name = editTextName.getText().toString();
                        userAddressesCO.mobile = editTextMobile.getText().toString();
                        userAddressesCO.address1 = editTextAddress.getText().toString();
                        userAddressesCO.pinCode = editTextPincode.getText().toString();
                        // The city is resolved in this order: the picked city's id, else the kept
                        // cityId, and only when that is empty is the typed city text sent as city.
                        // For example, an edited address with cityId "12" and no new pick is sent
                        // with cityId "12" and its old city text.
                        if (citiesCO != null) {
                            userAddressesCO.cityId = citiesCO.id;
                        } else {
                            userAddressesCO.cityId = cityId;
                            if (AppValidate.isEmpty(cityId)) {
                                userAddressesCO.city = editTextCity.getText().toString();
                            }
                        }
                        // The checked radio id equals the address type id because addRadioButton
                        // sets the button id from it; type "2" gives button id 2 and addressTypeId
                        // "2".
                        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                        userAddressesCO.addressTypeId = String.valueOf(checkedRadioButtonId);
                        if (defaultAddressCheckBox.isChecked()) {
                            userAddressesCO.isDefault = "1";
                        } else {
                            userAddressesCO.isDefault = "0";
                        }

                        CallApi callApi = new CallApi(API.editUserAddress);
                        // The whole address is sent as one gson JSON string under userAddressCO.
                        callApi.addReqParams("userAddressCO", AppController.gson.toJson(userAddressesCO));
                        processCallApi(callApi);
                    }
                } else {
                    if (checkValidations()) {
                        UserAddressesCO userAddressesCO = new UserAddressesCO();
                        userAddressesCO.userId = AppUtilities.readFromPref("id");
                        userAddressesCO.name = editTextName.getText().toString();
                        userAddressesCO.mobile = editTextMobile.getText().toString();
                        userAddressesCO.address1 = editTextAddress.getText().toString();
                        userAddressesCO.pinCode = editTextPincode.getText().toString();
                        if (citiesCO != null) {
                            userAddressesCO.cityId = citiesCO.id;
                        } else {
                            userAddressesCO.cityId = cityId;
                            if (AppValidate.isEmpty(cityId)) {
                                userAddressesCO.city = editTextCity.getText().toString();
                            }
                        }

                        userAddressesCO.addressTypeId = String.valueOf(radioGroup.getCheckedRadioButtonId());
                        if (defaultAddressCheckBox.isChecked()) {
                            userAddressesCO.isDefault = "1";
                        } else {
                            userAddressesCO.isDefault = "0";
                        }

                        // The create path sends the same payload shape to saveUserAddress.
                        CallApi callApi = new CallApi(API.saveUserAddress);
                        callApi.addReqParams("userAddressCO", AppController.gson.toJson(userAddressesCO));
                        processCallApi(callApi);
                    }
                }
                break;
        }
    }

    @Override
    protected String getTAG() {
        return AddressEditView.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseCO, CallApi callApi) {
        // Each type entry arrives as a generic map and is re-serialised through gson to turn it
        // into an AddressTypesCO.
        if (API.getAddressTypes.method.equals(callApi.networkActivity.method)) {
            List<Map> addressType = (List<Map>) ((Map) responseCO).get("addressTypesCOList");
            for (Map e : addressType) {
                String addressTypeJson = AppController.gson.toJson(e);
                AddressTypesCO addressTypesCO = AppController.gson.fromJson(addressTypeJson, AddressTypesCO.class);
                addRadioButton(addressTypesCO);
            }
            // In edit mode the saved type is checked only now that its button exists, and
            // addressTypeId must parse as an int.
            if (getIntent().getExtras() != null)
                radioGroup.check(Integer.parseInt(userAddressesCO.addressTypeId));
        } else if (API.saveUserAddress.method.equals(callApi.networkActivity.method)) {
            // The saved address comes back in the response and is returned to the caller under
            // userAddressCO with result code 3.
            String userAddressJson = AppController.gson.toJson(((Map) responseCO).get("userAddressesCO"));
            UserAddressesCO userAddressesCO = AppController.gson.fromJson(userAddressJson, UserAddressesCO.class);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("userAddressCO", userAddressesCO);
            setResult(3, returnIntent);
            finish();

        } else if (API.editUserAddress.method.equals(callApi.networkActivity.method)) {
            // Result code 6 separates an edit from a save's 3; the updated address is returned the
            // same way.
            String userAddressJson = AppController.gson.toJson(((Map) responseCO).get("userAddressesCO"));
            UserAddressesCO userAddressesCO = AppController.gson.fromJson(userAddressJson, UserAddressesCO.class);
            AppUtilities.showUserMessage(rootView, "updated", 0);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("userAddressCO", userAddressesCO);
            setResult(6, returnIntent);
            finish();
        }
    }

    private void addRadioButton(AddressTypesCO addressTypesCO) {
        RadioButton radioButton = new RadioButton(getApplicationContext());
        // The type id string becomes the view id, so it must parse as an int.
        radioButton.setId(Integer.parseInt(addressTypesCO.id));
        radioButton.setText(addressTypesCO.name);
        radioButton.setTextColor(Color.parseColor("#000000"));
        radioGroup.addView(radioButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the location picker updates the city; a cancelled pick keeps the
        // previous cityId and text. The text joins name and state with a comma, for example
        // "Pune,Maharashtra".
        if (requestCode == IConstants.ADD_ADDRESS_LOCATION_INTENT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                citiesCO = data.getExtras().getParcelable("cities_co");
                editTextCity.setText(citiesCO.name + "," + citiesCO.stateName);
            }
        }
    }

    /**
     * The checks run in order, and the first failure shows its message and returns false: empty
     * name, mobile, address, pincode or city, then mobile format, pincode format, an all-zero
     * pincode, and no address type selected (getCheckedRadioButtonId returns -1).
     */
    private boolean checkValidations() {
        if (editTextName.getText().toString().trim().equalsIgnoreCase("")) {
            AppUtilities.showUserMessage(rootView, "Enter Name", 0);
        } else if (editTextMobile.getText().toString().trim().equalsIgnoreCase("")) {
            AppUtilities.showUserMessage(rootView, "Enter Mobile Number", 0);
        } else if (editTextAddress.getText().toString().trim().equalsIgnoreCase("")) {
            AppUtilities.showUserMessage(rootView, "Enter Address", 0);
        } else if (editTextPincode.getText().toString().trim().equalsIgnoreCase("")) {
            AppUtilities.showUserMessage(rootView, "Enter Pincode", 0);
        } else if (editTextCity.getText().toString().trim().equalsIgnoreCase("")) {
            AppUtilities.showUserMessage(rootView, "Enter City", 0);
        } else if (!AppValidate.isMobileNumber(editTextMobile.getText().toString().trim())) {
            AppUtilities.showUserMessage(rootView, "Enter Valid Mobile Number", 0);
        } else if (!AppValidate.isPinCode(editTextPincode.getText().toString().trim())) {
            AppUtilities.showUserMessage(rootView, "Enter Valid pincode", 0);
        } else if (editTextPincode.getText().toString().trim().equalsIgnoreCase("000000")) {
            AppUtilities.showUserMessage(rootView, "Enter Valid pincode", 0);
        } else if (radioGroup.getCheckedRadioButtonId() == -1) {
            AppUtilities.showUserMessage(rootView, "Select Address Type", 0);
        } else return true;
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
