/*
 * A dialog that collects a free-text reason from the user and hands it to the hosting activity.
 * onAttach takes the activity as an onCommentSubmittedListener before any view exists.
 * onCreateView then inflates the layout and registers this fragment as the click listener for both
 * buttons. onViewClick picks the action by view id: cancel only dismisses, while submit checks for
 * empty text first and then calls the listener before dismissing.
 */
package com.calsalio.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.AbstractDialogFragment;

/**
 * This is reason for submitting mcq answer
 */
public class McqSubmitReason extends AbstractDialogFragment {
    private EditText etComment;
    private TextView tvSubmit;
    private TextView tvCancel;
    /**
     * Set in onAttach from the host context. Attaching happens before the view exists, so it is
     * already set by the time submit can be tapped.
     */
    onCommentSubmittedListener someEventListener;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the cast fails, a new ClassCastException carrying the host's toString is thrown. A
        // host that lacks the interface therefore fails as soon as it attaches, not later when
        // submit is tapped.
        try {
            someEventListener = (onCommentSubmittedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mcq_submit_reason, container, false);
        etComment = (EditText) view.findViewById(R.id.et_describe_reason);
        tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Both buttons share one listener, so onViewClick must tell them apart by id. A new button
        // needs a case there as well.
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        return view;
    }

    /**
     * this return new instance of the fragment for the given parameters
     */
    public static McqSubmitReason newInstance(String param1, String param2) {
        // The framework restores arguments set here when it recreates the fragment, which plain
        // constructor fields would not survive.
        McqSubmitReason fragment = new McqSubmitReason();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTAG() {
        return McqSubmitReason.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // Only an exactly empty string is refused. Text made only of spaces, such as "  ",
                // is not equal to "" and goes to the listener.
                if (etComment.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please describe your answer first", Toast.LENGTH_SHORT).show();
                } else {
                    // The listener receives the text while the dialog is still showing; dismiss
                    // comes after it.
                    someEventListener.onCommentSubmitted(etComment.getText().toString());
                    dismiss();
                }
                break;

        }
    }


    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {

    }

    /**
     * interface for listener
     */
    public interface onCommentSubmittedListener {
        /**
         * Called once for each accepted submit, always with non-empty text.
         */
        public void onCommentSubmitted(String msg);
    }
}
