/*
 * Binds each order of a buyer's order list into a recycled row and wires the row's buttons to
 * actions that depend on the order status. getView reuses a ViewHolder. initData then fills in the
 * shop, the goods thumbnails and the totals, and branches on the status code to one of the handle
 * methods, which set up the bottom bar through showController. Cancel, confirm, delete and
 * buy-again requests go through NetRequest with this adapter as the callback, so onSuccess and
 * onFailure receive their results. In selection mode a checkbox marks orders, and a ShowController
 * is told whether more than one order is marked.
 */
package com.calrezo.buyer.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.order.activitys.OrderDetailActivity;
import com.calrezo.buyer.order.activitys.OrderPayActivity;
import com.calrezo.buyer.order.model.GoodsSchema;
import com.calrezo.buyer.order.model.OrderBaseSchema;
import com.calrezo.buyer.order.model.OrderListItemModel;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.buyer.order.model.SelectedGoodsSchema;
import com.calrezo.buyer.order.net.NetRequest;
import com.calrezo.buyer.shop.fragment.ShopDetailsFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends FatherAdapter<OrderListItemModel> implements
        HttpConnectionCallBack {
    /**
     * Request code passed to both startActivityForResult calls, for the order detail screen and
     * for the payment screen, so both results come back under one code.
     */
    public static final int REQ_CODE = 0x1001;
    /**
     * Set only in the constructor; when true each row shows its checkbox and initData attaches the
     * selection logic.
     */
    private boolean isNeedSelect;// 确定是否需要选择

    public OrderListAdapter(Activity context,
                            List<OrderListItemModel> datas, int layoutId, boolean isNeedSelect) {
        super(context, datas, layoutId);
        this.isNeedSelect = isNeedSelect;
    }

    /**
     * Optional; when null, selection changes are still stored in the models but no one is told.
     */
    private ShowController sc;// 用于显示控制

    /** 控制显示 */
    public void setShowController(ShowController sc) {
        this.sc = sc;
    }

    /**
     * Optional receiver of the tab index to reload after a successful request; skipped when null.
     */
    private Refresh refresh;
    /** 设置刷新回调 */
    public void setResresh(Refresh resresh) {
        this.refresh = resresh;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means a fresh row: inflate it and cache all child views in a
        // ViewHolder tag so that recycled rows skip findViewById.
        if (null == v) {
            vh = new ViewHolder();
            v = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            vh.goShop = (RelativeLayout) v.findViewById(R.id.rl_go_shop);
            vh.select = (CheckBox) v.findViewById(R.id.cb_select);
            vh.shopLogo = (CircleImageView) v.findViewById(R.id.civ_shop_logo);
            vh.shopName = (TextView) v.findViewById(R.id.tv_shop_name);
            vh.orderState = (TextView) v.findViewById(R.id.tv_order_state);
            vh.goodsParent = (LinearLayout) v.findViewById(R.id.ll_goods_parent);
            vh.orderInfo = (TextView) v.findViewById(R.id.tv_order_info);
            vh.bottomController = (LinearLayout) v.findViewById(R.id.ll_bottom_controller);
            vh.cancelOrder = (Button) v.findViewById(R.id.btn_cancel_order);
            vh.paySoon = (Button) v.findViewById(R.id.btn_pay_soon);
            vh.goOrderDetail = (HorizontalScrollView) v.findViewById(R.id.hsv_detail_order);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        // 判断加载数据
        if (isNeedSelect) {
            vh.select.setVisibility(View.VISIBLE);
        } else {
            vh.select.setVisibility(View.GONE);
        }
        initData(vh, position);
        return v;
    }

    /** 加载数据 */
    private void initData(ViewHolder vh, final int position) {
        OrderBaseSchema model = getData(position).getOrderBaseSchema();
        // 设置商铺数据
        ImageLoader.getInstance().displayImage(model.getStoreLogoUrl(),
                vh.shopLogo, BuyerApplication.getDisplayImageOptions());
        vh.shopName.setText(model.getStoreName());
        vh.orderState.setText(model.getOrderStatusName());
        // 加载商品列表信息
        List<SelectedGoodsSchema> goodsSchema = model.getGoodsList();
        int size = goodsSchema.size();
        // Thumbnails reuse the children already in goodsParent from the row's earlier binding and
        // inflate a view only where that index has no child yet, so the container only grows.
        for (int i = 0; i < size; i++) {
            View v = vh.goodsParent.getChildAt(i);
            if (null == v) {
                v = LayoutInflater.from(getContext()).inflate(
                        R.layout.goods_item, null);
                vh.goodsParent.addView(v);
            } else {
                v.setVisibility(View.VISIBLE);
            }
            ImageView goodsImg = (ImageView) v.findViewById(R.id.iv_goods);
            TextView goodsDesc = (TextView) v.findViewById(R.id.tv_goods_desc);
            GoodsSchema goods = goodsSchema.get(i).getGoods();
            ImageLoader.getInstance()
                    .displayImage(goods.getSmallLogoUrl(), goodsImg,
                            BuyerApplication.getDisplayImageOptions());
            // With a single item the goods name is shown beside its image; with two or more items
            // only the images are shown.
            if (size <= 1) {
                goodsDesc.setVisibility(View.VISIBLE);
                goodsDesc.setText(goods.getName());
            } else {
                goodsDesc.setVisibility(View.GONE);
            }
        }
        // 将多余的View设置为不显示状态
        for (int i = size; i < vh.goodsParent.getChildCount(); i++) {
            View v = vh.goodsParent.getChildAt(i);
            v.setVisibility(View.GONE);
        }
        if (isNeedSelect) {// 如果要做的是订单选择，需要进行处理
            // 编辑选框监听
            vh.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        getData(position).setIsSelected(true);
                    } else {
                        getData(position).setIsSelected(false);
                    }
                    // 判断是否有选定
                    int len = getCount();
                    int selectNum = 0;
                    // Counting stops at the second hit because only "more than one" matters. With
                    // orders A, B and C where A and C are selected, the loop breaks at C with
                    // selectNum 2 and show(true) is called; with only A selected, show(false) is
                    // called.
                    for (int i = 0; i < len; i++) {
                        if (getData(i).isSelected()) {
                            selectNum++;
                            if (selectNum > 1) {
                                break;
                            }
                        }
                    }
                    if (selectNum > 1) {
                        if (null != sc) {
                            sc.show(true);
                        }
                    } else {
                        if (null != sc) {
                            sc.show(false);
                        }
                    }
                }
            });
            // This runs after the listener is attached, so when the checked state changes here the
            // listener fires, writes the same value back into the model and calls sc again.
            if (getData(position).isSelected()) {
                vh.select.setChecked(true);
            } else {
                vh.select.setChecked(false);
            }
        }
        // 设置订单概要信息
        int totalCount = Integer.parseInt(model.getTotalGoodsQuantity());
        float totalFee = 0;
        try {
            totalFee = Float.parseFloat(model.getTotalAmount());
        } catch (Exception e) {
            // do nothing
            totalFee += 0;
        }
        // Example: 3 goods and amount "12.5" give 共3件商品, then tabs, then 实付款： and ￥12.50 in red
        // through the font tag that Html.fromHtml renders.
        String info = String.format("共%1$d件商品\t\t\t实付款：\t<font color='#C54646'>￥%2$.2f</font>", totalCount, totalFee);
        vh.orderInfo.setText(Html.fromHtml(info));
        // 设置点击事件
        final String storeId = model.getStoreId();
        vh.goShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ContentActivity.class);
                intent.putExtra("storeId", storeId);
                // ContentActivity receives the fragment's class name under key.class, together
                // with storeId.
                intent.putExtra("key.class", new ShopDetailsFragment().getClass().getName());
                getContext().startActivity(intent);
            }
        });
        // 设置进入查看订单详情
        final String orderId = model.getOrderSN();
        // Tapping the goods area, not the whole row, opens the order detail for this order's
        // serial number.
        vh.goodsParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("order_id_key", orderId);
                intent.putExtras(bundle);
                getContext().startActivityForResult(intent, REQ_CODE);
            }
        });
        // 设置点击之后的事件
        switch (model.getOrderStatus()) {
            case 10:// 刚下单，未付款
                handlePrePay(vh, position);
                break;
            case 20:// 已付款未发货
                handlePreSend(vh);
                break;
            case 30:// 已发货未收货
                handlePreReceiver(vh, position);
                break;
            case 40:// 已完成
                handleOver(vh, position);
                break;
            case 50:// 已关闭
                handleClose(vh, position);
                break;
        }
    }

    // ================================ 底部区域的操作 ===========
    private void showController(ViewHolder vh, boolean isRootShow, boolean isLeftShow, boolean isRightShow) {
        // When isRootShow is false the whole bar is hidden, the two button flags are ignored, and
        // the buttons keep their last visibility.
        if (isRootShow) {
            vh.bottomController.setVisibility(View.VISIBLE);
            if (isLeftShow) {
                vh.cancelOrder.setVisibility(View.VISIBLE);
            } else {
                vh.cancelOrder.setVisibility(View.GONE);
            }
            if (isRightShow) {
                vh.paySoon.setVisibility(View.VISIBLE);
            } else {
                vh.paySoon.setVisibility(View.GONE);
            }
        } else {
            vh.bottomController.setVisibility(View.GONE);
        }
    }

    // 待付款
    private void handlePrePay(ViewHolder vh, final int position) {
        showController(vh, true, true, true);
        vh.cancelOrder.setText(R.string.cancel_order);
        vh.paySoon.setText(R.string.pay_soon);
        // Final so that both listeners can read this order's serial, trade number and amount.
        final OrderBaseSchema obs = getData(position).getOrderBaseSchema();
        // 取消订单
        vh.cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.confirmDialog(getContext(), "您确定要取消订单吗？",
                        new CustomDialog.OkLisenter() {
                            @Override
                            public void ok() {
                                // The cancel request reports back to this adapter's onSuccess or
                                // onFailure.
                                NetRequest.getInstance().cancelOrder(getContext(), OrderListAdapter.this, obs.getOrderSN(), true);
                            }
                        }).show();
            }
        });
        // 去支付
        vh.paySoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderPayActivity.class);
                // The payment screen receives a PayInfoModel carrying the trade number and the
                // total amount as a string, under pay_key.
                PayInfoModel model = new PayInfoModel();
                model.setTradeNo(obs.getTradeNo());
                model.setTotalFee(obs.getTotalAmount());
                intent.putExtra("pay_key", model);
                getContext().startActivityForResult(intent, REQ_CODE);
            }
        });
    }

    // 已付款未发货
    private void handlePreSend(ViewHolder vh) {
        // Orders that are paid but not shipped offer no action, so the whole bar is hidden and the
        // two true flags have no effect.
        showController(vh, false, true, true);
    }

    // 已发货未收货
    private void handlePreReceiver(ViewHolder vh, final int position) {
        // Only the right button is used, relabelled as confirm receipt; the left one stays hidden,
        // so a cancel listener left on it from an earlier binding cannot be tapped.
        showController(vh, true, false, true);
        vh.paySoon.setText(R.string.confirm_receiver);
        final String receiveSN = getData(position).getOrderBaseSchema().getOrderSN();
        vh.paySoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.confirmDialog(getContext(), "您确定要收货？",
                        new CustomDialog.OkLisenter() {
                            @Override
                            public void ok() {
                                // The order is captured when the row is bound, so the order shown
                                // at that time is confirmed.
                                String ordersn = receiveSN;
                                NetRequest.getInstance().confirmOrder(getContext(), OrderListAdapter.this, ordersn, true);
                            }
                        }).show();
            }
        });
    }

    // 已完成
    private void handleOver(ViewHolder vh, final int position) {
        // Finished orders show a single button, which resubmits the same goods as a new order.
        showController(vh, true, false, true);
        vh.paySoon.setText(R.string.buy_once_again);
        vh.paySoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyOnceAgain(position);//提交再来一单的请求
            }
        });
    }

    // 已关闭
    private void handleClose(ViewHolder vh, final int position) {
        // Closed orders use both buttons: the left one deletes the order record after
        // confirmation, and the right one reorders the same goods.
        showController(vh, true, true, true);
        vh.cancelOrder.setText(R.string.delete_order);
        final String deleteSN = getData(position).getOrderBaseSchema().getOrderSN();
        vh.paySoon.setText(R.string.buy_once_again);
        vh.cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.confirmDialog(getContext(), "您确定要删除订单吗？",
                        new CustomDialog.OkLisenter() {
                            @Override
                            public void ok() {
                                String ordersns = deleteSN;
                                NetRequest.getInstance().deleteOrderRecord(getContext(), OrderListAdapter.this, ordersns, true);
                            }
                        }).show();
            }
        });
        vh.paySoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyOnceAgain(position);
            }
        });
    }

    /** 再来一单的请求 */
    private void buyOnceAgain(int position){
        // Builds a JSON array with one object per goods line, each holding goodsId and quantity,
        // with quantity sent as a string such as "2", and posts the array as text.
        OrderListItemModel list = getData(position);
        OrderBaseSchema schema = list.getOrderBaseSchema();
        List<SelectedGoodsSchema> selectedGoodsSchemaList = schema.getGoodsList();
        // Bean转JSONArray
        JSONArray array = new JSONArray();
        int len = selectedGoodsSchemaList.size();
        for(int i=0;i<len;i++){
            JSONObject obj = new JSONObject();
            SelectedGoodsSchema sgs = selectedGoodsSchemaList.get(i);
            try {
                obj.put("goodsId", sgs.getGoods().getGoodsId());
                obj.put("quantity", ""+sgs.getCount());
                array.put(i, obj);
            } catch (JSONException e) {
            }
        }
        NetRequest.getInstance().buyOnceAgain(getContext(), this, array.toString());
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj,
                          HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // Results are acted on only when the response header state is 0. Three request codes ask
        // Refresh to reload tab 0, 1 or 2, and code 3124 calls backToMain(2), which requires the
        // adapter's context to be a BaseActivity.
        if (headerModel.getState() == 0) {
            switch (requestCode) {
                case 24672:
                    if (null != refresh) {
                        refresh.refresh(0);
                    }
                    break;
                case 24673:
                    if (null != refresh) {
                        refresh.refresh(1);
                    }
                    break;
                case 24674:
                    if (null != refresh) {
                        refresh.refresh(2);
                    }
                    break;
                case 3124:
                    ((BaseActivity)getContext()).backToMain(2);
                    break;
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        // Network errors from any of the requests are shown through VolleyErrorUtil, and no list
        // refresh follows.
        VolleyErrorUtil.showError(getContext(), error);
    }

    /**
     * Holds the looked-up child views of one row and is stored as the row's tag.
     */
    static class ViewHolder {
        public RelativeLayout goShop;
        public CheckBox select;
        public CircleImageView shopLogo;
        public TextView shopName;
        public TextView orderState;
        public LinearLayout goodsParent;
        public TextView orderInfo;
        public LinearLayout bottomController;
        public Button cancelOrder;
        public Button paySoon;
        public HorizontalScrollView goOrderDetail;
    }

    /** 控制显示的接口 */
    public interface ShowController {
        public void show(boolean isShow);
    }
    //刷新列表
    public interface Refresh{
        public void refresh(int tab);
    }
}
