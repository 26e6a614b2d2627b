/*
 * Observable data-binding item for one shop row in the coupon shop list. Most setters store the
 * value and call notifyPropertyChanged with the matching BR id so bound views refresh; the
 * @Bindable getters are what produce those ids. ShopCouponListFunction fills it, including
 * precomputed View visibility ints for four info panels and a dashed divider. A static
 * BindingAdapter loads String image URLs through Glide wherever a layout binds android:src.
 */
package com.calrezo.eabuyer.counpon.model.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.nearby.model.vm.NearByGoodsVm;
import com.calrezo.eabuyer.nearby.model.vm.ShopCouponVm;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponItemBean extends BaseObservable {
    private String shopId;   //店铺ID

    private String shopURL;

    private String shopName;   //店铺名称

    private String shopLogo;  //店铺logo图片

    private String shopSales;   //销量

    private String distance;    //和店铺之间的距离

    private String distanceDic;

    private String shopAddress;//店铺地址

    private String cashierOffers;//收银优惠

    private String shopGoodsNum;//上线商品数量

    private String memberIcon;//会员折扣

    private String shopIntro;//店铺介绍

    private boolean isBind;//是否绑定店铺

    /**
     * Starts as an empty list so the getter returns non-null until a setter replaces it, though a
     * setter can still store null.
     */
    private List<NearByGoodsVm> nearByGoodsVmList = new ArrayList<>();//热卖商品

    private String fullReduceInfo;/*满减金额*/

    private String crossBorderUrl;

    private List<ShopCouponVm> shopCouponVmList = new ArrayList<>();//优惠券VM集合

    private String couponString;/*优惠券金额*/

    private String discountTitle;//主营文案

    private String epTitle;

    /**
     * Like the other three panel visibility ints, this defaults to 0, which equals View.VISIBLE,
     * until ShopCouponListFunction sets it.
     */
    private int mjContainerVisibility;//满减面板显隐控制

    private int couponContainerVisibility;//优惠券金额面板显隐控制

    private int discountTitleVisibility;//主营文案面板显隐控制

    private int epTitleVisibility;//ep文案面板显隐控制

    /**
     * Defaults to GONE, unlike the panel ints, so the divider stays hidden until a visibility is
     * assigned.
     */
    private int dashedVisibility = View.GONE;//虚线显隐控制

    public int getDashedVisibility() {
        return dashedVisibility;
    }

    /**
     * Stores without notifying, so a bound view picks up the new value only when its bindings are
     * next evaluated.
     */
    public void setDashedVisibility(int dashedVisibility) {
        this.dashedVisibility = dashedVisibility;
    }

    public String getEpTitle() {
        return epTitle;
    }

    public void setEpTitle(String epTitle) {
        this.epTitle = epTitle;
        notifyPropertyChanged(BR.epTitle);
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
        notifyPropertyChanged(BR.crossBorderUrl);
    }

    @Bindable
    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
        notifyPropertyChanged(BR.discountTitle);
    }

    @Bindable
    public String getCouponString() {
        return couponString;
    }

    public void setCouponString(String couponString) {
        this.couponString = couponString;
        notifyPropertyChanged(BR.couponString);
    }

    @Bindable
    public String getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(String fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
        notifyPropertyChanged(BR.fullReduceInfo);
    }

    /**
     * Exposed to binding as shopID and backed by the shopId field; the setter notifies BR.shopID.
     */
    @Bindable
    public String getShopID() {
        return shopId;
    }

    public void setShopID(String shopID) {
        this.shopId = shopID;
        notifyPropertyChanged(BR.shopID);
    }

    @Bindable
    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
        notifyPropertyChanged(BR.shopAddress);
    }

    @Bindable
    public String getDistanceDic() {
        return distanceDic;
    }

    public void setDistanceDic(String distanceDic) {
        this.distanceDic = distanceDic;
        notifyPropertyChanged(BR.distanceDic);
    }

    @Bindable
    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
        notifyPropertyChanged(BR.shopLogo);
    }

    @Bindable
    public String getShopURL() {
        return shopURL;
    }

    public void setShopURL(String shopURL) {
        this.shopURL = shopURL;
        notifyPropertyChanged(BR.shopURL);
    }

    /**
     * When ShopCouponListFunction saw non-empty raw sales, this holds the text formatted from the
     * sell_goods_count string resource; otherwise it holds the raw value.
     */
    @Bindable
    public String getShopSales() {
        return shopSales;
    }

    public void setShopSales(String shopSales) {
        this.shopSales = shopSales;
        notifyPropertyChanged(BR.shopSales);
    }


    /**
     * Returns the live list, so changes made through the returned reference send no notification;
     * only setNearByGoodsVmList notifies.
     */
    @Bindable
    public List<NearByGoodsVm> getNearByGoodsVmList() {
        return nearByGoodsVmList;
    }

    public void setNearByGoodsVmList(List<NearByGoodsVm> nearByGoodsVmList) {
        this.nearByGoodsVmList = nearByGoodsVmList;
        notifyPropertyChanged(BR.nearByGoodsVmList);
    }

    @Bindable
    public List<ShopCouponVm> getShopCouponVmList() {
        return shopCouponVmList;
    }

    public void setShopCouponVmList(List<ShopCouponVm> shopCouponVmList) {
        this.shopCouponVmList = shopCouponVmList;
        notifyPropertyChanged(BR.shopCouponVmList);
    }

    @Bindable
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
        notifyPropertyChanged(BR.distance);
    }

    @Bindable
    public String getShopIntro() {
        return shopIntro;
    }

    public void setShopIntro(String shopIntro) {
        this.shopIntro = shopIntro;
        notifyPropertyChanged(BR.shopIntro);
    }

    @Bindable
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
        notifyPropertyChanged(BR.shopName);
    }

    @Bindable
    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
        notifyPropertyChanged(BR.memberIcon);
    }

    @Bindable
    public String getCashierOffers() {
        return cashierOffers;
    }

    public void setCashierOffers(String cashierOffers) {
        this.cashierOffers = cashierOffers;
        notifyPropertyChanged(BR.cashierOffers);
    }

    @Bindable
    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public void setShopGoodsNum(String shopGoodsNum) {
        this.shopGoodsNum = shopGoodsNum;
        notifyPropertyChanged(BR.shopGoodsNum);
    }

    /**
     * Named getBind so data binding exposes the property as bind, which matches the BR.bind id
     * used in setIsBind.
     */
    @Bindable
    public boolean getBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
        notifyPropertyChanged(BR.bind);
    }

    /**
     * Holds a View visibility constant (VISIBLE or GONE as set by ShopCouponListFunction) that an
     * android:visibility binding can use directly.
     */
    @Bindable
    public int getMjContainerVisibility() {
        return mjContainerVisibility;
    }

    public void setMjContainerVisibility(int mjContainerVisibility) {
        this.mjContainerVisibility = mjContainerVisibility;
        notifyPropertyChanged(BR.mjContainerVisibility);
    }

    @Bindable
    public int getCouponContainerVisibility() {
        return couponContainerVisibility;
    }

    public void setCouponContainerVisibility(int couponContainerVisibility) {
        this.couponContainerVisibility = couponContainerVisibility;
        notifyPropertyChanged(BR.couponContainerVisibility);
    }

    @Bindable
    public int getDiscountTitleVisibility() {
        return discountTitleVisibility;
    }

    public void setDiscountTitleVisibility(int discountTitleVisibility) {
        this.discountTitleVisibility = discountTitleVisibility;
        notifyPropertyChanged(BR.discountTitleVisibility);
    }

    @Bindable
    public int getEpTitleVisibility() {
        return epTitleVisibility;
    }

    public void setEpTitleVisibility(int epTitleVisibility) {
        this.epTitleVisibility = epTitleVisibility;
        notifyPropertyChanged(BR.epTitleVisibility);
    }

    /**
     * Static adapter that routes every android:src binding given a String, in any layout, to
     * Glide, which loads the URL into the ImageView using the view's context.
     */
    @BindingAdapter("android:src")
    public static void setImageUrl(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

}
