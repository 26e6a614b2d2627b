/*
 * Callbacks a QR scan screen receives: a scanned URL, an error, a first-time case, a code that
 * does not match, and loading state.
 */
package com.calrezo.eabuyer.richscan.view.interfaces;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface QRCodeView extends BuyerCommonView {
    void scanSuccess(String url);
    void error();
    void firstPublish();//首次
    void notMatch();//非青卡码
    void showLoading();
    void hideLoading();
}
