/*
 * Row of promotion badges for a goods item: a star-coupon icon, discount, full-reduction and
 * free-postage text tags, and a free-group icon. bindTagData shows each badge from one field of a
 * TagTextViewViewObject. When every field is empty, it then hides the whole row while keeping its
 * space. A null view object leaves the current state unchanged.
 */
package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;

public class TagTextView extends RelativeLayout{

    public static final int LIST_TYPE = 1;
    public static final int GRID_TYPE = 2;

    private ImageView mIvTag0;
    private TextView mTvTag1;
    private TextView mTvTag2;
    private TextView mTvTag3;
    private ImageView mIvTag4;
    /**
     * Set INVISIBLE rather than GONE when empty, so the row still takes up its height.
     */
    private LinearLayout tag_textview_ll;
    private Context context;

    public TagTextView(Context context) {
        this(context,null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.goods_tag_view_v2,this);
        initView();
    }


    private void initView() {
        mIvTag0 = (ImageView) findViewById(R.id.goods_star_coupon);
        mTvTag1 = (TextView) findViewById(R.id.goods_discount_tv);
        mTvTag2 = (TextView) findViewById(R.id.goods_fulfil_privilege_tv);
        mTvTag3 = (TextView) findViewById(R.id.goods_postage_tv);
        mIvTag4 = (ImageView) findViewById(R.id.tv_group_isfree);
        tag_textview_ll = (LinearLayout)findViewById(R.id.tag_textview_ll);
    }


    public void bindTagData(TagTextViewViewObject viewObject){
        if (viewObject != null) {
            String isHasStarCoupon = viewObject.getIsHasStarCoupon();//是否有星优惠劵
            // Shown only for the exact string "1"; any other value, including empty or null, hides
            // the icon.
            if (!TextUtils.isEmpty(isHasStarCoupon) && TextUtils.equals(isHasStarCoupon,"1")){
                mIvTag0.setVisibility(VISIBLE);
            }else{
                mIvTag0.setVisibility(GONE);
            }

            String discountTitle = viewObject.getDiscountTitle();
            if (!TextUtils.isEmpty(discountTitle)){
                mTvTag1.setVisibility(VISIBLE);
                mTvTag1.setText(discountTitle);
            }else{
                mTvTag1.setVisibility(GONE);
            }

            String fullReduceTitle = viewObject.getFullReduceTitle();
            if (!TextUtils.isEmpty(fullReduceTitle)){
                mTvTag2.setVisibility(VISIBLE);
                mTvTag2.setText(fullReduceTitle);
            }else{
                mTvTag2.setVisibility(GONE);
            }

            String epTitle = viewObject.getEpTitle();
            if (!TextUtils.isEmpty(epTitle)){
                mTvTag3.setVisibility(VISIBLE);
                mTvTag3.setText(epTitle);
            }else{
                mTvTag3.setVisibility(GONE);
            }

            String isFree = viewObject.getIsFree();
            // Same rule as the star coupon: only "1" shows the icon.
            if (TextUtils.equals(isFree, "1")){
                mIvTag4.setVisibility(VISIBLE);
            }else{
                mIvTag4.setVisibility(GONE);
            }

            // The test here is emptiness, not "1". For example, an isFree of "0" with every title
            // empty hides each child yet keeps the row VISIBLE.
            if (TextUtils.isEmpty(isHasStarCoupon) && TextUtils.isEmpty(discountTitle) && TextUtils.isEmpty(fullReduceTitle) && TextUtils.isEmpty(epTitle) && TextUtils.isEmpty(isFree)){
                tag_textview_ll.setVisibility(INVISIBLE);
            }else{
                tag_textview_ll.setVisibility(VISIBLE);
            }
        }
    }
}
