/*
 * Plain holder of ten string fields, not Parcelable, built through the implicit default
 * constructor.
 */
package com.calsalio.android.co;

public class UserBrokenLeadsCO {
    public String id;
    public String mobile;
    public String visitorId;
    public String url;
    public String ipAddr;
    public String createdOn;
    public String platform;
    public String deviceId;
    public String action;
    public String fcmId;
}
