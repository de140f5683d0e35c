package com.calsalio.android.co;

/*
 holds the method of an api request and whether it needs the user to be logged in
 */
public class NetworkActivity {
    public final String method;
    /**
     * Defaults to true, so a request needs login unless a caller clears this.
     */
    public Boolean loginRequired = true;

    public NetworkActivity(String method) {
        this.method = method;
    }
}
