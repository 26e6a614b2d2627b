/*
 * Shows a supplier's shop page: a RecyclerView whose header holds the shop description, an ad
 * banner, a discount strip and a category/sort bar, with goods below in a two-column grid or a
 * one-column list. The presenter pushes data in through the view callbacks (transmitParamsModel,
 * setAppended, filledData, filledShopAllData, filledShopInfoData and the empty-view calls). The
 * activity edits the shared paramsModel and asks the presenter for page 1 on category or sort
 * clicks, or for more pages when the list is scrolled to the bottom. A second copy of the category
 * bar sits outside the list and appears once the header's own bar scrolls past the top, tracked by
 * totalDy and distance. Three panes (goods, introduce fragment, shop card with QR code) are
 * swapped by visibility, and backTag and isEmptyState let back navigation restore the earlier
 * pane.
 */
package com.calrezo.eabuyer.main.view.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.QRcodeUtils;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.zxing.WriterException;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.common.utils.FragmentHelper;
import com.calrezo.eabuyer.main.adapter.SupplierShopDetailRecycAdapter;
import com.calrezo.eabuyer.main.adapter.SupplierShopRecycAdapterG;
import com.calrezo.eabuyer.main.model.entity.ShopExtraSchemaEntity;
import com.calrezo.eabuyer.main.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.main.model.entity.SupplierShopDetailsListEntity;
import com.calrezo.eabuyer.main.model.entity.SupplierShopSchemaEntity;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.main.presenter.SupplierShopDetailPresenter;
import com.calrezo.eabuyer.main.view.interfaces.SupplierShopDetailView;
import com.cyvirel.baseframework.common.adapter.HeaderAndFooterWrapper;
import com.cyvirel.baseframework.common.adapter.WrapperGridLayoutManager;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.calrezo.eabuyer.main.view.ui.fragment.SupplierShopIntroduceFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.widge.AdBannerView;
import com.calrezo.eabuyer.shop.suppllierShop.view.widge.SupplierCategoryAndSortView;
import com.calrezo.eabuyer.main.view.widge.SupplierDiscountDialog;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopDescInfo;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.CategoryAndSortView;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.ShopDescView;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.ShopDetailMorePopWindow;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.SupplierShopDetailViewObject;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.base.util.BadgeViewUtil;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.BadgeView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商店铺详情
 *
 */
@RequiresPresenter(SupplierShopDetailPresenter.class)
public class SupplierShopDetailActivity extends BaseCommonActivity<SupplierShopDetailPresenter> implements SupplierShopDetailView, View.OnClickListener {

    /**
     * Compared with valueString, which clickChangeLayout builds as String.valueOf of the bar's
     * tag: "1" selects the one-column WrapperLinearLayoutManager with
     * SupplierShopDetailRecycAdapter, and "2" selects the two-column grid with
     * SupplierShopRecycAdapterG.
     */
    public static final String SHOW_KEY_ONE = "1";
    public static final String SHOW_KEY_TWO = "2";

    /**
     * Compared with getIsCollect() in filledShopInfoData; only an exact "2" marks the shop as
     * collected, and any other value, null included, counts as not collected.
     */
    public static final String IS_COLLECT = "2";
    /**
     * Inflated once in initView and added as the header of every HeaderAndFooterWrapper built
     * here. Its measured height minus the height of the in-header sticky bar gives distance, the
     * scroll point at which the fake bar appears.
     */
    private LinearLayout header;

    /**
     * Toolbar 相关
     */
    private RelativeLayout rlTop;
    private ImageView ivBack;

    private TextView tvTitleName;
    private TextView tvShare;
    private ImageView ivMore;

    /**
     * Cart icon and anchor of badgeView; both are hidden while the card or introduce pane is
     * showing and shown again when the goods pane returns.
     */
    private ImageView ivCartCount;

    private BadgeView badgeView;

    /**
     * Header
     */
    private ShopDescView shopDescView;
    //优惠
    private LinearLayout llShopDiscount;
    private TextView extraOneTv;
    private TextView extraTwoTv;
    /**
     * Empty-state overlay shown by showEmptyView and showCategoryEmptyView. When the card or
     * introduce pane hides it, isEmptyState records that it must be shown again on return.
     */
    private LinearLayout emptyViewll;
    private TextView emptyTv;
    private LinearLayout adLl;
    private AdBannerView adBannerView;

    /**
     * 悬浮条
     */
    private LinearLayout mLlRealStickBarContainer;
    /**
     * Category bar inside the header, so it scrolls with the list; its listener also keeps totalDy
     * consistent when a filter reloads page 1.
     */
    private SupplierCategoryAndSortView mRealCategoryView;

    /**
     * Copy of the bar laid out outside the list; the scroll listener shows it while totalDy >
     * distance, so a bar stays pinned at the top after the real one scrolls away.
     */
    private LinearLayout mLlFakeStickBarContainer;
    private SupplierCategoryAndSortView mFakeCategoryView;

    /**
     * 列表
     */
    private RecyclerView mRecyclerview;
    /**
     * Loading footer added after the goods. filledData shows it while more pages may follow and
     * hides it on the last page, and stopLoad hides it as well.
     */
    private View footer;

    /**
     * Replaced by a new wrapper on every layout switch, so filledData and the empty-view methods
     * always notify the instance that is currently attached.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private SupplierShopRecycAdapterG doubleSupplierAdapter;
    /**
     * Created lazily on the first switch to one column and null until then; filledData only uses
     * it when valueString is "1", which only clickChangeLayout sets after creating it.
     */
    private SupplierShopDetailRecycAdapter singleSupplierAdapter;

