package com.calrezo.eabuyer.order.confirmorder.view.widget;

public class PayLoadingDialog {
}
