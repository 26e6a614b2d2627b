/*
 * Builds and refreshes a home screen made of a carousel, a horizontal service list, an ad grid,
 * banners, a category row and several promo blocks. initView inflates a separate content layout
 * and looks up its views. addEvents then hands that content to the pull-to-refresh scroll view,
 * wires click handlers and asks the presenter for the index data. The presenter answers through
 * renderTabIndexView, which fills each section from the TabIndexViewModel and stores the models
 * that later clicks read back. Most clicks pass a stored TargetCondition to PageForwardUtils, and
 * login and logout events re-request the index for the current UI location.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calrezo.eabuyer.main.adapter.TabIndexGridViewAdapter;
import com.calrezo.eabuyer.main.adapter.TabIndexPagerAdapter;
import com.calrezo.eabuyer.main.adapter.ThirdServiceAdapter;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eabuyer.main.model.viewmodel.CorporateLifeViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.GoodsTodayViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.SaleStaffViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.SelectedViewModel;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The annotation names TabIndexPresenter, the same type the generic base class is bound to, so
 * getPresenter() calls below are typed to TabIndexPresenter.
 */
@RequiresPresenter(TabIndexPresenter.class)
public class TabIndexFragment2 extends BaseCommonFragment<TabIndexPresenter> implements TabIndexView {

    private RefreshScrollView2 mRefreshScrollView;
    private AutoScrollViewPager mAutoScrollViewPager;
    private CirclePageIndicator mCirclePageIndicator;
    private TabIndexPagerAdapter mTabIndexPagerAdapter;
    private RecyclerView mThirdServiceRecycleview;
    private ThirdServiceAdapter thirdServiceAdapter;
    /**
     * Starts as an empty list so the adapter built in initView has a non-null list;
     * renderTabIndexView later replaces this reference with the model's list, which may be null.
     */
    private List<TabIndexAdvertViewModel> thirdPartServices = new ArrayList<>();
    private GridView mGridView;
    private TabIndexGridViewAdapter mTabIndexGridViewAdapter;
    private ImageView mAdvert;
    private RelativeLayout mTodayGoodGoodsLayout;
    private ImageView mGoodsTodayAdvert;
    private LinearLayout mClassifyHorizontalScrollviewContent;
    private ImageView mNearShopDiscount;
    private TextView mSaleStaffTitle;
    private ImageView mSaleStaff1;
    private ImageView mSaleStaff2;
    private CircleImageView mEnterpriseLifeLogo;
    private TextView mEnterpriseLifeName;
    private ImageView mEnterpriseLifeIcon;
    private TextView mSelectedShopTitle;
    private ImageView mSelectedShop1;
    private ImageView mSelectedShop2;
    /**
     * Last model passed to renderTabIndexView, stored even when null; the banner click reads it,
     * so a click before the first render, or after a null render, does nothing.
     */
    private TabIndexViewModel mTabIndexViewModel;
    /**
     * Goods-today title ad kept for the click handler; if a later model has no goodsToday block,
     * the ad from the earlier render stays in place and stays clickable.
     */
    private TabIndexAdvertViewModel mGoodsTodayAdvertViewModel;

    /**
     * Content view shown inside the refresh scroll view.
     */
    private View mScrollContent;

    @Override
    protected int getViewId() {
        return R.layout.tab_index;
    }

