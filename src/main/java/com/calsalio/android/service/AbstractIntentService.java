/*
 * Base class for JobIntentService subclasses that make API calls. processCallApi first gives an
 * untagged call a tag: the subclass's getTAG followed by this instance's hash code. It then hands
 * the call to AppUtilities.processCallApi inside a NetworkHelper that has no activity or fragment
 * and routes success and error back to the subclass. Subclasses must supply getTAG and
 * onApiCallSuccess. onApiCallError does nothing unless overridden.
 */
package com.calsalio.android.service;

import androidx.core.app.JobIntentService;

import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.NetworkHelper;
import com.calsalio.android.fragment.AbstractFragment;

public abstract class AbstractIntentService extends JobIntentService {

    private String TAG = AbstractIntentService.class.getSimpleName();

    public AbstractIntentService(String name) {
    }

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
                    // An exception from the subclass handler is reported with the response
                    // serialized by Gson. It is then rethrown, so the caller still sees the
                    // failure. Only unchecked exceptions can arrive here.
                    AbstractIntentService.this.onApiCallSuccess(response, callApi);
                } catch (Exception e) {
                    AppUtilities.processException(e, "onApiCallSuccess", null, AppController.gson.toJson(response));
                    throw e;
                }
            }

            @Override
            public void onApiCallError(CallApi callApi, String message) {
                AbstractIntentService.this.onApiCallError(callApi, message);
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
     * The tag is the subclass tag plus the decimal hash code. For example, AlarmService with hash
     * code 1234 yields "AlarmService1234", which keeps calls from different instances apart.
     */
    public String getUniqueTag() {
        return getTAG() + hashCode();
    }

    protected abstract String getTAG();

    protected abstract void onApiCallSuccess(Object response, CallApi callApi);

    public void onApiCallError(CallApi callApi, String message) {

    }
}
