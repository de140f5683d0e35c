/*
 * On each broadcast it receives, calls AppUtilities.checkForBackgroundProcess with 2000, and
 * reports any exception together with a dump of the intent.
 */
package com.calsalio.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsalio.android.common.AppUtilities;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppUtilities.checkForBackgroundProcess(context, 2000);
        } catch (Exception e) {
            AppUtilities.processException(e, "NetworkChangeReceiver onReceive", null, AppUtilities.dumpIntent(intent));
        }
    }
}
