/*
 * Drives BettingFragment inside GamingGoodsActivity against the game server. Each test signs a
 * player in, creates a group and picks goods 902 over HTTP, then opens the activity on that
 * action. It clicks the commit button until a PayDialog appears. The first test pays all five
 * shares through a pay client forced to succeed, checks that the server still holds them unsold,
 * then marks the bet paid and waits for LotteryFragment. The second takes all shares by a direct
 * submit and checks that the random-count button keeps the dialog open once the rest reaches 0.
 */
package com.calrezo.buyer.gaminggoods.betting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calrezo.buyer.R;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.gaminggoods.betting.dialog.PayDialog;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.draw.fragment.LotteryFragment;
import com.calrezo.eabuyer.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.util.List;

import stubserver.BetSns;
import stubserver.StubServer;

/** Buy all shares of the prize and pay (betsubmit.do over HttpPost); the shares count only once the server has the payment. */
@RunWith(RobolectricTestRunner.class)
public class BettingFragmentTest {

    /**
     * Token of the player signed in for the current test, sent with every direct server call.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        token = GameServer.signIn("13900000600");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        // Clears the pay client's forced result, so a success status set by one test does not
        // reach the next.
        PayTask.setResultStatusForTest(null);
        // Runs last, after the screens are closed, so answers still pending are drained before the
        // server is replaced.
        GameServer.finish();
    }

    @Test
    public void paidSharesAreDrawnOnlyAfterTheServerHasThePayment() throws Exception {
        String qcode = GameServer.post("/buyer/bet/creategroup.do", "pwd=6001&longitude=121.47&latitude=31.23", token).getString("qcode");
        String actionId = GameServer.post("/buyer/bet/submitgoods.do", "qcode=" + qcode + "&productid=902", token).getString("actionId");
        // The extras open the activity directly on BettingFragment for the action created above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamingGoodsActivity.class)
                .putExtra(GamingGoodsActivity.CLASS_ID_KEY, BettingFragment.class)
                .putExtra(GamingGoodsActivity.CURRENT_PROCESS_KEY, 2)
                .putExtra(GamingGoodsActivity.ACTION_ID_KEY, actionId);
        GamingGoodsActivity a = Screens.open(GamingGoodsActivity.class, intent).get();

        // The click sits inside the poll: each round clicks the button once it shows, and the wait
        // ends when the latest dialog is the pay dialog.
        GameServer.await(() -> { // the dialog opens once the bet details have arrived (the button shows with them)
            if (a.findViewById(R.id.btn_commit_order).isShown()) ShadowView.clickOn(a.findViewById(R.id.btn_commit_order));
            return ShadowDialog.getLatestDialog() instanceof PayDialog;
        });
        Dialog pay = ShadowDialog.getLatestDialog();
        // Four plus clicks from the dialog's starting count give the five shares.
        for (int i = 0; i < 4; i++) ShadowView.clickOn(pay.findViewById(R.id.iv_plus)); // 5 shares: all of a 4.50 prize
        ShadowView.clickOn(pay.findViewById(R.id.btn_pay));
        // No pay method is chosen yet, so this pay click only shows a toast and records no bet.
        assertEquals("请选择支付方式", GameServer.toast());

        // Set before the click, so the pay client reports success for the payment that follows.
        PayTask.setResultStatusForTest("9000"); // the pay client says paid
        ShadowView.clickOn(pay.findViewById(R.id.rl_alipay));
        ShadowView.clickOn(pay.findViewById(R.id.btn_pay));
        // The success panel shows on the pay client's answer alone, before the server knows of any
        // payment.
        GameServer.await(() -> pay.findViewById(R.id.rl_pay_success).getVisibility() == View.VISIBLE);
        List<String> bets = BetSns.all();
        // Exactly one bet serial is recorded, so the earlier pay click without a method created
        // none.
        assertEquals(1, bets.size());
        JSONObject progress = GameServer.post("/buyer/bet/betproginfo.do", "actionid=" + actionId, token);
        assertEquals(5, progress.getJSONObject("betInfo").getInt("remainBetCount")); // nothing sold until the server is paid
        assertEquals("1", progress.getString("status"));

        ShadowView.clickOn(pay.findViewById(R.id.iv_close_pay_success));
        // payBet marks the recorded serial paid on the server; only after this may the game move
        // on to the draw.
        assertTrue(StubServer.payBet(bets.get(0)));
        // The fragment is re-read on each poll because the activity replaces its content when the
        // draw starts.
        GameServer.await(() -> current(a) instanceof LotteryFragment);
        // The lottery step receives the same action id under action_id_key.
        assertEquals(actionId, current(a).getArguments().getString("action_id_key"));
    }

    @Test
    public void randomCountWithNoSharesLeftKeepsTheDialog() throws Exception {
        String qcode = GameServer.post("/buyer/bet/creategroup.do", "pwd=6002&longitude=121.47&latitude=31.23", token).getString("qcode");
        String actionId = GameServer.post("/buyer/bet/submitgoods.do", "qcode=" + qcode + "&productid=902", token).getString("actionId");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamingGoodsActivity.class)
                .putExtra(GamingGoodsActivity.CLASS_ID_KEY, BettingFragment.class)
                .putExtra(GamingGoodsActivity.CURRENT_PROCESS_KEY, 2)
                .putExtra(GamingGoodsActivity.ACTION_ID_KEY, actionId);
        GamingGoodsActivity a = Screens.open(GamingGoodsActivity.class, intent).get();
        GameServer.await(() -> {
            if (a.findViewById(R.id.btn_commit_order).isShown()) ShadowView.clickOn(a.findViewById(R.id.btn_commit_order));
            return ShadowDialog.getLatestDialog() instanceof PayDialog;
        });
        Dialog pay = ShadowDialog.getLatestDialog();

        // all shares are taken elsewhere (not paid yet); the next poll brings 0 into the open dialog
        GameServer.post("/buyer/bet/betsubmit.do", "actionid=" + actionId + "&count=5&paytype=1", token);
        // The dialog refreshes this text from its own poll, so the wait below runs the looper
        // until the new count shows.
        TextView rest = (TextView) pay.findViewById(R.id.tv_rest_share);
        GameServer.await(() -> "剩余0份".equals(rest.getText().toString()));
        // With a rest of 0 there is no count to pick; the dialog must stay open instead of
        // closing.
        ShadowView.clickOn(pay.findViewById(R.id.iv_sz));
        assertTrue(pay.isShowing());
    }

    /**
     * Returns whichever fragment currently fills ll_content, the container the activity swaps its
     * steps into.
     */
    static Fragment current(GamingGoodsActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.ll_content);
    }
}
