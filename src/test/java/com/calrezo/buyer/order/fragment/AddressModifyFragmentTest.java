/*
 * Covers adding and deleting receiver addresses from the address list screen for a user logged in
 * through BuyerServer. Adding goes from the list's footer button to OrderEditAddressActivity,
 * fills the form, and walks the region picker one level per pick before saving. Deleting seeds two
 * addresses on the server, then uses edit mode, select-all, delete and the confirm dialog. Both
 * tests check the result by reading the list back from the server through addresses(), not from
 * the screen.
 */
package com.calrezo.buyer.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.order.activitys.OrderEditAddressActivity;
import com.calrezo.buyer.order.activitys.OrderRecvAdressMangActivity;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

/** Add a receiver address (region from the province/city/district picker) and delete the selected ones, from my address list. */
@RunWith(RobolectricTestRunner.class)
public class AddressModifyFragmentTest {

    /**
     * Token of the logged-in user; addresses() uses it to read the stored list straight from the
     * server.
     */
    private String token;

    @Before
    public void loggedIn() throws Exception {
        BuyerServer.start();
        token = BuyerServer.login("13800000033");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private JSONArray addresses() throws Exception {
        // Reads receiverAddrList from the server's answer, so assertions see what was actually
        // saved.
        return BuyerServer.post("/buyer/user/receiveraddrlist.do", token).getJSONObject("data").getJSONArray("receiverAddrList");
    }

    private static View view(BaseActivity page, int id) {
        // Idling the main looper first lets pending fragment transactions commit, so the last
        // fragment on the stack is the one on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getLastFragmentFromStack().getView().findViewById(id);
    }

    private static void pick(BaseActivity page, int row) {
        ListView list = (ListView) view(page, R.id.listview);
        // Builds the row view through the adapter and fires the click with the row as both
        // position and id; each pick advances the picker one level.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void addAnAddressWithItsRegion() throws Exception {
        final OrderRecvAdressMangActivity list = Screens.open(OrderRecvAdressMangActivity.class).get();
        // A one-element array lets the lambda keep the view it found.
        View[] add = new View[1]; // the list's footer, shown once the list has laid it out
        assertTrue(BuyerServer.waitFor(() -> (add[0] = Views.shown(list.getWindow().getDecorView(), R.id.btn_new_address, null)) != null));
        ShadowView.clickOn(add[0]);
        Intent next = shadowOf(list).getNextStartedActivity();
        // With no address saved yet, the list opens the form with address_default "1".
        assertEquals("1", next.getStringExtra("address_default"));
        final OrderEditAddressActivity form = Screens.open(OrderEditAddressActivity.class, next).get();
        assertNotNull(Views.shown(view(form, R.id.goback_iv), R.id.goback_iv, "返回"));
        ((EditText) view(form, R.id.et_receiver_name)).setText("李四");
        ((EditText) view(form, R.id.et_contacts)).setText("13800000033");
        ((EditText) view(form, R.id.et_detail_address)).setText("文三路2号");
        ShadowView.clickOn(view(form, R.id.rl_location));
        pick(form, 1); // 浙江
        pick(form, 0); // 杭州市
        pick(form, 0); // its first district
        // After the third pick the picker has closed and the address form is back on top.
        assertTrue(form.getLastFragmentFromStack() instanceof AddressModifyFragment);
        ShadowView.clickOn(view(form, R.id.btn_save_and_use));
        // Saving finishes the form, and it must report RESULT_OK to the list.
        assertTrue(BuyerServer.waitFor(() -> form.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(1, addresses().length());
        assertEquals("李四", addresses().getJSONObject(0).getString("name"));
        // Only the district's prefix is checked, since the test does not fix which district the
        // picker lists first.
        assertTrue(addresses().getJSONObject(0).getString("district").startsWith("3301"));
    }

    @Test
    public void deleteTheSelectedAddresses() throws Exception {
        // Two addresses are seeded directly on the server so that select-all has more than one row
        // to delete.
        for (String name : new String[]{"王五", "赵六"}) {
            BuyerServer.post("/buyer/user/updatereceiveraddr.do", token, "action", "3", "name", name, "phone", "13800000033",
                    "addr", "文一路1号", "district", "330106");
        }
        final OrderRecvAdressMangActivity page = Screens.open(OrderRecvAdressMangActivity.class).get();
        final ListView list = (ListView) page.findViewById(R.id.address_list);
        // getCount() > 1 counts header and footer rows too; it only marks that the list has been
        // filled.
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        // Edit mode comes first; select-all and delete are used only after it.
        ShadowView.clickOn(page.findViewById(R.id.tv_address_edit));
        ShadowView.clickOn(page.findViewById(R.id.select_all_rb));
        ShadowView.clickOn(page.findViewById(R.id.btn_delete));
        ShadowView.clickOn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The list is empty once only header and footer rows remain, and the server must then hold
        // no address.
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount()));
        assertEquals(0, addresses().length());
    }
}
