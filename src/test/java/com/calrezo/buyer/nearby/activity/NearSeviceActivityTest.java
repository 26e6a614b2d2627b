/*
 * Follows the nearby services screen into the nearby stores screen. The second child of the
 * content root starts the stores activity. That activity opens its pager on the door-to-door tab
 * and fills its address line from the saved location once the server answers. Setup starts the
 * local server and saves a location, and teardown closes all screens.
 */
package com.calrezo.buyer.nearby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/**
 * The nearby services page opens the nearby stores at their door-to-door tab, which shows the
 * address of the saved place (/buyer/goods/locationsearchaddr.do).
 */
@RunWith(RobolectricTestRunner.class)
public class NearSeviceActivityTest {

    @Before
    public void located() throws Exception {
        BuyerServer.start();
        LocationUtils.getIntance().saveLocationData(RuntimeEnvironment.getApplication(), "114.0544", "22.5455");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void servicesOpenTheDoorToDoorStoresAtTheSavedPlace() throws Exception {
        NearSeviceActivity services = Screens.open(NearSeviceActivity.class).get();
        // The layout root is the first child of android.R.id.content, and the entry tapped is
        // found as that root's second child, by position rather than by id.
        ViewGroup content = (ViewGroup) ((ViewGroup) services.findViewById(android.R.id.content)).getChildAt(0);
        ShadowView.clickOn(content.getChildAt(1));
        Intent next = shadowOf(services).getNextStartedActivity();
        assertEquals(NearStoreActivity.class.getName(), next.getComponent().getClassName());

        // The stores screen is opened with the started intent, so it sees the extras the services
        // screen put into it.
        final NearStoreActivity stores = Screens.open(NearStoreActivity.class, next).get();
        assertEquals(NearStoreActivity.DOOR_TO_DOOR, ((ViewPager) stores.findViewById(R.id.pager)).getCurrentItem());
        final TextView address = (TextView) stores.findViewById(R.id.tv_grs_address);
        // The address arrives asynchronously, so it is polled; contentEquals compares directly
        // against the CharSequence the TextView holds.
        assertTrue(BuyerServer.waitFor(() -> "中心大道1号".contentEquals(address.getText())));
    }
}
