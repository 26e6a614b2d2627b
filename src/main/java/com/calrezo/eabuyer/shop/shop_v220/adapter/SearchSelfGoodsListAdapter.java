/*
 * RecyclerView adapter for search-result goods that shows each item's logo (loaded with Glide),
 * name and price in either a list or a grid row, chosen once by the constructor's viewType.
 * Tapping a row opens the goods detail through GoodsDetailManager, using different arguments
 * depending on the item's goods type. setData and appendData notify the whole list after each
 * change.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.shop.shop_v220.model.viewmodel.SearchGoodsViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchSelfGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Can become null when the constructor receives null; getItemCount and appendData handle that.
     */
    private List<SearchGoodsViewModel> data = new ArrayList<>();
    private Context context;
    private int viewType;


    public SearchSelfGoodsListAdapter(Context context, int viewType, List<SearchGoodsViewModel> data) {
        this.context = context;
        // Fixed for the adapter's lifetime; every row uses the same layout.
        this.viewType = viewType;
        this.data = data;
    }

    public List<SearchGoodsViewModel> getData() {
        return data;
    }

    public void setData(List<SearchGoodsViewModel> data) {
        if (data != null) {
            // Keeps the caller's list without copying, and a null argument is ignored, so the
            // current list stays.
            this.data = data;
            notifyDataSetChanged();
        }
    }

    public void appendData(List<SearchGoodsViewModel> data) {
        if (data != null) {
            // Covers a list left null by the constructor.
            if (this.data == null) {
                this.data = new ArrayList<>();
            }
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchSelfGoodsListViewHolder holder;
        // 0: list layout, otherwise grid layout
        if (this.viewType == 0) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_self_goods_list_item, parent, false);
            holder = new SearchSelfGoodsListViewHolder(item);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_self_goods_grid_item, parent, false);
            holder = new SearchSelfGoodsListViewHolder(item);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchGoodsViewModel searchGoodsViewModel = data.get(position);
        SearchSelfGoodsListViewHolder searchSelfGoodsListViewHolder = (SearchSelfGoodsListViewHolder) holder;
        // A null item leaves the row's views and click listener untouched.
        if (searchSelfGoodsListViewHolder != null && searchGoodsViewModel != null) {
            Glide.with(context).load(searchGoodsViewModel.getGoodsLogo()).into(searchSelfGoodsListViewHolder.icon);
            searchSelfGoodsListViewHolder.name.setText(searchGoodsViewModel.getGoodsName());
            searchSelfGoodsListViewHolder.price.setText(searchGoodsViewModel.getGoodsPrice());

            // A new listener is set on each bind so the click uses the item now at this position,
            // not one from a recycled row.
            searchSelfGoodsListViewHolder.mLlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpGoodsDetailsActivity(searchGoodsViewModel);
                }
            });
        }
    }

    /**
     * 跳转到商品详情页
     */
    private void jumpGoodsDetailsActivity(SearchGoodsViewModel schema) {
        // TextUtils.equals accepts null. Type "3" forwards with goods id and shop id, type "1"
        // with goods id only, and any other value, including null, does nothing.
        if (TextUtils.equals(schema.getGoodsType(), "3")) {
            GoodsDetailManager detailManager = new GoodsDetailManager(context, schema.getGoodsType());
            detailManager.forwardGoodsDetail(schema.getGoodsId(), schema.getShopId());
        } else if (TextUtils.equals(schema.getGoodsType(), "1")) {
            GoodsDetailManager detailManager = new GoodsDetailManager(context, schema.getGoodsType());
            detailManager.forwardGoodsDetail(schema.getGoodsId());
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list.
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    class SearchSelfGoodsListViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView price;

        private LinearLayout mLlayout;

        public SearchSelfGoodsListViewHolder(View itemView) {
            super(itemView);
            initView();
            addEvent();
        }

        private void addEvent() {

        }

        private void initView() {
            // One holder serves both list and grid rows, so both item layouts must contain all
            // four of these ids.
            mLlayout = (LinearLayout) itemView.findViewById(R.id.search_shop_small_goods_llayout);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