    /**
     * 内容的总容器
     */
    private LinearLayout mLlContentContainer;
    /**
     * Hosts SupplierShopIntroduceFragment; its visibility also decides what onBack, onBackPressed
     * and showCartView treat as the current pane.
     */
    private FrameLayout framelayoutIntroduce;

    /**
     * 名片的主View
     */
    private View cardView;
    /**
     * Shop card views, filled in filledShopInfoData with the logo, the shop name and a QR code of
     * the shop URL, and shown by onShopCardQrCode.
     */
    private TextView tv_card_shop_name;
    private ImageView iv_card_shop_logo;
    private ImageView iv_card_shop_qr_code;

    //更多View
    private View tv_shop_pop_goods;
    /**
     * Entries of the more-popup, looked up in showMore only when the popup is first created; they
     * are null until then.
     */
    private View tv_shop_pop_qrcode;
    private View tv_shop_pop_phone;
    private View tv_shop_pop_go_main;
    private View tv_shop_pop_service_phones;
    /**
     * Toolbar divider parts: while the popup is open the single line is replaced by left and right
     * segments and a triangle, and showLine puts back the single line.
     */
    private View toolbar_view_line;
    private View toolbar_view_line_left;
    private View toolbar_view_line_right;
    private View toolbar_view_line_triangle;


    /**
     * 分类排序中控制RecyclerView显示不同的View
     */
    private String valueString = SHOW_KEY_TWO;

    /**
     * 悬浮条距离顶部的距离
     */
    private int distance;
    /**
     * 总的列表滚动的高度
     */
    private int totalDy;

    /**
     * 数据的集合
     */
    private List<ShopGoodsBasicSchemaEntity> list = new ArrayList<>();
    //店铺信息的整个Model
    private SupplierShopSchemaEntity supplierShopSchemaEntity;
    //分享数据的Model
    private ShareInfo shareInfo;
    //店铺首页的数据的model
    private ShopHomeModel shopHomeModel;
    //请求参数的model
    private SupplierGoodsParamsModel paramsModel;
    //加载数据的状态
    private boolean isLoadingData;
    //数据是追加还是新的数据
    private boolean isAppened;
    /**
     * Set by the fake bar's price and sale clicks. While true, bottom scrolling does not start
     * load-more, so that no next page races the pending first page. filledData then forces a
     * scroll to the top and clears it.
     */
    private boolean isRequestFirstPage;
    //广告数据的集合
    private ArrayList<AdSchema> adList;
    //交易扩展部分的实体类
    private ShopExtraSchemaEntity shopExtraInfo;
    /**
     * Created lazily on the first tap of the more button and reused afterwards.
     */
    private ShopDetailMorePopWindow shopDetailMorePopWindow;

