/*
 * Decides from a server-supplied list of PatchEntity rules whether to load a Sophix hot patch or
 * clear the WebView cache, and handles Sophix's load results. checkPatch throttles requests to one
 * a minute, drops entries that fail isReadyQuery (switch, project type, platform, version), then
 * acts on each remaining entry by actionType. Hot-patch queries are capped per day by a count and
 * date kept in shared preferences, and they stop once onLoad sets isUnavaiable. Most state is
 * static and shared by all instances; only onLoad needs an instance built with a Context to store
 * the loaded patch version.
 */
package com.calrezo.eacommonframework.patch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.ea.net.transformer.LifecycleTransformer;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.MvpCommonView;
import com.cyvirel.baseframework.websource.utils.WebCacheUtils;
import com.calrezo.eacommonframework.http.CommonRetrofitSingleton;
import com.calrezo.eacommonframework.http.rx.BuyerDefaultSubscriber;
import com.orhanobut.logger.Logger;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONObject;

public class PatchUtils implements PatchLoadStatusListener {

    /**
     * Used only by onLoad; the static methods take their Context as a parameter.
     */
    private Context context;
    // 更新补丁次数
    public static final String PATCH_COUNT = "patch_count";
    // 更新补丁日期
    public static final String PATCH_DATE = "patch_date";
    // 更新补丁版本
    public static final String PATCH_VERSION = "patch_version";
    // 补丁 appid
    public static final String PATCH_APPID = "patch_appid";
    // 生活类
    public static final String LIFE = "life";
    // 商城类
    public static final String SHOP = "shop";

    /**
     * Static, so building any PatchUtils with an appType changes the project type that
     * isProjectType checks for every later check.
     */
    private static String APP_TYPE = LIFE;

    private static String OPEN = "1";

    /**
     * Set by onLoad on code 17 and never reset in this class, so hotfix stays off for the rest of
     * the process.
     */
    public static boolean isUnavaiable = false;

    public PatchUtils(Context context) {
        this.context = context;
    }

    public PatchUtils(Context context, String appType) {
        this.context = context;
        APP_TYPE = appType;
    }

    /**
     * 更新当天的查询次数
     */
    public static void updateCount(Context context) {
        // If the stored date is today, the count goes up by one; otherwise the count restarts at 1
        // and the date becomes now. For example, yesterday with count 9 becomes today with count
        // 1.
        long date = SharePreferenceUtils.getLong(context, PATCH_DATE);
        int count = SharePreferenceUtils.getInt(context, PATCH_COUNT);

        if (DateUtils.isToday(date)) {
            Logger.i("Sophix 补丁：---> 更新查询次数    " + (count + 1));
            SharePreferenceUtils.setValue(context, PATCH_COUNT, count + 1);
        } else {
            Logger.i("Sophix 补丁：---> 更新查询次数    1");
            SharePreferenceUtils.setValue(context, PATCH_COUNT, 1);
            SharePreferenceUtils.setValue(context, PATCH_DATE, System.currentTimeMillis());
        }
    }

    /**
     * 更新补丁版本
     */
    public static void updatePatchVersion(Context context, String patchVersion) {
        Logger.i("Sophix 补丁：---> 更新补丁号   " + patchVersion);
        SharePreferenceUtils.setValue(context, PATCH_VERSION, patchVersion);
    }

    /**
     * 是否开始打补丁
     */
    static boolean isOpen(PatchEntity entity) {
        boolean isopen = TextUtils.equals(OPEN, entity.getSwitchValue());
        Logger.i("Sophix 补丁：---> 服务端是否开启 " + isopen);
        return TextUtils.equals(OPEN, entity.getSwitchValue());
    }

    /**
     * 是否是当前版本
     */
    static boolean isCurrentVersion(Context context, PatchEntity entity) {
        SharePreferenceUtils.getString(context, PATCH_VERSION);
        String versionName = Platform.getVersionName(context);
        Logger.i("Sophix 补丁：---> versionNumbers");
        // The entry's versionNumber is checked against the app's version name, e.g. "2.1.0,2.1.1"
        // matches an installed 2.1.1.
        return checkMatch(entity.getVersionNumber(), versionName);
    }

