package com.calrezo.eabuyer.counpon.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.counpon.util.CouponPopWindowUtil;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponClassifyViewModel;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponSubClassifyViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import java.util.Collections;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods usable with a shop coupon (coupongoodslist.do) are those of the coupon's shop;
 * the layout toggle shows them as a list. The category popup hands the sub-category tapped in it
 * to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsCouponActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void listsTheGoodsOfTheCoupon() throws Exception {
        Intent intent = new Intent().putExtra(GoodsCouponActivity.KEY_COUPON_ID, "c1");
        ActivityController<GoodsCouponActivity> controller = Screens.open(GoodsCouponActivity.class, intent);
        RecyclerView list = Views.recycler(controller.get().findViewById(R.id.rv));
        // c1 is a coupon of shop s1, which sells three goods
        StubSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        ShadowView.clickOn(controller.get().findViewById(R.id.iv_layout_change));
        android.view.View page = controller.get().getWindow().getDecorView();
        assertTrue(Views.shows(page, "坚果礼盒"));
        list.scrollToPosition(1); // a card with its tag row takes most of the list's height: the next one is further down
        assertTrue(Views.shows(page, "柠檬茶"));
        StubSession.waitFor(() -> StubSession.shows(page, "满50可用")); // the coupon's description heads the list
        controller.pause().stop().destroy();
    }

    @Test
    public void categoryPopupHandsOnTheTappedSubCategory() throws Exception {
        ActivityController<GoodsCouponActivity> controller = Screens.open(GoodsCouponActivity.class,
                new Intent().putExtra(GoodsCouponActivity.KEY_COUPON_ID, "c1"));
        GoodsCouponClassifyViewModel category = new GoodsCouponClassifyViewModel();
        category.setCateDesc("零食");
        GoodsCouponSubClassifyViewModel nuts = new GoodsCouponSubClassifyViewModel();
        nuts.setSubCateName("坚果");
        category.getSubGoodsCouponList().add(nuts);
        final Object[] chosen = new Object[1];
        CouponPopWindowUtil.getInstance().showCategory(controller.get(), controller.get().findViewById(R.id.rv),
                key -> chosen[0] = key, Collections.singletonList(category));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShadowView.clickOn(Views.withText(popup.getContentView(), "零食"));
        ShadowView.clickOn(Views.withText(popup.getContentView(), "坚果"));
        assertSame(nuts, chosen[0]);
        controller.pause().stop().destroy();
    }
}
