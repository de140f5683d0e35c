package com.calsalio.android.co;

/**
 * A dialog the server asks the client to show (ServerInstructionCO.dialogCO).
 */
public class DialogCO {
    public String title;
    public String description;
}
