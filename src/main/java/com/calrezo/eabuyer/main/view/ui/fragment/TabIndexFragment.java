/*
 * Builds the home tab screen, fills it with data loaded by the presenter, and routes the user's
 * taps to other pages. initView inflates a separate content view, which the pull-to-refresh
 * container later takes through a callback, and looks up every child view from it. addEvents
 * relies on those fields, so it must run after initView; it wires the listeners and asks the
 * presenter for the first load. Each load ends in renderTabIndexView, which fills the carousel,
 * service strip, today's goods banner, category strip, nearby discount, corporate life and
 * neighborhood life sections. EventBus registration lasts from initView to onDestroyView;
 * location, login and logout events update the address or reload the page.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.recyclerview.ObservableScrollView2;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshScrollView2;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.common.view.asvp.AutoScrollViewPager;
import com.calrezo.eabuyer.location.model.eventbus.LocationUIUpdate;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.main.adapter.TabIndexPagerAdapter;
import com.calrezo.eabuyer.main.adapter.TabIndexPostAdapter;
import com.calrezo.eabuyer.main.adapter.ThirdServiceAdapter;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eabuyer.main.model.viewmodel.CorporateLifeViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.CorporateNoticeForumViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.GoodsTodayViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.NeighborhoodLifeViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexViewModel;
import com.calrezo.eabuyer.main.presenter.TabIndexPresenter;
import com.calrezo.eabuyer.main.view.interfaces.TabIndexView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.widget.CirclePageIndicator;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter type in the annotation matches the base class type argument, which is why
 * getPresenter() exposes TabIndexPresenter methods such as getIndex and the forwardTo calls.
 */
@RequiresPresenter(TabIndexPresenter.class)
public class TabIndexFragment extends BaseCommonFragment<TabIndexPresenter> implements TabIndexView {
    /**
     * Pull-to-refresh container; it shows mScrollContent and reports refresh requests, and
     * renderTabIndexView ends its refresh and load states.
     */
    private RefreshScrollView2 mRefreshScrollView;

    private AutoScrollViewPager mAutoScrollViewPager;
    private CirclePageIndicator mCirclePageIndicator;
    /**
     * Carousel adapter; renderTabIndexView replaces its pages only when the response carries a
     * carousel list.
     */
    private TabIndexPagerAdapter mTabIndexPagerAdapter;

    private View mLocation;
    private TextView mAddress;

    private RecyclerView mThirdServiceRecycleview;
    /**
     * Given the initial empty thirdPartServices list at creation but attached to the RecyclerView
     * only in renderTabIndexView, once a non-null service list has arrived.
     */
    private ThirdServiceAdapter thirdServiceAdapter;

    private RelativeLayout mTodayGoodGoodsLayout;
    private ImageView mGoodsTodayAdvert;

    private LinearLayout mClassifyHorizontalScrollviewContent;

    private RelativeLayout mEnterpriseLifeLayout;
    private ImageView mEnterpriseLifeIcon, mEnterpriseLife;
    private TextView mCorporateTitle;
    private ListView mEnterpriseListView;

    private ImageView mNearShopDiscount;

    private RelativeLayout mNeighhorhoodLifeLayout;
    private ImageView mNeighborhoodLifeIcon, mNeighborhoodLife;

    /**
     * Overwritten on every render with the response's corporate life model, including null.
     */
    private CorporateLifeViewModel mCorporateLifeViewModel;

    /**
     * Starts as an empty list for the adapter; renderTabIndexView reassigns it to each response's
     * list, which may be null.
     */
    private List<TabIndexAdvertViewModel> thirdPartServices = new ArrayList<>();
    /**
     * Click target of the today's goods banner; it stays null until a response carries a title ad,
     * so earlier taps do nothing.
     */
    private TabIndexAdvertViewModel mGoodsTodayAdvertViewModel;

    private TabIndexPostAdapter mTabIndexPostAdapter;
    /**
     * Page content, inflated apart from the fragment layout and handed to mRefreshScrollView
     * through returnScrollViewContent.
     */
    private View mScrollContent;

