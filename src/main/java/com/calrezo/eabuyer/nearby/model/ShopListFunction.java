/*
 * Turns one nearby-shop response into the screen's view object, for use as an RxJava map step.
 * apply first converts the raw result into a NearbyShopResultVm. It then copies the status, flags
 * and address into the one ShopListViewObject given to the constructor. Depending on hasShop, it
 * builds either a list of ShopItemBean or a list of ShopAdBean. Each shop's bean gets texts built
 * from string resources and flags that show or hide its layout parts.
 */
package com.calrezo.eabuyer.nearby.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.viewobject.ShopListViewObject;
import com.calrezo.eabuyer.nearby.model.vm.AdsVm;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopResultVm;
import com.calrezo.eabuyer.nearby.model.vm.ShopAdBean;
import com.calrezo.eabuyer.nearby.model.vm.ShopCouponVm;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Its input type matches the items of the Flowable from ShopListModel.getShopList, so it fits a
 * map step on that stream.
 */
public class ShopListFunction implements Function<NearbyShopResult, ShopListViewObject> {

    /**
     * 用于获取字符串资源的Context
     */
    private Context mContext;

    /**
     * 最终通过此{@link ShopListViewObject}把数据发送到页面
     */
    private ShopListViewObject mViewObject;

    /**
     * 构造器
     *
     * @param context    mContext
     * @param viewObject mViewObject
     */
    public ShopListFunction(Context context, ShopListViewObject viewObject) {
        mContext = context;
        mViewObject = viewObject;
    }

    /**
     * Every call fills and returns the same mViewObject instance given to the constructor, so a
     * consumer holding an earlier result sees its fields change on the next call.
     */
    @Override
    public ShopListViewObject apply(@NonNull NearbyShopResult nearbyShopResult) throws Exception {
        //1. 数据重命名
        NearbyShopResultVm nearbyShopResultVm = nearbyShopResult.convertNearbyShopResultVm();
        //2. 数据填充进ViewObject
        parseData2ViewObject(nearbyShopResultVm);
        //3. 把ViewObject返回
        return mViewObject;
    }

    /**
     * 数据填充进ViewObject
     *
     * @param nearbyShopResultVm 经过全新的命名的实体类填充进ViewObject
     */
    private void parseData2ViewObject(NearbyShopResultVm nearbyShopResultVm) {
        //1. 接口返回结果的状态码
        mViewObject.state = nearbyShopResultVm.state;
        //2. 返回的结果中是否有店铺信息/广告信息
        mViewObject.hasShop = nearbyShopResultVm.isHasShop();
        //3. 是否是最后一页
        mViewObject.isLastPage = nearbyShopResultVm.isLastPage();
        //4. 地址信息
        mViewObject.mapAddress = nearbyShopResultVm.getMapAddress();

        // Only the list that matches hasShop is replaced, so the other list keeps whatever it held
        // before this call.
        if (mViewObject.hasShop) {
            //5.1 如果有店铺信息, 就将数据设置给展示店铺(ShopItem等)的ViewObject成员变量
            mViewObject.shopItemBeanList = new ArrayList<>();
            List<NearByShopVM> shopsList = nearbyShopResultVm.getShopsList();
            for (int i = 0; i < shopsList.size(); i++) {
                NearByShopVM nearByShopVM = shopsList.get(i);
                ShopItemBean shopItemBean = new ShopItemBean();
                clone2DataBindingBean(nearByShopVM, shopItemBean);
                mViewObject.shopItemBeanList.add(shopItemBean);
            }
        } else {
            //6.1 如果有广告信息, 就将数据设置给展示广告(ShopAdItem等)的ViewObject成员变量
            mViewObject.shopAdBeanList = new ArrayList<>();
            List<AdsVm> adsList = nearbyShopResultVm.getAdsList();
            for (int i = 0; i < adsList.size(); i++) {
                //6.2 如果是第一个广告,首先要插入一个占位符, 把引导图置顶
                if (i == 0) {
                    ShopAdBean shopTopAdBean = new ShopAdBean();
                    shopTopAdBean.setIsTop(true);
                    mViewObject.shopAdBeanList.add(shopTopAdBean);
                }
                ShopAdBean shopAdBean = new ShopAdBean();
                AdsVm adsVm = adsList.get(i);
                shopAdBean.setAdsImg(adsVm.getAdsImg());
                shopAdBean.setStatusDesc(adsVm.getStatusDesc());
                shopAdBean.setAdsModel(adsVm.getAdsModel());
                // isTop is copied from each ad, so a source ad marked as top also gets the top
                // layout through ShopAdBean.getViewType.
                shopAdBean.setIsTop(adsVm.isTop());
                mViewObject.shopAdBeanList.add(shopAdBean);
            }
        }
    }

    /**
     * 复制{@link NearByShopVM}成为{@link ShopItemBean}
     *
     * @param nearByShopVM 复制的源头
     * @param shopItemBean 复制到的容器
     */

