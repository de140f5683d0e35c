/*
 * Plain holder for an FAQ entry's content, audit fields, answer flag and question type.
 */
package com.calsalio.android.co;

public class CmnFaqCO {
    public String id;
    public String content;
    public String createdBy;
    public String createdOn;
    public String modifiedBy;
    public String modifiedOn;
    public String isAnswer;
    public String questionType;
}
