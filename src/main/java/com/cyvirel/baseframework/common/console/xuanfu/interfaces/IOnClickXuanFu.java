package com.cyvirel.baseframework.common.console.xuanfu.interfaces;

/**
 * Tapped the floating console button.
 */
public interface IOnClickXuanFu {
    void onClick();
}
