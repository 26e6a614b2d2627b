/*
 * Holds up to two specification labels and a price for one spec combination, all as strings with
 * no checks or logic.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

public class SpecViewObject {

    private String firstSpec;
    /**
     * Null until set; nothing here requires this label when firstSpec is present.
     */
    private String secondeSpec;
    private String specPrice;

    public String getFirstSpec() {
        return firstSpec;
    }

    public void setFirstSpec(String firstSpec) {
        this.firstSpec = firstSpec;
    }

    public String getSecondeSpec() {
        return secondeSpec;
    }

    public void setSecondeSpec(String secondeSpec) {
        this.secondeSpec = secondeSpec;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }
}
