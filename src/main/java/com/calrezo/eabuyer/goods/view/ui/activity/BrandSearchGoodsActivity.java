/*
 * The brand search results screen. It hosts a SelfGoodsSearchFragment in goods_list_container and
 * shows the keyword from the "search_key" extra in the search toolbar. It keeps a cart badge that
 * onResume refreshes from the stored cart count. Back posts ExitSearchEvent and the clear icon
 * posts ClearEvent; both then leave the screen. The cart icon requires login before the presenter
 * opens the cart. On destroy it removes three stored filter preference entries.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.event.ClearEvent;
import com.calrezo.eabuyer.goods.event.ExitSearchEvent;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsSearchViewModel;
import com.calrezo.eabuyer.goods.presenter.NearGoodsSearchPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsSearchView;
import com.calrezo.eabuyer.goods.view.ui.fragment.SelfGoodsSearchFragment;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.BadgeViewUtil;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.view.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Brand search goods activity
 */
@RequiresPresenter(NearGoodsSearchPresenter.class)
public class BrandSearchGoodsActivity extends BaseCommonActivity<NearGoodsSearchPresenter> implements GoodsSearchView {

    private ImageView mBack, clear;
    private TextView mSearch;
    private ImageView mShoppingCart;
    private BadgeView mCountInCart, mBadgeMessage;
    /**
     * The fragment is made when the activity object is built, before initView adds it to the
     * container.
     */
    private SelfGoodsSearchFragment mSelfGoodsFragment = SelfGoodsSearchFragment.newInstance(3);
    private View emptyView;
    private LinearLayout rootLl;
    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_search_goods;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //购物车
        String countNum = MsgNumUtils.getMsgNumInstance().getSPMsgNum(this).getNumInCart();
        // Uses mBadgeMessage, which addEvents creates, so addEvents must have run before the first
        // onResume.
        BadgeViewUtil.showBadgeView(mBadgeMessage,countNum);
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
        mBack = (ImageView) getToolbar().findViewById(R.id.back);
        mSearch = (TextView) getToolbar().findViewById(R.id.search_name);
        clear = (ImageView) getToolbar().findViewById(R.id.clear_iv);
        mShoppingCart = (ImageView) findViewById(R.id.shop_cart);
        // Both mCountInCart and mBadgeMessage are BadgeViews on the same cart icon. This one is
        // only hidden, on cart navigation and on logout.
        mCountInCart = new BadgeView(this, mShoppingCart);
        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().add(R.id.goods_list_container, mSelfGoodsFragment).commitAllowingStateLoss();
        rootLl = (LinearLayout) findViewById(R.id.root_ll);

    }

    @Override
    protected void onLeftToolBarViewClick(View v) {
        super.onLeftToolBarViewClick(v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit event is posted after the default back handling, so listeners still hear about
        // the exit when the activity finishes.
        EventBus.getDefault().post(new ExitSearchEvent());
    }

    @Override
    public void addEvents() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow takes the same path as the system back key, so it also
                // posts ExitSearchEvent.
                onBackPressed();
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the keyword only closes the screen, with no ExitSearchEvent.
                finish();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClearEvent is posted before finish, so listeners receive it as this screen
                // closes.
                EventBus.getDefault().post(new ClearEvent());
                finish();
            }
        });
        // getExtras() must return a bundle; an intent with no extras makes this line throw.
        String keyWord = getIntent().getExtras().getString("search_key");

        // When the keyword is missing or empty, the toolbar keeps the text from its layout.
        if(!TextUtils.isEmpty(keyWord)){
            mSearch.setText(keyWord);
        }
        mBadgeMessage = new BadgeView(this,mShoppingCart);
        mShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback runs once login finishes. It hides the cart count badge and asks
                // the presenter to open the cart with "0".
                LoginCenter.INSTANCE.forwardWithLogin(BrandSearchGoodsActivity.this,
                        new Bundle(),
                        new LoginFinishListener() {
                            @Override
                            public void onLoginFinished(User user) {
                                mCountInCart.hide();
                                getPresenter().forwardToShoppingCartActivity("0");
                            }
                        });

            }
        });
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // On logout both cart badges are hidden, so a stale count disappears until onResume sets
        // it again.
        if (event != null) {
            mCountInCart.hide();
            mBadgeMessage.hide();
        }
    }

    /**
     * The GoodsSearchView callbacks here have empty bodies, so presenter calls to them change
     * nothing on screen.
     */
    @Override
    public void showData(GoodsSearchViewModel goodsSearchViewModel) {

    }

    @Override
    public void onNetWorkError() {

    }

    @Override
    public void onServerError() {

    }

    @Override
    public void emptyContent() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The three stored filter entries are removed when the activity is destroyed, so they last
        // only as long as this screen.
        SharePreferenceUtils.remove(this, "filter.self.goods");
        SharePreferenceUtils.remove(this, "filter.self.goods.brand");
        SharePreferenceUtils.remove(this, "filter.good.goods");
    }
}
