/*
 * Drives the new-address editor against a stub server session. Setup logs in, opens the screen
 * with the "address_new" flag and makes it the session's current activity. A helper fills the
 * name, phone, postcode and street, while the region comes from the location picker dialog
 * confirmed at its initial choice. Saving through the presenter posts the address and finishes the
 * screen with RESULT_OK and the new address id. Invalid input only shows a toast and leaves the
 * server list empty.
 */
package com.calrezo.eabuyer.order.address.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new delivery address with its region from the picker is saved on the server and its id
 * handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAddressActivityTest {

    /**
     * The screen opened in setUp, shared by the helper and both tests.
     */
    private EditAddressActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.registerAndLogIn("13800000043", "e14fcd72fc01736928c70c08a0328de5");
        // As the address list opens it for a new address.
        Intent intent = new Intent().putExtra("address_new", true);
        activity = Screens.open(EditAddressActivity.class, intent).get();
        StubSession.current(activity);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * Sets every text field except the region, so only the picker and the validation decide the
     * rest; the postcode is a parameter for the length check.
     */
    private void fill(String postcode) {
        ((EditText) activity.findViewById(R.id.et_receiver_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_receiver_phone)).setText("13700000043");
        ((EditText) activity.findViewById(R.id.et_receiver_postcode)).setText(postcode);
        ((EditText) activity.findViewById(R.id.et_detail_address)).setText("长安街1号");
    }

    @Test
    public void savesANewAddress() throws Exception {
        fill("100000");
        ShadowView.clickOn(activity.findViewById(R.id.rl_select_location));
        // Confirms the picker without changing anything, so the region is its initial selection,
        // which the label check below pins down.
        assertTrue(AccountScreens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("北京 北京市 东城区", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());

        // The toolbar's "保存".
        activity.getPresenter().saveAddress();
        // Saving is asynchronous; the screen finishing is the sign that the request came back.
        StubSession.waitFor(activity::isFinishing);
        JSONObject saved = StubSession.post("/buyer/user/receiveraddrlist.do").getJSONArray("receiverAddrList").getJSONObject(0);
        // The stored district code matches the label shown above, and as the only address it is
        // marked default on the server.
        assertEquals("110101", saved.getString("district"));
        assertEquals("1", saved.getString("isDefault"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra carries the id the server assigned, so the caller can select the
        // address just made.
        assertEquals(saved.getString("addressId"), shadowOf(activity).getResultIntent().getStringExtra("address_id"));
    }

    @Test
    public void refusesAShortPostcodeAndAMissingRegion() throws Exception {
        // A five-digit postcode fails the six-digit rule, and the message below shows it.
        fill("10000");
        activity.getPresenter().saveAddress();
        assertEquals("输入的邮编不能少于6位", AccountScreens.toast());
        // With the postcode emptied and still no region chosen, the missing-region message is the
        // one shown.
        fill("");
        activity.getPresenter().saveAddress();
        assertEquals("请选择所在地区", AccountScreens.toast());
        // Lets any delayed work run, so the empty server list below shows that neither attempt
        // saved anything.
        StubSession.idleFor(200);
        assertFalse(activity.isFinishing());
        assertEquals(0, StubSession.post("/buyer/user/receiveraddrlist.do").getJSONArray("receiverAddrList").length());
    }
}
