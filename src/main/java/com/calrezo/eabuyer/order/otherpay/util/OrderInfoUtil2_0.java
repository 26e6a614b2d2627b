package com.calrezo.eabuyer.order.otherpay.util;

public class OrderInfoUtil2_0 {
}
