/*
 * Drives two separately paged goods lists for a small-shop search, type "1" and type "2", through
 * one shared RequestSearchShopGoodsInfo and one SearchGoodsModel. When the view attaches, the
 * search entity is read from the bundle or the JSON parameter. The presenter then either hands the
 * tag list to the view or applies a preset tag and fires the first type "1" request. Each request
 * method writes its keyword, tag, order and page into the shared request, marks its list as
 * refreshing and subscribes. Responses are routed by a request-type string to handlers that clear
 * that flag, track the last page and tell the view.
 */
package com.calrezo.eabuyer.shop.shop_v220.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calrezo.eabuyer.shop.shop_v220.bean.RequestSearchShopGoodsInfo;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewSmallSearchGoods;
import com.calrezo.eabuyer.shop.shop_v220.model.SearchGoodsModel;
import com.calrezo.eabuyer.shop.shop_v220.model.entity.SearchGoodsListEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 小店搜索商品
 */

public class SmallShopSearchGoodsPresenter extends BuyerCommonPresenter<IViewSmallSearchGoods> {

    //传值 bundle 或者 json
    public static final String SEARCH_GOODS_KEY = "search.goods.key";

    //自提商品
    public static final String GOODS_SELF_TYPE = "1";
    //快递发货
    public static final String GOODS_SHOP_TYPE = "2";


    /**
     * Created once per attach and reused by both request methods, so a keyword or order set for
     * one list stays in place for the other until overwritten.
     */
    private RequestSearchShopGoodsInfo mRequestInfo;
    private SearchGoodsModel mReqSearchGoodsModel;
    private ShopHomeModel mShopHomeModel;

    private IViewSmallSearchGoods mIViewSmallSearchGoods;
    //默认全部标签
    private String tagid = "";
    /**
     * Each page number starts at 1, is overwritten by a nonzero pageNum argument and is stepped
     * back by one when that list's request fails.
     */
    private int pageNum_Self = 1;
    private int pageNum_Shop = 1;
    /**
     * Set from each response's isLastPage field.
     */
    private boolean isLastPage_Self;
    private boolean isLastPage_Shop;
    private SearchShopGoodsEntity mSearchShopGoodsEntity;

    /**
     * Each flag is true from the moment its list's request is sent until that request succeeds or
     * fails.
     */
    private boolean isRefresh_Self = false;
    private boolean isRefresh_Shop = false;

    //自营商品的标签id
    private String tagid_Self = "";
    //三方商品的标签id
    private String tagid_Shop= "";

    //商品排序条件
    //默认值为5
    private String order_Self = "5";
    private String order_Shop = "5";

