package com.cyvirel.baseframework.common.console.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug console's log: once a LogToDB is opened, w(tag, msg) also stores each line
 * (with its time) in the database, for the console page to list and clear.
 */
public class LogToDB {
    /** Database of the buyer app's console log. */
    public static final String EABuyerLog = "ea_buyer_log.db";
    private static final String TABLE = "log";
    private static Helper helper;

    /** One stored line. */
    public static class LogPoint {
        public final long time;
        public final String tag;
        public final String msg;

        LogPoint(long time, String tag, String msg) {
            this.time = time;
            this.tag = tag;
            this.msg = msg;
        }
    }

    public LogToDB(Context context, String dbName) {
        synchronized (LogToDB.class) {
            if (helper == null || !helper.getDatabaseName().equals(dbName)) {
                helper = new Helper(context.getApplicationContext(), dbName);
            }
        }
    }

    /** Logs a warning; stored too when the console log is open. */
    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        Helper h = helper;
        if (h == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("time", System.currentTimeMillis());
            values.put("tag", tag);
            values.put("msg", msg);
            h.getWritableDatabase().insert(TABLE, null, values);
        } catch (Exception e) {
            Log.e("LogToDB", "store failed", e);
        }
    }

    /** All stored lines, newest first. */
    public List<LogPoint> getAllPoints() {
        List<LogPoint> points = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"time", "tag", "msg"}, null, null, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                points.add(new LogPoint(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return points;
    }

    /** Clears the stored lines. */
    public static void deleteBuyerDB() {
        Helper h = helper;
        if (h != null) {
            h.getWritableDatabase().delete(TABLE, null, null);
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, tag TEXT, msg TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
