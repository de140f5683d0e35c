package com.calsalio.android.common;

import com.calsalio.android.fragment.CustomAlertDialog;

class ApiErrorDialogListenerSeven implements CustomAlertDialog.OnDialogFragmentListener {
    final AppUtilities$7$2 parent;

    ApiErrorDialogListenerSeven(AppUtilities$7$2 appUtilities_7_2) {
        parent = appUtilities_7_2;
    }

    @Override
    public void onPositiveAction() {
        // Both buttons report the same error, so closing the dialog either way continues the same
        // error flow.
        parent.outer.networkHelper.onApiCallError(parent.responseCO.callApi, parent.responseCO.clientErrorCode);
    }

    @Override
    public void onNegativeAction() {
        parent.outer.networkHelper.onApiCallError(parent.responseCO.callApi, parent.responseCO.clientErrorCode);
    }
}
