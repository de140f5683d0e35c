/*
 * Wraps the database obtained from DbHelper with static helpers that read, upsert and delete rows
 * in several local tables: server message tracking, error reports, cached API responses,
 * notifications, blocked users, draft comments, tutor point config and quiz attempt questions.
 * Reads go through executeQuery and are screened by isCursorEmptyOrNotPrepared. Each row is then
 * mapped into a CO object built from the cursor, and the cursor is closed. Deletes go through
 * executeDelete, while saves insert ContentValues with CONFLICT_REPLACE. When the database is not
 * open, most methods silently do nothing or return null, an empty list or a default object.
 */
package com.calsalio.android.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calsalio.android.co.ApiResponseCacheCO;
import com.calsalio.android.co.AutoDraftCommentCO;
import com.calsalio.android.co.BlockUserIdCO;
import com.calsalio.android.co.CfgTutorCalculatedPointsCO;
import com.calsalio.android.co.ErrorCO;
import com.calsalio.android.co.NotificationCO;
import com.calsalio.android.co.SclUserQuizAttemptQuestionCO;
import com.calsalio.android.co.ServerMessageTrackerCO;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; each helper asks DbHelper.getInstance() for the database afresh, so all of them
 * act on whatever database that instance currently holds.
 */
public class AppDbUtilities {

