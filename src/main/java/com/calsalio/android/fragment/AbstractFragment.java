/*
 * Base fragment that records its lifecycle state, sends clicks and API calls through shared error
 * reporting, and shows messages to the user. processCallApi gives each CallApi this fragment's
 * getUniqueTag value unless it already has a tag, and onDestroy passes that same value to
 * CallApi.cancelCallWithTag. Subclasses supply onViewClick, onApiCallSuccess and getTAG, and can
 * override onApiCallError.
 */
package com.calsalio.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.NetworkHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public abstract class AbstractFragment extends Fragment implements View.OnClickListener {
    protected String TAG = AbstractFragment.class.getSimpleName();
    protected View rootView;
    /**
     * Starts as "Initial" and becomes "Started", "Resumed", "Paused", "Stopped" or "Destroyed" as
     * the matching lifecycle callback runs.
     */
    public String state = "Initial";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        state = "Started";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        state = "Destroyed";

        CallApi.cancelCallWithTag(getUniqueTag());
    }

    @Override
    public void onStop() {
        super.onStop();
        state = "Stopped";
    }

    @Override
    public void onPause() {
        super.onPause();
        state = "Paused";
    }

    @Override
    public void onResume() {
        super.onResume();
        state = "Resumed";
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before each click is handled. Any exception from the subclass
        // handler is reported with the fragment's arguments and turned into a generic message, so
        // it does not propagate.
        try {
            AppUtilities.hideSoftKeyboard(getActivity());
            onViewClick(v);
        } catch (Exception e) {
            showUserMessage("Unexpected error");
            // Uses the TAG field, which stays "AbstractFragment" unless a subclass assigns it,
            // rather than getTAG.
            AppUtilities.processException(e, "onViewClick", null, TAG + " : " + AppUtilities.dumpBundle(getArguments()));
        }
    }

    protected abstract void onViewClick(View v);

    protected void processCallApi(final CallApi callApi) {
        // A tag set by the caller is kept; only an empty one is replaced.
        if (AppValidate.isEmpty(callApi.TAG)) {
            callApi.TAG = getUniqueTag();
        }

        AppUtilities.processCallApi(new NetworkHelper() {

            @Override
            public AbstractFragment getFragment() {
                return AbstractFragment.this;
            }

            @Override
            public AbstractActivity getActivity() {
                // The cast requires the hosting activity to be an AbstractActivity.
                return (AbstractActivity) AbstractFragment.this.getActivity();
            }

            @Override
            public CallApi getCallApi() {
                return callApi;
            }

            @Override
            public void onApiCallSuccess(Object response, CallApi callApi) {
                try {
                    AbstractFragment.this.onApiCallSuccess(response, callApi);
                } catch (Exception ex) {
                    AppUtilities.processException(ex, "onApiCallSuccess", null, AppController.gson.toJson(response) + ", Args : " + AppUtilities.dumpBundle(AbstractFragment.this.getArguments()));
                    // The exception is reported and then rethrown, so the caller of the callback
                    // still sees the failure.
                    throw ex;
                }
            }

            @Override
            public void onApiCallError(CallApi callApi, String errorMessage) {
                AbstractFragment.this.onApiCallError(callApi, errorMessage);
            }
        });
    }

    /**
     * Ignores errors by default; subclasses override this to react.
     */
    public void onApiCallError(CallApi callApi, String errorMessage) {

    }

    protected abstract void onApiCallSuccess(Object response, CallApi callApi);

    public void deleteFirebaseToken() {
        // deleteInstanceId blocks on network I/O, so it runs on a new thread; a failure is only
        // printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    protected abstract String getTAG();

    protected void showUserMessage(final String message) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Without a rootView the message goes through the variant that takes no view.
                    if (rootView == null)
                        AppUtilities.showUserMessage(message, Toast.LENGTH_SHORT);
                    else
                        AppUtilities.showUserMessage(rootView, message, Toast.LENGTH_SHORT);
                }
            });
    }


    protected void showUserMessage(final int messageKey) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Also falls back to the keyed variant without a view when the context is
                    // gone.
                    if (rootView == null || getContext() == null)
                        AppUtilities.showUserMessage(messageKey);
                    else
                        AppUtilities.showUserMessage(rootView, messageKey, Toast.LENGTH_SHORT);
                }
            });
    }

    public String getUniqueTag() {
        // The hash code of this instance usually makes tags differ between two fragments of the
        // same class, so cancelling by tag in onDestroy aims at this fragment's calls.
        return getTAG() + hashCode();
    }
}
