/*
 * Lays out goods two per list row. getCount reports rows, and renderData maps row p to items 2p
 * and 2p+1, which fill the left and right halves of good_goods_grid_item. Each half shows the
 * image with its tags, the name, the shop, the price, an original price that is struck through
 * when a discount title exists, and the distance. A click on either half opens the goods detail.
 * With an odd number of items, the right half of the last row is invisible.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.view.widge.TagImageView;

public class GoodGoodsGridAdapter extends DataAdapter<GroupGoodsViewModel> {

    public GoodGoodsGridAdapter(Context context) {
        super(context);
    }

    public GoodGoodsGridAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        if (null == dataList) {
            return 0;
        }
        // 每行显示两个商品
        int dataAccount = dataList.size();
        int getCount = 0;
        // The row count rounds up: 4 items give 2 rows, and 5 items give 5/2+1 = 3.
        if (dataAccount % 2 == 0) {
            getCount = dataAccount / 2;
        } else {
            getCount = dataAccount / 2 + 1;
        }
        return getCount;
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        // Row 2, for example, shows items 4 and 5.
        int leftPosition = position * 2;
        int rightPosition = (position * 2) + 1;
        // A row is filled only while its left index is inside the current list.
        if (leftPosition < getDataList().size()) {
            final GroupGoodsViewModel leftModel = getItemT(leftPosition);
            if (leftModel != null) {
                LinearLayout leftLayout = vh.getView(LinearLayout.class, R.id.left_layout);
                leftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsType = leftModel.getGoodsType();
                        GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);
                        // Type "3" opens the detail with both goods id and shop id; every other
                        // type passes only the goods id. A GoodsDetailManager is built for each
                        // click from the context and the type.
                        if ("3".equals(goodsType)){
                            goodsDetailManager.forwardGoodsDetail(leftModel.getGoodsId(), leftModel.getShopId());
                        }else{
                            goodsDetailManager.forwardGoodsDetail(leftModel.getGoodsId());
                        }
                    }
                });
                TagImageView leftIcon = vh.getView(TagImageView.class, R.id.left_icon);
                // A fresh TagImageViewModel copies the item's logo, subject, discount and ep
                // titles for the TagImageView to render.
                TagImageViewModel leftTagModel = new TagImageViewModel();
                leftTagModel.setGoodsLogo(leftModel.getGoodsLogo());
                leftTagModel.setSubjectTitle(leftModel.getSubjectTitle());
                leftTagModel.setDiscountTitle(leftModel.getDiscountTitle());
                leftTagModel.setEptitle(leftModel.getEptitle());
                leftIcon.filledDataG(leftTagModel);
                TextView leftName = vh.getView(TextView.class, R.id.left_name);
                String name = leftModel.getGoodsName();
                // An empty name leaves the TextView's existing text in place; the price below
                // follows the same rule.
                if (!TextUtils.isEmpty(name)) {
                    leftName.setText(name);
                }
                String leftShopName = leftModel.getShopName();
                vh.getView(TextView.class, R.id.left_shop_name).setText(leftShopName);
                TextView leftPrice = vh.getView(TextView.class, R.id.left_price);
                String price = leftModel.getGoodsPrice();
                if (!TextUtils.isEmpty(price)) {
                    leftPrice.setText("¥" + price);
                }
                String discountTitle = leftModel.getDiscountTitle();
                // The original price is visible and struck through only when the item has a
                // discount title; otherwise it is GONE.
                if (!TextUtils.isEmpty(discountTitle)) {
                    vh.getView(TextView.class, R.id.left_original_price).setVisibility(View.VISIBLE);
                    vh.getView(TextView.class, R.id.left_original_price).setText("¥" + leftModel.getGoodsOrigPrice());
                    vh.getView(TextView.class, R.id.left_original_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    vh.getView(TextView.class, R.id.left_original_price).setVisibility(View.GONE);
                }
                String leftDistance = leftModel.getDistance();
                vh.getView(TextView.class, R.id.left_distance).setText(leftDistance);
            }
            // With no item at the right index, the right half is set INVISIBLE, so it still takes
            // its space in the row. The shop name's compound drawables are also cleared.
            if (rightPosition >= getDataList().size()) {
                vh.getView(LinearLayout.class, R.id.right_layout).setVisibility(View.INVISIBLE);
                vh.getView(TextView.class, R.id.right_shop_name).setCompoundDrawables(null, null, null, null);
            } else {
                final GroupGoodsViewModel rightModel = getItemT(rightPosition);
                if (rightModel != null) {
                    LinearLayout rightLayout = vh.getView(LinearLayout.class, R.id.right_layout);
                    // The right half is made visible again each time, because an earlier odd-tail
                    // row may have hidden this view.
                    rightLayout.setVisibility(View.VISIBLE);
                    rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String goodsType = rightModel.getGoodsType();
                            GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);
                            if ("3".equals(goodsType)){
                                goodsDetailManager.forwardGoodsDetail(rightModel.getGoodsId(), rightModel.getShopId());
                            }else{
                                goodsDetailManager.forwardGoodsDetail(rightModel.getGoodsId());
                            }
                        }
                    });
                    TagImageView rightIcon = vh.getView(TagImageView.class, R.id.right_icon);
                    TagImageViewModel rightTagModel = new TagImageViewModel();
                    rightTagModel.setGoodsLogo(rightModel.getGoodsLogo());
                    rightTagModel.setSubjectTitle(rightModel.getSubjectTitle());
                    rightTagModel.setDiscountTitle(rightModel.getDiscountTitle());
                    rightTagModel.setEptitle(rightModel.getEptitle());
                    rightIcon.filledDataG(rightTagModel);
                    TextView rightName = vh.getView(TextView.class, R.id.right_name);
                    String name = rightModel.getGoodsName();
                    if (!TextUtils.isEmpty(name)) {
                        rightName.setText(name);
                    }

                    String rightShopName = rightModel.getShopName();
                    vh.getView(TextView.class, R.id.right_shop_name).setText(rightShopName);
                    TextView rightPrice = vh.getView(TextView.class, R.id.right_price);
                    String price = rightModel.getGoodsPrice();
                    if (!TextUtils.isEmpty(price)) {
                        rightPrice.setText("¥" + price);
                    }
                    String discountTitle = rightModel.getDiscountTitle();
                    if (!TextUtils.isEmpty(discountTitle)) {
                        vh.getView(TextView.class, R.id.right_original_price).setVisibility(View.VISIBLE);
                        vh.getView(TextView.class, R.id.right_original_price).setText("¥" + rightModel.getGoodsOrigPrice());
                        vh.getView(TextView.class, R.id.right_original_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        vh.getView(TextView.class, R.id.right_original_price).setVisibility(View.GONE);
                    }
                    String rightDistance = rightModel.getDistance();
                    vh.getView(TextView.class, R.id.right_distance).setText(rightDistance);

                }

            }
        }

    }

    /**
     * The ids of both halves that renderData looks up through the view holder.
     */
    @Override
    public int[] getFindViewByIDs() {
        return new int[]{R.id.left_layout, R.id.left_icon, R.id.left_name,
                R.id.left_shop_name, R.id.left_price, R.id.left_distance, R.id.left_original_price
                , R.id.right_layout, R.id.right_icon, R.id.right_name,
                R.id.right_shop_name, R.id.right_price, R.id.right_distance, R.id.right_original_price};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        // Every row uses the same two-item layout, whatever its position.
        return getResourceView(R.layout.good_goods_grid_item);
    }
}
