/*
 * Lists shops as RecyclerView rows, binding each shop's logo, name, service icon, sales and goods
 * count, plus a row of promotion tags. The constructor takes the initial list, which may be null,
 * and getData replaces it and redraws every row. onBindViewHolder fills the fixed fields, then
 * fillTagData gathers tag strings from the entity and hands them, with the shop id, to a
 * TagCouponTextView. Tapping a row passes the shop id to the presenter, which opens the shop
 * detail screen.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.entity.CouponEntity;
import com.calrezo.eabuyer.main.model.entity.StarShopMoreEntity;
import com.calrezo.eabuyer.main.view.widge.TagCouponTextView;
import com.calrezo.eabuyer.shop.suppllierShop.presenter.StarShopMorePresenter;

import java.util.ArrayList;
import java.util.List;

public class StarShopRecycAdapter extends RecyclerView.Adapter<StarShopRecycAdapter.StarShopViewHolder> {

    private Context context ;
    private List<StarShopMoreEntity> starList ;
    private StarShopMorePresenter starShopMorePresenter ;
    private int red_FF9BA7_color;
    private LinearLayout.LayoutParams LL_PM_WW = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * The list is stored as given and may be null, which getItemCount handles; the colour is
     * resolved from resources once, here.
     */
    public StarShopRecycAdapter(Context context, List<StarShopMoreEntity> starList, StarShopMorePresenter starShopMorePresenter) {
        this.context = context;
        this.starList = starList;
        this.starShopMorePresenter = starShopMorePresenter;
        red_FF9BA7_color = context.getResources().getColor(R.color.Buyer_FF9BA7);
    }

    public void getData(List<StarShopMoreEntity> list){
        starList = list;
        notifyDataSetChanged();
    }

    @Override
    public StarShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.star_shop_more_recyc_item_layout,parent,false);
        return new StarShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StarShopViewHolder holder, int position) {
        final StarShopMoreEntity shopMoreEntity = starList.get(position);

        Glide.with(context).load(shopMoreEntity.getShopLogo()).into(holder.pictureIv);
        holder.nameTv.setText(shopMoreEntity.getShopName());
        // Only one of the two icons shows at a time: a public-service icon URL wins over a
        // cross-border one, and when both are empty both icons are hidden. Each branch sets both
        // visibilities so that a recycled row shows no stale icon.
        if(!TextUtils.isEmpty(shopMoreEntity.getPubServiceIncoUrl())){
            holder.ivTipsOverseas.setVisibility(View.GONE);
            holder.ivStoreCommunity.setVisibility(View.VISIBLE);
            Glide.with(context).load(shopMoreEntity.getPubServiceIncoUrl())
                    .into(holder.ivStoreCommunity);
        } else if (!TextUtils.isEmpty(shopMoreEntity.getCrossBorderIncoUrl())) {
            holder.ivTipsOverseas.setVisibility(View.VISIBLE);
            holder.ivStoreCommunity.setVisibility(View.GONE);
            Glide.with(context).load(shopMoreEntity.getCrossBorderIncoUrl())
                    .into(holder.ivTipsOverseas);
        } else {
            holder.ivTipsOverseas.setVisibility(View.GONE);
            holder.ivStoreCommunity.setVisibility(View.GONE);
        }
        // Values are concatenated as they are, so a shop total of 12 reads "共12件商品", and a null
        // value would show as "null".
        holder.salevolumesTv.setText("销量"+shopMoreEntity.getShopSales());
        holder.totalTv.setText("共" + shopMoreEntity.getShopGoodsTotal() + "件商品");


        fillTagData(holder,shopMoreEntity);

        // The listener is reset on each bind to capture this row's shop; an empty shop id makes
        // the tap a no-op.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shopId = shopMoreEntity.getShopId();
                if (!(TextUtils.isEmpty(shopId))){
                    starShopMorePresenter.jumpShopDetailActivity(shopId);
                }
            }
        });

    }


    /**
     * Builds the tag list in a fixed order: discount title, then every full-reduce entry, then the
     * free-shipping title, then coupon names. For example, a discount plus two full-reduce entries
     * gives three tags in that order.
     */
    private void fillTagData(StarShopViewHolder holder, StarShopMoreEntity shopMoreEntity) {
        List<String> tagCouponList = new ArrayList<>();
        // 店铺的满额折扣
        if(!TextUtils.isEmpty(shopMoreEntity.getDiscountTitle())){
            tagCouponList.add(shopMoreEntity.getDiscountTitle());
        }
        // 店铺的满减信息
        if(shopMoreEntity.getFullReduceInfo() != null && shopMoreEntity.getFullReduceInfo().size() != 0){
            tagCouponList.addAll(shopMoreEntity.getFullReduceInfo());
        }
        // 店铺的包邮
        if(!TextUtils.isEmpty(shopMoreEntity.getEptitle())){
            tagCouponList.add(shopMoreEntity.getEptitle());
        }
        // 店铺券
        if(shopMoreEntity.getCouponList() != null && shopMoreEntity.getCouponList().size() != 0){
            List<CouponEntity> couponList = shopMoreEntity.getCouponList();
            // Coupons with an empty name are skipped, so three coupons with one unnamed add two
            // tags.
            for (int i = 0; i < couponList.size(); i++) {
                CouponEntity couponEntity = couponList.get(i);
                if(!TextUtils.isEmpty(couponEntity.getCouponName())){
                    tagCouponList.add(couponEntity.getCouponName());
                }
            }
        }
        // With no tags at all, both the container and the tag view are hidden; both are set in
        // each branch because the holder may be recycled.
        if(tagCouponList.size() != 0){
            holder.lltag.setVisibility(View.VISIBLE);
            holder.tagCouponTextView.setVisibility(View.VISIBLE);
            holder.tagCouponTextView.fillData(tagCouponList, shopMoreEntity.getShopId());
        }else {
            holder.lltag.setVisibility(View.GONE);
            holder.tagCouponTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list from the constructor or getData.
        return starList==null?0:starList.size();
    }

    /**
     * Looks up the child views once per inflated row so that binding does not repeat findViewById.
     */
    public class StarShopViewHolder extends RecyclerView.ViewHolder{

        private ImageView pictureIv;
        private TextView nameTv;
        private ImageView ivTipsOverseas; // 跨境图标
        private ImageView ivStoreCommunity; // 加入社区的社区图标
        private TextView salevolumesTv;
        private TextView totalTv ;
        private LinearLayout linearLayout ;
        private LinearLayout lltag;
        private TagCouponTextView tagCouponTextView;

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
            tagCouponTextView = (TagCouponTextView)itemView.findViewById(R.id.star_shop_more_tagcoupontextview);

        }
    }
}
