/*
 * Subcategory view model with a per-item selection flag, false until setSelected is called.
 */
package com.calrezo.eabuyer.counpon.viewObject;

import com.calrezo.eabuyer.goods.model.viewmodel.SubClassifyViewModel;

public class GoodsCouponSubClassifyViewModel extends SubClassifyViewModel {
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
