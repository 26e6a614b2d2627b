/*
 * Wraps the coupon screen's inflated view tree, exposing its list, divider line and included
 * filter bar as fields and pushing the couponDesc string into a text view. Setting couponDesc or
 * invalidating marks bits in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits under the lock, writes the text only when needed, and then lets the included
 * filter bar binding run its own pending work. The static inflate and bind methods lead to the
 * constructor, which maps the views and forces an initial full bind.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.calrezo.eabuyer.R;

public class ActivityGoodsCouponBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in total; slot 0 (the root) holds one included layout, which is
        // placed in slot 2 and bound through GoodsCouponFilterBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"goods_coupon_filter_bar"},
            new int[] {2},
            new int[] {R.layout.goods_coupon_filter_bar});
        // Views that carry only an id, not an expression, are found by id and stored in slots 3
        // and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calrezo.buyer.R.id.v_line, 3);
        sViewsWithIds.put(com.calrezo.buyer.R.id.rv, 4);
    }
    // views
    @NonNull
    public final RefreshRecyclerView rv;
    @NonNull
    public final View vLine;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    public final GoodsCouponFilterBarBinding idGoodsCouponFilterBar;
    // variables
    @Nullable
    private String mCouponDesc;

    public ActivityGoodsCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable local field, slot 0, which is used for the included filter
        // bar binding so that its changes reach onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns the views indexed by the slot numbers set up in the
        // static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.idGoodsCouponFilterBar = (GoodsCouponFilterBarBinding) bindings[2];
        setContainedBinding(this.idGoodsCouponFilterBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the layout marker from bound views once they have been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rv = (RefreshRecyclerView) bindings[4];
        this.vLine = (View) bindings[3];
        setRootTag(root);
        // Replaces the all-ones start value with just the full-refresh bit 0x4, so the first
        // executeBindings writes every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the filter bar.
        idGoodsCouponFilterBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included filter bar counts as pending for this binding as well.
        if (idGoodsCouponFilterBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.couponDesc, so callers can tell the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // couponDesc
        if (BR.couponDesc == variableId) {
            setCouponDesc((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouponDesc(@Nullable String CouponDesc) {
        this.mCouponDesc = CouponDesc;
        synchronized(this) {
            // Bit 0x2 marks couponDesc; executeBindings tests it through the mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.couponDesc);
        super.requestRebind();
    }
    @Nullable
    public String getCouponDesc() {
        return mCouponDesc;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdGoodsCouponFilterBar((GoodsCouponFilterBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1; a change to a single property of the
     * filter bar returns false and sets nothing.
     */
    private boolean onChangeIdGoodsCouponFilterBar(GoodsCouponFilterBarBinding idGoodsCouponFilterBar, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter called during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String couponDesc = mCouponDesc;

        // 0x6 combines couponDesc (0x2) with the full refresh (0x4). For example, after
        // setCouponDesc alone, 0x2 & 0x6 is 0x2, so the text is written; when only the filter bar
        // bit 0x1 is set, 0x1 & 0x6 is 0 and the text is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, couponDesc);
        }
        // Runs regardless of the flags, so the filter bar always processes its own pending
        // bindings after this one.
        executeBindingsOn(idGoodsCouponFilterBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idGoodsCouponFilterBar
        flag 1 (0x2L): couponDesc
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ActivityGoodsCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodsCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGoodsCouponBinding>inflate(inflater, com.calrezo.buyer.R.layout.activity_goods_coupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGoodsCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodsCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.activity_goods_coupon, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGoodsCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoodsCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; any other view, including one with no tag,
        // causes a RuntimeException instead of a mis-mapped binding.
        if (!"layout/activity_goods_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodsCouponBinding(bindingComponent, view);
    }
}
