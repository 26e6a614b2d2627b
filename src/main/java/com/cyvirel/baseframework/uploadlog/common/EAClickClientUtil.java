package com.cyvirel.baseframework.uploadlog.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.cyvirel.baseframework.uploadlog.entities.LogInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Click logging of the app's pages.
 */
public class EAClickClientUtil {

    /** The page's id: its manifest meta-data "components_key_1", when the context is such a page. */
    public static HashMap<String, String> getDefaultMap(Context context) {
        HashMap<String, String> map = new HashMap<>();
        if (context instanceof Activity) {
            try {
                ActivityInfo info = context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.containsKey("components_key_1")) {
                    map.put("pageId", String.valueOf(info.metaData.get("components_key_1")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /** Logs a click event with the page id. */
    public static void appClickNormalLog(Context context, String eventId) {
        appClickNormalLog(context, eventId, null);
    }

    /** Logs a click event with the page id and the given attributes. */
    public static void appClickNormalLog(Context context, String eventId, Map<String, String> attrMap) {
        HashMap<String, String> map = getDefaultMap(context);
        if (attrMap != null) {
            map.putAll(attrMap);
        }
        EAClickAgent.onEvent(context, new LogInfo.LogInfoBuilder(eventId, map).build());
    }
}
