/*
 * Turns an alarm broadcast into background work. On API levels above Lollipop MR1 it schedules a
 * job through AppUtilities with 2000. On older levels it starts AlarmService directly.
 */
package com.calsalio.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.service.AlarmService;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                AppUtilities.scheduleJob(context, 2000);
            } else {
                context.startService(new Intent(context, AlarmService.class));
            }
        } catch (Exception e) {
            // A failure is reported along with a dump of the intent, so it does not escape
            // onReceive.
            AppUtilities.processException(e, "AlarmReceiver onReceive", null, AppUtilities.dumpIntent(intent));
        }
    }
}
