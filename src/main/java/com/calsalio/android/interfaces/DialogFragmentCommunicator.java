/*
 * Four dialog result callbacks: a quiz result, two comments and a delete confirmation.
 */
package com.calsalio.android.interfaces;

public interface DialogFragmentCommunicator {
    void onQuizDialogButtonClicked(String result);

    void onMcqCommentSubmit(String comment);

    void onPostAbused(String adbuseComment);

    void onConfirmDeletePost();
}
