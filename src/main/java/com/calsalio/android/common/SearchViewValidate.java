/*
 * Five process-wide mutable flags, all starting true, which any code can read or reset without
 * synchronization.
 */
package com.calsalio.android.common;

public class SearchViewValidate {

    public static boolean isFirstQuestion = true;
    public static boolean isFirstMcq = true;
    public static boolean isFirstPoll = true;
    public static boolean isFirstArticle = true;
    public static boolean isFirstUser = true;

}
