/*
 * Binds the classify-goods-list layout's views to typed fields, so callers reach a radio group,
 * its two radio buttons and a non-scrolling view pager without lookups. A static id table tells
 * mapBindings which array slot each view goes into. The constructor casts those slots into fields
 * and then marks the binding dirty. Callers enter through the static inflate and bind methods,
 * which all end in the constructor; bind first checks the root's tag. No variables are declared,
 * so setVariable rejects every id and executeBindings only reads and clears the dirty mask.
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

public class ActivityClassifyGoodsListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds; slot 0 is always the
        // root, so these four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.radio_group, 1);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.rb_self_goods, 2);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.rb_small_shop_goods, 3);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final android.widget.RadioButton rbSelfGoods;
    @NonNull
    public final android.widget.RadioButton rbSmallShopGoods;
    @NonNull
    public final com.calrezo.eabuyer.goods.view.widget.NoScrollViewPager viewPager;
    // variables

    public ActivityClassifyGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 is the root plus the four ids listed in sViewsWithIds; a smaller count would
        // leave no slot for the view pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, the layout marker that bind checked, before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
        this.radioGroup = (android.widget.RadioGroup) bindings[1];
        this.rbSelfGoods = (android.widget.RadioButton) bindings[2];
        this.rbSmallShopGoods = (android.widget.RadioButton) bindings[3];
        this.viewPager = (com.calrezo.eabuyer.goods.view.widget.NoScrollViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit and stands for a full rebind; requestRebind then queues a
                // later call to executeBindings.
                mDirtyFlags = 0x1L;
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
        // Returning false tells the caller that this layout declares no variable with the given
        // id.
        return false;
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
            // The mask is read and zeroed under the lock, so a change that arrives during a pass
            // sets a fresh bit and is not lost; with no bound expressions, nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityClassifyGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassifyGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands both inflation and creation of the binding to DataBindingUtil, which also adds the
        // root to the parent when attachToRoot is true.
        return DataBindingUtil.<ActivityClassifyGoodsListBinding>inflate(inflater, com.calrezo.buyer.R.layout.activity_classify_goods_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityClassifyGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassifyGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.activity_classify_goods_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityClassifyGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassifyGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry exactly this layout tag; any other view, including one with a null
        // tag, fails here with a RuntimeException that names the tag found, instead of failing
        // later on a cast in the constructor.
        if (!"layout/activity_classify_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassifyGoodsListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
