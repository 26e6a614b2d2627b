/*
 * Supplies the pages of a tabbed pager owned by a goods list fragment, one page per title. The
 * constructor builds every page fragment up front, giving each the parent's arguments, a reference
 * to the parent and its tab index. getItem then returns the prebuilt instance for a position. The
 * shorter constructor takes its titles from a string-array resource.
 */
package com.calrezo.buyer.goods.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.goods.fragment.GoodsTabContentFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsTabAdapter extends FragmentStatePagerAdapter{
	private Context mContext;
	private String[] mTitles;
	private BaseFragment mFragment;
	private List<GoodsTabContentFragment> mGoodsTabContentFragments = new ArrayList<GoodsTabContentFragment>();
	/**
	 * The fragment must be a GoodsListFragment because it is cast before use; null or empty titles
	 * create no pages and getCount returns 0.
	 */
	public GoodsTabAdapter(FragmentManager fm , Context context , BaseFragment fragment, String[] titles) {
		super(fm);
		
		this.mContext = context;
		this.mTitles = titles;
		this.mFragment = fragment;
		GoodsListFragment glf = (GoodsListFragment) mFragment;
		if(mTitles != null && mTitles.length > 0)
		{
			for(int i = 0 ; i < mTitles.length ; i ++)
			{
				GoodsTabContentFragment gf = new GoodsTabContentFragment();
				gf.setArguments(glf.getArguments());
				gf.setGoodsListFragment(glf);
				// The tag is the tab index: 0 for the first title, 1 for the second.
				gf.setTag(i);
				mGoodsTabContentFragments.add(gf);
			}
		}
	}
	public GoodsTabAdapter(FragmentManager fm , Context context , BaseFragment fragment) {
		this(fm,context,fragment,context.getResources().getStringArray(R.array.goods_list_tab_names));
	}
	
	public BaseFragment getFragment()
	{
		return mFragment;
	}


	
	@Override
	public Fragment getItem(int position) {
		// Returns the same instance each time for a given position.
		return mGoodsTabContentFragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles[position];
	}

	@Override
	public int getCount() {
		return mTitles == null ? 0 : mTitles.length;
	}

}
