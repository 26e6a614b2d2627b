/*
 * Shows a scrolling list of nearby shops under a header, with a category picker, a filter popup
 * and a scan menu, all driven by the attached presenter through the view interface. The header
 * sits inside the list as a wrapper header and carries its own category/filter bar; a second copy
 * of that bar lives outside the list, and a scroll listener shows it once the list has scrolled by
 * `distance`, so every bar change is applied to both copies. The list switches its inner adapter
 * between shop items and multi-type ad items, tracked by `isShopList`. After each full data
 * replacement a blank footer pads short content up to a computed minimum height, so the list can
 * still scroll far enough to pin the bar. `onAttach` must set `activity` before `initView` runs,
 * and the heights used for padding come from a one-time global layout pass.
 */
package com.calrezo.eabuyer.nearby;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.adapter.HeaderAndFooterWrapper;
import com.cyvirel.baseframework.common.adapter.RecyclerAdapter;
import com.cyvirel.baseframework.common.adapter.RecyclerViewHolder;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.cyvirel.baseframework.common.bindingdata.adapter.BindingAdapter;
import com.cyvirel.baseframework.common.bindingdata.adapter.BindingMoreTypeAdapter;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eabuyer.common.model.ShopConfigEventBus;
import com.calrezo.eabuyer.common.model.ShopTypeIndexModel;
import com.calrezo.eabuyer.common.utils.ShopTypeCache;
import com.calrezo.eabuyer.databinding.FragmentTabNearByBinding;
import com.calrezo.eabuyer.databinding.HeaderNearbyShopBinding;
import com.calrezo.eabuyer.databinding.NearbyCategoryPopWindowBinding;
import com.calrezo.eabuyer.databinding.TabIndexDialogBinding;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.location.model.eventbus.LocationUIUpdate;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.nearby.interfaces.RecyclerViewScrollListener;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;
import com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter;
import com.calrezo.eabuyer.nearby.view.IViewTabNearBy;
import com.calrezo.eabuyer.nearby.widget.CompatPopupWindow;
import com.calrezo.eabuyer.richscan.view.activity.ScanActivity;
import com.calrezo.eabuyer.search.view.ui.widget.PopupWindowUtil;
import com.calrezo.eacommonframework.common.base.BuyerCommonFragment;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(TabNearByPresenter.class)
public class TabNearByFragment extends BuyerCommonFragment<TabNearByPresenter>
        implements IViewTabNearBy {

    private FragmentTabNearByBinding mFragmentTabNearByBinding;

    /**
     * Binding of the header view placed inside the list; its `barSticky` is the in-list copy of
     * the category/filter bar.
     */
    private HeaderNearbyShopBinding mHeaderDataBinding;

    private RecyclerView mRecyclerView;

    private RefreshRecyclerView mRefreshRecyclerView;

    private RecyclerAdapter<ShopItemBean> mShopListAdapter;

    private BindingAdapter<ShopClassifyBean> mCategoryAdapter;

    private BindingMoreTypeAdapter mShopAdAdapter;

    /**
     * Full-screen category picker, built once in `initCategoryPopupWindow`.
     */
    private CompatPopupWindow popupWindow;

    /**
     * Scan/pay menu, created lazily on the first `showScanDialog` call and reused after that.
     */
    private CompatPopupWindow compatPopupWindow;

    /**
     * Set in `onAttach` and used for inflating, resources and screen sizes throughout.
     */
    private Activity activity;

    /**
     * The bar copy outside the list that the scroll listener reveals; popups are anchored below
     * it.
     */
    private LinearLayout mFakeStickBarContainer;

    private View mHeader;

    /**
     * Heights measured in the one-time layout pass; `bottomBarHeight` instead comes from
     * `setBottomBarHeight` and stays 0 until that is called.
     */
    private int stickyBarHeight;

    private int bottomBarHeight;

    private int localBarHeight;

    /**
     * Index of the highlighted category item, or -1 when none is tracked.
     */
    private int cateLastSelectedPosition = -1;

    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    private RecyclerViewScrollListener mRecyclerViewScrollListener;

    /**
     * Header height minus sticky bar height: how far the list scrolls before the header's bar
     * reaches the top and the outside copy takes over.
     */
    private int distance;

    /**
     * Smallest content height that still lets the list scroll by `distance` on this screen; used
     * to size the padding and empty-page footers.
     */
    private int mRecyclerViewMinHeight;

    private int headerBarHeight;

    private List<ShopItemBean> mShopListData = new ArrayList<>();

    /**
     * True while the wrapper's inner adapter is the shop list, false while it is the ad adapter.
     */
    private boolean isShopList = true;

    private View mEmptyView;

    /**
     * Last confirmed filter selection, passed back into the filter popup so that it reopens with
     * the same choices.
     */
    private FilterShopGoodsListViewModel mFilterViewModel = new FilterShopGoodsListViewModel();

    /**
     * Padding footer added by `addEmptyFooter` and removed again in `removeFooterView`.
     */
    private View mDecorationView;

    private int headerHeight;


    @Override
    public int getViewId() {
        return R.layout.fragment_tab_near_by;
    }

    @Override
    public void initView(ViewDataBinding binding) {
        mFragmentTabNearByBinding = (FragmentTabNearByBinding) binding;
        // The presenter handles the layout's click bindings as well as refresh and load-more.
        mFragmentTabNearByBinding.setEventHandler(getPresenter());
        mFragmentTabNearByBinding.setLocation(LocationBuyerUtils.INSTANCES.getStatusInfo());
        mFragmentTabNearByBinding.setCurrentClassifyType(getString(R.string.goods_coupon_all_category));
        mRefreshRecyclerView = mFragmentTabNearByBinding.refreshRecyclerView;

        mFakeStickBarContainer = (LinearLayout) mFragmentTabNearByBinding.barFakeSticky.getRoot();
        // The heights are only known after the first layout, so they are read in a global layout
        // callback rather than here.
        mFakeStickBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        stickyBarHeight = mFakeStickBarContainer.getMeasuredHeight();
                        headerBarHeight = mFragmentTabNearByBinding.headerBar.getRoot().getMeasuredHeight();
                        localBarHeight = mFragmentTabNearByBinding.locationBar.getRoot().getMeasuredHeight();
                        // The listener gets the current `distance`, which may still be its default
                        // 0; `getViewMeasureHeight` right after sets the real value.
                        mRecyclerViewScrollListener = new RecyclerViewScrollListener(mFakeStickBarContainer, distance);
                        getViewMeasureHeight();
                        // Removing itself keeps the measurement to one pass, so later layouts
                        // don't rebuild the scroll listener.
                        mFakeStickBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

        mRefreshRecyclerView.setOnRefreshListener(getPresenter());
        mRefreshRecyclerView.setOnLoadListener(getPresenter());
        mRecyclerView = mRefreshRecyclerView.getContentView();
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(activity));
        //初始化顶部数据
        mHeaderDataBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.header_nearby_shop, null, false);
        mHeaderDataBinding.setVariable(BR.eventHandler, getPresenter());
        mHeaderDataBinding.setVariable(BR.currentClassifyType, getString(R.string.goods_coupon_all_category));
        mHeader = mHeaderDataBinding.getRoot();

        mShopListAdapter = new RecyclerAdapter<ShopItemBean>(activity, R.layout.item_shop_list2, mShopListData) {
            @Override
            public void convert(RecyclerViewHolder holder, ShopItemBean shopItemBean) {
                fillData(holder, shopItemBean);
            }
        };

        mShopAdAdapter = new BindingMoreTypeAdapter(getPresenter());

        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mShopListAdapter);
        mHeaderAndFooterWrapper.addHeaderView(mHeader);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        // Binds an empty header object up front so the header layout has a view object before the
        // presenter delivers real data.
        setNearbyShopHeaderData(new NearbyShopHeaderObject());
        initCategoryPopupWindow();
    }

    /**
     * Binds one shop row. Each `...Visibility()` value of 0 shows its block and any other value
     * hides it with GONE. The click listener is set again on every bind because recycled rows may
     * hold an earlier item's listener.
     */
    private void fillData(RecyclerViewHolder holder, final ShopItemBean shopItemBean) {
        Glide.with(this)
                .load(shopItemBean.getShopLogo())
                .into((ImageView) holder.getView(R.id.iv_shop_img));
        holder.setText(R.id.shop_name, shopItemBean.getShopName());
        holder.setText(R.id.tv_shop_type, shopItemBean.getShopClassifyName());
        holder.setText(R.id.shop_distance, shopItemBean.getDistanceDic());
        holder.setText(R.id.shop_sales_volume, shopItemBean.getTransportFree());
        holder.getView(R.id.iv_dashed).setVisibility(shopItemBean.getActivitiesContainerVisibility() == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ll_activities_container).setVisibility(shopItemBean.getActivitiesContainerVisibility() == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ll_mj_container).setVisibility(shopItemBean.getMjContainerVisibility() == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ll_coupon_container).setVisibility(shopItemBean.getCouponContainerVisibility() == 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_mj, shopItemBean.getCashierOffers());
        holder.setText(R.id.tv_coupon_desc, shopItemBean.getCouponString());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onClickShopPart(v, shopItemBean);
            }
        });
    }

    /**
     * Example: header 600 px and sticky bar 120 px give distance 480. With screen 1920, header bar
     * 150, location bar 100, bottom bar 150 and status bar 75, the visible list area is 1445, so
     * the minimum height becomes 1445 + 480 = 1925. The extra `distance` is what lets the header
     * scroll fully under the pinned bar.
     */
    private void getViewMeasureHeight() {

        headerHeight = mHeader.getMeasuredHeight();
        distance = headerHeight - stickyBarHeight;
        mRecyclerViewScrollListener.setScrollDistance(distance);
        // `setOnScrollListener` replaces the previous listener, so calling this method repeatedly
        // still leaves one listener attached.
        mRecyclerView.setOnScrollListener(mRecyclerViewScrollListener);
        // Without an activity the screen height is unknown, and the minimum height keeps its
        // previous value.
        if (activity != null) {
            mRecyclerViewMinHeight = Platform.getScreenHeight(activity)
                    - headerBarHeight - localBarHeight - bottomBarHeight - getStatusBarHeight() + distance;
        }
    }

    /**
     * Fills a three-column grid with the cached shop types and marks position 0 as selected at the
     * start; when the cache is empty, that selection does nothing.
     */
    private void initCategoryPopupWindow() {
        NearbyCategoryPopWindowBinding popupWindowDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(AppInstanceUtils.INSTANCE.getApplicationContext()),
                R.layout.nearby_category_pop_window, null, true);
        View contentView = popupWindowDataBinding.getRoot();
        popupWindow = new CompatPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentViewClickListener();
        RecyclerView rv_category = (RecyclerView) contentView.findViewById(R.id.rv_category);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        rv_category.setLayoutManager(gridLayoutManager);
        List<ShopTypeIndexModel> shopTypeModelList = ShopTypeCache.INSTANCES.getShopTypeList();
        mCategoryAdapter = new BindingAdapter<>(R.layout.item_nearby_category_popwindow, getPresenter(), convert2DataBindingList(shopTypeModelList));
        rv_category.setAdapter(mCategoryAdapter);
        selectPopupWindowItemColor(0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the picker in any way turns both category labels grey with a down arrow
                // again, undoing the red/up state that `showClassifyPopupWindow` sets.
                setAllClassifyTextColor(R.color.Buyer_333333,R.drawable.arrow_down_gray_s);
            }
        });
    }

    /**
     * 转为可以绑定的实体类
     */
    private List<ShopClassifyBean> convert2DataBindingList(List<ShopTypeIndexModel> shopTypeModelList) {
        List<ShopClassifyBean> list = new ArrayList<>();
        if (shopTypeModelList != null) {
            for (int i = 0; i < shopTypeModelList.size(); i++) {
                ShopClassifyBean classifyBean = new ShopClassifyBean(shopTypeModelList.get(i));
                classifyBean.setPosition(i);
                list.add(classifyBean);
            }
        }
        return list;
    }

    /**
     * 设置当前选中地址
     */
    @Override
    public void onSetAddress(String address) {
        mFragmentTabNearByBinding.setLocation(address);
    }


    @Override
    public void setShopListData(List<ShopItemBean> list, boolean isRefresh) {
        if (isShopList) { //如果当前显示的是ShopList
            if (isRefresh) {
                mShopListAdapter.setData(list);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                addEmptyFooter();
            } else {
                mShopListAdapter.addData(list);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        } else {//当前显示的是广告
            mShopListAdapter.setData(list);
            mHeaderAndFooterWrapper.setInnerAdapter(mShopListAdapter);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            isShopList = true;
            addEmptyFooter();
        }
    }

    @Override
    public void setShopAdData(List<BindingAdapterItemType> list, boolean isRefresh) {
        if (isShopList) {//如果当前显示的是ShopList
            mShopAdAdapter.setData(list);
            mHeaderAndFooterWrapper.setInnerAdapter(mShopAdAdapter);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            isShopList = false;
            addEmptyFooter();
        } else if (isRefresh) {
            mShopAdAdapter.setData(list);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            addEmptyFooter();
        } else {
            mShopAdAdapter.addData(list);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Appends a blank footer when the content is shorter than `mRecyclerViewMinHeight`, so the
     * list can always scroll by `distance`.
     */
    private void addEmptyFooter() {

        // The 50 ms delay lets the list lay out the new data before its scroll range is read.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getViewMeasureHeight();
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                int recyclerViewScrollRange = mRecyclerView.computeVerticalScrollRange();
                // Example: minimum height 1925 and scroll range 1400 give a 525 px footer; a range
                // of 1925 or more adds nothing.
                int recyclerViewHeightDiff = mRecyclerViewMinHeight - recyclerViewScrollRange;

                if (recyclerViewHeightDiff > 0) {
                    mDecorationView = new View(getActivity());
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                    layoutParams.width = Platform.getScreenWidth(activity);
                    layoutParams.height = recyclerViewHeightDiff;
                    mDecorationView.setLayoutParams(layoutParams);
                    mHeaderAndFooterWrapper.addFooterView(mDecorationView);
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    // How far the header has scrolled off the top, which is the scroll offset the
                    // listener works from.
                    int totalDy = -mHeader.getTop();

                    mRecyclerViewScrollListener.setTotalDy(totalDy);
                    // When the offset isn't exactly the pinned position, the list goes back to the
                    // top and the listener's count is reset to 0 so it matches the new position.
                    if (totalDy != distance) {
                        layoutManager.scrollToPosition(0);
                        mRecyclerViewScrollListener.setTotalDy(0);
                    }
                }
            }
        }, 50);
    }

    @Override
    public void setNearbyShopHeaderData(NearbyShopHeaderObject viewObject) {
        // The banner bean is bound separately, taken from the same view object.
        mHeaderDataBinding.setViewObject(viewObject);
        mHeaderDataBinding.setBean(viewObject.getBannerImageContent());
    }

    @Override
    public void refreshData() {
        mRefreshRecyclerView.beginRefresh(true);
    }

    /**
     * Stops both the load-more and the refresh indicators, since either one may have started the
     * request; the presenter hears that loading finished 252 ms later.
     */
    @Override
    public void requestComplete() {
        mRefreshRecyclerView.loadComplete();
        mRefreshRecyclerView.refreshComplete();
        mRefreshRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().onLoadingDataFinish();
            }
        }, 252);
    }

    @Subscribe
    public void onEvent(LocationUIUpdate locationUIUpdate) {
        if (locationUIUpdate.getLocationSearch() != null) {
            String content = locationUIUpdate.getLocationSearch().getStatusInfo();
            mFragmentTabNearByBinding.setLocation(content);
            if (getPresenter()!=null){
                getPresenter().reloadDataForLbs();
            }
        }
    }

    @Subscribe
    public void onEvent(ShopConfigEventBus shopConfigEventBus) {
        if (shopConfigEventBus.getType() == ShopConfigEventBus.CATEGORY) {
            mCategoryAdapter.setData(convert2DataBindingList(ShopTypeCache.INSTANCES.getShopTypeList()));
            cateLastSelectedPosition = -1;
        }

    }

    @Override
    public void scrollToPositionWithOffset() {
        // A cancel event ends any touch gesture in progress so it can't fight the jump.
        mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // The cast relies on the layout manager set in `initView`. Offsetting item 0 (the header)
        // by -distance leaves its bar at the top.
        layoutManager.scrollToPositionWithOffset(0, -distance);
        // Brings the listener's scroll count in line with the jump, since no scroll callbacks
        // reported it.
        mRecyclerViewScrollListener.setTotalDy(distance);
    }

    @Override
    public void showClassifyPopupWindow() {
        // A second tap while the picker is open doesn't show it again, but the click is still
        // logged.
        if (!popupWindow.isShowing()) {
            setAllClassifyTextColor(R.color.Buyer_FA5E71, R.drawable.arrow_up_red_s);
            popupWindow.showAsDropDown(mFakeStickBarContainer);
        }
        EAClickClientUtil.appClickNormalLog(activity, "100005");
    }

    /**
     * Applies one text colour and one arrow icon to both copies of the category control so they
     * always look the same.
     */
    private void setAllClassifyTextColor(int id, int resId){
        mFragmentTabNearByBinding.barFakeSticky.tvOnCategory.setTextColor(activity.getResources().getColor(id));
        mHeaderDataBinding.barSticky.tvOnCategory.setTextColor(activity.getResources().getColor(id));
        mFragmentTabNearByBinding.barFakeSticky.ivOnCategory.setImageResource(resId);
        mHeaderDataBinding.barSticky.ivOnCategory.setImageResource(resId);
    }

    @Override
    public void showFilterPopupWindow() {
        mFragmentTabNearByBinding.barFakeSticky.tvFilter.setTextColor(
                activity.getResources().getColor(R.color.Buyer_FA5E71));
        mHeaderDataBinding.barSticky.tvFilter.setTextColor(
                activity.getResources().getColor(R.color.Buyer_FA5E71));

        mFragmentTabNearByBinding.barFakeSticky.tvOnSale.setTextColor(
                activity.getResources().getColor(R.color.Buyer_333333));
        mFragmentTabNearByBinding.barFakeSticky.ivSale.setImageResource(R.drawable.ic_arrow_sort);

        mHeaderDataBinding.barSticky.tvOnSale.setTextColor(
                activity.getResources().getColor(R.color.Buyer_333333));
        mHeaderDataBinding.barSticky.ivSale.setImageResource(R.drawable.ic_arrow_sort);

        PopupWindowUtil.getNearbyShopFilterPopupWindow(activity, mFakeStickBarContainer, mFilterViewModel,
                new PopupWindowUtil.NearbyShopFilterCallBack() {
                    @Override
                    public void onResult(FilterShopGoodsListViewModel mSelectFilterResult) {
                        // Keeps the confirmed selection so that the next opening starts from it.
                        mFilterViewModel = mSelectFilterResult;
                        String content = mSelectFilterResult.getFilterTitleContent();
                        mFragmentTabNearByBinding.barFakeSticky.tvFilter.setText(content);
                        mHeaderDataBinding.barSticky.tvFilter.setText(content);
                        // Resets both bars to the neutral look, then restarts paging at page 1
                        // before requesting filtered data.
                        changeFilterBarState(TabNearByPresenter.TAB_THREE);
                        getPresenter().setPageNum(1);
                        getPresenter().requestFilterData(mSelectFilterResult.getDeliveryamt(), mSelectFilterResult
                                .getFilterDeliver());
                    }

                    @Override
                    public void onDismiss() {
                        mFragmentTabNearByBinding.barFakeSticky.tvFilter.setTextColor(
                                activity.getResources().getColor(R.color.Buyer_333333));
                        mHeaderDataBinding.barSticky.tvFilter.setTextColor(
                                activity.getResources().getColor(R.color.Buyer_333333));
                    }
                }
        );
    }

    @Override
    public void onPopupWindowItemClick(ShopClassifyBean bean) {
        mFragmentTabNearByBinding.setCurrentClassifyType(bean.getShopTypeName());
        mHeaderDataBinding.setVariable(BR.currentClassifyType, bean.getShopTypeName());
        this.selectPopupWindowItemColor(bean.getPosition());
        popupWindow.dismiss();
    }

    /**
     * Status -1 marks an item unselected and 0 marks it selected. Example: last 2 and click 5 set
     * item 2 to -1, item 5 to 0 and store 5, refreshing only those two rows. With an empty or null
     * list nothing changes, including the stored index.
     */
    public void selectPopupWindowItemColor(int position) {
        List<ShopClassifyBean> data = mCategoryAdapter.getData();
        if (data != null && data.size() > 0) {
            if (-1 != cateLastSelectedPosition) {
                data.get(cateLastSelectedPosition).setStatus(-1);
                mCategoryAdapter.notifyItemChanged(cateLastSelectedPosition);
            }
            cateLastSelectedPosition = position;
            ShopClassifyBean shopClassifyBean = data.get(position);
            if (shopClassifyBean != null) {
                shopClassifyBean.setStatus(0);
                mCategoryAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void changeFilterBarState(int tabType) {
        switch (tabType) {
            case TabNearByPresenter.TAB_ONE:
                mFragmentTabNearByBinding.barFakeSticky.tvOnSale.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));
                mFragmentTabNearByBinding.barFakeSticky.ivSale.setImageResource(R.drawable.ic_arrow_sort);
                mFragmentTabNearByBinding.barFakeSticky.tvFilter.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));

                mHeaderDataBinding.barSticky.tvOnSale.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));
                mHeaderDataBinding.barSticky.ivSale.setImageResource(R.drawable.ic_arrow_sort);
                mHeaderDataBinding.barSticky.tvFilter.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));
                break;
            case TabNearByPresenter.TAB_TWO:
                mFragmentTabNearByBinding.barFakeSticky.tvFilter.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));
                mFragmentTabNearByBinding.barFakeSticky.tvOnSale.setTextColor(activity.getResources().getColor(R.color.Buyer_FA5E71));
                mFragmentTabNearByBinding.barFakeSticky.ivSale.setImageResource(R.drawable.ic_arrow_sort_down);

                mHeaderDataBinding.barSticky.tvOnSale.setTextColor(activity.getResources().getColor(R.color.Buyer_FA5E71));
                mHeaderDataBinding.barSticky.ivSale.setImageResource(R.drawable.ic_arrow_sort_down);
                mHeaderDataBinding.barSticky.tvFilter.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));
                break;
            case TabNearByPresenter.TAB_THREE:
                mFragmentTabNearByBinding.barFakeSticky.tvOnSale.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));
                mFragmentTabNearByBinding.barFakeSticky.ivSale.setImageResource(R.drawable.ic_arrow_sort);
                mFragmentTabNearByBinding.barFakeSticky.tvFilter.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));

                mHeaderDataBinding.barSticky.tvOnSale.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));
                mHeaderDataBinding.barSticky.ivSale.setImageResource(R.drawable.ic_arrow_sort);
                mHeaderDataBinding.barSticky.tvFilter.setTextColor(activity.getResources().getColor(R.color.Buyer_333333));
                break;
            default:
                break;
        }
    }

    @Override
    public void showScanDialog() {
        if (compatPopupWindow == null) {
            TabIndexDialogBinding tabIndexDialogBinding = (TabIndexDialogBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.tab_index_dialog, null, false);
            compatPopupWindow = new CompatPopupWindow(tabIndexDialogBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A null background drawable means the layout's own background is the only one drawn.
            compatPopupWindow.setBackgroundDrawable(null);
            tabIndexDialogBinding.qrcodeScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward(ScanActivity.class.getName());
                    EAClickClientUtil.appClickNormalLog(AppInstanceUtils.INSTANCE, "100001");
                    compatPopupWindow.dismiss();
                }
            });
            tabIndexDialogBinding.paycodeScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user is logged out, a toast asks them to log in, and the pay screen
                    // opens from the login callback once login finishes.
                    if (!LoginCenter.INSTANCE.hasLogin()) {
                        MyToast.show(AppInstanceUtils.INSTANCE, "请先登录");
                        LoginCenter.INSTANCE.forwardWithLogin(AppInstanceUtils.INSTANCE, new Bundle(), new LoginFinishListener() {
                            @Override
                            public void onLoginFinished(User user) {
                                getPresenter().toPayActivity();
                            }
                        });
                    } else {
                        getPresenter().toPayActivity();
                    }
                    EAClickClientUtil.appClickNormalLog(AppInstanceUtils.INSTANCE, "100002");
                    compatPopupWindow.dismiss();
                }
            });
        }
        // Shown below the header bar, offset 20 px to the right and 14 px up.
        compatPopupWindow.showAsDropDown(mFragmentTabNearByBinding.headerBar.getRoot(), 20, -14);
    }

    @Override
    public ImageView getSaleFilterView() {
        // Returns the sales icon from the in-list header copy, not from the outer bar.
        return mHeaderDataBinding.barSticky.ivSale;
    }

    @Override
    public void showNormalView() {
        super.showNormalView();
        // A normal page needs neither the padding footer nor the empty-page footer.
        removeFooterView();

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {
        getViewMeasureHeight();
        mShopListAdapter.getData().clear();
        removeFooterView();
        if (mShopAdAdapter != null) {
            mShopAdAdapter.getData().clear();
        }
        EmptyPageModel mEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(type)
                .emptyPageClick(onEmptyPageClick)
                .getParentView(mRecyclerView)
                .build(getActivity());
        mEmptyView = mEmptyPageModel.getEmptyPageView();
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        layoutParams.width = Platform.getScreenWidth(getActivity());
        // Sized so that the header plus the empty page fill the minimum height. Example: 1925 -
        // 600 gives a 1325 px empty page.
        layoutParams.height = mRecyclerViewMinHeight - headerHeight;
        mHeaderAndFooterWrapper.addFooterView(mEmptyView);
        mEmptyView.setLayoutParams(layoutParams);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Removes the footers from the wrapper and also detaches their views from the layout manager.
     */
    private void removeFooterView() {
        mHeaderAndFooterWrapper.removeFooterView(mDecorationView);
        mHeaderAndFooterWrapper.removeFooterView(mEmptyView);
        mRecyclerView.getLayoutManager().removeView(mDecorationView);
        mRecyclerView.getLayoutManager().removeView(mEmptyView);
    }

    public void setBottomBarHeight(int bottomBarHeight) {
        this.bottomBarHeight = bottomBarHeight;
    }

    private int getStatusBarHeight() {
        // Returns -1 when the platform dimension can't be found, which makes the subtraction in
        // `getViewMeasureHeight` add one pixel instead.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast requires the host context to be an Activity.
        this.activity = (Activity) activity;
        // Registration here is paired with the unregister in `onDetach`, so events arrive only
        // while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment closes the category picker so that it doesn't stay on screen over
        // another tab.
        if (hidden) {
            if(popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
    }
}
