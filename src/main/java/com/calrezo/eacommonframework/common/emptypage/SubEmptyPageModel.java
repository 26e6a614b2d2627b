/*
 * A variant of EmptyPageModel whose initView picks the same layout and buttons for each page type.
 * EMPTY_PAGE, SERVER_ERROR and WIFI are inflated against the builder's parent view without
 * attaching, so their root layout parameters are resolved against that parent. SEARCH_EMPTY,
 * SHOPPING_CART and SHOP_DETAILS still inflate with no parent. The optional content text is
 * applied afterwards, as in the base class.
 */
package com.calrezo.eacommonframework.common.emptypage;

import android.view.LayoutInflater;

public class SubEmptyPageModel extends EmptyPageModel {


    /**
     * The super constructor copies parentView before calling this class's initView, so the parent
     * is already set when inflation happens.
     */
    public SubEmptyPageModel(Builder builder) {
        super(builder);
    }

    @Override
    protected void initView() {
        if (emptyPageType == EmptyPageType.EMPTY_PAGE) {
            viewLayoutId = com.calrezo.eacommonframework.R.layout.empty_data_page;
            // attachToRoot is false, so the caller must add the returned view to a container
            // itself; a null parent gives the same result as the base inflation.
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,parentView,false);
        } else if (emptyPageType == EmptyPageType.SEARCH_EMPTY) {
            viewLayoutId = com.calrezo.eacommonframework.R.layout.empty_search_data_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,null);
            addEvent(emptyPageView, com.calrezo.eacommonframework.R.id.btn_search_empty_data_page);
        } else if (emptyPageType == EmptyPageType.SERVER_ERROR) {
            viewLayoutId = com.calrezo.eacommonframework.R.layout.server_error_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,parentView,false);
            addEvent(emptyPageView, com.calrezo.eacommonframework.R.id.btn_reload);
        } else if (emptyPageType == EmptyPageType.SHOPPING_CART) {
            viewLayoutId = com.calrezo.eacommonframework.R.layout.empty_cart_data_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,null);
            addEvent(emptyPageView, com.calrezo.eacommonframework.R.id.btn_cart_data_page);
        } else if (emptyPageType == EmptyPageType.WIFI) {
            viewLayoutId = com.calrezo.eacommonframework.R.layout.wifi_error_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,parentView,false);
            addEvent(emptyPageView, com.calrezo.eacommonframework.R.id.btn_reload);
        } else if (emptyPageType == EmptyPageType.SHOP_DETAILS) {
            viewLayoutId = com.calrezo.eacommonframework.R.layout.empty_shop_details_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,null);
        }
        if (null != emptyPageView) {
            updateContent(emptyPageView);
        }
    }
}
