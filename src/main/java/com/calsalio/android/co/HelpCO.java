/*
 * Plain holder of four public category strings, with no methods and no Parcelable support.
 */
package com.calsalio.android.co;

public class HelpCO {

    public String categoryType;
    public String categoryTitle;
    public String categoryDescription;
    public String categoryIcon;
}
