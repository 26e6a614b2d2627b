/*
 * Turns a server order into the string passed to the Alipay SDK. The order fields go into a JSON
 * biz_content, which joins the common parameters in a map. The map is written out with sorted keys
 * and encoded values, and a signature over the same sorted pairs, taken with raw values, is
 * appended as sign. The public constructor reads keys from NativePayData, while the
 * package-private one accepts any IAliPayData.
 */
package com.cyvirel.epay.payments.alipay.util;

import android.text.TextUtils;
import android.util.Base64;

import com.cyvirel.epay.configuration.IAliPayData;
import com.cyvirel.epay.configuration.NativePayData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the signed order string that PayTask.payV2 takes (method alipay.trade.app.pay) from the
 * server's order fields. The app id and private key come from the pay configuration; RSA2
 * (SHA256withRSA) is used when its key is set, otherwise RSA (SHA1withRSA).
 */
public class OrderInfoCreator {

    private final IAliPayData payData;

    public OrderInfoCreator() {
        this(new NativePayData());
    }

    OrderInfoCreator(IAliPayData payData) {
        this.payData = payData;
    }

    public String getOrderInfo(AliPayEntity entity) {
        String rsa2Key = payData.getRsa2Private();
        // A null or empty RSA2 key switches to the RSA key. The same flag sets both sign_type and
        // the digest, so the two always agree.
        boolean rsa2 = !TextUtils.isEmpty(rsa2Key);
        Map<String, String> params = buildOrderParams(entity, rsa2);
        String orderParam = buildQuery(params, true);
        // The signature is taken over unencoded values while the sent string is encoded, and sign
        // is appended after the other pairs, outside the signed content.
        String sign = sign(params, rsa2 ? rsa2Key : payData.getRsaPrivate(), rsa2);
        return orderParam + "&sign=" + encode(sign);
    }

    private Map<String, String> buildOrderParams(AliPayEntity entity, boolean rsa2) {
        JSONObject biz = new JSONObject();
        try {
            biz.put("timeout_express", "30m");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // The amount goes in as the server's string, so a format such as "12.50" reaches
            // Alipay unchanged.
            biz.put("total_amount", entity.totalFee);
            biz.put("subject", entity.name);
            biz.put("body", entity.brief);
            biz.put("out_trade_no", entity.tradeNo);
            if (!TextUtils.isEmpty(entity.disableChannels)) {
                biz.put("disable_pay_channels", entity.disableChannels);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The insertion order here does not affect the output, because buildQuery sorts the keys.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", payData.getAliAppId());
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The time is formatted in the device's default time zone; Locale.CHINA fixes only the
        // digits and symbols.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        // notify_url is added only when it is present, so an empty value never enters the signed
        // string.
        if (!TextUtils.isEmpty(entity.notifyUrl)) {
            params.put("notify_url", entity.notifyUrl);
        }
        return params;
    }

    /** key=value pairs in key order, joined with '&'; values URL-encoded when asked. */
    static String buildQuery(Map<String, String> params, boolean encodeValues) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Sorting gives one fixed order for both signing and sending. For example, {method=m,
        // app_id=1 2} with encoding becomes "app_id=1+2&method=m".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (sb.length() > 0) sb.append('&');
            sb.append(key).append('=').append(encodeValues ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String sign(Map<String, String> params, String privateKey, boolean rsa2) {
        String content = buildQuery(params, false);
        try {
            // The key must be Base64 of a PKCS#8 DER key. A null or malformed key falls into the
            // catch and produces an empty signature.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps line breaks out of the signature before it is URL-encoded.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty string, so a missing value is sent as "key=" rather than
            // "key=null".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
