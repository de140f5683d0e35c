package com.calsalio.android.common;

import com.calsalio.android.co.ResponseCO;

/**
 * A failed call whose error dialog is shown by AppUtilities.processCallApi; the dialog's
 * ApiErrorDialogListenerSix reports it to the call's helper when it closes.
 */
class AppUtilities$6$2 {
    final AppUtilities.CallListener outer;
    final ResponseCO responseCO;

    AppUtilities$6$2(AppUtilities.CallListener outer, ResponseCO responseCO) {
        this.outer = outer;
        this.responseCO = responseCO;
    }
}
