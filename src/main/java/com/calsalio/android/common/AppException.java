package com.calsalio.android.common;

/**
 * Checked exception whose message is passed to Exception unchanged.
 */
public class AppException extends Exception {
    private String detailedUserMesssage;

    public AppException(String message) {
        super(message);
        populateDetailedMsg(message, null);
    }

    public AppException(String message, Object[] args) {
        super(message);
        populateDetailedMsg(message, args);
    }

    private void populateDetailedMsg(String message, Object[] args) {
    }

    /**
     * @return error message used to show to users in a simple format.
     */
    public String getDetailedUserMessage() {
        return detailedUserMesssage;
    }
}
