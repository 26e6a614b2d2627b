package com.cyvirel.baseframework.logincenter;

/**
 * The app's login state keeper.
 */
public interface ILoginCenter {
    /** Forgets the logged-in user. */
    void logout();
}
