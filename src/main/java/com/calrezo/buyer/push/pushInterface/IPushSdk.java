/*
 * Contract that each push platform adapter implements: report its type and registration id,
 * register and unregister, subscribe to topics, bind an alias, set a daily accept window, pause
 * and resume, and turn an incoming push Intent into a shown notification. GTPushSdkImpl and
 * JPushSdkImpl both implement it and differ in which of these methods do any work.
 */
package com.calrezo.buyer.push.pushInterface;

import android.content.Context;
import android.content.Intent;

public interface IPushSdk {

    /**
     * 推送类型
     */
    String getPushType();

    /**
     * 获取注册的id，不管哪个平台 可以通过这个方法获取
     */
    String getRegistrationId(Context context);

    /**
     * 注册推送
     */
    void registerPush(Context context);

    /**
     * 取消注册
     */
    void unregisterPush(Context context);

    /**
     * 添加广播组
     * 如果推送平台是个推，则 类别名 为 空
     */
    void subscribe(Context context, String[] topices, String alias);

    /**
     * 取消广播组
     * 如果推送平台是个推，则 类别名 为 空
     */
    void unsubscribe(Context context, String[] topices, String alias);

    /**
     * 设置别名
     */
    boolean setAlias(Context context, String alias, String sequence);

    /**
     * 取消别名
     */
    boolean unsetAlias(Context context, String alias, String sequence);

    /**
     * 设置接收推送时间
     */
    void setAcceptTime(Context context, int startHour, int startMin,
                       int endHour, int endMin, String sequence);

    /**
     * 暂停接收
     */
    void pausePush(Context context, String sequence);

    /**
     * 恢复接收
     */
    void resumePush(Context context, String sequence);

    /**
     * 接收推送消息处理，进行通知的展示
     *
     */
    void handleMessage(final Context context, Intent intent);
}
