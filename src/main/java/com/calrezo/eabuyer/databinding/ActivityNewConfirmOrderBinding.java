/*
 * Binds the order confirmation layout, writing a total price string into tvLastPay and routing
 * clicks on tvSubmitOrder to the presenter's submitOrder method. setTotalPrice and setEventHandler
 * store values and mark separate dirty bits. executeBindings clears those bits under the lock and
 * updates only the views whose masks match. A single reusable OnClickListenerImpl is kept in a
 * field and repointed at each new presenter, so changing the handler does not allocate a new
 * listener. The static inflate and bind methods check the root tag and then force a full first
 * bind.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter;

public class ActivityNewConfirmOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; slots 3 and 4 hold views found by id only, next to the
        // bound views in slots 1 and 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(com.calrezo.buyer.R.id.ll_order_controller, 4);
    }
    // views
    @NonNull
    public final LinearLayout llOrderController;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvLastPay;
    @NonNull
    public final TextView tvSubmitOrder;
    // variables
    @Nullable
    private String mTotalPrice;
    @Nullable
    private EnterpriseLifeConfirmOrderPresenter mEventHandler;
    // listeners
    private OnClickListenerImpl mEventHandlerSubmitOrderAndroidViewViewOnClickListener;

    public ActivityNewConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are reserved, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llOrderController = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.tvLastPay = (TextView) bindings[1];
        this.tvLastPay.setTag(null);
        this.tvSubmitOrder = (TextView) bindings[2];
        this.tvSubmitOrder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit; with it set, both masks in executeBindings
                // match.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since it has no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        // totalPrice, eventHandler
        if (BR.totalPrice == variableId) {
            setTotalPrice((String) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((EnterpriseLifeConfirmOrderPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTotalPrice(@Nullable String TotalPrice) {
        this.mTotalPrice = TotalPrice;
        synchronized(this) {
            // Bit 0x1 marks totalPrice and is tested through the mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.totalPrice);
        super.requestRebind();
    }
    @Nullable
    public String getTotalPrice() {
        return mTotalPrice;
    }
    public void setEventHandler(@Nullable EnterpriseLifeConfirmOrderPresenter EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 marks eventHandler and is tested through the mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EnterpriseLifeConfirmOrderPresenter getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets setters called during this pass mark
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String totalPrice = mTotalPrice;
        com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
        // Stays null unless a non-null presenter is present, so a null handler ends up clearing
        // the click listener.
        android.view.View.OnClickListener eventHandlerSubmitOrderAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // The listener object is created once and reused; setValue repoints it at the
                // current presenter and returns it. For example, calling setEventHandler(null)
                // sets bit 0x2, this block is skipped, and tvSubmitOrder receives a null listener.
                if (eventHandler != null) {
                    // read eventHandler::submitOrder
                    eventHandlerSubmitOrderAndroidViewViewOnClickListener = (((mEventHandlerSubmitOrderAndroidViewViewOnClickListener == null) ? (mEventHandlerSubmitOrderAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHandlerSubmitOrderAndroidViewViewOnClickListener).setValue(eventHandler));
                }
        }
        // 0x5 is totalPrice (0x1) plus full refresh (0x4). After setTotalPrice alone, 0x1 & 0x5 is
        // nonzero, so the text is written, while 0x1 & 0x6 is 0, so the listener is left
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvLastPay, totalPrice);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Uses the same mask as the listener lookup above, so the listener is only replaced
            // when the handler changed or a full refresh was requested.
            this.tvSubmitOrder.setOnClickListener(eventHandlerSubmitOrderAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that receives clicks; it is replaced on each setValue call rather than a
         * new listener being created.
         */
        private EnterpriseLifeConfirmOrderPresenter value;
        public OnClickListenerImpl setValue(EnterpriseLifeConfirmOrderPresenter value) {
            this.value = value;
            // Returning null for a null value lets a caller pass the result straight to
            // setOnClickListener to remove click handling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's submitOrder.
            this.value.submitOrder(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalPrice
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ActivityNewConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNewConfirmOrderBinding>inflate(inflater, com.calrezo.buyer.R.layout.activity_new_confirm_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.activity_new_confirm_order, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root view whose tag is not this layout's marker with a RuntimeException,
        // before the constructor maps any slots.
        if (!"layout/activity_new_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewConfirmOrderBinding(bindingComponent, view);
    }
}
