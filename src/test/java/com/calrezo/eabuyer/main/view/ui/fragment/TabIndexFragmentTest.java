/*
 * Checks the old home-tab fragments inside MainActivity against the stub session. The fragment is
 * added to the activity's container with commitNow, the test waits for the server's carousel, then
 * it reads or taps views in the fragment's own view. The goods-today tests run one generic helper
 * over both fragment classes, each a Fragment that is also a TabIndexView: the helper renders a
 * hand-built model and taps its advert. Between tests, tearDown also clears the location
 * singleton's client by reflection.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.goods.view.ui.activity.TodayGoodGoodsActivity;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexViewModel;
import com.calrezo.eabuyer.main.view.interfaces.TabIndexView;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old native home tab shows the carousel and the category row that indexinfo2.do
 * sends (two adverts each; the category row ends with its "more" entry).
 */
@RunWith(RobolectricTestRunner.class)
public class TabIndexFragmentTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        java.lang.reflect.Field client = LocationUtils.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        // Otherwise the singleton would carry the client made while this test's activity ran into
        // the next test.
        client.set(LocationUtils.INSTANCE, null);
        StubSession.stop();
    }

    @Test
    public void showsTheServerCarouselAndCategories() throws Exception {
        controller = Screens.open(MainActivity.class, new Intent());
        MainActivity activity = controller.get();
        TabIndexFragment fragment = new TabIndexFragment();
        // commitNow runs the transaction at once, so getView below is not null.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();

        ViewPager carousel = (ViewPager) fragment.getView().findViewById(R.id.auto_scrollview_pager);
        StubSession.waitFor(() -> carousel.getAdapter().getCount() == 2);
        LinearLayout categories = (LinearLayout) fragment.getView().findViewById(R.id.classify_horizontal_scrollview_content);
        // Two adverts plus the trailing more entry give 3 children.
        assertEquals(3, categories.getChildCount());
    }

    @Test
    public void goodsTodayAdvertForwardsToItsTarget() throws Exception {
        goodsTodayAdvertForwardsToItsTarget(new TabIndexFragment());
    }

    @Test
    public void secondIndexGoodsTodayAdvertForwardsToItsTarget() throws Exception {
        // Runs the same check against the second index fragment, which renders the same model
        // type.
        goodsTodayAdvertForwardsToItsTarget(new TabIndexFragment2());
    }

    /** Renders an index with a goods-today title advert in the fragment and taps the advert. */
    private <F extends Fragment & TabIndexView> void goodsTodayAdvertForwardsToItsTarget(F fragment) throws Exception {
        StubSession.startRouter();
        controller = Screens.open(MainActivity.class, new Intent());
        MainActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        ViewPager carousel = (ViewPager) fragment.getView().findViewById(R.id.auto_scrollview_pager);
        // Waiting for the server's carousel first means the server's index is rendered before the
        // test's own model, not after it.
        StubSession.waitFor(() -> carousel.getAdapter().getCount() == 2);

        fragment.renderTabIndexView(goodsToday());
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        fragment.getView().findViewById(R.id.goods_today_advert).performClick();
        assertEquals(TodayGoodGoodsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An index whose goods-today block has a title advert leading to an advert's goods list. */
    static TabIndexViewModel goodsToday() {
        // The target names TodayGoodGoodsActivity by class name, and the assertion after the tap
        // checks only that class.
        TargetCondition target = new TargetCondition();
        target.setTm(TodayGoodGoodsActivity.class.getName());
        target.setTp("{\"adid\":\"b1\"}");
        TabIndexAdvertViewModel title = new TabIndexAdvertViewModel();
        title.setTargetConditon(target);
        TabIndexViewModel model = new TabIndexViewModel();
        // Only the goods-today title advert is set; every other block of the model stays as a new
        // TabIndexViewModel makes it.
        model.getGoodsToday().setTodayTitleAd(title);
        return model;
    }
}
