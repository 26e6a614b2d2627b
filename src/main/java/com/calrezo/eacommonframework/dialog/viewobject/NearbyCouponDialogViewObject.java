/*
 * Holds the shop id, logo, name and bottom status text that a data-bound nearby-coupon dialog
 * displays. Each setter stores its value and then calls notifyPropertyChanged with the matching
 * generated BR id, so bound views refresh only the property that changed.
 */
package com.calrezo.eacommonframework.dialog.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eacommonframework.BR;

public class NearbyCouponDialogViewObject extends BaseObservable {
    private String shopId;
    private String shopLogo;
    private String shopName;
    private String bottomStatus;

    @Bindable
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
        // Setting the field without this notification would leave bound views showing the old
        // value; every setter below follows the same pattern with its own BR id.
        notifyPropertyChanged(BR.shopId);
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
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
        notifyPropertyChanged(BR.shopName);
    }

    @Bindable
    public String getBottomStatus() {
        return bottomStatus;
    }

    public void setBottomStatus(String bottomStatus) {
        this.bottomStatus = bottomStatus;
        notifyPropertyChanged(BR.bottomStatus);
    }
}
