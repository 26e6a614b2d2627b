/*
 * Drives the self-group goods detail screen. It loads the detail for one goods id, turns the reply
 * into a SelfGroupGoodsDetailViewObject that the view draws, and runs the page's actions: add to
 * cart, settle, delivery check, favourite toggle, share and navigation. Each action shows the
 * loading indicator and sends a request; the reply reaches a matching onEvent handler, which hides
 * the indicator and then updates the view object or navigates. The detail handler fills
 * detailEntity, selfGoodsEntity and viewObject, which the cart, settle, favourite, share and
 * delivery-reply code all read, so the detail must have arrived before those run.
 */
package com.calrezo.eabuyer.goodsdetail.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.CommonGoodsDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;
import com.calrezo.eabuyer.goodsdetail.SelfGroupDetailView;
import com.calrezo.eabuyer.goodsdetail.model.entities.DeliverEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsSaleAreaEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.GroupAddressEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.PlatformGroupInfoEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.model.event.CollectSuccessEvent;
import com.calrezo.eabuyer.goodsdetail.model.event.GetDataError;
import com.calrezo.eabuyer.goodsdetail.model.paramsentities.GoodsParamsEntity;
import com.calrezo.eabuyer.goodsdetail.model.repository.CollectModel;
import com.calrezo.eabuyer.goodsdetail.model.repository.DeliverModel;
import com.calrezo.eabuyer.goodsdetail.model.repository.SelfGoodsDetailModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGroupGoodsDetailViewObject;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.UpdateCartResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.NoReceiverAddressError;
import com.calrezo.eabuyer.shoppingcart.model.event.UpdateError;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.SettleModel;
import com.calrezo.eabuyer.shoppingcart.model.repository.UpdateCartModel;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.annotations.NonNull;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter for the self-group goods detail page. Server replies arrive as event-bus events (the
 * detail through its own subscription, handed to the same handler), and each handler hides the
 * loading indicator that its request showed.
 */
public class SelfGroupGoodsDetailPresenter extends CommonGoodsDetailPresenter<SelfGroupDetailView> {

    /**
     * Starts from the bundle and may be replaced by the page parameters. It is sent with the
     * detail, delivery and favourite requests.
     */
    protected String goodsId;

    /**
     * Goods part of the latest detail reply; it stays null until that reply arrives. Cart, settle
     * and favourite requests take their goods id or shop id from it rather than from goodsId.
     */
    protected SelfGoodsEntity selfGoodsEntity;

    /**
     * Kept by isDeliver so the DeliverEntity handler can show the address that was checked.
     */
    private Address address;
    /**
     * Rebuilt from scratch on each detail reply. The delivery and favourite handlers then mutate
     * it and hand it back to the view.
     */
    private SelfGroupGoodsDetailViewObject viewObject;

    @Override
    protected void onAttachView(SelfGroupDetailView view) {
        super.onAttachView(view);

        // The bundle value is read first so that getParamsFromTp can override it. For example,
        // bundle "10" with a parameter id of "25" gives 25, while an empty parameter id keeps 10.
        goodsId = getBundle().getString("goods_id");
        getParamsFromTp();
    }

    private void getParamsFromTp() {
        GoodsParamsEntity goodsParamsEntity = getParamEntityJsonString(GoodsParamsEntity.class);
        if (goodsParamsEntity != null) {
            String goodsId = goodsParamsEntity.getGoodsId();
            if (!TextUtils.isEmpty(goodsId)) {
                this.goodsId = goodsId;
            }
        }
    }

    /**
     * Whole latest detail reply, kept so showShare can read its share info.
     */
    private SelfGoodsDetailEntity detailEntity;

    public void showShare() {
        ShareUtils.getInstance().setShareInfo(detailEntity.getShareInfo()).showShare(getContext());
    }

