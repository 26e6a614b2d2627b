/*
 * Pairs a tab's fragment with its title so both travel together; the constructor sets both, and
 * the setters can swap either one later without touching the other.
 */
package com.calrezo.eabuyer.shop.shop_v220.model.viewmodel;

import android.support.v4.app.Fragment;

/**
 * 店铺页的一个标签页：页面和标题
 */
public class FragmentModel {

    private Fragment fragment;
    private String title;

    public FragmentModel(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
