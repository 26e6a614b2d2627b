/*
 * Plain data holder for one threshold entry: an identifier, a tag, a condition amount kept as a
 * string, and a list of delivery entries. FullReduce nests one of these.
 */
package com.calrezo.eabuyer.order.confirmorder.model.entity;

import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;

import java.util.List;

public class EnoughPost {
    private String enoughPostId;

    public String getEnoughPostId() {
        return enoughPostId;
    }

    public void setEnoughPostId(String enoughPostId) {
        this.enoughPostId = enoughPostId;
    }

    private String epTag;

    public String getEpTag() {
        return epTag;
    }

    public void setEpTag(String epTag) {
        this.epTag = epTag;
    }

    private String conditionAmount;

    public String getConditionAmount() {
        return conditionAmount;
    }

    public void setConditionAmount(String conditionAmount) {
        this.conditionAmount = conditionAmount;
    }

    /**
     * The setter stores the list reference it is given, and the getter returns that same
     * reference, so a change made through either one is seen by the other.
     */
    private List<DeliveryInfoEntity> deliverylist;

    public List<DeliveryInfoEntity> getDeliverylist() {
        return deliverylist;
    }

    public void setDeliverylist(List<DeliveryInfoEntity> deliverylist) {
        this.deliverylist = deliverylist;
    }
}
