/*
 * A one-String callback with the same passData signature as FragmentCommunicator.
 */
package com.calsalio.android.interfaces;

public interface FragmentCommunicatorSortBy {
    void passData(String data);
}
