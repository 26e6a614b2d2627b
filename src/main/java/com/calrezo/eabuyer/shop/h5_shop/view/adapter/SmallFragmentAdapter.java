package com.calrezo.eabuyer.shop.h5_shop.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calrezo.eabuyer.goods.adapter.FragmentAdapter;

import java.util.List;

/**
 * Pages of the small-shop home: the shop web page, its introduction and its QR code.
 */
public class SmallFragmentAdapter extends FragmentAdapter {

    public SmallFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
