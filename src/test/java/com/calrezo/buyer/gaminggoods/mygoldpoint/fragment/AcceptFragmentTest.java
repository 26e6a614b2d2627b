/*
 * Follows a prize from claim to tracking through ContentActivity. The activity is given a fragment
 * class name under key.class and a HistoryModel parsed from the first betlist.do type 2 row of a
 * drawn game. The first test saves a default address, claims a real-goods prize, and reads
 * prizedetail.do for the order number and receiver. It then ships the order through StubServer,
 * reopens the details in AcceptDetailFragment, and follows 查看物流 to OrderLogisticsActivity. The
 * recharge tests set prizeGoodsType to "2" in the row before parsing, so the phone-number form
 * shows instead, with or without a saved address.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.order.activitys.OrderLogisticsActivity;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

/**
 * The winner claims the prize to the default address (receiveraddrlist.do, submitdrawprize.do);
 * the prize details (prizedetail.do) follow with the order number and the receiver; the prize is an order of the
 * winner, so once it is shipped the details show its courier and number, and its logistics (deliverflowinfo.do) the
 * number and the step.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptFragmentTest {

    /**
     * Session token from signIn, used for every direct server post.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        token = GameServer.signIn("13900000640");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        GameServer.finish();
    }

    @Test
    public void winnerClaimsToTheDefaultAddressAndTracksThePrize() throws Exception {
        String[] game = GameServer.drawnGame(token, "6401");
        // The address is saved with isdefault=1. Its returned id must later appear as the prize's
        // receiver. Chinese values go through GameServer.enc before being placed in the form body.
        String addrId = GameServer.post("/buyer/user/updatereceiveraddr.do",
                "action=3&name=" + GameServer.enc("王五") + "&phone=13900000640&addr=" + GameServer.enc("中山路1号") + "&isdefault=1", token).getString("id");
        // the round as the history screen hands it to the claim (betlist.do type 2)
        JSONObject round = GameServer.post("/buyer/bet/betlist.do", "type=2&qcode=" + game[0] + "&pagenum=1&pagesize=10", token)
                .getJSONArray("betList").getJSONObject(0);
        // The row is parsed by JsonUtils into the HistoryModel that the claim screen reads from
        // historyModel_key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key.class", AcceptFragment.class.getName())
                .putExtra("historyModel_key", JsonUtils.parseJson(round.toString(), HistoryModel.class));
        ContentActivity a = Screens.open(ContentActivity.class, intent).get();

        // lin_nomal becoming visible marks the real-goods form.
        GameServer.await(() -> a.findViewById(R.id.lin_nomal).getVisibility() == View.VISIBLE);
        assertNull(Views.shown(a.getWindow().getDecorView(), R.id.mobile_btn, null)); // a real-goods prize: no recharge form
        ShadowView.clickOn(Views.shown(a.getWindow().getDecorView(), R.id.nomal_btn, "确认领取"));
        JSONObject[] prize = new JSONObject[1];
        // prizedetail.do is polled, and any Throwable counts as not yet claimed. The wait
        // therefore ends on the first post that succeeds.
        GameServer.await(() -> { // the prize is the winner's once the claim has reached the server
            try { prize[0] = GameServer.post("/buyer/bet/prizedetail.do", "actionid=" + game[1], token); return true; } catch (Throwable e) { return false; }
        });
        // The claim went to the default address saved above.
        assertEquals(addrId, prize[0].getJSONObject("receiverInfo").getString("id"));

        String orderSn = prize[0].getString("orderSN");
        // The on-screen order number must equal "订单编号: " plus the orderSN from prizedetail.do.
        GameServer.await(() -> {
            View n = a.findViewById(R.id.order_num);
            return n instanceof TextView && ("订单编号: " + orderSn).contentEquals(((TextView) n).getText());
        });
        assertTrue(Views.shows(a.getWindow().getDecorView(), "王五"));
        // Before shipping there is no tracking number: the delivery block is hidden and there is
        // no logistics link.
        assertTrue(Views.shows(a.getWindow().getDecorView(), "暂无物流信息")); // not shipped yet: no tracking number
        assertEquals(View.GONE, a.findViewById(R.id.delivery_lin).getVisibility());
        assertFalse(Views.shows(a.getWindow().getDecorView(), "查看物流"));

        // StubServer.ship must report that the order was shipped.
        assertTrue(StubServer.ship(orderSn));
        // the prize details again, as the history row's 查看奖品 opens them: the courier and its number
        ContentActivity d = Screens.open(ContentActivity.class, new Intent(intent)
                .putExtra("key.class", AcceptDetailFragment.class.getName()).putExtra("actionid", game[1])).get();
        // d is opened from a copy of the claim intent. The copy keeps historyModel_key, replaces
        // key.class and adds actionid. The wait ends when the delivery block shows.
        GameServer.await(() -> d.findViewById(R.id.delivery_lin).getVisibility() == View.VISIBLE);
        assertTrue(Views.shows(d.getWindow().getDecorView(), "顺丰速运"));
        // drawn today (the draw came with the last share paid)
        assertNotNull(Views.shown(d.getWindow().getDecorView(), R.id.time, "中奖时间: " + new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date())));
        // A share view must be shown; the null leaves its text unchecked.
        assertNotNull(Views.shown(d.getWindow().getDecorView(), R.id.share, null));
        // The shown text minus the "快递单号 " prefix is the bill number, for example "快递单号 SF…"
        // yields "SF…".
        String bill = ((TextView) Views.shown(d.getWindow().getDecorView(), R.id.delivery_num, "快递单号 ")).getText().toString().replace("快递单号 ", "");
        assertTrue(bill.startsWith("SF"));
        ShadowView.clickOn(Views.withText(d.getWindow().getDecorView(), "查看物流"));
        OrderLogisticsActivity logistics = Screens.open(OrderLogisticsActivity.class, shadowOf(d).getNextStartedActivity()).get();
        ListView list = (ListView) logistics.findViewById(R.id.lv_logistics);
        GameServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        // A manual measure and a 480x2000 layout make the ListView create its rows. Without them
        // getChildAt and findViewById would find nothing.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The header shows the same bill number, and the first row after the headers shows the
        // shipped step.
        assertEquals("运单编号：" + bill, ((TextView) list.findViewById(R.id.tv_bill_sn)).getText().toString());
        assertEquals("卖家已发货", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.log_tv)).getText().toString());
    }

    @Test
    public void rechargePrizeIsClaimedOnlyOnceANumberIsTyped() throws Exception {
        String[] game = GameServer.drawnGame(token, "6402");
        GameServer.post("/buyer/user/updatereceiveraddr.do",
                "action=3&name=" + GameServer.enc("王五") + "&phone=13900000640&addr=" + GameServer.enc("中山路1号") + "&isdefault=1", token);
        JSONObject round = GameServer.post("/buyer/bet/betlist.do", "type=2&qcode=" + game[0] + "&pagenum=1&pagesize=10", token)
                .getJSONArray("betList").getJSONObject(0);
        // The type is changed on betGoodsInfo before parsing, so the screen treats the prize as a
        // recharge.
        round.getJSONObject("betGoodsInfo").put("prizeGoodsType", "2"); // a recharge prize, no number given yet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key.class", AcceptFragment.class.getName())
                .putExtra("historyModel_key", JsonUtils.parseJson(round.toString(), HistoryModel.class));
        ContentActivity a = Screens.open(ContentActivity.class, intent).get();

        GameServer.await(() -> a.findViewById(R.id.lin_mobile).getVisibility() == View.VISIBLE);
        View claim = a.findViewById(R.id.mobile_btn);
        // While the number field is empty the claim button is not clickable.
        assertFalse(claim.isClickable()); // an empty number cannot be claimed
        ((EditText) a.findViewById(R.id.mobile)).setText("13900000649");
        Views.tap(claim);
        JSONObject[] prize = new JSONObject[1];
        GameServer.await(() -> {
            try { prize[0] = GameServer.post("/buyer/bet/prizedetail.do", "actionid=" + game[1], token); return true; } catch (Throwable e) { return false; }
        });
        // The phone stored on the prize is the number typed into the form.
        assertEquals("13900000649", prize[0].getString("phone"));
    }

    @Test
    public void rechargePrizeOfAWinnerWithoutAddressShowsTheNumberForm() throws Exception {
        // Unlike the previous test, no receiver address is saved first.
        String[] game = GameServer.drawnGame(token, "6403");
        JSONObject round = GameServer.post("/buyer/bet/betlist.do", "type=2&qcode=" + game[0] + "&pagenum=1&pagesize=10", token)
                .getJSONArray("betList").getJSONObject(0);
        round.getJSONObject("betGoodsInfo").put("prizeGoodsType", "2"); // a recharge prize: no address needed
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key.class", AcceptFragment.class.getName())
                .putExtra("historyModel_key", JsonUtils.parseJson(round.toString(), HistoryModel.class));
        ContentActivity a = Screens.open(ContentActivity.class, intent).get();

        GameServer.await(() -> a.findViewById(R.id.lin_mobile).getVisibility() == View.VISIBLE);
        // The number form and its claim button appear even though the winner has no address.
        assertNotNull(Views.shown(a.getWindow().getDecorView(), R.id.mobile_btn, null));
    }
}
