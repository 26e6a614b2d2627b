/*
 * Binds a list of saved shops to a RecyclerView, drawing shop rows and a footer row. setData swaps
 * in the ShopVM list and the isLast flag, then redraws. getItemViewType reads each entry's
 * getShopType code, and onCreateViewHolder picks the layout from it. onBindShopViewHolder fills a
 * CollectShopVM row: name, address, Glide-loaded pictures, one badge icon, cashier offers and a
 * tag strip built by fillTagData. Taps and long presses go to the callbacks set by setItemClick
 * and setItemLongClick.
 */
package com.calrezo.eabuyer.collect.adapter;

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
import com.calrezo.eabuyer.collect.interfaces.IShopItemClick;
import com.calrezo.eabuyer.collect.interfaces.IShopItemLongClick;
import com.calrezo.eabuyer.collect.viewmodel.CollectShopVM;
import com.calrezo.eabuyer.collect.viewmodel.ShopVM;
import com.calrezo.eabuyer.goods.model.entity.CouponEntity;
import com.calrezo.eabuyer.main.view.widge.TagCouponTextView;

import java.util.ArrayList;
import java.util.List;

public class CollectShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ShopVM> list;

    /**
     * View-type code for a shop row. FOOT_ITEM, declared below, is the footer code, and both are
     * matched against getShopType values.
     */
    private static final int SHOP_ITEM = 0;
    /**
     * Changed only by setData. When false, footer entries are drawn as shop rows.
     */
    private boolean isLast = false;

    private IShopItemClick itemClick;
    private IShopItemLongClick itemLongClick;
    private static final int FOOT_ITEM = 1;

    public CollectShopAdapter(Context context, List<ShopVM> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the caller's list reference without copying it, then rebinds all rows.
     */
    public void setData(List<ShopVM> list, boolean isLast) {
        this.list = list;
        this.isLast = isLast;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside the two codes, which getItemViewType does not
        // return.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case SHOP_ITEM:
                holder = new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.collect_shop_item, parent, false));
                break;
            case FOOT_ITEM:
                holder = new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.collect_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows whose entry is not a CollectShopVM are not bound.
        ShopVM data = list.get(position);
        if (data instanceof CollectShopVM) {
            CollectShopVM collectShopVM = (CollectShopVM) data;
            onBindShopViewHolder((ShopViewHolder) holder, collectShopVM, position);
        }
    }

    private void onBindShopViewHolder(ShopViewHolder holder, final CollectShopVM collectShopVM, final int position) {
        holder.tv_collect_shopName.setText(collectShopVM.getShopName());

        holder.tv_collect_address.setText(collectShopVM.getAddress());

        // The shop picture loads through Glide into iv_shop, center-cropped with a cross-fade.
        Glide.with(context).load(collectShopVM.getPicUrl()).centerCrop().crossFade().into(holder.iv_shop);

        //两个图标地址都为空时都不显示
        if(TextUtils.isEmpty(collectShopVM.getCrossBorderUrl()) && TextUtils.isEmpty(collectShopVM.getPubServiceIncoUrl())){
            holder.iv_collect_shop_aid_icon.setVisibility(View.GONE);
            holder.iv_collect_tips_overseas_icon.setVisibility(View.GONE);
        }
        // With only the public service URL set, the aid icon shows and the overseas icon is
        // hidden.
        if (!TextUtils.isEmpty(collectShopVM.getPubServiceIncoUrl())){
            holder.iv_collect_tips_overseas_icon.setVisibility(View.GONE);
            holder.iv_collect_shop_aid_icon.setVisibility(View.VISIBLE);
            Glide.with(context).load(collectShopVM.getPubServiceIncoUrl()).centerCrop().crossFade().into(holder.iv_collect_shop_aid_icon);

        }

        //跨境图标优先于公益图标显示
        if(!TextUtils.isEmpty(collectShopVM.getCrossBorderUrl())){
            holder.iv_collect_shop_aid_icon.setVisibility(View.GONE);
            holder.iv_collect_tips_overseas_icon.setVisibility(View.VISIBLE);
            Glide.with(context).load(collectShopVM.getCrossBorderUrl()).centerCrop().crossFade().into(holder.iv_collect_tips_overseas_icon);
        }
        // The offers text and its bottom divider are shown or hidden together, so an empty offer
        // leaves no stray line.
        if(!TextUtils.isEmpty(collectShopVM.getCashierOffers())){
            holder.tv_collect_cashierOffers.setText(collectShopVM.getCashierOffers());
            holder.tv_collect_cashierOffers.setVisibility(View.VISIBLE);
            holder.view_line_cashierOffers_buttom.setVisibility(View.VISIBLE);

        }else {
            holder.tv_collect_cashierOffers.setVisibility(View.GONE);
            holder.view_line_cashierOffers_buttom.setVisibility(View.GONE);
        }

        fillTagData(holder, collectShopVM);


        // Listeners are set again on each bind so recycled rows report the current shop. The tap
        // passes the shop id and shop types.
        holder.layout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.shopItemClick(collectShopVM.getShopId(), collectShopVM.getShopTypes());
                }
            }
        });
        holder.layout_shop.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClick != null) {
                    // The long press passes only the shop id.
                    itemLongClick.shopItemLongClick(collectShopVM.getShopId());
                }
                // Returning true consumes the long press so the tap listener does not also run.
                return true;
            }
        });
    }

    /**
     * Builds tag labels in a fixed order: discount title, every full-reduce entry, the ep title,
     * then each named coupon. For example, discount A, full-reduce [B, C], an empty ep title and
     * coupons named D and "" give [A, B, C, D].
     */
    private void fillTagData(ShopViewHolder holder, CollectShopVM collectShopVM) {
        //填充活动数据
        List<String> tagCouponList = new ArrayList<>();
        if (!TextUtils.isEmpty(collectShopVM.getDiscountTitle())) {
            tagCouponList.add(collectShopVM.getDiscountTitle());
        }
        // A null or empty full-reduce list adds nothing.
        if (collectShopVM.getFullReduceInfo() != null && collectShopVM.getFullReduceInfo().size() != 0) {
            tagCouponList.addAll(collectShopVM.getFullReduceInfo());
        }
        if (!TextUtils.isEmpty(collectShopVM.getEptitle())) {
            tagCouponList.add(collectShopVM.getEptitle());
        }
        if (collectShopVM.getCouponList() != null && collectShopVM.getCouponList().size() != 0) {
            List<CouponEntity> couponList = collectShopVM.getCouponList();
            for (int j = 0; j < couponList.size(); j++) {
                CouponEntity couponEntity = couponList.get(j);
                // Coupons with a null or empty name are skipped.
                if (!TextUtils.isEmpty(couponEntity.getCouponName())) {
                    tagCouponList.add(couponEntity.getCouponName());
                }
            }
        }
        // With no labels, both the container and the tag view are hidden, so a recycled row drops
        // its old tags. Otherwise the labels, shop id and shop types go to fillData.
        if (tagCouponList.size() != 0) {
            holder.collect_tag_ll.setVisibility(View.VISIBLE);
            holder.collect_tagcoupontextview.setVisibility(View.VISIBLE);
            holder.collect_tagcoupontextview.fillData(tagCouponList,
                    collectShopVM.getShopId(), collectShopVM.getShopTypes());
        }else {
            holder.collect_tag_ll.setVisibility(View.GONE);
            holder.collect_tagcoupontextview.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position is used as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as SHOP_ITEM, so unknown type codes, and footer entries while isLast is false,
        // use the shop layout.
        int type = 0;
        switch (list.get(position).getShopType()) {
            case SHOP_ITEM:
                type = SHOP_ITEM;
                break;
            case FOOT_ITEM:
                if (isLast) {
                    type = FOOT_ITEM;
                }
                break;
        }
        return type;
    }

    public void setItemClick(IShopItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setItemLongClick(IShopItemLongClick itemLongClick) {
        this.itemLongClick = itemLongClick;
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout_shop;
        private ImageView iv_shop;
        private TextView tv_collect_shopName;
        private TextView tv_collect_address;
        private LinearLayout ll_collect_name_layout;
        private TextView tv_collect_cashierOffers;
        private ImageView iv_collect_shop_aid_icon;
        private ImageView iv_collect_tips_overseas_icon;
        private LinearLayout collect_tag_ll;
        private TagCouponTextView collect_tagcoupontextview;
        private View view_line_cashierOffers_buttom;

        /**
         * Finds every child view once when the holder is created, so binding only sets data and
         * visibility.
         */
        public ShopViewHolder(View itemView) {
            super(itemView);
            layout_shop = (LinearLayout) itemView.findViewById(R.id.layout_shop);
            iv_shop = (ImageView) itemView.findViewById(R.id.iv_shop);
            tv_collect_shopName = (TextView) itemView.findViewById(R.id.tv_collect_shopName);
            tv_collect_address = (TextView) itemView.findViewById(R.id.tv_collect_address);
            tv_collect_cashierOffers = (TextView) itemView.findViewById(R.id.tv_collect_cashierOffers);
            ll_collect_name_layout = (LinearLayout) itemView.findViewById(R.id.ll_collect_name_layout);
            iv_collect_shop_aid_icon = (ImageView) itemView.findViewById(R.id.iv_collect_shop_aid_icon);
            iv_collect_tips_overseas_icon = (ImageView) itemView.findViewById(R.id.iv_collect_tips_overseas_icon);
            collect_tag_ll = (LinearLayout) itemView.findViewById(R.id.collect_tag_ll);
            view_line_cashierOffers_buttom = itemView.findViewById(R.id.view_line_cashierOffers_buttom);
            collect_tagcoupontextview = (TagCouponTextView) itemView.findViewById(R.id.collect_tagcoupontextview);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
