package com.cyvirel.baseframework.logincenter;

/**
 * A logged-in user.
 */
public interface IUser {
    String getToken();
}
