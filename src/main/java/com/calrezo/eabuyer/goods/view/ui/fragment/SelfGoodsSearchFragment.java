/*
 * Hosts a goods search result page for one of three kinds (shop, self-run or brand), chosen by the
 * int passed to newInstance. onViewCreated picks the sort tab titles and the initial
 * ascending/descending flags for that kind, adds a SelfGoodsMultipleSearchFragment into the
 * container, and hands it the first title and flag. Sort-tab clicks, display toggles and filter
 * results are forwarded to that child, while this fragment keeps the tab bar, the layout icon and
 * the filter button. A SearchGoodsEmptyEvent for the same kind, posted on EventBus, replaces the
 * whole page with an empty-result view.
 */
package com.calrezo.eabuyer.goods.view.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.SlidingTabLayout_new;
import com.calrezo.eabuyer.goods.event.SearchGoodsEmptyEvent;
import com.calrezo.eabuyer.goods.presenter.SelfGoodsSearchPresenter;
import com.calrezo.eabuyer.goods.view.ui.SearchEmptyView;
import com.calrezo.eabuyer.goods.view.ui.activity.FilterGoodGoodsActivity;
import com.calrezo.eabuyer.goods.view.ui.activity.FilterSelfGoodsActivity;
import com.calrezo.eabuyer.goods.view.widget.SlidingTabHelper;
import com.calrezo.eabuyer.search.view.ui.fragments.SelfGoodsMultipleSearchFragment;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelfGoodsSearchFragment extends BaseCommonFragment<SelfGoodsSearchPresenter> {


    /**
     * Bundle key under which newInstance stores the kind.
     */
    private static final String TYPE = "type";
    private static final int REQ_FILTER = 1;
    private SlidingTabLayout_new slidingTabLayout;
    private SelfGoodsMultipleSearchFragment selfGoodsMultipleSearchFragment;
    private ImageView display;
    private TextView filter;

    public static final int TYPE_SHOP = 1;//平台,如今店铺
    public static final int TYPE_SELF = 2;//自营
    public static final int TYPE_BRAND = 3;//品牌
    /**
     * Read from the arguments in onViewCreated; it is compared with the type of incoming empty
     * events and used as the request code for the filter screen.
     */
    private int type;
    private SlidingTabHelper slidingTabHelper;
    /**
     * Title arrays for each kind; each index lines up with the same position in the list returned
     * by getAscOrDesc.
     */
    private String[] selfTitles = new String[]{"综合", "销量", "价格"};
    private String[] shopTitles = new String[]{"距离", "销量", "价格"};
    private String[] brandTitles = new String[]{"销量", "价格"};
    private LinearLayout rootLl;
    /**
     * Once true, later empty events for this kind do not rebuild the empty view.
     */
    private boolean isEmptyMode;
    private int emptyType;
    private View emptyView;
    /**
     * Context kept from onAttach so onEvent can build the empty view; it is cleared in onDestroy.
     */
    private Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public SelfGoodsSearchFragment() {
    }

    public static SelfGoodsSearchFragment newInstance(int type) {
        SelfGoodsSearchFragment fragment = new SelfGoodsSearchFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_self_goods_search;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        slidingTabLayout = (SlidingTabLayout_new) view.findViewById(R.id.sliding_tab_layout);
        display = (ImageView) view.findViewById(R.id.display);
        filter = (TextView) view.findViewById(R.id.filter);
        rootLl = (LinearLayout) view.findViewById(R.id.root_ll);
        // Checked first because EventBus rejects registering the same subscriber twice, and
        // initView can run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    /**
     * 空搜索事件
     */
    public void onEvent(SearchGoodsEmptyEvent emptyEvent) {
        // Events for other kinds are ignored, so several of these fragments can be subscribed at
        // once.
        if (emptyEvent.getType() == type) {
            if (!isEmptyMode) {
                if (type == TYPE_SELF || type == TYPE_SHOP) {
                    // Self-run and shop kinds use empty-page type 3, and brand uses type 2.
                    emptyType = 3;
                } else {
                    emptyType = 2;
                }
                SearchEmptyView v = new SearchEmptyView(context, emptyType);
                emptyView = v.getEmptyView();
                // Removes everything under the root, including the tabs and the child container,
                // then inserts the empty view at index 0 so it fills the root.
                rootLl.removeAllViews();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rootLl.addView(emptyView, 0, layoutParams);
            }
            isEmptyMode = true;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt(TYPE);
        String[] titles = new String[]{};
        if (type == TYPE_SELF) {
            titles = selfTitles;
            // For the self-run kind, sort toggling is disabled on the first tab.
            slidingTabLayout.setDisableSortItem(0);
        } else if (type == TYPE_SHOP) {
            titles = shopTitles;
        } else if (type == TYPE_BRAND) {
            titles = brandTitles;
        }
        List<Integer> ascOrDesc = getAscOrDesc(type);
        // The child starts with the first title and the first flag; for example, the brand kind
        // starts with its sales title and "1". commitAllowingStateLoss lets the add go through
        // even after the state has been saved.
        selfGoodsMultipleSearchFragment = SelfGoodsMultipleSearchFragment.newInstance(String.valueOf(type), titles[0], String.valueOf(ascOrDesc.get(0)));
        getChildFragmentManager().beginTransaction().add(R.id.self_container, selfGoodsMultipleSearchFragment).commitAllowingStateLoss();
        slidingTabHelper = new SlidingTabHelper(Arrays.asList(titles));
        slidingTabHelper.setAscOrDesc(ascOrDesc);
        slidingTabLayout.setCustomTabView(R.layout.goods_list_result_tab_view, R.id.title);
        slidingTabLayout.setTabHelper(slidingTabHelper);
    }

    /**
     * Returns one flag per tab position: shop and self-run get [0, 1, 0], and brand gets [1, 0,
     * 0].
     */
    private List<Integer> getAscOrDesc(int type) {
        List<Integer> integers = new ArrayList<>();
        if (type == TYPE_SHOP) {
            integers.add(0);
            integers.add(1);
            integers.add(0);
        } else if (type == TYPE_SELF) {
            integers.add(0);
            integers.add(1);
            integers.add(0);
        } else if (type == TYPE_BRAND) {
            integers.add(1);
            integers.add(0);
            integers.add(0);
        }
        return integers;
    }

    @Override
    public void addEvents() {
        // A colour value of 0 is fully transparent, so the dividers, and the indicator from the
        // colorizer below, draw nothing.
        slidingTabLayout.setDividerColors(0, 0, 0);
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout_new.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return 0;
            }

            @Override
            public int getDividerColor(int position) {
                return 0;
            }
        });
        slidingTabLayout.setOnSortClickListener(new SlidingTabLayout_new.OnSortClickListener() {
            @Override
            public void onSortClick(View v, String text, int orderCount) {
                // Passes the tapped tab's text and its order count to the child, which runs the
                // sorted search.
                selfGoodsMultipleSearchFragment.onSortClick(v, text, orderCount);
            }
        });
        display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child switches its layout first; then tag "0" flips to "1" with the grid
                // icon, and the reverse happens on the next tap.
                selfGoodsMultipleSearchFragment.onDisplayClick();
                if (((String) display.getTag()).equals("0")) {
                    display.setTag("1");
                    display.setImageResource(R.drawable.common_icon_grid);
                } else {
                    display.setTag("0");
                    display.setImageResource(R.drawable.common_icon_list);
                }
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The self-run and brand kinds open FilterSelfGoodsActivity, and any other kind
                // opens FilterGoodGoodsActivity; both use the kind as the request code.
                if (type == TYPE_SELF || type == TYPE_BRAND) {
                    Intent intent = new Intent(getActivity(), FilterSelfGoodsActivity.class);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, type);
                } else {
                    Intent intent = new Intent(getActivity(), FilterGoodGoodsActivity.class);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, type);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded unchanged, so the child sees a request code equal to the kind;
        // the filter label is then highlighted.
        selfGoodsMultipleSearchFragment.onActivityResult(requestCode, resultCode, data);
        filter.setTextColor(getActivity().getResources().getColor(R.color.Buyer_FA5E71));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initView.
        EventBus.getDefault().unregister(this);
        context = null;
    }
}
