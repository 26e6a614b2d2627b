/*
 * Ties the item_nearby_ad_top layout to a binding object that exposes its ImageView ivTips and
 * holds an optional ShopAdBean. The static bind and inflate methods produce a root view, check its
 * layout tag and pass it to the constructor. The constructor maps views into array slots and
 * queues a first pass through invalidateAll. The only state is one dirty-flag word, guarded by
 * synchronizing on this. invalidateAll and onChangeViewModel set bits, hasPendingBindings reports
 * any nonzero value, and executeBindings clears the word without touching the views.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.vm.ShopAdBean;

public class ItemNearbyAdTopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivTips;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private ShopAdBean mViewModel;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivTips has no binding expression, so this entry is what gives it a fixed slot.
        // mapBindings places the view with R.id.iv_tips at index 1, which the constructor then
        // casts to ImageView.
        sViewsWithIds.put(R.id.iv_tips, 1);
    }

    public ItemNearbyAdTopBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 1);
        // The count 2 covers the root at index 0 plus the highest other index used, 1.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.ivTips = (ImageView)mapBindings[1];
        (this.mboundView0 = (RelativeLayout)mapBindings[0]).setTag((Object)null);
        // Links the root view to this binding object. The root's plain tag was set to null just
        // before, so the layout tag string checked in bind() no longer stays on the view.
        this.setRootTag(view);
        // Sets the flags to 2 and calls requestRebind, so hasPendingBindings reports true until
        // the first executeBindings pass clears them.
        this.invalidateAll();
    }

    @NonNull
    public static ItemNearbyAdTopBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNearbyAdTopBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a view tagged exactly "layout/item_nearby_ad_top_0" is accepted. A null tag or a
        // tag from another layout throws RuntimeException before any child view is cast.
        if (!"layout/item_nearby_ad_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNearbyAdTopBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ItemNearbyAdTopBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNearbyAdTopBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind(), so the tag
        // check applies to the new view as well.
        return bind(layoutInflater.inflate(com.calrezo.buyer.R.layout.item_nearby_ad_top, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemNearbyAdTopBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNearbyAdTopBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return (ItemNearbyAdTopBinding)DataBindingUtil.inflate(layoutInflater, com.calrezo.buyer.R.layout.item_nearby_ad_top, viewGroup, attachToRoot, dataBindingComponent);
    }

    /**
     * Only BR._all marks the flag word (bit 0x1) and returns true. Any specific property id
     * returns false, which tells the caller that no rebind is needed.
     */
    private boolean onChangeViewModel(final ShopAdBean shopAdBean, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the pending flags are cleared.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any bits already set rather than adding to them.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the view model's observable slot, is handled; any other id returns
        // false.
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return this.onChangeViewModel((ShopAdBean)object, fieldId);
        }
    }

    /**
     * Stores the bean only: no dirty bit is set, no rebind is requested and no change listener is
     * registered for it.
     */
    public void setViewModel(@Nullable final ShopAdBean mViewModel) {
        this.mViewModel = mViewModel;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the only variable id this binding accepts. Other ids return false so the
        // caller knows the value was not taken.
        if (BR.viewModel != variableId) {
            variableSet = false;
        }
        else {
            this.setViewModel((ShopAdBean)variable);
        }
        return variableSet;
    }

    @Nullable
    public ShopAdBean getViewModel() {
        return this.mViewModel;
    }
}
