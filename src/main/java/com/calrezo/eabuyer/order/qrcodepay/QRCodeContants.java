/*
 * Integer codes 900 to 903 for the QR-code payment flow; each value is distinct.
 */
package com.calrezo.eabuyer.order.qrcodepay;

public class QRCodeContants {

    public static final int QRCODE_REQUEST = 900;
    public static final int QRCODE_PAY_GOODS = 901;
    public static final int QRCODE_PAY_SWITCH = 902;

    public static final int REQUEST_PAY = 903;

}
