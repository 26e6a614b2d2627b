package com.calrezo.eabuyer.collect.model;

public class CollectGoodsListModel {
}
