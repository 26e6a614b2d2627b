/*
 * Keeps a per-user history of picked locations in one SQLite table, location_history. Each read or
 * write opens the database through the synchronized getters and closes it in a finally block, and
 * every public method is synchronized on the helper. The insert paths first look up an existing
 * row by name, and optionally by user, through findOneHistoryLocation, then either skip the insert
 * or delete the old row before inserting. Because Java monitors are reentrant, these nested
 * synchronized calls on the same helper do not block each other.
 */
package com.calrezo.buyer.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.calrezo.buyer.nearby.model.HistoryLocationModel;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops the table and loses
     * all stored history.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "ywd";

    private Context context;

    private static final String TBL_LOCATION_HISTORY = "location_history";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * name and address are each UNIQUE across the whole table, not per user, so a second row with
     * an existing name or address fails to insert even under another user id. The _id column is
     * the same name as BaseColumns._ID, which the queries sort and delete by.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        /** historyLocation */
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + TBL_LOCATION_HISTORY
                + " ("
                + "_id" + " INTEGER PRIMARY KEY autoincrement," //0
                + "name" /** location name */ + " VARCHAR(" + "100" + ") UNIQUE," //1
                + "latitude"/** location latitude */ + " VARCHAR(" + "200" + ")," //2
                + "userid" /** user id */ + " VARCHAR(" + "50" + ")," //3
                + "longitude"/** location longitude */ + " VARCHAR(" + "200" + ")," //4
                + "address"/** location address */ + " VARCHAR(" + "200" + ") UNIQUE" //5
                + ");");
    }

    /**
     * Any version change discards every history row and recreates the empty table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TBL_LOCATION_HISTORY + ";");
        onCreate(db);
    }

    /**
     * Returns rows newest first, by descending _id. An empty or null userID means no filter, so
     * rows of all users are returned. Each model's userId is set from the argument, or "" when it
     * is empty, not read from the stored column, and dbId is not filled here. Returns an empty
     * list when nothing matches and null if the query throws.
     */
    public synchronized List<HistoryLocationModel> getHistoryLocationList(String userID) {
        boolean isLogon = true;
        if (TextUtils.isEmpty(userID)) {
            isLogon = false;
        }

        String whereClause = isLogon ? "userid" + " = ? " : null;
        String[] whereArgs = isLogon ? new String[]{String.valueOf(userID)} : null;

        List<HistoryLocationModel> results = new ArrayList<HistoryLocationModel>();
        SQLiteDatabase db = getReadableDatabaseSynchronized();
        try {
            Cursor cursor = db.query(TBL_LOCATION_HISTORY, null, whereClause, whereArgs, null, null, BaseColumns._ID + " desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    HistoryLocationModel model = new HistoryLocationModel();
                    model.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    model.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    model.setName(cursor.getString(cursor.getColumnIndex("name")));
                    model.setUserId(isLogon ? userID : "");
                    results.add(model);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing here means the next call reopens the database through the helper.
            db.close();
        }
        return results;
    }

    /**
     * Deletes by primary key and returns the number of rows removed, 0 when no row has that id.
     */
    public synchronized int deleteHistoryLocation(int id) {
        int affectedRows = -1;
        String whereClause = BaseColumns._ID + " = ?";
        SQLiteDatabase db = getWritableDatabaseSynchronized();
        try {
            String[] whereArgs = new String[]{String.valueOf(id)};
            affectedRows = db.delete(TBL_LOCATION_HISTORY, whereClause, whereArgs);
        } finally {
            db.close();
        }
        return affectedRows;
    }

    /**
     * Returns -1 for a null model or an empty name, and also when a row with that name already
     * exists. With an empty user id, the lookup matches the name for any user. Otherwise it
     * returns the new row id from insetHistoryLocationModel.
     */
    public synchronized long insertHistoryLocationModelNoRepeat(HistoryLocationModel model) {
        if (model == null || TextUtils.isEmpty(model.getName())) {
            return -1;
        }

        HistoryLocationModel checker = findOneHistoryLocation(model.getName(), model.getUserId());
        if (checker == null) {
            return insetHistoryLocationModel(model);
        }
        return -1;
    }

    /**
     * Moves a location to the top of the newest-first list. For example, if "Home" is stored at
     * _id 3, that row is deleted and "Home" is inserted again with a new, higher _id. The lookup
     * then runs a second time inside insertHistoryLocationModelNoRepeat, finds nothing and
     * inserts.
     */
    public synchronized long insertHistoryLocationModelBeforeDeleteOld(HistoryLocationModel model) {
        if (model == null || TextUtils.isEmpty(model.getName())) {
            return -1;
        }

        HistoryLocationModel checker = findOneHistoryLocation(model.getName(), model.getUserId());
        if (checker != null) {
            deleteHistoryLocation(checker.getDbId());
        }
        return insertHistoryLocationModelNoRepeat(model);
    }

    /**
     * An empty user id is stored as "-1". Returns the new row id, or -1 when SQLiteDatabase.insert
     * fails, for example on a UNIQUE clash, or when an exception is caught.
     */
    public synchronized long insetHistoryLocationModel(HistoryLocationModel model) {
        SQLiteDatabase db = getWritableDatabaseSynchronized();
        try {
            ContentValues values = new ContentValues();
            values.put("latitude", model.getLatitude());
            values.put("longitude", model.getLongitude());
            values.put("name", model.getName());
            values.put("address", model.getAddress());
            String userID = model.getUserId();
            if (TextUtils.isEmpty(userID)) {
                userID = "-1";
            }
            values.put("userid", userID);
            return db.insert(TBL_LOCATION_HISTORY, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            db.close();
        }
    }

    /**
     * The first argument is compared with the name column, not with address. "limit 1" is appended
     * to the order clause, so at most the newest matching row is read. The result carries dbId but
     * no userId. It is null when no row matches, the cursor is null or the query throws.
     */
    public synchronized HistoryLocationModel findOneHistoryLocation(String address, String userid) {
        SQLiteDatabase db;
        String whereClause;
        String[] whereArgs;

        if (TextUtils.isEmpty(userid)) {
            whereArgs = new String[]{address};
            whereClause = "name" + " = ?";
        } else {
            whereArgs = new String[]{address, userid};
            whereClause = "name" + " = ?" + " AND " + "userid" + " = ?";
        }

        db = getReadableDatabaseSynchronized();
        HistoryLocationModel model = null;
        try {
            Cursor cursor = db.query(TBL_LOCATION_HISTORY, null, whereClause, whereArgs, null, null, BaseColumns._ID + " desc limit 1");
            if (cursor == null) {
                return null;
            }

            while (cursor.moveToNext()) {
                model = new HistoryLocationModel();
                model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                model.setName(cursor.getString(cursor.getColumnIndex("name")));
                model.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                model.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                model.setDbId(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            db.close();
        }
        return model;
    }

    /**
     * These wrappers around the SQLiteOpenHelper getters run onCreate or onUpgrade on first open
     * when needed.
     */
    public synchronized SQLiteDatabase getReadableDatabaseSynchronized() {
        return getReadableDatabase();
    }

    public synchronized SQLiteDatabase getWritableDatabaseSynchronized() {
        return getWritableDatabase();
    }


}
