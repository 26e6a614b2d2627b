package com.calrezo.buyer.nearby.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 21 rests on a known place: with no saved location the stores page says it cannot locate. */
@RunWith(RobolectricTestRunner.class)
public class NearStoreActivityTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
    }

    @Test
    public void withoutALocationItSaysSo() {
        NearStoreActivity stores = Robolectric.buildActivity(NearStoreActivity.class).setup().get();
        assertEquals("无法获取位置", ((TextView) stores.findViewById(R.id.tv_grs_address)).getText().toString());
    }
}
