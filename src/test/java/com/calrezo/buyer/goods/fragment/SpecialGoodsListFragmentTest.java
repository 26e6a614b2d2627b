/*
 * Builds a jump with target mod 1014 and a promo id in its params and hands it to the home
 * fragment of MainActivity. It then opens the activity that the jump started and checks that it
 * lists one goods under the promotion's title. Going through the jump, not opening
 * SpecialGoodsListFragment directly, means the intent's extras come from the jump code.
 */
package com.calrezo.buyer.goods.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.base.HandledFragment;
import com.calrezo.buyer.common.model.JumpModel;
import com.calrezo.buyer.common.model.TargetConditonModel;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A promotion banner (jump 1014) opens the promotion's goods, and no others, from /buyer/goods/promogoods.do. */
@RunWith(RobolectricTestRunner.class)
public class SpecialGoodsListFragmentTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        // BuyerApplication.isFirst is a static field, so it is set before MainActivity is opened
        // in the test.
        BuyerApplication.isFirst = false;
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void promotionJumpListsItsGoods() throws Exception {
        MainActivity main = Screens.open(MainActivity.class).get();
        // Idling the main looper lets MainActivity add its fragments, so the home fragment can be
        // found by tag "0".
        shadowOf(Looper.getMainLooper()).idle();
        HandledFragment home = (HandledFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        TargetConditonModel target = new TargetConditonModel();
        target.setTargetMod("1014");
        target.setTargetTitle("年货节");
        // The params are a JSON string, and promoid b2 picks the promotion whose goods are
        // expected.
        target.setTargetParams("{\"promoid\":\"b2\"}");
        JumpModel jump = new JumpModel();
        jump.setTargetConditon(target);
        home.jump(jump);

        // The jump starts an activity rather than swapping a fragment, so its intent is taken from
        // the shadow and opened by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialGoodsListFragment.class.getName(), next.getStringExtra("key.class"));
        final ContentActivity page = Screens.open(ContentActivity.class, next).get();
        final ListView goods = (ListView) page.findViewById(R.id.lv_special_goods);
        // The list is first awaited until it holds any goods; the exact count of 1 is then
        // checked, so extra goods fail the count and not the wait.
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter() != null
                && goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount() > 0));
        assertEquals(1, goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount());
        // The page title must be the targetTitle set on the jump above.
        assertEquals("年货节", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
    }
}
