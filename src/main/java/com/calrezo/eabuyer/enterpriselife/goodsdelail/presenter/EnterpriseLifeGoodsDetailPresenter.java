/*
 * Runs a goods detail screen: each resume fetches the goods detail for goodsId with the device
 * coordinates, maps it into the shared viewObject and hands it to the view, and the click
 * callbacks act on the loaded data. Add-to-cart, buy-now, the spec dialog and collect are wrapped
 * in LoginCenter.forwardWithLogin, so they run only once a user is logged in. specId and acount
 * are written when the spec dialog is dismissed and read by buyNow and forwardConfirmOrder, so a
 * buy can go settle, then dialog, then dismissal, then buyNow. detailEntity and selfGoodsEntity
 * are filled by getGoodsDetail and read by settle, addToCart, sharing, collecting and shop
 * navigation, which therefore expect a detail to have loaded. onAttachView must run first, because
 * it creates the models and the address picker.
 */
package com.calrezo.eabuyer.enterpriselife.goodsdelail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.enterpriselife.confirmorder.view.ui.EnterpriseLifeConfirmOrderActivity;
import com.calrezo.eabuyer.enterpriselife.goodsdelail.model.repository.EnterpriseLifeGoodsDetailModel;
import com.calrezo.eabuyer.enterpriselife.goodsdelail.model.rx.EnterpriseLifeGoodsModelFunction;
import com.calrezo.eabuyer.enterpriselife.goodsdelail.view.activity.EnterpriseLifeGoodsDetailView;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.entities.DeliverEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsSaleAreaEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.model.paramsentities.GoodsParamsEntity;
import com.calrezo.eabuyer.goodsdetail.model.repository.CollectModel;
import com.calrezo.eabuyer.goodsdetail.model.repository.DeliverModel;
import com.calrezo.eabuyer.goodsdetail.model.repository.SelfGoodsSettleModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsPriceViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPopWindowViewModel;
import com.calrezo.eabuyer.goodsdetail.multispecification.dialog.MultiSpecificationDialog;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.ShowBean;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.main.view.widge.SupplierDiscountDialog;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.person.view.ui.PersonCertificationActivity;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.UpdateCartResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.UpdateCartModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class EnterpriseLifeGoodsDetailPresenter extends BuyerCommonPresenter<EnterpriseLifeGoodsDetailView>
        implements EventHandler.OnDiscountClickListener, EventHandler.OnDeliveryClickListener, EventHandler.OnSkuClickListener,
        EventHandler.OnShopClickListener, EventHandler.OnBottomButtonClickListener, AddressSelectListener, MultiSpecificationDialog.OnSpecDismissListener {
    /**
     * Server error code that buyNow's onError checks; when it matches, the detail is reloaded
     * instead of sending the user to certification.
     */
    public static final int NO_INVENTORY_ERROR = 3829009;
    /**
     * Request code that onActivityResult matches before it settles again.
     */
    private static final int REQ_CER = 0x0001;
    /**
     * Taken from the "goods_id" bundle extra, then replaced by the routing parameter's goods id
     * when that one is non-empty.
     */
    protected String goodsId;
    /**
     * Log parameters sent with the share, add-to-cart and buy click logs; specDismissListener adds
     * "specid" once a spec is chosen.
     */
    private HashMap<String, String> logMap;
    /**
     * Purchase quantity as a string, set from the spec dialog's selected count or forced to "1"
     * for goods without specs, and reset to "1" after forwarding to order confirmation.
     */
    private String acount;

    private EnterpriseLifeGoodsDetailModel enterpriseLifeGoodsDetailModel;
    private SelfGoodsSettleModel selfGoodsSettleModel;
    private DeliverModel deliverModel;
    private CollectModel collectModel;

    /**
     * Shared view object that getGoodsDetail fills and that the spec, price, delivery, discount
     * and collect handlers change in place.
     */
    private SelfGoodsDetailViewObject viewObject;
    //    收货地址
    private Address address;
    //    地址选择
    private ChooseAddressUtil_1 chooseAddressUtil_1;
    /**
     * Goods info from the last loaded detail; settle and addToCart read its isSpec flag and shop
     * id, so they depend on a finished load.
     */
    protected SelfGoodsEntity selfGoodsEntity;
    private SelfGoodsDetailEntity detailEntity;
    /**
     * Empty until a spec is chosen in the dialog; settle treats empty as "no spec picked yet" for
     * goods with specs.
     */
    private String specId = "";
    /**
     * Collect state after a successful toggle on this page; null means detailEntity's value holds.
     */
    private String collectState;
    /**
     * Created on first use and reused; cleared in onStop and dismissed in onDestroy.
     */
    private MultiSpecificationDialog dialog;
    private SupplierDiscountDialog discountDialog;

    @Override
    protected void onAttachView(EnterpriseLifeGoodsDetailView view) {
        // The bundle is read before getParamsFromTp so that a non-empty routing goods id can
        // override the extra.
        super.onAttachView(view);
        Bundle bundle = getBundle();
        goodsId = bundle.getString("goods_id");

        getParamsFromTp();

        // goodstype is fixed at "1" for every log this presenter sends.
        logMap = new HashMap<>();
        logMap.put("goodsid", goodsId);
        logMap.put("goodstype", "1");
        viewObject = new SelfGoodsDetailViewObject();
        enterpriseLifeGoodsDetailModel = new EnterpriseLifeGoodsDetailModel();
        selfGoodsSettleModel = new SelfGoodsSettleModel();
        deliverModel = new DeliverModel();
        collectModel = new CollectModel();
        // Created here and also lazily in onDeliveryClick, so the picker is prepared at most once
        // per presenter.
        if (chooseAddressUtil_1 == null) {
            chooseAddressUtil_1 = new ChooseAddressUtil_1();
            chooseAddressUtil_1.prepare(getContext());
        }
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null) {
            // Dropping the dialog's data on stop means the next show starts from fresh state.
            dialog.clearData();
        }
    }

    private void getParamsFromTp() {
        // Parses the routing parameter JSON; a missing parameter or an empty goods id leaves the
        // bundle value in place.
        GoodsParamsEntity paramEntityJsonString = getParamEntityJsonString(GoodsParamsEntity.class);
        if (paramEntityJsonString != null) {
            String goods_id = paramEntityJsonString.getGoodsId();
            if (!TextUtils.isEmpty(goods_id)) {
                this.goodsId = goods_id;
            }
        }
    }

    /**
     * Shares detailEntity's share info with logMap attached as log info under its own code, then
     * logs the click; it requires a loaded detail.
     */
    public void showShare() {
        ShareUtils.getInstance()
                .setShareInfo(detailEntity.getShareInfo())
                .setLogInfoMap("100105", logMap)
                .showShare(getContext());
        EAClickClientUtil.appClickNormalLog(getContext(), "100058", logMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes price, stock and collect state after coming back
        // from cart, order or certification screens.
        getGoodsDetail();
    }

    public void getGoodsDetail() {
        // Index 0 of the coordinate array is used as longitude and index 1 as latitude; each empty
        // one falls back to a fixed default on its own.
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        if (TextUtils.isEmpty(longitude)) {
            longitude = "114.0544373601";
        }
        if (TextUtils.isEmpty(latitude)) {
            latitude = "22.5455537937";
        }

        // Loading is turned on here, and the common transformer and subscriber presumably turn it
        // off.
        mView.loading(true);
        enterpriseLifeGoodsDetailModel
                .getGoodsDetail(goodsId, latitude, longitude)
                .compose(new BuyerCommonTransformer<SelfGoodsDetailEntity>(mView))
                .map(new EnterpriseLifeGoodsModelFunction(getContext(), viewObject) {
                    @Override
                    public SelfGoodsDetailViewObject apply(@NonNull SelfGoodsDetailEntity entity) throws Exception {
                        // detailEntity is assigned before the null check, so a null response also
                        // clears the previously loaded detail.
                        detailEntity = entity;
                        // Resetting the local collect override makes the freshly loaded isCollect
                        // value govern the next collect toggle.
                        collectState = null;
                        if (entity == null) {
                            // Throwing inside map sends the null response to the subscriber's
                            // error path instead of mapping it.
                            throw new RuntimeException("商品信息为空");
                        }
                        selfGoodsEntity = entity.getGoodsInfo();
                        // The parent function fills the shared viewObject from the entity and
                        // returns it.
                        return super.apply(entity);
                    }
                })
                .subscribe(new BuyerCommonSubscriber<SelfGoodsDetailViewObject>(mView) {
                    @Override
                    public void onNext(@NonNull SelfGoodsDetailViewObject value) {
                        super.onNext(value);
                        mView.showGoodsViewObject(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
    }

    /**
     * 显示商品规格弹窗
     *
     * @param action 1:加入购物车,2:购买
     */
    public void showSpecDialog(final int action) {
        // The dialog is shown only after login completes; a user already logged in goes straight
        // to the callback.
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                if (dialog == null) {
                    dialog = new MultiSpecificationDialog(getContext());
                    dialog.setOnSpecDismissListener(EnterpriseLifeGoodsDetailPresenter.this);
                }
                // The current specId is passed so the dialog can open with the last chosen spec,
                // and action tells it what to do when it closes.
                dialog.show(goodsId, specId, action);
            }
        });
    }


    @Override
    public void specDismissListener(ShowBean showBean) {
        // A null bean means the dialog closed without a choice, and nothing changes.
        if (showBean != null) {
            SelectSkuViewModel selectSkuViewModel = viewObject.getSelectSkuViewModel();
            specId = showBean.getSpaceId();
            logMap.put("specid", specId);
            String name = showBean.getName();
            // Names longer than 10 characters are cut to 9 characters plus "...", so a
            // 12-character name becomes 9 characters and "...", while a 10-character name stays
            // whole; the result is wrapped in double quotes.
            if (name.length() > 10) {
                name = name.substring(0, 9) + "...";
            }
            name = "\"" + name + "\"";
            String value = showBean.getValue();
            // The spec value is shortened in the same way and appended after the name; an empty
            // value appends nothing.
            if (!TextUtils.isEmpty(value)) {
                if (value.length() > 10) {
                    value = value.substring(0, 9) + "...";
                }
                value = "\0" + "\"" + value + "\"";
            } else {
                value = "";
            }
            selectSkuViewModel.setSkuContent(name + value);
            GoodsPriceViewModel goodsPriceViewModel = viewObject.getGoodsPriceViewModel();
            // The displayed price becomes "¥" followed by the bean's price, e.g. a price of 12.5
            // shows as ¥12.5.
            goodsPriceViewModel.setGoodsPrice("¥" + showBean.getPrice());

            int action = showBean.getAction();
            acount = showBean.getSelectGoodsNum();
            // The dialog's action decides the follow-up: 1 (the dialog has already added the goods
            // to the cart) refreshes the cart content, 2 settles, and any other value only updates
            // the view model.
            if (action == 1) {
                ScContentProvider.INSTANCE.refresh();
            } else if (action == 2) {
                buyNow();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CER && resultCode == Activity.RESULT_OK) {
            int result = data.getIntExtra("result", -1);
            if (result != -1) {
//            重新进行结算
                settle();
            }
        }
    }

    public void settle() {
        // Goods whose isSpec is "1" need a spec before buying; with none chosen, the dialog opens
        // with action 2 and its dismissal calls buyNow.
        if (TextUtils.equals(selfGoodsEntity.getIsSpec(), "1")) {
            if (!TextUtils.isEmpty(specId)) {
                buyNow();
            } else {
                showSpecDialog(2);
            }
        } else {
//            直接结算,1件
            acount = "1";
            buyNow();
        }
    }

    public void addToCart() {
//        判断规格
        if (TextUtils.equals(selfGoodsEntity.getIsSpec(), "1")) {
            // Goods with specs go through the dialog with action 1, which adds them itself, so the
            // click log below is sent only for goods without specs.
            showSpecDialog(1);
        } else {
            mView.loading(true);
//            直接加入购物车
            new UpdateCartModel().updateCart(selfGoodsEntity.getGoodsId(), specId, "1", "4", "4")
                    .compose(new BuyerCommonTransformer<UpdateCartResultEntity>(mView))
                    .subscribe(new BuyerCommonSubscriber<UpdateCartResultEntity>(mView) {
                        @Override
                        public void onNext(@NonNull UpdateCartResultEntity value) {
                            super.onNext(value);
                            mView.showToast("加入购物车成功");
                            ScContentProvider.INSTANCE.refresh();
                        }
                    });
            EAClickClientUtil.appClickNormalLog(getContext(), "100059", logMap);
        }
    }

    @android.support.annotation.NonNull
    private String getGoodsList() {
        // Builds a one-element JSON array from goodsId and specId, e.g. goodsId 123 with no spec
        // gives [{"goodsid":"123","specid":""}]; it is used for both the settle request and the
        // confirm-order request.
        return "[" + "{\"goodsid\":\"" + goodsId + "\"" + ",\"specid\":\"" + specId + "\"" + "}]";
    }

    private void buyNow() {
        mView.loading(true);
        String goods_list = getGoodsList();
        EAClickClientUtil.appClickNormalLog(getContext(), "100057", logMap);
        // Settles with the current acount; on success it goes straight to order confirmation with
        // the same goods list and quantity.
        selfGoodsSettleModel.settle(goods_list, "", "1", acount, "4")
                .compose(new BuyerCommonTransformer<SettleResultEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<SettleResultEntity>(mView) {
                    @Override
                    public void onNext(@NonNull SettleResultEntity value) {
                        super.onNext(value);
                        forwardConfirmOrder();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Out of stock reloads the detail so the page shows current stock; the
                        // three other codes send the user to certification with that code; any
                        // other error gets only the default handling.
                        if (code == NO_INVENTORY_ERROR) {
                            getGoodsDetail();
                        } else if (code == 3829010 || code == 3829011 || code == 3829012) {
                            forwardPersonCertification(code);
                        }
                    }


                });
    }

    /**
     * 请求配送
     */
    private void requestDeliver(Address address) {
        // The returned delivery model updates the view object in place through parseDeliverEntity;
        // onNext only calls the parent.
        mView.loading(true);
        deliverModel.canDeliver(goodsId, address, "2")
                .compose(new BuyerCommonTransformer<DeliverEntity>(mView))
                .map(new Function<DeliverEntity, DeliveryViewModel>() {
                    @Override
                    public DeliveryViewModel apply(@NonNull DeliverEntity deliverEntity) throws Exception {
                        return parseDeliverEntity(deliverEntity);
                    }
                })
                .subscribe(new BuyerCommonSubscriber<DeliveryViewModel>(mView) {
                    @Override
                    public void onNext(@NonNull DeliveryViewModel value) {
                        super.onNext(value);
                    }
                });
    }

    /**
     * 解析配送情况
     */
    private DeliveryViewModel parseDeliverEntity(DeliverEntity result) {
        // Only the first sale-area entry is read; the model is taken from the shared viewObject,
        // changed, and returned.
        DeliveryViewModel viewObject = this.viewObject.getDeliveryViewModel();
        List<GoodsSaleAreaEntity> list = result.getList();
        GoodsSaleAreaEntity goodsSaleAreaEntity = list.get(0);
        if (goodsSaleAreaEntity != null) {
            // isSale "1" hides the no-delivery notice; any other value shows it with the server's
            // sale tag, or a default text when the tag is empty.
            if (TextUtils.equals(goodsSaleAreaEntity.getIsSale(), "1")) {
//                       可配送
                viewObject.setNoSupportVisibility(View.GONE);
            } else {
//                        不支持配送
                viewObject.setNoSupportVisibility(View.VISIBLE);
                String content = goodsSaleAreaEntity.getSaleTag();
                if (!TextUtils.isEmpty(content)) {
                    viewObject.setNoSupportContent(content);
                } else {
                    viewObject.setNoSupportContent("该地区暂不支持配送");
                }
            }
//                        配送地址
            String sendAddress = address.getProvinceName() + address.getCityName() + address.getAreaName();
            viewObject.setSendToAddress(sendAddress);
        }
        return viewObject;
    }

    /**
     * 收藏或者取消收藏
     */
    private void collectOrUnCollect() {
//        请求网络数据
        String isCollect = collectState != null ? collectState : detailEntity.getIsCollect();
        String shopId = selfGoodsEntity.getShopId();
        String optType = "1";
        // Current state "2" sends opType "2", and any other state sends "1"; e.g. isCollect "1"
        // sends "1" and leaves state "2", and the next click then sends "2" and leaves state "1".
        if (TextUtils.equals(isCollect, "2")) {
            optType = "2";
        }
        final String sentOptType = optType;

        collectModel.collectGoods(goodsId, shopId, optType, "1")
                .compose(new BuyerCommonTransformer<Object>(mView))
                .subscribe(new BuyerCommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(@NonNull Object value) {
                        super.onNext(value);
                        // The new state is derived from the opType sent, not read from the
                        // response.
                        collectState = TextUtils.equals(sentOptType, "2") ? "1" : "2";
                        SelfGoodsPopWindowViewModel popWindowViewModel = viewObject.getPopWindowViewModel();
                        // Which style to apply is decided from the button's current text, which
                        // collect and unCollect set, not from collectState.
                        if (TextUtils.equals(popWindowViewModel.getCollectContent(), "收藏")) {
                            collect(popWindowViewModel);
                            showToast("收藏成功");
                        } else {
                            unCollect(popWindowViewModel);
                            showToast("取消收藏成功");
                        }
                    }
                });
    }

    private void collect(SelfGoodsPopWindowViewModel popWindowViewModel) {
        // Sets the collected icon, a light grey text color and the "已收藏" text, which
        // collectOrUnCollect uses to choose the next style.
        popWindowViewModel.setCollectDrawable(getContext().getResources().getDrawable(R.drawable.detail_icon_like_s));
        popWindowViewModel.setCollectTextColor(0xFFD8D8D8);
        popWindowViewModel.setCollectContent("已收藏");
    }

    private void unCollect(SelfGoodsPopWindowViewModel popWindowViewModel) {
        // Restores the default icon, dark text color and the "收藏" text that collectOrUnCollect
        // compares against.
        popWindowViewModel.setCollectDrawable(getContext().getResources().getDrawable(R.drawable.detail_icon_like));
        popWindowViewModel.setCollectTextColor(0xFF333333);
        popWindowViewModel.setCollectContent("收藏");
    }

    public void showDisCountDialog() {
        if (discountDialog == null) {
            // The dialog is built once from the discount data held when it is first opened; later
            // reloads do not rebuild it.
            discountDialog = new SupplierDiscountDialog(getContext(), viewObject.getDiscountViewModel().getDialogViewObject());
        }
        discountDialog.showDialog();
    }


    @Override
    public void onDiscountClick() {
        showDisCountDialog();
    }

    @Override
    public void onDeliveryClick() {
//        重新选择收货地址
        if (chooseAddressUtil_1 == null) {
            chooseAddressUtil_1 = new ChooseAddressUtil_1();
            chooseAddressUtil_1.prepare(getContext());
        }
        // With no address chosen yet the picker opens empty; otherwise it opens on the previous
        // address.
        if (address == null) {
            chooseAddressUtil_1.show(this);
        } else {
            chooseAddressUtil_1.show(address, this);
        }
    }

    @Override
    public void onSkuClick() {
        // Choosing the spec row opens the dialog in buy mode, so confirming a spec there goes on
        // to settle.
        showSpecDialog(2);
    }

    @Override
    public void onShopClick() {
        forwardShopDetail();
    }

    @Override
    public void onAddClick() {
        LoginCenter.INSTANCE.forwardWithLogin(mContext, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                addToCart();
            }
        });
    }

    @Override
    public void onBuyNowClick() {
        LoginCenter.INSTANCE.forwardWithLogin(mContext, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                settle();
            }
        });
    }

    public void onShareClick() {
        // Same share as showShare but without attaching logMap to the share itself; only the click
        // log carries it.
        ShareUtils.getInstance()
                .setShareInfo(detailEntity.getShareInfo())
                .showShare(getContext());
        EAClickClientUtil.appClickNormalLog(getContext(), "100058", logMap);
    }


    public void onCollectClick() {
        LoginCenter.INSTANCE.forwardWithLogin(mContext, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                collectOrUnCollect();
            }
        });
    }

    public void onHomeClick() {
        forwardHome();
    }

    @Override
    public void onAddressSelected(Address address) {
        // Stored before the request because parseDeliverEntity builds the "send to" text from this
        // field.
        this.address = address;
        mView.loading(true);
        requestDeliver(address);
    }

    public void forwardShopDetail() {
        // Shop type "2" opens the template shop with the goods' shop id under "shopId"; "3" opens
        // the flagship store with the store's shop id under "shop_id"; any other type does
        // nothing.
        String shopType = detailEntity.getStoreInfo().getShopType();
        Bundle bundle = new Bundle();
        if (TextUtils.equals(shopType, "2")) {
            bundle.putString("shopId", detailEntity.getGoodsInfo().getShopId());
            forward(H5ShopTemplateActivity.class.getName(), bundle);
        } else if (TextUtils.equals(shopType, "3")) {
            bundle.putSerializable("shop_id", detailEntity.getStoreInfo().getShopId());
            forward(FlagShipStoreDetailActivity.class.getName(), bundle);
        }
    }


    private void forwardConfirmOrder() {
        // Passes the same goods list and quantity that were settled, so the confirm screen
        // rebuilds the same order.
        PlatformSettleRequest settleRequest = new PlatformSettleRequest(getGoodsList(), "", "1", acount);
        Bundle bundle = new Bundle();
        bundle.putSerializable("schema", settleRequest);
        forward(EnterpriseLifeConfirmOrderActivity.class.getName(), bundle);
        // The cart is refreshed and the quantity reset to "1" after forwarding, so a later buy
        // without a new spec choice uses one unit.
        ScContentProvider.INSTANCE.refresh();
        acount = "1";
    }

    private void forwardPersonCertification(int state) {
        Bundle bundle = new Bundle();
        // The error code that triggered certification is passed on as a string.
        bundle.putString("error_code_key", String.valueOf(state));
        forward(PersonCertificationActivity.class.getName(), bundle);
    }

    private void forwardHome() {
        Bundle bundle = new Bundle();
        // Tab 0 is requested when opening the main screen.
        bundle.putInt("jump.main.tab", 0);
        forward(MainActivity.class.getName(), bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Models are dropped on destroy; the spec dialog is dismissed if it was ever created.
        enterpriseLifeGoodsDetailModel = null;
        discountDialog = null;
        deliverModel = null;
        collectModel = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
