/*
 * Binds the nearby-location bar: a clickable LinearLayout root and a TextView showing the location
 * string, with clicks routed to a TabNearByPresenter. The setters for eventHandler and location
 * store the value, raise bits 0x1 and 0x2 and request a rebind. executeBindings sets the text when
 * location or a full rebind is pending, and attaches the click listener only on a full rebind. The
 * listener is a single callback made in the constructor with source id 1. It calls
 * _internalCallbackOnClick, which reads the current handler at click time, so a new handler takes
 * effect without a rebind.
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

public class BarNearbyLocationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null: the two children are mapped without an id table, giving a two-slot
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter mEventHandler;
    @Nullable
    private java.lang.String mLocation;
    /**
     * Built once in the constructor with source id 1 and reused, so attaching it again on each
     * full rebind creates no new objects.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BarNearbyLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The callback is built before this call, so the first pass, which carries the full-rebind
        // bit, has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; on its own it sends the listener to the root and,
                // through mask 0x6, also sets the text.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter) variable);
        }
        else if (BR.location == variableId) {
            setLocation((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 is not tested by any mask in executeBindings; clicks use the new handler
            // anyway because the callback reads the field when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter getEventHandler() {
        return mEventHandler;
    }

    public void setLocation(@Nullable java.lang.String Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getLocation() {
        return mLocation;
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
        com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter eventHandler = mEventHandler;
        java.lang.String location = mLocation;
        // 0x6 is the location bit 0x2 plus the full-rebind bit 0x4. After setLocation alone, 0x2 &
        // 0x6 = 0x2, so the text updates.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, location);
        }
        // Only the full-rebind bit attaches the listener; after setEventHandler alone, 0x1 & 0x4 =
        // 0, and the listener already in place is kept.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * Called on a click with the source id given when the listener was made; only id 1 has a case,
     * and any other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // With no handler set, a click is ignored instead of throwing
                // NullPointerException, and the clicked view is passed on to onClickLocation.
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickLocation(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static BarNearbyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarNearbyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BarNearbyLocationBinding>inflate(inflater, com.calrezo.buyer.R.layout.bar_nearby_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BarNearbyLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarNearbyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.bar_nearby_location, null, false), bindingComponent);
    }
    @NonNull
    public static BarNearbyLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarNearbyLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/bar_nearby_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarNearbyLocationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): location
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
