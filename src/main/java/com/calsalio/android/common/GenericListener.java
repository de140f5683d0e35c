package com.calsalio.android.common;

/**
 * A Generic Listener to be notify after any task completed .
 */

public interface GenericListener {
    /**
     * This is an generic callback method to be called once any task is completed.
     * @param data
     */
    public void onCompletion(Object data);

}
