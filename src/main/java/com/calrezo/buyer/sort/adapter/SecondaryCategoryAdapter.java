/*
 * RecyclerView adapter that shows each SecondaryCategoryModel item as a logo and a sub-category
 * name, and reports row clicks by position to an optional listener. Unlike FirstCategoryAdapter,
 * it keeps no selection state. onBindViewHolder starts an image load only when the model's URL
 * differs from the one tagged on the ImageView, using the shared options.
 */
package com.calrezo.buyer.sort.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.sort.model.SecondaryCategoryModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class SecondaryCategoryAdapter extends RecyclerView.Adapter<SecondaryCategoryAdapter.ViewHolder> {
    private List<SecondaryCategoryModel> mData;
    private Context mContext;

    public SecondaryCategoryAdapter(Context context, List<SecondaryCategoryModel> data) {
        mContext = context;
        mData = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        // Holders read mListener only when clicked, so a listener set at any point also applies to
        // rows already shown.
        notifyDataSetChanged();
    }

    public void setData(List<SecondaryCategoryModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.secondcat_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marks the holder as not recyclable, so the recycle pool never hands it to a different
        // position.
        holder.setIsRecyclable(false);
        SecondaryCategoryModel model = mData.get(position);
        if (model != null) {
            String url = model.getLogoUrlS();
            // The tag holds the last URL loaded into this ImageView, so a rebind with the same
            // URL, for example after notifyDataSetChanged, skips a new load. A null URL loads
            // nothing and leaves any earlier image and tag in place.
            if (url != null && !url.equals(holder.logo.getTag())) {
                ImageManager.displayNetworkImage(url, holder.logo, options);
                holder.logo.setTag(url);
            }
            holder.name.setText(model.getSubCateName());
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView logo;
        TextView name;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.second_iv);
            name = (TextView) itemView.findViewById(R.id.second_tv);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.second_ll);
            linearLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener a click is ignored; getLayoutPosition gives the row's position as
            // currently laid out.
            if (mListener != null) {
                mListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    /**
     * Same settings as FirstCategoryAdapter.options: index_goods_item_bg while loading, for empty
     * URLs and on failure, with memory and disk caching and RGB_565 decoding.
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
