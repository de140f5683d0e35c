/*
 * Carries the same object-to-category id fields and breadcrumb list as
 * CatObjectCategoryRelationCO, but without the first filter fields and without Parcelable support.
 */
package com.calsalio.android.co;

import java.util.ArrayList;
import java.util.List;

public class CategoryRelationCO {

    public String  id;
    public String  objectType;
    public String  objectId;
    public String  objectSubType;
    public String  categoryId;
    public String  examId;
    public String  streamId;
    public String  stageId;
    public String  mediumLanguageId;
    public String  subjectId;
    public String  topicId;
    public String  yearId;
    public String  boardId;
    public String  zoneId;
    public String  createdBy;
    public String  createdDate;
    public String  modifiedBy;
    public String  modifiedDate;
    /**
     * Starts empty, so readers get an empty list rather than null unless the field is reassigned.
     */
    public List<String> breadCrumbs = new ArrayList<String>();

}
