package com.cyvirel.baseframework.common.ui.refreshview.listener;

/** Called when the content is scrolled to its end. */
public interface OnLoadListener {
    /**
     * @return true while a next page is being loaded (the view waits for loadComplete);
     * false when there is nothing more to load (the view stops loading at once).
     */
    boolean onLoadMore();
}
