package com.calrezo.eabuyer.search.view.ui.activities;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.http.HeaderBuilder;
import com.calrezo.eacommonframework.common.http.UrlBuilder;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.router.ComponentsManageService;
import com.calrezo.eacommonframework.router.common.BuyerSubRouter;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: the search page opens the result page with the typed keyword; an empty field opens
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInstanceUtils.INSTANCE = app;
        com.ea.net.utils.AppInstanceUtils.INSTANCE = app;
        // One server for the whole run (other tests reset it and expect it up), on the same port.
        StubServer.start(StubServer.port());
        System.setProperty("buyer.host", StubServer.baseUrl());
        LocalInfoControlCenter.INSTANCES.setContext(app);
        LocalInfoControlCenter.INSTANCES.setEnv(2);
        NetWorkApiControlCenter.instance.init(app);
        NetWorkApiControlCenter.instance.setNetWorkApiBuilder(new NetWorkApiBuilder()
                .setUrlBuilder(new UrlBuilder()).setHeaderBuilder(new HeaderBuilder(app)));
        LoginCenter.INSTANCE.init(app);
        new UrlBuilder().initUrl();
        // The Retrofit services are process-wide and keep the host they were made with; they are
        // dropped so they are made again for this test's server port.
        for (String name : new String[]{"httpApiService", "httpsApiService"}) {
            java.lang.reflect.Field service = RetrofitSingleton.class.getDeclaredField(name);
            service.setAccessible(true);
            service.set(null, null);
        }

        ActivityInfo result = new ActivityInfo();
        result.name = SearchResultActivity.class.getName();
        result.packageName = app.getPackageName();
        result.metaData = new Bundle();
        shadowOf(app.getPackageManager()).addOrUpdateActivity(result);
        ComponentsBuyerManageCenter.INSTANCE.setSubRouter(new BuyerSubRouter("EABA"));
        Robolectric.buildIntentService(ComponentsManageService.class, new Intent()).create().handleIntent();
    }

    @After
    public void tearDown() {
        System.clearProperty("buyer.host");
    }

    @Test
    public void searchOpensTheResultPageWithTheKeyword() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity page = controller.get();

        page.findViewById(R.id.search_tv).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.search_name)).setText("茶叶");
        page.findViewById(R.id.search_tv).performClick();
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("茶叶", started.getStringExtra("key_word"));
        controller.pause().stop().destroy();
    }
}
