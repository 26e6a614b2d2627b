/*
 * Binds a coupon dialog layout to a NearbyCouponDialogViewObject: a shop icon, a shop name text
 * and a bottom text. setViewModel registers the model and marks it dirty. The model's property
 * notifications then come back through onFieldChange, which marks one bit per property.
 * executeBindings clears the bits and writes only the views whose masks they hit, loading the icon
 * through ImageViewBindingAdapter.setImageUrl. The close icon and the recycler view are looked up
 * and exposed as fields, but no value is bound to them.
 */
package com.calrezo.eacommonframework.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eacommonframework.BR;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponDialogViewObject;

public class NearbyCouponDialogLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a bound value are found by id. iv_close fills slot 4 and the recycler view
     * fills slot 5 of the array mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.nearby_coupon_dialog_recyclerview, 5);
    }
    // views
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivShopIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final RecyclerView nearbyCouponDialogRecyclerview;
    @NonNull
    public final TextView tvBottomGet;
    // variables
    @Nullable
    private NearbyCouponDialogViewObject mViewModel;

    public NearbyCouponDialogLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The single observed local field is slot 0, used for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // ivClose and the recycler view come from id lookup rather than tags, so unlike the other
        // views their tags are not cleared.
        this.ivClose = (ImageView) bindings[4];
        this.ivShopIcon = (ImageView) bindings[1];
        this.ivShopIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.nearbyCouponDialogRecyclerview = (RecyclerView) bindings[5];
        this.tvBottomGet = (TextView) bindings[3];
        this.tvBottomGet.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask tested below (0x1f, 0x19, 0x15, 0x13), so a full
                // invalidation rereads and rewrites all three bound views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings has taken and cleared every pending bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the viewModel variable id. Any other id returns false.
        if (BR.viewModel == variableId) {
            // A variable of any type other than NearbyCouponDialogViewObject throws
            // ClassCastException here.
            setViewModel((NearbyCouponDialogViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NearbyCouponDialogViewObject ViewModel) {
        // Moves the observation in slot 0 to the new model so its notifications reach
        // onFieldChange with localFieldId 0. Null leaves the slot empty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every property mask, so a new model refreshes the icon, name and
            // bottom text. With null, all three receive null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public NearbyCouponDialogViewObject getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NearbyCouponDialogViewObject) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(NearbyCouponDialogViewObject ViewModel, int fieldId) {
        // fieldId 0 means the whole model changed and sets the viewModel bit that all three masks
        // include. BR.shopLogo, BR.shopName and BR.bottomStatus set their own bits. Other ids
        // return false and mark nothing dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.shopLogo) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.shopName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.bottomStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a change made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShopName = null;
        java.lang.String viewModelBottomStatus = null;
        java.lang.String viewModelShopLogo = null;
        // The model is copied once so all three reads in this pass use the same object.
        com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponDialogViewObject viewModel = mViewModel;

        // 0x1f covers every bit, so any pending change leads to reading from the model.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Example: a bottomStatus notification alone sets 0x8, which hits only 0x19. Just
                // getBottomStatus is called and only tvBottomGet is rewritten, while the name and
                // logo keep their last values.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.bottomStatus
                            viewModelBottomStatus = viewModel.getBottomStatus();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.shopName
                            viewModelShopName = viewModel.getShopName();
                        }
                }
                // 0x13 joins the full-rebind, viewModel and shopLogo bits.
                if ((dirtyFlags & 0x13L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.shopLogo
                            viewModelShopLogo = viewModel.getShopLogo();
                        }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The icon's URL is passed with null for both drawable arguments. When there is no
            // model, the URL is null too.
            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.setImageUrl(this.ivShopIcon, viewModelShopLogo, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // mboundView2 shows the shop name and is only written when the 0x15 mask is hit.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelShopName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomGet, viewModelBottomStatus);
        }
    }

    @NonNull
    public static NearbyCouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NearbyCouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This layout id is taken from a different R class than the file imports, while
        // sViewsWithIds uses the imported one.
        return DataBindingUtil.<NearbyCouponDialogLayoutBinding>inflate(inflater, com.calrezo.buyer.R.layout.nearby_coupon_dialog_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NearbyCouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NearbyCouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.nearby_coupon_dialog_layout, null, false), bindingComponent);
    }

    @NonNull
    public static NearbyCouponDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NearbyCouponDialogLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag string throws RuntimeException instead of being bound
        // to views that may not match the slots.
        if (!"layout/nearby_coupon_dialog_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NearbyCouponDialogLayoutBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.shopLogo
        flag 2 (0x4L): viewModel.shopName
        flag 3 (0x8L): viewModel.bottomStatus
        flag 4 (0x10L): null
    flag mapping end*/
}
