/*
 * Displays a static message layout with no buttons or data: onCreateView only inflates
 * fragment_dialog_no_content_available, and the callbacks for API replies and clicks do nothing
 * because the dialog issues no calls and wires no views.
 */
package com.calsalio.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.AbstractDialogFragment;

public class DialogNoContentAvailable extends AbstractDialogFragment {

    /**
     * An empty public constructor lets the framework recreate the fragment after a configuration
     * change or process restart.
     */
    public DialogNoContentAvailable() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dialog_no_content_available, container, false);

    }

    @Override
    protected String getTAG() {
        return DialogNoContentAvailable.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {

    }

    @Override
    protected void onViewClick(View view) {

    }

}
