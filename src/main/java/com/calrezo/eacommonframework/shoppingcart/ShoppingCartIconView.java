/*
 * A cart icon view that inflates its layout, fetches the cart count when a user is logged in, and
 * shows that count as a badge capped at "99". clickType goes through LoginCenter's login flow. In
 * the login callback it refreshes the count, then routes to alias "20606" with an ScIndexEntity
 * flag: "1" for SMALL_STORE, "0" for FLAGSHIP_STORE. The view implements BuyerCommonView so the
 * shared HTTP transformer and subscriber can report back to it. Of those callbacks only showToast
 * does anything here; the rest are empty.
 */
package com.calrezo.eacommonframework.shoppingcart;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.BadgeViewUtil;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;
import com.calrezo.eacommonframework.view.BadgeView;

import io.reactivex.annotations.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 购物车图标
 */
public class ShoppingCartIconView extends RelativeLayout implements BuyerCommonView {

    public static final int CODE = 1000;
    /**
     * Values for clickType. FLAGSHIP_STORE becomes flag "0" and SMALL_STORE becomes flag "1" in
     * the routed bundle.
     */
    public static final int FLAGSHIP_STORE = 0;
    public static final int SMALL_STORE = 1;
    /**
     * Bundle key under which jumpShoppingCartActivity stores the ScIndexEntity for the cart page.
     */
    public static final String SC_KEY = "sc_key";

    private ImageView ivShopCart;
    private BadgeView badgeView;
    /**
     * Kept so the badge, the toast and the login flow all use the context the view was built with.
     */
    private Context context;

    public ShoppingCartIconView(Context context) {
        this(context, null);
    }

    public ShoppingCartIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated with attachToRoot false, then added with WRAP_CONTENT width and MATCH_PARENT
        // height, centered in this layout.
        View v = LayoutInflater.from(context).inflate(R.layout.shopping_cart_icon_view_layout, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(v, params);
        // Must follow addView, because findViewById only finds ivShopCart once the inflated layout
        // is a child of this view.
        initView();
        // Requests the count as soon as the view is built; nothing is requested while logged out.
        loadData();
    }

    /**
     * Source-only marker for the int passed to clickType. It carries no list of values, so the
     * compiler does not restrict what is passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface clickType {}


    /**
     * @describe 是否登陆，并且跳转到购物车
     * @param type
     */
    public void clickType(@clickType final int type){


          LoginCenter.INSTANCE.forwardWithLogin(context, new Bundle(), new LoginFinishListener() {
              @Override
              public void onLoginFinished(User user) {
                  // loadData skips the request while logged out, so the count is fetched again
                  // once login has finished.
                  loadData();


          // The jump below is issued from the login callback, once login has finished.
          switch (type) {
            case SMALL_STORE://小店

                jumpShoppingCartActivity("1");
                break;

            case FLAGSHIP_STORE://旗舰店

                jumpShoppingCartActivity("0");
                break;


            // Any other type value opens no page; only the badge refresh happens.
            default:

                break;
        }
              }
          });

    }

    private void jumpShoppingCartActivity(String falg) {

        // Wraps the flag in a serializable ScIndexEntity under SC_KEY, then routes an
        // "EABA"-scheme request with alias "20606" from this view's context.
        Bundle bundle = new Bundle();
        bundle.putSerializable(SC_KEY,new
               ScIndexEntity(falg));
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder
                .INSTANCE.getBuilder().alias("20606").paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(),pageRouterRequest);
    }

    /**
     * 获取控件
     */
    private void initView() {
        ivShopCart = (ImageView) findViewById(R.id.iv_shopping_cart_icon);
        // The badge is created against ivShopCart, so it requires initView to run after the layout
        // is added.
        badgeView = new BadgeView(context, ivShopCart);
    }

    /**
     * 请求网络数据
     */
    public void loadData() {
        if (LoginCenter.INSTANCE.hasLogin()) {
            // Both the transformer and the subscriber receive this view as BuyerCommonView, so
            // their shared handling can call back into it.
            MsgNumUtils.getData()
                    .compose(new BuyerCommonTransformer<MsgNumUtilsModel>(this))
                    .subscribe(new BuyerCommonSubscriber<MsgNumUtilsModel>(this) {

                        @Override
                        public void onNext(@NonNull MsgNumUtilsModel value) {
                            super.onNext(value);
                            // The count arrives as a string; showCount does the parsing and
                            // capping.
                            String numInCart = value.getNumInCart();
                            showCount(numInCart);
                        }

                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                            // Errors without a message show no toast.
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                        }
                    });
        }
    }

    /**
     * 设置提示数量
     *
     * @param numInCart
     */
    private void showCount(String numInCart) {
        // A null or empty value leaves the badge unchanged, as does non-numeric text, whose
        // NumberFormatException is caught and printed. Above 99 the badge shows "99", e.g. "150"
        // gives "99". Otherwise the original string is shown as received, so "007" shows "007" and
        // not "7".
        if (!TextUtils.isEmpty(numInCart)) {
            try {
                int count = Integer.valueOf(numInCart);
                if (count>99){
                    BadgeViewUtil.showBadgeView(badgeView,"99");
                }else {
                    BadgeViewUtil.showBadgeView(badgeView,numInCart);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void showToast(String message) {
        // Reached from the onError handler in loadData.
        MyToast.show(context, message);
    }

    /**
     * These BuyerCommonView callbacks do nothing for this icon view.
     */
    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick mOnEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showNormalDialog(String message) {

    }

    @Override
    public void loading(boolean loading) {

    }

    @Override
    public void forward(String routerUrl) {

    }

    @Override
    public void forward(String routerUrl, Bundle args) {

    }

    @Override
    public void forwardForResult(String routerUrl, Bundle args, int requestCode) {

    }

    @Override
    public void back() {

    }

    @Override
    public void setResult(int resultCode, Bundle args) {

    }

}
