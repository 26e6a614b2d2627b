/*
 * Shows goods one per row, with an image tagged by subject title, a name, a price and a shop name.
 * A postage line appears only when the ep title is set. A struck-through original price and the
 * discount title appear only when a discount title is set. Tapping the row opens goods detail,
 * adding the shop id for type "3". The name view is tagged with its model so a late cross-border
 * badge bitmap is applied only to the item it was loaded for.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.common.utils.RichTextUtil;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.view.widge.TagImageView;

public class SelfGoodsListAdapter extends DataAdapter<GroupGoodsViewModel> {
    public SelfGoodsListAdapter(Context context) {
        super(context);
    }

    public SelfGoodsListAdapter(Context context, boolean isSendEvent) {
        super(context, isSendEvent);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        final GroupGoodsViewModel groupGoodsViewModel = getItemT(position);

        if (groupGoodsViewModel != null) {
            TagImageView imageView = vh.getView(TagImageView.class, R.id.icon);
            TagImageViewModel tagImageViewModel = new TagImageViewModel();
            tagImageViewModel.setSubjectTitle(groupGoodsViewModel.getSubjectTitle());
            tagImageViewModel.setGoodsLogo(groupGoodsViewModel.getGoodsLogo());
            // The image gets only the subject title and logo; ep title and discount title are
            // shown as separate text views further down instead.
            imageView.filledDataL(tagImageViewModel);

            TextView tvGoodsName = vh.getView(TextView.class, R.id.name);
            final String goodsName = groupGoodsViewModel.getGoodsName();
            // With a cross-border image URL, the plain name is shown first and replaced when the
            // bitmap arrives, drawn as a head image before the name text.
            tvGoodsName.setTag(R.id.name, groupGoodsViewModel);
            tvGoodsName.setText(goodsName);
            if (!TextUtils.isEmpty(groupGoodsViewModel.getCrossBorderUrl())) {
                final TextView tvGoodsNameFinal = tvGoodsName;
                Glide.with(context).load(groupGoodsViewModel.getCrossBorderUrl()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        CharSequence text = RichTextUtil.getRichTextHeadImage(context, drawable, goodsName);
                        // Reference comparison with the tag set above: a bitmap that arrives after
                        // the row was reused for another item is discarded.
                        if (tvGoodsNameFinal.getTag(R.id.name) == groupGoodsViewModel) {
                            tvGoodsNameFinal.setText(text);
                        }
                    }
                });
            } else {
                tvGoodsName.setText(goodsName);
            }

            String goodsPrice = groupGoodsViewModel.getGoodsPrice();
            TextView price = vh.getView(TextView.class, R.id.price);
            price.setText("¥" + goodsPrice);

            TextView shopNameTv = vh.getView(TextView.class, R.id.shop_name);
            shopNameTv.setText(groupGoodsViewModel.getShopName());

            String eptitle = groupGoodsViewModel.getEptitle();
            // The postage view is set on every render, visible with the ep title or GONE, so a
            // reused row never keeps the previous item's text.
            if (!TextUtils.isEmpty(eptitle)) {
                vh.getView(TextView.class, R.id.tv_self_postage).setVisibility(View.VISIBLE);
                vh.getView(TextView.class, R.id.tv_self_postage).setText(eptitle);
            } else {
                vh.getView(TextView.class, R.id.tv_self_postage).setVisibility(View.GONE);
            }

            String discountTitle = groupGoodsViewModel.getDiscountTitle();
            // Original price and discount title are shown or hidden together, both keyed on the
            // discount title.
            if (!TextUtils.isEmpty(discountTitle)) {
                vh.getView(TextView.class, R.id.tv_self_original_price).setVisibility(View.VISIBLE);
                vh.getView(TextView.class, R.id.tv_self_discount).setVisibility(View.VISIBLE);

                vh.getView(TextView.class, R.id.tv_self_original_price).setText("¥"+groupGoodsViewModel.getGoodsOrigPrice());
                // OR-ing the strike-through flag into the current flags keeps whatever other flags
                // the paint already had.
                vh.getView(TextView.class, R.id.tv_self_original_price).getPaint().setFlags(vh.getView(TextView.class, R.id.tv_self_original_price).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                vh.getView(TextView.class, R.id.tv_self_discount).setText(discountTitle);
            } else {
                vh.getView(TextView.class, R.id.tv_self_original_price).setVisibility(View.GONE);
                vh.getView(TextView.class, R.id.tv_self_discount).setVisibility(View.GONE);

            }

        }
        // The whole row is the click target, and the listener is replaced on each render so it
        // refers to the current model.
        vh.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = groupGoodsViewModel.getGoodsType();
                GoodsDetailManager manager = new GoodsDetailManager(context,type);
                // Type "3" passes the shop id as well; any other type, null included, opens with
                // the goods id alone.
                if("3".equals(type)){
                    manager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId(),groupGoodsViewModel.getShopId());
                }else{
                    manager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId());
                }

            }
        });
    }

    @Override
    public int[] getFindViewByIDs() {
        // Lists every view id that renderData fetches from the holder.
        return new int[]{R.id.icon, R.id.name, R.id.price,
                R.id.shop_name,  R.id.tv_self_original_price,R.id.tv_self_discount, R.id.tv_self_postage};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        // A single layout serves every row; position and holder are not consulted.
        return getResourceView(R.layout.self_goods_list_item_text);
    }
}
