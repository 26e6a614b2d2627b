/*
 * Shows shop-type categories as a list of single text rows and reports taps to a CategoryItemClick
 * callback with the tapped model and its position. Each row's text colour follows the model's
 * status. The adapter keeps the caller's list reference and exposes it through getList, and
 * setData replaces it and refreshes all rows. Every row uses the same ShopTypeHolder layout.
 */
package com.calrezo.eabuyer.nearby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.model.ShopTypeIndexModel;
import com.calrezo.eabuyer.nearby.interfaces.CategoryItemClick;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TOP = 0;
    private static final int NORMAL = 1;
    private List<ShopTypeIndexModel> list = new ArrayList<>();
    private Context context;
    private CategoryItemClick categoryItemClick;

    public List<ShopTypeIndexModel> getList() {
        return list;
    }

    public CategoryAdapter(Context context, List<ShopTypeIndexModel> list, CategoryItemClick categoryItemClick) {
        this.list = list;
        this.context = context;
        this.categoryItemClick = categoryItemClick;
    }


    public void setData(List<ShopTypeIndexModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ShopTypeHolder(LayoutInflater.from(context).inflate(R.layout.item_near_by_category_popwindow, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShopTypeHolder mShopTypeHolder = (ShopTypeHolder) holder;
        final ShopTypeIndexModel model = list.get(position);
        mShopTypeHolder.tv.setText(model.getShopTypeName());
        // Status 0 gets colour FA5E71 and any other status gets 333333. Both branches set a colour
        // because a recycled holder would otherwise keep the previous category's colour.
        if (model.getStatus() == 0) {
            mShopTypeHolder.tv.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
        } else {
            mShopTypeHolder.tv.setTextColor(context.getResources().getColor(R.color.Buyer_333333));
        }

        // A new listener is attached on each bind, replacing the one from the holder's previous
        // row.
        mShopTypeHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when this row was last bound, not a fresh lookup
                // at tap time.
                categoryItemClick.onItemClick(view, model, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are bound and onBindViewHolder never indexes
        // into it.
        return list == null ? 0 : list.size();
    }


    public class ShopTypeHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public ShopTypeHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_content);

        }
    }
}