    /**
     * Stays empty unless the entity carries a preset tag id.
     */
    private String tagName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAttachView(IViewSmallSearchGoods view) {
        mIViewSmallSearchGoods = view;
        // Any exception from reading the entity is printed and swallowed, so the view stays
        // attached without its initial update.
        try {
            handlerBundle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlerBundle(){
        // The serializable bundle entry takes precedence; the JSON parameter is only read when the
        // bundle has none.
        mSearchShopGoodsEntity = (SearchShopGoodsEntity) getBundle().getSerializable(SEARCH_GOODS_KEY);
        if(mSearchShopGoodsEntity == null){
            mSearchShopGoodsEntity = getParamEntityJsonString(SearchShopGoodsEntity.class);
        }
        mReqSearchGoodsModel = new SearchGoodsModel();
        mRequestInfo = new RequestSearchShopGoodsInfo(mSearchShopGoodsEntity.getShopid());
        mShopHomeModel = new ShopHomeModel();

        ShopModel shop = new ShopModel();
        shop.setShopId(mSearchShopGoodsEntity.getShopid());
        List<TagShopModel> tagShopModels = mSearchShopGoodsEntity.getTagList();
        // With a non-empty tag list the view just gets the tags and no request is sent. With no
        // list but a tag id, that tag becomes the filter for both lists and page 1 of type "1" is
        // requested with order "5". With neither, nothing is sent to the view.
        if(tagShopModels != null && tagShopModels.size() > 0){
            mShopHomeModel.setTagList(mSearchShopGoodsEntity.getTagList());
            mShopHomeModel.setShopModel(shop);
            mIViewSmallSearchGoods.upDateSearchShopGoodsEntity(mSearchShopGoodsEntity,mShopHomeModel,tagName);

        } else if(!TextUtils.isEmpty(mSearchShopGoodsEntity.getTagid())){
            tagName = mSearchShopGoodsEntity.getTagname();

            tagid = mSearchShopGoodsEntity.getTagid();

            tagid_Self = mSearchShopGoodsEntity.getTagid();
            tagid_Shop = mSearchShopGoodsEntity.getTagid();

            mShopHomeModel.setShopModel(shop);
            mIViewSmallSearchGoods.upDateSearchShopGoodsEntity(mSearchShopGoodsEntity,mShopHomeModel,tagName);
            requestSelfShopGoods("",tagid_Self,"5",1);
        }

    }

    /**
     * Empty arguments keep earlier values. For example, ("", "", "", 2) keeps the stored keyword
     * and order, clears the tag filter and sets pageNum_Self to 2, while a pageNum of 0 leaves the
     * stored page unchanged.
     */
    public void requestSelfShopGoods(String keyword,String tagid,String order,int pageNum){
        if(!TextUtils.isEmpty(keyword)){
            mRequestInfo.setKeyword(keyword);
        }
        mRequestInfo.setType(GOODS_SELF_TYPE);
        mRequestInfo.setLivingQuarter(true);
        if(pageNum != 0){
            mRequestInfo.setLivingPagenum(pageNum);
            pageNum_Self = pageNum;
        }

        if(!TextUtils.isEmpty(tagid)){
            mRequestInfo.setTagid(tagid);
            tagid_Self = tagid;
        } else{
            tagid_Self = "";
            mRequestInfo.setTagid("");
        }

        if(!TextUtils.isEmpty(order)){
            mRequestInfo.setOrder(order);
            order_Self =  order;
        }
        mIViewSmallSearchGoods.showNetProgressBar(true);
        // This stays true until a response resets it in searchGoodsListGetSuccess or onError.
        isRefresh_Self = true;
        // The request-type string is the only way the callbacks know which list's state to update.
        requestShopGoods(mRequestInfo,"small_search_self_request");
    }

    /**
     * Mirrors requestSelfShopGoods for type "2", storing the page as the express page number and
     * in pageNum_Shop.
     */
    public void requestShopShopGoods(String keyword,String tagid,String order,int pageNum){
        if(!TextUtils.isEmpty(keyword)){
            mRequestInfo.setKeyword(keyword);
        }
        mRequestInfo.setType(GOODS_SHOP_TYPE);
        mRequestInfo.setLivingQuarter(false);
        if(pageNum != 0){
            mRequestInfo.setExpressPagenum(pageNum);
            pageNum_Shop = pageNum;
        }

        if(!TextUtils.isEmpty(tagid)){
            mRequestInfo.setTagid(tagid);
            tagid_Shop = tagid;
        } else{
            tagid_Shop = "";
            mRequestInfo.setTagid("");
        }

        if(!TextUtils.isEmpty(order)){
            mRequestInfo.setOrder(order);
            order_Shop = order;
        }
        mIViewSmallSearchGoods.showNetProgressBar(true);
        // Cleared only in the success or error handler for this request type.
        isRefresh_Shop = true;
        requestShopGoods(mRequestInfo,"small_search_shop_request");
    }

    public int getPageNum_Shop() {
        return pageNum_Shop;
    }

    public int getPageNum_Self() {
        return pageNum_Self;
    }

    public boolean isLastPage_Shop() {
        return isLastPage_Shop;
    }

    public boolean isLastPage_Self() {
        return isLastPage_Self;
    }

    public boolean isRefresh_Shop() {
        return isRefresh_Shop;
    }

    public void setRefresh_Shop(boolean refresh_Shop) {
        isRefresh_Shop = refresh_Shop;
    }

    public boolean isRefresh_Self() {
        return isRefresh_Self;
    }

    public void setRefresh_Self(boolean refresh_Self) {
        isRefresh_Self = refresh_Self;
    }

    /**
     * Set only from the preset tag and this setter; the request methods change tagid_Self and
     * tagid_Shop, not this field.
     */
    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getTagid_Self() {
        return tagid_Self;
    }

    public String getTagid_Shop() {
        return tagid_Shop;
    }

    public String getOrder_Shop() {
        return order_Shop;
    }

    public String getOrder_Self() {
        return order_Self;
    }

    /**
     * The model's Flowable is composed with BuyerCommonTransformer and subscribed with
     * BuyerCommonSubscriber, both bound to the view. Each result or error is handed back with the
     * request type captured here.
     */
    private void requestShopGoods(RequestSearchShopGoodsInfo requestInfo, final String requestType) {
        mReqSearchGoodsModel.requestShopGoods(requestInfo).compose(
                new BuyerCommonTransformer<SearchGoodsListEntity>(
                        mIViewSmallSearchGoods))
                .subscribe(new BuyerCommonSubscriber<SearchGoodsListEntity>(
                        mIViewSmallSearchGoods) {
                    @Override
                    public void onNext(@NonNull SearchGoodsListEntity entity) {
                        searchGoodsListGetSuccess(entity,requestType);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // After the base error handling, the progress bar is hidden and only the
                        // matching list is rolled back. For example, a failed request for page 3
                        // leaves pageNum_Self at 2, the last page that loaded, while a failure on
                        // page 1 keeps it at 1.
                        super.onError(code, message);
                        mIViewSmallSearchGoods.showNetProgressBar(false);
                        if (TextUtils.equals(requestType, "small_search_self_request")) {
                            isRefresh_Self = false;
                            if (pageNum_Self > 1) {
                                pageNum_Self--;
                            }
                            mIViewSmallSearchGoods.onLoadedSelfGoodsListFail();
                        } else if (TextUtils.equals(requestType, "small_search_shop_request")) {
                            isRefresh_Shop = false;
                            if (pageNum_Shop > 1) {
                                pageNum_Shop--;
                            }
                            mIViewSmallSearchGoods.onLoadedShopGoodsListFail();
                        }
                    }
                });
    }

    /**
     * isAppend defaults to true, so any page after the first is added to the shown list.
     */
    private void searchGoodsListGetSuccess(SearchGoodsListEntity entity,String requestType) {
        boolean isAppend = true;
        // Share info is refreshed from every response of either type before routing.
        mShopHomeModel.setShareInfo(entity.getShareInfo());
       mIViewSmallSearchGoods.upDateShopHomeShareInfo(mShopHomeModel);

        if (TextUtils.equals(requestType, "small_search_self_request")) {
            isRefresh_Self = false;
            // The stored page number decides replacement: page 1 replaces the list, and page 2 or
            // later appends.
            if (pageNum_Self == 1) {
                isAppend = false;
            }
            // Only the exact string "1" marks the last page; any other value, including null,
            // means more pages exist.
            isLastPage_Self = TextUtils.equals(entity.getIsLastPage(), "1");
            mIViewSmallSearchGoods.showSelfNoData(entity.getFlag());

            // A null or empty goods list is passed on as a new empty list, so the view always
            // receives a non-null list.
            if (entity.getGoodsList() == null || entity.getGoodsList().size() == 0) {
                mIViewSmallSearchGoods.onLoadedSelfGoodsListSuccess(new ArrayList<>(), isAppend);
            } else {
                mIViewSmallSearchGoods.onLoadedSelfGoodsListSuccess(entity.getGoodsList(), isAppend);
            }

        } else if (TextUtils.equals(requestType, "small_search_shop_request")) {
            isRefresh_Shop = false;
            if (pageNum_Shop == 1) {
                isAppend = false;
            }
            // Same last-page rule as the type "1" branch.
            isLastPage_Shop = TextUtils.equals(entity.getIsLastPage(), "1");
            mIViewSmallSearchGoods.showShopNoData(entity.getFlag());

            // Same null-to-empty substitution for the type "2" list.
            if (entity.getGoodsList() == null || entity.getGoodsList().size() == 0) {
                mIViewSmallSearchGoods.onLoadedShopGoodsListSuccess(new ArrayList<>(), isAppend);
            } else {
                mIViewSmallSearchGoods.onLoadedShopGoodsListSuccess(entity.getGoodsList(), isAppend);
            }

        }


    }

}
