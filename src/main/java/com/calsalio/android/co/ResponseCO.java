package com.calsalio.android.co;

import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.Utilities;

import java.io.File;
import java.util.List;

/**
 * Response CO contains the information the server sends in a response.
 */
public class ResponseCO {

    // user response data containing attributes like - message, errors, and other  field eg - device type etc;
    public UserResponseData userResponseData;

    // server response list of codes
    public String serverResponseCode;

    // server response message
    public String serverMessage;

    // call api
    public CallApi callApi;

    /**
     * Whether the error is a user error
     */
    public boolean isUserError = false;

    // This is for server instruction
    public ServerInstructionCO serverInstructionCO;

    // client error code
    public String clientErrorCode;

    /**
     * Expiration time for cacheable request
     */
    public String expirationTime;

    /**
     * Whether the request is cacheable.
     */
    public String isCacheable;

    /**
     * Services that depend on this service call.
     */
    public List<String> dependentServices;

    /**
     * userResponseData is created up front so getUserErrorString can read its message list on a
     * fresh response.
     */
    public ResponseCO() {
        userResponseData = new UserResponseData();
        isUserError = false;
    }


    public String getServerMessage() {
        return serverMessage;
    }

    /**
     * A server code takes priority, and its message is returned as is, even if null. Without a
     * server code a client code is shown; with neither, a generic text is returned.
     */
    public String getErrorMessage() {
        if (AppValidate.isEmpty(serverResponseCode)) {
            if (AppValidate.isEmpty(clientErrorCode)) {
                return "Unexpected error occurred while trying to interect with server.";
            } else {
                return "Client error : " + clientErrorCode;
            }
        } else {
            return serverMessage;
        }
    }

    /**
     * Builds one string from the user messages. A single message comes back bare. Several are
     * numbered and joined by File.separator; for example, ["a", "b"] gives "1:  a/2:  b" on
     * Android. No messages gives "".
     */
    public String getUserErrorString() {
        String userErrorString = "";
        if (AppValidate.isNotEmpty(userResponseData.userMessageList)
                && userResponseData.userMessageList.size() == 1) {
            userErrorString += userResponseData.userMessageList.get(0);
        } else {
            for (int i = 0; i < Utilities.getNotNullList(userResponseData.userMessageList).size(); i++) {
                // The separator goes only between entries, never before the first.
                if (AppValidate.isNotEmpty(userErrorString)) {
                    userErrorString += File.separator;
                }
                userErrorString += ((i + 1) + ":  " + userResponseData.userMessageList.get(i));
            }
        }
        return userErrorString;
    }
}
