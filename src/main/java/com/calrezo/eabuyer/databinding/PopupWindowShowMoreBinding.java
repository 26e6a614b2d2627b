/*
 * Connects the four options of the show-more popup to a SmallShopGoodsDetailPresenter. On a full
 * rebind each TextView gets a fixed callback with its own source id. Clicks come back through
 * _internalCallbackOnClick, which switches on that id, reads the current handler and calls the
 * matching presenter method. Because the handler is read at click time, setting it only flags bit
 * 0x1, which updates no view. Bit 0x2 is the full rebind.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter;

public class PopupWindowShowMoreBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because every view here is found by its binding tag, and none by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView backHomeTv;
    @NonNull
    public final android.widget.TextView collectTv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView shareTv;
    @NonNull
    public final android.widget.TextView tvSearch;
    // variables
    @Nullable
    private SmallShopGoodsDetailPresenter mEventHandler;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public PopupWindowShowMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root LinearLayout at 0 and the four TextViews at 1 to 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backHomeTv = (android.widget.TextView) bindings[1];
        this.backHomeTv.setTag(null);
        this.collectTv = (android.widget.TextView) bindings[3];
        this.collectTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareTv = (android.widget.TextView) bindings[4];
        this.shareTv.setTag(null);
        this.tvSearch = (android.widget.TextView) bindings[2];
        this.tvSearch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback36 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first pass attaches all four callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, which is the only bit that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, reports pending work.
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
            setEventHandler((SmallShopGoodsDetailPresenter) variable);
        }
        else {
            // An unknown variable id is rejected, and false tells the caller it was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable SmallShopGoodsDetailPresenter eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x1 requests a rebind, but executeBindings checks only 0x2. The pass that
            // follows therefore changes no listener, and the new handler is picked up when a click
            // arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public SmallShopGoodsDetailPresenter getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields (the superclass gets 0), this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them under the lock, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter mEventHandler = this.mEventHandler;


        // The callbacks never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backHomeTv.setOnClickListener(mCallback33);
            this.collectTv.setOnClickListener(mCallback35);
            this.shareTv.setOnClickListener(mCallback36);
            this.tvSearch.setOnClickListener(mCallback34);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Picks the presenter action from the source id given to each callback in the constructor.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // A null handler makes the click do nothing. The field is read fresh for each
                // click.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {






                    // Source id 3 comes from mCallback35, the callback on collectTv.
                    eventHandler.onClickItemGoToMyCollect();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {






                    // Source id 4 comes from mCallback36, the callback on shareTv.
                    eventHandler.onClickItemShare();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {






                    // Source id 1 comes from mCallback33, the callback on backHomeTv.
                    eventHandler.onClickItemGoHome();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {






                    // Source id 2 comes from mCallback34, the callback on tvSearch.
                    eventHandler.onClickItemSearch();
                }
                break;
            }
        }
    }
    @NonNull
    public static PopupWindowShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupWindowShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopupWindowShowMoreBinding>inflate(inflater, R.layout.popup_window_show_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupWindowShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupWindowShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.popup_window_show_more, null, false), bindingComponent);
    }
    @NonNull
    public static PopupWindowShowMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupWindowShowMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws instead of being bound.
        if (!"layout/popup_window_show_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupWindowShowMoreBinding(bindingComponent, view);
    }
}
