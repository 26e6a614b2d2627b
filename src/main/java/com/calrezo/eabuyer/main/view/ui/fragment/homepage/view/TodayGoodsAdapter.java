/*
 * Backs a RecyclerView of header rows and goods images built from one list of
 * TabIndexAdvertViewModel, choosing the row kind from each model's isSpan flag. getItemViewType,
 * onCreateViewHolder and onBindViewHolder work together through the enum ordinal. Headers show a
 * title, an icon and a tappable "more" label, and goods rows show one image that opens the model's
 * target page on tap. Every image is loaded with Glide using DiskCacheStrategy.SOURCE, which
 * caches the original download rather than resized copies.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.ArrayList;
import java.util.List;

public class TodayGoodsAdapter extends RecyclerView.Adapter {
    /**
     * The view-type ints are these ordinals, TITLE 0 and ITEM 1, so their order decides which
     * layout a row receives.
     */
    public enum ITEM_TYPE {
        TITLE, //标题显示
        ITEM  //item显示
    }

    List<TabIndexAdvertViewModel> list = new ArrayList<>();
    private Context context;

    public TodayGoodsAdapter(List<TabIndexAdvertViewModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws all rows; passing null yields zero items.
     */
    public void setList(List<TabIndexAdvertViewModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows share the flow-title layout, and all other types inflate the today-goods
        // card layout.
        return viewType == ITEM_TYPE.TITLE.ordinal() ? new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_page_flow_title, parent, false)) : new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_page_today_goods, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        final TabIndexAdvertViewModel tabIndexAdvertViewModel = list.get(position);
        return tabIndexAdvertViewModel.isSpan() ? ITEM_TYPE.TITLE.ordinal() : ITEM_TYPE.ITEM.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TabIndexAdvertViewModel tabIndexAdvertViewModel = list.get(position);
        // The same URL serves as the header icon or as the goods image, depending on the row kind.
        final String iconsUrl = tabIndexAdvertViewModel.getIconsUrl();

        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.title.setText(tabIndexAdvertViewModel.getTitle());
            boolean isForwardMore = tabIndexAdvertViewModel.getTargetConditon() == null ? false : true;
            // INVISIBLE keeps the label's space, so headers with and without a target line up
            // alike.
            titleViewHolder.tvMore.setVisibility(!isForwardMore ? View.INVISIBLE : View.VISIBLE);
            Glide.with(context).load(iconsUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(titleViewHolder.iv));
            // The target is read when the tap happens, so it is whatever the model holds at that
            // moment.
            titleViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageForwardUtils.INSTANCES.forward(context, tabIndexAdvertViewModel.getTargetConditon());
                }
            });
        } else {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            if (tabIndexAdvertViewModel != null) {
                // Glide ties this request to the ImageView, so rebinding a recycled holder
                // replaces the earlier load on that view.
                Glide.with(context).load(iconsUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(customViewHolder.iv);

                customViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TargetCondition targetCondition = tabIndexAdvertViewModel.getTargetConditon();
                        // Goods rows without a target condition still take the tap but go nowhere.
                        if (targetCondition != null) {
                            PageForwardUtils.INSTANCES.forward(context, tabIndexAdvertViewModel.getTargetConditon());
                        }
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Only the image and the tappable container are looked up from the goods layout.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv;
        public TextView tvTitle;
        public View ll_content;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            iv = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }


    /**
     * Holds a header row's title, "more" label and icon.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView title, tvMore;
        ImageView iv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            iv = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

}
