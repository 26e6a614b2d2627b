/*
 * Drives the game's first screen as a user signed in to GameServer. The agreement link must open a
 * web page that points at the server, and commit must be refused until the agreement row is
 * ticked. Once ticked, commit opens the guide, whose enter button stores the seen flag. A second
 * GamingFirstActivity then hides the agreement box, and its commit leads to the group-creation
 * screen. The second visit depends on the hasAgree and guide flags that the first screen and the
 * guide wrote to preferences.
 */
package com.calrezo.buyer.gaminggoods.choose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.group.fragment.CreateGroupFragment;
import com.calrezo.buyer.personal.fragment.WebFragment;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/** The game's home page (homeindex.do), its agreement, and where commit leads. */
@RunWith(RobolectricTestRunner.class)
public class GamingFirstActivityTest {

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        GameServer.signIn("13900000056");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        GameServer.finish();
    }

    @Test
    public void commitNeedsTheAgreementThenOpensTheGuideOnceAndGroupsAfter() throws Exception {
        GamingFirstActivity a = Screens.open(GamingFirstActivity.class).get();
        Intent[] started = new Intent[1];
        // Each evaluation of the condition clicks the link again and takes the next started
        // intent. started[0] therefore ends up holding the first intent a click produced. The
        // one-element array lets the lambda hand that result back to the test.
        GameServer.await(() -> { // the agreement link opens once homeindex.do has answered
            ShadowView.clickOn(a.findViewById(R.id.arguments_tv));
            return (started[0] = shadowOf(a).getNextStartedActivity()) != null;
        });
        // the carousel shows the answer's pictures
        GameServer.await(() -> {
            android.widget.ImageView pic = Views.find(a.findViewById(R.id.auto_scrollview_pager), android.widget.ImageView.class);
            return pic != null && pic.getDrawable() != null;
        });
        Intent web = started[0];
        // The web page is opened as ContentActivity, named by the fragment class under
        // "key.class", with a url that begins with the server base.
        assertEquals(ContentActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebFragment.class.getName(), web.getStringExtra("key.class"));
        assertTrue(web.getStringExtra("url").startsWith(GameServer.base()));

        // Commit before ticking must show the toast and start nothing. The assertNull also relies
        // on getNextStartedActivity having already taken the web intent off the queue.
        ShadowView.clickOn(a.findViewById(R.id.commit_tv));
        assertEquals("请阅读并同意协议", GameServer.toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The tick is given by clicking the checkbox row, checkbox_ll, not agree_cb itself.
        ShadowView.clickOn(a.findViewById(R.id.checkbox_ll));
        ShadowView.clickOn(a.findViewById(R.id.commit_tv));
        Intent guideIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // Accepting persists hasAgree and finishes the first screen, so a later visit can read the
        // flag.
        assertTrue(SharePreferenceUtils.getBoolean(a, "hasAgree"));
        assertTrue(a.isFinishing());

        // the guide shows its first page's words; 立即进入 marks the guide seen
        GuideActivity guide = Screens.open(GuideActivity.class, guideIntent).get();
        assertTrue(Views.shows(guide.getWindow().getDecorView(), "输入同样暗号"));
        ShadowView.clickOn(Views.withText(guide.getWindow().getDecorView(), "立即进入"));
        assertTrue(SharePreferenceUtils.getBoolean(guide, GuideActivity.ISNOT_FIRST));
        GamingFirstActivity again = Screens.open(GamingFirstActivity.class).get();
        // On the second visit the agreement box is hidden because hasAgree is already stored.
        assertFalse(again.findViewById(R.id.agree_cb).isShown());
        GameServer.await(() -> {
            // Commit is clicked on each evaluation until the screen finishes, so the first click
            // after the server is ready is the one that counts.
            ShadowView.clickOn(again.findViewById(R.id.commit_tv));
            return again.isFinishing();
        });
        Intent groups = shadowOf(again).getNextStartedActivity();
        assertEquals(GamingGoodsActivity.class.getName(), groups.getComponent().getClassName());
        // The target fragment travels as a Serializable class under "class_id_key".
        assertEquals(CreateGroupFragment.class, groups.getSerializableExtra("class_id_key"));
    }
}
