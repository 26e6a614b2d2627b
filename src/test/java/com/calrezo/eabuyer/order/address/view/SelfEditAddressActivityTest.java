/*
 * Tests the group-buy pickup editor without a server: each test opens it with a view object that
 * holds two pickup points and no name or phone. The presenter's save gathers the name and phone
 * fields plus the clicked list row. It then finishes the screen with RESULT_OK and returns the
 * view object under "return_data". An empty name, and then an empty phone, each stop the save with
 * a toast.
 */
package com.calrezo.eabuyer.order.address.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.order.address.view.viewobj.SelfGroupViewObj;
import com.calrezo.eabuyer.shoppingcart.model.entities.GroupAddressEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group-buy pickup person and point, handed back to the confirm-order screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfEditAddressActivityTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Builds two points with only their full address set, wraps them in the view object carried by
     * the intent, and returns the created activity.
     */
    private SelfEditAddressActivity open() {
        List<GroupAddressEntity> points = new ArrayList<>();
        for (String addr : new String[]{"福田区中心大道1号", "南山区科技园2号"}) {
            GroupAddressEntity point = new GroupAddressEntity();
            point.setFullAddr(addr);
            points.add(point);
        }
        // As PlatformView opens it for a group-buy supplier.
        Intent intent = new Intent().putExtra("self_group_view_obj", new SelfGroupViewObj(null, null, 0, points));
        ActivityController<SelfEditAddressActivity> controller =
                Screens.open(SelfEditAddressActivity.class, intent);
        return controller.get();
    }

    /** The framework toast shows its message in its own layout. */
    private static String latestToast() {
        TextView message = (TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.cyvirel.baseframework.R.id.message);
        return message.getText().toString().trim();
    }

    @Test
    public void returnsTheNameThePhoneAndTheChosenPoint() {
        SelfEditAddressActivity activity = open();
        ListView points = (ListView) activity.findViewById(R.id.lv_self_address);
        // Both points reach the list, one row each.
        assertEquals(2, points.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.et_self_address_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_self_address_phone)).setText("13800000000");
        // Clicks the second row; position 1 is what the result later reports as selected.
        points.performItemClick(null, 1, 1);
        // Save completes without waiting here, so the finish and the result can be checked at
        // once.
        activity.getPresenter().save();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SelfGroupViewObj back = (SelfGroupViewObj) shadowOf(activity).getResultIntent().getSerializableExtra("return_data");
        assertEquals("张三", back.name);
        assertEquals("13800000000", back.phone);
        // The index of the clicked row in the list passed in.
        assertEquals(1, back.selected);
    }

    @Test
    public void refusesAnEmptyNameOrPhone() {
        SelfEditAddressActivity activity = open();
        // With both fields empty, the name is the one reported.
        activity.getPresenter().save();
        assertEquals("自提人名字不能为空", latestToast());

        ((EditText) activity.findViewById(R.id.et_self_address_name)).setText("张三");
        activity.getPresenter().save();
        // With the name filled, the phone message shows instead, and the screen stays open through
        // both failures.
        assertEquals("自提人手机号不能为空", latestToast());
        assertFalse(activity.isFinishing());
    }
}
