/*
 * Binds the coupon selection layout: a RecyclerView, an empty-state LinearLayout and a confirm
 * RelativeLayout found by id, plus a TextView in slot 4 that receives a click listener. The single
 * variable is an event handler. A click on that TextView goes through mCallback1 to
 * _internalCallbackOnClick with source id 1, which reads the current handler and calls
 * onConfirmBtClick on it when it is not null. mDirtyFlags holds bit 0x1 for the handler and 0x2
 * for a full refresh, guarded by synchronized(this). The listener is attached only on a full
 * refresh, because the callback looks the handler up at click time, so swapping handlers needs no
 * view work.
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

/**
 * Implements the callback Listener interface so mCallback1 can route clicks back into
 * _internalCallbackOnClick.
 */
public class FragmentSelectcouponBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; all five slots are views of this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found by id; slots 0 and 4 have no id and are located by their layout
        // tags during mapBindings.
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.recv_selectcoupon_fragment, 1);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.ll_fragment_usablecoupon_empty, 2);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.rl_confim_selectcoupon, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llFragmentUsablecouponEmpty;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.support.v7.widget.RecyclerView recvSelectcouponFragment;
    @NonNull
    public final android.widget.RelativeLayout rlConfimSelectcoupon;
    // variables
    @Nullable
    private com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment mEventHandler;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSelectcouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields are reserved, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llFragmentUsablecouponEmpty = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        // Clears the layout tag on the TextView that later gets the click listener.
        this.mboundView4.setTag(null);
        this.recvSelectcouponFragment = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rlConfimSelectcoupon = (android.widget.RelativeLayout) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last so mCallback1 is already set when the first bindings pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; it is the only bit that makes executeBindings
                // attach the click listener.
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
        // Only BR.eventHandler is accepted; any other id returns false without side effects.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Sets only the handler bit 0x1. Because executeBindings tests 0x2, a new handler
            // takes effect at the next click through the shared callback rather than by rebinding
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is declined with false.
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
        com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment eventHandler = mEventHandler;
        // With a mask of 0x1 alone (handler changed), 0x1 & 0x2 = 0 and nothing is touched; only a
        // full refresh reattaches mCallback1.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(mCallback1);
        }
    }
    /**
     * Receives clicks from mCallback1 with its source id; ids other than 1 match no case and do
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The handler was copied to a local before this null test, so a concurrent
                // setEventHandler(null) between test and call cannot cause a NullPointerException;
                // a null handler makes the click a no-op.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onConfirmBtClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentSelectcouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectcouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSelectcouponBinding>inflate(inflater, com.calrezo.buyer.R.layout.fragment_selectcoupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSelectcouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectcouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.fragment_selectcoupon, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSelectcouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectcouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's exact tag, including null, throws a RuntimeException.
        if (!"layout/fragment_selectcoupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSelectcouponBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
