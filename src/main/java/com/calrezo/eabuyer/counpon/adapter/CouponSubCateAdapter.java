/*
 * Renders sub-categories as TextViews built in code and marks the chosen one by text colour rather
 * than background. The choice is stored on the models themselves: each bind reads isSelected. A
 * tap clears the flag on currentModel, sets it on the tapped model and remembers that model.
 * tvLast mirrors this on screen by holding the view whose colour must be reset. After that, the
 * listener, if set, receives the view, model and position.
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
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponSubClassifyViewModel;

import java.util.ArrayList;
import java.util.List;

public class CouponSubCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<GoodsCouponSubClassifyViewModel> list  = new ArrayList<>();
    private int padding ;
    private Context context;
    private TextView tvLast;
    /**
     * Both colours are resolved once: the dark one for normal rows and the highlight one for the
     * selected row.
     */
    private int color33333,colorFa5e71;
    //子项点击监听接口
    private RecyclerViewItemClickListener<GoodsCouponSubClassifyViewModel> mRecyclerViewItemClickListener;
    // 用于记录上次被选中的viewModel
    private GoodsCouponSubClassifyViewModel currentModel = null;

    public CouponSubCateAdapter(List<GoodsCouponSubClassifyViewModel> list, Context context) {
        this.list = list;
        this.padding = Platform.dip2px(context,15);
        this.context = context;
        color33333 = context.getResources().getColor(R.color.base_333333);
        colorFa5e71 = context.getResources().getColor(R.color.Buyer_FA5E71);
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener<GoodsCouponSubClassifyViewModel> mRecyclerViewItemClickListener) {
        this.mRecyclerViewItemClickListener = mRecyclerViewItemClickListener;
    }


    /**
     * Only the list reference is replaced. currentModel is kept, so it can still refer to a model
     * from the earlier list.
     */
    public void setData(List<GoodsCouponSubClassifyViewModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponCateHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodsCouponSubClassifyViewModel model = list.get(position);
        final CouponCateHolder mHolder = (CouponCateHolder) holder;
        mHolder.tv.setText(model.getSubCateName());
        // The colour is set on every bind from the model's flag, because a recycled view keeps the
        // colour of the row it last showed.
        mHolder.tv.setTextColor(model.isSelected ()?colorFa5e71:color33333);
        mHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the view tinted by the previous tap. tvLast is null on the first tap.
                if (tvLast != null)
                    tvLast.setTextColor(color33333);
                mHolder.tv.setTextColor(colorFa5e71);
                tvLast = mHolder.tv;
                // Clears the flag on the model chosen by the previous tap before marking this one,
                // so later binds colour only the new choice.
                if (currentModel!=null)
                    currentModel.setSelected(false);
                model.setSelected(true);
                currentModel = model;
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
            tv.setTextSize(2,14);
            tv.setTextColor(color33333);
            // Rows fill the parent's width and their height fits the text, so taps register across
            // the full row width.
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}
