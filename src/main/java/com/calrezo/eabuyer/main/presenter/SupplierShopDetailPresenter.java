/*
 * Loads a supplier shop page: shop info plus a paged goods list. onAttachView fills one
 * SupplierGoodsParamsModel, created in onCreate, with the version code, coordinates, page size and
 * number and the shop id. It then requests shop info and the first goods page; the model is built
 * with this presenter and answers through getAllData and getGoodsData. The view receives the same
 * params object, and onLoadMore only bumps its page number, so any other field set on it carries
 * into later page requests. Before each goods request, setAppended tells the view whether the page
 * is the first.
 */
package com.calrezo.eabuyer.main.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.SupplierGoodsEntity;
import com.calrezo.eabuyer.main.model.SupplierShopDetailModel;
import com.calrezo.eabuyer.main.model.builder.ShopBannerComponentBuilder;
import com.calrezo.eabuyer.main.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.main.model.entity.SupplierShopDetailsListEntity;
import com.calrezo.eabuyer.main.model.entity.SupplierShopParamEntity;
import com.calrezo.eabuyer.main.model.entity.SupplierShopSchemaEntity;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.main.view.interfaces.SupplierShopDetailView;
import com.calrezo.eabuyer.main.view.interfaces.SupplierTransmitData;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.shoppingcart.model.entities.ScIndexEntity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉库商家基础信息接口
 * Presenter.
 */
public class SupplierShopDetailPresenter extends Presenter<SupplierShopDetailView> implements OnLoadListener, SupplierTransmitData {

    public static final String SHOP_ID = "shop_id";
    private SupplierShopDetailModel shopDetailModel;
    private SupplierGoodsParamsModel paramsModel;
    private SupplierShopDetailView shopDetailView;

