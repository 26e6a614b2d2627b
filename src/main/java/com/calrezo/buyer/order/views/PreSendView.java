/*
 * Shows a paged order list driven by a pull-to-refresh layout, fetched through NetRequest with
 * request code 24643 and the value "20". initView wires the layout, the shared datas list and the
 * adapter, whose refresh callback reloads page 1 for any type. Pull-down, initData and refreshData
 * request pageNum 1, while load-more increments pageNum as long as isLast is not 1. onSuccess and
 * onFailure are called back on this view: they replace the rows on page 1, append them on later
 * pages, step pageNum back after a failure, and stop the layout's animations.
 */
package com.calrezo.buyer.order.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGANormalRefreshViewHolder;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.order.adapter.OrderListAdapter;
import com.calrezo.buyer.order.model.OrderBaseSchema;
import com.calrezo.buyer.order.model.OrderListItemModel;
import com.calrezo.buyer.order.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PreSendView extends BaseView {

    private OrderListAdapter adapter;
    /**
     * This is the list the adapter reads, so it must be mutated in place and followed by
     * notifyDataSetChanged.
     */
    public List<OrderListItemModel> datas;
    /**
     * Updated only by replies that contain orders. A value of 1 makes load-more refuse, and any
     * other value lets it fetch the next page.
     */
    private int isLast;
    /**
     * Starts at 1 and is reset to 1 by every full reload, so the next reply replaces the rows
     * instead of appending to them.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private BGARefreshLayout refreshLayout;
    private View blank;
    private ListView lv;
    public PreSendView(Activity context) {
        super(context);
    }

    @Override
    protected View initView(Activity context) {
        View v = LayoutInflater.from(context).inflate(R.layout.order_mine_listview,null);
        refreshLayout = (BGARefreshLayout) v.findViewById(R.id.refresh_layout);
        blank = v.findViewById(R.id.without_content);
        lv = (ListView) v.findViewById(R.id.order_item_lv);
        v.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        datas = new ArrayList<>();
        adapter = new OrderListAdapter(context,datas,R.layout.order_item,false);
        adapter.setResresh(new OrderListAdapter.Refresh() {
            @Override
            public void refresh(int type) {
                // Ignores the type and always reloads page 1 of this list.
                refreshDataWithoutLoading();
            }
        });
        lv.setAdapter(adapter);
        return v;
    }

    public void initData() {
        if(datas == null || datas.size() == 0){
            getNetData();
        }
    }

    public void refreshData(){
        pageNum = 1;
        getNetData();
    }

    public void refreshDataWithoutLoading(){
        pageNum = 1;
        // Only the last argument differs from getNetData.
        NetRequest.getInstance().getOrderList(getContext(),
                this, 24643,"20",pageNum,pageSize,false);

    }

    private void getNetData(){
        NetRequest.getInstance().getOrderList(getContext(),
                this, 24643,"20",pageNum,pageSize,true);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        if(headerModel == null){
            MyToast.show(getContext(),"\u83b7\u53d6\u7f51\u7edc\u6570\u636e\u5931\u8d25");
            refreshOver();
        }else if(headerModel.getState() != 0){
            MyToast.show(getContext(),headerModel.getMsg());
            refreshOver();
        }else{
            // Only replies with this view's request code are turned into rows.
            if(requestCode == 24643){
                List<OrderBaseSchema> orderList =
                        JsonUtils.parseJsonList(obj.optString("orderList"),new TypeToken<List<OrderBaseSchema>>(){}.getType());
                // An empty reply shows the blank view without updating isLast. An empty first
                // page also clears the existing rows.
                if(orderList == null || orderList.size() == 0){
                    blank.setVisibility(View.VISIBLE);
                    if(pageNum == 1){
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    refreshOver();
                }else{
                    blank.setVisibility(View.GONE);
                    isLast = obj.optInt("isLast");
                    // Example: a pull-down at pageNum 1 clears the old rows, and a load-more at
                    // page 2 keeps them, so the new rows follow the existing ones.
                    if(pageNum == 1){
                        datas.clear();
                    }
                    List<OrderListItemModel> lists = new ArrayList<>();
                    if(orderList != null){
                        int len = orderList.size();
                        for(int i = 0 ; i < len; i++){
                            // Each order is wrapped with its selection flag cleared.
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
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        MyToast.show(getContext(),"\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38");
        // Example: a failed page-2 request sets pageNum back to 1, so the next load-more asks for
        // page 2 again. A failed page-1 request leaves pageNum at 1.
        if(pageNum > 1){
            pageNum--;
        }
        refreshOver();
    }

    private void refreshOver(){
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
        // The return value tells the layout whether a load-more request was started: true after a
        // fetch, false once isLast is 1.
        if(isLast != 1){// not last page
            pageNum++;
            getNetData();
        }else{
            MyToast.show(getContext(),"\u5df2\u65e0\u66f4\u591a\u6570\u636e");
            return false;
        }
        return true;
    }
}
