/*
 * Lets the user report an object by picking a reason type from a radio group and adding free text.
 * Both are sent, with the object id and type from the arguments, to the reportObject API.
 * onCreateView inflates the form, reads the arguments and wires cancel and submit. onViewClick
 * builds the request from the checked button's tag, and onApiCallSuccess shows a toast and closes
 * the dialog once that request succeeds.
 */
package com.calsalio.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractDialogFragment;

public class ReportAbuseDialog extends AbstractDialogFragment implements View.OnClickListener{
	private OnDialogFragmentListener mListener;
	View rootView;
	EditText reason_edit_text;
	RadioGroup repost_radio_group;
	RadioButton radioButton;
	String objectId, objectType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_report_abuse_dialog, container, false);

		RadioButton spam_abuse_button = (RadioButton) rootView.findViewById(R.id.spam_abuse);
		RadioButton wrong_info_button = (RadioButton) rootView.findViewById(R.id.wrong_info);
		RadioButton not_calsalio_button = (RadioButton) rootView.findViewById(R.id.not_calsalio);
		RadioButton irrelavant_category_button = (RadioButton) rootView.findViewById(R.id.irrelavant_category);
		reason_edit_text = rootView.findViewById(R.id.reason_edit_text);
		repost_radio_group = rootView.findViewById(R.id.repost_radio_group);

		// The arguments also say whether the dialog can be cancelled, defaulting to true; the
		// cancel and submit listeners are attached only inside this branch.
		if(getArguments() != null){
			setCancelable( getArguments().getBoolean("BOOLEAN", Boolean.TRUE));
			objectId = getArguments().getString("objectId");
			objectType = getArguments().getString("ObjectType");
			rootView.findViewById(R.id.report_cancel).setOnClickListener(this);
			rootView.findViewById(R.id.report_submit).setOnClickListener(this);
		}
		spam_abuse_button.setVisibility(View.VISIBLE);
		wrong_info_button.setVisibility(View.VISIBLE);
		// The not_calsalio option is always hidden. The other three are always shown.
		not_calsalio_button.setVisibility(View.GONE);
		irrelavant_category_button.setVisibility(View.VISIBLE);
		return rootView;
	}

	public void setOnDialogClickListener(OnDialogFragmentListener listener){
		mListener = listener;
	}

	public static interface OnDialogFragmentListener {
		public void onPositiveAction();
		public void onNegativeAction();
	}

	@Override
	protected String getTAG() {
		return ReportAbuseDialog.class.getSimpleName();
	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.report_cancel:
				dismiss();
				break;
			case R.id.report_submit:
				// The report type sent is the tag of whichever radio button is checked, looked up
				// by id in the inflated view; a button must be checked, since getTag is called on
				// the result directly.
				int selectedIntId = repost_radio_group.getCheckedRadioButtonId();
				radioButton = (RadioButton) rootView.findViewById(selectedIntId);

				CallApi api = new CallApi(API.reportObject);
				// The reason text goes as typed, untrimmed, and may be empty.
				api.addReqParams("reason", reason_edit_text.getText().toString());
				api.addReqParams("reportType", radioButton.getTag().toString() );
				api.addReqParams("objectType", objectType);
				api.addReqParams("objectId", objectId);
				api.processInBackground = true;
				processCallApi(api);
				break;
		}

	}

	@Override
	protected void onApiCallSuccess(Object object, CallApi api) {
		// Matches the response to this dialog's request by its API method before reacting.
		if (API.reportObject.method.equals(api.networkActivity.method)) {
			Toast.makeText(getActivity(), "Reported Successfully", Toast.LENGTH_SHORT).show();
			dismiss();
		}
	}
}
