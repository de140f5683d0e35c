/*
 * Plain String fields for one filter value of a category, with a dependent id for each filter kind
 * and audit fields.
 */
package com.calsalio.android.co;

public class CatCategoryFilterValuesCO {
    public String id;
    public String categoryId;
    public String dependentExamId;
    public String dependentYearId;
    public String dependentStageId;
    public String dependentSubjectId;
    public String dependentZoneId;
    public String dependentMediumLanguageId;
    public String dependentStreamId;
    public String dependentBoardId;
    public String dependentTopicId;
    public String filterType;
    public String filterTypeId;
    public String createdOn;
    public String createdBy;
    public String modifiedOn;
    public String modifiedBy;
}
