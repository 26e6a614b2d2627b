/*
 * Contract the post-message screen fulfils for its presenter: read the title and body text, take
 * the photo list, and refresh the grid.
 */
package com.calrezo.eabuyer.enterpriselife.view;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface IPostMessageView extends BuyerCommonView {
    String getPostTitle();

    String getPostContent();

    void setGridViewData(List<String> dataList);

    void notifyUI();
}
