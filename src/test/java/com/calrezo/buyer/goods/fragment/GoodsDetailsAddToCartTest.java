package com.calrezo.buyer.goods.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** Job 18: the chosen quantity goes into my cart (/buyer/cart/updatecart.do); without login the login page comes first. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsAddToCartTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private ContentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", GoodsDetailsFragment.class.getName());
        intent.putExtra("goodsid", "902");
        return Screens.open(ContentActivity.class, intent).get();
    }

    @Test
    public void addsTheChosenQuantityToMyCart() throws Exception {
        String token = BuyerServer.login("13800000018");
        ContentActivity page = open();
        ShadowView.clickOn(Views.shown(page.getWindow().getDecorView(), R.id.btn_add, null));
        ShadowView.clickOn(Views.shown(page.getWindow().getDecorView(), R.id.btn_addCart, "加入购物车"));
        assertTrue(BuyerServer.waitFor(() -> "加入购物车成功".equals(BuyerServer.toast())));
        assertEquals("2", BuyerServer.post("/buyer/cart/listgoods.do", token).getJSONObject("data")
                .getJSONArray("storeList").getJSONObject(0).getJSONArray("goodsList").getJSONObject(0).getString("amount"));
    }

    @Test
    public void withoutLoginAddingOpensLogin() throws Exception {
        ContentActivity page = open();
        ShadowView.clickOn(Views.shown(page.getWindow().getDecorView(), R.id.btn_addCart, "加入购物车"));
        assertTrue(BuyerServer.waitFor(() -> {
            Fragment top = page.getSupportFragmentManager().findFragmentById(R.id.content);
            return top instanceof LoginFragment;
        }));
    }
}
