package com.calrezo.eabuyer.customerservice.adapter;

public class RefundAdapter {
}
