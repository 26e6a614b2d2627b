package com.cyvirel.baseframework.websource.interfaces;

/**
 * Description: 检查本地资源文件接口
 */

public interface ICheckLocalResAction {

    /**
     * 检查本地资源
     *
     * @return 检查结果
     */
    String checkLocalRes();

}