    /**
     * Accepts three forms of data: a comma-separated list, whose items are matched exactly with no
     * trimming, so "1.0, 1.1" does not match "1.1"; "*" alone, which matches anything; or one
     * value compared exactly. A "*" inside a list is only a literal item. data must be non-null
     * because contains is called on it.
     */
    private static boolean checkMatch(String data, String local) {
        boolean result = false;
        String SPLITOR = ",";
        if (data.contains(SPLITOR)) {
            String[] versions = data.split(SPLITOR);
            for (int i = 0; i < versions.length; i++) {
                if (TextUtils.equals(local, versions[i])) {
                    result = true;
                    break;
                }
            }
        } else if (TextUtils.equals(data, "*")) {
            result = true;
        } else {
            result = TextUtils.equals(data, local);
        }
        Logger.i("Sophix 补丁：---> 本地:" + local + ",服务端-" + data + "   --->  " + result);
        return result;

    }

    /**
     * 是否超出更新次数
     */
    static boolean isNotOverCount(Context context) {
        long date = SharePreferenceUtils.getLong(context, PATCH_DATE);
        int count = SharePreferenceUtils.getInt(context, PATCH_COUNT);

        //避免初始值是0
        if (date == 0) {
            // A date of 0 means nothing is stored yet: it stamps today and allows the query
            // without touching the count.
            SharePreferenceUtils.setValue(context, PATCH_DATE, System.currentTimeMillis());
            Logger.i("Sophix 补丁：11---> 是今天，并且没有超过25次    ");
            return true;
        } else {
            //判断当天不能超过25次
            if (DateUtils.isToday(date) && count < 26) {
                Logger.i("Sophix 补丁：22---> 是今天，并且没有超过25次    ");
                return true;
            } else if (DateUtils.isToday(date)) {
                Logger.i("Sophix 补丁：33---> 是今天，并且超过25次    ");
                return false;
            } else {
                //不是当天，清零,记录当前时间
                SharePreferenceUtils.setValue(context, PATCH_COUNT, 0);
                // After this reset to 0, updateCount in hotfix sees today's date and stores 1.
                SharePreferenceUtils.setValue(context, PATCH_DATE, System.currentTimeMillis());
                Logger.i("Sophix 补丁：44---> 不是是今天，更新查询次数为0次   ");
                return true;
            }
        }
    }

    /**
     * Evaluated left to right and stops at the first failure, so a closed switch skips the other
     * checks and their log lines.
     */
    static boolean isReadyQuery(Context context, PatchEntity listEntity) {
        return isOpen(listEntity) && isProjectType(listEntity) && isAndroid(listEntity)
                && isCurrentVersion(context, listEntity);
    }

    private static boolean isProjectType(PatchEntity listEntity) {
        Logger.i("Sophix 补丁：---> ProjectType");
        return checkMatch(listEntity.getProjectType(), APP_TYPE);
    }

    private static boolean isAndroid(PatchEntity listEntity) {
        Logger.i("Sophix 补丁：---> Platform");
        return checkMatch(listEntity.getPlatform(), "android");
    }

    /**
     * Static and set before the request is sent, so even a failed request blocks another one for
     * 60 seconds.
     */
    private static long lastReqTime = 0;

