package com.calsalio.android.common;

/**
 * Answer call back to know when task completed.
 */
public interface AsyncTaskCompleteListener<T> {
    /**
     * Receives the finished task's result, whose type is set by T.
     */
    public void onTaskComplete(T result);
}
