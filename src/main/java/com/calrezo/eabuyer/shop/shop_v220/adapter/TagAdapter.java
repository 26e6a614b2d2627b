/*
 * Lists TagShopModel tags as rows of text in a RecyclerView. A status of 0 draws the tag in the
 * highlight color and every other status draws it in the plain color. Each tap passes the clicked
 * view and its tag to the TagItemClick given at construction.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.TagItemClick;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor and setData with the caller's list, and getData returns that
     * same reference.
     */
    private List<TagShopModel> list = new ArrayList<TagShopModel>();
    private  TagItemClick tagItemClick;

    public TagAdapter(Context context, List<TagShopModel> list,TagItemClick tagItemClick) {
        this.list = list;
        this.context = context;
        this.tagItemClick = tagItemClick;
    }

    public void setData(List<TagShopModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public List<TagShopModel> getData(){
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses one layout, so the view type is ignored.
            return new ShopTypeHolder(LayoutInflater.from(context).inflate(R.layout.item_near_by_category_popwindow,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShopTypeHolder mShopTypeHolder = (ShopTypeHolder) holder;
            final TagShopModel model = list.get(position);

            mShopTypeHolder.tv.setText(model.getTagName());
            // A status of 0 uses the Buyer_FA5E71 color and any other status uses Buyer_333333, so
            // the status marks which tag stands out.
            mShopTypeHolder.tv.setTextColor(model.getStatus() == 0 ? context.getResources().getColor(R.color.Buyer_FA5E71):context.getResources().getColor(R.color.Buyer_333333));

            // Captures the model as final so the listener reports the tag that was bound to this
            // row.
            mShopTypeHolder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   tagItemClick.onItemClick(view,model);
                }
            });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, because this adapter has no empty-state row.
        return list.size();
    }

    public class ShopTypeHolder extends RecyclerView.ViewHolder{
        private TextView tv;
        public ShopTypeHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

}
