/*
 * Runs a goods search screen with two result pages, this shop's goods at index 0 and 星链 goods at
 * index 1, held in a ViewPager that cannot be swiped, so only the radio group or the result
 * handlers change pages. Once upDateSearchShopGoodsEntity has built the fragments, a keyboard
 * search asks the presenter for this shop's goods first. When that succeeds and requestFlag is not
 * "small_search_self_request", the 星链 request follows. The 星链 success handler then picks the page
 * to show or shows the empty layout. The presenter owns all paging, refresh, tag and order state,
 * and the activity only reads it back or forwards it.
 */
package com.calrezo.eabuyer.shop.shop_v220.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.SwitchScrollViewPager;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopDetailFragmentAdapter;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.fragment.SelfGoodsFragment;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopGoodsFragment;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IUISearchGoods;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewSmallSearchGoods;
import com.calrezo.eabuyer.shop.shop_v220.model.viewmodel.FragmentModel;
import com.calrezo.eabuyer.shop.shop_v220.presenter.SmallShopSearchGoodsPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品界面
 */
@RequiresPresenter(SmallShopSearchGoodsPresenter.class)
public class SearchGoodsActivity extends BaseCommonActivity<SmallShopSearchGoodsPresenter> implements IViewSmallSearchGoods, IUISearchGoods {

    // 用于 输入框的监听事件 存储使用
    private String mEditText = "";

    // 记录请求 属于哪个界面
    private String requestFlag = "";

    private TextView mTitleName;
    private TextView mTitleShare;
    private ClearEditText mSearch;
    private RelativeLayout mBack;
    private NetProgressBar mNetProgressBar;
    private SelfGoodsFragment mSelfGoodsFragment;
    private ShopGoodsFragment mShopGoodsFragment;
    private RadioButton mShopGoodsRadioButton;
    private RadioButton mSelftGoodsRadioButton;
    private LinearLayout mSearch_Llyout;
    private LinearLayout mGoodsChangeLayout;

    /**
     * Set only by the category-based requests. When both result lists come back empty, a non-null
     * value keeps the pager visible instead of showing the empty layout, and the value is then
     * cleared.
     */
    private TagShopModel reqCategoryModel;


    private ShopDetailFragmentAdapter adapter;

    private RadioGroup mRadioGroup;
    private SwitchScrollViewPager mViewPager;

    private SearchShopGoodsEntity mSearchShopGoodsEntity;

    /**
     * Non-empty only after upDateSearchShopGoodsEntity received a tag name. It switches the header
     * from the search box to a title with a share button, and it controls the keyboard handling in
     * onCreate and onResume.
     */
    private String mTagName = "";

    private ShopHomeModel mShopHomeModel;

    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Holds this shop's results across pages: appended for load-more and replaced on a fresh load.
     * The 星链 handler reads its size to choose which page to show.
     */
    private List<GoodsBasic> slefGoodsList = new ArrayList<>();
    /**
     * Same as the self list but for 星链 results, and read by the same page-choice logic.
     */
    private List<GoodsBasic> ShopGoodsList = new ArrayList<>();

