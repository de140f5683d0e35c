package com.calsalio.android.common;

import com.calsalio.android.activity.AbstractActivity;

/**
 * Propose :Dynamic link Handler for getting redirection link from different activity to another activity..
 */
public interface DynamicLinkHelper {

    /**
     * This method is related to dynamic link.. If there is any error while Fetching dynamic link then this method will be called.
     * @param message
     */
    public void onError(String message);

    /**
     * Returing current activity to another activity
     * @return
     */
    public AbstractActivity getActivity();

    /**
     * returning Generic Listener to implementer class.
     * @return
     */
    public GenericListener getGenericListener();



}
