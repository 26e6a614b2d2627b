/*
 * Adds to a category goods model an int selection flag that Gson fills from the JSON key "focus".
 * It defaults to 0 when the key is absent.
 */
package com.calrezo.buyer.nearby.model;

import com.google.gson.annotations.SerializedName;
import com.calrezo.buyer.goods.model.CategoryGoodsModel;

public class NearGoodsCateModel  extends CategoryGoodsModel {

    @SerializedName("focus")
    public int isCurrentSelected = 0; // 当前选择标记

    public int getIsCurrentSelected() {
        return isCurrentSelected;
    }

    public void setIsCurrentSelected(int isCurrentSelected) {
        this.isCurrentSelected = isCurrentSelected;
    }
}
