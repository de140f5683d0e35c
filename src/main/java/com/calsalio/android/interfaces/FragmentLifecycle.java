/*
 * Two no-argument hooks, called to signal that a fragment paused or resumed.
 */
package com.calsalio.android.interfaces;

public interface FragmentLifecycle {
    void onPauseFragment();
    void onResumeFragment();
}
