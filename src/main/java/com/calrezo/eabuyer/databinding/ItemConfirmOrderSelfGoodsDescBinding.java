/*
 * Binds one confirm-order item layout to an ItemSelfGoodsDescBean and forwards its clicks to an
 * EnterpriseLifeConfirmOrderPresenter. Setters and bean property changes OR bits into mDirtyFlags
 * and request a rebind. executeBindings then snapshots and clears those bits, reads only the bean
 * getters whose bits are set, and pushes the values into the views. Two click listeners route
 * through _internalCallbackOnClick by source id, and an inverse listener copies text typed into
 * etPlatMsg back into the bean. Every flag read or write happens under the instance lock so that
 * setters on other threads and the binding pass agree.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;

/**
 * Holds every view of the item layout and one observed bean, which is local field 0. It also acts
 * as the OnClickListener.Listener that both wrapped callbacks call back into.
 */
public class ItemConfirmOrderSelfGoodsDescBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids that carry no binding expression to their slots in the bindings
     * array, here slots 11 and 12. Slots 0 to 10 are found through their layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fetch_address_select, 11);
        sViewsWithIds.put(R.id.tv_plat_msg_count, 12);
    }
    // views
    @NonNull
    public final com.calrezo.eabuyer.order.confirmorder.view.widget.FillInEditText etPlatMsg;
    @NonNull
    public final android.widget.LinearLayout llFetchAddressInfo;
    @NonNull
    public final android.widget.LinearLayout llFetchAddressRoot;
    @NonNull
    public final android.widget.LinearLayout llPlatDeliveryFee;
    /**
     * The layout's root LinearLayout at bindings slot 0. It is kept only so that its binding tag
     * can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvCountMoney;
    @NonNull
    public final android.widget.ImageView tvDeliveryArrow;
    @NonNull
    public final android.widget.TextView tvDeliveryFee;
    @NonNull
    public final android.widget.TextView tvFetchAddressDetail;
    @NonNull
    public final android.widget.TextView tvFetchAddressName;
    @NonNull
    public final android.widget.TextView tvFetchAddressPhone;
    @NonNull
    public final android.widget.TextView tvFetchAddressSelect;
    @NonNull
    public final android.widget.TextView tvPlatMsgCount;
    // variables
    @Nullable
    private com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter mEventHandler;
    /**
     * The bean currently shown. It may be null, in which case every read falls back to null text,
     * visibility 0 and clickable false.
     */
    @Nullable
    private com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean mViewModel;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * mCallback30 wraps source id 1 for the delivery-fee row and mCallback31 wraps source id 2 for
     * the fetch-address block. Both end in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etPlatMsgandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when etPlatMsg's text changes and writes the current text back as leaveMsg. The
        // setTextWatcher call in executeBindings installs it only on a pass where bit 0x2000 is
        // set.
        @Override
        public void onChange() {
            // Inverse of viewModel.leaveMsg
            //         is viewModel.setLeaveMsg(callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPlatMsg);
            // localize variables for thread safety
            // viewModel
            com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The bean is read once into a local so that a concurrent setViewModel cannot swap it
            // between the null check and the call. With no bean, the typed text is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setLeaveMsg(callbackArg_0);
            }
        }
    };

    public ItemConfirmOrderSelfGoodsDescBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable locals this binding registers. It matches the single
        // updateRegistration slot 0 used by setViewModel and onFieldChange.
        super(bindingComponent, root, 1);
        // Collects 13 views: slots 0 to 10 by tag and slots 11 and 12 through sViewsWithIds. The
        // casts below must match each view's type in the layout, or a ClassCastException results.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etPlatMsg = (com.calrezo.eabuyer.order.confirmorder.view.widget.FillInEditText) bindings[9];
        // Clears the binding tag that mapBindings used to locate the view, so that only the root
        // keeps a tag for bind() to check.
        this.etPlatMsg.setTag(null);
        this.llFetchAddressInfo = (android.widget.LinearLayout) bindings[5];
        this.llFetchAddressInfo.setTag(null);
        this.llFetchAddressRoot = (android.widget.LinearLayout) bindings[4];
        this.llFetchAddressRoot.setTag(null);
        this.llPlatDeliveryFee = (android.widget.LinearLayout) bindings[1];
        this.llPlatDeliveryFee.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountMoney = (android.widget.TextView) bindings[10];
        this.tvCountMoney.setTag(null);
        this.tvDeliveryArrow = (android.widget.ImageView) bindings[3];
        this.tvDeliveryArrow.setTag(null);
        this.tvDeliveryFee = (android.widget.TextView) bindings[2];
        this.tvDeliveryFee.setTag(null);
        this.tvFetchAddressDetail = (android.widget.TextView) bindings[8];
        this.tvFetchAddressDetail.setTag(null);
        this.tvFetchAddressName = (android.widget.TextView) bindings[6];
        this.tvFetchAddressName.setTag(null);
        this.tvFetchAddressPhone = (android.widget.TextView) bindings[7];
        this.tvFetchAddressPhone.setTag(null);
        // Views in slots 11 and 12 were found by id and carry no binding tag, so nothing is
        // cleared on them.
        this.tvFetchAddressSelect = (android.widget.TextView) bindings[11];
        this.tvPlatMsgCount = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        // The callbacks must exist before invalidateAll, because the first executeBindings
        // attaches them to views.
        mCallback31 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every view-setting mask in executeBindings includes
                // 0x2000, so this one bit still forces a full rebind, and it is the only bit that
                // installs the text watcher and the fetch-address click listener.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or field change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.eventHandler selects the event handler and BR.viewModel the view model. Any other id
        // returns false. A value of the wrong type fails the cast with ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter EventHandler) {
        // Bit 0x2 is excluded from the 0x3ffd mask and from every view mask, so a new handler
        // triggers a rebind that changes no view. The click callbacks read mEventHandler at click
        // time instead.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter getEventHandler() {
        return mEventHandler;
    }
    public void setViewModel(@Nullable com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean ViewModel) {
        // Moves observation of local field 0 to the new bean, so later property changes on it
        // arrive through onFieldChange. Passing null only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every per-property mask, so a new bean rereads all eleven getters
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered observable. Any other slot reports that
                // nothing changed.
                return onChangeViewModel((com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean) object, fieldId);
        }
        return false;
    }
    /**
     * Each bean field id maps to one dirty bit: BR.ivDeliveryWayClickable to 0x4,
     * BR.deliveryInfoText to 0x8, BR.ivDeliveryArrowVisibility to 0x10,
     * BR.blockSelfGetInfoVisibility to 0x20, BR.itemSelfGetInfoVisibility to 0x40, BR.selfGetName
     * to 0x80, BR.selfGetPhone to 0x100, BR.tvSelfGetAddressVisibility to 0x200, BR.selfGetAddress
     * to 0x400, BR.leaveMsg to 0x800 and BR.statisticsGoodsInfo to 0x1000. Field id 0 dirties
     * everything through 0x1. Unknown ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.ivDeliveryWayClickable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.deliveryInfoText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.ivDeliveryArrowVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.blockSelfGetInfoVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.itemSelfGetInfoVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.selfGetName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.selfGetPhone) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.tvSelfGetAddressVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.selfGetAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.leaveMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.statisticsGoodsInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Returning false tells the base class that the change needs no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them in one locked step. A change that lands while the
            // views are being updated sets fresh bits and causes another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModelStatisticsGoodsInfo
        SpannableString viewModelStatisticsGoodsInfo = null;
        // field currentViewModelTvSelfGetAddressVisibility
        int viewModelTvSelfGetAddressVisibility = 0;
        // field currentViewModelSelfGetName
        java.lang.String viewModelSelfGetName = null;
        // field currentViewModelLeaveMsg
        java.lang.String viewModelLeaveMsg = null;
        // field eventHandler
        com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
        // field currentViewModelDeliveryInfoText
        java.lang.String viewModelDeliveryInfoText = null;
        // field currentViewModelItemSelfGetInfoVisibility
        int viewModelItemSelfGetInfoVisibility = 0;
        // field currentViewModelIvDeliveryArrowVisibility
        int viewModelIvDeliveryArrowVisibility = 0;
        // field currentViewModelBlockSelfGetInfoVisibility
        int viewModelBlockSelfGetInfoVisibility = 0;
        // field currentViewModelIvDeliveryWayClickable
        boolean viewModelIvDeliveryWayClickable = false;
        // field currentViewModelSelfGetPhone
        java.lang.String viewModelSelfGetPhone = null;
        // field currentViewModelSelfGetAddress
        java.lang.String viewModelSelfGetAddress = null;
        // field viewModel
        com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean viewModel = mViewModel;

        // 0x3ffd is every bit from 0x1 to 0x2000 except 0x2. A pass caused only by setEventHandler
        // therefore reads no getter.
        if ((dirtyFlags & 0x3ffdL) != 0) {



                // Each property mask is its own bit plus 0x1 (new bean) and 0x2000 (full rebind).
                // For example, a leaveMsg change sets 0x800, so only the 0x2801 read and the
                // etPlatMsg setText run.
                if ((dirtyFlags & 0x3001L) != 0) {


                        // A null bean leaves the default of null here, which then clears
                        // tvCountMoney's text.
                        if (viewModel != null) {
                            // read viewModel.statisticsGoodsInfo
                            viewModelStatisticsGoodsInfo = viewModel.getStatisticsGoodsInfo();
                        }
                }
                if ((dirtyFlags & 0x2201L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.tvSelfGetAddressVisibility
                            viewModelTvSelfGetAddressVisibility = viewModel.getTvSelfGetAddressVisibility();
                        }
                }
                if ((dirtyFlags & 0x2081L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.selfGetName
                            viewModelSelfGetName = viewModel.getSelfGetName();
                        }
                }
                if ((dirtyFlags & 0x2801L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.leaveMsg
                            viewModelLeaveMsg = viewModel.getLeaveMsg();
                        }
                }
                if ((dirtyFlags & 0x2009L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.deliveryInfoText
                            viewModelDeliveryInfoText = viewModel.getDeliveryInfoText();
                        }
                }
                if ((dirtyFlags & 0x2041L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.itemSelfGetInfoVisibility
                            viewModelItemSelfGetInfoVisibility = viewModel.getItemSelfGetInfoVisibility();
                        }
                }
                if ((dirtyFlags & 0x2011L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.ivDeliveryArrowVisibility
                            viewModelIvDeliveryArrowVisibility = viewModel.getIvDeliveryArrowVisibility();
                        }
                }
                if ((dirtyFlags & 0x2021L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.blockSelfGetInfoVisibility
                            viewModelBlockSelfGetInfoVisibility = viewModel.getBlockSelfGetInfoVisibility();
                        }
                }
                if ((dirtyFlags & 0x2005L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.ivDeliveryWayClickable
                            viewModelIvDeliveryWayClickable = viewModel.getIvDeliveryWayClickable();
                        }
                }
                if ((dirtyFlags & 0x2101L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.selfGetPhone
                            viewModelSelfGetPhone = viewModel.getSelfGetPhone();
                        }
                }
                if ((dirtyFlags & 0x2401L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.selfGetAddress
                            viewModelSelfGetAddress = viewModel.getSelfGetAddress();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2801L) != 0) {

            // Pushes leaveMsg into the edit text. The same view feeds changes back through
            // etPlatMsgandroidTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPlatMsg, viewModelLeaveMsg);
        }
        // Reached only after invalidateAll. Listeners attached here stay on their views across
        // later passes.
        if ((dirtyFlags & 0x2000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPlatMsg, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPlatMsgandroidTextAttrChanged);
            this.llFetchAddressRoot.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            this.llFetchAddressInfo.setVisibility(viewModelItemSelfGetInfoVisibility);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            this.llFetchAddressRoot.setVisibility(viewModelBlockSelfGetInfoVisibility);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            // Attaches mCallback30 together with the bean's clickable flag. With no bean the flag
            // is false.
            ViewBindingAdapter.setOnClick(this.llPlatDeliveryFee, mCallback30, viewModelIvDeliveryWayClickable);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // The bean supplies a SpannableString, so any styling in it reaches the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountMoney, viewModelStatisticsGoodsInfo);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            this.tvDeliveryArrow.setVisibility(viewModelIvDeliveryArrowVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeliveryFee, viewModelDeliveryInfoText);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            // tvFetchAddressDetail takes its visibility from tvSelfGetAddressVisibility here and
            // its text from selfGetAddress below, under two separate masks.
            this.tvFetchAddressDetail.setVisibility(viewModelTvSelfGetAddressVisibility);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            // Visibility and text are driven by separate bits, so one can change without rebinding
            // the other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFetchAddressDetail, viewModelSelfGetAddress);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFetchAddressName, viewModelSelfGetName);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFetchAddressPhone, viewModelSelfGetPhone);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the delivery-fee row and 2 from the fetch-address block. Any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
                // viewModel
                com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    // Handler and bean are copied to locals first, so one click sees a consistent
                    // pair. The bean passed may be null; only a null handler skips the call.
                    eventHandler.onClickSelectedDeliveryWay(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
                // viewModel
                com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    // Like case 1, but it asks the handler to choose the self-pickup info for the
                    // current bean.
                    eventHandler.selectedSelfGetInfo(viewModel);
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemConfirmOrderSelfGoodsDescBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConfirmOrderSelfGoodsDescBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the given parent, and optionally attach to it, and
        // then create this binding.
        return android.databinding.DataBindingUtil.<ItemConfirmOrderSelfGoodsDescBinding>inflate(inflater, com.calrezo.buyer.R.layout.item_confirm_order_self_goods_desc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemConfirmOrderSelfGoodsDescBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConfirmOrderSelfGoodsDescBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the root tag through bind.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.item_confirm_order_self_goods_desc, null, false), bindingComponent);
    }
    @NonNull
    public static ItemConfirmOrderSelfGoodsDescBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConfirmOrderSelfGoodsDescBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including null, throws a
        // RuntimeException instead of binding the wrong layout.
        if (!"layout/item_confirm_order_self_goods_desc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderSelfGoodsDescBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
