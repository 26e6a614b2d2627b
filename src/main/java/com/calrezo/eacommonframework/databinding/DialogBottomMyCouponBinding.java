/*
 * Data-binding class for the bottom coupon dialog layout: it maps ten id'd child views plus the
 * root into fields and keeps one variable, model. The view lookups are fixed at construction,
 * while the dirty mask only records that a rebind is pending. executeBindings clears the mask
 * without writing to views, and setModel only stores the value. Inflate and bind factories create
 * instances, and bind rejects views that lack this layout's tag.
 */
package com.calrezo.eacommonframework.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eacommonframework.BR;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.handler.model.CouponBarModel;

public class DialogBottomMyCouponBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivDialogMyCouponClose;
    @NonNull
    public final LinearLayout layoutContext;
    @NonNull
    public final LinearLayout layoutExplain;
    @NonNull
    public final LinearLayout layoutTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvContext;
    @NonNull
    public final TextView tvContextFour;
    @NonNull
    public final TextView tvContextThree;
    @NonNull
    public final TextView tvDialogMyCouponUse;
    @NonNull
    public final TextView tvDialogMyCouponValue;
    @NonNull
    public final TextView tvTime;
    @Nullable
    private CouponBarModel mModel;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so
        // the ten ids use slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_dialog_my_coupon_close, 1);
        sViewsWithIds.put(R.id.tv_dialog_my_coupon_value, 2);
        sViewsWithIds.put(R.id.tv_dialog_my_coupon_use, 3);
        sViewsWithIds.put(R.id.layout_context, 4);
        sViewsWithIds.put(R.id.layout_time, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.layout_explain, 7);
        sViewsWithIds.put(R.id.tv_context, 8);
        sViewsWithIds.put(R.id.tv_context_three, 9);
        sViewsWithIds.put(R.id.tv_context_four, 10);
    }

    public DialogBottomMyCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 local field slots, so no observable is watched and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        // Set to all ones before invalidateAll narrows it to 2, so the binding is pending from the
        // start.
        this.mDirtyFlags = -1L;
        // Array size 11 must cover the root plus the largest index in sViewsWithIds; a new id'd
        // view needs a new slot here and a field below.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // when the binding is built.
        this.ivDialogMyCouponClose = (ImageView) bindings[1];
        this.layoutContext = (LinearLayout) bindings[4];
        this.layoutExplain = (LinearLayout) bindings[7];
        this.layoutTime = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done.
        this.mboundView0.setTag(null);
        this.tvContext = (TextView) bindings[8];
        this.tvContextFour = (TextView) bindings[10];
        this.tvContextThree = (TextView) bindings[9];
        this.tvDialogMyCouponUse = (TextView) bindings[3];
        this.tvDialogMyCouponValue = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings zeroes the mask.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.model is the id this binding accepts for model. Any other id returns false.
        if (BR.model == variableId) {
            setModel((CouponBarModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable CouponBarModel Model) {
        // Stores the model without setting a dirty bit or requesting a rebind, so no view changes
        // follow from this call.
        this.mModel = Model;
    }

    @Nullable
    public CouponBarModel getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no local fields, no change notification can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock so a flag set after this point survives for the next
            // pass; the copy is not used further.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }


    @NonNull
    public static DialogBottomMyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component, the default from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomMyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Both inflate paths use com.calrezo.buyer.R for this layout, not this module's R.
        return (DialogBottomMyCouponBinding) DataBindingUtil.inflate(inflater, com.calrezo.buyer.R.layout.dialog_bottom_my_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogBottomMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomMyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.dialog_bottom_my_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static DialogBottomMyCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomMyCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, ends in a
        // RuntimeException.
        if ("layout/dialog_bottom_my_coupon_0".equals(view.getTag())) {
            return new DialogBottomMyCouponBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
