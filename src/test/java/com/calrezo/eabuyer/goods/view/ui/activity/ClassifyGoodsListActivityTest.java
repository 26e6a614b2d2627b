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
import static org.junit.Assert.assertTrue;

/**
 * The goods list of a sub-category (as the category tab opens it) shows the platform
 * goods of that sub-category from categoodslist.do, and none of another.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyGoodsListActivityTest {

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
    public void listsTheGoodsOfTheSubCategory() throws Exception {
        Intent intent = new Intent().putExtra("key.sub.classify.goods.id", "11");
        ActivityController<ClassifyGoodsListActivity> controller =
                Screens.open(ClassifyGoodsListActivity.class, intent);
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> StubSession.shows(root, "坚果礼盒"));
        assertFalse(StubSession.shows(root, "柠檬茶"));
        // the card's tag row (its full-reduce offer, free postage)
        assertTrue(StubSession.shows(root, "满减"));
        assertTrue(StubSession.shows(root, "包邮"));
        controller.pause().stop().destroy();
    }
}
