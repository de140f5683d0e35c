/*
 * Gives the server-problem dialog the same behaviour: positive and negative actions both pass the
 * failed ServerProblemCall's callApi and clientErrorCode to
 * parent.outer.networkHelper.onApiCallError.
 */
package com.calsalio.android.common;

import com.calsalio.android.fragment.CustomAlertDialog;

class ServerProblemDialogListener implements CustomAlertDialog.OnDialogFragmentListener {
    final ServerProblemCall parent;

    ServerProblemDialogListener(ServerProblemCall failedCall) {
        parent = failedCall;
    }

    @Override
    public void onPositiveAction() {
        parent.outer.networkHelper.onApiCallError(parent.responseCO.callApi, parent.responseCO.clientErrorCode);
    }

    @Override
    public void onNegativeAction() {
        parent.outer.networkHelper.onApiCallError(parent.responseCO.callApi, parent.responseCO.clientErrorCode);
    }
}
