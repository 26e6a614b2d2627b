/*
 * Shows the brand search screen: a bar with sort, filter and display controls above a child
 * SelfGoodsMultipleSearchFragment hosted in brand_goods_container. Clicks on the bar go to
 * PopupWindowUtil popups, and their callbacks pass the chosen sort order or filter model to the
 * child fragment. The display button switches the child between grid and list and swaps its own
 * icon. The search keyword comes from a sticky KeyEvent in onActivityCreated and is handed to the
 * filter popup. While the child's list is loading, every bar click is ignored.
 */
package com.calrezo.eabuyer.search.view.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.ui.refreshview.enums.RefreshViewStatus;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.event.KeyEvent;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.utils.OrderConvertUtil;
import com.calrezo.eabuyer.search.view.ui.widget.PopupWindowUtil;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * This Fragment provide multiple sort for search
 */

public class BrandSearchFragment extends BaseCommonFragment implements View.OnClickListener {

    private int type;
    private LinearLayout sortLl;
    private TextView sortTv;
    private ImageView sortIv;
    private LinearLayout filterLl;
    private TextView filterTv;
    private ImageView filterIv;
    private ImageView display;
    private SelfGoodsMultipleSearchFragment fragment;
    private View showAsDropDown;
    private String keyWord;
    private FilterSelfGoodsListViewModel selfViewModel;

    @Override
    protected int getViewId() {
        return R.layout.fragment_brand_search;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        sortLl = (LinearLayout)view. findViewById(R.id.sort_ll);
        sortTv = (TextView) view.findViewById(R.id.sort_tv);
        sortIv = (ImageView) view.findViewById(R.id.sort_iv);
        filterLl = (LinearLayout) view.findViewById(R.id.filter_ll);
        filterTv = (TextView) view.findViewById(R.id.filter_tv);
        filterIv = (ImageView) view.findViewById(R.id.filter_iv);
        showAsDropDown = view.findViewById(R.id.as_drop_down_view);
        display = (ImageView) view.findViewById(R.id.display);
        // Fixed to TYPE_BRAND (3) and passed to the sort popup, which receives the brand type.
        type = SelfGoodsMultipleSearchFragment.TYPE_BRAND;
        // After recreation the child manager may already hold the child fragment, so it is reused
        // rather than adding a second instance over it.
        if (getChildFragmentManager().findFragmentById(R.id.brand_goods_container) instanceof SelfGoodsMultipleSearchFragment) {
            fragment = (SelfGoodsMultipleSearchFragment) getChildFragmentManager().findFragmentById(R.id.brand_goods_container);
        } else {
            // The first argument "3" equals TYPE_BRAND, so the child parses its type as 3 and
            // reacts only to SearchGoodsEmptyEvent with type 3.
            fragment = SelfGoodsMultipleSearchFragment.newInstance("3", "0", "0");
            // commitAllowingStateLoss does not throw if the fragment state was already saved, but
            // the add can then be lost on restore.
            getChildFragmentManager().beginTransaction().add(R.id.brand_goods_container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void addEvents() {
        super.addEvents();
        sortLl.setOnClickListener(this);
        filterLl.setOnClickListener(this);
        display.setOnClickListener(this);

        // All three callbacks are empty, so text changes on sortTv trigger nothing here; the sort
        // label is read in the sort popup's result callback instead.
        sortTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A sticky event stays in EventBus after posting, so a keyword posted before this fragment
        // existed is still found; keyWord stays "" when no KeyEvent was posted.
        KeyEvent keyEvent = EventBus.getDefault().getStickyEvent(KeyEvent.class);
        keyWord = "";
        if(keyEvent != null){
            keyWord = keyEvent.getKey();
        }
    }

    @Override
    public void onClick(View view) {
        // Sort, filter and display changes are all blocked while the child is in STATUS_LOADING,
        // so no new request or layout swap starts mid-load.
        if(fragment.getRefreshViewStatus() != RefreshViewStatus.STATUS_LOADING){
            if (view == filterLl || view == sortLl) {
                showPopupWindow(view);
            } else if(view == display){
                fragment.onDisplayClick();
                // The tag records the icon state apart from the child's own mDisplayType, and both
                // flip once per click. A tag of null or any value other than "0" falls to the else
                // branch and becomes "0" with the list icon.
                String displayType = (String) display.getTag();
                if ("0".equals(displayType)) {
                    display.setTag("1");
                    display.setImageResource(R.drawable.common_icon_grid);
                } else {
                    display.setTag("0");
                    display.setImageResource(R.drawable.common_icon_list);
                }
            }

        }
    }

    private void showPopupWindow(View view) {
        if (view == filterLl) {
            // selfViewModel is null on the first open, and afterwards it holds the last filter
            // result, so the popup can start from it. The keyword and "1" are passed through
            // unchanged.
            PopupWindowUtil.getSelfGoodsFilter(getActivity(), filterIv, showAsDropDown, filterTv, selfViewModel,
                    new PopupWindowUtil.SelfFilterCallBack() {
                        @Override
                        public void onResult(FilterSelfGoodsListViewModel dataModel) {
                            // Kept so the next filter popup opens with this result.
                            selfViewModel = dataModel;
                            String content = dataModel.getFilterTitleContent();
                            // An empty title leaves the previous filter label in place instead of
                            // blanking it.
                            if(!TextUtils.isEmpty(content)){
                                filterTv.setText(content);
                            }
                            fragment.searchGoodsWithFilter(dataModel);
                        }
                    }, keyWord, "1");
        } else if (view == sortLl) {
                PopupWindowUtil.getGoodsSortPopupWindow(getActivity(), type, sortTv, sortIv, showAsDropDown,
                        new PopupWindowUtil.OnResultListener() {
                            @Override
                            public void onResult() {
                                // Reads whatever label sortTv shows when the popup reports a
                                // result, and OrderConvertUtil maps that label to the order string
                                // the child passes to its presenter.
                                String sort = sortTv.getText().toString();
                                fragment.onSortClick(OrderConvertUtil.convertOrder(sort));
                            }
                        });
          }
    }
}
