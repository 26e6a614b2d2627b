/*
 * Shows every order in a pull-to-refresh list with paging. Refresh and load-more gestures call
 * getNetData, which asks NetRequest.getOrderList for page pageNum with no status filter under code
 * 24641. onSuccess then wraps each returned order in an unselected OrderListItemModel and puts it
 * in datas. pageNum, isLast and datas are the shared state: page 1 replaces the rows, later pages
 * append, and isLast stops further loading. When the adapter reports an item action, this view
 * reloads its first page silently and asks OrderMineActivity to reload with 1 or 3.
 */
package com.calrezo.buyer.order.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGANormalRefreshViewHolder;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.order.activitys.OrderMineActivity;
import com.calrezo.buyer.order.adapter.OrderListAdapter;
import com.calrezo.buyer.order.model.OrderBaseSchema;
import com.calrezo.buyer.order.model.OrderListItemModel;
import com.calrezo.buyer.order.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 全部订单
 */
public class AllOrderView extends BaseView {

    private BGARefreshLayout refreshLayout;
    private View blank;
    private ListView lv;
    /**
     * This public list is the same instance handed to the adapter. onSuccess changes it in place
     * and must call notifyDataSetChanged before the ListView shows the change.
     */
    public List<OrderListItemModel> datas;
    private OrderListAdapter adapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Copied from the response's isLast field. A value of 1 makes load-more refuse; any other
     * value, including the initial 0, lets it fetch the next page.
     */
    private int isLast;
    private TextView blankTip;

    public AllOrderView(Activity context) {
        super(context);
    }

    @Override
    protected View initView(Activity context) {
        View root = LayoutInflater.from(context).inflate(R.layout.order_mine_listview, null);
        refreshLayout = (BGARefreshLayout) root.findViewById(R.id.refresh_layout);
        blank = root.findViewById(R.id.without_content);
        blankTip = (TextView) root.findViewById(R.id.all_orders_none);
        lv = (ListView) root.findViewById(R.id.order_item_lv);
        root.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        // 实例化数据
        datas = new ArrayList<>();
        // 实例化适配器
        adapter = new OrderListAdapter(context, datas, R.layout.order_item, false);
        // The cast requires the hosting Activity to be an OrderMineActivity. Type 0 passes 1 and
        // type 1 passes 3 to its refreshDataWithoutLoading; every type then reloads this view's
        // first page.
        adapter.setResresh(new OrderListAdapter.Refresh() {
            @Override
            public void refresh(int type) {
                OrderMineActivity oma = (OrderMineActivity) getContext();
                if (type == 0) {
                    oma.refreshDataWithoutLoading(1);
                } else if (type == 1) {
                    oma.refreshDataWithoutLoading(3);
                }
                refreshDataWithoutLoading();
            }
        });
        lv.setAdapter(adapter);
        return root;
    }

    public void initData() {
        blankTip.setText("您还未购买任何商品，去首页逛逛吧");
        // Fetches only when nothing is loaded yet, so showing the view again keeps its rows and
        // the current pageNum.
        if (datas == null || datas.size() == 0) {
            getNetData();
        }
    }

    public void refreshData() {
        // 重新获取网络第一页数据
        pageNum = 1;
        getNetData();
    }

    public void refreshDataWithoutLoading() {
        // 重新获取网络第一页数据，不显示加载框
        pageNum = 1;
        // Calls NetRequest directly rather than getNetData so that false can be passed for the
        // progress indicator.
        NetRequest.getInstance().getOrderList(getContext(), this, 24641, null, pageNum, pageSize, false);
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        NetRequest.getInstance().getOrderList(getContext(), this, 24641, null, pageNum, pageSize, true);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        if (headerModel == null) {
            MyToast.show(getContext(), "获取网络数据失败");
            refreshOver();
        } else if (headerModel.getState() != 0) {
            MyToast.show(getContext(), headerModel.getMsg());
            refreshOver();
        } else if (requestCode == 24641) {
            List<OrderBaseSchema> orderList = JsonUtils.parseJsonList(obj.optString("orderList"), new TypeToken<List<OrderBaseSchema>>(){}.getType());
            // An empty page 1 clears the rows and shows the blank view. An empty later page keeps
            // the rows already shown and only ends the indicators.
            if (orderList == null || orderList.size() == 0) {
                // 显示view，列表为空
                if (pageNum == 1) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    blank.setVisibility(View.VISIBLE);
                }
                refreshOver();
            } else {
                // 数据不为空
                blank.setVisibility(View.GONE);
                // isLast is updated only from non-empty responses.
                isLast = obj.optInt("isLast");
                if (pageNum == 1) {
                    // Old rows are cleared only once the new first page has arrived, so a failed
                    // refresh leaves the previous list visible.
                    datas.clear();
                }
                List<OrderListItemModel> lists = new ArrayList<>();
                if (orderList != null) {
                    for (int i = 0, len = orderList.size(); i < len; i++) {
                        OrderListItemModel model = new OrderListItemModel();
                        model.setIsSelected(false);
                        model.setOrderBaseSchema(orderList.get(i));
                        lists.add(model);
                    }
                    datas.addAll(lists);
                    adapter.notifyDataSetChanged();
                }
                refreshOver();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        MyToast.show(getContext(), "网络请求异常");
        // Undoes the increment made by load-more, so the next attempt asks for the same page
        // again. For example, a failure on page 3 sets pageNum back to 2, and the next load-more
        // retries page 3.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshOver();
    }

    /**
     * 刷新结束
     */
    private void refreshOver() {
        // Both indicators are ended because the response handlers do not track whether a refresh
        // or a load-more started the request.
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNum = 1;
        getNetData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean flag = false;
        // Returns true only when a next-page request was sent. For example, with isLast 0 and
        // pageNum 1, pageNum becomes 2 and page 2 is fetched; with isLast 1, only the toast is
        // shown.
        if (isLast != 1) {
            pageNum++;
            getNetData();
            flag = true;
        } else {
            MyToast.show(getContext(), "已无更多数据");
            flag = false;
        }
        return flag;
    }
}
