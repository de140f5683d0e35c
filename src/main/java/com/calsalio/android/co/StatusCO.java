/*
 * Plain status option holder with id, title and a nullable selected flag.
 */
package com.calsalio.android.co;

public class StatusCO {
    public String    id      ;
    public String    title   ;
    public Boolean   isSelected;

    public StatusCO() {
    }

}