    /**
     * 请求补丁查询接口
     */
    public static void checkPatch(final Context context, MvpCommonView view) {
        if (System.currentTimeMillis() - lastReqTime < 60 * 1000) {
            Logger.i("Sophix 补丁：---> 1分钟内不能多次请求");
            return;
        }
        lastReqTime = System.currentTimeMillis();
        try {
            CommonRetrofitSingleton.getInstance()
                    .getHttpsApiService()
                    .checkPatch()
                    .compose(new DefaultTransformer<List<PatchEntity>>())
                    .compose(new LifecycleTransformer<List<PatchEntity>>(view))
                    .map(new Function<List<PatchEntity>, List<PatchEntity>>() {
                        @Override
                        public List<PatchEntity> apply(List<PatchEntity> patchEntities) throws Exception {
                            //过滤掉不满足查询条件的项
                            int size = patchEntities.size();
                            // Removes entries in place and steps i and size back, so the element
                            // that shifts into slot i is still checked; the list must support
                            // remove.
                            for (int i = 0; i < size; i++) {
                                if (!isReadyQuery(context, patchEntities.get(i))) {
                                    patchEntities.remove(i);
                                    i--;
                                    size--;
                                }
                            }
                            return patchEntities;
                        }
                    })
                    .subscribe(new BuyerDefaultSubscriber<List<PatchEntity>>() {

                        // Replaces the parent's handling, so a failed patch query only logs, with
                        // no toast, dialog or login redirect.
                        @Override
                        public void onError(Throwable e) {
                            Logger.i("Sophix 补丁：---> 报错" + e.getMessage());
                        }

                        @Override
                        public void onNext(List<PatchEntity> list) {
                            int size = list.size();
                            // Each entry acts on its own, so two hotfix entries query Sophix twice
                            // and raise the count twice.
                            for (int i = 0; i < size; i++) {
                                PatchEntity value = list.get(i);
                                if (TextUtils.equals(value.getActionType(), "hotfix")) {//热修复
                                    Logger.i("Sophix 补丁：---> 满足补丁查询条件");
                                    hotfix(context);
                                } else if (TextUtils.equals(value.getActionType(), "webCache")) {//清理webview 缓存
                                    Logger.i("Sophix 补丁：---> 满足清理缓存条件");
                                    webCache(value, context);
                                } else if (TextUtils.equals(value.getActionType(), "crash")) {
                                    Logger.i("Sophix 补丁：---> crash 修复满足条件");
                                } else if (TextUtils.equals(value.getActionType(), "imageResource")) {
                                    Logger.i("Sophix 补丁：---> imageResource 满足条件");
                                } else {
                                    Logger.i("Sophix 补丁：--->  暂时未实现");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches only exceptions thrown while the chain is built and subscribed; errors
            // inside the stream go to onError above.
            e.printStackTrace();
        }
    }

    private static void webCache(PatchEntity value, Context context) {
        String data = value.getParamContent();
        try {
            JSONObject object = new JSONObject(data);
            String localTimeStamp = SharePreferenceUtils.getString(context, "TIMESTAMP_KEY");
            String timeStamp = object.optString("timeStamp");
            Logger.i("Sophix 补丁：---> webCache  local ：" + localTimeStamp + ", remote: " + timeStamp);
            // If a stored stamp differs from the remote one, e.g. local "100" and remote "200", it
            // stores "200" and deletes the cache files. An empty local stamp is only stored, and
            // equal stamps do nothing. A missing "timeStamp" reads as "" through optString, and a
            // malformed paramContent is caught and ignored.
            if (!TextUtils.isEmpty(localTimeStamp) && !TextUtils.equals(localTimeStamp, timeStamp)) {
                SharePreferenceUtils.setValue(context, "TIMESTAMP_KEY", timeStamp);
                WebCacheUtils.getInstance().deleteCacheFile();
                Logger.i("Sophix 补丁：---> webCache  清除本地缓存 ");
            } else if (TextUtils.isEmpty(localTimeStamp)) {
                SharePreferenceUtils.setValue(context, "TIMESTAMP_KEY", timeStamp);
                Logger.i("Sophix 补丁：---> webCache  保存本地缓存 ");
            } else {
                Logger.i("Sophix 补丁：---> webCache  不需要处理 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void hotfix(Context context) {
        //没欠费和没超过更新次数的情况下
        if (!isUnavaiable && isNotOverCount(context)) {
            SophixManager.getInstance().queryAndLoadNewPatch();
            updateCount(context);
        } else {
            Logger.i("Sophix 补丁：---> 欠费和超过次数了");
        }
    }

    @Override
    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
        // Compares code with three values; every other code only logs.
        try {
            Logger.i("Sophix 补丁：---> mode = " + mode + "，code = " + code + ",info= " + info + ",handlePatchVersion = " + handlePatchVersion);
            if (code == 1) {
                Logger.i("Sophix 补丁：---> 加载成功");
                // Stores handlePatchVersion as text under PATCH_VERSION, using the Context given
                // to the constructor.
                updatePatchVersion(context, handlePatchVersion + "");

            } else if (code == 12) {
                Logger.i("Sophix 补丁：---> 表明新补丁生效需要重启. 开发者可提示用户或者强制重启;");
                // Posting to the main looper lets the toast show whatever thread calls onLoad. The
                // 2-second sleep then blocks the calling thread so the toast has time to appear
                // before killProcessSafely ends the process.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.show(AppInstanceUtils.INSTANCE, "应用数据更新，需要重启");
                    }
                });
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //如果需要立即重启,可以使用
                SophixManager.getInstance().killProcessSafely();

            } else if (code == 17) {
                Logger.i("Sophix 补丁：---> 欠费了更新账号数据");
                isUnavaiable = true;
            } else {
                // 其它错误信息, 查看PatchStatus类说明
                Logger.i("Sophix 补丁：---> 其它错误信息, 查看PatchStatus类说明");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
