/*
 * Shows a small red, centred badge that hides itself while mHideOnNull is true and its text is
 * null, empty or "0", and that replaces text longer than three characters with "···". The view
 * listens to its own text changes, and afterTextChanged does most of the work. It sets visibility,
 * can enforce a minimum square size from mRequestHeight, and shifts the FrameLayout parent by as
 * much as that parent has grown since setTargetView recorded its size. Layout params are always
 * rebuilt as FrameLayout.LayoutParams by reinitLayoutParams, which applies the stored margins and
 * keeps the current gravity.
 */
package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

public class MyHomeBadgeView extends TextView implements TextWatcher {
    /**
     * The four margins are passed to setMargins as given, without dip2Px conversion.
     */
    private int mTopDipMargin;
    private int mRightDipMargin;
    private int mBottomDipMargin;
    private int mLeftDipMargin;
    /**
     * -2 equals LayoutParams.WRAP_CONTENT and means no requested size. Any other value makes
     * afterTextChanged give the badge that height and at least that width.
     */
    private int mRequestHeight=-2;
    private FrameLayout mParent;
    /**
     * Parent size measured in setTargetView, used as the baseline for the margin shift in
     * afterTextChanged.
     */
    private int mOldParentWidth;
    private int mOldParentHeight;
    private boolean mHideOnNull=true;
    public MyHomeBadgeView(Context context) {
        this(context, null);
    }

    public MyHomeBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public void setRequestHeight(int requestHeight) {
        mRequestHeight = requestHeight;
    }

    public MyHomeBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // mRequestHeight still holds -2 here, so the badge starts as wrap-content in both
        // directions, and with no params yet the gravity falls back to 83.
        this.reinitLayoutParams(-2, mRequestHeight);
        this.setPadding(this.dip2Px(2.0F), 0, this.dip2Px(2.0F), 0);
        this.init();
    }

    private void init() {
        this.setTextColor(Color.parseColor("#FF0A31"));
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        this.setBackgroundResource(R.drawable.shape_badgeview);
        this.setGravity(Gravity.CENTER);
        // The listener is added before setText("") so that afterTextChanged sees the empty text
        // and hides the badge while mHideOnNull is true.
        this.addTextChangedListener(this);
        this.setText("");
        this.setTypeface(Typeface.create("sans-serif-smallcaps", Typeface.NORMAL));
    }

    public boolean isHideOnNull() {
        return mHideOnNull;
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.mHideOnNull = hideOnNull;
        // Setting the current text again re-runs the visibility rules with the new flag.
        this.setText(this.getText());
    }
    @Override
    public void setText(CharSequence text, BufferType type){
        // An empty string passes this test and is made VISIBLE here, but super.setText then
        // triggers afterTextChanged, which hides it under the empty-text rule.
        if(isHideOnNull() && (text == null || text.toString().equalsIgnoreCase("0"))) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
        }

        super.setText(text, type);
    }

    public void setBadgeGravity(int gravity) {
        // The cast relies on the FrameLayout.LayoutParams installed by reinitLayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.getLayoutParams();
        params.gravity = gravity;
        this.setLayoutParams(params);
    }

    public int getBadgeGravity() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.getLayoutParams();
        return params.gravity;
    }

    public void setBadgeMargin(int dipMargin) {
        this.setBadgeMargin(dipMargin, dipMargin, dipMargin, dipMargin);
    }

    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        this.mLeftDipMargin = leftDipMargin;
        this.mTopDipMargin = topDipMargin;
        this.mRightDipMargin = rightDipMargin;
        this.mBottomDipMargin = bottomDipMargin;
        // Keeps the current width and height so that only the margins change.
        this.reinitLayoutParams(this.getLayoutParams().width, this.getLayoutParams().height);
    }

    public int[] getBadgeMargin() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.getLayoutParams();
        // The values are in the same order as the setter's arguments: left, top, right, bottom.
        return new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
    }

    public void setTargetView(View target) {
        // A view can have only one parent, so the badge is detached before it is re-added.
        if(this.getParent() != null) {
            ((ViewGroup)this.getParent()).removeView(this);
        }

        // The target's parent must be a FrameLayout; its size is measured within at-most bounds of
        // 1080 by 1920 pixels.
        this.mParent= (FrameLayout)target.getParent();
        mParent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        mOldParentHeight=mParent.getMeasuredHeight();
        mOldParentWidth=mParent.getMeasuredWidth();
        if(target.getParent() instanceof FrameLayout) {
            ((FrameLayout)target.getParent()).addView(this);
        }

    }

    public int dip2Px(float dip) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 2dp at density 2.75 gives 5.5 + 0.5 = 6.0, which
        // becomes 6.
        return (int)(dip * scale + 0.5F);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    public void afterTextChanged(Editable s) {

        if(TextUtils.equals(s.toString(),"0")||TextUtils.isEmpty(s.toString())){
            if(isHideOnNull()) {
                this.setVisibility(GONE);
            } else {
                this.setVisibility(VISIBLE);
            }
        }else{
            this.setVisibility(VISIBLE);
        }

        // For example, "1000" becomes "···". The listener is removed while the text is replaced so
        // that afterTextChanged does not run nested inside itself.
        if(s.toString().length()>3){
            this.removeTextChangedListener(this);
            this.setText("···");
            this.addTextChangedListener(this);
        }

        // For example, with mRequestHeight 40, a measured width of 30 gives a 40 by 40 badge,
        // while a measured width of 55 keeps wrap-content width at height 40.
        if(mRequestHeight!=-2){
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            if(getMeasuredWidth()<mRequestHeight){
                this.reinitLayoutParams(mRequestHeight, mRequestHeight);
            }else{
                this.reinitLayoutParams(-2, mRequestHeight);
            }
        }
        // For example, a parent recorded at 100 by 50 that now measures 120 by 60 gets a left
        // margin of 20 and a bottom margin of 5. The parent's own params must support margins.
        if(mParent!=null){
            mParent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            int newParentHeight=mParent.getMeasuredHeight();
            int newParentWidth=mParent.getMeasuredWidth();
            int dWidth=newParentWidth-mOldParentWidth;
            int dHeight=newParentHeight-mOldParentHeight;
            ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams) mParent.getLayoutParams();
            layoutParams.setMargins(dWidth, 0, 0, dHeight/2);
            mParent.setLayoutParams(layoutParams);
        }
    }
    /**
     * Builds new params each time, so the width and height passed in replace the current ones.
     */
    private void reinitLayoutParams(int width, int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // A gravity already set is kept; otherwise 83, which is Gravity.BOTTOM (80) | Gravity.LEFT (3).
        layoutParams.gravity = this.getLayoutParams() instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams)this.getLayoutParams()).gravity : 83;
        layoutParams.setMargins(this.mLeftDipMargin, this.mTopDipMargin, this.mRightDipMargin, this.mBottomDipMargin);
        this.setLayoutParams(layoutParams);
    }

}
