/*
 * Pays a platform order from the wallet through the cashier and password dialogs, under
 * Robolectric against a stub server. setUp logs in, stores the payment password as its MD5 digest,
 * funds the wallet, saves an address and puts one item in the cart, so each test starts with an
 * order ready to submit. payWithBalance runs confirm-order, submit, the cashier's balance switch
 * and confirm, then types the password on the dialog's own keypad. Each test then checks the
 * dialog's state and reads the order status back from the order list.
 */
package com.calrezo.eabuyer.order.pay.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.cyvirel.epay.payments.wxpay.common.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cashier opened after submitting a platform order pays it from the wallet balance
 * once the payment password is entered (a big payment also with the SMS code); a wrong password is refused and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class InputPwdDialogTest {

    private static final String PHONE = "13800000042";
    /**
     * This holds the confirm-order activity's controller after the helper returns, and each
     * payWithBalance call sets it.
     */
    private ActivityController<ConfirmOrderActivity> controller;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn(PHONE, "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/balance/setpwd.do", "paypwd", MD5.getMessageDigest("123456".getBytes()));
        // The balance is well above the amounts used here, for example 9 × 59.90 = 539.10, so
        // either test can pay in full.
        StubServer.setWalletBalance(PHONE, "10000.00");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", PHONE,
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        // One unit of goods 901. The big-payment test raises the quantity later.
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "1", "action", "4");
    }

    @After
    public void tearDown() {
        // The list is copied, because dismissing a dialog changes the shown-dialog list while it
        // is being walked.
        java.util.List<Dialog> shown = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(shown); // the latest first: closing the password dialog shows the cashier again
        for (Dialog d : shown) d.dismiss(); // the cashier's icons load for its activity only while it lives
        Screens.closeAll();
        StubSession.stop();
    }

    /** Submits the order, turns the balance on in the cashier, confirms and types the password. */
    private InputPwdDialog payWithBalance(String password) throws Exception {
        // Settles only goods 901 with spec 901-s. The two empty strings are passed as they stand.
        PlatformSettleRequest request = new PlatformSettleRequest("[{\"goodsid\":\"901\",\"specid\":\"901-s\"}]", "", "");
        controller = Screens.open(ConfirmOrderActivity.class, new Intent().putExtra("schema", request));
        final ConfirmOrderActivity activity = controller.get();
        StubSession.current(activity);
        // Waits until the saved address shows, which the test treats as the screen having loaded
        // its settlement data.
        StubSession.waitFor(() -> StubSession.shows(activity.getWindow().getDecorView(), "中心大道1号"));
        ShadowView.clickOn(activity.findViewById(R.id.tv_submit_order));
        // Both the type and isShowing are checked, since a PayDialog can be the latest dialog
        // before it is showing.
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog cashier = ShadowDialog.getLatestDialog();
        // The wallet balance is switched on before confirming, so the payment goes by balance and
        // the password dialog follows.
        ShadowView.clickOn(cashier.findViewById(R.id.iv_dialog_pay_switch));
        ShadowView.clickOn(cashier.findViewById(R.id.tv_dialog_pay_confirm));
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputPwdDialog);
        InputPwdDialog dialog = (InputPwdDialog) ShadowDialog.getLatestDialog();
        // Each digit is tapped on the keypad key found by its label through key(). For example,
        // "123456" gives six taps.
        for (char c : password.toCharArray()) ShadowView.clickOn(key(dialog.findViewById(R.id.pay_keyboard), String.valueOf(c)));
        ShadowView.clickOn(dialog.findViewById(R.id.tv_input_confirm));
        return dialog;
    }

    /**
     * Searches depth-first for the first TextView whose text equals the label, and returns null
     * when no key matches.
     */
    private static View key(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String orderStatus() throws Exception {
        // Reads the first order in the list. Each test submits exactly one order, so that is the
        // order under test.
        return StubSession.post("/buyer/order/myorderlist.do").getJSONArray("orderList").getJSONObject(0).getString("orderStatus");
    }

    @Test
    public void balanceCoveringTheOrderPaysIt() throws Exception {
        final InputPwdDialog dialog = payWithBalance("123456");
        StubSession.waitFor(() -> !dialog.isShowing());
        // This is the status after a successful payment. A refused payment leaves "10" instead.
        assertEquals("20", orderStatus());
    }

    /** From the catalogue's walletSmsAmount (500) on, the dialog also asks for the SMS code sent to the phone, and pays with it. */
    @Test
    public void bigPaymentAlsoNeedsTheSmsCode() throws Exception {
        com.calrezo.eacommonframework.common.login.LoginCenter.INSTANCE.getUser().setLoginPhone(PHONE); // as the login screens keep it
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "8", "action", "4"); // 9 x 59.90
        // Nine units at 59.90 come to 539.10, which is past 500, so the dialog asks for the SMS
        // code as well.
        final InputPwdDialog dialog = payWithBalance("123456");
        View root = dialog.getWindow().getDecorView();
        ShadowView.clickOn(Views.shown(root, R.id.tv_get_security_code, "获取验证码"));
        // Waits until the server holds a non-empty code for the phone, checking for null first.
        StubSession.waitFor(() -> StubServer.smsCode(PHONE) != null && !StubServer.smsCode(PHONE).isEmpty());
        // Gives the code request's answer time to be handled before the code is typed.
        StubSession.idleFor(500);
        ((TextView) dialog.findViewById(R.id.et_input_security_code)).setText(StubServer.smsCode(PHONE));
        ShadowView.clickOn(Views.shown(root, R.id.tv_input_confirm, null));
        StubSession.waitFor(() -> !dialog.isShowing());
        assertEquals("20", orderStatus());
    }

    @Test
    public void wrongPasswordIsRefusedAndCleared() throws Exception {
        final InputPwdDialog dialog = payWithBalance("654321");
        final TextView error = (TextView) dialog.findViewById(R.id.tv_input_error);
        // The error must be visible and must also say 支付密码错误.
        StubSession.waitFor(() -> error.getVisibility() == View.VISIBLE && "支付密码错误".contentEquals(error.getText()));
        assertTrue(dialog.isShowing());
        // The grid is emptied after the refusal, so the password has to be retyped from the start.
        assertEquals("", ((com.cyvirel.baseframework.common.passwordkey.view.GridPasswordView) dialog.findViewById(R.id.gpv_input_pwd)).getPassWord());
        // The order is still unpaid.
        assertEquals("10", orderStatus());
    }
}
