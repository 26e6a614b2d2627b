package com.calrezo.eabuyer.goodsdetail.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.Screens;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import com.calrezo.eabuyer.goodsdetail.view.DiscountDialog;
import com.calrezo.eabuyer.goodsdetail.view.StarCouponDialog2;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform goods detail shows the goods from the server; "buy now" settles it there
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
        activity = Screens.open(SelfGoodsDetailActivityNew.class, new Intent().putExtra("goods_id", goodsId)).get();
        StubSession.current(activity);
        root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> find(root, name) != null);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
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
        Views.tap(find(root, "立即购买"));
        PlatformSettleRequest schema = (PlatformSettleRequest) next(ConfirmOrderActivity.class).getSerializableExtra("schema");
        assertEquals("[{\"goodsid\":\"902\",\"specid\":\"\"}]", schema.getGoodsIds());
        assertEquals("1", schema.getAmount());
    }

    @Test
    public void sendsCrossBorderGoodsToRealNameCertificationFirst() throws Exception {
        open("905", "进口鱼油");
        Views.tap(find(root, "立即购买"));
        Intent started = next(PersonCertificationActivity.class);
        assertEquals("3829010", started.getStringExtra("error_code_key"));
    }

    @Test
    public void addsTheGoodsToTheCart() throws Exception {
        open("902", "柠檬茶");
        Views.tap(find(root, "加入购物车"));
        StubSession.waitFor(() -> StubSession.post("/buyer/cart/listgoods.do").toString().contains("\"goodsId\":\"902\""));
    }

    @Test
    public void addsTheChosenSpecToTheCart() throws Exception {
        open("901", "坚果礼盒");
        assertNull(find(root, "该商品已下架")); // on sale: both buttons take a tap
        Views.tap(find(root, "加入购物车"));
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

    /** Taps the control that holds this text, as the user sees it (the nearest parent that takes taps). */
    private static void tap(View root, String text) throws Exception {
        View[] seen = new View[1];
        StubSession.waitFor(() -> (seen[0] = find(root, text)) != null);
        View v = seen[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        ShadowView.clickOn(v);
    }

    /** The shown dialog of this class, once it shows the text. */
    private static Dialog dialog(Class<? extends Dialog> type, String text) throws Exception {
        Dialog[] shown = new Dialog[1];
        StubSession.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the rows bind on the next frames
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing() && find(d.getWindow().getDecorView(), text) != null) shown[0] = d;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * The star coupons of a goods open their dialog, which offers the goods' coupons, and a row's claim control
     * claims its coupon; its promotions open their dialog.
     */
    @Test
    public void opensTheStarCouponsAndThePromotions() throws Exception {
        open("901", "坚果礼盒");
        tap(root, "满50减5");
        Dialog coupons = dialog(StarCouponDialog2.class, "可领取优惠券");
        View list = coupons.getWindow().getDecorView();
        // the title and the two coupons of the goods (its shop's and the platform's), both still to claim
        assertEquals(3, Views.recycler(list).getAdapter().getItemCount());
        assertTrue(find(list, "满100可用") != null && find(list, "有效期至2027-12-31") != null);
        View row = find(list, "满50可用");
        while (row.getParent() != Views.recycler(list)) row = (View) row.getParent();
        tap(row, "立即领取");
        // claimed on the server; the dialog lists it as usable (its goods), the platform's still to claim
        StubSession.waitFor(() -> StubSession.post("/buyer/platformcoupon/getplatformcouponlistbygoods.do").toString().contains("\"couponId\":\"c1\""));
        dialog(StarCouponDialog2.class, "可用商品");
        assertTrue(find(list, "立即领取") != null);
        coupons.dismiss();
        tap(root, "专享价");
        dialog(DiscountDialog.class, "新人专享价59.90元");
    }

    /** A goods in a seckill shows its countdown, which runs. */
    @Test
    public void showsTheSeckillCountdown() throws Exception {
        open("906", "薯片");
        View second = activity.findViewById(R.id.tv_second);
        StubSession.waitFor(() -> Views.shown(second, R.id.tv_second, null) != null);
        String before = ((android.widget.TextView) second).getText().toString();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotEquals(before, ((android.widget.TextView) second).getText().toString());
    }

    /** The recommendations list the shop's other goods, and one opens its detail. */
    @Test
    public void opensARecommendedGoods() throws Exception {
        open("901", "坚果礼盒");
        tap(root, "柠檬茶");
        Intent started = next(SelfGoodsDetailActivityNew.class);
        assertTrue(String.valueOf(started.getExtras()).contains("902"));
    }

    /** A saved goods opens as saved, a tap removes it and the next saves it again; the shop row opens its flagship shop. */
    @Test
    public void savedGoodsOpensSavedAndATapRemovesIt() throws Exception {
        open("901", "坚果礼盒");
        Views.tap(collect());
        StubSession.waitFor(() -> StubSession.post("/newbuyer/33/collect/findcollectgoods.do").toString().contains("\"901\""));
        open("901", "坚果礼盒");
        assertEquals(R.drawable.store_icon_mark_s, shadowOf(collect().getCompoundDrawables()[0]).getCreatedFromResId());
        Views.tap(collect());
        StubSession.waitFor(() -> !StubSession.post("/newbuyer/33/collect/findcollectgoods.do").toString().contains("\"901\""));
        StubSession.waitFor(() -> "取消收藏成功".equals(AccountScreens.toast()));
        Views.tap(collect()); // and the next tap saves it again
        StubSession.waitFor(() -> StubSession.post("/newbuyer/33/collect/findcollectgoods.do").toString().contains("\"901\""));
        Views.tap(bar().getChildAt(0)); // 店铺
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
