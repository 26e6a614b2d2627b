/*
 * Declares path cutting, file lookup by authority and path, and a per-URI data fetch.
 */
package com.cyvirel.baseframework.websource.interfaces;

import android.net.Uri;

public interface IGetInterfaceData {

    String getCutPath(String path, String cut);

    void getInterfaceData(String localTargetRes, Uri uri);

    String getFilePath(String authority, String path);
}
