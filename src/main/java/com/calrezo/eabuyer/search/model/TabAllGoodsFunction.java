/*
 * RxJava mapping function that fills a caller-supplied view object from one goods search response:
 * the last-page flag, the recommendation text and the goods converted to list view models. The
 * same view object is changed and returned on every call, so each response replaces the goods list
 * it holds rather than appending. Distance is shown whenever an entity has a non-empty distance
 * text, regardless of goods type.
 */
package com.calrezo.eabuyer.search.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calrezo.eabuyer.goods.model.entity.SearchGoodsEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TabAllGoodsFunction implements Function<SearchGoodsEntity, TabAllGoodsViewObject> {
    private Context mContext;

    /**
     * Shared across calls; apply returns this same instance, not a new one.
     */
    private TabAllGoodsViewObject mViewObject;

    public TabAllGoodsFunction(Context context, TabAllGoodsViewObject viewObject) {
        mContext = context;
        mViewObject = viewObject;
    }

    @Override
    public TabAllGoodsViewObject apply(@NonNull SearchGoodsEntity nearbyShopResult) throws Exception {
        parseData2ViewObject(nearbyShopResult);
        return mViewObject;
    }

    private void parseData2ViewObject(SearchGoodsEntity searchGoodsEntity) {
        // Only the exact string "1" counts as the last page; null or any other value gives false.
        mViewObject.setIsLastPage(TextUtils.equals(searchGoodsEntity.getIsLastPage(), "1"));
        //将推荐小字返回
        mViewObject.setRecommendContent(searchGoodsEntity.getRecommendContent());
        List<SearchGoodsEntity.GoodsEntity> goodsList = searchGoodsEntity.getGoodsList();
        List<SelfSearchGoodsViewModel> viewModelList = new ArrayList<>();
        // A null goods list leaves an empty list, so the view object always holds a non-null list.
        if (goodsList != null) {
            viewModelList.addAll(getSelfSearchGoodsViewModels(goodsList));
        }
        mViewObject.setGoodsList(viewModelList);
    }

    /**
     * Public, so a raw goods list can be converted without a full response; a null list throws
     * here.
     */
    public List<SelfSearchGoodsViewModel> getSelfSearchGoodsViewModels(List<SearchGoodsEntity.GoodsEntity> goodsList) {
        List<SelfSearchGoodsViewModel> viewModelList = new ArrayList<>();
        for (SearchGoodsEntity.GoodsEntity goods : goodsList) {
            SelfSearchGoodsViewModel viewModel = new SelfSearchGoodsViewModel();
            viewModel.setDistance(goods.getDistanceDic());
            // Example: distance "1.2km" gives VISIBLE; null or empty gives GONE.
            if (!TextUtils.isEmpty(goods.getDistanceDic())) {
                viewModel.setDistanceVisibility(View.VISIBLE);
            } else {
                viewModel.setDistanceVisibility(View.GONE);
            }
            viewModel.setGoodsId(goods.getGoodsId());
            viewModel.setGoodsLogo(goods.getGoodsLogo());
            viewModel.setGoodsName(goods.getGoodsName());
            // The yuan sign is prefixed by concatenation, so "12.50" becomes "¥12.50"; the
            // original price is passed on without it.
            viewModel.setGoodsPrice("¥" + goods.getGoodsPrice());
            viewModel.setGoodsOrigPrice(goods.getGoodsOrigPrice());
            viewModel.setShopId(goods.getShopId());
            viewModel.setShopName(goods.getShopName());
            viewModel.setGoodsSales(goods.getGoodsSales());
            // A null or empty cross-border URL leaves the view model's default in place.
            if (!TextUtils.isEmpty(goods.getCrossBorderUrl())) {
                viewModel.setCrossBorderUrl(goods.getCrossBorderUrl());
            }
            viewModel.setShopType(goods.getShopType());
            TagImageViewModel tagImageViewModel = new TagImageViewModel();
            String goodsLogo = goods.getGoodsLogo();
            String subjectTitle = goods.getSubjectTitle();
            tagImageViewModel.setGoodsLogo(goodsLogo);
            tagImageViewModel.setSubjectTitle(subjectTitle);
            viewModel.setImageViewModel(tagImageViewModel);
            String discountTitle = goods.getDiscountTitle();
            viewModel.setDiscountTitle(discountTitle);
            String eptitle = goods.getEptitle();
            viewModel.setEptitle(eptitle);
            String fullReduceTitle = goods.getFullReduceTitle();
            viewModel.setFullReduceTitle(fullReduceTitle);
            String isHasCoupon = goods.getIsHasCoupon();
            viewModel.setIsHasCoupon(isHasCoupon);
            viewModel.setSendArea(goods.getSendArea());
            viewModel.setGoodsTransfee(goods.getGoodsTransfee());
            viewModelList.add(viewModel);
        }
        return viewModelList;
    }
}