    private void clone2DataBindingBean(NearByShopVM nearByShopVM, ShopItemBean shopItemBean) {
        //销量
        shopItemBean.setShopSales(nearByShopVM.getShopSales());
        //商店ID
        shopItemBean.setShopID(nearByShopVM.getShopID());
        //距离
        shopItemBean.setDistance(nearByShopVM.getDistance());
        //店铺地址
        shopItemBean.setShopAddress(nearByShopVM.getShopAddress());
        //距离描述
        shopItemBean.setDistanceDic(nearByShopVM.getDistanceDic());
        //店铺Logo
        shopItemBean.setShopLogo(nearByShopVM.getShopLogo());
        //店铺跳转链接
        shopItemBean.setShopURL(nearByShopVM.getShopURL());
        //距离
        shopItemBean.setDistanceDic(nearByShopVM.getDistanceDic());
        //店铺简介
        shopItemBean.setShopIntro(nearByShopVM.getShopIntro());
        //店铺名称
        shopItemBean.setShopName(nearByShopVM.getShopName());
        //店铺会员LOGO
        shopItemBean.setMemberIcon(nearByShopVM.getMemberIcon());
        //满减优惠文字
        shopItemBean.setCashierOffers(nearByShopVM.getCashierOffers());
        //是否绑定了会员
        shopItemBean.setIsBind(nearByShopVM.isBind());
        //满减标签
        shopItemBean.setFullReduceInfo(nearByShopVM.getFullReduceInfo());
        //配送费
        String homeFee = nearByShopVM.getHomeFee();
        shopItemBean.setHomeFee(homeFee);
        //免运费起始价格
        String minHomePrice = nearByShopVM.getMinHomePrice();
        shopItemBean.setMinHomePrice(minHomePrice);
        //店铺分类名称
        String className = nearByShopVM.getClassName();
        //分类名称和销量描述
        String shopSales = nearByShopVM.getShopSales();
        // This is empty when shopSales is empty; otherwise it is the formatted resource text.
        String sellGoodsCounts = TextUtils.isEmpty(shopSales) ? "" : mContext.getString(R.string.sell_goods_count, shopSales);
        shopItemBean.setClassName(className);
        shopItemBean.setShopSales(shopSales);
        // There are four cases: both parts give className, the interval symbol and then the sales
        // text (className "Fruit" and shopSales "12" give "Fruit", the separator, then
        // sell_goods_count filled with 12); only one part gives that part alone; with neither,
        // setShopClassifyName is not called and the bean keeps its prior value.
        if (!TextUtils.isEmpty(className)) {
            if (!TextUtils.isEmpty(sellGoodsCounts)) {
                shopItemBean.setShopClassifyName(className + mContext.getString(R.string
                        .intervalSymbol) + sellGoodsCounts);
            } else {
                shopItemBean.setShopClassifyName(className);
            }
        } else if (!TextUtils.isEmpty(sellGoodsCounts)) {
            shopItemBean.setShopClassifyName(sellGoodsCounts);
        }
        //配送费和免运费描述
        String limitTransportPrice = mContext.getString(R.string.limitTransportPrice, minHomePrice);
        String transportPrice = mContext.getString(R.string.transportPrice, homeFee);
        // This follows the same four cases as the classify name: free-delivery limit, interval
        // symbol, delivery fee; either one alone; or, with both empty, setTransportFree is not
        // called.
        if (!TextUtils.isEmpty(minHomePrice)) {
            if (!TextUtils.isEmpty(homeFee)) {
                shopItemBean.setTransportFree(limitTransportPrice + mContext.getString(R.string
                        .intervalSymbol) + transportPrice);
            } else {
                shopItemBean.setTransportFree(limitTransportPrice);
            }
        } else if (!TextUtils.isEmpty(homeFee)) {
            shopItemBean.setTransportFree(transportPrice);
        }
        //店铺优惠券
        List<ShopCouponVm> shopCouponVmList = nearByShopVM.getShopCouponVmList();
        //拼接优惠券名称
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty coupon list leaves the builder empty, which hides the coupon container
        // below; names "A", "B", "C" become "A，B，C" with a full-width comma and no trailing one.
        if (shopCouponVmList != null) {
            for (int j = 0; j < shopCouponVmList.size(); j++) {
                stringBuilder.append(shopCouponVmList.get(j).getCouponName());
                //如果不是最后一个就需要加一个逗号
                if (j != shopCouponVmList.size() - 1) {
                    stringBuilder.append("，");
                }
            }
        }
        // The source list reference is handed on as is, and it may be null here.
        shopItemBean.setShopCouponVmList(shopCouponVmList);
        //设置成字符串
        String couponString = stringBuilder.toString();
        shopItemBean.setCouponString(couponString);
        //满减容器是否可见
        boolean isMjContainerVisibility = !TextUtils.isEmpty(shopItemBean.getCashierOffers());
        //优惠券容器是否可见
        boolean isCouponContainerVisibility = !TextUtils.isEmpty(couponString);
        //是否展示满减布局
        shopItemBean.setMjContainerVisibility(isMjContainerVisibility ? View.VISIBLE : View.GONE);
        //是否展示优惠券布局
        shopItemBean.setCouponContainerVisibility(isCouponContainerVisibility ? View.VISIBLE : View.GONE);
        //优惠券/满减布局的容器是否展示
        shopItemBean.setActivitiesContainerVisibility(isMjContainerVisibility || isCouponContainerVisibility ? View.VISIBLE : View.GONE);
    }
}
