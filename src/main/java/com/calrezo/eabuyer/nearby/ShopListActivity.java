/*
 * Shows a pull-to-refresh list of shops with a category popup grid and a filter popup, and sends
 * refresh, load-more, item and filter actions to ShopListPresenter. One HeaderAndFooterWrapper
 * hosts either the shop adapter or the ad adapter as its inner adapter. The isShopList flag
 * records which one is current, and setShopListData and setShopAdData swap them when the other
 * kind of data arrives. Categories come from an intent extra: each is numbered by its index, and
 * the first one's type id is what getShopId returns. initView writes the title through the toolbar
 * model, so it relies on setNormalToolbar having stored that model first. Error pages go in as the
 * wrapper's footer, and showNormalView removes them.
 */
package com.calrezo.eabuyer.nearby;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eabuyer.databinding.ActivityShopListBinding;
import com.calrezo.eabuyer.databinding.NearbyCategoryPopWindowBinding;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;
import com.calrezo.eabuyer.nearby.presenter.ShopListPresenter;
import com.calrezo.eabuyer.nearby.view.ShopListView;
import com.calrezo.eabuyer.nearby.widget.CompatPopupWindow;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eabuyer.search.view.ui.widget.PopupWindowUtil;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.NormalToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表，支持分类和筛选
 */

@RequiresPresenter(ShopListPresenter.class)
public class ShopListActivity extends BuyerCommonActivity<ShopListPresenter> implements ShopListView {

    /**
     * Assigned in initView; every tab colour change goes through its barNearbyShopFilter bindings.
     */
    private ActivityShopListBinding mDataBinding;

    //用来存放商家列表数据源
    private List<ShopItemBean> mShopListData;
    //用来存放商家列表
    private RecyclerAdapter<ShopItemBean> mShopListAdapter;

    //用来存放商家广告列表
    private BindingMoreTypeAdapter mShopAdAdapter;

    //用来存放商家的分类数据源
    private List<ShopClassifyBean> mShopClassifyBeanList;
    //商家分类列表
    private BindingAdapter<ShopClassifyBean> mCategoryAdapter;

    //封装的筛选参数
    private FilterShopGoodsListViewModel mFilterViewModel;
    /**
     * The caller puts the page title under this key and an ArrayList of ShopClassifyBean under the
     * next one.
     */
    public static String KEY_SHOP_LIST_TITLE = "key_shop_list_title";
    public static String KEY_SHOP_LIST_CATEGORY_LIST ="key_shop_list_category_list";

    private RefreshRecyclerView refreshRecyclerView;
    private RecyclerView mRecyclerView;

    private CompatPopupWindow popupWindow;

    private NormalToolBarViewModel viewModel;

    //用来记忆之前选中的分类在adapter里面的position，用来颜色慢慢变回来
    private int cateLastSelectedPosition = -1;

