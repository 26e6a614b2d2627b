/*
 * Background service that starts an update check when it is started and again whenever a
 * NetworkStatusUpdate reports a connection. It creates one AutoUpdateManager lazily. The checked
 * flag in AutoUpdateManagerUtil is shared with that manager, so a check already under way is not
 * sent again. Destroying the service drops the manager, resets that shared check state and
 * unregisters from EventBus.
 */
package com.calrezo.eabuyer.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cyvirel.baseframework.network.event.NetworkStatusUpdate;
import com.calrezo.eabuyer.common.updatemanager.AutoUpdateManager;
import com.calrezo.eacommonframework.common.autoupdate.AutoUpdateManagerUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  android Service 组件
 *  自动更新的后台服务
 */

public class AutoUpdateManagerService extends Service{

    private AutoUpdateManager autoUpdateManager;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        check();
        // START_REDELIVER_INTENT asks the system to restart a killed service with its last intent,
        // so onStartCommand runs check() again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        autoUpdateManager = null;
        AutoUpdateManagerUtil.INSTANCES.resetCheckUpdateProcess();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    //判断网络状态
    @Subscribe
    public void onEvent(NetworkStatusUpdate model) {
        if (model.isConnected()) {
            check();
        }
    }

    /**
     * The flag is set by checkUpdate before its request and cleared by the reply or error, so
     * network events that arrive meanwhile cause no extra request.
     */
    private void check(){
        if (autoUpdateManager == null){
            autoUpdateManager = new AutoUpdateManager(true);
        }
        if ( ! AutoUpdateManagerUtil.INSTANCES.isCheckedUpdate()){
            autoUpdateManager.checkUpdate();
        }
    }
}
