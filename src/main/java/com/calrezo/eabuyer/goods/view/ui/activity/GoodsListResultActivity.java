/*
 * Hosts two goods-list fragments stacked in one container and switches between them with a
 * two-button radio group, while a custom toolbar offers back, search and a message-center
 * shortcut. Unread-message and cart counts are requested in onResume for logged-in users and
 * applied to two badges when a MsgNumUtilsModel event reaches onEvent. The message and cart
 * shortcuts both go through LoginCenter.forwardWithLogin, so their actions run only from the
 * login-finished callback. initView must run before addEvents and before any count event arrives,
 * since both use the views and badges it creates; onDestroy drops three stored filter preferences.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.GoodsListPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;
import com.calrezo.eabuyer.goods.view.ui.fragment.GoodGoodsFragment;
import com.calrezo.eabuyer.goods.view.ui.fragment.SelfGoodsFragment;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(GoodsListPresenter.class)
public class GoodsListResultActivity extends BaseCommonActivity<GoodsListPresenter> implements GoodsListView {
    private ImageView mBack;
    private RadioGroup mRadioGroup;
    private RadioButton mSelftGoodsRadioButton;
    private RadioButton mGoodGoodsRadioButton;

    private LinearLayout mSearch;

    private ImageView mMessage;
    private BadgeView mBadgeMessage;

    /**
     * Shared 10dp-square layout params for the message badge, built once in initView and given
     * top-right gravity each time changeBadgeViewSize runs.
     */
    private FrameLayout.LayoutParams mLayoutParams;

    /**
     * Created with the activity so the same two instances are added in initView and later hidden
     * or shown by the radio-group listener; replacing these fields after they are added would
     * leave the listener toggling fragments that are not in the container.
     */
    private SelfGoodsFragment mSelfGoodsFragment = new SelfGoodsFragment();
    private GoodGoodsFragment mGoodGoodsFragment = new GoodGoodsFragment();

    private ImageView mShoppingCart; // 购物车
    private BadgeView mCountInCart; // 购物车数量

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_goods_result;
    }

    @Override
    public int getLayoutId() {

        return R.layout.goods_list_result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are requested only when logged in and are rendered later by
        // onEvent(MsgNumUtilsModel), so a logged-out user keeps whatever the badges showed before.
        if (LoginCenter.INSTANCE.hasLogin()) {
            MsgNumUtils.getMsgNumInstance().requestModel(this);
        }
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
        mBack = (ImageView) getToolbar().findViewById(R.id.back);
        mSearch = (LinearLayout) getToolbar().findViewById(R.id.search_layout);
        mMessage = (ImageView) getToolbar().findViewById(R.id.message);
        // The badge is bound to the message icon; onEvent decides when it is shown or hidden.
        mBadgeMessage = new BadgeView(this, mMessage);

        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mSelftGoodsRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.self_goods);
        mGoodGoodsRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.good_goods);

        // Converted from 10dp to pixels for the current screen density, so the badge keeps the
        // same physical size across devices.
        mLayoutParams = new FrameLayout.LayoutParams(Platform.dip2px(this, 10), Platform.dip2px(this, 10));

        mShoppingCart = (ImageView) findViewById(R.id.shop_cart);
        mCountInCart = new BadgeView(this, mShoppingCart);


        // Both fragments share one container, and no code here removes them; self goods is added
        // second, so it lies above good goods, and visibility is decided only by the hide and show
        // calls in the radio-group listener.
        getSupportFragmentManager().beginTransaction().add(R.id.goods_list_container, mGoodGoodsFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.goods_list_container, mSelfGoodsFragment).commitAllowingStateLoss();
    }


    @Override
    public void renderGoodsListView(GoodsListViewModel goodsListViewModel) {

    }

    @Override
    public boolean getNextPageGoodsList() {
        return false;
    }

    @Override
    public void getFirstPageGoodsList() {

    }

    @Override
    public void appendData(List<GroupGoodsViewModel> groupGoodsViewModels) {

    }

    @Override
    public void replaceData(List<GroupGoodsViewModel> groupGoodsViewModels) {

    }


    @Override
    public void onRefreshComplete() {

    }


    @Override
    public void addEvents() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToSearchGoodsActivity();
            }
        });

        mMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The H5 message center opens only inside the login-finished callback, so a tap by
                // a logged-out user goes through LoginCenter first and the page opens once a User
                // is available.
                LoginCenter.INSTANCE.forwardWithLogin(GoodsListResultActivity.this, new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        PageH5Request pageH5Request = new PageH5Request.Builder()
                                .targetUrl(ConstantsUrl.MESSAGE_CENTER)
                                .build();
                        BuyerH5PageHelper.INSTANCES.openWebPage(GoodsListResultActivity.this, pageH5Request);
                    }
                });
            }
        });

        // Each branch hides the other fragment and shows the chosen one in separate transactions;
        // the isHidden checks skip commits that would change nothing, e.g. switching to self goods
        // while it is already visible commits only the hide of good goods.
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
                    if (mGoodGoodsFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(mGoodGoodsFragment).commitAllowingStateLoss();
                    }

                    if (!mSelfGoodsFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mSelfGoodsFragment).commitAllowingStateLoss();
                    }

                }
            }
        });
        // Checked after the listener is attached, so if this changes the checked button, the
        // listener hides good goods and self goods becomes the starting tab.
        mRadioGroup.check(R.id.self_goods);
        mShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginCenter.INSTANCE.forwardWithLogin(GoodsListResultActivity.this, new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        // The cart badge is hidden before leaving for the cart; it reappears only
                        // when a later count event carries a positive number.
                        mCountInCart.hide();
                        getPresenter().forwardToShoppingCartActivity();
                    }
                });

            }
        });
    }

    /**
     * Each count has its own try block, so an empty or unparseable value leaves only that badge
     * unchanged; the NumberFormatException is printed and the other count is still applied. Only
     * the cart badge gets text; the message badge is just shown and restyled.
     */
    @Subscribe
    public void onEvent(MsgNumUtilsModel msgNumUtilsModel) {
        if (msgNumUtilsModel != null) {
            String unReadMsg = msgNumUtilsModel.getUnreadMsg();
            if (!TextUtils.isEmpty(unReadMsg)) {
                try {

                    int unReadMsgNum = Integer.parseInt(unReadMsg);
                    // Zero or a negative count hides the message badge; the cart count in the
                    // same event is still applied below.
                    if (unReadMsgNum <= 0) {
                        if (mBadgeMessage.isShown()) {
                            mBadgeMessage.hide();
                        }
                    } else {
                        mBadgeMessage.show();
                        changeBadgeViewSize();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }


            String numInCart = msgNumUtilsModel.getNumInCart();
            if (!TextUtils.isEmpty(numInCart)) {
                try {
                    int unReadMsgNum = Integer.parseInt(numInCart);
                    if (unReadMsgNum <= 0) {
                        if (mCountInCart.isShown()) {
                            mCountInCart.hide();
                        }
                    } else {
                        // The text is capped, not the number: "150" is displayed as "99", "42" is
                        // displayed unchanged, and "0" or "-3" hides the badge instead.
                        if (unReadMsgNum > 99) {
                            numInCart = "99";
                        }
                        mCountInCart.setText(numInCart);
                        mCountInCart.show();
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * 更改badgeview的大小
     */
    private void changeBadgeViewSize() {
        // Re-applied on every positive unread count with the same params object, so the badge
        // stays pinned 10dp square to the top-right, with the message-icon drawable as its
        // background.
        mLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        mBadgeMessage.setLayoutParams(mLayoutParams);
        mBadgeMessage.setBackground(getResources().getDrawable(R.drawable.icon_home_message));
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
    public void refreshDataByFilter(FilterSelfGoodsListViewModel filterSelfGoodsListViewModel) {

    }

    @Override
    public void refreshDataByFilter(FilterShopGoodsListViewModel filterShopGoodsListViewModel) {

    }


    /**
     * Logging out hides only the cart badge; the message badge keeps its state until the next
     * count event.
     */
    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
        if (logoutEvent != null) {
            mCountInCart.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing these keys on destroy keeps filter choices saved under them from carrying over
        // to the next visit; NearGoodsSearchActivity clears the same three keys.
        SharePreferenceUtils.remove(this, "filter.self.goods");
        SharePreferenceUtils.remove(this, "filter.self.goods.brand");
        SharePreferenceUtils.remove(this, "filter.good.goods");
    }
}
