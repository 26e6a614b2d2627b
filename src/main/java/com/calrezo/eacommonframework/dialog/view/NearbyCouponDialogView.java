/*
 * View type for the coupon dialog, adding nothing to BuyerCommonView.
 */
package com.calrezo.eacommonframework.dialog.view;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface NearbyCouponDialogView extends BuyerCommonView {
}
