/*
 * Shows the home page as a web page in a bridge-enabled WebView and keeps its address, login token
 * and error screens in step with the app. initView registers with EventBus and sets up cookies,
 * settings and named bridge handlers. loadData then builds the full address from the configured
 * host, the stored token and the app name, and loads it. Callbacks from CurrentBridgeWebViewClient
 * drive the progress dialog and error pages; on a first install, server errors are retried
 * silently a few times. Login and logout events rewrite mUrl and reload, and onDestroyView tears
 * everything down and clears cookies once no counted WebView remains.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.cyvirel.baseframework.jsbridge.view.BridgeWebView;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.cyvirel.baseframework.uploadlog.common.EAClickAgent;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.view.handler.NewsConferenceDialogHandler;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.base.WebViewHelper;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.EAClickClientUtil;
import com.calrezo.eacommonframework.common.base.util.ScreenUtils;
import com.calrezo.eacommonframework.common.base.util.WebViewUtils;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.model.LogoutEvent;
import com.calrezo.eacommonframework.handler.AppInfoHandler;
import com.calrezo.eacommonframework.handler.LoginHandler;
import com.calrezo.eacommonframework.handler.PageBridgeHandler;
import com.calrezo.eacommonframework.handler.UiBridgeHandler;
import com.calrezo.eacommonframework.handler.interfaces.IHtmlError;
import com.calrezo.eacommonframework.handler.interfaces.IViewWebViewClient;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.webview.CurrentBridgeWebViewClient;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as both the view callback and the error handler for CurrentBridgeWebViewClient, which
 * receives this fragment for each role in its constructor.
 */
public class H5HomePageFragment extends BaseCommonFragment implements IViewWebViewClient, IHtmlError {
    private RelativeLayout rl_root_container;
    private ToolBarBaseViewModel mToolBarBaseViewModel;
    private WebViewPresenter mWebViewPresenter;
    /**
     * Starts as a relative path; loadData turns it into the absolute address once, and the event
     * handlers then edit it in place, so every reload uses the latest value.
     */
    private String mUrl = "/life/index.html";
    private BridgeHandlerParam bridgeHandlerParam;
    private NetProgressBar mProgressBar;
    private boolean isLoadingError;
    private BridgeWebView webView;
    private CurrentBridgeWebViewClient currentBridgeWebViewClient;
    private EmptyPageModel wifiEmptyPageModel;
    private EmptyPageModel serverEmptyPageModel;
    private Handler handler;
    /**
     * Holds the stored flag as it was before this launch; only when true does a server error
     * trigger silent retries.
     */
    private boolean isFirstInstall;
    /**
     * Counts silent retries since the fragment was created; it is never reset, so at most
     * MAX_LOADING_COUNT retries happen per instance.
     */
    private int loadingFailCount;
    private final static int MAX_LOADING_COUNT = 3;

