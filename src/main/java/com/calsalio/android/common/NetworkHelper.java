/*
 * Callback contract for API requests: an implementer receives either the response object or an
 * error string, each paired with the CallApi that made the call.
 */
package com.calsalio.android.common;

import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.fragment.AbstractFragment;

public interface NetworkHelper {
    
    void onApiCallSuccess(Object response, CallApi callApi);

    void onApiCallError(CallApi callApi, String errorResponse);

    CallApi getCallApi();

    AbstractActivity getActivity();

    AbstractFragment getFragment();
}
