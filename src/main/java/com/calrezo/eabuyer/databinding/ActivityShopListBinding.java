/*
 * Binds the shop-list layout, which includes the nearby-shop filter bar as a nested binding, and
 * forwards two variables into that bar: a ShopListPresenter event handler and the current classify
 * type string. Setters store the value, raise their dirty bit and request a rebind.
 * executeBindings then pushes each changed value into the nested binding and runs its pending
 * updates in the same pass. invalidateAll and hasPendingBindings also cover the nested binding, so
 * the two act as one unit. The nested binding is the single observed local field, and whole-object
 * changes to it come back through onFieldChange.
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

public class ActivityShopListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Include index 0 places the filter bar inside the root; its nested binding lands in slot
        // 1 of the three-slot array and uses the bar_nearby_shop_filter layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"bar_nearby_shop_filter"},
            new int[] {1},
            new int[] {com.calrezo.eabuyer.R.layout.bar_nearby_shop_filter});
        sViewsWithIds = new SparseIntArray();
        // The recycler view takes slot 2.
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.refresh_recycler_view, 2);
    }
    // views
    @Nullable
    public final com.calrezo.eabuyer.databinding.BarNearbyShopFilterBinding barNearbyShopFilter;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView refreshRecyclerView;
    // variables
    @Nullable
    private com.calrezo.eabuyer.nearby.presenter.ShopListPresenter mEventHandler;
    @Nullable
    private java.lang.String mCurrentClassifyType;

    public ActivityShopListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local field id, 0, which onFieldChange uses for the nested binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.barNearbyShopFilter = (com.calrezo.eabuyer.databinding.BarNearbyShopFilterBinding) bindings[1];
        // Registered as contained, the filter bar's updates are driven from this binding's
        // executeBindings rather than on their own.
        setContainedBinding(this.barNearbyShopFilter);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshRecyclerView = (com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. The setter bits 0x2 and 0x4 stay clear, yet both
                // masks tested in executeBindings, 0xa and 0xc, include 0x8, so both values are
                // pushed.
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated too, so its own views are fully refreshed in the next
        // pass.
        barNearbyShopFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the filter bar counts as pending here even when this binding's own mask
        // is zero.
        if (barNearbyShopFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            // A value of another type for eventHandler makes this cast throw ClassCastException;
            // null is accepted.
            setEventHandler((com.calrezo.eabuyer.nearby.presenter.ShopListPresenter) variable);
        }
        else if (BR.currentClassifyType == variableId) {
            setCurrentClassifyType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.nearby.presenter.ShopListPresenter EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 marks eventHandler; OR keeps any other pending bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.nearby.presenter.ShopListPresenter getEventHandler() {
        return mEventHandler;
    }

    public void setCurrentClassifyType(@Nullable java.lang.String CurrentClassifyType) {
        this.mCurrentClassifyType = CurrentClassifyType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.currentClassifyType);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getCurrentClassifyType() {
        return mCurrentClassifyType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nested filter bar binding.
                return onChangeBarNearbyShopFilter((com.calrezo.eabuyer.databinding.BarNearbyShopFilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBarNearbyShopFilter(com.calrezo.eabuyer.databinding.BarNearbyShopFilterBinding BarNearbyShopFilter, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true so a rebind follows;
        // changes to a single property return false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so a single pass pushes a matching pair of values.
        com.calrezo.eabuyer.nearby.presenter.ShopListPresenter eventHandler = mEventHandler;
        java.lang.String currentClassifyType = mCurrentClassifyType;
        // 0xa is the eventHandler bit 0x2 plus the full-rebind bit 0x8. After only
        // setCurrentClassifyType the mask is 0x4, and 0x4 & 0xa = 0, so the handler is not pushed
        // again.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.barNearbyShopFilter.setEventHandler(eventHandler);
        }
        // 0xc is the classify-type bit 0x4 plus 0x8; in that same case 0x4 & 0xc = 0x4, so the
        // string is pushed.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.barNearbyShopFilter.setCurrentClassifyType(currentClassifyType);
        }
        // Runs the filter bar's pending updates now, after its variables are set, so it shows them
        // in this same pass.
        executeBindingsOn(barNearbyShopFilter);
    }

    @NonNull
    public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShopListBinding>inflate(inflater, com.calrezo.buyer.R.layout.activity_shop_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.activity_shop_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShopListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_shop_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShopListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): barNearbyShopFilter
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): currentClassifyType
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
