/*
 * Holds one nearby shop's display data as an observable bean for Android data binding, and
 * supplies the image-loading binding adapter its layouts use. Each getter is marked @Bindable, so
 * the binding compiler generates a BR id named after the getter's property. Each setter stores the
 * value and then calls notifyPropertyChanged with that id, so any bound view re-reads only that
 * property. Nothing here computes values: callers fill the bean, usually before handing it to a
 * list, and later setter calls update views that are already bound.
 */
package com.calrezo.eabuyer.nearby.model.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.BR;

import java.util.ArrayList;
import java.util.List;

public class ShopItemBean extends BaseObservable {

    private String shopId;
    private String shopLogo;
    private String shopAddress;
    private String shopName;
    private String shopIntro;
    private String distance;
    private String shopSales;
    private String shopGoodsNum;
    private String shopClassifyName;
    private String homeFee;
    private String transportFree;

    /**
     * These three ints are passed straight to layouts without checks, so callers must supply
     * values that the bound attribute accepts.
     */
    private int mjContainerVisibility;
    private int activitiesContainerVisibility;
    private int couponContainerVisibility;

    private String className;
    private String shopURL;
    private String distanceDic;
    private String memberIcon;
    private String minHomePrice;

    private String cashierOffers;//支付优惠文案
    private boolean isBind;
    /**
     * Both lists start as empty ArrayLists, so their getters return non-null until a setter is
     * given null; fullReduceInfo below has no initializer and stays null until set.
     */
    private List<NearByGoodsVm> nearByGoodsVmList = new ArrayList<>();
    private List<ShopCouponVm> shopCouponVmList = new ArrayList<>();

    /**
     * Every getter/setter pair below follows one pattern: the setter writes the field, then fires
     * the BR id derived from the getter's name, so renaming a getter changes the id its setter
     * must fire.
     */
    @Bindable
    public String getTransportFree() {
        return transportFree;
    }

    public void setTransportFree(String transportFree) {
        this.transportFree = transportFree;
        notifyPropertyChanged(BR.transportFree);
    }

    @Bindable
    public String getShopClassifyName() {
        return shopClassifyName;
    }

    public void setShopClassifyName(String shopClassifyName) {
        this.shopClassifyName = shopClassifyName;
        notifyPropertyChanged(BR.shopClassifyName);
    }

    /**
     * The field behind this property is declared after its accessors; Java field order does not
     * affect access, and it starts as null.
     */
    @Bindable
    public String getCouponString() {
        return couponString;
    }

    public void setCouponString(String couponString) {
        this.couponString = couponString;
        notifyPropertyChanged(BR.couponString);
    }

    private String couponString;

    @Bindable
    public List<String> getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(List<String> fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
        notifyPropertyChanged(BR.fullReduceInfo);
    }

    private List<String> fullReduceInfo;// 满减优惠信息

    @Bindable
    public String getHomeFee() {
        return homeFee;
    }

    public void setHomeFee(String homeFee) {
        this.homeFee = homeFee;
        notifyPropertyChanged(BR.homeFee);
    }

    @Bindable
    public String getMinHomePrice() {
        return minHomePrice;
    }

    public void setMinHomePrice(String minHomePrice) {
        this.minHomePrice = minHomePrice;
        notifyPropertyChanged(BR.minHomePrice);
    }

    @Bindable
    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
        notifyPropertyChanged(BR.className);
    }

    /**
     * The field is shopId, but the bound property is shopID, taken from this getter's name, so
     * layouts must reference shopID.
     */
    @Bindable
    public String getShopID() {
        return shopId;
    }

    /**
     * Notifies BR.shopID to match the getter above; a notification under any other id would leave
     * views bound to shopID stale.
     */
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

    @Bindable
    public String getShopSales() {
        return shopSales;
    }

    public void setShopSales(String shopSales) {
        this.shopSales = shopSales;
        notifyPropertyChanged(BR.shopSales);
    }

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
     * With a boolean getter named getBind, the binding property is "bind". The setter keeps the
     * name setIsBind and fires BR.bind to match this getter.
     */
    @Bindable
    public boolean getBind() {
        return isBind;
    }

    /**
     * The setter name does not follow the property name "bind", so a two-way binding would not
     * find it by name. One-way bindings only use the getter above.
     */
    public void setIsBind(boolean bind) {
        isBind = bind;
        notifyPropertyChanged(BR.bind);
    }

    @Bindable
    public int getMjContainerVisibility() {
        return mjContainerVisibility;
    }

    public void setMjContainerVisibility(int mjContainerVisibility) {
        this.mjContainerVisibility = mjContainerVisibility;
        notifyPropertyChanged(BR.mjContainerVisibility);
    }

    @Bindable
    public int getActivitiesContainerVisibility() {
        return activitiesContainerVisibility;
    }

    public void setActivitiesContainerVisibility(int activitiesContainerVisibility) {
        this.activitiesContainerVisibility = activitiesContainerVisibility;
        notifyPropertyChanged(BR.activitiesContainerVisibility);
    }

    @Bindable
    public int getCouponContainerVisibility() {
        return couponContainerVisibility;
    }

    public void setCouponContainerVisibility(int couponContainerVisibility) {
        this.couponContainerVisibility = couponContainerVisibility;
        notifyPropertyChanged(BR.couponContainerVisibility);
    }

    /**
     * A static binding adapter that applies to every bound layout in the module: any ImageView
     * whose android:src is bound to a String goes through here instead of the default setter. For
     * example, a bound shopLogo URL string is loaded by Glide into the view.
     */
    @BindingAdapter(value = {"android:src"})
    public static void setImageUrl(ImageView imageView, String url) {
        // Glide.with on the view's context ties the request to that context's lifecycle, and
        // into() replaces any earlier request on the same ImageView, which matters when recycled
        // list rows rebind.
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }
}
