/*
 * Shows search results for the keyword passed under the intent extra "search_key", with two
 * SelfGoodsSearchFragment instances stacked in one container and toggled by a radio group.
 * Empty-result notices arrive as SelfSearchEmptyEvent and ShopSearchEmptyEvent. The activity
 * records each in its own flag and, once both are true, replaces the whole root layout with an
 * empty-search view. Leaving also signals the search screen over EventBus: a back press posts
 * ExitSearchEvent, and the clear icon posts ClearEvent before finishing. The cart badge is
 * refreshed from MsgNumUtils on every resume and hidden on logout or before opening the cart.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.event.ClearEvent;
import com.calrezo.eabuyer.goods.event.ExitSearchEvent;
import com.calrezo.eabuyer.goods.event.SelfSearchEmptyEvent;
import com.calrezo.eabuyer.goods.event.ShopSearchEmptyEvent;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsSearchViewModel;
import com.calrezo.eabuyer.goods.presenter.NearGoodsSearchPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsSearchView;
import com.calrezo.eabuyer.goods.view.ui.SearchEmptyView;
import com.calrezo.eabuyer.goods.view.ui.fragment.SelfGoodsSearchFragment;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.BadgeViewUtil;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.view.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(NearGoodsSearchPresenter.class)
public class NearGoodsSearchActivity extends BaseCommonActivity<NearGoodsSearchPresenter> implements GoodsSearchView {
    private ImageView mBack;
    private ImageView mShoppingCart; // 购物车

    private BadgeView mCountInCart; // 购物车数量

    private RadioGroup mRadioGroup;
    private RadioButton mSelftGoodsRadioButton;
    private RadioButton mGoodGoodsRadioButton;

    private TextView mSearch;

    /**
     * The same fragment class, created with different newInstance arguments; the instance made
     * with 2 is the one toggled by the good_goods button, and the one made with 1 by self_goods.
     */
    private SelfGoodsSearchFragment mSelfGoodsFragment = SelfGoodsSearchFragment.newInstance(1);
    private SelfGoodsSearchFragment mGoodGoodsFragment = SelfGoodsSearchFragment.newInstance(2);

    private ImageView clear;
    /**
     * Both flags start false, and each empty event overwrites only its own flag, so the empty page
     * needs a true from both events, in whichever order they arrive.
     */
    private boolean selfSearchEmpty;
    private boolean shopSearchEmpty;
    private EmptyPageModel emptyPageModel;
    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_search;
    }


    @Override
    protected void onLeftToolBarViewClick(View v) {
        super.onLeftToolBarViewClick(v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new ExitSearchEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cart count held by MsgNumUtils instead of requesting a new one, and lets
        // BadgeViewUtil decide visibility; mCountInCart must already exist, so initView has to run
        // before the first resume.
        String number = MsgNumUtils.getMsgNumInstance().getSPMsgNum(this).getNumInCart();
        BadgeViewUtil.showBadgeView(mCountInCart, number);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_goods_search;
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
        mBack = (ImageView) getToolbar().findViewById(R.id.back);
        mSearch = (TextView) getToolbar().findViewById(R.id.search_name);
        clear= (ImageView) getToolbar().findViewById(R.id.clear_iv);

        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mSelftGoodsRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.self_goods);
        mGoodGoodsRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.good_goods);

        mShoppingCart = (ImageView) findViewById(R.id.shop_cart);

        // The self fragment is added last and no initial check() is made here, so visibility
        // changes only through the radio listener or the empty events.
        getSupportFragmentManager().beginTransaction().add(R.id.goods_list_container, mGoodGoodsFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.goods_list_container, mSelfGoodsFragment).commitAllowingStateLoss();
        mCountInCart = new BadgeView(this, mShoppingCart);
    }

    @Override
    public void showData(GoodsSearchViewModel viewModel) {

    }


    @Override
    public void addEvents() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly;
        // the keyword is only displayed, and tapping it just closes this screen.
        String keyword = getIntent().getExtras().getString("search_key");
        mSearch.setText(keyword);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finishing, so the search screen, which empties its field on
                // ClearEvent, is blank when it comes back into view.
                EventBus.getDefault().post(new ClearEvent());
                finish();
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.self_goods) {
                    if (!mGoodGoodsFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mGoodGoodsFragment).commitAllowingStateLoss();
                    }
                    if (mSelfGoodsFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(mSelfGoodsFragment).commitAllowingStateLoss();
                    }
                } else if (checkedId == R.id.good_goods) {
                    getSupportFragmentManager().beginTransaction().show(mGoodGoodsFragment).commitAllowingStateLoss();
                    if (!mSelfGoodsFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mSelfGoodsFragment).commitAllowingStateLoss();
                    }
                }
            }
        });
        mShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginCenter.INSTANCE.forwardWithLogin(NearGoodsSearchActivity.this, new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        mCountInCart.hide();
                        getPresenter().forwardToShoppingCartActivity("1");
                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEvent(LogoutEvent logoutEvent){
        if(logoutEvent!=null){
            mCountInCart.hide();
        }
    }



    @Override
    public void onNetWorkError() {

    }

    @Override
    public void onServerError() {

    }

    @Override
    public void emptyContent() {
        // Everything under root_rl is removed, so whatever that layout held is gone for the rest
        // of this activity instance; the empty view is inserted at index 0 and fills the parent.
        SearchEmptyView v = new SearchEmptyView(this,3);
        View emptyView = v.getEmptyView();
        RelativeLayout rootRl  = (RelativeLayout) findViewById(R.id.root_rl);
        rootRl.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootRl.addView(emptyView,0,layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These are the same three filter keys GoodsListResultActivity clears, so filters set
        // during this search do not persist after the screen is destroyed.
        SharePreferenceUtils.remove(this, "filter.self.goods");
        SharePreferenceUtils.remove(this, "filter.self.goods.brand");
        SharePreferenceUtils.remove(this, "filter.good.goods");
    }

    @Subscribe
    public void onEvent(SelfSearchEmptyEvent emptyEvent) {
        // Events may arrive in either order: self true followed by shop true first checks
        // self_goods while shop is still false, then shows the empty page on the second event.
        selfSearchEmpty = emptyEvent.isEmpty();
        if (selfSearchEmpty && !shopSearchEmpty) {
            mRadioGroup.check(R.id.self_goods);
        }
        if (selfSearchEmpty && shopSearchEmpty) {
            emptyContent();
        }
    }

    @Subscribe
    public void onEvent(ShopSearchEmptyEvent emptyEvent) {
        // Mirror of the self handler: shop true while self is false checks good_goods, and a later
        // self true replaces the results with the empty page.
        shopSearchEmpty = emptyEvent.isEmpty();
        if (shopSearchEmpty && !selfSearchEmpty) {
            mRadioGroup.check(R.id.good_goods);
        }
        if (selfSearchEmpty && shopSearchEmpty) {
            emptyContent();
        }
    }
}
