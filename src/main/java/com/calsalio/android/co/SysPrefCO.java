/*
 * Plain holder for one setting as key, value and a dataType string.
 */
package com.calsalio.android.co;

public class SysPrefCO {
    public String    key     ;
    public String    value   ;
    public String    dataType;

    public SysPrefCO() {
    }

}
