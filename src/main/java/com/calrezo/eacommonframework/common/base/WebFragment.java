/*
 * Hosts a JavaScript-bridge web view inside a pull-to-refresh layout and loads a page whose URL is
 * built from the fragment arguments. initView wires the views, reads the arguments, prepares two
 * error pages, configures the web settings and registers the bridge handlers, then calls loadData.
 * loadData prefixes relative paths with the WAP host and appends a token, location, extra
 * parameters, the app name, the environment and an ending suffix, fetching an access token first
 * when the URL asks for one. Refresh and load-more gestures are forwarded to the page over the
 * bridge, and the page's reply decides whether more pages exist. onDetach undoes the registrations
 * and destroys the web view, so it assumes initView has already run.
 */
package com.calrezo.eacommonframework.common.base;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshWebLayout;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshWebView;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.jsbridge.handler.UploadLogHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.cyvirel.baseframework.jsbridge.view.BridgeWebView;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.model.GetAccessTokenModel;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.util.ScreenUtils;
import com.calrezo.eacommonframework.common.base.util.WebViewUtils;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.handler.AppInfoHandler;
import com.calrezo.eacommonframework.handler.ControlRefreshHandler;
import com.calrezo.eacommonframework.handler.LoginHandler;
import com.calrezo.eacommonframework.handler.NotificationCenterHandler;
import com.calrezo.eacommonframework.handler.PageBridgeHandler;
import com.calrezo.eacommonframework.handler.UiHandler;
import com.calrezo.eacommonframework.handler.impl.WebViewNotificationStrategy;
import com.calrezo.eacommonframework.handler.interfaces.IHtmlError;
import com.calrezo.eacommonframework.handler.interfaces.IViewWebViewClient;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.webview.CurrentBridgeWebViewClient;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements the error-page, web-client, refresh and load-more callbacks itself, so the same
 * instance is passed to the refresh layout, CurrentBridgeWebViewClient and ControlRefreshHandler.
 */
public class WebFragment extends BaseCommonFragment implements IHtmlError, IViewWebViewClient, OnRefreshListener, OnLoadListener {
    private RelativeLayout mRlRootContainer;
    private EmptyPageModel mServerEmptyPageModel;
    private EmptyPageModel mWifiEmptyPageModel;
    /**
     * Argument key for the page address. initVar and reloadData read it, and
     * shouldOverrideUrlLoading rewrites it.
     */
    public static String LOAD_URL = "loadUrl";
    private CurrentBridgeWebViewClient mWebViewClient;
    private RefreshWebView mWebView;
    private RefreshWebLayout mRefreshWebLayout;
    /**
     * loadData appends to this field in place, so every caller resets it from the arguments or
     * from a new address before loading; otherwise query parameters would pile up on each load.
     */
    private String mUrl = "";
    /**
     * Shared by both error pages, so a retry tap on either one is ignored within 600 ms of the
     * last accepted tap.
     */
    private long lastClickTime;
    private NetProgressBar mProgressBar;
    private Handler mHandler;
    private WebViewPresenter mWebViewPresenter;
    private BridgeHandlerParam mBridgeHandlerParam;
    private WebFragment.JsHandlerReceiver mJsHandlerReceiver;
    /**
     * Kept so reloadData and shouldOverrideUrlLoading can read and update the load address. It is
     * only set in initVar, so they depend on initView having run.
     */
    private Bundle arguments;
    private WebFragment.OnWebViewLoadFinishListener mOnWebViewLoadFinishListener;
    public static final String ENDING_PARAMS = "ending_param";
    /**
     * Raw text appended verbatim after all other parameters. loadData rereads it from the
     * arguments each time.
     */
    private String ending_params = "";
    private WebViewNotificationStrategy webViewNotificationStrategy;
    /**
     * Set from the page's reply to a load-more request, and cleared by a successful refresh reply
     * or by setRefreshType.
     */
    private boolean isLastPage;
    private boolean isShowLastPageToast;
    private ToolBarBaseViewModel mToolBarBaseViewModel;

