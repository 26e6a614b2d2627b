/*
 * Shows an auto-scrolling banner carousel whose height follows the screen width at a fixed aspect
 * ratio. initView sizes and configures the pager, links the page indicator to it, and then getData
 * passes the banner list taken from the fragment arguments to the adapter. Callers supply data by
 * putting a Serializable list under BANNER_DATA_KEY before the view is built.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.asvp.AutoScrollViewPager;
import com.calrezo.eabuyer.main.adapter.TabIndexPagerAdapter;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.widget.CirclePageIndicator;

import java.util.List;

public class ScrollBannerFragment extends BaseCommonFragment {
    /**
     * banner图的宽高
     */
    public static final float BANNER_WIDTH = 1080f;
    /**
     * Only the ratio of height to width matters; these are used together to scale banner height to
     * the screen width.
     */
    public static final float BANNER_HEIGHT = 337.5f;

    /**
     * Arguments key that callers use for the serializable list of banner view models.
     */
    public static final String BANNER_DATA_KEY = "banner_data_key";

    private AutoScrollViewPager mAutoScrollViewPager;
    private CirclePageIndicator mCirclePageIndicator;
    private TabIndexPagerAdapter mTabIndexPagerAdapter;
    private List<TabIndexAdvertViewModel> bannerList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_scroll_banner;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        mAutoScrollViewPager = (AutoScrollViewPager) view.findViewById(R.id.auto_scrollview_pager);
        // Height is width times 337.5/1080, rounded to nearest. Example: a 1080-pixel-wide screen
        // gives 337.5 plus 0.5, truncated to 338; a 720-pixel screen gives exactly 225.
        int imgHeight = (int) (Platform.getScreenWidth(getActivity()) * BANNER_HEIGHT / BANNER_WIDTH + 0.5f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                imgHeight);
        mAutoScrollViewPager.setLayoutParams(layoutParams);
        mCirclePageIndicator = (CirclePageIndicator) view.findViewById(R.id.circle_page_indicator);
        mTabIndexPagerAdapter = new TabIndexPagerAdapter((BaseCommonActivity) getActivity() ,this);
        mAutoScrollViewPager.setFocusable(true);
        mAutoScrollViewPager.setFocusableInTouchMode(true);
        mAutoScrollViewPager.requestFocus();
        // Auto-scroll pauses while touched, wraps from the last page back to the first, and
        // advances every 3000 ms.
        mAutoScrollViewPager.setStopScrollWhenTouch(true);
        mAutoScrollViewPager.setCycle(true);
        mAutoScrollViewPager.setInterval(3000L);
        mAutoScrollViewPager.setBorderAnimation(false);
        mAutoScrollViewPager.startAutoScroll();
        mAutoScrollViewPager.setAdapter(mTabIndexPagerAdapter);
        // Indicator page dots are drawn at about half opacity.
        mCirclePageIndicator.setPageColorAlpha(127);
        mCirclePageIndicator.setViewPager(mAutoScrollViewPager, 0);
        getData();
    }

    /**
     * With no arguments or no list under the key, the adapter keeps whatever content it already
     * has.
     */
    private void getData(){
        Bundle bundleData = getArguments();
        if (bundleData!=null){
            bannerList = (List<TabIndexAdvertViewModel>) bundleData.getSerializable(BANNER_DATA_KEY);
            if (bannerList!=null){
                mTabIndexPagerAdapter.replaceCarouselViewModels(bannerList);
            }
        }
    }
}
