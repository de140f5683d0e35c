/*
 * Asks the user to confirm deleting a post and, on confirm, tells the hosting context through
 * onConfirmPostDeleteListener. onAttach binds the host as the listener before any view exists.
 * onCreateView sets the fragment as click listener on both buttons, and onViewClick handles them
 * by view id: confirm calls the listener and then dismisses, while cancel only dismisses.
 */
package com.calsalio.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.AbstractDialogFragment;

public class DialogConfirmDeletePost extends AbstractDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TextView tvCancel;
    private TextView tvConfirm;

    public DialogConfirmDeletePost() {
        // Required empty public constructor
    }
    @Override
    public void
    onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for any host that does not implement onConfirmPostDeleteListener; the
            // rethrown exception includes the host's toString so the failing context is visible.
            someEventListener = (onConfirmPostDeleteListener)context;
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
        View v= inflater.inflate(R.layout.dialog_confirm_delete_post, container, false);

        tvConfirm = (TextView) v.findViewById(R.id.tv_delete_post_confirm);
        tvCancel = (TextView) v.findViewById(R.id.tv_delete_post_cancel);

        // Both buttons use the fragment as their click listener, so the two ids handled in
        // onViewClick must match these views.
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        return v;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DialogConfirmDeletePost.
     */
    public static DialogConfirmDeletePost newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than fields so they survive when the system recreates
        // the fragment through the empty constructor.
        DialogConfirmDeletePost fragment = new DialogConfirmDeletePost();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public interface onConfirmPostDeleteListener {
        public void onConfirmPostDelete();
    }
    /**
     * Assigned in onAttach, which runs before any click can reach onViewClick.
     */
    onConfirmPostDeleteListener someEventListener;
    @Override
    protected String getTAG() {
        return DialogConfirmDeletePost.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_delete_post_cancel :{
                this.dismiss();
                break;
            }
            case R.id.tv_delete_post_confirm :{
                // The host is told first and the dialog is dismissed afterwards.
                someEventListener.onConfirmPostDelete();
                this.dismiss();
                break;
            }
        }
    }

    /**
     * This dialog issues no API call, so there is no reply to handle.
     */
    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {

    }

}
