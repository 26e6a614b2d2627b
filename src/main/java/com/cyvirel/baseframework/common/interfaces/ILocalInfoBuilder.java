package com.cyvirel.baseframework.common.interfaces;

/**
 * Gives the framework the logged-in user's token.
 */
public interface ILocalInfoBuilder {
    String getToken();
}
