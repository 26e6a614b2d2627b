/*
 * Checks the master's choice of prize goods in GamingGoodsActivity hosting
 * MasterChooseGoodsFragment. Each test first creates a group through creategroup.do with its own
 * 4-digit code. It then opens the activity with the fragment class, process step 1 and the
 * returned qcode as extras. The first test walks through refusal without a choice, ticking the
 * first row, confirming, and landing on BettingFragment, then cross-checks the server's group
 * state. The second shows that asking for other goods clears the tick, so commit is refused again
 * without a dialog.
 */
package com.calrezo.buyer.gaminggoods.choose.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.calrezo.buyer.R;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.gaminggoods.betting.fragment.BettingFragment;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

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
 * The master picks the prize goods (selectgoods.do, submitgoods.do) from a list that shows
 * more than one goods at a time, and the group goes on to betting.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterChooseGoodsFragmentTest {

    /**
     * Session token from signIn, used by the direct server posts so they act as the same user as
     * the screens.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        token = GameServer.signIn("13900000590");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        GameServer.finish();
    }

    @Test
    public void masterPicksGoodsAndTheActionOpens() throws Exception {
        // The codes 5901 and 5902 keep the two tests' groups distinct.
        String qcode = GameServer.post("/buyer/bet/creategroup.do", "pwd=5901&longitude=121.47&latitude=31.23", token).getString("qcode");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamingGoodsActivity.class)
                .putExtra(GamingGoodsActivity.CLASS_ID_KEY, MasterChooseGoodsFragment.class)
                .putExtra(GamingGoodsActivity.CURRENT_PROCESS_KEY, 1)
                .putExtra(GamingGoodsActivity.GROUP_ID_KEY, qcode);
        GamingGoodsActivity a = Screens.open(GamingGoodsActivity.class, intent).get();

        // Commit before anything is ticked must be refused with the toast.
        ShadowView.clickOn(a.findViewById(R.id.commit_tv));
        assertEquals("未选择商品", GameServer.toast());

        RecyclerView list = (RecyclerView) a.findViewById(R.id.choice_list);
        // The wait ends once the first row is bound. After a layout pass, a second row must also
        // be bound and visible, which proves the list shows more than one goods at a time.
        GameServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        Views.layout(list);
        assertTrue(list.findViewHolderForAdapterPosition(1) != null && Views.seen(list.findViewHolderForAdapterPosition(1).itemView));
        // Clicking the row's container R.id.ll ticks that goods; the checkbox is not clicked
        // directly.
        ShadowView.clickOn(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll));
        ShadowView.clickOn(a.findViewById(R.id.commit_tv));
        // With a goods ticked, commit shows a confirmation. Its positive button submits the
        // choice, and the wait ends when the content fragment has become BettingFragment.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        ShadowView.clickOn(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        GameServer.await(() -> current(a) instanceof BettingFragment);

        // actionStatus "1" and an actionId equal to the BettingFragment's action_id_key argument
        // tie the screen to the server's state. The product id is checked only by its prefix.
        JSONObject group = GameServer.post("/buyer/bet/checkgroupstatus.do", "qcode=" + qcode, token);
        assertEquals("1", group.getString("actionStatus"));
        assertEquals(group.getString("actionId"), current(a).getArguments().getString("action_id_key"));
        assertTrue(group.getString("productid").startsWith("90"));
    }

    @Test
    public void otherGoodsDropTheCheckedOne() throws Exception {
        String qcode = GameServer.post("/buyer/bet/creategroup.do", "pwd=5902&longitude=121.47&latitude=31.23", token).getString("qcode");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamingGoodsActivity.class)
                .putExtra(GamingGoodsActivity.CLASS_ID_KEY, MasterChooseGoodsFragment.class)
                .putExtra(GamingGoodsActivity.CURRENT_PROCESS_KEY, 1)
                .putExtra(GamingGoodsActivity.GROUP_ID_KEY, qcode);
        GamingGoodsActivity a = Screens.open(GamingGoodsActivity.class, intent).get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.choice_list);
        GameServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The first row's checkbox is kept so its state can be asserted right after the click.
        CheckBox first = (CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checked_cb);
        ShadowView.clickOn(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll));
        assertTrue(first.isChecked());

        // change_others_iv loads other goods. The wait ends when a first row is bound again and
        // its checkbox is unticked.
        ShadowView.clickOn(a.findViewById(R.id.change_others_iv));
        GameServer.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && !((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checked_cb)).isChecked());
        ShadowView.clickOn(a.findViewById(R.id.commit_tv));
        assertEquals("未选择商品", GameServer.toast());
        // No confirmation dialog may have appeared in this test, since commit stops at the toast.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Returns the fragment currently in the activity's R.id.ll_content container, or null when
     * there is none.
     */
    static Fragment current(GamingGoodsActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.ll_content);
    }
}
