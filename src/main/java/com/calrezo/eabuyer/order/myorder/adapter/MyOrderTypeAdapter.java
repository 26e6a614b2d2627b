/*
 * Binds a list of OrderType items to text tabs in a RecyclerView. Each row's text colour and
 * background come from the item's isSelected flag. A click does not change selection here; it
 * passes the row position to IMyOrdersView. setData swaps in a new list and redraws every row, so
 * a selection change shows only after the list is updated and rebound.
 */
package com.calrezo.eabuyer.order.myorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.myorder.view.IMyOrdersView;
import com.calrezo.eacommonframework.handler.model.OrderType;

import java.util.ArrayList;
import java.util.List;

public class MyOrderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty default is replaced by the constructor argument. A null list would fail in
     * getItemCount.
     */
    private List<OrderType> list = new ArrayList<>();
    private Context context;
    private IMyOrdersView myOrdersView;
    private int selectedTxtColor;
    private int unselectedTxtColor;

    public MyOrderTypeAdapter(Context context, List<OrderType> list, IMyOrdersView myOrdersView) {
        this.list = list;
        this.context = context;
        this.myOrdersView = myOrdersView;
        // Both colours are resolved once, not on every bind.
        selectedTxtColor = context.getResources().getColor(R.color.Buyer_FA5E71);
        unselectedTxtColor = context.getResources().getColor(R.color.base_333333);

    }

    public void setData(List<OrderType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters on the item's root element are not
        // applied.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_my_order_type, null);
        return new OrderTypeHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrderType orderType = list.get(position);
        OrderTypeHolder mHolder = (OrderTypeHolder) holder;
        mHolder.tv.setText(orderType.getTitle());

        boolean isSelected = orderType.isSelected();
        // The tag mirrors the selected flag that was used for this bind.
        mHolder.tv.setTag(isSelected);
        mHolder.tv.setTextColor(isSelected ? selectedTxtColor : unselectedTxtColor);
        mHolder.tv.setBackgroundResource(isSelected ? R.drawable.bg_fa5e71_my_order_type : R.drawable.bg_888888_my_order_type);

        mHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, which stays correct only while the list
                // is refreshed through setData.
                myOrdersView.onClickTypeItem(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class OrderTypeHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public OrderTypeHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_item);
            // The tag defaults to false until the first bind sets the real flag.
            tv.setTag(false);
        }
    }
}
