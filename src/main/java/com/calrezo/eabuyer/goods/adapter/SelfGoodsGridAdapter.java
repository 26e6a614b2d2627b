/*
 * Shows goods as a two-column grid in which each adapter row holds the item at index 2·row in the
 * left cell and the item at 2·row+1 in the right cell. getCount reports rows, not items, and
 * renderData turns a row position into those two indexes. Each cell gets a tagged image, a name, a
 * price, a shop name and, when a discount title is present, a struck-through original price.
 * Tapping a cell opens that item's goods detail. When a cross-border URL is set, a badge bitmap
 * loads asynchronously and is applied only if the name view still holds the same model.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class SelfGoodsGridAdapter extends DataAdapter<GroupGoodsViewModel> {
    // Each row holds two goods, so the row count is half the item count, rounded up
    @Override
    public int getCount() {
        if (dataList == null){}
        int size = dataList.size();
        int countSize;
        // Integer division drops the remainder, so an odd count adds one row for the lone last
        // item: 5 goods give 5 / 2 = 2, plus 1, so 3 rows, the third showing only index 4.
        if (size % 2 == 0) {
            countSize = size / 2;
        } else {
            countSize = size / 2 + 1;
        }
        return countSize;
    }

    public SelfGoodsGridAdapter(Context context) {
        super(context);
    }

    public SelfGoodsGridAdapter(Context context, boolean isSendEvent) {
        super(context, isSendEvent);
    }

    @Override
    public void renderData(int position, DataViewHolder holder) {
        // Row 2, for example, uses item 4 on the left and item 5 on the right.
        final int leftPon = position * 2;
        int rightPon = position * 2 + 1;
        // Because the row count is rounded up, the left index of any row below getCount is always
        // under the list size; only the right index can run past it.
        if (leftPon < getDataList().size()) {
            final GroupGoodsViewModel leftModel = getItemT(leftPon);
            if (leftModel != null) {
                LinearLayout leftLayout = holder.getView(LinearLayout.class, R.id.left_layout);
                // The listener captures leftModel and is set again on every render, so a reused
                // row opens the item it currently shows.
                leftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String type = leftModel.getGoodsType();
                        GoodsDetailManager manager = new GoodsDetailManager(context, type);
                        // Type "3" opens detail with both goods id and shop id; any other type,
                        // null included, passes the goods id alone.
                        if("3".equals(type)){
                           manager.forwardGoodsDetail(leftModel.getGoodsId(),leftModel.getShopId());
                        }else{
                            manager.forwardGoodsDetail(leftModel.getGoodsId());
                        }

                    }
                });
                TagImageView leftIcon = holder.getView(TagImageView.class, R.id.left_icon);

                TagImageViewModel leftModel1 = new TagImageViewModel();
                leftModel1.setGoodsLogo(leftModel.getGoodsLogo());
                leftModel1.setSubjectTitle(leftModel.getSubjectTitle());
                leftModel1.setEptitle(leftModel.getEptitle());
                leftModel1.setDiscountTitle(leftModel.getDiscountTitle());
                leftIcon.filledDataG(leftModel1);

                TextView leftName = holder.getView(TextView.class, R.id.left_name);
                // The model is stored as a tag under the view's own id so the asynchronous bitmap
                // callback can check whether this TextView was rebound to another item in the
                // meantime.
                leftName.setTag(R.id.left_name, leftModel);
                final String leftGoodsName = leftModel.getGoodsName();
                if (!TextUtils.isEmpty(leftGoodsName)) {
                    final TextView finalLeftName = leftName;
                    if (!TextUtils.isEmpty(leftModel.getCrossBorderUrl()) ) {
                        // Target.SIZE_ORIGINAL asks Glide for the bitmap at its own size instead
                        // of a view-fitted size; RichTextUtil then places it as an image ahead of
                        // the name.
                        Glide.with(context).load(leftModel.getCrossBorderUrl()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Drawable drawable = new BitmapDrawable(resource);
                                CharSequence text = RichTextUtil.getRichTextHeadImage(context, drawable, leftGoodsName);
                                // Reference comparison with the tag: if the row was reused for
                                // another item before the image arrived, the result is dropped
                                // instead of overwriting the newer name.
                                if (finalLeftName.getTag(R.id.left_name) == leftModel) {
                                    finalLeftName.setText(text);
                                }
                            }
                        });
                    } else {
                        leftName.setText(leftGoodsName);
                    }
                }

                TextView leftPriceTextView = holder.getView(TextView.class, R.id.left_price);
                String leftPrice = leftModel.getGoodsPrice();
                if (!TextUtils.isEmpty(leftPrice)) {
                    leftPriceTextView.setText("¥" + leftPrice);
                }
                TextView leftShopName = holder.getView(TextView.class, R.id.left_shop_name);
                leftShopName.setText(leftModel.getShopName());

                // With a discount title the original price is shown struck through; without one it
                // is set to GONE so it takes no space in the cell.
                String discountTitle = leftModel.getDiscountTitle();
                if (!TextUtils.isEmpty(discountTitle)) {
                    holder.getView(TextView.class, R.id.left_original_price).setVisibility(View.VISIBLE);
                    // setFlags replaces the paint's whole flag set with the strike-through flag
                    // alone.
                    holder.getView(TextView.class, R.id.left_original_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.getView(TextView.class, R.id.left_original_price).setText("¥" + leftModel.getGoodsOrigPrice());
                }else {
                    holder.getView(TextView.class, R.id.left_original_price).setVisibility(View.GONE);
                }
            }

            // The right cell is hidden first because row views are reused and an earlier row may
            // have shown it. INVISIBLE rather than GONE keeps its layout space, so a lone last
            // item stays in the left column.
            holder.getView(LinearLayout.class, R.id.right_layout).setVisibility(View.INVISIBLE);
            // For an odd count the last row's right index equals the size and is skipped: with 5
            // goods, row 2 gives index 5, which is not below 5.
            if (rightPon < getDataList().size()) {
                final GroupGoodsViewModel rightModel = getItemT(rightPon);
                if (rightModel != null) {
                    LinearLayout rightLayout = holder.getView(LinearLayout.class, R.id.right_layout);
                    // Re-shows the cell hidden above, now that a right item exists.
                    rightLayout.setVisibility(View.VISIBLE);
                    rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String type = rightModel.getGoodsType();
                            GoodsDetailManager manager = new GoodsDetailManager(context, type);
                            if("3".equals(type)){
                                manager.forwardGoodsDetail(rightModel.getGoodsId(),rightModel.getShopId());
                            }else{
                                manager.forwardGoodsDetail(rightModel.getGoodsId());
                            }

                        }
                    });
                    TagImageView rightIcon = holder.getView(TagImageView.class, R.id.right_icon);
                    TagImageViewModel tagImageViewModel = new TagImageViewModel();
                    tagImageViewModel.setGoodsLogo(rightModel.getGoodsLogo());
                    tagImageViewModel.setSubjectTitle(rightModel.getSubjectTitle());
                    tagImageViewModel.setEptitle(rightModel.getEptitle());
                    tagImageViewModel.setDiscountTitle(rightModel.getDiscountTitle());
                    rightIcon.filledDataG(tagImageViewModel);

                    TextView rightName = holder.getView(TextView.class, R.id.right_name);
                    rightName.setTag(R.id.right_name, rightModel);
                    final String rightGoodsName = rightModel.getGoodsName();
                    if (!TextUtils.isEmpty(rightGoodsName)) {
                        final TextView finalRightName = rightName;
                        if (!TextUtils.isEmpty(rightModel.getCrossBorderUrl())) {
                            Glide.with(context).load(rightModel.getCrossBorderUrl()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    Log.d("GoodsGrid","返回的海淘标签的宽度=="+resource.getWidth());
                                    Log.d("GoodsGrid","返回的海淘标签的高度=="+resource.getHeight());
                                    CharSequence text = RichTextUtil.getRichTextHeadImage(context, drawable, rightGoodsName);
                                    // Same stale-result check as the left cell, keyed on the right
                                    // name's id.
                                    if (finalRightName.getTag(R.id.right_name) == rightModel) {
                                        finalRightName.setText(text);
                                    }
                                }
                            });
                        } else {
                            rightName.setText(rightGoodsName);
                        }
                    }

                    TextView rightPriceTextView = holder.getView(TextView.class, R.id.right_price);
                    String rightPrice = rightModel.getGoodsPrice();
                    if (!TextUtils.isEmpty(rightPrice)) {
                        rightPriceTextView.setText("¥" + rightPrice);
                    }
                    TextView rightShopName = holder.getView(TextView.class, R.id.right_shop_name);
                    rightShopName.setVisibility(View.VISIBLE);
                    rightShopName.setText(rightModel.getShopName());

                    String discountTitle = rightModel.getDiscountTitle();
                    // Same rule as the left cell: the struck-through original price shows only
                    // alongside a discount title.
                    if (!TextUtils.isEmpty(discountTitle)) {
                        holder.getView(TextView.class, R.id.right_original_price).setVisibility(View.VISIBLE);
                        holder.getView(TextView.class, R.id.right_original_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.getView(TextView.class, R.id.right_original_price).setText("¥" + rightModel.getGoodsOrigPrice());
                    }else {
                        holder.getView(TextView.class, R.id.right_original_price).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        // Lists every view id that renderData fetches from the holder, both cells included; a new
        // view used in renderData has to be added here too.
        return new int[]{R.id.left_layout, R.id.left_icon, R.id.left_name,
                R.id.left_price, R.id.left_original_price, R.id.left_shop_name, R.id.right_layout, R.id.right_icon,
                R.id.right_name, R.id.right_price,R.id.right_original_price, R.id.right_shop_name};
    }

    @Override
    public View getLayout(int position, DataViewHolder holder, ViewGroup parent) {
        // Every row uses the same layout; position and holder are not consulted.
        return getResourceView(R.layout.self_goods_grid_item);
    }
}
