/*
 * Lists the goods in one order, each row showing the image, name, formatted price and count, and
 * opens a goods detail screen when a row is tapped. Rows whose item allows a reship application
 * also show a refund button. That button wraps the goods in a customer service model and starts
 * the return goods screen, passing the order serial set through setOrderSn. Both screens are
 * started through BaseActivity.startContentFragment.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.customerservice.fragment.ReturnGoodsFragemnt;
import com.calrezo.buyer.customerservice.model.CustomerServiceListModel;
import com.calrezo.buyer.customerservice.model.CustomerServiceModel;
import com.calrezo.buyer.customerservice.model.DetailModel;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.order.activitys.OrderDetailActivity;
import com.calrezo.buyer.order.model.GoodsSchema;
import com.calrezo.buyer.order.model.SelectedGoodsSchema;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends FatherAdapter<SelectedGoodsSchema> {

    /**
     * This request code is passed when the return goods screen is started, and it differs from the
     * 200 used for the goods detail screen.
     */
    public static final int REQ_START_ACTIVITY = 0x1001;

    /**
     * This field is read when the refund button is tapped, not when the row is bound, so a later
     * setOrderSn also applies to rows already shown. It is null until setOrderSn is called.
     */
    private String orderSn;

    public OrderDetailAdapter(Activity context, List<SelectedGoodsSchema> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOrderSn(String orderSn){
        this.orderSn = orderSn;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder vh;
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            vh.goodsImg = (ImageView) v.findViewById(R.id.iv_goods_picture);
            vh.goodsDesc = (TextView) v.findViewById(R.id.tv_goods_name);
            vh.goodsPrice = (TextView) v.findViewById(R.id.tv_goods_price);
            vh.goodsNum = (TextView) v.findViewById(R.id.tv_goods_num);
            vh.refund = (Button) v.findViewById(R.id.btn_refund);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        // A new listener is set on every bind, so a recycled row opens the goods at its current
        // position. A tap does nothing when the context is not a BaseActivity.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsid", getData(position).getGoods().getGoodsId());
                Activity aty = getContext();
                if (aty instanceof BaseActivity) {
                    aty = (BaseActivity) aty;
                    ((BaseActivity) aty).startContentFragment(200, GoodsDetailsFragment.class, bundle);
                }
            }
        });
        initData(vh,position);
        return v;
    }

    private void initData(ViewHolder vh,int pos) {
        final SelectedGoodsSchema item = getData(pos);
        final GoodsSchema goods = item.getGoods();
        ImageLoader.getInstance().displayImage(goods.getBigLogoUrl(),
                vh.goodsImg, BuyerApplication.getDisplayImageOptions());
        vh.goodsDesc.setText(goods.getName());
        // The price must parse as a float, or parseFloat throws NumberFormatException. It is shown
        // with two decimals inside a colored font tag that Html.fromHtml renders, so a price of
        // 12.5 shows as 12.50 after the fixed sign.
        vh.goodsPrice.setText(Html.fromHtml(String.format("<font color='#C54646'>\uffe5%.2f</font>", Float.parseFloat(goods.getPrice()))));

        vh.goodsNum.setText("x"+item.getCount());
        // Only the exact string "1" shows the button. On other rows the button is GONE, so a
        // listener left over from an earlier bind of a recycled row cannot be tapped.
        if("1".equals(item.getIsReshipApply())){
            vh.refund.setVisibility(View.VISIBLE);
            vh.refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goodsDetailIntent = new Intent(getContext(),ContentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ordersn", orderSn);
                    // The return screen receives a DetailModel holding a CustomerServiceModel
                    // whose list has exactly this one goods entry, with its count turned into a
                    // string. The bundle also carries the class to go back to, under
                    // key.back.activity.class.
                    DetailModel model = new DetailModel();
                    CustomerServiceModel csm = new CustomerServiceModel();
                    CustomerServiceListModel scsm = new CustomerServiceListModel();
                    scsm.setGoodsId(goods.getGoodsId());
                    scsm.setGoodsName(goods.getName());
                    scsm.setGoodsCount(""+item.getCount());
                    scsm.setGoodsPrice(goods.getPrice());
                    scsm.setLogoUrl(goods.getBigLogoUrl());
                    ArrayList<CustomerServiceListModel> list = new ArrayList<>();
                    list.add(scsm);
                    csm.setCustomerListModels(list);
                    model.setCustomerServiceModel(csm);
                    bundle.putSerializable("model",model);
                    bundle.putSerializable("key.back.activity.class",OrderDetailActivity.class);
                    ((BaseActivity) getContext()).startContentFragment(REQ_START_ACTIVITY, ReturnGoodsFragemnt.class,bundle);
                }
            });
        }else{
            vh.refund.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        public ImageView goodsImg;
        public TextView goodsDesc;
        public TextView goodsNum;
        public TextView goodsPrice;
        public Button refund;
    }
}
