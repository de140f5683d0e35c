/*
 * Groups four lists of filter choices, for sorting, status, categories and subjects. Each list
 * starts empty rather than null. It is not Parcelable.
 */
package com.calsalio.android.co;

import java.util.ArrayList;
import java.util.List;

public class FilterCO {

    public List<SortingCO> sortingCOList = new ArrayList<>();
    public List<StatusCO> statusCOList = new ArrayList<>();
    public List<CatCategoriesCO> categoriesCOList = new ArrayList<>();
    public List<CatSubjectsCO> catSubjectsCOList = new ArrayList<>();
}
