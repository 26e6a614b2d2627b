/*
 * Home tab that places a WebFragment into a child container and fades in a top bar as the web
 * content scrolls. onCreate records whether the fragment starts without saved state, and initView
 * then either reuses the restored WebFragment or adds a new one loading a fixed page path. The
 * WebFragment calls registerJsHandler with its bridge view, where this fragment hooks the scroll
 * listener and registers two script handlers; scroll positions from the view listener and from the
 * script handler both pass through onWebViewScroll, which sets bar opacity and icon style. Login
 * and logout events reload the web content, and a popup opened from the scan button offers code
 * scanning and a payment code.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshWebView;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.jsbridge.view.BridgeWebView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.FragmentHomePageBinding;
import com.calrezo.eabuyer.databinding.TabIndexDialogBinding;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eabuyer.main.model.viewmodel.HeaderIndexViewObject;
import com.calrezo.eabuyer.main.presenter.HomePagePresenter;
import com.calrezo.eabuyer.main.view.handler.NewsConferenceDialogHandler;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;
import com.calrezo.eabuyer.nearby.widget.CompatPopupWindow;
import com.calrezo.eabuyer.richscan.view.activity.ScanActivity;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonFragment;
import com.calrezo.eacommonframework.common.base.WebFragment;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.handler.HomeScrollerHandler;
import com.calrezo.eacommonframework.handler.OnBackHandler;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.view.msgView.MessageCenterIconView;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(HomePagePresenter.class)
public class HomePageFragment extends BuyerCommonFragment<HomePagePresenter>
        implements HomePageView, WebFragment.JsHandlerReceiver, OnBackHandler.OnFinishActivity, MainActivity.OnHomePageClickListener, RefreshWebView.OnWebViewScrollListener {

    private FragmentHomePageBinding binding;
    private CompatPopupWindow compatPopupWindow;
    /**
     * Bound view model for the top bar; onWebViewScroll swaps its left drawable between a white
     * and a dark scan icon.
     */
    private HeaderIndexViewObject viewObject;
    private WebFragment webFragment;
    //webview
    private WebView bridgeWebView;
    //头部消息中心
    private MessageCenterIconView messageIconView;

    //判断是不是第一次加载
    private boolean isFirst = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            isFirst = true;
        }
    }

    @Override
    public void initView(ViewDataBinding dataBinding) {
        viewObject = new HeaderIndexViewObject();
        viewObject.setCenterDrawable(getResources().getDrawable(R.drawable.bg_f7f7f7f_56dip));
        binding = (FragmentHomePageBinding) dataBinding;
        binding.setViewModel(viewObject);

        messageIconView = binding.topBarLayout.messageIconView;
        // Style 0 goes with the fully transparent bar set two lines below; style 1 is used once
        // the bar is mostly opaque.
        messageIconView.showDrawable(0);
        viewObject.setLeftDrawable(getResources().getDrawable(R.drawable.common_nav_btn_scan_white));
        // mutate gives this view its own drawable state, so changing alpha here does not alter
        // other users of the same background.
        binding.topBarLayout.titleLayout.getBackground().mutate().setAlpha(0);

        android.support.v4.app.Fragment restored = getChildFragmentManager().findFragmentById(R.id.main_fragment_container);
        // On a restore the old WebFragment is reused rather than adding a second one over it, and
        // this fragment is set again as its script-handler receiver.
        if (!isFirst && restored instanceof WebFragment) {
            webFragment = (WebFragment) restored;
            webFragment.setJsHandlerReceiver(this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(WebFragment.LOAD_URL, "/life/index.html");
            webFragment = new WebFragment();
            webFragment.setArguments(bundle);
            webFragment.setJsHandlerReceiver(this);
            // commitNow attaches the WebFragment at once instead of later on the main loop.
            getChildFragmentManager().beginTransaction().add(R.id.main_fragment_container, webFragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects a second registration of the same subscriber; onDestroyView unregisters
        // to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        binding.topBarLayout.scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScanDialog();
            }
        });
        binding.topBarLayout.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forward(SearchActivity.class.getName());
                //上传日志
                EAClickClientUtil.appClickNormalLog(AppInstanceUtils.INSTANCE, "100003");
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_home_page;
    }

    /**
     * 显示扫描二维码和支付二维码
     */
    private void showScanDialog() {
        // The popup is built once on first use; later taps only show it again.
        if (compatPopupWindow == null) {
            TabIndexDialogBinding tabIndexDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.tab_index_dialog, null, false);
            compatPopupWindow = new CompatPopupWindow(tabIndexDialogBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            compatPopupWindow.setBackgroundDrawable(null);
            // 扫描二维码
            tabIndexDialogBinding.qrcodeScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动扫描界面
                    forward(ScanActivity.class.getName());
                    EAClickClientUtil.appClickNormalLog(AppInstanceUtils.INSTANCE, "100001");
                    compatPopupWindow.dismiss();
                }
            });
            tabIndexDialogBinding.paycodeScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in sees a notice and the login flow, and the
                    // payment page opens only when login finishes; otherwise it opens at once.
                    if (!LoginCenter.INSTANCE.hasLogin()) {
                        MyToast.show(AppInstanceUtils.INSTANCE, "请先登录");
                        LoginCenter.INSTANCE.forwardWithLogin(AppInstanceUtils.INSTANCE, new Bundle(), new LoginFinishListener() {
                            @Override
                            public void onLoginFinished(User user) {
                                //启动支付二维码界面
                                getPresenter().toPayActivity();
                            }
                        });
                    } else {
                        //启动支付二维码界面
                        getPresenter().toPayActivity();
                    }
                    // Logging and dismissal happen in both branches right away, without waiting
                    // for login.
                    EAClickClientUtil.appClickNormalLog(AppInstanceUtils.INSTANCE, "100002");
                    compatPopupWindow.dismiss();
                }
            });
        }
        // Shown just below the title bar, shifted by 20 horizontally and -14 vertically in pixels.
        compatPopupWindow.showAsDropDown(binding.topBarLayout.titleLayout,20,-14);
    }

    @Override
    public void onWebViewScroll(int y) {
        if (y < 0) {
            return;
        }
        float percent = y / 100f;
        percent = percent > 1 ? 1 : percent;
        int alpha = (int) (255 * percent);
        if (alpha > 127) {
            viewObject.setLeftDrawable(getResources().getDrawable(R.drawable.common_nav_btn_scan));
            messageIconView.showDrawable(1);
        } else {
            messageIconView.showDrawable(0);
            viewObject.setLeftDrawable(getResources().getDrawable(R.drawable.common_nav_btn_scan_white));
        }
        binding.topBarLayout.titleLayout.getBackground().mutate().setAlpha(alpha);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Sets whole-window opacity; the value is expected between 0.0 and 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void registerJsHandler(BridgeWebView view, BridgeHandlerParam handlerParam) {
        if (view instanceof RefreshWebView) {
            bridgeWebView = (RefreshWebView) view;
            ((RefreshWebView) view).setScrollListener(this);
        }
        handlerParam.setOnFinishActivity(this);
        view.getWebViewPresenter().registerHandler("newsConferenceDialogHandler", new NewsConferenceDialogHandler(handlerParam));
        view.getWebViewPresenter().registerHandler(HomeScrollerHandler.HANDLER_NAME, new HomeScrollerHandler(new HomeScrollerHandler.OnMoveChangeCallback() {
            @Override
            public void onMove(float scrollX, float scrollY) {
                // Scroll reported from the script side is a float and is truncated to whole units
                // before the shared opacity logic.
                onWebViewScroll((int) scrollY);
            }
        }, handlerParam));
    }

    @Override
    public void unregisterJsHandler(BridgeWebView view) {
        // Handlers are removed by the names they were registered under in registerJsHandler.
        view.getWebViewPresenter().unregisterHandler("newsConferenceDialogHandler");
        view.getWebViewPresenter().unregisterHandler("homeScrollerHandler");
    }

    @Override
    public void receiveTitle(String title) {

    }

    /**
     * Delivered on the main thread, since a reload touches the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent logoutEvent) {
        if (logoutEvent != null){
            webFragment.reloadData();
        }
    }

    @Subscribe
    public void onEvent(User user){
        if(user != null){
            webFragment.reloadData();
        }
    }

    @Override
    public void onFinish() {
        getActivity().finish();
    }

    @Override
    public void onToTopClick() {
        // Stays null until registerJsHandler receives a RefreshWebView, so nothing scrolls before
        // then.
        if (bridgeWebView != null){
            bridgeWebView.getView().setScrollY(0);
        }
    }

    @Override
    public void onLoadView(FragmentTargetParam fragmentTargetParam) {
        // Creates the fragment from its class name with the given arguments and replaces the
        // target container under the given tag.
        android.support.v4.app.Fragment fragment = android.support.v4.app.Fragment.instantiate(getActivity(),
                fragmentTargetParam.getFragmentClass().getName(), fragmentTargetParam.getBundle());
        getChildFragmentManager().beginTransaction().replace(fragmentTargetParam.getLayoutId(), fragment,
                fragmentTargetParam.getTag()).commitAllowingStateLoss();
    }
}
