/*
 * Renders each NearByShopVM as a plain shop row showing name, sales, goods count and a logo loaded
 * through Glide; rows have no click handling. setData swaps the whole list and redraws every row.
 */
package com.calrezo.eabuyer.shop.bindshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;

import java.util.ArrayList;
import java.util.List;

public class BindingShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this initializer with the caller's list, which may be null;
     * getItemCount then reports 0.
     */
    private List<NearByShopVM> list = new ArrayList<>();

    public List<NearByShopVM> getList() {
        return list;
    }

    public BindingShopAdapter(Context context, List<NearByShopVM> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Keeps the caller's list reference without copying it, so getList returns that same object.
     */
    public void setData(List<NearByShopVM> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters from item_binding_shop are
        // not applied against the RecyclerView.
        return new BindingShopHolder(LayoutInflater.from(context).inflate(R.layout.item_binding_shop, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingShopHolder mHolder = (BindingShopHolder) holder;
        NearByShopVM model = list.get(position);
        mHolder.shop_name.setText(model.getShopName());
        mHolder.shop_sales_volume.setText(model.getShopSales());
        // Wraps the count in the shown template, e.g. 12 gives "共12件商品".
        mHolder.shop_goods_count.setText("共" + model.getShopGoodsNum() + "件商品");
        Glide.with(context).load(model.getShopLogo()).into(mHolder.iv_shop_img);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class BindingShopHolder extends RecyclerView.ViewHolder {
        private TextView shop_name;
        private TextView shop_sales_volume;
        private TextView shop_goods_count;
        private ImageView iv_shop_img;


        public BindingShopHolder(View itemView) {
            super(itemView);
            shop_name = (TextView) itemView.findViewById(R.id.shop_name);
            shop_sales_volume = (TextView) itemView.findViewById(R.id.shop_sales_volume);
            shop_goods_count = (TextView) itemView.findViewById(R.id.shop_goods_count);
            iv_shop_img = (ImageView) itemView.findViewById(R.id.iv_shop_img);
        }
    }


}
