/*
 * Binds a popup toolbar. A SelfGoodsPopWindowViewModel drives the RelativeLayout's visibility, and
 * an EventHandler.OnPopWindowClickListener receives clicks from three TextViews. Three click
 * wrappers are created once in the constructor and installed only on a full binding pass. They
 * look up mEventHandler at click time, so replacing the handler takes effect without any view
 * work. The view model is observed through slot 0: its changes set bits in mDirtyFlags, and
 * executeBindings consumes those bits to update the toolbar visibility.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPopWindowViewModel;

public class GoodsDetailPopupWindowBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 for a view model replaced or all properties changed, 0x2 for the event handler
     * set, 0x4 for visibility, and 0x8 for a full invalidation. The initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private SelfGoodsPopWindowViewModel mViewModel;
    /**
     * This field is not observed; it is read each time a click is dispatched.
     */
    private EventHandler.OnPopWindowClickListener mEventHandler;
    @NonNull
    public final TextView backHomeTv;
    @NonNull
    public final TextView collectTv;
    @NonNull
    public final TextView searchTv;
    @NonNull
    public final RelativeLayout toolbar;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public GoodsDetailPopupWindowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The one observed slot belongs to the view model. The event handler is never registered
        // for observation.
        super(bindingComponent, root, 1);
        // Collects four views by index, with index 0 being the root toolbar layout whose
        // visibility is bound.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backHomeTv = (TextView) bindings[1];
        this.backHomeTv.setTag(null);
        this.collectTv = (TextView) bindings[3];
        this.collectTv.setTag(null);
        this.searchTv = (TextView) bindings[2];
        this.searchTv.setTag(null);
        this.toolbar = (RelativeLayout) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback56 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback57 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs click listeners. It also lies within 0xd, so
                // the next pass refreshes the toolbar visibility too.
                mDirtyFlags = 0x8L;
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
        // Accepts two variable ids and returns false for any other. A value of the wrong type
        // fails at the matching cast.
        boolean variableSet = true;
        // eventHandler, viewModel
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnPopWindowClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SelfGoodsPopWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable EventHandler.OnPopWindowClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 is set, but no mask in executeBindings includes it, so the pass this
            // requests changes no view. The new handler is picked up because every click reads
            // mEventHandler afresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnPopWindowClickListener getEventHandler() {
        return mEventHandler;
    }
    public void setViewModel(@Nullable SelfGoodsPopWindowViewModel ViewModel) {
        // Moves observation slot 0 to the new view model. setEventHandler has no such step.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is inside the 0xd mask, so a new view model leads to its visibility being read
            // and applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public SelfGoodsPopWindowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SelfGoodsPopWindowViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a full change and the visibility property are tracked. Any other property id returns
     * false and causes no rebind.
     */
    private boolean onChangeViewModel(SelfGoodsPopWindowViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // visibility
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a change during the pass sets new
            // bits and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPopWindowClickListener eventHandler = mEventHandler;
        int viewModelVisibility = 0;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPopWindowViewModel viewModel = mViewModel;

        // 0xd is 0x8 | 0x4 | 0x1. For example, a visibility change sets 0x4. Since 0x4 & 0xd is
        // nonzero, the value is read and applied. Since 0x4 & 0x8 is zero, the listeners are not
        // reinstalled.
        if ((dirtyFlags & 0xdL) != 0) {

                // With a null view model the visibility stays 0, which is View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
        }
        // This runs only on a full invalidation, which the constructor always requests, so the
        // first pass wires the clicks. The wiring is backHomeTv to id 1, searchTv to id 2 and
        // collectTv to id 3.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backHomeTv.setOnClickListener(mCallback55);
            this.collectTv.setOnClickListener(mCallback57);
            this.searchTv.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.toolbar.setVisibility(viewModelVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by source id: 1 calls onHomeClick, 2 (searchTv) calls onShareClick, and 3
        // calls onCollectClick. Unknown ids do nothing.
        switch(sourceId) {
            case 1: {
                // eventHandler.onHomeClick()
                {

                    // Copies the field at click time, so the most recently set handler is used.
                    // When it is null, the click is ignored.
                    com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPopWindowClickListener eventHandler = mEventHandler;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onHomeClick();
                    }
                }
                break;
            }
            case 2: {
                // eventHandler.onShareClick()
                {

                    com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPopWindowClickListener eventHandler = mEventHandler;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onShareClick();
                    }
                }
                break;
            }
            case 3: {
                // eventHandler.onCollectClick()
                {

                    com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPopWindowClickListener eventHandler = mEventHandler;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onCollectClick();
                    }
                }
                break;
            }
        }
    }
    @NonNull
    public static GoodsDetailPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the popup layout, attaches it to root only when attachToRoot is
        // true, and returns this binding.
        return DataBindingUtil.<GoodsDetailPopupWindowBinding>inflate(inflater, R.layout.goods_detail_popup_window, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.goods_detail_popup_window, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailPopupWindowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailPopupWindowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including an untagged one, by
        // throwing before a binding is made.
        if (!"layout/goods_detail_popup_window_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailPopupWindowBinding(bindingComponent, view);
    }
}
