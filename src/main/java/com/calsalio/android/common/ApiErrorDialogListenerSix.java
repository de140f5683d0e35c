package com.calsalio.android.common;

import com.calsalio.android.fragment.CustomAlertDialog;

class ApiErrorDialogListenerSix implements CustomAlertDialog.OnDialogFragmentListener {
    final AppUtilities$6$2 parent;

    ApiErrorDialogListenerSix(AppUtilities$6$2 appUtilities_6_2) {
        parent = appUtilities_6_2;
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
