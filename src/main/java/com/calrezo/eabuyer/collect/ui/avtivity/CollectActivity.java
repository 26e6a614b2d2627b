/*
 * Hosts two collection pages, goods and shops, in a pager tied to a tab strip, and swaps the tab
 * strip's background drawable to match the selected tab. initView must run before addEvents,
 * because addEvents wires the pager, adapter and tabs through the fields that initView fills in.
 * callBack stores a position and moves the pager to it, and onTabSelected keeps the background in
 * step with later selections.
 */
package com.calrezo.eabuyer.collect.ui.avtivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvirel.baseframework.common.ui.widget.SwitchScrollViewPager;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.adapter.AllFragmentAdapter;
import com.calrezo.eabuyer.collect.interfaces.ICollectView;
import com.calrezo.eabuyer.collect.presenter.CollectPresenter;
import com.calrezo.eabuyer.collect.ui.fragment.CollectGoodsFragment;
import com.calrezo.eabuyer.collect.ui.fragment.CollectShopFragment;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

@RequiresPresenter(CollectPresenter.class)
public class CollectActivity extends BaseCommonActivity<CollectPresenter> implements ICollectView, TabLayout.OnTabSelectedListener {
    /**
     * Page fragments, paired by position with TITLES: position 0 is goods and 1 is shops, the same
     * position test used to pick the background drawable.
     */
    private Fragment FRAGMENTS[] = new Fragment[]{
            new CollectGoodsFragment(),
            new CollectShopFragment()
    };
    private String[] TITLES = new String[]{
            "收藏的商品",
            "收藏的店铺"
    };
    /**
     * Last position given to callBack; it defaults to 0, so addEvents picks the first tab's
     * background unless callBack ran before it.
     */
    int index;
    public static final String INDEX = "index";
    private TabLayout tabs;
    private SwitchScrollViewPager vp_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.collect_title);
    }
    @Override
    public void initView() {
        tabs = (TabLayout) findViewById(R.id.tabs);
        vp_view = (SwitchScrollViewPager) findViewById(R.id.vp_view);
        setBottomViewVisibility(View.GONE);
    }

    @Override
    public void addEvents() {
        vp_view.setPagingEnabled(false);
        vp_view.setAdapter(new AllFragmentAdapter(getSupportFragmentManager(), FRAGMENTS, TITLES));
        // With a limit of one and only two pages, the standard ViewPager keeps both fragments
        // created while the user switches tabs.
        vp_view.setOffscreenPageLimit(1);
        tabs.setupWithViewPager(vp_view);
        // The listener is added after setupWithViewPager, so a tab selected during setup is not
        // reported here; the next line sets the starting background instead.
        tabs.addOnTabSelectedListener(this);
        tabs.setBackgroundResource(index == 0 ? R.drawable.common_btn_tab1 : R.drawable.common_btn_tab2);
    }

    @Override
    public void callBack(int index) {
        this.index = index;
        vp_view.setCurrentItem(index);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        tabs.setBackgroundResource(pos == 0 ? R.drawable.common_btn_tab1 : R.drawable.common_btn_tab2);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
