/*
 * Checks OrderInfoCreator.getOrderInfo end to end. A freshly generated RSA key serves as the RSA2
 * private key. The order string is then split into its parameters, their order and content are
 * checked, and the sign is verified with the public key over the query rebuilt from the other
 * parameters.
 */
package com.cyvirel.epay.payments.alipay.util;

import android.util.Base64;

import com.cyvirel.epay.configuration.IAliPayData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoCreatorTest {

    @Test
    public void orderIsSortedEncodedAndSignedWithRsa2() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        final KeyPair keyPair = generator.generateKeyPair();
        // getEncoded gives the PKCS#8 bytes of the private key, Base64-encoded here without line
        // breaks.
        final String privateKey = Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP);
        IAliPayData data = new IAliPayData() {
            public String getAliAppId() { return "app1"; }
            // Only the RSA2 key is filled in, and sign_type must come out as RSA2.
            public String getRsaPrivate() { return ""; }
            public String getRsa2Private() { return privateKey; }
        };
        AliPayEntity entity = new AliPayEntity();
        entity.tradeNo = "T100";
        entity.name = "商品 A";
        entity.brief = "b&c";
        entity.totalFee = "12.50";
        entity.notifyUrl = "https://notify.example/pay";
        // An empty channel list must leave disable_pay_channels out of biz_content altogether.
        entity.disableChannels = "";

        String order = new OrderInfoCreator(data).getOrderInfo(entity);

        Map<String, String> params = new LinkedHashMap<>();
        String sign = null;
        String lastKey = "";
        // Values are URL-decoded after the split on &, so the & inside body b&c survives as part
        // of biz_content.
        for (String pair : order.split("&")) {
            int eq = pair.indexOf('=');
            String key = pair.substring(0, eq);
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (key.equals("sign")) {
                sign = value;
            } else {
                // Every key except sign must sort strictly after the one before it; lastKey starts
                // empty, so the first key always passes.
                assertTrue(key + " after " + lastKey, key.compareTo(lastKey) > 0);
                lastKey = key;
                params.put(key, value);
            }
        }
        assertEquals("RSA2", params.get("sign_type"));
        assertEquals("alipay.trade.app.pay", params.get("method"));
        assertEquals("app1", params.get("app_id"));
        JSONObject biz = new JSONObject(params.get("biz_content"));
        assertEquals("T100", biz.getString("out_trade_no"));
        assertEquals("12.50", biz.getString("total_amount"));
        assertEquals("b&c", biz.getString("body"));
        assertTrue(!biz.has("disable_pay_channels"));

        Signature verifier = Signature.getInstance("SHA256WithRSA");
        verifier.initVerify(keyPair.getPublic());
        // The signature must verify, with SHA256WithRSA, over buildQuery(params, false): the other
        // parameters joined again in their sorted order.
        verifier.update(OrderInfoCreator.buildQuery(params, false).getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.decode(sign, Base64.DEFAULT)));
    }
}
