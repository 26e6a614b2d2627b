/*
 * Declares one no-argument hook for handling a flow error.
 */
package com.cyvirel.baseframework.websource.interfaces;

/**
 * Description: 流程错误处理接口
 */

public interface IFlowErrorHandler {
    void onErrorHandle();
}
