/*
 * Shows goods in two modes held in mGoodsTabContentIndex: 0, an online-shop ViewPager whose
 * GoodsTabContentFragment pages load their own lists, and 1, a supermarket ListView that this
 * fragment loads itself. The arguments carry a FilterModel under "key.filter" or jump params under
 * "key.jump.params", and each loading path checks them to pick a requestGoodsList overload. A side
 * drawer writes price, shipping and region choices into the shared mFilterModel, which the tab,
 * sort, retry and refresh handlers turn into requests. onSuccess merges responses into the
 * supermarket adapter by the PageModel counters, and the show methods swap the list, error and
 * no-data views.
 */
package com.calrezo.buyer.goods.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.fragment.ProvinceFragment;
import com.calrezo.buyer.common.model.Address;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.model.PageModel;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.refresh.BuyerRefreshViewHolder;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.view.SlidingTabLayout;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.goods.adapter.DistrictHomeGoodsListItemAdapter;
import com.calrezo.buyer.goods.adapter.GoodsTabAdapter;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.nearby.activity.ChangeAddressLocationActivity;
import com.calrezo.buyer.sort.fragment.SearchFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the refresh-layout delegate so that the supermarket list's pull-down and load-more
 * gestures arrive in onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore
 * below.
 */
public class GoodsListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Public image-loading options for goods thumbnails. The same placeholder drawable appears
     * while loading, for an empty URI and on failure. Results are cached in memory and on disk,
     * and EXIF orientation is honoured. Bitmaps decode as RGB_565, two bytes per pixel with no
     * alpha, and are scaled exactly to the target view.
     */
    public static final DisplayImageOptions GOODS_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.goods_item_default_bg)
            .showImageForEmptyUri(R.drawable.goods_item_default_bg)
            .showImageOnFail(R.drawable.goods_item_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
    /**
     * Same settings as GOODS_IMAGE_OPTIONS, differing only in the larger placeholder drawable, for
     * big goods images.
     */
    public static final DisplayImageOptions GOODS_BIG_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.goods_item_big_default_bg)
            .showImageForEmptyUri(R.drawable.goods_item_big_default_bg)
            .showImageOnFail(R.drawable.goods_item_big_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    /**
     * Drawer container whose drawer child is mFilterLayout; each open, close and isDrawerOpen
     * check in this class uses this pair.
     */
    private DrawerLayout mDrawerLayout;
    private LinearLayout mFilterLayout;

    private ImageView mBack;
    private TextView mSearch;
    private ImageView mFilter;
    private TextView mCenterLabel;

    private RelativeLayout mFreeLayout;
    private RelativeLayout mShippingLayout;
    private RelativeLayout mDeliveryPlaceLayout;
    private TextView mOnlineShop;
    private TextView mNearbySupermarket;
    private View mDivider;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private GoodsTabAdapter mGoodsTabAdapter;
    /**
     * Shipping toggle for the online-shop filter. Its String tag holds "1" with the selected image
     * or "2" with the rest image, and the tag is copied verbatim into filterShipping when the
     * drawer's OK button is pressed.
     */
    private ImageView mRadio;
    /**
     * Counterpart toggle in the supermarket section, with the same "1"/"2" tag scheme. In
     * supermarket mode its tag, not mRadio's, becomes filterShipping.
     */
    private ImageView mRadioFree;
    /**
     * Shows the chosen region. Its text is read back on OK, where the literal 全部 resets the region
     * filter.
     */
    private TextView mDistrict;
    /**
     * Top and low price fields for online-shop mode; their text goes to the FromPurchase setters
     * of the filter model.
     */
    private EditText mHeightest;
    private EditText mLowest;
    /**
     * Top and low price fields for supermarket mode; their text goes to the FromHome setters, so
     * each mode keeps its own price range inside one FilterModel.
     */
    private EditText mHeightest2;
    private EditText mLowest2;
    /**
     * Drawer sections switched by the filter button: mPurchaseLayout is shown only in online-shop
     * mode, mHomeLayout only in supermarket mode.
     */
    private RelativeLayout mPurchaseLayout;
    private RelativeLayout mHomeLayout;

    /**
     * Pager position last selected in online-shop mode; each lookup of the current page fragment
     * uses it. It stays 0 until a page change arrives, and page changes in supermarket mode do not
     * update it.
     */
    private int mCurrentItem;
    /**
     * Current mode, 0 for online shop and 1 for supermarket. It starts at 0 and only the two mode
     * buttons change it. Most handlers branch on it, and showNormalViews needs it set before it
     * runs.
     */
    private int mGoodsTabContentIndex;

    /**
     * Shared filter state. It starts as an empty FilterModel, but several paths replace it with
     * the object from the arguments or the one passed to requestGoodsList. Later drawer edits
     * therefore write into whichever object was stored last.
     */
    private FilterModel mFilterModel = new FilterModel();

    /**
     * Set true by the drawer's OK button and cleared nowhere in this class. Once true, page and
     * sort changes restart paging and send the filter model along with the jump params, and an
     * empty search result shows the fixed text instead of the one quoting the word.
     */
    private boolean mIsFilter;

    /**
     * Returns the stored object itself, so a caller's changes show up in this fragment's later
     * requests.
     */
    public FilterModel getFilterModel() {
        return mFilterModel;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected int getViewId() {
        return R.layout.goods_list;
    }

    /**
     * Exposes the current mode to other classes: 0 for online shop, 1 for supermarket.
     */
    public int getGoodsTabContentIndex() {
        return mGoodsTabContentIndex;
    }

    /**
     * Builds the whole screen from the inflated layout. It finds the views, attaches each
     * listener, sets up the pager and the supermarket list, and then starts the first load from
     * the arguments. The filter-model path returns early, so the final showNormalViews and
     * hiddenErrorViews calls run only when the arguments hold no filter model.
     */
    @Override
    protected void initView(View view) {
        if (view != null) {
            mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
            mFilterLayout = (LinearLayout) view.findViewById(R.id.filter_layout);
            // A click listener with an empty body makes the panel clickable. Taps on its blank
            // areas are then taken by the panel and do not reach the content under the open
            // drawer.
            mFilterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Cancel only closes the drawer. The edited fields and toggles keep their state and
            // are not written to the filter model.
            mFilterLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDrawerLayout.isDrawerOpen(mFilterLayout)) {
                        mDrawerLayout.closeDrawer(mFilterLayout);
                    }
                }
            });
            // OK closes the drawer, copies the active mode's fields into mFilterModel, marks
            // filtering as applied and reloads. Jump params in the arguments take priority in
            // online-shop mode. Otherwise the current page fragment reloads in online-shop mode
            // and this fragment reloads in supermarket mode.
            mFilterLayout.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDrawerLayout.isDrawerOpen(mFilterLayout)) {
                        mDrawerLayout.closeDrawer(mFilterLayout);
                    }

                    String filterShipping = "";
                    String filterLowPrice = "";
                    String filterTopPrice = "";
                    // Each mode writes its own price pair, but both write the same shipping field,
                    // so the last confirmed mode's toggle wins. Example: confirming online-shop
                    // mode with mRadio tagged "1" and then supermarket mode with mRadioFree tagged
                    // "2" leaves filterShipping as "2".
                    if (mGoodsTabContentIndex == 0) {
                        filterShipping = (String) mRadio.getTag();
                        filterTopPrice = mHeightest.getText().toString();
                        filterLowPrice = mLowest.getText().toString();

                        if (mFilterModel != null) {
                            mFilterModel.setFilterTopPriceFromPurchase(filterTopPrice);
                            mFilterModel.setFilterLowPriceFromPurchase(filterLowPrice);

                            mFilterModel.setFilterShipping(filterShipping);
                        }
                    } else if (mGoodsTabContentIndex == 1) {
                        filterShipping = (String) mRadioFree.getTag();
                        filterTopPrice = mHeightest2.getText().toString();
                        filterLowPrice = mLowest2.getText().toString();

                        if (mFilterModel != null) {
                            mFilterModel.setFilterTopPriceFromHome(filterTopPrice);
                            mFilterModel.setFilterLowPriceFromHome(filterLowPrice);

                            mFilterModel.setFilterShipping(filterShipping);
                        }
                    }

                    // onActivityResult sets the literal 全部 when province code "0" comes back. This
                    // branch matches that case: it sets province "0" and clears city and district.
                    // Any other text leaves the region from onActivityResult untouched.
                    String district = mDistrict.getText().toString();
                    if (!TextUtils.isEmpty(district) && district.equals("全部")) {
                        mFilterModel.setFilterProvince("0");
                        mFilterModel.setFilterCity("");
                        mFilterModel.setFilterDistrict("");
                    }

                    // Set before the requests below, so the page-change and sort handlers treat
                    // filtering as applied from now on.
                    mIsFilter = true;
                    Bundle bundle = getArguments();
                    if (bundle != null) {
                        @SuppressWarnings("unchecked")
                        Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                        // With jump params, the title switches to the search bar and the params'
                        // sort and cateid are copied into the filter model when non-empty. In
                        // online-shop mode the page fragment then gets both objects. In
                        // supermarket mode, or when no page fragment is found, control falls
                        // through to the plain filter request.
                        if (params != null && !params.isEmpty()) {
                            if (mSearch.getVisibility() == View.GONE) {
                                mSearch.setVisibility(View.VISIBLE);
                            }
                            if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                mCenterLabel.setVisibility(View.GONE);
                            }

                            String sort = params.get("sort");
                            String cateId = params.get("cateid");
                            if (mFilterModel != null) {
                                if (!TextUtils.isEmpty(sort)) {
                                    mFilterModel.setSort(sort);
                                }
                                if (!TextUtils.isEmpty(cateId)) {
                                    mFilterModel.setCateId(cateId);
                                }
                            }
                            if (mGoodsTabContentIndex == 0) {
                                GoodsTabContentFragment fragment = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                                if (fragment != null) {
                                    fragment.requestGoodsList(params, mFilterModel, true, true);
                                    // Returning here skips the fallback below, so the page
                                    // fragment is asked only once.
                                    return;
                                }
                            }
                        }
                    }

                    // Fallback without jump params. Online-shop mode delegates to the current page
                    // fragment. Supermarket mode calls this fragment's own request with isFilter
                    // true, which first empties the supermarket adapter.
                    if (mGoodsTabContentIndex == 0) {
                        GoodsTabContentFragment fragment = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                        if (fragment != null) {
                            fragment.requestGoodsList(mFilterModel, true);
                        }
                    } else if (mGoodsTabContentIndex == 1) {
                        requestGoodsList(mFilterModel, true);
                    }
                }
            });

            // Measures the panel with unspecified specs to get its natural width, then narrows its
            // layout width by 100 pixels. Example: a natural width of 720 px gives a drawer 620 px
            // wide.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mFilterLayout.measure(widthSpec, heightSpec);
            mFilterLayout.getMeasuredHeight();
            int width = mFilterLayout.getMeasuredWidth() - 100;
            mFilterLayout.getLayoutParams().width = width;


            int resourceId;
            Resources resources = getOwnerActivity().getResources();
            resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            resources.getDimensionPixelSize(resourceId);


            // The back arrow hands navigation to the owner activity's backFragment.
            mBack = (ImageView) view.findViewById(R.id.goback_iv);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOwnerActivity().backFragment();
                }
            });
            mSearch = (TextView) view.findViewById(R.id.search);
            // Measures the search bar at its natural size with its initial text and caps its width
            // there. Longer words set later by setText cannot widen the bar past that width.
            final int wSerach = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int hSerach = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mSearch.measure(wSerach, hSerach);
            mSearch.setMaxWidth(mSearch.getMeasuredWidth());
            // Tapping the search bar opens SearchFragment and passes the current text under
            // "key.word", whether that text is a query word or a category name.
            mSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key.word", mSearch.getText().toString());
                    getOwnerActivity().forwardFragment(new SearchFragment(), bundle);
                }
            });
            mCenterLabel = (TextView) view.findViewById(R.id.center_label);
            mFilter = (ImageView) view.findViewById(R.id.filter);
            // Opens the drawer only when it is closed, first showing the sections that match the
            // mode. Online-shop mode shows purchase price, shipping and delivery place;
            // supermarket mode shows mFreeLayout and mHomeLayout. A tap while the drawer is open
            // does nothing; it closes through cancel, OK or back.
            mFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mDrawerLayout.isDrawerOpen(mFilterLayout)) {
                        // 网店
                        if (mGoodsTabContentIndex == 0) {
                            if (mFreeLayout.getVisibility() == View.VISIBLE) {
                                mFreeLayout.setVisibility(View.GONE);
                            }
                            if (mHomeLayout.getVisibility() == View.VISIBLE) {
                                mHomeLayout.setVisibility(View.GONE);
                            }
                            if (mPurchaseLayout.getVisibility() == View.GONE) {
                                mPurchaseLayout.setVisibility(View.VISIBLE);
                            }
                            if (mShippingLayout.getVisibility() == View.GONE) {
                                mShippingLayout.setVisibility(View.VISIBLE);
                            }
                            if (mDeliveryPlaceLayout.getVisibility() == View.GONE) {
                                mDeliveryPlaceLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (mGoodsTabContentIndex == 1) { // 超市
                            if (mFreeLayout.getVisibility() == View.GONE) {
                                mFreeLayout.setVisibility(View.VISIBLE);
                            }
                            if (mHomeLayout.getVisibility() == View.GONE) {
                                mHomeLayout.setVisibility(View.VISIBLE);
                            }
                            if (mPurchaseLayout.getVisibility() == View.VISIBLE) {
                                mPurchaseLayout.setVisibility(View.GONE);
                            }
                            if (mShippingLayout.getVisibility() == View.VISIBLE) {
                                mShippingLayout.setVisibility(View.GONE);
                            }
                            if (mDeliveryPlaceLayout.getVisibility() == View.VISIBLE) {
                                mDeliveryPlaceLayout.setVisibility(View.GONE);
                            }
                        }

                        mDrawerLayout.openDrawer(mFilterLayout);
                    }
                }
            });

            // These three views are looked up after the filter button's listener is created. The
            // listener reads the fields only when it runs, so they are set by then.
            mFreeLayout = (RelativeLayout) view.findViewById(R.id.layout_free);
            mShippingLayout = (RelativeLayout) view.findViewById(R.id.layout_shipping);
            mDeliveryPlaceLayout = (RelativeLayout) view.findViewById(R.id.layout_delivery_place);


            /**
             * 视图框架布局
             */
            View.OnClickListener goodsTabContentOnClickListener = new View.OnClickListener() {
                // Switches between the two modes when a mode button is tapped; a tap on the mode
                // already active does nothing. Each branch recolours the buttons, slides the
                // divider, swaps the visible content and loads data only if the newly shown list
                // is empty.
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.online_shop:
                            if (mGoodsTabContentIndex != 0) {
                                // The tab strip is enabled only in online-shop mode; supermarket
                                // mode disables it.
                                if (!mSlidingTabLayout.isEnabled()) {
                                    mSlidingTabLayout.setEnabled(true);
                                }
                                mGoodsTabContentIndex = 0;
                                mOnlineShop.setTextColor(getResources().getColor(R.color.login_btn));
                                mNearbySupermarket.setTextColor(getResources().getColor(R.color.default_blue));

                                // The divider is half the screen wide. Translating it from its own
                                // width back to 0 over 200 ms moves the highlight from the right
                                // half to the left half. setFillAfter keeps it at the end position
                                // after the animation.
                                TranslateAnimation animation = new TranslateAnimation(mDivider.getWidth(), 0, 0, 0);
                                animation.setFillAfter(true);
                                animation.setDuration(200);
                                mDivider.startAnimation(animation);
                                if (mSlidingTabLayout.getVisibility() == View.GONE) {
                                    mSlidingTabLayout.setVisibility(View.VISIBLE);
                                }
                                if (mViewPager.getVisibility() == View.GONE) {
                                    mViewPager.setVisibility(View.VISIBLE);
                                }
                                if (mDistrictHome.getVisibility() == View.VISIBLE) {
                                    mDistrictHome.setVisibility(View.GONE);
                                }

                                // Error views left by a failed supermarket request are hidden so
                                // they do not cover the pager.
                                hiddenErrorViews();

                                // If the current page already has items, switching back shows them
                                // unchanged and sends no request.
                                GoodsTabContentFragment fragment = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                                if (fragment != null) {
                                    DataAdapter<GoodsModel> dataAdapter = fragment.getGoodsItemAdapter();
                                    if (dataAdapter != null && !dataAdapter.isEmpty()) {
                                        return;
                                    }
                                }

                                // An empty page is loaded from the arguments, filter model first.
                                // The filter model replaces mFilterModel, and the search text is
                                // set to its word or else its category name. filterType "1" shows
                                // the centre label instead of the search bar and hides the filter
                                // button. Jump params are used only when no filter model is
                                // present.
                                Bundle bundle = getArguments();
                                if (bundle != null) {
                                    FilterModel filterModel = (FilterModel) bundle.getSerializable("key.filter");
                                    if (filterModel != null) {
                                        // Replacing mFilterModel drops drawer edits made to the
                                        // previous object. From here on the drawer writes into the
                                        // argument's object.
                                        mFilterModel = filterModel;
                                        String word = filterModel.getWord();
                                        String cateName = filterModel.getCateName();
                                        if (!TextUtils.isEmpty(word)) {
                                            mSearch.setText(word);
                                        } else {
                                            if (!TextUtils.isEmpty(cateName)) {
                                                mSearch.setText(cateName);
                                            }
                                        }
                                        if ("1".equals(filterModel.getFilterType())) {
                                            if (mSearch.getVisibility() == View.VISIBLE) {
                                                mSearch.setVisibility(View.GONE);
                                            }
                                            if (mCenterLabel.getVisibility() == View.GONE) {
                                                mCenterLabel.setVisibility(View.VISIBLE);
                                            }

                                            if (mFilter.getVisibility() == View.VISIBLE) {
                                                mFilter.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (mSearch.getVisibility() == View.GONE) {
                                                mSearch.setVisibility(View.VISIBLE);
                                            }
                                            if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                                mCenterLabel.setVisibility(View.GONE);
                                            }

                                            if (mFilter.getVisibility() == View.GONE) {
                                                mFilter.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        GoodsTabContentFragment fragment1 = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                                        if (fragment1 != null) {
                                            fragment1.requestGoodsList(filterModel, false);
                                        }
                                        return;
                                    }
                                    @SuppressWarnings("unchecked")
                                    Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                                    if (params != null && !params.isEmpty()) {
                                        if (mSearch.getVisibility() == View.GONE) {
                                            mSearch.setVisibility(View.VISIBLE);
                                        }
                                        if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                            mCenterLabel.setVisibility(View.GONE);
                                        }

                                        GoodsTabContentFragment fragment1 = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                                        fragment1.requestGoodsList(params, false);
                                        return;
                                    }
                                }
                            }

                            break;
                        case R.id.nearby_supermarket:
                            // Mirrors the online-shop branch. The tab strip is disabled, the pager
                            // hidden and the district list shown. A request is sent only when the
                            // supermarket adapter is empty, so returning to this mode keeps the
                            // loaded list.
                            if (mGoodsTabContentIndex != 1) {
                                if (mSlidingTabLayout.isEnabled()) {
                                    mSlidingTabLayout.setEnabled(false);
                                }
                                mGoodsTabContentIndex = 1;
                                mOnlineShop.setTextColor(getResources().getColor(R.color.default_blue));
                                mNearbySupermarket.setTextColor(getResources().getColor(R.color.login_btn));

                                // Reverse slide, from 0 to the divider's width, moving the
                                // highlight to the right half.
                                TranslateAnimation animation = new TranslateAnimation(0, mDivider.getWidth(), 0, 0);
                                animation.setFillAfter(true);
                                animation.setDuration(200);
                                mDivider.startAnimation(animation);
                                if (mSlidingTabLayout.getVisibility() == View.VISIBLE) {
                                    mSlidingTabLayout.setVisibility(View.GONE);
                                }
                                if (mViewPager.getVisibility() == View.VISIBLE) {
                                    mViewPager.setVisibility(View.GONE);
                                }
                                // The mode index was just set to 1, so showNormalViews shows
                                // mDistrictHome here. Calling it before the index change would
                                // show the pager instead.
                                showNormalViews();
                                if (mDistrictHome.getVisibility() == View.GONE) {
                                    mDistrictHome.setVisibility(View.VISIBLE);
                                }
                                if (mDistrictHomeGoodsListItemAdapter != null) {
                                    if (mDistrictHomeGoodsListItemAdapter.isEmpty()) {
                                        Bundle bundle = getArguments();
                                        if (bundle != null) {
                                            FilterModel filterModel = (FilterModel) bundle.getSerializable("key.filter");
                                            if (filterModel != null) {
                                                mFilterModel = filterModel;
                                                String word = filterModel.getWord();
                                                String cateName = filterModel.getCateName();
                                                if (!TextUtils.isEmpty(word)) {
                                                    mSearch.setText(word);
                                                } else {
                                                    if (!TextUtils.isEmpty(cateName)) {
                                                        mSearch.setText(cateName);
                                                    }
                                                }
                                                if ("1".equals(filterModel.getFilterType())) {
                                                    if (mSearch.getVisibility() == View.VISIBLE) {
                                                        mSearch.setVisibility(View.GONE);
                                                    }
                                                    if (mCenterLabel.getVisibility() == View.GONE) {
                                                        mCenterLabel.setVisibility(View.VISIBLE);
                                                    }

                                                    if (mFilter.getVisibility() == View.VISIBLE) {
                                                        mFilter.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    if (mSearch.getVisibility() == View.GONE) {
                                                        mSearch.setVisibility(View.VISIBLE);
                                                    }
                                                    if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                                        mCenterLabel.setVisibility(View.GONE);
                                                    }

                                                    if (mFilter.getVisibility() == View.GONE) {
                                                        mFilter.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                // Both loads in this branch go through this
                                                // fragment's own requests with isFilter false. The
                                                // filter-model path returns, so jump params are
                                                // ignored when both are present.
                                                requestGoodsList(filterModel, false);
                                                return;
                                            }
                                            @SuppressWarnings("unchecked")
                                            Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                                            if (params != null && !params.isEmpty()) {
                                                if (mSearch.getVisibility() == View.GONE) {
                                                    mSearch.setVisibility(View.VISIBLE);
                                                }
                                                if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                                    mCenterLabel.setVisibility(View.GONE);
                                                }

                                                requestGoodsList(params, false);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
            };

            // Both mode buttons share one listener, which branches on the tapped view's id.
            mOnlineShop = (TextView) view.findViewById(R.id.online_shop);
            mOnlineShop.setOnClickListener(goodsTabContentOnClickListener);
            mNearbySupermarket = (TextView) view.findViewById(R.id.nearby_supermarket);
            mNearbySupermarket.setOnClickListener(goodsTabContentOnClickListener);
            mDivider = view.findViewById(R.id.divider);
            // Half the screen width, so the divider covers one half at a time and each 200 ms
            // slide moves it by exactly one half.
            mDivider.getLayoutParams().width = Platform.getScreenWidth(getOwnerActivity()) / 2;

            mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
            mGoodsTabAdapter = new GoodsTabAdapter(getFragmentManager(), getOwnerActivity(), this);
            mViewPager.setAdapter(mGoodsTabAdapter);
            // Keeps up to three pages on each side of the current one instantiated, so their
            // fragments are not destroyed when swiping among nearby pages.
            mViewPager.setOffscreenPageLimit(3);
            mSlidingTabLayout.setCustomTabView(R.layout.goods_tab_view, R.id.title);
            mSlidingTabLayout.setViewPager(mViewPager);
            // All three divider colours are fully transparent ARGB, so no separators are drawn
            // between tabs.
            mSlidingTabLayout.setDividerColors(0x00000000, 0x00000000, 0x00000000);

            // Page changes are ignored in supermarket mode. In online-shop mode the position picks
            // a sort value: 0 gives "6", 1 gives "5" and 2 gives "3". Any other position leaves
            // sort empty, and nothing is requested.
            mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (mGoodsTabContentIndex != 1) {
                        mCurrentItem = position;

                        String sort = "";
                        if (position == 0) {
                            sort = "6";
                        } else if (position == 1) {
                            sort = "5";
                        } else if (position == 2) {
                            sort = "3";
                        }

                        if (!TextUtils.isEmpty(sort)) {
                            // With jump params, the sort is written into the params map read from
                            // the arguments and the selected page reloads from it. If filtering
                            // was applied, paging restarts at page 1 and the filter model is sent
                            // too; otherwise only the params go out. The page fragment is told the
                            // sort after the request is issued.
                            Bundle bundle = getArguments();
                            if (bundle != null) {
                                @SuppressWarnings("unchecked")
                                Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                                if (params != null && !params.isEmpty()) {
                                    if (mSearch.getVisibility() == View.GONE) {
                                        mSearch.setVisibility(View.VISIBLE);
                                    }
                                    if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                        mCenterLabel.setVisibility(View.GONE);
                                    }

                                    params.put("sort", sort);
                                    GoodsTabContentFragment fragment = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                                    if (fragment != null) {
                                        fragment.getGoodsItemAdapter();
                                        if (mIsFilter) {
                                            fragment.getPageModel().setPageNum(1);
                                            fragment.getPageModel().setLastPageNum(0);
                                            fragment.getPageModel().setLastPageSize(0);
                                            fragment.requestGoodsList(params, mFilterModel, true, true);
                                        } else {
                                            fragment.requestGoodsList(params, true);
                                        }
                                        fragment.setSort(sort);
                                    }
                                    return;
                                }
                            }
                            // Without jump params, the sort goes into the shared filter model, the
                            // page's paging restarts at page 1 and the page reloads with
                            // mIsFilter. Example: swiping to position 1 sets sort "5" and requests
                            // page 1 in that order.
                            if (mFilterModel != null) {
                                mFilterModel.setSort(sort);
                                GoodsTabContentFragment fragment = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                                if (fragment != null) {
                                    fragment.getGoodsItemAdapter();
                                    fragment.getPageModel().setPageNum(1);
                                    fragment.getPageModel().setLastPageNum(0);
                                    fragment.getPageModel().setLastPageSize(0);
                                    fragment.requestGoodsList(mFilterModel, mIsFilter);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The display control's view is posted on the default EventBus; its subscribers decide
            // what to do with it.
            mSlidingTabLayout.setOnDisplayClickListener(new SlidingTabLayout.OnDisplayClickListener() {
                @Override
                public void onDisplayClick(View displayView) {
                    EventBus.getDefault().post(displayView);
                }
            });

            // Price-sort taps are ignored in supermarket mode. The tapped view's String tag picks
            // the sort: "0" gives "3" and "1" gives "2", and an empty tag does nothing. As with
            // page changes, jump params take priority and the filter model is used otherwise.
            mSlidingTabLayout.setOnPriceSortClickListener(new SlidingTabLayout.OnPriceSortClickListener() {
                @Override
                public void onPriceSortClick(View priceSortView) {
                    if (mGoodsTabContentIndex != 1) {
                        String tag = (String) priceSortView.getTag();
                        if (!TextUtils.isEmpty(tag)) {
                            String sort = "";
                            if (tag.equals("0")) {
                                sort = "3";
                            } else if (tag.equals("1")) {
                                sort = "2";
                            }

                            Bundle bundle = getArguments();
                            if (bundle != null) {
                                @SuppressWarnings("unchecked")
                                Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                                if (params != null && !params.isEmpty()) {
                                    if (mSearch.getVisibility() == View.GONE) {
                                        mSearch.setVisibility(View.VISIBLE);
                                    }
                                    if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                        mCenterLabel.setVisibility(View.GONE);
                                    }

                                    params.put("sort", sort);
                                    GoodsTabContentFragment fragment1 = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                                    if (mIsFilter) {
                                        fragment1.getPageModel().setPageNum(1);
                                        fragment1.getPageModel().setLastPageNum(0);
                                        fragment1.getPageModel().setLastPageSize(0);
                                        fragment1.requestGoodsList(params, mFilterModel, true, true);
                                    } else {
                                        fragment1.requestGoodsList(params, true);
                                    }
                                    return;
                                }
                            }

                            if (mFilterModel != null) {
                                mFilterModel.setSort(sort);
                            }
                            // Filter-model path: paging restarts at page 1, the page's sort is set
                            // and its current items are cleared before the new request. The
                            // reordered results therefore do not mix with the old list.
                            GoodsTabContentFragment fragment1 = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                            if (fragment1 != null) {
                                PageModel pageModel = fragment1.getPageModel();
                                if (pageModel != null) {
                                    pageModel.setPageNum(1);
                                    pageModel.setLastPageNum(0);
                                    pageModel.setLastPageSize(0);
                                }
                                fragment1.setSort(sort);
                                DataAdapter<GoodsModel> dataAdapter = fragment1.getGoodsItemAdapter();
                                if (dataAdapter != null && !dataAdapter.isEmpty()) {
                                    dataAdapter.clear(false);
                                }
                                fragment1.requestGoodsList(mFilterModel, false);
                            }
                        }
                    }
                }
            });

            mSlidingTabLayout.setDividerColors(0x00000000, 0x00000000, 0x00000000);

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

            mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.bright_red),
                    getResources().getColor(R.color.bright_red),
                    getResources().getColor(R.color.bright_red));

            // Tapping flips the tag between "2" and "1" and swaps the image to match. An empty tag
            // or any other value leaves it unchanged. The tag becomes the shipping filter only
            // when OK is pressed.
            mRadio = (ImageView) mFilterLayout.findViewById(R.id.radio);
            mRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) mRadio.getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        if (tag.equals("2")) {
                            mRadio.setImageResource(R.drawable.btn_common_shopping_selected);
                            mRadio.setTag("1");
                        } else if (tag.equals("1")) {
                            mRadio.setImageResource(R.drawable.btn_common_shopping_rest);
                            mRadio.setTag("2");
                        }
                    }
                }
            });

            // Same toggle as mRadio for the supermarket section, with its own independent tag.
            mRadioFree = (ImageView) mFilterLayout.findViewById(R.id.radio_free);
            mRadioFree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) mRadioFree.getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        if (tag.equals("2")) {
                            mRadioFree.setImageResource(R.drawable.btn_common_shopping_selected);
                            mRadioFree.setTag("1");
                        } else if (tag.equals("1")) {
                            mRadioFree.setImageResource(R.drawable.btn_common_shopping_rest);
                            mRadioFree.setTag("2");
                        }
                    }
                }
            });

            // Opens ProvinceFragment with GoodsTabContentFragment as the back class, cascade-all
            // on and two levels. The default branch of onActivityResult reads a returned Address
            // and updates this text and the region filter.
            mDistrict = (TextView) mFilterLayout.findViewById(R.id.district);
            mDistrict.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key.back.fragment.class", GoodsTabContentFragment.class);
                    bundle.putBoolean("key.cascade.all", true);
                    bundle.putInt("key.levels", 2);
                    getOwnerActivity().forwardFragment(new ProvinceFragment(), bundle);
                }
            });

            mPurchaseLayout = (RelativeLayout) view.findViewById(R.id.purchase);

            mHomeLayout = (RelativeLayout) view.findViewById(R.id.home);

            mHeightest = (EditText) mFilterLayout.findViewById(R.id.hightest);
            mHeightest.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs for every edit to the field. A lone "." becomes "0.". When a second "."
                    // appears, the newly entered text is dropped and a toast is shown. Example: "1.2."
                    // becomes "1.2".
                    if (s.toString().equals(".")) {
                        mHeightest.setText("0" + s);
                        // Moves the cursor past the inserted zero and dot, so the next digit typed
                        // lands after the dot.
                        mHeightest.setSelection(mHeightest.getText().toString().length());
                    } else if (mHeightest.getText().toString().indexOf(".") >= 0 &&
                            mHeightest.getText().toString().indexOf(".", mHeightest.getText().toString().indexOf(".") + 1) > 0) {
                        // Removes exactly the characters just inserted, from start to start plus
                        // count, and puts the cursor back at start. Example: pasting "1.2" after
                        // "5." gives s = "5.1.2" with start 2 and count 3, so the whole paste is
                        // dropped, not just its dot.
                        mHeightest.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                        mHeightest.setSelection(start);
                        MyToast.show(getOwnerActivity(), "已经输入\".\"不能重复输入");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mLowest = (EditText) mFilterLayout.findViewById(R.id.lowest);
            mLowest.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same guard as the top-price field. The setText calls re-enter this watcher,
                    // and the re-entry changes nothing: "0." is neither a lone dot nor twice
                    // dotted, and after the removal only one dot is left.
                    if (s.toString().equals(".")) {
                        mLowest.setText("0" + s);
                        mLowest.setSelection(mLowest.getText().toString().length());
                    } else if (mLowest.getText().toString().indexOf(".") >= 0 &&
                            mLowest.getText().toString().indexOf(".", mLowest.getText().toString().indexOf(".") + 1) > 0) {
                        // Example: typing "." at the end of "3.5" gives s = "3.5." with start 3
                        // and count 1. substring(0, 3) plus substring(4) restores "3.5", with the
                        // cursor at 3.
                        mLowest.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                        mLowest.setSelection(start);
                        MyToast.show(getOwnerActivity(), "已经输入\".\"不能重复输入");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mHeightest2 = (EditText) mFilterLayout.findViewById(R.id.hightest2);
            mHeightest2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Supermarket top price, with the same dot rules as the online-shop fields: a
                    // lone "." becomes "0." and a second dot is rejected with a toast.
                    if (s.toString().equals(".")) {
                        mHeightest2.setText("0" + s);
                        mHeightest2.setSelection(mHeightest2.getText().toString().length());
                    } else if (mHeightest2.getText().toString().indexOf(".") >= 0 &&
                            mHeightest2.getText().toString().indexOf(".", mHeightest2.getText().toString().indexOf(".") + 1) > 0) {
                        mHeightest2.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                        mHeightest2.setSelection(start);
                        MyToast.show(getOwnerActivity(), "已经输入\".\"不能重复输入");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mLowest2 = (EditText) mFilterLayout.findViewById(R.id.lowest2);
            mLowest2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Supermarket low price, same guard. Deleting text cannot add a second dot, so
                    // only insertions reach the removal branch.
                    if (s.toString().equals(".")) {
                        mLowest2.setText("0" + s);
                        mLowest2.setSelection(mLowest2.getText().toString().length());
                    } else if (mLowest2.getText().toString().indexOf(".") >= 0 &&
                            mLowest2.getText().toString().indexOf(".", mLowest2.getText().toString().indexOf(".") + 1) > 0) {
                        mLowest2.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                        mLowest2.setSelection(start);
                        MyToast.show(getOwnerActivity(), "已经输入\".\"不能重复输入");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // One retry handler serves the retry buttons of the no-network, network-error and
            // server-error views.
            View.OnClickListener onRetryOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On the supermarket tab, retry shows the supermarket list again and reloads
                    // it, with the jump params only when the arguments hold no filter model.
                    if (mGoodsTabContentIndex == 1) {
                        // With null arguments, supermarket retry only shows the list again and
                        // sends nothing.
                        showNormalViews();
                        Bundle bundle = getArguments();
                        if (bundle != null) {
                            @SuppressWarnings("unchecked")
                            Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                            if (bundle.getSerializable("key.filter") == null && params != null && !params.isEmpty()) {
                                requestGoodsList(params, true);
                            } else {
                                requestGoodsList(mFilterModel, false);
                            }
                        }
                        return;
                    }
                    // Otherwise retry hides the list and errors, then asks the current page
                    // fragment to retry. The filter model in the arguments is used first and the
                    // jump params second. With neither, nothing is retried.
                    GoodsTabContentFragment fragment1 = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                    if (fragment1 != null) {
                        // Here the mode is 0, so hiddenNormalViews hides the pager. Every status
                        // view is also hidden before the page fragment retries.
                        hiddenNormalViews();
                        hiddenErrorViews();

                        Bundle bundle = getArguments();
                        if (bundle != null) {
                            FilterModel filterModel = (FilterModel) bundle.getSerializable("key.filter");
                            if (filterModel != null) {
                                fragment1.onRetry();
                            } else {
                                @SuppressWarnings("unchecked")
                                Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                                if (params != null && !params.isEmpty()) {
                                    if (mSearch.getVisibility() == View.GONE) {
                                        mSearch.setVisibility(View.VISIBLE);
                                    }
                                    if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                        mCenterLabel.setVisibility(View.GONE);
                                    }

                                    fragment1.onRetry(params);
                                }
                            }
                        }
                    }
                }
            };

            // Each of the three error views hosts its own retry button; no retry is wired for the
            // no-data view.
            mNoNetWork = view.findViewById(R.id.no_network);
            mNoNetWork.findViewById(R.id.retry).setOnClickListener(onRetryOnClickListener);
            mNetWorkError = view.findViewById(R.id.network_error);
            mNetWorkError.findViewById(R.id.retry).setOnClickListener(onRetryOnClickListener);
            mServerError = view.findViewById(R.id.serve_error);
            mServerError.findViewById(R.id.retry).setOnClickListener(onRetryOnClickListener);
            mNoDataView = view.findViewById(R.id.no_data);

            /**
             *
             * 超市布局
             */
            mDistrictHome = view.findViewById(R.id.district_home);
            mFreeTop = view.findViewById(R.id.free_top);
            mLocation = (TextView) mDistrictHome.findViewById(R.id.location);
            // Both the location text and its arrow open ChangeAddressLocationActivity with request
            // code 200. The result arrives in onActivityResult, which switches only on the result
            // code; code 4 reloads the supermarket list from the arguments.
            View.OnClickListener onLocationClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getOwnerActivity(), ChangeAddressLocationActivity.class), 200);
                }
            };
            mLocationChange = (TextView) mDistrictHome.findViewById(R.id.location_change);
            mLocationChange.setOnClickListener(onLocationClickListener);
            mLocationArrow = (ImageView) mDistrictHome.findViewById(R.id.location_arrow);
            mLocationArrow.setOnClickListener(onLocationClickListener);
            mDistrictHomeRefreshLayout = (BGARefreshLayout) mDistrictHome.findViewById(R.id.district_home_goods_refresh_layout);
            mDistrictHomeListView = (ListView) mDistrictHome.findViewById(R.id.district_home_goods);
            // The adapter is created only while the field is null. If initView runs again on this
            // instance, the loaded items are kept and attached to the new ListView.
            if (mDistrictHomeGoodsListItemAdapter == null) {
                mDistrictHomeGoodsListItemAdapter = new DistrictHomeGoodsListItemAdapter(getOwnerActivity(), this);
            }
            mDistrictHomeListView.setAdapter(mDistrictHomeGoodsListItemAdapter);
            BuyerRefreshViewHolder refreshViewHolder;
            // BuyerRefreshViewHolder supplies the refresh header. With this fragment as delegate,
            // the pull-down and load-more callbacks for the supermarket list come back here.
            refreshViewHolder = new BuyerRefreshViewHolder(getActivity(), true);

            mDistrictHomeRefreshLayout.setRefreshViewHolder(refreshViewHolder);
            mDistrictHomeRefreshLayout.setDelegate(this);

            // First load, filter model first. The model becomes mFilterModel, and filterType
            // chooses between the search bar and the centre label as in the mode switch. The
            // current page fragment is asked to load 500 ms later. The early return skips the
            // final view reset.
            Bundle bundle = getArguments();
            if (bundle != null) {
                final FilterModel filterModel = (FilterModel) bundle.getSerializable("key.filter");
                if (filterModel != null) {
                    mFilterModel = filterModel;
                    String word = filterModel.getWord();
                    String cateName = filterModel.getCateName();
                    if (!TextUtils.isEmpty(word)) {
                        mSearch.setText(word);
                    } else {
                        if (!TextUtils.isEmpty(cateName)) {
                            mSearch.setText(cateName);
                        }
                    }
                    if ("1".equals(filterModel.getFilterType())) {
                        if (mSearch.getVisibility() == View.VISIBLE) {
                            mSearch.setVisibility(View.GONE);
                        }
                        if (mCenterLabel.getVisibility() == View.GONE) {
                            mCenterLabel.setVisibility(View.VISIBLE);
                        }

                        if (mFilter.getVisibility() == View.VISIBLE) {
                            mFilter.setVisibility(View.GONE);
                        }
                    } else {
                        if (mSearch.getVisibility() == View.GONE) {
                            mSearch.setVisibility(View.VISIBLE);
                        }
                        if (mCenterLabel.getVisibility() == View.VISIBLE) {
                            mCenterLabel.setVisibility(View.GONE);
                        }

                        if (mFilter.getVisibility() == View.GONE) {
                            mFilter.setVisibility(View.VISIBLE);
                        }
                    }

                    final GoodsTabContentFragment fragment1 = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
                    if (fragment1 != null) {
                        // Posted on the root view, so the request runs on the main thread half a
                        // second after initView returns rather than during it.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragment1.requestGoodsList(filterModel, false);
                            }
                        }, 500);
                    }
                    return;
                }
                @SuppressWarnings("unchecked")
                final Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                // Jump params without a filter model: the search bar is shown and the page
                // fragment loads the params after the same 500 ms delay. Control then reaches the
                // final view reset. These loads go to the page fragment because the mode starts at
                // 0.
                if (params != null && !params.isEmpty()) {
                    if (mSearch.getVisibility() == View.GONE) {
                        mSearch.setVisibility(View.VISIBLE);
                    }
                    if (mCenterLabel.getVisibility() == View.VISIBLE) {
                        mCenterLabel.setVisibility(View.GONE);
                    }

                    final GoodsTabContentFragment fragment1 = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);

                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment1.requestGoodsList(params, false);
                        }
                    }, 500);
                }
            }
        }


        // Reached when the arguments hold no filter model. Shows the current mode's content, which
        // is the pager while the mode is still 0, and hides the error views.
        showNormalViews();
        hiddenErrorViews();
    }

    /**
     * Acts only when both the result data and its extras are present. Result code 4 reloads the
     * supermarket list from the arguments, filter model first. Any other code reads an Address
     * from the extras and updates the region. The request code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (resultData != null) {
            Bundle bundle = resultData.getExtras();
            if (bundle != null) {
                switch (resultCode) {
                    case 4:
                        // The local variable is reassigned to the fragment arguments here. The
                        // returned extras play no part in this branch beyond having been non-null.
                        bundle = getArguments();
                        if (bundle != null) {
                            FilterModel filterModel = (FilterModel) bundle.getSerializable("key.filter");
                            if (filterModel != null) {
                                mFilterModel = filterModel;
                                String word = filterModel.getWord();
                                String cateName = filterModel.getCateName();
                                if (!TextUtils.isEmpty(word)) {
                                    mSearch.setText(word);
                                } else {
                                    if (!TextUtils.isEmpty(cateName)) {
                                        mSearch.setText(cateName);
                                    }
                                }
                                if ("1".equals(filterModel.getFilterType())) {
                                    if (mSearch.getVisibility() == View.VISIBLE) {
                                        mSearch.setVisibility(View.GONE);
                                    }
                                    if (mCenterLabel.getVisibility() == View.GONE) {
                                        mCenterLabel.setVisibility(View.VISIBLE);
                                    }

                                    if (mFilter.getVisibility() == View.VISIBLE) {
                                        mFilter.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (mSearch.getVisibility() == View.GONE) {
                                        mSearch.setVisibility(View.VISIBLE);
                                    }
                                    if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                        mCenterLabel.setVisibility(View.GONE);
                                    }

                                    if (mFilter.getVisibility() == View.GONE) {
                                        mFilter.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Result code 4 reloads through this fragment's own request, that
                                // is, the supermarket list, whichever mode is active.
                                requestGoodsList(filterModel, false);
                            } else {
                                @SuppressWarnings("unchecked")
                                Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                                if (params != null && !params.isEmpty()) {
                                    if (mSearch.getVisibility() == View.GONE) {
                                        mSearch.setVisibility(View.VISIBLE);
                                    }
                                    if (mCenterLabel.getVisibility() == View.VISIBLE) {
                                        mCenterLabel.setVisibility(View.GONE);
                                    }

                                    requestGoodsList(params, false);
                                }
                            }
                        }
                        return;
                    default: // 省市区返回
                        Address address = (Address) bundle.getSerializable("address");
                        if (address != null) {
                            String provicename = address.getProviceName();
                            String privicecode = address.getProvinceCode();
                            // The first code equal to "0" stops the chain. Example: province code
                            // P1 and city code "0" give text with the province name alone,
                            // province filter P1 and empty city and district. The full province,
                            // city and district text appears only when all three codes differ from
                            // "0".
                            if ("0".equals(privicecode)) {
                                mDistrict.setText("全部");
                                mFilterModel.setFilterProvince("0");
                                mFilterModel.setFilterCity("");
                                mFilterModel.setFilterDistrict("");
                                return;
                            }
                            String cityname = address.getCityName();
                            String citycode = address.getCityCode();
                            if ("0".equals(citycode)) {
                                mDistrict.setText(provicename);
                                mFilterModel.setFilterProvince(privicecode);
                                mFilterModel.setFilterCity("");
                                mFilterModel.setFilterDistrict("");
                                return;
                            }
                            String districtname = address.getDistrictName();
                            String districtcode = address.getDistrictCode();
                            if ("0".equals(districtcode)) {
                                mDistrict.setText(provicename + " " + cityname);
                                mFilterModel.setFilterProvince(privicecode);
                                mFilterModel.setFilterCity(citycode);
                                mFilterModel.setFilterDistrict("");
                                return;
                            }
                            mFilterModel.setFilterProvince(privicecode);
                            mFilterModel.setFilterCity(citycode);
                            mFilterModel.setFilterDistrict(districtcode);
                            mDistrict.setText(provicename + " " + cityname + " " + districtname);
                        }
                        break;
                }
            }
        }

        // The early returns in both branches skip this super call. Only a null result, null extras
        // or the fall-through break reach it.
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    /**
     * While the drawer is open, back closes it and returns false without consulting the
     * superclass; otherwise the superclass decides.
     */
    @Override
    public boolean onBackPressed() {
        boolean retValue = false;
        if (mDrawerLayout.isDrawerOpen(mFilterLayout)) {
            mDrawerLayout.closeDrawer(mFilterLayout);
        } else {
            retValue = super.onBackPressed();
        }
        return retValue;
    }

    private void resetFilterLayout() {
        mRadio.setTag("2");
        mRadio.setImageResource(R.drawable.btn_common_shopping_rest);
        mRadioFree.setTag("2");
        mRadioFree.setImageResource(R.drawable.btn_common_shopping_rest);
        mDistrict.setText("全部");
        mLowest.setText("");
        mHeightest.setText("");
    }

    /**
     * Which screen state was shown last: 0 normal list, 1 no network, 2 network error, 3 server
     * error, 4 no data. showNormalViews and the four show methods set it.
     */
    private int mCurrentType;
    private ListView mDistrictHomeListView;
    private DistrictHomeGoodsListItemAdapter mDistrictHomeGoodsListItemAdapter;
    private View mDistrictHome;
    private View mFreeTop;
    private TextView mLocation;
    private TextView mLocationChange;
    private ImageView mLocationArrow;
    private BGARefreshLayout mDistrictHomeRefreshLayout;
    /**
     * Starts true and turns false at the first response with isLast "1". That first end-of-list
     * response stays silent, and later ones show the toast.
     */
    private boolean isFirstLoad = true;

    /**
     * Hides the error views and shows the filter button. In online-shop mode it also hides the
     * pager; in supermarket mode the district list stays visible. Each error show method calls it
     * before showing its own view.
     */
    public void hiddenNormalViews() {
        hiddenErrorViews();
        if (mFilter.getVisibility() == View.GONE) {
            mFilter.setVisibility(View.VISIBLE);
        }
        if (mGoodsTabContentIndex == 0) {
            if (mSlidingTabLayout.getVisibility() == View.VISIBLE) {
            }
            if (mViewPager.getVisibility() == View.VISIBLE) {
                mViewPager.setVisibility(View.GONE);
            }
        } else if (mGoodsTabContentIndex == 1) {
        }
    }

    /**
     * Hides all four status views, touching each one only if it is currently visible.
     */
    public void hiddenErrorViews() {
        if (mNoNetWork.getVisibility() == View.VISIBLE) {
            mNoNetWork.setVisibility(View.GONE);
        }
        if (mNetWorkError.getVisibility() == View.VISIBLE) {
            mNetWorkError.setVisibility(View.GONE);
        }
        if (mServerError.getVisibility() == View.VISIBLE) {
            mServerError.setVisibility(View.GONE);
        }
        if (mNoDataView.getVisibility() == View.VISIBLE) {
            mNoDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current mode's content and the filter button and records state 0. It does not hide
     * the other mode's content; the mode buttons do that.
     */
    public void showNormalViews() {
        hiddenErrorViews();
        if (mFilter.getVisibility() == View.GONE) {
            mFilter.setVisibility(View.VISIBLE);
        }
        if (mGoodsTabContentIndex == 0) {
            if (mSlidingTabLayout.getVisibility() == View.GONE) {
                mSlidingTabLayout.setVisibility(View.VISIBLE);
            }
            if (mViewPager.getVisibility() == View.GONE) {
                mViewPager.setVisibility(View.VISIBLE);
            }
        } else if (mGoodsTabContentIndex == 1) {
            if (mDistrictHome.getVisibility() == View.GONE) {
                mDistrictHome.setVisibility(View.VISIBLE);
            }
        }

        mCurrentType = 0;
    }

    /**
     * Each error show method follows the same order: hide the normal content, hide every status
     * view, then show its own view and record its state number.
     */
    public void showNoNetWork() {
        hiddenNormalViews();
        hiddenErrorViews();
        if (mNoNetWork.getVisibility() == View.GONE) {
            mNoNetWork.setVisibility(View.VISIBLE);
        }

        mCurrentType = 1;
    }

    public void showNetWorkError() {
        hiddenNormalViews();
        hiddenErrorViews();
        if (mNetWorkError.getVisibility() == View.GONE) {
            mNetWorkError.setVisibility(View.VISIBLE);
        }

        mCurrentType = 2;
    }

    public void showServerError() {
        hiddenNormalViews();
        hiddenErrorViews();
        if (mServerError.getVisibility() == View.GONE) {
            mServerError.setVisibility(View.VISIBLE);
        }

        mCurrentType = 3;
    }

    /**
     * hiddenErrorViews has just hidden the no-data view, so the visibility check passes. Only an
     * empty msg leaves the label text as it was.
     */
    public void showNoData(String msg) {
        hiddenNormalViews();
        hiddenErrorViews();
        if (mNoDataView.getVisibility() == View.GONE) {
            mNoDataView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(msg)) {
                TextView txtNoData = (TextView) mNoDataView.findViewById(R.id.on_data_label);
                txtNoData.setText(msg);
            }
        }

        mCurrentType = 4;
    }

    /**
     * Pull-down refresh of the supermarket list. Paging restarts at page 1 with the last-page
     * counters zeroed, and the adapter is emptied. Page 1 is then requested without a progress
     * indicator, from the jump params if present, otherwise from the filter model with isFilter
     * false. With no arguments, nothing is requested.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        PageModel pageModel = getPageModel();
        if (pageModel != null) {
            pageModel.setPageNum(1);
            pageModel.setLastPageNum(0);
            pageModel.setLastPageSize(0);
        }
        if (mDistrictHomeGoodsListItemAdapter != null && !mDistrictHomeGoodsListItemAdapter.isEmpty()) {
            mDistrictHomeGoodsListItemAdapter.clear(false);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            @SuppressWarnings("unchecked")
            Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
            if (params != null && !params.isEmpty()) {
                // Jump-params refresh forces sort "6" into the argument map, replacing any sort
                // that a page change or price tap wrote there.
                params.put("sort", "6");
                requestGoodsList(params, false);
            } else {
                requestGoodsList(mFilterModel, false, false);
            }
        }
    }

    /**
     * Chooses the next page from how full the last one was. With page size 20 on page 1, a last
     * page of 20 items asks for page 2 and records last page 1. A last page of 13 asks for page 1
     * again, which onSuccess treats as a refresh. With 13 on page 2, page 2 is fetched again. A
     * last page size of -1 keeps the page number. Returns false only without a PageModel.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        boolean result = true;
        PageModel pageModel = getPageModel();
        if (pageModel != null) {
            int pageNo = pageModel.getPageNum();
            if (pageModel.getLastPageSize() != -1) {
                if (pageModel.getLastPageSize() == pageModel.getPageSize()) {
                    pageNo = pageModel.getPageNum() + 1;
                } else {
                    pageNo = pageModel.getPageNum();
                }
            }
            // 设置pageNum
            if (pageModel.getPageNum() == pageNo) { // 没有发生变化
                // If the page does not advance, the last page number equals the page number, and
                // onSuccess handles the result as a re-fetch of that page. If it advances, the
                // last page number is the page before it.
                pageModel.setLastPageNum(pageNo);
            } else {
                pageModel.setLastPageNum(pageNo - 1);
            }
            pageModel.setPageNum(pageNo);

            Bundle bundle = getArguments();
            if (bundle != null) {
                @SuppressWarnings("unchecked")
                Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                // Jump params get sort "6", as in the refresh path. The params overload adds the
                // page number itself, and this branch returns before the filter-model request.
                if (params != null && !params.isEmpty()) {
                    params.put("sort", "6");
                    requestGoodsList(params, false);
                    return result;
                }
            }

            requestGoodsList(mFilterModel, false, false);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Stops both the load-more and the pull-down indicators; every onSuccess call begins with it.
     */
    @Override
    protected void onRefreshComplete() {
        mDistrictHomeRefreshLayout.endLoadingMore();
        mDistrictHomeRefreshLayout.endRefreshing();
    }

    /**
     * Handles each successful response for this fragment's connections without checking
     * requestCode. Header state 0 fills the supermarket list. Any other state shows the
     * server-error view only on page 1 with an empty list. A null header only stops the
     * indicators.
     */
    @Override
    public void onSuccess(int requestCode, JSONObject payload, HeaderModel header, HttpRequestModel requestModel) {
        super.onSuccess(requestCode, payload, header, requestModel);

        onRefreshComplete();

        if (header != null) {
            if (header.getState() == 0) { // 返回成功
                showNormalViews(); // 显示数据列表
                hiddenErrorViews(); // 隐藏异常界面

                if (payload != null) {
                    String mapAddress;
                    // A non-empty mapAddress replaces the location text. A missing key gives an
                    // empty string from optString and leaves the text unchanged.
                    mapAddress = payload.optString("mapAddress");
                    if (!TextUtils.isEmpty(mapAddress)) {
                        mLocation.setText(mapAddress);
                    }
                    // Example: the first response with isLast "1" only clears isFirstLoad; the
                    // second such response shows the toast.
                    String isLast = payload.optString("isLast");
                    if ("1".equals(isLast)) {
                        if (!isFirstLoad) {
                            MyToast.show(getOwnerActivity(), "没有更多数据");
                        }
                        isFirstLoad = false;
                    }
                    String goodsList = payload.optString("goodsList");
                    if (!TextUtils.isEmpty(goodsList)) {
                        // The anonymous TypeToken subclass captures ArrayList<GoodsModel> as a
                        // runtime Type, so the JSON array parses into GoodsModel items.
                        Type jsonType = new TypeToken<ArrayList<GoodsModel>>() {
                        }.getType();
                        @SuppressWarnings("unchecked")
                        List<GoodsModel> data = (List<GoodsModel>) JsonUtils.parseJsonList(goodsList, jsonType);
                        if (data != null && data.size() > 0) { // 拉取数据
                            getPageModel().setLastPageSize(data.size());
                            // Page 1 results replace the head of the list. An empty adapter takes
                            // the data and scrolls to the top. Otherwise the first min(size,
                            // pageSize) items are removed and the new page is inserted at index 0.
                            // Example: 45 held items, page size 20 and 20 new items: indexes 0 to
                            // 19 go, and the new 20 come in front of the remaining 25.
                            if (getPageModel().getPageNum() == 1) { // 刷新数据
                                if (mDistrictHomeGoodsListItemAdapter.isEmpty()) {
                                    getPageModel().setLastPageSize(data.size());
                                    mDistrictHomeGoodsListItemAdapter.insertList(0, data);
                                    mDistrictHomeListView.setSelection(0);
                                } else {
                                    if (data.size() == getPageModel().getLastPageSize()) {
                                    }

                                    List<GoodsModel> currentAdapterList = mDistrictHomeGoodsListItemAdapter.getItems();
                                    if (currentAdapterList != null && currentAdapterList.size() > 0) {
                                        int listSize = currentAdapterList.size();
                                        if (listSize > getPageModel().getPageSize()) {
                                            listSize = getPageModel().getPageSize();
                                        }

                                        List<GoodsModel> tempList = new ArrayList<>();
                                        for (int i = 0; i < listSize; i++) {
                                            tempList.add(currentAdapterList.get(i));
                                        }
                                        // removeAll drops every element that is equal, by equals,
                                        // to any element in tempList.
                                        currentAdapterList.removeAll(tempList);
                                    }
                                    mDistrictHomeGoodsListItemAdapter.insertList(0, data);
                                }
                            } else { // 翻页数据
                                // The fetched page directly follows the last completed one, as
                                // load-more sets it, so its items go at the end. Example: pageNum
                                // 3 with lastPageNum 2 appends.
                                if (getPageModel().getPageNum() == getPageModel().getLastPageNum() + 1) { // 翻页数据
                                    mDistrictHomeGoodsListItemAdapter.append(data);
                                } else { // 加载老数据
                                    // Re-fetch of a page that was short last time. The items held
                                    // so far for that page are dropped before the new ones are
                                    // appended. Example: 27 items on page 2 of size 20 removes
                                    // indexes 20 to 26 and appends the new ones.
                                    List<GoodsModel> currentAdapterList = mDistrictHomeGoodsListItemAdapter.getItems();
                                    if (currentAdapterList != null && currentAdapterList.size() > 0) {
                                        int listSize = currentAdapterList.size();
                                        List<GoodsModel> tempList = new ArrayList<>();
                                        // The start index is the first index of the re-fetched
                                        // page, (pageNum - 1) * pageSize.
                                        for (int i = (getPageModel().getPageNum() - 1) * getPageModel().getPageSize(); i < listSize; i++) {
                                            tempList.add(currentAdapterList.get(i));
                                        }
                                        currentAdapterList.removeAll(tempList);
                                    }
                                    mDistrictHomeGoodsListItemAdapter.append(data);
                                    if (data.size() == getPageModel().getLastPageSize()) {
                                    }
                                }
                            }
                            // The size of the page just received drives the next load-more. A full
                            // page advances to the next page; a smaller one fetches this page
                            // again.
                            getPageModel().setLastPageSize(data.size());
                        } else { // 缺省数据
                            // An empty goodsList on a later page only stops the indicators and
                            // keeps the list. On page 1 the list is cleared and the no-data view
                            // appears. With a search word it shows the fixed text after filtering,
                            // or a message quoting the word otherwise. With no word it shows
                            // whatever the label already holds.
                            if (getPageModel().getPageNum() > 1) { // 翻页操作
                                onRefreshComplete();
                            } else {
                                if (!mDistrictHomeGoodsListItemAdapter.isEmpty()) {
                                    mDistrictHomeGoodsListItemAdapter.clear();
                                }
                                getPageModel().setLastPageSize(0);

                                hiddenErrorViews();

                                String word = "";
                                if (mFilterModel != null) {
                                    word = mFilterModel.getWord();
                                }
                                if (!TextUtils.isEmpty(word)) {
                                    if (mIsFilter) {
                                        showNoData("暂无内容");
                                    } else {
                                        showNoData("没有找到\"" + word + "\"相关的商品");
                                    }
                                } else {
                                    showNoData("");
                                }
                            }
                        }
                    } else {
                        // No goodsList key at all. On page 1 the no-data view appears only when
                        // the list is already empty, so an earlier list stays on screen; later
                        // pages just stop the indicators.
                        if (getPageModel().getPageNum() > 1) { // 翻页操作
                            onRefreshComplete();
                        } else { // 新数据操作
                            if (mDistrictHomeGoodsListItemAdapter.isEmpty()) {
                                getPageModel().setLastPageSize(0);

                                hiddenErrorViews();

                                String word = "";
                                if (mFilterModel != null) {
                                    word = mFilterModel.getWord();
                                }
                                if (!TextUtils.isEmpty(word)) {
                                    if (mIsFilter) {
                                        showNoData("暂无内容");
                                    } else {
                                        showNoData("没有找到\"" + word + "\"相关的商品");
                                    }
                                } else {
                                    showNoData("");
                                }
                            }
                        }
                    }
                }
            } else {
                // A non-zero state shows the server-error view only for page 1 with nothing
                // listed. During load-more, or with items on screen, the response changes nothing
                // else.
                if (getPageModel().getPageNum() == 1) { // 刷新操作
                    if (mDistrictHomeGoodsListItemAdapter.isEmpty()) {
                        showServerError();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        super.onFailure(error, requestModel);
    }

    /**
     * The two-argument form shows the progress indicator.
     */
    public void requestGoodsList(FilterModel filterModel, boolean isFilter) {
        requestGoodsList(filterModel, isFilter, true);
    }

    /**
     * Sends the supermarket search for a filter model, storing that model as mFilterModel first.
     * Nothing is sent when sort is empty, or when filterType is "0" with both cateId and word
     * empty. filterType "0" targets the goods search and "1" the store-goods search. An empty or
     * any other filterType passes the checks but sends nothing.
     */
    public void requestGoodsList(FilterModel filterModel, boolean isFilter, boolean isShowProgress) {
        if (filterModel != null) {
            mFilterModel = filterModel;
            String word = filterModel.getWord();
            String tagId = filterModel.getTagid();
            String storeId = filterModel.getStoreid();
            String cateId = filterModel.getCateId();
            String subCateId = filterModel.getSubcateId();
            String sort = filterModel.getSort();
            String filterLowPrice = "";
            String filterTopPrice = "";
            // The price pair follows the current mode: FromPurchase values in online-shop mode,
            // FromHome values in supermarket mode.
            if (mGoodsTabContentIndex == 0) { // 网店
                filterLowPrice = filterModel.getFilterLowPriceFromPurchase();
                filterTopPrice = filterModel.getFilterTopPriceFromPurchase();
            } else if (mGoodsTabContentIndex == 1) { // 附近超市
                filterLowPrice = filterModel.getFilterLowPriceFromHome();
                filterTopPrice = filterModel.getFilterTopPriceFromHome();
            }
            String filterProvince = filterModel.getFilterProvince();
            String filterCity = filterModel.getFilterCity();
            String filterShipping = filterModel.getFilterShipping();
            // 排序不能为空
            if (!TextUtils.isEmpty(sort)) {
                String filterType = filterModel.getFilterType();
                if (TextUtils.isEmpty(filterType) || !filterType.equals("0")
                        || !TextUtils.isEmpty(cateId) || !TextUtils.isEmpty(word)) { // word和cateId同时不能为空
                    // With isFilter true, the supermarket list is emptied before the request, so
                    // filtered results do not mix with older items.
                    if (isFilter) {
                        if (mDistrictHomeGoodsListItemAdapter != null && !mDistrictHomeGoodsListItemAdapter.isEmpty()) {
                            mDistrictHomeGoodsListItemAdapter.clear();
                        }
                    }
                    HttpRequestModel httpRequestModel = new HttpRequestModel();
                    httpRequestModel.setRequestTag(100);
                    httpRequestModel.setShowProgress(isShowProgress);
                    HttpConnection httpConnection = new HttpConnection(GoodsListFragment.this, httpRequestModel);
                    // subcateid and filtercity are sent only when non-empty. The other filter
                    // values go in as they are, including empty or null ones.
                    Map<String, String> params = new HashMap<>();
                    params.put("word", word);
                    params.put("tagid", tagId);
                    params.put("storeid", storeId);
                    params.put("cateid", cateId);
                    if (!TextUtils.isEmpty(subCateId)) {
                        params.put("subcateid", subCateId);
                    }
                    params.put("sort", sort);
                    params.put("filterlowprice", filterLowPrice);
                    params.put("filtertopprice", filterTopPrice);
                    params.put("filterprovince", filterProvince);
                    if (!TextUtils.isEmpty(filterCity)) {
                        params.put("filtercity", filterCity);
                    }
                    params.put("filtershipping", filterShipping);
                    // Longitude and latitude are index 0 and 1 of the coordinate array that
                    // LocationUtils returns for the owner activity.
                    params.put("longitude", LocationUtils.getIntance().getCoordinate(getOwnerActivity())[0]);
                    params.put("latitude", LocationUtils.getIntance().getCoordinate(getOwnerActivity())[1]);
                    // Page number and size come from the PageModel, so refresh and load-more set
                    // it before calling here.
                    if (getPageModel() != null) {
                        params.put("pagenum", "" + getPageModel().getPageNum());
                        params.put("pagesize", "" + getPageModel().getPageSize());
                    }
                    params.put("goodstype", "1");
                    String path = "";
                    if (!TextUtils.isEmpty(filterType)) {
                        if (filterType.equals("0")) {
                            path = "/buyer/goods/searchgoods.do";
                        } else if (filterType.equals("1")) {
                            path = "/buyer/store/searchstoregoods.do";
                        }
                    }
                    if (!TextUtils.isEmpty(path)) {
                        httpConnection.request(getOwnerActivity(), 100, 1,
                                path,
                                params);
                    }
                }
            }
        }
    }

    /**
     * Sends the jump params to the goods search endpoint, whose path is fixed. The caller's map is
     * changed in place: page number, page size, coordinates and goodstype "1" are added or
     * overwritten and remain in it after the call. A null map sends nothing.
     */
    public void requestGoodsList(Map<String, String> params, boolean isShowProgress) {
        if (params != null) {
            HttpRequestModel httpRequestModel = new HttpRequestModel();
            httpRequestModel.setRequestTag(100);
            httpRequestModel.setShowProgress(isShowProgress);
            HttpConnection httpConnection = new HttpConnection(GoodsListFragment.this, httpRequestModel);

            if (getPageModel() != null) {
                params.put("pagenum", "" + getPageModel().getPageNum());
                params.put("pagesize", "" + getPageModel().getPageSize());
            }
            params.put("longitude", LocationUtils.getIntance().getCoordinate(getOwnerActivity())[0]);
            params.put("latitude", LocationUtils.getIntance().getCoordinate(getOwnerActivity())[1]);
            String path = "";
            path = "/buyer/goods/searchgoods.do";
            params.put("goodstype", "1");
            if (!TextUtils.isEmpty(path)) {
                httpConnection.request(getOwnerActivity(), 100, 1,
                        path,
                        params);
            }
        }
    }
}
