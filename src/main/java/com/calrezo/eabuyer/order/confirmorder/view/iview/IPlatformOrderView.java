/*
 * Marker view contract for platform orders that adds nothing to BuyerCommonView.
 */
package com.calrezo.eabuyer.order.confirmorder.view.iview;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface IPlatformOrderView extends BuyerCommonView{
}
