package com.calrezo.buyer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The guide shown on the first start of a version: one SplashFragment a page, the last one
 * leading on to the main screen.
 */
public class SplashActivity extends FragmentActivity {

    private static final int[] GUIDE_PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ViewPager pager = (ViewPager) findViewById(R.id.splash_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SplashFragment.newInstance(GUIDE_PAGES[position], position == GUIDE_PAGES.length - 1);
            }

            @Override
            public int getCount() {
                return GUIDE_PAGES.length;
            }
        });
    }
}
