package com.calrezo.eabuyer.common.push.utils;

public class NewDiscountPushUtils {
}
