package com.calrezo.eabuyer.common.model;

public class ShopClassifyBean {
}
