/*
 * Shows a two-page goods list whose pages are switched by a radio group rather than by tabs on the
 * pager itself. Page 0 is the self goods list and page 1 is the small shop list. initView fills
 * the pager and stores the radio group and pager views. addEvents then uses those stored views, so
 * it must run after initView. The custom toolbar header sends its back and search clicks to this
 * activity: back closes the screen, and search routes to the search page.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ActivityClassifyGoodsListBinding;
import com.calrezo.eabuyer.databinding.HeaderClassifyGoodsListBinding;
import com.calrezo.eabuyer.goods.adapter.FragmentAdapter;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsClassifyHeaderListener;
import com.calrezo.eabuyer.goods.view.ui.fragment.SelfGoodsListFragment;
import com.calrezo.eabuyer.goods.view.ui.fragment.SmallShopListFragment;
import com.calrezo.eabuyer.goods.view.widget.NoScrollViewPager;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

public class ClassifyGoodsListActivity extends BuyerCommonActivity implements GoodsClassifyHeaderListener {
    /**
     * Set in initView and read by the listener wired in addEvents.
     */
    private RadioGroup mRgTabGroup;
    private NoScrollViewPager mViewPager;
    /**
     * The order of this list fixes the page indices that the radio listener selects: 0 is the self
     * goods list and 1 is the small shop list.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_classify_goods_list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_goods_list;
    }

    @Override
    protected void setupToolbar(ViewDataBinding binding) {
        HeaderClassifyGoodsListBinding dataBinding=(HeaderClassifyGoodsListBinding)binding;
        dataBinding.setEventHandler(this);
    }

    @Override
    public void initView(ViewDataBinding binding) {
        showNormalView();
        ActivityClassifyGoodsListBinding dataBinding=(ActivityClassifyGoodsListBinding)binding;
        mRgTabGroup=dataBinding.radioGroup;
        mViewPager=dataBinding.viewPager;
        // Clearing the list first keeps a repeated initView from appending a second pair of pages.
        mFragmentList.clear();
        SelfGoodsListFragment selfGoodsListFragment=new SelfGoodsListFragment();
        // Postpones this fragment's enter transition until startPostponedEnterTransition is called
        // on it.
        selfGoodsListFragment.postponeEnterTransition();


        mFragmentList.add(selfGoodsListFragment);
        SmallShopListFragment smallShopListFragment=new SmallShopListFragment();
        mFragmentList.add(smallShopListFragment);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),mFragmentList));
    }

    @Override
    protected void addEvents(ViewDataBinding binding) {
        mRgTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each button id maps to a fixed page index, and any other id leaves the current
                // page unchanged.
                if (checkedId==R.id.rb_self_goods){
                    mViewPager.setCurrentItem(0);
                }else if (checkedId==R.id.rb_small_shop_goods){
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    public void onClickComeBack(View view) {
        finish();
    }

    @Override
    public void onClickSearch(View view) {
        // Routes by the search activity's class name as alias, with request code 1000 and an empty
        // parameter bundle.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().requestCode(1000).alias(SearchActivity.class.getName()).paramBundle(new Bundle()).build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
    }
}
