/*
 * Lists the orders fetched with status "10" under code 24642, and lets the user pay for all
 * selected orders in one request. Paging works as in AllOrderView: pageNum, isLast and datas are
 * shared between the gesture callbacks and onSuccess, page 1 replaces the rows, and later pages
 * append. The pay button joins the selected order numbers and calls payOrderSoon; the 24675
 * response is parsed into a PayInfoModel and passed to OrderPayActivity. The adapter calls the
 * ShowController built in initCallback to slide the bottom bar in or out by animating its bottom
 * margin between -50dp and 0.
 */
package com.calrezo.buyer.order.views;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGANormalRefreshViewHolder;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.order.activitys.OrderMineActivity;
import com.calrezo.buyer.order.activitys.OrderPayActivity;
import com.calrezo.buyer.order.adapter.OrderListAdapter;
import com.calrezo.buyer.order.model.OrderBaseSchema;
import com.calrezo.buyer.order.model.OrderListItemModel;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.buyer.order.net.NetRequest;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 待付款
 */
public class PrePayView extends BaseView {

    private BGARefreshLayout refreshLayout;
    private View blank;
    private ListView lv;
    public List<OrderListItemModel> datas;
    private OrderListAdapter adapter;
    private int pageNum = 1;
    private int pageSize = 10;
    private int isLast;
    private Button payAll;
    private RelativeLayout bottomController;
    /**
     * Created by initCallback and handed to the adapter, which calls it to show or hide the bottom
     * pay bar.
     */
    private OrderListAdapter.ShowController sc;
    private OrderListAdapter.Refresh refresh;

    public PrePayView(Activity context) {
        super(context);
    }

