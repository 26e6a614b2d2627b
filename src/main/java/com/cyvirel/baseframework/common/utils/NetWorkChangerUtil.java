/*
 * Listens for connectivity-change broadcasts and republishes each result as a NetworkStatusUpdate
 * on the default EventBus: true when connected, false on failure. registerReceiver builds one
 * receiver that calls back into this object's networkConnectSuccess or networkConnectFailed.
 */
package com.cyvirel.baseframework.common.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cyvirel.baseframework.common.interfaces.INetworkChangedInterface;
import com.cyvirel.baseframework.network.NetworkConnectChangedReceiver;
import com.cyvirel.baseframework.network.event.NetworkStatusUpdate;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public final class NetWorkChangerUtil implements INetworkChangedInterface {
    /** 广播 **/
    private static NetworkConnectChangedReceiver msgReceiver;
    /** 上下文 **/
    private Context context;

    /**
     * 创建网络变化工具的代理类
     **/
    public static NetWorkChangerUtil install() {
        // Returns a fresh instance on each call, but the receiver field is static, so it is not
        // per instance.
        return new NetWorkChangerUtil();
    }

    /**
     * 注册广播
     **/
    public void registerReceiver(Context context) {
        // The receiver is static and shared by every instance, so only the first call in the
        // process registers; later calls do nothing, even from a new instance or with another
        // context.
        if (msgReceiver == null) {
            Logger.d("guangbo 创建网络广播");
            //实例化过滤器并设置要过滤的广播
            msgReceiver = new NetworkConnectChangedReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            //注册广播
            context.registerReceiver(msgReceiver, intentFilter);
        }
    }

    @Override
    public void networkConnectSuccess(ConnectivityManager cm) {
        EventBus.getDefault().post(new NetworkStatusUpdate(true));
        Logger.d("guangbo registerReceiver成功：" );
    }

    @Override
    public void networkConnectFailed() {
        EventBus.getDefault().post(new NetworkStatusUpdate(false));
        Logger.d("guangbo registerReceiver失败：");
    }
}
