/*
 * Plain holder for an FAQ module's title, description, icon and audience.
 */
package com.calsalio.android.co;

public class CmnFaqModulesCO {
    public String id;
    public String title;
    public String description;
    public String icon;
    public String moduleFor;
}