    @Override
    protected View initView(Activity context) {
        final View root = LayoutInflater.from(context).inflate(R.layout.order_mine_listview, null);
        refreshLayout = (BGARefreshLayout) root.findViewById(R.id.refresh_layout);
        blank = root.findViewById(R.id.without_content);
        lv = (ListView) root.findViewById(R.id.order_item_lv);
        bottomController = (RelativeLayout) root.findViewById(R.id.rl_bottom);
        payAll = (Button) root.findViewById(R.id.btn_all_pay);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        // 实例化数据
        datas = new ArrayList<>();
        // 实例化适配器
        adapter = new OrderListAdapter(context, datas, R.layout.order_item, true);
        // 全部立即支付按钮监听
        payAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拼接订单号
                String orderSns = "";
                for (int i = 0, len = datas.size(); i < len; i++) {
                    OrderListItemModel model = datas.get(i);
                    if (model.isSelected()) {
                        if (!"".equals(orderSns)) {
                            orderSns += ",";
                        }
                        String orderSn = model.getOrderBaseSchema().getOrderSN();
                        orderSns += orderSn;
                    }
                }
                // 如果订单号不为空
                if (!TextUtils.isEmpty(orderSns)) {
                    NetRequest.getInstance().payOrderSoon(getContext(), PrePayView.this, orderSns);
                }
            }
        });
        // 实例化回调
        initCallback();
        // initCallback has to run before this line; otherwise sc is still null when it is handed
        // to the adapter.
        adapter.setShowController(sc);
        adapter.setResresh(new OrderListAdapter.Refresh() {
            @Override
            public void refresh(int type) {
                OrderMineActivity oma = (OrderMineActivity) getContext();
                // Type 0 also passes 0 to OrderMineActivity.refreshDataWithoutLoading. Every type
                // then reloads this view's first page without a loading indicator.
                if (type == 0) {
                    oma.refreshDataWithoutLoading(0);
                }
                refreshDataWithoutLoading();
            }
        });
        lv.setAdapter(adapter);
        return root;
    }

    /**
     * 初始化回调
     */
    private void initCallback() {
        sc = new OrderListAdapter.ShowController() {
            @Override
            public void show(boolean flag) {
                // 50dp converted to pixels serves as both the hidden offset and the slide
                // distance.
                int dx = Platform.dip2px(getContext(), 50);
                if (flag) {
                    // 如果为true，则显示
                    // 底部栏的margin值不为0时处于隐藏状态，才做显示动画
                    final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomController.getLayoutParams();
                    // A non-zero bottom margin means the bar sits below the edge, so it animates
                    // from -dx to 0. A bar already at 0 is left alone, so repeated show calls do
                    // not replay the slide.
                    if (lp.bottomMargin != 0) {
                        final ObjectAnimator anim = ObjectAnimator.ofInt(bottomController, "zdl", new int[]{-dx, 0}).setDuration(500);
                        // "zdl" is the property name given to ObjectAnimator. The bar moves
                        // because this listener writes each animated value into bottomMargin and
                        // re-applies the layout params.
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int value = (int) animation.getAnimatedValue();
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomController.getLayoutParams();
                                lp.bottomMargin = value;
                                bottomController.setLayoutParams(lp);
                            }
                        });
                        anim.start();
                    }
                } else {
                    // 如果为false，则隐藏
                    final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomController.getLayoutParams();
                    // 判断当前是否显示，如果不是显示就不做动画
                    if (lp.bottomMargin == 0) {
                        // Only a bar at margin 0 is hidden, animating from 0 to -dx. While a slide
                        // is still running the margin lies between these values, so a hide call at
                        // that moment does nothing.
                        final ObjectAnimator anim = ObjectAnimator.ofInt(bottomController, "zdl", new int[]{0, -dx}).setDuration(500);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int value = (int) animation.getAnimatedValue();
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomController.getLayoutParams();
                                lp.bottomMargin = value;
                                bottomController.setLayoutParams(lp);
                            }
                        });
                        anim.start();
                    }
                }
            }
        };
    }

    public void initData() {
        // Fetches only when nothing is loaded yet, so showing the view again keeps its rows and
        // the current pageNum.
        if (datas == null || datas.size() == 0) {
            getNetData();
        }
    }

    public void refreshData() {
        pageNum = 1;
        getNetData();
    }

    public void refreshDataWithoutLoading() {
        // 重新获取网络第一页数据，不显示加载框
        pageNum = 1;
        // Calls NetRequest directly with false for the loading indicator, using the same status
        // "10" and code 24642 as getNetData.
        NetRequest.getInstance().getOrderList(getContext(), this, 24642, "10", pageNum, pageSize, false);
    }

    public void getNetData() {
        NetRequest.getInstance().getOrderList(getContext(), this, 24642, "10", pageNum, pageSize, true);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        if (headerModel == null) {
            MyToast.show(getContext(), "获取网络数据失败");
            refreshOver();
        } else if (headerModel.getState() != 0) {
            MyToast.show(getContext(), headerModel.getMsg());
            refreshOver();
        } else if (requestCode == 24675) {
            PayInfoModel model = JsonUtils.parseJson(obj.toString(), PayInfoModel.class);
            Intent intent = new Intent(getContext(), OrderPayActivity.class);
            // The whole response object is parsed into PayInfoModel and handed to OrderPayActivity
            // under the key pay_key.
            intent.putExtra("pay_key", model);
            getContext().startActivity(intent);
        } else if (requestCode == 24642) {
            List<OrderBaseSchema> orderList = JsonUtils.parseJsonList(obj.optString("orderList"), new TypeToken<List<OrderBaseSchema>>(){}.getType());
            if (orderList == null || orderList.size() == 0) {
                // An empty page 1 clears the rows and shows the blank view. An empty later page
                // keeps the rows already shown.
                if (pageNum == 1) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    blank.setVisibility(View.VISIBLE);
                }
                refreshOver();
            } else {
                blank.setVisibility(View.GONE);
                isLast = obj.optInt("isLast");
                if (pageNum == 1) {
                    // Old rows are cleared only once the new first page has arrived, so a failed
                    // refresh keeps the previous list.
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
        // Only the list request carries a model; a failed pay request leaves the page as it is.
        if (httpRequestModel != null && pageNum > 1) {
            pageNum--;
        }
        refreshOver();
    }

    /**
     * 刷新结束
     */
    private void refreshOver() {
        // Both indicators are ended because the handlers do not track whether a refresh or a
        // load-more started the request.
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
        // pageNum 2, pageNum becomes 3 and page 3 is fetched; with isLast 1, only the toast is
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
