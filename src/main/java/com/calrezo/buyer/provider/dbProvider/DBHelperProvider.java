/*
 * Constants naming the location-history columns, plus a content URI and MIME types for that data.
 * The column strings match the ones DBHelper writes into its location_history table.
 */
package com.calrezo.buyer.provider.dbProvider;

import android.net.Uri;
import android.provider.BaseColumns;

public class DBHelperProvider {
    public interface HistoryLocationColumns {
        /**
         * 历史位置纬度
         */
        public static final String LATITUDE = "latitude";

        /**
         * 历史位置经度
         */
        public static final String LONGITUDE = "longitude";

        /**
         * 历史位置名
         */
        public static final String NAME = "name";

        /**
         * 历史位置地址
         */
        public static final String ADDRESS = "address";

        /**
         * 登陆用户
         */
        public static final String USERID = "userid";
    }

    /**
     * Joins BaseColumns' _ID with the history column names, so one class exposes every column name
     * of a row.
     */
    public static final class HistoryLocationEntity implements BaseColumns,
            HistoryLocationColumns {
        public static final Uri CONTENT_URI = Uri
                .parse("content://contacts.sunrisoft.com/contact");

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/contacts-contact";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/contacts-contact";

    }
}
