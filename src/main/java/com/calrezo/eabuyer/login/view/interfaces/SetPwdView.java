/*
 * Combines login feedback calls with the common buyer view contract and adds nothing of its own.
 */
package com.calrezo.eabuyer.login.view.interfaces;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface SetPwdView extends BaseLoginView, BuyerCommonView {
}