    private String pagesize = "20";
    private int pagenum = 1;
    private String shopid;
    private boolean isLastPage;
    /**
     * Value of getIsLastPage that marks the final goods page.
     */
    public static final String PAGE = "1";
    /**
     * Holds the most recent goods response; each non-null one replaces it.
     */
    private SupplierGoodsEntity supplierGoodsEntity;
    private ShopBannerComponentBuilder shopBannerComponentBuilder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than at attach; onAttachView fills it, so it must exist before the
        // view attaches.
        paramsModel = new SupplierGoodsParamsModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MsgNumUtilsModel msgNumUtilsModel = MsgNumUtils.getMsgNumInstance().getSPMsgNum(getContext());
        shopDetailView.showCartView(msgNumUtilsModel);
    }

    @Override
    protected void onAttachView(SupplierShopDetailView view) {
        super.onAttachView(view);
        shopDetailView = view;
        shopDetailModel = new SupplierShopDetailModel(this);
        MsgNumUtilsModel msgNumUtilsModel = MsgNumUtils.getMsgNumInstance().getSPMsgNum(getContext());
        shopDetailView.showCartView(msgNumUtilsModel);
        shopBannerComponentBuilder = new ShopBannerComponentBuilder(shopDetailView);
        // The numeric version code is sent as a string in the appname field.
        int vercode = Platform.getVersionCode(getContext());
        String vercode2 = String.valueOf(vercode);
        paramsModel.setAppname(vercode2);

        // Index 0 of the coordinate pair is used as longitude and index 1 as latitude; the pair is
        // fetched once per value.
        String lng = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        paramsModel.setLongitude(lng);

        String lat = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        paramsModel.setLatitude(lat);

        paramsModel.setPagesize(pagesize);
        paramsModel.setPagenum(pagenum);

        // The shop id comes from the bundle key SHOP_ID, as StarShopMorePresenter sets it. If that
        // is empty, it falls back to the JSON param entity, and stays as is when that entity is
        // null too.
        shopid = getBundle().getString(SHOP_ID);
        if (TextUtils.isEmpty(shopid)) {
            SupplierShopParamEntity paramEntity = getParamEntityJsonString(SupplierShopParamEntity.class);
            if (paramEntity != null)
                shopid = paramEntity.getShopid();
        }
        paramsModel.setShopid(shopid);
        requestData(paramsModel);
        // Set between the two requests, so the goods request carries this order while the shop
        // info request was sent before it; it stays on the shared model for later pages.
        paramsModel.setOrder("5");
        requestGoodsData(paramsModel);
        shopDetailView.transmitParamsModel(paramsModel);
    }

    /**
     * 加载拉库数据
     *
     */
    public void requestData(SupplierGoodsParamsModel paramsModel) {
        shopDetailModel.requestData(paramsModel);
    }

    /**
     * 加载拉库数据
     *
     */
    public void requestGoodsData(SupplierGoodsParamsModel paramsModel) {
        boolean appended = false;
        int pageNum = paramsModel.getPagenum();
        // Page 1 means a fresh list, so appended is false; any other page, e.g. 2 after one
        // onLoadMore, is marked appended before the request goes out.
        if (pageNum == 1){
            appended = false;
        }else{
            appended = true;
        }
        shopDetailView.setAppended(appended);
        shopDetailModel.requestGoodsData(paramsModel);
    }

    @Override
    public void getAllData(SupplierShopDetailsListEntity shaopMoreEntity) {
        if (shaopMoreEntity != null) {
            shopDetailView.filledShopAllData(shaopMoreEntity);
            SupplierShopSchemaEntity shopSchemaEntity = shaopMoreEntity.getShopInfo();
            String shopName = shopSchemaEntity.getShopName();
            shopDetailView.setTitleName(shopName);
            shopDetailView.filledShopInfoData(shopSchemaEntity);
            ShareInfo share = shaopMoreEntity.getShareInfo();
            shopDetailView.filledShareInfoData(share);
            //首页banner数据
            ArrayList<AdSchema> adList = shaopMoreEntity.getAdAppList();
            // With no ad entries, null or empty, the ad view is hidden; a non-empty list needs no
            // action here.
            if (adList == null || adList.size() == 0) {
                shopDetailView.hideAdView();
            }
        }
    }

    @Override
    public void getGoodsData(SupplierGoodsEntity goodsList) {
        if (goodsList != null) {
            supplierGoodsEntity = goodsList;
            // Only "1" marks the last page; other values, null included, keep onLoadMore
            // requesting.
            isLastPage = TextUtils.equals(PAGE, supplierGoodsEntity.getIsLastPage());
            List<ShopGoodsBasicSchemaEntity> goodsSchemaEntities = goodsList.getGoodsList();
            // A null goods list changes nothing in the view; only an empty list reaches the
            // empty-state branch.
            if (goodsSchemaEntities != null) {
                int size = goodsSchemaEntities.size();
                if (size > 0) {
                    shopDetailView.showDataView();
                    shopDetailView.filledData(goodsSchemaEntities, isLastPage);
                } else {
                    shopDetailView.stopLoad();
                    // The empty view depends on whether a tag id is set on the shared params: none
                    // gives the general empty view, any tag gives the category empty view.
                    if (paramsModel.getTagid() == null) {
                        shopDetailView.showEmptyView();
                    } else {
                        shopDetailView.showCategoryEmptyView();
                    }
                }
            }
        }
    }

    /**
     * Jumps to the goods detail page.
     *
     */
    public void jumpGoodsDetailActivity(String goodsid) {
        GoodsDetailManager manager = new GoodsDetailManager(getContext(), "1");
        manager.forwardGoodsDetail(goodsid);
    }

    /**
     * 跳转到购物车
     */
    public void jumpShoppingCartActivity() {
        // The cart is opened only from the login callback, so the jump happens once
        // forwardWithLogin reports a user.
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                Bundle bundle = new Bundle();
                ScIndexEntity scIndexEntity = new ScIndexEntity("0");
                // The cart page receives a ScIndexEntity built with "0" under the key "sc_key".
                bundle.putSerializable("sc_key", scIndexEntity);

                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .alias(ShoppingCartActivity.class.getName())
                        .paramBundle(bundle)
                        .build();
                RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
            }
        });
    }


    @Override
    public boolean onLoadMore() {
        boolean canLoad = false;

        // On the last page only a toast shows and false is returned, with no request.
        if (isLastPage) {
            MyToast.show(getContext(), R.string.load_complete);
        } else {
            // The page number lives on the shared params model, e.g. 1 becomes 2, and
            // requestGoodsData then marks the result as appended.
            int num = paramsModel.getPagenum();
            num += 1;
            paramsModel.setPagenum(num);
            requestGoodsData(paramsModel);

            canLoad = true;
        }

        return canLoad;
    }
}
