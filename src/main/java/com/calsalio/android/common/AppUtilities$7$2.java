package com.calsalio.android.common;

import com.calsalio.android.co.ResponseCO;

/**
 * A failed call whose error dialog is shown by AppUtilities.processCallApi; the dialog's
 * ApiErrorDialogListenerSeven reports it to the call's helper when it closes.
 */
class AppUtilities$7$2 {
    final AppUtilities.CallListener outer;
    final ResponseCO responseCO;

    AppUtilities$7$2(AppUtilities.CallListener outer, ResponseCO responseCO) {
        this.outer = outer;
        this.responseCO = responseCO;
    }
}