    @Override
    public TextView getAddress() {
        // Returns no address view, so any caller of TabIndexView.getAddress gets null here.
        return null;
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroyView, so each view creation pairs with one
        // teardown; greenrobot EventBus throws if the same subscriber registers twice without
        // unregistering.
        EventBus.getDefault().register(this);

        // The home layout has no toolbar, so the shared one from the base fragment is hidden.
        getToolbar().setVisibility(View.GONE);
        mRefreshScrollView = (RefreshScrollView2) view.findViewById(R.id.refresh_scrollview);

        // The content is inflated without a parent and is not added here; the refresh scroll view
        // pulls it in through the OnScrollViewContent callback set in addEvents.
        mScrollContent = getActivity().getLayoutInflater().inflate(R.layout.tab_index_content2, null);

        mAutoScrollViewPager = (AutoScrollViewPager) mScrollContent.findViewById(R.id.auto_scrollview_pager);
        mCirclePageIndicator = (CirclePageIndicator) mScrollContent.findViewById(R.id.circle_page_indicator);

        mTabIndexPagerAdapter = new TabIndexPagerAdapter((BaseCommonActivity) getActivity(), this);
        mAutoScrollViewPager.setFocusable(true);
        mAutoScrollViewPager.setFocusableInTouchMode(true);
        // Focus is requested on the pager so it, not a child further down the content, takes
        // initial focus.
        mAutoScrollViewPager.requestFocus();
        // The pager advances every 3000 ms, wraps from the last page back to the first, and pauses
        // while the user is touching it.
        mAutoScrollViewPager.setStopScrollWhenTouch(true);
        mAutoScrollViewPager.setCycle(true);
        mAutoScrollViewPager.setInterval(3000);
        mAutoScrollViewPager.setBorderAnimation(false);
        mAutoScrollViewPager.startAutoScroll();
        mAutoScrollViewPager.setAdapter(mTabIndexPagerAdapter);
        // Alpha 127 is about half of the 255 maximum, so the indicator dots show at half opacity.
        mCirclePageIndicator.setPageColorAlpha(127);
        // The indicator follows the pager from page 0; the adapter must already be set, which is
        // why setAdapter comes first.
        mCirclePageIndicator.setViewPager(mAutoScrollViewPager, 0);

        mThirdServiceRecycleview = (RecyclerView) mScrollContent.findViewById(R.id.thirdservice_recyclerview);
        // Third-party services scroll horizontally in one row, and the list's size does not depend
        // on its items.
        mThirdServiceRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mThirdServiceRecycleview.setHasFixedSize(true);
        // The adapter is built around the empty list but only attached to the RecyclerView in
        // renderTabIndexView, once the model supplies a non-null list.
        thirdServiceAdapter = new ThirdServiceAdapter(thirdPartServices, getContext());

        mGridView = (GridView) mScrollContent.findViewById(R.id.grid_view);
        mTabIndexGridViewAdapter = new TabIndexGridViewAdapter(getActivity());
        mGridView.setAdapter(mTabIndexGridViewAdapter);

        mAdvert = (ImageView) mScrollContent.findViewById(R.id.advert);

        mTodayGoodGoodsLayout = (RelativeLayout) mScrollContent.findViewById(R.id.today_good_goods_layout);
        mGoodsTodayAdvert = (ImageView) mScrollContent.findViewById(R.id.goods_today_advert);
        mClassifyHorizontalScrollviewContent = (LinearLayout) mScrollContent.findViewById(R.id.classify_horizontal_scrollview_content);
        mNearShopDiscount = (ImageView) mScrollContent.findViewById(R.id.near_shop_discount);
        mSaleStaffTitle = (TextView) mScrollContent.findViewById(R.id.sale_staff_title);
        mSaleStaff1 = (ImageView) mScrollContent.findViewById(R.id.sale_staff_1);
        mSaleStaff2 = (ImageView) mScrollContent.findViewById(R.id.sale_staff_2);
        mEnterpriseLifeLogo = (CircleImageView) mScrollContent.findViewById(R.id.enterprise_life_logo);
        mEnterpriseLifeLogo.setBorderWidth(1);
        // A white border is drawn around the company logo.
        mEnterpriseLifeLogo.setBorderColor(getResources().getColor(R.color.base_FFFFFF));
        mEnterpriseLifeName = (TextView) mScrollContent.findViewById(R.id.enterprise_life_name);
        mEnterpriseLifeIcon = (ImageView) mScrollContent.findViewById(R.id.enterprise_life);
        mSelectedShopTitle = (TextView) mScrollContent.findViewById(R.id.selected_shops_title);
        mSelectedShop1 = (ImageView) mScrollContent.findViewById(R.id.selected_shops_1);
        mSelectedShop2 = (ImageView) mScrollContent.findViewById(R.id.selected_shops_2);
    }

