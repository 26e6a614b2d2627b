/*
 * Public-field result of SuperValueModel.requestSuperValueList: a last-page flag as a string, a
 * total count, a goods list and share info.
 */
package com.calrezo.eabuyer.main.model.entity;

import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.util.List;

public class SuperValueGoodsListEntity {
    public String isLastPage;
    public int total;
    public List<GoodsBasicSchema> list;
    public ShareInfo shareInfo;
}
