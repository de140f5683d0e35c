/*
 * Shows a date picker that opens on today's date and reports the chosen date to the hosting
 * activity.
 */
package com.calsalio.android.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.calsalio.android.activity.BasicInformationEditView;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    public DatePickerFragment() {
        super();
    }

    /**
     * The host activity is cast to BasicInformationEditView to act as the date-set listener, so
     * showing this fragment from any other activity throws ClassCastException.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        // DatePickerDialog expects a zero-based month, as returned by Calendar
        Dialog dialog = new DatePickerDialog(getActivity(), (BasicInformationEditView) getActivity(), yy, mm, dd);
        return dialog;
    }

}
