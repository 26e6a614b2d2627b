/*
 * Holds string constants that name the columns of a geofence table: a row key, the geofence id and
 * the geofence itself, its center latitude and longitude, its radius with coordinate and radius
 * types, Wi-Fi, cell and LAC flags, and validity and timing values.
 */
package com.baidu.location.a;

// 地理围栏数据表的列名
public class a {
    public final static String do__2 = "_id";
    public final static String for_ = "geofence_id";
    public final static String goto_ = "geofence";
    public final static String int_ = "latitude";
    public final static String char_ = "longitude";
    public final static String else_ = "radius";
    public final static String new_ = "coord_type";
    public final static String byte_ = "radius_type";
    public final static String long_ = "is_wifi";
    public final static String void_ = "is_cell";
    public final static String case__2 = "is_lac";
    public final static String if_ = "valid_date";
    public final static String b = "duration_millis";
    public final static String try_ = "next_active_time";
    /**
     * Stored beside next_active_time, so enter and exit activation times are tracked separately
     * per row.
     */
    public final static String a = "next_exit_active_time";

}
