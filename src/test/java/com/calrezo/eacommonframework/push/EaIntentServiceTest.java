/*
 * Runs one pass-through push message through EaIntentService and checks the notification it posts.
 * The cart activity is registered with components_key_1 metadata, and the router, rebuilt by
 * handling ComponentsManageService once, maps alias 20606 to that activity.
 * BuyerPageForwardBuilder is installed as the push forward builder. In the payload,
 * businessContentStr holds a nested JSON string whose tc.tm names that alias and whose tc.tp holds
 * the parameters. The posted notification's title, target activity and target_param extra are then
 * read back through Robolectric shadows.
 */
package com.calrezo.eacommonframework.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.calrezo.eabuyer.common.push.BuyerPageForwardBuilder;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.externalimplementation.CommonImplControlCenter;
import com.calrezo.eacommonframework.router.ComponentsManageService;
import com.calrezo.eacommonframework.router.common.BuyerSubRouter;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A pass-through push message becomes a notification that opens the page its target names
 * (tm, through the router's alias table), with the target's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class EaIntentServiceTest {
    private static final String CART = "com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity";

    @Test
    public void pushMessageOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppInstanceUtils.INSTANCE = app;
        LocalInfoControlCenter.INSTANCES.setToken("token");
        ActivityInfo cart = new ActivityInfo();
        cart.name = CART;
        cart.packageName = app.getPackageName();
        cart.metaData = new Bundle();
        // This value must equal the tm field in the payload; that match is the only link from the
        // message to this activity.
        cart.metaData.putInt("components_key_1", 20606);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(cart);
        ComponentsBuyerManageCenter.INSTANCE.setSubRouter(new BuyerSubRouter("EABA"));
        // Handling the service once after setting the sub router is what fills the router's alias
        // table from the registered activities.
        Robolectric.buildIntentService(ComponentsManageService.class, new Intent()).create().handleIntent();
        CommonImplControlCenter.INSTANCE.setPushMsgForwardBuilder(new BuyerPageForwardBuilder());

        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task");
        message.setMessageId("msg");
        // businessContentStr is itself a JSON string, hence the doubled escaping. After one parse
        // it reads {"tc":{"tm":"20606","tp":"{}"}}, and tp is again a string holding {}.
        message.setPayload(("{\"msgTitle\":\"购物车\",\"msgContent\":\"商品降价了\","
                + "\"businessContentStr\":\"{\\\"tc\\\":{\\\"tm\\\":\\\"20606\\\",\\\"tp\\\":\\\"{}\\\"}}\"}")
                .getBytes(StandardCharsets.UTF_8));
        EaIntentService service = Robolectric.buildService(EaIntentService.class).create().get();
        // Called directly instead of through the push SDK; the service is created first so it has
        // a context.
        service.onReceiveMessageData(app, message);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // One message gives exactly one notification.
        assertEquals(1, posted.size());
        assertEquals("购物车", shadowOf(posted.get(0)).getContentTitle().toString());
        // The content intent's saved intent is the page the notification opens.
        Intent page = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(CART, page.getComponent().getClassName());
        // tp is passed through unchanged as the target_param extra.
        assertEquals("{}", page.getStringExtra("target_param"));
    }
}
