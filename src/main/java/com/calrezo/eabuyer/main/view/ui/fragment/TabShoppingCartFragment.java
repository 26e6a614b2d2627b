/*
 * Shows two shopping-cart pages in a ViewPager linked to a TabLayout and keeps the tab titles, the
 * selected page and the edit mode in step with events from those pages. initView creates both
 * child fragments and registers on EventBus; addEvents, which runs after it, hands those fragments
 * to the pager adapter and restores the page held in index. Count events for each side rewrite
 * that tab's title and, once both sides have reported, move away from an empty page when the other
 * page has items. The edit button toggles a mode that is broadcast as a ChangeModeEvent and blocks
 * tab taps, and activity results are passed on to both pages.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shoppingcart.model.entities.TabLeftCountEvent;
import com.calrezo.eabuyer.shoppingcart.model.entities.TabRightCountEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.ChangeModeEvent;
import com.calrezo.eabuyer.shoppingcart.view.ui.SelfScFragment;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShopShoppingCartFragment;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.view.msgView.MessageCenterIconView;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabShoppingCartFragment extends BaseCommonFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Initial page titles with zero counts; getPageTitle indexes this array by page position, so
     * it needs one entry per page, and later counts overwrite the tab text directly.
     */
    private static final String[] TITLES = {"星链商品(0)", "小店商品(0)"};

    private ImageView backIv;
    private TextView editTv;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private MessageCenterIconView messageIconView;

    /**
     * Created only when null, so the same two instances survive a rebuilt view and are the ones
     * the adapter, onActivityResult and onHiddenChanged use.
     */
    private SelfScFragment selfScFragment;
    private ShopShoppingCartFragment shopShoppingCartFragment;

    /**
     * Holds the page to show, 0 or 1. changeTab and onTabSelected write it, so swiping or tapping
     * a tab changes it too.
     */
    private int index;

    /**
     * Last event received for each side; both being non-null is what allows the automatic page
     * switch.
     */
    private TabRightCountEvent rightCountEvent;
    private TabLeftCountEvent leftCountEvent;

    /**
     * Each flag is true while the last count that arrived was zero.
     */
    private boolean leftEmptyFlag;
    private boolean rightEmptyFlag;

    @Override
    public int getViewId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView(View v) {
        backIv = (ImageView) v.findViewById(R.id.back_iv);
        backIv.setVisibility(View.GONE);
        editTv = (TextView) v.findViewById(R.id.edit_tv);
        tablayout = (TabLayout) v.findViewById(R.id.tablayout);
        viewpager = (ViewPager) v.findViewById(R.id.viewpager);
        messageIconView = (MessageCenterIconView) v.findViewById(R.id.message_icon_view);


        // The null checks keep existing page instances rather than making new ones each time the
        // view is built.
        if (selfScFragment == null) {
            selfScFragment = new SelfScFragment();
        }
        if (shopShoppingCartFragment == null) {
            shopShoppingCartFragment = new ShopShoppingCartFragment();
        }
        getToolbar().setVisibility(View.GONE);

        // EventBus throws if the same subscriber registers twice, so the guard lets initView run
        // again safely; onDestroyView undoes this.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failure while the message icon loads its data is printed and does not stop onResume.
        try {
            if (messageIconView != null) {
                messageIconView.requestData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addEvents() {
        super.addEvents();
        viewpager.setAdapter(new ScPagerAdapter(getFragmentManager()));
        // With only two pages, a limit of one keeps both pages alive whichever is shown.
        viewpager.setOffscreenPageLimit(1);
        tablayout.setupWithViewPager(viewpager);
        // The stored page is restored before this fragment is added as a tab listener, so that
        // initial selection does not reach onTabSelected; the next line sets the background itself
        // for that reason.
        viewpager.setCurrentItem(index);
        tablayout.addOnTabSelectedListener(this);
        tablayout.setBackgroundResource(index == 0 ? R.drawable.common_btn_tab1 : R.drawable.common_btn_tab2);
        backIv.setOnClickListener(this);
        editTv.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps index equal to the visible page so the count handlers compare against the right
        // page.
        int pos = tab.getPosition();
        index = pos;
        tablayout.setBackgroundResource(pos == 0 ? R.drawable.common_btn_tab1 : R.drawable.common_btn_tab2);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe
    public void onEvent(TabLeftCountEvent event) {
        TabLayout.Tab leftTab = tablayout.getTabAt(0);
        leftCountEvent = event;
        int count = event.getLeftCount();
        leftEmptyFlag = count == 0;
        // leftCountEvent was just assigned, so in effect this waits until a right-side count has
        // also arrived.
        if (rightCountEvent != null && leftCountEvent != null) {
            if (index == 0) {
                if (leftEmptyFlag && !rightEmptyFlag) {
                    changeTab(1);
                }
            }
            if (index == 1) {
                if (!leftEmptyFlag && rightEmptyFlag) {
                    changeTab(0);

                }
            }
        }
        // getTabAt returns null when no tab exists at that position.
        if (leftTab != null) {
            leftTab.setText("星链商品(" + count + ")");
        }
    }

    @Subscribe
    public void onEvent(TabRightCountEvent event) {
        TabLayout.Tab rightTab = tablayout.getTabAt(1);
        rightCountEvent = event;
        int count = event.getRightCount();
        rightEmptyFlag = count == 0;
        if (rightCountEvent != null && leftCountEvent != null) {
            if (index == 0) {
                if (leftEmptyFlag && !rightEmptyFlag) {
                    changeTab(1);
                }
            }
            if (index == 1) {
                if (!leftEmptyFlag && rightEmptyFlag) {
                    changeTab(0);

                }
            }
        }
        if (rightTab != null) {
            rightTab.setText("小店商品(" + count + ")");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == editTv) {
            changeMode();
        }
    }

    /**
     * Builds a web request for the message-center address and opens it through the shared web-page
     * helper.
     */
    private void forwardMessageCenter() {
        PageH5Request pageH5Request = new PageH5Request.Builder()
                .targetUrl(ConstantsUrl.MESSAGE_CENTER)
                .build();
        BuyerH5PageHelper.INSTANCES.openWebPage(getActivity(), pageH5Request);
    }

    /**
     * The button's own label is the mode state: one label enters edit mode, the other leaves it,
     * and any other text does nothing.
     */
    private void changeMode() {
        String text = editTv.getText().toString();
        if (TextUtils.equals("编辑", text)) {
            editTv.setText("完成");
            // Tab taps are blocked while editing and allowed again when editing ends.
            tabLayoutEnable(false);
            EventBus.getDefault().post(new ChangeModeEvent(true));
        } else if (TextUtils.equals("完成", text)) {
            editTv.setText("编辑");
            tabLayoutEnable(true);
            EventBus.getDefault().post(new ChangeModeEvent(false));
        }
    }

    private void tabLayoutEnable(boolean enable) {
        // A TabLayout's first child is the strip holding one view per tab; making those views
        // unclickable is how taps are blocked.
        LinearLayout tabStrip = (LinearLayout) tablayout.getChildAt(0);
        tabStrip.setEnabled(true);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(enable);
        }
    }

    /**
     * Sets index before moving the pager; the tab link then calls onTabSelected, which writes the
     * same value.
     */
    public void changeTab(int index) {
        this.index = index;
        viewpager.setCurrentItem(index);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (selfScFragment != null) {
            selfScFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (shopShoppingCartFragment != null) {
            shopShoppingCartFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the first page is refreshed when this fragment becomes visible again.
        if(!hidden){
            selfScFragment.refresh();
        }
    }

    private class ScPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList = new ArrayList<>();
        private FragmentManager fm;

        public ScPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
            setData();
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead
         * of keeping current ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * List order fixes page positions: position 0 is the page counted by left events, position
         * 1 the page counted by right events, matching TITLES.
         */
        public void setData() {
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(selfScFragment);
            fragments.add(shopShoppingCartFragment);
            setFragments(fragments);
        }

        public void setFragments(List<Fragment> fragments) {
            // Removes the fragments held so far from the manager before taking the new list; on
            // first use the list is empty, so the transaction removes nothing, and
            // commitAllowingStateLoss avoids an exception if state was already saved.
            if (fragmentList != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragmentList) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
            }
            fragmentList = fragments;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
