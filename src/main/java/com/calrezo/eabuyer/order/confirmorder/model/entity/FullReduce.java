/*
 * Plain data holder for one reduction entry: an id, a tag, a full price and a reduced price (both
 * kept as strings), and an optional nested EnoughPost. It holds no logic, so callers do any
 * parsing or checking of the prices.
 */
package com.calrezo.eabuyer.order.confirmorder.model.entity;

public class FullReduce {
    private String fullReduceId;

    public String getFullReduceId() {
        return fullReduceId;
    }

    public void setFullReduceId(String fullReduceId) {
        this.fullReduceId = fullReduceId;
    }

    private String fullReduceTag;

    public String getFullReduceTag() {
        return fullReduceTag;
    }

    public void setFullReduceTag(String fullReduceTag) {
        this.fullReduceTag = fullReduceTag;
    }

    /**
     * Prices are strings, so no number format or range is enforced here, and an unset price reads
     * as null.
     */
    private String fullPrice;

    public String getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(String fullPrice) {
        this.fullPrice = fullPrice;
    }

    private String reducedPrice;

    public String getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    private EnoughPost enoughPost;

    public EnoughPost getEnoughPost() {
        return enoughPost;
    }

    public void setEnoughPost(EnoughPost enoughPost) {
        this.enoughPost = enoughPost;
    }
}
