/*
 * Shows an optional icon before a line of text, with any text that overflows the first line moved
 * to a second TextView. The first line is an EllipsizeTextView that calls onNewLine with a
 * substring, and this view puts that substring in the second line. Both setData variants register
 * this view as that listener before setting the text, so each new content refreshes the second
 * line. Text size and color setters apply to both lines together.
 */
package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;

public class DrawableSpanTextView extends LinearLayout implements EllipsizeTextView.OnNewLineListener{

    private ImageView mIvIconTag;
    private EllipsizeTextView mTvFirstLine;
    private TextView mTvSecondLine;
    /**
     * Holds the pending Glide target from the last URL call, so the next setData can cancel it
     * before a stale bitmap arrives.
     */
    private SimpleTarget<Bitmap> mIconTarget;

    public DrawableSpanTextView(Context context) {
        this(context, null);
    }

    public DrawableSpanTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_drawable_span_text, this);
        initView();
    }

    private void initView() {
        mIvIconTag = (ImageView) findViewById(R.id.iv_icon_tag);
        mTvFirstLine = (EllipsizeTextView) findViewById(R.id.tv_super_value_goods_name);
        mTvSecondLine = (TextView) findViewById(R.id.tv_split);


    }

    @Override
    public void onNewLine(String subString) {
        // Shows the substring reported by the first line, replacing any earlier second-line text.
        mTvSecondLine.setText(subString);
    }


    /**
     * With a URL, the 2 dp margin is applied only once the bitmap arrives and the text once the load
     * ends, so the first line keeps its old text until then. Without a URL, the icon is hidden and any margin set
     * earlier is kept.
     */
    public void setData(String iconUrl, final String content) {
        // Clears the earlier request first, so a slow load for an old URL cannot later set the
        // icon or overwrite the new content.
        if (mIconTarget != null) {
            Glide.clear(mIconTarget);
            mIconTarget = null;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            mIvIconTag.setVisibility(VISIBLE);
            mIconTarget = Glide.with(getContext())
                    .load(iconUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            mIvIconTag.setImageBitmap(resource);
                            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) mTvFirstLine.getLayoutParams();
                            layoutParams.leftMargin = Platform.dip2px(getContext(), 2.0F);
                            mTvFirstLine.setLayoutParams(layoutParams);
                            mTvFirstLine.setOnNewLineListener(DrawableSpanTextView.this);
                            mTvFirstLine.setText(content);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // On failure the icon view stays visible with no new bitmap, and the
                            // text is still set so the content appears.
                            mTvFirstLine.setOnNewLineListener(DrawableSpanTextView.this);
                            mTvFirstLine.setText(content);
                        }
                    });
        } else {
            mIvIconTag.setVisibility(GONE);
            mTvFirstLine.setOnNewLineListener(DrawableSpanTextView.this);
            mTvFirstLine.setText(content);
        }
    }

    /**
     * Applies the icon at once: a non-null drawable is shown with a 2 dp left margin on the first
     * line, while null hides the icon but keeps any margin set earlier.
     */
    public void setData(Drawable drawable, String content) {
        if (drawable != null ) {
            mIvIconTag.setVisibility(VISIBLE);
            mIvIconTag.setImageDrawable(drawable);
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) mTvFirstLine.getLayoutParams();
            layoutParams.leftMargin = Platform.dip2px(getContext(), 2.0F);
            mTvFirstLine.setLayoutParams(layoutParams);

        } else {
            mIvIconTag.setVisibility(GONE);

        }
        mTvFirstLine.setOnNewLineListener(DrawableSpanTextView.this);
        mTvFirstLine.setText(content);
    }

    public void setTextSize(int textSize){
        // TextView.setTextSize with one argument uses scaled pixels, so both lines use the same sp
        // size.
        mTvFirstLine.setTextSize(textSize);
        mTvSecondLine.setTextSize(textSize);
    }

    public void setTextColor(int textColor){
        mTvFirstLine.setTextColor(textColor);
        mTvSecondLine.setTextColor(textColor);
    }
    public void setSecondLineVisiable(int visiable){
        // Only VISIBLE or GONE are applied; INVISIBLE or any other value is ignored.
        if (visiable == VISIBLE || visiable == GONE) mTvSecondLine.setVisibility(visiable);
    }
    public void setImageSize(int width, int height) {
        // Width and height are in pixels, and the new params replace the icon's old ones, dropping
        // any margins they held.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(width, height);
        mIvIconTag.setLayoutParams(layoutParams);
    }
}
