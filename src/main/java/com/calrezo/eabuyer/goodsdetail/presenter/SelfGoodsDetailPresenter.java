/*
 * Drives a goods detail screen. Each resume reloads the goods by id and current coordinates, maps
 * the response into one shared SelfGoodsDetailViewModelNew, shows it, and then loads suit packages
 * for shop type "3". Click callbacks from the view feed into shared state: specId and acount
 * (quantity) are filled from the spec dialog, then used by the add-to-cart and
 * settle-then-confirm-order paths. Collect and delivery actions update parts of the same view
 * object in place. Most handlers dereference detailEntity and selfGoodsEntity, so they assume at
 * least one detail load has succeeded.
 */
package com.calrezo.eabuyer.goodsdetail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CountdownView;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.entities.DeliverEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsSaleAreaEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SecKillDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.model.paramsentities.GoodsParamsEntity;
import com.calrezo.eabuyer.goodsdetail.model.repository.CollectModel;
import com.calrezo.eabuyer.goodsdetail.model.repository.DeliverModel;
import com.calrezo.eabuyer.goodsdetail.model.repository.SelfGoodsDetailModel;
import com.calrezo.eabuyer.goodsdetail.model.repository.SelfGoodsSettleModel;
import com.calrezo.eabuyer.goodsdetail.model.rx.GoodsModelFunctionNew;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNamePriceViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsItemViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel;
import com.calrezo.eabuyer.goodsdetail.multispecification.dialog.MultiSpecificationDialog;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.ShowBean;
import com.calrezo.eabuyer.goodsdetail.view.DiscountDialog;
import com.calrezo.eabuyer.goodsdetail.view.StarCouponDialog2;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.SelfGoodsDetailView;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.person.view.ui.PersonCertificationActivity;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.UpdateCartResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.UpdateCartModel;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eabuyer.suit.activity.SuitListActivity;
import com.calrezo.eabuyer.suit.model.SuitGoodsModel;
import com.calrezo.eabuyer.suit.model.SuitListModel;
import com.calrezo.eabuyer.suit.model.SuitPackageModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.msgView.entitys.ShopIconRefreshEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view's click, address, spec-dialog and countdown listener interfaces, so every
 * widget event on the screen routes back into this one presenter.
 */
