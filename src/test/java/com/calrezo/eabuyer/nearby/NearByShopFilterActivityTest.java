/*
 * Opens the filter screen with a filter in its intent, toggles free shipping and presses the
 * toolbar's right view. It then reads the result code and result intent the screen set and checks
 * that the screen finished. No server is involved, so only teardown closes screens.
 */
package com.calrezo.eabuyer.nearby;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.nearby.model.NearByFilterResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nearby filter screen turns free shipping on and returns the edited filter, keeping
 * the delivery amount it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class NearByShopFilterActivityTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void returnsTheEditedFilter() {
        // Free shipping starts off, and the delivery amount is 5.
        Intent intent = new Intent().putExtra(NearByShopFilterActivity.NEAR_BY_FILTER_RESULT, new NearByFilterResult(false, "5"));
        ActivityController<NearByShopFilterActivity> controller = Screens.open(NearByShopFilterActivity.class, intent);
        NearByShopFilterActivity page = controller.get();
        // The amount 5 is shown as ¥5 以下.
        assertEquals("¥5 以下", ((android.widget.TextView) page.findViewById(R.id.tv_delivery_amount_value)).getText().toString());

        // The click goes to the icon's parent row.
        ShadowView.clickOn(((View) page.findViewById(R.id.iv_select_free_shipping_fee).getParent()));
        // A null view is enough for the right-toolbar handler.
        page.onRightToolBarViewClick(null);

        assertEquals(NearByShopFilterActivity.RESULT_CODE, shadowOf(page).getResultCode());
        NearByFilterResult result = (NearByFilterResult) shadowOf(page).getResultIntent()
                .getSerializableExtra(NearByShopFilterActivity.NEAR_BY_FILTER_RESULT);
        assertTrue(result.isFreeShippingFee());
        assertEquals("5", result.getDeliveryAmount());
        assertTrue(page.isFinishing());
        controller.destroy();
    }
}
