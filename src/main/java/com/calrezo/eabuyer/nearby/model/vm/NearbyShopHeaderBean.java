package com.calrezo.eabuyer.nearby.model.vm;

import java.util.List;

/**
 * Payload of BaseNearbyHeaderBean.data, holding the list of header sections.
 */
public class NearbyShopHeaderBean {

    public List<ClassifyShopItemBean> list;
}
