/*
 * Binds a top bar with two images inside a RelativeLayout and forwards their clicks to onLeftClick
 * and onMoreClick of an optional handler. setTopEventHandler stores the handler and sets bit 0x1.
 * invalidateAll sets bit 0x2, the only bit executeBindings acts on, and that pass attaches the two
 * click callbacks. Callbacks 1 and 2 return through _internalCallbackOnClick, which reads the
 * handler at the moment of the click.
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
 * Receives clicks from both OnClickListener objects, which it identifies by 1 and 2.
 */
public class EnterpriseLifeGoodsDetailTopLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three slots are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener mTopEventHandler;
    /**
     * The two callbacks are built once in the constructor. They need no rebind when the handler
     * changes, because each click reads mTopEventHandler afresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public EnterpriseLifeGoodsDetailTopLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root RelativeLayout at 0, ivLeft at 1 and ivMore at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivLeft = (android.widget.ImageView) bindings[1];
        // The tags of tag-located views are cleared once each view is captured.
        this.ivLeft.setTag(null);
        this.ivMore = (android.widget.ImageView) bindings[2];
        this.ivMore.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Called after the callbacks are built, since the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, overwriting the all-ones start value; that is the bit the
                // listener attachment checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending while any bit is set, reading under the same lock the setters
            // use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only topEventHandler is accepted; other ids return false.
        if (BR.topEventHandler == variableId) {
            setTopEventHandler((com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopEventHandler(@Nullable com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener TopEventHandler) {
        this.mTopEventHandler = TopEventHandler;
        synchronized(this) {
            // Bit 0x1 records the change; the next pass clears it without touching any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topEventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener getTopEventHandler() {
        return mTopEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then reset, inside the lock, so a concurrent setter's bit survives into the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener topEventHandler = mTopEventHandler;
        // Example: flags of 0x1 after a handler change give 0x1 & 0x2 = 0 and skip this block;
        // flags of 0x2 after invalidateAll attach both callbacks.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.ivLeft.setOnClickListener(mCallback1);
            this.ivMore.setOnClickListener(mCallback2);
        }
    }
    /**
     * sourceId 1 calls onLeftClick and 2 calls onMoreClick; neither passes the clicked view, and
     * other ids do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // topEventHandler
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener topEventHandler = mTopEventHandler;
                // topEventHandler != null
                boolean topEventHandlerJavaLangObjectNull = false;



                // The check runs on the local copy, so a handler cleared on another thread cannot
                // become null between check and call; a null handler drops the click.
                topEventHandlerJavaLangObjectNull = (topEventHandler) != (null);
                if (topEventHandlerJavaLangObjectNull) {



                    topEventHandler.onLeftClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // topEventHandler
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener topEventHandler = mTopEventHandler;
                // topEventHandler != null
                boolean topEventHandlerJavaLangObjectNull = false;



                // The same null-safe pattern applies to the second image.
                topEventHandlerJavaLangObjectNull = (topEventHandler) != (null);
                if (topEventHandlerJavaLangObjectNull) {



                    topEventHandler.onMoreClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static EnterpriseLifeGoodsDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EnterpriseLifeGoodsDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil does the inflation and returns this binding.
        return DataBindingUtil.<EnterpriseLifeGoodsDetailTopLayoutBinding>inflate(inflater, com.calrezo.buyer.R.layout.enterprise_life_goods_detail_top_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EnterpriseLifeGoodsDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EnterpriseLifeGoodsDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then checks the tag in bind.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.enterprise_life_goods_detail_top_layout, null, false), bindingComponent);
    }
    @NonNull
    public static EnterpriseLifeGoodsDetailTopLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EnterpriseLifeGoodsDetailTopLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout, a null tag included, makes bind throw a
        // RuntimeException with the tag found.
        if (!"layout/enterprise_life_goods_detail_top_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EnterpriseLifeGoodsDetailTopLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topEventHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
