package com.calrezo.buyer.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old main shell opens with its four tabs and the home tab loads the home feed, its categories' goods in view. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        // A later start: the first launch's start animation, and the update check and location
        // request that follow it, are left out.
        BuyerApplication.isFirst = false;
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void opensFourTabsAndLoadsTheHomeBanners() throws Exception {
        final MainActivity activity = Screens.open(MainActivity.class).get();
        for (int i = 0; i < MainActivity.TAB_VIEWS.length; i++) {
            assertTrue(MainActivity.TAB_TEXTS[i], Views.shows(MainActivity.TAB_VIEWS[i], MainActivity.TAB_TEXTS[i]));
        }
        assertEquals(0, MainActivity.mTabHost.getCurrentTab());
        assertTrue("home banners from /buyer/home/index.do", BuyerServer.waitFor(() -> {
            ViewPager banners = (ViewPager) activity.findViewById(R.id.auto_scrollview_pager);
            return banners != null && banners.getAdapter() != null && banners.getAdapter().getCount() > 0;
        }));
        View home = activity.getWindow().getDecorView();
        assertTrue(BuyerServer.waitFor(() -> Views.holds(home, "进口鱼油")));
        for (String word : new String[]{"坚果礼盒", "柠檬茶", "￥4.50", "薯片", "红富士苹果", "香蕉", "进口鱼油"}) {
            assertTrue(word, Views.shows(home, word));
        }
    }
}
