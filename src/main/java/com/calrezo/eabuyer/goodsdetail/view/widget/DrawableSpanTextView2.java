/*
 * Shows an optional icon tag followed by text laid over two lines. The EllipsizeTextView holds the
 * first line and reports the text that does not fit through onNewLine, which puts it into a
 * separate second TextView. setData attaches this view as that listener before setting the
 * content, and the size and color setters apply to both text lines together.
 */
package com.calrezo.eabuyer.goodsdetail.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.view.widge.EllipsizeTextView;

/**
 * 商品的tag文字控件
 */
public class DrawableSpanTextView2 extends LinearLayout implements EllipsizeTextView.OnNewLineListener {

    private ImageView mIvIconTag;
    private EllipsizeTextView mTvFirstLine;
    private TextView mTvSecondLine;

    public DrawableSpanTextView2(Context context) {
        this(context, null);
    }

    public DrawableSpanTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_drawable_span_text2, this);
        initView();
    }

    private void initView() {
        mIvIconTag = (ImageView) findViewById(R.id.iv_icon_tag);
        mTvFirstLine = (EllipsizeTextView) findViewById(R.id.tv_super_value_goods_name);
        mTvSecondLine = (TextView) findViewById(R.id.tv_split);
    }

    @Override
    public void onNewLine(String subString) {          //第一行放不下的文字显示在第二行
        mTvSecondLine.setText(subString);
    }

    /**
     * 设置布局中数据
     */
    public void setData(Drawable drawable, String content) {

        if (drawable != null) {
            mIvIconTag.setVisibility(View.VISIBLE);
            mIvIconTag.setImageDrawable(drawable);
            // The 4dp left margin is written into the existing params only when an icon is given.
            // The GONE branch leaves any margin set by an earlier call in place.
            LinearLayout.LayoutParams lp = (LayoutParams) mTvFirstLine.getLayoutParams();
            lp.leftMargin = Platform.dip2px(getContext(), 4);
            mTvFirstLine.setLayoutParams(lp);
        } else {
            mIvIconTag.setVisibility(View.GONE);
        }
        // The listener is attached before setText, ahead of any overflow callback for this
        // content.
        mTvFirstLine.setOnNewLineListener(this);
        mTvFirstLine.setText(content);

    }

    public void setTextSize(int textSize) {
        mTvFirstLine.setTextSize(textSize);
        mTvSecondLine.setTextSize(textSize);
    }

    public void setTextColor(int resTextColor) {
        mTvFirstLine.setTextColor(resTextColor);
        mTvSecondLine.setTextColor(resTextColor);
    }

    public void setSecondLineVisiable(int visibility) {
        // Only VISIBLE and GONE are applied; INVISIBLE or any other value is ignored and the
        // current visibility stays.
        if (visibility == View.VISIBLE || visibility == View.GONE) {
            mTvSecondLine.setVisibility(visibility);
        }
    }

    public void setImageSize(int width, int height) {
        // This replaces the icon's layout params outright with new ones, so margins or gravity
        // from the layout file are not kept.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(width, height);
        mIvIconTag.setLayoutParams(layoutParams);

    }
}
