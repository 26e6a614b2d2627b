/*
 * Data-binding class for a layout whose only mapped view is its root LinearLayout, with one
 * variable, bean. A 64-bit dirty mask tracks pending work: the constructor and invalidateAll set
 * bit 0x2, and a whole-object change on the watched field sets bit 0x1. executeBindings clears the
 * mask without writing anything to views. Instances come from the static inflate and bind
 * factories.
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
import android.widget.LinearLayout;

import com.calrezo.eacommonframework.BR;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponDialogViewObject;

public class BaseDatabindingLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private NearbyCouponDialogViewObject mBean;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public BaseDatabindingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument gives one local observable field slot, which onFieldChange handles as
        // id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag now that mapBindings has found the root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this lock, so a change flag set during
        // executeBindings is not lost between its read and its clear.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit is set, i.e. after construction or invalidateAll and until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.bean is the id this binding accepts for bean. Any other id returns false so the caller
        // knows it was not set.
        if (BR.bean == variableId) {
            setBean((NearbyCouponDialogViewObject) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable NearbyCouponDialogViewObject Bean) {
        // Only stores the value; no dirty bit is set and no rebind is requested here.
        this.mBean = Bean;
    }

    @Nullable
    public NearbyCouponDialogViewObject getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((NearbyCouponDialogViewObject) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(NearbyCouponDialogViewObject Bean, int fieldId) {
        // Only a BR._all notification marks bit 0x1; a change to a single property returns false
        // and leaves the mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked block means flags set afterwards stay for the next
            // pass; the copied mask is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BaseDatabindingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseDatabindingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This path lets DataBindingUtil inflate by layout id, while the two-argument path
        // inflates the view itself and goes through bind and its tag check.
        return DataBindingUtil.<BaseDatabindingLayoutBinding>inflate(inflater, R.layout.base_databinding_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseDatabindingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseDatabindingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.base_databinding_layout, null, false), bindingComponent);
    }
    @NonNull
    public static BaseDatabindingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseDatabindingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout; a view tagged from another layout gets a
        // RuntimeException naming its tag.
        if (!"layout/base_databinding_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseDatabindingLayoutBinding(bindingComponent, view);
    }
}
