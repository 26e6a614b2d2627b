/*
 * Binds the self-pickup header of a single-shop confirm-order item. Nine values read from an
 * ItemSingleShopZTHeaderBean fill eight TextViews and set one LinearLayout's visibility, and an
 * EnterpriseLifeConfirmOrderPresenter receives clicks on two layouts. Setters and bean
 * property-change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and touches only the views whose bits are set. The static
 * inflate and bind methods build an instance, and its constructor marks everything dirty so the
 * first executeBindings fills every view.
 */
package com.calrezo.eabuyer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSingleShopZTHeaderBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter;

/**
 * Dirty bits are 0x1 bean replaced or BR._all, 0x2 presenter, 0x4 selfGetTilte, 0x8
 * selfGetVisibility, 0x10 selfGetName, 0x20 selfGetPhone, 0x40 contectName, 0x80 contectMobile,
 * 0x100 address, 0x200 serviceDay, 0x400 serviceHour and 0x800 full rebind. Each view's mask is
 * its own field bit plus 0x1 and 0x800. Replacing the bean therefore refreshes every bean-driven
 * view but leaves the click listeners alone.
 */
public class ItemConfirmOrderSingleShopZtBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // ll_fetch_address_root has an id but no binding expression, so mapBindings finds it by id
        // and puts it in slot 12. That is why the constructor does not clear its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_fetch_address_root, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llFetchAddressInfo;
    /**
     * Public for callers but never written by executeBindings.
     */
    @NonNull
    public final android.widget.LinearLayout llFetchAddressRoot;
    @NonNull
    public final android.widget.LinearLayout llSelfgetMessage;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the selectedSelfGetInfo listener when the presenter is bound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView tvFetchAddressName;
    @NonNull
    public final android.widget.TextView tvFetchAddressPhone;
    /**
     * Shows the bean's selfGetTilte value.
     */
    @NonNull
    public final android.widget.TextView tvFetchAddressSelect;
    @NonNull
    public final android.widget.TextView tvGetgoodsAddress;
    @NonNull
    public final android.widget.TextView tvLinkmanName;
    @NonNull
    public final android.widget.TextView tvLinkmanPhone;
    /**
     * tvServiceTime shows serviceDay and tvSpecificTime shows serviceHour.
     */
    @NonNull
    public final android.widget.TextView tvServiceTime;
    @NonNull
    public final android.widget.TextView tvSpecificTime;
    // variables
    @Nullable
    private EnterpriseLifeConfirmOrderPresenter mEventHandler;
    /**
     * Observed through local field slot 0, so its property changes arrive in onFieldChange.
     */
    @Nullable
    private ItemSingleShopZTHeaderBean mViewModel;
    /**
     * The two listener objects are created lazily once, then pointed at the current presenter on
     * each rebind instead of being reallocated.
     */
    private com.calrezo.eabuyer.databinding.ItemConfirmOrderSingleShopZtBinding.OnClickListenerImpl mEventHandlerSelectedSelfGetInfoAndroidViewViewOnClickListener;
    private com.calrezo.eabuyer.databinding.ItemConfirmOrderSingleShopZtBinding.OnClickListenerImpl1 mEventHandlerOnClickSelfGetInfoAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x800. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ItemConfirmOrderSingleShopZtBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields; setViewModel uses its only slot, 0.
        super(bindingComponent, root, 1);
        // Thirteen slots, indexes 0 to 11 for tagged views plus 12 for the id-only view.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.llFetchAddressInfo = (android.widget.LinearLayout) bindings[3];
        // Clears the binding tag that mapBindings used to locate this view.
        this.llFetchAddressInfo.setTag(null);
        this.llFetchAddressRoot = (android.widget.LinearLayout) bindings[12];
        this.llSelfgetMessage = (android.widget.LinearLayout) bindings[6];
        this.llSelfgetMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvFetchAddressName = (android.widget.TextView) bindings[4];
        this.tvFetchAddressName.setTag(null);
        this.tvFetchAddressPhone = (android.widget.TextView) bindings[5];
        this.tvFetchAddressPhone.setTag(null);
        this.tvFetchAddressSelect = (android.widget.TextView) bindings[2];
        this.tvFetchAddressSelect.setTag(null);
        this.tvGetgoodsAddress = (android.widget.TextView) bindings[9];
        this.tvGetgoodsAddress.setTag(null);
        this.tvLinkmanName = (android.widget.TextView) bindings[7];
        this.tvLinkmanName.setTag(null);
        this.tvLinkmanPhone = (android.widget.TextView) bindings[8];
        this.tvLinkmanPhone.setTag(null);
        this.tvServiceTime = (android.widget.TextView) bindings[10];
        this.tvServiceTime.setTag(null);
        this.tvSpecificTime = (android.widget.TextView) bindings[11];
        this.tvSpecificTime.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first executeBindings so every view is filled before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 alone is enough because every mask in executeBindings includes it. This
                // also replaces the initial -1.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.eventHandler and BR.viewModel are the ids the setters pass to notifyPropertyChanged.
        // An unknown id returns false, but a known id with an object of the wrong type throws
        // ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((EnterpriseLifeConfirmOrderPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ItemSingleShopZTHeaderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flags only 0x2 and registers no observer, so changes inside the presenter are not watched.
     * Swapping presenters touches only the blocks masked with 0x802, which rebind the two click
     * listeners.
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

    public void setViewModel(@Nullable ItemSingleShopZTHeaderBean ViewModel) {
        // Stops observing the previous bean and starts observing this one in slot 0. A null bean
        // only unhooks the old one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ItemSingleShopZTHeaderBean getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemSingleShopZTHeaderBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a bean property id to its dirty bit and returns true so the change counts as relevant.
     * Example: a selfGetName change sets 0x10, and in executeBindings only the 0x811 blocks match,
     * so only tvFetchAddressName is reread and refreshed. An unknown property id returns false and
     * no view is touched.
     */
    private boolean onChangeViewModel(ItemSingleShopZTHeaderBean ViewModel, int fieldId) {
        // BR._all sets the same bit as replacing the bean, so every bean-driven view refreshes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selfGetTilte) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selfGetVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.selfGetName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.selfGetPhone) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.contectName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.contectMobile) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.serviceDay) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.serviceHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving during binding then sets fresh bits
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContectMobile = null;
        java.lang.String viewModelSelfGetName = null;
        java.lang.String viewModelAddress = null;
        java.lang.String viewModelServiceHour = null;
        com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
        java.lang.String viewModelSelfGetTilte = null;
        java.lang.String viewModelContectName = null;
        java.lang.String viewModelServiceDay = null;
        // Stays 0, which is View.VISIBLE, when there is no bean.
        int viewModelSelfGetVisibility = 0;
        com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSingleShopZTHeaderBean viewModel = mViewModel;
        java.lang.String viewModelSelfGetPhone = null;
        android.view.View.OnClickListener eventHandlerSelectedSelfGetInfoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventHandlerOnClickSelfGetInfoAndroidViewViewOnClickListener = null;

        // 0xffd is every bit except 0x2, so a presenter-only change skips all bean reads.
        if ((dirtyFlags & 0xffdL) != 0) {


            // 0x881 is 0x800 | 0x80 | 0x1: contectMobile is reread on a full rebind, a bean swap
            // or its own change. A bare 0x10 does not match.
            if (((dirtyFlags & 0x881L) != 0)) {

                    // With no bean the local stays null, and the matching TextView is given null
                    // text below.
                    if (viewModel != null) {
                        // read viewModel.contectMobile
                        viewModelContectMobile = viewModel.getContectMobile();
                    }
            }
            if (((dirtyFlags & 0x811L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.selfGetName
                        viewModelSelfGetName = viewModel.getSelfGetName();
                    }
            }
            if (((dirtyFlags & 0x901L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
            }
            if (((dirtyFlags & 0xc01L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.serviceHour
                        viewModelServiceHour = viewModel.getServiceHour();
                    }
            }
            if (((dirtyFlags & 0x805L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.selfGetTilte
                        viewModelSelfGetTilte = viewModel.getSelfGetTilte();
                    }
            }
            if (((dirtyFlags & 0x841L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.contectName
                        viewModelContectName = viewModel.getContectName();
                    }
            }
            if (((dirtyFlags & 0xa01L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.serviceDay
                        viewModelServiceDay = viewModel.getServiceDay();
                    }
            }
            // 0x809 covers selfGetVisibility's own bit 0x8 plus the bean and full-rebind bits.
            if (((dirtyFlags & 0x809L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.selfGetVisibility
                        viewModelSelfGetVisibility = viewModel.getSelfGetVisibility();
                    }
            }
            if (((dirtyFlags & 0x821L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.selfGetPhone
                        viewModelSelfGetPhone = viewModel.getSelfGetPhone();
                    }
            }
        }
        // Listeners are rebuilt only on a presenter change or a full rebind.
        if ((dirtyFlags & 0x802L) != 0) {

                // When the presenter is null both listener locals stay null, so the
                // setOnClickListener calls below remove any earlier listener.
                if (eventHandler != null) {
                    // read eventHandler::selectedSelfGetInfo
                    eventHandlerSelectedSelfGetInfoAndroidViewViewOnClickListener = (((mEventHandlerSelectedSelfGetInfoAndroidViewViewOnClickListener == null) ? (mEventHandlerSelectedSelfGetInfoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHandlerSelectedSelfGetInfoAndroidViewViewOnClickListener).setValue(eventHandler));
                }
                if (eventHandler != null) {
                    // read eventHandler::onClickSelfGetInfo
                    eventHandlerOnClickSelfGetInfoAndroidViewViewOnClickListener = (((mEventHandlerOnClickSelfGetInfoAndroidViewViewOnClickListener == null) ? (mEventHandlerOnClickSelfGetInfoAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventHandlerOnClickSelfGetInfoAndroidViewViewOnClickListener).setValue(eventHandler));
                }
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // Uses the bean's int directly as a View visibility constant.
            this.llFetchAddressInfo.setVisibility(viewModelSelfGetVisibility);
        }
        if ((dirtyFlags & 0x802L) != 0) {

            // The message layout calls onClickSelfGetInfo, while mboundView1 calls
            // selectedSelfGetInfo.
            this.llSelfgetMessage.setOnClickListener(eventHandlerOnClickSelfGetInfoAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(eventHandlerSelectedSelfGetInfoAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // Null from a missing bean clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFetchAddressName, viewModelSelfGetName);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFetchAddressPhone, viewModelSelfGetPhone);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFetchAddressSelect, viewModelSelfGetTilte);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetgoodsAddress, viewModelAddress);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLinkmanName, viewModelContectName);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLinkmanPhone, viewModelContectMobile);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceTime, viewModelServiceDay);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecificTime, viewModelServiceHour);
        }
    }
    /**
     * setValue returns null for a null presenter so the caller installs no listener. onClick
     * forwards the clicked view to whichever presenter was set last.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private EnterpriseLifeConfirmOrderPresenter value;
        public OnClickListenerImpl setValue(EnterpriseLifeConfirmOrderPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectedSelfGetInfo(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards to onClickSelfGetInfo.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private EnterpriseLifeConfirmOrderPresenter value;
        public OnClickListenerImpl1 setValue(EnterpriseLifeConfirmOrderPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelfGetInfo(arg0); 
        }
    }

    /**
     * Inflates the binding
     *
     * @param inflater  The LayoutInflater used to inflate the view
     *
     * @return @NonNull ItemConfirmOrderSingleShopZtBinding
     */
    @NonNull
    public static ItemConfirmOrderSingleShopZtBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the binding
     *
     * @param inflater  The LayoutInflater used to inflate the view
     * @param bindingComponent Databinding Component to use with this inflation
     *
     * @return @NonNull ItemConfirmOrderSingleShopZtBinding
     */
    @NonNull
    public static ItemConfirmOrderSingleShopZtBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check runs.
        return bind(inflater.inflate(R.layout.item_confirm_order_single_shop_zt, null, false), bindingComponent);
    }

    /**
     * Inflates the binding
     *
     * @param inflater  The LayoutInflater used to inflate the view
     * @param root root view this layout will be attached to
     * @param attachToRoot  whether this layout will be attached to the root
     *
     * @return @NonNull ItemConfirmOrderSingleShopZtBinding
     */
    @NonNull
    public static ItemConfirmOrderSingleShopZtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the binding
     *
     * @param inflater  The LayoutInflater used to inflate the view
     * @param root root view this layout will be attached to
     * @param attachToRoot  whether this layout will be attached to the root
     * @param bindingComponent Databinding Component to use with this inflation
     *
     * @return @NonNull ItemConfirmOrderSingleShopZtBinding
     */
    @NonNull
    public static ItemConfirmOrderSingleShopZtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and creates the binding for
        // it.
        return android.databinding.DataBindingUtil.<ItemConfirmOrderSingleShopZtBinding>inflate(inflater, R.layout.item_confirm_order_single_shop_zt, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view
     *
     * @param view  The root view of your layout.
     *
     * @return @NonNull ItemConfirmOrderSingleShopZtBinding
     */
    @NonNull
    public static ItemConfirmOrderSingleShopZtBinding bind(@NonNull View view) {
        // Binds with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view
     *
     * @param view  The root view of your layout.
     *
     * @return @NonNull ItemConfirmOrderSingleShopZtBinding
     */
    @NonNull
    public static ItemConfirmOrderSingleShopZtBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_confirm_order_single_shop_zt_0. A view from
        // another layout, or one with a null tag, throws RuntimeException.
        if (!"layout/item_confirm_order_single_shop_zt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderSingleShopZtBinding(bindingComponent, view);
    }

}
