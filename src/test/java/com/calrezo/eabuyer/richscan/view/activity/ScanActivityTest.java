/*
 * Robolectric test of the scan flow. Setup logs in and grants the camera permission; each test
 * finds the CaptureFragment among the activity's fragments and passes a QR Result straight to
 * handleDecode, with no camera involved. The first test follows a shop code to SetPaySumActivty,
 * reopens that screen with the started Intent, types an amount and waits for the pay-channel list.
 * The second waits for the toast shown for an unrecognised code. Teardown dismisses shown dialogs
 * before closing screens.
 */
package com.calrezo.eabuyer.richscan.view.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.richscan.model.entity.ScanResultEntity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A scanned shop pay code is looked up (scaninfo.do) and opens the pay-amount
 * screen for that shop, which offers the pay channels for the typed amount.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000039", "e14fcd72fc01736928c70c08a0328de5");
        // Granted on the application before any activity opens, so the scan screen starts with
        // camera access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Iterates over a copy, so the list being looped over is not the one that dismiss may
        // change.
        for (android.app.Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) d.dismiss(); // the cashier's icons load for its activity only while it lives
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void aShopPayCodeOpensThePayScreenOfThatShop() throws Exception {
        ActivityController<ScanActivity> controller = Screens.open(ScanActivity.class, new Intent());
        ScanActivity page = controller.get();
        StubSession.current(page);
        // Stays null unless the loop finds the fragment, in which case handleDecode below throws.
        CaptureFragment camera = null;
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaptureFragment) camera = (CaptureFragment) f;
        }
        // The Result holds only its text and format; no raw bytes or result points are given.
        camera.handleDecode(new Result("shop:s2", null, null, BarcodeFormat.QR_CODE), null);

        // A one-element array lets the lambda keep the Intent it polled; getNextStartedActivity
        // removes the Intent it returns, so it must be kept from the poll that sees it.
        Intent[] opened = new Intent[1];
        StubSession.waitFor(() -> (opened[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(SetPaySumActivty.class.getName(), opened[0].getComponent().getClassName());
        // The looked-up shop travels as a Serializable under set_pay_number.
        ScanResultEntity.ResultInfoEntity info = (ScanResultEntity.ResultInfoEntity) opened[0].getSerializableExtra("set_pay_number");
        assertEquals("社区水果店", info.getScanCoponInfo().getShopName());
        // The scan screen is torn down before the pay screen opens.
        controller.pause().stop().destroy();

        // Opened with the same Intent the scan screen started, so it receives the same extras.
        ActivityController<SetPaySumActivty> pay = Screens.open(SetPaySumActivty.class, opened[0]);
        SetPaySumActivty sum = pay.get();
        StubSession.current(sum);
        ((EditText) sum.findViewById(R.id.set_pay_money_edit)).setText("12.50");
        ShadowView.clickOn(sum.findViewById(R.id.set_pay_money_pay));
        // Tapping pay shows a dialog whose list is filled once the channels arrive, so the adapter
        // is awaited.
        ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_pay_type_list);
        // the channels to pay with; paying itself needs the payment keys, which are hidden in native code
        StubSession.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0);
        assertTrue(Views.shows(sum.getWindow().getDecorView(), "社区水果店"));
        pay.pause().stop().destroy();
    }

    /** A short code without the reason marker is still looked up, and the unknown code is told. */
    @Test
    public void aShortUnknownCodeIsLookedUp() throws Exception {
        ActivityController<ScanActivity> controller = Screens.open(ScanActivity.class, new Intent());
        ScanActivity page = controller.get();
        StubSession.current(page);
        CaptureFragment camera = null;
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaptureFragment) camera = (CaptureFragment) f;
        }
        // A five-digit code with no prefix.
        camera.handleDecode(new Result("12345", null, null, BarcodeFormat.QR_CODE), null);
        // Waits until the latest toast reads 无法识别的二维码; the null check keeps the poll from throwing
        // before any toast exists.
        StubSession.waitFor(() -> ShadowToast.getLatestToast() != null && "无法识别的二维码".equals(((android.widget.TextView) ShadowToast
                .getLatestToast().getView().findViewById(com.cyvirel.baseframework.R.id.message)).getText().toString().trim()));
        controller.pause().stop().destroy();
    }
}
