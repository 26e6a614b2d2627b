/*
 * Bundles the objects a bridge handler needs: the Android Context and Handler, the
 * WebViewPresenter, the back-navigation and top-bar callbacks, the notification strategy, the
 * target URL and the finish-activity hook. Instances come from the nested Builder, whose setters
 * each store one value and return the builder for chaining. build passes all eight values to the
 * constructor without checks, so any value that was not set arrives as null. After construction
 * only the back, top-bar, notification and finish references can be swapped through setters;
 * context, handler, presenter and URL stay fixed.
 */
package com.calrezo.eacommonframework.handler.model;

import android.content.Context;
import android.os.Handler;

import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.calrezo.eacommonframework.handler.OnBackHandler.IBackWebView;
import com.calrezo.eacommonframework.handler.OnBackHandler.OnFinishActivity;
import com.calrezo.eacommonframework.handler.TopBarHandler.TopBarUiCallBack;
import com.calrezo.eacommonframework.handler.interfaces.INotificationStrategy;

/**
 * 需要初始化的参数
 */
public class BridgeHandlerParam {
    private Context context ;
    /**
     * Android Handler stored as given for callers to post work through; no looper is chosen here.
     */
    private Handler handler ;
    private WebViewPresenter mWebViewPresenter;
    private IBackWebView backWebView ;
    private TopBarUiCallBack topBarUiCallBack ;
    private INotificationStrategy notificationStrategy;
    private String uniqueKey = "";
    /**
     * The constructor overwrites this empty default, so getTargetUrl returns null when
     * Builder.targetUrl was never called.
     */
    private String url = "";
    private OnFinishActivity onFinishActivity;

    /**
     * Builder.build relies on this exact positional order of arguments, so reordering the
     * parameters here requires the same change in build.
     */
    public BridgeHandlerParam(Context context, Handler handler,
                              WebViewPresenter mWebViewPresenter,
                              IBackWebView backWebView,
                              TopBarUiCallBack topBarUiCallBack,
                              INotificationStrategy notificationStrategy ,
                              String url,
                              OnFinishActivity onFinishActivity){
        this.context = context ;
        this.handler = handler ;
        this.backWebView = backWebView ;
        this.topBarUiCallBack = topBarUiCallBack ;
        this.mWebViewPresenter = mWebViewPresenter ;
        this.notificationStrategy = notificationStrategy ;
        this.url = url ;
        this.onFinishActivity = onFinishActivity ;
    }

    public TopBarUiCallBack getTopBarUiCallBack() {
        return topBarUiCallBack;
    }

    public INotificationStrategy getNotificationStrategy() {
        return notificationStrategy;
    }

    public Context getContext() {
        return context;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }


    public Handler getHandler() {
        return handler;
    }

    public WebViewPresenter getWebViewPresenter() {
        return mWebViewPresenter;
    }

    public IBackWebView getBackWebView() {
        return backWebView;
    }

    public String  getTargetUrl(){
        return url ;
    }

    /**
     * Replaces the strategy on an existing instance; any code holding this same object sees the
     * new value on its next getter call.
     */
    public void setNotificationStrategy(INotificationStrategy notificationStrategy){
        this.notificationStrategy = notificationStrategy ;
    }

    public void setBackWebView(IBackWebView backWebView){
        this.backWebView = backWebView ;
    }

    public void setTopBarUiCallBack(TopBarUiCallBack topBarUiCallBack){
        this.topBarUiCallBack = topBarUiCallBack ;
    }

    public OnFinishActivity getOnFinishActivity() {
        return onFinishActivity;
    }

    public void setOnFinishActivity(OnFinishActivity onFinishActivity) {
        this.onFinishActivity = onFinishActivity;
    }

    /**
     * Builder fields start null, and each setter overwrites the previous value, so the last call
     * for a property wins.
     */
    public static class Builder {
        private Context context ;
        private Handler handler ;
        private WebViewPresenter mWebViewPresenter;
        private IBackWebView backWebView ;
        private TopBarUiCallBack topBarUiCallBack ;
        private INotificationStrategy notificationStrategy;
        private String url;
        private OnFinishActivity onFinishActivity ;

        public Builder context(final Context values){
            this.context = values ;
            return this ;
        }

        public Builder handler(final Handler values){
            this.handler = values ;
            return this ;
        }

        public Builder webViewPresenter(final WebViewPresenter values){
            this.mWebViewPresenter = values ;
            return this ;
        }

        public Builder backWebView(final IBackWebView values){
            this.backWebView = values ;
            return this ;
        }

        public Builder topBarUiCallBack(final TopBarUiCallBack values){
            this.topBarUiCallBack = values ;
            return this ;
        }

        public Builder notificationStrategy(final INotificationStrategy values){
            this.notificationStrategy = values ;
            return this ;
        }

        public Builder targetUrl(final String url){
            this.url = url ;
            return this ;
        }

        public Builder onFinishActivity(final OnFinishActivity values){
            this.onFinishActivity = values ;
            return this ;
        }

        /**
         * Creates a new instance on every call, so one builder can produce several bundles that
         * share the same references.
         */
        public BridgeHandlerParam build(){
            return new BridgeHandlerParam(context, handler, mWebViewPresenter, backWebView, topBarUiCallBack, notificationStrategy, url,onFinishActivity);
        }
    }
}
