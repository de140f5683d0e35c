/*
 * Hands every broadcast it receives to BootService by calling BootService.enqueueWork with an
 * explicit intent for that service.
 */
package com.calsalio.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.service.BootService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            BootService.enqueueWork(context, new Intent(context, BootService.class));
        } catch (Exception e) {
            // Any exception is reported with a dump of the received intent and is not rethrown.
            AppUtilities.processException(e, "BootReceiver onReceive", null, AppUtilities.dumpIntent(intent));
        }
    }
}
