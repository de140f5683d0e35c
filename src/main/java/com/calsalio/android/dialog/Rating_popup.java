/*
 * Shows a feedback dialog whose icon, title and hint depend on the POPUPTYPE and POPUPNUMBER
 * arguments, then posts the typed message as an app review. onCreateView reads the arguments and
 * fills the views. A tap on send checks that the message is not empty, packs it into a
 * CmnAppReviewsCO serialized to JSON and hands it to processCallApi. When the review call
 * succeeds, onApiCallSuccess shows a toast and closes the dialog, while skip closes it at once.
 */
package com.calsalio.android.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.co.CmnAppReviewsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractDialogFragment;

public class Rating_popup extends AbstractDialogFragment implements View.OnClickListener {

    TextView rate_popup_title, rate_skip, rate_send;
    EditText rate_message;
    ImageView smily_icon;
    RelativeLayout root_view_report_dialog;
    /**
     * Both come from the arguments and pick the look of the dialog in onCreateView; the dialog
     * must be created with arguments holding both keys, because equalsIgnoreCase is called on them
     * directly.
     */
    String popType, popNumber;

    @Override
    protected String getTAG() {
        return Rating_popup.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        popType = getArguments().getString("POPUPTYPE");
        popNumber = getArguments().getString("POPUPNUMBER");
        View rootView = inflater.inflate(R.layout.fragment_rating_popup, container, false);
        smily_icon = rootView.findViewById(R.id.smily_icon);
        root_view_report_dialog = rootView.findViewById(R.id.root_view_report_dialog);
        rate_popup_title = rootView.findViewById(R.id.rate_popup_title);
        rate_message = rootView.findViewById(R.id.rate_message);
        rate_skip = rootView.findViewById(R.id.rate_skip);
        rate_send = rootView.findViewById(R.id.rate_send);
        rate_skip.setOnClickListener(this);
        rate_send.setOnClickListener(this);
        // Three looks are possible, matched without regard to case: FIRST with number FIRST gives
        // the angry icon, FIRST with any other number the mute icon (both with the same
        // improvement title), and SECOND the satisfied icon with a glad title. Any other type
        // leaves the layout's own icon and text.
        if (popType.equalsIgnoreCase("FIRST")){
            if (popNumber.equalsIgnoreCase("FIRST")) {
                Drawable drawable1 = getResources().getDrawable(R.drawable.ic_angry_image);
                smily_icon.setImageDrawable(drawable1);
                rate_popup_title.setText("We want Calsalio App to be awesome. Tell us how we can make it better.");
                rate_message.setHint("Leave your thoughts here.");
            } else {
                Drawable drawable1 = getResources().getDrawable(R.drawable.ic_mute_smily);
                smily_icon.setImageDrawable(drawable1);
                rate_popup_title.setText("We want Calsalio App to be awesome. Tell us how we can make it better.");
                rate_message.setHint("Leave your thoughts here.");
            }
        } else if (popType.equalsIgnoreCase("SECOND")){
            Drawable drawable1 = getResources().getDrawable(R.drawable.ic_satisfied_smily);
            smily_icon.setImageDrawable(drawable1);
            rate_popup_title.setText("We are glad you liked the App. Tell us your thoughts!");
            rate_message.setHint("Leave your thoughts here.");
        }
        return rootView;
    }

    @Override
    protected void onViewClick(View v) {
        // Buttons are told apart by view id; skip only dismisses, while send checks the message
        // before any network call.
        switch (v.getId()) {
            case R.id.rate_skip:
                dismiss();
                break;
            case R.id.rate_send:
                // An empty message stops the send: the error shows on the field, focus moves there
                // and the dialog stays open.
                if (rate_message.getText().toString().length() == 0) {
                    rate_message.setError("Enter Message");
                    rate_message.requestFocus();
                    return;
                } else {
                    CmnAppReviewsCO cmnAppReviewsCO = new CmnAppReviewsCO();
                    // The score is fixed at "1" for every review sent from this dialog, whichever
                    // look it had; only the trimmed comment varies.
                    cmnAppReviewsCO.ratingScore = "1";
                    cmnAppReviewsCO.userComment = rate_message.getText().toString().trim();
                    // The whole object travels as one JSON string under the cmnAppReviewsCO
                    // request parameter rather than as separate fields.
                    String cmnAppReviewsCOString = AppController.gson.toJson(cmnAppReviewsCO);
                    CallApi callApi = new CallApi(API.appReview);
                    callApi.addReqParams("cmnAppReviewsCO", cmnAppReviewsCOString);
                    callApi.processInBackground = true;
                    processCallApi(callApi);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onApiCallSuccess(Object object, CallApi api) {
        // Only a success for the appReview request, matched by its method, closes the dialog;
        // other responses are ignored here.
        if (API.appReview.method.equals(api.networkActivity.method)) {
            Toast.makeText(getActivity(), "success", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }
}
