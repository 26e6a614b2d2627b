/*
 * Binds a GoodsNameViewModel to a LinearLayout that holds the goods name text, the inventory
 * container, the inventory text and the free-postage label. Replacing the view model, or a change
 * to one of its observed properties, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, reads only the getters whose bits are set and
 * updates only the matching views. Instances come from the inflate or bind factories, and every
 * path checks that the root view carries this layout's tag.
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
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNameViewModel;

public class GoodsDetailNameLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One bit per reason to rebind: 0x1 means the view model was replaced or all its properties
     * changed, 0x2 goodsName, 0x4 inventoryLLVisibility, 0x8 inventory, 0x10 inventoryVisibility,
     * 0x20 freePostageVisibility, and 0x40 a full invalidation. It starts at -1, with all bits
     * set, until the constructor's invalidateAll replaces it. Every read and write takes the lock
     * on this.
     */
    private long mDirtyFlags = -1;
    private GoodsNameViewModel mViewModel;
    @NonNull
    public final TextView freePostageTv;
    @NonNull
    public final TextView goodsNameTv;
    @NonNull
    public final LinearLayout inventoryLl;
    @NonNull
    public final TextView inventoryTv;
    @NonNull
    private final LinearLayout mboundView0;

    public GoodsDetailNameLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 reserves one observed-object slot, which setViewModel fills as local field
        // id 0.
        super(bindingComponent, root, 1);
        // Collects the layout's five views by index from root, with index 0 being the root
        // LinearLayout. Each view's tag is cleared below once it has been picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.freePostageTv = (TextView) bindings[4];
        this.freePostageTv.setTag(null);
        this.goodsNameTv = (TextView) bindings[1];
        this.goodsNameTv.setTag(null);
        this.inventoryLl = (LinearLayout) bindings[2];
        this.inventoryLl.setTag(null);
        this.inventoryTv = (TextView) bindings[3];
        this.inventoryTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. With no view model set yet, every getter is skipped
        // and the views receive null text and visibility 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 alone matches every mask in executeBindings,
                // so all five view updates run on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any dirty bit is set, including the initial full invalidation
            // before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel, which tells the caller the variable was
        // not taken. A viewModel value of another type fails at the cast.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((GoodsNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GoodsNameViewModel ViewModel) {
        // Moves the observation in slot 0 to the new object, so its property changes arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every read mask, so replacing the view model refreshes all bound
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public GoodsNameViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other id is reported as unhandled.
                return onChangeViewModel((GoodsNameViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property id to its dirty bit. A true return tells the base binding that a
     * rebind is needed; false means the property is not shown by this layout.
     */
    private boolean onChangeViewModel(GoodsNameViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // goodsName
        else if (fieldId == BR.goodsName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // inventoryLLVisibility
        else if (fieldId == BR.inventoryLLVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // inventory
        else if (fieldId == BR.inventory) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // inventoryVisibility
        else if (fieldId == BR.inventoryVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // freePostageVisibility
        else if (fieldId == BR.freePostageVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under one lock. A change that lands during this pass
            // therefore sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelGoodsName = null;
        int viewModelInventoryVisibility = 0;
        int viewModelFreePostageVisibility = 0;
        int viewModelInventoryLLVisibility = 0;
        java.lang.String viewModelInventory = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNameViewModel viewModel = mViewModel;

        // 0x7f is the union of all seven bits; when none is set, no getter is called.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each read mask is the property's own bit plus 0x1 and 0x40. For example, a goodsName
            // change sets 0x2. Since 0x2 & 0x43 is nonzero, the name is read and set. Since 0x2 &
            // 0x51 is zero, the inventoryTv visibility is left alone.
            if ((dirtyFlags & 0x43L) != 0) {

                    // With a null view model the defaults stay: null text and visibility 0, which
                    // is View.VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.goodsName
                        viewModelGoodsName = viewModel.getGoodsName();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inventoryVisibility
                        viewModelInventoryVisibility = viewModel.getInventoryVisibility();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.freePostageVisibility
                        viewModelFreePostageVisibility = viewModel.getFreePostageVisibility();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inventoryLLVisibility
                        viewModelInventoryLLVisibility = viewModel.getInventoryLLVisibility();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inventory
                        viewModelInventory = viewModel.getInventory();
                    }
            }
        }
        // The writes use the same masks as the reads above, so a view is set only in a pass where
        // its value was just read.
        if ((dirtyFlags & 0x61L) != 0) {

            this.freePostageTv.setVisibility(viewModelFreePostageVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.goodsNameTv, viewModelGoodsName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.inventoryLl.setVisibility(viewModelInventoryLLVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // inventoryTv has two separate bindings: its text follows bit 0x8 and its visibility
            // follows 0x10, so either can update without the other.
            TextViewBindingAdapter.setText(this.inventoryTv, viewModelInventory);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.inventoryTv.setVisibility(viewModelInventoryVisibility);
        }
    }
    @NonNull
    public static GoodsDetailNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the view to root when attachToRoot is
        // true and returns the binding for the inflated layout.
        return DataBindingUtil.<GoodsDetailNameLayoutBinding>inflate(inflater, R.layout.goods_detail_name_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then wraps the view
        // through bind.
        return bind(inflater.inflate(R.layout.goods_detail_name_layout, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailNameLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailNameLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other view, including one with no
        // tag, throws before a binding is built.
        if (!"layout/goods_detail_name_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailNameLayoutBinding(bindingComponent, view);
    }
}
