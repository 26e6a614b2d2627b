/*
 * Renders goods view models into seckill sub-items with a picture, name and yen-prefixed price on
 * the DataAdapter base. Clicking an item opens goods details through a GoodsDetailManager built
 * for the item's goods type.
 */
package com.calrezo.eabuyer.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;

public class TabGoodGoodsSeckillSubAdapter extends DataAdapter<GoodsViewModel> {
    public TabGoodGoodsSeckillSubAdapter(Context context) {
        super(context);
    }

    /**
     * @param isCircle 是否循环播放
     */
    public TabGoodGoodsSeckillSubAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        // getItemT may return null; then no view is filled and the click listener below returns at
        // once.
        final GoodsViewModel goodsViewModel = getItemT(position);
        if (null != goodsViewModel) {
            ImageView item = vh.getView(ImageView.class, R.id.item);
            Glide.with(context).load(goodsViewModel.getGoodsLogo()).into(item);

            TextView name = vh.getView(TextView.class, R.id.name);
            TextView price = vh.getView(TextView.class, R.id.price);

            name.setText(goodsViewModel.getGoodsName());
            // A space follows the yen sign, e.g. price 9.9 shows "¥ 9.9".
            price.setText("¥ " + goodsViewModel.getGoodsPrice());
        }

        vh.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == goodsViewModel) {
                    return;
                }
                String goodsType = goodsViewModel.getGoodsType();

                // The manager is built at click time with the type read from the model then.
                GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);

                // Goods type "3" is forwarded with its shop id as well as the goods id; any other
                // type, null included, passes the goods id alone.
                if ("3".equals(goodsType)) {
                    goodsDetailManager.forwardGoodsDetail(goodsViewModel.getGoodsId(), goodsViewModel.getShopId());
                } else {
                    goodsDetailManager.forwardGoodsDetail(goodsViewModel.getGoodsId());
                }
            }
        });
    }

    @Override
    public int[] getFindViewByIDs() {
        // The same three ids that renderData fetches through vh.getView.
        return new int[]{R.id.item, R.id.name, R.id.price};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.tab_good_goods_seckill_sub_item);
    }
}
