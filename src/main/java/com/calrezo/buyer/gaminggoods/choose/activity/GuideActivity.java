/*
 * Four-page introduction opened from GamingFirstActivity: a swipeable image pager is linked to a
 * text pager, a background view and a centre logo. The page-change listener passes each scroll
 * position and offset to the background view and crossfades the logo between neighbouring pages.
 * The enter button saves the flag that GamingFirstActivity checks, then opens GamingGoodsActivity
 * with CreateGroupFragment.
 */
package com.calrezo.buyer.gaminggoods.choose.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.gaminggoods.choose.fragment.PagerFragment;
import com.calrezo.buyer.gaminggoods.choose.fragment.TextPagerFragment;
import com.calrezo.buyer.gaminggoods.choose.view.BackGroundImage;
import com.calrezo.buyer.gaminggoods.choose.view.MyCircleIndicator;
import com.calrezo.buyer.gaminggoods.choose.view.MyViewPager;
import com.calrezo.buyer.gaminggoods.choose.view.NoScrollViewPager;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.group.fragment.CreateGroupFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private MyViewPager mViewPager;

    private NoScrollViewPager mTextViewPager;
    private PagerAdapter mAdapter;
    private MyCircleIndicator mIndicator;
    private TextView mIn;
    private ImageView mLogo;
    private BackGroundImage mImg;
    /**
     * The arrays line up by index: page i uses urls[i], introduces[i] and logos[i]. The image
     * adapter counts urls and the text adapter counts introduces, so all of them must keep the
     * same length.
     */
    private int[] urls = new int[]{R.drawable.img_guide1, R.drawable.img_guide2, R.drawable.img_guide3, R.drawable.img_guide4};
    private String[] introduces = new String[]{"输入同样暗号", "群主选品", "大家一起投注", "大奖送上门"};
    private int[] logos = new int[]{R.drawable.icon_lead_1, R.drawable.icon_lead_2, R.drawable.icon_lead_3, R.drawable.icon_lead_4};
    private int[] backgroundRes = new int[]{R.drawable.bg_img_guide1, R.drawable.bg_img_guide2, R.drawable.bg_img_guide3, R.drawable.bg_img_guide4};

    /**
     * Filled in initView in page order and given to the background view, which also gets the
     * position and offset from onPageScrolled.
     */
    private List<Drawable> backgrounds;

    /**
     * Set to true by the enter button here, and read by GamingFirstActivity to skip this guide on
     * later visits.
     */
    public static final String ISNOT_FIRST = "isNotFirstGame";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
    }

    //初始化view
    private void initView() {
        mLogo = (ImageView) findViewById(R.id.logo_iv);
        mImg = (BackGroundImage) findViewById(R.id.mImg);
        backgrounds = new ArrayList<>();
        backgrounds.add(getResources().getDrawable(R.drawable.bg_img_guide1));
        backgrounds.add(getResources().getDrawable(R.drawable.bg_img_guide2));
        backgrounds.add(getResources().getDrawable(R.drawable.bg_img_guide3));
        backgrounds.add(getResources().getDrawable(R.drawable.bg_img_guide4));
        mImg.setmDrawableLists(backgrounds);
        mViewPager = (MyViewPager) findViewById(R.id.guide_viewpager);
        mAdapter = new PagerAdapater(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        PageChangeListener listener = new PageChangeListener();
        // The same listener instance is given to both the pager and the indicator.
        mViewPager.setOnPageChangeListener(listener);
        mIndicator = (MyCircleIndicator) findViewById(R.id.circle_page_indicator);
        mIndicator.setPageColorAlpha(127);
        mIndicator.setOnPageChangeListener(listener);
        mIndicator.setViewPager(mViewPager, 0);
        mViewPager.setCurrentItem(0);
        mTextViewPager = (NoScrollViewPager) findViewById(R.id.text_viewpager);
        mTextViewPager.setAdapter(new TextPagerAdapter(getSupportFragmentManager()));
        // The text pager is handed to the image pager through setFollowViewPager, which is the
        // only link between the two pagers in this class.
        mViewPager.setFollowViewPager(mTextViewPager);
        mIn = (TextView) findViewById(R.id.in_tv);
        mIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before leaving, so GamingFirstActivity opens
                // GamingGoodsActivity directly next time. The extras match the ones that activity
                // sends.
                SharePreferenceUtils.setValue(GuideActivity.this, ISNOT_FIRST, true);
                Intent intent = new Intent(GuideActivity.this, GamingGoodsActivity.class);
                intent.putExtra("class_id_key", CreateGroupFragment.class);
                intent.putExtra("current_process_key", 0);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    private class PageChangeListener implements MyViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The background view gets the current page and the swipe fraction on every scroll
            // callback, then is redrawn.
            mImg.setmDegree(positionOffset);
            mImg.setmPosition(position);
            mImg.invalidate();
            // The logo crossfades at the midpoint. Past 0.5 it shows the next page's logo with
            // scale = offset and alpha = 2·offset−1. Otherwise it shows the current logo with
            // scale 1−offset and alpha 1−2·offset. At 0.25 the current logo has scale 0.75 and
            // alpha 0.5; at 0.75 the next logo has the same values; at exactly 0.5 the alpha is 0.
            if (positionOffset > 0.5) {
                mLogo.setScaleX(positionOffset);
                mLogo.setScaleY(positionOffset);
                mLogo.setAlpha(positionOffset * 2 - 1);
                mLogo.setImageResource(logos[position + 1]);
            } else {
                mLogo.setScaleX(1 - positionOffset);
                mLogo.setScaleY(1 - positionOffset);
                mLogo.setAlpha(1 - positionOffset * 2);
                mLogo.setImageResource(logos[position]);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    private class TextPagerAdapter extends FragmentPagerAdapter {

        public TextPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TextPagerFragment.newInstance(introduces[position]);
        }

        @Override
        public int getCount() {
            return introduces.length;
        }
    }

    private class PagerAdapater extends FragmentPagerAdapter {
        public PagerAdapater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PagerFragment.newInstance(urls[position]);
        }

        @Override
        public int getCount() {
            return urls.length;
        }
    }
}
