/*
 * Edits the user's note for the section and unit currently stored in preferences by
 * LearningAreaFragment. initializedData runs each time the tab becomes visible. It binds the
 * views, shows the stored section title and, when both ids are present, fetches any existing note.
 * Saving checks the title, then the body, then both ids, and posts the note as JSON. The fetch
 * response either fills the two fields or clears them.
 */
package com.calsalio.android.fragment.study_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.co.UserUnitNotesCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractFragment;

import java.util.Map;

public class LearningNotesSection extends AbstractFragment {

	Button save_note;
	EditText learning_notes_data,learning_notes_title;
	TextView section_name;
	View view;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Make sure that we are currently visible

		if (isVisibleToUser && isResumed()) {
			initializedData();
		}
	}
	
	@Override
	protected String getTAG() {
		return LearningNotesSection.class.getSimpleName();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.learning_notes_section,
				container, false);

		if (getUserVisibleHint()) {
			initializedData();
		}
		
		return view;
	}

	/**
	 * Re-reads the preferences on every call, so the title and note follow whichever section was
	 * chosen most recently.
	 */
	public void initializedData() {
		save_note = (Button) view.findViewById(R.id.save_note);
		learning_notes_data = (EditText) view.findViewById(R.id.learning_notes_data);
		learning_notes_title = (EditText) view.findViewById(R.id.learning_notes_title);
		section_name=(TextView)view.findViewById(R.id.section_name);


		learning_notes_title.requestFocus();
		save_note.setOnClickListener(this);
		section_name.setText(AppUtilities.readFromPref("SECTION_TITLE"));
		String sectionIdValue = AppUtilities.readFromPref("section_id");
		String unitIdValue = AppUtilities.readFromPref("unit_id");

		// The note is fetched only when both ids are set. This fetch is flagged
		// processInBackground, unlike the save call.
		if (AppValidate.isNotEmpty(sectionIdValue) && AppValidate.isNotEmpty(unitIdValue)) {
			CallApi api = new CallApi(API.cms_getUserUnitNotesList);
			api.addReqParams("unitId", unitIdValue);
			api.addReqParams("sectionId", sectionIdValue);
			api.processInBackground = true;
			processCallApi(api);
		}
	}

	/**
	 * Checks stop at the first empty field, so only one toast appears. The title is checked before
	 * the body.
	 */
	private Boolean checkValidations() {
		Boolean flag = true;

		if (learning_notes_title.getText().toString().trim().length() == 0) {
			flag = false;
			learning_notes_title.requestFocus();
			Toast.makeText(getActivity(), "Enter notes title", Toast.LENGTH_SHORT).show();
		} else if (learning_notes_data.getText().toString().trim().length() == 0) {
			learning_notes_data.requestFocus();
			Toast.makeText(getActivity(), "Enter enter notes", Toast.LENGTH_SHORT).show();
			flag = false;
		}
		return flag;
	}

	@Override
	protected void onViewClick(View vi) {
		int id = vi.getId();
		switch (id) {
			case R.id.save_note:
				if (checkValidations()) {
					// The ids are read again at save time, so the note is stored against whatever
					// section the preferences hold at that moment.
					String sectionIdValue = AppUtilities.readFromPref("section_id");
					if (AppValidate.isNotEmpty(sectionIdValue)) {
						String unitIdValue = AppUtilities.readFromPref("unit_id");
						if (AppValidate.isNotEmpty(unitIdValue)) {
							UserUnitNotesCO userUnitNotesCO = new UserUnitNotesCO();
							userUnitNotesCO.sectionId = sectionIdValue;
							userUnitNotesCO.unitId = unitIdValue;
							userUnitNotesCO.title = learning_notes_title.getText().toString().trim();
							userUnitNotesCO.notes = learning_notes_data.getText().toString().trim();
							String json = AppController.gson.toJson(userUnitNotesCO);
							CallApi calapi = new CallApi(API.cms_saveUserUnitNotes);
							calapi.addReqParams("userUnitNotesCO", json);
							processCallApi(calapi);
						} else {
							Toast.makeText(getActivity(), "Please select any unit", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "Please select any section", Toast.LENGTH_SHORT).show();
					}
				}
				break;

			default:
				break;
		}

	}

	@Override
	protected void onApiCallSuccess(Object response, CallApi api) {
		if (API.cms_saveUserUnitNotes.method.equals(api.networkActivity.method)) {
			Toast.makeText(getActivity(), "success", Toast.LENGTH_SHORT).show();
		}
		// This check is independent of the save check above, and each handles its own endpoint's
		// response.
		if (API.cms_getUserUnitNotesList.method.equals(api.networkActivity.method)) {
			Map<String, Object> map = (Map<String, Object>) response;
			// The nested note is serialised on its own. Gson writes a missing or null value as the
			// text "null", which clears both fields just as empty output does.
			String userUnitNotesJson = AppController.gson.toJson(map.get("userUnitNotesCO"));
			if (AppValidate.isEmpty(userUnitNotesJson)||userUnitNotesJson.equals("null")) {
				learning_notes_title.setText("");
				learning_notes_data.setText("");
			} else {
				UserUnitNotesCO userUnitNotesCO = AppController.gson.fromJson(userUnitNotesJson, UserUnitNotesCO.class);
				learning_notes_title.setText(userUnitNotesCO.title);
				learning_notes_data.setText(userUnitNotesCO.notes);
			}
		}
	}
}
