/*
 * Shows a date-sorted goods list as a child of a GoodGoodsFragment, which forwards sort,
 * display-mode and filter clicks to it through the two listener interfaces. It works on its own
 * copy of the parent's request parameters, forces a goods type, picks an ascending or descending
 * date order and asks its presenter for the list. Every page of results is appended to both a list
 * adapter and a grid adapter, so switching display mode only swaps which adapter the ListView
 * holds. Sorting or filtering changes the request parameters and starts a fresh first-page load.
 */
package com.calrezo.eabuyer.goods.view.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshListView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.adapter.GoodGoodsGridAdapter;
import com.calrezo.eabuyer.goods.adapter.GoodGoodsListAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.GoodOfDateGoodsListPresenter;

import java.util.List;

@RequiresPresenter(GoodOfDateGoodsListPresenter.class)
public class GoodGoodsDateFragment extends BaseGoodsFragment<GoodOfDateGoodsListPresenter>
        implements GoodGoodsFragment.OnSortClickListener, GoodGoodsFragment.OnDisplayClickListener {

    private RefreshListView mRefreshListView;
    private ListView mListView;
    private GoodGoodsGridAdapter mGoodGoodsGridAdapter;
    private GoodGoodsListAdapter mGoodGoodsListAdapter;

    /**
     * Order codes sent with the request. onSortClick maps tab position 0 to the ascending code and
     * position 1 to the descending code.
     */
    public static final String ORDER_BY_DATE_ASC = "3";
    public static final String ORDER_BY_DATE_DESC = "4";

    /**
     * Defaults to the descending code. addEvents replaces it only when the parent's parameters
     * already carry one of the two date codes.
     */
    public  String mCurrentOrder = ORDER_BY_DATE_DESC;
    private GoodsListRequestParam mGoodsListRequestParam=new GoodsListRequestParam();
    /**
     * 0 means the list adapter is attached and 1 means the grid adapter is attached.
     * onDisplayClick flips between them.
     */
    private int mDisplayType=0;

    public String getCurrentOrder() {
        return mCurrentOrder;
    }

    public void setCurrentOrder(String currentOrder) {
        this.mCurrentOrder = currentOrder;
    }

    @Override
    protected int getViewId() {
        return R.layout.good_goods_date_result;
    }

    @Override
    public void initView(View root) {
        getToolbar().setVisibility(View.GONE);
        mRefreshListView = (RefreshListView) root.findViewById(R.id.refresh_list_view);
        mListView = mRefreshListView.getContentView();
        mListView.setDividerHeight(0);
        mGoodGoodsListAdapter = new GoodGoodsListAdapter(getActivity());
        mListView.setAdapter(mGoodGoodsListAdapter);
        mGoodGoodsGridAdapter = new GoodGoodsGridAdapter(getActivity());
        // The parent must be a GoodGoodsFragment, or the cast fails. When the parent has
        // parameters, a clone is taken and later order and filter changes are made on this
        // fragment's own object. Otherwise the fresh instance from the field initializer is kept.
        GoodsListRequestParam goodsListRequestParamTemp=((GoodGoodsFragment) getParentFragment()).getGoodsListRequestParam();
        if(goodsListRequestParamTemp!=null){
            mGoodsListRequestParam= (GoodsListRequestParam) goodsListRequestParamTemp.clone();
        }

    }

    @Override
    public void addEvents() {
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFirstPageGoodsList();
            }
        });

        mRefreshListView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                boolean isLastPage = getNextPageGoodsList();
                if (isLastPage) {
                    MyToast.show(getActivity(), "已经最后一页");
                }
                return !isLastPage;
            }
        });

        // The goods type is always set to "1" before the first request, whatever the parent passed
        // in.
        mGoodsListRequestParam.setGoodstype("1");
        // Example: a parent order equal to ORDER_BY_DATE_ASC tags the second tab view with 0 and
        // adopts the ascending order, while ORDER_BY_DATE_DESC tags it with 1. These tags match
        // the positions onSortClick uses. Any other order, or none, keeps mCurrentOrder and leaves
        // the tag unset.
        String tag=mGoodsListRequestParam.getOrder();
        if(!TextUtils.isEmpty(tag)){
            if(tag.equals(ORDER_BY_DATE_ASC)){
                GoodGoodsFragment goodGoodsFragment=(GoodGoodsFragment)getParentFragment();
                View view=goodGoodsFragment.getSlidingTabLayout().getTabViews().get(1);
                view.setTag(0);
                mCurrentOrder=tag;
            }else if(tag.equals(ORDER_BY_DATE_DESC)){
                GoodGoodsFragment goodGoodsFragment=(GoodGoodsFragment)getParentFragment();
                View view=goodGoodsFragment.getSlidingTabLayout().getTabViews().get(1);
                view.setTag(1);
                mCurrentOrder=tag;
            }
        }
        // The order actually requested is always mCurrentOrder, which overrides any other order
        // code that came from the parent.
        mGoodsListRequestParam.setOrder(mCurrentOrder);
        getPresenter().getGoodsList(mGoodsListRequestParam);
    }


    @Override
    public void renderGoodsListView(GoodsListViewModel goodsListViewModel) {
        // Each page is added to both adapters, so the hidden display mode stays in step with the
        // visible one.
        if (goodsListViewModel != null) {
            List<GroupGoodsViewModel> groupGoodsList = goodsListViewModel.getList();
            if (groupGoodsList != null) {
                mGoodGoodsListAdapter.append(groupGoodsList);
                mGoodGoodsGridAdapter.append(groupGoodsList);
            }
        }
    }

    @Override
    public boolean getNextPageGoodsList() {
        return getPresenter().getNextPageGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void getFirstPageGoodsList() {
        getPresenter().getFirstPageGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void appendData(List<GroupGoodsViewModel> list) {
        if (list != null) {
            mGoodGoodsListAdapter.append(list);
            mGoodGoodsGridAdapter.append(list);
        }

    }

    /**
     * Hides the status overlays through super, then clears both adapters and fills both with the
     * same rows, so either display mode shows the new first page. A null list leaves both adapters
     * untouched.
     */
    @Override
    public void replaceData(List<GroupGoodsViewModel> list) {
        super.replaceData(list);
        if (list != null) {
            if(!mGoodGoodsListAdapter.isEmpty()){
                mGoodGoodsListAdapter.clear();
            }
            if(!mGoodGoodsGridAdapter.isEmpty()){
                mGoodGoodsGridAdapter.clear();
            }
            mGoodGoodsListAdapter.append(list);
            mGoodGoodsGridAdapter.append(list);

        }
    }

    @Override
    public void onRefreshComplete() {
        mRefreshListView.loadComplete();
        mRefreshListView.refreshComplete();
    }

    /**
     * 实现 GoodGoodsFragment.OnSortClickListener 接口方法。
     * 按时间排序被点击时调用。
     * 该方法首先设置数据排序规则。
     * 其次获取数据，并刷新UI。
     */
    @Override
    public void onSortClick(View view, int position) {
        // Positions other than 0 or 1 keep the current order but still start a refresh.
        if (position == 0) {
            mCurrentOrder = ORDER_BY_DATE_ASC;
        } else if (position == 1) {
            mCurrentOrder = ORDER_BY_DATE_DESC;
        }
        mGoodsListRequestParam.setOrder(mCurrentOrder);
        // The reload goes through the refresh view rather than a direct presenter call, so the
        // pull-to-refresh indicator is shown for it.
        mRefreshListView.beginRefresh(true);
    }

    @Override
    public void onDisplayClick() {
        // Toggles between the two adapters. Both already hold the same rows, so no request is made
        // when switching.
        if(mDisplayType==0){
            mDisplayType=1;
            mListView.setAdapter(mGoodGoodsGridAdapter);
            mGoodGoodsGridAdapter.notifyDataSetChanged();
        }else if(mDisplayType==1){
            mDisplayType=0;
            mListView.setAdapter(mGoodGoodsListAdapter);
        }
    }

    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel filterModel) {

    }

    /**
     * Copies the four filter values into the request and empties both adapters at once. The
     * first-page request is posted to run 1000 ms later on the list view. The order is re-applied
     * when that task runs, so a sort change made during the wait is the one sent.
     */
    @Override
    public void refreshDataByFilter(FilterShopGoodsListViewModel filterModel) {

        mGoodsListRequestParam.setFiltershipping(filterModel.getFilterDeliver());
        mGoodsListRequestParam.setFilterlowprice(filterModel.getFilterlowprice());
        mGoodsListRequestParam.setFiltertop(filterModel.getFiltertop());
        mGoodsListRequestParam.setDeliveryamt(filterModel.getDeliveryamt());
        if(!mGoodGoodsListAdapter.isEmpty()){
            mGoodGoodsListAdapter.clear();
        }
        if(!mGoodGoodsGridAdapter.isEmpty()){
            mGoodGoodsGridAdapter.clear();
        }
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGoodsListRequestParam.setOrder(mCurrentOrder);
                getFirstPageGoodsList();
            }
        }, 1000);
    }


}
