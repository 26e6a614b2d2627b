package com.calrezo.eabuyer.shop.suppllierShop.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calrezo.eabuyer.goods.adapter.FragmentAdapter;

import java.util.List;

/**
 * Pages of the flagship shop: its goods, its introduction and its QR code.
 */
public class FlagShipFragmentAdapter extends FragmentAdapter {

    public FlagShipFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
