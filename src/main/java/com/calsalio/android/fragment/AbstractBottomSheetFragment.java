/*
 * Subclasses supply getTAG, onViewClick and onApiCallSuccess. Clicks arrive through onClick, calls
 * go out through processCallApi, and their results come back on the subclass hooks. A call without
 * a tag is given getUniqueTag(), the same key onDestroy cancels with, so that call ends with the
 * sheet. An exception from a click handler becomes a short user message and a report. An exception
 * from a success handler is reported and then rethrown.
 */
package com.calsalio.android.fragment;

import android.view.View;

import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.NetworkHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base for bottom sheets, the twin of AbstractDialogFragment: it routes clicks and API results to
 * subclass template methods and ties outstanding requests to this instance's tag.
 */
public abstract class AbstractBottomSheetFragment extends BottomSheetDialogFragment implements
        View.OnClickListener {

    /**
     * Used only to prefix the argument dump in onClick's exception report.
     */
    private String TAG = AbstractBottomSheetFragment.class.getSimpleName();

    protected View rootView;

    @Override
    public void onClick(View view) {
        try {
            // The keyboard is hidden on every click, before the handler runs and even if the
            // handler then throws.
            AppUtilities.hideSoftKeyboard(getActivity());
            onViewClick(view);
        } catch (Exception e) {
            showUserMessage("Unexpected error");
            AppUtilities.processException(e, "onViewClick", null, TAG + " : " + AppUtilities.dumpBundle(getArguments()));
        }
    }

    protected void processCallApi(final CallApi callApi) {
        // Only an empty tag is replaced. A caller's own tag is kept, and onDestroy, which cancels
        // only getUniqueTag(), does not cancel that call.
        if (AppValidate.isEmpty(callApi.TAG)) {
            callApi.TAG = getUniqueTag();
        }
        AppUtilities.processCallApi(new NetworkHelper() {

            @Override
            public AbstractFragment getFragment() {
                return null;
            }

            @Override
            public AbstractActivity getActivity() {
                // The host activity must be an AbstractActivity, or this cast throws
                // ClassCastException.
                return (AbstractActivity) AbstractBottomSheetFragment.this.getActivity();
            }

            @Override
            public CallApi getCallApi() {
                return callApi;
            }

            @Override
            public void onApiCallSuccess(Object response, CallApi callApi) {
                try {
                    AbstractBottomSheetFragment.this.onApiCallSuccess(response, callApi);
                } catch (Exception e) {
                    AppUtilities.processException(e, "onApiCallSuccess", null, AppController.gson.toJson(response));
                    // Rethrown after the report, so the failure still reaches the code that
                    // delivered the response.
                    throw e;
                }
            }

            @Override
            public void onApiCallError(CallApi callApi, String message) {
                AbstractBottomSheetFragment.this.onApiCallError(callApi, message);
            }
        });
    }

    protected void showUserMessage(final String userMessage) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Without a rootView set by a subclass, the overload that takes no view is
                    // used.
                    if (rootView != null) {
                        AppUtilities.showUserMessage(rootView, userMessage, 0);
                    } else {
                        AppUtilities.showUserMessage(userMessage, 0);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallApi.cancelCallWithTag(getUniqueTag());
    }

    /**
     * Does nothing by default; subclasses override it to react to failed calls.
     */
    public void onApiCallError(CallApi callApi, String message) {
    }

    protected abstract void onViewClick(View view);

    protected abstract void onApiCallSuccess(Object result, CallApi callApi);

    public String getUniqueTag() {
        // Fragment keeps Object's identity hash, so two sheets of one class get different tags,
        // such as TAG "X" with hash 12345 giving "X12345".
        return this.getTAG() + hashCode();
    }

    protected abstract String getTAG();
}
