/*
 * RecyclerView adapter for FirstCategoryModel items that highlights one selected row.
 * mRecordPosition holds the selected index and starts at 0, so the first row is highlighted before
 * any click. onBindViewHolder draws that row with getLogoUrlS, login_btn text colour and a white
 * background, and every other row with getLogoUrlSReverse, the hint colour and the transform
 * colour resource as background. A row click passes the position to the listener, asks for the
 * rows to be redrawn, and then moves mRecordPosition to the clicked row.
 */
package com.calrezo.buyer.sort.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.sort.model.FirstCategoryModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class FirstCategoryAdapter extends RecyclerView.Adapter<FirstCategoryAdapter.VH> {
    private List<FirstCategoryModel> mData;
    private Context mContext;
    private int mRecordPosition;

    public FirstCategoryAdapter(Context mContext, List<FirstCategoryModel> data) {
        mData = data;
        this.mContext = mContext;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the list reference and redraws all rows; mRecordPosition is kept, so the same index
     * stays highlighted in the new data.
     */
    public void setData(List<FirstCategoryModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.firstcat_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        FirstCategoryModel model = mData.get(position);
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position and creates new holders while scrolling.
        holder.setIsRecyclable(false);
       // A null entry leaves the holder's views as they were inflated.
       if(model != null) {
           if(position == mRecordPosition){
               ImageManager.displayNetworkImage(model.getLogoUrlS(), holder.logo, options);
               holder.name.setTextColor(mContext.getResources().getColor(R.color.login_btn));
               holder.linearLayout.setBackgroundColor(Color.WHITE);
           }else {
               ImageManager.displayNetworkImage(model.getLogoUrlSReverse(), holder.logo, options);
               holder.name.setTextColor(mContext.getResources().getColor(R.color.edit_text_hint_color));
               holder.linearLayout.setBackgroundResource(R.color.transform);
           }
           holder.name.setText(model.getCateName());
       }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView logo;
        TextView name;
        LinearLayout linearLayout;

        public VH(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.first_logo_iv);
            name = (TextView) itemView.findViewById(R.id.first_catename_tv);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.first_ll);
            linearLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener a click does nothing, and the highlight does not move.
            if (mListener != null) {
                mListener.onItemClick(v, getLayoutPosition());
                notifyItemChanged(getLayoutPosition());
                notifyItemChanged(mRecordPosition);
                // Rebinding happens on the next layout pass, after this handler has set
                // mRecordPosition below, so the clicked row is drawn highlighted and the previous
                // one plain.
                notifyDataSetChanged();
                mRecordPosition = getLayoutPosition();
            }
        }
    }
    /**
     * Loading, empty URLs and failure all show index_goods_item_bg; images are cached in memory
     * and on disk and decoded as RGB_565.
     */
    public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.index_goods_item_bg)
            .showImageForEmptyUri(R.drawable.index_goods_item_bg)
            .showImageOnFail(R.drawable.index_goods_item_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

}