    @Override
    public void addEvents() {
        // Coordinates are read once, when addEvents runs, and captured by the refresh and
        // enterprise-life handlers, so those reloads reuse these values; the EventBus handlers
        // read getCurrentUILocationSearch instead.
        final String longitude = LocationBuyerUtils.INSTANCES.getLocationSearch().getLongitude();
        final String latitude = LocationBuyerUtils.INSTANCES.getLocationSearch().getLatitude();
        // This callback is how the refresh view obtains the content inflated in initView; without
        // it the scroll view has nothing to show.
        mRefreshScrollView.setOnScrollViewContent(new RefreshScrollView2.OnScrollViewContent() {
            @Override
            public View returnScrollViewContent() {
                return mScrollContent;
            }
        });

        mRefreshScrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the index; the result comes back through
                // renderTabIndexView, which ends the refresh animation.
                getPresenter().getIndex(longitude, latitude);
            }
        });
        mRefreshScrollView.setOnScrollBottomListener(new ObservableScrollView2.OnScrollToBottomListener() {
            @Override
            public void onScrollBottomListener(boolean isBottom) {

            }
        });
        mAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against clicks before any index data has arrived.
                if (mTabIndexViewModel == null)
                    return;

                TabIndexAdvertViewModel bannerOne = mTabIndexViewModel.getBannerOne();
                if (bannerOne == null)
                    return;

                // The banner's TargetCondition decides which page opens; PageForwardUtils does the
                // routing.
                PageForwardUtils.INSTANCES.forward(getActivity(), bannerOne.getTargetConditon());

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
                if (mGoodsTodayAdvertViewModel != null) {
                    PageForwardUtils.INSTANCES.forward(getActivity(), mGoodsTodayAdvertViewModel.getTargetConditon());
                }
            }
        });
        mNearShopDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nearby-shop model is stored as a tag on this image's parent in
                // renderTabIndexView, so the click reads it back from there; before that data
                // arrives the tag is null and the click does nothing.
                ViewGroup viewGroup = (ViewGroup) mNearShopDiscount.getParent();
                TabIndexAdvertViewModel tabIndexNearbyHomeViewModel = (TabIndexAdvertViewModel) viewGroup.getTag();
                if (tabIndexNearbyHomeViewModel != null) {
                    PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexNearbyHomeViewModel.getTargetConditon());
                }
            }
        });
        // Empty placeholder; renderTabIndexView replaces this listener once sale-staff data with
        // exactly three entries arrives.
        mSaleStaff1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSaleStaff2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mEnterpriseLifeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the enterprise-life page requires a logged-in user: after login
                // finishes, the index is reloaded with an OnForwardListener whose onForward calls
                // forwardToWebActivity, so that step is left to the presenter's getIndex overload.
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
        // Empty placeholder; renderTabIndexView replaces it when featured-shop data with exactly
        // two entries arrives.
        mSelectedShop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSelectedShop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The first load runs only after every handler is in place, so a fast response finds all
        // views wired.
        getPresenter().getIndex(longitude, latitude);
    }

    @Subscribe
    public void onEvent(LocationUIUpdate locationUIUpdate) {
    }

    /**
     * Reloads the index page when a user logs in.
     */
    @Subscribe
    public void onEvent(User user) {
        // A non-null User event reloads the index so user-dependent sections reflect the login.
        if (user != null) {
            // Uses the location currently shown in the UI rather than the coordinates captured in
            // addEvents.
            String longitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude();
            String latitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude();

            getPresenter().getIndex(longitude, latitude);
        }

    }

    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
        // Logout also reloads, again using the UI location, so sections tied to the old user are
        // refreshed.
        if (logoutEvent != null) {
            String longitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude();
            String latitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude();

            getPresenter().getIndex(longitude, latitude);
        }
    }


    @Override
    public void renderTabIndexView(TabIndexViewModel tabIndexViewModel) {
        // Both the refresh and load-more indicators are stopped before the null check, so even an
        // empty response ends the spinner.
        mRefreshScrollView.refreshComplete();
        mRefreshScrollView.loadComplete();

        this.mTabIndexViewModel = tabIndexViewModel;
        if (tabIndexViewModel == null)
            return;

        List<TabIndexAdvertViewModel> homeList = tabIndexViewModel.getCarouselHome();
        if (homeList != null) {
            // The carousel is replaced only for a non-null list; a null list leaves the previous
            // pages showing.
            mTabIndexPagerAdapter.replaceCarouselViewModels(homeList);
        }

        // The field now points at the model's list, so the list built in initView is dropped after
        // the first render.
        thirdPartServices = tabIndexViewModel.getThirdPartService();
        if (thirdPartServices != null) {
            thirdServiceAdapter.setList(thirdPartServices);
            // The adapter is attached on each render with data; the first attach is what makes the
            // services appear.
            mThirdServiceRecycleview.setAdapter(thirdServiceAdapter);
        }

        List<TabIndexAdvertViewModel> gridViewData = tabIndexViewModel.getMonopolyAD();
        // The grid is cleared and then refilled, so old ads never mix with new ones; for example
        // eight old ads and a null monopolyAD list leave the grid empty.
        if (mTabIndexGridViewAdapter != null) {
            if (!mTabIndexGridViewAdapter.isEmpty()) {
                mTabIndexGridViewAdapter.clear();
            }
            if (gridViewData != null) {
                mTabIndexGridViewAdapter.append(gridViewData);
            }
        }

        TabIndexAdvertViewModel bannerOne = tabIndexViewModel.getBannerOne();
        if (bannerOne != null) {
            // The banner image loads only when a bannerOne exists; otherwise the previous image
            // stays.
            Glide.with(getActivity()).load(bannerOne.getIconsUrl()).into(mAdvert);
        }
        GoodsTodayViewModel goodsToday = tabIndexViewModel.getGoodsToday();
        if (goodsToday != null) {

            // Kept in a field because the goods-today click handler reads it later.
            mGoodsTodayAdvertViewModel = goodsToday.getTodayTitleAd();
            if (mGoodsTodayAdvertViewModel != null) {
                String goodsTodayUrl = mGoodsTodayAdvertViewModel.getIconsUrl();

                if (!TextUtils.isEmpty(goodsTodayUrl)) {
                    Glide.with(getActivity()).load(goodsTodayUrl).into(mGoodsTodayAdvert);
                }
            }
        }
        List<TabIndexAdvertViewModel> cateHomeViewModels = tabIndexViewModel.getCateHome();
        if (cateHomeViewModels != null) {
            // Earlier category views are removed first so repeated renders do not stack
            // duplicates; a null cateHome list leaves the old row untouched.
            if (mClassifyHorizontalScrollviewContent.getChildCount() > 0) {
                mClassifyHorizontalScrollviewContent.removeAllViewsInLayout();
            }
            for (final TabIndexAdvertViewModel tabIndexAdvertViewModel : cateHomeViewModels) {
                // Each category gets its own inflated item, and its final loop variable is
                // captured by that item's click handler.
                View inflate = getActivity().getLayoutInflater().inflate(R.layout.tab_index_type_item, null);
                ImageView imgBg = (ImageView) inflate.findViewById(R.id.item_bg);
                if (tabIndexAdvertViewModel != null) {
                    Glide.with(getActivity()).load(tabIndexAdvertViewModel.getIconsUrl()).into(imgBg);
                }
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null entry still gets an item view, but without an image, and clicks
                        // on it are ignored.
                        if (tabIndexAdvertViewModel == null)
                            return;
                        TargetCondition targetCondition = tabIndexAdvertViewModel.getTargetConditon();
                        // Category targets open the goods list with their parameters
                        if (targetCondition != null && "20503".equals(targetCondition.getTm())) {
                            // For example a target with tm "20503" and tp "x" sends a Bundle with
                            // params "x" to the presenter; any other tm, or a null target, goes
                            // through PageForwardUtils.
                            Bundle bundle = new Bundle();
                            bundle.putString("params", targetCondition.getTp());
                            getPresenter().forwardToGoodsListResultActivity(bundle);
                        } else
                            PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexAdvertViewModel.getTargetConditon());


                    }
                });

                mClassifyHorizontalScrollviewContent.addView(inflate);
            }

            // Trailing "more" item
            View inflate = getActivity().getLayoutInflater().inflate(R.layout.tab_index_classify_more_item, null);
            // The extra item is added after all categories and only when cateHome is non-null; its
            // target is built here, with tm and targetMod set to the same code, rather than coming
            // from the server.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TargetCondition targetCondition = new TargetCondition();
                    targetCondition.setTm("20502");
                    targetCondition.setTargetMod("20502");
                    PageForwardUtils.INSTANCES.forward(getActivity(), targetCondition);
                }
            });
            mClassifyHorizontalScrollviewContent.addView(inflate);

        }
        TabIndexAdvertViewModel tabIndexNearbyHomeViewModel = tabIndexViewModel.getNearbyHome();
        if (tabIndexNearbyHomeViewModel != null) {
            // Storing the model on the parent view is what lets the click handler set in addEvents
            // find it.
            ViewGroup viewGroup = (ViewGroup) mNearShopDiscount.getParent();
            viewGroup.setTag(tabIndexNearbyHomeViewModel);
            String iconUrl = tabIndexNearbyHomeViewModel.getIconsUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(getActivity()).load(iconUrl).into(mNearShopDiscount);
            }
        }
        CorporateLifeViewModel corporateLifeViewModel = tabIndexViewModel.getCorpLife();
        if (corporateLifeViewModel != null) {
            // The company logo URL goes into mEnterpriseLifeIcon; a third sale-staff entry further
            // down loads into the same view, and that later request is the one that stays.
            Glide.with(getActivity()).load(corporateLifeViewModel.getLogoUrl()).into(mEnterpriseLifeIcon);

            // isJoined "0" hides the logo and name and "1" shows them; any other value, including
            // null, leaves their visibility as it was.
            if ("0".equals(corporateLifeViewModel.getIsJoined())) {
                TabIndexAdvertViewModel corpAd = corporateLifeViewModel.getCorpAd();
                if (corpAd != null) {
                    corpAd.getIconsUrl();
                }
                // Not joined: hide the company logo and name
                if (mEnterpriseLifeLogo.getVisibility() == View.VISIBLE)
                    mEnterpriseLifeLogo.setVisibility(View.GONE);

                if (mEnterpriseLifeName.getVisibility() == View.VISIBLE)
                    mEnterpriseLifeName.setVisibility(View.GONE);

            } else if ("1".equals(corporateLifeViewModel.getIsJoined())) {
                // Visibility is only restored if it was GONE, matching the hide branch above.
                if (mEnterpriseLifeLogo.getVisibility() == View.GONE)
                    mEnterpriseLifeLogo.setVisibility(View.VISIBLE);
                if (mEnterpriseLifeName.getVisibility() == View.GONE)
                    mEnterpriseLifeName.setVisibility(View.VISIBLE);
            }
        }
        SaleStaffViewModel saleStaffViewModel = tabIndexViewModel.getSaleStaff();
        if (saleStaffViewModel != null) {
            String saleStaffTitle = saleStaffViewModel.getTitle();
            // The title is set whenever the block exists, even if its ad list is unusable.
            mSaleStaffTitle.setText(saleStaffTitle);

            List<TabIndexAdvertViewModel> saleStaffAds = saleStaffViewModel.getStaffAd();
            // Ads are applied only when exactly three entries come back; two or four entries leave
            // all three targets with their previous images and listeners.
            if (saleStaffAds != null && saleStaffAds.size() == 3) {
                final TabIndexAdvertViewModel tabIndexAdvertViewModel = saleStaffAds.get(0);
                if (tabIndexAdvertViewModel != null) {
                    String advertImg = tabIndexAdvertViewModel.getIconsUrl();
                    Glide.with(getActivity()).load(advertImg).into(mSaleStaff1);

                    // Replaces the empty placeholder from addEvents with a handler bound to this
                    // entry's target.
                    mSaleStaff1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexAdvertViewModel.getTargetConditon());
                        }
                    });
                }
                final TabIndexAdvertViewModel tabIndexAdvertViewModel2 = saleStaffAds.get(1);
                if (tabIndexAdvertViewModel2 != null) {
                    String advertImg = tabIndexAdvertViewModel2.getIconsUrl();
                    Glide.with(getActivity()).load(advertImg).into(mSaleStaff2);
                    mSaleStaff2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexAdvertViewModel2.getTargetConditon());
                        }
                    });
                }
                // Third entry fills the enterprise life block
                TabIndexAdvertViewModel tabIndexAdvertViewMode3 = saleStaffAds.get(2);
                // The third entry fills the enterprise-life icon, logo and name, overriding the
                // corporate-life logo loaded earlier in this same render.
                if (tabIndexAdvertViewMode3 != null) {
                    String advertImg = tabIndexAdvertViewMode3.getIconsUrl();
                    Glide.with(getActivity()).load(advertImg).into(mEnterpriseLifeIcon);

                    String iconsUrlg = tabIndexAdvertViewMode3.getIconsUrlg();
                    // The logo and name change only for non-empty values, so blank fields keep
                    // whatever was shown before.
                    if (!TextUtils.isEmpty(iconsUrlg))
                        Glide.with(getActivity()).load(iconsUrlg).into(mEnterpriseLifeLogo);

                    String title = tabIndexAdvertViewMode3.getTitle();
                    if (!TextUtils.isEmpty(title))
                        mEnterpriseLifeName.setText(title);


                }
            }
        }
        SelectedViewModel featuredShop = tabIndexViewModel.getFeaturedShop();
        if (featuredShop != null) {
            String featuredTitle = featuredShop.getTitle();
            // The title is shown even if the ad list does not have the expected size.
            mSelectedShopTitle.setText(featuredTitle);
            List<TabIndexAdvertViewModel> featuredShopAds = featuredShop.getShopAd();
            // Exactly two featured-shop ads are required; any other count leaves both images and
            // their placeholder listeners unchanged.
            if (featuredShopAds != null && featuredShopAds.size() == 2) {
                final TabIndexAdvertViewModel tabIndexAdvertViewModel = featuredShopAds.get(0);
                if (tabIndexAdvertViewModel != null) {
                    Glide.with(getActivity()).load(tabIndexAdvertViewModel.getIconsUrl()).into(mSelectedShop1);

                    mSelectedShop1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexAdvertViewModel.getTargetConditon());
                        }
                    });
                }

                final TabIndexAdvertViewModel tabIndexAdvertViewModel2 = featuredShopAds.get(1);
                if (tabIndexAdvertViewModel2 != null) {
                    Glide.with(getActivity()).load(tabIndexAdvertViewModel2.getIconsUrl()).into(mSelectedShop2);

                    mSelectedShop2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexAdvertViewModel2.getTargetConditon());
                        }
                    });
                }

            }


        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops EventBus from delivering login and logout events to a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
