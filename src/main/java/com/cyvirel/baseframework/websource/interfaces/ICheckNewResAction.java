/*
 * Declares one remote check for newer resources, with no arguments or result.
 */
package com.cyvirel.baseframework.websource.interfaces;

/**
 * Description:  远端检查资源接口
 */

public interface ICheckNewResAction {

    void checkNewRes();
}
