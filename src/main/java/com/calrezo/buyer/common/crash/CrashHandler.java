/*
 * Installs a process-wide handler for uncaught exceptions that shows a toast from a helper thread
 * when a crash happens. It then gathers device details plus the exception's class, message and top
 * stack frame into a string map. It writes that map to a timestamped log file when external
 * storage is available, waits three seconds and kills the process. register must run with a
 * Context first, because the context is kept in a static field and used later by the toast, the
 * device-info collection and the package lookup.
 */
package com.calrezo.buyer.common.crash;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.utils.DateUtils;
import com.calrezo.buyer.common.utils.FileUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.mob.tools.log.MobUncaughtExceptionHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局异常
 */
public class CrashHandler extends MobUncaughtExceptionHandler {

    /**
     * Once this is set, register does nothing. register sets it itself, so only the first call
     * installs a handler, and calling disable beforehand prevents installation entirely.
     */
    private static boolean disable;

    public static void disable() {
        disable = true;
    }

    private static Context context;

    /**
     * 创建异常处理器
     */
    public static void register(Context context) {
        if (!disable) {
            CrashHandler.context = context;
            CrashHandler.disable();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }

    /**
     * uncaughtException 回调函数，
     * 这里收集异常并保存之后结束程序
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        //系统默认的UncaughtException处理类
        Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();

        // handleException returns false only for a null throwable, so every non-null crash takes
        // the else branch and ends the process.
        if (!handleException(ex) && mDefaultUncaughtExceptionHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultUncaughtExceptionHandler.uncaughtException(thread, ex);
        } else {
            //Sleep一会后结束程序
            try {
                // Gives the toast thread started in handleException time to display before the
                // process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存到文件.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // 使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                // A Toast needs a Looper on the calling thread, so this new thread prepares one
                // and then loops to process the toast.
                Looper.prepare();
                MyToast.show(context, "很抱歉,程序出现异常,即将退出.");
                Looper.loop();
            }
        }.start();

        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> deviceMap = Platform.collectDeviceInfo(context);
        map.putAll(deviceMap);

        map.put("id", System.currentTimeMillis() + "");

        String exceptionStackTraceInfo = ex.getLocalizedMessage();
        // Class.toString yields "class " followed by the fully qualified name, e.g. class
        // java.lang.NullPointerException.
        String exceptionName = ex.getClass().toString();

        map.put("exceptionName", exceptionName);
        // Holds the localized message, not a stack trace, and it may be null for exceptions
        // created without a message.
        map.put("exceptionStackTraceInfo", exceptionStackTraceInfo);

        StackTraceElement[] stackTraces = ex.getStackTrace();
        if (stackTraces != null && stackTraces.length > 0) {
            // Only the top frame, where the exception was thrown, is recorded. getLineNumber gives
            // a negative value when the line is unknown.
            StackTraceElement stackTrace0 = stackTraces[0];
            if (stackTrace0 != null) {
                String cls = stackTrace0.getClassName();
                map.put("exceptionClassName", cls);
                int number = stackTrace0.getLineNumber();
                map.put("exceptionNumber", number + "");
                String method = stackTrace0.getMethodName();
                map.put("exceptionMethodName", method);
            }
        }
        saveCrashInfoInFile(map);
        return true;
    }

    /**
     * 保存错误信息到文件中
     */
    private void saveCrashInfoInFile(Map<String, String> map) {

        boolean checked = Platform.checkedSDCard();
        if (checked) {
            final String name = "/Star/Life/crash";
            String pkg = Platform.getPackageName(context);
            String dir = DateUtils.format(new Date(), "yyyyMMddHHmmss");
            // The file name is the second-precision timestamp, 14 digits, plus .log.
            String fileName = dir + ".log";
            if (!TextUtils.isEmpty(pkg)) {
                if (pkg.equals("com.eternalasia.starshop")) {
                } else if (pkg.equals("com.eternalasia.starlife")) {
                }
            }
            String rootPath = Platform.getSDCardRootPath();
            String saved = rootPath + name;
            // Written under the SD card root plus a fixed crash subdirectory. When checkedSDCard
            // is false nothing is saved, yet handleException still returns true.
            FileUtils.writeProperties(map, saved, fileName);
        }
    }
}
