package com.calsalio.android.common;

import com.calsalio.android.co.ResponseCO;

/**
 * A failed call whose error dialog is shown by AppUtilities.processCallApi; the dialog's
 * ConnectionProblemDialogListener reports it to the call's helper when it closes.
 */
class ConnectionProblemCall {
    final AppUtilities.CallListener outer;
    final ResponseCO responseCO;

    ConnectionProblemCall(AppUtilities.CallListener outer, ResponseCO responseCO) {
        this.outer = outer;
        this.responseCO = responseCO;
    }
}
