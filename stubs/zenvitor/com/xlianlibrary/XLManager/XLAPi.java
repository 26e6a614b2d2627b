// Stand-in for the XLian pay SDK's XLAPi, which no registry serves. It is a billing stand-in: no
// wallet app is reached and every payment answers unpaid (XLKeys.ERR_FAILED). As the wallet would,
// it opens the app's result activity (the first activity in the manifest that implements
// XLAPIEventHandler) with the answer in BaseResp.EXTRA_RESP_CODE. Only a test may make it answer
// otherwise, through setRespCodeForTest.
package zenvitor.com.xlianlibrary.XLManager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import zenvitor.com.xlianlibrary.BaseClass.BaseResp;
import zenvitor.com.xlianlibrary.Interface.XLAPIEventHandler;
import zenvitor.com.xlianlibrary.model.Order;

public class XLAPi {
    private static final XLAPi INSTANCE = new XLAPi();

    private static volatile String testRespCode;

    private XLAPi() {
    }

    public static XLAPi getInstance() {
        return INSTANCE;
    }

    /** For tests only: the respCode that the following payments answer; null goes back to unpaid. */
    public static void setRespCodeForTest(String respCode) {
        testRespCode = respCode;
    }

    public void sendXLPayReq(Activity activity, Order order) {
        String code = testRespCode;
        Class<?> handler = resultActivity(activity);
        if (handler == null) {
            return;
        }
        Intent intent = new Intent(activity, handler);
        intent.putExtra(BaseResp.EXTRA_RESP_CODE, code == null ? XLKeys.ERR_FAILED : code);
        activity.startActivity(intent);
    }

    private static Class<?> resultActivity(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return null;
            }
            for (ActivityInfo activityInfo : info.activities) {
                try {
                    Class<?> cls = Class.forName(activityInfo.name, false, activity.getClassLoader());
                    if (XLAPIEventHandler.class.isAssignableFrom(cls)) {
                        return cls;
                    }
                } catch (ClassNotFoundException e) {
                    // An alias or a class not in this build: not the result activity.
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed as a package: nowhere to answer.
        }
        return null;
    }
}
