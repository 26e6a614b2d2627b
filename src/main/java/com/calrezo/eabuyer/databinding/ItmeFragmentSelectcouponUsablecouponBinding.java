/*
 * Binds one usable-coupon row. Four TextViews show the money number, coupon name, use condition
 * and validity read from the item bean, and a click on the root LinearLayout goes to the event
 * handler together with that bean. Each setter stores its variable, ORs its bit into mDirtyFlags
 * and requests a rebind. executeBindings snapshots and clears the flags under the lock, then
 * rewrites only the parts those bits select. Clicks pass through mCallback1 to
 * _internalCallbackOnClick, which reads the fields at click time. The description view and the
 * selection image are exposed to callers but have no binding here.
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

public class ItmeFragmentSelectcouponUsablecouponBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions come after the bound slots. Slots 0 to 4 hold the root
        // and four TextViews, so the description view takes slot 5 and the select image slot 6,
        // for the 7 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.dstv_selectcoupon_item_desc, 5);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_selectcoupon_item_select, 6);
    }
    // views
    @NonNull
    public final com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView dstvSelectcouponItemDesc;
    @NonNull
    public final android.widget.ImageView ivSelectcouponItemSelect;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment mEventHandler;
    @Nullable
    private com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean mItemBean;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItmeFragmentSelectcouponUsablecouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.dstvSelectcouponItemDesc = (com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView) bindings[5];
        this.ivSelectcouponItemSelect = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags that mapBindings used to find each bound view. For the root, this
        // means a later bind call on the same view fails its tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x4, yet that bit alone drives a full pass: 0x4 & 0x6 rewrites the four texts, and
     * 0x4 & 0x4 attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Matches the id against eventHandler and itemBean and casts the value, so an object of the
     * wrong type throws ClassCastException. Any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment) variable);
        }
        else if (BR.itemBean == variableId) {
            setItemBean((com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, which neither mask in executeBindings tests (0x1 & 0x6 = 0), so a new handler
     * rewrites no view. It still takes effect because clicks read mEventHandler directly.
     */
    public void setEventHandler(@Nullable com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment getEventHandler() {
        return mEventHandler;
    }

    /**
     * Marks bit 0x2. A pass with flags 0x2 gives 0x2 & 0x6 = 0x2, so all four texts refresh, while
     * 0x2 & 0x4 = 0 leaves the click listener as it was.
     */
    public void setItemBean(@Nullable com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemBean);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean getItemBean() {
        return mItemBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // Local copies keep one pass working on the same bean even if a setter runs on another
        // thread during the pass.
        com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment eventHandler = mEventHandler;
        com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean itemBean = mItemBean;
        java.lang.String itemBeanMoneyNum = null;
        java.lang.String itemBeanCouponName = null;
        java.lang.String itemBeanUseCondition = null;
        java.lang.String itemBeanValiddata = null;

        // With a null bean, each of the four strings stays null and is passed to its TextView as
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (itemBean != null) {
                    // read itemBean.getMoneyNum
                    itemBeanMoneyNum = itemBean.getMoneyNum();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                if (itemBean != null) {
                    // read itemBean.getCouponName
                    itemBeanCouponName = itemBean.getCouponName();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                if (itemBean != null) {
                    // read itemBean.getUseCondition
                    itemBeanUseCondition = itemBean.getUseCondition();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                if (itemBean != null) {
                    // read itemBean.getValiddata
                    itemBeanValiddata = itemBean.getValiddata();
                }
        }
        // Slots 1 to 4 receive the money number, coupon name, use condition and validity, in that
        // order.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemBeanMoneyNum);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemBeanCouponName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemBeanUseCondition);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemBeanValiddata);
        }
        // The listener object never changes, so it is attached only on passes that carry bit 0x4,
        // that is, after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * Uses the values in mItemBean and mEventHandler at the moment of the click, not those from
     * the last pass. A null handler makes the click do nothing, while a null bean is passed on
     * unchanged. Any source id other than 1 is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemBean
                com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean itemBean = mItemBean;
                // eventHandler
                com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onItemClick(itemBean);
                }
                break;
            }
        }
    }

    @NonNull
    public static ItmeFragmentSelectcouponUsablecouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItmeFragmentSelectcouponUsablecouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItmeFragmentSelectcouponUsablecouponBinding>inflate(inflater, com.calrezo.buyer.R.layout.itme_fragment_selectcoupon_usablecoupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItmeFragmentSelectcouponUsablecouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so parent layout parameters are not applied, then relies on bind
     * for the tag check.
     */
    @NonNull
    public static ItmeFragmentSelectcouponUsablecouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.itme_fragment_selectcoupon_usablecoupon, null, false), bindingComponent);
    }
    @NonNull
    public static ItmeFragmentSelectcouponUsablecouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItmeFragmentSelectcouponUsablecouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the tag layout/itme_fragment_selectcoupon_usablecoupon_0 and throws on
        // anything else, including null.
        if (!"layout/itme_fragment_selectcoupon_usablecoupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItmeFragmentSelectcouponUsablecouponBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): itemBean
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
