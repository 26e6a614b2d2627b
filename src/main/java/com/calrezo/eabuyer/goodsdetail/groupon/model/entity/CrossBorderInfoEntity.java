/*
 * Holds the cross-border details of a groupon goods response as four nullable strings, and isNull
 * reports whether none of them was set.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.model.entity;

public class CrossBorderInfoEntity {
    private String crossBorder;
    private String crossBorderName;
    private String sendArea;
    private String crossBorderUrl;

    public String getCrossBorder() {
        return crossBorder;
    }

    public void setCrossBorder(String crossBorder) {
        this.crossBorder = crossBorder;
    }

    public String getCrossBorderName() {
        return crossBorderName;
    }

    public void setCrossBorderName(String crossBorderName) {
        this.crossBorderName = crossBorderName;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    /**
     * Returns true only when all four fields are null. An empty string counts as set, so an object
     * whose crossBorder is "" is not null.
     */
    public boolean isNull(){
        return crossBorder == null && crossBorderName == null && sendArea == null && crossBorderUrl == null;
    }
}