    @Override
    protected int getViewId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        super.setTooBarVm(toolBarBaseViewModel);
        mToolBarBaseViewModel = toolBarBaseViewModel;
        mToolBarBaseViewModel.getToolBarLeftViewModel().setVisibility(View.GONE);
    }

    @Override
    public void initView(View view) {
        handler = new Handler();
        mProgressBar = new NetProgressBar(getActivity());
        EventBus.getDefault().register(this);
        // Counts this WebView in WebViewHelper; the matching onRemoveWebView in onDestroyView
        // decides whether cookies are wiped.
        WebViewHelper.onAddWebView();
        setCookies();
        // Read before the next line stores false, so this launch still sees the previous value;
        // swapping the two lines would turn the retries off.
        isFirstInstall = SharePreferenceUtils.getBoolean(getActivity(), "isFirstInstall");
        getToolbar().setVisibility(View.GONE);
        SharePreferenceUtils.setValue(getActivity(), "isFirstInstall", false);
        rl_root_container = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        webView = (BridgeWebView) view.findViewById(R.id.wv_home_h5_content);
        webView.setVisibility(View.VISIBLE);
        webView.setFocusableInTouchMode(true);
        webView.requestFocusFromTouch();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // Hardware layer from API 22 up, software below; initWebViewSetting, called next, sets
        // software again for API 11 to 21.
        if (Build.VERSION.SDK_INT >= 22) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        initErrorPage();
        initWebViewSetting();
        initBridgeWebView();
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Clients are attached after initBridgeWebView because the client constructor needs
        // mWebViewPresenter.
        webView.setWebChromeClient(new PickWebChromeClient());
        currentBridgeWebViewClient = new CurrentBridgeWebViewClient(this, mWebViewPresenter, this);
        webView.setWebViewClient(currentBridgeWebViewClient);
        loadData();
    }

    /**
     * Must run after webView is found, since the presenter comes from it; the first four handlers
     * share one BridgeHandlerParam holding the Handler, activity and presenter, while
     * AppInfoHandler takes only the activity.
     */
    private void initBridgeWebView() {
        mWebViewPresenter = webView.getWebViewPresenter();
        //初始化WebbridgeView
        bridgeHandlerParam = new BridgeHandlerParam.Builder()
                .handler(handler)
                .context(getActivity())
                .webViewPresenter(mWebViewPresenter).build();

        mWebViewPresenter.registerHandler("pageHandler", new PageBridgeHandler(bridgeHandlerParam));
        mWebViewPresenter.registerHandler("uiHandler", new UiBridgeHandler(bridgeHandlerParam));
        mWebViewPresenter.registerHandler("loginHandler", new LoginHandler(bridgeHandlerParam));
        mWebViewPresenter.registerHandler("newsConferenceDialogHandler", new NewsConferenceDialogHandler(bridgeHandlerParam));
        mWebViewPresenter.registerHandler("appinfoHandler", new AppInfoHandler(getActivity()));
    }

    private void initWebViewSetting() {
        WebSettings webSetting = webView.getSettings();

        webSetting.setSupportZoom(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setSaveFormData(true);

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setStandardFontFamily("sans-serif");
        webSetting.setFixedFontFamily("monospace");

        webSetting.setBlockNetworkLoads(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Network images are held back during the first load; PickWebChromeClient lifts the block
        // when progress reaches 100, and the flag makes that happen once.
        webView.getSettings().setBlockNetworkImage(true);
        blockLoadingNetworkImage = true;
        // 允许 HTTPS 页面加载 HTTP 图片等资源（兼容模式，不加载 HTTP 脚本）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        int mDensity = ScreenUtils.getDensityDpi(getActivity());
        // Maps screen density to a default zoom: 240, XHIGH and TV give FAR, 160 gives MEDIUM, 120
        // gives CLOSE, and any other value falls back to MEDIUM.
        if (mDensity == 240) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);

        // Decided once at setup: online, pages load normally; offline, they come from cache when
        // present. A later change in connectivity is not re-checked.
        if (Platform.isNetworkAvailable(getActivity())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 22) {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // When the activity is closing, loading a blank page replaces the current page so it stops
        // running before the view is destroyed.
        if (getActivity().isFinishing()) {
            webView.loadUrl("about:blank");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // getCoordinate gives longitude at index 0 and latitude at index 1; each resume logs an
        // A_VIEWPAGE event carrying the current mUrl.
        String longitude = LocationUtils.INSTANCE.getCoordinate(getActivity())[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(getActivity())[1];
        HashMap<String, String> map = EAClickClientUtil.getDefaultMap(getActivity());
        map.put("url", mUrl);
        EAClickAgent.onEvent(getActivity(), "A_VIEWPAGE", map, longitude, latitude);
    }

    private void setCookies() {
        setOrEmptyCookies(false);
    }

    /**
     * With wap host H, token T and app name A, mUrl becomes H/life/index.html?token=T&appname=A
     * before passing through addEnvUrl; it must run only once, because it prefixes the host to
     * whatever mUrl holds.
     */
    private void loadData() {
        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        String uploadHost = iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
        mUrl = uploadHost + mUrl;
        mUrl = mUrl + "?token=" + LocalInfoControlCenter.INSTANCES.getToken();
        appendAppName();
        webView.loadUrl(WebViewUtils.INSTANCES.addEnvUrl(mUrl));
    }

    private void appendAppName() {
        try {
            String appName = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getHeaderBuilder().getDefaultHeaders().get("appname");
            // Uses & when a query already exists, which after loadData it always does; on any
            // exception the address simply carries no appname.
            mUrl = mUrl + (mUrl.contains("?") ? "&appname=" : "?appname=") + appName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping either error page reloads through showContentView.
     */
    private void initErrorPage() {
        wifiEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.WIFI)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) {
                        showContentView();
                    }
                })
                .build(getActivity());

        serverEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.SERVER_ERROR)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) {
                        showContentView();
                    }
                })
                .build(getActivity());
    }

    /**
     * Removing both error views clears whichever one is showing, because removing a view that is
     * not a child does nothing; the client's load-finished flag is reset before the reload.
     */
    private void showContentView() {
        rl_root_container.removeView(wifiEmptyPageModel.getEmptyPageView());
        rl_root_container.removeView(serverEmptyPageModel.getEmptyPageView());
        currentBridgeWebViewClient.setIsLoadFinish(false);
        webView.loadUrl(WebViewUtils.INSTANCES.addEnvUrl(mUrl));
    }

    @Override
    public void showEmptyErrorLayout() {
        // 未做任何处理
    }

    @Override
    public void showNetErrorLayout() {
        // Removed first so the view is never added while it still has a parent, which would throw
        // IllegalStateException.
        rl_root_container.removeView(wifiEmptyPageModel.getEmptyPageView());
        rl_root_container.addView(wifiEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showServerErrorLayout() {
        // On a first install with the limit at 3, failures 1 to 3 reload silently and the fourth
        // shows the error page; isLoadingError keeps the progress dialog up across each retry.
        if (isFirstInstall && loadingFailCount < MAX_LOADING_COUNT) {
            loadingFailCount++;
            isLoadingError = true;
            showContentView();
        } else {
            rl_root_container.removeView(serverEmptyPageModel.getEmptyPageView());
            rl_root_container.addView(serverEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events and pending Handler messages stop first so nothing reaches a half-destroyed view;
        // bridge handlers and the presenter are released next, then the WebView is detached and
        // destroyed.
        EventBus.getDefault().unregister(this);
        Log.v("abc", "webview销毁时候走");
        handler.removeCallbacksAndMessages(null);
        mWebViewPresenter.unregisterHandler("pageHandler");
        mWebViewPresenter.unregisterHandler("uiHandler");
        mWebViewPresenter.unregisterHandler("loginHandler");
        mWebViewPresenter.unregisterHandler("appinfoHandler");
        mWebViewPresenter.releasePresenter();
        try {
            // The WebView is detached from its parent before destroy; the try block keeps a
            // failure here from skipping the counter and cookie steps below.
            if (webView != null) {
                webView.setVisibility(View.GONE);
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.stopLoading();
                webView.removeAllViews();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewHelper.onRemoveWebView();
        Log.v("abc", "onDestroy = " + WebViewHelper.getCurrentWebViewCount());
        // The last counted WebView to go wipes all cookies; otherwise cookies only go through
        // emptyCookies.
        if (WebViewHelper.getCurrentWebViewCount() == 0) {
            removeCookies();
        } else {
            emptyCookies();
        }
    }

    private void emptyCookies() {
        setOrEmptyCookies(true);
    }

    /**
     * Creates the sync manager, starts it, turns cookie acceptance on and flushes to storage.
     */
    private void setOrEmptyCookies(boolean isEmpty) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getActivity());
        cookieSyncManager.startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Deletes every stored cookie and syncs; called only when WebViewHelper counts no WebViews
     * left.
     */
    private void removeCookies() {
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    private class PickWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String s) {
            // Empty titles and titles matching the web URL pattern are skipped, leaving the
            // toolbar text unchanged; mToolBarBaseViewModel must already be set by setTooBarVm.
            if (!TextUtils.isEmpty(s) && !Patterns.WEB_URL.matcher(s).matches()) {
                Log.v("abc", "首页的标题=" + s);
                mToolBarBaseViewModel.getToolBarCenterViewModel().setContent(s);
                super.onReceivedTitle(view, s);
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // After the first full load, images are unblocked and the flag cleared, so later loads
            // skip this branch.
            if(newProgress == 100 && blockLoadingNetworkImage) {
                H5HomePageFragment.this.webView.getSettings().setBlockNetworkImage(false);
                blockLoadingNetworkImage = false;
            }
        }
    }

    /**
     * True from initWebViewSetting until the first page reaches 100 percent progress.
     */
    boolean blockLoadingNetworkImage = false;
        @Override
    public void showProgressBar() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                // The back key only dismisses the dialog; returning false leaves the key event
                // unconsumed.
                mProgressBar.show(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        if (i == KeyEvent.KEYCODE_BACK) {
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
                // After a silent retry, the first hide only clears the flag and leaves the dialog
                // up for the retried load.
                if (isLoadingError) {
                    isLoadingError = false;
                } else {
                    if (mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * On login, reloads with the new token; relies on mUrl already containing "token=", which
     * loadData adds.
     */
    @Subscribe
    public void onEvent(User user) {
        // Cuts the URL back to end in "token=", appends the new token as its value, then appname.
        mUrl = mUrl.substring(0, mUrl.indexOf("token=") + "token=".length()) + LocalInfoControlCenter.INSTANCES.getToken();
        appendAppName();
        showContentView();

    }

    /**
     * On logout, keeps mUrl up to and including its first "=", dropping the token value and
     * appname: H/life/index.html?token=T&appname=A becomes H/life/index.html?token= when H holds
     * no "=".
     */
    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
        //去webview的参数
        mUrl = mUrl.substring(0, mUrl.indexOf("=") + 1);
        showContentView();
    }
}
