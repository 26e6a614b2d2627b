/*
 * Drives the register screen into asking for a second SMS code for the same phone shortly after a
 * first one, which brings up the picture-code dialog. A wrong picture code must show the error
 * line, make the server issue a new picture code and leave the SMS code unchanged. The right code
 * must close the dialog, change the SMS code and disable the get-code button. StubServer's smsCode
 * and imgCode are read to know what the server holds for the phone at each step.
 */
package com.calrezo.eabuyer.identifycode;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.login.view.ui.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * A second SMS code within the minute needs the picture code; a wrong one shows the error
 * and a new picture, the right one sends the SMS code and starts the countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyCodeDialogTest {

    private static final String PHONE = "13800000035";

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void pictureCodeLetsTheSmsCodeThrough() throws Exception {
        // A code was sent to the phone a moment ago.
        StubSession.post("/buyer/user/getsmscode.do", "phone", PHONE);
        // Kept so the test can show later that a refused picture code sends no new SMS and an
        // accepted one does.
        String firstSms = StubServer.smsCode(PHONE);
        RegisterActivity activity = Screens.open(RegisterActivity.class).get();
        StubSession.current(activity);
        ((EditText) activity.findViewById(R.id.phoneCET)).setText(PHONE);
        ShadowView.clickOn(activity.findViewById(R.id.getCode));
        // Taps the right-hand button of the overlay that get-code opens; the picture-code dialog
        // is awaited only after this tap.
        ShadowView.clickOn(AccountScreens.overlay(activity, R.id.right));

        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof IdentifyCodeDialog);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final ImageView picture = (ImageView) dialog.findViewById(R.id.iv_identifycodedialog_identifycodepic);
        // Waits for both the picture to load and the server to hold a picture code, so
        // firstPicture is not read as null.
        StubSession.waitFor(() -> picture.getDrawable() != null && StubServer.imgCode(PHONE) != null);
        final String firstPicture = StubServer.imgCode(PHONE);

        EditText code = (EditText) dialog.findViewById(R.id.et_identifycodedialog);
        // Prefixing "x" makes the entry differ from the server's picture code, whatever that code
        // is.
        code.setText("x" + firstPicture);
        ShadowView.clickOn(dialog.findViewById(R.id.tv_identifycodedialogdialog_confim));
        StubSession.waitFor(() -> dialog.findViewById(R.id.tv_et_identifycodedialog_errorcode).getVisibility() == View.VISIBLE);
        StubSession.waitFor(() -> !firstPicture.equals(StubServer.imgCode(PHONE)));
        // Gives any SMS request sent by mistake 200 ms to land before the SMS code is compared
        // with the first one.
        StubSession.idleFor(200);
        assertEquals(firstSms, StubServer.smsCode(PHONE));

        code.setText(StubServer.imgCode(PHONE));
        ShadowView.clickOn(dialog.findViewById(R.id.tv_identifycodedialogdialog_confim));
        StubSession.waitFor(() -> !dialog.isShowing());
        assertNotEquals(firstSms, StubServer.smsCode(PHONE));
        // A disabled get-code button marks that the countdown has started after the accepted
        // picture code.
        StubSession.waitFor(() -> !activity.findViewById(R.id.getCode).isEnabled());
        assertFalse(activity.findViewById(R.id.getCode).isEnabled());
    }
}
