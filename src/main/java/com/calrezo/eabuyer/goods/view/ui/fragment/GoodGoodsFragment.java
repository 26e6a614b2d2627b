/*
 * Hosts the goods result screen as three child fragments in a ViewPager with a sliding tab strip,
 * and builds the request parameters they start from. initView fills mGoodsListRequestParam from
 * the launching intent and the current location; each child later reads it through
 * getGoodsListRequestParam in its own initView and works on the object clone() returns. Sort
 * clicks from the tab strip and the display toggle are routed by hand to the child instances held
 * in fragments. The filter button hands the category ids to this fragment's presenter, and the
 * GoodsListView callbacks are empty here while the children load and render through their own
 * presenters.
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
import com.calrezo.eabuyer.goods.adapter.GoodGoodsTabPagerAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.GoodsListPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import java.util.List;

@RequiresPresenter(GoodsListPresenter.class)
public class GoodGoodsFragment extends BaseCommonFragment<GoodsListPresenter> implements GoodsListView {

    /**
     * Sort directions passed as the type argument of onSortClick; GoodGoodsPriceFragment maps ASC
     * to its order "1" and DESC to "2" and leaves its order unchanged for any other value such as
     * NONE.
     */
    public static final int ASC = 0;
    public static final int DESC = 1;
    public static final int NONE = 2;
    private ViewPager mViewPager;
    /**
     * Index matters: the handlers below cast fragments[0], [1] and [2] to the multiple, date and
     * price fragment types, and the same array goes to the pager adapter with titles, so any
     * reordering must be mirrored in titles and in every cast.
     */
    private BaseCommonFragment[] fragments = {new GoodGoodsMultipleFragment(), new GoodGoodsDateFragment(), new GoodGoodsPriceFragment()};
    private String[] titles = {"综合", "时间", "价格"};
    private SlidingTabLayout mSlidingTabLayout;
    private ImageView mDisplay;
    private TextView mFilter;
    private GoodGoodsTabPagerAdapter mGoodGoodsTabPagerAdapter;
    /**
     * Starts empty and is replaced or filled in initView; children read it from their own
     * initView, so its values should be in place before they are created.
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
        return R.layout.good_goods_list_result;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);

        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);

        mDisplay = (ImageView) view.findViewById(R.id.display);
        mFilter = (TextView) view.findViewById(R.id.filter);
        mGoodGoodsTabPagerAdapter = new GoodGoodsTabPagerAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        mViewPager.setAdapter(mGoodGoodsTabPagerAdapter);
        // A limit of 3 with only three pages keeps every created page alive, which the display
        // toggle depends on because it calls into all three children, and their mListView is set
        // only once their view exists.
        mViewPager.setOffscreenPageLimit(3);

        mSlidingTabLayout.setCustomTabView(R.layout.goods_list_result_tab_view, R.id.title);
        mSlidingTabLayout.setDisableSortItem(0);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Colour value 0 is fully transparent, so the dividers and the indicator are drawn
        // invisibly.
        mSlidingTabLayout.setDividerColors(0, 0, 0);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return 0;
            }

            @Override
            public int getDividerColor(int position) {
                return 0;
            }
        });

        // Two ways to seed the request: a non-empty JSON "target_param" extra replaces the whole
        // object; otherwise the category, subcategory and brand ids are copied in, each defaulting
        // to "" when absent. With no extras at all the empty object is kept.
        Bundle bundle = getActivity().getIntent().getExtras();
        if(bundle != null) {
            String params = bundle.getString("target_param");
            if(!TextUtils.isEmpty(params)) {
                mGoodsListRequestParam = JsonUtils.parseJson(params, GoodsListRequestParam.class);
            } else {
                String classifyGoodsId = bundle.getString("key.classify.goods.id", "");
                String subClassifyGoodsId = bundle.getString("key.sub.classify.goods.id", "");
                String brandGoodsId = bundle.getString("key.brand.goods.id", "");
                mGoodsListRequestParam.setCategoryid(classifyGoodsId);
                mGoodsListRequestParam.setSubcategoryid(subClassifyGoodsId);
                mGoodsListRequestParam.setBrandid(brandGoodsId);
            }
        }
        // Location is applied last, so it overrides any longitude and latitude that came in
        // through the JSON extra.
        mGoodsListRequestParam.setLongitude(LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude());
        mGoodsListRequestParam.setLatitude(LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude());
    }

    @Override
    public void addEvents() {
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only this fragment's own request object is updated here. Tab 0 always gets order
                // "0"; tabs 1 and 2 take whatever order their fragment currently holds, e.g. "2"
                // for the price tab until its sort is flipped.
                if (position == 0) {
                    mGoodsListRequestParam.setOrder("0");
                } else if (position == 1) {
                    GoodGoodsDateFragment goodGoodsDateFragment = (GoodGoodsDateFragment) fragments[1];
                    mGoodsListRequestParam.setOrder(goodGoodsDateFragment.getCurrentOrder());
                } else if (position == 2) {
                    GoodGoodsPriceFragment goodGoodsPriceFragment = (GoodGoodsPriceFragment) fragments[2];
                    mGoodsListRequestParam.setOrder(goodGoodsPriceFragment.getCurrentOrder());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSlidingTabLayout.setOnSortClickListener(new SlidingTabLayout.OnSortClickListener() {
            @Override
            public void onSortClick(View v, int type) {
                // Sort clicks while tab 0 is showing are dropped; only the date and price children
                // receive them.
                int itemIndex = mViewPager.getCurrentItem();
                if (itemIndex == 1) {
                    GoodGoodsDateFragment goodGoodsDateFragment = (GoodGoodsDateFragment) fragments[1];
                    goodGoodsDateFragment.onSortClick(v, type);
                } else if (itemIndex == 2) {
                    GoodGoodsPriceFragment goodGoodsPriceFragment = (GoodGoodsPriceFragment) fragments[2];
                    goodGoodsPriceFragment.onSortClick(v, type);
                }
            }
        });

        mDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.getCurrentItem();
                GoodGoodsMultipleFragment goodGoodsMultipleFragment = (GoodGoodsMultipleFragment) fragments[0];
                goodGoodsMultipleFragment.onDisplayClick();
                GoodGoodsDateFragment goodGoodsDateFragment = (GoodGoodsDateFragment) fragments[1];
                goodGoodsDateFragment.onDisplayClick();
                GoodGoodsPriceFragment goodGoodsPriceFragment = (GoodGoodsPriceFragment) fragments[2];
                goodGoodsPriceFragment.onDisplayClick();


                // The tag tracks the icon as "0" or "1" and flips on each click: from "0" it
                // becomes "1" and shows the list icon, otherwise it returns to "0" with the grid
                // icon. Each child toggles its own mDisplayType, so they stay in step only because
                // every click reaches all three.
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
            public void onClick(View v) {
                // Only the category and subcategory ids go to the filter screen; the brand id
                // stays in this fragment's request.
                Bundle bundle = new Bundle();
                bundle.putString("key.classify.goods.id", mGoodsListRequestParam.getCategoryid());
                bundle.putString("key.sub.classify.goods.id", mGoodsListRequestParam.getSubcategoryid());
                getPresenter().forwardToFilterGoodGoodsActivity(bundle);
            }
        });
    }

    /**
     * This and the GoodsListView callbacks down to emptyContent do nothing in the host.
     */
    @Override
    public void renderGoodsListView(GoodsListViewModel goodsListViewModel) {

    }

    @Override
    public boolean getNextPageGoodsList() {
        return false;
    }

    @Override
    public void getFirstPageGoodsList() {

    }

    @Override
    public void appendData(List<GroupGoodsViewModel> list) {

    }

    @Override
    public void replaceData(List<GroupGoodsViewModel> list) {

    }

    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel result) {

    }

    @Override
    public void refreshDataByFilter(FilterShopGoodsListViewModel result) {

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
     * LIST_ITEM and GRID_ITEM are the two values the children keep in mDisplayType; onDisplayClick
     * swaps between them.
     */
    public interface OnDisplayClickListener {
        int LIST_ITEM = 0;
        int GRID_ITEM = 1;

        void onDisplayClick();
    }

    /**
     * GoodGoodsPriceFragment compares type against ASC and DESC.
     */
    public interface OnSortClickListener {
        void onSortClick(View v, int type);
    }
}
