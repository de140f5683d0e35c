/*
 * On each broadcast, reads the active network from ConnectivityManager and passes the result to a
 * single static listener; while no listener is bound, the broadcast is ignored.
 */
package com.calsalio.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calsalio.android.interfaces.InternetCheckListner;

/**
 * Tells the bound listener "ONLINE" or "OFFLINE" on each connectivity broadcast while a quiz runs.
 */
public class NetworkChangeReceiverQuiz extends BroadcastReceiver {
    /**
     * Static, so every receiver instance shares one listener. A new bind replaces the old one, and
     * binding null unbinds it.
     */
    private static InternetCheckListner listener;

    public static void bindListener(InternetCheckListner internetCheckListner) {
        listener = internetCheckListner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // ONLINE needs an active network that reports itself connected; a missing service or no
        // active network gives OFFLINE.
        listener.onNetDetect(networkInfo != null && networkInfo.isConnected() ? "ONLINE" : "OFFLINE");
    }
}
