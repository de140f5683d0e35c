package com.calsalio.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calsalio.android.R;

import java.io.Serializable;

/**
 * Unfollow confirmation dialog. Both buttons report back through the callback given to
 * getInstance, then close.
 */
public class UnFollowDialog extends DialogFragment {

    public interface UnFollowDialogInterface extends Serializable{
        public void onUnFollowClickEvent(String message);
    }

    private UnFollowDialogInterface callbackListener;

    /**
     * The callback is kept in a field, not in the arguments Bundle: the system writes the Bundle
     * out when the app goes to the background, and the callback's host cannot be written.
     */
    public static UnFollowDialog getInstance(UnFollowDialogInterface ufdi) {
        UnFollowDialog dialog = new UnFollowDialog();
        dialog.callbackListener = ufdi;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar. Theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View dialog = getActivity().getLayoutInflater().inflate(R.layout.fragment_un_follow_dialog, null);
        // A dialog the system recreated has no callback: its host activity is the callback.
        if (callbackListener == null) {
            callbackListener = (UnFollowDialogInterface) getActivity();
        }
        TextView cancel_unfollow_dialog = (TextView) dialog.findViewById(R.id.cancel_unfollow_dialog);
        TextView unfollow_confirm = (TextView) dialog.findViewById(R.id.unfollow_confirm);

        unfollow_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller tells the buttons apart by the message: "Hello" means confirm and
                // "cancel" means cancel.
                callbackListener.onUnFollowClickEvent("Hello");
                dismiss();
            }
        });

        cancel_unfollow_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbackListener.onUnFollowClickEvent("cancel");
                dismiss();
            }
        });


        return dialog;
    }
}
