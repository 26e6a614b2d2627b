package com.calrezo.eacommonframework.handler.interfaces;

/**
 * 发生错误时显示的界面
 */
public interface IHtmlError {
    /**
     * 显示加载错误的界面**/
    public void showServerErrorLayout() ;

    /**显示没有网络请求的层**/
    public void showNetErrorLayout();

    /**显示没有内容的界面**/
    public void showEmptyErrorLayout();
}
