/*
 * Tests RootComponentJumping.onJump inside a Robolectric app. registerPages adds a shopping-cart
 * activity with an alias in its meta-data to the shadow package manager, installs a BuyerSubRouter
 * with scheme EABA, runs ComponentsManageService once, and creates an activity to jump from. Each
 * test builds a request with PageRouterRqBuilder and reads the started intent off that activity's
 * shadow.
 */
package com.cyvirel.baseframework.router.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eacommonframework.router.ComponentsManageService;
import com.calrezo.eacommonframework.router.common.BuyerSubRouter;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.cyvirel.baseframework.router.interfaces.IAliasInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page alias (manifest meta-data key or class name) opens its activity with its params,
 * through the app's sub-router registration (ComponentsManageService) and jumping.
 */
@RunWith(RobolectricTestRunner.class)
public class RootComponentJumpingTest {
    private static final String CART = "com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity";
    private Activity activity;

    @Before
    public void registerPages() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity exists only in the shadow package manager. Its meta-data maps
        // components_key_1 to the int 20606, which the tests reach through the string alias
        // "20606".
        ActivityInfo info = new ActivityInfo();
        info.name = CART;
        info.packageName = app.getPackageName();
        info.metaData = new Bundle();
        info.metaData.putInt("components_key_1", 20606);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);

        // The sub-router is set before the service runs, and the scheme test below expects only
        // EABA requests to reach the registered pages.
        ComponentsBuyerManageCenter.INSTANCE.setSubRouter(new BuyerSubRouter("EABA"));
        // The service controller runs the intent handling on this thread, so registration is done
        // before any test jumps.
        Robolectric.buildIntentService(ComponentsManageService.class, new Intent()).create().handleIntent();
        activity = Screens.keep(Robolectric.buildActivity(Activity.class).create()).get();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void aliasOpensItsPageWithParams() {
        Bundle params = new Bundle();
        params.putString("target_param", "{\"isToHome\":\"1\"}");
        // onJump returns true once a page has been started. The param bundle is copied into the
        // intent extras, so target_param arrives unchanged.
        boolean opened = RootComponentJumping.INSTANCES.onJump(activity,
                PageRouterRqBuilder.INSTANCE.getBuilder().alias("20606").paramBundle(params).build());

        assertTrue(opened);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, CART), started.getComponent());
        assertEquals("{\"isToHome\":\"1\"}", started.getStringExtra("target_param"));

        // An alias may also be the activity's full class name instead of its meta-data value.
        assertTrue(RootComponentJumping.INSTANCES.onJump(activity,
                PageRouterRqBuilder.INSTANCE.getBuilder().alias(CART).build()));
        assertEquals(CART, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownAliasOrSchemeOpensNothing() {
        // 99999 is in no page's meta-data, so nothing opens.
        assertFalse(RootComponentJumping.INSTANCES.onJump(activity,
                PageRouterRqBuilder.INSTANCE.getBuilder().alias("99999").build()));
        // A known alias sent under scheme EASA, not the EABA the sub-router was set up with, is
        // refused as well.
        assertFalse(RootComponentJumping.INSTANCES.onJump(activity,
                PageRouterRqBuilder.INSTANCE.getBuilder().scheme("EASA").alias("20606").build()));
        // Neither refused jump leaves a started intent behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aliasInterceptorRewritesTheAlias() {
        // aliasBuild runs on the alias before lookup: cart becomes 20606, and any other alias
        // passes through unchanged.
        IAliasInterceptor pushCode = new IAliasInterceptor() {
            @Override
            public String uniqueKey() {
                return "cart";
            }

            @Override
            public String aliasBuild(String alias) {
                return "cart".equals(alias) ? "20606" : alias;
            }
        };
        assertTrue(RootComponentJumping.INSTANCES.onJump(activity,
                PageRouterRqBuilder.INSTANCE.getBuilder().alias("cart").aliasInterceptor(pushCode).build()));
        assertEquals(CART, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