    @Override
    protected int getViewId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    public void initView(View view) {
        // The fragment's own toolbar is hidden; page titles go to the tool bar view model in
        // onReceivedTitle instead.
        getToolbar().setVisibility(View.GONE);
        mRlRootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        mRefreshWebLayout = (RefreshWebLayout) view.findViewById(R.id.v_refresh_layout);
        // The web view belongs to the refresh layout, so both the gestures and the page share that
        // one child.
        mWebView = mRefreshWebLayout.getContentView();
        mRefreshWebLayout.setOnRefreshListener(this);
        mRefreshWebLayout.setOnLoadListener(this);
        // Order matters: initVar supplies mHandler and mUrl to initBridgeWebView, and loadData
        // needs the settings and bridge handlers in place before the first request.
        initVar();
        initErrorPage();
        initWebViewSetting();
        initBridgeWebView();
        loadData();
    }

    @Override
    public void addEvents() {
        mWebView.setWebChromeClient(new PickWebChromeClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    public void initVar() {
        arguments = getArguments();
        // The arguments must contain LOAD_URL, because loadData calls startsWith on this value
        // without a null check.
        mUrl = arguments.getString(LOAD_URL);
        ending_params = arguments.getString(ENDING_PARAMS);
        mHandler = new Handler();
        mProgressBar = new NetProgressBar(getActivity());
    }

    public void reloadData() {
        // Resets to the stored address so the parameters added by the previous loadData are not
        // appended a second time.
        mUrl = arguments.getString(LOAD_URL);
        mWebView.stopLoading();
        loadData();
    }

    //这个方法是作为WebView的一个回调，详细参照WebViewClient
    public void shouldOverrideUrlLoading(String url) {
        // Saving the new address in the arguments makes a later reloadData or error-page retry
        // reload this page rather than the first one.
        mUrl = url;
        arguments.putString(LOAD_URL, mUrl);
        loadData();
    }

    private void loadData() {
        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        // A path without an http scheme is treated as relative to the WAP host. For example, host
        // H and path "/list" give "H/list".
        String uploadHost = iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
        if (!mUrl.startsWith("http")) {
            mUrl = uploadHost + mUrl;
        }
        // Compares only the host parts of the two URLs. The token is sent, in both the query and
        // the header, only when the page is on the WAP host; any other host gets an empty token
        // parameter and no header.
        final boolean isTrustedHost = uploadHost != null
                && TextUtils.equals(Uri.parse(uploadHost).getHost(), Uri.parse(mUrl).getHost());

        String token = isTrustedHost ? LocalInfoControlCenter.INSTANCES.getToken() : "";
        // Example: "a?x=1" becomes "a?x=1&token=T" and "a" becomes "a?token=T". Because of this
        // step a "?" is always present, so every later append can start with "&".
        if (mUrl.contains("?")) {
            mUrl = mUrl + "&token=" + token;
        } else {
            mUrl = mUrl + "?token=" + token;
        }
        StringBuilder sbUrl = new StringBuilder(mUrl);
        // Location comes from shared preferences, and each coordinate is appended only when it is
        // non-empty.
        String longitude = SharePreferenceUtils.getString(getActivity(), "Longitude_Location_key");
        String latitude = SharePreferenceUtils.getString(getActivity(), "Latitude_Location_key");

        if (!TextUtils.isEmpty(longitude))
            sbUrl.append("&longitude=").append(longitude);
        if (!TextUtils.isEmpty(latitude))
            sbUrl.append("&latitude=").append(latitude);
        // Optional serializable map of extra query parameters. Entries whose key or value is empty
        // are skipped, and values are appended unencoded.
        HashMap<String, String> paramMaps = (HashMap<String, String>) getArguments().getSerializable("paramMap");
        if (paramMaps != null) {
            Set<Map.Entry<String, String>> entrySet = paramMaps.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
                    sbUrl.append("&").append(key).append("=").append(value);
            }
        }
        mUrl = sbUrl.toString();
        ending_params = getArguments().getString(ENDING_PARAMS);
        //appName
        appendAppName();
        // The ending parameters are added after the environment step so that they always end the
        // URL.
        mUrl = WebViewUtils.INSTANCES.addEnvUrl(mUrl);

        if (!TextUtils.isEmpty(ending_params)) {
            mUrl += ending_params;
        }
        final Map<String, String> headerMap = new HashMap<>();
        if (isTrustedHost)
            headerMap.put("token", token);
        // 如果动态参数needat为1而且已经登录过，就动态调用获取accessToken接口
        if (TextUtils.equals(Uri.parse(mUrl).getQueryParameter("needat"), "1")
                && LoginCenter.INSTANCE.hasLogin()) {
            getAccessToken(mWebView, mUrl, headerMap);
        } else {
            mWebView.loadUrl(mUrl, headerMap);
        }
    }

    /**
     * Requests an access token and loads the given URL with it, reusing the headers built by
     * loadData. Only onNext loads the page, so the page is loaded only after a value arrives.
     */
    private void getAccessToken(final BridgeWebView webView, final String url, final Map<String, String> headerMap) {
        GetAccessTokenModel getAccessTokenModel = new GetAccessTokenModel();
        getAccessTokenModel.getAccessToken()
                .compose(new BuyerCommonTransformer<JSONObject>(this))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(this) {
                    @Override
                    public void onNext(@NonNull JSONObject value) {
                        super.onNext(value);
                        // optString yields an empty string when the key is absent, which still
                        // produces an "accessToken=" parameter.
                        String accessToken = value.optString("accessToken");
                        StringBuilder stringBuilder = new StringBuilder(url);
                        // Uses the same "?" or "&" choice as the token step. The URL passed from
                        // loadData already has a query, so "&" is the usual case.
                        if (url.contains("?")) {
                            stringBuilder.append("&accessToken=");
                        } else {
                            stringBuilder.append("?accessToken=");
                        }
                        stringBuilder.append(accessToken);
                        webView.loadUrl(stringBuilder.toString(), headerMap);
                    }
                });
    }

