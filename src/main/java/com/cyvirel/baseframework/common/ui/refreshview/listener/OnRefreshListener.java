package com.cyvirel.baseframework.common.ui.refreshview.listener;

/** Called when the user pulls the content down past the header, or beginRefresh is called. */
public interface OnRefreshListener {
    void onRefresh();
}
