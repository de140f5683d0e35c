/*
 * Maps one client error to and from a row of the local error table. The cursor constructor reads
 * the same seven column names that getContentValue writes, so a saved row reads back field for
 * field. saveInDB hands those values to the database helper.
 */
package com.calsalio.android.co;

import android.content.ContentValues;
import android.database.Cursor;

import com.calsalio.android.common.AppDbUtilities;

/**
 * One stored client error (table error_report); AppUtilities.processException writes it and
 * AbstractActivity.reportError uploads the list as appErrorCOList.
 */
public class ErrorCO {
    public String code;
    public String errorSubType;
    public String errorSource;
    public String errorSourceInfo;
    public String stackTrace;
    public String errorInfo;
    /**
     * processException fills this with the epoch milliseconds as a decimal string.
     */
    public String createdOn;

    public ErrorCO() {
    }

    /**
     * The cursor must already be positioned on a row that has all seven columns below.
     */
    public ErrorCO(Cursor cursor) {
        code = cursor.getString(cursor.getColumnIndex("code"));
        errorSubType = cursor.getString(cursor.getColumnIndex("error_sub_type"));
        errorSource = cursor.getString(cursor.getColumnIndex("error_source"));
        errorSourceInfo = cursor.getString(cursor.getColumnIndex("error_source_info"));
        stackTrace = cursor.getString(cursor.getColumnIndex("stack_trace"));
        errorInfo = cursor.getString(cursor.getColumnIndex("error_info"));
        createdOn = cursor.getString(cursor.getColumnIndex("created_on"));
    }

    public ContentValues getContentValue() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("code", code);
        contentValues.put("error_sub_type", errorSubType);
        contentValues.put("error_source", errorSource);
        contentValues.put("error_source_info", errorSourceInfo);
        contentValues.put("stack_trace", stackTrace);
        contentValues.put("error_info", errorInfo);
        contentValues.put("created_on", createdOn);
        return contentValues;
    }

    public void saveInDB() {
        AppDbUtilities.saveErrorReport(getContentValue());
    }
}
