/*
 * Shows an H5 shop page in a bridge-enabled WebView inside the host activity. initView reads the
 * LOAD_URL path from the arguments, sets up the view, registers named JavaScript bridge handlers
 * and installs the chrome and web clients, then loadData builds the full URL and loads it. Network
 * images stay blocked until the first page reaches 100% progress. onDetach tears the WebView down
 * and uses the shared WebViewHelper count to decide whether all cookies are removed. The error
 * callbacks swap prebuilt empty-page views into the root container.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.cyvirel.baseframework.jsbridge.view.BridgeWebView;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.h5_shop.view.handler.ShopCouponDiscountHandler;
import com.calrezo.eabuyer.shop.h5_shop.view.handler.ShopHeadClickHandler;
import com.calrezo.eabuyer.shop.h5_shop.view.handler.ShopHeadMessageHandler;
import com.calrezo.eabuyer.shop.h5_shop.view.handler.ShopJumpCartHandler;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.base.WebViewHelper;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.util.ScreenUtils;
import com.calrezo.eacommonframework.common.base.util.WebViewUtils;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.handler.AppInfoHandler;
import com.calrezo.eacommonframework.handler.LoginHandler;
import com.calrezo.eacommonframework.handler.PageBridgeHandler;
import com.calrezo.eacommonframework.handler.UiBridgeHandler;
import com.calrezo.eacommonframework.handler.interfaces.IHtmlError;
import com.calrezo.eacommonframework.handler.interfaces.IViewWebViewClient;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.webview.CurrentBridgeWebViewClient;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * H5的fragment
 */
