/*
 * A compound view that shows one star-coupon image and three text tags, hiding or showing each
 * according to the data it is given. There are two ways to fill it. bindTagData(viewObject) maps
 * each field to its own slot and uses GONE for empty ones, so the tags left over close up. The
 * static bindTagData gathers the non-empty labels into a list, and filledData fills the slots left
 * to right, marking unused slots INVISIBLE so they keep their space. The constructors inflate the
 * layout before looking up the children, so the tag fields are set before any bind call.
 */
package com.calrezo.eabuyer.collect.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CollectTagTextView extends RelativeLayout {
    private Context context;
    public static final int LIST_TYPE = 1;
    public static final int GRID_TYPE = 2;
    private ImageView mIvTag0;
    private TextView mTvTag1;
    private TextView mTvTag2;
    private TextView mTvTag3;

    /**
     * Source-only marker placed on the type argument of filledData; it lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageType {
    }

    public CollectTagTextView(Context context) {
        this(context, null);
    }

    public CollectTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout. initView must run afterwards because findViewById only finds views that
        // have already been inflated.
        LayoutInflater.from(context).inflate(R.layout.collect_goods_tag_view_v2, this);
        initView();
    }

    private void initView() {
        mIvTag0 = (ImageView) findViewById(R.id.goods_star_coupon);
        mTvTag1 = (TextView) findViewById(R.id.goods_discount_tv);
        mTvTag2 = (TextView) findViewById(R.id.goods_fulfil_privilege_tv);
        mTvTag3 = (TextView) findViewById(R.id.goods_postage_tv);
    }

    public void bindTagData(TagTextViewViewObject viewObject) {
        // A null view object leaves all tags in whatever state they already had.
        if (viewObject != null) {
            String isHasStarCoupon = viewObject.getIsHasStarCoupon();
            // The image shows only when the flag is exactly "1"; null, empty or any other value
            // hides it.
            if (!TextUtils.isEmpty(isHasStarCoupon) && TextUtils.equals(isHasStarCoupon, "1")) {
                mIvTag0.setVisibility(View.VISIBLE);
            } else {
                mIvTag0.setVisibility(View.GONE);
            }
            //折扣
            String discountTitle = viewObject.getDiscountTitle();
            if (!TextUtils.isEmpty(discountTitle)) {
                mTvTag1.setVisibility(View.VISIBLE);
                mTvTag1.setText(discountTitle);
            } else {
                mTvTag1.setVisibility(View.GONE);
            }
            //满减优惠
            String fullReduceTitle = viewObject.getFullReduceTitle();
            if (!TextUtils.isEmpty(fullReduceTitle)) {
                mTvTag2.setVisibility(View.VISIBLE);
                mTvTag2.setText(fullReduceTitle);
            } else {
                mTvTag2.setVisibility(View.GONE);
            }
            //包邮
            String epTitle = viewObject.getEpTitle();
            if (!TextUtils.isEmpty(epTitle)) {
                mTvTag3.setVisibility(View.VISIBLE);
                mTvTag3.setText(epTitle);
            } else {
                mTvTag3.setVisibility(View.GONE);
            }
        }
    }

    public void filledDataL(List<String> tagList) {
        filledData(tagList, LIST_TYPE);

    }

    public void filledDataG(List<String> tagList) {
        filledData(tagList, GRID_TYPE);
    }

    /**
     * Fills the slots in list order. For example, a list of two labels shows them in tags 1 and 2
     * and makes tag 3 INVISIBLE. tagList must not be null.
     */
    private void filledData(List<String> tagList, @ImageType int type) {
        if (tagList.size() == 3) {
            mTvTag1.setVisibility(VISIBLE);
            mTvTag2.setVisibility(VISIBLE);
            mTvTag3.setVisibility(VISIBLE);
            mTvTag1.setText(tagList.get(0));
            mTvTag2.setText(tagList.get(1));
            mTvTag3.setText(tagList.get(2));
        } else if (tagList.size() == 2) {
            mTvTag1.setText(tagList.get(0));
            mTvTag2.setText(tagList.get(1));
            mTvTag1.setVisibility(VISIBLE);
            mTvTag2.setVisibility(VISIBLE);
            mTvTag3.setVisibility(INVISIBLE);
        } else if (tagList.size() == 1) {
            mTvTag1.setText(tagList.get(0));
            mTvTag1.setVisibility(VISIBLE);
            mTvTag2.setVisibility(INVISIBLE);
            mTvTag3.setVisibility(INVISIBLE);
        } else {
            mTvTag1.setVisibility(INVISIBLE);
            mTvTag2.setVisibility(INVISIBLE);
            mTvTag3.setVisibility(INVISIBLE);
        }
    }

    /**
     * 绑定数据，设置显示
     *
     * @param tagTextView
     * @param discountTitle
     */
    public static void bindTagData(CollectTagTextView tagTextView, String discountTitle, String goodsTransfee, String fullReduceTitle) {
        // Labels are added in a fixed order: discount, full-reduce, then the shipping label when
        // goodsTransfee is "1". For example, an empty discount, a full-reduce of "A" and a
        // goodsTransfee of "1" give [A, 包邮], which fill slots 1 and 2.
        List<String> tagList = new ArrayList<>();
        if (!TextUtils.isEmpty(discountTitle)) {
            tagList.add(discountTitle);
        }
        if (!TextUtils.isEmpty(fullReduceTitle)) {
            tagList.add(fullReduceTitle);
        }
        if (!TextUtils.isEmpty(goodsTransfee) && TextUtils.equals(goodsTransfee, "1")) {
            tagList.add("包邮");
        }
        if (tagList.size() != 0) {
            tagTextView.setVisibility(View.VISIBLE);
            tagTextView.filledDataG(tagList);
        } else {
            // filledDataG is still called on an empty list so that the inner tags are reset to
            // hidden as well as the container.
            tagTextView.setVisibility(View.INVISIBLE);
            tagTextView.filledDataG(tagList);
        }
    }

}
