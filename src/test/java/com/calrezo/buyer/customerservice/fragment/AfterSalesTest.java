/*
 * Drives the after-sales screens end to end against the stub server, with a fresh login before
 * each test. Orders are made and paid through server calls. Requests are either filed through the
 * screens or posted straight to the server. Outcomes are checked on the stub's PostSales record by
 * status code and count. Screens open from intents: ContentActivity with a fragment class in
 * key.class, an order detail with its order id, or the intent a 1015 push target yields. Private
 * fragment fields are read by reflection, and waitFor polls until each asynchronous load shows.
 */
package com.calrezo.buyer.customerservice.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListPopupWindow;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.SysMsgUtils;
import com.calrezo.buyer.order.activitys.OrderDetailActivity;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;

import stubserver.PostSales;
import stubserver.StubServer;

/**
 * After-sales: refund from a paid order's detail, my requests, one request and its cancel (also from a
 * push with target 1015), return goods with a photo, the return parcel's courier, a message to service.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    private String token;

    @Before
    public void loggedIn() throws Exception {
        BuyerServer.start();
        token = BuyerServer.login("13800000034");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Orders goods 902 for the logged-in user and marks the order paid on the stub side, then
     * returns the order number.
     */
    private String paidOrder() throws Exception {
        String sn = BuyerServer.order(token, "902");
        StubServer.pay(sn);
        return sn;
    }

    /** A request made as the new app makes it: a refund (type 1 on the old screens) or a return (type 2). */
    private String request(String sn, String path) throws Exception {
        // The request goes straight to the server with reason id 1, bypassing the screens.
        BuyerServer.post(path, token, "ordersn", sn, "goodsid", "902", "reason", "不想要了", "reasonid", "1");
        // The newest PostSales entry is taken as this request's number, so requests must be made
        // one at a time.
        return PostSales.all().get(PostSales.all().size() - 1);
    }

    /**
     * Reads a private field declared on the object's own class. A field declared only on a
     * superclass throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Returns the fragment on top of the content screen's stack. It changes as a form hands on to
     * its success, detail or list fragment.
     */
    private static BaseFragment top(ContentActivity page) {
        return page.getLastFragmentFromStack();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The request number and type go into tp as JSON. The method returns only once the details
     * show that number, so callers can read the operation button at once.
     */
    private static ContentActivity detailFromPush(String postsaledsn, String type) throws Exception {
        TargetCondition target = new TargetCondition();
        target.setTm("1015");
        target.setTp("{\"postsaledsn\":\"" + postsaledsn + "\",\"type\":\"" + type + "\"}");
        Intent intent = SysMsgUtils.getIntentBeforeJump(RuntimeEnvironment.getApplication(), target);
        final ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        assertTrue(BuyerServer.waitFor(() -> postsaledsn.equals(text(page, R.id.tv_customerNum))));
        return page;
    }

    @Test
    public void refundAPaidOrderFromItsDetail() throws Exception {
        String sn = paidOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.ORDER_ID_KEY, sn);
        final OrderDetailActivity detail = Screens.open(OrderDetailActivity.class, intent).get();
        // The refund button shows its text only after the order detail has loaded from the server.
        assertTrue(BuyerServer.waitFor(() -> "申请退款".equals(text(detail, R.id.tv_bottom_right))));
        ShadowView.clickOn(detail.findViewById(R.id.tv_bottom_right));
        // The button only records the started intent, so the content screen is opened by hand from
        // it.
        ContentActivity page = Screens.open(ContentActivity.class, shadowOf(detail).getNextStartedActivity()).get();
        final RefundFragment refund = (RefundFragment) top(page);
        final ListPopupWindow reasons = (ListPopupWindow) field(refund, "popupWindow");
        // The reason list fills from the server, and the popup is tapped only after it has
        // entries.
        assertTrue(BuyerServer.waitFor(() -> !((java.util.List<?>) field(refund, "lists")).isEmpty()));
        ShadowView.clickOn(page.findViewById(R.id.image));
        // Item 1 is picked, and its text must then show in the reason field.
        reasons.performItemClick(1);
        assertEquals("商品质量问题", text(page, R.id.reason_et));
        ShadowView.clickOn(page.findViewById(R.id.submit_btn));
        assertTrue(BuyerServer.waitFor(() -> top(page) instanceof ApplyRefundSuccessFragment));
        // This is the only request in the test, so entry 0 is the one the submit made.
        assertEquals("1", PostSales.status(PostSales.all().get(0)));
    }

    @Test
    public void myRequestsOpenOneThatICancel() throws Exception {
        String ps = request(paidOrder(), "/buyer/postorder/postsaledrecash.do");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", AfterSalesListFragment.class.getName());
        final ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        final ListView list = (ListView) page.findViewById(R.id.customer_service_list);
        // a request row, then a row for each of its goods
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() == 2));
        // Position 1 is the goods row under the request row, and tapping it opens the request's
        // details.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(BuyerServer.waitFor(() -> ps.equals(text(page, R.id.tv_customerNum))));
        assertTrue(Views.shows(page.getWindow().getDecorView(), "退款"));
        assertEquals("取消申请", text(page, R.id.tv_operation));
        assertFalse(Views.shows(page.getWindow().getDecorView(), "联系客服")); // a request still open: no 联系客服 yet
        ShadowView.clickOn(page.findViewById(R.id.tv_operation));
        // Cancelling first asks for confirmation in a dialog, and the confirm button is pressed
        // there.
        ShadowView.clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(BuyerServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content_dialog) != null));
        assertEquals("取消申请成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_dialog)).getText().toString());
        // After the cancel, the stub holds status 9 for the request.
        assertEquals("9", PostSales.status(ps));
    }

    @Test
    public void aPageWhoseLoadFailedComesWithTheNextLoadMore() throws Exception {
        String sn = paidOrder();
        for (int i = 0; i < 21; i++) { // a page of 20 requests and one more
            request(sn, "/buyer/postorder/postsaledrecash.do");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", AfterSalesListFragment.class.getName());
        final ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        final ListView list = (ListView) page.findViewById(R.id.customer_service_list);
        // The first page holds 20 of the 21 requests at two rows each (request and goods), so 20 ×
        // 2 = 40 rows.
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() == 40));
        AfterSalesListFragment requests = (AfterSalesListFragment) top(page);
        BGARefreshLayout refresh = (BGARefreshLayout) page.findViewById(R.id.refresh_cs);
        String host = Constants.HOST_HTTP;
        Constants.HOST_HTTP = "http://127.0.0.1:1"; // nothing answers there: the load-more fails
        try {
            // Must return true, as it does again below once the host is back. The failing call
            // must end in the failure toast, not in new rows.
            assertTrue(requests.onBGARefreshLayoutBeginLoadingMore(refresh));
            String failed = page.getString(R.string.onfailure_error_marked);
            assertTrue(BuyerServer.waitFor(() -> failed.equals(BuyerServer.toast())));
        } finally {
            // Restoring the host in finally lets the retry and later tests reach the stub server
            // even if the wait fails.
            Constants.HOST_HTTP = host;
        }
        assertTrue(requests.onBGARefreshLayoutBeginLoadingMore(refresh));
        // The retry brings the 21st request as one request row plus one goods row, so 40 + 2 = 42.
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() == 42));
    }

    @Test
    public void returnGoodsOfAReceivedOrderWithAPhoto() throws Exception {
        String sn = paidOrder();
        // The order is shipped and then confirmed as received, so the detail offers a return
        // button on each goods row.
        StubServer.ship(sn);
        BuyerServer.post("/buyer/order/comfirmreceipt.do", token, "ordersn", sn);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.ORDER_ID_KEY, sn);
        final OrderDetailActivity detail = Screens.open(OrderDetailActivity.class, intent).get();
        final ListView goods = (ListView) detail.findViewById(R.id.my_goods_lv);
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1));
        // The list is laid out so that its first row exists as a child before its return button is
        // tapped.
        Views.layout(goods);
        ShadowView.clickOn(goods.getChildAt(0).findViewById(R.id.btn_refund));
        ContentActivity page = Screens.open(ContentActivity.class, shadowOf(detail).getNextStartedActivity()).get();
        ReturnGoodsFragemnt form = (ReturnGoodsFragemnt) top(page);
        // The price must show both as ￥4.50 and as ￥4.5.
        for (String word : new String[]{"柠檬茶", "1", "￥4.50", "￥4.5", "提交"}) {
            assertTrue(word, Views.shows(page.getWindow().getDecorView(), word));
        }
        ((EditText) page.findViewById(R.id.content_et)).setText("包装破损");
        // The photo paths are fixed when the class loads, under the storage of the first test that loaded it.
        new java.io.File(ReturnGoodsFragemnt.ONE_PATH).getParentFile().mkdirs();
        // Tapping the photo area asks for a picture. The crop result is then handed straight to
        // onActivityResult with an 8×8 bitmap, so the form holds one photo.
        ShadowView.clickOn(page.findViewById(R.id.image_photo));
        // the crop app hands back the cropped picture
        form.onActivityResult(8193, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        ShadowView.clickOn(page.findViewById(R.id.submit_btn));
        assertTrue(BuyerServer.waitFor(() -> top(page) instanceof ApplyRefundGoodsSuccessFragment));
        // The return filed through the form is the only request in this test.
        assertEquals(1, PostSales.all().size());
    }

    @Test
    public void anAcceptedReturnTakesTheParcelsCourierAndNumber() throws Exception {
        String ps = request(paidOrder(), "/buyer/postorder/postsaledregoods.do");
        // The request is approved on the stub side, so its details offer the courier form.
        assertTrue(StubServer.approvePostSale(ps));
        final ContentActivity page = detailFromPush(ps, "2");
        assertEquals("填写发货信息", text(page, R.id.tv_operation));
        ShadowView.clickOn(page.findViewById(R.id.tv_operation));
        // Idling commits the courier fragment that the button pushes.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final BaseFragment express = top(page);
        final ListPopupWindow companies = (ListPopupWindow) field(express, "popupWindow");
        // lists may still be null before the courier companies load, so it is checked for null
        // before it is checked for entries.
        assertTrue(BuyerServer.waitFor(() -> field(express, "lists") != null && !((java.util.List<?>) field(express, "lists")).isEmpty()));
        ShadowView.clickOn(page.findViewById(R.id.image));
        // The first company is picked, and a number is typed below it.
        companies.performItemClick(0);
        ((EditText) page.findViewById(R.id.express_num)).setText("SF123456");
        ShadowView.clickOn(page.findViewById(R.id.submit_btn));
        // Once the courier and number are stored, the stub holds status 4. The screen then returns
        // to the request list.
        assertTrue(BuyerServer.waitFor(() -> "4".equals(PostSales.status(ps))));
        assertTrue(BuyerServer.waitFor(() -> top(page) instanceof AfterSalesListFragment));
    }

    @Test
    public void aRefusedRequestLetsMeWriteToService() throws Exception {
        String ps = request(paidOrder(), "/buyer/postorder/postsaledrecash.do");
        // The stub answers the request with status 2 and a refusal text, so the details offer a
        // change and a message to service.
        PostSales.answer(ps, "2", "卖家拒绝");
        final ContentActivity page = detailFromPush(ps, "1");
        assertEquals("修改申请", text(page, R.id.tv_operation));
        final BaseFragment details = top(page);
        // The loaded model is kept so that the reload after the message can be told apart from it
        // by identity.
        final Object shown = field(details, "model");
        ShadowView.clickOn(page.findViewById(R.id.tv_service));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(top(page) instanceof CustomerServiceFragment);
        ((EditText) page.findViewById(R.id.text_et)).setText("为什么拒绝");
        ShadowView.clickOn(page.findViewById(R.id.submit_btn));
        assertTrue(BuyerServer.waitFor(() -> top(page) instanceof AfterSalesDetailsFragment));
        // back on the details, which load again: wait for their answer
        assertTrue(BuyerServer.waitFor(() -> field(details, "model") != shown));
        // The message must appear in the server's details for the request.
        assertTrue(BuyerServer.post("/buyer/postorder/postsaleddetail.do", token, "postsaledsn", ps).toString().contains("为什么拒绝"));
    }

    @Test
    public void incompleteRequestsAreNotSent() throws Exception {
        String ps = request(paidOrder(), "/buyer/postorder/postsaledregoods.do");
        assertTrue(StubServer.approvePostSale(ps));
        // the courier form without a courier
        ContentActivity express = detailFromPush(ps, "2");
        // The courier form opens, but no company is picked before submitting.
        ShadowView.clickOn(express.findViewById(R.id.tv_operation));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) express.findViewById(R.id.express_num)).setText("SF1");
        ShadowView.clickOn(express.findViewById(R.id.submit_btn));
        // The courier form warns in a toast, while the other two forms warn in an alert dialog.
        assertEquals("快递公司不能为空", BuyerServer.toast());
        // the return form without a photo
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", ReturnGoodsFragemnt.class.getName());
        ContentActivity form = Screens.open(ContentActivity.class, intent).get();
        ((EditText) form.findViewById(R.id.content_et)).setText("坏了");
        ShadowView.clickOn(form.findViewById(R.id.submit_btn));
        // The return form is opened bare from key.class, with a reason typed but no photo.
        assertEquals("请至少上传一张图片", String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // the refund form without a reason
        intent.putExtra("key.class", RefundFragment.class.getName());
        // The same intent is reused, now naming the refund form, and no reason is picked.
        ContentActivity refund = Screens.open(ContentActivity.class, intent).get();
        ShadowView.clickOn(refund.findViewById(R.id.submit_btn));
        assertEquals("请选择退款原因", String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The short sleep and idle give any request the forms might have sent time to reach the
        // stub. Status 3 and a single request show that none did.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("3", PostSales.status(ps));
        assertEquals(1, PostSales.all().size());
    }
}
