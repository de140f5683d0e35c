package com.calsalio.android.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.calsalio.android.common.AppUtilities;

/**
 * Runs after the device boots (BootReceiver) and sets the background work going again.
 */
public class BootService extends JobIntentService {
    /**
     * Job ID passed to enqueueWork. It differs from AlarmService's 1000 and ApiService's 1003.
     */
    static final int JOB_ID = 1001;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, BootService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            AppUtilities.checkForBackgroundProcess(this, 2000);
        } catch (Exception e) {
            AppUtilities.processException(e, "BootService onHandleWork", null, AppUtilities.dumpIntent(intent));
        }
    }
}
