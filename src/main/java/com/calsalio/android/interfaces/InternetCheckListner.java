/*
 * A callback that receives a String message about the network connection.
 */
package com.calsalio.android.interfaces;

public interface InternetCheckListner {
    public void onNetDetect(String msgNetConnection);
}
