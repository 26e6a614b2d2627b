/*
 * Shows TabIndexAdvertViewModel entries in a RecyclerView. Entries whose isSpan() is true become
 * title rows, and the rest become hot-supplier tiles from item_home_page_hot_supplier_shop.
 * getItemViewType turns each entry into an ITEM_TYPE ordinal, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder loads the icon and wires up taps. Title 'more' links and
 * tile taps both hand the entry's TargetCondition to PageForwardUtils, and tiles without a
 * condition ignore taps. setList swaps in the whole list and refreshes every row.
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

/**
 * 热点供应商
 */
public class HotSupplierAdapter extends RecyclerView.Adapter {
    /**
     * Entries being shown. The constructor and setList replace this reference, and getItemCount
     * treats null as empty.
     */
    List<TabIndexAdvertViewModel> list = new ArrayList<>();
    private Context context;
    private int itemHeight;

    public HotSupplierAdapter(List<TabIndexAdvertViewModel> list, Context context) {

        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so all rows rebind.
     */
    public void setList(List<TabIndexAdvertViewModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The view-type codes are these ordinals (TITLE 0, ITEM 1), derived the same way in
     * getItemViewType and onCreateViewHolder.
     */
    public enum ITEM_TYPE {
        TITLE,
        ITEM
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than TITLE's ordinal gets the hot-supplier tile layout.
        if (viewType == ITEM_TYPE.TITLE.ordinal()) {
            View viewTitle = LayoutInflater.from(context).inflate(R.layout.item_home_page_flow_title, viewGroup, false);
            return new TitleViewHolder(viewTitle);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_page_hot_supplier_shop, viewGroup, false);
            return new CustomViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry must be non-null, because isSpan() on it alone decides the row kind.
        TabIndexAdvertViewModel value = list.get(position);
        boolean isTitle = value.isSpan();
        return isTitle ? ITEM_TYPE.TITLE.ordinal() : ITEM_TYPE.ITEM.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final TabIndexAdvertViewModel tabIndexAdvertViewModel = list.get(position);
        // The icon URL is read before branching, so both row kinds load the same field.
        String path = tabIndexAdvertViewModel.getIconsUrl();
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.title.setText(tabIndexAdvertViewModel.getTitle());
            boolean hasTarget = tabIndexAdvertViewModel.getTargetConditon() != null;
            // INVISIBLE keeps the link's space in the row when no target exists, instead of
            // collapsing it as GONE would.
            titleViewHolder.tvMore.setVisibility(hasTarget ? View.VISIBLE : View.INVISIBLE);
            // The header icon shows ic_clear_keyword while its bitmap loads, and the original
            // download is cached on disk.
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .placeholder(R.drawable.ic_clear_keyword)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new BitmapImageViewTarget(titleViewHolder.iv));
            // Set on every bind, so a recycled title holder always forwards the condition of the
            // entry it currently shows.
            titleViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageForwardUtils.INSTANCES.forward(context, tabIndexAdvertViewModel.getTargetConditon());
                }
            });
        } else {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            if (tabIndexAdvertViewModel != null) {
                // Tiles load without asBitmap, so Glide picks the decoder and writes directly into
                // the ImageView.
                Glide.with(context)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(customViewHolder.iv);
                // The listener captures the final entry. Rebinding a recycled holder replaces it,
                // so a tap acts on the displayed entry.
                customViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TargetCondition targetCondition = tabIndexAdvertViewModel.getTargetConditon();
                        // With no TargetCondition the tap does nothing.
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
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the tile's tappable container and its image view.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public View ll_content;
        public ImageView iv;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            iv = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Caches the title text, the 'more' link and the header icon from the shared flow-title
     * layout.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView tvMore;
        ImageView iv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            iv = (ImageView) itemView.findViewById(R.id.iv_img);

        }
    }
}
