/*
 * Bundle of one return or refund application, set once through the twelve-argument constructor and
 * read back through getters. Every value except the picture id list is a string, amounts included.
 */
package com.calrezo.eabuyer.customerservice.viewmodel;

import java.util.List;

/**
 * What a return or refund application submits.
 */
public class ReturnTagVM {
    private String ordersn;
    private String goodsid;
    private String specid;
    private String memo;
    /**
     * Ids of uploaded pictures. The constructor keeps the caller's list object itself, so changes
     * made to that list afterwards show through getPicids.
     */
    private List<String> picids;
    private String postsaledsn;
    private String reasonid;
    private String reason;
    private String returntype;
    private String goodsstatus;
    private String applyamount;
    private String combineInfoId;

    public String getOrdersn() {
        return ordersn;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getSpecid() {
        return specid;
    }

    public String getMemo() {
        return memo;
    }

    public List<String> getPicids() {
        return picids;
    }

    public String getPostsaledsn() {
        return postsaledsn;
    }

    public String getReasonid() {
        return reasonid;
    }

    public String getReason() {
        return reason;
    }

    public String getReturntype() {
        return returntype;
    }

    public String getGoodsstatus() {
        return goodsstatus;
    }

    public String getApplyamount() {
        return applyamount;
    }

    public String getCombineInfoId() {
        return combineInfoId;
    }

    /**
     * Arguments are positional and all but one are strings, so they must be passed in exactly this
     * order; a swap still compiles. None of them is checked for null.
     */
    public ReturnTagVM(String ordersn, String goodsid, String specid, String memo, List<String> picids, String postsaledsn,
                       String reasonid, String reason, String returntype, String goodsstatus, String applyamount, String combineInfoId) {
        this.ordersn = ordersn;
        this.goodsid = goodsid;
        this.specid = specid;
        this.memo = memo;
        this.picids = picids;
        this.postsaledsn = postsaledsn;
        this.reasonid = reasonid;
        this.reason = reason;
        this.returntype = returntype;
        this.goodsstatus = goodsstatus;
        this.applyamount = applyamount;
        this.combineInfoId = combineInfoId;
    }
}
