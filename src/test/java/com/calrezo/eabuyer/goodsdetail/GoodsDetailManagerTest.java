/*
 * Checks which detail screen GoodsDetailManager starts for each goods type, and with which extras,
 * by reading the intents recorded on a plain Activity. setUp sets the app instance and registers
 * both detail activities with the shadow package manager. It then installs a buyer sub-router and
 * runs ComponentsManageService's intent handling once. Every forward call in the test comes after
 * all of this setup.
 */
package com.calrezo.eabuyer.goodsdetail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.goodsdetail.view.activity.SelfGoodsDetailActivityNew;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailActivity;
import com.calrezo.eacommonframework.router.ComponentsManageService;
import com.calrezo.eacommonframework.router.common.BuyerSubRouter;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A goods of type 1 opens the platform goods detail, type 3 the small-shop goods detail,
 * and any other type is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailManagerTest {

    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppInstanceUtils.INSTANCE = app;
        // Each detail activity is registered with its class name, the app's package and an empty
        // metadata bundle.
        for (Class<?> screen : new Class<?>[]{SelfGoodsDetailActivityNew.class, SmallShopGoodsDetailActivity.class}) {
            ActivityInfo info = new ActivityInfo();
            info.name = screen.getName();
            info.packageName = app.getPackageName();
            info.metaData = new Bundle();
            shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        }
        ComponentsBuyerManageCenter.INSTANCE.setSubRouter(new BuyerSubRouter("EABA"));
        // handleIntent runs the service's work directly on the test thread instead of through a
        // started service.
        Robolectric.buildIntentService(ComponentsManageService.class, new Intent()).create().handleIntent();
        // A bare Activity serves as the launcher; its shadow records each started intent for the
        // getNextStartedActivity reads below.
        activity = Screens.open(Activity.class).get();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void opensTheDetailScreenOfTheGoodsType() {
        // Type "1" with only a goods id must start SelfGoodsDetailActivityNew with goods_id 901.
        new GoodsDetailManager(activity, "1").forwardGoodsDetail("901");
        Intent platform = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelfGoodsDetailActivityNew.class.getName(), platform.getComponent().getClassName());
        assertEquals("901", platform.getStringExtra("goods_id"));

        // Type "3" takes a store id as its second argument, which must come back as store_id next
        // to goods_id.
        new GoodsDetailManager(activity, "3").forwardGoodsDetail("902", "s2");
        Intent smallShop = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallShopGoodsDetailActivity.class.getName(), smallShop.getComponent().getClassName());
        assertEquals("902", smallShop.getStringExtra("goods_id"));
        assertEquals("s2", smallShop.getStringExtra("store_id"));

        // Type "2" must throw IllegalArgumentException; reaching fail means the call was accepted.
        try {
            new GoodsDetailManager(activity, "2").forwardGoodsDetail("903");
            fail("type 2 has no detail screen");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }
}
