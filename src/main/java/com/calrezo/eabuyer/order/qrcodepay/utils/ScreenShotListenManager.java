package com.calrezo.eabuyer.order.qrcodepay.utils;

public class ScreenShotListenManager {
}
