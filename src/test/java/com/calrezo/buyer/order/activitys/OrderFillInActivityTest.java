/*
 * Tests the order fill-in screen, with goods 902 already in a logged-in user's cart. settle()
 * saves an address and copies what the cart's settle call returns into the intent extras the
 * screen reads: the address, the goods list, the goods ids and the invoice. The first test opens
 * from such an intent, checks the total, the saved invoice row and the two courier entries, and
 * submits to reach the pay screen. The second opens with goods ids only and follows the
 * missing-address dialog to the address editor and back. The third settles goods 903 from a shop's
 * cart, paid on delivery, and ends on the success screen.
 */
package com.calrezo.buyer.order.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.order.model.Address;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.buyer.order.model.ReceiptInfoSchema;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;
import com.calrezo.buyer.order.fragment.AddressModifyFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

/**
 * The order page shows the settled goods and submits them (/buyer/order/submitpreorder.do), then opens pay;
 * without an address it first has one made and settles again with it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFillInActivityTest {

    /**
     * The intent built by settle(); it is null until settle() runs.
     */
    private Intent settled;

    /**
     * Token of the user logged in by cart(), used for the server calls the tests make directly.
     */
    private String token;

    @Before
    public void cart() throws Exception {
        BuyerServer.start();
        token = BuyerServer.login("13800000026");
        // Puts two of goods 902 into the cart; the 9.00 total the tests expect follows from this
        // cart.
        BuyerServer.post("/buyer/cart/updatecart.do", token, "goodsid", "902", "amount", "2", "action", "3");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private void address() throws Exception {
        // Saves a receiver address on the server for this user, so later settle calls find one.
        BuyerServer.post("/buyer/user/updatereceiveraddr.do", token, "action", "3", "name", "张三",
                "phone", "13800000026", "addr", "中心大道1号", "district", "440304");
    }

    private void settle() throws Exception {
        // The address is saved first so settle answers with receiverInfo rather than the
        // no-address case.
        address();
        // What the cart's settle hands to this page (OnWebFragment, request 5003).
        JSONObject data = BuyerServer.post("/buyer/cart/settle.do", token, "goodsids", "902").getJSONObject("data");
        settled = new Intent(RuntimeEnvironment.getApplication(), OrderFillInActivity.class);
        // The address and the invoice are parsed from the settle answer's JSON strings into
        // objects, while the goods list stays a raw JSON string.
        settled.putExtra("receiver_address_key", JsonUtils.parseJson(data.getString("receiverInfo"), Address.class));
        settled.putExtra("goods_list_key", data.getString("preOrderList"));
        settled.putExtra("goods_ids_key", "902");
        settled.putExtra("invoice_key", JsonUtils.parseJson(data.getString("receipt"), ReceiptInfoSchema.class));
    }

    /** The delivery picker of the first shop's order, its row bound afresh. */
    private static SpinnerAdapter delivery(ExpandableListView list) {
        // getChildView is called with a null convertView, so it inflates and binds a new row for
        // shop 0, item 0, instead of reading a laid-out one.
        return ((Spinner) list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.sp_delivery_fee)).getAdapter();
    }

    @Test
    public void submitsTheOrderAndOpensPayWithItsTotal() throws Exception {
        // Saved before settling, so the settle answer carries this invoice as its receipt.
        BuyerServer.post("/buyer/user/savereceipt.do", token, "type", "2", "title", "某某公司");
        settle();
        final OrderFillInActivity page = Screens.open(OrderFillInActivity.class, settled).get();
        // The tabs are part of the shown text, so the check is against the exact string the screen
        // builds.
        assertEquals("实付款\t\t￥9.00", ((TextView) page.findViewById(R.id.tv_last_pay)).getText().toString());
        // the submit bar stands on the screen below the list
        assertTrue(Views.shows(page.getWindow().getDecorView(), "提交订单"));
        // rows bound afresh (the list scrolls): the invoice as saved, and the entries of the shop's delivery picker,
        // the catalogue's couriers
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.lv_goods_list);
        // The invoice is the list's last flat row; its text is the type word and the title on a
        // second line.
        assertTrue(Views.shows(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "公司\n某某公司"));
        SpinnerAdapter picker = delivery(list);
        // Exactly the catalogue's two couriers, each at zero fee.
        assertEquals(2, picker.getCount());
        assertTrue(Views.shows(picker.getView(0, null, list), "顺丰速运: ￥0.00"));
        assertTrue(Views.shows(picker.getView(1, null, list), "圆通速递: ￥0.00"));
        ShadowView.clickOn(page.findViewById(R.id.btn_commit_order));
        // Submitting calls the server, so the started activity is polled with peek, which leaves
        // it in place for getNextStartedActivity to take.
        assertTrue(BuyerServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay info passed on carries the same 9.00 total the page showed.
        assertEquals("9.00", ((PayInfoModel) pay.getSerializableExtra("pay_key")).getTotalFee());
    }

    @Test
    public void withoutAnAddressItAsksForOneAndThenSettlesWithIt() throws Exception {
        // What the cart's settle hands over when the server answers 3802001 (no address yet): the goods ids alone.
        Intent idsOnly = new Intent(RuntimeEnvironment.getApplication(), OrderFillInActivity.class);
        idsOnly.putExtra("goods_ids_key", "902");
        final OrderFillInActivity page = Screens.open(OrderFillInActivity.class, idsOnly).get();
        // Without an address extra, the page shows this dialog while opening, so it is already the
        // latest dialog.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有设置收货地址，请点击确认设置！", shadowOf(ask).getMessage().toString());
        ShadowView.clickOn(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button's action runs through the main looper, so the looper is idled before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderEditAddressActivity.class.getName(), edit.getComponent().getClassName());
        // key.class names the fragment the editor shows, here the address form.
        assertEquals(AddressModifyFragment.class.getName(), edit.getStringExtra("key.class"));

        // The address is saved on the server before the editor's result is delivered.
        address();
        // RESULT_OK from the editor makes the page settle again by itself: the total appearing
        // shows it did, and the bottom bar turns visible.
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertTrue(BuyerServer.waitFor(() -> "实付款\t\t￥9.00".equals(
                ((TextView) page.findViewById(R.id.tv_last_pay)).getText().toString())));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void goodsDeliveredHomeArePaidOnDelivery() throws Exception {
        address();
        // Goods 903 go in through the /zy/ cart with a store id, not through the cart that cart()
        // filled.
        BuyerServer.post("/buyer/zy/cart/updatecart.do", token, "goodsid", "903", "amount", "1", "storeid", "s2");
        // Only 903 is settled, so the 902 already in the cart stays out of this order.
        JSONObject data = BuyerServer.post("/buyer/cart/settle.do", token, "goodsids", "903").getJSONObject("data");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), OrderFillInActivity.class);
        home.putExtra("receiver_address_key", JsonUtils.parseJson(data.getString("receiverInfo"), Address.class));
        home.putExtra("goods_list_key", data.getString("preOrderList"));
        // Unlike settle(), no invoice extra is put here.
        home.putExtra("goods_ids_key", "903");
        final OrderFillInActivity page = Screens.open(OrderFillInActivity.class, home).get();
        // Pay on delivery is already shown, without the user choosing it.
        assertEquals("货到付款", ((TextView) page.findViewById(R.id.tv_pay_way_context)).getText().toString());
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.lv_goods_list);
        assertTrue(Views.shows(delivery(list).getView(0, null, list), "送货上门: ￥0.00")); // the shop's own delivery
        ShadowView.clickOn(page.findViewById(R.id.btn_commit_order));
        assertTrue(BuyerServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent done = shadowOf(page).getNextStartedActivity();
        // Paid on delivery, submitting goes straight to the success screen instead of pay, with
        // the amount as a string extra.
        assertEquals(OrderSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("12.80", done.getStringExtra("money_key"));
    }
}
