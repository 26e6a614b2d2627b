/*
 * Binds flagship goods into single-column rows of a RecyclerView and passes the goods id of a
 * tapped row to an IClickListener. Each row loads its logo with Glide and shows an optional
 * subject title as a separate tag label. After construction with a Context, callers set the
 * listener and supply rows through getData. onCreateViewHolder inflates the row layout, the holder
 * caches its views, and onBindViewHolder fills them, delegating the tag row to bindTagData.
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
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.FlagShipGoodsViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.view.interfaces.IClickListener;

import java.util.ArrayList;
import java.util.List;

public class FlagSearchSingleAdapter extends RecyclerView.Adapter<FlagSearchSingleAdapter.FlagSingleViewHolder> {
    /**
     * Empty until getData runs; after that it holds the caller's list itself, and a null list
     * makes getItemCount return 0.
     */
    private List<FlagShipGoodsViewObject> goodsList = new ArrayList<>();
    private Context context;
    private IClickListener listener;

    public FlagSearchSingleAdapter(Context context) {
        this.context = context;
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

    /**
     * Acts as the setter: it replaces the list and calls notifyDataSetChanged so all shown rows
     * are rebound.
     */
    public void getData(List<FlagShipGoodsViewObject> newData) {
        goodsList = newData;
        notifyDataSetChanged();
    }

    @Override
    public FlagSingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.supplier_shop_detail_recyclerview_item_layout, parent, false);
        return new FlagSingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlagSingleViewHolder holder, int position) {
        final FlagShipGoodsViewObject flagShipGoodsViewObject = goodsList.get(position);
        // Glide loads a non-empty logo. Otherwise a null load clears the reused ImageView.
        if (!TextUtils.isEmpty(flagShipGoodsViewObject.getGoodsLogo())) {
            Glide.with(context).load(flagShipGoodsViewObject.getGoodsLogo()).into(holder.logoIv);
        } else {
            Glide.with(context).load((String) null).into(holder.logoIv);
        }
        // Visibility is set in both branches because holders are reused. A row hidden for an empty
        // title must be made visible again when it is later bound to goods that have one. GONE
        // also frees the label's space.
        String festivalTag = flagShipGoodsViewObject.getSubjectTitle();
        if (TextUtils.isEmpty(festivalTag)) {
            holder.festivalTagTv.setVisibility(View.GONE);
        } else {
            holder.festivalTagTv.setVisibility(View.VISIBLE);
            holder.festivalTagTv.setText(festivalTag);
        }
        // Prefixes a non-empty send area in 【】, so area X and name Y become 【X】Y; otherwise the
        // name stands alone.
        String goodsName = TextUtils.isEmpty(flagShipGoodsViewObject.getSendArea()) ? "" : ("【" + flagShipGoodsViewObject.getSendArea() + "】");
        goodsName += flagShipGoodsViewObject.getGoodsName();
        holder.nameTv.setData(flagShipGoodsViewObject.getCrossBorderUrl(), goodsName);
        holder.priceTv.setText("¥" + flagShipGoodsViewObject.getGoodsPrice());
        flagShipGoodsViewObject.getGoodsOrigPrice();
        // Null or empty sales show as 销量0.
        if (!TextUtils.isEmpty(flagShipGoodsViewObject.getGoodsSales())) {
            holder.salesTv.setText("销量" + flagShipGoodsViewObject.getGoodsSales() + "");
        } else {
            holder.salesTv.setText("销量0");
        }
        bindTagData(holder.tagtextview, flagShipGoodsViewObject);
        // Rebinding installs a new listener over the recycled row's old one. It holds this row's
        // item, so the tapped goods id is the one displayed. An empty id makes the tap do nothing,
        // and any other id needs setListener to have been called.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = flagShipGoodsViewObject.getGoodsId();
                if (!TextUtils.isEmpty(id)) {
                    listener.clickEvent(id);
                }
            }
        });
    }

    /**
     * A new TagTextViewViewObject on every call keeps tags from a previous row from leaking into
     * this one. The 包邮 tag is added only when transfee equals "1"; any other value, empty or null,
     * leaves it unset.
     */
    public void bindTagData(TagTextView tagTextViewTag, FlagShipGoodsViewObject data) {
        TagTextViewViewObject tagTextViewViewObject = new TagTextViewViewObject();
        tagTextViewViewObject.setDiscountTitle(data.getDiscountTitle());

        if (!TextUtils.isEmpty(data.getGoodsTransfee())
                && TextUtils.equals(data.getGoodsTransfee(), "1")) {
            tagTextViewViewObject.setEpTitle("包邮");
        }

        tagTextViewViewObject.setFullReduceTitle(data.getFullReduceTitle());
        tagTextViewTag.bindTagData(tagTextViewViewObject);
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    class FlagSingleViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoIv;
        private TextView festivalTagTv;
        private DrawableSpanTextView nameTv;
        private TextView priceTv;
        private LinearLayout linearLayout;
        private TagTextView tagtextview;
        private TextView salesTv;

        /**
         * Finds each view once per holder so that binding only sets data.
         */
        public FlagSingleViewHolder(View itemView) {
            super(itemView);
            logoIv = (ImageView) itemView.findViewById(R.id.supplier_recycle_item_logo_iv);
            festivalTagTv = (TextView) itemView.findViewById(R.id.supplier_recycle_item_festival_tag_tv);
            nameTv = (DrawableSpanTextView) itemView.findViewById(R.id.supplier_recycle_item_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.supplier_recycle_item_price_tv);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.supllier_shop_item_ll);
            tagtextview = (TagTextView) itemView.findViewById(R.id.supplier_shop_detail_list_tagtextview);
            salesTv = (TextView) itemView.findViewById(R.id.supplier_item_sales_tv);

        }
    }

}
