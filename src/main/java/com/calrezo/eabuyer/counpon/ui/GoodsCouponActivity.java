/*
 * Shows the goods a coupon applies to in a pull-to-refresh list that switches between a two-column
 * grid and a single-column list, under a bar with category, monthly-sales, price and filter tabs.
 * The presenter is registered as the list's refresh and load listener, and it reports back through
 * setGoodsListData, setClassifyTabList, setCouponDesc, requestComplete and showErrorPage. Each tab
 * tap writes into the presenter's request parameters (category ids, sort order, filter fields,
 * keyword) and then starts a refresh. Category choice runs through a popup with a main list and a
 * sub list, whose click handlers share the two selected indexes and the last applied tab name. The
 * bar callbacks depend on the views and popup that initView builds.
 */
package com.calrezo.eabuyer.counpon.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.adapter.HeaderAndFooterWrapper;
import com.cyvirel.baseframework.common.adapter.RecyclerAdapter;
import com.cyvirel.baseframework.common.adapter.RecyclerViewHolder;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.CommonBarViewObject;
import com.calrezo.eabuyer.counpon.adapter.CouponGoodsAdapter;
import com.calrezo.eabuyer.counpon.listener.OnKeyWordListener;
import com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler;
import com.calrezo.eabuyer.counpon.presenter.GoodsCouponPresenter;
import com.calrezo.eabuyer.counpon.util.CouponGoodsListReqParam;
import com.calrezo.eabuyer.counpon.view.GoodsCouponListView;
import com.calrezo.eabuyer.counpon.view.SpacingDecoration;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponClassifyViewModel;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponSubClassifyViewModel;
import com.calrezo.eabuyer.databinding.ActivityGoodsCouponBinding;
import com.calrezo.eabuyer.databinding.CommonTopBarLayoutBinding;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.nearby.widget.CompatPopupWindow;
import com.calrezo.eabuyer.search.view.ui.widget.PopupWindowUtil;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;

import java.util.ArrayList;
import java.util.List;

/**
 *@desc 优惠券商品列表
 */
