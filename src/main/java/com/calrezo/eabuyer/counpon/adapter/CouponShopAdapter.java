/*
 * Renders GoodsCouponClassifyViewModel entries as a single-choice column of TextViews created in
 * code, each showing the entry's cate description. The selection is kept by the adapter and not by
 * the models. selectedPosition, -1 for none, chooses a white or grey background on every bind.
 * tvLast remembers the view painted white, so a later tap can restore its grey. Each tap repaints
 * the views, stores the position and then calls the listener if one is set.
 */
package com.calrezo.eabuyer.counpon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.interfaces.RecyclerViewItemClickListener;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponClassifyViewModel;

import java.util.ArrayList;
import java.util.List;

public class CouponShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<GoodsCouponClassifyViewModel> list  = new ArrayList<>();
    private int padding ;
    private Context context;
    private TextView tvLast;
    /**
     * -1 means no row has been tapped yet. The value is kept across setData, so a replaced list
     * highlights the same index.
     */
    private int selectedPosition = -1;
    private int color33333;
    //子项点击监听接口
    private RecyclerViewItemClickListener<GoodsCouponClassifyViewModel> mRecyclerViewItemClickListener;

    public CouponShopAdapter(List<GoodsCouponClassifyViewModel> list, Context context) {
        this.list = list;
        // 15dp in pixels, computed once and used by every holder for all four paddings.
        this.padding = Platform.dip2px(context,15);
        this.context = context;
        color33333 = context.getResources().getColor(R.color.base_333333);
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener<GoodsCouponClassifyViewModel> mRecyclerViewItemClickListener) {
        this.mRecyclerViewItemClickListener = mRecyclerViewItemClickListener;
    }


    public void setData(List<GoodsCouponClassifyViewModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponCateHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodsCouponClassifyViewModel model = list.get(position);
        final CouponCateHolder mHolder = (CouponCateHolder) holder;
        mHolder.tv.setText(model.getCateDesc());
        // A recycled TextView still carries its previous background, so the colour is chosen again
        // on each bind.
        mHolder.tv.setBackgroundResource(position == selectedPosition ? R.color.Buyer_FFFFFF : R.color.base_F2F2F2);
        // Keeps tvLast on whichever view currently shows the selected index, so the next tap can
        // grey it.
        if (position == selectedPosition)
            tvLast = mHolder.tv;
        mHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null until the first tap; after that it is the view to turn grey before
                // highlighting the new one.
                if (tvLast != null)
                    tvLast.setBackgroundResource(R.color.base_F2F2F2);
                mHolder.tv.setBackgroundResource(R.color.Buyer_FFFFFF);
                // The remembered view goes back to grey on the next tap. Selection is kept as a
                // position, so binding restores it.
                tvLast = mHolder.tv;
                selectedPosition = position;
                if (mRecyclerViewItemClickListener != null)
                    mRecyclerViewItemClickListener.onItemClick(mHolder.tv,model,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CouponCateHolder extends RecyclerView.ViewHolder {
        //利用这个tv装载要显示的文字
        public TextView tv;
        public CouponCateHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
            tv.setPadding(padding,padding,padding,padding);
            // 2 is TypedValue.COMPLEX_UNIT_SP, so this sets 14sp text.
            tv.setTextSize(2,14);
            tv.setBackgroundResource(R.color.base_F2F2F2);
            tv.setTextColor(color33333);
        }
    }

}
