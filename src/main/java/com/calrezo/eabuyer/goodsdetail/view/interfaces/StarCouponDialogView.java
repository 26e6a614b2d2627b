/*
 * Declares no members of its own; it only gives BuyerCommonView a separate type name.
 */
package com.calrezo.eabuyer.goodsdetail.view.interfaces;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface StarCouponDialogView extends BuyerCommonView {

}
