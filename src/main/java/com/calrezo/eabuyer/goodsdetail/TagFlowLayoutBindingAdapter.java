/*
 * Data-binding adapters that fill a TagFlowLayout with one inflated TextView per string from the
 * bound list. The coupon binding also routes taps on the whole layout and on each tag to the same
 * optional listener. The category binding shows plain tags with no click handling.
 */
package com.calrezo.eabuyer.goodsdetail;

import android.databinding.BindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;

import java.util.List;

public class TagFlowLayoutBindingAdapter {

    /**
     * requireAll = false lets this run when only one of the two attributes is bound, leaving the
     * other argument at its default null.
     */
    @BindingAdapter(value = {"coupon", "eventHandler"},
            requireAll = false)
    public static void setCouponData(final TagFlowLayout tagFlowLayout,
                                     List<String> datas,
                                     final EventHandler.OnStarCouponClickListener onStarCouponClickListener) {

        tagFlowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every click because the listener attribute is optional.
                if (onStarCouponClickListener != null)
                onStarCouponClickListener.onStarCouponClick();
            }
        });


        final TagAdapter<String> specAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String datas) {
                // Inflated with attachToRoot false, so the item layout's params are kept and the
                // view is returned unattached for the adapter to place.
                TextView tv = (TextView) LayoutInflater.from(tagFlowLayout.getContext()).inflate(R.layout.coupon_goods_detail_item, tagFlowLayout, false);
                tv.setText(datas);
                // Each tag gets its own listener, so a tap on a tag reaches the same callback as a
                // tap on the layout.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onStarCouponClickListener != null)
                        onStarCouponClickListener.onStarCouponClick();
                    }
                });

                return tv;
            }
        };

        tagFlowLayout.setAdapter(specAdapter);
    }

    @BindingAdapter("category")
    public static void setShopCategory(
            final TagFlowLayout tagFlowLayout,
            List<String> datas) {

        final TagAdapter<String> specAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String datas) {
                TextView tv = (TextView) LayoutInflater.from(tagFlowLayout.getContext()).inflate(R.layout.groupon_shop_tip, tagFlowLayout, false);
                tv.setText(datas);
                return tv;
            }


        };
        tagFlowLayout.setAdapter(specAdapter);
    }
}