    /**
     * True while mShopListAdapter is the wrapper's inner adapter, and false while mShopAdAdapter
     * is; it starts true because initView wraps the shop adapter first.
     */
    private boolean isShopList;
    /**
     * Stays "" unless the intent carries a non-empty category list.
     */
    private String mShopId;

    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    /**
     * The lists and the filter model are created here, so initView can fill the category list
     * before the category adapter is built around it.
     */
    public ShopListActivity() {
        mShopClassifyBeanList = new ArrayList<>();
        mShopListData = new ArrayList<>();
        mFilterViewModel = new FilterShopGoodsListViewModel();
        isShopList = true;
        mShopId = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initView(ViewDataBinding dataBinding) {
        Intent intent = getIntent();
        String mPageTitle = intent.getStringExtra(KEY_SHOP_LIST_TITLE);
        // viewModel comes from setNormalToolbar; if that has not run yet, this throws
        // NullPointerException.
        viewModel.setTitle(mPageTitle);
        viewModel.setRightImageRes(R.drawable.common_btn_search);
        ArrayList<ShopClassifyBean> arrayList = (ArrayList<ShopClassifyBean>) intent.getSerializableExtra(KEY_SHOP_LIST_CATEGORY_LIST);
        if (arrayList != null && arrayList.size()>0){
            //给全部分类的 父类数据源 赋值
            mShopClassifyBeanList.addAll(arrayList);
            // Each bean records its index so onPopupWindowItemClick can map a tapped bean back to
            // its adapter row in selectPopupWindowItemColor.
            for (int i = 0; i < arrayList.size(); i++) {
                ShopClassifyBean shopClassifyBean = arrayList.get(i);
                shopClassifyBean.setPosition(i);
            }
            //给默认进来的shopId赋值
            mShopId = arrayList.get(0).getShopTypeId();
        }
        mDataBinding = (ActivityShopListBinding) dataBinding;
        mDataBinding.setEventHandler(getPresenter());
        mDataBinding.setCurrentClassifyType(getString(R.string.goods_coupon_all_category));

        refreshRecyclerView = mDataBinding.refreshRecyclerView;
        //开启刷新功能
        refreshRecyclerView.setEnabled(true);
        refreshRecyclerView.setOnRefreshListener(getPresenter());
        refreshRecyclerView.setOnLoadListener(getPresenter());

        mRecyclerView = refreshRecyclerView.getContentView();
        WrapperLinearLayoutManager layoutManager = new WrapperLinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mShopListAdapter = new RecyclerAdapter<ShopItemBean>(
                this, R.layout.item_shop_list2, mShopListData) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, ShopItemBean bean) {
                fillData(viewHolder, bean);
            }
        };
        // The wrapper lets a footer (the error page) sit after the rows, and its inner adapter is
        // swapped later between shops and ads.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mShopListAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        // The ad adapter is only created here; it is shown once setShopAdData puts it into the
        // wrapper.
        mShopAdAdapter = new BindingMoreTypeAdapter(getPresenter());

