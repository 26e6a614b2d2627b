package com.calrezo.eabuyer.login.view.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A new phone gets an SMS code; the right code leads to the set-password screen with the
 * server's sk and the shop's invite code.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13800000031";

    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        // The router is started before the screen opens, since the opened screen's later tap leads
        // to another screen.
        StubSession.startRouter();
        // As a shop page opens it: the shop's invite code is filled in.
        Intent intent = new Intent().putExtra("shop_id", "88");
        activity = Screens.open(RegisterActivity.class, intent).get();
        // Tells the session which screen is in front; the turned-screen test hands over its
        // recreated instance the same way.
        StubSession.current(activity);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void smsCodeLeadsToSetPassword() throws Exception {
        final EditText invite = (EditText) activity.findViewById(R.id.invite_code);
        // The invite code is filled in after the screen opens, so the test waits for the field to
        // have text before comparing.
        StubSession.waitFor(() -> invite.getText().length() > 0);
        assertEquals(StubSession.post("/newbuyer/33/goods/getshopinvitecode.do", "shopid", "88").getString("invitecode"),
                invite.getText().toString());

        View getCode = activity.findViewById(R.id.getCode);
        ((EditText) activity.findViewById(R.id.phoneCET)).setText(PHONE);
        assertTrue(getCode.isEnabled());
        ShadowView.clickOn(getCode);
        // The code is sent only after the overlay's right-hand button confirms the request.
        ShadowView.clickOn(AccountScreens.overlay(activity, R.id.right));
        StubSession.waitFor(() -> !StubServer.smsCode(PHONE).isEmpty());
        StubSession.waitFor(() -> !getCode.isEnabled());
        // While disabled, the button's label carries the 60 count.
        assertTrue(((TextView) getCode).getText().toString().contains("60"));

        // Registering waits for the agreement.
        assertFalse(activity.findViewById(R.id.registerBT).isEnabled());
        ((CheckBox) activity.findViewById(R.id.agreement_cb)).setChecked(true);
        ((EditText) activity.findViewById(R.id.pwdCET)).setText(StubServer.smsCode(PHONE));
        ShadowView.clickOn(activity.findViewById(R.id.registerBT));

        Intent next = AccountScreens.nextStarted(activity);
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The sk comes from the server's answer to the SMS check and must not be empty.
        assertFalse(next.getStringExtra("sk").isEmpty());
        assertEquals(invite.getText().toString(), next.getStringExtra("invite_code"));
    }

    @Test
    public void refusesARegisteredPhone() throws Exception {
        StubSession.registerAndLogIn(PHONE, "e10adc3949ba59abbe56e057f20f883e");
        StubSession.stop();
        ((EditText) activity.findViewById(R.id.phoneCET)).setText(PHONE);
        ShadowView.clickOn(activity.findViewById(R.id.getCode));
        assertEquals(activity.getString(R.string.account_have_already_register), AccountScreens.dialogText(activity));
        assertTrue(StubServer.smsCode(PHONE).isEmpty());
    }

    @Test
    public void aTurnedScreenLetsTheCodeBeAskedForAtOnce() throws Exception {
        ActivityController<RegisterActivity> screen = Screens.open(RegisterActivity.class, new Intent().putExtra("shop_id", "88"));
        // The screen turns before any code was asked for.
        screen.recreate();
        // recreate builds a new activity instance, so the test reads it again from the controller.
        RegisterActivity turned = screen.get();
        StubSession.current(turned);
        ((EditText) turned.findViewById(R.id.phoneCET)).setText(PHONE);
        // Runs 1.5 s of main-looper time so that any pending work on the phone text has run before
        // the button is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(turned.findViewById(R.id.getCode).isEnabled());
    }
}
