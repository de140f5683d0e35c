package com.calsalio.android.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.AbstractDialogFragment;

public class RatingStorePopUP extends AbstractDialogFragment implements View.OnClickListener {
    RelativeLayout root_view_report_dialog;
    ImageView smily_icon;
    /**
     * Filled from the arguments in onCreateView; they decide the icon and title.
     */
    String popType, popNumber;
    TextView rate_popup_title, rate_skip, rate_us;

    final String appPackageName = "com.calsalio.android";

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rate_skip:
                dismiss();
                break;
            case R.id.rate_us:
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // ActivityNotFoundException means no installed app handles the market scheme. It
                // is caught so the dialog can show a toast, and dismiss runs in both cases.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments must be present with both keys, as RateAppDialog supplies them.
        popType = getArguments().getString("POPUPTYPE");
        popNumber = getArguments().getString("POPUPNUMBER");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rating_store_pop_u, container, false);

        root_view_report_dialog = (RelativeLayout) view.findViewById(R.id.root_view_report_dialog);
        smily_icon = (ImageView) view.findViewById(R.id.smily_icon);
        rate_popup_title =  (TextView) view.findViewById(R.id.rate_popup_title);
        rate_skip =  (TextView) view.findViewById(R.id.rate_skip);
        rate_us =  (TextView) view.findViewById(R.id.rate_us);

        rate_skip.setOnClickListener(this);
        rate_us.setOnClickListener(this);



        // Only a type of FIRST, in any case, changes the icon and title; other types keep the
        // layout's own. Within it, a number of FIRST gives the happy icon and any other number
        // gives the loved icon, with the same title either way.
        if (popType.equalsIgnoreCase("FIRST")) {
            if (popNumber.equalsIgnoreCase("FIRST")) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_happy_smily);
                smily_icon.setImageDrawable(drawable);
                rate_popup_title.setText("Awesome! Show us some more love and rate us on Play Store!");
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_loved_smily);
                smily_icon.setImageDrawable(drawable);
                rate_popup_title.setText("Awesome! Show us some more love and rate us on Play Store!");
            }
        }


        return view;
    }
}
