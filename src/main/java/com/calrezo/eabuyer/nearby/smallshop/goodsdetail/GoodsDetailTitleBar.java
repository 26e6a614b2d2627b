/*
 * Inflates a data-bound title bar layout into this RelativeLayout and keeps mutated drawables of
 * its background, bottom line and icons, so their alpha can change without affecting other users
 * of the same resources. Each icon exists twice, as a colored and a gray version. init hides the
 * background, title and bottom line at zero alpha. After that, setScrollAlpha fades the colored
 * parts in while fading the gray icons out, so the two sets cross-fade as the page scrolls. Clicks
 * reach an OnClickTitleBarListener that is stored in the binding.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.BarShopDetailTitleBinding;
import com.calrezo.eacommonframework.view.msgView.ShopCartIconView;

/**
 * 商品详情页顶部标题栏的自定义控件
 */

public class GoodsDetailTitleBar extends RelativeLayout {

    /**
     * Created in the constructor before init runs, and init reads every child view through it.
     */
    private BarShopDetailTitleBinding mTitleBarBinding;

    private ShopCartIconView ivShoppingCart;
    private TextView mTvTitle;

    private Drawable mGoBackDrawable;
    private Drawable mShowMoreDrawable;
    private Drawable mShoppingCartDrawable;
    private Drawable mBarBackgroundDrawable;
    private Drawable mGoBackDrawableGray;
    private Drawable mShowMoreDrawableGray;
    private Drawable mShoppingCartGrayDrawable;
    private Drawable mBottomLineBackground;
    private ShopCartIconView ivShoppingCartGray;

    public GoodsDetailTitleBar(Context context) {
        this(context, null);
    }

    public GoodsDetailTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this bar; init
     * must come after this because it reads those views from the binding.
     */
    public GoodsDetailTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitleBarBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bar_shop_detail_title, this, true);
        init();
    }

    public void init() {
        RelativeLayout rlTitleBarContainer = mTitleBarBinding.rlTitleBarContainer;
        // mutate() gives this drawable its own state, so the setAlpha calls here and in
        // setScrollAlpha do not fade other views built from the same background resource.
        mBarBackgroundDrawable = rlTitleBarContainer.getBackground().mutate();
        mBarBackgroundDrawable.setAlpha(0);

        mTvTitle = mTitleBarBinding.tvTitle;
        mTvTitle.setAlpha(0f);

        mGoBackDrawable = mTitleBarBinding.ivGoBack.getDrawable().mutate();
        mGoBackDrawableGray = mTitleBarBinding.ivGoBackGray.getDrawable().mutate();

        mShowMoreDrawable = mTitleBarBinding.ivShowMore.getDrawable().mutate();
        mShowMoreDrawableGray = mTitleBarBinding.ivShowMoreGray.getDrawable().mutate();

        ivShoppingCart = mTitleBarBinding.ivShoppingCart;
        // The cart drawables are loaded here and handed to the icon views, and references are kept
        // so setScrollAlpha can fade them later.
        mShoppingCartDrawable = getResources().getDrawable(R.drawable.store_icon_shoppingcar_s).mutate();
        ivShoppingCart.setShoppingCartIcon(mShoppingCartDrawable);

        ivShoppingCartGray = mTitleBarBinding.ivShoppingCartGray;
        mShoppingCartGrayDrawable = getResources().getDrawable(R.drawable.store_icon_shoppingcar_n).mutate();
        ivShoppingCartGray.setShoppingCartIcon(mShoppingCartGrayDrawable);

        mBottomLineBackground = mTitleBarBinding.barBottomLine.getBackground().mutate();
        mBottomLineBackground.setAlpha(0);
    }

    /**
     *
     * @param alpha（0～1.0）
     */
    public void setScrollAlpha(float alpha) {
        // Only the upper bound is enforced, and because the test is negated, NaN is also replaced
        // by 1.
        if (!(alpha <= 1.0f)) {
            alpha = 1.0f;
        }
        // Maps 0–1 to 0–255 with rounding, e.g. 0.5 gives 127.5 + 0.5 = 128.
        final int alphaInt = (int) (alpha * 255 + 0.5);
        mTvTitle.setAlpha(alpha);
        //背景颜色渐变
        mBarBackgroundDrawable.setAlpha(alphaInt);
        //返回按钮
        mGoBackDrawable.setAlpha(alphaInt);
        // Gray icons get the complement, so each colored and gray pair always sums to 255, e.g.
        // 128 and 127.
        mGoBackDrawableGray.setAlpha(255 - alphaInt);
        //更多按钮
        mShowMoreDrawable.setAlpha(alphaInt);
        mShowMoreDrawableGray.setAlpha(255 - alphaInt);
        //购物车图标
        mShoppingCartDrawable.setAlpha(alphaInt);
        mShoppingCartGrayDrawable.setAlpha(255 - alphaInt);
        //底部线条
        mBottomLineBackground.setAlpha(alphaInt);
    }

    /**
     * The same flag goes to both cart icons so the colored and gray versions behave alike.
     */
    public void setClickType(int flag) {
        ivShoppingCart.clickType(flag);
        ivShoppingCartGray.clickType(flag);
    }

    /**
     * The listener is stored in the binding, and the layout's click bindings call its methods.
     */
    public void setEventHandler(OnClickTitleBarListener eventHandler) {
        mTitleBarBinding.setEventHandler(eventHandler);
    }

    /**
     * 顶部标题栏的点击事件
     */
    public interface OnClickTitleBarListener {

        void onClickGoBack(View view);

        void onClickShoppingCart(View view);

        void onClickShowMore(View view);

    }
}
