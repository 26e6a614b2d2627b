/*
 * Tests a group's bet history screen, opened with the group code under group_id_key after
 * GameServer.drawnGame has produced a drawn round. The first test finds the row that has an award
 * button, checks that the button is visible and the check-award text is gone, and follows the
 * button to AcceptFragment with the row's HistoryModel. The second adds twenty more rounds so the
 * history spans two pages of 20. It loads the second page, then sends the refresh broadcast and
 * checks that the list is rebuilt from the first page instead of being appended to.
 */
package com.calrezo.buyer.gaminggoods.history.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.AcceptFragment;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

/** A group's bet history (betlist.do type 2); the winner's unclaimed round offers the claim. */
@RunWith(RobolectricTestRunner.class)
public class GamingGoodsHistoryActivityTest {

    /**
     * Session token from signIn, used for drawnGame and the extra rounds.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        token = GameServer.signIn("13900000620");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        GameServer.finish();
    }

    @Test
    public void drawnRoundOfTheGroupLeadsTheWinnerToTheClaim() throws Exception {
        String[] game = GameServer.drawnGame(token, "6201");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamingGoodsHistoryActivity.class)
                .putExtra("group_id_key", game[0]);
        GamingGoodsHistoryActivity a = Screens.open(GamingGoodsHistoryActivity.class, intent).get();

        ListView rounds = (ListView) a.findViewById(R.id.listView);
        View[] row = new View[1];
        // Each evaluation scans the bound rows and keeps the first one holding award_btn. A found
        // row is non-null, so the lambda then returns true.
        GameServer.await(() -> {
            for (int i = 0; i < rounds.getChildCount(); i++)
                if (rounds.getChildAt(i).findViewById(R.id.award_btn) != null) return (row[0] = rounds.getChildAt(i)) != null;
            return false;
        });
        assertEquals(View.VISIBLE, row[0].findViewById(R.id.award_btn).getVisibility());
        assertEquals(View.GONE, row[0].findViewById(R.id.chack_award_tv).getVisibility());
        ShadowView.clickOn(row[0].findViewById(R.id.award_btn));

        Intent claim = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals(AcceptFragment.class.getName(), claim.getStringExtra("key.class"));
        // The HistoryModel extra must carry the drawn round's action id, game[1].
        assertEquals(game[1], ((HistoryModel) claim.getSerializableExtra("historyModel_key")).getActionId());
    }

    @Test
    public void refreshAfterTheSecondPageListsEachRoundOnce() throws Exception {
        String[] game = GameServer.drawnGame(token, "6202");
        // Each pass picks goods 902 for the group and bets five shares with paytype 1.
        // StubServer.payBet must report that the payment went through.
        for (int i = 0; i < 20; i++) { // 21 rounds: a full first page of 20 and one on the second
            String actionId = GameServer.post("/buyer/bet/submitgoods.do", "qcode=" + game[0] + "&productid=902", token).getString("actionId");
            assertTrue(StubServer.payBet(GameServer.post("/buyer/bet/betsubmit.do", "actionid=" + actionId + "&count=5&paytype=1", token).getString("betSn")));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamingGoodsHistoryActivity.class)
                .putExtra("group_id_key", game[0]);
        GamingGoodsHistoryActivity a = Screens.open(GamingGoodsHistoryActivity.class, intent).get();
        ListView rounds = (ListView) a.findViewById(R.id.listView);
        // Header views are subtracted so only round rows are counted.
        GameServer.await(() -> rounds.getAdapter().getCount() - rounds.getHeaderViewsCount() == 20);
        // The activity's load-more callback is called directly with its refresh layout, as a
        // pull-up at the end of the list would do.
        a.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) a.findViewById(R.id.msg_refresh_layout)); // pulled up at the end
        GameServer.await(() -> rounds.getAdapter().getCount() - rounds.getHeaderViewsCount() == 21);

        a.sendBroadcast(new Intent("refresh_data_gaming_goods_ui")); // as a claim sends it
        // The wait ends when the count moves off 21. The count must then be exactly 20, the first
        // page alone, with no duplicates.
        GameServer.await(() -> rounds.getAdapter().getCount() - rounds.getHeaderViewsCount() != 21);
        assertEquals(20, rounds.getAdapter().getCount() - rounds.getHeaderViewsCount());
    }
}
