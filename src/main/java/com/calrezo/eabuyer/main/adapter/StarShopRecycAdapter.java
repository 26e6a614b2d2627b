/*
 * Binds a list of shop entities to RecyclerView rows showing logo, name, one store badge, sales,
 * goods count and up to two promotion tags. Each holder builds its two tag TextViews in code once
 * and adds them to the row's CustomLayout, so binding only sets their text and visibility. Row
 * clicks pass the shop id to StarShopMorePresenter, which does the navigation. getData swaps in a
 * new list and redraws every row.
 */
package com.calrezo.eabuyer.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.entity.StarShopMoreEntity;
import com.calrezo.eabuyer.main.presenter.StarShopMorePresenter;
import com.calrezo.eabuyer.main.view.widge.CustomLayout;

import java.util.List;

public class StarShopRecycAdapter extends RecyclerView.Adapter<StarShopRecycAdapter.StarShopViewHolder> {
    private Context context;
    private List<StarShopMoreEntity> starList;
    private StarShopMorePresenter starShopMorePresenter;

    /**
     * One LayoutParams object shared by both tag views of every holder; each holder constructor
     * sets its right margin to 20 again before adding its views.
     */
    private LinearLayout.LayoutParams LL_PM_WW = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Resolved once here because each holder constructor colors its tag views with it, and holders
     * are only created after this constructor has run.
     */
    private int red_FF9BA7_color;

    public StarShopRecycAdapter(Context context, List<StarShopMoreEntity> starList, StarShopMorePresenter starShopMorePresenter) {
        this.context = context;
        this.starList = starList;
        this.starShopMorePresenter = starShopMorePresenter;
        red_FF9BA7_color = context.getResources().getColor(R.color.Buyer_FF9BA7);
    }

    /**
     * Keeps the given list reference rather than copying it and redraws all rows; passing null
     * leaves zero rows, since getItemCount guards for it.
     */
    public void getData(List<StarShopMoreEntity> list) {
        this.starList = list;
        notifyDataSetChanged();
    }

    @Override
    public StarShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.star_shop_more_recyc_item_layout, parent, false);
        return new StarShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StarShopViewHolder holder, int position) {
        final StarShopMoreEntity shopMoreEntity = starList.get(position);
        Glide.with(context).load(shopMoreEntity.getShopLogo()).into(holder.pictureIv);
        holder.nameTv.setText(shopMoreEntity.getShopName());
        String pubServiceIncoUrl = shopMoreEntity.getPubServiceIncoUrl();
        // Badge choice: the public-service icon wins over the cross-border one; e.g. with both
        // URLs set only ivStoreCommunity shows, with only the cross-border URL only ivTipsOverseas
        // shows, with neither both are hidden. Every branch sets both visibilities because a
        // recycled holder may still show the previous shop's badge.
        if (!TextUtils.isEmpty(pubServiceIncoUrl)) {
            holder.ivTipsOverseas.setVisibility(View.GONE);
            holder.ivStoreCommunity.setVisibility(View.VISIBLE);
            Glide.with(context).load(pubServiceIncoUrl).into(holder.ivStoreCommunity);
        } else {
            String crossBorderIncoUrl = shopMoreEntity.getCrossBorderIncoUrl();
            if (!TextUtils.isEmpty(crossBorderIncoUrl)) {
                holder.ivTipsOverseas.setVisibility(View.VISIBLE);
                holder.ivStoreCommunity.setVisibility(View.GONE);
                Glide.with(context).load(crossBorderIncoUrl).into(holder.ivTipsOverseas);
            } else {
                holder.ivTipsOverseas.setVisibility(View.GONE);
                holder.ivStoreCommunity.setVisibility(View.GONE);
            }
        }
        // Sales and goods count are joined to fixed labels; e.g. sales 120 and total 35 give
        // "销量120" and "共35件商品".
        holder.salevolumesTv.setText("销量" + shopMoreEntity.getShopSales());
        holder.totalTv.setText("共" + shopMoreEntity.getShopGoodsTotal() + "件商品");

        String discountTitle = shopMoreEntity.getDiscountTitle();
        String eptitle = shopMoreEntity.getEptitle();
        // The whole tag area is hidden only when both titles are empty; otherwise each tag view
        // shows just when its own title is non-empty, e.g. only eptitle set shows textView1 alone.
        if (TextUtils.isEmpty(discountTitle) && TextUtils.isEmpty(eptitle)) {
            holder.lltag.setVisibility(View.GONE);
            holder.customLayout.setVisibility(View.GONE);
        } else {
            holder.lltag.setVisibility(View.VISIBLE);
            holder.customLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(discountTitle)) {
                holder.textView.setVisibility(View.GONE);
            } else {
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText(discountTitle);
            }

            if (TextUtils.isEmpty(eptitle)) {
                holder.textView1.setVisibility(View.GONE);
            } else {
                holder.textView1.setVisibility(View.VISIBLE);
                holder.textView1.setText(eptitle);
            }
        }

        // The listener is replaced on every bind so it refers to the entity now at this position;
        // an empty shop id makes the click do nothing.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shopId = shopMoreEntity.getShopId();
                if (!TextUtils.isEmpty(shopId)) {
                    starShopMorePresenter.jumpShopDetailActivity(shopId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null guard for a list supplied as null by the constructor or getData; a count of zero
        // means no row is bound.
        return starList == null ? 0 : starList.size();
    }

    public class StarShopViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;    //图片控件
        private TextView nameTv;  //品牌名称
        private ImageView ivTipsOverseas;  //海淘
        private ImageView ivStoreCommunity;  //社区店
        private TextView salevolumesTv; //销量
        private TextView totalTv;   //共几件商品
        private LinearLayout linearLayout;

        private LinearLayout lltag;
        private CustomLayout customLayout;
        private TextView textView;
        private TextView textView1;

        public StarShopViewHolder(View itemView) {
            super(itemView);
            pictureIv = (ImageView) itemView.findViewById(R.id.star_shop_more_picture_iv);
            nameTv = (TextView) itemView.findViewById(R.id.star_shop_more_name_tv);
            ivTipsOverseas = (ImageView) itemView.findViewById(R.id.iv_star_shop_more_item_rcycler_tips_overseas);
            ivStoreCommunity = (ImageView) itemView.findViewById(R.id.iv_star_shop_more_item_rcycler_store_community);
            salevolumesTv = (TextView) itemView.findViewById(R.id.star_shop_more_salevolums_tv);
            totalTv = (TextView) itemView.findViewById(R.id.star_shop_more_total_tv);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.star_shop_more_item_ll);

            lltag = (LinearLayout) itemView.findViewById(R.id.star_shop_more_tag_ll);
            customLayout = (CustomLayout) itemView.findViewById(R.id.star_shop_more_customlayout);

            // Tag views are created in code with text size 13.5, the shop color and the tag
            // background, and added once per holder; onBindViewHolder never adds views, so reused
            // rows do not accumulate tags.
            textView = new TextView(context);
            textView.setTextSize(13.5f);
            textView.setTextColor(red_FF9BA7_color);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundResource(R.drawable.star_tag_txt_bg);
            textView1 = new TextView(context);
            textView1.setTextSize(13.5f);
            textView1.setTextColor(red_FF9BA7_color);
            textView1.setGravity(Gravity.CENTER_VERTICAL);
            textView1.setBackgroundResource(R.drawable.star_tag_txt_bg);

            LL_PM_WW.setMargins(0, 0, 20, 0);
            customLayout.addView(textView, LL_PM_WW);
            customLayout.addView(textView1, LL_PM_WW);
        }
    }
}
