/*
 * Binds the layout_data_binding layout, whose root is a LinearLayout, to two BaseClickListener
 * variables, eventHandler and viewModel. A binding is made through inflate or bind. bind checks
 * the root view's tag, and the constructor maps the views, clears the root's tag and marks
 * everything dirty. The setters only store their value, and executeBindings just takes and clears
 * the dirty flags, so no view property is written from the variables.
 */
package com.cyvirel.baseframework.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvirel.baseframework.BR;
import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;

public class LayoutDataBindingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private BaseClickListener mEventHandler;
    @Nullable
    private BaseClickListener mViewModel;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings;
     * any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public LayoutDataBindingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sizes the mapped view array for one view, the root at index 0, which is read back on the
        // next line.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes the flag write visible to hasPendingBindings and executeBindings on other
        // threads; requestRebind runs outside it.
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Returns true only for the eventHandler and viewModel ids; a non-null value of another type
     * makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((BaseClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BaseClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable BaseClickListener EventHandler) {
        this.mEventHandler = EventHandler;
    }
    @Nullable
    public BaseClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable BaseClickListener ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public BaseClickListener getViewModel() {
        return mViewModel;
    }

    /**
     * No observable fields are bound, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock so that a concurrent invalidateAll is not
        // lost; nothing further is done with them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutDataBindingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the parent so the layout gets the parent's layout params, and attaches only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDataBindingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutDataBindingBinding>inflate(inflater, com.cyvirel.baseframework.R.layout.layout_data_binding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDataBindingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDataBindingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params are not applied, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(com.cyvirel.baseframework.R.layout.layout_data_binding, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDataBindingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDataBindingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including a null one, is rejected with a RuntimeException before a
        // binding object is made.
        if (!"layout/layout_data_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDataBindingBinding(bindingComponent, view);
    }
}
