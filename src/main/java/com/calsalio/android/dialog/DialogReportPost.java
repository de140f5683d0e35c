/*
 * Collects a reason for reporting a post and passes it to the host context through
 * onPostAbusedListener. onAttach binds the host as the listener; onCreateView finds the reason
 * field and the submit and cancel buttons and sets the fragment as their click listener.
 * onViewClick either forwards the typed reason and dismisses, or only dismisses on cancel. An
 * empty reason keeps the dialog open and shows a toast.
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

public class DialogReportPost extends AbstractDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private EditText etAbuseReason;

    private TextView tvSubmit;
    private TextView tvCancel;

    public DialogReportPost() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for any host that does not implement onPostAbusedListener, and the
            // rethrown exception includes the host's toString.
            someEventListener = (onPostAbusedListener)context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.dialog_report_post, container, false);

        etAbuseReason = (EditText) v.findViewById(R.id.et_post_report_reason);
        tvSubmit = (TextView) v.findViewById(R.id.tv_submit_report);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel_report);

        // The fragment is the click listener for both buttons, so onViewClick must handle exactly
        // these two ids.
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        return v;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DialogReportPost.
     */
    public static DialogReportPost newInstance(String param1, String param2) {
        // Arguments live in a Bundle so they survive when the system recreates the fragment
        // through the empty constructor.
        DialogReportPost fragment = new DialogReportPost();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {

    }

    @Override
    protected String getTAG() {
        return DialogReportPost.class.getSimpleName();
    }

    public interface onPostAbusedListener {
        public void onPostAbused(String reason);
    }
    /**
     * Assigned in onAttach and read only when submit is clicked with a non-empty reason.
     */
    onPostAbusedListener someEventListener;


    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_submit_report: {

                // Only an exactly empty string is rejected, because the text is not trimmed; a
                // reason made of a single space passes and is sent as a space.
                if(etAbuseReason.getText().toString().equals("")){
                    Toast.makeText(getActivity(), "Please write your reason first", Toast.LENGTH_SHORT).show();
                }
                else{
                    // The host receives the reason first, and the dialog closes only after that
                    // call returns.
                    someEventListener.onPostAbused(etAbuseReason.getText().toString());
                    this.dismiss();
                }
                break;
                
            }
            case R.id.tv_cancel_report: {

                this.dismiss();
                break;
            }

        }
    }

}