    @Override
    public TextView getAddress() {
        return mAddress;
    }

    @Override
    protected int getViewId() {
        return R.layout.tab_index;
    }

    @Override
    public void initView(View v) {
        // Registered here and unregistered in onDestroyView, so each creation of the view has a
        // matching unregister.
        EventBus.getDefault().register(this);

        getToolbar().setVisibility(View.GONE);

        mRefreshScrollView = (RefreshScrollView2) v.findViewById(R.id.refresh_scrollview);
        // Inflated with no parent because RefreshScrollView2 takes it later through the
        // OnScrollViewContent callback set in addEvents.
        mScrollContent = getActivity().getLayoutInflater().inflate(R.layout.tab_index_content, null);
        mAutoScrollViewPager = (AutoScrollViewPager) mScrollContent.findViewById(R.id.auto_scrollview_pager);
        mCirclePageIndicator = (CirclePageIndicator) mScrollContent.findViewById(R.id.circle_page_indicator);
        mTabIndexPagerAdapter = new TabIndexPagerAdapter((BaseCommonActivity) getActivity(), this);
        // Focus is requested on the pager, likely so it gets the initial focus instead of a view
        // further down the scroll content.
        mAutoScrollViewPager.setFocusable(true);
        mAutoScrollViewPager.setFocusableInTouchMode(true);
        mAutoScrollViewPager.requestFocus();
        // The carousel cycles with an interval of 3000, pauses while touched, and auto-scroll
        // starts before any pages exist; the adapter stays empty until the first render.
        mAutoScrollViewPager.setStopScrollWhenTouch(true);
        mAutoScrollViewPager.setCycle(true);
        mAutoScrollViewPager.setInterval(3000);
        mAutoScrollViewPager.setBorderAnimation(false);
        mAutoScrollViewPager.startAutoScroll();
        mAutoScrollViewPager.setAdapter(mTabIndexPagerAdapter);
        mCirclePageIndicator.setPageColorAlpha(127);
        // The dot indicator follows the pager and starts at page 0.
        mCirclePageIndicator.setViewPager(mAutoScrollViewPager, 0);

        mLocation = mScrollContent.findViewById(R.id.location_layout);
        mAddress = (TextView) mScrollContent.findViewById(R.id.address);


        mThirdServiceRecycleview = (RecyclerView) mScrollContent.findViewById(R.id.thirdservice_recyclerview);

        // Horizontal strip of third-party service entries.
        mThirdServiceRecycleview.setLayoutManager( new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mThirdServiceRecycleview.setHasFixedSize(true);

        thirdServiceAdapter = new ThirdServiceAdapter(thirdPartServices, getContext());


        mTodayGoodGoodsLayout = (RelativeLayout) mScrollContent.findViewById(R.id.today_good_goods_layout);
        mGoodsTodayAdvert = (ImageView) mScrollContent.findViewById(R.id.goods_today_advert);

        mClassifyHorizontalScrollviewContent = (LinearLayout) mScrollContent
                .findViewById(R.id.classify_horizontal_scrollview_content);


        mEnterpriseLifeLayout = (RelativeLayout) mScrollContent.findViewById(R.id.enterprise_life_layout);
        mEnterpriseListView = (ListView) mScrollContent.findViewById(R.id.listview);
        // Fills the enterprise post list, which is shown only when the corporate life model says
        // the user has joined.
        mTabIndexPostAdapter = new TabIndexPostAdapter(getActivity());
        mEnterpriseListView.setAdapter(mTabIndexPostAdapter);

        mEnterpriseLifeIcon = (ImageView) mScrollContent.findViewById(R.id.icon_enterprise_life);
        mEnterpriseLife = (ImageView) mScrollContent.findViewById(R.id.enterprise_life);
        mCorporateTitle = (TextView) mScrollContent.findViewById(R.id.corporate_title);

        mNearShopDiscount = (ImageView) mScrollContent.findViewById(R.id.near_shop_discount);

        mNeighhorhoodLifeLayout = (RelativeLayout) mScrollContent.findViewById(R.id.neighbourhood_layout);
        mNeighborhoodLifeIcon = (ImageView) mScrollContent.findViewById(R.id.icon_neighbourhood);
        mNeighborhoodLife = (ImageView) mScrollContent.findViewById(R.id.neighborhood_life);

        // Shows the location utility's current status text until a LocationUIUpdate event replaces
        // it.
        initLocationAddress();
    }

    private void initLocationAddress() {
        mAddress.setText(LocationBuyerUtils.INSTANCES.getStatusInfo());
    }

    @Override
    public void addEvents() {
        // Coordinates are read once here. Pull-to-refresh and the enterprise reloads reuse these
        // captured values even after the location changes, while the login and logout handlers
        // read the current UI location afresh.
        final String longitude = LocationBuyerUtils.INSTANCES.getLocationSearch().getLongitude();
        final String latitude = LocationBuyerUtils.INSTANCES.getLocationSearch().getLatitude();

        mRefreshScrollView.setOnScrollViewContent(new RefreshScrollView2.OnScrollViewContent() {
            @Override
            public View returnScrollViewContent() {
                return mScrollContent;
            }
        });

        mRefreshScrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads with the captured coordinates; renderTabIndexView then
                // ends the refresh state.
                getPresenter().getIndex(longitude, latitude);
            }
        });

        mRefreshScrollView.setOnScrollBottomListener(new ObservableScrollView2.OnScrollToBottomListener() {
            @Override
            public void onScrollBottomListener(boolean bottom) {

            }
        });

        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToLocationActivity();
            }
        });

        mTodayGoodGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mGoodsTodayAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The banner model is null before data arrives, and then the tap is ignored.
                if (null != mGoodsTodayAdvertViewModel) {
                    PageForwardUtils.INSTANCES.forward(getActivity(), mGoodsTodayAdvertViewModel.getTargetConditon());
                }
            }
        });

        mNearShopDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nearby discount model is read from the parent view's tag, which
                // renderTabIndexView sets; before that the tag is null and the tap does nothing.
                TabIndexAdvertViewModel tabIndexNearbyHomeViewModel = (TabIndexAdvertViewModel) ((ViewGroup) mNearShopDiscount.getParent()).getTag();
                if (tabIndexNearbyHomeViewModel != null) {
                    PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexNearbyHomeViewModel.getTargetConditon());
                }
            }
        });

        mEnterpriseLifeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a logged-in user. Once login finishes, the index is reloaded with a
                // listener whose onForward opens the web activity; when that happens is up to the
                // presenter.
                LoginCenter.INSTANCE.forwardWithLogin(getActivity(), new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        getPresenter().getIndex(longitude, latitude, new TabIndexPresenter.OnForwardListener() {
                            @Override
                            public void onForward() {
                                getPresenter().forwardToWebActivity();
                            }
                        });
                    }
                });
            }
        });

        mEnterpriseLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login, reload and web forward flow as the surrounding layout, for taps that
                // land on the ad image itself.
                LoginCenter.INSTANCE.forwardWithLogin(getActivity(), new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        getPresenter().getIndex(longitude, latitude, new TabIndexPresenter.OnForwardListener() {
                            @Override
                            public void onForward() {
                                getPresenter().forwardToWebActivity();
                            }
                        });
                    }
                });
            }
        });

        // Neighborhood life opens without a login check, from both the layout and its image.
        mNeighhorhoodLifeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToNeighborhoodActivity();
            }
        });

        mNeighborhoodLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToNeighborhoodActivity();
            }
        });

        // First load once all listeners are in place, so the result can be rendered into wired
        // views.
        getPresenter().getIndex(longitude, latitude);
    }


    @Subscribe
    public void onEvent(LocationUIUpdate locationUIUpdate) {
        if (locationUIUpdate.getLocationSearch() != null) {
            String content = locationUIUpdate.getLocationSearch().getStatusInfo();
            mAddress.setText(content);
        }
    }

    @Subscribe
    public void onEvent(User user) {
        if (user != null) {
            String longitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude();
            String latitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude();
            getPresenter().getIndex(longitude, latitude);
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
        if (logoutEvent != null) {
            String longitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude();
            String latitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude();
            getPresenter().getIndex(longitude, latitude);
        }
    }

    @Override
    public void renderTabIndexView(TabIndexViewModel tabIndexViewModel) {
        // Both the refresh and the load-more states are ended before the null check, so a null
        // response still stops the spinner.
        mRefreshScrollView.refreshComplete();
        mRefreshScrollView.loadComplete();

        if (tabIndexViewModel != null) {
            List<TabIndexAdvertViewModel> carousels = tabIndexViewModel.getCarouselHome();
            if (carousels != null) {
                // A null carousel list keeps the old pages; an empty list replaces them.
                mTabIndexPagerAdapter.replaceCarouselViewModels(carousels);
            }

            // The field takes the response's list even when it is null; then the adapter keeps
            // showing the previous list.
            thirdPartServices = tabIndexViewModel.getThirdPartService();
            if (null != thirdPartServices) {
                thirdServiceAdapter.setList(thirdPartServices);
                // Attaching the adapter here, not in initView, keeps the strip without an adapter
                // until the first service list arrives.
                mThirdServiceRecycleview.setAdapter(thirdServiceAdapter);
            }
            GoodsTodayViewModel goodsTodayViewModel = tabIndexViewModel.getGoodsToday();
            //今日好货
            if (goodsTodayViewModel != null) {
                // The banner target is replaced, possibly with null. If goodsToday itself is null,
                // the previous target and image remain.
                mGoodsTodayAdvertViewModel = goodsTodayViewModel.getTodayTitleAd();
                if (null != mGoodsTodayAdvertViewModel) {
                    String url = mGoodsTodayAdvertViewModel.getIconsUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // An empty URL leaves whatever image the view already shows.
                        Glide.with(getActivity()).load(url).into(mGoodsTodayAdvert);
                    }
                }
            }
            //商品分类
            List<TabIndexAdvertViewModel> cateHomes = tabIndexViewModel.getCateHome();
            if (cateHomes != null) {
                // The category items from the last load are removed first, so a reload does not
                // add duplicates; the addView calls below then request a fresh layout.
                if (mClassifyHorizontalScrollviewContent.getChildCount() > 0) {
                    mClassifyHorizontalScrollviewContent.removeAllViewsInLayout();
                }
                // One item per entry. A null entry still gets a view, with no image, and its tap
                // returns at once.
                for (final TabIndexAdvertViewModel tabIndexAdvertViewModel : cateHomes) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.tab_index_type_item, null);
                    ImageView imageView = (ImageView)v.findViewById(R.id.item_bg);
                    if (tabIndexAdvertViewModel != null) {
                        Glide.with(getActivity()).load(tabIndexAdvertViewModel.getIconsUrl()).into(imageView);
                    }

                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tabIndexAdvertViewModel == null) {
                                return;
                            }
                            TargetCondition targetCondition = tabIndexAdvertViewModel.getTargetConditon();
                            // A target whose tm is "20503" opens the goods list screen, with the
                            // tp value put under "params". Any other target, or a null target,
                            // goes through PageForwardUtils.
                            if (targetCondition != null && "20503".equals(targetCondition.getTm())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("params", targetCondition.getTp());
                                getPresenter().forwardToGoodsListResultActivity(bundle);
                            } else {
                                PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexAdvertViewModel.getTargetConditon());
                            }
                        }
                    });
                    mClassifyHorizontalScrollviewContent.addView(v);
                }
                // The "more" item always comes last and is added only when the response has a
                // category list.
                View v = getActivity().getLayoutInflater().inflate(R.layout.tab_index_classify_more_item, null);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "more" target is built locally with tm and targetMod both set to
                        // "20502", so it does not depend on the response.
                        TargetCondition targetCondition = new TargetCondition();
                        targetCondition.setTm("20502");
                        targetCondition.setTargetMod("20502");
                        PageForwardUtils.INSTANCES.forward(getActivity(), targetCondition);
                    }
                });
                mClassifyHorizontalScrollviewContent.addView(v);
            }

            //本地特卖
            TabIndexAdvertViewModel tabIndexNearbyHomeViewModel = tabIndexViewModel.getNearbyHome();
            if (tabIndexNearbyHomeViewModel != null) {
                ((ViewGroup)mNearShopDiscount.getParent()).setTag(tabIndexNearbyHomeViewModel);
                String iconUrl = tabIndexNearbyHomeViewModel.getIconsUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    Glide.with(getActivity()).load(iconUrl).into(mNearShopDiscount);
                }
            }

            //企业生活
            CorporateLifeViewModel corporateLifeViewModel = tabIndexViewModel.getCorpLife();
            mCorporateLifeViewModel = corporateLifeViewModel;
            if (corporateLifeViewModel != null) {
                // The logo and title are set on every non-null response, whatever the membership
                // state.
                Glide.with(getActivity()).load(corporateLifeViewModel.getLogoUrl()).into(mEnterpriseLifeIcon);
                mCorporateTitle.setText(corporateLifeViewModel.getTitle());
                // An isJoined of "0" shows the corporate ad image and hides and empties the post
                // list; "1" does the opposite and refills the list. Any other value changes
                // neither.
                if ("0".equals(corporateLifeViewModel.getIsJoined())) {
                    TabIndexAdvertViewModel tabIndexAdvertViewModel = corporateLifeViewModel.getCorpAd();

                    if (tabIndexAdvertViewModel != null) {
                        String iconsUrl = tabIndexAdvertViewModel.getIconsUrl();
                        Glide.with(getActivity()).load(iconsUrl).into(mEnterpriseLife);
                    }

                    if (mEnterpriseLife.getVisibility() == View.GONE) {
                        mEnterpriseLife.setVisibility(View.VISIBLE);
                    }

                    if (!mTabIndexPostAdapter.isEmpty()) {
                        // clear(true) is used here and clear() in the joined branch; both empty
                        // the list only when it holds posts.
                        mTabIndexPostAdapter.clear(true);
                    }

                    if (mEnterpriseListView.getVisibility() == View.VISIBLE) {
                        mEnterpriseListView.setVisibility(View.GONE);
                    }

                } else if ("1".equals(corporateLifeViewModel.getIsJoined())) {
                    if (mEnterpriseLife.getVisibility() == View.VISIBLE) {
                        mEnterpriseLife.setVisibility(View.GONE);
                    }

                    if (mEnterpriseListView.getVisibility() == View.GONE) {
                        mEnterpriseListView.setVisibility(View.VISIBLE);
                    }

                    if (!mTabIndexPostAdapter.isEmpty()) {
                        // The list is emptied before appending, so it holds only this response's
                        // posts; a null post list leaves it empty.
                        mTabIndexPostAdapter.clear();
                    }

                    List<CorporateNoticeForumViewModel> forumsRecommends = corporateLifeViewModel.getForumsRecommend();

                    if (forumsRecommends != null) {
                        mTabIndexPostAdapter.append(forumsRecommends);
                    }
                }
            }
            //邻里生活
            NeighborhoodLifeViewModel neighborhoodLifeViewModel = tabIndexViewModel.getCommuLife();

            if (neighborhoodLifeViewModel != null) {
                ((ViewGroup)mNeighborhoodLife.getParent()).setTag(neighborhoodLifeViewModel);
                Glide.with(getActivity()).load(neighborhoodLifeViewModel.getLogoUrl()).into(mNeighborhoodLifeIcon);

                TabIndexAdvertViewModel tabIndexAdvertViewModel = neighborhoodLifeViewModel.getCommuAd();

                if (tabIndexAdvertViewModel != null) {
                    // Without an ad model the neighborhood image keeps what it showed before.
                    Glide.with(getActivity()).load(tabIndexAdvertViewModel.getIconsUrl()).into(mNeighborhoodLife);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the EventBus subscription started in initView, so events stop reaching views that
        // no longer exist.
        EventBus.getDefault().unregister(this);
    }

}
