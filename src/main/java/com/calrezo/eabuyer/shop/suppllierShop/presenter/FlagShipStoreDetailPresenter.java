/*
 * Loads and shows a flagship shop's detail page and handles its more menu, sharing and the jump to
 * in-shop search. onCreate registers with EventBus and creates the params and store models.
 * onAttachView fills the params model with version code, coordinates, paging and shop id, passes
 * it to the view's fragments and requests the shop data. Each response is stored as
 * shopDetailViewObject along with its share info, which the more menu, share action and search
 * jump later read. A ReviewFlagShipStoreEntity event, posted by FlagShipMainPresenter after a
 * coupon claim, reloads the shop with the same params; onDestroy unregisters from EventBus.
 */
package com.calrezo.eabuyer.shop.suppllierShop.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.shop.h5_shop.view.SmallTopMoreWindow;
import com.calrezo.eabuyer.shop.suppllierShop.model.FlagShipStoreModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ReviewFlagShipStoreEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopDetailsListEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopParamEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.SupplierShopDetailViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipSearchActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.interfaces.FlagShipStoreDetailView;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FlagShipStoreDetailPresenter extends Presenter<FlagShipStoreDetailView> implements
        SmallTopMoreWindow.ClickInterfaceListener {

    /**
     * Bundle key for the shop id; it is tried before the JSON param entity.
     */
    public static final String SHOP_ID = "shop_id";

    private FlagShipStoreDetailView shopDetailView;//品牌详情view

    private FlagShipStoreModel flagShipStoreModel;//品牌model

    private SupplierGoodsParamsModel paramsModel;//商品参数

    private SupplierShopDetailViewObject shopDetailViewObject;//店铺信息

    /**
     * Paging values written into the params model once, when the view attaches.
     */
    private String pagesize = "20";
    private int pagenum = 1;

    private String shopid;

    private SmallTopMoreWindow smallTopMoreWindow;//更多窗口

    private ShareInfo shareInfo;        //分享

    /**
     * Built in onAttachView with the shop id and a fixed shop type, and sent with the share click
     * log.
     */
    private HashMap<String, String> logMap;//日志参数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onEvent to receive coupon-claim events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        paramsModel = new SupplierGoodsParamsModel();
        flagShipStoreModel = new FlagShipStoreModel();
    }

    @Override
    protected void onAttachView(FlagShipStoreDetailView view) {
        super.onAttachView(view);

        shopDetailView = view;

        int versionCode = Platform.getVersionCode(getContext());
        String appname = String.valueOf(versionCode);
        paramsModel.setAppname(appname);//版本号
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        paramsModel.setLongitude(longitude);//经度
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        paramsModel.setLatitude(latitude);//纬度
        paramsModel.setPagesize(pagesize);//分页大小
        paramsModel.setPagenum(pagenum);//页码
        // The bundle string is used first; when it is empty the shop id comes from the JSON param
        // entity, and if that is missing too the null or empty id is still set on the model.
        shopid = getBundle().getString(SHOP_ID);
        if (TextUtils.isEmpty(shopid)) {
            SupplierShopParamEntity entity = getParamEntityJsonString(SupplierShopParamEntity.class);
            if (entity != null) {
                shopid = entity.getShopid();
            }
        }
        paramsModel.setShopid(shopid);//品牌id
        // The view's fragments get the same model instance that this presenter reuses for every
        // reload.
        shopDetailView.initFragment(paramsModel);//传参数
        requestData(paramsModel);

        // Built after the request is sent, from the shop id already placed in the model.
        logMap = new HashMap<>();
        logMap.put("shopid", paramsModel.getShopid());
        logMap.put("shoptype", "3");
    }

    /**
     * 请求店铺数据
     */
    public void requestData(SupplierGoodsParamsModel paramsModel) {
        flagShipStoreModel.getShopMainData(paramsModel)
                .compose(new BuyerCommonTransformer<SupplierShopDetailsListEntity>(shopDetailView))
                .subscribe(new BuyerCommonSubscriber<SupplierShopDetailsListEntity>(shopDetailView) {
                    @Override
                    public void onNext(@NonNull SupplierShopDetailsListEntity supplierShopDetailsListEntity) {
                        super.onNext(supplierShopDetailsListEntity);
                        getAllData(supplierShopDetailsListEntity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Only the base handling runs, so any previously shown shop data and share
                        // info stay in place.
                        super.onError(code, message);
                    }
                });

    }

    /**
     * Any non-null event reloads the shop with the current params model, e.g. to refresh coupon
     * state after a claim.
     */
    @Subscribe
    public void onEvent(ReviewFlagShipStoreEntity reviewFlagShipStoreEntity) {
        if (reviewFlagShipStoreEntity != null) {
            requestData(paramsModel);
        }
    }

    public void getAllData(SupplierShopDetailsListEntity supplierShopDetailsListEntity) {
        if (null == supplierShopDetailsListEntity) {
            return;
        }
        // Replaced on each response, and the share info is replaced with it.
        shopDetailViewObject = new SupplierShopDetailViewObject(supplierShopDetailsListEntity);
        if (null == shopDetailView || null == shopDetailViewObject) return;
        shopDetailView.filledShopData(shopDetailViewObject);
        shareInfo = shopDetailViewObject.getShareInfo();
    }

    /**
     * 弹出更多按钮
     */
    public void moreShow(View parent, String source) {

        // The window is created on the first tap and reused afterwards; a tap before shop data
        // arrives does nothing, and the contact phone is read only at creation.
        if (null == smallTopMoreWindow) {
            if (null == shopDetailViewObject || shopDetailViewObject.getShopInfo() == null) return;
            String contactTel = shopDetailViewObject.getShopInfo().getContactPhone();
            smallTopMoreWindow = new SmallTopMoreWindow(ActivityManager.INSTANCE.getCurrentActivity(), contactTel);
            if (!smallTopMoreWindow.isShowing()) {
                smallTopMoreWindow.showPopupWindow(parent, source);
                shopDetailView.showLineChange();
            }
            // The dismiss and click listeners are set only once, when the window is created.
            smallTopMoreWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    shopDetailView.hideLineChange();
                }
            });
            smallTopMoreWindow.setClickInterfaceListener(this);
        } else {
            if (!smallTopMoreWindow.isShowing()) {
                smallTopMoreWindow.showPopupWindow(parent, source);
                shopDetailView.showLineChange();
            }
        }
    }

    @Override
    public void clickListener(String pageFlag) {
        // "1" shows the goods, "0" shows the QR code and "share" starts sharing; any other value
        // is ignored.
        if (TextUtils.isEmpty(pageFlag)) return;
        if (TextUtils.equals(pageFlag, "1")) {
            shopDetailView.showFlagShipGoods();
        } else if (TextUtils.equals(pageFlag, "0")) {
            shopDetailView.showFlagShipQrcode();
        } else if (TextUtils.equals(pageFlag, "share")) {
            shareShopInfo();
        }
    }

    /**
     * 分享店铺信息
     */
    public void shareShopInfo() {
        // This toast also appears when no shop response has arrived yet, because shareInfo is set
        // only in getAllData.
        if (shareInfo == null || getContext() == null) {
            MyToast.show(getContext(), "分享信息为空");
            return;
        }
        // Records the share click with the shop id and shop type from logMap before the share UI
        // opens.
        EAClickClientUtil.appClickNormalLog(getContext(), "100054", logMap);
        ShareUtils.getInstance().setShareInfo(shareInfo).showShare(getContext());
    }

    /**
     * 搜索跳转
     */
    public void jumpFlagShipSearchActivity() {
        // The search screen reads the tag list and shop id from this object, so it cannot open
        // before the shop data loads.
        if (null == shopDetailViewObject) {
            MyToast.show(getContext(), "获取店铺信息失败");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(FlagShipSearchPresenter.TAG_LIST,shopDetailViewObject);
        JumpUtil.jump(getContext(), -1, FlagShipSearchActivity.class.getName(),bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so events stop reaching this presenter after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
