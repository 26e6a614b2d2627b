/*
 * Describes one goods category of a shop as a serializable bean, with the selection state and list
 * position kept as ints that callers set.
 */
package com.calrezo.eabuyer.shop.shop_v220.bean;

import java.io.Serializable;

/**
 * 店铺商品分类（专柜）；status 0 为选中，position 为它在分类列表中的位置
 */
public class TagShopModel implements Serializable {

    private String tagId;
    private String tagName;
    /**
     * As an int field this starts at 0, so a new instance reads as selected until it is set.
     */
    private int status;
    /**
     * Index in the category list; it also defaults to 0 until set.
     */
    private int position;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
