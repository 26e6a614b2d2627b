/*
 * Shows a shop's goods as RecyclerView rows, each inflated from one item layout, with its view
 * lookups cached in FlagShipMainLViewHolder. The caller passes a list to getData, which replaces
 * goodsList and redraws every row. onBindViewHolder reads one entity and fills the logo, the
 * optional subject tag, the name with its send-area prefix, the price, the sales count and the
 * promotion tags, the last through bindTagData. Tapping a row sends the goods id to the presenter,
 * which handles navigation.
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
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.presenter.FlagShipMainPresenter;

import java.util.ArrayList;
import java.util.List;

public class FlagShipMainRecycLAdapter extends RecyclerView.Adapter<FlagShipMainRecycLAdapter.FlagShipMainLViewHolder> {

    private Context context;
    /**
     * Starts as an empty list so getItemCount reports 0 before the first getData call; getData may
     * later store null, which getItemCount also treats as empty.
     */
    private List<ShopGoodsBasicSchemaEntity> goodsList;
    private FlagShipMainPresenter flagShipMainPresenter;

    public FlagShipMainRecycLAdapter(Context context, FlagShipMainPresenter flagShipMainPresenter) {
        goodsList = new ArrayList<>();
        this.context = context;
        this.flagShipMainPresenter = flagShipMainPresenter;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws every row, since no
     * finer change notification is sent.
     */
    public void getData(List<ShopGoodsBasicSchemaEntity> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();

    }

    @Override
    public FlagShipMainLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.supplier_shop_detail_recyclerview_item_layout,parent,false);
        return new FlagShipMainLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlagShipMainLViewHolder flagShipMainRecycLViewHolder, int position) {

        // Final so the click listener below can capture the entity bound at this position.
        final ShopGoodsBasicSchemaEntity shopGoodsBasicSchemaEntity = goodsList.get(position);
        Glide.with(context).load(shopGoodsBasicSchemaEntity.getGoodsLogo())
                .into(flagShipMainRecycLViewHolder.logoIv);
        String festivaltag=shopGoodsBasicSchemaEntity.getSubjectTitle();
        // Both branches set visibility because a recycled holder keeps whatever state the previous
        // row left on it.
        if (TextUtils.isEmpty(festivaltag)){
            flagShipMainRecycLViewHolder.festivalTagTv.setVisibility(View.GONE);
        }
        else {
            flagShipMainRecycLViewHolder.festivalTagTv.setVisibility(View.VISIBLE);
            flagShipMainRecycLViewHolder.festivalTagTv.setText(festivaltag);
        }

        // With send area "X" and goods name "Y", the name becomes "【X】Y"; an empty area gives just
        // "Y". A null goods name would be concatenated as the text "null".
        String name_left="";
        if (!TextUtils.isEmpty(shopGoodsBasicSchemaEntity.getSendArea()))
        name_left ="【"+shopGoodsBasicSchemaEntity.getSendArea()+"】";

        String name = name_left+ shopGoodsBasicSchemaEntity.getGoodsName();
        flagShipMainRecycLViewHolder.nameTv.setData(shopGoodsBasicSchemaEntity.getCrossBorderUrl(),name);
        flagShipMainRecycLViewHolder.priceTv.
                setText("¥"+shopGoodsBasicSchemaEntity.getGoodsPrice());

        shopGoodsBasicSchemaEntity.getGoodsOrigPrice();
        // An empty or null sales value falls back to "销量0", so the text is always overwritten and
        // never left over from a recycled row.
        if (!TextUtils.isEmpty(shopGoodsBasicSchemaEntity.getGoodsSales())){
            flagShipMainRecycLViewHolder.salesTv.setText("销量"+shopGoodsBasicSchemaEntity.getGoodsSales()
            );
        }
        else {
            flagShipMainRecycLViewHolder.salesTv.setText("销量0");
        }

        bindTagData(flagShipMainRecycLViewHolder.tagtextview,shopGoodsBasicSchemaEntity);

        // A new listener is set on every bind so that it captures this row's entity; an empty
        // goods id makes the tap do nothing.
        flagShipMainRecycLViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goodId=shopGoodsBasicSchemaEntity.getGoodsId();
                if (!(TextUtils.isEmpty(goodId))){
                    flagShipMainPresenter.jumpGoodsDetailActivity(goodId);
                }
            }
        });
    }


    /**
     * 绑定商品标签数据
     */
    public void bindTagData(TagTextView tagTextView, ShopGoodsBasicSchemaEntity model) {
        // A fresh view object is built per bind, so only the tag fields set below reach the
        // TagTextView, and nothing carries over from the row's previous goods.
        TagTextViewViewObject tagTextModel = new TagTextViewViewObject();
        // 是否星店券
        tagTextModel.setIsHasStarCoupon(model.getIsHasCoupon());
        // 满额打折标签
        tagTextModel.setDiscountTitle(model.getDiscountTitle());
        // 是否包邮 : 1-包邮
        String isFrePostage = model.getGoodsTransfee();
        // Only the exact value "1" sets the free-shipping title; null, empty or any other value
        // leaves it unset.
        if(!TextUtils.isEmpty(isFrePostage)){
            if(TextUtils.equals(isFrePostage, "1")){
                tagTextModel.setEpTitle("包邮");
            }
        }
        // 满减标签
        tagTextModel.setFullReduceTitle(model.getFullReduceTitle());

        tagTextView.bindTagData(tagTextModel);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list stored by getData.
        return goodsList==null?0:goodsList.size();
    }

    /**
     * Looks up the child views once, when the row is inflated, so binding does not repeat
     * findViewById for each row.
     */
    public class FlagShipMainLViewHolder extends RecyclerView.ViewHolder{
        private ImageView logoIv;
        private TextView festivalTagTv;
        private DrawableSpanTextView nameTv;
        private TextView priceTv;
        private LinearLayout linearLayout ;
        private TagTextView tagtextview;
        private TextView salesTv;

        public FlagShipMainLViewHolder(View itemView) {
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
