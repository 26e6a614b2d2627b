/*
 * Binds shop goods entities to RecyclerView rows with logo, subject tag, a name with optional
 * cross-border badge, price, struck-through original price, discount and postage tags. The list
 * starts empty and is replaced wholesale by getData, which redraws every row. The name view's tag
 * ties each asynchronous badge load to the entity it was started for, so a late bitmap cannot land
 * on a recycled row. Row clicks hand the goods id to SupplierShopDetailPresenter for navigation.
 */
package com.calrezo.eabuyer.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.common.utils.RichTextUtil;
import com.calrezo.eabuyer.main.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.main.presenter.SupplierShopDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class SupplierShopDetailRecycAdapter extends RecyclerView.Adapter<SupplierShopDetailRecycAdapter.SupplierShopViewHolder> {
    private Context context;
    /**
     * Starts as an empty list so the adapter reports zero rows before getData is first called.
     */
    private List<ShopGoodsBasicSchemaEntity> goodsList = new ArrayList<>();
    private SupplierShopDetailPresenter supplierShopDetailPresenter;

    public SupplierShopDetailRecycAdapter(Context context, SupplierShopDetailPresenter supplierShopDetailPresenter) {
        this.context = context;
        this.supplierShopDetailPresenter = supplierShopDetailPresenter;
    }

    /**
     * Takes the caller's list as is and redraws all rows; a null list is tolerated by
     * getItemCount.
     */
    public void getData(List<ShopGoodsBasicSchemaEntity> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public SupplierShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.supplier_shop_detail_recyclerview_item_layout, parent, false);
        return new SupplierShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SupplierShopViewHolder holder, int position) {
        final ShopGoodsBasicSchemaEntity shopGoodsBasicSchemaEntity = goodsList.get(position);
        Glide.with(context).load(shopGoodsBasicSchemaEntity.getGoodsLogo()).into(holder.logoIv);

        String subjectTitle = shopGoodsBasicSchemaEntity.getSubjectTitle();
        // Each view below is set in both branches because holders are reused and would otherwise
        // keep the previous goods' values.
        if (TextUtils.isEmpty(subjectTitle)) {
            holder.festivalTagTv.setVisibility(View.GONE);
        } else {
            holder.festivalTagTv.setVisibility(View.VISIBLE);
            holder.festivalTagTv.setText(subjectTitle);
        }

        // The plain name is shown at once. With a cross-border badge URL, the badge is placed
        // before the name once the bitmap has loaded, if the row still shows the same goods.
        holder.nameTv.setTag(shopGoodsBasicSchemaEntity);
        if (!TextUtils.isEmpty(shopGoodsBasicSchemaEntity.getCrossBorderUrl())) {
            // Setting the plain name first also clears a badge left from an earlier bind of this
            // recycled row.
            holder.nameTv.setData((Drawable) null, shopGoodsBasicSchemaEntity.getGoodsName());
            Glide.with(context)
                    .load(shopGoodsBasicSchemaEntity.getCrossBorderUrl())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Reference comparison with the tag set before the load: if the holder
                            // has since been bound to another entity object, this bitmap is
                            // dropped.
                            if (holder.nameTv.getTag() != shopGoodsBasicSchemaEntity) {
                                return;
                            }
                            Drawable drawable = new BitmapDrawable(resource);
                            CharSequence charSequence = RichTextUtil.getRichTextHeadImage(context, drawable, shopGoodsBasicSchemaEntity.getGoodsName());
                            holder.nameTv.setData(drawable, shopGoodsBasicSchemaEntity.getGoodsName());
                        }
                    });
        } else {
            holder.nameTv.setData((Drawable) null, shopGoodsBasicSchemaEntity.getGoodsName());
        }

        // The price string is shown unformatted after a yen sign, e.g. 12.5 gives ¥12.5.
        holder.priceTv.setText("¥" + shopGoodsBasicSchemaEntity.getGoodsPrice());

        String goodsOrigPrice = shopGoodsBasicSchemaEntity.getGoodsOrigPrice();

        String discountTitle = shopGoodsBasicSchemaEntity.getDiscountTitle();
        String eptitle = shopGoodsBasicSchemaEntity.getEptitle();
        // The original price is tied to the discount title, not to goodsOrigPrice being present:
        // with a discount title it shows ¥ plus the original price string, struck through by the
        // holder's paint flag.
        if (TextUtils.isEmpty(discountTitle)) {
            holder.orgPriceTv.setVisibility(View.GONE);
        } else {
            holder.orgPriceTv.setVisibility(View.VISIBLE);
            holder.orgPriceTv.setText("¥" + goodsOrigPrice);
        }

        if (TextUtils.isEmpty(discountTitle)) {
            holder.dicountTv.setVisibility(View.GONE);
        } else {
            holder.dicountTv.setVisibility(View.VISIBLE);
            holder.dicountTv.setText(discountTitle);
        }

        // The postage line appears only when eptitle is non-empty; GONE removes it from the layout
        // entirely.
        if (TextUtils.isEmpty(eptitle)) {
            holder.postageTv.setVisibility(View.GONE);
        } else {
            holder.postageTv.setVisibility(View.VISIBLE);
            holder.postageTv.setText(eptitle);
        }

        // Rebound on each bind so the click uses this position's entity; an empty goods id makes
        // the click do nothing.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsId = shopGoodsBasicSchemaEntity.getGoodsId();
                if (!TextUtils.isEmpty(goodsId)) {
                    supplierShopDetailPresenter.jumpGoodsDetailActivity(goodsId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null guard for a list passed as null to getData.
        return goodsList == null ? 0 : goodsList.size();
    }

    public class SupplierShopViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoIv;   //商品图标
        private TextView festivalTagTv; //标签
        private DrawableSpanTextView nameTv;    //商品名称
        private TextView priceTv;   //商品价格
        private TextView orgPriceTv;   //商品原价
        private TextView dicountTv;    //商品折扣
        private TextView postageTv; //商品邮费优惠
        private LinearLayout linearLayout;

        public SupplierShopViewHolder(View itemView) {
            super(itemView);
            logoIv = (ImageView) itemView.findViewById(R.id.supplier_recycle_item_logo_iv);
            festivalTagTv = (TextView) itemView.findViewById(R.id.supplier_recycle_item_festival_tag_tv);
            nameTv = (DrawableSpanTextView) itemView.findViewById(R.id.supplier_recycle_item_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.supplier_recycle_item_price_tv);
            orgPriceTv = (TextView) itemView.findViewById(R.id.supplier_recycle_item_org_price_tv);
            // OR-ing the strike-through flag into the paint keeps its other flags; set once per
            // holder, it stays for every later bind.
            orgPriceTv.getPaint().setFlags(orgPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.supllier_shop_item_ll);
            dicountTv = (TextView) itemView.findViewById(R.id.supplier_recycle_item_discount_tv);
            postageTv = (TextView) itemView.findViewById(R.id.supplier_recycle_item_postage_tv);
        }
    }
}
