package com.calsalio.android.common;

import android.os.Environment;

//Check if SD Card is present or not method
public class CheckForSDCard {
    public boolean isSDCardPresent() {
        // Only MEDIA_MOUNTED counts; read-only or unmounted storage returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
