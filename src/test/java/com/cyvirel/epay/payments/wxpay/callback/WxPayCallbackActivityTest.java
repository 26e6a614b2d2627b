/*
 * Checks how WxPayCallbackActivity.onResp maps a PayResp error code to IPayCallback: ERR_OK to
 * success, ERR_USER_CANCEL to cancel, and ERR_COMM to error with the response's errStr. Each
 * response goes to a new activity that must finish itself. The recorded calls show the callback
 * firing once per setPayCallback.
 */
package com.cyvirel.epay.payments.wxpay.callback;

import com.calrezo.eabuyer.Screens;
import com.cyvirel.epay.base.IPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WxPayCallbackActivityTest {

    private final List<String> calls = new ArrayList<>();

    private final IPayCallback callback = new IPayCallback() {
        @Override
        public void onPaySuccess() {
            calls.add("success");
        }

        @Override
        public void onPayError(String errInfo) {
            calls.add("error:" + errInfo);
        }

        @Override
        public void onPayCancel() {
            calls.add("cancel");
        }
    };

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Builds a fresh activity for each response and requires it to be finishing once onResp
     * returns.
     */
    private void respond(int errCode, String errStr) {
        WxPayCallbackActivity activity = Screens.keep(Robolectric.buildActivity(WxPayCallbackActivity.class).create()).get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payResultCodesMapToTheCallbackOnce() {
        WxPayCallbackActivity.setPayCallback(callback);
        respond(BaseResp.ErrCode.ERR_OK, null);
        // A second success without a new setPayCallback adds nothing to calls. The callback is
        // dropped after its first use and has to be set again before each later response.
        respond(BaseResp.ErrCode.ERR_OK, null);
        WxPayCallbackActivity.setPayCallback(callback);
        respond(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        WxPayCallbackActivity.setPayCallback(callback);
        respond(BaseResp.ErrCode.ERR_COMM, "签名错误");
        assertEquals("[success, cancel, error:签名错误]", calls.toString());
    }
}
