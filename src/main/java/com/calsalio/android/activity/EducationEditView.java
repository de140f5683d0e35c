/*
 * Add-or-edit screen for one education record. The launching intent decides the mode: if it
 * carries extras, the record under "user_education_co" prefills the form and is sent to
 * editUserEducation; if not, a new record is built and sent to saveUserEducation. Year fields are
 * filled through a NumberPicker dialog that keeps the start year below the end year. Both requests
 * send the record as JSON under "userEducationInformationCO", and the success handler returns the
 * server's copy to the caller before finishing.
 */
package com.calsalio.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.co.UserEducationInformationsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

public class EducationEditView extends AbstractActivity implements
		NumberPicker.OnValueChangeListener {

	/**
	 * Holds the record passed in for editing. It stays null in add mode, and show() relies on that
	 * to pick its starting year.
	 */
	UserEducationInformationsCO userEducationInformationsCO;

	private EditText editTextEducation,editTextfield, editTextCity, editTextBoard,editTextFromDate,editTextToDate;
	/**
	 * Copied from the incoming record so it can be written back onto that record just before the
	 * edit request.
	 */
	private String educationId;

	public Button button_save_education;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_education_edit_view);
		initializeApp();

		// Whether extras exist is the only mode flag; onViewClick repeats the same test, so the
		// button label and the request chosen always match.
		if (getIntent().getExtras() != null) {

			userEducationInformationsCO = getIntent().getExtras().getParcelable(
					"user_education_co");
			button_save_education.setText("Update");
			// Must run after initializeApp, because it writes into the views that initializeApp
			// looks up.
			fillEditTextFields(userEducationInformationsCO);
			educationId = userEducationInformationsCO.id;

		} else {
			button_save_education.setText("Add Education");
		}

	}

	// map data
	private void fillEditTextFields(UserEducationInformationsCO co) {

		editTextEducation.setText(co.education);
		editTextfield.setText(co.fieldOfStudy);
		editTextBoard.setText(co.boardUniversity);
		editTextFromDate.setText(co.tenureFrom);
		editTextToDate.setText(co.tenureTo);
	}

	/**
	 * Looks up the form views and sets up the toolbar. It registers this activity as the click
	 * listener for both year fields and the save button, so those clicks are handled by view id in
	 * onViewClick.
	 */
	private void initializeApp() {
		editTextEducation = (EditText) findViewById(R.id.education);
		editTextfield = (EditText) findViewById(R.id.education_edit_school_name);
		editTextCity = (EditText) findViewById(R.id.education_edit_city);
		editTextBoard = (EditText) findViewById(R.id.education_edit_board_uni);
		editTextFromDate = (EditText) findViewById(R.id.education_edit_from);
		editTextToDate = (EditText) findViewById(R.id.education_edit_to);

		button_save_education = (Button) findViewById(R.id.button_save_education);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar returns the toolbar only after setSupportActionBar above has
		// installed it, so this order is required.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("Academic Information");

		// The year fields open the picker dialog when tapped.
		editTextFromDate.setOnClickListener(this);
		editTextToDate.setOnClickListener(this);
		button_save_education.setOnClickListener(this);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.education_edit_from:
			show("from");
			break;
		case R.id.education_edit_to:
			show("to");
			break;
		case R.id.button_save_education:
			if (getIntent().getExtras() != null) {
				if (checkValidations()) {
					// Edit mode changes the incoming record in place, so any fields this form does
					// not show keep the values they came with. userId is refreshed from the stored
					// "id" preference.
					userEducationInformationsCO.id = educationId;
					userEducationInformationsCO.userId = AppUtilities
							.readFromPref("id");
					userEducationInformationsCO.education = editTextEducation
							.getText().toString();
					userEducationInformationsCO.boardUniversity = editTextBoard
							.getText().toString();
					userEducationInformationsCO.tenureTo = editTextToDate
							.getText().toString();
					userEducationInformationsCO.tenureFrom = editTextFromDate
							.getText().toString();
					userEducationInformationsCO.fieldOfStudy = editTextfield
							.getText().toString();

					CallApi request = new CallApi(API.editUserEducation);
					request.addReqParams("userEducationInformationCO",
							AppController.gson
									.toJson(userEducationInformationsCO));
					processCallApi(request);
					break;
				}
			} else {
				if (checkValidations()) {
					// Add mode starts from an empty record and leaves id unset; only the server's
					// reply carries an id.
					UserEducationInformationsCO co = new UserEducationInformationsCO();
					co.userId = AppUtilities
							.readFromPref("id");
					co.education = editTextEducation.getText().toString();
					co.boardUniversity = editTextBoard.getText().toString();
					co.tenureTo = editTextToDate.getText().toString();
					co.tenureFrom = editTextFromDate.getText().toString();
					co.fieldOfStudy = editTextfield.getText().toString();
					CallApi request = new CallApi(API.saveUserEducation);
					request.addReqParams("userEducationInformationCO",
							AppController.gson.toJson(co));
					processCallApi(request);
				}
			}
			break;
		}
	}

	@Override
	protected String getTAG() {
		return EducationEditView.class.getSimpleName();
	}

	/**
	 * Tells the two year fields apart by comparing the Editable's hashCode with each field's
	 * current text, then parses both values as integers. Non-numeric text makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	private TextWatcher generalTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.hashCode() == editTextFromDate.getText().hashCode()) {
				int fromYear = Integer.parseInt(s.toString());
				if (editTextToDate.getText() != null
						&& fromYear > Integer.parseInt(editTextToDate.getText()
								.toString())) {
					s.clear();
				}
			} else if (s.hashCode() == editTextToDate.getText().hashCode()) {
				int toYear = Integer.parseInt(s.toString());
				if (editTextFromDate.getText() != null
						&& toYear > Integer.parseInt(editTextFromDate.getText()
								.toString())) {
					s.clear();
				}
			}
		}
	};

	/**
	 * Checks the fields in form order and stops at the first one that is empty after trimming,
	 * showing a single toast. A field holding only spaces counts as empty.
	 */
	private boolean checkValidations() {
		Boolean validationSuccess = true;
		if (editTextEducation.getText().toString().trim()
				.equalsIgnoreCase("")) {
			// A duration of 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(getApplicationContext(), "Enter All fields", 0).show();
			validationSuccess = false;
		} else if (editTextfield.getText().toString().trim()
				.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter All fields", 0).show();
			validationSuccess = false;
		} else if (editTextBoard.getText().toString().trim()
				.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter All fields", 0).show();
			validationSuccess = false;
		} else if (editTextFromDate.getText().toString().trim()
				.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter All fields", 0).show();
			validationSuccess = false;
		} else if (editTextToDate.getText().toString().trim()
				.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Enter All fields", 0).show();
			validationSuccess = false;
		}
		return validationSuccess;
	}

	@Override
	protected void onApiCallSuccess(Object response, CallApi networkActivity) {
		// Both requests arrive at this one callback, so the API method name decides which branch
		// runs.
		if (API.saveUserEducation.method.equals(networkActivity.networkActivity.method)) {
			// The response is a generic Map, so the nested record is turned back into JSON and
			// then parsed into a typed UserEducationInformationsCO.
			String educationCoObj =AppController.gson.toJson(((Map) response).get("userEducationInformationCO"));
			UserEducationInformationsCO educationInfoCO = AppController.gson.fromJson(educationCoObj,UserEducationInformationsCO.class);
				Intent intent=new Intent();
				intent.putExtra("user_education_co", educationInfoCO);
				// Result code 2 marks a newly added record, and 1 below marks an edited one. Both
				// pass the record under the same "user_education_co" key, so the caller tells them
				// apart by the code.
				setResult(2, intent);
				finish();
			
			} else if (API.editUserEducation.method.equals(networkActivity.networkActivity.method)) {
			String educationEdited = AppController.gson
					.toJson(((Map) response).get("userEducationInformationCO"));
			UserEducationInformationsCO userEducation = AppController.gson
					.fromJson(educationEdited,
							UserEducationInformationsCO.class);
			
				Intent intent=new Intent();
				intent.putExtra("user_education_co", userEducation);
				setResult(1, intent);
				finish();
			
			}
	}

	/**
	 * Builds and shows a year-picker dialog. yeartype "from" targets the start field; any other
	 * value targets the end field.
	 */
	public void show(final String yeartype) {

		final Dialog d = new Dialog(EducationEditView.this);

		d.setTitle("NumberPicker");

		d.setContentView(R.layout.year_picker);

		d.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		Button btnSet = (Button) d.findViewById(R.id.button_set_year);

		Button btnCancel = (Button) d.findViewById(R.id.button_cancel_year);

		final NumberPicker numberPicker = (NumberPicker) d
				.findViewById(R.id.numberPicker1);

		// The allowed years are 1920 to 2080. With wrapping off, the wheel stops at these ends
		// instead of looping.
		numberPicker.setMaxValue(2080);

		numberPicker.setMinValue(1920);

		numberPicker.setWrapSelectorWheel(false);

		numberPicker.setOnValueChangedListener(this);
		// In edit mode the picker starts at the year stored in the record, not at whatever is
		// currently typed in the field; otherwise it starts at 1990. The stored tenure must be a
		// numeric string for parseInt to succeed.
		if (userEducationInformationsCO != null) {
			if (yeartype.equals("from")) {
				numberPicker
						.setValue(Integer
								.parseInt(userEducationInformationsCO.tenureFrom));
			} else {
				numberPicker
						.setValue(Integer
								.parseInt(userEducationInformationsCO.tenureTo));
			}
		} else {
			numberPicker.setValue(1990);
		}

		btnSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A start year is accepted only when it is strictly below an existing end year.
				// For example, with an end of 2015, picking 2014 is set, but picking 2015 shows
				// "Wrong value !" and leaves the field unchanged. Either way the dialog closes.
				if (yeartype.equals("from")) {
					if (editTextToDate.getText().toString().length() > 0) {
						if (Integer.parseInt(editTextToDate.getText()
								.toString()) > numberPicker.getValue()) {

							editTextFromDate.setText(String
									.valueOf(numberPicker.getValue()));
							d.dismiss();
						} else {

							AppUtilities.showUserMessage("Wrong value !");
							d.dismiss();

						}
					} else {
						editTextFromDate.setText(String
								.valueOf(numberPicker.getValue()));
						d.dismiss();
					}
				} else {
					// The mirror rule applies to the end year: it must be strictly above an
					// existing start year. With a start of 2010, picking 2010 is rejected. An
					// empty opposite field accepts any pick.
					if (editTextFromDate.getText().toString().length() > 0) {
						if (Integer.parseInt(editTextFromDate.getText()
								.toString()) < numberPicker.getValue()) {

							editTextToDate.setText(String.valueOf(numberPicker
									.getValue()));
							d.dismiss();
						} else {

							AppUtilities.showUserMessage("Wrong value !");
							d.dismiss();

						}
					} else {
						editTextToDate.setText(String.valueOf(numberPicker
								.getValue()));
						d.dismiss();
					}
				}
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				d.dismiss();
			}
		});

		d.show();

	}

	/**
	 * Required by NumberPicker.OnValueChangeListener. The chosen value is read only when Set is
	 * pressed.
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

	}

}
