/*
 * A single-method callback that hands one String to its implementer.
 */
package com.calsalio.android.interfaces;

public interface VideoCommunicator {
    void passData(String data);
}
