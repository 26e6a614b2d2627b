/*
 * Builds a signed order string. It returns null unless an app id and at least one private key are
 * present. Otherwise it builds the order parameters from the encoded app id, serializes them,
 * signs the same map, and joins the two parts with "&".
 */
package com.calrezo.eabuyer.order.otherpay.core;

import android.text.TextUtils;

import com.calrezo.eabuyer.alipay.IAlipayConstVar;
import com.calrezo.eabuyer.order.otherpay.util.OrderInfoUtil2_0;

import java.util.Map;

public class PayService {

    /**
     * 应用秘钥、商家的支付宝userid，为了您的帐户安全及数据安全，
     */

    private static final String APPID = "7540475755<56263";
    //商家的另外秘钥，在使用rsa2秘钥加密的情况下，请务必使用此秘钥
    public static final String RSA2_PRIVATE="";

    public static final String RSA_PRIVATE = IAlipayConstVar.getRsaPrivate();

    public String getOrderInfo() {

        String orderInfo = null;

        if(TextUtils.isEmpty(APPID)||
                (TextUtils.isEmpty(RSA2_PRIVATE)&&TextUtils.isEmpty(RSA_PRIVATE))) {
            return null;
        }
        //true表示用rsa2来加密，除此之外全部用rsa秘钥，故判断rsa2秘钥是否为空
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        // A non-empty RSA2 key takes priority. The same rsa2 flag must reach both parameter
        // building and signing, so that both agree with the key chosen below.
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(encode(APPID), rsa2);

        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = rsa2?RSA2_PRIVATE:RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
        final String orderInfoStr = orderParam + "&" + sign;
        orderInfo = orderInfoStr;
        return orderInfo;
    }

    /**
     * 加密转码
     */
    private String encode(String str){
        // Each byte is XORed with 5 using the default charset. For ASCII text, applying encode
        // twice gives back the input.
        byte [] sourBytes = str.getBytes();
        for(int i = 0;i<sourBytes.length;i++){
            sourBytes[i] ^=5;
        }
        return new String(sourBytes);
    }
}
