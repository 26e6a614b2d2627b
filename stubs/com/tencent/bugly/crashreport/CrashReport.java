// Stand-in for Tencent Bugly's CrashReport: the crashreport 2.6.6 AAR served here carries an empty
// classes.jar, and the crash-report service can't be reached anyway. Nothing is uploaded: caught
// exceptions are written to the log, user data and strategy are only held.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";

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
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void setUserId(String userId) {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "caught exception (not uploaded)", throwable);
    }
}
