/*
 * Pairs a code with its list of NearbyAdBean entries.
 */
package com.calrezo.eabuyer.nearby.model.vm;

import java.util.List;

public class ClassifyShopItemBean {

    public String code;
    public List<NearbyAdBean> content;

}