    private View mLayoutEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.search_shop_small_goods_list_result;
    }


    /**
     * In tag mode the search box is hidden, so any soft keyboard left open on return is dismissed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(mTagName)) {
            if (mSearch_Llyout.getVisibility() == View.GONE) {
                InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(mSearch.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * The keyboard is forced open and the window resizes only when no tag name is recorded by this
     * point, which is the free-text search case.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(mTagName)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * The platform toolbar is hidden because the layout supplies its own back button, title and
     * search bar. Paging is disabled so the ViewPager changes pages only through setCurrentItem
     * calls.
     */
    @Override
    public void initView() {
        getToolbar().setVisibility(View.GONE);

        mNetProgressBar = new NetProgressBar(this);
        mBack = (RelativeLayout) findViewById(R.id.rl_small_shop_search_back);
        mSearch = (ClearEditText) findViewById(R.id.ed_small_shop_search_search_name);
        mSearch_Llyout = (LinearLayout) findViewById(R.id.ll_small_shop_search_search_layout);
        mTitleName = (TextView) findViewById(R.id.tv__small_shop_search_title_name);
        mTitleShare = (TextView) findViewById(R.id.tv__small_shop_search_title_share);
        mGoodsChangeLayout = (LinearLayout) findViewById(R.id.search_shop_small_goods_change_llayout);
        // 本店 / 星链的
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mSelftGoodsRadioButton = ((RadioButton) mRadioGroup.findViewById(R.id.rbut_small_search_self_goods));
        mShopGoodsRadioButton = ((RadioButton) mRadioGroup.findViewById(R.id.rbut_small_search_good_goods));

        mViewPager = (SwitchScrollViewPager) findViewById(R.id.search_shop_small_goods_pager);
        mViewPager.setPagingEnabled(false);

        mLayoutEmpty = findViewById(R.id.include_search_shop_small_empty);
    }

    /**
     * Page order matters: index 0 is this shop and index 1 is 星链, and both the radio listener and
     * onLoadedShopGoodsListSuccess rely on these indices. Both fragments start from the entity's
     * tag name, or from "" when no entity has been set.
     */
    private void initFragment() {
        List<FragmentModel> FragmentModelList = new ArrayList<>();
        String tagName = "";
        if (mSearchShopGoodsEntity != null) {
            tagName = mSearchShopGoodsEntity.getTagname();
        }
        mSelfGoodsFragment = SelfGoodsFragment.newInstance(tagName);
        fragmentList.add(mSelfGoodsFragment);
        FragmentModelList.add(new FragmentModel(mSelfGoodsFragment, "本店商品"));

        mShopGoodsFragment = ShopGoodsFragment.newInstance(tagName);
        fragmentList.add(mShopGoodsFragment);
        FragmentModelList.add(new FragmentModel(mShopGoodsFragment, "星链商品"));


        adapter = new ShopDetailFragmentAdapter(getSupportFragmentManager(), FragmentModelList);
        // The 4dp page margin is converted to pixels for the current screen density.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages attached, so the hidden fragment still receives adapter
        // data and category updates.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(pageMargin);
        mViewPager.setCurrentItem(0, true);

    }

    /**
     * Passes the entity to both fragments, with true when a tag name is recorded (tag mode) and
     * false otherwise.
     */
    private void initFragmentCategoryView(String tagName) {
        if (TextUtils.isEmpty(tagName)) {
            mSelfGoodsFragment.upDataCategoryAndShopId(mSearchShopGoodsEntity, false);
            mShopGoodsFragment.upDataCategoryAndShopId(mSearchShopGoodsEntity, false);
        } else {
            mSelfGoodsFragment.upDataCategoryAndShopId(mSearchShopGoodsEntity, true);
            mShopGoodsFragment.upDataCategoryAndShopId(mSearchShopGoodsEntity, true);
        }
    }


    @Override
    public void addEvents() {
        // 返回键
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 分享
        mTitleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopHomeModel != null && mShopHomeModel.getShareInfo() != null) {
                    ShareUtils.getInstance().setShareInfo(mShopHomeModel.getShareInfo()).showShare(SearchGoodsActivity.this);
                } else {
                    MyToast.show(SearchGoodsActivity.this, "无店铺分享信息");
                }
            }
        });

        // Only the keyboard's search action is consumed. It returns true even for an empty
        // keyword, so the action is handled after the toast is shown.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: // 正常的进行搜索
                    {
                        mEditText = mSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(mEditText)) {
                            MyToast.show(SearchGoodsActivity.this, "请输入关键字");
                        } else {
                            // Clearing the flag makes the self-goods success handler go on to
                            // request 星链 goods, so one search fills both pages.
                            requestFlag = "";

                            mSelfGoodsFragment.upDataCategory();
                            mShopGoodsFragment.upDataCategory();

                            //请求本店商品
                            getPresenter().requestSelfShopGoods(mEditText, "", "", 1);
                        }
                    }
                    return true;
                    default:
                        return false;
                }
            }
        });

        // The checked radio button picks the page: this shop maps to index 0 and 星链 maps to index
        // 1.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbut_small_search_self_goods) { // 本店
                    mViewPager.setCurrentItem(0, true);
                } else if (checkedId == R.id.rbut_small_search_good_goods) { // 星链
                    mViewPager.setCurrentItem(1, true);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        // The search field is passed to Platform.close before finishing, the same call used after
        // 星链 results load.
        Platform.close(this, mSearch);
        super.finish();
    }

    @Override
    public ShopHomeModel getShopModel() {
        return mShopHomeModel;
    }

    /**
     * This getter and the ones below only read or write the presenter's paging and refresh state
     * for each list, so the fragments can query it through the activity.
     */
    @Override
    public boolean getLastPageShop() {
        return getPresenter().isLastPage_Shop();
    }

    @Override
    public boolean getLastPageSelf() {
        return getPresenter().isLastPage_Self();
    }

    @Override
    public boolean getRefreshShop() {
        return getPresenter().isRefresh_Shop();
    }

    @Override
    public boolean getRefreshSelf() {
        return getPresenter().isRefresh_Self();
    }

    @Override
    public void upDataRefreshShop(boolean isRefresh) {
        getPresenter().setRefresh_Shop(isRefresh);
    }

    @Override
    public void upDataRefreshSelf(boolean isRefresh) {
        getPresenter().setRefresh_Self(isRefresh);
    }


    @Override
    public int getPageNumShop() {
        return getPresenter().getPageNum_Shop();
    }

    @Override
    public int getPageNumSelf() {
        return getPresenter().getPageNum_Self();
    }


    /**
     * Load-more for 星链 keeps the presenter's current tag and order and only changes the page.
     * requestFlag is not touched.
     */
    @Override
    public void requestShopGoods(int pageNumShop) {
        getPresenter().requestShopShopGoods(mEditText, getPresenter().getTagid_Shop(), getPresenter().getOrder_Shop(), pageNumShop);
    }

    @Override
    public void requestSelfGoods(int pageNumSelf) {
        // With this flag set, the success handler does not chain a 星链 request, and the progress
        // bar is closed by the self handlers.
        requestFlag = "small_search_self_request";
        getPresenter().requestSelfShopGoods(mEditText, getPresenter().getTagid_Self(), getPresenter().getOrder_Self(), pageNumSelf);
    }

    @Override
    public void requestShopGoods(TagShopModel model) {
        reqCategoryModel = model;
        // A category change keeps the presenter's current order and restarts at page 1.
        getPresenter().requestShopShopGoods(mEditText, model.getTagId(), getPresenter().getOrder_Shop(), 1);
    }

    @Override
    public void requestSelfGoods(TagShopModel model, String selfFlag) {
        // The caller's flag decides whether success chains a 星链 request: only
        // "small_search_self_request" stops it.
        requestFlag = selfFlag;

        reqCategoryModel = model;
        // 请求商品
        getPresenter().requestSelfShopGoods(mEditText, model.getTagId(), getPresenter().getOrder_Self(), 1);
    }

    @Override
    public void requestShopGoods(String order) {
        getPresenter().requestShopShopGoods(mEditText, getPresenter().getTagid_Shop(), order, 1);
    }

    @Override
    public void requestSelfGoods(String order, String selfFlag) {
        requestFlag = selfFlag;
        getPresenter().requestSelfShopGoods(mEditText, getPresenter().getTagid_Self(), order, 1);
    }

    @Override
    public void upDateSearchShopGoodsEntity(SearchShopGoodsEntity searchShopGoodsEntity, ShopHomeModel shopHomeModel, String tagName) {
        this.mSearchShopGoodsEntity = searchShopGoodsEntity;
        this.mShopHomeModel = shopHomeModel;

        if (!TextUtils.isEmpty(tagName)) {
            mTagName = tagName; // 记录从小店进来没

            mSearch_Llyout.setVisibility(View.GONE);
            mTitleName.setVisibility(View.VISIBLE);
            mTitleShare.setVisibility(View.VISIBLE);
            mTitleName.setText(tagName);
        }

        initFragment();

        initFragmentCategoryView(mTagName);
    }

    @Override
    public void upDateShopHomeShareInfo(ShopHomeModel shopHomeModel) {
        this.mShopHomeModel = shopHomeModel;
    }

    @Override
    public void showSelfNoData(String flag) {
        mSelfGoodsFragment.showNoData(flag);
    }

    @Override
    public void showShopNoData(String flag) {
        mShopGoodsFragment.showNoData(flag);
    }

    /**
     * The progress bar is closed here only for a self-initiated request. For a chained search it
     * stays open until the 星链 request finishes.
     */
    @Override
    public void onLoadedSelfGoodsListFail() {
        // 关闭全屏
        if (TextUtils.equals(requestFlag, "small_search_self_request")) {
            showNetProgressBar(false);
        }

        // 加载更多失败 设置为 无数据
        mSelfGoodsFragment.stopRefreshLayout();
        mSelfGoodsFragment.setAdapterData(new ArrayList<GoodsBasic>());
    }

    @Override
    public void onLoadedSelfGoodsListSuccess(List<GoodsBasic> goodsList, boolean isAppend) {
        if (!TextUtils.isEmpty(mTagName)) {
            // 请求商品之后 更新 fragment类目显示
            initFragmentCategoryView(mTagName);
        }

        // 请求星链的商品列表数据
        if (!TextUtils.equals(requestFlag, "small_search_self_request")) {
            getPresenter().requestShopShopGoods(mEditText, "", "", 1);
        }

        // 关闭全屏
        if (TextUtils.equals(requestFlag, "small_search_self_request")) {
            showNetProgressBar(false);
        }

        mSelfGoodsFragment.stopRefreshLayout();

        // 添加数据
        if (isAppend) {
            slefGoodsList.addAll(goodsList);
        } else {
            slefGoodsList = goodsList;
        }

        // Either branch shows the accumulated list when it has items and first restores the pager
        // and switch bar if the empty layout is showing. A list with no items results in an empty
        // adapter.
        if (!isAppend && slefGoodsList.size() != 0) {
            if (mLayoutEmpty.getVisibility() == View.VISIBLE) {
                mLayoutEmpty.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                mGoodsChangeLayout.setVisibility(View.VISIBLE);
            }

            mSelfGoodsFragment.setAdapterData(slefGoodsList);

        } else {
            if (slefGoodsList.size() != 0) {
                if (mLayoutEmpty.getVisibility() == View.VISIBLE) {
                    mLayoutEmpty.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.VISIBLE);
                    mGoodsChangeLayout.setVisibility(View.VISIBLE);
                }

                mSelfGoodsFragment.setAdapterData(slefGoodsList);
            } else {
                mSelfGoodsFragment.setAdapterData(new ArrayList<GoodsBasic>());
            }
        }
    }

    @Override
    public void onLoadedShopGoodsListSuccess(List<GoodsBasic> goodsList, boolean isAppend) {
        // 关闭全屏
        showNetProgressBar(false);

        mShopGoodsFragment.stopRefreshLayout();

        // 添加数据
        if (isAppend) {
            ShopGoodsList.addAll(goodsList);
        } else {
            ShopGoodsList = goodsList;
        }


        if (!isAppend && ShopGoodsList.size() != 0) {
            mShopGoodsFragment.setAdapterData(ShopGoodsList, 3);

        } else {
            if (ShopGoodsList.size() != 0) {
                mShopGoodsFragment.setAdapterData(ShopGoodsList, 3);
            } else {
                mShopGoodsFragment.setAdapterData(ShopGoodsList, 3);
            }
        }

        // The switch bar and both category bars are shown after any 星链 result, even an empty one.
        mGoodsChangeLayout.setVisibility(View.VISIBLE);

        // 星链 显示类目
        mShopGoodsFragment.showCategory();
        // 本店 显示类目
        mSelfGoodsFragment.showCategory();
        // 关闭掉键盘
        Platform.close(this, mSearch);


        // Page choice example: with 0 self and 5 星链 goods it moves to page 1, and with 4 self and
        // 0 星链 goods it moves to page 0. When both lists have items the current page is kept.
        if (slefGoodsList.size() == 0 && ShopGoodsList.size() != 0) {
            if (mLayoutEmpty.getVisibility() == View.VISIBLE) {
                mLayoutEmpty.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                mGoodsChangeLayout.setVisibility(View.VISIBLE);
            }


            mViewPager.setCurrentItem(1, true); // 星链 命中的商品 位于 第二个页面
            // Checking a button in the group also fires the radio listener, which sets the same
            // page again.
            mSelftGoodsRadioButton.setChecked(false);
            mShopGoodsRadioButton.setChecked(true);
        } else if (slefGoodsList.size() != 0 && ShopGoodsList.size() == 0) {

            if (mLayoutEmpty.getVisibility() == View.VISIBLE) {
                mLayoutEmpty.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                mGoodsChangeLayout.setVisibility(View.VISIBLE);
            }

            mViewPager.setCurrentItem(0, true);
            mSelftGoodsRadioButton.setChecked(true);
            mShopGoodsRadioButton.setChecked(false);
        } else if (slefGoodsList.size() == 0 && ShopGoodsList.size() == 0) {
            // When a category filter produced the empty result, the pager stays visible so another
            // category can be chosen. Otherwise the full empty layout replaces the pager and
            // switch bar.
            if (reqCategoryModel != null) {
                reqCategoryModel = null;

                mLayoutEmpty.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                mGoodsChangeLayout.setVisibility(View.VISIBLE);
            } else {
                mViewPager.setVisibility(View.GONE);
                mGoodsChangeLayout.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadedShopGoodsListFail() {
        // 关闭全屏
        showNetProgressBar(false);

        // 加载更多失败 设置为 无数据
        mShopGoodsFragment.stopRefreshLayout();
        mShopGoodsFragment.setAdapterData(new ArrayList<GoodsBasic>(), 3);
    }

    /**
     * 显示全屏的进度条
     */
    @Override
    public void showNetProgressBar(boolean isShow) {
        if (isShow) {
            mNetProgressBar.show();
        } else {
            mNetProgressBar.dismiss();
        }
    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

}
