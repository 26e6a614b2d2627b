/*
 * Common buyer view callbacks plus one method that closes the nickname change screen.
 */
package com.calrezo.eabuyer.person.view.interfaces;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

/**
 * 用于返回的接口
 */
public interface ChangeNickNameView extends BuyerCommonView {
    void finishView();
}
