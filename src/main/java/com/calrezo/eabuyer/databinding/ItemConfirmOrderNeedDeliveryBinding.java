/*
 * Binds an address header row to an ItemNeedDeliveryHeaderBean. Its title, name, phone and full
 * address fill four TextViews, and its itemVisibility shows or hides the address block. State
 * flows through mDirtyFlags: setters and the bean's property callbacks set bits, then
 * executeBindings takes and clears the mask and re-reads only the getters and views whose bits are
 * set. A click on the root LinearLayout goes through callback to _internalCallbackOnClick, which
 * hands the current bean to the presenter if one is set. Both the bean and the presenter may be
 * null; the views then get null text and visibility 0.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemNeedDeliveryHeaderBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter;

/**
 * Implements the listener interface so that the single OnClickListener stub, source id 1, calls
 * back into _internalCallbackOnClick.
 */
public class ItemConfirmOrderNeedDeliveryBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout llAddressReceiver;
    @NonNull
    public final RelativeLayout rlHasAddress;
    @NonNull
    public final TextView tvAddressLabel;
    @NonNull
    public final TextView tvOrderAddress;
    @NonNull
    public final TextView tvOrderName;
    @NonNull
    public final TextView tvOrderPhone;

    // variables
    @Nullable
    private EnterpriseLifeConfirmOrderPresenter mEventHandler;
    /**
     * Registered as observable slot 0 in setViewModel, so its property changes arrive through
     * onFieldChange.
     */
    @Nullable
    private ItemNeedDeliveryHeaderBean mViewModel;

    // listeners
    @Nullable
    private final View.OnClickListener callback;

    /**
     * The -1 sets all bits. The constructor's invalidateAll replaces it with 0x80, the null flag,
     * so the first pass attaches the click listener and, because every getter mask includes 0x80,
     * reads all bean properties.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super is the number of observable slots (localFieldId 0, the view model).
     * mapBindings fills 6 slots, with the root at slot 0.
     */
    public ItemConfirmOrderNeedDeliveryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llAddressReceiver = (LinearLayout) bindings[0];
        this.llAddressReceiver.setTag(null);
        this.rlHasAddress = (RelativeLayout) bindings[2];
        this.rlHasAddress.setTag(null);
        this.tvAddressLabel = (TextView) bindings[1];
        this.tvAddressLabel.setTag(null);
        this.tvOrderAddress = (TextView) bindings[5];
        this.tvOrderAddress.setTag(null);
        this.tvOrderName = (TextView) bindings[3];
        this.tvOrderName.setTag(null);
        this.tvOrderPhone = (TextView) bindings[4];
        this.tvOrderPhone.setTag(null);
        setRootTag(root);
        // listeners
        callback = new OnClickListener(this, 1);
        // callback is assigned before this call so that the first rebind, triggered by 0x80,
        // attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x80 alone is enough: each getter mask below
                // includes it.
                mDirtyFlags = 0x80L;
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
        boolean variableSet = true;
        // BR.eventHandler and BR.viewModel are the ids this class also passes to
        // notifyPropertyChanged. Any other id returns false.
        if (BR.eventHandler == variableId) {
            setEventHandler((EnterpriseLifeConfirmOrderPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ItemNeedDeliveryHeaderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, but no mask in executeBindings tests that bit, so a new presenter changes no view.
     * The click path reads mEventHandler at the moment of the click instead.
     */
    public void setEventHandler(@Nullable EnterpriseLifeConfirmOrderPresenter EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EnterpriseLifeConfirmOrderPresenter getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable ItemNeedDeliveryHeaderBean ViewModel) {
        // Moves the observer in slot 0 from the previous bean to this one before the field is
        // replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every getter mask, so replacing the bean re-reads all five
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ItemNeedDeliveryHeaderBean getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is registered; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemNeedDeliveryHeaderBean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole bean changed and marks 0x1, which rebinds all bean-derived views.
     * The other ids map to one property each, as listed in the flag mapping, for example BR.title
     * to viewModel.title (0x4). Unknown ids return false, so no rebind is requested.
     */
    private boolean onChangeViewModel(ItemNeedDeliveryHeaderBean ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.itemVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.fullAddr) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        java.lang.String viewModelTitle = null;
        EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
        int viewModelItemVisibility = 0;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelName = null;
        ItemNeedDeliveryHeaderBean viewModel = mViewModel;
        java.lang.String viewModelFullAddr = null;

        // 0xfd is every flag except 0x2 (eventHandler). For example, a phone change sets 0x20:
        // 0x20 & 0xfd is nonzero, and then only the 0xa1 block runs, so only tvOrderPhone is
        // updated.
        if ((dirtyFlags & 0xfdL) != 0) {


                // Each mask is the property's bit plus 0x1 (new bean or _all) and 0x80 (full
                // invalidation); for title, 0x85 = 0x80 | 0x4 | 0x1.
                if ((dirtyFlags & 0x85L) != 0) {
                        // With a null bean the locals keep their defaults, so the matching views
                        // get null text and visibility 0 (View.VISIBLE).
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemVisibility
                            viewModelItemVisibility = viewModel.getItemVisibility();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fullAddr
                            viewModelFullAddr = viewModel.getFullAddr();
                        }
                }
        }
        // Runs only on full invalidation, so the listener is set once per invalidateAll and not on
        // every bean change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.llAddressReceiver.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // Passes the bean's int straight to setVisibility, so it must be one of View's
            // visibility constants.
            this.rlHasAddress.setVisibility(viewModelItemVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // TextViewBindingAdapter skips the update when the new text equals the current text.
            TextViewBindingAdapter.setText(this.tvAddressLabel, viewModelTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.tvOrderAddress, viewModelFullAddr);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.tvOrderName, viewModelName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.tvOrderPhone, viewModelPhone);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
        // viewModel
        ItemNeedDeliveryHeaderBean viewModel = mViewModel;



        // Reads both fields at click time, so the presenter and bean are whatever was last set,
        // not what was last bound. With no presenter the click does nothing, while a null bean is
        // still passed on.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.selectedDeliveryInfo(viewModel);
        }
    }
    @NonNull
    public static ItemConfirmOrderNeedDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConfirmOrderNeedDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for the root view.
        return DataBindingUtil.<ItemConfirmOrderNeedDeliveryBinding>inflate(inflater, com.calrezo.buyer.R.layout.item_confirm_order_need_delivery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemConfirmOrderNeedDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConfirmOrderNeedDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the result through the tag check in bind.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.item_confirm_order_need_delivery, null, false), bindingComponent);
    }
    @NonNull
    public static ItemConfirmOrderNeedDeliveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConfirmOrderNeedDeliveryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged "layout/item_confirm_order_need_delivery_0" fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/item_confirm_order_need_delivery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderNeedDeliveryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.itemVisibility
        flag 4 (0x10L): viewModel.name
        flag 5 (0x20L): viewModel.phone
        flag 6 (0x40L): viewModel.fullAddr
        flag 7 (0x80L): null
    flag mapping end*/
}
