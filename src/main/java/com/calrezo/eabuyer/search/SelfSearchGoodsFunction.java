/*
 * RxJava mapping function that turns the goods entities from a search response into list view
 * models, one per entity and in the same order. The goods type given at construction only decides
 * whether the distance label is shown; every other field is copied straight from the entity.
 */
package com.calrezo.eabuyer.search;

import android.text.TextUtils;
import android.view.View;

import com.calrezo.eabuyer.goods.model.entity.SearchGoodsEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SelfSearchGoodsFunction implements Function<List<SearchGoodsEntity.GoodsEntity>, List<SelfSearchGoodsViewModel>> {
    /**
     * Only the exact value "1" makes the distance visible; any other value, including null, hides
     * it.
     */
    private String goodsType;

    public SelfSearchGoodsFunction(String goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    public List<SelfSearchGoodsViewModel> apply(List<SearchGoodsEntity.GoodsEntity> goodsEntities) throws Exception {
        List<SelfSearchGoodsViewModel> viewModelList = new ArrayList<>();
        // A null input list throws a NullPointerException here; an empty list yields an empty
        // result list.
        for (SearchGoodsEntity.GoodsEntity goods : goodsEntities) {
            SelfSearchGoodsViewModel viewModel = new SelfSearchGoodsViewModel();
            viewModel.setDistance(goods.getDistanceDic());
            if (TextUtils.equals(goodsType, "1")) {
                viewModel.setDistanceVisibility(View.VISIBLE);
            } else {
                viewModel.setDistanceVisibility(View.GONE);
            }
            viewModel.setGoodsId(goods.getGoodsId());
            viewModel.setGoodsLogo(goods.getGoodsLogo());
            viewModel.setGoodsName(goods.getGoodsName());
            // The yuan sign is added by string concatenation; for example "12.50" becomes
            // "¥12.50", while the original price is passed on without it.
            viewModel.setGoodsPrice("¥" + goods.getGoodsPrice());
            viewModel.setGoodsOrigPrice(goods.getGoodsOrigPrice());
            viewModel.setShopId(goods.getShopId());
            viewModel.setShopName(goods.getShopName());
            // A null or empty cross-border URL leaves the view model's field at its default
            // instead of overwriting it.
            if (!TextUtils.isEmpty(goods.getCrossBorderUrl())) {
                viewModel.setCrossBorderUrl(goods.getCrossBorderUrl());
            }
            viewModel.setShopType(goods.getShopType());
            // The image view model gets the logo a second time, together with the subject title,
            // as its own object.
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
            viewModel.setGoodsSales(goods.getGoodsSales());
            viewModelList.add(viewModel);
        }
        return viewModelList;
    }
}
