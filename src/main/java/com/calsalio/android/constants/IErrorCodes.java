package com.calsalio.android.constants;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Client error codes sent to onApiCallError when no server answer is at hand. CallApi itself uses
 * 100001 for an empty answer.
 */
public interface IErrorCodes {
    String EMPTY_RESPONSE = "100001";
    String TIMEOUT = "100002";
    String SSL_ERROR = "100003";
    String IO_ERROR = "100004";
    String NO_CONNECTION = "100007";

    static String getIOExceptionErrorCodes(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return TIMEOUT;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof NoRouteToHostException) {
            return NO_CONNECTION;
        } else if (e instanceof SSLException) {
            return SSL_ERROR;
        }
        return IO_ERROR;
    }
}
