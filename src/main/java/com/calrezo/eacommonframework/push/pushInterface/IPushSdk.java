package com.calrezo.eacommonframework.push.pushInterface;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 描述: 第三方推送所需的方法.
 * 详细: 抽象注册等所有公有的方法.
 */
public interface IPushSdk {
    /**
     * @api 获取推送类型
     */
    String getPushType();


    /**
     * @api 获取第三方推送userId
     */
    String getRegistrationId(Context context);


    // -------  注册相关  -----------------------------------------------------------------------------------------

    /**
     * @param context 上下文
     * @api 注册推送
     */
    void registerPush(Context context);

    /**
     * @param context 上下文
     * @api 解注册推送
     */
    void unregisterPush(Context context);


    // -------  Topic相关  -----------------------------------------------------------------------------------------

    /**
     * @param context  上下文
     * @param topices  topices
     * @param category category
     * @api 订阅Topic
     */
    void subscribe(Context context, String[] topices, String category);

    /**
     * @param context  上下文
     * @param topices  topices
     * @param category category
     * @api 取消订阅Topic
     */
    void unsubscribe(Context context, String[] topices, String category);


    // -------  Alias相关  -----------------------------------------------------------------------------------------

    /**
     * @param context  上下文
     * @param alias    别名
     * @param category category
     * @api 设置别名
     */
    boolean setAlias(Context context, String alias, String category);

    /**
     * @param context  上下文
     * @param alias    别名
     * @param category category
     * @api 取消别名
     */
    boolean unsetAlias(Context context, String alias, String category);


    // -------  接收时间相关  -----------------------------------------------------------------------------------------

    /**
     * @param context   上下文
     * @param startHour 开始时间（小时）
     * @param startMin  开始时间（分）
     * @param endHour   结束时间（小时）
     * @param endMin    结束时间（分）
     * @param category  category
     * @api 设置接收通知时间段
     */
    void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category);


    // -------  暂停/恢复通知推送  -----------------------------------------------------------------------------------------

    /**
     * @param context  上下文
     * @param category category
     * @api 暂停通知推送
     */
    void pausePush(Context context, String category);

    /**
     * @param context  上下文
     * @param category category
     * @api 恢复通知推送
     */
    void resumePush(Context context, String category);


    // -------  处理接收的推送消息  -----------------------------------------------------------------------------------------

    /**
     * @param context         上下文
     * @param intent          推送的Intent
     * @param transmitMessage 消息
     * @api 处理消息的方法，用来显示消息内容或者进行新的操作
     */
    void handleMessage(Context context, Intent intent, GTTransmitMessage transmitMessage);

}
