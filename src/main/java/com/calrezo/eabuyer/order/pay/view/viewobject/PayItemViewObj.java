/*
 * One payment channel row for PayAdapter; the SerializedName keys let Gson fill type, payName and
 * payIcon from JSON, while payIconRes is set only through the three-argument constructor.
 */
package com.calrezo.eabuyer.order.pay.view.viewobject;

import com.google.gson.annotations.SerializedName;

public class PayItemViewObj {

    @SerializedName("payChannel")
    public int type;
    public int payIconRes;
    @SerializedName("channelName")
    public String payName;
    @SerializedName(value = "iconUrl")
    public String payIcon;

    public PayItemViewObj(String payIcon,String payName) {
        this.payIcon = payIcon;
        this.payName = payName;
    }

    public PayItemViewObj(int type,int payIconRes,String payName) {
        this.type = type;
        this.payIconRes = payIconRes;
        this.payName = payName;
    }
}
