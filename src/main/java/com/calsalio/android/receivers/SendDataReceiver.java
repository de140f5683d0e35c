/*
 * Relays broadcasts carrying one custom action to AppDcpService. If the extras hold "ClassName",
 * only that value is forwarded. Otherwise, if they hold "isMobileVerified", that value and
 * "activityType" are forwarded. Any other broadcast is ignored.
 */
package com.calsalio.android.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calsalio.android.common.AppValidate;
import com.calsalio.android.service.AppDcpService;

public class SendDataReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (AppValidate.isNotEmpty(intent.getAction())) {
            if (intent.getAction().equals("com.calsalio.android.SOME_ACTION")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // "ClassName" is checked first, so when both keys are present only it is sent,
                    // and AppDcpService then takes its visitor path.
                    if (bundle.containsKey("ClassName")) {
                        Intent dcpIntent = new Intent(context, AppDcpService.class);
                        dcpIntent.putExtra("ClassName", intent.getStringExtra("ClassName"));
                        context.startService(dcpIntent);
                    } else if(bundle.containsKey("isMobileVerified")) {
                        Intent dcpIntent = new Intent(context, AppDcpService.class);
                        dcpIntent.putExtra("isMobileVerified", intent.getStringExtra("isMobileVerified"));
                        // activityType is copied even when absent, and getStringExtra then yields
                        // null for it.
                        dcpIntent.putExtra("activityType", intent.getStringExtra("activityType"));
                        context.startService(dcpIntent);
                    }
                }
            }
        }
    }

    /**
     * Walks the services ActivityManager reports as running and returns true on the first whose
     * class name equals serviceClass's name. Integer.MAX_VALUE removes the limit on how many
     * entries come back.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
