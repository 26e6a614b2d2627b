/*
 * Builds a goods detail screen from a data-binding layout: a square image pager, a tab pager of
 * three detail pages, a horizontal list of package goods, a title bar that fades in while
 * scrolling, a back-to-top button and a popup menu. initView runs first and creates the binding
 * and adapters that every later callback uses. The presenter then pushes content through
 * showGoodsViewObject, showPackageGoodsList or the error-page methods. Measured sizes kept in
 * fields feed the scroll listener, and the swipe-back listener stops the countdown once the page
 * is fully swiped away.
 */
package com.calrezo.eabuyer.goodsdetail.view.activity;

import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.bindingdata.adapter.BindingAdapter;
import com.cyvirel.baseframework.common.widget.SwipeBackLayout;
import com.cyvirel.baseframework.common.widget.Util;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ActivitySelfGoodsDetailNewBinding;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsSearchGridAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailTabAdapter;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailsImageAdapter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.OptionPopupWindow;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsItemViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsWebDetailViewModel;
import com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.SelfGoodsDetailView;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.NormalToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.List;

@RequiresPresenter(SelfGoodsDetailPresenter.class)
public class SelfGoodsDetailActivityNew extends BuyerCommonActivity<SelfGoodsDetailPresenter>
        implements SelfGoodsDetailView, GoodsDetailTitleBar.OnClickTitleBarListener {
    /**
     * Assigned in initView; every later callback dereferences it, so none of them may run before
     * initView.
     */
    private ActivitySelfGoodsDetailNewBinding binding;
    private GoodsDetailTabAdapter goodsDetailTabAdapter;
    private GoodsDetailsImageAdapter goodsDetailImageAdapter;
    /**
     * Created with the presenter as its second argument, using the package_goods_item row layout.
     */
    private BindingAdapter<PackageGoodsItemViewModel> packageGoodsAdapter;

    /**
     * Used both as the image pager's side length and as the base of the title bar's fade distance.
     */
    private int mScreenWidth;
    /**
     * Stays 0 until the first global layout pass measures the title bar.
     */
    private int mTitleBarHeight;
    /**
     * Is -1 when the platform dimension cannot be found.
     */
    private int mStatusBarHeight;
    private OptionPopupWindow popupWindow;

    /**
     * Guards the countdown's end call so it fires at most once per activity instance; it is never
     * reset.
     */
    boolean isTerminate = false;
    @Override
    protected void setNormalToolbar(NormalToolBarViewModel toolBarViewModel) {
        super.setNormalToolbar(toolBarViewModel);
        // The title only appears while the toolbar is visible, which the code allows only on error
        // pages.
        toolBarViewModel.setTitle("商品详情");
    }

    @Override
    public void initView(ViewDataBinding binder) {

        binding = (ActivitySelfGoodsDetailNewBinding) binder;

        // A blank view model is bound first so the layout's binding expressions have an object
        // before real data arrives.
        binding.setViewModel(new SelfGoodsDetailViewModelNew());

        // Hidden because the custom title bar takes its place; the error-page methods show it
        // again.
        getToolbar().setVisibility(View.GONE);

        packageGoodsAdapter = new BindingAdapter<>(R.layout.package_goods_item,getPresenter());
        binding.packageGoodsLayout.packageGoodsList.setAdapter(packageGoodsAdapter);
        binding.packageGoodsLayout.packageGoodsList.setLayoutManager(new LinearLayoutManager(SelfGoodsDetailActivityNew.this,LinearLayoutManager.HORIZONTAL,false));

        goodsDetailImageAdapter = new GoodsDetailsImageAdapter(getSupportFragmentManager());
        goodsDetailTabAdapter = new GoodsDetailTabAdapter(getSupportFragmentManager());

        binding.goodsDetailGoodsPic.goodsPicsAsvp.setAdapter(goodsDetailImageAdapter);
        binding.goodsDetailGoodsPic.circlePageIndicator.setViewPager(binding.goodsDetailGoodsPic.goodsPicsAsvp);
        binding.viewPager.setAdapter(goodsDetailTabAdapter);
        // With a limit of 3 and the three tabs built in setUpDetails, every tab page stays alive
        // once created.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.slidedetailsBehind.setupWithViewPager(binding.viewPager);

        mScreenWidth = Platform.getScreenWidth(this);

        ViewGroup.LayoutParams layoutParams = binding.goodsDetailGoodsPic.goodsPicsAsvp.getLayoutParams();
        // Height equals width, so the image pager is square at the full screen width.
        layoutParams.height = mScreenWidth;
        layoutParams.width = mScreenWidth;
        binding.goodsDetailGoodsPic.goodsPicsAsvp.setLayoutParams(layoutParams);

        binding.titleBar.setEventHandler(this);
        initScrollView();
    }

    private void initScrollView() {

        mStatusBarHeight = getStatusBarHeight();
        final GoodsDetailTitleBar barShopDetailTitle = binding.titleBar;
        barShopDetailTitle.setEventHandler(this);

        // Runs once: the listener removes itself after reading the title bar's measured height.
        binding.scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleBarHeight = barShopDetailTitle.getMeasuredHeight();
                binding.scrollContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.scrollContent.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                int scrollY = binding.scrollContent.getScrollY();
                // Fade distance is the image height minus title and status bars. For example,
                // width 1080, title 150 and status 75 give 855, so scrollY 427 gives about 0.5,
                // and any scroll of 855 or more is clamped to 1.
                float alpha = scrollY/(float)(mScreenWidth - mTitleBarHeight - mStatusBarHeight);
                alpha = alpha <= 1.0f ? alpha : 1.0f;
                barShopDetailTitle.setScrollAlpha(alpha);

                // The back-to-top button shows only after the content has scrolled at least one
                // full screen height.
                if (scrollY >= Platform.getScreenHeight(SelfGoodsDetailActivityNew.this)) {
                    binding.toTopIv.setVisibility(View.VISIBLE);
                } else {
                    binding.toTopIv.setVisibility(View.GONE);
                }
            }
        });

        binding.toTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.scrollContent.smoothScrollTo(0,0);
            }
        });

        // Starts the content at the top when the screen is set up.
        binding.scrollContent.smoothScrollTo(0,0);
    }

    private int getStatusBarHeight() {
        Resources resources = getResources();
        // getIdentifier returns 0 when the resource is missing, which makes this method return -1.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_goods_detail_new;
    }

    @Override
    public void showGoodsViewObject(SelfGoodsDetailViewModelNew goodsDetailViewModel) {
        // When the sales text is non-empty, the pre-discount price is struck through. setFlags
        // replaces the paint's existing flags, which is why anti-aliasing is passed again.
        String groupPrice = goodsDetailViewModel.getGoodsNamePriceViewModel().getGoodsSales();
        if (!TextUtils.isEmpty(groupPrice)) {
            binding.goodsNameGoodsPrice.preDisPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }

        getToolbar().setVisibility(View.GONE);

        // The normal view is shown and the real view model replaces the placeholder before the
        // adapters and countdown receive data.
        showNormalView();
        binding.setViewModel(goodsDetailViewModel);
        goodsDetailImageAdapter.setData(goodsDetailViewModel.getPicViewModel().getImageUrls(),"");
        setUpDetails(goodsDetailViewModel.getWebDetailViewModel());
        // Starts the countdown on each call, so repeated data pushes restart it.
        binding.goodsDetailSecondKill.countDownView.start();
        binding.setPresenter(getPresenter());

    }

    @Override
    public void showErrorPage(EmptyPageType errorPageType) {
        // Error pages restore the standard toolbar, because the custom title bar is part of the
        // content that is replaced.
        super.showErrorPage(errorPageType);
        getToolbar().setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage(EmptyPageType errorPageType, OnEmptyPageClick onEmptyPageClick) {
        super.showErrorPage(errorPageType, onEmptyPageClick);
        getToolbar().setVisibility(View.VISIBLE);
    }

    @Override
    public void showPackageGoodsList(List<PackageGoodsItemViewModel> packageGoodsItemViewModelList) {
        // Replaces the whole list and then requests a full refresh instead of item-level updates.
        packageGoodsAdapter.setData(packageGoodsItemViewModelList);
        packageGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * @Description: 设置商品详情的网页
     */
    private void setUpDetails(SelfGoodsWebDetailViewModel viewModel) {
        // Array order sets tab order: detail URL, then the parameters key, then the service URL.
        // The first and third bundles share the "url" key, so those two tabs read the same
        // argument name.
        String goodsdetailurl = viewModel.getDetailUrl();
        String goodsKey = viewModel.getGoodsParameters();
        String serviceUrl = viewModel.getServiceUrl();
        Bundle b1 = new Bundle();
        Bundle b2 = new Bundle();
        Bundle b3 = new Bundle();
        b1.putString("url", goodsdetailurl);
        b2.putString("key", goodsKey);
        b3.putString("url", serviceUrl);

        goodsDetailTabAdapter.setData(new Bundle[] {b1, b2, b3});
    }

    @Override
    public void onClickGoBack(View view) {
        back();
    }

    @Override
    public void onClickShoppingCart(View view) {

    }

    @Override
    public void onClickShowMore(View view) {
        // The popup is created lazily on the first click and reused, so each later click toggles
        // it between shown and dismissed.
        if (popupWindow == null) {
            popupWindow = new OptionPopupWindow(this);
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view,0,0);
        }
    }

    @Override
    public void configSwipeBackLayout(SwipeBackLayout swipeBackLayout) {
        super.configSwipeBackLayout(swipeBackLayout);
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View swipeBackView, float fractionAnchor, float fractionScreen) {

                // fractionAnchor is compared with exactly 1.0, so the countdown ends only when the
                // swipe reaches the anchor completely.
                Util.onPanelSlide(fractionAnchor);
                swipeBackLayout.invalidate();

                if (fractionAnchor == 1.0f && !isTerminate) {
                    isTerminate = true;
                    binding.goodsDetailSecondKill.countDownView.end();
                }

            }

            @Override
            public void onViewSwipeFinished(View swipeBackView, boolean isEnd) {

                // Panel state is reset on every finished swipe, and the activity closes only when
                // the swipe completed.
                Util.onPanelReset();
                if (isEnd) {
                    finish();
                }
            }
        });
    }

    /**
     * Data-binding setter for the "data" attribute on a RecyclerView. Each time the bound list
     * changes it builds a new layout manager and grid adapter. Vertical scrolling is disabled,
     * leaving scrolling to the enclosing scroll view.
     */
    @android.databinding.BindingAdapter("data")
    public static void setRecyclerViewData(RecyclerView view, List<SelfSearchGoodsViewModel> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        view.setLayoutManager(linearLayoutManager);

        SelfGoodsSearchGridAdapter gridAdapter = new SelfGoodsSearchGridAdapter(view.getContext());
        view.setAdapter(gridAdapter);

        gridAdapter.setData(data);
    }

}
