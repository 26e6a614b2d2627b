/*
 * Tests the goods-list result screen and both of its filter screens. The first test loads category
 * 1, sub-category 11 from target_param, then starts the router and taps through 筛选, the list/grid
 * switch and the 货站商品 tab's filter with its amount dialog. The filter tests check that a lowest
 * price alone finishes the screen, and that a brand saved in preferences is sent when none is
 * passed in. The last test reuses a grid row's view to check the odd-list case. names and gridList
 * search the view tree depth-first for the goods list and the grid list.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsGridAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods-list screen, opened (as alias 20503 is) with a GoodsListRequestParam JSON in
 * target_param, lists the goods of that category from the server; its 筛选 opens the filter screen,
 * whose delivery amount opens the amount dialog, and its display icon switches list and grid. The 筛选 tapped is the one the user sees: at open the
 * 商家商品 tab is checked and only its list shows; the 货站商品 tab shows its own list instead.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListResultActivityTest {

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
    public void listsTheGoodsOfTheCategoryInTargetParam() throws Exception {
        Intent intent = new Intent().putExtra("target_param", "{\"categoryid\":\"1\",\"subcategoryid\":\"11\"}");
        ActivityController<GoodsListResultActivity> controller = Screens.open(GoodsListResultActivity.class, intent);
        View root = controller.get().getWindow().getDecorView();
        // Polls until the first goods list in the tree holds at least two names.
        StubSession.waitFor(() -> names(root).size() >= 2);
        List<String> names = names(root);
        assertEquals(true, names.contains("坚果礼盒") && names.contains("薯片"));

        // The router is started only now, just before the taps that open other screens, and the
        // screen is made current for them.
        StubSession.startRouter();
        StubSession.current(controller.get());
        Views.tap(Views.shown(root, R.id.filter, "筛选"));
        assertEquals(FilterSelfGoodsActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        View display = Views.shown(root, R.id.display, null);
        Views.tap(display); // the list/grid switch holds its mode in its tag
        // The switch keeps its mode as a tag, so after one tap the tag reads "1".
        assertEquals("1", display.getTag());

        Views.tap(controller.get().findViewById(R.id.good_goods));
        Views.tap(Views.shown(root, R.id.filter, "筛选"));
        // The intent started by the 货站商品 filter opens FilterGoodGoodsActivity fully set up, so
        // that filter really was started from the tab.
        ActivityController<FilterGoodGoodsActivity> filter = Screens.keep(
                Robolectric.buildActivity(FilterGoodGoodsActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup());
        ShadowView.clickOn(filter.get().findViewById(R.id.delivery_layout));
        // The amount dialog's number view starts at "0".
        assertNotNull(Views.shown(filter.get().getWindow().getDecorView(), R.id.number, "0"));
        filter.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void theFilterTakesALowestPriceAlone() throws Exception {
        ActivityController<FilterSelfGoodsActivity> filter = Screens.open(FilterSelfGoodsActivity.class,
                new Intent().putExtra("key.classify.goods.id", "1"));
        ((EditText) filter.get().findViewById(R.id.lowest_price)).setText("10");
        // The 确定 view is found by its text alone.
        Views.tap(Views.shown(filter.get().getWindow().getDecorView(), 0, "确定"));
        // Finishing shows that a lowest price with no highest price is accepted.
        assertTrue(filter.get().isFinishing());
    }

    @Test
    public void theFilterSendsTheSavedBrandWhenNoneIsPassedIn() throws Exception {
        // Saves a brand under the same FILTER_SELF_GOODS key the result intent uses. The intent
        // opening the filter passes no brand.
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), FilterSelfGoodsActivity.FILTER_SELF_GOODS, "{\"brandid\":\"7\"}");
        ActivityController<FilterSelfGoodsActivity> filter = Screens.open(FilterSelfGoodsActivity.class,
                new Intent().putExtra("key.classify.goods.id", "1"));
        Views.tap(Views.shown(filter.get().getWindow().getDecorView(), 0, "确定"));
        // The result intent carries the filter model under FILTER_SELF_GOODS, and its brandid must
        // be the saved "7".
        FilterSelfGoodsListViewModel sent = (FilterSelfGoodsListViewModel) shadowOf(filter.get()).getResultIntent()
                .getSerializableExtra(FilterSelfGoodsActivity.FILTER_SELF_GOODS);
        assertEquals("7", sent.getBrandid());
    }

    @Test
    public void theShopGoodsFilterTakesALowestPriceAlone() throws Exception {
        // The shop goods filter opens with an empty intent, with no category id.
        ActivityController<FilterGoodGoodsActivity> filter = Screens.open(FilterGoodGoodsActivity.class, new Intent());
        ((EditText) filter.get().findViewById(R.id.lowest_price)).setText("10");
        Views.tap(Views.shown(filter.get().getWindow().getDecorView(), 0, "确定"));
        assertTrue(filter.get().isFinishing());
    }

    /** Goods names held by the first list in the view tree that has any. */
    private static List<String> names(View v) {
        // A ListView contributes the names of its GroupGoodsViewModel items, and other items are
        // skipped. A null adapter gives an empty list. Views that are neither a list nor a group
        // give an empty list too.
        List<String> out = new ArrayList<>();
        if (v instanceof ListView) {
            ListAdapter a = ((ListView) v).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                Object item = a.getItem(i);
                if (item instanceof GroupGoodsViewModel) out.add(((GroupGoodsViewModel) item).getGoodsName());
            }
        } else if (v instanceof ViewGroup) {
            // Children are searched in order and the loop stops at the first subtree that yields a
            // name. A list holding no goods models is therefore passed over.
            for (int i = 0; i < ((ViewGroup) v).getChildCount() && out.isEmpty(); i++) out = names(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    @Test
    public void theLastGridRowOfAnOddListShowsNoRightGoodsWhenReused() throws Exception {
        Intent intent = new Intent().putExtra("target_param", "{\"categoryid\":\"1\"}");
        ActivityController<GoodsListResultActivity> controller = Screens.open(GoodsListResultActivity.class, intent);
        View root = controller.get().getWindow().getDecorView();
        // Category 1 alone gives exactly three goods, which makes the grid odd.
        StubSession.waitFor(() -> names(root).size() == 3);
        Views.tap(Views.shown(root, R.id.display, null)); // grid: goods 1 and 2 in row 0, goods 3 alone in row 1
        ListView list = gridList(root);
        // Builds row 0 fresh, with goods 1 and 2.
        View row = list.getAdapter().getView(0, null, list);
        row = list.getAdapter().getView(1, row, list); // the list reuses a row's view as it scrolls
        // Reusing row 0's view for row 1, which has only goods 3, must leave no visible right
        // half. A null result means no shown right_layout.
        assertNull(Views.shown(row, R.id.right_layout, null));
    }

    /** The first list in the view tree that shows the self goods as a grid. */
    private static ListView gridList(View v) {
        // Returns the first ListView in depth-first order whose adapter is a SelfGoodsGridAdapter,
        // or null if there is none. Views that are not groups skip the loop through the instanceof
        // check in its condition.
        if (v instanceof ListView && ((ListView) v).getAdapter() instanceof SelfGoodsGridAdapter) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = gridList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }
}
