/*
 * Drives the self-pickup contact editor against a stub server. Setup logs in and opens the screen,
 * and the fill helper types a name and phone, then saves at once through the presenter. A valid
 * pair is posted and the screen finishes with RESULT_OK and the new id under "myself_address_id".
 * A loading dialog shows while the request runs, and a wrong phone only shows a toast while the
 * screen stays open.
 */
package com.calrezo.eabuyer.order.address.view;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new self-pickup contact is saved on the server and its id handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMySelfAddressActivityTest {

    private EditMySelfAddressActivity activity;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.registerAndLogIn("13800000005", "e14fcd72fc01736928c70c08a0328de5");
        activity = Screens.open(EditMySelfAddressActivity.class).get();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * Saves straight after typing, so each test sees the presenter's validation and request as
     * soon as this returns.
     */
    private void fill(String name, String phone) {
        ((EditText) activity.findViewById(R.id.et_myself_receiver_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_myself_receiver_phone)).setText(phone);
        activity.getPresenter().saveAddress();
    }

    @Test
    public void savesANewPickupContact() throws Exception {
        fill("王五", "13700000005");
        StubSession.waitFor(() -> activity.isFinishing());
        // One entry means the save created exactly one contact for this fresh user.
        JSONArray saved = StubSession.post("/newbuyer/32/user/deliveryaddrlist.do").getJSONArray("daList");
        assertEquals(1, saved.length());
        assertEquals("王五", saved.getJSONObject(0).getString("contectName"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(saved.getJSONObject(0).getString("addressId"),
                shadowOf(activity).getResultIntent().getStringExtra("myself_address_id"));
    }

    @Test
    public void refusesAWrongPhone() {
        fill("王五", "12345");
        // The framework's toast uses its own layout, so the text is read from its message view and
        // trimmed of surrounding whitespace.
        TextView message = (TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.cyvirel.baseframework.R.id.message);
        assertEquals("请设置正确的手机号", message.getText().toString().trim());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void keepsTheLoadingBoxUntilTheContactIsSaved() throws Exception {
        fill("王五", "13700000005");
        // Checked right after the save call, before any wait, while the request is still pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // while the request runs
        StubSession.waitFor(() -> activity.isFinishing());
        // The same latest dialog is hidden once the save has finished the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
