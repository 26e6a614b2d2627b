package com.calrezo.eabuyer.goods.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Job 11: the goods-list screen, opened (as alias 20503 is) with a GoodsListRequestParam JSON in
 * target_param, lists the goods of that category from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListResultActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        StubSession.stop();
    }

    @Test
    public void listsTheGoodsOfTheCategoryInTargetParam() throws Exception {
        Intent intent = new Intent().putExtra("target_param", "{\"categoryid\":\"1\",\"subcategoryid\":\"11\"}");
        ActivityController<GoodsListResultActivity> controller =
                Robolectric.buildActivity(GoodsListResultActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        StubSession.waitFor(() -> names(root).size() >= 2);
        List<String> names = names(root);
        assertEquals(true, names.contains("坚果礼盒") && names.contains("薯片"));
        controller.pause().stop().destroy();
    }

    /** Goods names held by the first list in the view tree that has any. */
    private static List<String> names(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof ListView) {
            ListAdapter a = ((ListView) v).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                Object item = a.getItem(i);
                if (item instanceof GroupGoodsViewModel) out.add(((GroupGoodsViewModel) item).getGoodsName());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount() && out.isEmpty(); i++) out = names(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }
}
