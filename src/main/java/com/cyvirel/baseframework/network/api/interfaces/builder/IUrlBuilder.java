package com.cyvirel.baseframework.network.api.interfaces.builder;

import com.cyvirel.baseframework.network.api.constant.Constant;

/**
 * Turns request paths into full URLs, with the hosts of the current environment.
 */
public interface IUrlBuilder {
    String getUrl(String path, Constant.REQUEST_TYPE requestType);

    /** The host registered under an ApiConstants key. */
    String getTargetHost(String hostKey);

    String getTargetHost(String hostKey, int part);
}
