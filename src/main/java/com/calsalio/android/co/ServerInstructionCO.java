/*
 * Describes an instruction sent by the server: its type, matched against the constants below, plus
 * data, tables to clear, a dialog and preferences to replace.
 */
package com.calsalio.android.co;

import java.util.List;

public class ServerInstructionCO {
    public String type;
    public String data;
    public List<String> clearTables;
    public DialogCO dialogCO;
    public List<SysPrefCO> replaceSystemPreferences;
    public static final String FORCE_LOGOUT_TYPE = "FORCE_LOGOUT";
    public static final String RESET_CLIENT_DB_TYPE = "RESET_CLIENT_DB";
    public static final String REFRESH_APP = "REFRESH_APP";
}
