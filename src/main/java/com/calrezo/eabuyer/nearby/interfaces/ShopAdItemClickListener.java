/*
 * Callback invoked with the ShopAdBean of a tapped nearby ad image.
 */
package com.calrezo.eabuyer.nearby.interfaces;

import com.calrezo.eabuyer.nearby.model.vm.ShopAdBean;

public interface ShopAdItemClickListener {
    void onClickNearbyAdImage(ShopAdBean bean);
}
