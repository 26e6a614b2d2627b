/*
 * Binds shop goods to RecyclerView items whose picture and promotion labels are drawn by a
 * TagImageView, with name, price and original price below. Each bind copies the logo, subject,
 * discount and postage titles into a new TagImageViewModel and hands it to filledDataG. The name
 * gets an asynchronous cross-border badge guarded by the view tag, and clicks send the goods id to
 * SupplierShopDetailPresenter.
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
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.presenter.SupplierShopDetailPresenter;
import com.calrezo.eabuyer.main.view.widge.TagImageView;

import java.util.ArrayList;
import java.util.List;

public class SupplierShopRecycAdapterG extends RecyclerView.Adapter<SupplierShopRecycAdapterG.SupplierShopGViewHolder> {
    private Context context;
    /**
     * Empty at first so getItemCount returns 0 until getData supplies a list.
     */
    private List<ShopGoodsBasicSchemaEntity> goodsList = new ArrayList<>();
    private SupplierShopDetailPresenter supplierShopDetailPresenter;

    public SupplierShopRecycAdapterG(Context context, SupplierShopDetailPresenter supplierShopDetailPresenter) {
        this.context = context;
        this.supplierShopDetailPresenter = supplierShopDetailPresenter;
    }

    /**
     * Replaces the list reference as given and redraws every row.
     */
    public void getData(List<ShopGoodsBasicSchemaEntity> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public SupplierShopGViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.supplier_shop_recyc_g_item_layout, parent, false);
        return new SupplierShopGViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SupplierShopGViewHolder holder, int position) {
        final ShopGoodsBasicSchemaEntity shopGoodsBasicSchemaEntity = goodsList.get(position);

        // A new model on every bind, so no titles carry over from an earlier bind of a recycled
        // holder.
        TagImageViewModel tagImageViewModel = new TagImageViewModel();

        String goodsLogo = shopGoodsBasicSchemaEntity.getGoodsLogo();
        String subjectTitle = shopGoodsBasicSchemaEntity.getSubjectTitle();
        String discountTitle = shopGoodsBasicSchemaEntity.getDiscountTitle();
        String eptitle = shopGoodsBasicSchemaEntity.getEptitle();

        tagImageViewModel.setGoodsLogo(goodsLogo);
        tagImageViewModel.setSubjectTitle(subjectTitle);
        tagImageViewModel.setDiscountTitle(discountTitle);
        tagImageViewModel.setEptitle(eptitle);

        holder.tagImageView.filledDataG(tagImageViewModel);

        // With a cross-border badge URL, the plain name is shown first and replaced once the bitmap
        // has loaded, with the badge placed before it. Otherwise the plain name is set at once.
        holder.nameTv.setTag(shopGoodsBasicSchemaEntity);
        if (!TextUtils.isEmpty(shopGoodsBasicSchemaEntity.getCrossBorderUrl())) {
            // Clears any badge from an earlier bind before the load starts.
            holder.nameTv.setData((Drawable) null, shopGoodsBasicSchemaEntity.getGoodsName());
            Glide.with(context)
                    .load(shopGoodsBasicSchemaEntity.getCrossBorderUrl())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Identity check against the tag set above: a bitmap arriving after
                            // the holder was rebound to another entity is ignored.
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

        holder.priceTv.setText("¥" + shopGoodsBasicSchemaEntity.getGoodsPrice());

        String goodsOrigPrice = shopGoodsBasicSchemaEntity.getGoodsOrigPrice();

        // The original price depends on a non-empty discount title, e.g. a discount title with
        // original price 20 shows ¥20 struck through; INVISIBLE keeps the view's space in the
        // layout.
        if (TextUtils.isEmpty(discountTitle)) {
            holder.orgPriceTv.setVisibility(View.INVISIBLE);
        } else {
            holder.orgPriceTv.setVisibility(View.VISIBLE);
            holder.orgPriceTv.setText("¥" + goodsOrigPrice);
        }

        // Rebound per bind so the click reads this position's entity; an empty goods id does
        // nothing.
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

    public class SupplierShopGViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;    //商品图标
        private TextView festivalTagTv; //标签
        private DrawableSpanTextView nameTv;    //商品名称
        private TextView priceTv;   //商品价格
        private TextView orgPriceTv;   //商品原价
        private LinearLayout linearLayout;
        private TextView dicountTv;    //商品折扣
        private TextView postageTv; //商品邮费优惠

        private TagImageView tagImageView;

        public SupplierShopGViewHolder(View itemView) {
            super(itemView);

            tagImageView = (TagImageView) itemView.findViewById(R.id.tag_imageview);
            nameTv = (DrawableSpanTextView) itemView.findViewById(R.id.supplier_shop_recyc_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.supplier_shop_recyc_price_tv);
            orgPriceTv = (TextView) itemView.findViewById(R.id.supplier_shop_recyc_orig_price_tv);
            // Strike-through is OR-ed into the existing paint flags once per holder and persists
            // across binds.
            orgPriceTv.getPaint().setFlags(orgPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.supplier_shop_item_ll_g);
        }
    }
}
