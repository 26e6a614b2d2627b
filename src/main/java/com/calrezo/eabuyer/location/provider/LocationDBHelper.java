/*
 * Keeps a per-user history of chosen locations in one SQLite table, each row holding name,
 * address, latitude, longitude and a user id as text. Each public data method is synchronized,
 * opens the database, runs one statement and closes it again, so callers never hold a connection
 * between calls. The de-duplicating insert chains the others while holding the helper's lock: it
 * finds the newest row with the same address or name for the user, deletes it by _id, then inserts
 * the new row. The new row gets the highest _id, so it sorts first in the history list.
 */
package com.calrezo.eabuyer.location.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.calrezo.eabuyer.location.provider.dbProvider.LocationDBHelperProvider.HistoryLocationColumns;
import com.calrezo.eabuyer.location.provider.model.HistoryLocationModel;

import java.util.ArrayList;
import java.util.List;

public class LocationDBHelper extends SQLiteOpenHelper {
	public final static String DATABASE_NAME = "ywd";

	private static final String TBL_LOCATION_HISTORY = "location_history";

	/**
	 * Raising this runs onUpgrade, which drops the history table instead of migrating it, so all
	 * stored rows are lost.
	 */
	private static final int DATABASE_VERSION = 2;

	// 名字
	public static final int LOCATION_NAME = -1;
	// 地址
	public static final int LOCATION_ADDRESS = 1;

