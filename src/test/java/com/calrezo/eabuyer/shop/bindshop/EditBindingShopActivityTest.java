package com.calrezo.eabuyer.shop.bindshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.main.model.entity.MyHomeEntity;
import com.calrezo.eabuyer.person.utils.PersonCenterCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 31: changing the bound shop lists the shops (findbindshops.do); binding one asks for
 * confirmation and then binds the account to it (bindingshop.do).
 */
@RunWith(RobolectricTestRunner.class)
public class EditBindingShopActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.logIn("13800000031", "e10adc3949ba59abbe56e057f20f883e");
        // what the Me tab keeps of the user's home (myhome.do)
        PersonCenterCache.getInstance().setMyHomeEntity(new MyHomeEntity());
    }

    @After
    public void tearDown() {
        PersonCenterCache.getInstance().setMyHomeEntity(null);
        StubSession.stop();
    }

    @Test
    public void bindsTheChosenShop() throws Exception {
        ActivityController<EditBindingShopActivity> controller = Robolectric.buildActivity(EditBindingShopActivity.class, new Intent()).setup();
        View root = controller.get().getWindow().getDecorView();
        RecyclerView list = Views.recycler(root.findViewById(R.id.rv));
        StubSession.waitFor(() -> list.getAdapter() != null && Views.rowShows(list, "社区水果店"));
        boolean tapped = false;
        for (int i = 0; i < list.getAdapter().getItemCount() && !tapped; i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            if (Views.shows(row.itemView, "社区水果店")) {
                row.itemView.findViewById(R.id.ll_binding_icon).performClick();
                tapped = true;
            }
        }
        TextView change = Views.withText(root, "更换");
        assertNotNull(change);
        change.performClick();
        StubSession.waitFor(() -> "1".equals(PersonCenterCache.getInstance().getMyHomeEntity().getIsBindStore()));
        // the server has the account bound
        assertEquals(true, StubSession.post("/buyer/user/myhome.do").toString().contains("\"isBindStore\":\"1\""));
        controller.pause().stop().destroy();
    }
}
