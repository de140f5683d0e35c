package com.calsalio.android.co;

/**
 * isSelected is null until assigned, and unboxing it earlier throws.
 */
public class SortingCO {
    public String    id       ;
    public String    title    ;
    public String    code     ;
    public Boolean   isSelected;

    public SortingCO() {
    }

}
