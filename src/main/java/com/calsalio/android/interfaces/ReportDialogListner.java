/*
 * Three report-option callbacks, each handed the affected post's id.
 */
package com.calsalio.android.interfaces;

public interface ReportDialogListner {
    void onPostAbuse(String postId);
    void onWrongCategory(String postId);
    void onIsRelavant(String postId);
}
