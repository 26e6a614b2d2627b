/*
 * Tests the game screen's top-right menu and its back handling. The rename test creates a group,
 * re-enters it through GamingHelper from a bare Activity, and opens the GamingGoodsActivity intent
 * that the helper started, which must name MasterChooseGoodsFragment. It then renames through the
 * popup menu and the input dialog, first with an overlong name and then with one that must appear
 * on screen and on the server. The second test uses a bare FragmentActivity to check that a dialog
 * shown through FragmentHelper and then dismissed no longer keeps back from finishing the screen.
 */
package com.calrezo.buyer.gaminggoods.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.calrezo.buyer.R;
import com.calrezo.buyer.fragment.untils.FragmentHelper;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.gaminggoods.choose.fragment.MasterChooseGoodsFragment;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IExternalEnterGamingGoodsHelper;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

/** The master renames the group from the top-right menu (groupnameedit.do); names over 10 characters are refused. */
@RunWith(RobolectricTestRunner.class)
public class GamingGoodsActivityTest {

    /**
     * Session token from signIn, used for the direct creategroup.do and checkgroupstatus.do posts.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        token = GameServer.signIn("13900000580");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        GameServer.finish();
    }

    @Test
    public void masterRenamesTheGroup() throws Exception {
        String qcode = GameServer.post("/buyer/bet/creategroup.do", "pwd=5801&longitude=121.47&latitude=31.23", token).getString("qcode");
        Activity from = Screens.open(Activity.class).get(); // the screen re-entering the game
        // The callback does nothing; the test reads the result from the intent the helper starts
        // on `from`.
        GamingHelper.getIntance().jumpToGamingGoodsFlow(from, qcode, new IExternalEnterGamingGoodsHelper() {
            public void onEnterFlowSuccess(Group group) { }
            public void onEnterFlowFail(String msg) { }
            public void onEnterFlowFail(int msgID) { }
        });
        Intent[] started = new Intent[1];
        // The one-element array lets the awaited lambda hand the started intent back to the test.
        GameServer.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(MasterChooseGoodsFragment.class, started[0].getSerializableExtra(GamingGoodsActivity.CLASS_ID_KEY));
        GamingGoodsActivity a = Screens.open(GamingGoodsActivity.class, started[0]).get();

        ShadowView.clickOn(Views.shown(a.getWindow().getDecorView(), R.id.iv_action, null));
        // The menu is the most recent PopupWindow that Robolectric recorded for the application.
        PopupWindow menu = shadowOf(a.getApplication()).getLatestPopupWindow();
        ShadowView.clickOn(menu.getContentView().findViewById(R.id.tv_change_group_name));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = (EditText) rename.findViewById(R.id.et_input);
        // This name has eleven characters, one over the ten allowed, so ok must raise the over-max
        // toast and leave the dialog open for the next try.
        name.setText("一二三四五六七八九十一");
        ShadowView.clickOn(rename.findViewById(R.id.ok));
        assertEquals(a.getString(R.string.msg_input_name_for_group_over_max), GameServer.toast());

        // Three characters are within the limit, and the same dialog's field is reused.
        name.setText("周末团");
        ShadowView.clickOn(rename.findViewById(R.id.ok));
        // Success is seen first as the new name on screen, then as qname on the server.
        GameServer.await(() -> Views.shows(a.getWindow().getDecorView(), "周末团"));
        assertEquals("周末团", GameServer.post("/buyer/bet/checkgroupstatus.do", "qcode=" + qcode, token).getString("qname"));
    }

    @Test
    public void backAfterADialogClosesTheScreen() throws Exception {
        FragmentActivity screen = Screens.open(FragmentActivity.class).get();
        DialogFragment dialog = FragmentHelper.showFragmentDialog(screen, screen.getSupportFragmentManager(), new DialogFragment(), "dialog");
        // Running pending transactions attaches the dialog fragment before dismiss; otherwise
        // dismiss would act on a show that has not yet taken effect.
        screen.getSupportFragmentManager().executePendingTransactions();
        dialog.dismiss();
        // Once the dialog is gone, back must reach the activity and finish it.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
