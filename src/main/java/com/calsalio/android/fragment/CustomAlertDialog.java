/*
 * Builds a platform AlertDialog from its arguments and reports which way it was closed to an
 * optional listener; with no listener set, the buttons only close it.
 */
package com.calsalio.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A message dialog. Arguments: DIALOG_TITLE, DESCRIPTION and BOOLEAN (true adds a Cancel button
 * beside OK). The listener hears which button closed it; closing it with Back counts as Cancel.
 */
public class CustomAlertDialog extends DialogFragment {

    public interface OnDialogFragmentListener {
        void onPositiveAction();

        void onNegativeAction();
    }

    /**
     * The listener is a plain field and is not kept in the arguments, so a dialog rebuilt by the
     * system has none and reports nothing.
     */
    private OnDialogFragmentListener listener;

    public void setOnDialogFragmentListener(OnDialogFragmentListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give an empty Bundle: no title, no message, and only OK, because
        // BOOLEAN then defaults to false.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("DIALOG_TITLE"))
                .setMessage(args.getString("DESCRIPTION"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPositiveAction();
                        }
                    }
                });
        if (args.getBoolean("BOOLEAN", false)) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNegativeAction();
                    }
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel such as Back reaches onCancel rather than a button listener. It is reported as
        // negative even when no Cancel button was shown.
        if (listener != null) {
            listener.onNegativeAction();
        }
    }
}
