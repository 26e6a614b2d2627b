/*
 * Hosts a shared H5 page: a WebFragment is loaded with the start URL, and once it hands back its
 * BridgeWebView the activity registers three JS bridge handlers on that view's presenter. Toolbar
 * state is driven from both sides: H5 pushes titles and top bar models that swap custom icons into
 * the left or right toolbar areas, while native back presses first go to TopBarHandler and then
 * fall back to web history or closing. A list of distinct titles tracks history so the centre
 * title can be restored on back. EventBus events forward calls to H5 or reload the page after a
 * User event.
 */
package com.calrezo.eacommonframework.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.cyvirel.baseframework.jsbridge.view.BridgeWebView;
import com.cyvirel.baseframework.uploadlog.common.EAClickAgent;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.cyvirel.baseframework.uploadlog.entities.LogInfo;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.model.TopBarModel;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.handler.OnBackHandler;
import com.calrezo.eacommonframework.handler.PaymentHandler;
import com.calrezo.eacommonframework.handler.TopBarHandler;
import com.calrezo.eacommonframework.handler.impl.WebViewTopBarUiCallBack;
import com.calrezo.eacommonframework.handler.interfaces.ITopBarToolBarStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.CallH5FunctionParam;
import com.calrezo.eacommonframework.handler.model.TopBarCustomItem;
import com.calrezo.eacommonframework.shoppingcart.ShoppingCartIconView;
import com.calrezo.eacommonframework.view.msgView.ShopCartIconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共h5页面
 */

