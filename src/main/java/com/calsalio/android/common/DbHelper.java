package com.calsalio.android.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database handler responsible for creating database tables and upgrading database
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Only the tag constant; neither the name nor the version is read elsewhere in this class.
     */
    private static final String TAG = DbHelper.class.getSimpleName();
    public static final String DB_NAME = "framework.db";  // Database Name
    public static final int DB_VERSION = 1;                                             // Database Version
    private SQLiteDatabase db;                                                          // Database instance

    /**
     * Shared by all callers and reset to null by closeDatabase, so the next getInstance call
     * reopens the database.
     */
    private static DbHelper dbHelperInstance = null;    // Singleton db helper instance
    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Returns instance of DbHelper if already instantiated else creates new instance of DbHelper
     * @return the singleton DbHelper, or null if the application is not available
     */
    public synchronized static DbHelper getInstance() {
        // Returns null while AppController has no instance; once created, later calls return the
        // same helper without reopening.
        if(dbHelperInstance == null && AppController.getInstance() != null) {
            dbHelperInstance = new DbHelper(AppController.getInstance().getApplicationContext());
                // Opening the database is what triggers onCreate or onUpgrade, so every table
                // exists before the first caller receives the helper.
                dbHelperInstance.db = dbHelperInstance.getWritableDatabase(); // Create if not exists and get writable instance of database
                if(dbHelperInstance.db == null) {
                    AppUtilities.showUserMessage("Database error");
                }
            }
        return dbHelperInstance;
    }

    /**
     * On create new DB
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Passing 0 as the old version makes updateDatabaseSequentially run its version 1 step,
        // which creates every table.
        this.updateDatabase(db, 0);
    }

    /**
     * On upgrade DB
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // newVersion is ignored; only the step for oldVersion + 1 is applied.
        this.updateDatabase(db, oldVersion);
    }

    /**
     * Update DB and catches any exception thrown
     *
     * @param db
     *            Instance of SQLiteDatabase class
     * @param oldVersion
     *            Old Version of DB
     */
    private void updateDatabase(SQLiteDatabase db, int oldVersion) {
        // Any failure drops every table and rebuilds from version 0, so all stored data is lost.
        // If the rebuild also fails, its exception propagates.
        try {
            this.updateDatabaseSequentially(db, oldVersion);
        } catch (Exception e) {
            this.dropAllTables(db);
            this.updateDatabaseSequentially(db, 0);
        }
    }

    /**
     * Incrementally (sequentially) update DB from previous version to current version.
     * Update statements are written in 'if' statements.
     *
     * @param db
     *            Instance of SQLiteDatabase class
     * @param oldVersion
     *            Old Version of DB
     */
    private void updateDatabaseSequentially(SQLiteDatabase db, int oldVersion) {
        // Only one step runs per call. A step is guarded by the target version, so an old version
        // of 0 runs the block for version 1.
        int toVersion = oldVersion+1;
        if (toVersion == 1) {
            db.execSQL("CREATE TABLE error_report (code integer primary key, error_sub_type text, error_source text, error_source_info text, stack_trace text, error_info text, created_on integer)");
            db.execSQL("CREATE TABLE server_message_tracker (message_id text, created_on integer)");
            db.execSQL("CREATE TABLE notifications (id text primary key, title text, description text, created_on integer)");
            db.execSQL("CREATE TABLE api_response_cache (code integer primary key, api_key text, expiration_time text, response_co text, created_on integer)");//for api response cache
            db.execSQL("CREATE TABLE auto_draft_comment (code integer primary key, object_id text, object_type text, draft_text text)");
            db.execSQL("CREATE TABLE cfg_tutor_calculated_points (id integer primary key, category_id text, exam_id text, tutor_badge text, is_science_math_subject text, points text)");
            db.execSQL("CREATE TABLE block_user_list (id integer primary key, user_id text)");
            db.execSQL("CREATE TABLE scl_user_quiz_attempt_question (id integer primary key, attemptId text, questionId text, selectedAnswer text, isCorrect text, quizQuestionSequence text)");
        }

        // Runs on every create and upgrade, whatever the version, so cached API responses never
        // outlive a schema change.
        db.execSQL("delete from api_response_cache");
    }

    /**
     * Drop all tables in case of error while updating database
     *
     * @param db
     *            Instance of SQLiteDatabase class
     */
    private void dropAllTables(SQLiteDatabase db) {
        // Must list every table created in updateDatabaseSequentially. "if exists" lets this run
        // on a partly created schema after a failed step.
        db.execSQL("drop table if exists error_report");
        db.execSQL("drop table if exists server_message_tracker");
        db.execSQL("drop table if exists notifications");
        db.execSQL("drop table if exists api_response_cache");
        db.execSQL("drop table if exists auto_draft_comment");
        db.execSQL("drop table if exists cfg_tutor_calculated_points");
        db.execSQL("drop table if exists block_user_list");
        db.execSQL("drop table if exists scl_user_quiz_attempt_question");
    }

    @Override
    public void finalize() throws Throwable {
        this.close();
        super.finalize();
    }

    /**
     * Close database connection
     */
    public void closeDatabase() throws Throwable {
        // Closes the shared singleton, which need not be this object, and then this object's own
        // handle.
        if (dbHelperInstance != null) {
            dbHelperInstance.close();
        }

        if (this.db != null) {
            this.db.close();
        }

        dbHelperInstance = null;
    }

    /**
     * @return an instance of open database connection
     */
    public SQLiteDatabase getDatabase() {
        return this.db;
    }
}
