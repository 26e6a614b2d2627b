package com.cyvirel.baseframework.mvp.interfaces;

/**
 * Marker for a view (activity, fragment) that a Presenter attaches to.
 */
public interface MvpView {
}
