/*
 * Base class for platform JobService subclasses that make API calls. processCallApi tags an
 * untagged call with getTAG plus this instance's hash code. It passes the call to
 * AppUtilities.processCallApi through a NetworkHelper with no activity or fragment. That helper
 * forwards results to the subclass's onApiCallSuccess and onApiCallError. Subclasses provide the
 * tag and the success handler.
 */
package com.calsalio.android.service;

import android.app.job.JobService;

import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.NetworkHelper;
import com.calsalio.android.fragment.AbstractFragment;

public abstract class AbstractJobService extends JobService {

    private String TAG = AbstractJobService.class.getSimpleName();

    protected void processCallApi(final CallApi callApi) {
        if (AppValidate.isEmpty(callApi.TAG)) {
            callApi.TAG = getUniqueTag();
        }
        AppUtilities.processCallApi(new NetworkHelper() {
            @Override
            public CallApi getCallApi() {
                return callApi;
            }

            @Override
            public void onApiCallSuccess(Object response, CallApi callApi) {
                try {
                    AbstractJobService.this.onApiCallSuccess(response, callApi);
                } catch (Exception e) {
                    AppUtilities.processException(e, "onApiCallSuccess", null, AppController.gson.toJson(response));
                    // Once the failure is reported with the Gson-serialized response, it is
                    // rethrown so it still propagates. Only unchecked exceptions reach this point,
                    // because the handler declares none.
                    throw e;
                }
            }

            @Override
            public void onApiCallError(CallApi callApi, String message) {
                AbstractJobService.this.onApiCallError(callApi, message);
            }

            @Override
            public AbstractActivity getActivity() {
                return null;
            }

            @Override
            public AbstractFragment getFragment() {
                return null;
            }
        });
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Concatenates the subclass tag with this instance's hash code, e.g. "SomeJob" and 42 give
     * "SomeJob42".
     */
    public String getUniqueTag() {
        return getTAG() + hashCode();
    }

    protected abstract String getTAG();

    protected abstract void onApiCallSuccess(Object response, CallApi callApi);

    public void onApiCallError(CallApi callApi, String message) {

    }
}
