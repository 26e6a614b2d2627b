package com.calrezo.eabuyer.location.provider.dbProvider;

import android.net.Uri;
import android.provider.BaseColumns;

public class LocationDBHelperProvider {

    /**
     * Column names used by LocationDBHelper's schema and queries. Renaming one changes the SQL
     * column name, which needs a DATABASE_VERSION bump; that drops the stored history.
     */
    public interface HistoryLocationColumns {
        String LONGITUDE = "longitude";
        String LATITUDE = "latitude";
        String NAME = "name";
        String ADDRESS = "address";
        String USERID = "userid";
    }

    /**
     * Adds BaseColumns' _ID to the history column names.
     */
    public static final class HistoryLocationEntity implements BaseColumns, HistoryLocationColumns {
        /**
         * The content:// style URL for this table.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://contacts.provider.example/contact");
        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of contacts-contact.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/contacts-contact";
        /**
         * The MIME type of a {@link #CONTENT_URI} sub-direcory of a single contacts-contact.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/contacts-contact";
    }
}
