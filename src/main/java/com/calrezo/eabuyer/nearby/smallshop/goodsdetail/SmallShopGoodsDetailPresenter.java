/*
 * Presents one goods page of a nearby shop. It loads the goods detail and then the shop's other
 * goods, handles collect, share, call, navigation and cart actions, and keeps a cart popup and
 * bottom bar in step with shared cart data. Cart changes and settlement first pass a
 * delivery-range check: checkUserLBS records an operation code (and, for quantity changes, a
 * prepared request), and handleLBSResult then adds, updates or settles. Cart contents arrive as
 * ScRefreshEvent on the event bus, and onEvent turns them into popup rows and the id list used to
 * clear the cart. The view must be attached first, because onAttachView registers with the bus and
 * resolves the shop and goods ids that every request uses.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.collect.ui.avtivity.CollectActivity;
import com.calrezo.eabuyer.goodsdetail.model.entities.CheckLbsEntity;
import com.calrezo.eabuyer.goodsdetail.model.repository.CheckUserLBSModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;
import com.calrezo.eabuyer.goodsdetail.view.ShopGoodsDetailSpecDialog;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsItemViewModel;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.MoreGoodsViewModel;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.ShopMoreGoodsEntity;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.ShopMoreGoodsFunction;
import com.calrezo.eabuyer.order.confirmorder.model.ConfirmOrderModel;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ShopSettleParamEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.ShopUpdateCartModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.msgView.entitys.ScRefreshEvent;
import com.calrezo.eacommonframework.view.msgView.entitys.ShopIconRefreshEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SmallShopGoodsDetailPresenter extends BuyerCommonPresenter<SmallShopGoodsDetailView> implements BaseClickListener, OnEmptyPageClick {

    /**
     * Extra keys read in onAttachView and written by onClickMoreGoodsItem when it opens another
     * goods page of the same shop.
     */
    public static final String STORE_ID = "store_id";
    public static final String GOODS_ID = "goods_id";
    /**
     * Operation codes passed to checkUserLBS and stored in operator just before handleLBSResult runs.
     */
    public static final int SETTLE_OP=1;
    public static final int ADD_OP=2;
    public static final int POPUP_WINDOW_ADD_OP=3;

    private SmallShopGoodsDetailView mSmallShopGoodsDetailView;
    private SmallShopGoodsDetailModel mSmallShopGoodsDetailModel;
    private GoodsDetailViewModel mGoodsDetailViewModel = new GoodsDetailViewModel();
    private MoreGoodsViewModel mMoreGoodsViewModel=new MoreGoodsViewModel();
    private String mShopId = "";
    private String mGoodsId = "";
    /**
     * Chooses which goods an ADD_OP acts on in handleLBSResult: 0 means this page's goods
     * (mGoodsDetailViewModel), 1 means the item last passed to moreGoodsAddToList
     * (mMoreGoodsViewModel).
     */
    public int mCurrentGoodsType;
    /**
     * Goods and spec ids of this shop's cart rows, rebuilt by onEvent from shared cart data.
     * onClickClearAllGoods sends them as JSON, so the list stays empty until the first
     * ScRefreshEvent that holds this shop's goods.
     */
    private List<ShopSettleParamEntity> paramEntities=new ArrayList<>();
    /**
     * Prepared quantity-update request built by addGoodsCount or minusGoodsCount; it does nothing
     * until handleUpdate subscribes to it after the range check.
     */
    private Flowable<ToHomeTabEntity> mAddToShoppingCartFlowable;
    /**
     * Whether onEvent reloads the goods detail, which carries the bottom-bar count, after it shows
     * cart rows. onClickGoodsListIcon clears it so that opening the popup causes no reload;
     * handleUpdate and onClickDismissGoodsListPop set it again.
     */
    private boolean isNeedRefreshBottomBarData=true;
    /**
     * Shop and goods ids attached to the settle click log in gotoSettle. The map is filled once,
     * so later reassignments of mShopId are not reflected in it.
     */
    private HashMap<String, String> logMap;
    /**
     * The operation of the check whose answer is being handled. checkUserLBS sets it from its own
     * argument just before handleLBSResult branches on it.
     */
    private int operator;
    /**
     * Set by onClickGoodsListIcon and cleared by onEvent after it is passed to
     * showGoodsListPopupWindow, so only the refresh that follows an icon tap asks for the popup to
     * open.
     */
    private boolean isShowGoodsListPop;

    @Override
    protected void onAttachView(SmallShopGoodsDetailView iView) {
        super.onAttachView(iView);
        // Registration comes before any request so that onEvent can receive ScRefreshEvent;
        // onDetachView removes it.
        EventBus.getDefault().register(this);
        mSmallShopGoodsDetailView = iView;
        mSmallShopGoodsDetailModel = new SmallShopGoodsDetailModel();

        // Ids from the bundle extras take precedence; otherwise they come from the router's
        // parameter JSON, where the shop id is read as an int and turned into text. Any exception
        // is printed and swallowed, which leaves the ids at their previous values (empty strings
        // at first), and loading still goes ahead.
        try {
            String shopId = getBundle().getString(STORE_ID);
            if (TextUtils.isEmpty(shopId))
                shopId = String.valueOf(getParamEntityJsonString(JSONObject.class).getIntValue("shopid"));
            mShopId = shopId;

            String goodsId = getBundle().getString(GOODS_ID);
            if (TextUtils.isEmpty(goodsId))
                goodsId = getParamEntityJsonString(JSONObject.class).getString("goodsid");
            mGoodsId = goodsId;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Built after the try block, so it holds whatever ids were resolved, empty ones included.
        logMap = new HashMap<>();
        logMap.put("shopid", mShopId);
        logMap.put("goodsid", mGoodsId);

        requestAllData();
    }

    /**
     * Loads the detail and then the shop's other goods in one chain. The detail step updates the
     * view and replaces mShopId with the server's shop id before the second request, so the second
     * request uses that id. An error at either step shows the server-error page with this
     * presenter as the retry handler, and its onClick calls this method again.
     */
    public void requestAllData(){
        //请求商品数据
        mSmallShopGoodsDetailView.loading(true);
        mSmallShopGoodsDetailModel.getGoodsDetailData(mShopId, mGoodsId)
                .compose(new BuyerCommonTransformer<>(mSmallShopGoodsDetailView))
                .map(new SmallShopGoodsDetailFunction(getContext()))
                .flatMap(new Function<GoodsDetailViewModel, Flowable<ShopMoreGoodsEntity>>() {

                    @Override
                    public Flowable<ShopMoreGoodsEntity> apply(@NonNull GoodsDetailViewModel goodsDetailViewModel) throws Exception {
                        mGoodsDetailViewModel = goodsDetailViewModel;
                        mShopId = goodsDetailViewModel.getShopId();
                        mSmallShopGoodsDetailView.setGoodsDetailData(mGoodsDetailViewModel);
                        mSmallShopGoodsDetailView.setViewPagerData(mGoodsDetailViewModel.getGoodsUrlList());
                        return mSmallShopGoodsDetailModel.getShopMoreGoodsData(mShopId, mGoodsId);
                    }
                })
                .compose(new BuyerCommonTransformer<>(mSmallShopGoodsDetailView))
                .map(new ShopMoreGoodsFunction())
                .subscribe(new BuyerCommonSubscriber<List<MoreGoodsViewModel>>(mSmallShopGoodsDetailView) {
                    @Override
                    public void onNext(@NonNull List<MoreGoodsViewModel> shopMoreGoodsList) {
                        // The normal view appears only after both responses arrive, although the
                        // flatMap step has already filled in the detail parts.
                        mSmallShopGoodsDetailView.showNormalView();
                        mSmallShopGoodsDetailView.setRecyclerViewData(shopMoreGoodsList);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        mSmallShopGoodsDetailView.showErrorPage(EmptyPageType.SERVER_ERROR, SmallShopGoodsDetailPresenter.this);
                    }
                });
    }


    /**
     * Reloads only the detail (page data, cart count and bottom bar) and not the other-goods list.
     * It is used after cart changes and from onEvent.
     */
    private void requestGoodsDetailData(){
        //请求商品数据
        mSmallShopGoodsDetailView.loading(true);
        mSmallShopGoodsDetailModel.getGoodsDetailData(mShopId, mGoodsId)
                .compose(new BuyerCommonTransformer<>(mSmallShopGoodsDetailView))
                .map(new SmallShopGoodsDetailFunction(getContext()))
                .subscribe(new BuyerCommonSubscriber<GoodsDetailViewModel>(mSmallShopGoodsDetailView) {

                    @Override
                    public void onNext(@NonNull GoodsDetailViewModel goodsDetailViewModel) {
                        mGoodsDetailViewModel = goodsDetailViewModel;
                        mSmallShopGoodsDetailView.showNormalView();
                        // Keeps mShopId in step with the server, as requestAllData does.
                        mShopId = goodsDetailViewModel.getShopId();
                        mSmallShopGoodsDetailView.setGoodsDetailData(mGoodsDetailViewModel);
                        mSmallShopGoodsDetailView.setViewPagerData(mGoodsDetailViewModel.getGoodsUrlList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        mSmallShopGoodsDetailView.showErrorPage(EmptyPageType.SERVER_ERROR, SmallShopGoodsDetailPresenter.this);
                    }
                });
    }





    /**
     * Sends one add request built by handleLBSResult. On success it notifies other screens through
     * ShopIconRefreshEvent and reloads the detail so the cart count is current; errors go only to
     * the common subscriber.
     */
    public void addToShoppingCart(HashMap<String, String> params) {
        mSmallShopGoodsDetailModel.addToShoppingCart(params)
                .compose(new BuyerCommonTransformer<>(mSmallShopGoodsDetailView))
                .subscribe(new BuyerCommonSubscriber<ToHomeTabEntity>(mSmallShopGoodsDetailView) {

                    @Override
                    public void onNext(ToHomeTabEntity value) {
                        ShopIconRefreshEvent event = new ShopIconRefreshEvent();
                        EventBus.getDefault().post(event);
                        mSmallShopGoodsDetailView.showToast("加入购物车成功");
                        requestGoodsDetailData();
                    }

                });
    }

    /**
     * Toggles collection from the state held by the view model: the current value is sent to the
     * server and is flipped only after success. Example: isCollect "2" sends "2", then sets "1"
     * and the normal icon. Any other value, such as "1" or null, sets "2" and the checked icon.
     */
    public void onClickCollection(GoodsDetailViewModel viewModel) {
        mView.loading(true);
        String isCollect = viewModel.getIsCollect();
        mSmallShopGoodsDetailModel.collectGoods(viewModel.getGoodsId(), mShopId, isCollect, "3")
                .compose(new BuyerCommonTransformer<>(mSmallShopGoodsDetailView))
                .subscribe(new BuyerCommonSubscriber<Object>(mSmallShopGoodsDetailView) {
                    @Override
                    public void onNext(@NonNull Object value) {
                        super.onNext(value);
                        boolean collected = TextUtils.equals(isCollect, "2") ? false : true;
                        viewModel.setIsCollect(collected ? "2" : "1");
                        if(collected) {
                            viewModel.setCollectionDrawable(mContext.getResources().getDrawable(com.calrezo.eabuyer.R.drawable.store_icon_jindian_mark_checked));
                            mSmallShopGoodsDetailView.showToast("收藏成功");
                        }
                        else {
                            viewModel.setCollectionDrawable(mContext.getResources().getDrawable(com.calrezo.eabuyer.R.drawable.store_icon_jindian_mark_normal));
                            mSmallShopGoodsDetailView.showToast("取消收藏成功");
                        }
                    }
                });
    }

    /**
     * Replaces this page with the main activity; mContext is cast to Activity, so it must be one.
     */
    public void onClickItemGoHome() {
        mSmallShopGoodsDetailView.dismissShowMorePopupWindow();
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            ((Activity)mContext).finish();
        }

    }

    public void onClickItemSearch() {
        mSmallShopGoodsDetailView.dismissShowMorePopupWindow();
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext, SearchActivity.class));
        }
    }

    /**
     * Opens the collection list only after login completes.
     */
    public void onClickItemGoToMyCollect() {
        mSmallShopGoodsDetailView.dismissShowMorePopupWindow();
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                if (mContext != null) {
                    mContext.startActivity(new Intent(mContext, CollectActivity.class));
                }
            }
        });
    }

    public void onClickItemShare() {
        mSmallShopGoodsDetailView.dismissShowMorePopupWindow();

        // When the detail has no share info, an empty ShareInfo is used so that the share panel
        // still opens.
        ShareInfo shareInfo = mGoodsDetailViewModel.getShareInfo();
        if (shareInfo == null)
            shareInfo = new ShareInfo();
        ShareUtils.getInstance().setShareInfo(shareInfo).showShare(getContext());

    }

    public void onClickItemCallSeller() {
        mSmallShopGoodsDetailView.dismissShowMorePopupWindow();
        onClickCallSeller(mGoodsDetailViewModel);
    }

    /**
     * 是否在派送范围,加入购物车、进入购物车结算情况下判断
     */
    private void checkUserLBS(int operator) {
        // The operation code and prepared flowable are captured here and written back in onNext
        // just before handleLBSResult. The answer is therefore handled with this call's values
        // even if the fields changed while the check ran. Index 0 of the coordinate is used as
        // longitude and index 1 as latitude.
        this.mSmallShopGoodsDetailView.loading(true);
        this.operator=operator;
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        final Flowable<ToHomeTabEntity> flowable = this.mAddToShoppingCartFlowable;
        // The subscriber is built with null rather than the view, so onError below turns loading
        // off itself. On success, handleLBSResult and the calls it starts decide when loading
        // ends.
        new CheckUserLBSModel().checkLbs(mShopId, longitude, latitude).compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<CheckLbsEntity>(null){
                    @Override
                    public void onNext(@NonNull CheckLbsEntity value) {
                        SmallShopGoodsDetailPresenter.this.operator = operator;
                        SmallShopGoodsDetailPresenter.this.mAddToShoppingCartFlowable = flowable;
                        handleLBSResult(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        mSmallShopGoodsDetailView.loading(false);
                    }
                });
    }


    /**
     * Branches on isDist: "0" means in delivery range and runs the recorded operation, and "1"
     * means out of range and shows a dialog. Any other value leads to no action.
     */
    public void handleLBSResult(CheckLbsEntity entity) {
            String isDist = entity.getIsDist();
            if (TextUtils.equals(isDist, "0")) {
                // 在配送范围内
                if(ADD_OP==operator) {//添加商品
                    String goodsId;
                    boolean isSpec;
                    SpecDialogViewObject specDialogViewObject;
                    // For ADD_OP the goods comes from this page when mCurrentGoodsType is 0, and
                    // from the last other-goods item otherwise. That item keeps isSpec as text,
                    // and only "1" counts as having specs.
                    if (mCurrentGoodsType == 0) {
                        goodsId = mGoodsId;
                        isSpec = mGoodsDetailViewModel.getIsSpec();
                        specDialogViewObject = mGoodsDetailViewModel.getSpecDialogViewObject();
                    } else {
                        goodsId = mMoreGoodsViewModel.getGoodsId();
                        isSpec = TextUtils.equals(mMoreGoodsViewModel.getIsSpec(), "1") ? true : false;
                        specDialogViewObject = mMoreGoodsViewModel.getSpecDialogViewObject();
                    }

                    // Goods with specs open the spec dialog, which takes over the add; goods
                    // without specs go straight to the cart with quantity 1.
                    if (isSpec) {
                        mSmallShopGoodsDetailView.loading(false);
                        showSpecDialog(goodsId, specDialogViewObject);
                    } else {

                        HashMap<String, String> params = new HashMap<>();
                        //店铺id
                        params.put("storeid", mShopId);
                        //商品id
                        params.put("goodsid", goodsId);
                        //加入购物车数量
                        params.put("amount", "1");
                        //加入购物车操作动作：加入购物车
                        params.put("action", "4");
                        addToShoppingCart(params);
                    }
                }else if(POPUP_WINDOW_ADD_OP==operator)
                {
                    // The flowable is the one addGoodsCount or minusGoodsCount stored before this check.
                    handleUpdate(this.mAddToShoppingCartFlowable);

                } else if(SETTLE_OP==operator)
                {
                    gotoSettle();

                }

            } else if (TextUtils.equals(isDist, "1")) {
                // 不在配送范围内
               mSmallShopGoodsDetailView.loading(false);
                // Only ADD_OP and SETTLE_OP get a message; for POPUP_WINDOW_ADD_OP the dialog is
                // shown with an empty string.
                String msg ="";
               if(ADD_OP==operator){
                    msg = "您当前的位置不在本店配送范围内，添加失败";
               }else if(SETTLE_OP==operator){
                     msg = "您当前的位置不在本店配送范围内，结算失败";
                }

               mSmallShopGoodsDetailView.showNoMatchLbsDialog(msg);
            }
    }

    /**
     * Passes a login gate, marks this page's goods as the target and starts the range check with
     * ADD_OP; the view model argument is not read.
     */
    public void addToList(final GoodsDetailViewModel viewModel){
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                mCurrentGoodsType = 0;
                checkUserLBS(ADD_OP);
            }
        });
    }

    /**
     * Works like addToList but for an item of the other-goods list, which is stored in
     * mMoreGoodsViewModel for handleLBSResult to read.
     */
    public void moreGoodsAddToList(final MoreGoodsViewModel viewModel){
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                mCurrentGoodsType = 1;
                checkUserLBS(ADD_OP);
                mMoreGoodsViewModel=viewModel;
            }
        });
    }

    /**
     * Does nothing when there is no spec data; otherwise, after a login check, it shows the dialog
     * with the goods id and the current shop id.
     */
    public void showSpecDialog(final String goodsId, final SpecDialogViewObject specDialogViewObject){
        if (specDialogViewObject != null) {
            LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
                @Override
                public void onLoginFinished(User user) {
                    ShopGoodsDetailSpecDialog detailSpecDialog = new ShopGoodsDetailSpecDialog(getContext(),specDialogViewObject);
                    detailSpecDialog.setGoodsId(goodsId);
                    detailSpecDialog.setStoreId(mShopId);
                    detailSpecDialog.show();
                }
            });
        }
    }

    /**
     * A null view model dials with an empty number. ACTION_DIAL only fills in the dialer and does
     * not place the call.
     */
    public void onClickCallSeller(GoodsDetailViewModel viewModel) {
        String s = viewModel!=null?viewModel.getSellerPhone():"";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mContext != null){
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens a new goods page for the tapped item with the current shop id; this page is not
     * finished.
     */
    public void onClickMoreGoodsItem(MoreGoodsViewModel viewModel) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, SmallShopGoodsDetailActivity.class);
            intent.putExtra(STORE_ID ,mShopId);
            intent.putExtra(GOODS_ID, viewModel.getGoodsId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Routes to the shop page through the page router and passes the id under the key "shopId".
     */
    public void onClickShopDetailsItem(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", mShopId);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(H5ShopTemplateActivity.class.getName())
                .paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * With the cart popup open, the button only closes it; settlement starts on a later tap, after
     * the range check.
     */
    public void onClickSettleButton(View view) {
        if (mSmallShopGoodsDetailView.getGoodsListPopVisible()) {
            onClickDismissGoodsListPop();
        }else {
        checkUserLBS(SETTLE_OP);
        }
    }
    /**
     * Sends a settle request that carries only the shop id. On success it opens order confirmation
     * with the same request under "schema" and refreshes shared cart data.
     */
    public void gotoSettle() {
        final SelfSettleRequest request=new SelfSettleRequest("",mShopId,"");
        new ConfirmOrderModel().selfSettle(request).compose(new BuyerCommonTransformer<>(mSmallShopGoodsDetailView))
                .subscribe(new BuyerCommonSubscriber<SelfSettleResultEntity>(mSmallShopGoodsDetailView) {

                    @Override
                    public void onNext(@NonNull SelfSettleResultEntity value) {
                        super.onNext(value);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("schema",request);
                        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                                .alias(ConfirmOrderActivity.class.getName())
                                .paramBundle(bundle).build();
                        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
                        ScContentProvider.INSTANCE.refresh();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // On this error code the whole page is reloaded; other errors get only the
                        // common handling.
                        if (3829004 == code){
                            requestAllData();//重新加载界面
                        }
                    }
                });
        // The click log is sent as soon as the request starts, whatever its result.
        EAClickClientUtil.appClickNormalLog(getContext(),"100064",logMap);
    }

    /**
     * Asks for confirmation in a two-button dialog, and only the right button deletes. It sends
     * paramEntities, so only the rows onEvent last collected for this shop are removed. On success
     * the count and badge are reset at once, the popup is closed and the detail is reloaded.
     */
    public void onClickClearAllGoods(View view) {

        CommonCustomDialog.showDialogWithTwoButtonNoTitle(getContext(),
                "清空购物清单？",
                null,
                null,
                new CommonCustomDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClickListener(View view) {

                    }

                    @Override
                    public void onRightClickListener(View view) {
                        //清空购物车
                        loading(true);
                        mSmallShopGoodsDetailModel.shopBatchDeleteCart(JSON.toJSONString(paramEntities))
                                .compose(new BuyerCommonTransformer<>(mSmallShopGoodsDetailView))
                                .subscribe(new BuyerCommonSubscriber<Object>(mSmallShopGoodsDetailView) {
                                    @Override
                                    public void onNext(Object value) {
                                        mGoodsDetailViewModel.setGoodsAmtInShopcart("0");
                                        mGoodsDetailViewModel.setGoodsListCountVisibility(View.GONE);
                                        onClickDismissGoodsListPop();
                                        requestGoodsDetailData();
                                    }
                                });
                    }
                });
    }

    public void addGoodsCount(GoodsItemViewModel viewModel) {
        // This field is set before the LBS check starts, and handleLBSResult subscribes to the
        // flowable held when that check began, so no request is sent from
        // here. The quantity sent is absolute, not a delta: a numInCart of "3" sends "4".
        // Integer.valueOf throws on an empty or non-numeric count.
        int needCount=Integer.valueOf(viewModel.getNumInCart());
        this.mAddToShoppingCartFlowable = new ShopUpdateCartModel().addToCart(viewModel.getGoodsId(), mShopId, viewModel.getSpecId(), String.valueOf(needCount+1), "1");
        checkUserLBS(POPUP_WINDOW_ADD_OP);

    }

    /**
     * Mirrors addGoodsCount: the absolute quantity sent is one less, so a numInCart of "1" sends
     * "0". Nothing is sent until the range check passes.
     */
    public void minusGoodsCount(GoodsItemViewModel viewModel) {
        int needCount=Integer.valueOf(viewModel.getNumInCart());
        this.mAddToShoppingCartFlowable = new ShopUpdateCartModel().addToCart(viewModel.getGoodsId(), mShopId, viewModel.getSpecId(), String.valueOf(needCount-1), "1");
        checkUserLBS(POPUP_WINDOW_ADD_OP);

    }

    /**
     * Sets isNeedRefreshBottomBarData so that the onEvent following the cart refresh also reloads
     * the detail; only a successful update triggers that refresh.
     */
    private void handleUpdate(Flowable<ToHomeTabEntity> flowable) {
        isNeedRefreshBottomBarData=true;
        flowable.compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<ToHomeTabEntity>(null) {
                    @Override
                    public void onNext(@NonNull ToHomeTabEntity value) {
                        super.onNext(value);
                        ScContentProvider.INSTANCE.refresh();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        mSmallShopGoodsDetailView.loading(false);
                    }
                });
    }

    /**
     * Toggles the cart popup. Opening shows nothing directly: it refreshes shared cart data with
     * isShowGoodsListPop set and the bottom-bar reload off, and onEvent opens the popup when the
     * data arrives. An empty or "0" count shows a toast instead.
     */
    public void onClickGoodsListIcon() {
        if (mSmallShopGoodsDetailView.getGoodsListPopVisible()) {
            onClickDismissGoodsListPop();
        } else {
            //获取购物车底部栏数据
            String goodsAmtInShopcart = mGoodsDetailViewModel.getGoodsAmtInShopcart();
            if(!TextUtils.isEmpty(goodsAmtInShopcart)&& !TextUtils.equals(goodsAmtInShopcart,"0")) {
                mView.loading(true);
                isNeedRefreshBottomBarData=false;
                isShowGoodsListPop=true;
                ScContentProvider.INSTANCE.refresh();
            }else{
                mSmallShopGoodsDetailView.showToast("购物清单中暂无本店商品");
            }
        }
    }

    /**
     * Also turns the bottom-bar reload back on, so the next onEvent reloads the detail again.
     */
    public void onClickDismissGoodsListPop(){
        isNeedRefreshBottomBarData=true;
        mSmallShopGoodsDetailView.dismissGoodsListPopupWindow();
    }

    /**
     * Retry handler of the error page shown by requestAllData and requestGoodsDetailData; it
     * reloads everything.
     */
    @Override
    public void onClick(View v) {
       requestAllData();
    }


    @Subscribe
    public void onEvent(ScRefreshEvent event) {
        // Ends the loading started by an icon tap or a cart update on every refresh, whatever the
        // data holds.
        mView.loading(false);
        ToHomeTabEntity toHomeTabEntity = ScContentProvider.INSTANCE.getToHomeTabEntity();
        if (toHomeTabEntity != null) {
            List<HomeStoreEntity> storeList = toHomeTabEntity.getStoreList();
            HomeStoreEntity targetShopEntity = null;
            if (storeList != null) {
                // When several stores carry mShopId, the last one wins, because the loop does not
                // stop at a match.
                for (int i = 0; i < storeList.size(); i++) {
                    HomeStoreEntity shopEntity = storeList.get(i);
                    if (TextUtils.equals(shopEntity.getStoreId(), mShopId))
                        targetShopEntity=shopEntity;
                }
                // Rows are cleared only when a store list exists, so a null list keeps the
                // previous rows.
                paramEntities.clear();
                // A matched store with a null or empty goods list changes nothing more: the popup
                // stays as it is and the detail is not reloaded.
                if(targetShopEntity!=null){
                    List<HomeGoodsEntity> goodsList = targetShopEntity.getGoodsList();
                    if(goodsList!=null&&!goodsList.isEmpty()){
                        List<GoodsItemViewModel> goodsItemViewModelList = new ArrayList<>();
                        for (int i = 0; i < goodsList.size(); i++) {
                            GoodsItemViewModel itemViewModel = new GoodsItemViewModel();
                            HomeGoodsEntity homeGoodsEntity = goodsList.get(i);
                            itemViewModel.setStoreId(homeGoodsEntity.getStoreId());
                            itemViewModel.setToHomePrice(homeGoodsEntity.getToHomePrice());
                            itemViewModel.setSpecId(homeGoodsEntity.getSpecId());
                            itemViewModel.setSpecName(homeGoodsEntity.getSpecName());
                            itemViewModel.setGoodsId(homeGoodsEntity.getGoodsId());
                            itemViewModel.setNumInCart(homeGoodsEntity.getNumInCart());
                            itemViewModel.setName(homeGoodsEntity.getName());
                            itemViewModel.setPrice(homeGoodsEntity.getPrice());
                            itemViewModel.setStorePrice(homeGoodsEntity.getStorePrice());
                            itemViewModel.setLogoUrl(homeGoodsEntity.getLogoUrl());
                            itemViewModel.setGoodsStatus(homeGoodsEntity.getGoodsStatus());
                            itemViewModel.setGoodsType(homeGoodsEntity.getGoodsType());
                            goodsItemViewModelList.add(itemViewModel);
                            ShopSettleParamEntity shopSettleParamEntity=new ShopSettleParamEntity(homeGoodsEntity.getGoodsId(),homeGoodsEntity.getSpecId());
                            paramEntities.add(shopSettleParamEntity);
                        }
                        // Passes isShowGoodsListPop, which is true only after an icon tap, then
                        // resets it so that later refreshes only update the rows.
                        mSmallShopGoodsDetailView.showGoodsListPopupWindow(goodsItemViewModelList,isShowGoodsListPop);
                        if(isShowGoodsListPop)
                            isShowGoodsListPop=false;
                        if(isNeedRefreshBottomBarData)
                            requestGoodsDetailData();
                    }
                }else{
                    // This shop has no cart rows in the data, so the popup is closed and the
                    // detail reloaded.
                    onClickDismissGoodsListPop();
                    requestGoodsDetailData();
                }
            }
        }else {
            // Missing shared cart data is handled like an empty cart for this shop.
            onClickDismissGoodsListPop();
            //更新底部栏
            requestGoodsDetailData();
        }

    }


    @Override
    protected void onDetachView() {
        // Unregisters so that the bus no longer delivers ScRefreshEvent to a detached presenter.
        EventBus.getDefault().unregister(this);
        super.onDetachView();
    }
}
