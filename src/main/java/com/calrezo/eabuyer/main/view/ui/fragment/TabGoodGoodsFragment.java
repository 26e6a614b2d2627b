/*
 * Fragment for a goods tab: a pull-to-refresh scroll view hosts a separately inflated content view
 * holding an auto-cycling carousel with a page indicator, a location address line, a
 * classification grid, a seckill list and a paged recommendation grid. initView builds every view
 * and registers the fragment on the default EventBus, and addEvents wires clicks and the refresh
 * and scroll callbacks, then asks the presenter for the first data. addEvents dereferences fields
 * assigned in initView, so it must run after it. The presenter answers through the
 * TabGoodGoodsView methods: renderTabGoodGoodsView fills every section, while replaceData and
 * appendData swap in or extend recommendation pages. LocationUIUpdate events rewrite the address
 * text until onDestroyView unregisters the fragment.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.recyclerview.ObservableScrollView2;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshScrollView2;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.asvp.AutoScrollViewPager;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsViewModel;
import com.calrezo.eabuyer.location.model.eventbus.LocationUIUpdate;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.main.adapter.TabGoodGoodsClassifyAdapter;
import com.calrezo.eabuyer.main.adapter.TabGoodGoodsPagerAdapter;
import com.calrezo.eabuyer.main.adapter.TabGoodGoodsRecommendAdapter;
import com.calrezo.eabuyer.main.adapter.TabGoodGoodsSeckillAdapter;
import com.calrezo.eabuyer.main.model.viewmodel.RecommendListViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabGoodGoodsViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.presenter.TabGoodGoodsPresenter;
import com.calrezo.eabuyer.main.view.interfaces.TabGoodGoodsView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.widget.CirclePageIndicator;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@RequiresPresenter(TabGoodGoodsPresenter.class)
public class TabGoodGoodsFragment extends
        BaseCommonFragment<TabGoodGoodsPresenter> implements TabGoodGoodsView {

    private RefreshScrollView2 mRefreshScrollView;
    /**
     * Root of all section views, inflated on its own and handed to the refresh scroll view through
     * returnScrollViewContent instead of being part of tab_good_goods.
     */
    private View mScrollContent;

    private AutoScrollViewPager mAutoScrollViewPager;
    private CirclePageIndicator mCirclePageIndicator;
    private TabGoodGoodsPagerAdapter mTabGoodGoodsPagerAdapter;

    private View mLocation;
    private TextView mAddress;
    private View mSecKill;
    private View mClassify;

    private GridView mClassifyGridView;
    private TabGoodGoodsClassifyAdapter mTabGoodGoodsClassifyAdapter;
    private ListView mSeckillListView;
    private TabGoodGoodsSeckillAdapter mTabGoodGoodsSeckillAdapter;

    private GridView mRecommendGridView;
    private TabGoodGoodsRecommendAdapter mTabGoodGoodsRecommendAdapter;

    @Override
    public TextView getAddress() {
        return mAddress;
    }

    @Override
    protected int getViewId() {
        return R.layout.tab_good_goods;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        getToolbar().setVisibility(View.GONE);
        mRefreshScrollView = (RefreshScrollView2) view.findViewById(R.id.refresh_scrollview);
        // Inflated with a null parent, so it is attached to no hierarchy until mRefreshScrollView
        // pulls it in through the callback set in addEvents.
        mScrollContent = getActivity().getLayoutInflater().inflate(R.layout.tab_good_goods_content, null);
        mAutoScrollViewPager = (AutoScrollViewPager) mScrollContent.findViewById(R.id.auto_scrollview_pager);
        mCirclePageIndicator = (CirclePageIndicator) mScrollContent.findViewById(R.id.circle_page_indicator);

        // Created with null data; the carousel pages are supplied later by setCarouselViewModels
        // in renderTabGoodGoodsView.
        mTabGoodGoodsPagerAdapter = new TabGoodGoodsPagerAdapter(null, (BaseCommonActivity) getActivity(), this);
        mAutoScrollViewPager.setFocusable(true);
        mAutoScrollViewPager.setFocusableInTouchMode(true);
        mAutoScrollViewPager.requestFocus();
        mAutoScrollViewPager.setStopScrollWhenTouch(true);
        mAutoScrollViewPager.setCycle(true);
        mAutoScrollViewPager.setInterval(3000);
        mAutoScrollViewPager.setBorderAnimation(false);
        mAutoScrollViewPager.startAutoScroll();
        mAutoScrollViewPager.setAdapter(mTabGoodGoodsPagerAdapter);
        mCirclePageIndicator.setPageColorAlpha(127);
        mCirclePageIndicator.setViewPager(mAutoScrollViewPager, 0);
        mLocation = mScrollContent.findViewById(R.id.location_layout);
        mAddress = (TextView) mScrollContent.findViewById(R.id.address);
        mSecKill = mScrollContent.findViewById(R.id.sec_kill_layout);
        mClassify = mScrollContent.findViewById(R.id.classify_layout);
        mClassifyGridView = (GridView) mScrollContent.findViewById(R.id.classify_grid_view);
        mTabGoodGoodsClassifyAdapter = new TabGoodGoodsClassifyAdapter(getActivity());
        mClassifyGridView.setAdapter(mTabGoodGoodsClassifyAdapter);
        mSeckillListView = (ListView) mScrollContent.findViewById(R.id.seckill_listview);
        // Hidden until the first renderTabGoodGoodsView call, which shows it even when the view
        // model is null.
        mSeckillListView.setVisibility(View.GONE);
        mTabGoodGoodsSeckillAdapter = new TabGoodGoodsSeckillAdapter(getActivity());
        mSeckillListView.setAdapter(mTabGoodGoodsSeckillAdapter);
        // Consume all touch events so the seckill list does not scroll on its own
        mSeckillListView.setOnTouchListener(new View.OnTouchListener() {

            // The switch has no cases, so every action falls through to return true; a touch
            // listener that returns true keeps the event from the list's own touch handling, so
            // taps on its rows start no item click either.
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    default:
                        break;
                }
                return true;
            }
        });
        mRecommendGridView = (GridView) mScrollContent.findViewById(R.id.recommend_grid_view);
        mTabGoodGoodsRecommendAdapter = new TabGoodGoodsRecommendAdapter(getActivity());
        mRecommendGridView.setAdapter(mTabGoodGoodsRecommendAdapter);
        initLocationAddress();
    }

    /**
     * Shows the status text the location singleton holds at creation; onEvent replaces it when a
     * newer location arrives.
     */
    private void initLocationAddress() {
        mAddress.setText(LocationBuyerUtils.INSTANCES.getStatusInfo());
    }

    @Override
    public void addEvents() {
        mLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getPresenter().forwardToLocationActivity();
            }
        });

        mSecKill.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getPresenter().forwardToSecKillActivity();
            }
        });

        mClassify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getPresenter().forwardToClassifyGoodsActivity();
            }
        });

        mClassifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Each level is checked for null and the parameter string for emptiness; if any is
                // missing the tap does nothing.
                final TabIndexAdvertViewModel model = mTabGoodGoodsClassifyAdapter.getItemT(position);
                if (model != null) {
                    TargetCondition conditon = model.getTargetConditon();
                    if (conditon != null) {
                        String params = conditon.getTp();
                        if (!TextUtils.isEmpty(params)) {
                            try {
                                // The target parameters are parsed as JSON, and only the value
                                // found under subcategoryid is forwarded in the bundle; if the
                                // string does not parse, the stack trace is printed and no screen
                                // is opened.
                                String subClassifyId = JsonUtils.getValueByName(params, "subcategoryid");
                                JsonUtils.getValueByName(params, "order");
                                Bundle bundle = new Bundle();
                                bundle.putString("key.sub.classify.goods.id", subClassifyId);
                                getPresenter().forwardToGoodsListResultActivity(bundle);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        // The scroll view gets its content from this callback and always receives the same
        // inflated instance, so views found in initView stay the ones on screen.
        mRefreshScrollView.setOnScrollViewContent(new RefreshScrollView2.OnScrollViewContent() {
            @Override
            public View returnScrollViewContent() {
                return mScrollContent;
            }
        });

        mRefreshScrollView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull reloads from the first page; the refresh indicator stays until
                // refreshComplete runs, from onRefreshComplete or renderTabGoodGoodsView.
                getFirstPageGoodsList();
            }
        });

        mRefreshScrollView.setOnScrollBottomListener(new ObservableScrollView2.OnScrollToBottomListener() {

            @Override
            public void onScrollBottomListener(boolean isBottom) {
                // Paging is only attempted when the bottom is reached; the presenter returns true
                // when there is no further page, and then a toast is shown instead of loading.
                if (isBottom) {
                    boolean isLastPage = getNextPageGoodsList();
                    if (isLastPage) {
                        MyToast.show(getActivity(), "\u5df2\u7ecf\u6700\u540e\u4e00\u9875");
                    }
                }
            }
        });

        // The initial load starts only after every listener is set, so a response arriving at once
        // already finds the refresh and paging callbacks in place.
        getPresenter().getGoodGoods();
    }

    @Override
    public void renderTabGoodGoodsView(final TabGoodGoodsViewModel viewModel) {
        // Both the load-more and the refresh states are ended before the null check, so even a
        // null view model clears the indicators.
        mSeckillListView.setVisibility(View.VISIBLE);
        mRefreshScrollView.loadComplete();
        mRefreshScrollView.refreshComplete();
        if (viewModel != null) {
            List<TabIndexAdvertViewModel> carouselViewModels = viewModel.getCarouseGoods();
            if (carouselViewModels != null) {
                // A null carousel list keeps the pages already shown rather than emptying the
                // pager.
                mTabGoodGoodsPagerAdapter.setCarouselViewModels(carouselViewModels);
            }
            List<TabIndexAdvertViewModel> classifyViewModels = viewModel.getCateGoods();
            if (classifyViewModels != null) {
                // Clear then append replaces the contents; a null list leaves the old items in
                // place, while an empty list empties the grid, for example three old items become
                // zero.
                if (!mTabGoodGoodsClassifyAdapter.isEmpty()) {
                    mTabGoodGoodsClassifyAdapter.clear();
                }
                mTabGoodGoodsClassifyAdapter.append(classifyViewModels);
            }
            List<TabIndexAdvertViewModel> seckillViewModels = viewModel.getSeckillGoods();
            if (seckillViewModels != null) {
                if (!mTabGoodGoodsSeckillAdapter.isEmpty()) {
                    mTabGoodGoodsSeckillAdapter.clear();
                }
                mTabGoodGoodsSeckillAdapter.append(seckillViewModels);
            }
            RecommendListViewModel recommendListViewModel = viewModel.getRecommendList();
            if (recommendListViewModel != null) {
                List<GoodsViewModel> recommendViewModels = recommendListViewModel.getList();
                if (recommendViewModels != null) {
                    // The first recommendation page is set wholesale here, while later pages go
                    // through appendData and refreshed ones through replaceData.
                    mTabGoodGoodsRecommendAdapter.setDataList(recommendViewModels);
                }
            }
        }
    }

    @Subscribe public void onEvent(LocationUIUpdate locationUIUpdate) {
        // Events whose location search is null are ignored and the current address text stays.
        if (locationUIUpdate.getLocationSearch() != null) {
            String content = locationUIUpdate.getLocationSearch().getStatusInfo();
            mAddress.setText(content);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initView; without it the bus would keep delivering location
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The boolean is the presenter's last-page flag, which the scroll-bottom listener uses to
     * decide whether to show the toast.
     */
    @Override public boolean getNextPageGoodsList() {
        return getPresenter().getNextPageGoodsList();
    }

    @Override public void getFirstPageGoodsList() {
        getPresenter().getFirstPageGoodsList();
    }

    /**
     * Adds a further page to the end of the recommendation grid; a null list leaves it unchanged.
     */
    @Override public void appendData(List<GoodsViewModel> list) {
        if (list != null) {
            mTabGoodGoodsRecommendAdapter.append(list);
        }
    }

    /**
     * Same clear-then-append replacement as the sections in renderTabGoodGoodsView, used when the
     * first page is reloaded; a null list keeps the current items.
     */
    @Override public void replaceData(List<GoodsViewModel> list) {
        if (list != null) {
            if (!mTabGoodGoodsRecommendAdapter.isEmpty()) {
                mTabGoodGoodsRecommendAdapter.clear();
            }
            mTabGoodGoodsRecommendAdapter.append(list);
        }
    }

    /**
     * Ends both indicators, so the presenter can call this after either a refresh or a next-page
     * load.
     */
    @Override public void onRefreshComplete() {
        mRefreshScrollView.refreshComplete();
        mRefreshScrollView.loadComplete();
    }

    @Override public void onNetWorkError() {

    }

    @Override public void onServerError() {
    }

    @Override public void emptyContent() {
    }
}
