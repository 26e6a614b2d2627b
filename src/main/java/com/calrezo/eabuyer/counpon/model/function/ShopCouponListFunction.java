/*
 * Converts a ShopCouponListBean response into the screen's ShopCouponListVM as an RxJava Function.
 * apply fills the view object given to the constructor and returns that same instance, so each
 * emission overwrites the previous description, last-page flag, total and item list. Each
 * NearByShopVM becomes a data-binding ShopCouponItemBean. Its text fields are copied, its string
 * lists are joined into single strings, and its panel visibilities are derived from which of those
 * strings are empty.
 */
package com.calrezo.eabuyer.counpon.model.function;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.counpon.model.vm.ShopCouponItemBean;
import com.calrezo.eabuyer.counpon.model.vm.ShopCouponListBean;
import com.calrezo.eabuyer.counpon.model.vm.ShopCouponListVM;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponListFunction implements Function<ShopCouponListBean, ShopCouponListVM> {
    private Context mContext;
    /**
     * Shared target that apply mutates and returns rather than creating a new object per response.
     */
    private ShopCouponListVM mViewObject;

    public ShopCouponListFunction(Context context, ShopCouponListVM viewObject) {
        this.mContext = context;
        this.mViewObject = viewObject;
    }

    @Override
    public ShopCouponListVM apply(@NonNull ShopCouponListBean nearbyShopResult) throws Exception {
        parseData2ViewObject(nearbyShopResult);
        return mViewObject;
    }


    private void parseData2ViewObject(ShopCouponListBean nearbyShopResultVm) {
        mViewObject.setCouponDesc(nearbyShopResultVm.couponDesc);
        // The response carries an int flag, and only 1 counts as the last page, so 0 or any other
        // value means more pages remain.
        mViewObject.setIsLastPage(nearbyShopResultVm.isLastPage == 1);
        mViewObject.setTotal(nearbyShopResultVm.total);

        // A fresh list replaces the old one on every apply, so items from earlier responses are
        // not kept here; a null shop list leaves it empty.
        mViewObject.shopItemBeanList = new ArrayList<>();
        List<NearByShopVM> shopsList = nearbyShopResultVm.shopList;
        if (shopsList != null) {
            for (int i = 0; i < shopsList.size(); i++) {
                NearByShopVM nearByShopVM = shopsList.get(i);
                ShopCouponItemBean shopItemBean = new ShopCouponItemBean();
                clone2DataBindingBean(nearByShopVM, shopItemBean);

                mViewObject.shopItemBeanList.add(shopItemBean);
            }
        }
    }

    /**
     * Copies one shop's fields, then overrides sales with formatted text and computes the five
     * visibility ints the item layout binds to.
     */
    private void clone2DataBindingBean(NearByShopVM nearByShopVM, ShopCouponItemBean shopItemBean) {
        shopItemBean.setShopSales(nearByShopVM.getShopSales());
        shopItemBean.setShopID(nearByShopVM.getShopID());
        shopItemBean.setShopLogo(nearByShopVM.getShopLogo());
        shopItemBean.setShopURL(nearByShopVM.getShopURL());
        shopItemBean.setShopName(nearByShopVM.getShopName());
        shopItemBean.setIsBind(nearByShopVM.isBind());
        shopItemBean.setCrossBorderUrl(nearByShopVM.getCrossBorderUrl());

        List<String> fullReduceInfo = nearByShopVM.getFullReduceInfo();
        String sFullReduceInfo = getSplitString(fullReduceInfo);
        shopItemBean.setFullReduceInfo(sFullReduceInfo);

        String shopSales = nearByShopVM.getShopSales();
        // The formatted string is built even for empty sales but is applied only when sales is
        // non-empty. Otherwise the raw value copied above stays; for example, "" remains ""
        // instead of becoming the template with a blank count.
        String sellGoodsCounts = mContext.getString(R.string.sell_goods_count,shopSales);
        if (!TextUtils.isEmpty(shopSales)) {
            shopItemBean.setShopSales(sellGoodsCounts);
        }

        List<String> couponInfo = nearByShopVM.getCouponInfo();
        String couponString = getSplitString(couponInfo);
        shopItemBean.setCouponString(couponString);

        String discountTitle = nearByShopVM.getDiscountTitle();
        shopItemBean.setDiscountTitle(discountTitle);

        String epTitle = nearByShopVM.getEptitle();
        shopItemBean.setEpTitle(epTitle);


        //满减金额面板控制
        boolean isMjContainerVisibility = !TextUtils.isEmpty(sFullReduceInfo);
        //优惠券金额面板控制
        boolean isCouponContainerVisibility = !TextUtils.isEmpty(couponString);
        //主营文案面板控制
        boolean isDiscountTitleVisibility = !TextUtils.isEmpty(discountTitle);
        //ep面板控制
        boolean isEpTitleVisibility = !TextUtils.isEmpty(epTitle);
        shopItemBean.setMjContainerVisibility(isMjContainerVisibility ? View.VISIBLE : View.GONE);
        shopItemBean.setCouponContainerVisibility(isCouponContainerVisibility ? View.VISIBLE : View.GONE);
        shopItemBean.setDiscountTitleVisibility(isDiscountTitleVisibility ? View.VISIBLE : View.GONE);
        shopItemBean.setEpTitleVisibility(isEpTitleVisibility ? View.VISIBLE : View.GONE);
        // The dashed divider is GONE only when all four panel texts are empty. If any single panel
        // is visible, for example only the coupon text, the divider shows.
        shopItemBean.setDashedVisibility(!(isEpTitleVisibility || isMjContainerVisibility ||
                isCouponContainerVisibility || isDiscountTitleVisibility) ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Joins entries with a full-width comma and no trailing separator; for example, ["A","B"]
     * gives "A，B". A null or empty list gives "", which hides the matching panel.
     */
    private String getSplitString(List<String> couponInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        if (couponInfo != null) {
            for (int j = 0; j < couponInfo.size(); j++) {
                stringBuilder.append(couponInfo.get(j));
                if (j != couponInfo.size() - 1) {
                    stringBuilder.append("，");
                }
            }
        }
        return stringBuilder.toString();
    }


}
