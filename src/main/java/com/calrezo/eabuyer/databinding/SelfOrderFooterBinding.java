/*
 * Binds the self-order footer layout: the invoice row and the text view in slot 6 forward clicks
 * to an enterprise-life confirm-order presenter, and that text view's visibility follows an int
 * variable. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The click listeners are attached once, on the first full bind, and read the
 * presenter only when a click arrives, so the presenter can be set before or after inflation.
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

public class SelfOrderFooterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids of views reached only by id, each mapped to its slot in the array that mapBindings
        // fills; slots 0, 1 and 6 are the root and the two views with binding expressions, found
        // by tag instead.
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_invoice_type, 2);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_right_arrow, 3);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_invoice_content, 4);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_invoice_identify, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivRightArrow;
    @NonNull
    public final android.widget.LinearLayout llInvoice;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView tvInvoiceContent;
    @NonNull
    public final android.widget.TextView tvInvoiceIdentify;
    @NonNull
    public final android.widget.TextView tvInvoiceType;
    // variables
    @Nullable
    private com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter mEventHandler;
    /**
     * Passed straight to setVisibility, so it is expected to hold a View visibility constant; it
     * starts at 0, which is View.VISIBLE, and the first full bind applies that value.
     */
    @Nullable
    private int mOverseaVisibility;
    /**
     * Both listeners call back into _internalCallbackOnClick, with source id 1 for the invoice row
     * and 2 for the text view in slot 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SelfOrderFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observable fields this binding watches; it is zero
        // here, so nothing is registered for onFieldChange.
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 is the root, slots 1 and 6 are found by their binding tags, and
        // slots 2 to 5 are found by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivRightArrow = (android.widget.ImageView) bindings[3];
        this.llInvoice = (android.widget.LinearLayout) bindings[1];
        // The plain tags used to find bound views are cleared once the views are mapped, here and
        // for mboundView6 below.
        this.llInvoice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvInvoiceContent = (android.widget.TextView) bindings[4];
        this.tvInvoiceIdentify = (android.widget.TextView) bindings[5];
        this.tvInvoiceType = (android.widget.TextView) bindings[2];
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, which applies the initial visibility and attaches both
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 on its own stands for everything: every
                // mask in executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic entry for callers that only know BR ids; an id this layout does not declare
        // returns false and changes no state.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter) variable);
        }
        else if (BR.overseaVisibility == variableId) {
            // The value arrives boxed and is unboxed into the int setter.
            setOverseaVisibility((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter EventHandler) {
        this.mEventHandler = EventHandler;
        // Bit 0x1 is in no mask of executeBindings, so a new presenter changes no view; clicks
        // still reach it because the callbacks read mEventHandler each time.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter getEventHandler() {
        return mEventHandler;
    }

    public void setOverseaVisibility(int OverseaVisibility) {
        this.mOverseaVisibility = OverseaVisibility;
        // With only bit 0x2 set, the next pass reapplies just the visibility: 0x2 & 0x6 is
        // nonzero, while 0x2 & 0x4 is zero.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.overseaVisibility);
        super.requestRebind();
    }
    public int getOverseaVisibility() {
        return mOverseaVisibility;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them in one locked step, so a setter that runs during the
        // pass sets a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
        int overseaVisibility = mOverseaVisibility;
        // Mask 0x6 covers a changed overseaVisibility (0x2) and a full bind (0x4); for example,
        // after setOverseaVisibility(View.GONE) the flags are 0x2 and only this branch runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(overseaVisibility);
        }
        // Listeners are attached only on the full bind; they depend on no variable, so later
        // passes skip them.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.llInvoice.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
        }
    }
    /**
     * Dispatches on the id each OnClickListener was built with: 1 comes from llInvoice and 2 from
     * mboundView6.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The field is read once into a local so the check and the call see the same
                // presenter; with no presenter set, the click does nothing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.clickInvoiceInfo(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // Uses the same null rule as case 1, for clicks on the text view in slot 6.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickoverseaProtocol(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static SelfOrderFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelfOrderFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates self_order_footer and builds this binding, attaching the view
        // to root only when attachToRoot is true.
        return DataBindingUtil.<SelfOrderFooterBinding>inflate(inflater, com.calrezo.buyer.R.layout.self_order_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelfOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelfOrderFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.self_order_footer, null, false), bindingComponent);
    }
    @NonNull
    public static SelfOrderFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelfOrderFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The data binding build writes this tag on the layout's root; a view from another layout,
        // or one without the tag, is rejected with an exception.
        if (!"layout/self_order_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelfOrderFooterBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): overseaVisibility
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
