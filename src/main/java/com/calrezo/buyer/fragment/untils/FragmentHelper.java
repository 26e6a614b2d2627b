/*
 * Wraps support-library FragmentManager transactions that show, replace and remove fragments and
 * dialog fragments by tag. Each Class-based overload creates the fragment with
 * Fragment.instantiate, passing the Bundle only when it is non-null, then delegates to the
 * overload that takes an instance. The short overloads pass false for addToBackStack. Every
 * transaction is committed with commitAllowingStateLoss, so it still goes through after the host
 * has saved its state. The show, dialog and remove paths also call executePendingTransactions, so
 * their changes are applied before they return, while replace leaves its change queued.
 */
package com.calrezo.buyer.fragment.untils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 实现fragment的基本管理显示
 * 
 */
public class FragmentHelper {

	public static Fragment showFragment(Context context, FragmentManager fm, int resId, Fragment f, String tag)
	{
		return showFragment(context, fm, resId, f, tag, false);
	}
	public static Fragment showFragment(Context context, FragmentManager fm, int resId, Class<? extends Fragment> fclass, Bundle bd, String tag)
	{
		return showFragment(context, fm, resId, fclass, bd, tag, false);
	}
	
	public static Fragment replaceFragment(Context context, FragmentManager fm, int resId, Class<? extends Fragment> fclass, Bundle bd, String tag)
	{
		return replaceFragment(context, fm, resId, fclass, bd, tag, false);
	}
	
	/**
	 * Swaps whatever fragments sit in container resId for f in one transaction. When a back stack
	 * entry is requested it has no name, unlike showFragment, which names the entry by tag.
	 * Pending transactions are not run here, so f may not be attached yet when it is returned.
	 */
	public static Fragment replaceFragment(Context context, FragmentManager fm, int resId, Fragment f, String tag, boolean addToBackStack)
	{
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(resId, f, tag);
		if(addToBackStack) ft.addToBackStack(null);
		ft.commitAllowingStateLoss();
		return f;
	}
	public static Fragment replaceFragment(Context context, FragmentManager fm, int resId, Class<? extends Fragment> fclass, Bundle bd, String tag, boolean addToBackStack)
	{
		Fragment f = null;
		f = bd == null ? Fragment.instantiate(context, fclass.getName()) : Fragment.instantiate(context, fclass.getName(), bd);
		return replaceFragment(context, fm, resId, f, tag, addToBackStack);
	}
	
	public static Fragment showFragment(Context context, FragmentManager fm, int resId, Fragment f, String tag, boolean addToBackStack)
	{
		FragmentTransaction ft = fm.beginTransaction();
		Fragment currentFragment = fm.findFragmentByTag(tag);
		if(currentFragment != null)
		{
			ft.remove(currentFragment); //强制移除同名的fragment
		}
		ft.add(resId, f, tag);
		if(addToBackStack) ft.addToBackStack(tag); //默认不放入回退栈
		ft.commitAllowingStateLoss();
		// Running the queue at once means f is added, and the old same-tag fragment is gone, by
		// the time the caller gets f back.
		fm.executePendingTransactions();
		return f;
	}
	
	/**
	 * 显示fragment
	 * @param context 用于显示fragement的activity
	 * @param resId 用于显示fragment的main ViewId
	 * @param fclass 需要显示的fragment的Class对象
	 * @param tag 显示该fragment的标签
	 */
	public static Fragment showFragment(Context context, FragmentManager fm, int resId, Class<? extends Fragment> fclass, Bundle bd, String tag, boolean addToBackStack)
	{
		Fragment f = null;
		f = bd == null ? Fragment.instantiate(context, fclass.getName()) : Fragment.instantiate(context, fclass.getName(), bd);
		return showFragment(context, fm, resId, f, tag, addToBackStack);
	}
	
	
	/**
	 * 显示fragmentdialog
	 * @param context 用于显示fragementDialog的activity
	 * @param df 需要显示的fragmentdialog
	 * @param tag 显示该fragmentdialog的标签
	 */
	public static DialogFragment showFragmentDialog(Context context, FragmentManager fm, DialogFragment df, String tag)
	{
		FragmentTransaction ft = fm.beginTransaction();
		Fragment currentFragment = fm.findFragmentByTag(tag);
		if(currentFragment != null)
		{
			ft.remove(currentFragment); //强制移除同名的fragment
		}
		// The removal stays off the back stack: the dialog closes itself, and no entry is left behind.
		ft.commitAllowingStateLoss();
		fm.executePendingTransactions();
		// The old same-tag fragment is already removed when show runs, and show then commits its
		// own transaction that adds df under the same tag.
		df.show(fm, tag);
		return df;
	}
	
	public static DialogFragment showFragmentDialog(Context context, FragmentManager fm, Class<? extends DialogFragment> fclass, Bundle bd, String tag)
	{
		DialogFragment df = null;
		// The cast holds because fclass is bounded to DialogFragment subclasses.
		df = (DialogFragment) (bd == null ? Fragment.instantiate(context, fclass.getName()) : Fragment.instantiate(context, fclass.getName(), bd));
		return showFragmentDialog(context, fm, df, tag);
	}
	
	public static void removeFragment(FragmentManager fm, String tag)
	{
		FragmentTransaction ft = fm.beginTransaction();
		Fragment currentFragment = fm.findFragmentByTag(tag);
		if(currentFragment != null)
		{
			ft.remove(currentFragment); //强制移除同名的fragment
		}
		// The transaction is committed even when no fragment has the tag, and in that case it
		// changes nothing.
		ft.commitAllowingStateLoss();
		fm.executePendingTransactions();
	}
	
	
}
