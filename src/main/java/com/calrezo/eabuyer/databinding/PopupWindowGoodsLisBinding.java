/*
 * Connects the goods-list popup layout to a SmallShopGoodsDetailPresenter event handler and a shop
 * name string. Each setter records a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits and updates only the views those bits cover: the shop name goes into one
 * TextView, a clear-all listener goes onto tvClear, and a fixed callback goes onto the view in
 * slot 3, which asks the presenter to dismiss the popup. Bit 0x1 is the handler, 0x2 is the shop
 * name and 0x4 is a full rebind.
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

public class PopupWindowGoodsLisBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 and 5 of the bindings array, so mapBindings can find the container
     * and the RecyclerView, which carry no binding expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content_container, 4);
        sViewsWithIds.put(R.id.rv_goods_list, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llContentContainer;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvGoodsList;
    @NonNull
    public final android.widget.TextView tvClear;
    // variables
    private OnClickListenerImpl mEventHandlerOnClickClearAllGoodsAndroidViewViewOnClickListener;
    /**
     * Stays null until setEventHandler is called. While it is null, tvClear gets no listener and
     * clicks on slot 3 are ignored.
     */
    @Nullable
    private SmallShopGoodsDetailPresenter mEventHandler;
    @Nullable
    private String mShopName;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public PopupWindowGoodsLisBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: indices 0 to 3 are views found by their binding tags, and 4 and 5 are views
        // found through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llContentContainer = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.rvGoodsList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvClear = (android.widget.TextView) bindings[1];
        this.tvClear.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 is covered by every mask. For example, 0x4
                // & 0x5 is 4 and 0x4 & 0x6 is 4, so all views update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was not taken.
        if (BR.eventHandler == variableId) {
            setEventHandler((SmallShopGoodsDetailPresenter) variable);
        }
        else if (BR.shopName == variableId) {
            setShopName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable SmallShopGoodsDetailPresenter eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            // ORs the bit so that other changes still pending are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public SmallShopGoodsDetailPresenter getEventHandler() {
        return mEventHandler;
    }
    public void setShopName(@Nullable String shopName) {
        this.mShopName = shopName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shopName);
        super.requestRebind();
    }
    @Nullable
    public String getShopName() {
        return mShopName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass gets 0), so no field change ever
        // causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the bits and clears them under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventHandlerOnClickClearAllGoodsAndroidViewViewOnClickListener = null;
        com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;
        java.lang.String shopName = mShopName;

        // 0x5 is the handler bit or a full rebind. A shop-name-only change (0x2) leaves the
        // listener alone.
        if ((dirtyFlags & 0x5L) != 0) {

                if (eventHandler != null) {
                    // read eventHandler::onClickClearAllGoods(android.view.View)
                    eventHandlerOnClickClearAllGoodsAndroidViewViewOnClickListener = (((mEventHandlerOnClickClearAllGoodsAndroidViewViewOnClickListener == null) ? (mEventHandlerOnClickClearAllGoodsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHandlerOnClickClearAllGoodsAndroidViewViewOnClickListener).setValue(eventHandler));
                }
        }
        // 0x6 is the shop name or a full rebind. For example, setShopName sets 0x2: 0x2 & 0x6 is
        // 2, so the text updates, while 0x2 & 0x5 is 0, so tvClear is untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shopName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full rebind, because mCallback27 never changes and reads mEventHandler
            // when the click happens.
            this.mboundView3.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passing null here removes the listener when there is no handler.
            this.tvClear.setOnClickListener(eventHandlerOnClickClearAllGoodsAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;


        // Reads the field at click time, so a handler set after binding is still reached and a
        // null handler makes the click do nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onClickDismissGoodsListPop();
        }
    }
    @NonNull
    public static PopupWindowGoodsLisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupWindowGoodsLisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopupWindowGoodsLisBinding>inflate(inflater, R.layout.popup_window_goods_lis, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupWindowGoodsLisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupWindowGoodsLisBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds. bind checks the root tag.
        return bind(inflater.inflate(R.layout.popup_window_goods_lis, null, false), bindingComponent);
    }
    @NonNull
    public static PopupWindowGoodsLisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupWindowGoodsLisBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or one with no tag, throws.
        if (!"layout/popup_window_goods_lis_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupWindowGoodsLisBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to the presenter's clear-all method. setValue returns null for a null
     * presenter, so executeBindings never installs an instance that has no presenter.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SmallShopGoodsDetailPresenter value;
        public OnClickListenerImpl setValue(SmallShopGoodsDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickClearAllGoods(arg0); 
        }
    }
}
