/*
 * Shows a flagship shop's home screen as one goods list whose scrolling header holds the shop
 * description, ad banner, coupon strip, promotion bar and a category/sort bar, plus a duplicate
 * bar outside the list that appears once the header has scrolled past. The presenter sends shop
 * details through getShopData and goods pages through setAppended followed by filledGoodsData,
 * which replaces or extends the shared list and pushes it into the adapter for the current layout.
 * Category and sort clicks on either bar set paramsModel back to page 1 and request goods again,
 * while reaching the wrapper's last position during a downward scroll asks the presenter for the
 * next page. The two bars are given each other through setSynchronizeView and receive the same
 * item selection through iSupplierCategoryAndSortViewItemClick.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.adapter.HeaderAndFooterWrapper;
import com.cyvirel.baseframework.common.adapter.WrapperGridLayoutManager;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.main.view.widge.AdBannerView;
import com.calrezo.eabuyer.main.view.widge.SupplierDiscountDialog;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopDescInfo;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.CategoryAndSortView;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.ShopDescView;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopExtraSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.ShopPromotionDialogViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.SupplierShopDetailViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.presenter.FlagShipMainPresenter;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.adapter.FlagShipMainCouponRecycAdapter;
import com.calrezo.eabuyer.shop.suppllierShop.view.adapter.FlagShipMainRecycGAdapter;
import com.calrezo.eabuyer.shop.suppllierShop.view.adapter.FlagShipMainRecycLAdapter;
import com.calrezo.eabuyer.shop.suppllierShop.view.interfaces.FlagShipMainView;
import com.calrezo.eabuyer.shop.suppllierShop.view.widge.SupplierCategoryAndSortView;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旗舰店主页界面
 */
