/*
 * Filter definition for a category: its type, title, dependency, mandatory flag and sequence as
 * strings, with its values in filterValueCOList.
 */
package com.calsalio.android.co;

import java.util.List;

public class CatCategoryFiltersCO {
    public String id;
    public String categoryId;
    public String filterType;
    public String filterTypeTitle;
    public String dependentFilterType;
    public String isMandatory;
    public String sequence;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    public List<FilterValueCO> filterValueCOList;
}