public class WebH5Fragment extends BaseCommonFragment implements IHtmlError, IViewWebViewClient {
    private ToolBarBaseViewModel mToolBarBaseViewModel;
    /**
     * Argument key for the relative page path; loadData puts the WAP host in front of it.
     */
    public static String LOAD_URL = "loadUrl";
    /**
     * Argument key for an optional serializable HashMap<String, String> of extra query parameters.
     */
    public static final String PARAM_MAP = "paramMap";
    /**
     * Argument key for a raw string added to the very end of the URL, after the environment
     * parameters, with no separator inserted.
     */
    public static final String ENDING_PARAMS = "ending_param";
    private String mUrl = "";
    /**
     * True while network images are blocked. Set in initWebViewSetting and cleared in
     * onProgressChanged at 100, so images are unblocked only once and later loads in this fragment
     * fetch images directly.
     */
    boolean blockLoadingNetworkImage = false;
    private BridgeWebView webView;
    private WebViewPresenter mWebViewPresenter;
    private Bundle arguments;
    private EmptyPageModel wifiEmptyPageModel, serverEmptyPageModel;
    private RelativeLayout rl_root_container;
    private BridgeHandlerParam bridgeHandlerParam;
    private CurrentBridgeWebViewClient currentBridgeWebViewClient;
    private String ending_params = "";
    /**
     * Created in initView before initBridgeWebView, shared with the bridge handlers through
     * BridgeHandlerParam, and cleared of all pending callbacks in onDetach.
     */
    private Handler handler;
    private NetProgressBar mProgressBar;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_web_h5;
    }

    @Override
    public void initView(View view) {
        // The arguments must hold LOAD_URL; they are kept so reloadData can read the original path
        // again.
        arguments = getArguments();
        mUrl = arguments.getString(LOAD_URL);
        handler = new Handler();
        mProgressBar = new NetProgressBar(getActivity());
        // Raises the shared WebView count, which onDetach lowers to decide whether cookies are
        // removed.
        WebViewHelper.onAddWebView();
        setOrEmptyCookies(false);
        getToolbar().setVisibility(View.GONE);
        rl_root_container = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        webView = (BridgeWebView) view.findViewById(R.id.wv_home_h5_content);
        // 解决输入法失去焦点，焦点时一个EditText
        webView.setFocusableInTouchMode(true);
        webView.requestFocusFromTouch();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // Uses a hardware layer on API 22 and above and a software layer below; initWebViewSetting
        // repeats the software choice for API 11 to 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        initErrorPage();
        initWebViewSetting();
        // Must run before the web view client is built, because it assigns mWebViewPresenter,
        // which CurrentBridgeWebViewClient receives; it also needs the handler created above.
        initBridgeWebView();
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks each long press as handled, so the WebView's own long-press
                // behaviour does not run.
                return true;
            }
        });
        webView.setWebChromeClient(new PickWebChromeClient());
        currentBridgeWebViewClient = new CurrentBridgeWebViewClient(this, mWebViewPresenter, this);
        webView.setWebViewClient(currentBridgeWebViewClient);
        loadData();
    }

    /**
     * Reads the path again because loadData replaces mUrl with the full URL; reusing that value
     * would put the host in front of an already complete URL.
     */
    public void reloadData() {
        mUrl = arguments.getString(LOAD_URL);
        loadData();
    }

    /**
     * Example with host H, path /shop, token t, stored coordinates 1 and 2, and PARAM_MAP {id=5}:
     * H/shop?token=t&longitude=1&latitude=2&id=5, then &appname=… is added because a '?' is
     * already present, then the environment parameters, then ENDING_PARAMS.
     */
    private void loadData() {
        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        String uploadHost = iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);//得到基础url
        mUrl = uploadHost + mUrl;//得到拼接后的url
        // The token opens the query string with '?', so every parameter added later is joined with
        // '&'.
        mUrl = mUrl + "?token=" + LocalInfoControlCenter.INSTANCES.getToken();
        StringBuilder sbUrl = new StringBuilder(mUrl);
        // Coordinates are read from shared preferences, and each is added only when non-empty.
        String longitude = SharePreferenceUtils.getString(getActivity(), "Longitude_Location_key");
        String latitude = SharePreferenceUtils.getString(getActivity(), "Latitude_Location_key");
        if (!TextUtils.isEmpty(longitude)) {
            sbUrl.append("&longitude=" + longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            sbUrl.append("&latitude=" + latitude);
        }
        // PARAM_MAP is optional: a null map adds nothing, and entries with an empty key or value
        // are skipped. Other values are appended as given.
        HashMap<String, String> paramMaps = (HashMap<String, String>) getArguments().getSerializable(PARAM_MAP);

        if (paramMaps != null) {
            Set<Map.Entry<String, String>> entrySet = paramMaps.entrySet();//获取key-value的set
            for (Map.Entry<String, String> entry : entrySet) {//遍历key-value的set
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    sbUrl.append("&" + key + "=" + value);
                }
            }
        }
        mUrl = sbUrl.toString();
        // Read here but added only after addEnvUrl, so these characters always end the URL.
        ending_params = getArguments().getString(ENDING_PARAMS);
        appendAppName();
        mUrl = WebViewUtils.INSTANCES.addEnvUrl(mUrl);
        if(!TextUtils.isEmpty(ending_params)){
            mUrl +=ending_params;
        }
        webView.loadUrl(mUrl);
    }

    private void appendAppName() {
        try {
            String appname = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getHeaderBuilder().getDefaultHeaders().get("appname");
            // Always joins with '&' here, because the token already added a '?'. Any exception
            // along the header lookup chain is caught and leaves mUrl unchanged.
            mUrl = mUrl + (mUrl.contains("?") ? "&appname=" : "?appname=") + appname;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initErrorPage() {
        // Both error views are built once, so showNetErrorLayout and showServerErrorLayout reuse
        // the same instances each time.
        wifiEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.WIFI)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .build(getActivity());

        serverEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.SERVER_ERROR)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .build(getActivity());
    }

    @SuppressWarnings("deprecation")
    private void initWebViewSetting() {
        webView.getSettings().setSupportZoom(false);// 不支持缩放
        webView.getSettings().setAllowFileAccess(true);// 设置文件访问
        webView.getSettings().setSaveFormData(true);// 保存表单数据
        webView.getSettings().setUseWideViewPort(true);// 启用宽视图端口
        webView.getSettings().setLoadWithOverviewMode(true);// 以概览模式加载页面
        webView.getSettings().setStandardFontFamily("sans-serif");// 标准字体（普通）
        webView.getSettings().setFixedFontFamily("monospace");// 固定字体（不常使用）
        webView.getSettings().setBlockNetworkLoads(false); // 不阻止网络加载
        webView.getSettings().setJavaScriptEnabled(true);// 启用JavaScript
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);// 不允许使用通用访问从文件网址
        webView.getSettings().setAppCacheEnabled(true);// 启用应用程序缓存API
        webView.getSettings().setDatabaseEnabled(true);// 启用数据库的存储API
        webView.getSettings().setDomStorageEnabled(true);// 启用DOM存储API
        webView.getSettings().setGeolocationEnabled(true);// 启用地理定位
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 打开新的窗口JavaScript可以自动
        webView.getSettings().setDefaultTextEncodingName("UTF-8");// 默认文本编码名称
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Paired with blockLoadingNetworkImage so that text and layout render before images are
        // fetched.
        webView.getSettings().setBlockNetworkImage(true);// 先阻止加载网络图像，页面加载完成后再放开
        blockLoadingNetworkImage = true;
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        if(Build.VERSION.SDK_INT >= 21) {
            // 混合内容使用兼容模式（允许图片等被动内容，阻止脚本等主动内容）
            webView.getSettings().setMixedContentMode(2);
        }
        // Maps screen density to default zoom: 120 gives CLOSE, 160 gives MEDIUM, and 213, 240 and
        // 320 give FAR. Any other value, for example 480, falls through to MEDIUM.
        int mDensity = ScreenUtils.getDensityDpi(getActivity());
        if (mDensity == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // 优先加载可视页面
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);// 设置应用程序缓存内容的最大尺寸
        webView.getSettings().setCacheMode(2);// 不使用缓存
        // Same software-layer choice as in initView for API 11 to 21, applied again once the
        // settings are configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void initBridgeWebView() {
        // The presenter comes from the BridgeWebView itself. Each handler is registered under the
        // name the page's JavaScript calls; the three common handlers share one BridgeHandlerParam
        // carrying the handler, activity and presenter.
        mWebViewPresenter = webView.getWebViewPresenter();
        bridgeHandlerParam = new BridgeHandlerParam.Builder().handler(handler).context(getActivity()).webViewPresenter(mWebViewPresenter).build();
        mWebViewPresenter.registerHandler("pageHandler", new PageBridgeHandler(bridgeHandlerParam));
        mWebViewPresenter.registerHandler("uiHandler", new UiBridgeHandler(bridgeHandlerParam));
        mWebViewPresenter.registerHandler("loginHandler", new LoginHandler(bridgeHandlerParam));
        mWebViewPresenter.registerHandler("shopCouponDiscountHandler", new ShopCouponDiscountHandler());
        mWebViewPresenter.registerHandler("shopHeadClickHandler", new ShopHeadClickHandler());
        mWebViewPresenter.registerHandler("shopHeadMessageHandler", new ShopHeadMessageHandler());
        mWebViewPresenter.registerHandler("shopJumpCartHandler", new ShopJumpCartHandler());
        mWebViewPresenter.registerHandler("appinfoHandler", new AppInfoHandler(getActivity()));
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        this.mToolBarBaseViewModel = mToolBarBaseViewModel;
        mToolBarBaseViewModel.getToolBarLeftViewModel().setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // When the activity is finishing, loading about:blank stops the current page's scripts and
        // media before teardown.
        if (getActivity().isFinishing()) {
            webView.loadUrl("about:blank");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDetach() {
        // Pending callbacks are removed first so no queued bridge work runs against a WebView that
        // is about to be destroyed.
        handler.removeCallbacksAndMessages(null);
        mWebViewPresenter.unregisterHandler("pageHandler");
        mWebViewPresenter.unregisterHandler("uiHandler");
        mWebViewPresenter.unregisterHandler("loginHandler");
        mWebViewPresenter.unregisterHandler("appinfoHandler");
        mWebViewPresenter.releasePresenter();
        try {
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
        // Lowers the shared count. When this was the last WebView, all cookies are removed and
        // synced; otherwise cookies stay enabled so other live WebViews keep their sessions.
        WebViewHelper.onRemoveWebView();
        if(WebViewHelper.getCurrentWebViewCount()==0){
            CookieSyncManager.createInstance(getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }else{
            setOrEmptyCookies(true);
        }
        super.onDetach();
    }

    private void setOrEmptyCookies(boolean needEmpty){
        // Starts cookie sync, turns on cookie acceptance and flushes, so the page's cookies are
        // kept.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getActivity());
        cookieSyncManager.startSync();
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 未添加时先添加，然后显示该fragment
     *
     * @param activity 宿主activity
     * @param layoutId 容器布局id
     */
    public void showFragment(BaseCommonActivity activity, int layoutId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Adds the fragment with an empty tag only when it is not yet added, so repeated calls
        // just show it again.
        if (!isAdded()) {
            transaction.add(layoutId, this, "");
        }
        transaction.show(this).commit();
    }

    @Override
    public void showEmptyErrorLayout() {

    }

    @Override
    public void showNetErrorLayout() {
        // Removing first lets repeated network errors re-add the same view; adding a view that
        // already has a parent would throw.
        rl_root_container.removeView(wifiEmptyPageModel.getEmptyPageView());
        rl_root_container.addView(wifiEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showServerErrorLayout() {
        // Same remove-then-add step as showNetErrorLayout, using the server-error view.
        rl_root_container.removeView(serverEmptyPageModel.getEmptyPageView());
        rl_root_container.addView(serverEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showProgressBar() {
        // Skips the dialog once the activity is gone or finishing; any dialog exception is caught.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            mProgressBar.show(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mProgressBar.dismiss();
                    }
                    // The back key dismisses the bar, but returning false lets the back event
                    // continue to the rest of the app.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgressBar() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            if (mProgressBar.isShowing()) {
                mProgressBar.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PickWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles and titles that match a web URL are ignored, so the toolbar keeps its
            // previous text instead of showing an address.
            if(!TextUtils.isEmpty(title) && !Patterns.WEB_URL.matcher(title).matches()) {
                mToolBarBaseViewModel.getToolBarCenterViewModel().setContent(title);
                super.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100% the image block is lifted once, and the progress bar is hidden on each
            // completed load.
            if (newProgress==100) {
                if (blockLoadingNetworkImage) {
                    webView.getSettings().setBlockNetworkImage(false);//页面加载完成后再加载网络图片
                    blockLoadingNetworkImage = false;
                }
                // 隐藏进度条
                hideProgressBar();
            }
        }
    }
}
