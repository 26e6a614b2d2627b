/*
 * Shows a single small-shop goods item with an image pager, a detail view model, a grid of further
 * goods and a bottom pop-up goods list, under a fading title bar. This is the view side of an MVP
 * pair: the presenter handles layout events and pushes data in through the set and show methods.
 * initView calls the setup steps in order, and initScrollView must run first because it records
 * the screen width that initViewPager uses. Scrolling drives the title bar's alpha. The title
 * bar's back, cart and show-more taps are handled here.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.adapter.WrapperGridLayoutManager;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.common.bindingdata.adapter.BindingAdapter;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.counpon.view.SpacingDecoration;
import com.calrezo.eabuyer.databinding.ActivitySmallShopGoodsDetailBinding;
import com.calrezo.eabuyer.databinding.PopupWindowShowMoreBinding;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsItemViewModel;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.MoreGoodsViewModel;
import com.calrezo.eabuyer.nearby.widget.CompatPopupWindow;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.widget.CirclePageIndicator;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;
import com.calrezo.eacommonframework.view.CommonCustomDialog;

import java.util.List;

/**
 * Names the presenter class that getPresenter returns, and that presenter also serves as event
 * handler for the bindings.
 */
@RequiresPresenter(SmallShopGoodsDetailPresenter.class)
public class SmallShopGoodsDetailActivity extends BuyerCommonActivity<SmallShopGoodsDetailPresenter>
        implements SmallShopGoodsDetailView, GoodsDetailTitleBar.OnClickTitleBarListener {

    private ActivitySmallShopGoodsDetailBinding mBinding;
    //标题栏高度
    private float mTitleBarHeight;
    //状态栏高度
    private int mStatusBarHeight;
    //视图宽度
    private int mScreenWidth;
    //视图高度
    private int mScreenHeight;
    private NestedScrollView mScrollView;
    //顶部ViewPager的适配器
    private ViewPagerAdapter mViewPagerAdapter;
    //更多商品的适配器
    private BindingAdapter<MoreGoodsViewModel> mBindingAdapter;
    //更多弹框的弹窗
    private CompatPopupWindow mShowMorePopupWindow;
    //商品列表的适配器
    private BindingAdapter<GoodsItemViewModel> mGoodsListAdapter;
    //底部弹框的RecyclerView
    private RecyclerView mRvGoodsList;
    //底部弹出商品列表的布局
    private RelativeLayout mRlBottomGoodsListPop;
    //底部弹出商品列表的标识
    private boolean mGoodsListPopIsVisible;
    /**
     * Measured each time the goods list pops up and used as the slide-in start offset.
     */
    private int mBottomBarHeight;
    /**
     * Starts empty until setGoodsDetailData runs; it is shown as the header of the pop-up goods
     * list.
     */
    private String mShopName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_shop_goods_detail;
    }

    /**
     * The order matters: initScrollView sets mScreenWidth and mScreenHeight before the other steps
     * and popups use them.
     */
    @Override
    public void initView(ViewDataBinding binding) {
        getToolbar().setVisibility(View.GONE);
        mBinding = (ActivitySmallShopGoodsDetailBinding) binding;
        mBinding.setEventHandler(getPresenter());
        initScrollView();
        initViewPager();
        initRecyclerView();
        initBottomGoodsListPop();
    }

    /**
     * 滚动视图的控制
     */
    private void initScrollView() {
        mScreenWidth = Platform.getScreenWidth(this);
        mScreenHeight = Platform.getScreenHeight(this);
        mStatusBarHeight = getStatusBarHeight();
        mScrollView = mBinding.nestedScrollView;
        final GoodsDetailTitleBar barShopDetailTitle = mBinding.barShopDetailTitle;
        barShopDetailTitle.setEventHandler(this);
        barShopDetailTitle.setClickType(1);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The divisor is the scroll distance until the square pager is hidden behind the
                // title and status bars, e.g. width 1080, bar 144 and status 72 give 864, so
                // scrollY 432 yields 0.5. scrollY is an int, but dividing by a float keeps the
                // fraction.
                float alpha = scrollY / (mScreenWidth - mTitleBarHeight - mStatusBarHeight);
                if (!(alpha <= 1.0f)) {
                    alpha = 1.0f;
                }
                barShopDetailTitle.setScrollAlpha(alpha);
            }
        });

        // Measured height is only known after layout, so it is read 100 ms later; until then
        // mTitleBarHeight is 0 and the divisor is larger.
        mBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTitleBarHeight = barShopDetailTitle.getMeasuredHeight();
            }
        }, 100);
    }

    /**
     * ViewPager的控制
     */
    private void initViewPager() {
        ViewPager mViewPager = mBinding.viewPager;
        CirclePageIndicator mLlPointContainer = mBinding.circlePageIndicator;
        //改变顶部图片视图的大小，设置为正方形
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mScreenWidth);
        // A height equal to the screen width makes the pager container square, which the fade
        // divisor above relies on.
        mBinding.rlViewPagerContainer.setLayoutParams(layoutParams);
        mViewPagerAdapter = new ViewPagerAdapter(this);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Binds the dot indicator to the pager so the dots follow page changes.
        mLlPointContainer.setViewPager(mViewPager);
    }

    /**
     * 更多商品的RecyclerView的控制
     */
    private void initRecyclerView() {
        RecyclerView mRecyclerView = mBinding.recyclerView;
        // Lays the further goods out in three columns.
        mRecyclerView.setLayoutManager(new WrapperGridLayoutManager(this, 3));
        mBindingAdapter = new BindingAdapter<>(R.layout.item_same_shop_goods, getPresenter());
        mRecyclerView.setAdapter(mBindingAdapter);
        //处理RecyclerView的Item的间距
        int space = Platform.dip2px(this, 11);
        SpacingDecoration mSpacingDecoration = new SpacingDecoration(space, space, true);
        // The list size is passed only once at setup, and setRecyclerViewData does not update it.
        mSpacingDecoration.setListSize(mBindingAdapter.getData().size());
        mRecyclerView.addItemDecoration(mSpacingDecoration);
        // The grid stays inside the outer NestedScrollView and scrolls with it rather than on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 底部商品列表的控制
     */
    private void initBottomGoodsListPop() {
        // The root of the included pop-up layout is animated and shown or hidden as a whole.
        mRlBottomGoodsListPop = (RelativeLayout) mBinding.layoutGoodsListPop.getRoot();
        mRvGoodsList = mBinding.layoutGoodsListPop.rvGoodsList;
        mRvGoodsList.setLayoutManager(new WrapperLinearLayoutManager(this));
        mGoodsListAdapter = new BindingAdapter<>(R.layout.item_popup_goods_list, getPresenter());
        mRvGoodsList.setAdapter(mGoodsListAdapter);
    }

    @Override
    public void setViewPagerData(List<String> urlList) {
        mViewPagerAdapter.setUrlList(urlList);
    }

    @Override
    public void setRecyclerViewData(List<MoreGoodsViewModel> goodsList) {
        // Only a non-empty list shows the container and hides the blank view, while a null or
        // empty list leaves visibility unchanged but is still set as data.
        if (goodsList != null && !goodsList.isEmpty()) {
            mBinding.llMoreGoodsContainer.setVisibility(View.VISIBLE);
            mBinding.vBlank.setVisibility(View.GONE);
        }
        mBindingAdapter.setData(goodsList);
        mBindingAdapter.notifyDataSetChanged();
    }

    @Override
    public void setGoodsDetailData(GoodsDetailViewModel goodsDetailViewModel) {
        // The name is cached for the pop-up header, which is set later in
        // showGoodsListPopupWindow.
        mShopName = goodsDetailViewModel.getShopName();
        mBinding.setViewModel(goodsDetailViewModel);
    }

    @Override
    public void dismissShowMorePopupWindow() {
        if (mShowMorePopupWindow != null) {
            mShowMorePopupWindow.dismiss();
        }
    }

    @Override
    public void showGoodsListPopupWindow(List<GoodsItemViewModel> goodsEntityList, boolean isShowGoodsListPop) {
        // The slide-in runs only when asked to show and the list is not already visible, so
        // repeated calls just refresh the list. It moves translationY from screen height minus
        // bottom bar height to 0 over 300 ms.
        if (isShowGoodsListPop && !mGoodsListPopIsVisible) {
            mBottomBarHeight = mBinding.llBottomBar.getMeasuredHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRlBottomGoodsListPop, "translationY", mScreenHeight - mBottomBarHeight, 0f);
            animator.setDuration(300);
            animator.start();
            //显示底部弹框商品列表的部分布局
            mBinding.layoutGoodsListPop.setShopName(mShopName);
            mBinding.layoutGoodsListPop.setEventHandler(getPresenter());
            mBinding.layoutGoodsListPop.getRoot().setVisibility(View.VISIBLE);
            mGoodsListPopIsVisible = true;
        }
        // With more than five items the list is capped at 372 dp and scrolls, while five or fewer
        // items, or a null list, wrap their content.
        if (goodsEntityList != null && goodsEntityList.size() > 5) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Platform.dip2px(this, 372));
            mRvGoodsList.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mRvGoodsList.setLayoutParams(layoutParams);
        }
        mGoodsListAdapter.setData(goodsEntityList);
        mGoodsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void dismissGoodsListPopupWindow() {
        // This hides the list without animation and clears the flag, so the next show animates
        // again.
        mBinding.layoutGoodsListPop.getRoot().setVisibility(View.GONE);
        mGoodsListPopIsVisible = false;
    }

    @Override
    public void showNoMatchLbsDialog(String msg) {
        // Shows a two-button dialog with an empty title. The left handler does nothing, and the
        // right one opens MainActivity with the "jump.main.tab" extra set to 2.
        CommonCustomDialog.showDialogWithTwoButton(
                this,
                "",
                msg,
                "我知道了",
                "逛其他好货",
                new CommonCustomDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClickListener(View view) {

                    }

                    @Override
                    public void onRightClickListener(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("jump.main.tab", 2);
                        PageRouterRequest routerRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                                .alias(MainActivity.class.getName())
                                .paramBundle(bundle)
                                .build();
                        RootComponentJumping.INSTANCES.onJump(SmallShopGoodsDetailActivity.this, routerRequest);
                    }
                }
        );
    }

    /**
     * Lets the presenter check whether the pop-up list is showing before deciding to show or
     * dismiss it.
     */
    @Override
    public boolean getGoodsListPopVisible() {
        return mGoodsListPopIsVisible;
    }

    /**
     * 获取状态栏的高度
     */
    private int getStatusBarHeight() {
        // The value is -1 when the platform "status_bar_height" dimen is not found, and the fade
        // divisor then grows by 1.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onClickGoBack(View view) {
        finish();
    }

    @Override
    public void onClickShoppingCart(View view) {
        // Routes by alias "20606" with a ScIndexEntity built from "1" under the "sc_key" extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sc_key", new ScIndexEntity("1"));
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias("20606")
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
    }

    @Override
    public void onClickShowMore(View view) {
        // The popup is built lazily on the first tap and reused afterwards, with its bound buttons
        // handled by the presenter.
        if (mShowMorePopupWindow == null) {
            PopupWindowShowMoreBinding showMorePopupWindowBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_window_show_more, null, false);
            mShowMorePopupWindow = new CompatPopupWindow(showMorePopupWindowBinding.getRoot(), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            mShowMorePopupWindow.setBackgroundDrawable(null);
            showMorePopupWindowBinding.setEventHandler(getPresenter());
        }
        // Anchors the popup below the tapped show-more icon.
        mShowMorePopupWindow.showAsDropDown(view, true);
    }
}
