package com.cyvirel.baseframework.jsbridge.interfaces;

/**
 * Called when the page signals (wvjbscheme://__WVJB_QUEUE_MESSAGE__) that it has queued messages.
 */
public interface IFlushJsMessageQueue {
    void flushJsMessageQueue();
}
