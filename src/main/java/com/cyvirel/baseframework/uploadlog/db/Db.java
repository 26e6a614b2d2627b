package com.cyvirel.baseframework.uploadlog.db;

import android.database.Cursor;

/**
 * Cursor helpers.
 */
public class Db {
    /** The column's text, or null when the column is missing or null. */
    public static String getString(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