public class SelfGoodsDetailPresenter extends BuyerCommonPresenter<SelfGoodsDetailView> implements EventHandler.OnStarCouponClickListener,
        EventHandler.OnDiscountClickListener, EventHandler.OnDeliveryClickListener, EventHandler.OnSkuClickListener,
        EventHandler.OnShopClickListener, EventHandler.OnBottomButtonClickListener, AddressSelectListener,
        MultiSpecificationDialog.OnSpecDismissListener, EventHandler.OnPackageGoodsItemClickListener,
        EventHandler.OnPackageGoodsClickListener, EventHandler.OnShareClickListener,EventHandler.OnNewBottomClickListener
        ,EventHandler.OnSupplierClickListener, CountdownView.DayListener{
    /**
     * Request code checked in onActivityResult together with RESULT_OK before settlement is
     * resumed.
     */
    private static final int REQ_CER = 0x1;
    /**
     * Error code from settle on which buyNow reloads the goods detail instead of navigating
     * anywhere.
     */
    public static final int NO_INVENTORY_ERROR = 3829009;//已经没有库存了
    private SelfGoodsDetailModel selfGoodsDetailModel;
    private SelfGoodsSettleModel selfGoodsSettleModel;
    private DeliverModel deliverModel;
    private CollectModel collectModel;
    private DiscountDialog discountDialog;

    private Address address;

    /**
     * Quantity string sent to settle and to the confirm-order request; taken from the spec dialog,
     * forced to "1" for goods without specs, and reset to "1" after each confirm-order forward.
     */
    private String acount;
    /**
     * Empty until the spec dialog reports a selection; settle uses emptiness to decide whether the
     * dialog must open first, and the value is embedded in the goods-list JSON.
     */
    private String specId = "";
    /**
     * Read from the bundle key "goods_id", then replaced by the params entity's id when that is
     * non-empty.
     */
    protected String goodsId;

    private ChooseAddressUtil_1 chooseAddressUtil_1;

    /**
     * Single view object that is mutated in place by the detail mapping, package list, spec
     * selection, delivery check and collect toggle.
     */
    private SelfGoodsDetailViewModelNew viewObject;
    /**
     * Both entity fields stay null until the first detail response is mapped; handlers that read
     * them depend on that load.
     */
    protected SelfGoodsEntity selfGoodsEntity;
    private SelfGoodsDetailEntity detailEntity;

    /**
     * Shared parameters for every click log; "specid" is added once a spec has been chosen.
     */
    private HashMap<String, String> logMap;
    /**
     * Created lazily on the first spec request and reused; its data is cleared on stop and it is
     * dismissed on destroy.
     */
    private MultiSpecificationDialog dialog;

    @Override
    protected void onAttachView(SelfGoodsDetailView baseView) {
        super.onAttachView(baseView);
        goodsId = getBundle().getString("goods_id");
        getParamsFromTp();

        // goodstype "1" is sent with every click log from this screen.
        logMap = new HashMap<>();
        logMap.put("goodsid", goodsId);
        logMap.put("goodstype", "1");
        viewObject = new SelfGoodsDetailViewModelNew();
        selfGoodsDetailModel = new SelfGoodsDetailModel();
        selfGoodsSettleModel = new SelfGoodsSettleModel();
        deliverModel = new DeliverModel();
        collectModel = new CollectModel();
        if (chooseAddressUtil_1 == null) {
            chooseAddressUtil_1 = new ChooseAddressUtil_1();
            chooseAddressUtil_1.prepare(getContext());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null)
            dialog.clearData();
    }

    //传递的数据都在这个实体里
    private void getParamsFromTp() {
        // The params entity, parsed from a JSON string, can override the bundle id; a null entity
        // or empty id leaves the bundle value in place.
        GoodsParamsEntity goodsParamsEntity = getParamEntityJsonString(GoodsParamsEntity.class);
        if (goodsParamsEntity != null) {
            String params = goodsParamsEntity.getGoodsId();
            if (!TextUtils.isEmpty(params))
                goodsId = params;
        }
    }

    /**
     * Needs detailEntity loaded for the share info. It logs the share with its own log id and a
     * separate click log.
     */
    public void showShare() {
        ShareUtils.getInstance().setShareInfo(detailEntity.getShareInfo())
                .setLogInfoMap("100105", logMap)
                .showShare(getContext());
        EAClickClientUtil.appClickNormalLog(getContext(), "100058", logMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getGoodsDetail();
    }

    //商品详情请求
    public void getGoodsDetail() {
        // Index 0 of the coordinate array is used as longitude and index 1 as latitude; either one
        // falls back to a fixed default when empty. Latitude is passed to the model before
        // longitude.
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        if (TextUtils.isEmpty(longitude))
            longitude = "114.0544373601";
        if (TextUtils.isEmpty(latitude))
            latitude = "22.5455537937";
        mView.loading(true);
        selfGoodsDetailModel.getGoodsDetail(goodsId, latitude, longitude)
                .compose(new BuyerCommonTransformer<>(mView))
                .map(new GoodsModelFunctionNew(getContext(), viewObject) {
                    @Override
                    public SelfGoodsDetailViewModelNew apply(@NonNull SelfGoodsDetailEntity entity) throws Exception {
                        detailEntity = entity;
                        if (entity != null) {
                            selfGoodsEntity = entity.getGoodsInfo();
                            return super.apply(entity);
                        } else {
                            throw new RuntimeException("商品信息为空");
                        }
                    }
                }).subscribe(new BuyerCommonSubscriber<SelfGoodsDetailViewModelNew>(mView) {
            @Override
            public void onNext(@NonNull SelfGoodsDetailViewModelNew value) {
                super.onNext(value);
                // The package list is requested only after the detail is shown, because
                // getPackageGoods reads the store info from detailEntity.
                mView.showGoodsViewObject(value);
                getPackageGoods();//获取搭配购
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // The server-error page's click handler calls getGoodsDetail again, retrying the
                // same request with the current goodsId.
                mView.showErrorPage(EmptyPageType.SERVER_ERROR, new OnEmptyPageClick() {
                    @Override
                    public void onClick(View view) {
                        getGoodsDetail();
                    }
                });
            }
        });
    }

    /**
     * Suit packages are fetched only when the store's shop type is "3"; other shop types never
     * fill the package section.
     */
    private void getPackageGoods() {
        SelfGoodsDetailEntity.ShopDetailEntity shopDetailEntity = detailEntity.getStoreInfo();
        if (TextUtils.equals(shopDetailEntity.getShopType(), "3")) {
            SuitListModel.getSuitList(shopDetailEntity.getShopId(), goodsId, "").compose(new BuyerCommonTransformer<>(mView)).subscribe(new BuyerCommonSubscriber<SuitListModel>(mView) {
                @Override
                public void onNext(SuitListModel value) {
                    super.onNext(value);
                    PackageGoodsViewModel packageGoodsViewModel = viewObject.getPackageGoodsViewModel();
                    // For example, a max saving of 20 and a count of 3 produce "最高省¥20" and "共3款".
                    packageGoodsViewModel.setMaxSaveMoney("最高省" + "¥" + value.getMaxSaveMoney());
                    packageGoodsViewModel.setPackageCount("共" + value.getCount() + "款");
                    List<PackageGoodsItemViewModel> goodsItemViewModels = new ArrayList<>();
                    List<SuitPackageModel> suitPackageModels = value.getGoodsPackList();
                    if (suitPackageModels != null && suitPackageModels.size() > 0) {
                        for (SuitPackageModel suitPackageModel : suitPackageModels) {
                            PackageGoodsItemViewModel itemViewModel = new PackageGoodsItemViewModel();
                            itemViewModel.setId(suitPackageModel.getActivityId());
                            itemViewModel.setSaveMoney("¥" + suitPackageModel.getPrice());
                            // Packages are numbered with indexOf + 1, so the first entry in the
                            // list is labelled "套装1".
                            itemViewModel.setPackageName("套装" + (suitPackageModels.indexOf(suitPackageModel) + 1));
                            List<SuitGoodsModel> suitGoodsModels = suitPackageModel.getGoodsList();
                            // Only packages with exactly two goods become items, and the section
                            // is made visible only when at least one such package exists.
                            if (suitGoodsModels != null && suitGoodsModels.size() == 2) {
                                SuitGoodsModel goodsA = suitGoodsModels.get(0);
                                SuitGoodsModel goodsB = suitGoodsModels.get(1);
                                itemViewModel.setGoodsAInventory(goodsA.getGoodsCount() + "件");
                                itemViewModel.setGoodsAPicUrl(goodsA.getGoodsLogo());

                                itemViewModel.setGoodsBInventory(goodsB.getGoodsCount() + "件");
                                itemViewModel.setGoodsBPicUrl(goodsB.getGoodsLogo());
                                goodsItemViewModels.add(itemViewModel);
                                packageGoodsViewModel.setLayoutVisibility(View.VISIBLE);
                            }
                        }
                        // Runs whenever the package list is non-empty, even if no entry passed the
                        // two-goods filter, in which case an empty list is shown.
                        viewObject.setPackageGoodsItemViewModels(goodsItemViewModels);
                        mView.showPackageGoodsList(goodsItemViewModels);
                    }
                }
            });
        }
    }

    /**
     * Login-gated. The action flows through the dialog back to specDismissListener: 1 means add to
     * cart and 2 means buy now.
     */
    public void showSpecDialog(final int action) {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                if (dialog == null) {
                    dialog = new MultiSpecificationDialog(getContext());
                    dialog.setOnSpecDismissListener(SelfGoodsDetailPresenter.this);
                }
                dialog.show(goodsId, specId, action);
            }
        });

    }

    @Override
    public void specDismissListener(ShowBean showBean) {
        if (showBean == null)
            return;
        SelectSkuViewModel selectSkuViewModel = viewObject.getSelectSkuViewModel();
        specId = showBean.getSpaceId();

        logMap.put("specid", specId);

        String name = showBean.getName();
        // A name longer than 10 characters keeps its first 9 plus "...". A 12-character name
        // becomes 12 characters long, and a name of exactly 10 is kept whole.
        if (name.length() > 10) {
            name = name.substring(0, 9);
            name = name + "...";
        }
        name = "\"" + name + "\"";
        // The value, when present, is truncated the same way, quoted and appended after a
        // separator character; an empty value adds nothing.
        String value = showBean.getValue();
        if (!TextUtils.isEmpty(value)) {
            if (value.length() > 10) {
                value = value.substring(0, 9);
                value = value + "...";
            }
            value = "\0" + "\"" + value + "\"";
        } else {
            value = "";
        }
        selectSkuViewModel.setSkuContent(name + value);

        GoodsNamePriceViewModel goodsPriceViewModel = viewObject.getGoodsNamePriceViewModel();
        // The price line shows the price of the selected spec.
        goodsPriceViewModel.setGoodsPrice("¥" + showBean.getPrice());
        int action = showBean.getAction();

        acount = showBean.getSelectGoodsNum();

        // Action 1 only posts a cart-icon refresh event. Action 2 continues straight into buyNow
        // with the chosen spec and count.
        if (action == 1) {
            //加入购物车
            EventBus.getDefault().post(new ShopIconRefreshEvent());
        } else if (action == 2) {
            //立即购买
            buyNow();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CER && resultCode == Activity.RESULT_OK) {
            int result = data.getIntExtra("result", -1);
            if (result != -1) {
                settle();
            }
        }
    }

    /**
     * For multi-spec goods ("1"), settle buys directly once a spec is chosen; otherwise it opens
     * the dialog with action 2, which returns here through buyNow. Single-spec goods always buy
     * one unit.
     */
    public void settle() {
        if (TextUtils.equals(selfGoodsEntity.getIsSpec(), "1")) {
            //多规格
            if (!TextUtils.isEmpty(specId)) {
                buyNow();
            } else {
                showSpecDialog(2);
            }
        } else {
            acount = "1";
            buyNow();

        }
    }

    /**
     * Multi-spec goods go through the dialog with action 1. Others add one unit with specId as it
     * stands, and the click is logged without waiting for the response.
     */
    public void addToCart() {
        if (TextUtils.equals(selfGoodsEntity.getIsSpec(), "1")) {
            showSpecDialog(1);
        } else {
            mView.loading(true);
            new UpdateCartModel().updateCart(selfGoodsEntity.getGoodsId(), specId, "1", "4")
                    .compose(new BuyerCommonTransformer<>(mView))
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
        // Builds a one-element JSON array by string concatenation; goodsId "88" with an empty
        // specId gives [{"goodsid":"88","specid":""}].
        return "[{\"goodsid\":\"" + goodsId + "\",\"specid\":\"" + specId + "\"}]";
    }

    /**
     * A successful settle leads to the confirm-order page. On error, the no-stock code reloads the
     * detail, and codes 3829010 to 3829012 open the certification page carrying that code.
     */
    private void buyNow() {
        mView.loading(true);
        String goodsList = getGoodsList();
        EAClickClientUtil.appClickNormalLog(getContext(), "100057", logMap);
        selfGoodsSettleModel.settle(goodsList, "", "1", acount)
                .compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<SettleResultEntity>(mView) {
                    @Override
                    public void onNext(@NonNull SettleResultEntity value) {
                        super.onNext(value);
                        forwardConfirmOrder();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        if (code == NO_INVENTORY_ERROR) {
                            //商品请求
                            getGoodsDetail();
                        } else if (code == 3829010
                                || code == 3829011
                                || code == 3829012) {
                            forwardPersonCertification(code);
                        }
                    }
                });
    }

    /**
     * The mapping step, parseDeliverEntity, updates the delivery part of the shared viewObject in
     * place; onNext adds only the base subscriber's handling.
     */
    private void requestDeliver(Address address) {
        mView.loading(true);
        deliverModel.canDeliver(goodsId, address, "2")
                .compose(new BuyerCommonTransformer<>(mView))
                .map(new Function<DeliverEntity, DeliveryViewModel>() {
                    @Override
                    public DeliveryViewModel apply(@NonNull DeliverEntity deliverEntity) throws Exception {
                        return parseDeliverEntity(deliverEntity);
                    }
                }).subscribe(new BuyerCommonSubscriber<DeliveryViewModel>(mView) {

            @Override
            public void onNext(@NonNull DeliveryViewModel value) {
                super.onNext(value);
            }
        });
    }

    // 解析配送地址的实体，生成配送的实体数据
    private DeliveryViewModel parseDeliverEntity(DeliverEntity result) {
        DeliveryViewModel deliveryViewModel = viewObject.getDeliveryViewModel();
        List<GoodsSaleAreaEntity> list = result.getList();
        GoodsSaleAreaEntity goodsSaleAreaEntity = list.get(0);
        if (goodsSaleAreaEntity != null) {
            if (TextUtils.equals(goodsSaleAreaEntity.getIsSale(), "1")) {//1是可售
                deliveryViewModel.setNoSupportVisibility(View.GONE);
            } else {
                deliveryViewModel.setNoSupportVisibility(View.VISIBLE);
                String content = goodsSaleAreaEntity.getSaleTag();
                if (!TextUtils.isEmpty(content)) {
                    deliveryViewModel.setNoSupportContent(content);
                } else {
                    deliveryViewModel.setNoSupportContent("该地区暂不支持配送");
                }
            }
            // Uses the address field stored by onAddressSelected rather than anything in the
            // response, joining the province, city and area names without separators.
            String sendAddress = address.getProvinceName() + address.getCityName() + address.getAreaName();
            deliveryViewModel.setSendToAddress(sendAddress);
        }
        return deliveryViewModel;
    }

    /**
     * Reached through onCollectClick after login, so detailEntity and selfGoodsEntity must already
     * be loaded.
     */
    private void collectOrUnCollect() {
        String isCollect = detailEntity.getIsCollect();
        String shopId = selfGoodsEntity.getShopId();
        String optType;
        // isCollect "2" maps to optType "2", and any other value, including null, maps to "1".
        // After success the icon is flipped from its current drawable, and isCollect follows, so the next tap undoes it.
        if (TextUtils.equals(isCollect, "2")) {
            optType = "2";
        } else {
            optType = "1";
        }
        mView.loading(true);
        collectModel.collectGoods(goodsId, shopId, optType, "1").compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(@NonNull Object value) {
                        super.onNext(value);
                        detailEntity.setIsCollect("2".equals(optType) ? "1" : "2");
                        SelfNormalBottomViewModel bottomViewModel = viewObject.getNormalBottomViewModel();
                        int collectDrawableLeft = bottomViewModel.getCollectDrawableLeft();
                        if (collectDrawableLeft == com.calrezo.eabuyer.R.drawable.store_icon_mark_s) {
                            bottomViewModel.setCollectDrawableLeft(com.calrezo.eabuyer.R.drawable.store_icon_mark_n);
                            SelfGoodsDetailPresenter.this.showToast("取消收藏成功");
                        } else {
                            bottomViewModel.setCollectDrawableLeft(com.calrezo.eabuyer.R.drawable.store_icon_mark_s);
                            SelfGoodsDetailPresenter.this.showToast("收藏成功");
                        }
                    }
                });
    }


    /**
     * The dialog is built once with the discount view model held at the first call; later taps
     * reuse it.
     */
    public void showDisCountDialog() {
        if (discountDialog == null) {
            discountDialog = new DiscountDialog(getContext(), viewObject.getSaleActivityViewModel().getGoodsDiscountDialogViewModel());
        }
        discountDialog.showDialog();
    }

    @Override
    public void onDiscountClick() {
        showDisCountDialog();
    }

    @Override
    public void onDeliveryClick() {
        if (chooseAddressUtil_1 == null) {
            chooseAddressUtil_1 = new ChooseAddressUtil_1();
            chooseAddressUtil_1.prepare(getContext());
        }
        if (address == null) {
            chooseAddressUtil_1.show(this);
        } else {
            chooseAddressUtil_1.show(address, this);
        }
    }

    @Override
    public void onSkuClick() {
        showSpecDialog(2);
    }

    @Override
    public void onShopClick() {
        forwardShopDetail();
    }

    @Override
    public void onCallPhoneClick() {
        // Opens the dialer with the store's contact number. FLAG_ACTIVITY_NEW_TASK is needed when
        // the context used is not an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailEntity.getStoreInfo().getContactTel()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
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

    @Override
    public void onShareClick() {
        // Uses the same share info and click-log id as showShare, but without attaching the share
        // log parameters.
        ShareUtils.getInstance().setShareInfo(detailEntity.getShareInfo()).showShare(getContext());
        EAClickClientUtil.appClickNormalLog(getContext(), "100058", logMap);
    }

    @Override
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
        this.address = address;
        mView.loading(true);
        requestDeliver(address);
    }

    /**
     * Shop type "2" opens the H5 shop using the goods' shop id under "shopId". Type "3" opens the
     * flagship store using the store's shop id under "shop_id". Any other type does nothing.
     */
    public void forwardShopDetail() {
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
        // Reuses the same goods list, empty second argument, "1" and quantity that buyNow sent to
        // settle.
        PlatformSettleRequest settleRequest = new PlatformSettleRequest(getGoodsList(), "", "1", acount);

        SecKillDetailEntity secKillDetailEntity = detailEntity.getSecKillInfo();
        boolean isSecondKill;
        // A flash sale counts as active when sec-kill info exists with a non-empty
        // remaining-seconds value.
        if (secKillDetailEntity != null && !TextUtils.isEmpty(secKillDetailEntity.getRemainSecond())) {
            isSecondKill = true;
        } else {
            isSecondKill = false;
        }
        boolean isSpec = TextUtils.equals(selfGoodsEntity.getIsSpec(), "1");
        boolean isLimitBuy;
        // Either a limit-buy title or a limit number marks the goods as purchase-limited.
        if (!TextUtils.isEmpty(detailEntity.getGoodsExtraInfo().getLimitBuyTitle())
                || !TextUtils.isEmpty(selfGoodsEntity.getLimitNum())) {
            isLimitBuy = true;
        } else {
            isLimitBuy = false;
        }
        // The confirm page may change the quantity only when the goods are not in a flash sale,
        // have no specs and have no purchase limit; any one of the three locks the count.
        if (isSecondKill || isSpec || isLimitBuy) {
            settleRequest.setCanUpdateCount(false);
        } else {
            settleRequest.setCanUpdateCount(true);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("schema", settleRequest);
        forward(ConfirmOrderActivity.class.getName(), bundle);

        // The cart content is refreshed after forwarding.
        ScContentProvider.INSTANCE.refresh();
        //每次确认订单之后都给acount赋值为1
        acount = "1";
    }

    private void forwardPersonCertification(int state) {
        // The certification page receives the settle error code as a string under
        // "error_code_key".
        Bundle bundle = new Bundle();
        bundle.putString("error_code_key", String.valueOf(state));
        forward(PersonCertificationActivity.class.getName(), bundle);
    }

    /**
     * Opens the cart (for goodsdetail.SelfGoodsDetailActivity's cart icon); the cart needs login.
     */
    public void forwardShoppingCart() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                forward(ShoppingCartActivity.class.getName(), new Bundle());
            }
        });
    }

    private void forwardHome() {
        Bundle bundle = new Bundle();
        // Opens the main screen on tab 0.
        bundle.putInt("jump.main.tab", 0);
        forward(MainActivity.class.getName(), bundle);
    }

    @Override
    protected void onDestroy() {
        // Drops the models and the discount dialog reference and dismisses an open spec dialog.
        super.onDestroy();
        selfGoodsDetailModel = null;
        discountDialog = null;
        deliverModel = null;
        collectModel = null;
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onStarCouponClick() {
        String productId = selfGoodsEntity.getProductId();
        String shopId = selfGoodsEntity.getShopId();
        if (!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(shopId)) {
            StarCouponDialog2 dialog = new StarCouponDialog2(getContext(), productId, shopId);
            dialog.show();
        }
    }

    @Override
    public void onItemClick(String id) {
        forwardSuitList(id);
    }

    private void forwardSuitList(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("activityid", id);
        bundle.putString("goodsid", goodsId);
        bundle.putString("shopid", detailEntity.getGoodsInfo().getShopId());
        forward(SuitListActivity.class.getName(), bundle);
    }

    @Override
    public void onPackageGoodsClick() {
        forwardSuitList("");
    }

    @Override
    public void onDay(long day) {
    }

    @Override
    public void onFinish() {
        //秒杀倒计时结束之后刷新商品详情
        if (detailEntity.getSecKillInfo() != null && !TextUtils.isEmpty(detailEntity.getSecKillInfo().getRemainSecond())) {
            getGoodsDetail();
        }
    }
}
