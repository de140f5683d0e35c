/*
 * Plain holder for one abuse report: what was reported, by which profile type, under which filter,
 * category and subject, and with what reason and status.
 */
package com.calsalio.android.co;

public class CmnAbuseReportsCO {
    public String id;
    public String reportType;
    public String firstFilterType;
    public String firstFilterId;
    public String contentUserProfileType;
    public String reportedByProfileType;
    public String objectType;
    public String categoryId;
    public String subjectId;
    public String objectId;
    public String reason;
    public String status;
    public String createdBy;
    public String createdOn;
}
