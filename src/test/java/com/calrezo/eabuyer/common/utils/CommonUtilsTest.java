package com.calrezo.eabuyer.common.utils;

import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.common.model.ShopConfigEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The public configuration fills the shop-type cache, the search types and the download
 * address, and tells the screens (ShopConfigEventBus 1).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /** Stands for the nearby tab that waits for the shop types. */
    public static class Tab {
        final List<Integer> got = new ArrayList<>();

        @Subscribe
        public void onEvent(ShopConfigEventBus event) {
            got.add(event.getType());
        }
    }

    private final Tab tab = new Tab();

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        ShopTypeCache.INSTANCES.setShopTypeList(null);
        EventBus.getDefault().register(tab);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(tab);
        StubSession.stop();
    }

    @Test
    public void configFillsTheShopTypes() throws Exception {
        // As the main screen asks for it.
        CommonUtils.INSTANCES.requestShopConfig();
        StubSession.waitFor(() -> !tab.got.isEmpty());
        assertEquals(Integer.valueOf(1), tab.got.get(0));
        assertEquals("超市", ShopTypeCache.INSTANCES.getShopTypeList().get(0).getShopTypeName());
        assertEquals(2, CommonUtils.INSTANCES.getSearchTypes().size());
        assertTrue(CommonUtils.INSTANCES.getAppDownLoadUrl().endsWith("/appdownload/app4buyer.html"));
    }
}
