/*
 * Checks under Robolectric that the province picker fills its list from the bundled address data.
 * It points the framework's app-instance holder at the test application and opens the screen. It
 * then reads the first adapter item as an address model with a non-empty name and city list, and
 * the after hook closes the opened screens.
 */
package com.calrezo.eabuyer.neighborhoodlife.activity;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.cyvirel.baseframework.address.AddressModel;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The province step of "open neighbourhood life" lists the provinces of the bundled
 * address.json, each with its cities.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceActivityTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void listsTheProvincesOfTheAddressAsset() {
        // Assigned before the screen is opened, so any code run during creation that reads this
        // holder gets the Robolectric application.
        AppInstanceUtils.INSTANCE = RuntimeEnvironment.getApplication();
        ProvinceActivity page = Screens.open(ProvinceActivity.class).get();

        ListAdapter provinces = ((ListView) page.findViewById(R.id.listview)).getAdapter();
        assertTrue(provinces.getCount() > 0);
        // Items are cast to AddressModel; a count above zero alone would say nothing about their
        // content, so the name and cities are checked too.
        AddressModel first = (AddressModel) provinces.getItem(0);
        assertFalse(first.getName().isEmpty());
        assertFalse(first.getCities().isEmpty());
    }
}
