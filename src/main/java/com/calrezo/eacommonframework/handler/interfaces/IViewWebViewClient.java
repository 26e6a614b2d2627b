/*
 * UI hooks that show and hide a progress bar.
 */
package com.calrezo.eacommonframework.handler.interfaces;

/**
 * 操作UI
 */
public interface IViewWebViewClient {
    public void showProgressBar();
    public void hideProgressBar();
}
