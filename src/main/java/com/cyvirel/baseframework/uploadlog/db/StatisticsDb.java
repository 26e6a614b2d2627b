/*
 * Describes the table of waiting events and creates it when the database file is first opened.
 * UploadLogManager wraps this helper for reactive queries, and Builder gathers one row's values
 * for an insert or update. onUpgrade does nothing, so raising VERSION leaves an existing table as
 * it is.
 */
package com.cyvirel.baseframework.uploadlog.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The table "statistics" of events waiting to be uploaded: _id, content (the event as JSON),
 * uploaded (0/1), update_time (seconds).
 */
public class StatisticsDb extends SQLiteOpenHelper {
    public static final String TABLE = "statistics";
    public static final String ID = "_id";
    public static final String CONTENT = "content";
    public static final String UPLOADED = "uploaded";
    public static final String UPDATE_TIME = "update_time";
    private static final String DB_NAME = "statistics.db";
    private static final int VERSION = 1;

    public StatisticsDb(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is unique text, so a second row with the same _id conflicts with the first, and
        // uploaded starts at 0 when a row leaves it out.
        db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " TEXT PRIMARY KEY, " + CONTENT + " TEXT, "
                + UPLOADED + " INTEGER NOT NULL DEFAULT 0, " + UPDATE_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The column values of one row. */
    public static class Builder {
        /**
         * build() returns this same ContentValues, so setter calls made after build still change
         * the values already handed out.
         */
        private final ContentValues values = new ContentValues();

        public Builder id(String id) {
            values.put(ID, id);
            return this;
        }

        public Builder content(String content) {
            values.put(CONTENT, content);
            return this;
        }

        public Builder uploaded(boolean uploaded) {
            // The flag is stored as 1 or 0 to match the INTEGER column and its default of 0.
            values.put(UPLOADED, uploaded ? 1 : 0);
            return this;
        }

        public Builder updateTime(long updateTime) {
            values.put(UPDATE_TIME, updateTime);
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }
}
