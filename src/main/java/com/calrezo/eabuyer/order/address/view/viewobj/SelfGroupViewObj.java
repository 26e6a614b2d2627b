/*
 * A serializable holder that pairs a contact name and phone with an int selection value and a list
 * of group addresses, all set once by the constructor; the list reference is stored as given, not
 * copied.
 */
package com.calrezo.eabuyer.order.address.view.viewobj;

import com.calrezo.eabuyer.shoppingcart.model.entities.GroupAddressEntity;

import java.io.Serializable;
import java.util.List;

public class SelfGroupViewObj implements Serializable{
    public String name;
    public String phone;
    public int selected;
    public List<GroupAddressEntity> groupAddressEntityList;

    public SelfGroupViewObj(String name, String phone, int selected, List<GroupAddressEntity> groupAddressEntityList) {
        this.name = name;
        this.phone = phone;
        this.selected = selected;
        this.groupAddressEntityList = groupAddressEntityList;
    }
}
