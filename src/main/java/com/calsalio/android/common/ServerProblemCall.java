package com.calsalio.android.common;

import com.calsalio.android.co.ResponseCO;

/**
 * A failed call whose error dialog is shown by AppUtilities.processCallApi; the dialog's
 * ServerProblemDialogListener reports it to the call's helper when it closes.
 */
class ServerProblemCall {
    final AppUtilities.CallListener outer;
    final ResponseCO responseCO;

    ServerProblemCall(AppUtilities.CallListener outer, ResponseCO responseCO) {
        this.outer = outer;
        this.responseCO = responseCO;
    }
}