    /**
     * Returns true for a null or closed cursor, so callers skip reading and closing it. While the
     * database is open it returns false even for a cursor with zero rows; those callers then see
     * moveToFirst return false, add nothing and still close the cursor. Only when the database is
     * closed does the row count decide: true for zero rows, false otherwise.
     */
    private static boolean isCursorEmptyOrNotPrepared(Cursor cursor) {
        if (cursor == null) {
            return true;
        } else {
            if (cursor.isClosed()) {
                return true;
            } else {
                if (DbHelper.getInstance().getDatabase().isOpen()) {
                    return false;
                } else {
                    if (cursor.getCount() == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the query does not run or finds no row, so callers must null-check; the
     * auto-draft, CFG and block-user lookups return a default object instead.
     */
    public static ServerMessageTrackerCO getServerMessageTrackerCOByMessageId(String messageId) {
        ServerMessageTrackerCO trackerCO = null;
        Cursor mCursor = executeQuery("SELECT * FROM server_message_tracker where message_id = ?", messageId);
        if (!isCursorEmptyOrNotPrepared(mCursor)) {
            // the last matching row wins
            if (mCursor.moveToFirst()) {
                do {
                    trackerCO = new ServerMessageTrackerCO(mCursor);
                } while (mCursor.moveToNext());
            }
            closeCursor(mCursor);
        }
        return trackerCO;
    }

    /**
     * CONFLICT_REPLACE turns the insert into an upsert: a row that clashes with an existing one on
     * a unique or primary key replaces that row. Nothing is written when the database is closed.
     */
    public static void saveServerMessageTrackerCO(ContentValues contentValues) {
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            DbHelper.getInstance().getDatabase().insertWithOnConflict("server_message_tracker",
                    null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Returns an empty list, never null, when the database is closed or error_report has no rows.
     */
    public static ArrayList<ErrorCO> getErrorCOList() {
        ArrayList<ErrorCO> errorCOList = new ArrayList<>();
        Cursor cursor = executeQuery("SELECT * FROM error_report", null);
        if (!isCursorEmptyOrNotPrepared(cursor)) {
            if (cursor.moveToFirst()) {
                do {
                    errorCOList.add(new ErrorCO(cursor));
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return errorCOList;
    }

    public static void saveErrorReport(ContentValues contentValues) {
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            DbHelper.getInstance().getDatabase().insertWithOnConflict("error_report", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void deleteErrorReport(String code) {
        // Removes every error_report row whose code equals the argument; zero matches is not an
        // error.
        executeDelete("DELETE FROM error_report where code = ?", code);
    }

    public static void deleteAllErrors() {
        executeDelete("DELETE FROM error_report", null);
    }

    /**
     * Reads all rows for the exact key into a list and returns the first in cursor order. It
     * returns null when AppValidate.isEmpty reports the list empty, including when the query did
     * not run.
     */
    public static ApiResponseCacheCO getApiResponseCacheCO(String apiKey) {
        ArrayList<ApiResponseCacheCO> apiResponseCacheCOList = new ArrayList<>();
        Cursor cursor = executeQuery("SELECT * FROM api_response_cache where api_key = ?", apiKey);

        if (!isCursorEmptyOrNotPrepared(cursor)) {
            if (cursor.moveToFirst()) {
                do {
                    apiResponseCacheCOList.add(new ApiResponseCacheCO(cursor));
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }

        if (AppValidate.isEmpty(apiResponseCacheCOList)) {
            return null;
        } else {
            return apiResponseCacheCOList.get(0);
        }
    }

    public static List<ApiResponseCacheCO> getDependentApiResponseCacheCOList(String apiKey) {
        List<ApiResponseCacheCO> apiResponseCacheCOList = new ArrayList<>();
        // The key is wrapped in % wildcards, so this is a substring match: a key of user finds
        // user_profile and get_user. Any % or _ inside apiKey also acts as a LIKE wildcard, and
        // SQLite LIKE ignores ASCII case by default.
        Cursor cursor = executeQuery("SELECT * FROM api_response_cache where api_key like ?", "%" + apiKey
                + "%");

        if (!isCursorEmptyOrNotPrepared(cursor)) {
            if (cursor.moveToFirst()) {
                do {
                    apiResponseCacheCOList.add(new ApiResponseCacheCO(cursor));
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return apiResponseCacheCOList;
    }

    public static void deleteDependentApiResponseCacheCO(String apiKey) {
        // Removes the same substring-matched rows that getDependentApiResponseCacheCOList returns,
        // including the row whose key equals apiKey exactly.
        executeDelete("DELETE FROM api_response_cache where api_key like ?", "%" + apiKey + "%");
    }

    public static void deleteApiResponseCacheCOByApiKey(String apiKey) {
        executeDelete("DELETE FROM api_response_cache where api_key = ?", apiKey);
    }

    public static void saveApiResponseCacheCO(ContentValues contentValues) {
        // Unlike the other save methods, this writes without first checking that the database is
        // open.
        DbHelper.getInstance().getDatabase().insertWithOnConflict("api_response_cache", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void deleteApiResponseCacheCO(String code) {
        executeDelete("DELETE FROM api_response_cache where code = ?", code);
    }

    public static void deleteApiResponseCacheCOAll() {
        // Called with no bind arguments, the varargs parameter arrives as an empty array rather
        // than null, so executeDelete takes its execSQL(query, args) branch with zero arguments.
        executeDelete("DELETE FROM api_response_cache");
    }

    public static void clearTableEntries(String tableName) {
        // The table name is concatenated because SQLite cannot bind identifiers as parameters; it
        // must name an existing table or execSQL throws.
        executeDelete("DELETE FROM " + tableName);
    }

    public static void deleteBlockUserList() {
        executeDelete("DELETE FROM block_user_list", null);
    }

    public static void saveNotification(ContentValues contentValues) {
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            DbHelper.getInstance().getDatabase().insertWithOnConflict("notifications", null, contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void deleteNotification(String id) {
        executeDelete("DELETE FROM notifications where id = ?", id);
    }

    public static void deleteAllNotifications() {
        executeDelete("DELETE FROM notifications", null);
    }

    public static ArrayList<NotificationCO> getNotificationCOList() {
        ArrayList<NotificationCO> notificationCOList = new ArrayList<>();
        Cursor musicCursor = executeQuery("SELECT * FROM notifications", null);
        // Checks only for null; the loop itself yields an empty list when the cursor has no rows.
        if (musicCursor != null) {
            if (musicCursor.moveToFirst()) {
                do {
                    notificationCOList.add(new NotificationCO(musicCursor));
                } while (musicCursor.moveToNext());
            }
            closeCursor(musicCursor);
        }
        return notificationCOList;
    }

    public static ArrayList<String> getBlockIdsList() {
        ArrayList<String> blockUserList = new ArrayList<>();
        Cursor musicCursor = executeQuery("SELECT * FROM block_user_list", null);
        if (!isCursorEmptyOrNotPrepared(musicCursor) && musicCursor != null) {
            if (musicCursor.moveToFirst()) {
                do {
                    // Each row contributes just its user_id column as a string, so the list holds
                    // ids, not BlockUserIdCO objects.
                    blockUserList.add(musicCursor.getString(
                            musicCursor.getColumnIndex("user_id")));
                } while (musicCursor.moveToNext());
            }
            closeCursor(musicCursor);
        }
        return blockUserList;
    }

    /**
     * Returns null when the database is closed, so every caller must tolerate a null cursor.
     */
    private static Cursor executeQuery(String query, String... arrParams) {
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            // A literal null argument reaches here as a null array and is replaced by an empty
            // one. A single String variable that is null instead arrives as a one-element array
            // holding null and takes the other branch.
            if (arrParams == null) {
                try {
                    return DbHelper.getInstance().getDatabase().rawQuery(query, new String[]{});
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                // This branch has no try/catch, so a query failure here propagates to the caller;
                // the branch above prints the stack trace and returns null.
                return DbHelper.getInstance().getDatabase().rawQuery(query, arrParams);
            }
        }
        return null;
    }

    /**
     * Runs a statement that returns no rows, and silently skips it when the database is closed.
     * The two branches differ only in whether bind arguments are passed.
     */
    private static void executeDelete(String query, String... arrParams) {
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            if (arrParams == null) {
                if (DbHelper.getInstance().getDatabase() != null) {
                    DbHelper.getInstance().getDatabase().execSQL(query);
                }
            } else {
                if (DbHelper.getInstance().getDatabase() != null) {
                    DbHelper.getInstance().getDatabase().execSQL(query, arrParams);
                }
            }
        }
    }

    /**
     * Tolerates null and already closed cursors, so it can be called on any cursor that reached
     * the read loop.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            if (!(cursor.isClosed())) {
                cursor.close();
            }
        }
    }

    public static void saveAutoDraftComment(ContentValues contentValues) {
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            DbHelper.getInstance().getDatabase().insertWithOnConflict("auto_draft_comment", null, contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Starts from an empty AutoDraftCommentCO, so a missing draft yields that default object,
     * never null. When several rows match, the last one read wins.
     */
    public static AutoDraftCommentCO getAutoDraftComment(String objectId, String objectType) {
        AutoDraftCommentCO autoDraftComment = new AutoDraftCommentCO();
        Cursor cursor = executeQuery("SELECT * FROM auto_draft_comment where object_id = ? AND object_type = ?", objectId, objectType);
        if (!isCursorEmptyOrNotPrepared(cursor)) {
            if (cursor.moveToFirst()) {
                do {
                    autoDraftComment = new AutoDraftCommentCO(cursor);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return autoDraftComment;
    }

    public static void deleteAutoDraft(String id) {
        // Matches on object_id alone, so drafts of every object_type sharing that id are removed;
        // the lookup and update also require object_type.
        executeDelete("DELETE FROM auto_draft_comment where object_id = ? ", id);
    }

    public static void deleteAllAutoDraft() {
        executeDelete("DELETE FROM auto_draft_comment", null);
    }

    /**
     * The UPDATE changes no rows when no draft exists for that object_id and object_type, so a
     * first draft must be stored with saveAutoDraftComment.
     */
    public static void updateAutoDraftComment(String draftComment, String objectId, String objectType) {
        String Ids = "UPDATE auto_draft_comment SET draft_text = ? WHERE object_id = ? AND object_type = ? ";
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            DbHelper.getInstance().getDatabase().execSQL(Ids, new Object[]{draftComment, objectId, objectType});
        }
    }

    /******************************** CFG Table Methods *******************************/

    public static void saveCfgCalculationPoints(ContentValues contentValues) {
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            DbHelper.getInstance().getDatabase().insertWithOnConflict("cfg_tutor_calculated_points", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void deleteCfgCalculationPoint() {
        executeDelete("DELETE FROM cfg_tutor_calculated_points", null);
    }

    public static ArrayList<CfgTutorCalculatedPointsCO> getAllCfgTutorCalculatedPointsCO() {
        ArrayList<CfgTutorCalculatedPointsCO> topicCOList = new ArrayList<>();
        Cursor mCursor = executeQuery("SELECT * FROM cfg_tutor_calculated_points", null);
        if (!isCursorEmptyOrNotPrepared(mCursor)) {
            // looping through all rows and adding to list
            if (mCursor.moveToFirst()) {
                do {
                    topicCOList.add(new CfgTutorCalculatedPointsCO(mCursor));
                } while (mCursor.moveToNext());
            }
            closeCursor(mCursor);
        }
        return topicCOList;
    }

    public static CfgTutorCalculatedPointsCO getCfgTutorCalculatedPointsCO(String categoryId, String isScienceMathSubject, String scaleLevel) {
        // This empty default object is returned when nothing matches, not null.
        CfgTutorCalculatedPointsCO cfgTutorCalculatedPointsCO = new CfgTutorCalculatedPointsCO();
        // Bind arguments follow placeholder order, not parameter order: scaleLevel fills
        // tutor_badge and isScienceMathSubject fills is_science_math_subject. For example,
        // categoryId 3, scaleLevel 2 and isScienceMathSubject 1 bind 3, 2 and 1 to category_id,
        // tutor_badge and is_science_math_subject.
        Cursor mCursor = executeQuery("SELECT * FROM cfg_tutor_calculated_points where category_id = ? AND tutor_badge = ? AND is_science_math_subject = ? ",
                categoryId, scaleLevel, isScienceMathSubject);
        if (!isCursorEmptyOrNotPrepared(mCursor)) {
            // the last matching row wins
            if (mCursor.moveToFirst()) {
                do {
                    cfgTutorCalculatedPointsCO = new CfgTutorCalculatedPointsCO(mCursor);
                } while (mCursor.moveToNext());
            }
            closeCursor(mCursor);
        }
        return cfgTutorCalculatedPointsCO;
    }

    public static void saveBlockUserIdList(ContentValues contentValues) {
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            DbHelper.getInstance().getDatabase().insertWithOnConflict("block_user_list", null, contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void deleteBlockUser(String id) {
        executeDelete("DELETE FROM block_user_list where user_id = ? ", id);
    }

    public static BlockUserIdCO getBlockUserId(String id) {
        // A missing id still yields this default-constructed BlockUserIdCO rather than null.
        BlockUserIdCO obj = new BlockUserIdCO();
        Cursor cursor = executeQuery("SELECT * FROM block_user_list where user_id = ? ", id);
        if (!isCursorEmptyOrNotPrepared(cursor)) {
            if (cursor.moveToFirst()) {
                do {
                    obj = new BlockUserIdCO(cursor);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return obj;
    }

    public static void saveSclUserQuizAttemptQuestionCO(ContentValues contentValues) {
        if (DbHelper.getInstance().getDatabase().isOpen()) {
            DbHelper.getInstance().getDatabase().insertWithOnConflict("scl_user_quiz_attempt_question", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void deleteSclUserQuizAttemptQuestionCO() {
        executeDelete("DELETE FROM scl_user_quiz_attempt_question", null);
    }

    public static ArrayList<SclUserQuizAttemptQuestionCO> getAllSclUserQuizAttemptQuestionCO() {
        ArrayList<SclUserQuizAttemptQuestionCO> sclUserQuizAttemptQuestionCOList = new ArrayList<>();
        // Returns an empty list when the database is closed or the table is empty.
        Cursor mCursor = executeQuery("SELECT * FROM scl_user_quiz_attempt_question", null);
        if (!isCursorEmptyOrNotPrepared(mCursor)) {
            // looping through all rows and adding to list
            if (mCursor.moveToFirst()) {
                do {
                    sclUserQuizAttemptQuestionCOList.add(new SclUserQuizAttemptQuestionCO(mCursor));
                } while (mCursor.moveToNext());
            }
            closeCursor(mCursor);
        }
        return sclUserQuizAttemptQuestionCOList;
    }

}
