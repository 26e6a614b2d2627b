package com.cyvirel.baseframework.common.ui.refreshview.enums;

/**
 * State of a refresh view: idle, or a refresh / load-more request is running.
 */
public enum RefreshViewStatus {
    STATUS_NORMAL,
    STATUS_LOADING
}