@RequiresPresenter(GoodsCouponPresenter.class)
public class GoodsCouponActivity extends BuyerCommonActivity<GoodsCouponPresenter>
        implements GoodsCouponListView, GoodsCouponEventHandler.OnGoodsCouponLayoutChangeClickListener, GoodsCouponEventHandler.OnGoodsPriceFilterChangeClickListener, GoodsCouponEventHandler.OnGoodsCategoryFilterChangeClickListener,
        GoodsCouponEventHandler.OnGoodsSaleFilterChangeClickListener, GoodsCouponEventHandler.OnGoodsFilterChangeClickListener, OnKeyWordListener {

    private GoodsCouponDialogFragment mGoodsCouponDialogFragment;
    public static String KEY_COUPON_ID = "key_coupon_id";
    private CouponGoodsListReqParam mCouponGoodsListReqParam;
    /**
     * Index of the main category whose choice was last applied to the request; the sub-item
     * handler reads its sub list and parent id through this index.
     */
    private int mLastSelectedClassifyTab;
    /**
     * Index of the main category row currently highlighted in the popup, which may differ from the
     * applied one while the user is only browsing.
     */
    private int mCurrentSelectedClassifyTab;
    private CommonBarViewObject commonBarViewObject;
    //筛选条件
    private static final int TAB_ONE = 211;//分类
    private static final int TAB_TWO = 212;//月销
    private static final int TAB_THREE = 213;//价格
    private static final int TAB_FOUR = 214;//筛选
    /**
     * Last sort tab that was tapped; changeFilterBarState compares against it to choose between
     * toggling the order and starting fresh. The category tab resets it to TAB_ONE and the filter
     * tab leaves it unchanged.
     */
    private int TAB_TYPE = TAB_ONE;

    private RefreshRecyclerView mRefreshRecyclerView;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private RecyclerView mRecyclerView;
    private ActivityGoodsCouponBinding activityGoodsCouponBinding;
    private CouponGoodsAdapter mCouponGoodsAdapter;
    /**
     * Backing list handed to the goods adapter at construction time.
     */
    private List<GoodsBasicSchema> data = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    //布局转换
    private ImageView iv_layout_change;
    private ImageView iv_sale;
    private ImageView iv_classify;
    private ImageView iv_price;
    private TextView mTvClassifyTab;//分类
    private TextView mTvSalesTab;//销量
    private TextView mTvPriceTab;//价格
    private TextView mTvFilterTab;//筛选

    private RecyclerAdapter<GoodsCouponClassifyViewModel> mClassifyTabAdapter;
    private List<GoodsCouponClassifyViewModel> mCategorySchema = new ArrayList<>();
    private CompatPopupWindow mCatePopupWindow;
    private RecyclerAdapter<GoodsCouponSubClassifyViewModel> mSubClassifyTabAdapter;
    private List<GoodsCouponSubClassifyViewModel> mSubCategorySchema = new ArrayList<>();

    /**
     * Name last shown on the category tab; a tap that picks the same name skips the refresh.
     */
    private String mGoodsClassifyTabName = "";

    /**
     * Filter choices kept between popup openings so the filter popup reopens with the earlier
     * selection.
     */
    private FilterSelfGoodsListViewModel currentFilterViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //禁止调整字体大小
        setDefaultTypeFace();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_coupon;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.common_top_bar_layout;
    }

    /**
     * Pins text to the unscaled density whatever the system font size is: fontScale is forced to
     * 1, so scaledDensity equals density. For example, at density 3.0 a 14sp text always draws
     * 42px tall.
     */
    private void setDefaultTypeFace() {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1f;

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = config.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(config, metrics);
    }

    @Override
    public void initView(ViewDataBinding binding) {
        activityGoodsCouponBinding = (ActivityGoodsCouponBinding) binding;
        mRefreshRecyclerView = activityGoodsCouponBinding.rv;
        // The adapter gets the backing list directly. The RecyclerView gets the header/footer
        // wrapper instead, so later refreshes notify the wrapper.
        mCouponGoodsAdapter = new CouponGoodsAdapter(this, data);
        mRecyclerView = mRefreshRecyclerView.getContentView();

        linearLayoutManager = new LinearLayoutManager(this);

        // The grid type and the two-column grid manager set here are the starting layout that the
        // layout toggle flips away from.
        mCouponGoodsAdapter.setType(CouponGoodsAdapter.H);
        gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mCouponGoodsAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);

        int padding = Platform.dip2px(this, 11);

        RecyclerView.ItemDecoration mItemDecoration = new SpacingDecoration(padding, padding, true);
        ((SpacingDecoration) mItemDecoration).setListSize(data.size());
        mRecyclerView.addItemDecoration(mItemDecoration);
        // The presenter handles both pull-to-refresh and load-more, so every beginRefresh call
        // below ends up in the presenter.
        mRefreshRecyclerView.setOnRefreshListener(getPresenter());
        mRefreshRecyclerView.setOnLoadListener(getPresenter());

        iv_layout_change = activityGoodsCouponBinding.idGoodsCouponFilterBar.ivLayoutChange;

        iv_classify = activityGoodsCouponBinding.idGoodsCouponFilterBar.ivClassify;
        iv_price = activityGoodsCouponBinding.idGoodsCouponFilterBar.ivPrice;
        iv_sale = activityGoodsCouponBinding.idGoodsCouponFilterBar.ivSale;

        mTvClassifyTab = activityGoodsCouponBinding.idGoodsCouponFilterBar.tvClassifyTabContent;
        mTvSalesTab = activityGoodsCouponBinding.idGoodsCouponFilterBar.tvSalesTab;
        mTvPriceTab = activityGoodsCouponBinding.idGoodsCouponFilterBar.tvPriceTab;
        mTvFilterTab = activityGoodsCouponBinding.idGoodsCouponFilterBar.tvFilter;

        iv_sale = activityGoodsCouponBinding.idGoodsCouponFilterBar.ivSale;
        iv_sale = activityGoodsCouponBinding.idGoodsCouponFilterBar.ivSale;

        // Marks the grid as the starting layout, matching setType(CouponGoodsAdapter.H) and the grid manager set
        // above.
        iv_layout_change.setTag(true);
        // Builds the category popup now so the category tab can show it straight away.
        initClassifyTabData();
    }

    @Override
    protected void addEvents(ViewDataBinding binding) {
        // One object serves all five bar handlers, because the activity implements each listener
        // interface.
        activityGoodsCouponBinding.idGoodsCouponFilterBar.setGoodsCouponLayoutEventHandler(this);
        activityGoodsCouponBinding.idGoodsCouponFilterBar.setGoodsCouponFilterEventHandler(this);
        activityGoodsCouponBinding.idGoodsCouponFilterBar.setGoodsCouponSaleFilterEventHandler(this);
        activityGoodsCouponBinding.idGoodsCouponFilterBar.setGoodsCouponCateFilterEventHandler(this);
        activityGoodsCouponBinding.idGoodsCouponFilterBar.setGoodsCouponPriceFilterEventHandler(this);
    }

    @Override
    protected <T extends ViewDataBinding> void setupToolbar(T toolbarBinding) {
        super.setupToolbar(toolbarBinding);
        CommonTopBarLayoutBinding dataBinding = (CommonTopBarLayoutBinding) toolbarBinding;
        commonBarViewObject = new CommonBarViewObject();
        commonBarViewObject.setLeftImage(R.drawable.common_nav_btn_back_white);
        // The centre title doubles as the search hint; onSearchResult swaps it for the keyword and
        // back.
        commonBarViewObject.setCenterTxt(getString(R.string.from_result_search));
        commonBarViewObject.setCenterTxtColor(getResources().getColor(R.color.Buyer_B2B2B2));
        commonBarViewObject.setRightImage(R.drawable.common_nav_icon_shop);
        dataBinding.setViewObject(commonBarViewObject);
        // Toolbar clicks go to the presenter. Search-popup and back requests return through
        // showSearchPopupWindow and goBack.
        dataBinding.setEventHandler(getPresenter());
    }

    /**
     * Builds the category popup: a main category list on one side and the sub list of the
     * highlighted category on the other. The main list's adapter works on mCategorySchema, which
     * setClassifyTabList fills later.
     */
    private void initClassifyTabData() {
        View v = LayoutInflater.from(this).inflate(R.layout.popwindow_coupon_category, null, false);
        mCatePopupWindow = new CompatPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Sub-category rows show red text and a check mark when selected. Tapping one applies the
        // highlighted main category together with this sub-category.
        mSubClassifyTabAdapter = new RecyclerAdapter<GoodsCouponSubClassifyViewModel>(this, R.layout.item_coupon_goods_list_sub_classify, mSubCategorySchema) {
            @Override
            public void convert(final RecyclerViewHolder holder, final GoodsCouponSubClassifyViewModel goodsCouponClassifyViewModel) {
                TextView tvSubClassifyName = (TextView) holder.getView(R.id.tv_sub_classify_tab_text);
                tvSubClassifyName.setText(goodsCouponClassifyViewModel.getSubCateName());
                tvSubClassifyName.setTextColor(goodsCouponClassifyViewModel.isSelected() ?
                        getResources().getColor(R.color.Buyer_FA5E71) : getResources().getColor(R.color.Buyer_888888));
                holder.getView(R.id.iv_selected).setVisibility(goodsCouponClassifyViewModel.isSelected() ? View.VISIBLE : View.GONE);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCatePopupWindow.dismiss();
                        //设置上次选中的一级分类
                        mLastSelectedClassifyTab = mCurrentSelectedClassifyTab;
                        String cateName = goodsCouponClassifyViewModel.getSubCateName();
                        // A row whose name matches the current tab name only closes the popup,
                        // with no refresh.
                        boolean cateNameEqual = TextUtils.equals(mGoodsClassifyTabName, cateName);
                        if (!cateNameEqual) {
                            mGoodsClassifyTabName = cateName;
                            String tabName = mGoodsClassifyTabName;
                            // In row 0 of a sub list, a name that begins with the "all" string
                            // loses its first two characters before it is shown on the tab; other
                            // rows show their name unchanged.
                            if (holder.getLayoutPosition() == 0) {
                                boolean isNeedSplitTabName = (!TextUtils.isEmpty(mGoodsClassifyTabName)) && mGoodsClassifyTabName.startsWith(getResources().getString(R.string.all));
                                if (isNeedSplitTabName) {
                                    tabName = mGoodsClassifyTabName.substring(2);
                                } else {
                                    tabName = mGoodsClassifyTabName;
                                }
                            }
                            mTvClassifyTab.setText(tabName);
                            int layoutPosition = holder.getLayoutPosition();
                            // Clears the selection in every category and marks only row j ==
                            // layoutPosition of the applied category. Example: applied category 2
                            // with row 1 tapped leaves exactly sub-item (2,1) selected.
                            for (int i = 0; i < mCategorySchema.size(); i++) {
                                GoodsCouponClassifyViewModel item = mCategorySchema.get(i);
                                if (item != null) {
                                    List<GoodsCouponSubClassifyViewModel> subGoodsCouponList = item.getSubGoodsCouponList();

                                    if (subGoodsCouponList != null) {
                                        for (int j = 0; j < subGoodsCouponList.size(); j++) {
                                            GoodsCouponSubClassifyViewModel goodsCouponSubClassifyViewModel = subGoodsCouponList.get(j);
                                            goodsCouponSubClassifyViewModel.setSelected(i == mLastSelectedClassifyTab && j == layoutPosition);
                                        }
                                    }
                                }
                            }
                            // Belongs to the sub adapter itself, so it redraws the check marks.
                            notifyDataSetChanged();
                            String subCateId = goodsCouponClassifyViewModel.getSubCateId();
                            // The parent id comes from the applied main category, whose index must
                            // lie inside mCategorySchema. Null ids are sent as empty strings.
                            String parentCateId = mCategorySchema.get(mLastSelectedClassifyTab).getCateId();
                            getPresenter().getReqParams().setCategoryid(parentCateId == null ? "" : parentCateId);
                            getPresenter().getReqParams().setSubcategoryid(subCateId == null ? "" : subCateId);
                            GoodsCouponActivity.this.refreshData();
                        }
                    }
                });
            }
        };
        // The main category list; its row binding and click handling live in fillClassifyTabData.
        mClassifyTabAdapter = new RecyclerAdapter<GoodsCouponClassifyViewModel>(this, R.layout.item_coupon_goods_list_classify, mCategorySchema) {
            @Override
            public void convert(RecyclerViewHolder holder, final GoodsCouponClassifyViewModel goodsCouponClassifyViewModel) {
                fillClassifyTabData(holder, goodsCouponClassifyViewModel);
            }
        };
        RecyclerView rvCate = ((RecyclerView) v.findViewById(R.id.rv_cate));
        rvCate.setLayoutManager(new LinearLayoutManager(this));
        rvCate.setAdapter(mClassifyTabAdapter);
        RecyclerView rvSubCate = (RecyclerView) v.findViewById(R.id.rv_sub_cate);
        rvSubCate.setAdapter(mSubClassifyTabAdapter);
        rvSubCate.setLayoutManager(new WrapperLinearLayoutManager(this));
        // A background drawable set together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mCatePopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        mCatePopupWindow.setOutsideTouchable(true);
        mCatePopupWindow.setFocusable(true);
        // 拦截内容区域的点击，避免关闭弹窗
        v.findViewById(R.id.v_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The content view fills the screen, so a tap on its dim area dismisses the popup. The
        // container above swallows taps so they do not reach this listener.
        mCatePopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCatePopupWindow.dismiss();
            }
        });

        // Every way the popup closes resets the category tab to its gray, arrow-down look.
        mCatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_classify.setImageResource(R.drawable.arrow_down_gray_s);
                mTvClassifyTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
            }
        });
    }

    /**
     * Binds one main-category row: a gray background and red text mark the highlighted row. A tap
     * either applies the category at once (row 0) or loads its sub list for a further pick.
     */
    private void fillClassifyTabData(RecyclerViewHolder holder, final GoodsCouponClassifyViewModel goodsCouponClassifyViewModel) {
        // The position is captured at bind time and used later by the click closure.
        final int layoutPosition = holder.getLayoutPosition();
        View convertView = holder.getConvertView();
        TextView tvTitle = (TextView) holder.getView(R.id.tv_classify_tab_text);
        tvTitle.setText(goodsCouponClassifyViewModel.getCateName());
        convertView.setBackgroundColor(goodsCouponClassifyViewModel.isSelected ? getResources().getColor(R.color.Buyer_F2F2F2) : getResources().getColor(R.color.Buyer_FFFFFF));
        tvTitle.setTextColor(goodsCouponClassifyViewModel.isSelected ? getResources().getColor(R.color.Buyer_FA5E71) : getResources().getColor(R.color.Buyer_333333));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cateId = goodsCouponClassifyViewModel.getCateId();
                // The category id is written only when a choice is applied: here for row 0, or
                // when a sub-item is picked. Browsing another category leaves the request as is.
                mCurrentSelectedClassifyTab = layoutPosition;
                // Only the tapped row stays highlighted; the others are cleared.
                for (int i = 0; i < mCategorySchema.size(); i++) {
                    GoodsCouponClassifyViewModel item = mCategorySchema.get(i);
                    item.isSelected = i == layoutPosition;
                }
                mClassifyTabAdapter.notifyDataSetChanged();
                // Row 0 is applied directly, and its subcategory is cleared, when more than one
                // category exists. With only one category, row 0 takes the else branch and shows
                // its sub list instead.
                if (mCategorySchema.size() > 1 && layoutPosition == 0) {
                    getPresenter().getReqParams().setCategoryid(cateId == null ? "" : cateId);
                    getPresenter().getReqParams().setSubcategoryid("");
                    String cateName = goodsCouponClassifyViewModel.getCateName();
                    boolean cateNameEqual = TextUtils.equals(mGoodsClassifyTabName, cateName);
                    if (!cateNameEqual) {
                        mGoodsClassifyTabName = cateName;
                        mTvClassifyTab.setText(mGoodsClassifyTabName);
                        // The request ids above are written even when the name is unchanged, but a
                        // refresh is started only when the name changes.
                        refreshData();
                    }
                    mLastSelectedClassifyTab = mCurrentSelectedClassifyTab;
                    // Empties the sub list so a reopened popup does not show the sub items of
                    // another category.
                    mSubClassifyTabAdapter.clear();
                    mCatePopupWindow.dismiss();
                } else {
                    List<GoodsCouponSubClassifyViewModel> subGoodsCouponList = goodsCouponClassifyViewModel.getSubGoodsCouponList();
                    // A null or empty sub list clears the right-hand side rather than keeping the
                    // previous category's entries.
                    if (subGoodsCouponList != null && subGoodsCouponList.size() > 0) {
                        mSubClassifyTabAdapter.setData(subGoodsCouponList);
                    } else {
                        mSubClassifyTabAdapter.clear();
                    }
                    mSubClassifyTabAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onGoodsCouponLayoutChangeClick() {
        // The tag holds the current layout: true means grid, false means list. A null tag falls
        // back to grid. Tracing from initView's true: the first tap gives list with tag false, and
        // the next tap gives grid with tag true again.
        if (iv_layout_change.getTag() == null) {
            mCouponGoodsAdapter.setType(CouponGoodsAdapter.H);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            iv_layout_change.setTag(true);
            iv_layout_change.setImageResource(R.drawable.ic_common_list_layout_change);
        } else {
            Boolean isLayoutChange = (Boolean) iv_layout_change.getTag();
            // The icon shows the layout a further tap would switch to.
            iv_layout_change.setImageResource(isLayoutChange ? R.drawable.common_icon_list_shop_details : R.drawable.ic_common_list_layout_change);
            mCouponGoodsAdapter.setType(isLayoutChange ? CouponGoodsAdapter.V : CouponGoodsAdapter.H);
            mRecyclerView.setLayoutManager(isLayoutChange ? linearLayoutManager : gridLayoutManager);
            iv_layout_change.setTag(isLayoutChange ? false : true);
        }

    }

    @Override
    public void onGoodsCategoryFilterChangeClick() {
        // Setting TAB_TYPE here means the next sales or price tap starts that sort fresh instead
        // of toggling it.
        TAB_TYPE = TAB_ONE;
        changeFilterBarState(TAB_ONE);
        // Drops the popup below the line under the bar.
        mCatePopupWindow.showAsDropDown(activityGoodsCouponBinding.vLine);
    }

    @Override
    public void onGoodsPriceFilterChangeClick() {
        // changeFilterBarState reads and writes mCouponGoodsListReqParam.order, so the field must
        // be loaded before that call; it stays null until one of these handlers or onSearchResult
        // has run.
        mCouponGoodsListReqParam = getPresenter().getReqParams();
        changeFilterBarState(TAB_THREE);
        // The refresh is sent with the order that changeFilterBarState just set.
        mRefreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void onGoodsSaleFilterChangeClick() {
        mCouponGoodsListReqParam = getPresenter().getReqParams();
        changeFilterBarState(TAB_TWO);
        mRefreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void onGoodsFilterChangeClick() {
        // The model is created once and passed back to the popup each time, so earlier choices
        // show when it reopens.
        if (currentFilterViewModel == null) {
            currentFilterViewModel = new FilterSelfGoodsListViewModel();
        }
        // Red while the popup is open; onDismiss turns it back to gray.
        mTvFilterTab.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        PopupWindowUtil.getCouponGoodsListFilter(GoodsCouponActivity.this, activityGoodsCouponBinding.vLine, currentFilterViewModel, new PopupWindowUtil.ClassifyGoodsListFilterCallBack() {
            @Override
            public void onResult(FilterSelfGoodsListViewModel viewModel) {
                // Keeps the returned model for the next opening and copies its price, top,
                // province, city and shipping fields into the request.
                currentFilterViewModel = viewModel;
                CouponGoodsListReqParam reqParams = getPresenter().getReqParams();
                reqParams.setFilterlowprice(viewModel.getFilterlowprice());
                reqParams.setFiltertop(viewModel.getFiltertop());
                reqParams.setFilterprovince(viewModel.getFilterprovince());
                reqParams.setFiltercity(viewModel.getFiltercity());
                reqParams.setFiltershipping(viewModel.getFiltershipping());
                mTvFilterTab.setText(viewModel.getFilterTitleContent());
                // Resets the bar look. TAB_TYPE is left as it was, so an earlier sales or price
                // sort still toggles on its next tap.
                changeFilterBarState(TAB_FOUR);
                refreshData();
            }

            @Override
            public void onDismiss() {
                mTvFilterTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
            }
        });
    }

    /**
     * 设置ActivityGoodsCouponFilterBarBinding相关属性
     */
    public void changeFilterBarState(int tabType) {
        switch (tabType) {
            case TAB_ONE:
                iv_classify.setImageResource(R.drawable.arrow_up_red_s);
                iv_sale.setImageResource(R.drawable.ic_arrow_sort);
                iv_price.setImageResource(R.drawable.ic_arrow_sort);
                mTvClassifyTab.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
                mTvSalesTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                mTvPriceTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                mTvFilterTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                break;
            case TAB_TWO:
                // On repeated sales taps the order alternates between "3" and "4", starting at
                // "4". Taps from another tab go "4"; then "3", then "4".
                if (TAB_TYPE == TAB_TWO) {
                    boolean isUp = TextUtils.equals(mCouponGoodsListReqParam.order, "3");
                    if (isUp) {
                        mCouponGoodsListReqParam.order = "4";
                        iv_sale.setImageResource(R.drawable.ic_arrow_sort_down);
                    } else {
                        mCouponGoodsListReqParam.order = "3";
                        iv_sale.setImageResource(R.drawable.ic_arrow_sort_up);
                    }
                } else {
                    TAB_TYPE = TAB_TWO;
                    mCouponGoodsListReqParam.order = "4";
                    iv_sale.setImageResource(R.drawable.ic_arrow_sort_down);
                }
                iv_classify.setImageResource(R.drawable.arrow_down_gray_s);
                iv_price.setImageResource(R.drawable.ic_arrow_sort);
                mTvClassifyTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                mTvSalesTab.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
                mTvPriceTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                mTvFilterTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                break;
            case TAB_THREE:
                // On repeated price taps the order alternates between "1" and "2", starting at "1"
                // with the up arrow. A second tap gives "2" with the down arrow.
                if (TAB_TYPE == TAB_THREE) {
                    boolean isUp = TextUtils.equals(mCouponGoodsListReqParam.order, "2");
                    if (isUp) {
                        mCouponGoodsListReqParam.setOrder("1");
                        iv_price.setImageResource(R.drawable.ic_arrow_sort_up);
                    } else {
                        mCouponGoodsListReqParam.setOrder("2");
                        iv_price.setImageResource(R.drawable.ic_arrow_sort_down);
                    }
                } else {
                    TAB_TYPE = TAB_THREE;
                    mCouponGoodsListReqParam.order = "1";
                    iv_price.setImageResource(R.drawable.ic_arrow_sort_up);
                }
                iv_sale.setImageResource(R.drawable.ic_arrow_sort);
                iv_classify.setImageResource(R.drawable.arrow_down_gray_s);
                mTvClassifyTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                mTvSalesTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                mTvPriceTab.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
                mTvFilterTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                break;
            // The filter tab's own colour is also set to gray here; only onGoodsFilterChangeClick
            // turns it red while its popup is open.
            case TAB_FOUR:
                iv_classify.setImageResource(R.drawable.arrow_down_gray_s);
                iv_sale.setImageResource(R.drawable.ic_arrow_sort);
                iv_price.setImageResource(R.drawable.ic_arrow_sort);
                mTvClassifyTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                mTvSalesTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                mTvPriceTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                mTvFilterTab.setTextColor(getResources().getColor(R.color.Buyer_333333));
                break;
        }
    }

    @Override
    public void showSearchPopupWindow() {
        // The search dialog is created once and reused. The activity is its keyword listener, so
        // the entered keyword comes back through onSearchResult.
        if (mGoodsCouponDialogFragment == null) {
            mGoodsCouponDialogFragment = new GoodsCouponDialogFragment();
            mGoodsCouponDialogFragment.setOnClickSearchListener(this);
        }
        mGoodsCouponDialogFragment.show(getSupportFragmentManager(), mGoodsCouponDialogFragment.getClass().getName());
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void refreshData() {
        // Shows the refresh indicator and fires the presenter's refresh listener, which reloads
        // with the current request parameters.
        mRefreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void requestComplete() {
        // Both indicators are stopped because the same callback ends either a refresh or a
        // load-more.
        mRefreshRecyclerView.refreshComplete();
        mRefreshRecyclerView.loadComplete();
    }

    @Override
    public void setGoodsListData(List<GoodsBasicSchema> shopItemBeanList, String couponDesc, boolean isRefresh) {
        activityGoodsCouponBinding.setCouponDesc(couponDesc);
        // A refresh replaces the list and a load-more appends to it. The wrapper is notified
        // because it, not the inner adapter, is attached to the RecyclerView.
        if (isRefresh) {
            mCouponGoodsAdapter.setData(shopItemBeanList);
        } else {
            mCouponGoodsAdapter.addData(shopItemBeanList);
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setCouponDesc(String couponDesc) {
        activityGoodsCouponBinding.setCouponDesc(couponDesc);
    }

    @Override
    public void setClassifyTabList(List<GoodsCouponClassifyViewModel> categorySchema) {
        // A null or empty list is ignored. Otherwise the first entry is marked selected and the
        // entries are appended to the ones already held.
        if (categorySchema != null && categorySchema.size() > 0) {
            categorySchema.get(0).isSelected = true;
            mCategorySchema.addAll(categorySchema);
            mClassifyTabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNormalView() {
        super.showNormalView();
        // Removes any empty-page footer that showErrorPage added.
        mHeaderAndFooterWrapper.clearFooterView();
    }

    @Override
    public void showErrorPage(EmptyPageType type) {
        // Clears the goods so that only the empty page remains. It is shown as a full-screen-width
        // footer inside the list, which keeps pull-to-refresh working; the old footer is removed
        // first so pages do not stack up.
        mCouponGoodsAdapter.getData().clear();
        EmptyPageModel mEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(type).getParentView(mRecyclerView).build(this);
        View emptyView = mEmptyPageModel.getEmptyPageView();
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = Platform.getScreenWidth(this);
        mHeaderAndFooterWrapper.clearFooterView();
        mHeaderAndFooterWrapper.addFooterView(emptyView);
        emptyView.setLayoutParams(layoutParams);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onSearchResult(String keyWord) {
        mCouponGoodsListReqParam = getPresenter().getReqParams();
        // An unchanged keyword does nothing. An empty keyword restores the gray search hint as
        // title, and any other keyword becomes the black title before the refresh.
        boolean keyWorkEquals = TextUtils.equals(keyWord, mCouponGoodsListReqParam.keyword);
        if (!keyWorkEquals) {
            mCouponGoodsListReqParam.keyword = keyWord;
            boolean empty = TextUtils.isEmpty(keyWord);
            commonBarViewObject.setCenterTxt(empty ? getString(R.string.from_result_search) : keyWord);
            commonBarViewObject.setCenterTxtColor(empty ? getResources().getColor(R.color.Buyer_B2B2B2) :
                    getResources().getColor(R.color.Buyer_333333) );
            mRefreshRecyclerView.beginRefresh(true);
        }
    }
}
