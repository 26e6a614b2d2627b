package com.calrezo.eabuyer.collect.discount.viewmodel;

public class DiscountListVM {
}