@RequiresPresenter(FlagShipMainPresenter.class)
public class FlagShipSMainFragment extends BaseCommonFragment<FlagShipMainPresenter>
        implements FlagShipMainView, View.OnClickListener, SupplierCategoryAndSortView.ISupplierCategoryAndSortViewClick{
    private RecyclerView mRecyclerview;
    /**
     * Only the exact string "2" from shopInfo.getIsCollect() shows the shop as collected in the
     * description view; any other value, null included, shows it as not collected.
     */
    public static final String IS_COLLECT = "2";//当前店铺收藏状态
    private View header;
    private View footer;
    private AdBannerView adBannerView;//广告轮播图
    /**
     * Cached in onCreate from getPresenter(); loadMoreData checks this field for null before
     * asking for the next page.
     */
    private FlagShipMainPresenter presenter;

    /**
     * The real bar lives inside the list header and scrolls away with it, while the fake bar sits
     * in the fragment layout outside the list and is switched between VISIBLE and GONE by scroll
     * position.
     */
    private LinearLayout mLlRealStickBarContainer;
    private LinearLayout mLlFakeStickBarContainer;

    private SupplierCategoryAndSortView mRealCategoryView;
    private SupplierCategoryAndSortView mFakeCategoryView;

    private ShopDescView shopDescView;//顶部店铺描述

    private LinearLayout llCoupon;//优惠券
    private RecyclerView recyclerviewCoupon;//优惠券横向列表
    private FlagShipMainCouponRecycAdapter couponRecycAdapter;//优惠券Adapter

    private RelativeLayout rlSalesPromotion;//促销
    private LinearLayout llDiscountPostage;//折扣，包邮
    private TextView tvDiscount;//折扣
    private TextView tvPostage;//包邮
    private TextView tvDecrease;//满减
    private TextView tvDecreaseExplanation;//满减釋義
    private LinearLayout fullReduceLl;//满几件以上具体满减信息container
    private String fullReduceInfo;//具体满减分条信息

    private LinearLayout emptyViewll;//空view
    private TextView emptyTv;
    /**
     * One list instance is kept for the whole fragment; filledGoodsData and the empty views change
     * it in place, and the layout switch hands this same reference to whichever adapter it
     * selects.
     */
    private List<ShopGoodsBasicSchemaEntity> list = new ArrayList<>();// 数据集合list
    private FlagShipMainRecycGAdapter doubleGAdapter;//双列adapter
    private FlagShipMainRecycLAdapter singleLAdapter;//单列adapter
    /**
     * Replaced with a new wrapper on every layout switch, so filledGoodsData and the empty views
     * always notify whichever wrapper is currently attached.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Read back from the arguments in onCreate; the bar listeners set tagid, order and pagenum on
     * this same object before every request, so a chosen category stays in effect when the sort
     * changes and the reverse.
     */
    private SupplierGoodsParamsModel paramsModel;
    private ShopHomeModel shopHomeModel;
    /**
     * Only "2" and "1" are acted on, both by the layout switch and by filledGoodsData when it
     * picks an adapter.
     */
    private String valueString = "2";//布局切换 双列=2 ,单列=1
    /**
     * Set by the presenter through setAppended; true makes the next page go after the existing
     * items.
     */
    private boolean isAppened = false;
    /**
     * Set by sort clicks on the fake bar; while true, scrolling to the end does not load more, and
     * the next filledGoodsData call scrolls to the top even for appended results and then clears
     * it.
     */
    private boolean isRequestFirstPage;//是否正在请求第一页

    /**
     * A running sum of every dy from onScrolled; it is reset to 0 when the list reaches position
     * 0, when first-page results arrive, and by some bar clicks.
     */
    private int totalDy;//	列表滑动总距离
    /**
     * Recomputed on every scroll event from measured heights, so it follows the header as its
     * sections are shown or hidden.
     */
    private int distance;//吸顶条出现的滑动距离（header高度减去吸顶条高度）

    private int selectPosition;//选择类别传的位置

    private SupplierShopSchemaEntity shopInfo;//店铺详细信息
    private ShopExtraSchemaEntity shopExtraInfo;//店铺额外信息

    /**
     * Parameters sent with the banner and collect click logs; filled once in onCreate with the
     * shop id and a fixed shoptype.
     */
    private HashMap<String, String> logMap;

    /**
     * Stores the model as a Serializable under the key "params", which onCreate reads back;
     * onCreate expects this argument to be present because it uses paramsModel straight away.
     */
    public static FlagShipSMainFragment newInstance(SupplierGoodsParamsModel data) {
        FlagShipSMainFragment flagShipStoreMainFragment = new FlagShipSMainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", data);
        flagShipStoreMainFragment.setArguments(bundle);
        return flagShipStoreMainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
        if (getArguments() != null) {
            paramsModel = (SupplierGoodsParamsModel) getArguments().getSerializable("params");
        }
        // Every fragment starts with order "5", whatever order the caller set, before the model is
        // handed to the presenter.
        paramsModel.setOrder("5");
        presenter.getParamModel(paramsModel);

        logMap = new HashMap<>();
        logMap.put("shopid", paramsModel.getShopid());
        logMap.put("shoptype","3");
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_flag_ship_store;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        // The header and footer are inflated once and reused by every wrapper built later, so
        // their child views stay the same across layout switches.
        header = View.inflate(getContext(), R.layout.header_supplier_shop_detail, null);
        footer = View.inflate(getContext(), R.layout.pull_to_refresh_footer2, null);

        adBannerView = (AdBannerView) header.findViewById(R.id.shop_ad_view);

        shopDescView = (ShopDescView) header.findViewById(R.id.supplier_shop_shopdescvieew);
        llCoupon = (LinearLayout) header.findViewById(R.id.supplier_coupon_ll);
        recyclerviewCoupon = (RecyclerView) header.findViewById(R.id.supplier_coupon_recyclerview);
        // The coupon strip scrolls horizontally; its adapter gets the presenter, and
        // remainPosition later scrolls this list to a given index.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewCoupon.setLayoutManager(layoutManager);
        couponRecycAdapter = new FlagShipMainCouponRecycAdapter(getContext(),getPresenter());
        recyclerviewCoupon.setAdapter(couponRecycAdapter);


        rlSalesPromotion = (RelativeLayout) header.findViewById(R.id.supplier_shop_sales_promotion_rl);
        llDiscountPostage = (LinearLayout) header.findViewById(R.id.supplier_discount_postage_ll);
        tvDiscount = (TextView) header.findViewById(R.id.supplier_shop_discount_tv);
        tvPostage = (TextView) header.findViewById(R.id.supplier_shop_postage_tv);
        tvDecrease = (TextView) header.findViewById(R.id.supplier_shop_decrease_tv);
        tvDecreaseExplanation = (TextView) header.findViewById(R.id.supplier_shop_decrease_explanation_tv);
        fullReduceLl = (LinearLayout) header.findViewById(R.id.fullReduce_ll);

        // The real bar is looked up in the header and the fake bar in the fragment's own view,
        // because only the header scrolls with the goods.
        mLlRealStickBarContainer = (LinearLayout) header.findViewById(R.id.ll_real_sticky_bar);
        mRealCategoryView = (SupplierCategoryAndSortView) header.findViewById(R.id.real_supplier_shop_categoryview);

        mLlFakeStickBarContainer= (LinearLayout) view.findViewById(R.id.ll_fake_sticky_bar);
        mFakeCategoryView = (SupplierCategoryAndSortView) view.findViewById(R.id.fake_supplier_shop_categoryview);

        mRecyclerview = (RecyclerView) view.findViewById(R.id.supplier_shop_detail_recyclerview);//商品列表
        // The list starts as a two-column grid, which matches the initial valueString of "2" and
        // the double-column adapter.
        mRecyclerview.setLayoutManager(new WrapperGridLayoutManager(getContext(), 2));
        doubleGAdapter = new FlagShipMainRecycGAdapter(getContext(), getPresenter());

        // The goods adapter is wrapped so the header and footer scroll together with the goods.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(doubleGAdapter);
        mHeaderAndFooterWrapper.addHeaderView(header);
        mHeaderAndFooterWrapper.addFooterView(footer);
        mRecyclerview.setAdapter(mHeaderAndFooterWrapper);

        emptyViewll = (LinearLayout) view.findViewById(R.id.supplir_shop_detail_emptyview_ll);
        emptyTv = (TextView) view.findViewById(R.id.item_shop_detail_goods_empty_tv);//提醒


    }

    @Override
    public void addEvents() {
        super.addEvents();
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Records the top child's position and offset on every scroll state change, so a
                // later layout switch can return to the same spot through scrollToPosition.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Summing dy gives the distance scrolled since the last reset; it is compared
                // against distance to decide which bar is shown.
                totalDy = totalDy + dy;

                // Worked example: a header measured at 900px with a 120px real bar gives distance
                // 780, so the fake bar appears once totalDy reaches 781 and hides again at 780 or
                // less.
                int headerHeight = header.getMeasuredHeight();
                int realIndicatorHeight = mLlRealStickBarContainer.getMeasuredHeight();
                distance = headerHeight - realIndicatorHeight;
                // Checking the current visibility first means setVisibility is only called when
                // the state actually changes.
                if (totalDy > distance && mLlFakeStickBarContainer.getVisibility() != View.VISIBLE) {
                    mLlFakeStickBarContainer.setVisibility(View.VISIBLE);
                } else if (totalDy <= distance && mLlFakeStickBarContainer.getVisibility() != View.GONE) {
                    mLlFakeStickBarContainer.setVisibility(View.GONE);
                }

                // Both the grid and the linear layout managers used here are cast to
                // LinearLayoutManager to read the completely visible positions.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int endCompletelyPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstCompletelyPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                // Loads more only while scrolling down, with no load in progress and no first-page
                // request pending, once the wrapper's last position is fully visible; with an item
                // count of 22, position 21 must be fully visible.
                if (endCompletelyPosition == recyclerView.getAdapter().getItemCount() - 1 && !isLoadingData && dy > 0 && !isRequestFirstPage) {
                    isLoadingData = true;
                    loadMoreData();
                }
                //列表滑动到顶部还原状态
                if (firstCompletelyPosition == 0 && mLlFakeStickBarContainer.getVisibility() == View.VISIBLE) {
                    // At position 0 the list is back at the top, so the running sum starts over
                    // and the next downward scroll is measured from zero.
                    totalDy = 0;
                    mLlFakeStickBarContainer.setVisibility(View.GONE);
                }

            }
        });

        // Clicks on the promotion bar go to onClick, which opens the promotion dialog.
        rlSalesPromotion.setOnClickListener(this);
        shopDescViewListener();
        categorySortViewListener();

        adBannerView.setOnBannerClickListener(new AdBannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Each banner click is logged with the shop's log parameters, whatever banner
                // position was clicked.
                EAClickClientUtil.appClickNormalLog(getContext(), "100055", logMap);
            }
        });

        // Both bars report their popup item selections to this fragment, which then marks the same
        // item in both.
        mRealCategoryView.setiSupplierCategoryAndSortViewClick(this);
        mFakeCategoryView.setiSupplierCategoryAndSortViewClick(this);
    }

    /**
     * shopDescView 点击的监听
     */
    private void shopDescViewListener() {
        shopDescView.setOnClickedListener(new ShopDescView.ClickedListener() {
            @Override
            public void clickDesc(View v) {//点击店铺简介的点击的回调监听
                if (shopInfo != null) {
                    // Only runs once shop info has arrived, and casts the host, so this fragment
                    // must be hosted by FlagShipStoreDetailActivity.
                    FlagShipStoreDetailActivity activity = (FlagShipStoreDetailActivity) getActivity();
                    activity.showFlagShipIntroduce();
                }
            }

            @Override
            public void clickCollect(View v, boolean isCollect) {//点击收藏的回调监听
                if (shopInfo != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("shopid", shopInfo.getShopId());
                    // optype comes from the collect state the view reports: "2" when isCollect is
                    // true, "1" otherwise; shopDescView sends the request itself.
                    params.put("optype", isCollect ? "2" : "1");//收藏切换
                    shopDescView.requestShopCollect(params);
                    EAClickClientUtil.appClickNormalLog(getContext(), "100056", logMap);
                }
            }
        });
    }

    /**
     * Takes the topmost attached child: its top edge relative to the RecyclerView becomes
     * lastOffset and its adapter position becomes lastPosition; with no child attached, both keep
     * their old values.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Both default to 0 before any scroll state change, so a layout switch before any scrolling
     * restores the list to its top.
     */
    private int lastOffset;
    private int lastPosition;

    /**
     * Places the saved item at its saved pixel offset; for example, position 5 with offset -40
     * puts item 5 forty pixels above the top edge, as before the switch.
     */
    private void scrollToPosition() {
        if (mRecyclerview.getLayoutManager() != null) {
            if (lastPosition >= 0) {
                ((LinearLayoutManager) mRecyclerview.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
            }
        }
    }

    /**
     * Set to true before loadMoreData, then overwritten by the presenter's onLoadMore result, and
     * cleared in filledGoodsData once a page arrives.
     */
    private boolean isLoadingData;

    public void loadMoreData() {
        if (presenter != null) {
            // A false result from onLoadMore lets the next qualifying scroll event try loading
            // again.
            isLoadingData = getPresenter().onLoadMore();
        }
    }

    /**
     * 吸顶使用监听
     */
    private void categorySortViewListener() {

        //假的吸顶栏
        CategoryAndSortView.OnClickedListener fakeCategoryClickListener = new CategoryAndSortView.OnClickedListener() {
            @Override
            public void clickCategory(TagShopModel tag) {
                // A category change starts again from page 1 and keeps the current order.
                String mTagId = tag.getTagId();//分类标签

                paramsModel.setTagid(mTagId);
                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);

            }

            @Override
            public void clickPrice(String paramsString) {
                // Marks a first-page request so load-more pauses and the results scroll the list
                // back to the top.
                isRequestFirstPage = true;
                paramsModel.setOrder(paramsString);

                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);

                // Hides the fake bar straight away if the list is already at position 0.
                hiddenCategoryView();

            }

            /**
             * 按销量在首页请求数据
             */
            @Override
            public void clickSale(String paramsString) {
                isRequestFirstPage = true;
                paramsModel.setOrder(paramsString);

                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);

                hiddenCategoryView();
            }

            @Override
            public boolean clickChangeLayout(int id) {
                // The bar's id is turned into the layout string; for example, id 1 becomes "1" and
                // selects the single-column linear list.
                valueString = String.valueOf(id);
                if (TextUtils.equals("2", valueString)) {
                    // A new layout manager is built on every switch; the grid uses a span count of
                    // 2.
                    mRecyclerview.setLayoutManager(new WrapperGridLayoutManager(getContext(), 2));//设置双列表
                    // Feeds the current list into the target adapter before wrapping it, so the
                    // new layout shows the goods already loaded.
                    doubleGAdapter.getData(list);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(doubleGAdapter);//设置recyclerview展示形式

                } else if (TextUtils.equals("1", valueString)) {
                    mRecyclerview.setLayoutManager(new WrapperLinearLayoutManager(getContext()));//设置单列表
                    if (singleLAdapter == null) {
                        singleLAdapter = new FlagShipMainRecycLAdapter(getContext(), getPresenter());
                    }
                    singleLAdapter.getData(list);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(singleLAdapter);//设置recyclerview展示形式
                }
                // Each switch builds a new wrapper, which starts with no headers or footers, so the
                // shared header and footer views must be added again before it is attached.
                if (mHeaderAndFooterWrapper.getHeadersCount() == 0) {
                    mHeaderAndFooterWrapper.addHeaderView(header);
                    mHeaderAndFooterWrapper.addFooterView(footer);
                }

                // The adapter is attached first and the saved position restored afterwards, so the
                // restore runs against the new layout manager.
                mRecyclerview.setAdapter(mHeaderAndFooterWrapper);
                scrollToPosition();
                return true;

            }
        };
        //展现的吸顶栏
        CategoryAndSortView.OnClickedListener realCategoryClickListener = new CategoryAndSortView.OnClickedListener() {
            @Override
            public void clickCategory(TagShopModel tag) {
                String mTagId=tag.getTagId();//分类标签

                // Same first-page request as the fake bar, but isRequestFirstPage is not set and
                // the fake bar is not hidden here.
                paramsModel.setTagid(mTagId);
                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);
                // 如果点击后当前列表的滑动距离小于吸顶距离，将totalDy置零
                if (totalDy < distance) {
                    totalDy = 0;
                }
            }

            @Override
            public void clickPrice(String paramsString) {
                // Sorting from the real bar keeps the current category and restarts at page 1.
                paramsModel.setOrder(paramsString);

                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);

                // While the header is still partly on screen, the running sum is cleared so it
                // measures again from zero.
                if (totalDy < distance) {
                    totalDy = 0;
                }
            }

            @Override
            public void clickSale(String paramsString) {
                paramsModel.setOrder(paramsString);

                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);
                if (totalDy < distance) {
                    totalDy = 0;
                }

            }

            @Override
            public boolean clickChangeLayout(int id) {
                valueString = String.valueOf(id);
                if (TextUtils.equals("2", valueString)) {
                    // Same layout switch as the fake bar's listener; both must stay in step,
                    // because either bar can change the layout.
                    mRecyclerview.setLayoutManager(new WrapperGridLayoutManager(getContext(), 2));//设置双列表
                    doubleGAdapter.getData(list);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(doubleGAdapter);//设置recyclerview展示形式

                } else if (TextUtils.equals("1", valueString)) {
                    mRecyclerview.setLayoutManager(new WrapperLinearLayoutManager(getContext()));//设置单列表
                    if (singleLAdapter == null) {
                        singleLAdapter = new FlagShipMainRecycLAdapter(getContext(), getPresenter());
                    }
                    singleLAdapter.getData(list);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(singleLAdapter);//设置recyclerview展示形式
                }
                if (mHeaderAndFooterWrapper.getHeadersCount() == 0) {
                    mHeaderAndFooterWrapper.addHeaderView(header);
                    mHeaderAndFooterWrapper.addFooterView(footer);
                }
                mRecyclerview.setAdapter(mHeaderAndFooterWrapper);
                scrollToPosition();
                return true;
            }
        };
        // Each bar gets its own listener and is given the other bar through setSynchronizeView.
        mFakeCategoryView.setOnClickedListener(fakeCategoryClickListener);
        mFakeCategoryView.setSynchronizeView(mRealCategoryView);
        mRealCategoryView.setOnClickedListener(realCategoryClickListener);
        mRealCategoryView.setSynchronizeView(mFakeCategoryView);
    }

    /**
     * 如果在假的吸顶栏显示的时候刷新,先判断mRecyclerview的view 的位置， 如果还是在第0个item的话，将假的吸顶栏隐藏
     */
    private void hiddenCategoryView() {
        // Only acts while the fake bar is shown; position 0 being fully visible, under either
        // layout manager, means the list is already at its top.
        if (mLlFakeStickBarContainer.getVisibility() == View.VISIBLE) {
            boolean flag = false;
            RecyclerView.LayoutManager layoutManager = mRecyclerview.getLayoutManager();
            if (layoutManager instanceof WrapperGridLayoutManager) {
                WrapperGridLayoutManager wrapperGridLayoutManager = (WrapperGridLayoutManager) layoutManager;
                if (wrapperGridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    flag = true;
                }
            } else if (layoutManager instanceof WrapperLinearLayoutManager) {
                WrapperLinearLayoutManager wrapperLinearLayoutManager = (WrapperLinearLayoutManager) layoutManager;
                if (wrapperLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    flag = true;
                }
            }
            if (flag) {
                totalDy = 0;
                mLlFakeStickBarContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取店铺信息
     *
     * @param model
     */
    public void getShopData(SupplierShopDetailViewObject model) {
        // A null model leaves the header as it is; otherwise each section is filled in from the
        // model in turn.
        if (model != null) {

            //店铺信息
            shopInfo = model.getShopInfo();
            if (shopInfo != null) {
                showShopTopIntroduceView(shopInfo);
            }
            //banner
            showAdBannerView(model);
            //显示优惠券
            showCouponView(model);
            //显示店铺满赠
            showExtraInfoView(model);
            // A new ShopHomeModel holding only the tag list is built on each call, and the bars
            // are updated only when the tag list is non-null.
            shopHomeModel = new ShopHomeModel();
            //分类列表
            List<TagShopModel> tagLists = model.getTagList();//标题分类
            if (tagLists != null) {
                shopHomeModel.setTagList(tagLists);
                if (mRealCategoryView != null) {
                    mRealCategoryView.setShopData(shopHomeModel,false);
                }
                if (mFakeCategoryView != null) {
                    mFakeCategoryView.setShopData(shopHomeModel,false);
                }
            }

        }
    }

    /**
     * 显示店铺顶部介绍信息
     * @param shopInfo
     */
    private void showShopTopIntroduceView(SupplierShopSchemaEntity shopInfo) {
        if (shopInfo != null) {
            ShopDescInfo shopDescInfo = new ShopDescInfo();
            shopDescInfo.setShopIcon(shopInfo.getShopLogo());//店铺icon
            shopDescInfo.setShopName(shopInfo.getShopName());//店铺名称

            // TextUtils.equals accepts null, so a missing collect value simply shows the shop as
            // not collected.
            if (TextUtils.equals(IS_COLLECT, shopInfo.getIsCollect())) {
                shopDescInfo.setCollect(true);
            } else {
                shopDescInfo.setCollect(false);
            }
            // The grade icon is set only for a non-empty URL; otherwise ShopDescInfo keeps its
            // default.
            if(!TextUtils.isEmpty(shopInfo.getCrossBorderIncoUrl())){
                shopDescInfo.setShopGradeIcon(shopInfo.getCrossBorderIncoUrl());
            }

            if (shopDescView != null && shopDescInfo != null) {
                shopDescView.setViewData(shopDescInfo);
            }
        }
    }

    /**
     * 显示店铺额外信息，如：满赠活动等
     * @param model
     */
    private void showExtraInfoView(SupplierShopDetailViewObject model) {
        if (model != null) {
            shopExtraInfo = model.getShopExtraInfo();
            if (shopExtraInfo != null && rlSalesPromotion != null) {

                String discountTitle = shopExtraInfo.getDiscountTitle();//全局折扣
                String epTitle = shopExtraInfo.getEpTitle();//全局包邮
                String fullReduceTitle = shopExtraInfo.getFullReduceTitle();//满额减
                List<String> fullReduceInfoList = shopExtraInfo.getFullReduceInfo();//具体满减活动信息
                // The whole promotion bar is hidden only when all three titles are empty; for
                // example, discount "", postage null and full-reduce "" give GONE.
                if (TextUtils.isEmpty(discountTitle) && TextUtils.isEmpty(epTitle) && TextUtils.isEmpty(fullReduceTitle)) {
                    rlSalesPromotion.setVisibility(View.GONE);

                } else {
                    rlSalesPromotion.setVisibility(View.VISIBLE);

                    // The discount and postage row is shown if either title exists, and inside it
                    // each text view is shown only when its own title is non-empty.
                    if (TextUtils.isEmpty(discountTitle) && TextUtils.isEmpty(epTitle)) {
                        llDiscountPostage.setVisibility(View.GONE);//折扣
                        // 包邮
                    } else {
                        llDiscountPostage.setVisibility(View.VISIBLE);//折扣
                        // 包邮

                        if (!TextUtils.isEmpty(discountTitle)) {
                            tvDiscount.setVisibility(View.VISIBLE);
                            tvDiscount.setText(discountTitle);
                        } else {
                            tvDiscount.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(epTitle)) {
                            tvPostage.setVisibility(View.VISIBLE);
                            tvPostage.setText(epTitle);
                        } else {
                            tvPostage.setVisibility(View.GONE);
                        }
                    }
                    if (!TextUtils.isEmpty(fullReduceTitle)) {
                        fullReduceLl.setVisibility(View.VISIBLE);
                        tvDecrease.setText(fullReduceTitle);
                        //满减具体信息文本更新
                        if (fullReduceInfoList != null && fullReduceInfoList.size() > 0) {
                            StringBuffer sbFullReduceInfo = new StringBuffer();
                            for (int i = 0; i < fullReduceInfoList.size(); i++) {
                                // The field is overwritten on each pass, so afterwards it holds
                                // only the last entry.
                                fullReduceInfo = fullReduceInfoList.get(i);
                                if (i == (fullReduceInfoList.size() - 1)) {
                                    sbFullReduceInfo.append(fullReduceInfo);
                                } else {
                                    sbFullReduceInfo.append(fullReduceInfo + ",");
                                }
                            }
                            tvDecreaseExplanation.setText(sbFullReduceInfo);
                        }

                    } else {
                        fullReduceLl.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * 显示优惠卷
     * @param model
     */
    private void showCouponView(SupplierShopDetailViewObject model) {
        if (model != null) {
            ArrayList<DiscountListModel> discountListModel = model.getCoupList();
            if (llCoupon != null && couponRecycAdapter != null) {
                // The coupon section is shown only for a non-empty coupon list; a null or empty
                // list hides it.
                if (discountListModel != null && discountListModel.size() > 0) {
                    llCoupon.setVisibility(View.VISIBLE);
                    couponRecycAdapter.setData(discountListModel);

                } else {
                    llCoupon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示广告
     * @param value
     */
    private void showAdBannerView(SupplierShopDetailViewObject value) {
        if (value != null) {
            ArrayList<AdSchema> adList = value.getAdAppList();
            if (adBannerView != null) {
                // The banner is shown only when there is at least one ad; otherwise it is hidden.
                if (adList != null && adList.size() > 0) {
                    adBannerView.setVisibility(View.VISIBLE);
                    adBannerView.filledData(adList);
                } else {
                    adBannerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示列表视图
     */
    @Override
    public void showDataView() {
        // Switches back from the empty view to the goods list.
        mRecyclerview.setVisibility(View.VISIBLE);
        emptyViewll.setVisibility(View.GONE);
    }

    /**
     * 横向recyclerview，优惠券保留位置
     *
     * @param index
     */
    @Override
    public void remainPosition(int index) {
        // Scrolls the horizontal coupon strip so the coupon at the given index comes back into
        // view.
        recyclerviewCoupon.scrollToPosition(index);
    }


    /**
     * 传递list数据
     * @param list
     * @param isLastPage
     */
    @Override
    public void filledGoodsData(List<ShopGoodsBasicSchemaEntity> list, boolean isLastPage) {
        // The footer is hidden on the last page and shown otherwise.
        if (list != null) {
            if (isLastPage) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
            }
            // isAppened is set by the presenter through setAppended before results arrive. When it
            // is false, the list is replaced rather than extended.
            if (isAppened) {
                this.list.addAll(list);
            } else {
                this.list.clear();
                this.list.addAll(list);
            }

            // The list is pushed into the adapter that matches the current layout, so the adapter
            // that is not in use is not updated here.
            if (TextUtils.equals("2", valueString)) {
                doubleGAdapter.getData(this.list);
            } else if (TextUtils.equals("1", valueString)) {
                singleLAdapter.getData(this.list);
            }
            // The wrapper is notified rather than the inner adapter, since the wrapper is what the
            // RecyclerView holds.
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            // Results that replace the list, or that answer a first-page request, bring the list
            // to the top, hide the fake bar and reset the scroll sum, keeping the bar logic in
            // step with the new position.
            if (!isAppened || isRequestFirstPage) {
                mRecyclerview.scrollToPosition(0);
                if (mLlFakeStickBarContainer.getVisibility() == View.VISIBLE) {
                    mLlFakeStickBarContainer.setVisibility(View.GONE);
                }
                totalDy = 0;
                isRequestFirstPage = false;
            }
            // Clearing the flag here lets the next scroll to the end request the following page.
            isLoadingData = false;
        }
    }


    /**
     * 是否appened
     * @param appended
     */
    @Override
    public void setAppended(boolean appended) {
        isAppened = appended;
    }

    @Override
    public void stopLoad(boolean isLastPage) {
        // Controls only the footer; the list and the loading flag are left as they are.
        if (isLastPage) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示空视图
     */
    @Override
    public void showEmptyView() {
        // Hides the footer, empties the list and shows the shop-level empty message; the list
        // itself is not hidden.
        stopLoad(true);
        list.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();

        emptyViewll.setVisibility(View.VISIBLE);
        emptyTv.setText("本店铺暂无可售商品");
    }

    /**
     * 展示类别空页面
     */
    @Override
    public void showCategoryEmptyView() {
        // Unlike showEmptyView, the footer is left as it is and only the message differs.
        list.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();

        emptyViewll.setVisibility(View.VISIBLE);
        emptyTv.setText("此分类下暂无可售商品");
    }


    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick emptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }


    /**
     * 点击促销栏显示促销说明弹窗
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the promotion bar is handled, and only after the extra info has arrived.
        if (v == rlSalesPromotion) {
            if (shopExtraInfo != null) {
                ShopPromotionDialogViewObject shopPromotionDialogViewObject = new ShopPromotionDialogViewObject();
                shopPromotionDialogViewObject.setDiscountTitle(shopExtraInfo.getDiscountTitle());
                shopPromotionDialogViewObject.setDiscountDesc(shopExtraInfo.getDiscountTitle());
                shopPromotionDialogViewObject.setWinDiscountTitle(shopExtraInfo.getWinDiscountTitle());
                shopPromotionDialogViewObject.setEpTitle(shopExtraInfo.getEpTitle());
                shopPromotionDialogViewObject.setWinEpTitle(shopExtraInfo.getWinEpTitle());
                shopPromotionDialogViewObject.setFullReduceTitle(shopExtraInfo.getFullReduceTitle());
                shopPromotionDialogViewObject.setWinFullReduceTime(shopExtraInfo.getWinFullReduceTime());
                shopPromotionDialogViewObject.setFullReduceDesc(shopExtraInfo.getFullReduceDesc());

                List<String> fullReduceInfoShow = shopExtraInfo.getFullReduceInfo();
                // Entries are joined with commas as in showExtraInfoView; the value is set on
                // every pass, so it ends as the full string, for example "A,B".
                if (fullReduceInfoShow != null && fullReduceInfoShow.size() > 0) {
                    StringBuffer sbRudece = new StringBuffer();
                    for (int i = 0; i < fullReduceInfoShow.size(); i++) {
                        String fullReduceInfoShowInfo=fullReduceInfoShow.get(i);
                        if (i == (fullReduceInfoShow.size() - 1)) {
                            sbRudece.append(fullReduceInfoShowInfo);
                        } else {
                            sbRudece.append(fullReduceInfoShowInfo + ",");
                        }
                        shopPromotionDialogViewObject.setFullReduceInfo(sbRudece.toString());
                    }
                }
                SupplierDiscountDialog discountDialog = new SupplierDiscountDialog(getContext(), shopPromotionDialogViewObject);
                discountDialog.showDialog();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's handler when the fragment is destroyed.
        adBannerView.clearHandler();
    }

    @Override
    public void iSupplierCategoryAndSortViewItemClick(int selPos) {
        //选择类别之后回传位置（吸顶栏记录选中的位置）
        selectPosition=selPos;
        // The selected position is applied to both bars, so the popup highlight matches whichever
        // bar is on screen.
        mFakeCategoryView.selectPopupWindowItemColor(selPos);
        mRealCategoryView.selectPopupWindowItemColor(selPos);
    }
}
