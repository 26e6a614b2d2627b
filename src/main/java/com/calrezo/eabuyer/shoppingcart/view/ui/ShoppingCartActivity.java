/*
 * Holds two cart pages in a tabbed ViewPager, SelfScFragment at page 0 and
 * ShopShoppingCartFragment at page 1, and keeps tab titles, the selected tab and the edit button
 * in step with events the pages post. Count events rewrite the tab titles. Once both counts have
 * arrived, they move the selection off a tab with zero items if the other tab has items. List-data
 * events decide whether the edit button shows for the selected tab. The edit button toggles
 * between two labels, locks tab clicks and posts ChangeModeEvent to the pages. ScContentProvider
 * is cleared when the user leaves with back.
 */
package com.calrezo.eabuyer.shoppingcart.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shoppingcart.model.entities.TabLeftCountEvent;
import com.calrezo.eabuyer.shoppingcart.model.entities.TabRightCountEvent;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfSupplierEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.ShippingTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.ChangeModeEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.LeftListDataEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.RightListDataEvent;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.presenter.ScPresenter;
import com.calrezo.eabuyer.shoppingcart.view.interfaces.ShoppingCartView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.view.msgView.entitys.ScRefreshEvent;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(ScPresenter.class)
public class ShoppingCartActivity extends BaseCommonActivity<ScPresenter> implements TabLayout.OnTabSelectedListener, View.OnClickListener, ShoppingCartView {
    /**
     * Starting titles with zero counts. The count handlers overwrite each tab's text with the real
     * count.
     */
    private static final String[] TITLES = new String[]{"星链商品(0)", "小店商品(0)"};
    private ViewPager viewpager;
    private TabLayout tablayout;
    private ShopShoppingCartFragment shopShoppingCartFragment;
    private SelfScFragment selfScFragment;
    private ImageView backIv;
    private TextView textView5;
    private TextView editTv;
    /**
     * Current page as last set by changeTab or onTabSelected. The count handlers use it to decide
     * whether to switch tabs.
     */
    private int index;
    /**
     * True while the last count event reported zero.
     */
    private boolean leftEmptyFlag;
    /**
     * Same as leftEmptyFlag, for the page-1 count.
     */
    private boolean rightEmptyFlag;
    /**
     * Stays null until the first count event of its side arrives. The automatic tab switch waits
     * until both sides have reported.
     */
    private TabLeftCountEvent leftCountEvent;
    private TabRightCountEvent rightCountEvent;
    /**
     * Latest list-data events; changeEditVisibility reads the one for the selected tab.
     */
    private LeftListDataEvent leftEvent;
    private RightListDataEvent rightEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {
        super.initView();
        backIv = (ImageView) findViewById(R.id.back_iv);
        textView5 = (TextView) findViewById(R.id.textView5);
        editTv = (TextView) findViewById(R.id.edit_tv);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager)findViewById(R.id.viewpager);
        // After a recreation the pager shows the fragments that the manager restored under its
        // tags, so those are the ones kept here.
        Fragment self = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewpager.getId() + ":0");
        Fragment shop = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewpager.getId() + ":1");
        // A new instance is made only when no restored fragment of the right type exists under
        // that tag.
        selfScFragment = self instanceof SelfScFragment ? (SelfScFragment) self : new SelfScFragment();
        shopShoppingCartFragment = shop instanceof ShopShoppingCartFragment ? (ShopShoppingCartFragment) shop : new ShopShoppingCartFragment();
        getToolbar().setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the shared cart data is cleared as the activity goes back.
        ScContentProvider.INSTANCE.clear();
    }

    @Override
    public void addEvents() {
        super.addEvents();
        // With an initially empty fragment list, the adapter's first setFragments call removes
        // nothing and just installs the two pages.
        viewpager.setAdapter(new ScPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 1 keeps both fragments alive whichever tab is showing.
        viewpager.setOffscreenPageLimit(1);
        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(index);
        tablayout.addOnTabSelectedListener(this);
        // The tab bar background shows which side is selected; onTabSelected keeps it current.
        tablayout.setBackgroundResource(index == 0 ? R.drawable.common_btn_tab1 : R.drawable.common_btn_tab2);
        backIv.setOnClickListener(this);
        editTv.setOnClickListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        index = pos;
        tablayout.setBackgroundResource(pos == 0 ? R.drawable.common_btn_tab1 : R.drawable.common_btn_tab2);
        changeEditVisibility(pos);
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

        if (rightCountEvent != null && leftCountEvent != null) {
            if (index==0&&leftEmptyFlag && !rightEmptyFlag) {
                changeTab(1);
            }
            if (index==1&&!leftEmptyFlag && rightEmptyFlag) {
                changeTab(0);
            }
        }

        // getTabAt returns null when no tab exists at that position, so the title update is
        // skipped.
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
            if (index==0&&leftEmptyFlag && !rightEmptyFlag) {
                changeTab(1);
            }
            if (index==1&&!leftEmptyFlag && rightEmptyFlag) {
                changeTab(0);
            }
        }

        if (rightTab != null) {
            rightTab.setText("小店商品(" + count + ")");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backIv) {
            onBackPressed();
        } else if (v == editTv) {
            changeMode();
        }
    }

    private void forwardMessageCenter() {
        PageH5Request pageH5Request = new PageH5Request.Builder()
                .targetUrl(ConstantsUrl.MESSAGE_CENTER)
                .build();
        BuyerH5PageHelper.INSTANCES.openWebPage(this, pageH5Request);
    }
    private void changeMode() {
        // Only the two known labels act; any other text makes the click do nothing. Tabs are
        // locked in edit mode so the page can't change while it is being edited.
        String text = editTv.getText().toString();
        if (TextUtils.equals("编辑", text)) {
            editTv.setText("完成");
            tabLayoutEnable(false);
            EventBus.getDefault().post(new ChangeModeEvent(true));
        } else if (TextUtils.equals("完成", text)) {
            editTv.setText("编辑");
            tabLayoutEnable(true);
            EventBus.getDefault().post(new ChangeModeEvent(false));
        }
    }

    // Toggles whether the individual tabs can be clicked
    private void tabLayoutEnable(boolean enable) {
        // Relies on the TabLayout's first child being the LinearLayout that holds the tab views.
        // The strip itself stays enabled; only each tab's clickability changes.
        LinearLayout tabStrip = (LinearLayout) tablayout.getChildAt(0);
        tabStrip.setEnabled(true);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(enable);
        }
    }

    @Override
    public void changeTab(int index) {
        this.index = index;
        viewpager.setCurrentItem(index);
    }

    @Subscribe
    public void onEvent(LeftListDataEvent event) {
        // Only the latest event is kept. changeEditVisibility reads it for the selected tab.
        leftEvent = event;
        changeEditVisibility(tablayout.getSelectedTabPosition());
    }

    @Subscribe
    public void onEvent(ScRefreshEvent event) {
        boolean shippingTabEmpty = false;
        boolean toHomeTabEmpty = false;

        ShippingTabEntity shippingTabEntity = ScContentProvider.INSTANCE.getShippingTabEntity();

        ToHomeTabEntity toHomeTabEntity = ScContentProvider.INSTANCE.getToHomeTabEntity();

        if (shippingTabEntity == null || shippingTabEntity.getStoreList() == null || shippingTabEntity.getStoreList().size() == 0) {
            shippingTabEmpty = true;
        }
        if (toHomeTabEntity == null || toHomeTabEntity.getStoreList() == null || toHomeTabEntity.getStoreList().size() == 0) {
            toHomeTabEmpty = true;
        }
        if (shippingTabEmpty) {
            if (!toHomeTabEmpty) {
                changeTab(1);
            }
        }
    }

    /**
     * Returns true for an empty list, or as soon as any store has a null or empty supplier list;
     * otherwise false. Calling it with a null list throws.
     */
    private boolean shippingTabEmpty(List<SelfStoreEntity> selfStoreEntities) {
        boolean isEmpty = false;
        if (selfStoreEntities.size() != 0)
            for (SelfStoreEntity listBean : selfStoreEntities) {
                List<SelfSupplierEntity> supplierBeanList = listBean.getSupplierList();
                if (supplierBeanList != null && supplierBeanList.size() != 0) {
                    for (SelfSupplierEntity supplierBean : supplierBeanList) {
                    }
                } else {
                    isEmpty = true;
                    return isEmpty;
                }
            }
        else isEmpty = true;
        return isEmpty;
    }

    private void changeEditVisibility(int currentTabIndex) {
        // Tab 0 uses leftEvent and tab 1 uses rightEvent. With no event yet for that tab the
        // button keeps its current visibility. Any other position, such as -1 when no tab is
        // selected, changes nothing.
        if (currentTabIndex == 0) {
            if (leftEvent == null) {
                return;
            }
            if (leftEvent.getLeftVisibility()) {
                editTv.setVisibility(View.VISIBLE);
            } else {
                editTv.setVisibility(View.GONE);
            }
        }

        if (currentTabIndex == 1) {
            if (rightEvent == null) {
                return;
            }
            if(rightEvent.isRightVisibility()){
                editTv.setVisibility(View.VISIBLE);
            }else {
                editTv.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(RightListDataEvent event) {
        rightEvent = event;
        changeEditVisibility(tablayout.getSelectedTabPosition());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to both pages, so either one can react to a request it started.
        if (selfScFragment != null) {
            selfScFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (shopShoppingCartFragment != null) {
            shopShoppingCartFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 0 each time the activity resumes.
        selfScFragment.refresh();
    }

    /**
     * Serves the two fragment instances kept in initView, in tab order.
     */
    private class ScPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<Fragment>();
        private FragmentManager fm;

        /**
         * setData runs in the constructor and reads the activity's fragment fields, so they must
         * be set first; initView does this before addEvents builds the adapter.
         */
        public ScPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fm = fragmentManager;
            setData();

        }

        // Forces pages to be recreated on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void setData() {
            List<Fragment> fragments = new ArrayList<Fragment>();
            fragments.add(selfScFragment);
            fragments.add(shopShoppingCartFragment);
            setFragments(fragments);

        }

        /**
         * Removes the fragments it held before and runs the removal at once, then swaps in the new
         * list. Since getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager
         * rebuild every page.
         */
        public void setFragments(List<Fragment> fragments) {
            if (fragmentList != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragmentList) {
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }
            fragmentList = fragments;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TITLES has exactly two entries, matching the two fragments setData installs.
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
