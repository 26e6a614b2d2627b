/*
 * Coupon row model for a binding adapter list. Its bindable text properties notify when set, and
 * getViewType returns the row layout id so that the adapter picks that layout. Two static binding
 * adapters fill and size the views. The faceValue adapter installs one TextWatcher per TextView,
 * remembered under a view tag, sizes the text at once, and later text changes resize it by the
 * same rule.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.view.widget.DrawableSpanTextView2;

/**
 * 星券弹框中的一张券
 */
public class StarCouponItemVM extends BaseObservable implements BindingAdapterItemType {

    private String availableTimeDesc;
    private String couponId;
    private String couponType;
    private String couponTypeName;
    private String faceValue;
    private String minimumAmountDesc;
    private String status;

    @Bindable
    public String getAvailableTimeDesc() {
        return availableTimeDesc;
    }

    public void setAvailableTimeDesc(String availableTimeDesc) {
        this.availableTimeDesc = availableTimeDesc;
        notifyPropertyChanged(BR.availableTimeDesc);
    }

    /**
     * couponId and couponType are not bindable and notify nothing, so changing them does not
     * redraw the row.
     */
    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    @Bindable
    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
        notifyPropertyChanged(BR.couponTypeName);
    }

    @Bindable
    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
        notifyPropertyChanged(BR.faceValue);
    }

    @Bindable
    public String getMinimumAmountDesc() {
        return minimumAmountDesc;
    }

    public void setMinimumAmountDesc(String minimumAmountDesc) {
        this.minimumAmountDesc = minimumAmountDesc;
        notifyPropertyChanged(BR.minimumAmountDesc);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    /**
     * Shows the coupon type name in the two-line name view of the coupon row.
     */
    @BindingAdapter("entries")
    public static void entries(DrawableSpanTextView2 view, String couponTypeName) {
        // The cast selects the setData overload whose first parameter is a Drawable, and null is
        // passed for it.
        view.setData((Drawable) null, couponTypeName);
    }

    /**
     * Keeps a long face value inside the coupon's value block: the text shrinks as it gets longer
     * (up to 3 characters 30sp, up to 5 characters 24sp, longer 18sp).
     */
    @BindingAdapter("faceValue")
    public static void addTextWatcher(final TextView textView, String faceValue) {
        // The tag marks that a watcher is already attached. Without this check, each rebind of a
        // reused row view would stack another watcher on the same TextView.
        if (textView.getTag(R.id.tv_face_value_watcher) == null) {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Resizes on every text change, including text set by other code, so the size
                    // follows the current length.
                    fitFaceValue(textView, s);
                }
            };
            textView.addTextChangedListener(watcher);
            textView.setTag(R.id.tv_face_value_watcher, watcher);
        }
        // Sizes from the bound value right away, so the size is correct even if the view's text
        // never changes afterwards.
        fitFaceValue(textView, faceValue);
    }

    private static void fitFaceValue(TextView textView, CharSequence value) {
        // null counts as length 0 and gets the largest size. For example, "50" has length 2 and
        // gets 30sp, "199.9" has length 5 and gets 24sp, and "1999.9" has length 6 and gets 18sp.
        int length = value == null ? 0 : value.length();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, length <= 3 ? 30 : length <= 5 ? 24 : 18);
    }

    @Override
    public int getViewType() {
        // The layout id doubles as the adapter view type, so each item kind maps to its own
        // layout.
        return R.layout.item_star_coupon;
    }
}
