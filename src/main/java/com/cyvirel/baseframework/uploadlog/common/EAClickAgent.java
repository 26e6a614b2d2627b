/*
 * Wraps each event in a Statistics record with a fresh random UUID and the local time to the
 * millisecond, then passes it to the UploadLogManager singleton.
 */
package com.cyvirel.baseframework.uploadlog.common;

import android.content.Context;

import com.cyvirel.baseframework.uploadlog.entities.LogInfo;
import com.cyvirel.baseframework.uploadlog.entities.Statistics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Logs analytics events (page views, searches, clicks) through the UploadLogManager.
 */
public class EAClickAgent {

    /**
     * Events logged through LogInfo carry no location, so longitude and latitude are null.
     */
    public static void onEvent(Context context, LogInfo logInfo) {
        onEvent(context, logInfo.getEventId(), logInfo.getAttrMap(), null, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attrMap, String longitude, String latitude) {
        // A fresh formatter on each call, so concurrent calls share no formatter state. It uses
        // the device's default time zone.
        String tm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // A null attribute map becomes an empty one, so every record has a map.
        Map<String, String> attrs = attrMap != null ? attrMap : new HashMap<String, String>();
        Statistics statistics = new Statistics(UUID.randomUUID().toString(), eventId, tm, attrs, longitude, latitude);
        UploadLogManager.getInstance().upload(statistics);
    }
}