    public void forwardHome() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(MainActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    public void forwardShoppingCart() {
        // Navigation happens only in the login-finished callback, so the cart page opens for a
        // logged-in user. Index 0 is passed to that page.
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                Bundle arg = new Bundle();
                arg.putInt("index",0);
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(ShoppingCartActivity.class.getName()).paramBundle(arg).build();
                RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
            }
        });


    }


    public void addToCart() {
        mView.showLoading();
        // Asks for one unit of the current goods. The UpdateCartResultEntity or UpdateError
        // handler hides the indicator again.
        new UpdateCartModel().updateCart(selfGoodsEntity.getGoodsId(), "", "1", "4");

    }

    @Subscribe
    public void onEvent(UpdateCartResultEntity resultEntity) {
        mView.hideLoading();
        mView.showToast("加入购物车成功");
        // The cart badge takes the quantity from the server reply rather than adding one locally.
        mView.showCountInCart(resultEntity.getQuantity());

    }

    @Subscribe
    public void onEvent(NoReceiverAddressError noReceiverAddressError) {
        mView.hideLoading();
        // Handled like a settle result: a one-unit settle request goes under "schema" to the
        // confirm-order page, and then the cart content is refreshed.
        PlatformSettleRequest platformSettleRequest = new PlatformSettleRequest(selfGoodsEntity.getGoodsId(), "", "1");
        Bundle b = new Bundle();
        b.putSerializable("schema", platformSettleRequest);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(ConfirmOrderActivity.class.getName()).paramBundle(b).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
        ScContentProvider.INSTANCE.refresh();

    }

    public void settle() {
        mView.showLoading();
        // Settles one unit of the current goods. A SettleResultEntity reply opens the
        // confirm-order page.
        new SettleModel().settle(selfGoodsEntity.getGoodsId(), "1", "", "");

    }

    @Subscribe
    public void onEvent(SettleResultEntity resultEntity) {
        mView.hideLoading();
        PlatformSettleRequest platformSettleRequest = new PlatformSettleRequest(selfGoodsEntity.getGoodsId(), "", "1");
        Bundle b = new Bundle();
        b.putSerializable("schema", platformSettleRequest);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(ConfirmOrderActivity.class.getName()).paramBundle(b).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
        ScContentProvider.INSTANCE.refresh();
    }


    public void isDeliver(Address address) {
        // Stored before the request is sent, because the reply handler reads it to build the
        // displayed address.
        this.address = address;
        mView.showLoading();
        new DeliverModel().canDeliver(goodsId, address, "2");

    }


    @Subscribe
    public void onEvent(DeliverEntity resultEntity) {
        mView.hideLoading();


        List<GoodsSaleAreaEntity> list = resultEntity.getList();
        // Only the first sale-area entry is used, so the reply must contain at least one. A null
        // entry leaves the view unchanged.
        GoodsSaleAreaEntity goodsSaleAreaEntity = list.get(0);
        if (goodsSaleAreaEntity != null) {
            String isSale = goodsSaleAreaEntity.getIsSale();
            // "1" hides the no-delivery banner. Any other value shows it, using the server's
            // saleTag when that is non-empty and a fixed message otherwise.
            if (TextUtils.equals(isSale, "1")) {
                viewObject.setNoSupportVisibility(View.GONE);
            } else {
                viewObject.setNoSupportVisibility(View.VISIBLE);
                String saleTag = goodsSaleAreaEntity.getSaleTag();
                if (!TextUtils.isEmpty(saleTag)) {
                    viewObject.setNoSupportContent(saleTag);
                } else {
                    viewObject.setNoSupportContent("该地区暂不支持配送");
                }

            }

            // Parts are joined without separators; for example, province, city and area names run
            // together as one string.
            String sendToAddress = address.getProvinceName() + address.getCityName() + address.getAreaName();
            viewObject.setSendToAddress(sendToAddress);

            mView.changeSupportArea(viewObject);

        }


    }


    public void collectOrUnCollect() {
        mView.showLoading();
        String shopId = selfGoodsEntity.getShopId();
        CollectModel collectModel = new CollectModel();
        // A filled icon means the goods is already favourited, so "2" is sent; otherwise "1" is
        // sent. This matches the detail handler, where isCollect "2" selects collect().
        if (viewObject.getCollectDrawable() == R.drawable.detail_icon_like_s) {
            collectModel.collectGoods(goodsId, shopId, "2", "1");

        } else {
            collectModel.collectGoods(goodsId, shopId, "1", "1");

        }


    }

    @Subscribe
    public void onEvent(CollectSuccessEvent collectSuccessEvent) {
        mView.hideLoading();
        // The drawable still shows the state from before the request. An unfilled icon therefore
        // means the request added a favourite, and the UI flips to favourited; a filled icon flips
        // back.
        int collectDrawable = viewObject.getCollectDrawable();
        if (collectDrawable == R.drawable.detail_icon_like) {
            collect();
            mView.showToast("收藏成功");
        } else {
            unCollect();
            mView.showToast("取消收藏成功");
        }

        mView.changeCollect(viewObject);


    }

    private void collect() {
        viewObject.setCollectDrawable(R.drawable.detail_icon_like_s);
        viewObject.setCollectTextColor(0xffd8d8d8);
        viewObject.setCollectContent("已收藏");
    }

    private void unCollect() {
        viewObject.setCollectDrawable(R.drawable.detail_icon_like);
        viewObject.setCollectTextColor(0xff333333);
        viewObject.setCollectContent("收藏");
    }

    public void getGoodsDetail() {

        String longitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude();
        String latitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude();

        // When the current location has no coordinates, fixed fallback values are used so the
        // request still carries latitude and longitude.
        if (TextUtils.isEmpty(longitude)) {
            longitude = "114.0544373601";
        }

        if (TextUtils.isEmpty(latitude)) {
            latitude = "22.5455537937";
        }

        mView.showLoading();
        // A successful reply is forwarded into onEvent(SelfGoodsDetailEntity), so it takes the
        // same path as a bus delivery. A failure is turned into a GetDataError and handled by the
        // error handler.
        new SelfGoodsDetailModel().getGoodsDetail(goodsId, latitude, longitude)
                .compose(new BuyerCommonTransformer<SelfGoodsDetailEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<SelfGoodsDetailEntity>(mView) {
                    @Override
                    public void onNext(@NonNull SelfGoodsDetailEntity entity) {
                        super.onNext(entity);
                        onEvent(entity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        onEvent(new GetDataError());
                    }
                });
    }


    @Subscribe
    public void onEvent(SelfGoodsDetailEntity detailEntity) {
        mView.hideLoading();
        // A fresh view object ensures nothing carries over from a previous detail.
        viewObject = new SelfGroupGoodsDetailViewObject();
        this.detailEntity = detailEntity;

        selfGoodsEntity = detailEntity.getGoodsInfo();

        String isDeliver = detailEntity.getIsDelivery();
        // Any value other than "1", including null, shows the no-delivery banner.
        if (!TextUtils.equals(isDeliver, "1")) {
            viewObject.setNoSupportVisibility(View.VISIBLE);
        } else {
            viewObject.setNoSupportVisibility(View.GONE);

        }


        String goodsName = selfGoodsEntity.getName();
        viewObject.setGoodsName(goodsName);

        String goodsPrice = selfGoodsEntity.getStorePrice();
        viewObject.setGoodsPrice("单独购：¥" + goodsPrice);
        String freeShipping = selfGoodsEntity.getFreeShipping();
        if (TextUtils.equals(freeShipping, "1")) {
            viewObject.setFreePostageVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the free-postage badge's space in the layout.
            viewObject.setFreePostageVisibility(View.INVISIBLE);
        }
        String isCollect = detailEntity.getIsCollect();
        if (TextUtils.equals(isCollect, "2")) {
            collect();
        } else {
            unCollect();
        }
        String supplyLocation = selfGoodsEntity.getSupplyLocation();
        viewObject.setSupplyLocation(supplyLocation);

        String detailUrl = detailEntity.getWebUrl();
        viewObject.setDetailUrl(detailUrl);

        String serviceUrl = selfGoodsEntity.getServiceUrl();
        viewObject.setServiceUrl(serviceUrl);

        List<ImageUrlEntity> viewPicList = selfGoodsEntity.getViewPicList();
        viewObject.setImageUrls(viewPicList);

        String countInCart = detailEntity.getGoodsAmtInShopcart();
        viewObject.setCountInCart(countInCart);

        String goodsParameters = selfGoodsEntity.getGoodsProper();
        viewObject.setGoodsParameters(goodsParameters);

        String inventory = selfGoodsEntity.getGoodsInventory();

        String sendToAddress = selfGoodsEntity.getSendOffAddress();

        viewObject.setSendToAddress(sendToAddress);

        viewObject.setInventory(inventory);

        // An empty inventory counts as 0, which means sold out. A non-numeric value makes parseInt
        // throw. For example, "12" allows buying and "0" shows the sold-out label.
        int ivt = 0;

        if (!TextUtils.isEmpty(inventory)) {
            ivt = Integer.parseInt(inventory);
        }

        if (ivt <= 0) {
            viewObject.setGoodsStatusContent("已卖光");
            viewObject.setCanBuy(false);
        } else {
            viewObject.setGoodsStatusContent("");
            viewObject.setCanBuy(true);
        }

        // This check runs after the inventory check so that the off-shelf state wins. For example,
        // inventory "12" with status "1" still ends with canBuy false and the off-shelf label.
        String status = selfGoodsEntity.getStatus();
        if (!TextUtils.equals(status, "0")) {
            viewObject.setCanBuy(false);
            viewObject.setGoodsStatusContent("已下架");

        }

        List<GroupAddressEntity> groupAddrList = detailEntity.getGroupAddrList();
        viewObject.setGroupAddress(groupAddrList);


        PlatformGroupInfoEntity groupInfoEntity = detailEntity.getGroupInfo();

        viewObject.setGroupPrice("¥" + groupInfoEntity.getGroupPrice());

        String addrStatus = groupInfoEntity.getAddrStatus();
        // "1" shows the group address block and hides the address chooser; any other value does
        // the opposite.
        if (TextUtils.equals(addrStatus, "1")) {
            viewObject.setGroupAddrssVisibility(View.VISIBLE);
            viewObject.setChooseAddressVisibility(View.GONE);
        } else {
            viewObject.setGroupAddrssVisibility(View.GONE);
            viewObject.setChooseAddressVisibility(View.VISIBLE);
        }

        String groupStatus = groupInfoEntity.getGroupStatus();
        // Status "1" and status "3" each set their own colour and show the buy-alone option, while
        // "2" hides it. Any other value leaves the view object's defaults.
        if (TextUtils.equals(groupStatus, "1")) {
            String groupStartTime = groupInfoEntity.getGroupStartTime();
            viewObject.setGroupBackgroundColor(R.color.buyer_82B5C4);
            viewObject.setBuyAloneVisibility(View.VISIBLE);
        } else if (TextUtils.equals(groupStatus, "2")) {
            String groupRemainSecs = groupInfoEntity.getGroupRemainSecs();

            // The remaining time must be a numeric string, because Long.parseLong throws on null
            // or non-digits.
            parseSecondsToTime(groupRemainSecs);

            viewObject.setGroupBackgroundColor(R.color.Buyer_FA5E71);
            viewObject.setBuyAloneVisibility(View.GONE);
        } else if (TextUtils.equals(groupStatus, "3")) {
            viewObject.setGroupBackgroundColor(R.color.base_B2B2B2);
            viewObject.setBuyAloneVisibility(View.VISIBLE);
        }


        mView.showGoodsDetail(viewObject);


    }

    private void parseSecondsToTime(String groupRemainSecs) {
        Date date = new Date(Long.parseLong(groupRemainSecs));


    }

    @Subscribe
    public void onEvent(GetDataError getDataError) {
        mView.hideLoading();
        mView.showError();
    }

    @Subscribe
    public void onEvent(UpdateError updateError) {
        mView.hideLoading();
    }
}
