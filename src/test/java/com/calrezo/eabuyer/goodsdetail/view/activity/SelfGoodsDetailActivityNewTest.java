package com.calrezo.eabuyer.goodsdetail.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.goodsdetail.multispecification.dialog.MultiSpecificationDialog;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.person.view.ui.PersonCertificationActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job D17: the platform goods detail shows the goods from the server; "buy now" settles it there
 * and opens the order confirmation with it, and "add to cart" puts it in the server's cart (for
 * goods with specs, the spec chosen in the spec dialog). Cross-border goods need the buyer's real
 * name first: the server's 3829010 sends the buyer to the certification screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfGoodsDetailActivityNewTest {

    private Activity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000061", "e10adc3949ba59abbe56e057f20f883e");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000061",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
    }

    private void open(String goodsId, String name) throws Exception {
        activity = Robolectric.buildActivity(SelfGoodsDetailActivityNew.class, new Intent().putExtra("goods_id", goodsId)).setup().get();
        StubSession.current(activity);
        root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> find(root, name) != null);
    }

    @After
    public void tearDown() {
        StubSession.stop();
    }

    /** The next screen the detail opens, which must be the given one. */
    private Intent next(Class<?> screen) throws Exception {
        Intent[] started = new Intent[1];
        StubSession.waitFor(() -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started[0] == null) started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The first text view that the user sees, laid out on the screen, holding this text; null when there is none. */
    static View find(View view, String text) {
        return Views.shown(view, 0, text);
    }

    @Test
    public void buysTheGoodsNow() throws Exception {
        open("902", "柠檬茶");
        StubSession.waitFor(() -> find(root, "共1款") != null); // its shop's package deals (a flagship's)
        ShadowView.clickOn(find(root, "立即购买"));
        PlatformSettleRequest schema = (PlatformSettleRequest) next(ConfirmOrderActivity.class).getSerializableExtra("schema");
        assertEquals("[{\"goodsid\":\"902\",\"specid\":\"\"}]", schema.getGoodsIds());
        assertEquals("1", schema.getAmount());
    }

    @Test
    public void sendsCrossBorderGoodsToRealNameCertificationFirst() throws Exception {
        open("905", "进口鱼油");
        ShadowView.clickOn(find(root, "立即购买"));
        Intent started = next(PersonCertificationActivity.class);
        assertEquals("3829010", started.getStringExtra("error_code_key"));
    }

    @Test
    public void addsTheGoodsToTheCart() throws Exception {
        open("902", "柠檬茶");
        ShadowView.clickOn(find(root, "加入购物车"));
        StubSession.waitFor(() -> StubSession.post("/buyer/cart/listgoods.do").toString().contains("\"goodsId\":\"902\""));
    }

    @Test
    public void addsTheChosenSpecToTheCart() throws Exception {
        open("901", "坚果礼盒");
        assertNull(find(root, "该商品已下架")); // on sale: both buttons take a tap
        ShadowView.clickOn(find(root, "加入购物车"));
        Dialog[] spec = new Dialog[1];
        View[] tag = new View[1];
        StubSession.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof MultiSpecificationDialog && dialog.isShowing()) spec[0] = dialog;
            }
            tag[0] = spec[0] == null ? null : find(spec[0].getWindow().getDecorView(), "1kg");
            return tag[0] != null;
        });
        View clickable = tag[0];
        while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
        ShadowView.clickOn(clickable);
        ShadowView.clickOn(spec[0].findViewById(R.id.tv_comfirm));
        StubSession.waitFor(() -> StubSession.post("/buyer/cart/listgoods.do").toString().contains("\"specId\":\"901-l\""));
    }

    /** A saved goods opens as saved and a tap removes it; the shop row opens its flagship shop. */
    @Test
    public void savedGoodsOpensSavedAndATapRemovesIt() throws Exception {
        open("901", "坚果礼盒");
        ShadowView.clickOn(collect());
        StubSession.waitFor(() -> StubSession.post("/newbuyer/33/collect/findcollectgoods.do").toString().contains("\"901\""));
        open("901", "坚果礼盒");
        assertEquals(R.drawable.store_icon_mark_s, shadowOf(collect().getCompoundDrawables()[0]).getCreatedFromResId());
        ShadowView.clickOn(collect());
        StubSession.waitFor(() -> !StubSession.post("/newbuyer/33/collect/findcollectgoods.do").toString().contains("\"901\""));
        ShadowView.clickOn(bar().getChildAt(0)); // 店铺
        assertEquals("s1", next(FlagShipStoreDetailActivity.class).getExtras().get("shop_id"));
    }

    /** The bottom bar: 店铺, the save button (an icon without words), 加入购物车, 立即购买. */
    private android.view.ViewGroup bar() {
        return (android.view.ViewGroup) activity.findViewById(R.id.add_to_cart_tv).getParent();
    }

    private android.widget.TextView collect() {
        return (android.widget.TextView) bar().getChildAt(1);
    }
}
