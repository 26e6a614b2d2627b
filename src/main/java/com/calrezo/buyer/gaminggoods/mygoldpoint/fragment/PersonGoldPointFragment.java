/*
 * Hosts a two-page ViewPager with sliding tabs, page 0 a GoldPointTabGroupFragment and page 1 a
 * GoldPointTabHistoryFragment, plus a popup for choosing a time range. The chosen range lives in
 * the static searchtime field, which the tab fragments read when they request data. Selecting a
 * tab loads it only while its adapter is empty. Choosing a range clears and reloads the visible
 * tab, and clears the other tab and resets its paging so it reloads under the new range once
 * selected.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.view.SlidingTabLayout;
import com.calrezo.buyer.gaminggoods.mygoldpoint.adapter.GoldPointTabAdapter;
import com.calrezo.buyer.gaminggoods.mygoldpoint.adapter.GoldPointTabGroupAdapter;
import com.calrezo.buyer.gaminggoods.mygoldpoint.adapter.PartakeGoldPointAdapter;
import com.calrezo.buyer.personal.model.User;

public class PersonGoldPointFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PersonGoldPointFragment";

    /** 全部类型获取金币积分 */
    public static final String SEARCHTIME_ALL = "1";
    /** 一周内获取金币积分 */
    public static final String SEARCHTIME_WEEK = "2";
    /** 一个月内获取金币积分 */
    public static final String SEARCHTIME_MONTH = "3";
    /** 三个月内获取金币积分 */
    public static final String SEARCHTIME_THREE_MONTH = "4";
    /**
     * Static, so one value is shared by every instance and read directly by
     * GoldPointTabHistoryFragment; initView resets it to SEARCHTIME_ALL each time the view is
     * built.
     */
    public static String searchtime = "1";
    public static String qcode = "";
    /**
     * Index of the selected page, updated in onPageSelected; the range listener uses it to choose
     * which tab to reload.
     */
    private int currentPage = 0;
    private LinearLayout back;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private GoldPointTabAdapter goldPointTabAdapter;
    private PopupWindow popupWindow;
    private TextView allTextView, weekTextView, monthTextView, threeMonthTextView;

    private User user;

    private TextView time;
    private LinearLayout choose_time;
    @Override
    protected int getViewId() {
        return R.layout.fragment_person_goldpoint;
    }

    @Override
    protected void initView(View view) {
        searchtime = SEARCHTIME_ALL;
        back = (LinearLayout) view.findViewById(R.id.back);
        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);

        time = (TextView)view.findViewById(R.id.time);
        choose_time = (LinearLayout)view.findViewById(R.id.choose_time);

        back.setOnClickListener(this);

        mSlidingTabLayout.setShowSortAndDisplay(false);
        goldPointTabAdapter = new GoldPointTabAdapter(getFragmentManager(), getOwnerActivity(), this);
        mViewPager.setAdapter(goldPointTabAdapter);
        // With only two pages, a limit of 2 keeps both attached while switching between them.
        mViewPager.setOffscreenPageLimit(2);
        mSlidingTabLayout.setCustomTabView(R.layout.goldpoint_tab_view, R.id.title);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setDividerColors(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT
        );
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (position == 0) {
                    // The casts rely on the adapter putting the group fragment at 0 and the
                    // history fragment at 1. A tab is loaded here only while its adapter is empty,
                    // which is the state the range listener leaves the hidden tab in.
                    GoldPointTabGroupFragment groupFragment = (GoldPointTabGroupFragment) goldPointTabAdapter.getItem(position);
                    if (groupFragment != null) {
                        GoldPointTabGroupAdapter adapter = groupFragment.getAdapter();
                        if (adapter != null) {
                            if (adapter.isEmpty()) {
                                //如果数据为空
                                groupFragment.requestDatas(searchtime);
                            }
                        }
                    }
                } else if (position == 1) {
                    // The history tab's getAdapter() is null until its view has been built, so
                    // nothing is requested before then.
                    GoldPointTabHistoryFragment historyFragment = (GoldPointTabHistoryFragment) goldPointTabAdapter.getItem(position);
                    if (historyFragment != null) {
                        PartakeGoldPointAdapter adapter = historyFragment.getAdapter();
                        if (adapter != null) {
                            if (adapter.isEmpty()) {
                                //如果数据为空
                                historyFragment.requestDatas(searchtime);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                if (mViewPager != null) {
                    // Each time the indicator colour is asked for, the ViewPager's layout params
                    // are replaced with full width and the measured height of its child at that
                    // index; no child at that index leaves them unchanged.
                    View childView = mViewPager.getChildAt(position);
                    if (childView != null) {
                        int height = childView.getMeasuredHeight();
                        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                height
                        );
                        mViewPager.setLayoutParams(params);
                    }
                }
                // The indicator is bright red on every tab and dividers are white.
                return getResources().getColor(R.color.bright_red);
            }

            @Override
            public int getDividerColor(int position) {
                return getResources().getColor(R.color.common_white);
            }
        });
        // Must run before the listeners are attached below, since it creates the popup and the
        // four option views they use.
        setPopUpWindows();
        choose_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens as a drop-down under the range label.
                popupWindow.showAsDropDown(time);
            }
        });

        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on any option closes the popup before the range is applied.
                if (popupWindow.isShowing()) {//弹出窗口显示
                    popupWindow.dismiss();//关闭弹出窗口
                }
                // Each option sets the shared searchtime value and the label text before the tabs
                // are reset.
                switch (v.getId()) {
                    case R.id.time_all:
                        searchtime=SEARCHTIME_ALL;
                        time.setText("全部");
                        break;
                    case R.id.time_one_week:
                        searchtime=SEARCHTIME_WEEK;
                        time.setText("一周内");
                        break;
                    case R.id.time_one_month:
                        searchtime=SEARCHTIME_MONTH;
                        time.setText("一个月内");
                        break;
                    case R.id.time_three_month:
                        searchtime=SEARCHTIME_THREE_MONTH;
                        time.setText("三个月内");
                        break;
                }
                // The visible tab is cleared and reloaded. The other tab is cleared so that it
                // reloads under the new filter when it is selected.
                if (currentPage == 0) {//分组方式的金币积分
                    GoldPointTabGroupFragment groupFragment = (GoldPointTabGroupFragment) goldPointTabAdapter.getItem(currentPage);
                    if (!groupFragment.getAdapter().isEmpty()) {
                        groupFragment.getAdapter().clear();
                    }
                    // Paging is reset as for a pull-down refresh, so the response replaces the
                    // list from page 1.
                    groupFragment.getPageModel().setPageNum(1);
                    groupFragment.getPageModel().setLastPageNum(0);
                    groupFragment.getPageModel().setLastPageSize(0);
                    groupFragment.requestDatas(searchtime);
                    GoldPointTabHistoryFragment otherFragment = (GoldPointTabHistoryFragment) goldPointTabAdapter.getItem(1);
                    if (otherFragment != null && otherFragment.getAdapter() != null) {
                        otherFragment.getAdapter().clear();
                        otherFragment.getPageModel().setPageNum(1);
                        otherFragment.getPageModel().setLastPageNum(0);
                        otherFragment.getPageModel().setLastPageSize(0);
                    }
                } else if (currentPage == 1) {//历史方式的金币积分
                    // Same reset and reload as the group branch, with the group tab left cleared
                    // until it is next selected.
                    GoldPointTabHistoryFragment historyFragment = (GoldPointTabHistoryFragment) goldPointTabAdapter.getItem(currentPage);
                    if (!historyFragment.getAdapter().isEmpty()) {
                        historyFragment.getAdapter().clear();
                    }
                    historyFragment.getPageModel().setPageNum(1);
                    historyFragment.getPageModel().setLastPageNum(0);
                    historyFragment.getPageModel().setLastPageSize(0);
                    historyFragment.requestDatas(searchtime);
                    GoldPointTabGroupFragment otherFragment = (GoldPointTabGroupFragment) goldPointTabAdapter.getItem(0);
                    if (otherFragment != null && otherFragment.getAdapter() != null) {
                        otherFragment.getAdapter().clear();
                        otherFragment.getPageModel().setPageNum(1);
                        otherFragment.getPageModel().setLastPageNum(0);
                        otherFragment.getPageModel().setLastPageSize(0);
                    }
                }
            }
        };
        // All four options share one listener, which branches on the view id.
        allTextView.setOnClickListener(listener);
        weekTextView.setOnClickListener(listener);
        monthTextView.setOnClickListener(listener);
        threeMonthTextView.setOnClickListener(listener);
    }
    /**
     * 创建列表展示弹出框
     */
    private void setPopUpWindows() {
        LayoutInflater layoutInflater = LayoutInflater.from(getOwnerActivity());
        // Inflated without a parent; the popup takes its size from the WRAP_CONTENT values below.
        View v = layoutInflater.inflate(R.layout.goldgrouptimepop, null);
        allTextView= (TextView) v.findViewById(R.id.time_all);
        weekTextView= (TextView) v.findViewById(R.id.time_one_week);
        monthTextView= (TextView) v.findViewById(R.id.time_one_month);
        threeMonthTextView= (TextView) v.findViewById(R.id.time_three_month);
        // The fourth argument makes the popup focusable; with outside touch enabled and a
        // background drawable set, a tap outside the popup dismisses it.
        popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                // Back asks the owning activity to return to the previous fragment.
                getOwnerActivity().backFragment();
                break;
            default:
                break;
        }
    }

}
