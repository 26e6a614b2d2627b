/*
 * Hosts a three-tab goods list and turns the launching intent's extras into the shared request
 * parameters that the child tabs clone. Children fetch and render the data themselves, so this
 * fragment's GoodsListView callbacks are empty. It routes the tab strip's sort clicks to the date
 * or price child based on the current page, and it updates its own order when the page changes.
 * One display button switches all three children between list and grid together. The filter button
 * sends the current category, subcategory and brand ids to the presenter. It also declares the
 * display and sort listener interfaces that the children implement.
 */
package com.calrezo.eabuyer.goods.view.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.SlidingTabLayout;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsTabPagerAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.GoodsListPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import java.util.List;

@RequiresPresenter(GoodsListPresenter.class)
public class SelfGoodsFragment extends BaseCommonFragment<GoodsListPresenter>
        implements GoodsListView{
    /**
     * Index order matters: addEvents casts fragments[0], [1] and [2] to these exact classes, so
     * reordering this array breaks those casts. The instances are kept here so the host can call
     * them directly.
     */
    private BaseCommonFragment[] fragments = new BaseCommonFragment[]{new SelfGoodsMultipleFragment(),
    new SelfGoodsDateFragment(), new SelfGoodsPriceFragment()};
    /**
     * Titles match the fragments array by index.
     */
    private String[] titles = new String[]{"综合", "时间", "价格"};
    private SlidingTabLayout mSlidingTabLayout;
    private ImageView mDisplay;
    private ViewPager mViewPager;
    private SelfGoodsTabPagerAdapter mSelfGoodsTabPagerAdapter;
    private TextView mFilter;
    /**
     * These sort types reach onSortClick from the tab strip. The date child maps ASC to "3" and
     * DESC to "4", and it also uses them as tab view tags.
     */
    public static final int ASC = 0;//升序
    public static final int DESC = 1;//降序
    public static final int NONE = 2;//默认
    /**
     * Children read this object through getGoodsListRequestParam and clone it. initView may
     * replace it with an object built from the intent.
     */
    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();

    public GoodsListRequestParam getGoodsListRequestParam() {
        return mGoodsListRequestParam;
    }

    public SlidingTabLayout getSlidingTabLayout() {
        return mSlidingTabLayout;
    }

    @Override
    protected int getViewId() {
        return R.layout.self_goods_list_result;
    }

    @Override
    public void initView(View mContentView) {
        getToolbar().setVisibility(View.GONE);
        mSlidingTabLayout = (SlidingTabLayout) mContentView.findViewById(R.id.sliding_tab_layout);
        mViewPager = (ViewPager) mContentView.findViewById(R.id.view_pager);
        mDisplay = (ImageView) mContentView.findViewById(R.id.display);
        mFilter = (TextView) mContentView.findViewById(R.id.filter);
        mSelfGoodsTabPagerAdapter = new SelfGoodsTabPagerAdapter(getChildFragmentManager(), getActivity(),
                fragments, titles);
        mViewPager.setAdapter(mSelfGoodsTabPagerAdapter);
        // With only three pages, a limit of 3 keeps every page alive once it is created, so the
        // direct calls on fragments[] in addEvents reach children whose views are kept.
        mViewPager.setOffscreenPageLimit(3);
        mSlidingTabLayout.setCustomTabView(R.layout.goods_list_result_tab_view, R.id.title);
        // Tab 0 is passed to setDisableSortItem. The sort handler in addEvents likewise routes
        // only indices 1 and 2.
        mSlidingTabLayout.setDisableSortItem(0);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setDividerColors(0x00, 0x00, 0x00);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // As an ARGB int, 0 is fully transparent, so no indicator or divider color shows
                // at any position.
                return 0;
            }

            @Override
            public int getDividerColor(int position) {
                return 0;
            }
        });

        // A non-empty JSON "target_param" takes priority. Otherwise the three ids are read, each
        // defaulting to "". With no extras at all, the default empty object stays.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            String param = bundle.getString("target_param");
            if(!TextUtils.isEmpty(param)){
                mGoodsListRequestParam = JsonUtils.parseJson(param, GoodsListRequestParam.class);
            } else {
                String classifierId = bundle.getString("key.classify.goods.id", "");
                String subClassifierId = bundle.getString("key.sub.classify.goods.id", "");
                String brandid = bundle.getString("key.brand.goods.id", "");
                mGoodsListRequestParam.setCategoryid(classifierId);
                mGoodsListRequestParam.setSubcategoryid(subClassifierId);
                mGoodsListRequestParam.setBrandid(brandid);
            }
        }
    }

    @Override
    public void addEvents() {
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tab 0 always sets the fixed code "0". Tabs 1 and 2 copy their child's current
                // order; for example, choosing the date tab after an ascending click sets "3".
                if (position == 0) {
                    mGoodsListRequestParam.setOrder("0");
                } else if (position == 1) {
                    SelfGoodsDateFragment selfGoodsDateFragment = (SelfGoodsDateFragment) fragments[1];
                    mGoodsListRequestParam.setOrder(selfGoodsDateFragment.getCurrentOrder());
                } else if (position == 2) {
                    SelfGoodsPriceFragment selfGoodsPriceFragment = (SelfGoodsPriceFragment) fragments[2];
                    mGoodsListRequestParam.setOrder(selfGoodsPriceFragment.getCurrentOrder());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mSlidingTabLayout.setOnSortClickListener(new SlidingTabLayout.OnSortClickListener() {
            @Override
            public void onSortClick(View v, int type) {
                // Clicks while page 0 is showing are dropped.
                int itemIndex = mViewPager.getCurrentItem();
                if (itemIndex == 1) {
                    SelfGoodsDateFragment selfGoodsDateFragment = (SelfGoodsDateFragment) fragments[1];
                    selfGoodsDateFragment.onSortClick(v, type);
                } else if (itemIndex == 2) {
                    SelfGoodsPriceFragment selfGoodsPriceFragment = (SelfGoodsPriceFragment) fragments[2];
                    selfGoodsPriceFragment.onSortClick(v, type);
                }
            }
        });

        mDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.getCurrentItem();
                // 所有tab同时切换显示方式
                SelfGoodsMultipleFragment selfGoodsMultipleFragment = (SelfGoodsMultipleFragment) fragments[0];
                selfGoodsMultipleFragment.onDisplayClick();
                SelfGoodsDateFragment selfGoodsDateFragment = (SelfGoodsDateFragment) fragments[1];
                selfGoodsDateFragment.onDisplayClick();
                SelfGoodsPriceFragment selfGoodsPriceFragment = (SelfGoodsPriceFragment) fragments[2];
                selfGoodsPriceFragment.onDisplayClick();
                // The tag string alternates with each click in step with the children's mode: "0"
                // becomes "1" with the list icon, and anything else becomes "0" with the grid
                // icon.
                if (((String) mDisplay.getTag()).equals("0")) {
                    mDisplay.setTag("1");
                    mDisplay.setImageResource(R.drawable.common_icon_list);
                } else {
                    mDisplay.setTag("0");
                    mDisplay.setImageResource(R.drawable.common_icon_grid);
                }
            }
        });

        mFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle uses the same keys that initView reads from the intent, so the filter
                // screen receives the current ids.
                Bundle bundle = new Bundle();
                bundle.putString("key.classify.goods.id",
                        mGoodsListRequestParam.getCategoryid());
                bundle.putString("key.sub.classify.goods.id",
                        mGoodsListRequestParam.getSubcategoryid());
                bundle.putString("key.brand.goods.id", mGoodsListRequestParam.getBrandid());
                getPresenter().forwardToFilterSelfGoodsActivity(bundle);
            }
        });
    }

    /**
     * This fragment never shows a list itself, so these GoodsListView callbacks do nothing and
     * getNextPageGoodsList always returns false.
     */
    @Override
    public void renderGoodsListView(GoodsListViewModel listViewModel) {

    }

    @Override
    public boolean getNextPageGoodsList() {
        return false;
    }

    @Override
    public void getFirstPageGoodsList() {

    }

    @Override
    public void appendData(List<GroupGoodsViewModel> goodsViewModelList) {

    }

    @Override
    public void replaceData(List<GroupGoodsViewModel> goodsViewModelList) {

    }

    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel viewModel) {

    }

    @Override
    public void refreshDataByFilter(FilterShopGoodsListViewModel viewModel) {

    }

    @Override
    public void onRefreshComplete() {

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

    /**
     * The children use LIST_ITEM and GRID_ITEM as their display mode values.
     */
    public interface OnDisplayClickListener {
        int LIST_ITEM = 0;
        int GRID_ITEM = 1;
        void onDisplayClick();
    }

    public interface OnSortClickListener {
        /**
         * sortType carries one of ASC, DESC or NONE.
         */
        void onSortClick(View view, int sortType);
    }
}