    /**
     * True when the empty overlay was hidden to open the card or introduce pane; onPopShopGoods,
     * onBack and onBackPressed show the overlay again and reset the flag.
     */
    private boolean isEmptyState;
    /**
     * Last recorded first-child offset and adapter position, captured on scroll state changes and
     * applied by scrollToPosition after a layout switch; both start at 0.
     */
    private int lastOffset;
    private int lastPosition;
    /**
     * Set when the introduce pane opens and cleared by the popup's QR and goods entries. onBack
     * reads it to decide whether closing the card returns to the introduce pane or to the goods
     * list.
     */
    private boolean backTag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplier_shop_detail;
    }

    /**
     * Looks up the views and builds the list. The list starts as a two-column grid with the double
     * adapter wrapped with header and footer, which matches the default valueString "2".
     */
    @Override
    public void initView() {
        super.initView();

        // The base activity's toolbar is hidden; rl_top and its back, share and more buttons act
        // as the toolbar here.
        getToolbar().setVisibility(View.GONE);

        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        ivBack = (ImageView) findViewById(R.id.supplier_shop_detail_back_iv);
        tvTitleName = (TextView) findViewById(R.id.supplier_shop_detail_title_name_tv);
        tvShare = (TextView) findViewById(R.id.supplier_shop_detail_share_tv);
        ivMore = (ImageView) findViewById(R.id.supplier_shop_detail_more_iv);
        toolbar_view_line = findViewById(R.id.toolbar_view_line);
        toolbar_view_line_left = findViewById(R.id.toolbar_view_line_left);
        toolbar_view_line_right = findViewById(R.id.toolbar_view_line_right);
        toolbar_view_line_triangle = findViewById(R.id.toolbar_view_line_triangle);
        mLlContentContainer = (LinearLayout) findViewById(R.id.ll_content_container);
        framelayoutIntroduce = (FrameLayout) findViewById(R.id.supplier_shop_introduce_framelayout);
        cardView = findViewById(R.id.include_shop_detail_card_id);
        tv_card_shop_name = (TextView) cardView.findViewById(R.id.tv_card_shop_name);
        iv_card_shop_logo = (ImageView) cardView.findViewById(R.id.iv_card_shop_logo);
        iv_card_shop_qr_code = (ImageView) cardView.findViewById(R.id.iv_card_shop_qr_code);


        // The header is inflated with no parent so that the wrapper can own it; its children are
        // found through header rather than through the activity.
        header = (LinearLayout) View.inflate(this, R.layout.header_supplier_shop_detail, null);
        adLl = (LinearLayout) header.findViewById(R.id.supplier_home_ad_ll);
        adBannerView = (AdBannerView) header.findViewById(R.id.shop_ad_view);
        shopDescView = (ShopDescView) header.findViewById(R.id.supplier_shop_shopdescvieew);
        llShopDiscount = (LinearLayout) header.findViewById(R.id.supplier_shop_discount_ll);
        extraOneTv = (TextView) header.findViewById(R.id.supplier_shop_extraone_tv);
        extraTwoTv = (TextView) header.findViewById(R.id.supplier_shop_extratwo_tv);
        mLlRealStickBarContainer = (LinearLayout) header.findViewById(R.id.ll_real_sticky_bar);
        mRealCategoryView = (SupplierCategoryAndSortView) header.findViewById(R.id.real_supplier_shop_categoryview);

        // The fake bar belongs to the activity layout, outside the RecyclerView, so it stays fixed
        // while the list scrolls.
        mLlFakeStickBarContainer = (LinearLayout) findViewById(R.id.ll_fake_sticky_bar);
        mFakeCategoryView = (SupplierCategoryAndSortView) findViewById(R.id.fake_supplier_shop_categoryview);

        footer = View.inflate(this, R.layout.pull_to_refresh_footer2, null);

        mRecyclerview = (RecyclerView) findViewById(R.id.supplier_shop_detail_recyclerview);
        //默认初始化为两列的列表
        mRecyclerview.setLayoutManager(new WrapperGridLayoutManager(this, 2));
        doubleSupplierAdapter = new SupplierShopRecycAdapterG(this, getPresenter());
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(doubleSupplierAdapter);
        mHeaderAndFooterWrapper.addHeaderView(header);
        mHeaderAndFooterWrapper.addFooterView(footer);
        mRecyclerview.setAdapter(mHeaderAndFooterWrapper);

        /**
         * 购物车
         */
        ivCartCount = (ImageView) findViewById(R.id.supplier_shop_cart_count_iv);
        // The badge draws the cart count on top of ivCartCount; showCartView sets its number.
        badgeView = new BadgeView(this, ivCartCount);
        emptyViewll = (LinearLayout) findViewById(R.id.supplir_shop_detail_emptyview_ll);
        emptyTv = (TextView) findViewById(R.id.item_shop_detail_goods_empty_tv);
    }

    @Override
    public void addEvents() {
        // Wires the click listeners, the description and category listeners, and the scroll
        // listener that drives the sticky bar and load-more.
        super.addEvents();


        ivBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivCartCount.setOnClickListener(this);
        llShopDiscount.setOnClickListener(this);
        shopDescViewListener();
        //分类的监听
        categorySortViewListener();

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll state change records the first visible child's position and offset,
                // so that a later layout switch can return to the same spot.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }

            //recyclerview滑动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDy adds up every dy since the last reset as an estimate of how far the list
                // has scrolled. Example: header 800px and real bar 100px give distance 700, so the
                // fake bar shows once totalDy reaches 701 and hides again at 700 or below.
                totalDy += dy;
                // distance is computed again on every scroll because the header's height can
                // change after data arrives, for example when the ad row or the discount strip is
                // hidden.
                int headerHeight = header.getMeasuredHeight();
                int realIndicatorHeight = mLlRealStickBarContainer.getMeasuredHeight();
                distance = headerHeight - realIndicatorHeight;
                if (totalDy > distance && mLlFakeStickBarContainer.getVisibility() != View.VISIBLE) {
                    mLlFakeStickBarContainer.setVisibility(View.VISIBLE);
                } else if (totalDy <= distance && mLlFakeStickBarContainer.getVisibility() != View.GONE) {
                    mLlFakeStickBarContainer.setVisibility(View.GONE);
                }
                // The cast assumes that both layout managers set on this list are
                // LinearLayoutManager subclasses.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int endCompletelyPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                //滑到底部自动加载数据
                if (endCompletelyPosition == recyclerView.getAdapter().getItemCount() - 1 && !isLoadingData && dy > 0 && !isRequestFirstPage) {
                    // isLoadingData is set before the call so that the next onScrolled events at
                    // the bottom do not fire again; loadMoreDataas then overwrites it and
                    // filledData clears it.
                    isLoadingData = true;
                    loadMoreDataas();
                }
                // When position 0 (the header) is fully visible the list is back at the top, so
                // any drift in totalDy is dropped and the fake bar is hidden.
                if (firstPosition == 0 && mLlFakeStickBarContainer.getVisibility() == View.VISIBLE) {
                    totalDy = 0;
                    mLlFakeStickBarContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获得RecyclerView滚动位置
     */

    private void getPositionAndOffset() {

        // Child 0 is the first attached view and may be partly scrolled off. Its top (negative
        // when above the edge) and its adapter position are what scrollToPositionWithOffset needs.
        // Example: position 5 at top -120 is later restored as (5, -120).
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerview.getLayoutManager();

        //获取可视的第一个view

        View topView = layoutManager.getChildAt(0);

        // With no attached children the previous position and offset are kept.
        if (topView != null) {

            //获取与该view的顶部的偏移量

            lastOffset = topView.getTop();

            //得到该View的数组位置

            lastPosition = layoutManager.getPosition(topView);

        }

    }
    /**
     * 让RecyclerView滚动到制定位置
     */

    private void scrollToPosition() {

        // The guard skips RecyclerView.NO_POSITION (-1), which getPosition can return for a view
        // not yet bound.
        if (mRecyclerview.getLayoutManager() != null && lastPosition >= 0) {

            ((LinearLayoutManager) mRecyclerview.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);

        }

    }

    @Override

    public void onWindowFocusChanged(boolean hasFocus) {

        // Heights are 0 when initView runs, before layout. Computing distance here, once the
        // window has focus and the views are measured, gives the real-bar listeners a value before
        // the first scroll.
        super.onWindowFocusChanged(hasFocus);

        //计算悬浮条距离顶部的距离

        int headerHeight = header.getMeasuredHeight();

        int realIndicatorHeight = mLlRealStickBarContainer.getMeasuredHeight();

        distance = headerHeight - realIndicatorHeight;

    }


    //加载更多数据
    public void loadMoreDataas() {
        // isLoadingData takes whatever onLoadMore returns: false lets the next bottom scroll try
        // again, and true keeps load-more blocked until filledData clears it.
        isLoadingData = getPresenter().onLoadMore();
    }


    /**
     * 分类排序的监听
     */
    private void categorySortViewListener() {
        // Each filter click writes into the shared paramsModel and resets it to page 1, so a
        // category click keeps the current order and a sort click keeps the current tag.
        // paramsModel is null until transmitParamsModel has run.
        final CategoryAndSortView.OnClickedListener fakeCategoryClickListener = new CategoryAndSortView.OnClickedListener() {
            @Override
            public void clickCategory(TagShopModel tagShopModel) {
                String tagId = tagShopModel.getTagId();
                paramsModel.setTagid(tagId);
                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);
            }

            @Override
            public void clickPrice(String order) {
                // Unlike its category click, the fake bar's sort clicks set isRequestFirstPage,
                // which makes filledData scroll to the top, and then call hiddenCategoryView to
                // drop the fake bar if the header is already fully visible.
                isRequestFirstPage = true;
                paramsModel.setOrder(order);
                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);
                hiddenCategoryView();
            }

            @Override
            public void clickSale(String order) {
                isRequestFirstPage = true;
                paramsModel.setOrder(order);
                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);
                hiddenCategoryView();
            }

            @Override
            public boolean clickChangeLayout(int tag) {

                // Each switch installs a new layout manager and a new wrapper, and feeds the
                // shared list to the chosen adapter, so both layouts show the same goods without a
                // new request.
                valueString = String.valueOf(tag);
                if (TextUtils.equals(SHOW_KEY_TWO, valueString)) {
                    mRecyclerview.setLayoutManager(new WrapperGridLayoutManager(SupplierShopDetailActivity.this, 2));
                    doubleSupplierAdapter.getData(list);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(doubleSupplierAdapter);

                } else if (TextUtils.equals(SHOW_KEY_ONE, valueString)) {
                    mRecyclerview.setLayoutManager(new WrapperLinearLayoutManager(SupplierShopDetailActivity.this));
                    if (singleSupplierAdapter == null) {
                        singleSupplierAdapter = new SupplierShopDetailRecycAdapter(SupplierShopDetailActivity.this, getPresenter());
                    }
                    singleSupplierAdapter.getData(list);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(singleSupplierAdapter);
                }
                // A newly built wrapper has no headers, so the header is added once here; the
                // footer is then added to the same new wrapper.
                if (mHeaderAndFooterWrapper.getHeadersCount() == 0) {
                    mHeaderAndFooterWrapper.addHeaderView(header);
                }
                mHeaderAndFooterWrapper.addFooterView(footer);
                mRecyclerview.setAdapter(mHeaderAndFooterWrapper);
                // Returns to the position and offset recorded by the scroll listener, so switching
                // layout does not jump back to the top.
                scrollToPosition();
                return true;
            }
        };

        // The real bar's listener does not set isRequestFirstPage and does not call
        // hiddenCategoryView. Instead, on each filter click it zeroes totalDy when totalDy is
        // below distance (for example 300 < 700 gives 0) and leaves it unchanged from distance
        // upward, so the fake bar stays.
        final CategoryAndSortView.OnClickedListener realCategoryClickListener = new CategoryAndSortView.OnClickedListener() {
            @Override
            public void clickCategory(TagShopModel tagShopModel) {
                String tagId = tagShopModel.getTagId();
                paramsModel.setTagid(tagId);
                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);
                //总的距离不足distance时候移动RecyclerView的Y也是小于distance
                if (totalDy < distance) {
                    totalDy = 0;
                }
            }

            @Override
            public void clickPrice(String order) {
                paramsModel.setOrder(order);
                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);
                if (totalDy < distance) {
                    totalDy = 0;
                }
            }

            @Override
            public void clickSale(String order) {
                paramsModel.setOrder(order);
                paramsModel.setPagenum(1);
                getPresenter().requestGoodsData(paramsModel);
                if (totalDy < distance) {
                    totalDy = 0;
                }
            }

            @Override
            public boolean clickChangeLayout(int tag) {
                valueString = String.valueOf(tag);
                if (TextUtils.equals(SHOW_KEY_TWO, valueString)) {
                    mRecyclerview.setLayoutManager(new WrapperGridLayoutManager(SupplierShopDetailActivity.this, 2));
                    doubleSupplierAdapter.getData(list);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(doubleSupplierAdapter);

                } else if (TextUtils.equals(SHOW_KEY_ONE, valueString)) {
                    mRecyclerview.setLayoutManager(new WrapperLinearLayoutManager(SupplierShopDetailActivity.this));
                    if (singleSupplierAdapter == null) {
                        singleSupplierAdapter = new SupplierShopDetailRecycAdapter(SupplierShopDetailActivity.this, getPresenter());
                    }
                    singleSupplierAdapter.getData(list);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(singleSupplierAdapter);
                }
                if (mHeaderAndFooterWrapper.getHeadersCount() == 0) {
                    mHeaderAndFooterWrapper.addHeaderView(header);
                }
                mHeaderAndFooterWrapper.addFooterView(footer);

                mRecyclerview.setAdapter(mHeaderAndFooterWrapper);
                scrollToPosition();
                return true;
            }
        };
        // Each bar gets the other through setSynchronizeView, so a selection made on one bar can
        // be mirrored on the other; each bar keeps its own listener.
        mFakeCategoryView.setOnClickedListener(fakeCategoryClickListener);
        mFakeCategoryView.setSynchronizeView(mRealCategoryView);
        mRealCategoryView.setOnClickedListener(realCategoryClickListener);
        mRealCategoryView.setSynchronizeView(mFakeCategoryView);
    }

    //隐藏分类条
    private void hiddenCategoryView() {
        // Acts only while the fake bar is visible. If the first fully visible item is position 0,
        // the header is fully on screen, so totalDy is reset and the fake bar hidden; otherwise
        // the list is still scrolled past the bar and both stay as they are.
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
     * 店铺描述的点击监听
     */
    private void shopDescViewListener() {
        // Both callbacks do nothing until filledShopInfoData has stored supplierShopSchemaEntity.
        shopDescView.setOnClickedListener(new ShopDescView.ClickedListener() {
            @Override
            public void clickDesc(View v) {
                // Opens the introduce pane: the list, cart and badge are hidden, the empty overlay
                // is remembered in isEmptyState, and the entity is passed to the fragment under
                // the key "introduce". The fragment is replaced on each tap.
                if (null != supplierShopSchemaEntity) {
                    framelayoutIntroduce.setVisibility(View.VISIBLE);
                    backTag = true;
                    badgeView.setVisibility(View.GONE);
                    mRecyclerview.setVisibility(View.GONE);
                    if (emptyViewll.getVisibility() == View.VISIBLE) {
                        emptyViewll.setVisibility(View.GONE);
                        isEmptyState = true;
                    }
                    ivCartCount.setVisibility(View.GONE);
                    Bundle b = new Bundle();
                    b.putSerializable("introduce", supplierShopSchemaEntity);
                    FragmentHelper.replaceFragment(SupplierShopDetailActivity.this, getSupportFragmentManager(), R.id.supplier_shop_introduce_framelayout, SupplierShopIntroduceFragment.class, b, SupplierShopIntroduceFragment.class.getSimpleName());
                }
            }

            @Override
            public void clickCollect(View v, boolean isCollect) {
                if (null != supplierShopSchemaEntity) {
                    Map<String, String> params = new HashMap<>();
                    params.put("shopid", supplierShopSchemaEntity.getShopId());
                    // optype is "2" when isCollect is true and "1" otherwise; shopDescView sends
                    // the request itself, with the shop id.
                    params.put("optype", isCollect ? "2" : "1");
                    shopDescView.requestShopCollect(params);
                }
            }
        });
    }

    @Override
    public void setTitleName(String title) {
        tvTitleName.setText(title);
    }

    /**
     * Fills the ad banner, the discount strip and the category tags from one response. The tag
     * handling sits inside the shopExtraInfo null check, so tags are only applied when
     * shopExtraInfo is present.
     */
    @Override
    public void filledShopAllData(SupplierShopDetailsListEntity supplierShopDetailsListEntity) {
        //广告数据的回传并赋值
        adList = supplierShopDetailsListEntity.getAdAppList();
        adBannerView.filledData(adList);
        //优惠的数据源
        shopExtraInfo = supplierShopDetailsListEntity.getShopExtraInfo();
        //做空判断
        //全为空不显示
        if (null != shopExtraInfo) {
            String showFirstTitle = shopExtraInfo.getShowFirstTitle();
            String discountTitle = shopExtraInfo.getDiscountTitle();
            String epTitle = shopExtraInfo.getEpTitle();

            // showFirstTitle "1" puts epTitle first and discountTitle second, and "2" reverses
            // them; a lone title always goes in extraOneTv. Example: "2" with ep "A" and discount
            // "B" gives extraOne "B" and extraTwo "A". Any other non-empty value leaves the strip
            // as it is.
            if ("1".equals(showFirstTitle)) {
                if (!TextUtils.isEmpty(epTitle) && !TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.VISIBLE);
                    extraOneTv.setVisibility(View.VISIBLE);
                    extraTwoTv.setVisibility(View.VISIBLE);
                    extraOneTv.setText(epTitle);
                    extraTwoTv.setText(discountTitle);
                } else if (!TextUtils.isEmpty(epTitle) && TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.VISIBLE);
                    extraOneTv.setVisibility(View.VISIBLE);
                    extraTwoTv.setVisibility(View.GONE);
                    extraOneTv.setText(epTitle);
                } else if (TextUtils.isEmpty(epTitle) && !TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.VISIBLE);
                    extraOneTv.setVisibility(View.VISIBLE);
                    extraTwoTv.setVisibility(View.GONE);
                    extraOneTv.setText(discountTitle);
                } else if (TextUtils.isEmpty(epTitle) && TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.GONE);
                    extraOneTv.setVisibility(View.GONE);
                    extraTwoTv.setVisibility(View.GONE);
                }
            } else if ("2".equals(showFirstTitle)) {
                if (!TextUtils.isEmpty(epTitle) && !TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.VISIBLE);
                    extraOneTv.setVisibility(View.VISIBLE);
                    extraTwoTv.setVisibility(View.VISIBLE);
                    extraOneTv.setText(discountTitle);
                    extraTwoTv.setText(epTitle);
                } else if (!TextUtils.isEmpty(epTitle) && TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.VISIBLE);
                    extraOneTv.setVisibility(View.VISIBLE);
                    extraTwoTv.setVisibility(View.GONE);
                    extraOneTv.setText(epTitle);
                } else if (TextUtils.isEmpty(epTitle) && !TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.VISIBLE);
                    extraOneTv.setVisibility(View.VISIBLE);
                    extraTwoTv.setVisibility(View.GONE);
                    extraOneTv.setText(discountTitle);
                } else if (TextUtils.isEmpty(epTitle) && TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.GONE);
                    extraOneTv.setVisibility(View.GONE);
                    extraTwoTv.setVisibility(View.GONE);
                }
            } else if (TextUtils.isEmpty(showFirstTitle)) {
                // With no showFirstTitle only one title is shown, even when both exist; epTitle
                // wins. Example: ep "A" and discount "B" show only "A".
                if (!TextUtils.isEmpty(epTitle)) {
                    llShopDiscount.setVisibility(View.VISIBLE);
                    extraOneTv.setVisibility(View.VISIBLE);
                    extraOneTv.setText(epTitle);
                    extraTwoTv.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.VISIBLE);
                    extraOneTv.setVisibility(View.VISIBLE);
                    extraOneTv.setText(discountTitle);
                    extraTwoTv.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(epTitle) && TextUtils.isEmpty(discountTitle)) {
                    llShopDiscount.setVisibility(View.GONE);
                    extraOneTv.setVisibility(View.GONE);
                    extraTwoTv.setVisibility(View.GONE);
                }
            }

            // A new ShopHomeModel carrying only the tag list is built on each call, and both bars
            // get the same instance, so they start with the same tags.
            shopHomeModel = new ShopHomeModel();
            List<TagShopModel> tagList = supplierShopDetailsListEntity.getTagList();
            if (null != tagList) {
                shopHomeModel.setTagList(tagList);
                //设置标签的初始化数据源以及是否显示标签布局
                mRealCategoryView.setShopData(shopHomeModel, false);
                mFakeCategoryView.setShopData(shopHomeModel, false);
            }
        }
    }

    @Override
    public void filledShopInfoData(SupplierShopSchemaEntity supplierShopSchemaEntity) {
        if (null != supplierShopSchemaEntity) {
            // The stored entity gates the description, collect and phone handlers, which do
            // nothing while it is null.
            this.supplierShopSchemaEntity = supplierShopSchemaEntity;
            //赋值
            //店铺描述的实体类
            ShopDescInfo shopDescInfo = new ShopDescInfo();
            shopDescInfo.setShopIcon(supplierShopSchemaEntity.getShopLogo());
            shopDescInfo.setShopName(supplierShopSchemaEntity.getShopName());
            if (TextUtils.equals(IS_COLLECT, supplierShopSchemaEntity.getIsCollect())) {
                shopDescInfo.setCollect(true);
            } else {
                shopDescInfo.setCollect(false);
            }
            //设置跨境图标
            if (!TextUtils.isEmpty(supplierShopSchemaEntity.getCrossBorderIncoUrl())) {
                shopDescInfo.setShopGradeIcon(supplierShopSchemaEntity.getCrossBorderIncoUrl());
            }
            shopDescView.setViewData(shopDescInfo);

            //设置店铺名片数据
            Glide.with(this).load(supplierShopSchemaEntity.getShopLogo()).into(iv_card_shop_logo);
            tv_card_shop_name.setText(supplierShopSchemaEntity.getShopName());

            //设置二维码
            String shopUrl = supplierShopSchemaEntity.getShopUrl();
            if (!TextUtils.isEmpty(shopUrl)) {
                Bitmap qrCodeBitmap = null;
                try {
                    // The QR bitmap encodes shopUrl at 225dp converted to pixels. On
                    // OutOfMemoryError or WriterException the trace is printed and the card's QR
                    // image is left unchanged.
                    qrCodeBitmap = QRcodeUtils.createQRCode(shopUrl, Platform.dip2px(this, 225.0F));
                } catch (OutOfMemoryError e) {
                    qrCodeBitmap = null;
                    e.printStackTrace();
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                if (qrCodeBitmap != null) {
                    iv_card_shop_qr_code.setImageBitmap(qrCodeBitmap);
                }
            }

        }
    }

    @Override
    public void filledShareInfoData(ShareInfo shareInfo) {
        // The share button does nothing until this has been called with a non-null value.
        this.shareInfo = shareInfo;
    }

    //填充RecyclerView数据
    @Override
    public void filledData(List<ShopGoodsBasicSchemaEntity> goodsList, boolean isLastPagenum) {
        // A null goodsList is ignored entirely, which also leaves isLoadingData unchanged.
        // Example: page 1 with 20 items, not appended, gives a list of 20 and a scroll to position
        // 0; an appended page 2 with 20 more gives 40 and no scroll.
        if (null != goodsList) {
            if (isLastPagenum) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
            }
            // isAppened is set through setAppended before this call. It decides whether the new
            // page is added to the goods or replaces them.
            if (isAppened) {
                list.addAll(goodsList);
            } else {
                list.clear();
                list.addAll(goodsList);
            }
            // Only the adapter of the current layout gets the list; the other one receives it on
            // the next clickChangeLayout.
            if (TextUtils.equals(SHOW_KEY_TWO, valueString)) {
                doubleSupplierAdapter.getData(list);
            } else if (TextUtils.equals(SHOW_KEY_ONE, valueString)) {
                singleSupplierAdapter.getData(list);
            }
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            // The list scrolls to the top when the page replaced the goods or when a fake-bar sort
            // request is pending; isRequestFirstPage is cleared here, which lets load-more run
            // again.
            if (!isAppened || isRequestFirstPage) {
                mRecyclerview.scrollToPosition(0);
                isRequestFirstPage = false;
            }
            isLoadingData = false;
        }
    }

    public void onLoadFragment(FragmentTargetParam fragmentTargetParam, ArrayList<AdSchema> bannerList) {

    }

    @Override
    public void hideAdView() {
        // Hides the whole ad row in the header, which changes the header height that the scroll
        // listener uses for distance.
        adLl.setVisibility(View.GONE);
    }

    @Override
    public void transmitParamsModel(SupplierGoodsParamsModel paramsModel) {
        // Stores the reference; the category listeners change this same object and pass it back to
        // requestGoodsData.
        this.paramsModel = paramsModel;
    }

    @Override
    public void stopLoad() {
        // Only hides the footer; isLoadingData is not reset here.
        footer.setVisibility(View.GONE);
    }

    @Override
    public void showDataView() {
        mRecyclerview.setVisibility(View.VISIBLE);
        emptyViewll.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // Clears the goods and notifies the wrapper, so the header stays and no goods rows remain,
        // then shows the overlay with the shop-level empty message.
        list.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        emptyViewll.setVisibility(View.VISIBLE);
        emptyTv.setText("本店铺暂无可售商品");
    }

    @Override
    public void showCategoryEmptyView() {
        // Same as showEmptyView, but with the message for an empty category.
        list.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        emptyViewll.setVisibility(View.VISIBLE);
        emptyTv.setText("此分类下暂无可售商品");
    }

    @Override
    public void showCartView(MsgNumUtilsModel msgNumUtilsModel) {
        // The badge number is updated only when the count text is non-empty. Cart and badge
        // visibility then follow the current pane: both are hidden while the card or introduce
        // pane is showing.
        if (null != msgNumUtilsModel) {
            String numInCart = msgNumUtilsModel.getNumInCart();
            if (!TextUtils.isEmpty(numInCart)) {
                BadgeViewUtil.showBadgeView(badgeView, numInCart);
            }
            if (cardView.getVisibility() == View.VISIBLE || framelayoutIntroduce.getVisibility() == View.VISIBLE) {
                badgeView.setVisibility(View.GONE);
                ivCartCount.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                ivCartCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Share requires shareInfo, and the discount dialog requires
        // shopExtraInfo from filledShopAllData; without them those taps do nothing.
        int id = v.getId();
        if (id == R.id.supplier_shop_detail_back_iv) {
            onBack(v);
        } else if (id == R.id.supplier_shop_detail_share_tv) {
            if (shareInfo != null) {
                ShareUtils.getInstance().setShareInfo(shareInfo).showShare(this);
            }
        } else if (id == R.id.supplier_shop_detail_more_iv) {
            showMore(v);
        } else if (id == R.id.supplier_shop_cart_count_iv) {
            getPresenter().jumpShoppingCartActivity();
        } else if (id == R.id.supplier_shop_discount_ll) {
            if (null != shopExtraInfo) {
                SupplierDiscountDialog discountDialog = new SupplierDiscountDialog(this, shopExtraInfo);
                discountDialog.show();
            }
        }
    }

    private void showMore(View v) {
        //更多弹窗
        if (shopDetailMorePopWindow == null) {
            shopDetailMorePopWindow = new ShopDetailMorePopWindow(this);
            tv_shop_pop_goods = shopDetailMorePopWindow.getContentView().findViewById(R.id.tv_shop_pop_goods);
            tv_shop_pop_qrcode = shopDetailMorePopWindow.getContentView().findViewById(R.id.tv_shop_pop_qrcode);
            tv_shop_pop_phone = shopDetailMorePopWindow.getContentView().findViewById(R.id.tv_shop_pop_phone);
            tv_shop_pop_go_main = shopDetailMorePopWindow.getContentView().findViewById(R.id.tv_shop_pop_go_main);
            AllListener();
        }
        // Each time the popup opens, the toolbar divider switches to its segmented form. The goods
        // entry is offered while the card is visible and the QR entry otherwise, so exactly one of
        // the two shows.
        if (!shopDetailMorePopWindow.isShowing()) {
            shopDetailMorePopWindow.showPopupWindow(rlTop);
            toolbar_view_line.setVisibility(View.GONE);
            toolbar_view_line_left.setVisibility(View.VISIBLE);
            toolbar_view_line_right.setVisibility(View.VISIBLE);
            toolbar_view_line_triangle.setVisibility(View.VISIBLE);
            if (cardView.getVisibility() == View.VISIBLE) {
                tv_shop_pop_goods.setVisibility(View.VISIBLE);
                tv_shop_pop_qrcode.setVisibility(View.GONE);
            } else {
                tv_shop_pop_qrcode.setVisibility(View.VISIBLE);
                tv_shop_pop_goods.setVisibility(View.GONE);
            }
        }
        // The dismiss listener is set again on every tap, even when the popup is already open; on
        // dismiss it restores the single divider line.
        shopDetailMorePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                showLine();
            }
        });
    }

    /**
     * Attaches handlers to the popup entries; showMore calls it only once, right after looking up
     * the entry views.
     */
    private void AllListener() {
        tv_shop_pop_goods.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onPopShopGoods(v);
            }
        });
        tv_shop_pop_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShopCardQrCode();
                // After the card is opened from the popup, backTag is false, so closing the card
                // with the toolbar back returns to the goods list rather than the introduce pane.
                backTag = false;
            }
        });
        tv_shop_pop_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多弹窗 拨打电话
                if (null != supplierShopSchemaEntity) {
                    // Calls the shop's contact phone only after filledShopInfoData has stored the
                    // entity.
                    CommonUtils.INSTANCES.callPhone(SupplierShopDetailActivity.this, supplierShopSchemaEntity.getContactPhone());
                }
            }
        });
        tv_shop_pop_go_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to MainActivity through the page router, passing tab 0 under the key
                // "jump.main.tab".
                Bundle bundle = new Bundle();
                bundle.putInt("jump.main.tab", 0);
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder
                        .INSTANCE
                        .getBuilder()
                        .paramBundle(bundle)
                        .alias(MainActivity.class.getName())
                        .build();
                RootComponentJumping
                        .INSTANCES
                        .onJump(SupplierShopDetailActivity.this, pageRouterRequest);
            }
        });


    }

    @Override
    public void onShopCardQrCode() {
        // Closes the popup if it exists and restores the divider, then shows only the card. If the
        // empty overlay was showing, it is hidden and remembered in isEmptyState.
        if (shopDetailMorePopWindow != null) {
            shopDetailMorePopWindow.dismiss();
            showLine();
        }
        cardView.setVisibility(View.VISIBLE);
        badgeView.setVisibility(View.GONE);
        ivCartCount.setVisibility(View.GONE);
        framelayoutIntroduce.setVisibility(View.GONE);
        mRecyclerview.setVisibility(View.GONE);
        mLlContentContainer.setVisibility(View.GONE);
        if (emptyViewll.getVisibility() == View.VISIBLE) {
            emptyViewll.setVisibility(View.GONE);
            isEmptyState = true;
        }
    }

    @Override
    public void filledShopAllData(SupplierShopDetailViewObject viewObject) {

    }

    @Override
    public void filledDescData(ShopDescInfo shopDescInfo) {
        // Replaces the header description with the given info, including the collect state.
        shopDescView.setViewData(shopDescInfo);
    }

    @Override
    public void filledShopQrCodeData(SupplierShopSchemaEntity entity) {

    }

    @Override
    public void showLineChange() {

    }

    @Override
    public void hideLineChange() {

    }

    @Override
    public void remainPosition(int i) {

    }

    @Override
    public void onPopShopGoods() {
        // Delegates to the View overload with null; that overload never reads its argument.
        onPopShopGoods(null);
    }

    @Override
    public void setAppended(boolean appended) {
        // Must be called before each filledData, which reads this flag to append or replace.
        this.isAppened = appended;
    }

    public void onPopShopGoods(View v) {
        // Returns to the goods pane from the card: closes the popup, hides the card, shows the
        // list, cart and badge, and brings back the empty overlay if it was hidden.
        if (shopDetailMorePopWindow != null) {
            shopDetailMorePopWindow.dismiss();
            showLine();
        }
        backTag = false;
        cardView.setVisibility(View.GONE);
        mLlContentContainer.setVisibility(View.VISIBLE);
        mRecyclerview.setVisibility(View.VISIBLE);
        ivCartCount.setVisibility(View.VISIBLE);
        badgeView.setVisibility(View.VISIBLE);
        if (isEmptyState) {
            emptyViewll.setVisibility(View.VISIBLE);
            isEmptyState = false;
        }
    }

    private void showLine() {
        // Restores the single divider line and hides the segmented form used while the popup is
        // open.
        toolbar_view_line.setVisibility(View.VISIBLE);
        toolbar_view_line_left.setVisibility(View.GONE);
        toolbar_view_line_right.setVisibility(View.GONE);
        toolbar_view_line_triangle.setVisibility(View.GONE);
    }

    private void onBack(View v) {
        // Toolbar back has three levels. From the card it goes to the introduce pane when backTag
        // is set, otherwise to the goods. From the introduce pane it goes to the goods. From the
        // goods it finishes the activity.
        if (cardView.getVisibility() == View.VISIBLE) {
            cardView.setVisibility(View.GONE);
            if (backTag) {
                framelayoutIntroduce.setVisibility(View.VISIBLE);
                ivCartCount.setVisibility(View.GONE);
                badgeView.setVisibility(View.GONE);
            } else {
                mLlContentContainer.setVisibility(View.VISIBLE);
                mRecyclerview.setVisibility(View.VISIBLE);
                ivCartCount.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.VISIBLE);
            }
            // The remembered empty overlay is shown again whichever pane the card closes to.
            if (isEmptyState) {
                emptyViewll.setVisibility(View.VISIBLE);
                isEmptyState = false;
            }
        } else if (framelayoutIntroduce.getVisibility() == View.VISIBLE) {
            framelayoutIntroduce.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            mLlContentContainer.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.VISIBLE);
            ivCartCount.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.VISIBLE);
            if (isEmptyState) {
                emptyViewll.setVisibility(View.VISIBLE);
                isEmptyState = false;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike onBack, this does not read backTag, so from the card it always returns to the
        // goods pane; only from the goods pane does the system back run.
        if (cardView.getVisibility() == View.VISIBLE) {
            cardView.setVisibility(View.GONE);
            mLlContentContainer.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.VISIBLE);
            ivCartCount.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.VISIBLE);
            if (isEmptyState) {
                emptyViewll.setVisibility(View.VISIBLE);
                isEmptyState = false;
            }
        } else if (framelayoutIntroduce.getVisibility() == View.VISIBLE) {
            framelayoutIntroduce.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            mLlContentContainer.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.VISIBLE);
            ivCartCount.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.VISIBLE);
            if (isEmptyState) {
                emptyViewll.setVisibility(View.VISIBLE);
                isEmptyState = false;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs; no listeners or adapters are released here.
        Logger.d("SupplierShopDetailActivity onDestroy");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only logs; the goods list, layout mode and open pane are not saved into outState by this
        // class.
        super.onSaveInstanceState(outState);
        Logger.d("SupplierShopDetailActivity onSaveInstanceState");

    }
}
