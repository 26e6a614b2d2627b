/*
 * Tests the self-pickup contact list against a stub server. Setup logs in and posts two contacts,
 * the first marked default. One test waits for both rows and builds their views straight from the
 * adapter to check their order. The other enters edit mode, selects all, deletes, confirms in the
 * dialog and polls until the server list is empty.
 */
package com.calrezo.eabuyer.order.address.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;

/**
 * The self-pickup contacts come from the server; the selected ones are deleted there in one call.
 */
@RunWith(RobolectricTestRunner.class)
public class MySelfAddressManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.registerAndLogIn("13800000015", "e14fcd72fc01736928c70c08a0328de5");
        // Action "1" adds a contact; "isdefault" marks this one as default and the next one as
        // not.
        StubSession.post("/buyer/user/updatedeliveryaddr.do", "action", "1", "name", "王五", "phone", "13700000015", "isdefault", "1");
        StubSession.post("/buyer/user/updatedeliveryaddr.do", "action", "1", "name", "赵六", "phone", "13600000015", "isdefault", "0");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void listsThePickupContacts() throws Exception {
        MySelfAddressManagerActivity activity = Screens.open(MySelfAddressManagerActivity.class).get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_myself_address_address);
        StubSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // Row views are built from the adapter directly, so no layout pass is needed to check
        // their order.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("王五", ((TextView) first.findViewById(R.id.tv_myself_address_name)).getText().toString());
        assertEquals("赵六", ((TextView) second.findViewById(R.id.tv_myself_address_name)).getText().toString());
    }

    @Test
    public void deletesAllSelectedContacts() throws Exception {
        MySelfAddressManagerActivity activity = Screens.open(MySelfAddressManagerActivity.class).get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_myself_address_address);
        StubSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // Switches the list into edit mode first; the select-all and delete controls below act in
        // that mode.
        activity.onRightToolBarViewClick(null); // 编辑
        ShadowView.clickOn(activity.findViewById(R.id.ll_myself_address_select_all));
        ShadowView.clickOn(activity.findViewById(R.id.tv_myself_address_delete_address));
        // Deleting asks for confirmation in a dialog, and clicking its confirm control sends the
        // delete.
        ShadowView.clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        // Polls the server, since the delete is asynchronous; an empty list means both selected
        // contacts were removed.
        StubSession.waitFor(() -> StubSession.post("/newbuyer/32/user/deliveryaddrlist.do").getJSONArray("daList").length() == 0);
    }
}
