/*
 * Single-method callback that is handed a received message's text.
 */
package com.calsalio.android.common;

public interface SmsListener{
    public void messageReceived(String messageText);
}
