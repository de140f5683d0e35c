/*
 * Plain holder for a stream's title, description, status and audit fields, with no parceling.
 */
package com.calsalio.android.co;

public class CatStreamsCO {

    public String id;
    public String title;
    public String description;
    public String status;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

}
