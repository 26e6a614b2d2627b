/*
 * Pairs two tab payloads, a ShippingTabEntity and a ToHomeTabEntity. Each is read and replaced
 * through its own getter and setter, and nothing ties the two together.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import com.calrezo.eabuyer.shoppingcart.model.entities.self.ShippingTabEntity;

public class SCListEntity {

    private ShippingTabEntity shippingTab;//自提&即时送
    private ToHomeTabEntity toHomeTab;//预约送
    public ShippingTabEntity getShippingTab() {
        return shippingTab;
    }

    public void setShippingTab(ShippingTabEntity shippingTab) {
        this.shippingTab = shippingTab;
    }

    public ToHomeTabEntity getToHomeTab() {
        return toHomeTab;
    }

    public void setToHomeTab(ToHomeTabEntity toHomeTab) {
        this.toHomeTab = toHomeTab;
    }
}
