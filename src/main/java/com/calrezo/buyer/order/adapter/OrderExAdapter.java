/*
 * Lists the goods selected in a pending order, taken from a PreOrderItem, and opens the goods
 * detail screen when a row is tapped. The list stays null when the constructor receives no order
 * item. In that case getCount reports zero and getItem returns null, so no row is built. setDatas
 * swaps the list and refreshes the view. Each getView binds a new or recycled row through
 * setGoods, which clears the row before filling the fields that have values.
 */
package com.calrezo.buyer.order.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.order.model.GoodsSchema;
import com.calrezo.buyer.order.model.PreOrderItem;
import com.calrezo.buyer.order.model.SelectedGoodsSchema;

import java.util.List;

public class OrderExAdapter extends BaseAdapter {

    private static final String TAG = "OrderExAdapter";

    private List<SelectedGoodsSchema> goodsList;
    private Activity context;

    public OrderExAdapter(Activity context, PreOrderItem orderItem) {
        this.context = context;
        if (orderItem != null) {
            goodsList = orderItem.getSelectedGoodsSchemaList();
        }
    }

    /**
     * orderItem must be non-null, since its list is read without a check. The new list replaces
     * the old one by reference, and notifyDataSetChanged makes the list view rebind its rows.
     */
    public void setDatas(PreOrderItem orderItem) {
        goodsList = orderItem.getSelectedGoodsSchemaList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public SelectedGoodsSchema getItem(int position) {
        // Returns null for a null or empty list and for any position at or past the end, and
        // setGoods turns a null item into a cleared row.
        return goodsList != null && goodsList.size() > 0 && position < goodsList.size() ? goodsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsHolder holder = null;

        if (convertView == null) {

            holder = new GoodsHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.order_pay_list_item_item, null);

            holder.logo = (ImageView) convertView.findViewById(R.id.iv_goods_picture);
            holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.num = (TextView) convertView.findViewById(R.id.tv_goods_num);
            holder.goodsStatus = (TextView) convertView.findViewById(R.id.tv_goods_state);

            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }

        // The listener is replaced on every bind, so a recycled row opens the goods at its current
        // position. A row whose goods is null ignores the tap, and a context that is not a
        // BaseActivity does nothing. The value 200 is the request code sent along with the goods
        // id.
        final int pos = position;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsList.get(pos).getGoods() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsid", goodsList.get(pos).getGoods().getGoodsId());
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).startContentFragment(200, GoodsDetailsFragment.class, bundle);
                }
            }
        });

        SelectedGoodsSchema goodsSchema = getItem(position);
        setGoods(goodsSchema, holder);

        return convertView;
    }

    private void setGoods(SelectedGoodsSchema goodsSchema, GoodsHolder holder) {

        // The row is cleared first; nothing more is bound when the item or its goods is null.
        holder.logo.setImageDrawable(null);
        holder.name.setText("");
        holder.price.setText("");
        holder.num.setText("");
        holder.goodsStatus.setText("");
        if (goodsSchema != null && goodsSchema.getGoods() != null) {
            GoodsSchema goods = goodsSchema.getGoods();
            String url = goods.getSmallLogoUrl();
            Logger.i(TAG, "url~~~~~~" + url);
            // Each field below is set only when its value is non-empty. An empty value leaves the
            // field cleared.
            if (!TextUtils.isEmpty(url)) {
                ImageManager.displayNetworkImage(url, holder.logo, BuyerApplication.getDisplayImageOptions());
            }

            String name = goods.getName();
            if (!TextUtils.isEmpty(name)) {
                holder.name.setText(name);
            }
            String num = "" + goodsSchema.getCount();
            if (!TextUtils.isEmpty(num)) {
                holder.num.setText("x" + num);
            }
            // The store price is shown exactly as given, after the fixed sign, with no parsing or
            // rounding.
            String price = goods.getStorePrice();
            if (!TextUtils.isEmpty(price)) {
                holder.price.setText("\uffe5" + price);
            }
            // The status text is always set, so an item with no recognized status ends up with an
            // empty status line.
            String goodsStatus = getStringByStatus(goodsSchema.getGoodsStatus());
            holder.goodsStatus.setText(goodsStatus);
        }
    }

    /**
     * Maps status "1" and status "2" to two fixed messages. A null, empty or any other value gives
     * an empty string, so an unknown status shows nothing.
     */
    private String getStringByStatus(String goodsStatus) {
        if (!TextUtils.isEmpty(goodsStatus)) {
            if ("1".equals(goodsStatus)) {
                return "\u6b64\u5546\u54c1\u5df2\u4e0b\u67b6";
            }
            if ("2".equals(goodsStatus)) {
                return "\u6b64\u5546\u54c1\u65e0\u5e93\u5b58";
            }
        }
        return "";
    }

    class GoodsHolder {
        ImageView logo;
        TextView name;
        TextView price;
        TextView num;
        TextView goodsStatus;
    }
}
