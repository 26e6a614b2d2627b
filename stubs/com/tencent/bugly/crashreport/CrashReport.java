// Stand-in for Tencent Bugly's CrashReport: the crashreport 2.6.6 AAR served here carries an empty
// classes.jar, and the crash-report service can't be reached anyway. Nothing is uploaded: caught
// exceptions are written to the log; the app id and user data are only held.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {

    private static final String TAG = "CrashReport";
    private static final Map<String, String> userData = new HashMap<>();
    private static String appId;

    public static class UserStrategy {
        private boolean uploadProcess;
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
    }

    public static String getAppID() {
        return appId;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static String getUserData(Context context, String key) {
        return userData.get(key);
    }

    public static void setUserId(String userId) {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "caught exception (not uploaded)", throwable);
    }
}