public class WebActivity extends BaseCommonActivity implements OnBackHandler.IBackWebView, WebFragment.JsHandlerReceiver, ITopBarToolBarStrategy<TopBarModel>
        , View.OnClickListener, TopBarHandler.TopBarCustomUi, OnBackHandler.OnFinishActivity, WebFragment.OnWebViewLoadFinishListener {

    /**
     * URL
     */
    public static final String URL = "url";

    /**
     * 参数Map
     */
    public static final String PARAM_MAP = "paramMap";

    /**
     * Kept from setTooBarVm; used for centre title updates and handed to WebViewTopBarUiCallBack
     * when the bridge is set up.
     */
    protected ToolBarBaseViewModel mToolBarBaseViewModel;

    /**
     * Supplied by the fragment in registerJsHandler and shared by every registered handler.
     */
    protected BridgeHandlerParam bridgeHandlerParam;
    protected WebViewPresenter mWebViewPresenter;
    private String mUrl;
    private TopBarHandler topBarHandler;
    private View mTvClose;

    private RelativeLayout rl_right_tool_bar_default;
    private RelativeLayout rl_right_tool_bar_custom_area;

    private RelativeLayout rl_left_tool_bar_default;
    private RelativeLayout rl_left_tool_bar_custom_area;

    private ImageView backIconView;
    private ShopCartIconView shopCartIconView;

    /**
     * Horizontal padding for the custom back icon: 11dp converted to pixels in initView, applied
     * to both sides.
     */
    private int backLeftPadding;

    /**
     * Last model received in onTopBarUpdate; handleLeftToolBarCase reads it to decide left custom
     * area visibility.
     */
    private TopBarModel currentTopBarModel;

    private WebFragment webH5Fragment;

    /**
     * Distinct page titles in the order first seen; the last entry is the current title. Titles A,
     * B, A give [A, B], so a back step pops B and shows A.
     */
    private List<String> titleList = new ArrayList<>();

    private BridgeWebView webView;

    /**
     * Called through OnBackHandler.IBackWebView when H5 asks to go back; unlike onWebViewBack it
     * never finishes the activity and leaves the close button untouched.
     */
    @Override
    public void onBrowserHandler() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    // The first title is never removed, so the list keeps a title to show even at
                    // the start of history.
                    if (titleList.size() > 1) {
                        titleList.remove(titleList.size() - 1);
                        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent(titleList.get(titleList.size() - 1));
                    }
                }
            }
        });
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        super.setTooBarVm(toolBarBaseViewModel);
        mToolBarBaseViewModel = toolBarBaseViewModel;
    }

    /**
     * Must run only after registerJsHandler has stored webView and bridgeHandlerParam. The
     * callback captures mToolBarBaseViewModel as it is at this moment.
     */
    private void initBridgeWebView() {
        handler = new Handler();
        this.mWebViewPresenter = webView.getWebViewPresenter();
        bridgeHandlerParam.setTopBarUiCallBack(new WebViewTopBarUiCallBack(mToolBarBaseViewModel, this, this));
        bridgeHandlerParam.setBackWebView(this);
        this.topBarHandler = new TopBarHandler(bridgeHandlerParam);
        // These three names must match the ones removed in unregisterJsHandler.
        this.mWebViewPresenter.registerHandler("historygoHandler", new OnBackHandler(bridgeHandlerParam));
        this.mWebViewPresenter.registerHandler("topbarHandler", topBarHandler);
        this.mWebViewPresenter.registerHandler("paymentHandler", new PaymentHandler(mWebViewPresenter)); // 支付Handler
    }

    @Override
    public void initView() {
        // Measured before the toolbar is built so any later custom back icon gets the right
        // padding.
        backLeftPadding = Platform.dip2px(this, 11);
        initToolbarChildView();
        mTvClose = findViewById(R.id.tv_close);
        initToolBarViewModel();
        if (getCustomView() != null) {
            rl_left_tool_bar_default = (RelativeLayout) getCustomView().findViewById(R.id.rl_left_tool_bar_default);
            rl_right_tool_bar_default = (RelativeLayout) getCustomView().findViewById(R.id.rl_right_tool_bar_default);
            rl_right_tool_bar_custom_area = (RelativeLayout) getCustomView().findViewById(R.id.rl_right_tool_bar_custom_area);
            rl_left_tool_bar_custom_area = (RelativeLayout) getCustomView().findViewById(R.id.rl_left_tool_bar_custom_area);
        }
        // Runs last because it starts the fragment, which calls back into registerJsHandler and
        // receiveTitle that use the views found above.
        loadData();
    }

    @Override
    public void addEvents() {
        mTvClose.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs a page view on every resume, so returning to this screen logs again.
        uploadLog();
    }

    /**
     * 上传H5日志
     */
    private void uploadLog() {
        // The default attributes are extended with the current URL under the key "url"; mUrl may
        // be null if no URL was resolved.
        HashMap<String, String> map = EAClickClientUtil.getDefaultMap(this);
        map.put("url", mUrl);
        LogInfo logInfo = new LogInfo.LogInfoBuilder()
                .eventId("A_VIEWPAGE")
                .attrMap(map)
                .build();
        EAClickAgent.onEvent(this, logInfo);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    public ArrayList<String> pageKeysArr;

    private void loadData() {
        // Starts empty each time loadData runs.
        pageKeysArr = new ArrayList<>();
        // Assigned here, so the fallback inside checkTargetParamHasTargetUrl still sees the
        // earlier value of mUrl, null on first load.
        mUrl = initUrl();

        Bundle bundle = new Bundle();
        bundle.putString(WebFragment.LOAD_URL, mUrl);
        // 有参数paramMap时传给Fragment
        if (getIntent() != null && getIntent().getSerializableExtra("paramMap") != null) {
            // The literal key equals PARAM_MAP; the map passes through unchanged as a
            // Serializable.
            bundle.putSerializable("paramMap", getIntent().getSerializableExtra("paramMap"));
        }

        Fragment fragment;
        if (bundle != null) {
            fragment = Fragment.instantiate(this, WebFragment.class.getName(), bundle);
        } else {
            fragment = Fragment.instantiate(this, WebFragment.class.getName());
        }

        webH5Fragment = (WebFragment) fragment;

        // Sets the same bundle that instantiate already received; the fragment reads LOAD_URL and
        // paramMap from it.
        webH5Fragment.setArguments(bundle); // 与 H5 交互的Fragment

        webH5Fragment.setJsHandlerReceiver(this);
        webH5Fragment.setOnWebViewLoadFinishListener(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tagged with the fragment class name; replace drops any fragment already in the
        // container.
        ft.replace(R.id.rl_web_view_container, fragment, WebFragment.class.getName());
        // Allowing state loss lets the commit go ahead even after the activity state is saved, but
        // then the transaction is not kept if state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 初始化Url
     */
    private String initUrl() {
        String url = "";
        String target_param = "";

        if (getIntent() != null) {
            url = getIntent().getStringExtra(URL);
            target_param = getIntent().getStringExtra("target_param");
        }

        if (TextUtils.isEmpty(url)) {
            url = checkTargetParamHasTargetUrl(target_param);
        }

        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }

        return url;
    }

    /**
     * 是否是有url
     *
     * @param target_param
     */
    private String checkTargetParamHasTargetUrl(String target_param) {
        JSONObject jsonObject;
        String targetUrl = mUrl;
        if (!TextUtils.isEmpty(target_param)) {
            try {
                jsonObject = new JSONObject(target_param);
                if (jsonObject.has("url")) {
                    targetUrl = jsonObject.getString("url");
                } else if (jsonObject.has("externalUrl")) {
                    targetUrl = jsonObject.getString("externalUrl");
                } else {
                    targetUrl = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                targetUrl = "";
            }
        }
        return targetUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.layout_webview_tool_bar;
    }

    @Override
    public void onBackPressed() {
        // TopBarHandler decides first; a true result means it took the press, so history is not
        // touched.
        if (!topBarHandler.onTopBarItemClick("left")) {
            onWebViewBack();
        }
    }

    /**
     * Same logic as onBackPressed, so the toolbar back area and the system back key act the same.
     */
    @Override
    protected void onLeftToolBarViewClick(View v) {
        if (!topBarHandler.onTopBarItemClick("left")) {
            onWebViewBack();
        }
    }

    /**
     * H5页面返回
     */
    private void onWebViewBack() {
        // Posted to the web view so history is read and changed on its thread after pending work.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null && webView.canGoBack()) {
                    // The title is popped before goBack, the reverse of onBrowserHandler. The
                    // close button then shows only if canGoBack still reports history.
                    if (titleList.size() > 1) {
                        titleList.remove(titleList.size() - 1);
                        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent(titleList.get(titleList.size() - 1));
                    }
                    webView.goBack();
                    if (webView.canGoBack()) {
                        mTvClose.setVisibility(View.VISIBLE);
                    } else {
                        mTvClose.setVisibility(View.GONE);
                    }
                } else {
                    // With no history left, back closes the activity.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCenterToolBarViewClick(View v) {
        topBarHandler.onTopBarItemClick("center");
    }

    @Override
    protected void onRightToolBarViewClick(View v) {
        topBarHandler.onTopBarItemClick("right");
    }

    private Handler handler;

    @Override
    protected void onDestroy() {
        // Drops the activity reference from the shared bridge param so handlers cannot finish it
        // after destruction.
        if (bridgeHandlerParam != null) {
            bridgeHandlerParam.setOnFinishActivity(null);
        }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 接收 H5的消息
     */
    @Subscribe
    public void onEvent(CallH5FunctionParam callH5FunctionParam) {
        // Events without a handler name are ignored; the rest are sent to that JS handler with
        // their params and callback.
        if (TextUtils.isEmpty(callH5FunctionParam.getHandlerName())) {
            return;
        }
        Log.e("url", String.valueOf(mUrl));
        mWebViewPresenter.send(callH5FunctionParam.getParamsObj(), callH5FunctionParam.getCallBackFunction(), callH5FunctionParam.getHandlerName());
    }

    @Override
    public void registerJsHandler(BridgeWebView bridgeWebView, BridgeHandlerParam bridgeHandlerParam) {
        // Called by the fragment once its web view exists; everything that uses webView,
        // mWebViewPresenter or topBarHandler depends on this running first.
        this.webView = bridgeWebView;
        this.bridgeHandlerParam = bridgeHandlerParam;
        this.bridgeHandlerParam.setOnFinishActivity(this);
        initBridgeWebView();
    }

    @Override
    public void unregisterJsHandler(BridgeWebView bridgeWebView) {
        mWebViewPresenter.unregisterHandler("historygoHandler");
        mWebViewPresenter.unregisterHandler("topbarHandler");
        mWebViewPresenter.unregisterHandler("paymentHandler");
        // The presenter is released after its handlers are removed.
        mWebViewPresenter.releasePresenter();
    }

    @Override
    public void receiveTitle(String title) {
        // The title is always shown, but only added to titleList when new, so a repeated title
        // does not deepen the back stack.
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent(title);
        if (!titleList.contains(title)) {
            titleList.add(title);
        }
    }

    @Override
    public void updateToolBar(TopBarModel topBarModel) {
        try {
            // A null or unparsable background string throws; it is caught and the toolbar keeps
            // its previous colour.
            getToolbar().setBackgroundColor(Color.parseColor(topBarModel.getBackground()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The close button finishes at once, skipping web history.
        if (v == mTvClose) {
            finish();
        } else if (v instanceof ShopCartIconView) {
            // 购物车按钮
            if (shopCartIconView != null) {
                shopCartIconView.clickType(1);
            }
        } else if (v == backIconView) {
            // 用于回退
            Object tag = v.getTag();
            if (tag instanceof TopBarModel) {
                TopBarModel topBarModel = (TopBarModel) tag;
                if (topBarModel != null) {
                    // The tag is the latest TopBarModel, refreshed on each update, so the callback
                    // named by H5 in that model is the one sent.
                    mWebViewPresenter.send(topBarModel.getCallhandler());
                }
            }
        }
    }

    @Override
    public void onTopBarUpdate(TopBarModel topBarModel) {
        // Stored before handleLeftToolBarCase, which reads it.
        currentTopBarModel = topBarModel;
        handleLeftToolBarCase();

        if (TextUtils.equals("right", topBarModel.getNativeDirection())) {
            TopBarCustomItem topBarCustomItem = topBarModel.getTopBarCustomItem();

            if (topBarCustomItem != null) {
                rl_right_tool_bar_default.setVisibility(View.GONE);
                rl_right_tool_bar_custom_area.setVisibility(View.VISIBLE);
                // Only case 1 is handled. The cart view is built once and reused; other cases show
                // the custom area with its existing contents.
                if (topBarCustomItem.getCase() == 1) {
                    if (shopCartIconView == null) {
                        shopCartIconView = new ShopCartIconView(WebActivity.this);
                        shopCartIconView.clickType(1);
                        rl_right_tool_bar_custom_area.removeAllViews();
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        rl_right_tool_bar_custom_area.addView(shopCartIconView, lp);
                    }

                    View targetView = shopCartIconView;
                    // Retagged on every update so the view carries the newest model even when
                    // reused.
                    targetView.setTag(topBarModel);

                }
            } else {
                rl_right_tool_bar_default.setVisibility(View.VISIBLE);
                rl_right_tool_bar_custom_area.setVisibility(View.GONE);
                rl_right_tool_bar_custom_area.removeAllViews();
                // Cleared so a later case-1 update builds a fresh view for the emptied area.
                shopCartIconView = null;
            }

        } else if (TextUtils.equals("left", topBarModel.getNativeDirection())) {
            TopBarCustomItem topBarCustomItem = topBarModel.getTopBarCustomItem();


            if (topBarCustomItem != null) {
                rl_left_tool_bar_default.setVisibility(View.GONE);
                if (topBarCustomItem.getCase() == 1) {

                    if (backIconView == null) {
                        backIconView = new ImageView(WebActivity.this);
                        backIconView.setTag(topBarModel);

                        backIconView.setPadding(backLeftPadding, 0, backLeftPadding, 0);
                        backIconView.setImageResource(R.drawable.common_nav_btn_back_white);
                        backIconView.setOnClickListener(this);

                        rl_left_tool_bar_custom_area.removeAllViews();
                        rl_left_tool_bar_custom_area.setVisibility(View.VISIBLE);
                        // Hidden because the custom back icon takes the close button's place.
                        mTvClose.setVisibility(View.GONE);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        rl_left_tool_bar_custom_area.addView(backIconView, lp);
                    }
                    View targetView = backIconView;
                    targetView.setTag(topBarModel);
                }
            } else {
                rl_left_tool_bar_default.setVisibility(View.VISIBLE);
                rl_left_tool_bar_custom_area.setVisibility(View.GONE);
                rl_left_tool_bar_custom_area.removeAllViews();
                // Cleared so the next case-1 update builds and attaches a new icon.
                backIconView = null;
            }
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onLoadFinish() {
        // After each load the close button shows only when there is history to go back to.
        mTvClose.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理左边Toolbar的情况
     */
    private void handleLeftToolBarCase() {
        // With no model yet, the left custom area stays hidden.
        if (currentTopBarModel == null) {
            rl_left_tool_bar_custom_area.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.equals("left", currentTopBarModel.getNativeDirection())) {
            rl_left_tool_bar_custom_area.setVisibility(View.VISIBLE);
        } else {
            rl_left_tool_bar_custom_area.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onEvent(User user) {
        // A User event reloads the page; events before the fragment exists are ignored.
        if (user != null && webH5Fragment != null) {
            webH5Fragment.reloadData();
        }
    }

}
