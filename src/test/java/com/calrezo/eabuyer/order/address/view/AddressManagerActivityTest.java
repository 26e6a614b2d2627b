/*
 * Runs the delivery-address list against a stub server session. Setup registers and logs in a
 * user, then posts two addresses in order, so the server list holds them at indexes 0 and 1. The
 * test waits for the adapter to hold both rows and lays the list out to get child views. It taps
 * the second row's select mark and polls the server until that address is the default. Teardown
 * closes the screens before stopping the stub.
 */
package com.calrezo.eabuyer.order.address.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;

/**
 * The delivery addresses come from the server; tapping the mark of another address makes
 * it the default there.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.registerAndLogIn("13800000004", "e14fcd72fc01736928c70c08a0328de5");
        // Each post with action "3" puts one more address on the server, as the list later shows
        // two; the second differs in name, phone, street and district so the rows can be told
        // apart.
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000004",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "李四", "phone", "13900000004",
                "addr", "科技园2号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440305");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * Reads the list from the stub server, not from the screen, so the asserts check the state the
     * tap changed there.
     */
    private static JSONArray serverList() throws Exception {
        return StubSession.post("/buyer/user/receiveraddrlist.do").getJSONArray("receiverAddrList");
    }

    @Test
    public void listsTheAddressesAndChangesTheDefault() throws Exception {
        AddressManagerActivity activity = Screens.open(AddressManagerActivity.class).get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_address);
        // Loading is asynchronous, so this polls until the adapter exists and holds at least the
        // two posted addresses.
        StubSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);

        // ListView children exist only after a layout pass; without it getChildAt(1) would have no
        // view to return.
        Views.layout(list);
        View second = list.getChildAt(1);
        assertEquals("李四", ((TextView) second.findViewById(R.id.tv_address_name)).getText().toString());
        // The second address is non-default before the tap, so a later "1" there comes from the
        // click.
        assertEquals("0", serverList().getJSONObject(1).getString("isDefault"));

        ShadowView.clickOn(second.findViewById(R.id.iv_address_select));
        // Polled because the change goes through a request; afterwards the first address reads
        // "0", so only one of the two is the default.
        StubSession.waitFor(() -> "1".equals(serverList().getJSONObject(1).getString("isDefault")));
        assertEquals("0", serverList().getJSONObject(0).getString("isDefault"));
    }
}
