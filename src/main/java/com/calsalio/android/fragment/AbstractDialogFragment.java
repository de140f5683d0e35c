/*
 * Base class for dialogs that make API calls. Clicks go through onClick, which hides the keyboard,
 * calls the subclass's onViewClick, and turns any exception into a generic message plus a logged
 * report. processCallApi gives each request this instance's tag and wraps it in a NetworkHelper
 * that sends the success and error callbacks back to the dialog. onDestroy cancels calls under
 * that same tag, and onStart widens the dialog to the full screen width.
 */
package com.calsalio.android.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.NetworkHelper;

public abstract class AbstractDialogFragment extends DialogFragment implements
        View.OnClickListener {

    private String TAG = AbstractDialogFragment.class.getSimpleName();

    protected View rootView;

    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     * Concrete method implementations
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ */

    @Override
    public void onClick(View view) {
        // Catching here keeps a failure in a subclass click handler from reaching the framework;
        // the report includes the dumped arguments.
        try {
            AppUtilities.hideSoftKeyboard(getActivity());
            onViewClick(view);
        } catch (Exception e) {
            showUserMessage("Unexpected error");
            AppUtilities.processException(e, "onViewClick", null, TAG + " : " + AppUtilities.dumpBundle(getArguments()));
            return;
        }
    }

    protected void processCallApi(final CallApi callApi) {
        // A request with no tag gets this instance's unique tag, which is the tag onDestroy
        // cancels.
        if (AppValidate.isEmpty(callApi.TAG)) {
            callApi.TAG = getUniqueTag();
        }
        AppUtilities.processCallApi(new NetworkHelper() {

            @Override
            public AbstractFragment getFragment() {
                // No fragment is supplied because this class does not extend AbstractFragment; the
                // activity below is cast to AbstractActivity, so the host must be one.
                return null;
            }

            @Override
            public AbstractActivity getActivity() {
                return (AbstractActivity) AbstractDialogFragment.this.getActivity();
            }

            @Override
            public CallApi getCallApi() {
                return callApi;
            }

            @Override
            public void onApiCallSuccess(Object response, CallApi callApi) {
                // Logs the failing response as JSON, then rethrows so the exception still
                // propagates.
                try {
                    AbstractDialogFragment.this.onApiCallSuccess(response, callApi);
                } catch (Exception e) {
                    AppUtilities.processException(e, "onApiCallSuccess", null, AppController.gson.toJson(response));
                    throw e;
                }
            }

            @Override
            public void onApiCallError(CallApi callApi, String message) {
                AbstractDialogFragment.this.onApiCallError(callApi, message);
            }

        });
    }

    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     * Display messages
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ */

    protected void showUserMessage(final String userMessage) {
        // Does nothing once the dialog is detached. Otherwise it posts to the UI thread and uses
        // the overload that takes rootView when a rootView is set.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rootView != null) {
                        AppUtilities.showUserMessage(rootView, userMessage, 0);
                    } else {
                        AppUtilities.showUserMessage(userMessage, 0);
                    }
                }

            });
        }
    }

    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     * Default methods
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag that processCallApi assigned, so untagged requests from this dialog
        // are cancelled here.
        CallApi.cancelCallWithTag(getUniqueTag());
    }

    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     * Default method implementations
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ */

    public void onApiCallError(CallApi callApi, String message) {
    }


    /* ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     * Template methods
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ */

    protected abstract void onViewClick(View view);

    protected abstract void onApiCallSuccess(Object result, CallApi callApi);

    public String getUniqueTag() {
        // Adding hashCode separates two open instances of the same dialog class, so one instance's
        // cancellation does not touch the other's calls.
        return this.getTAG() + hashCode();
    }

    protected abstract String getTAG();

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog is created, so getDialog is expected to be non-null here. The
        // width fills the screen and the height wraps the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
