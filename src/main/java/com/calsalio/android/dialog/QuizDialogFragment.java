/*
 * A dialog that lets the user restart or resume a quiz, or simply close. onAttach takes the host
 * activity as a QuizResumeClickListener. onCreateView clears the window background and wires the
 * two buttons and the close area to this fragment. onViewClick reports a fixed string for restart
 * or resume to the host and then dismisses. The close area dismisses without reporting anything.
 */
package com.calsalio.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.AbstractDialogFragment;

/**
 * Asks whether to resume or restart a quiz
 */
public class QuizDialogFragment extends AbstractDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Button btnRestart;
    private Button btnResume;
    private LinearLayout llClose;
    /**
     * Set in onAttach. The click handlers rely on it.
     */
    QuizResumeClickListener quizResumeClickListener;
    /**
     * Holds the inflated layout, which onCreateView also returns.
     */
    private View rootView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time, with a new
            // ClassCastException naming the host.
            quizResumeClickListener = (QuizResumeClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_quiz_dialog, container, false);
        // The transparent window background lets the layout's own background form the dialog's
        // visible shape. getDialog() is only available when the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnRestart = (Button) rootView.findViewById(R.id.btn_dialog_restart);
        btnResume = (Button) rootView.findViewById(R.id.btn_dialog_resume);
        llClose = (LinearLayout) rootView.findViewById(R.id.ll_quiz_close);
        llClose.setOnClickListener(this);
        btnRestart.setOnClickListener(this);
        btnResume.setOnClickListener(this);
        return rootView;
    }

    /**
     * this return new instance of the fragment for the given parameters
     */
    public static QuizDialogFragment newInstance(String param1, String param2) {
        // The framework restores arguments stored in this bundle if it recreates the fragment.
        QuizDialogFragment fragment = new QuizDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_restart:
                // The host must compare against these exact strings: "RE_START" with an
                // underscore, and "RESUME".
                quizResumeClickListener.onButtonClick("RE_START");
                dismiss();
                break;
            case R.id.btn_dialog_resume:
                quizResumeClickListener.onButtonClick("RESUME");
                dismiss();
                break;
            // Closing sends nothing to the host.
            case R.id.ll_quiz_close:
                dismiss();
                break;
        }


    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {

    }

    public interface QuizResumeClickListener {
        /**
         * Receives either "RE_START" or "RESUME".
         */
        public void onButtonClick(String msg);
    }

}
