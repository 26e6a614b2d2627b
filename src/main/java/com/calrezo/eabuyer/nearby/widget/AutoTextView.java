/*
 * A text view that draws its own string and shrinks the font until the text's measured width fits
 * within the allowed line count times the usable width, then sets its height to the drawn text.
 * onMeasure records the width and onTextChanged records the text, and onDraw uses both.
 */
package com.calrezo.eabuyer.nearby.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrezo.eabuyer.R;

public class AutoTextView extends AppCompatTextView{
    private String mFullText;
    private int mMaxLines=1;
    private int mMaxWidth;
    private int mTextColor;
    private Rect mRect=new Rect();
    private float mTextSize;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextSize=getTextSize();
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AutoTextView);
        // Line count and text color come from the AutoTextView styleable, defaulting to one line
        // and the Buyer_FA5E71 color.
        mMaxLines = ta.getInt(R.styleable.AutoTextView_maxLines, 1);
        mTextColor=ta.getColor(R.styleable.AutoTextView_textColor,getResources().getColor(R.color.Buyer_FA5E71));
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth;
        // Under AT_MOST the full allowed size is kept rather than the wrapped width, so the shrink
        // test compares against all available space.
        if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth=MeasureSpec.getSize(widthMeasureSpec);
        } else {
            measuredWidth = getMeasuredWidth();
        }
        mMaxWidth=measuredWidth;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mFullText=text.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the drawText below replaces normal TextView rendering,
        // and ellipsizing is turned off first.
        super.setEllipsize(null);
        calcTextSize(canvas);
    }

    // Shrinks the text size until the text fits in mMaxLines lines, then draws it and adjusts the height
    private void calcTextSize(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setTextSize(mTextSize);
        float maxWidth=mMaxWidth-getPaddingLeft()-getPaddingRight();
        float textWidth = textPaint.measureText(mFullText);
        // Each step lowers mTextSize itself, so the reduced size carries over to later draws.
        // Example: two lines at 200px usable width allow 400px; text measuring 420px at size 14 is
        // retried at 13, and so on.
        while (textWidth>mMaxLines*maxWidth){
            textPaint.setTextSize(--mTextSize);
            textWidth = textPaint.measureText(mFullText);
        }
        textPaint.getTextBounds(mFullText,0,mFullText.length(),mRect);
        textPaint.setColor(mTextColor);
        canvas.drawText(mFullText,0,mRect.height(),getPaint());
        if(getParent() instanceof RelativeLayout){
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) getLayoutParams();
            // Height becomes the text bounds plus 10px. Comparing first avoids a new request when
            // the height already matches, since setLayoutParams triggers another layout and draw.
            if(layoutParams.height!=mRect.height()+10){
                layoutParams.height=mRect.height()+10;
                setLayoutParams(layoutParams);
            }
        }else if(getParent() instanceof LinearLayout){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) getLayoutParams();
            if(layoutParams.height!=mRect.height()+10){
                layoutParams.height=mRect.height()+10;
                setLayoutParams(layoutParams);
            }
        }
    }
}
