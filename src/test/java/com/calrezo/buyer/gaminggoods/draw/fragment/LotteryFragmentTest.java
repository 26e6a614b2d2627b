/*
 * Covers the draw result shown in GamingGoodsActivity and two pieces it uses. The first test takes
 * an already-drawn game from GameServer.drawnGame and re-enters it through GamingHelper. It then
 * supports the draw from the result's title row, checks betresult.do, follows the claim button to
 * AcceptFragment, and scrolls to the player's own row. The other two tests build LuckyDialog and
 * the support and oppose grid adapters directly, initialising ImageLoader first if needed. They
 * check that the prize button opens a share dialog and that the grid's opener cell loads a
 * picture.
 */
package com.calrezo.buyer.gaminggoods.draw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IExternalEnterGamingGoodsHelper;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.draw.adapter.OpposeGamingGoodsAdapter;
import com.calrezo.buyer.gaminggoods.draw.adapter.SupportGamingGoodsAdapter;
import com.calrezo.buyer.gaminggoods.draw.dialog.LuckyDialog;
import com.calrezo.buyer.gaminggoods.draw.model.OpposeListModel;
import com.calrezo.buyer.gaminggoods.draw.model.SupportListModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.AcceptFragment;
import com.calrezo.buyer.onekeyshare.ShareInfo;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.Arrays;

/** The draw result (betresult.do), a vote of support (judge.do), the winner's way to the claim, and the cell that opens a full grid of votes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // a tall screen: every row of the result is bound
public class LotteryFragmentTest {

    /**
     * Session token from signIn, used for drawnGame and betresult.do.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        token = GameServer.signIn("13900000610");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        GameServer.finish();
    }

    @Test
    public void winnerSeesTheDrawSupportsItAndGoesToClaim() throws Exception {
        // game[0] is the group's qcode, passed to jumpToGamingGoodsFlow, and game[1] is the action
        // id, passed to betresult.do. "6101" is this test's group code.
        String[] game = GameServer.drawnGame(token, "6101");
        android.app.Activity app = Screens.open(android.app.Activity.class).get(); // the screen re-entering the game
        // The callback does nothing; the started intent carries the outcome.
        GamingHelper.getIntance().jumpToGamingGoodsFlow(app, game[0], new IExternalEnterGamingGoodsHelper() {
            public void onEnterFlowSuccess(Group group) { }
            public void onEnterFlowFail(String msg) { }
            public void onEnterFlowFail(int msgID) { }
        });
        Intent[] started = new Intent[1];
        GameServer.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        GamingGoodsActivity a = Screens.open(GamingGoodsActivity.class, started[0]).get();

        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv);
        View[] title = new View[1];
        // The result loads asynchronously, so the bound rows are scanned again on each evaluation
        // until one holds lottery_zan_layout.
        GameServer.await(() -> (title[0] = find(rv, R.id.lottery_zan_layout)) != null);
        ShadowView.clickOn(title[0].findViewById(R.id.lottery_zan_layout));
        // Waiting for the 成功 toast makes sure the server has recorded the support before it is
        // queried.
        GameServer.await(() -> "成功".equals(GameServer.toast()));
        // The user supports the draw once, so supportList has exactly one entry. isLucky "1" marks
        // this user as the winner, which is why the claim button below is expected to lead to
        // AcceptFragment.
        JSONObject result = GameServer.post("/buyer/bet/betresult.do", "actionid=" + game[1], token);
        assertEquals("1", result.getString("isSupported"));
        assertEquals(1, result.getJSONArray("supportList").length());
        assertEquals("1", result.getString("isLucky"));

        // The claim button sits in the same title row as the support control.
        ShadowView.clickOn(title[0].findViewById(R.id.lottery_award_btn));
        Intent claim = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals(AcceptFragment.class.getName(), claim.getStringExtra("key.class"));

        // below, the player's row: the shares bought, and the winner's tag
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        View[] me = new View[1];
        // Scrolling to the last position binds the player's row, whose participation text must
        // read five shares.
        GameServer.await(() -> (me[0] = Views.shown(rv, R.id.participation_tv, "已参与5份")) != null);
        // The winner's tag is looked for beside the participation text, under the same parent.
        assertTrue(Views.shows((View) me[0].getParent(), "中奖")); // the winner's tag
    }

    @Test
    public void thePrizeButtonOfTheLuckyDialogOpensSharing() throws Exception {
        android.app.Activity app = Screens.open(android.app.Activity.class).get();
        // ImageLoader is a process-wide singleton, so it is initialised only when no earlier test
        // has done it.
        if (!ImageLoader.getInstance().isInited()) { // as the application does at its start
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        // Built with an empty string and a blank ShareInfo.
        LuckyDialog lucky = new LuckyDialog(app, "", new ShareInfo());
        lucky.show();
        ShadowView.clickOn(lucky.findViewById(R.id.goto_prize_btn));
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog must be a different dialog from the lucky one, be showing, and contain
        // the wechat option.
        assertTrue(share != lucky && share.isShowing() && share.findViewById(R.id.wechat) != null);
    }

    @Test
    public void theCellThatOpensAFullGridOfVotesShowsItsPicture() throws Exception {
        android.app.Activity app = Screens.open(android.app.Activity.class).get();
        if (!ImageLoader.getInstance().isInited()) { // as the application does at its start
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        // rows of one: the second cell (2 * 1 - 1) is the one that opens the full grid, on either side
        SupportListModel more = new SupportListModel();
        // Only the second model of each list gets types 2. With setNum(1) the rule gives 2 * 1 - 1
        // = 1, so position 1 is the cell bound below.
        more.setTypes(2);
        SupportGamingGoodsAdapter support = new SupportGamingGoodsAdapter(new ArrayList<>(Arrays.asList(new SupportListModel(), more)), app);
        support.setNum(1);
        OpposeListModel less = new OpposeListModel();
        less.setTypes(2);
        OpposeGamingGoodsAdapter oppose = new OpposeGamingGoodsAdapter(new ArrayList<>(Arrays.asList(new OpposeListModel(), less)), app);
        oppose.setNum(1);
        // Both adapters go through the same steps as plain RecyclerView adapters: a holder is made
        // for view type 0 in a throwaway FrameLayout and bound at position 1.
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> grid : Arrays.<RecyclerView.Adapter<RecyclerView.ViewHolder>>asList(support, oppose)) {
            RecyclerView.ViewHolder cell = grid.onCreateViewHolder(new android.widget.FrameLayout(app), 0);
            grid.onBindViewHolder(cell, 1);
            android.widget.ImageView picture = (android.widget.ImageView) cell.itemView.findViewById(R.id.lottery_itemImage_iv);
            // The picture arrives asynchronously, so the check waits until the ImageView has a
            // drawable.
            GameServer.await(() -> picture.getDrawable() != null);
        }
    }

    /** The row of the list holding the view with this id. */
    static View find(RecyclerView rv, int id) {
        // Only attached children are searched, so a row that is not bound yields null. The first
        // matching child is returned.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(id) != null) return rv.getChildAt(i);
        }
        return null;
    }
}
