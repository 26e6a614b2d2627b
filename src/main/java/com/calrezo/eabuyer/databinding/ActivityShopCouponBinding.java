/*
 * Binds the shop-coupon layout: a LinearLayout root, a TextView that shows the couponDesc string,
 * and a refreshable recycler view exposed as rv. Setting couponDesc, directly or through
 * setVariable with BR.couponDesc, stores the value, raises bit 0x1 and requests a rebind.
 * executeBindings then copies the stored value into the TextView. invalidateAll raises bit 0x2,
 * which also passes the 0x3 test, so a full rebind rewrites the text. The setters and
 * executeBindings share the dirty mask and touch it only under the object's lock.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.calrezo.eabuyer.BR;

public class ActivityShopCouponBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rv is listed here; slot 1, the TextView, is filled by mapBindings without an id
        // entry.
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView rv;
    // variables
    @Nullable
    private java.lang.String mCouponDesc;

    public ActivityShopCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the text view and rv.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rv = (com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it leaves 0x1 clear, but executeBindings tests 0x3,
                // so either bit updates the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value for couponDesc that is not a String makes this cast throw ClassCastException; a
        // null value passes through.
        if (BR.couponDesc == variableId) {
            setCouponDesc((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouponDesc(@Nullable java.lang.String CouponDesc) {
        this.mCouponDesc = CouponDesc;
        synchronized(this) {
            // The bit is OR-ed in, so a pending full rebind stays set.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear that couponDesc changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.couponDesc);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getCouponDesc() {
        return mCouponDesc;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the text set below comes from a single snapshot even if a
        // setter runs during the pass.
        java.lang.String couponDesc = mCouponDesc;
        // Mask 0x3 covers couponDesc (0x1) and full rebind (0x2). For example, after setCouponDesc
        // alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the text is set; a mask of 0 skips the
        // update.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, couponDesc);
        }
    }

    @NonNull
    public static ActivityShopCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShopCouponBinding>inflate(inflater, com.calrezo.buyer.R.layout.activity_shop_coupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShopCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.activity_shop_coupon, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShopCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this string, or is null, is refused with a
        // RuntimeException that names the tag found.
        if (!"layout/activity_shop_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShopCouponBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponDesc
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
