/*
 * Flattens a GoodsReceiverEntity into a serializable list row by copying fields one to one; when
 * the entity is the default address, construction also stores its city and area names in shared
 * preferences.
 */
package com.calrezo.eabuyer.order.address.view.viewobj;

import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;

import java.io.Serializable;

public class ReceiverAddressViewObj implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String postcode;
    public String location;
    public String detailAddress;
    public boolean isDefault;
    public boolean isSelected;

    public ReceiverAddressViewObj(GoodsReceiverEntity entity) {
        // A null entity leaves every field null or false rather than failing.
        if (entity != null) {
            this.id = entity.getId();
            this.name = entity.getName();
            this.phone = entity.getPhone();
            this.postcode = entity.getPostCode();
            this.location = entity.getAreaName();
            this.detailAddress = entity.getPostAddr();
            // Only the exact string "1" marks a default, so "0", null or "true" all give false.
            this.isDefault = "1".equals(entity.getIsDefault());
            this.isSelected = false;
            if (this.isDefault) {
                SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE, "city_name", entity.getCityName());
                SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE, "send_address", entity.getAreaName());
            }
        }
    }
}
