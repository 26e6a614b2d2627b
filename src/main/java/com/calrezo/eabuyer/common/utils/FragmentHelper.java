/*
 * Wraps FragmentManager transactions for placing fragments in a container, showing dialog
 * fragments and removing fragments by tag. The Class-based overloads build the fragment with
 * Fragment.instantiate, passing the Bundle only when it is non-null, then hand it to the
 * instance-based versions; the shorter overloads pass false for the back stack. showFragment,
 * showFragmentDialog and removeFragment first remove whatever fragment already holds the tag, then
 * run pending transactions at once so the manager is up to date when they return; replaceFragment
 * commits without running them.
 */
package com.calrezo.eabuyer.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

    public static Fragment showFragment(Context context, FragmentManager fm, int layoutId, Fragment fragment, String tag) {
        return showFragment(context, fm, layoutId, fragment, tag, false);
    }

    public static Fragment showFragment(Context context, FragmentManager fm, int layoutId, Class<? extends Fragment> fragmentCls, Bundle bd, String tag) {
        return showFragment(context, fm, layoutId, fragmentCls, bd, tag, false);
    }

    public static Fragment replaceFragment(Context context, FragmentManager fm, int layoutId, Class<? extends Fragment> fragmentCls, Bundle bd, String tag) {
        return replaceFragment(context, fm, layoutId, fragmentCls, bd, tag, false);
    }

    public static Fragment replaceFragment(Context context, FragmentManager fm, int layoutId, Fragment fragment, String tag, boolean addToBackStack) {

        FragmentTransaction ft = fm.beginTransaction();

        // replace drops every fragment currently added to the layoutId container before adding
        // this one, so no earlier tag lookup is needed here.
        ft.replace(layoutId, fragment, tag);

        if (addToBackStack) {
            // The entry is left unnamed here, whereas showFragment names its entry by tag.
            ft.addToBackStack(null);
        }

        // Allowing state loss lets this run after the activity has saved its state; the change is
        // then not kept if that state is restored.
        ft.commitAllowingStateLoss();
        return fragment;
    }

    public static Fragment replaceFragment(Context context, FragmentManager fm, int layoutId, Class<? extends Fragment> fragmentCls, Bundle bd, String tag, boolean addToBackStack) {

        Fragment f = null;
        if (bd != null) {
            f = Fragment.instantiate(context, fragmentCls.getName(), bd);
        } else {
            f = Fragment.instantiate(context, fragmentCls.getName());
        }

        return replaceFragment(context, fm, layoutId, f, tag, addToBackStack);
    }

    public static Fragment showFragment(Context context, FragmentManager fm, int layoutId, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = fm.beginTransaction();
        // Removing the fragment that already holds the tag keeps findFragmentByTag from seeing two
        // fragments under one tag after the add below.
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }

        ft.add(layoutId, fragment, tag);
        if (addToBackStack) {
            // Popping this entry undoes both the removal and the add together, since they share
            // one transaction.
            ft.addToBackStack(tag);
        }

        ft.commitAllowingStateLoss();
        // Runs the commit now, so the new fragment is attached and findable by its tag as soon as
        // this method returns.
        fm.executePendingTransactions();
        return fragment;
    }

    public static Fragment showFragment(Context context, FragmentManager fm, int layoutId, Class<? extends Fragment> fragmentCls, Bundle bd, String tag, boolean addToBackStack) {

        Fragment f = null;
        if (bd != null) {
            f = Fragment.instantiate(context, fragmentCls.getName(), bd);
        } else {
            f = Fragment.instantiate(context, fragmentCls.getName());
        }

        return showFragment(context, fm, layoutId, f, tag, addToBackStack);
    }

    /**
     * Uses two transactions. The first removes the old tagged fragment; show() commits its own
     * second transaction to add the dialog.
     */
    public static DialogFragment showFragmentDialog(Context context, FragmentManager fm, DialogFragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }

        // The removal stays off the back stack: the dialog closes itself, and no entry is left
        // behind.
        ft.commitAllowingStateLoss();
        // Runs the removal now, so the old dialog is gone before show() adds the new one under the
        // same tag.
        fm.executePendingTransactions();
        fragment.show(fm, tag);

        return fragment;
    }

    /**
     * 弹出dialog
     *
     * @param context
     * @param fm
     * @param fragmentCls
     * @param bd
     * @param tag
     */
    public static DialogFragment showFragmentDialog(Context context, FragmentManager fm, Class<? extends DialogFragment> fragmentCls, Bundle bd, String tag) {
        DialogFragment f = null;
        if (bd != null) {
            f = (DialogFragment) Fragment.instantiate(context, fragmentCls.getName(), bd);
        } else {
            f = (DialogFragment) Fragment.instantiate(context, fragmentCls.getName());
        }

        return showFragmentDialog(context, fm, f, tag);
    }

    /**
     * 移除某个fragment
     *
     * @param fm  FragmentManager
     * @param tag tag
     */
    public static void removeFragment(FragmentManager fm, String tag) {
        // When nothing holds the tag, the empty transaction is still committed and executed, which
        // changes nothing.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }

        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
