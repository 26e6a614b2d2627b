/*
 * Shows a list of TabIndexAdvertViewModel entries in a RecyclerView. Entries whose isSpan() is
 * true become title rows, and all other entries become brand-sale tiles. getItemViewType turns
 * each entry into an ITEM_TYPE ordinal, onCreateViewHolder inflates the layout for that ordinal,
 * and onBindViewHolder loads the icon and attaches click handling. A title row shows its 'more'
 * link only when the entry has a TargetCondition. A tile tap opens the goods search page when the
 * condition's tm is "20707", and otherwise hands the condition to PageForwardUtils. setList swaps
 * in a whole new list and refreshes every row.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.view.SearchGoodsActivity;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌特卖
 */
public class BrandSaleAdapter extends RecyclerView.Adapter {
    /**
     * Entries being shown. The constructor and setList replace this reference with the caller's
     * list, and getItemCount treats null as empty.
     */
    List<TabIndexAdvertViewModel> list = new ArrayList<>();
    private Context context;
    private int itemHeight;

    public BrandSaleAdapter(List<TabIndexAdvertViewModel> list, Context context) {

        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the entire list and calls notifyDataSetChanged, so every visible row is rebound; no
     * per-item change tracking is done.
     */
    public void setList(List<TabIndexAdvertViewModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The view-type ints are these ordinals, so TITLE is 0 and ITEM is 1; getItemViewType and
     * onCreateViewHolder derive them the same way, so they stay in step.
     */
    public enum ITEM_TYPE {
        TITLE,
        ITEM
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than TITLE's ordinal falls through to the brand-sale tile layout.
        if (viewType == ITEM_TYPE.TITLE.ordinal()) {
            View viewTitle = LayoutInflater.from(context).inflate(R.layout.item_home_page_flow_title, viewGroup, false);
            return new TitleViewHolder(viewTitle);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_page_brand_sale, viewGroup, false);
            return new CustomViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry must be non-null, because isSpan() is called on it to pick the row kind.
        TabIndexAdvertViewModel value = list.get(position);
        boolean isTitle = value.isSpan();
        return isTitle ? ITEM_TYPE.TITLE.ordinal() : ITEM_TYPE.ITEM.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final TabIndexAdvertViewModel tabIndexAdvertViewModel = list.get(position);
        // The icon URL is read before branching, so title rows and tiles both load this same field
        // into their image view.
        String path = tabIndexAdvertViewModel.getIconsUrl();
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.title.setText(tabIndexAdvertViewModel.getTitle());
            boolean hasTarget = tabIndexAdvertViewModel.getTargetConditon() != null;
            // INVISIBLE, unlike GONE, keeps the link's space in the row when there is no target.
            titleViewHolder.tvMore.setVisibility(hasTarget ? View.VISIBLE : View.INVISIBLE);
            // The header icon is decoded as a bitmap into a BitmapImageViewTarget, and
            // DiskCacheStrategy.SOURCE keeps the original download on disk rather than resized
            // copies.
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new BitmapImageViewTarget(titleViewHolder.iv));
            // The listener is attached on every bind, even when the link is hidden. A recycled
            // holder therefore always forwards the condition of the entry it currently shows.
            titleViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageForwardUtils.INSTANCES.forward(context, tabIndexAdvertViewModel.getTargetConditon());
                }
            });
        } else {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            if (tabIndexAdvertViewModel != null) {
                // Tiles load without asBitmap, so Glide chooses the decoder itself and writes
                // straight into the ImageView.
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
                        // A tile whose entry has no TargetCondition ignores taps.
                        if (targetCondition != null) {
                            //加入条件判断: 20707 跳转至搜索结果页
                            if (TextUtils.equals(targetCondition.getTm(), "20707")) {
                                // The condition's tp JSON becomes the search entity. Its tag list
                                // is cleared, and tt is set as the tag name before the search page
                                // opens.
                                SearchShopGoodsEntity searchShopGoodsEntity = JsonUtils.parseJson(targetCondition.getTp(),
                                        SearchShopGoodsEntity.class);
                                searchShopGoodsEntity.setTagList(null);
                                searchShopGoodsEntity.setTagname(targetCondition.getTt());
                                jumpSearchGoodsActivity(searchShopGoodsEntity);
                            } else {
                                // Any other tm value is routed by PageForwardUtils using the full
                                // condition.
                                PageForwardUtils.INSTANCES.forward(context, tabIndexAdvertViewModel.getTargetConditon());
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * 跳转至符合条件的搜索结果页
     */
    private void jumpSearchGoodsActivity(SearchShopGoodsEntity searchShopGoodsEntity) {
        // The entity is passed as a Serializable under "search.goods.key", so the receiving page
        // has to use this same key. The alias is SearchGoodsActivity's class name, and
        // RootComponentJumping performs the navigation.
        Bundle bundle = new Bundle();
        bundle.putSerializable("search.goods.key", searchShopGoodsEntity);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(SearchGoodsActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView requests no binding for it.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the tile's tappable container and its image view, so binding avoids repeated
     * findViewById lookups.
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
     * Caches the title text, the 'more' link and the header icon from item_home_page_flow_title.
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
