/*
 * Describes a fragment to place: a container view id and a fragment class, both required by the
 * Builder constructor, plus an optional argument Bundle and tag. build() hands the builder's four
 * field values to a new instance.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class FragmentTargetParam {

    @IdRes
    private final int layoutId;

    @NonNull
    private final Class<? extends Fragment> fragmentClass;

    /**
     * Stays null unless Builder.bundle was called, and getBundle() returns it unchanged.
     */
    private Bundle bundle = null;

    private String tag = null;

    private FragmentTargetParam(Builder builder) {
        layoutId = builder.layoutId;
        fragmentClass = builder.fragmentClass;
        bundle = builder.bundle;
        tag = builder.tag;
    }

    public int getLayoutId() {
        return layoutId;
    }

    @NonNull
    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {

        @IdRes
        int layoutId;

        @NonNull
        Class<? extends Fragment> fragmentClass;

        Bundle bundle;

        String tag;

        public Builder(@IdRes int layoutId, @NonNull Class<? extends Fragment> fragmentClass) {
            this.layoutId = layoutId;
            this.fragmentClass = fragmentClass;
        }

        public Builder bundle(Bundle value) {
            bundle = value;
            return this;
        }

        public Builder tag(String value) {
            tag = value;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several that share the same
         * Bundle reference.
         */
        public FragmentTargetParam build() {
            return new FragmentTargetParam(this);
        }
    }
}
