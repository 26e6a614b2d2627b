package com.calrezo.eacommonframework.view.msgView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.shoppingcart.ShoppingCartIconView;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.msgView.entitys.ShopIconRefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cart icon of the top bars, with the count of goods in the cart on a badge (capped at 99).
 * The count is loaded for a logged-in user and reloaded when the cart changes; a tap, once set by
 * clickType, asks for login and opens the cart of the flagship (0) or small (1) store.
 */
public class ShopCartIconView extends CountBadgeIconView {

    private ImageView ivShopCart;

    public ShopCartIconView(Context context) {
        this(context, null);
    }

    public ShopCartIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_cart_icon_view_layout;
    }

    @Override
    public void initView() {
        ivShopCart = (ImageView) findViewById(R.id.iv_shop_cart_icon);
        badgeView = new BadgeView(getContext(), ivShopCart);
    }

    public void setShoppingCartIcon(Drawable drawable) {
        ivShopCart.setImageDrawable(drawable);
    }

    @Override
    protected String countOf(MsgNumUtilsModel value) {
        return value.getNumInCart();
    }

    /**
     * Sets what a tap on the icon does (its callers set it up front: the small-shop title bar, the
     * search result tabs); a click listener set afterwards replaces it.
     */
    public void clickType(final int type) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart(type);
            }
        });
    }

    /**
     * Asks for login (reloading the count once logged in) and opens the cart of the store type,
     * {@link ShoppingCartIconView#FLAGSHIP_STORE} or {@link ShoppingCartIconView#SMALL_STORE}.
     */
    private void openCart(final int type) {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                requestData();
                switch (type) {
                    case ShoppingCartIconView.SMALL_STORE:
                        jumpShoppingCart("1");
                        break;
                    case ShoppingCartIconView.FLAGSHIP_STORE:
                        jumpShoppingCart("0");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void jumpShoppingCart(String flag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ShoppingCartIconView.SC_KEY, new ScIndexEntity(flag));
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder().alias("20606").paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopIconRefreshEvent event) {
        MsgNumUtils.setNeedRefresh(true);
        requestData();
    }
}
