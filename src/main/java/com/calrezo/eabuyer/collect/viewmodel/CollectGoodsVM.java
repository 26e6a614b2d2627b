package com.calrezo.eabuyer.collect.viewmodel;

public class CollectGoodsVM {
}
