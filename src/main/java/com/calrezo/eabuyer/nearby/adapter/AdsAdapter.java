/*
 * Feeds a RecyclerView with ad entries and picks one of two row layouts from each entry's top
 * flag. getItemViewType maps isTop to TOP or NORMAL, onCreateViewHolder inflates the matching
 * layout into a TopHolder or an AdsByHolder, and onBindViewHolder fills only normal rows, with
 * status text and a Glide-loaded image. Tapping that image forwards to the entry's target
 * condition. The adapter holds the caller's list, and setData swaps in a new one and redraws every
 * row.
 */
package com.calrezo.eabuyer.nearby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.nearby.model.vm.AdsVm;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.ArrayList;
import java.util.List;

public class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any code other than TOP
     * gets the normal ad layout.
     */
    private static final int TOP = 0;
    private static final int NORMAL = 1;
    private List<AdsVm> list = new ArrayList<>();
    private Context context;

    public AdsAdapter(Context context, List<AdsVm> list) {
        this.list = list;
        this.context = context;
    }


    public void setData(List<AdsVm> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == TOP) {
            holder = new TopHolder(LayoutInflater.from(context).inflate(R.layout.item_near_by_ads_top, null));
        } else {
            holder = new AdsByHolder(LayoutInflater.from(context).inflate(R.layout.item_near_by_ads, null));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below hold only because getItemViewType read the same isTop flag for this
        // position, so the recycled holder always matches the row's kind.
        final AdsVm mAdsVm = list.get(position);


        if (!(mAdsVm.isTop())) {
            AdsByHolder mHolder = (AdsByHolder) holder;
            mHolder.tv_ads_info.setText(mAdsVm.getStatusDesc());
            Glide.with(context).load(mAdsVm.getAdsImg()).centerCrop().crossFade().into(mHolder.iv_ads_img);

            mHolder.iv_ads_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An ad with no model or no target condition has nothing to open, so the tap
                    // is ignored.
                    if (mAdsVm.getAdsModel() == null || mAdsVm.getAdsModel().getTargetCondition() == null) {

                    } else {
                        TargetCondition tc = mAdsVm.getAdsModel().getTargetCondition();
                        Log.e(getClass().getName() + "84 line", tc.toString());
                        PageForwardUtils.INSTANCES.forward(context, tc);
                    }
                }
            });
        } else {
            // Top rows carry no per-item data; their inflated layout is shown as is.
            TopHolder holder1 = (TopHolder) holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        AdsVm vm = list.get(position);
        return vm.isTop() ? TOP : NORMAL;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class TopHolder extends RecyclerView.ViewHolder {
        public TopHolder(View itemView) {
            super(itemView);
        }
    }

    public class AdsByHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder in the constructor and reused on every bind after recycling.
         */
        private ImageView iv_ads_img;
        private TextView tv_ads_info;

        public AdsByHolder(View itemView) {
            super(itemView);
            iv_ads_img = (ImageView) itemView.findViewById(R.id.iv_ads_img);
            tv_ads_info = (TextView) itemView.findViewById(R.id.tv_ads_info);

        }
    }

}
