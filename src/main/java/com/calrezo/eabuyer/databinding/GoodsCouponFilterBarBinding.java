/*
 * Binds the goods-coupon filter bar: four clickable LinearLayout tabs and a layout-switch
 * ImageView, with the tab texts and arrow images exposed by id. Five event-handler variables, each
 * a separate listener interface, are stored here. Five OnClickListener callbacks, created once in
 * the constructor, share _internalCallbackOnClick and are told apart by source id: 1 is slot 1 to
 * the category handler, 2 is slot 4 to sale, 3 is slot 7 to price, 4 is slot 10 to the general
 * filter, and 5 is the ImageView in slot 12 to the layout handler. mDirtyFlags uses bits 0x1 to
 * 0x10 for the handlers and 0x20 for a full refresh, under synchronized(this). Only a full refresh
 * attaches the listeners, and handlers are looked up at click time.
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
 * Implements the callback Listener interface so all five click callbacks can route back into
 * _internalCallbackOnClick.
 */
public class GoodsCouponFilterBarBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the tab texts, arrow images and the filter text are found by id; slots 0, 1, 4, 7,
        // 10 and 12 have no id and are located by their layout tags.
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_classify_tab_content, 2);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_classify, 3);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_sales_tab, 5);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_sale, 6);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_price_tab, 8);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_price, 9);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_filter, 11);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivClassify;
    @NonNull
    public final android.widget.ImageView ivLayoutChange;
    @NonNull
    public final android.widget.ImageView ivPrice;
    @NonNull
    public final android.widget.ImageView ivSale;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    public final android.widget.TextView tvClassifyTabContent;
    @NonNull
    public final android.widget.TextView tvFilter;
    @NonNull
    public final android.widget.TextView tvPriceTab;
    @NonNull
    public final android.widget.TextView tvSalesTab;
    // variables
    @Nullable
    private com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCategoryFilterChangeClickListener mGoodsCouponCateFilterEventHandler;
    @Nullable
    private com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsFilterChangeClickListener mGoodsCouponFilterEventHandler;
    @Nullable
    private com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCouponLayoutChangeClickListener mGoodsCouponLayoutEventHandler;
    @Nullable
    private com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsPriceFilterChangeClickListener mGoodsCouponPriceFilterEventHandler;
    @Nullable
    private com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsSaleFilterChangeClickListener mGoodsCouponSaleFilterEventHandler;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public GoodsCouponFilterBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots, indices 0 through 12, one per bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivClassify = (android.widget.ImageView) bindings[3];
        this.ivLayoutChange = (android.widget.ImageView) bindings[12];
        // Views that receive listeners, and the root, have their layout tag cleared; the views
        // found by id are left as they are.
        this.ivLayoutChange.setTag(null);
        this.ivPrice = (android.widget.ImageView) bindings[9];
        this.ivSale = (android.widget.ImageView) bindings[6];
        // The root and the four tab containers are cast to LinearLayout, so those slots must hold
        // LinearLayouts when the layout is inflated.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvClassifyTabContent = (android.widget.TextView) bindings[2];
        this.tvFilter = (android.widget.TextView) bindings[11];
        this.tvPriceTab = (android.widget.TextView) bindings[8];
        this.tvSalesTab = (android.widget.TextView) bindings[5];
        // Attaches this binding to the root. The five callbacks are built next with source ids 1
        // to 5 in view order, which is not the order of the dirty bits.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Must stay after the callbacks are assigned, since the pass it requests hands them to
        // setOnClickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and replaces any pending handler bits; it is the
                // only bit that executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, even handler bits that executeBindings will clear without
        // touching views.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Compares the id against each of the five variable ids in turn and calls the matching
        // setter. An unknown id returns false and changes nothing, and a value of the wrong
        // listener type fails the cast.
        boolean variableSet = true;
        if (BR.goodsCouponCateFilterEventHandler == variableId) {
            setGoodsCouponCateFilterEventHandler((com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCategoryFilterChangeClickListener) variable);
        }
        else if (BR.goodsCouponFilterEventHandler == variableId) {
            setGoodsCouponFilterEventHandler((com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsFilterChangeClickListener) variable);
        }
        else if (BR.goodsCouponLayoutEventHandler == variableId) {
            setGoodsCouponLayoutEventHandler((com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCouponLayoutChangeClickListener) variable);
        }
        else if (BR.goodsCouponPriceFilterEventHandler == variableId) {
            setGoodsCouponPriceFilterEventHandler((com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsPriceFilterChangeClickListener) variable);
        }
        else if (BR.goodsCouponSaleFilterEventHandler == variableId) {
            setGoodsCouponSaleFilterEventHandler((com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsSaleFilterChangeClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the category handler and sets bit 0x1. The bit only marks pending work, since the
     * click path reads the field directly; a null value makes the first tab's click a no-op.
     */
    public void setGoodsCouponCateFilterEventHandler(@Nullable com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCategoryFilterChangeClickListener GoodsCouponCateFilterEventHandler) {
        this.mGoodsCouponCateFilterEventHandler = GoodsCouponCateFilterEventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodsCouponCateFilterEventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCategoryFilterChangeClickListener getGoodsCouponCateFilterEventHandler() {
        return mGoodsCouponCateFilterEventHandler;
    }

    public void setGoodsCouponFilterEventHandler(@Nullable com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsFilterChangeClickListener GoodsCouponFilterEventHandler) {
        this.mGoodsCouponFilterEventHandler = GoodsCouponFilterEventHandler;
        synchronized(this) {
            // Bit 0x2 marks the general filter handler, reached from slot 10 through source id 4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goodsCouponFilterEventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsFilterChangeClickListener getGoodsCouponFilterEventHandler() {
        return mGoodsCouponFilterEventHandler;
    }

    public void setGoodsCouponLayoutEventHandler(@Nullable com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCouponLayoutChangeClickListener GoodsCouponLayoutEventHandler) {
        this.mGoodsCouponLayoutEventHandler = GoodsCouponLayoutEventHandler;
        synchronized(this) {
            // Bit 0x4 belongs to the layout handler, which the ImageView in slot 12 calls through
            // source id 5.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.goodsCouponLayoutEventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCouponLayoutChangeClickListener getGoodsCouponLayoutEventHandler() {
        return mGoodsCouponLayoutEventHandler;
    }

    public void setGoodsCouponPriceFilterEventHandler(@Nullable com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsPriceFilterChangeClickListener GoodsCouponPriceFilterEventHandler) {
        this.mGoodsCouponPriceFilterEventHandler = GoodsCouponPriceFilterEventHandler;
        synchronized(this) {
            // Bit 0x8 belongs to the price handler, reached from slot 7 through source id 3.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.goodsCouponPriceFilterEventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsPriceFilterChangeClickListener getGoodsCouponPriceFilterEventHandler() {
        return mGoodsCouponPriceFilterEventHandler;
    }

    public void setGoodsCouponSaleFilterEventHandler(@Nullable com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsSaleFilterChangeClickListener GoodsCouponSaleFilterEventHandler) {
        this.mGoodsCouponSaleFilterEventHandler = GoodsCouponSaleFilterEventHandler;
        synchronized(this) {
            // Bit 0x10 belongs to the sale handler, reached from slot 4 through source id 2; the
            // bits follow variable-name order, not click ids.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.goodsCouponSaleFilterEventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsSaleFilterChangeClickListener getGoodsCouponSaleFilterEventHandler() {
        return mGoodsCouponSaleFilterEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields were reserved, so no change is ever claimed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the mask together under the lock, so bits set by a later setter survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCategoryFilterChangeClickListener goodsCouponCateFilterEventHandler = mGoodsCouponCateFilterEventHandler;
        com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsFilterChangeClickListener goodsCouponFilterEventHandler = mGoodsCouponFilterEventHandler;
        com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCouponLayoutChangeClickListener goodsCouponLayoutEventHandler = mGoodsCouponLayoutEventHandler;
        com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsPriceFilterChangeClickListener goodsCouponPriceFilterEventHandler = mGoodsCouponPriceFilterEventHandler;
        com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsSaleFilterChangeClickListener goodsCouponSaleFilterEventHandler = mGoodsCouponSaleFilterEventHandler;
        // Only the full-refresh bit attaches listeners. After setGoodsCouponSaleFilterEventHandler
        // alone the mask is 0x10, and since 0x10 & 0x20 = 0 the views keep the listeners they
        // already have.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            // Slot 1 above takes source id 1 (category); slot 4 here takes id 2, dispatching to
            // the sale handler.
            this.mboundView4.setOnClickListener(mCallback2);
            // Slot 7 takes source id 3, the price handler.
            this.mboundView7.setOnClickListener(mCallback3);
            // Slot 10 takes source id 4, the general filter handler.
            this.mboundView10.setOnClickListener(mCallback4);
            // The layout-switch ImageView takes source id 5, the layout handler.
            this.ivLayoutChange.setOnClickListener(mCallback5);
        }
    }
    /**
     * Shared entry point for all five callbacks; an id outside 1 to 5 matches no case and does
     * nothing. The clicked view argument is never passed on to a handler.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // goodsCouponCateFilterEventHandler
                com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCategoryFilterChangeClickListener goodsCouponCateFilterEventHandler = mGoodsCouponCateFilterEventHandler;
                // goodsCouponCateFilterEventHandler != null
                boolean goodsCouponCateFilterEventHandlerJavaLangObjectNull = false;



                // The field was read once into a local before this test, so a handler cleared on
                // another thread between test and call cannot cause a NullPointerException; a null
                // handler makes the click a no-op.
                goodsCouponCateFilterEventHandlerJavaLangObjectNull = (goodsCouponCateFilterEventHandler) != (null);
                if (goodsCouponCateFilterEventHandlerJavaLangObjectNull) {



                    goodsCouponCateFilterEventHandler.onGoodsCategoryFilterChangeClick();
                }
                break;
            }
            // Sale tab in slot 4, with the same local-copy null test.
            case 2: {
                // localize variables for thread safety
                // goodsCouponSaleFilterEventHandler
                com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsSaleFilterChangeClickListener goodsCouponSaleFilterEventHandler = mGoodsCouponSaleFilterEventHandler;
                // goodsCouponSaleFilterEventHandler != null
                boolean goodsCouponSaleFilterEventHandlerJavaLangObjectNull = false;



                goodsCouponSaleFilterEventHandlerJavaLangObjectNull = (goodsCouponSaleFilterEventHandler) != (null);
                if (goodsCouponSaleFilterEventHandlerJavaLangObjectNull) {



                    goodsCouponSaleFilterEventHandler.onGoodsSaleFilterChangeClick();
                }
                break;
            }
            // Price tab in slot 7, with the same local-copy null test.
            case 3: {
                // localize variables for thread safety
                // goodsCouponPriceFilterEventHandler
                com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsPriceFilterChangeClickListener goodsCouponPriceFilterEventHandler = mGoodsCouponPriceFilterEventHandler;
                // goodsCouponPriceFilterEventHandler != null
                boolean goodsCouponPriceFilterEventHandlerJavaLangObjectNull = false;



                goodsCouponPriceFilterEventHandlerJavaLangObjectNull = (goodsCouponPriceFilterEventHandler) != (null);
                if (goodsCouponPriceFilterEventHandlerJavaLangObjectNull) {



                    goodsCouponPriceFilterEventHandler.onGoodsPriceFilterChangeClick();
                }
                break;
            }
            // General filter tab in slot 10, reading its handler at click time like the others.
            case 4: {
                // localize variables for thread safety
                // goodsCouponFilterEventHandler
                com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsFilterChangeClickListener goodsCouponFilterEventHandler = mGoodsCouponFilterEventHandler;
                // goodsCouponFilterEventHandler != null
                boolean goodsCouponFilterEventHandlerJavaLangObjectNull = false;



                goodsCouponFilterEventHandlerJavaLangObjectNull = (goodsCouponFilterEventHandler) != (null);
                if (goodsCouponFilterEventHandlerJavaLangObjectNull) {



                    goodsCouponFilterEventHandler.onGoodsFilterChangeClick();
                }
                break;
            }
            // Layout-switch ImageView in slot 12.
            case 5: {
                // localize variables for thread safety
                // goodsCouponLayoutEventHandler
                com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnGoodsCouponLayoutChangeClickListener goodsCouponLayoutEventHandler = mGoodsCouponLayoutEventHandler;
                // goodsCouponLayoutEventHandler != null
                boolean goodsCouponLayoutEventHandlerJavaLangObjectNull = false;



                goodsCouponLayoutEventHandlerJavaLangObjectNull = (goodsCouponLayoutEventHandler) != (null);
                if (goodsCouponLayoutEventHandlerJavaLangObjectNull) {



                    goodsCouponLayoutEventHandler.onGoodsCouponLayoutChangeClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static GoodsCouponFilterBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsCouponFilterBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding for it.
        return DataBindingUtil.<GoodsCouponFilterBarBinding>inflate(inflater, com.calrezo.buyer.R.layout.goods_coupon_filter_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsCouponFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsCouponFilterBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.goods_coupon_filter_bar, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsCouponFilterBarBinding bind(@NonNull View view) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsCouponFilterBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not exactly this layout's tag, null included, with a
        // RuntimeException.
        if (!"layout/goods_coupon_filter_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsCouponFilterBarBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsCouponCateFilterEventHandler
        flag 1 (0x2L): goodsCouponFilterEventHandler
        flag 2 (0x4L): goodsCouponLayoutEventHandler
        flag 3 (0x8L): goodsCouponPriceFilterEventHandler
        flag 4 (0x10L): goodsCouponSaleFilterEventHandler
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
