/*
 * Builds a one-entry map whose pageId is the activity's integer meta-data components_key_1 when
 * present, otherwise the activity's class name.
 */
package com.calrezo.eacommonframework.common.base.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;

public class EAClickClientUtil {

  public static HashMap<String, String> getDefaultMap(Activity context) {
    HashMap<String, String> map = new HashMap<String, String>();
    String pageId = "";
    try {
      PackageManager pm = context.getPackageManager();
      ActivityInfo ai = pm.getActivityInfo(context.getComponentName(),
          PackageManager.GET_META_DATA);
      if (ai != null && ai.metaData != null) {
        int id = ai.metaData.getInt(
            "components_key_1", -1);
        // getInt returns the default -1 when the key is absent, so a stored -1 is also treated as
        // unset.
        if (id != -1) {
          pageId = String.valueOf(id);
        }
      }
      if (TextUtils.isEmpty(pageId)) {
        pageId = context.getClass().getName();
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    } finally {
      // Runs even when the activity lookup throws, and in that case the class-name fallback is
      // skipped.
      map.put("pageId", pageId);
    }

    return map;
  }

}
