/*
 * Drives the coupon picker through a stubbed server session. A logged-in user first claims a
 * platform coupon over the stub, then the picker screen opens, its single row is tapped and the
 * confirm control pressed. The activity's result is then checked against the code the claim
 * returned. setUp must log in before any screen opens, and tearDown closes every screen before
 * stopping the stub, so no screen outlives the session.
 */
package com.calrezo.eabuyer.selectcoupon.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.json.JSONObject;

import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform coupons the user holds (getplatformcouponlistbygoods.do) are offered, and
 * the chosen one's code is returned to the order confirmation with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCouponActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.logIn("13800000038", "e14fcd72fc01736928c70c08a0328de5");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void returnsTheChosenCoupon() throws Exception {
        // The claim's JSON answer is kept because its couponCode field is exactly what the picker
        // must hand back at the end.
        JSONObject held = StubSession.post("/marketing/35/coupon/receiveplatformcoupon.do", "couponid", "c3");
        Intent intent = new Intent().putExtra(SelectCouponActivity.RESULT_COUPON_CODE_KEY, "");
        ActivityController<SelectCouponActivity> controller = Screens.open(SelectCouponActivity.class, intent);
        SelectCouponActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recv_selectcoupon_fragment);
        // Waits for exactly one row, the coupon claimed above; if the user held a second coupon,
        // this wait would never pass.
        StubSession.waitFor(() -> list.getChildCount() == 1);
        // the row's data binding runs on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(0);
        assertEquals(true, Views.shows(row, "平台满100减10"));
        ShadowView.clickOn(row);
        // The confirm control is reached as the first child of its container layout, so reordering
        // that layout's children changes what gets clicked.
        ShadowView.clickOn(((ViewGroup) root.findViewById(R.id.rl_confim_selectcoupon)).getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The returned extra is read under the same key the picker was opened with, and must equal
        // the claimed coupon's code.
        assertEquals(held.getString("couponCode"), shadowOf(page).getResultIntent().getStringExtra(SelectCouponActivity.RESULT_COUPON_CODE_KEY));
        controller.destroy();
    }
}
