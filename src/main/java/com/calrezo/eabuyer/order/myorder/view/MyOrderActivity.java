package com.calrezo.eabuyer.order.myorder.view;

public class MyOrderActivity {
}
