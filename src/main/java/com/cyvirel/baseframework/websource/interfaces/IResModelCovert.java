package com.cyvirel.baseframework.websource.interfaces;

/**
 * Description: 资源模型节口
 */

public interface IResModelCovert {

    /**
     * 资源配置文件模型转换
     */
    void onResModelCovert();
}
