/*
 * Signs a user in on the game stub server, prepares a group whose draw has already happened, and
 * opens the gold-point page inside ContentActivity. It checks that the first group row shows a
 * time of day and that tapping it starts GamingGoodsActivity at the lottery step for that group.
 * The token saved in setUp is what drawnGame is called with, so setUp must run first. tearDown
 * closes the screens before it stops the server.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.draw.fragment.LotteryFragment;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** My gold points lists my groups (mygrouplist.do); a group re-enters the game at its step (checkgroupstatus.do). */
@RunWith(RobolectricTestRunner.class)
public class PersonGoldPointFragmentTest {

    private String token;

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        token = GameServer.signIn("13900000630");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        GameServer.finish();
    }

    @Test
    public void myGroupReentersTheGameAtTheDraw() throws Exception {
        // The returned array is read below as the group id at index 0 and the action id at index
        // 1.
        String[] game = GameServer.drawnGame(token, "6301");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key.class", PersonGoldPointFragment.class.getName()); // as the personal centre opens it
        ContentActivity a = Screens.open(ContentActivity.class, intent).get();

        ListView groups = (ListView) a.findViewById(R.id.listview);
        // The list fills only after the server answers, so the test polls for a first row instead
        // of reading it at once.
        GameServer.await(() -> groups.getChildCount() > 0);
        assertNotNull(Views.shown(a.getWindow().getDecorView(), R.id.choose_time, null)); // the time filter (全部)
        // the group's last change, made today, shows as today's time of day
        String time = ((android.widget.TextView) groups.getChildAt(0).findViewById(R.id.time)).getText().toString();
        // Only the HH:mm form is checked, not the value, so the test passes whatever the clock
        // reads.
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        ShadowView.clickOn(groups.getChildAt(0));
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the value is kept from the
        // poll that first sees it.
        GameServer.await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);

        assertEquals(GamingGoodsActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(LotteryFragment.class, started[0].getSerializableExtra(GamingGoodsActivity.CLASS_ID_KEY));
        assertEquals(game[1], started[0].getStringExtra(GamingGoodsActivity.ACTION_ID_KEY));
        // Besides the intent extras, the click must also leave the chosen group as GamingHelper's
        // current group.
        assertEquals(game[0], GamingHelper.getIntance().getCurrentGroup().getGroupId());
    }
}