    /**
     * Reads the default "appname" request header and adds it as a query parameter. Any exception
     * is printed and leaves mUrl unchanged.
     */
    private void appendAppName() {
        try {
            final String appName = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getHeaderBuilder().getDefaultHeaders().get("appname");
            mUrl = mUrl + (mUrl.contains("?") ? "&appname=" : "?appname=") + appName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the offline and server-error pages. Both retry the same way: show the content again,
     * then reload from the stored address.
     */
    private void initErrorPage() {
        mWifiEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(EmptyPageType.WIFI).emptyPageClick(new OnEmptyPageClick() {
            @Override
            public void onClick(View view) {
                // Debounce example: two taps 400 ms apart trigger one reload, because the second
                // tap sees a difference of 400, which is not over 600.
                if (System.currentTimeMillis() - lastClickTime > 600) {
                    showContentView();
                    reloadData();
                    lastClickTime = System.currentTimeMillis();
                }
            }
        }).build(getActivity());
        mServerEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(EmptyPageType.SERVER_ERROR).emptyPageClick(new OnEmptyPageClick() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClickTime > 600) {
                    showContentView();
                    reloadData();
                    lastClickTime = System.currentTimeMillis();
                }
            }
        }).build(getActivity());
    }

    /**
     * Configures the web view once, before the first load.
     */
    private void initWebViewSetting() {
        // Returning true consumes the long press, so the web view's default long-press handling
        // does not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.setFocusableInTouchMode(true);
        mWebView.requestFocusFromTouch();
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        // The hardware layer is requested only on API level 22 and above.
        if (Build.VERSION.SDK_INT >= 22)
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setStandardFontFamily("sans-serif");
        mWebView.getSettings().setFixedFontFamily("monospace");
        mWebView.getSettings().setBlockNetworkLoads(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Network images are blocked here so text renders first. They are unblocked when progress
        // reaches 100 in PickWebChromeClient.
        mWebView.getSettings().setBlockNetworkImage(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        // Allow only passive mixed content (e.g. HTTP images in HTTPS) on Android 5
        if (Build.VERSION.SDK_INT >= 21)
            mWebView.getSettings().setMixedContentMode(2); // WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Maps screen density to default zoom: 120 gives CLOSE, 160 gives MEDIUM, and 213, 240 and
        // 320 give FAR. Any other density falls back to MEDIUM.
        int mDensity = ScreenUtils.getDensityDpi(getActivity());
        if (mDensity == 240) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache mode is chosen once from connectivity at setup. When offline, cached pages are
        // preferred over the network.
        if (Platform.isNetworkAvailable(getActivity())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }


    /**
     * Builds the shared handler parameter and registers seven named bridge handlers on the
     * presenter. onDetach unregisters exactly these names, so a handler added here must also be
     * removed there.
     */
    private void initBridgeWebView() {
        mWebViewPresenter = mWebView.getWebViewPresenter();
        mBridgeHandlerParam = new BridgeHandlerParam.Builder()
                .handler(mHandler)
                .webViewPresenter(mWebViewPresenter)
                .targetUrl(mUrl)
                .build();

        webViewNotificationStrategy = new WebViewNotificationStrategy(mBridgeHandlerParam);
        // This event-bus registration is balanced by onUnRegisterEventBus in onDetach.
        webViewNotificationStrategy.onRegisterEventBus();
        // Attached after construction, so every handler built below sees the same strategy through
        // the shared parameter.
        mBridgeHandlerParam.setNotificationStrategy(webViewNotificationStrategy);
        mWebViewPresenter.registerHandler("pageHandler", new PageBridgeHandler(mBridgeHandlerParam));
        mWebViewPresenter.registerHandler("uiHandler", new UiHandler(mBridgeHandlerParam));
        mWebViewPresenter.registerHandler("loginHandler", new LoginHandler(mBridgeHandlerParam));
        mWebViewPresenter.registerHandler("appinfoHandler", new AppInfoHandler(getActivity()));
        mWebViewPresenter.registerHandler("uploadLogHandler", new UploadLogHandler(getActivity()));
        mWebViewPresenter.registerHandler("notificationCenterHandler", new NotificationCenterHandler(mBridgeHandlerParam));
        mWebViewPresenter.registerHandler("controlRefreshHandler", new ControlRefreshHandler(this));

        // This is the only place the receiver's handlers are registered, so setJsHandlerReceiver
        // must be called before initView runs.
        if (null != mJsHandlerReceiver)
            mJsHandlerReceiver.registerJsHandler(mWebView, mBridgeHandlerParam);

        // This fragment is passed as both the error-page target and the web-client callback, which
        // is how showNetErrorLayout, showServerErrorLayout and shouldOverrideUrlLoading get
        // called.
        mWebViewClient = new CurrentBridgeWebViewClient(this, mWebViewPresenter, this);
        mWebView.setWebViewClient(mWebViewClient);
    }

    public BridgeHandlerParam getBridgeHandlerParam() {
        return mBridgeHandlerParam;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        super.setTooBarVm(toolBarBaseViewModel);
        // Kept so onReceivedTitle can put page titles into the centre of the tool bar. The left
        // part is hidden.
        mToolBarBaseViewModel = toolBarBaseViewModel;
        mToolBarBaseViewModel.getToolBarLeftViewModel().setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds the fragment to the container only if it is not added yet, using an empty tag, then
     * shows it. Repeated calls therefore just show it again.
     */
    public void showFragment(BaseCommonActivity activity, int resourceId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (!isAdded()) {
            transaction.add(resourceId, this, "");
        }
        transaction.show(this).commit();
    }

    /**
     * Hands each download address to another app as a view intent. If no app can handle it, the
     * exception is printed and the download is dropped.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mineType,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    private class PickWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Ignores empty titles, titles that look like URLs, a bare data-URI prefix and
            // about:blank, so the tool bar keeps the last real title. The superclass is called
            // only for accepted titles.
            if (!TextUtils.isEmpty(title) && !Patterns.WEB_URL.matcher(title).matches()
                    && !TextUtils.equals("data:text/html;charset=utf-8;base64,", title)
                    && !TextUtils.equals("about:blank", title)) {
                mToolBarBaseViewModel.getToolBarCenterViewModel().setContent(title);
                if (null != mJsHandlerReceiver)
                    mJsHandlerReceiver.receiveTitle(title);
                super.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the final progress value is handled: it notifies the listener, unblocks images,
            // hides the progress bar and marks the client as finished loading.
            if (newProgress == 100) {
                if (mOnWebViewLoadFinishListener != null) {
                    mOnWebViewLoadFinishListener.onLoadFinish();
                }
                if (mWebView.getSettings().getBlockNetworkImage())
                    mWebView.getSettings().setBlockNetworkImage(false);
                hideProgressBar();
                mWebViewClient.setIsLoadFinish(true);
                // On one specific device model, when there is no network after loading finishes,
                // the offline page is shown explicitly.
                if (Build.MODEL.contains("Mi-4c") && !Platform.isNetworkAvailable(view.getContext())) {
                    showNetErrorLayout();
                }
            }
        }
    }

    @Override
    public void showEmptyErrorLayout() {

    }

    /**
     * Clears both error pages and the web cache before a retry. The reload itself is done by the
     * caller.
     */
    private void showContentView() {
        mRlRootContainer.removeView(mWifiEmptyPageModel.getEmptyPageView());
        mRlRootContainer.removeView(mServerEmptyPageModel.getEmptyPageView());
        mWebView.clearCache(true);
        // Removing and re-adding moves the refresh layout to the end of the container's children.
        // Adding it alone would fail while it still has a parent.
        mRlRootContainer.removeView(mRefreshWebLayout);
        mRlRootContainer.addView(mRefreshWebLayout);
        // Resets the finished flag so the coming reload is tracked as a new load.
        mWebViewClient.setIsLoadFinish(false);
    }

    @Override
    public void showNetErrorLayout() {
        // Removing first lets the page be shown repeatedly without the "already has a parent"
        // failure. Adding it last makes it the top child over the web content.
        mRlRootContainer.removeView(mWifiEmptyPageModel.getEmptyPageView());
        mRlRootContainer.addView(mWifiEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showServerErrorLayout() {
        mRlRootContainer.removeView(mServerEmptyPageModel.getEmptyPageView());
        mRlRootContainer.addView(mServerEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void showProgressBar() {
        // Skips showing when the activity is gone, finishing or the fragment is detached. Any
        // failure from the dialog is printed and ignored.
        if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
            try {
                mProgressBar.show(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back dismisses the dialog. Returning false lets the key event continue
                        // to other handlers.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            mProgressBar.dismiss();
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hideProgressBar() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                if (mProgressBar.isShowing()) {
                    mProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores focus to the web view when the fragment becomes visible again. The null
            // check covers the time after onDetach has cleared it.
            if (mWebView != null) {
                mWebView.requestFocus();
            }
        }
    }

    @Override
    public void onDetach() {
        // Teardown order: stop event-bus delivery and pending handler messages first, then
        // unregister the same seven bridge names, release the presenter and finally destroy the
        // web view.
        webViewNotificationStrategy.onUnRegisterEventBus();
        mHandler.removeCallbacksAndMessages(null);
        mWebViewPresenter.unregisterHandler("pageHandler");
        mWebViewPresenter.unregisterHandler("uiHandler");
        mWebViewPresenter.unregisterHandler("loginHandler");
        mWebViewPresenter.unregisterHandler("appinfoHandler");
        mWebViewPresenter.unregisterHandler("uploadLogHandler");
        mWebViewPresenter.unregisterHandler("notificationCenterHandler");
        mWebViewPresenter.unregisterHandler("controlRefreshHandler");
        // Balances the registerJsHandler call made in initBridgeWebView.
        if (mJsHandlerReceiver != null)
            mJsHandlerReceiver.unregisterJsHandler(mWebView);
        mWebViewPresenter.releasePresenter();
        try {
            if (mRlRootContainer != null) {
                mRlRootContainer.removeView(mWebView);
                if (null != mWebView) {
                    mWebView.stopLoading();
                    mWebView.removeAllViews();
                    mWebView.setWebChromeClient(null);
                    mWebView.setWebViewClient(null);
                    mWebView.destroy();
                    mWebView.clearCache(false);
                    mWebView.destroyDrawingCache();
                    // After this, mWebView is null, so later code must check for null, as
                    // onHiddenChanged does.
                    mWebView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        if (mWebViewPresenter != null) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("apiName", "onStartMove");
            com.alibaba.fastjson.JSONObject paramsJsonObject = new com.alibaba.fastjson.JSONObject();
            paramsJsonObject.put("state", "1");
            jsonObject.put("params", paramsJsonObject);
            mWebViewPresenter.send(jsonObject, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // The bridge callback may not arrive on the main thread, so completing the
                    // refresh layout is posted to the UI thread.
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshWebLayout.refreshComplete();
                            }
                        });
                    }
                    com.alibaba.fastjson.JSONObject resultJsonObject = JSON.parseObject(data);
                    if (resultJsonObject != null) {
                        int state = resultJsonObject.getIntValue("state");
                        // A reply with state 0 means the page reloaded, so load-more is allowed
                        // again.
                        if (state == 0) {
                            isLastPage = false;
                        }
                    }
                }
            }, "refreshLoadingHandler");
        }
    }

    @Override
    public boolean onLoadMore() {
        if (isLastPage) {
            if (isShowLastPageToast) {
                MyToast.show(getContext(), "已经是最后一页了");
            }
            mRefreshWebLayout.loadComplete();
            return false;
        } else {
            if (mWebViewPresenter != null) {
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("apiName", "onStartMove");
                com.alibaba.fastjson.JSONObject paramsJsonObject = new com.alibaba.fastjson.JSONObject();
                paramsJsonObject.put("state", "2");
                jsonObject.put("params", paramsJsonObject);
                mWebViewPresenter.send(jsonObject, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshWebLayout.loadComplete();
                                }
                            });
                        }
                        com.alibaba.fastjson.JSONObject resultJsonObject = JSON.parseObject(data);
                        if (resultJsonObject != null) {
                            int state = resultJsonObject.getIntValue("state");
                            if (state == 0) {
                                // Example: the reply {"state":0,"data":{"isLastPage":1}} sets
                                // isLastPage, so the next pull only completes the layout and shows
                                // the toast if enabled.
                                int loadingState = resultJsonObject.getJSONObject("data").getIntValue("isLastPage");
                                isLastPage = loadingState == 1;
                            }
                        }
                    }
                }, "refreshLoadingHandler");
            }
            return true;
        }
    }

    /**
     * Type 1 enables refresh, 2 enables load more and 3 enables both; any other value only resets
     * the flags. This method never disables either gesture.
     */
    public void setRefreshType(int type, boolean isShowToast) {
        isLastPage = false;
        isShowLastPageToast = isShowToast;
        if (type == 1) {
            mRefreshWebLayout.setIsEnableRefresh(true);
        } else if (type == 2) {
            mRefreshWebLayout.setIsEnableLoadMore(true);
        } else if (type == 3) {
            mRefreshWebLayout.setIsEnableRefresh(true);
            mRefreshWebLayout.setIsEnableLoadMore(true);
        }
    }

    /**
     * Lets a host add its own bridge handlers and see titles: registerJsHandler is called from
     * initBridgeWebView, unregisterJsHandler from onDetach, and receiveTitle for each accepted
     * title.
     */
    public interface JsHandlerReceiver {
        void registerJsHandler(final BridgeWebView bridgeWebView, final BridgeHandlerParam bridgeHandlerParam);

        void unregisterJsHandler(final BridgeWebView bridgeWebView);

        void receiveTitle(String title);
    }

    public void setJsHandlerReceiver(WebFragment.JsHandlerReceiver jsHandlerReceiver) {
        this.mJsHandlerReceiver = jsHandlerReceiver;
    }

    /**
     * The listener is called each time load progress reaches 100, which can happen once per loaded
     * page.
     */
    public void setOnWebViewLoadFinishListener(WebFragment.OnWebViewLoadFinishListener listener) {
        mOnWebViewLoadFinishListener = listener;
    }

    public interface OnWebViewLoadFinishListener {
        void onLoadFinish();
    }
}
