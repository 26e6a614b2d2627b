/*
 * Shows goods search results two to a row. Each list row holds a left cell and a right cell, both
 * filled from the same GroupGoodsViewModel list. getCount turns the item count into a row count,
 * and renderData maps a row position to two item indexes. It then binds each cell's image, name,
 * price and group start time, plus a click listener that opens the goods detail page. When the
 * last row has no second item, its right cell is made invisible.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;

/**
 * 商品搜索-搜索出的商品结果
 */

public class SearchGoodsResultByGoodsAdapter extends DataAdapter<GroupGoodsViewModel> {
    public SearchGoodsResultByGoodsAdapter(Context context) {
        super(context);
    }

    public SearchGoodsResultByGoodsAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    // two goods per row
    @Override
    public int getCount() {
        if (dataList == null)
            return 0;
        // Rows are the item count divided by two, rounded up. For example, 4 items give 2 rows and
        // 5 items give 5 / 2 + 1 = 3 rows.
        int dataListCount = dataList.size();
        if (dataListCount % 2 == 0) {
            return dataListCount / 2;
        } else {
            return dataListCount / 2 + 1;
        }
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        // Row p covers items 2p and 2p+1. Row 2 of a 5-item list covers indexes 4 and 5, and since
        // 5 is past the end, only the left cell is bound.
        final int indexLeft = position * 2;
        final int indexRight = position * 2 + 1;
        if (indexLeft < getDataList().size()) {
            final GroupGoodsViewModel leftModel = getItemT(indexLeft);
            // A null left item skips the left cell but does not stop the right cell from being
            // handled.
            if (leftModel != null) {
                LinearLayout leftLayout = vh.getView(LinearLayout.class, R.id.left_layout);
                leftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsType = leftModel.getGoodsType();
                        GoodsDetailManager manager = new GoodsDetailManager(context, goodsType);
                        // Goods type "3" also passes the shop id to the detail page. Other types,
                        // including null, pass only the goods id.
                        if("3".equals(goodsType)){
                            manager.forwardGoodsDetail(leftModel.getGoodsId(),leftModel.getShopId());
                        }else{
                            manager.forwardGoodsDetail(leftModel.getGoodsId());
                        }
                    }
                });

                ImageView leftIcon = vh.getView(ImageView.class, R.id.left_icon);
                String logo = leftModel.getGoodsLogo();
                // Glide loads the logo asynchronously into the view tied to this context's
                // lifecycle.
                Glide.with(context).load(logo).into(leftIcon);

                TextView leftName = vh.getView(TextView.class, R.id.left_name);
                String name = leftModel.getGoodsName();
                // Name and price are written only when non-empty. An empty value clears the view's
                // text.
                if (!TextUtils.isEmpty(name)) {
                    leftName.setText(name);
                } else {
                    leftName.setText("");
                }

                TextView leftPrice = vh.getView(TextView.class, R.id.left_price);
                String price = leftModel.getGoodsPrice();
                if (!TextUtils.isEmpty(price)) {
                    leftPrice.setText("¥" + price);
                } else {
                    leftPrice.setText("");
                }

                TextView leftFromEndTime = vh.getView(TextView.class, R.id.left_from_end_time);
                String groupStartTime = leftModel.getGroupStartTime();
                // The group start time goes into the view named for the end time. A null value
                // shows as empty text.
                leftFromEndTime.setText(groupStartTime);
            }

            // The right cell is bound only when the pair has a second item. With an odd count, the
            // last row's right cell is hidden.
            if (indexRight < getDataList().size()) {
                final GroupGoodsViewModel rightModel = getItemT(indexRight);
                // A null right item returns at once, leaving the right cell exactly as a previous
                // bind left it.
                if (rightModel == null) {
                    return;
                }

                LinearLayout rightLayout = vh.getView(LinearLayout.class, R.id.right_layout);
                // The right cell is made visible again because this holder may earlier have shown
                // an odd last row whose right cell was hidden.
                rightLayout.setVisibility(View.VISIBLE);
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsType = rightModel.getGoodsType();
                        GoodsDetailManager manager = new GoodsDetailManager(context, goodsType);
                        if("3".equals(goodsType)){
                            manager.forwardGoodsDetail(rightModel.getGoodsId(),rightModel.getShopId());
                        }else{
                            manager.forwardGoodsDetail(rightModel.getGoodsId());
                        }
                    }
                });

                ImageView rightIcon = vh.getView(ImageView.class, R.id.right_icon);
                String logo1 = rightModel.getGoodsLogo();
                Glide.with(context).load(logo1).into(rightIcon);

                TextView rightName = vh.getView(TextView.class, R.id.right_name);
                String name1 = rightModel.getGoodsName();
                if (!TextUtils.isEmpty(name1)) {
                    rightName.setText(name1);
                } else {
                    rightName.setText("");
                }

                TextView rightPrice = vh.getView(TextView.class, R.id.right_price);
                String price1 = rightModel.getGoodsPrice();
                if (!TextUtils.isEmpty(price1)) {
                    rightPrice.setText("¥" + price1);
                } else {
                    rightPrice.setText("");
                }

                TextView rightFromEndTime = vh.getView(TextView.class, R.id.right_from_end_time);
                String groupStartTime1 = rightModel.getGroupStartTime();
                rightFromEndTime.setText(groupStartTime1);
            } else {
                // INVISIBLE rather than GONE, so the hidden cell still keeps its space in the row
                // layout.
                vh.getView(LinearLayout.class, R.id.right_layout).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        // These are the ten ids read through vh.getView in renderData, left cell first, then right
        // cell.
        return new int[]{R.id.left_layout, R.id.left_icon, R.id.left_name, R.id.left_price, R.id.left_from_end_time,
                R.id.right_layout, R.id.right_icon, R.id.right_name, R.id.right_price, R.id.right_from_end_time};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.search_goods_by_goods_item);
    }
}
