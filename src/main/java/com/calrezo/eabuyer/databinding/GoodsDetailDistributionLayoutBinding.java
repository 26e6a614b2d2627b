/*
 * Binds the goods-detail delivery layout to its data: a DeliveryViewModel supplies the
 * supply-location and send-to-address texts and the visibility of notSupportLl, and clicks on
 * distributionLl go to an OnDeliveryClickListener. Setters and view-model property callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and touches only the views whose bits are set. The static inflate and bind methods produce
 * instances, and the constructor maps the views and forces a first full bind.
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
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel;

public class GoodsDetailDistributionLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // textView7 carries no binding tag, so it is found by id and stored in slot 5 of the array
        // built in the constructor.
        sViewsWithIds.put(R.id.textView7, 5);
    }
    // views
    @NonNull
    public final LinearLayout distributionLl;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final LinearLayout notSupportLl;
    @NonNull
    public final TextView sendAddressTv;
    @NonNull
    public final TextView supplyLocationTv;
    @NonNull
    public final TextView textView7;
    // variables
    @Nullable
    private EventHandler.OnDeliveryClickListener mEventHandler;
    @Nullable
    private DeliveryViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    /**
     * Slots 0 to 4 of the mapped array hold the tagged views and slot 5 holds the id-only
     * textView7, so mapBindings is asked for 6 slots.
     */
    public GoodsDetailDistributionLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which the view model uses under local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.distributionLl = (LinearLayout) bindings[1];
        // Clearing the tag on each tagged view drops its binding tag once the view is mapped;
        // textView7 gets no such call because it was matched by id.
        this.distributionLl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notSupportLl = (LinearLayout) bindings[4];
        this.notSupportLl.setTag(null);
        this.sendAddressTv = (TextView) bindings[3];
        this.sendAddressTv.setTag(null);
        this.supplyLocationTv = (TextView) bindings[2];
        this.supplyLocationTv.setTag(null);
        this.textView7 = (TextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback71 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with only bit 0x20, which every update
        // mask in executeBindings includes, so the first bind fills all views and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and it is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0x2 from setEventHandler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.eventHandler and BR.viewModel are taken. Any other id returns false so the caller
        // knows this layout does not hold that variable.
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnDeliveryClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which no mask in executeBindings includes; the click callback reads
     * mEventHandler when the click fires, so a new handler applies to the next click without any
     * view update.
     */
    public void setEventHandler(@Nullable EventHandler.OnDeliveryClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnDeliveryClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable DeliveryViewModel ViewModel) {
        // Subscribes to the new view model as observable slot 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three view-model masks, so a new view model refreshes both texts
            // and the notSupportLl visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public DeliveryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other local id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DeliveryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit: 0x4 for supplyLocation, 0x8 for sendToAddress and 0x10
     * for noSupportVisibility, while BR._all sets 0x1 to refresh all three. True asks for a
     * rebind, and an unknown property id returns false.
     */
    private boolean onChangeViewModel(DeliveryViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.supplyLocation) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.sendToAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.noSupportVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that arrives during this
        // bind sets fresh bits and is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // eventHandler
        EventHandler.OnDeliveryClickListener eventHandler = mEventHandler;
        // viewModel.sendToAddress
        java.lang.String viewModelSendToAddress = null;
        // viewModel.noSupportVisibility
        int viewModelNoSupportVisibility = 0;
        // viewModel
        DeliveryViewModel viewModel = mViewModel;
        // viewModel.supplyLocation
        java.lang.String viewModelSupplyLocation = null;

        // 0x3d is every bit except 0x2, so a change of the event handler alone reads nothing from
        // the view model.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Each read runs when its own property bit, the view-model bit 0x1 or the full-refresh
            // bit 0x20 is set; for sendToAddress, 0x29 = 0x20 | 0x8 | 0x1.
            if (((dirtyFlags & 0x29L) != 0)) {

                    // With a null view model both texts stay null and the visibility stays 0,
                    // which is View.VISIBLE, so notSupportLl is shown.
                    if (viewModel != null) {
                        // read viewModel.sendToAddress
                        viewModelSendToAddress = viewModel.getSendToAddress();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.noSupportVisibility
                        viewModelNoSupportVisibility = viewModel.getNoSupportVisibility();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.supplyLocation
                        viewModelSupplyLocation = viewModel.getSupplyLocation();
                    }
            }
        }
        // The click listener is attached only on a full refresh, since mCallback71 stays the same
        // for the life of the binding.
        if ((dirtyFlags & 0x20L) != 0) {

            this.distributionLl.setOnClickListener(mCallback71);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.notSupportLl.setVisibility(viewModelNoSupportVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.sendAddressTv, viewModelSendToAddress);
        }
        // Example: a change of only supplyLocation leaves dirtyFlags at 0x4; 0x4 & 0x25 is nonzero
        // but 0x4 & 0x29 and 0x4 & 0x31 are zero, so only supplyLocationTv is rewritten.
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.supplyLocationTv, viewModelSupplyLocation);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // eventHandler
        EventHandler.OnDeliveryClickListener eventHandler = mEventHandler;


        boolean eventHandlerJavaLangObjectNull = false;



        // The handler is read at click time; with no handler set, the click does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onDeliveryClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static GoodsDetailDistributionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailDistributionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one call, using the given
        // component.
        return (GoodsDetailDistributionLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.goods_detail_distribution_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailDistributionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailDistributionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind, so the root
        // tag check applies.
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.goods_detail_distribution_layout, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailDistributionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailDistributionLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or one with no tag,
        // throws RuntimeException instead of being mapped into the wrong slots.
        if (!"layout/goods_detail_distribution_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailDistributionLayoutBinding(bindingComponent, view);
    }
}
