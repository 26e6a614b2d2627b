package com.cyvirel.baseframework.router.interfaces;

/**
 * Rewrites a page alias before it is looked up (e.g. a push target code to a page key).
 */
public interface IAliasInterceptor {
    /** The key the interceptor is registered under. */
    String uniqueKey();

    /** The alias to route to for the given one. */
    String aliasBuild(String alias);
}
