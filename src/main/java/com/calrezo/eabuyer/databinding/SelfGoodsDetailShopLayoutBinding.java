/*
 * Binds the shop section of a goods detail layout to a ShopInfoViewModel and a supplier click
 * listener. The constructor locates the views, creates four click callbacks and calls
 * invalidateAll so that the first pass applies everything. The setters and the observed view-model
 * property changes OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, reads only the getters whose bits are set and pushes the
 * values into the views. Clicks pass through _internalCallbackOnClick, which reads the current
 * handler at click time; the static inflate and bind methods create instances.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;

public class SelfGoodsDetailShopLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to slots 12 to 14 of the bindings
     * array, so mapBindings can find them by id rather than by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.to_shop_ll, 12);
        sViewsWithIds.put(R.id.ll_shop_name_container, 13);
        sViewsWithIds.put(R.id.v_separator_line2, 14);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout callSupplierLl;
    @android.support.annotation.NonNull
    public final android.widget.ImageView crossBorderIv;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivShopIcon;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llShopNameContainer;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView10;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView11;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView7;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView9;
    @android.support.annotation.NonNull
    public final android.widget.ImageView shopIconIv;
    @android.support.annotation.NonNull
    public final android.widget.TextView shopNameTv;
    @android.support.annotation.NonNull
    public final com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout shopTagFlowLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout toShopLl;
    @android.support.annotation.NonNull
    public final android.view.View vSeparatorLine2;
    // variables
    @android.support.annotation.Nullable
    private com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSupplierClickListener mEventHandler;
    /**
     * Observed at local field slot 0 through updateRegistration, so its property notifications
     * arrive in onFieldChange case 0.
     */
    @android.support.annotation.Nullable
    private com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel mViewModel;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback15;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback16;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback13;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback14;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SelfGoodsDetailShopLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The count of 1 is the number of observable local fields, which matches the single
        // registration slot 0 used by setViewModel.
        super(bindingComponent, root, 1);
        // Walks the root's view tree into 15 slots: indices 0 to 11 come from tagged views and 12
        // to 14 from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.callSupplierLl = (android.widget.LinearLayout) bindings[6];
        // Each tag used to locate a view is cleared once the view is found. toShopLl,
        // llShopNameContainer and vSeparatorLine2 are found by id and skip this step.
        this.callSupplierLl.setTag(null);
        this.crossBorderIv = (android.widget.ImageView) bindings[4];
        this.crossBorderIv.setTag(null);
        this.ivShopIcon = (android.widget.ImageView) bindings[8];
        this.ivShopIcon.setTag(null);
        this.llShopNameContainer = (android.widget.LinearLayout) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.shopIconIv = (android.widget.ImageView) bindings[2];
        this.shopIconIv.setTag(null);
        this.shopNameTv = (android.widget.TextView) bindings[3];
        this.shopNameTv.setTag(null);
        this.shopTagFlowLayout = (com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout) bindings[5];
        this.shopTagFlowLayout.setTag(null);
        this.toShopLl = (android.widget.LinearLayout) bindings[12];
        this.vSeparatorLine2 = (android.view.View) bindings[14];
        // Stores this binding on the root view so that later lookups from the view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // The source ids 1 to 4 are the cases _internalCallbackOnClick switches on: mCallback13
        // (1) and mCallback15 (3) both call onShopClick, while mCallback14 (2) and mCallback16 (4)
        // both call onCallPhoneClick.
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Without this call nothing would be bound and no click listener attached until a setter
        // ran, and even then the listeners, which depend on bit 0x200, would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit. Every mask in executeBindings includes it, and it
                // is the only bit that attaches the click listeners. The other bits are 0x1 for a
                // new view model, 0x2 for the event handler and 0x4 through 0x100 for single
                // view-model fields.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending while any dirty bit is still set, that is, from a setter
            // or change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.eventHandler and BR.viewModel returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.eventHandler == variableId) {
            // A variable of the wrong type throws ClassCastException here instead of returning
            // false.
            setEventHandler((com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSupplierClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@android.support.annotation.Nullable com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSupplierClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so a new handler causes a rebind that changes
            // no view. It still takes effect because the click callbacks read mEventHandler when
            // they run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSupplierClickListener getEventHandler() {
        return mEventHandler;
    }
    public void setViewModel(@android.support.annotation.Nullable com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel ViewModel) {
        // Stops observing any previous model and observes the new one at slot 0. With a null
        // argument the slot is left unregistered.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 appears in every field mask, so a new model refreshes every field, while the
            // listeners, which need 0x200, are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed and maps to 0x1, which refreshes all fields. Each
        // named property sets only its own bit. Returning true asks for a rebind, and an unknown
        // fieldId returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.supplierShopVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.shopLogoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.shopName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.crossBorderIconUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.heleStoreGcDetailList) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.smallShopVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.shopGoodsNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them inside the lock means a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when viewModel is null but its bits are set: the images and
        // texts receive null, and both visibilities receive 0, which equals View.VISIBLE.
        java.lang.String viewModelCrossBorderIconUrl = null;
        java.util.List<java.lang.String> viewModelHeleStoreGcDetailList = null;
        int viewModelSmallShopVisibility = 0;
        java.lang.String viewModelShopLogoUrl = null;
        java.lang.String viewModelShopGoodsNum = null;
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSupplierClickListener mEventHandler = this.mEventHandler;
        java.lang.String viewModelShopName = null;
        int viewModelSupplierShopVisibility = 0;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel viewModel = mViewModel;

        // Each mask combines the full-rebind bit, the whole-view-model bit and one field bit. For
        // example, a change to field BR.crossBorderIconUrl sets 0x20. Since 0x20 & 0x221 is
        // nonzero, only the cross-border icon is read and reloaded. Since 0x20 & 0x209 is zero, the
        // logos stay untouched.
        if ((dirtyFlags & 0x221L) != 0) {

                if (viewModel != null) {
                    viewModelCrossBorderIconUrl = viewModel.getCrossBorderIconUrl();
                }
        }
        if ((dirtyFlags & 0x241L) != 0) {

                if (viewModel != null) {
                    viewModelHeleStoreGcDetailList = viewModel.getHeleStoreGcDetailList();
                }
        }
        if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    viewModelSmallShopVisibility = viewModel.getSmallShopVisibility();
                }
        }
        if ((dirtyFlags & 0x209L) != 0) {

                if (viewModel != null) {
                    viewModelShopLogoUrl = viewModel.getShopLogoUrl();
                }
        }
        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    viewModelShopGoodsNum = viewModel.getShopGoodsNum();
                }
        }
        if ((dirtyFlags & 0x211L) != 0) {

                if (viewModel != null) {
                    viewModelShopName = viewModel.getShopName();
                }
        }
        if ((dirtyFlags & 0x205L) != 0) {

                if (viewModel != null) {
                    viewModelSupplierShopVisibility = viewModel.getSupplierShopVisibility();
                }
        }
        // Only a full rebind reaches this block, so the listeners are attached after construction
        // or invalidateAll and never on a single-field change.
        if ((dirtyFlags & 0x200L) != 0) {

            this.callSupplierLl.setOnClickListener(mCallback14);
            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView11.setOnClickListener(mCallback16);
            this.mboundView7.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.setImageUrl(this.crossBorderIv, viewModelCrossBorderIconUrl, null, null);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The same logo URL feeds both image views, so they always change together. The shop
            // name likewise feeds two text views below.
            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.setImageUrl(this.ivShopIcon, viewModelShopLogoUrl, null, null);
            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.setImageUrl(this.shopIconIv, viewModelShopLogoUrl, null, null);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // The int is passed straight to setVisibility, so the view model must supply
            // View.VISIBLE, INVISIBLE or GONE.
            this.mboundView1.setVisibility(viewModelSupplierShopVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelShopGoodsNum);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.mboundView7.setVisibility(viewModelSmallShopVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelShopName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameTv, viewModelShopName);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // The list is null when viewModel is null, and setShopCategory receives it as it is.
            com.calrezo.eabuyer.goodsdetail.TagFlowLayoutBindingAdapter.setShopCategory(this.shopTagFlowLayout, viewModelHeleStoreGcDetailList);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is copied into a local once per click, so the null check and the call use
        // the same reference even if setEventHandler runs at the same moment. A null handler makes
        // the click do nothing, and ids other than 1 to 4 are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSupplierClickListener eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onShopClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSupplierClickListener eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onCallPhoneClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSupplierClickListener eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onShopClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSupplierClickListener eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onCallPhoneClick();
                }
                break;
            }
        }
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailShopLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which may be null if none was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailShopLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root and returns the
        // binding it creates for the layout.
        return android.databinding.DataBindingUtil.<SelfGoodsDetailShopLayoutBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.self_goods_detail_shop_layout, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailShopLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailShopLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, layout params from a container are not applied to the root. The view
        // then goes through bind for the tag check.
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.self_goods_detail_shop_layout, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailShopLayoutBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailShopLayoutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one from a different
        // layout, fails with a RuntimeException that shows the tag it actually found.
        if (!"layout/self_goods_detail_shop_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelfGoodsDetailShopLayoutBinding(bindingComponent, view);
    }
}
