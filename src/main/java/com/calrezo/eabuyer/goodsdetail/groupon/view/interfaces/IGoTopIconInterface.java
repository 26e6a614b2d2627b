/*
 * Callback for showing or hiding a go-to-top icon; GrouponDetailActivity implements it.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces;

public interface IGoTopIconInterface {

    void showIcon(boolean showIcon);
}
