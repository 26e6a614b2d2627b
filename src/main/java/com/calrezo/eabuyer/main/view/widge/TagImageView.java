/*
 * Goods image tile that loads a logo with Glide and overlays up to three text tags: festival,
 * discount and free postage. filledDataL and filledDataG both route into filledData, one in list
 * mode and one in grid mode. The festival tag follows its title in both modes, while the discount
 * and postage tags can appear only in grid mode. In grid mode, two present tags get a matching
 * left and right background pair, and a single tag gets the single-tag background.
 */
package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 标签 - 图片是 - view
 */

public class TagImageView extends RelativeLayout {

    /**
     * The two values filledData accepts through the ImageType annotation.
     */
    public static final int LIST_TYPE = 1;
    public static final int GRID_TYPE = 2;

    private TextView tvFestivalTag,//节日标签
            tvDiscount,//折扣
            tvPostage;//免邮
    private ImageView ivLogo;

    /**
     * Loaded once in initView and reused as backgrounds in the two-tag grid case.
     */
    private Drawable drawable_two_left_bg;
    private Drawable drawable_two_right_bg;
    private Context context;

    /**
     * Source retention means the annotation only lets lint check that callers pass LIST_TYPE or
     * GRID_TYPE; it does not exist at runtime.
     */
    @IntDef({LIST_TYPE,GRID_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageType{
    }

    public TagImageView(Context context) {
        this(context,null);
    }


    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.goods_tag_view,this);
        initView();
    }

    public void filledDataL(TagImageViewModel tagViewModel){
        filledData(tagViewModel, LIST_TYPE);
    }
    public void filledDataG(TagImageViewModel tagViewModel){
        filledData(tagViewModel, GRID_TYPE);
    }

    /**
     * @param type 1 列表  2 瓦片
     */
    private void filledData(TagImageViewModel tagViewModel,@ImageType int type) {

        // tagViewModel is dereferenced with no check, so it must be non-null.
        String goodsLogoUrl = tagViewModel.getGoodsLogo();

        // Glide loads the image asynchronously into ivLogo using the context saved in the
        // constructor.
        Glide.with(context).load(goodsLogoUrl).into(ivLogo);

        String subjectTitle = tagViewModel.getSubjectTitle();
        if (TextUtils.isEmpty(subjectTitle)){
            tvFestivalTag.setVisibility(GONE);
        }else{
            tvFestivalTag.setVisibility(VISIBLE);
            tvFestivalTag.setText(subjectTitle);
        }

        // List mode hides both promotion tags whatever the model holds.
        if (type == LIST_TYPE){
            tvDiscount.setVisibility(GONE);
            tvPostage.setVisibility(GONE);
        }else if (type == GRID_TYPE){

            String discountTitle = tagViewModel.getDiscountTitle();
            String eptitle = tagViewModel.getEptitle();

            // There are four cases over the two titles. With both set, the tags get the left/right
            // pair of backgrounds. With both empty, both tags are hidden and their backgrounds are
            // left unchanged.
            if (!TextUtils.isEmpty(discountTitle) && !TextUtils.isEmpty(eptitle)){
                tvDiscount.setVisibility(VISIBLE);
                tvPostage.setVisibility(VISIBLE);
                tvDiscount.setBackgroundDrawable(drawable_two_left_bg);
                tvPostage.setBackgroundDrawable(drawable_two_right_bg);

                tvDiscount.setText(discountTitle);
                tvPostage.setText(eptitle);

            }else if (TextUtils.isEmpty(discountTitle) && TextUtils.isEmpty(eptitle)){
                tvDiscount.setVisibility(GONE);
                tvPostage.setVisibility(GONE);
            }else if (!TextUtils.isEmpty(discountTitle) && TextUtils.isEmpty(eptitle)){
                // 单个标签
                tvDiscount.setBackgroundResource(R.drawable.supplier_discount_txt_bg);
                // Both views get the single-tag background, not only the one shown, so a view
                // bound earlier with the left/right pair does not keep it.
                tvPostage.setBackgroundResource(R.drawable.supplier_discount_txt_bg);
                tvDiscount.setVisibility(VISIBLE);
                tvPostage.setVisibility(GONE);
                tvDiscount.setText(discountTitle);
            }else if (TextUtils.isEmpty(discountTitle) && !TextUtils.isEmpty(eptitle)){
                tvDiscount.setBackgroundResource(R.drawable.supplier_discount_txt_bg);
                tvPostage.setBackgroundResource(R.drawable.supplier_discount_txt_bg);
                tvDiscount.setVisibility(GONE);
                tvPostage.setVisibility(VISIBLE);
                tvPostage.setText(eptitle);
            }
        }
    }

    /**
     * Runs once from the constructor after inflation, so these fields exist before any filledData
     * call.
     */
    private void initView() {
        ivLogo = (ImageView) findViewById(R.id.goods_picture_iv);
        tvFestivalTag = (TextView) findViewById(R.id.goods_festival_tag_tv);
        tvDiscount = (TextView) findViewById(R.id.goods_discount_tv);
        tvPostage = (TextView) findViewById(R.id.goods_postage_tv);
        drawable_two_left_bg = getResources().getDrawable(R.drawable.sale_left_new);
        drawable_two_right_bg = getResources().getDrawable(R.drawable.sale_right_new);
    }
}
