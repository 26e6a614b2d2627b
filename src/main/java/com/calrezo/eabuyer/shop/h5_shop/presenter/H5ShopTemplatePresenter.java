/*
 * Drives the shop page: when the view attaches, it resolves the shop id from the bundle or,
 * failing that, from the route's parameter object, then asks the view to build its fragments. It
 * listens on EventBus between onCreate and onDestroy. ShopHomeModel events are cached together
 * with their share info, and ShopModel and ShopTabFlagEntity events are forwarded to the view. The
 * cached model feeds shareShop and the lazily built more-menu popup. The popup reports item taps
 * back through clickListener, which either switches the view's panels or starts a share.
 */
package com.calrezo.eabuyer.shop.h5_shop.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.shop.h5_shop.view.SmallTopMoreWindow;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.ShopTabFlagEntity;
import com.calrezo.eabuyer.shop.h5_shop.view.interfaces.H5ShopTemplateView;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopParams;
import com.calrezo.eabuyer.shop.shop_v220.view.SearchGoodsActivity;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class H5ShopTemplatePresenter extends Presenter<H5ShopTemplateView> implements SmallTopMoreWindow.ClickInterfaceListener {

    /**
     * These mirror the popup's tags, so callers of moreShow pass exactly the strings that
     * showPopupWindow compares to choose which menu entry to hide.
     */
    public static final String FLAG_ONE = SmallTopMoreWindow.TAG_ONE;
    public static final String FLAG_TWO = SmallTopMoreWindow.TAG_TWO;

    public static final String SHOP_ID_KEY = "shopId";
    private H5ShopTemplateActivity activity;
    private SmallTopMoreWindow smallTopMoreWindow;
    /**
     * Null until the first non-null ShopHomeModel event arrives; shareShop shows a toast instead
     * of a share dialog while it is null.
     */
    private ShareInfo shareInfo;
    private String shopId;
    /**
     * Also set only by onEvent, so moreShow builds no popup until this model and its ShopModel are
     * both present.
     */
    private ShopHomeModel shopHomeModel;
    /**
     * Filled only when the id comes from the route parameters; on the bundle path it stays null
     * and initFragment receives null.
     */
    private String ispubservice;
    private H5ShopTemplateView h5ShopTemplateView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here makes the onEvent methods live for the presenter's whole life; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachView(H5ShopTemplateView view) {
        super.onAttachView(view);
        h5ShopTemplateView = view;
        // The popup constructor needs an Activity, so the context is cast once here and kept.
        activity = (H5ShopTemplateActivity) getContext();
        Bundle bundle = getBundle();
        shopId = bundle.getString(SHOP_ID_KEY);
        //如果bundle中没有，则从jump协议url中传值
        if (TextUtils.isEmpty(shopId)){
            ShopParams shopParams = getParamEntityJsonString(ShopParams.class);
            shopId = shopParams.getShopid();
            ispubservice = shopParams.getIspubservice();
        }
        // Called only after shopId is final, so the fragments receive whichever source won.
        h5ShopTemplateView.initFragment(shopId, ispubservice);
    }

    @Subscribe
    public void onEvent(ShopHomeModel shopHomeModel) {
        if (shopHomeModel != null) {
            this.shopHomeModel = shopHomeModel;
            shareInfo = shopHomeModel.getShareInfo();
            h5ShopTemplateView.getShopHomeData(shopHomeModel);
        } else {
            // A null payload leaves any earlier cached model and share info untouched.
            MyToast.show(getContext(), "获取店铺信息失败");
        }
    }

    @Subscribe
    public void onEvent(ShopModel shopModel) {
        if (shopModel != null) {
            // The event only acts as a trigger; the ShopModel's contents are not read.
            h5ShopTemplateView.showShopIntroduceFramelayout();
        }
    }

    /**
     * 分享店铺
     */
    public void shareShop() {
        // Defaults to an empty string, so the log map always holds both keys even without a
        // ShopModel.
        String shopType = "";
        ShopModel shopModel = shopHomeModel.getShopModel();
        if (shopModel != null) {
            shopType = shopModel.getShopType();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("shopid", shopId);
        map.put("shoptype", shopType);
        // The click is logged before checking share info, so it is recorded even when the toast
        // follows.
        EAClickClientUtil.appClickNormalLog(getContext(), "100039", map);

        if (shareInfo != null) {
            // The same map is reused as the share dialog's log data, under a second code.
            ShareUtils.getInstance().setShareInfo(shareInfo).setLogInfoMap("100101", map).showShare(getContext());
        } else {
            MyToast.show(getContext(), "获取店铺分享信息失败");
        }
    }

    /**
     * 接收所在位置的标识
     *
     * @param shopTabFlagEntity
     */
    @Subscribe
    public void onEvent(ShopTabFlagEntity shopTabFlagEntity) {
        if (shopTabFlagEntity != null) {
            h5ShopTemplateView.obtainFlag(shopTabFlagEntity);
        }
    }


    /**
     * 更多按钮点击事件的弹窗
     *
     * @param v
     * @param flag
     */
    public void moreShow(View v, String flag) {
        //如果对象为空，则第一次加载
        if (smallTopMoreWindow == null) {
            //判断店铺数据不为空时，在显示，防止空指针异常
            if (!(shopHomeModel == null || shopHomeModel.getShopModel() == null)) {
                // The phone number is captured once, at creation; later ShopHomeModel events do
                // not update the existing popup.
                String contactTel = shopHomeModel.getShopModel().getContactTel();
                smallTopMoreWindow = new SmallTopMoreWindow(activity, contactTel);//新建一个对象
                //判断窗口是否在显示,不显示的话，则显示窗口，并修行相关的变化
                //若已经显示的话，则点击隐藏
                if (!smallTopMoreWindow.isShowing()) {
                    smallTopMoreWindow.showPopupWindow(v, flag);
                    h5ShopTemplateView.showLineChange();//更改相关的变化
                }

                //设置窗口的消失监听用于控件的更改
                smallTopMoreWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        h5ShopTemplateView.hideLineChange();//窗口消失之后把变化更改回来
                    }
                });
            }
        } else {
            //对象不为空的情况下，则说明已经初始化过了，不用重新new，直接判断是否显示
            //显示走上面，不显示走下面方法
            if (!smallTopMoreWindow.isShowing()) {
                smallTopMoreWindow.showPopupWindow(v, flag);
                h5ShopTemplateView.showLineChange();
            }
        }
        // Stays null when shop data was missing, so a later tap retries creation.
        if (smallTopMoreWindow != null) {
            smallTopMoreWindow.setClickInterfaceListener(this);//设置窗口的点击事件
        }
    }


    /**
     * 点击控制跳转，切换种类等操作
     *
     * @param tag
     */
    @Override
    public void clickListener(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            //点击商品
            if (TextUtils.equals(tag, smallTopMoreWindow.TAG_TWO)) {
                h5ShopTemplateView.showShopGoodsFramelayout();
                //点击二维码
            } else if (TextUtils.equals(tag, smallTopMoreWindow.TAG_ONE)) {
                h5ShopTemplateView.showShopQrcodeFramelayout();
                //点击分享
            } else if (TextUtils.equals(tag, smallTopMoreWindow.TAG_SHARE)) {
                shareShop();
            }
        }
    }

    /**
     * 跳转搜索页面
     *
     * @param bundle
     */
    public void forwardToSearchGoodsActivity(Bundle bundle) {
        // Builds a router request for the search page that carries request code 1000 and the
        // caller's bundle as its parameters.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .requestCode(1000)
                .alias(SearchGoodsActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep delivering events to a presenter whose view is gone.
        EventBus.getDefault().unregister(this);
    }
}
