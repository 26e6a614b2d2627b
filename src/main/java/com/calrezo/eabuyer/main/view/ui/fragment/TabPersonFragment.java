/*
 * Builds the personal-center tab: it looks up the views, attaches badge counters to the
 * order-status entries and sends every tap to the presenter. It also draws the user's profile,
 * favourites, order counts and balance from a MyHomeViewModel in renderTabPersonView. When the
 * user is logged in, the home data is requested again in onResume. An EventBus subscription
 * records the latest cart number so the coupon entry can pass it on. A scroll listener fades in
 * the title bar, title and divider as the page scrolls, so initView must run before addEvents,
 * which uses every view it finds.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.MyHomeViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.OrderStatusViewModel;
import com.calrezo.eabuyer.main.presenter.TabPersonPresenter;
import com.calrezo.eabuyer.main.view.interfaces.TabPersonView;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.main.view.widge.DynamicScrollView;
import com.calrezo.eabuyer.main.view.widge.MyHomeBadgeView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.msgView.MessageCenterIconView;
import com.calrezo.eacommonframework.view.msgView.entitys.CommonMsgModel;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(TabPersonPresenter.class)
public class TabPersonFragment extends BaseCommonFragment<TabPersonPresenter> implements TabPersonView{
    private View mPersonInfo;                   //个人信息布局（背景）
    private ImageView mIcon;                    //头像
    private TextView mName;                     //昵称
    private LinearLayout mCollectGoods;         //收藏商品布局
    private LinearLayout mCollectShop;          //收藏店铺布局
    private TextView mCollectGoodsNum;          //收藏商品的数量
    private TextView mCollectShopNum;           //收藏店铺的数量
    private View mOrder;                        //订单
    private TextView mObligations;              //待付款
    private MyHomeBadgeView mHomeBadgeViewPay;                //待付款的数量
    private MessageCenterIconView messageIconView; //消息图标View
    private TextView mBackOrder;                //待发货
    private MyHomeBadgeView mHomeBadgeViewWaitSend;           //待发货的数量
    private TextView mReceiptGoods;             //待收货
    private MyHomeBadgeView mHomeBadgeViewReceipt;
    private ImageView mSetting;                 //设置
    private LinearLayout mLlAfterSaleContainer; //退款/售后布局
    private MyHomeBadgeView mHomeBadgeViewAfterSale;          //退款/售后数量
    private View mMyPost;                       //我的仓库
    private View mMyCoupon;                     // 顺手赚优惠券
    private View mStarChainBalanceParent;       //超级管家
    private TextView mStartChainBalance;        //余额
    private View mCustomerServiceCenter;        //客服中心
    private View mOperationalGuidelines;        //操作指南
    private Drawable mBadgeViewBg;              //消息数量气泡的背景
    private FrameLayout.LayoutParams mLayoutParams; //气泡的LayoutParams
    private String numInCart;              //顺手赚的模块右边显示的有数字的牌
    private BadgeView mRefundAfterSaleBadge;  //退款/售后的数量气泡View
    private BadgeView mReceiptGoodsBadge;     //待收货的数量气泡View
    private BadgeView mBackOrderBadge;        //待发货的数量气泡View
    private BadgeView mObligationsBadge;      //待付款的数量气泡View
    private RelativeLayout inviteRl;
    /**
     * True only when the last rendered model reported "1" for the pay password; it stays false
     * until the first render, so an early tap on the balance entry goes to the find-password flow.
     */
    private boolean mHasPayPwd;

    /**
     * Scroll container whose offset drives the title-bar fade set up in addEvents.
     */
    private DynamicScrollView mSvScrollContainer;

    /**
     * The title bar, title text and divider start fully transparent in initView and are faded in
     * together by the scroll listener.
     */
    private View mTitleBar;
    private TextView mTvTitle;
    private View mTabLine;
    /**
     * Mutated copy of the divider background, so changing its alpha does not change other views
     * that share the same drawable state.
     */
    private Drawable mTabLineBackground;

    /**
     * Read by the balance entry's click handler to choose between the balance page and the
     * find-password page.
     */
    public boolean hasPayPwd() {
        return mHasPayPwd;
    }

    /**
     * Registration here pairs with the unregister in onDestroy, so the fragment receives
     * CommonMsgModel events for its whole lifetime, not only while visible.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes on every return to the tab, so counts change after visiting an order page; when
     * logged out no request is made and the last drawn values stay on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(LoginCenter.INSTANCE.hasLogin()) {
            getPresenter().getMyHome();
        }
        try {
            //重新设置消息中心为初始状态
            if (messageIconView != null) {
                messageIconView.requestData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.tab_person;
    }

    /**
     * Runs before addEvents, which attaches listeners to the views found here; a view id missing
     * from the layout would leave a null field and fail there.
     */
    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        mPersonInfo = view.findViewById(R.id.person_info_layout);
        mSvScrollContainer = (DynamicScrollView) view.findViewById(R.id.sv_person_center_container);
        mIcon = (ImageView) view.findViewById(R.id.icon);
        mName = (TextView) view.findViewById(R.id.name);
        mCollectGoods = (LinearLayout) view.findViewById(R.id.collect_goods_layout);
        mCollectShop = (LinearLayout) view.findViewById(R.id.collect_shop_layout);
        mCollectGoodsNum = (TextView) view.findViewById(R.id.collect_goods_num);
        mCollectShopNum = (TextView) view.findViewById(R.id.collect_shop_num);
        mOrder = view.findViewById(R.id.order_layout);
        mObligations = (TextView) view.findViewById(R.id.obligations);
        // Each order-status badge is created in code and attached to its label with setTargetView;
        // requestHeight is 19dp, and the margins (left 20dp, bottom 40dp) place it over the label.
        mHomeBadgeViewPay = new MyHomeBadgeView(getContext());
        mHomeBadgeViewPay.setRequestHeight(mHomeBadgeViewPay.dip2Px(19));
        mHomeBadgeViewPay.setBadgeMargin(mHomeBadgeViewPay.dip2Px(20),0,0,mHomeBadgeViewPay.dip2Px(40));
        mHomeBadgeViewPay.setTargetView(mObligations);
        messageIconView = (MessageCenterIconView) view.findViewById(R.id.message_icon_view);
        this.getResources().getColor(R.color.Buyer_FE3F35);
        mBackOrder = (TextView) view.findViewById(R.id.back_order);
        mHomeBadgeViewWaitSend = new MyHomeBadgeView(getContext());
        mHomeBadgeViewWaitSend.setRequestHeight(mHomeBadgeViewWaitSend.dip2Px(19));
        mHomeBadgeViewWaitSend.setBadgeMargin(mHomeBadgeViewWaitSend.dip2Px(20),0,0,mHomeBadgeViewWaitSend.dip2Px(40));
        mHomeBadgeViewWaitSend.setTargetView(mBackOrder);
        mReceiptGoods = (TextView) view.findViewById(R.id.receipt_goods);
        mHomeBadgeViewReceipt = new MyHomeBadgeView(getContext());
        mHomeBadgeViewReceipt.setRequestHeight(mHomeBadgeViewReceipt.dip2Px(19));
        mHomeBadgeViewReceipt.setBadgeMargin(mHomeBadgeViewReceipt.dip2Px(20),0,0,mHomeBadgeViewReceipt.dip2Px(40));
        mHomeBadgeViewReceipt.setTargetView(mReceiptGoods);
        mLlAfterSaleContainer = (LinearLayout) view.findViewById(R.id.ll_after_sale_container);
        // The after-sale badge targets the inner icon view, not the clickable container, and uses
        // its own margins (left 28dp, bottom 39dp) because its anchor differs.
        View mIvAfterSaleIcon = view.findViewById(R.id.ll_after_sale);
        mHomeBadgeViewAfterSale = new MyHomeBadgeView(getContext());
        mHomeBadgeViewAfterSale.setRequestHeight(mHomeBadgeViewAfterSale.dip2Px(19));
        mHomeBadgeViewAfterSale.setBadgeMargin(mHomeBadgeViewAfterSale.dip2Px(28),0,0,mHomeBadgeViewAfterSale.dip2Px(39));
        mHomeBadgeViewAfterSale.setTargetView(mIvAfterSaleIcon);
        mMyPost = view.findViewById(R.id.my_post_layout);
        mMyCoupon = view.findViewById(R.id.my_coupon_layout);
        mStarChainBalanceParent = view.findViewById(R.id.star_chain_balance_layout);
        mStartChainBalance = (TextView) view.findViewById(R.id.star_chain_balance);
        mCustomerServiceCenter = view.findViewById(R.id.customer_service_center);
        mOperationalGuidelines = view.findViewById(R.id.operational_guidelines);
        inviteRl = (RelativeLayout) view.findViewById(R.id.invite_layout);
        ((BaseCommonActivity)getActivity()).getToolbar().setVisibility(View.GONE);
        mTitleBar = view.findViewById(R.id.rl_personal_toolbar);
        // setBackgroundColor gives the bar a plain white background, and alpha 0 then makes it
        // invisible until the user scrolls.
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
        mTitleBar.getBackground().setAlpha(0);
        mTvTitle = (TextView) view.findViewById(R.id.tv_personal_title);
        mTabLine = view.findViewById(R.id.tab_line);
        mTabLineBackground = mTabLine.getBackground();
        // mutate() is called before setAlpha, so the zero alpha stays on this view's background
        // and is not shared with other users of the drawable.
        mTabLineBackground.mutate().setAlpha(0);
        mTabLine.setVisibility(View.VISIBLE);
        mTvTitle.setAlpha(0);
        mSetting = (ImageView) view.findViewById(R.id.setting);
        // Square layout params of 10dp per side, converted to pixels for the current activity.
        mLayoutParams = new FrameLayout.LayoutParams(Platform.dip2px(getActivity(), 10), Platform.dip2px(getActivity(), 10));
    }

    /**
     * Keeps only the most recent value; until an event arrives numInCart is null, and that null is
     * what the coupon entry passes on.
     */
    @Subscribe
    public void onEvent(CommonMsgModel commonMsgModel) {
        numInCart = commonMsgModel.getNumInCart();
    }

    /**
     * Registers one click handler per entry, each sending to a presenter navigation method, plus
     * the invite, scroll and setting handlers. It also asks the presenter to auto-login when a
     * session exists.
     */
    @Override
    public void addEvents() {
       //个人信息布局事件
        mPersonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().forwardToPersonInfoActivity();
            }
        });
        //收藏商品事件
        mCollectGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToCollectGoodsActivity();
            }
        });
        //收藏店铺事件
        mCollectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().forwardToCollectShopActivity();
            }
        });
        mOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToOrderActivity();
            }
        });
        //待付款订单页面事件
        mObligations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay badge is reset to "0" before leaving, so it does not keep the old count;
                // the next render after onResume sets the real total again.
                mHomeBadgeViewPay.setText("0");
                getPresenter().forwardToObligationsActivity();
            }
        });
        //待发货的订单页面事件
        mBackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeBadgeViewWaitSend.setText("0");
                getPresenter().forwardToBackOrderActivity();
            }
        });
        //待收货的订单页面事件
        mReceiptGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeBadgeViewReceipt.setText("0");
                getPresenter().forwardToreceiptGoodsActivity();
            }
        });
        //退款/售后订单页面事件
        mLlAfterSaleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeBadgeViewAfterSale.setText("0");
                getPresenter().forwardToRefundAfterSaleActivity();
            }
        });
        //我的仓库页面事件
        mMyPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().forwardToMyPostActivity();
            }
        });
        //顺手赚页面事件
        mMyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards whatever cart number the last CommonMsgModel event delivered, possibly
                // null.
                getPresenter().forwardToMyCouponActivity(numInCart);
            }
        });
        //石塔币页面事件
        mStarChainBalanceParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs a rendered model to be correct, because mHasPayPwd only becomes true
                // inside renderTabPersonView.
                if (hasPayPwd()) {
                    getPresenter().forwardToStarChainBalanceActivity();
                } else {
                    getPresenter().forwardToFindPasswordActivity();
                }
            }
        });
        //客服中心页面事件
        mCustomerServiceCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToCustomerServiceCenterActivity();
            }
        });
        //操作指南页面事件
        mOperationalGuidelines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToOperationalGuidelinesActivity();
            }
        });
        //自动登录
        if(LoginCenter.INSTANCE.hasLogin()) {
            getPresenter().autoLogin();
        }

        inviteRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // forwardWithLogin runs the callback after a login (or at once if already logged
                // in, depending on LoginCenter), so the URL is always built from a non-null User
                // passed to the callback.
                LoginCenter
                    .INSTANCE
                    .forwardWithLogin(
                            getContext(),
                            new Bundle(),
                            new LoginFinishListener() {
                                @Override
                                public void onLoginFinished(User user) {
                                    // Appends three query parameters, invite code, invite amount
                                    // and icon URL, each turned into text and percent-encoded with
                                    // Uri.encode so characters such as & or spaces cannot break
                                    // the query.
                                    String url = ConstantsUrl.INVITE + "?toInviteCode=" + Uri.encode(String.valueOf(user.getUserInfo().getToInviteCode())) + "&toInviteAmount=" + Uri.encode(String.valueOf(user.getUserInfo().getToInviteAmount())) + "&iconUrl=" + Uri.encode(String.valueOf(user.getUserInfo().getIconUrl()));
                                    PageH5Request pageH5Request = new PageH5Request.Builder().targetUrl(url).build();
                                    BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
                                }
                            });
            }
        });

        mSvScrollContainer.setOnScrollListener(new DynamicScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The fade runs over the first 100 pixels of scroll and is capped at 1 above that;
                // there is no lower cap, so a negative scrollY would give a negative value.
                float selfAlpha = scrollY / 100F;
                if (selfAlpha > 1) selfAlpha = 1;

                // Converts the 0..1 fraction to a rounded 0..255 alpha; for example scrollY 50
                // gives 0.5, then 127.5 + 0.5, which truncates to 128, and scrollY 150 clamps to
                // 1, giving 255.
                int bgAlpha = (int) (selfAlpha * 255 + 0.5);

                mTvTitle.setAlpha(selfAlpha);
                mTabLineBackground.setAlpha(bgAlpha);
                // The title bar uses its own background drawable (the white ColorDrawable set in
                // initView), so it is faded here separately from the divider.
                mTitleBar.getBackground().setAlpha(bgAlpha);
            }
        });

        // The host activity must be a MainActivity, because the cast is not checked; setting
        // navigation goes through that activity's presenter, not this fragment's.
        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).getPresenter().forwardToSettingActivity();
            }
        });
    }

    /**
     * Does nothing for a null model, so the screen keeps its previous contents. Empty counts and
     * an empty balance are skipped in the same way, leaving earlier text in place, while the icon
     * and name always fall back to defaults.
     */
    @Override
    public void renderTabPersonView(MyHomeViewModel viewModel) {
        if(viewModel != null){
            // Compared as a string so a null or any value other than "1" counts as no pay
            // password.
            mHasPayPwd = "1".equals(viewModel.getHasPayPwd());
            String picPath = viewModel.getIconUrl();
            // Glide loads the remote avatar into mIcon, while a null or empty URL shows the
            // bundled default image.
            if(!TextUtils.isEmpty(picPath)){
                Glide.with(getActivity()).load(picPath).into(mIcon);
            }else{
                mIcon.setImageResource(R.drawable.icon_favicon_rest);
            }
            String name = viewModel.getName();
            if(!TextUtils.isEmpty(name)){
                mName.setText(name);
            }else{
                mName.setText("请设置昵称");
            }
            // Clears any compound drawables on the name, so the nickname shows as plain text.
            mName.setCompoundDrawables(null, null, null, null);

            //商品收藏
            String goodsCount = viewModel.getGoodsCount();
            if(!TextUtils.isEmpty(goodsCount)){
                mCollectGoodsNum.setText(goodsCount);
            }
            //店铺收藏
            String shopCount = viewModel.getShopCount();
            if(!TextUtils.isEmpty(shopCount)){
                mCollectShopNum.setText(shopCount);
            }
            //订单状态列表
            List<OrderStatusViewModel> statusList = viewModel.getOrderStatus();
            // Each status id is matched against four fixed codes ("10", "20", "30", "60") that
            // select the badge. Null entries, empty ids and unknown ids are skipped, and if an id
            // repeats, the later entry's total overwrites the earlier one.
            if (statusList != null) {
                for(int i = 0;i<statusList.size();i++){
                    OrderStatusViewModel orderStatusViewModel = statusList.get(i);
                    if(orderStatusViewModel != null){
                        String statusId = orderStatusViewModel.getStatusId();
                        String mTotal = orderStatusViewModel.getTotal();
                        if (!TextUtils.isEmpty(statusId)) {
                            if(statusId.equals("10")){
                              //待付款数量
                                mHomeBadgeViewPay.setText(mTotal);
                            }else if(statusId.equals("20")){
                                //待发货数
                                mHomeBadgeViewWaitSend.setText(mTotal);
                            }else if(statusId.equals("30")){
                                //待收货数
                                mHomeBadgeViewReceipt.setText(mTotal);
                            }else if(statusId.equals("60")){
                                //退款/售后订单数
                                mHomeBadgeViewAfterSale.setText(mTotal);
                            }
                        }
                    }
                }
            }
            //余额
            String balance = viewModel.getMyBalance();
            if(!TextUtils.isEmpty(balance)){
                // The raw balance string is shown after the label and currency sign without
                // formatting, for example "12.50" displays as 余额: ¥12.50.
                mStartChainBalance.setText("余额: ¥" + balance);
            }
        }
    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType pageType, OnEmptyPageClick listener) {

    }
}
