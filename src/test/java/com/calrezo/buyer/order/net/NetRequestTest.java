/*
 * Calls NetRequest.buyOneMore and calculateDeliveryFee directly for a user logged in on
 * BuyerServer, with an opened ContentActivity as the screen. One callback serves both tests: on
 * success it records the request code and JSON answer in one-element arrays, and on failure it
 * sets the code to -1. Each test waits until the recorded code equals the one its call reports
 * under, then checks the answer or the server state.
 */
package com.calrezo.buyer.order.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.eabuyer.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Section J: the public order calls nothing in the package calls yet, buyOneMore and calculateDeliveryFee. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    private String token;
    private ContentActivity screen;
    /**
     * One-element final arrays let the anonymous callback write results that the wait lambdas
     * read; -1 marks a failed request.
     */
    private final int[] code = {0};
    private final JSONObject[] answer = {null};

    private final HttpConnectionCallBack callBack = new HttpConnectionCallBack() {
        @Override
        public void onSuccess(int requestCode, JSONObject obj, HeaderModel header, HttpRequestModel model) {
            code[0] = requestCode;
            answer[0] = obj;
        }

        @Override
        public void onFailure(VolleyError error, HttpRequestModel model) {
            code[0] = -1;
        }
    };

    @Before
    public void loggedIn() throws Exception {
        BuyerServer.start();
        token = BuyerServer.login("13800000061");
        screen = Screens.open(ContentActivity.class).get();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void buyOneMorePutsTheGoodsInTheCart() throws Exception {
        // Goods "902" with amount "2"; success is reported under request code 5006, after which
        // the server's cart count must be 2.
        NetRequest.getInstance().buyOneMore(screen, callBack, "902", "2");
        assertTrue(BuyerServer.waitFor(() -> code[0] == 5006));
        assertEquals(2, BuyerServer.post("/buyer/mymsg/msgnum.do", token).getJSONObject("data").getInt("numInCart"));
    }

    @Test
    public void theDeliveryFeeIsAnswered() throws Exception {
        // Passes two region codes and goods 902; the answer is reported under request code 24704
        // and must quote fee "0.00".
        NetRequest.getInstance().calculateDeliveryFee(screen, callBack, "330000", "330100", "902");
        assertTrue(BuyerServer.waitFor(() -> code[0] == 24704));
        assertEquals("0.00", answer[0].getString("fee"));
    }
}
