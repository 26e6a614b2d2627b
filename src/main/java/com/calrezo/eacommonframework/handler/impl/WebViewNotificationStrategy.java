/*
 * Keeps notification observers registered by one web page and relays posted notifications to
 * native listeners and page callbacks through EventBus. onRegister records each observer both in
 * the shared NotificationCache and in this instance's own map keyed by name. onPost checks the
 * cache and broadcasts events, and the subscriber methods receive those broadcasts. Only an
 * instance whose own map holds the name sends the payload to its page. onRegisterEventBus must run
 * before any event can reach this instance, and onUnRegisterEventBus stops delivery.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.text.TextUtils;
import android.util.Log;

import com.calrezo.eacommonframework.handler.interfaces.INotificationEventBusStrategy;
import com.calrezo.eacommonframework.handler.interfaces.INotificationStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.NotificationAddObserverParams;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;
import com.calrezo.eacommonframework.handler.model.PostNotificationToH5Param;
import com.calrezo.eacommonframework.handler.model.PostNotificationToNativeParam;
import com.calrezo.eacommonframework.handler.utils.NotificationCache;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewNotificationStrategy implements INotificationStrategy,INotificationEventBusStrategy{

    /**
     * Per-page registry keyed by notification name; registering the same name again replaces the
     * earlier observer, so only the latest callback handler is used.
     */
    private  Map<String, NotificationAddObserverParams> registeredNotificationMaps = new HashMap<String, NotificationAddObserverParams>();

    /**
     * Supplies the page's target URL for logging and the presenter that delivers callbacks.
     */
    private BridgeHandlerParam bridgeHandlerParam;

    public WebViewNotificationStrategy(BridgeHandlerParam bridgeHandlerParam){
        this.bridgeHandlerParam = bridgeHandlerParam;
    }

    @Override
    public boolean onRegister(NotificationAddObserverParams notificationAddObserverParams) {
        // NotificationCache.INSTANCES is one static object for every instance of this class. A
        // name registered by any page therefore makes onPost broadcast, while delivery stays
        // limited to pages holding the name in their own map.
        NotificationCache.INSTANCES.add(notificationAddObserverParams);
        registeredNotificationMaps.put(notificationAddObserverParams.getName(),notificationAddObserverParams);
        return true;
    }

    @Override
    public boolean onPost(NotificationPostObserverParams notificationPostObserverParams) throws JSONException {
        Log.e("51--onPost",bridgeHandlerParam.getTargetUrl());
        //postNotificationToNative 通知事件时将数据发送给监听了该事件的 JS
        boolean result = false;
        String key = notificationPostObserverParams.getName();
        //判断是否存在了由native监听的key
        if(NotificationCache.INSTANCES.containNativeNotificationKey(key)){
            EventBus.getDefault().post(new PostNotificationToNativeParam(bridgeHandlerParam,notificationPostObserverParams));
        }

        //判断是否存在
        NotificationAddObserverParams notificationAddObserverParams = NotificationCache.INSTANCES.get(notificationPostObserverParams.getName());
        // result is true only when the cache holds an observer with a nonempty name for the key; a
        // native-only match returns false.
        if(null != notificationAddObserverParams && !TextUtils.isEmpty(notificationAddObserverParams.getName())){
            EventBus.getDefault().post(new PostNotificationToH5Param(notificationPostObserverParams));
            result = true;
        }
        return result;
    }

    @Override
    public boolean onRemove(String name) {
        registeredNotificationMaps.remove(name);
        NotificationCache.INSTANCES.remove(name);
        // The bridge param is kept, so names the page registers again still get their callbacks.
        return true;
    }

    @Subscribe
    public void onEvent(NotificationPostObserverParams postObserverParams) throws JSONException {
        Log.e("51--onPost",bridgeHandlerParam.getTargetUrl());
        if(null != postObserverParams){
           this.onPost(postObserverParams);
        }
    }

    @Subscribe
    public void onEvent(PostNotificationToH5Param postNotificationToH5Param) {
        Log.e("51--onPost",bridgeHandlerParam.getTargetUrl());
        if(null == postNotificationToH5Param.getNotificationPostObserverParams()){
            return;
        }
        NotificationPostObserverParams observer = postNotificationToH5Param.getNotificationPostObserverParams();
        // Every registered instance receives each PostNotificationToH5Param; this check limits
        // sending to pages that registered the name themselves.
        if(null == registeredNotificationMaps.get(observer.getName())){
            return;
        }
        try {
            String eventName = observer.getName();
            NotificationAddObserverParams params = registeredNotificationMaps.get(eventName);
            if(null == params || null == observer){
                return;
            }
            String callbackHandlerName = params.getCallbackHandlerName();
            // With no callback name there is no page handler to call, so nothing is sent.
            if(TextUtils.isEmpty(callbackHandlerName)){
                return;
            }
            // The payload is an empty object unless user info exists, in which case it is
            // converted by the JSONObject constructor and nested under "params".
            JSONObject objParam = new JSONObject();
            if(observer.getUserInfo() != null){
                objParam.put("params",new JSONObject(observer.getUserInfo()));
            }
            if(null != objParam){
                Log.e("onReceive Event",objParam.toString());
            }
            Log.e("51--onPost",bridgeHandlerParam.getTargetUrl());
            bridgeHandlerParam.getWebViewPresenter().send(objParam,callbackHandlerName);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRegisterEventBus() {
        // Registering wires up both @Subscribe methods; EventBus rejects a second registration of
        // the same object, so calls must alternate with onUnRegisterEventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