	public LocationDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id autoincrement gives each new row a larger id than any earlier one, and the
		// descending sorts below rely on this to put the newest entry first.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TBL_LOCATION_HISTORY
				+ " ("
				+ "_id INTEGER PRIMARY KEY autoincrement,"
				+ HistoryLocationColumns.NAME + " VARCHAR(100)," + HistoryLocationColumns.LATITUDE
				+ " VARCHAR(200)," + HistoryLocationColumns.USERID + " VARCHAR(50),"
				+ HistoryLocationColumns.LONGITUDE + " VARCHAR(200),"
				+ HistoryLocationColumns.ADDRESS + " VARCHAR(200)" + // 最后一位不加","
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TBL_LOCATION_HISTORY + ";");
		onCreate(db);
	}

	/**
	 * 获取历史地址 按照_id 降序排列
	 */
	public synchronized List<HistoryLocationModel> getHistoryLocationList(String userid) {
		// With an empty userid no filter is applied and rows of every user come back; each model
		// then gets an empty user id instead of the stored one.
		String selection = null;
		String[] selectionArgs = null;
		boolean isLogin = false;
		if (!TextUtils.isEmpty(userid)) {
			isLogin = true;
		}
		if (isLogin) {
			selection = HistoryLocationColumns.USERID + " = ? ";
			selectionArgs = new String[] { String.valueOf(userid) };
		}

		List<HistoryLocationModel> list = new ArrayList<HistoryLocationModel>();
		SQLiteDatabase db = getReadableDatabaseSynchronized();
		try {
			Cursor cursor = db.query(TBL_LOCATION_HISTORY, null, selection, selectionArgs, null,
					null, "_id " + "desc");

			if (null != cursor) {
				while (cursor.moveToNext()) {
					HistoryLocationModel model = new HistoryLocationModel();
					model.setLatitude(cursor.getString(cursor
							.getColumnIndex(HistoryLocationColumns.LATITUDE)));
					model.setLongitude(cursor.getString(cursor
							.getColumnIndex(HistoryLocationColumns.LONGITUDE)));
					model.setAddress(cursor.getString(cursor
							.getColumnIndex(HistoryLocationColumns.ADDRESS)));
					model.setName(cursor.getString(cursor.getColumnIndex(HistoryLocationColumns.NAME)));
					if (isLogin) {
						model.setUserId(userid);
					} else {
						model.setUserId("");
					}

					list.add(model);
				}
				cursor.close();
			}

			// Gives an empty list when nothing matches but null when the query throws, so callers
			// must handle both.
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
	}

	/**
	 * 删除一条记录
	 */
	public synchronized int deleteHistoryLocation(int id) {
		// Removes at most one row, matched by _id; the result is the count of deleted rows, 0 when
		// the id no longer exists.
		String whereClause = "_id" + " = ?";
		SQLiteDatabase db = getWritableDatabaseSynchronized();
		try {
			return db.delete(TBL_LOCATION_HISTORY, whereClause,
					new String[] { String.valueOf(id) });
		} finally {
			db.close();
		}
	}

	/**
	 * 插入一条纪录
	 */
	public synchronized long insertHistoryLocationModelNoRepeat(HistoryLocationModel model) {
		// Inserts with no lookup; duplicate removal happens in
		// insertHistoryLocationModelBeforeDeleteOld, which calls this after deleting the older
		// row.
		return insetHistoryLocationModel(model);
	}

	/**
	 * 插入一条纪录（不要重复,如果存在就替换更新）
	 */
	public long insertHistoryLocationModelBeforeDeleteOld(HistoryLocationModel model) {
		return insertHistoryLocationModelBeforeDeleteOld(model, LocationDBHelper.LOCATION_NAME);
	}

	/**
	 * 插入一条纪录（不要重复,如果存在就替换更新）
	 * 
	 * @param type
	 */
	public synchronized long insertHistoryLocationModelBeforeDeleteOld(HistoryLocationModel model,
			int type) {
		String strSearch = "";
		// Only LOCATION_ADDRESS selects the address column; any other type, LOCATION_NAME
		// included, matches on name. A null model or an empty search value returns -1 without
		// touching the database.
		if (type == LocationDBHelper.LOCATION_ADDRESS) {
			if (model == null || TextUtils.isEmpty(model.getAddress())) {
				return -1;
			}
			strSearch = model.getAddress();
		} else {
			if (model == null || TextUtils.isEmpty(model.getName())) {
				return -1;
			}
			strSearch = model.getName();
		}
		// Java monitors are reentrant, so the nested synchronized lookup, delete and insert run as
		// one unit against other callers of this helper.
		HistoryLocationModel historyLocationModel = findOneHistoryLocation(strSearch,
				model.getUserId(), type);
		// 如果存在就删除，从新插入
		if (historyLocationModel != null) {
			// Example: saving address A for user 7 while row _id 3 already holds A for user 7
			// deletes row 3, and the insert takes a higher id, moving A to the top.
			deleteHistoryLocation(historyLocationModel.getDbId());
		}
		// 插入新纪录
		return insertHistoryLocationModelNoRepeat(model);
	}

	/**
	 * 插入一条记录
	 */
	public synchronized long insetHistoryLocationModel(HistoryLocationModel model) {
		SQLiteDatabase db = getWritableDatabaseSynchronized();
		try {
			ContentValues values = new ContentValues();
			values.put(HistoryLocationColumns.LATITUDE, model.getLatitude());
			values.put(HistoryLocationColumns.LONGITUDE, model.getLongitude());
			values.put(HistoryLocationColumns.NAME, model.getName());
			values.put(HistoryLocationColumns.ADDRESS, model.getAddress());
			String userid = model.getUserId();
			// An empty user id is stored as the text -1 rather than left empty, so lookups for any
			// other specific user id skip these rows.
			if (TextUtils.isEmpty(userid)) {
				userid = "-1";
			}
			values.put(HistoryLocationColumns.USERID, userid);
			return db.insert(TBL_LOCATION_HISTORY, null, values);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			db.close();
		}
	}

	/**
	 * 获取一条记录
	 */
	public synchronized HistoryLocationModel findOneHistoryLocation(String strSearch, String userId,
			int type) {
		String selection = "";
		String[] selectionArgs = null;
		// Without a user id the match is on the search column alone, so a row saved for any user
		// can be returned.
		if (TextUtils.isEmpty(userId)) {
			selectionArgs = new String[] { strSearch };
			if (type == LocationDBHelper.LOCATION_ADDRESS) {
				selection = HistoryLocationColumns.ADDRESS + " = ?";
			} else {
				selection = HistoryLocationColumns.NAME + " = ?";
			}
		} else {
			selectionArgs = new String[] { strSearch, userId };
			if (type == LocationDBHelper.LOCATION_ADDRESS) {
				selection = HistoryLocationColumns.ADDRESS + " = ?" + " AND "
						+ HistoryLocationColumns.USERID + " = ?";
			} else {
				selection = HistoryLocationColumns.NAME + " = ?" + " AND "
						+ HistoryLocationColumns.USERID + " = ?";
			}
		}

		SQLiteDatabase db = getReadableDatabaseSynchronized();
		try {
			Cursor cursor = db.query(TBL_LOCATION_HISTORY, null, selection, selectionArgs, null,
					null, "_id" + " desc limit 1");
			HistoryLocationModel model = null;
			if (null == cursor) {
				return null;
			}
			while (cursor.moveToNext()) {
				model = new HistoryLocationModel();
				model.setAddress(cursor.getString(cursor
						.getColumnIndex(HistoryLocationColumns.ADDRESS)));
				model.setName(cursor.getString(cursor.getColumnIndex(HistoryLocationColumns.NAME)));
				model.setLongitude((cursor.getString(cursor
						.getColumnIndex(HistoryLocationColumns.LONGITUDE))));
				model.setLatitude((cursor.getString(cursor
						.getColumnIndex(HistoryLocationColumns.LATITUDE))));
				// The _id is copied so the caller can delete exactly this row.
				model.setDbId(cursor.getInt(cursor.getColumnIndex("_id")));
			}
			cursor.close();
			return model;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
	}

	public synchronized SQLiteDatabase getReadableDatabaseSynchronized() {
		return getReadableDatabase();
	}

	public synchronized SQLiteDatabase getWritableDatabaseSynchronized() {
		return getWritableDatabase();
	}
}
