/*
 * A five-face rating prompt. Each face opens a follow-up dialog and then closes this one. The
 * three lower faces open a Rating_popup, and the two upper faces open a RatingStorePopUP. A
 * POPUPTYPE and POPUPNUMBER pair in the arguments tells the follow-up which variant to show. Each
 * follow-up is shown cancelable with an empty tag on the activity's fragment manager.
 */
package com.calsalio.android.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.AbstractDialogFragment;

/**
 * This class declares View.OnClickListener itself and registers itself on each face, and
 * onViewClick picks the follow-up by the clicked face's id.
 */
public class RateAppDialog extends AbstractDialogFragment implements View.OnClickListener {
    ImageView ic_angry, ic_mistake, ic_smile, ic_laugh, ic_love;
    TextView popUp_text;

    @Override
    protected String getTAG() {
        return RateAppDialog.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rate_app_dialog, container, false);

        ic_angry = (ImageView) view.findViewById(R.id.ic_angry);
        ic_mistake = (ImageView) view.findViewById(R.id.ic_mistake);
        ic_smile = (ImageView) view.findViewById(R.id.ic_smile);
        ic_laugh = (ImageView) view.findViewById(R.id.ic_laugh);
        ic_love = (ImageView) view.findViewById(R.id.ic_love);
        popUp_text = (TextView) view.findViewById(R.id.popUp_text);

        ic_angry.setOnClickListener(this);
        ic_mistake.setOnClickListener(this);
        ic_smile.setOnClickListener(this);
        ic_laugh.setOnClickListener(this);
        ic_love.setOnClickListener(this);

        // Html.fromHtml turns the <B> markup into bold text, so only the app name appears bold.
        popUp_text.setText(Html.fromHtml("How do you like <B>Calsalio App?</B>"));


        return view;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ic_angry:
                // The activity's manager is used, so the follow-up does not belong to this dialog,
                // which is dismissed right after it is shown.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Rating_popup rating_popup = new Rating_popup();
                Bundle args = new Bundle();
                // The angry face sends FIRST/FIRST, and the mistake face FIRST/SECOND. The smile
                // face switches the type to SECOND/FIRST.
                args.putString("POPUPTYPE", "FIRST");
                args.putString("POPUPNUMBER", "FIRST");
                rating_popup.setArguments(args);
                rating_popup.setCancelable(true);
                rating_popup.show(manager, "");
                // Dismissing after show closes this dialog while the follow-up stays on screen.
                dismiss();
                break;
            case R.id.ic_mistake:
                FragmentManager manager1 = getActivity().getSupportFragmentManager();
                Rating_popup rating_popup1 = new Rating_popup();
                Bundle args1 = new Bundle();
                args1.putString("POPUPTYPE", "FIRST");
                args1.putString("POPUPNUMBER", "SECOND");
                rating_popup1.setArguments(args1);
                rating_popup1.setCancelable(true);
                rating_popup1.show(manager1, "");
                dismiss();
                break;
            case R.id.ic_smile:
                FragmentManager manager2 = getActivity().getSupportFragmentManager();
                Rating_popup rating_popup2 = new Rating_popup();
                Bundle args2 = new Bundle();
                args2.putString("POPUPTYPE", "SECOND");
                args2.putString("POPUPNUMBER", "FIRST");
                rating_popup2.setArguments(args2);
                rating_popup2.setCancelable(true);
                rating_popup2.show(manager2, "");
                dismiss();
                break;
            case R.id.ic_laugh:
                FragmentManager manager3 = getActivity().getSupportFragmentManager();
                // The keys must match the ones RatingStorePopUP reads in onCreateView. FIRST/FIRST
                // gives its happy icon.
                RatingStorePopUP RatingStorePopUP = new RatingStorePopUP();
                Bundle args3 = new Bundle();
                args3.putString("POPUPTYPE", "FIRST");
                args3.putString("POPUPNUMBER", "FIRST");
                RatingStorePopUP.setArguments(args3);
                RatingStorePopUP.setCancelable(true);
                RatingStorePopUP.show(manager3, "");
                dismiss();
                break;
            case R.id.ic_love:
                FragmentManager manager4 = getActivity().getSupportFragmentManager();
                RatingStorePopUP RatingStorePopUP1 = new RatingStorePopUP();
                Bundle args4 = new Bundle();
                // FIRST/SECOND gives the loved icon. The title is the same as for the laugh face.
                args4.putString("POPUPTYPE", "FIRST");
                args4.putString("POPUPNUMBER", "SECOND");
                RatingStorePopUP1.setArguments(args4);
                RatingStorePopUP1.setCancelable(true);
                RatingStorePopUP1.show(manager4, "");
                dismiss();
                break;
        }
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {

    }
}