        // This must follow the category copy above, so the first category can be highlighted when
        // the popup is built.
        initCategoryPopupWindow();
    }

    /**
     * 初始化分类的popupWindow
     */
    private void initCategoryPopupWindow(){
        NearbyCategoryPopWindowBinding popupWindowDataBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(getApplicationContext()),
                        R.layout.nearby_category_pop_window,
                        null,
                        true);
        View contentView = popupWindowDataBinding.getRoot();
        // The last argument makes the popup focusable, so it can take input; the two settings
        // below let the soft keyboard resize the popup.
        popupWindow = new CompatPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        //给popupWindow设置点击监听
        popupWindow.setContentViewClickListener();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                );
        RecyclerView rv_category = (RecyclerView) contentView.findViewById(R.id.rv_category);
        // Categories are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        rv_category.setLayoutManager(gridLayoutManager);

        mCategoryAdapter = new BindingAdapter<>(R.layout.item_nearby_category_popwindow,
                getPresenter(), mShopClassifyBeanList);
        rv_category.setAdapter(mCategoryAdapter);
        //对选择的分类进行颜色的切换，默认第一个
        if (!mShopClassifyBeanList.isEmpty()) {
            // The guard avoids calling get(0) on an empty list when no categories were passed in.
            selectPopupWindowItemColor(0);
        }
        //对dismiss进行监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAllClassifyTextColor(R.color.Buyer_333333,R.drawable.arrow_down_gray_s);
            }
        });
    }


    @Override
    protected void setNormalToolbar(NormalToolBarViewModel viewModel) {
        this.viewModel = viewModel;
    }



    @Override
    public void onToolbarRightClick() {
        // Opens the search page through the router and then logs the click under a fixed event id.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(SearchActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
        //点击埋点
        EAClickClientUtil.appClickNormalLog(this,"100003");
    }

    @Override
    public void setShopListData(List<ShopItemBean> list,boolean isRefresh) {
        if (isShopList){
            if (isRefresh){
                mShopListAdapter.setData(list);
            }else{
                mShopListAdapter.addData(list);
            }
            // 刷新RecyclerView
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }else{
            mShopListAdapter.setData(list);
            //这是把商家列表重新添加进来的
            mHeaderAndFooterWrapper.setInnerAdapter(mShopListAdapter);
            // 刷新RecyclerView
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            isShopList=true;
        }
    }

    /**
     * Binds one shop row. Each container is shown only when its bean value is exactly
     * View.VISIBLE, so INVISIBLE also turns into GONE, and a row tap passes the bean to the
     * presenter.
     */
    private void fillData(RecyclerViewHolder viewHolder, final ShopItemBean shopItemBean) {

        ImageView shopImg = (ImageView) viewHolder.getView(R.id.iv_shop_img);
        Glide.with(this).load(shopItemBean.getShopLogo()).into(shopImg);
        viewHolder.setText(R.id.shop_name,shopItemBean.getShopName());
        viewHolder.setText(R.id.tv_shop_type,shopItemBean.getShopClassifyName());
        viewHolder.setText(R.id.shop_distance,shopItemBean.getDistanceDic());
        viewHolder.setText(R.id.shop_sales_volume,shopItemBean.getTransportFree());

        // The dashed divider and the activities container follow the same flag, so they appear and
        // disappear together.
        viewHolder.getView(R.id.iv_dashed).setVisibility(
                shopItemBean.getActivitiesContainerVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        viewHolder.getView(R.id.ll_activities_container).setVisibility(
                shopItemBean.getActivitiesContainerVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        viewHolder.getView(R.id.ll_mj_container).setVisibility(
                shopItemBean.getMjContainerVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        viewHolder.getView(R.id.ll_coupon_container).setVisibility(
                shopItemBean.getCouponContainerVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        viewHolder.setText(R.id.tv_mj,shopItemBean.getCashierOffers());
        viewHolder.setText(R.id.tv_coupon_desc,shopItemBean.getCouponString());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onClickShopPart(v,shopItemBean);
            }
        });
    }

    @Override
    public void setShopAdData(List<BindingAdapterItemType> list,boolean isRefresh) {
        if (isShopList){
            mShopAdAdapter.setData(list);
            //这是把商家广告列表加入进来的
            mHeaderAndFooterWrapper.setInnerAdapter(mShopAdAdapter);
            // 刷新RecyclerView
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            isShopList = false;
        }else{
            if (isRefresh){
                mShopAdAdapter.setData(list);
            }else{
                mShopAdAdapter.addData(list);
            }
            // 刷新RecyclerView
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData() {
        // Starts the refresh view's refresh from code rather than from a pull gesture.
        refreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void requestComplete() {

        // Both states are ended because either a refresh or a load-more may be in progress.
        refreshRecyclerView.refreshComplete();
        refreshRecyclerView.loadComplete();
    }

    @Override
    public void showClassifyPopupWindow() {
        // The tab is recoloured and the popup shown only when it is not already open, but the
        // click is logged on every call.
        if (!popupWindow.isShowing()){
            setAllClassifyTextColor(R.color.Buyer_FA5E71,R.drawable.arrow_up_red_s);
            popupWindow.showAsDropDown(mDataBinding.barNearbyShopFilter.getRoot());
        }
        //点击埋点
        EAClickClientUtil.appClickNormalLog(this,"100005");
    }

    /**
     * 设置分类标签的文字颜色和箭头图片
     */
    private void setAllClassifyTextColor(int textColor, int imageHeight){
        mDataBinding.barNearbyShopFilter.tvOnCategory.setTextColor(getResources().getColor
                (textColor));
        mDataBinding.barNearbyShopFilter.ivOnCategory.setImageResource(imageHeight);
    }

    @Override
    public void showFilterPopupWindow() {
        mDataBinding.barNearbyShopFilter.tvOnSale.setTextColor(getResources()
                .getColor(R.color.Buyer_333333));
        mDataBinding.barNearbyShopFilter.ivSale.setImageResource(R.drawable.ic_arrow_sort);
        mDataBinding.barNearbyShopFilter.tvFilter.setTextColor(getResources()
                .getColor(R.color.Buyer_FA5E71));
        PopupWindowUtil.getNearbyShopFilterPopupWindow(this,mDataBinding.barNearbyShopFilter
                        .getRoot(),
                mFilterViewModel,
                new PopupWindowUtil.NearbyShopFilterCallBack() {
                    @Override
                    public void onResult(FilterShopGoodsListViewModel filterViewModel) {
                        // The returned model replaces the stored one, so the next popup opens with
                        // these values. The value 213 matches no case in changeFilterBarState, so
                        // that call leaves the category and sale tabs unchanged.
                        mFilterViewModel = filterViewModel;
                        String title = filterViewModel.getFilterTitleContent();
                        mDataBinding.barNearbyShopFilter.tvFilter.setText(title);
                        changeFilterBarState(213);
                        getPresenter().requestFilterData(filterViewModel.getDeliveryamt(),
                                filterViewModel.getFilterDeliver());
                    }

                    @Override
                    public void onDismiss() {
                        // Closing the filter popup always returns the filter tab to grey, whether
                        // or not a result was chosen.
                        mDataBinding.barNearbyShopFilter.tvFilter.setTextColor(getResources()
                                .getColor(R.color.Buyer_333333));
                    }
                });
    }

    @Override
    public void onPopupWindowItemClick(ShopClassifyBean entity) {
        //更新分类标题并关闭 pop window
        mDataBinding.setCurrentClassifyType(entity.getShopTypeName());
        // Uses the index stored in initView; the dismiss below then triggers the popup's
        // OnDismissListener, which resets the category tab colour.
        selectPopupWindowItemColor(entity.getPosition());
        popupWindow.dismiss();
    }

    /**
     * Clears the mark on the previously selected row and sets it on the new row, refreshing only
     * those two rows. For example, going from row 0 to row 2 sets row 0 to -1, row 2 to 0, and
     * remembers 2. Picking the same row again clears it and then sets it, so it stays selected; a
     * position outside the list makes List.get throw.
     */
    public void selectPopupWindowItemColor(int position){
        //changedStatusColr()选中的文本颜色变为红色
        final int redColor = 0;
        //changedNormalColor()不选中的文本颜色变为黑色
        final int blackColor = -1;
        if (-1 != cateLastSelectedPosition ){
            mCategoryAdapter.getData().get(cateLastSelectedPosition).setStatus(blackColor);
            mCategoryAdapter.notifyItemChanged(cateLastSelectedPosition);
        }
        cateLastSelectedPosition = position;
        mCategoryAdapter.getData().get(position).setStatus(redColor);
        mCategoryAdapter.notifyItemChanged(position);
    }

    @Override
    public void changeFilterBarState(int tabType) {
        switch (tabType) {
            case 211:
                mDataBinding.barNearbyShopFilter.tvOnCategory.setTextColor(getResources()
                        .getColor(R.color.Buyer_FA5E71));
                mDataBinding.barNearbyShopFilter.tvOnSale.setTextColor(getResources()
                        .getColor(R.color.Buyer_333333));
                mDataBinding.barNearbyShopFilter.ivSale.setImageResource(R.drawable.ic_arrow_sort);
                break;
            case 212:
                mDataBinding.barNearbyShopFilter.tvOnCategory.setTextColor(getResources()
                        .getColor(R.color.Buyer_333333));
                mDataBinding.barNearbyShopFilter.tvOnSale.setTextColor(getResources()
                        .getColor(R.color.Buyer_FA5E71));
                mDataBinding.barNearbyShopFilter.ivSale.setImageResource(R.drawable.ic_arrow_sort_down);
                break;
        }
    }

    @Override
    public String getShopId() {
        // This is the first category's type id, or "" when no categories were passed in.
        return mShopId;
    }

    @Override
    public void showNormalView() {
        super.showNormalView();
        // Removes any error footer added by showErrorPage once real content is shown again.
        mHeaderAndFooterWrapper.clearFooterView();
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick clickListener) {
        // Both data lists are emptied, whichever adapter is inner, so only the error view remains
        // visible.
        mShopListAdapter.getData().clear();
        mShopAdAdapter.getData().clear();
        EmptyPageModel mEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(emptyPageType)
                .emptyPageClick(clickListener)
                .getParentView(mRecyclerView)
                .build(this);
        View errorView = mEmptyPageModel.getEmptyPageView();
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
        );
        // The width is set to the screen width in pixels, replacing MATCH_PARENT, while the height
        // stays MATCH_PARENT.
        lp.width = Platform.getScreenWidth(this);
        // Clearing first keeps at most one error view in the footer when this method is called
        // repeatedly.
        mHeaderAndFooterWrapper.clearFooterView();
        mHeaderAndFooterWrapper.addFooterView(errorView);
        errorView.setLayoutParams(lp);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

}
