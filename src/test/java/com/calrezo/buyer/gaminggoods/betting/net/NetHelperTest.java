/*
 * Calls NetHelper's join, rename, bet submit and progress requests directly from an open
 * ContentActivity. One callback records each answer: the request code on state 0, the negated
 * state otherwise, and -1 on failure. Before each test the master signs in and creates a group
 * over HTTP. Results are checked with direct server calls or with the recorded answers, whose
 * positions follow the order of the calls.
 */
package com.calrezo.buyer.gaminggoods.betting.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.eabuyer.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BetSns;

/** Section J: the game calls nothing calls yet: join a group by its code, rename it, its progress, the old bet submit. */
@RunWith(RobolectricTestRunner.class)
public class NetHelperTest {

    /**
     * Each answer adds exactly one entry, so the list's size counts finished requests and the
     * tests wait on it.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<JSONObject> answers = new ArrayList<>();
    private ContentActivity screen;
    private String master, qcode;

    private final HttpConnectionCallBack callBack = new HttpConnectionCallBack() {
        @Override
        public void onSuccess(int requestCode, JSONObject obj, HeaderModel header, HttpRequestModel model) {
            // A nonzero state is stored negated in place of the request code, so the equality
            // check on the code fails for it.
            codes.add(header.getState() == 0 ? requestCode : -header.getState());
            answers.add(obj);
        }

        @Override
        public void onFailure(VolleyError error, HttpRequestModel model) {
            // A failure still adds an entry, so a wait on the count ends either way; -1 marks it.
            codes.add(-1);
        }
    };

    @Before
    public void aGroup() throws Exception {
        BuyerServer.start();
        GameServer.start();
        // signIn also makes the app send this token until another player signs in.
        master = GameServer.signIn("13800000062");
        qcode = GameServer.post("/buyer/bet/creategroup.do", "pwd=6262&longitude=121.47&latitude=31.23", master).getString("qcode");
        // The activity is only the screen the NetHelper calls are given.
        screen = Screens.open(ContentActivity.class).get();
    }

    @After
    public void done() throws Exception {
        Screens.closeAll();
        GameServer.finish();
    }

    @Test
    public void anotherPlayerJoinsByTheCode() throws Exception {
        // Signing in the second player switches the app's token, so the join is sent as that
        // player, not the master.
        GameServer.signIn("13800000063");
        NetHelper.joinGroup(screen, callBack, qcode, false);
        assertTrue(BuyerServer.waitFor(() -> codes.size() == 1));
        assertEquals(NetHelper.REQ.BET_JOIN_GROUP_REQ, (int) codes.get(0));
        // Two actors are expected: the master and the player who joined.
        assertEquals(2, GameServer.post("/buyer/bet/checkgroupstatus.do", "qcode=" + qcode, master).getJSONArray("actors").length());
    }

    @Test
    public void theMasterRenamesTheGroupAndBuysSharesUnpaid() throws Exception {
        // The rename goes out with the master's token, which is still the app's.
        NetHelper.modifyGroupName(screen, callBack, qcode, "周末团", false);
        assertTrue(BuyerServer.waitFor(() -> codes.size() == 1));
        assertEquals("周末团", GameServer.post("/buyer/bet/checkgroupstatus.do", "qcode=" + qcode, master).getString("qname"));
        String actionId = GameServer.post("/buyer/bet/submitgoods.do", "qcode=" + qcode + "&productid=902", master).getString("actionId");
        // Submits 2 shares with pay type 1 and no payment, which must record one bet serial.
        NetHelper.betSubmit(screen, callBack, actionId, "2", "1", false);
        assertTrue(BuyerServer.waitFor(() -> codes.size() == 2));
        assertEquals(1, BetSns.all().size());
        NetHelper.getBetProgress(screen, callBack, actionId, false);
        assertTrue(BuyerServer.waitFor(() -> codes.size() == 3));
        // shares bought are not sold before they are paid
        JSONObject bet = answers.get(2).getJSONObject("betInfo");
        // Remaining equal to total means the two unpaid shares were not sold.
        assertEquals(bet.getInt("totalBetCount"), bet.getInt("remainBetCount"));
    }
}
