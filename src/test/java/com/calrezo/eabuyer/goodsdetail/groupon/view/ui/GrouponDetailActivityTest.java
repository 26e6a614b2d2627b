package com.calrezo.eabuyer.goodsdetail.groupon.view.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponDetailParamsEntity;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job D21: the group-buy detail shows the group from the server; starting a group settles the
 * goods there as a group order and opens the order confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class GrouponDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000065", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000065",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
    }

    @After
    public void tearDown() {
        StubSession.stop();
    }

    @Test
    public void startsAGroup() throws Exception {
        // As the super-value list opens it.
        GrouponDetailParamsEntity params = new GrouponDetailParamsEntity();
        params.setGoodsId("902");
        Intent intent = new Intent().putExtra("groupon_detail_params", params);
        GrouponDetailActivity activity = Robolectric.buildActivity(GrouponDetailActivity.class, intent).setup().get();
        StubSession.current(activity);
        TextView size = (TextView) activity.findViewById(R.id.tv_bottom_right_bottom);
        StubSession.waitFor(() -> "2人团".equals(size.getText().toString()));
        assertEquals("¥3.60", ((TextView) activity.findViewById(R.id.tv_bottom_right_top)).getText().toString());
        ShadowView.clickOn(activity.findViewById(R.id.ll_bottom_right));
        Intent[] started = new Intent[1];
        StubSession.waitFor(() -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started[0] == null) started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null && ConfirmOrderActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        PlatformSettleRequest schema = (PlatformSettleRequest) started[0].getSerializableExtra("schema");
        assertEquals("2", schema.getSettleType());
        assertTrue(schema.getGoodsIds().contains("\"goodsid\":\"902\""));
    }
}
