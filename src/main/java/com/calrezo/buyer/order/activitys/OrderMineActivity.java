/*
 * Hosts four order-list views as pages of a ViewPager tied to a TabLayout. The views are built in
 * initDatas and load on demand: initData(position) runs when a page is selected,
 * refreshData(position) runs on a new intent or a refresh result, and refreshDataWithoutLoading
 * runs on EventBus events. Positions 0 to 3 map to allOrder, prePayOrder, preSendOrder and
 * preReceiverOrder in that fixed order, and every switch here relies on it. The EventBus
 * subscription starts in setLayout and ends in onDestroy.
 */
package com.calrezo.buyer.order.activitys;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.order.adapter.OrderListAdapter;
import com.calrezo.buyer.order.adapter.ViewPagerAdapter;
import com.calrezo.buyer.order.views.AllOrderView;
import com.calrezo.buyer.order.views.PrePayView;
import com.calrezo.buyer.order.views.PreReceiverView;
import com.calrezo.buyer.order.views.PreSendView;
import com.calrezo.buyer.personal.model.User;

import de.greenrobot.event.EventBus;

/**
 * 我的订单
 */
public class OrderMineActivity extends OrderBaseActivity implements ViewPager.OnPageChangeListener {


    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPagerAdapter mAdpater;

    /**
     * Extra choosing the start page: 10, 20 and 30 open pages 1, 2 and 3; any other value,
     * including the default 0, opens page 0.
     */
    public static final String WHICH_KEY = "order_state_index";

    private AllOrderView allOrder;
    private PrePayView prePayOrder;
    private PreSendView preSendOrder;
    private PreReceiverView preReceiverOrder;

    @Override
    protected void setLayout() {
        setContentView(R.layout.order_about_me);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setTitle(TextView tv) {
        tv.setText(R.string.my_order_title);
    }

    @Override
    protected void findViews() {
        mTabLayout = (TabLayout) findViewById(R.id.tablayout_title_item);
        mViewPager = (ViewPager) findViewById(R.id.vp_detail);
    }

    @Override
    protected void initDatas() {

        String[] titles = getResources().getStringArray(R.array.order_mine_titles);
        allOrder = new AllOrderView(this);
        prePayOrder = new PrePayView(this);
        preSendOrder = new PreSendView(this);
        preReceiverOrder = new PreReceiverView(this);
        // This order must match the titles array and the position switches below.
        View[] views = {
                allOrder.getView(),
                prePayOrder.getView(),
                preSendOrder.getView(),
                preReceiverOrder.getView()
        };
        mAdpater = new ViewPagerAdapter(titles, views);
        mTabLayout.setTabsFromPagerAdapter(mAdpater);
        mViewPager.setAdapter(mAdpater);
        // A limit of 3 keeps all four pages alive at once, so switching tabs does not recreate
        // their views.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        int index = getIntent().getIntExtra(WHICH_KEY, 0);
        // The start page's data is loaded here directly; index 20, for example, shows page 2 and
        // loads only preSendOrder.
        switch (index) {
            case 10:
                mViewPager.setCurrentItem(1);
                prePayOrder.initData();
                break;
            case 20:
                mViewPager.setCurrentItem(2);
                preSendOrder.initData();
                break;
            case 30:
                mViewPager.setCurrentItem(3);
                preReceiverOrder.initData();
                break;
            default:
                mViewPager.setCurrentItem(0);
                allOrder.initData();
                break;
        }
    }

    @Override
    protected void addEvents() {
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, but only the page now shown is refreshed; WHICH_KEY
        // in the new intent is not read.
        setIntent(intent);
        int pos = mViewPager.getCurrentItem();
        refreshData(pos);
    }

    @Override
    public void onClick(View v) {}

    // 刷新订单数据，显示加载提示
    public void refreshData(int position) {
        switch (position) {
            case 0:
                allOrder.refreshData();
                break;
            case 1:
                prePayOrder.refreshData();
                break;
            case 2:
                preSendOrder.refreshData();
                break;
            case 3:
                preReceiverOrder.refreshData();
                break;
        }
    }

    // 刷新订单数据，不显示加载提示
    public void refreshDataWithoutLoading(int position) {
        switch (position) {
            case 0:
                allOrder.refreshDataWithoutLoading();
                break;
            case 1:
                prePayOrder.refreshDataWithoutLoading();
                break;
            case 2:
                preSendOrder.refreshDataWithoutLoading();
                break;
            case 3:
                preReceiverOrder.refreshDataWithoutLoading();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        initData(position);
    }

    /**
     * Positions outside 0..3 do nothing.
     */
    private void initData(int position) {
        switch (position) {
            case 0:
                allOrder.initData();
                break;
            case 1:
                prePayOrder.initData();
                break;
            case 2:
                preSendOrder.initData();
                break;
            case 3:
                preReceiverOrder.initData();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("----------", ": 123");
        // Refreshes only when the result code matches, it is RESULT_OK and the boolean extra is
        // true; OrderPayActivity sets this same extra key on success.
        if (requestCode == OrderListAdapter.REQ_CODE && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("OrderDetailActivity.refresh", false)) {
                refreshData(mViewPager.getCurrentItem());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the register in setLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The "refresh_data" event quietly reloads only pages 0 and 1; pages 2 and 3 keep their data
     * until they are selected or refreshed.
     */
    public void onEvent(String event) {
        if ("refresh_data".equals(event)) {
            allOrder.refreshDataWithoutLoading();
            prePayOrder.refreshDataWithoutLoading();
        }
    }

    public void onEvent(User user) {
        if (user != null) {
            int which = mViewPager.getCurrentItem();
            // The bounds check limits the reload to the four existing pages.
            if (which > -1 && which < 4) {
                initData(which);
            }
        }
    }

}
