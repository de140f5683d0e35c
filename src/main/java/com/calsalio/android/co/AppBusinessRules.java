/*
 * Mutable flags and the user's birth date, defaulting to false and null.
 */
package com.calsalio.android.co;

import java.util.Date;

public class AppBusinessRules {
    public boolean showDefaultLogo;
    public boolean showDefaultPageBG;
    public boolean singleOrgApp;
    public Date userDOB;

    public AppBusinessRules() {
    }
}
