/*
 * Configures Bugly crash reporting for the current server environment. initialization starts the
 * SDK only for TEST_ENV (debug mode, test app id, TEST channel) and NORMAL_ENV (release app id,
 * real channel). It uses a UserStrategy from getCrashReport that limits uploads to the main
 * process. onCreate attaches device, network, login and environment details as user data.
 * getProcessName reads the current process name from /proc for the main-process test.
 */
package com.calrezo.eabuyer.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eacommonframework.common.http.Constants;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public  enum  CrashReportUtil {
    INSTANCES;

    private final String BUGLY_APP_ID_TEST = "YOUR_BUGLY_TEST_APP_ID";
    private final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private final String CHANNEL_TEST = "TEST";
    /**
     * Left unchanged when the environment matches none of the four known values, so a label from
     * an earlier onCreate call is kept. It is null before the first match, and then no ENV entry
     * is sent.
     */
    private String environmentVariable;
    /**
     * 设置Bugly上报的附加用户数据
     */
    public void onCreate(Context context){

        CrashReport.putUserData(context, "appname", Platform.getVersionName(context));
        CrashReport.putUserData(context, "operatorName", Platform.getOperatorName(context));
        CrashReport.putUserData(context, "netWorkTypeName", Platform.getNetWorkTypeName(context));
        CrashReport.putUserData(context, "DVUA", Platform.DVUA);
        CrashReport.putUserData(context, "OS", Platform.OS);
        CrashReport.putUserData(context, "DVID", Platform.getEquipmentId(context));

        // The login phone becomes the Bugly user id only when a user is logged in and the phone is
        // non-empty. Otherwise no user id is set here.
        if ( null != LoginCenter.INSTANCE.getUser()) {
            if (!TextUtils.isEmpty(LoginCenter.INSTANCE.getUser().getLoginPhone())) {
                CrashReport.setUserId(LoginCenter.INSTANCE.getUser().getLoginPhone());
            }
        }

        // Each branch stores a readable label for the environment code, e.g. TEST_ENV is reported
        // as ENV=TEST_ENV.
        if (LocalInfoControlCenter.INSTANCES.getEnv() == Constants.Http.Environment.Command.DEV_HOST){ //开发环境
            environmentVariable = "DEV_HOST";
        }else if (LocalInfoControlCenter.INSTANCES.getEnv() == Constants.Http.Environment.Command.TEST_ENV){ //测试环境
            environmentVariable = "TEST_ENV";
        }else if (LocalInfoControlCenter.INSTANCES.getEnv() == Constants.Http.Environment.Command.PREPARED_ENV){ //仿真环境
            environmentVariable = "PREPARED_ENV";
        }else if (LocalInfoControlCenter.INSTANCES.getEnv() == Constants.Http.Environment.Command.NORMAL_ENV){ //正式环境
            environmentVariable = "NORMAL_ENV";
        }
        if (!TextUtils.isEmpty(environmentVariable)){
            CrashReport.putUserData(context, "ENV", environmentVariable);

        }
    }



    public void initialization(Context context){
        // Any other environment, such as DEV_HOST or PREPARED_ENV, never starts Bugly here.
        if (LocalInfoControlCenter.INSTANCES.getEnv() == Constants.Http.Environment.Command.TEST_ENV) {
            // 第三个参数为SDK调试模式开关，调试模式的行为特性如下：
            // 输出详细的Bugly SDK的Log；
            // 每一条Crash都会被立即上报；
            // 自定义日志将会在Logcat中输出。
            // 建议在测试阶段建议设置成true，发布时设置为false。
            CrashReport.initCrashReport(context, BUGLY_APP_ID_TEST, true, getCrashReport(context, CHANNEL_TEST));
        } else if (LocalInfoControlCenter.INSTANCES.getEnv() == Constants.Http.Environment.Command.NORMAL_ENV){
            CrashReport.initCrashReport(context, BUGLY_APP_ID, false, getCrashReport(context, Platform.getChannelId(context)));
        }
    }

    /**
     * Upload is enabled when the process name equals the package name or cannot be read. A process
     * named after the package plus a suffix such as :remote therefore does not upload.
     */
    public CrashReport.UserStrategy getCrashReport(Context context, String channel){
        //获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // Bugly上报策略
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        // 只在主进程上报
        strategy.setUploadProcess(processName == null || processName.equals(Platform.getPackageName(context)));
        strategy.setAppChannel(channel);
        // The version code is sent as text, e.g. 57 becomes "57".
        strategy.setAppVersion(Platform.getVersionCode(context) + "");
        strategy.setAppPackageName(Platform.getPackageName(context));
        return strategy;
    }



    /**
     * pid进程id
     */
    public String getProcessName(int pid){
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (! TextUtils.isEmpty(processName)) {
                // trim also removes the trailing NUL bytes that cmdline uses as separators, since
                // they fall below the space character.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
