/*
 * Scans the app's own declared activities on the IntentService worker thread and registers each
 * one in the buyer sub-router under its class name and up to two integer keys read from its
 * meta-data. After the scan the sub-router is marked active, or inactive if an exception occurs,
 * and it is registered with RootComponentsCenter either way. A RouterReadyEvent is then posted on
 * the default EventBus so listeners know lookups can start.
 */
package com.calrezo.eacommonframework.router;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyvirel.baseframework.router.interfaces.ISubRouter;
import com.cyvirel.baseframework.router.model.ComponentsInfo;
import com.cyvirel.baseframework.router.utils.RootComponentsCenter;
import com.calrezo.eacommonframework.router.constants.Constant;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 将组件映射到子路由中
 */
public class ComponentsManageService extends IntentService {

    ISubRouter<ActivityInfo> mISubRouter = null;

    public ComponentsManageService() {
        super(ComponentsManageService.class.getSimpleName());
        mISubRouter = ComponentsBuyerManageCenter.INSTANCE.getSubRouter();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // GET_ACTIVITIES lists the activities but does not fill their metaData, so meta-data
            // is fetched for each activity below.
            packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activityInfos = packageInfo.activities;
            for (ActivityInfo activityInfo : activityInfos) {
                Bundle listedMetaData = activityInfo.metaData;
                Bundle activityMetaDataBundle = getActivityMetaDataBundle(packageManager, new ComponentName(activityInfo.packageName, activityInfo.name));
                String pageOne = "", pageTwo = "";
                if (activityMetaDataBundle!=null) {
                    if (activityMetaDataBundle.containsKey(Constant.Components.COMPONENTS_KEY_1)) {
                        // Concatenating onto "" turns the int into its decimal text, so a
                        // meta-data value 12 gives the key "12"; a present value that is not an
                        // int reads as the default and gives "-1".
                        pageOne = pageOne + activityMetaDataBundle.getInt(Constant.Components.COMPONENTS_KEY_1, -1);
                    }
                    if (activityMetaDataBundle.containsKey(Constant.Components.COMPONENTS_KEY_2)) {
                        pageTwo = pageTwo + activityMetaDataBundle.getInt(Constant.Components.COMPONENTS_KEY_2, -1);
                    }
                }
                addToComponentsInfoMap(activityInfo, activityInfo.name, pageOne, pageTwo);
            }
            mISubRouter.setActivated(true);
        } catch (Exception ex) {
            mISubRouter.setActivated(false);
            ex.printStackTrace();
        } finally {
            // Runs after success or failure, so the sub-router is registered even when the scan
            // stopped partway and its map holds only the entries added so far.
            RootComponentsCenter.INSTANCES.onRegister(mISubRouter);
        }

        EventBus.getDefault().post(new RouterReadyEvent());
    }

    /**
     * Returns null when the component cannot be found (the error is logged) or when the activity
     * declares no meta-data.
     */
    private Bundle getActivityMetaDataBundle(PackageManager pm, ComponentName componentName) {
        Bundle result = null;
        try {
            ActivityInfo activityInfo =
                    pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
            result = activityInfo.metaData;
        } catch (PackageManager.NameNotFoundException nnfe) {
            Log.e("getMetaDataBundle", nnfe.getMessage(), nnfe);
        }
        return result;
    }


    /**
     * Empty keys are dropped first, and each remaining key then maps to its own ComponentsInfo
     * carrying the full filtered key array. For example, keys ("com.a.Main", "12", "") give two
     * entries, "com.a.Main" and "12", both holding [com.a.Main, 12]. A key already in the map is
     * replaced.
     */
    public void addToComponentsInfoMap(ActivityInfo activityInfo, String... keys) {
        List<String> keyList = new ArrayList<>();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                keyList.add(key);
            }

        }
        keys = keyList.toArray(new String[keyList.size()]);
        for (String key : keys) {
            if (activityInfo != null) {
                ComponentsInfo<ActivityInfo> mActivityComponentsInfo = new ComponentsInfo<>(activityInfo, keys);
                mISubRouter.getComponentsInfoMaps().put(key, mActivityComponentsInfo);
            }
        }
    }

}
