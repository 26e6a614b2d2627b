/*
 * Opens the today's-good-goods screen with a JSON target_param that names advert b1. It checks
 * that the advert's name and its goods appear and that a goods from another listing does not.
 * setUp and tearDown bracket the test with the stub session.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;

/**
 * The "today's good goods" page, opened with an advert id in target_param, lists that
 * advert's goods (adgoodlist.do), and no others, under the advert's name.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayGoodGoodsActivityTest {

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
    public void listsTheAdvertsGoodsUnderItsName() throws Exception {
        // target_param is a JSON string, not a bare id; its adid field picks the advert.
        Intent intent = new Intent().putExtra("target_param", "{\"adid\":\"b1\"}");
        ActivityController<TodayGoodGoodsActivity> controller =
                Screens.open(TodayGoodGoodsActivity.class, intent);
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> StubSession.shows(root, "新鲜水果") && StubSession.shows(root, "香蕉"));
        // The absence check runs only after the wait has seen the advert's goods, so the list has
        // already loaded when nothing else is found.
        assertFalse(StubSession.shows(root, "坚果礼盒"));
        controller.pause().stop().destroy();
    }
}
