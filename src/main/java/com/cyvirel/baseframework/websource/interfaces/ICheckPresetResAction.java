package com.cyvirel.baseframework.websource.interfaces;

import android.content.Context;

/**
 * Description: 检查预置在assets中的资源文件接口
 */

public interface ICheckPresetResAction {

    /**
     * 检查预置在assets中的资源
     *
     * @param context Context
     */
    void checkPresetRes(Context context);
}
