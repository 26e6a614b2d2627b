/*
 * Declares a request checking the newest resource version, answered through an
 * HttpConnectionCallBack.
 */
package com.cyvirel.baseframework.websource.interfaces;

import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;

/**
 * Description: 检查最新资源版本请求接口
 */

public interface ICheckNewResApi {
    void onRequestCheckNewRes(String suffix, HttpConnectionCallBack calBack);
}
