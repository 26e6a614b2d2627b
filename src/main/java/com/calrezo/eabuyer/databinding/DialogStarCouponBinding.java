/*
 * Binds a dialog layout whose root LinearLayout holds a close ImageView and a RecyclerView. Only
 * the close image gets a binding: setEventHandler stores a StarCouponEventHandler and sets a dirty
 * bit. On the next pass, executeBindings wraps that handler in a reused OnClickListenerImpl that
 * forwards clicks to onClickClose. The RecyclerView is only exposed as a field for callers to
 * fill. The static inflate and bind methods create the binding after checking the root's layout
 * tag.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.StarCouponEventHandler;

public class DialogStarCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private StarCouponEventHandler mEventHandler;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final RecyclerView recyclerView;
    private OnClickListenerImpl mEventHandlerOnClickCloseAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 1 = event handler set, 2 = invalidateAll. The mask 3 in executeBindings reacts
     * to either bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only recycler_view is located by id, in slot 2. Slots 0 and 1 are the root and the close
        // image, which are found by their binding tags.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public DialogStarCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((StarCouponEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The handler is copied into the listener only during executeBindings. A new handler therefore
     * reaches clicks only after the requested rebind has run.
     */
    public void setEventHandler(@Nullable StarCouponEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Nullable
    public StarCouponEventHandler getEventHandler() {
        return this.mEventHandler;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock, so a handler set during this pass leaves bit 1 for a
     * later pass. The handler is then read once, so both steps below see the same value.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StarCouponEventHandler eventHandler = this.mEventHandler;
        android.view.View.OnClickListener eventHandlerOnClickCloseAndroidViewViewOnClickListener = null;
        // A null handler skips the wrapper and leaves the listener null, which is then set on the
        // image and drops any earlier listener. Example: a handler reset to null gives flags 1; 1
        // & 3 != 0, so the close image loses its click listener.
        if ((dirtyFlags & 3) != 0 && eventHandler != null) {
            OnClickListenerImpl impl;
            // One wrapper is created on first need and then reused. Each pass only replaces the
            // handler inside it.
            if (this.mEventHandlerOnClickCloseAndroidViewViewOnClickListener == null) {
                impl = new OnClickListenerImpl();
                this.mEventHandlerOnClickCloseAndroidViewViewOnClickListener = impl;
            } else {
                impl = this.mEventHandlerOnClickCloseAndroidViewViewOnClickListener;
            }
            eventHandlerOnClickCloseAndroidViewViewOnClickListener = impl.setValue(eventHandler);
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setOnClickListener(eventHandlerOnClickCloseAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static DialogStarCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogStarCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogStarCouponBinding) DataBindingUtil.inflate(inflater, com.calrezo.buyer.R.layout.dialog_star_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogStarCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogStarCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.dialog_star_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static DialogStarCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogStarCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other view makes this throw RuntimeException,
        // with the tag it found in the message.
        if ("layout/dialog_star_coupon_0".equals(view.getTag())) {
            return new DialogStarCouponBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards a click on the close image to the handler held in value, passing the clicked view
     * along.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private StarCouponEventHandler value;

        public OnClickListenerImpl setValue(StarCouponEventHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener instead of one
            // that would call into null.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // executeBindings attaches this listener only after setValue has received a non-null
            // handler.
            this.value.onClickClose(arg0);
        }
    }
}
