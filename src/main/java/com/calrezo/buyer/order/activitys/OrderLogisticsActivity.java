/*
 * Shows the delivery tracking of one order: a list header with the order number, order time and
 * waybill number, and the delivery steps as list rows. initDatas reads the order number from
 * ORDER_SN and requests logistics through NetRequest. onSuccess fills the header and the adapter;
 * onFailure shows a reload placeholder when no steps are on screen, and tapping that image repeats
 * the request. The activity is registered with EventBus from setLayout until onDestroy, and a User
 * event repeats the request with false as the last argument.
 */
package com.calrezo.buyer.order.activitys;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.order.adapter.LogisticsAdapter;
import com.calrezo.buyer.order.model.DeliveryFlowStepSchema;
import com.calrezo.buyer.order.net.NetRequest;
import com.calrezo.buyer.personal.model.User;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/**
 * 物流详情
 */
public class OrderLogisticsActivity extends OrderBaseActivity implements HttpConnectionCallBack {

    public static final String ORDER_SN = "logistics_order_sn";

    private ImageView goBack;
    private TextView orderSnTv;
    private TextView orderTimeTv;
    private TextView billSnTv;
    private ListView lv;
    private View loadOnce;
    private TextView loadTip;
    /**
     * Last parsed steps; onFailure checks it to decide between keeping the list and showing the
     * placeholder.
     */
    private List<DeliveryFlowStepSchema> logistics;
    private LogisticsAdapter adapter;
    private View bg;
    private View head;
    /**
     * Order number from the intent; reused by the reload click and by the User event.
     */
    private String orderSn;

    @Override
    protected void setTitle(TextView tv) {
        tv.setText(R.string.logistics_title);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.order_logistics_layout);
        // Registered here and unregistered in onDestroy, so onEvent(User) is reached only between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findViews() {
        goBack = (ImageView) findViewById(R.id.goback_iv);
        lv = (ListView) findViewById(R.id.lv_logistics);
        loadOnce = findViewById(R.id.iv_load_once);
        loadTip = (TextView) findViewById(R.id.all_orders_none);
        bg = findViewById(R.id.ll_bg_content);

        // Inflated without a parent and added as a list header in findViews, before onSuccess sets
        // the adapter, so the order info scrolls with the steps.
        head = LayoutInflater.from(this).inflate(R.layout.order_logistics_head, null);
        orderSnTv = (TextView) head.findViewById(R.id.tv_order_sn);
        orderTimeTv = (TextView) head.findViewById(R.id.tv_order_time);
        billSnTv = (TextView) head.findViewById(R.id.tv_bill_sn);
        lv.addHeaderView(head);
    }

    @Override
    protected void initDatas() {
        orderSn = getIntent().getStringExtra(ORDER_SN);
        // The last argument is true here and on reload; the User-event refresh passes false.
        NetRequest.getInstance().getOrderLogistics(this,this,orderSn,true);
    }

    @Override
    protected void addEvents() {
        goBack.setOnClickListener(this);
        loadOnce.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback_iv:
                finish();
                break;
            case R.id.iv_load_once:
                // Clears the hint before retrying; onFailure sets it again if this request fails
                // too.
                loadTip.setText("");
                NetRequest.getInstance().getOrderLogistics(this,this,orderSn,true);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        if (headerModel == null) {
            MyToast.show(this, "获取网络数据失败");
            return;
        }

        if (headerModel.getState() != 0) {
            MyToast.show(this, headerModel.getMsg());
            return;
        }

        // optString returns an empty string for a missing key, so the header still formats, only
        // with blanks.
        String orderSn = obj.optString("orderSN");
        String orderSnFat = getResources().getString(R.string.logistics_order_sn);
        orderSnTv.setText(String.format(orderSnFat, orderSn));

        String orderTime = obj.optString("orderTime");
        String orderTimeFat = getResources().getString(R.string.logistics_order_time);
        // The order time is reformatted with the pattern yyyy-MM-dd-HH:mm before it goes into the
        // format string.
        orderTimeTv.setText(String.format(orderTimeFat, StringUtils.getFormatDate(orderTime, "yyyy-MM-dd-HH:mm")));

        String billSn = obj.optString("billSN");
        if (TextUtils.isEmpty(billSn)) {
            billSn = "暂无运单号";
        }
        String billSnFat = getResources().getString(R.string.logistics_bill_sn);
        billSnTv.setText(String.format(billSnFat, billSn));

        logistics = JsonUtils.parseJsonList(obj.optString("deliverFlowInfo"), new TypeToken<List<DeliveryFlowStepSchema>>() {
        }.getType());
        // A null parse only shows a toast and leaves the list and placeholder as they were; an
        // empty list still hides the placeholder and shows a list with no rows.
        if (logistics == null) {
            MyToast.show(this, "无物流信息");
        } else {
            bg.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            int len = logistics.size();
            // Each step's time is rewritten in place; empty or missing times become "", so every
            // step ends with a non-null time string.
            for (int i = 0; i < len; i++) {
                String time = logistics.get(i).getOccurTime();
                if (!TextUtils.isEmpty(time)) {
                    logistics.get(i).setOccurTime(StringUtils.getFormatDate(time, "yyyy-MM-dd HH:mm:ss"));
                } else {
                    logistics.get(i).setOccurTime("");
                }
            }
            adapter = new LogisticsAdapter(this, logistics);
            lv.setAdapter(adapter);
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        // Steps already shown stay visible after a failed refresh; otherwise the list is hidden
        // and the tappable placeholder appears.
        if (logistics != null && logistics.size() > 0) {
            bg.setVisibility(View.GONE);
        } else {
            bg.setVisibility(View.VISIBLE);
            loadTip.setText("点击图片重新加载");
            lv.setVisibility(View.GONE);
        }
        VolleyErrorUtil.showError(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(User user) {
        // Skips the request when no order number was given.
        if (user != null && !TextUtils.isEmpty(orderSn)) {
            NetRequest.getInstance().getOrderLogistics(this,this,orderSn,false);
        }
    }

}
