/*
 * Contract for the reply screen: show or hide and set its single image, set the input hint, and
 * read the typed reply.
 */
package com.calrezo.eabuyer.enterpriselife.view;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface IReplyMessageView extends BuyerCommonView {
    void setImageVisible(boolean visible);

    void setHint(String hint);

    String getContent();

    void setImage(String imgUrl);
}
