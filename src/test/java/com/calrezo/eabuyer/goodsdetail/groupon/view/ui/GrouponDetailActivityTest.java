/*
 * Exercises the group-buy detail screen against the stub session. The tests cover starting a
 * group, joining another buyer's open group through to order submission, and the timing of the
 * countdown widgets. setUp starts the session and router, logs a buyer in and saves a receiving
 * address; tearDown closes every screen before it stops the session. The helpers next and tap find
 * the screen that the detail starts and tap the clickable parent of a text. Both helpers keep
 * trying through StubSession.waitFor.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponDetailParamsEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CountdownView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GrouponItemView;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.order.pay.view.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowView;

import com.calrezo.eabuyer.Views;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group-buy detail shows the group from the server; starting a group settles the
 * goods there as a group order and opens the order confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class GrouponDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        // Each test starts with a buyer logged in and an address saved through the address
        // endpoint with action "3".
        StubSession.logIn("13800000065", "e14fcd72fc01736928c70c08a0328de5");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000065",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void startsAGroup() throws Exception {
        // As the super-value list opens it.
        GrouponDetailParamsEntity params = new GrouponDetailParamsEntity();
        params.setGoodsId("902");
        Intent intent = new Intent().putExtra("groupon_detail_params", params);
        GrouponDetailActivity activity = Screens.open(GrouponDetailActivity.class, intent).get();
        // The opened screen is handed to the session as the current one before anything waits on
        // it.
        StubSession.current(activity);
        TextView size = (TextView) activity.findViewById(R.id.tv_bottom_right_bottom);
        // Waiting for the group size first means the price is read only after the detail has been
        // bound.
        StubSession.waitFor(() -> "2人团".equals(size.getText().toString()));
        assertEquals("¥3.60", ((TextView) activity.findViewById(R.id.tv_bottom_right_top)).getText().toString());
        ShadowView.clickOn(activity.findViewById(R.id.ll_bottom_right));
        Intent[] started = new Intent[1];
        StubSession.waitFor(() -> {
            // A started intent may be recorded on the application or on the activity, so both are
            // read. Each read consumes the intent, so any other screen started in the meantime is
            // skipped until a ConfirmOrderActivity intent turns up.
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started[0] == null) started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null && ConfirmOrderActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        PlatformSettleRequest schema = (PlatformSettleRequest) started[0].getSerializableExtra("schema");
        // Settle type "2" is the group settlement, and the goods list is a JSON string that must
        // name goods 902.
        assertEquals("2", schema.getSettleType());
        assertTrue(schema.getGoodsIds().contains("\"goodsid\":\"902\""));
    }

    /** The group countdowns count down by the time that passed, though their ticks come later than asked. */
    @Test
    public void countdownsKeepToTheTimeThatPassed() {
        // The countdown and the group row are attached to a shown activity's content before they
        // start.
        CountdownView countdown = new CountdownView(RuntimeEnvironment.getApplication());
        GrouponItemView group = new GrouponItemView(RuntimeEnvironment.getApplication());
        LinearLayout screen = new LinearLayout(RuntimeEnvironment.getApplication());
        screen.addView(countdown);
        screen.addView(group);
        Screens.open(Activity.class).get().setContentView(screen);
        GrouponEntity open = new GrouponEntity();
        // Both timers start at ten seconds: an out-group time of "10" for the group row and 10000
        // ms for the countdown.
        open.setOutGrouponTime("10");
        group.setData(open);
        countdown.setCountdown(10000);
        countdown.start();
        group.start();
        // The clock moves 1.5 s forward before the looper runs, so the pending ticks arrive late.
        // The expected text follows the elapsed time: 10000 − 1500 = 8500 ms shows as 08.5, and
        // the group row's ten seconds less 1.5 shows 00:00:08, with the fraction dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("08.5", ((TextView) countdown.findViewById(R.id.tv_second)).getText().toString());
        assertEquals("剩余00:00:08", ((TextView) group.findViewById(R.id.tv_group_time)).getText().toString());
    }

    /** The next screen the group-buy detail opens. */
    private static Intent next(GrouponDetailActivity activity, Class<?> screen) throws Exception {
        // This is the same two-source read as in startsAGroup, but for any screen class; intents
        // for other classes are consumed and skipped.
        Intent[] started = new Intent[1];
        StubSession.waitFor(() -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started[0] == null) started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null && screen.getName().equals(started[0].getComponent().getClassName());
        });
        return started[0];
    }

    /** Taps the control that holds this text, as the user sees it (the nearest parent that takes taps). */
    private static void tap(View root, String text) throws Exception {
        View[] seen = new View[1];
        // The assignment inside the condition keeps the view found by the check that succeeds.
        StubSession.waitFor(() -> (seen[0] = Views.shown(root, 0, text)) != null);
        View v = seen[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        ShadowView.clickOn(v);
    }

    /**
     * Another buyer's open group (started by their group order) is listed on the goods' group-buy detail; its
     * row opens that group's page, whose 立即参团 settles the goods for that group, and the order placed there fills it.
     */
    @Test
    public void joinsAnOpenGroup() throws Exception {
        // The first buyer's token is saved so the session can act as a second buyer and then
        // switch back.
        String me = com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter.INSTANCES.getToken();
        StubSession.registerAndLogIn("13800000067", "e14fcd72fc01736928c70c08a0328de5");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "李四", "phone", "13800000067",
                "addr", "花园路8号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        StubSession.post("/buyer/cart/settle.do", "goodslist", "[{\"goodsid\":\"902\"}]", "settletype", "2", "amount", "1");
        // With settletype "2" and an empty grouponid, the second buyer's preorder opens a new
        // group instead of joining one.
        StubSession.post("/buyer/order/submitpreorder.do", "settletype", "2", "grouponid", "", "paytype", "0");
        // Restoring the saved token makes the first buyer current again before any screen opens.
        com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter.INSTANCES.setToken(me);
        // The gid of the first listed group is read directly from the server so it can be compared
        // with what the screens pass along.
        String gid = StubSession.post("/buyer/goods/groupongoodsdetail.do", "goodsid", "902")
                .getJSONArray("grouponList").getJSONObject(0).getString("gid");

        GrouponDetailParamsEntity params = new GrouponDetailParamsEntity();
        params.setGoodsId("902");
        GrouponDetailActivity goods = Screens.open(GrouponDetailActivity.class,
                new Intent().putExtra("groupon_detail_params", params)).get();
        StubSession.current(goods);
        // The row showing 还差1人成团 is the second buyer's group; tapping it must open the group-buy
        // detail again for that gid.
        tap(goods.getWindow().getDecorView(), "还差1人成团");
        Intent group = next(goods, GrouponDetailActivity.class);
        assertEquals(gid, ((GrouponDetailParamsEntity) group.getSerializableExtra("groupon_detail_params")).getGid());

        // The started intent is reused as it is to open that group's page.
        GrouponDetailActivity activity = Screens.open(GrouponDetailActivity.class, group).get();
        StubSession.current(activity);
        View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shown(root, 0, "快来入团") != null);
        assertTrue(Views.shown(root, 0, "还差1人才能成团") != null);
        tap(root, "立即参团");
        Intent confirm = next(activity, ConfirmOrderActivity.class);
        // The confirmation's settle request must carry the same group id that the page was opened
        // with.
        assertEquals(gid, ((PlatformSettleRequest) confirm.getSerializableExtra("schema")).getGrouponid());

        ConfirmOrderActivity order = Screens.open(ConfirmOrderActivity.class, confirm).get();
        StubSession.current(order);
        View submit = order.findViewById(R.id.tv_submit_order);
        // The submit control is clicked only once it shows 提交.
        StubSession.waitFor(() -> Views.shown(submit, R.id.tv_submit_order, "提交") != null);
        ShadowView.clickOn(submit);
        // the group now has its two buyers: full, with me in it
        StubSession.waitFor(() -> "5".equals(StubSession.post("/buyer/goods/groupongoodsdetail.do", "goodsid", "902", "gid", gid)
                .getString("grouponStatus")));
        // the cashier the order opens is closed, so that no window is left over the screen when it ends
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowView.clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_pay_close));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
