/*
 * Keeps the goods detail sale panel in step with a SelfGoodsDetailSaleActivityViewModel. The root
 * and four row containers (discount, limit-buy, money-off, free-postage) take their visibility
 * from the model, and eight text views take their strings from its getters. setViewModel registers
 * the model as observed, and each property change it reports sets one bit in mDirtyFlags.
 * executeBindings later reads only the getters whose bits are set and pushes those values into the
 * views. A click on the root goes to the OnDiscountClickListener held at that moment, if there is
 * one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailSaleActivityViewModel;

/**
 * Implements OnClickListener.Listener so the single click callback built in the constructor routes
 * back into _internalCallbackOnClick on this binding.
 */
public class GoodsDetailSaleActivityLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only star_coupon_right_iv is listed: it has an id but no bound expression, so
        // mapBindings finds it by id at slot 13 instead of by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.star_coupon_right_iv, 13);
    }
    @NonNull
    public final LinearLayout buyCountLl;
    @NonNull
    public final LinearLayout discountLl;
    @NonNull
    public final LinearLayout freePostageLl;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final LinearLayout moneyOffLl;
    @NonNull
    public final ImageView starCouponRightIv;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private EventHandler.OnDiscountClickListener mEventHandler;
    @Nullable
    private SelfGoodsDetailSaleActivityViewModel mViewModel;
    /**
     * Bit layout: 0x1 means the model was replaced or changed as a whole, and 0x2 is the event
     * handler. 0x4 through 0x4000 are one per model property, in the order onChangeViewModel tests
     * them, and 0x8000 is a full rebind. It starts with every bit set, and the constructor narrows
     * it to 0x8000 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GoodsDetailSaleActivityLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; the view model is that field with id 0,
        // matching updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Fills a 14-slot array from the inflated tree: slots 0 to 12 come from the views' binding
        // tags, slot 13 from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.buyCountLl = ((LinearLayout) bindings[4]);
        // Tags used by mapBindings to locate views are cleared once each view is held in a field;
        // starCouponRightIv was found by id, so its tag is not touched.
        this.buyCountLl.setTag(null);
        this.discountLl = ((LinearLayout) bindings[1]);
        this.discountLl.setTag(null);
        this.freePostageLl = ((LinearLayout) bindings[10]);
        this.freePostageLl.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView11 = ((TextView) bindings[11]);
        this.mboundView11.setTag(null);
        this.mboundView12 = ((TextView) bindings[12]);
        this.mboundView12.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView5 = ((TextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((TextView) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView8 = ((TextView) bindings[8]);
        this.mboundView8.setTag(null);
        this.mboundView9 = ((TextView) bindings[9]);
        this.mboundView9.setTag(null);
        this.moneyOffLl = ((LinearLayout) bindings[7]);
        this.moneyOffLl.setTag(null);
        this.starCouponRightIv = ((ImageView) bindings[13]);
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, leaving only the full-rebind bit; every mask in
                // executeBindings includes 0x8000, so each view is written on the next pass.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setEventHandler, even though that
            // bit leads to no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than eventHandler and viewModel, so a caller can tell the
        // variable does not belong to this layout; a value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnDiscountClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailSaleActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnDiscountClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 is left out of every mask in executeBindings, because the click callback
            // reads mEventHandler at click time and a new handler needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnDiscountClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable SelfGoodsDetailSaleActivityViewModel ViewModel) {
        // Moves the observer to the new model, or drops it for null, before the field is stored,
        // so property events from a previous model stop reaching onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new model makes executeBindings reread
            // all of its getters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public SelfGoodsDetailSaleActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field; any other id returns false, which schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SelfGoodsDetailSaleActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelfGoodsDetailSaleActivityViewModel ViewModel, int fieldId) {
        // Each known property ORs in its own bit and returns true so the base class schedules a
        // rebind; BR._all uses 0x1, the same bit setViewModel sets. An unknown property id returns
        // false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.layoutVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.discountVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.discountTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.discountDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.limitVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.limitBuyTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.limitBuyDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.fullReduceVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.fullReduceTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.fullReduceInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.epVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.epTag) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.epTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a property change arriving while views are being
            // updated sets fresh bits for the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults pushed when the model is null or a value was not read: visibility 0 is
        // View.VISIBLE, and text is null.
        int viewModelDiscountVisibility = 0;
        java.lang.String viewModelEpTag = null;
        java.lang.String viewModelDiscountTitle = null;
        int viewModelFullReduceVisibility = 0;
        java.lang.String viewModelFullReduceInfo = null;
        int viewModelLayoutVisibility = 0;
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnDiscountClickListener eventHandler = mEventHandler;
        int viewModelEpVisibility = 0;
        int viewModelLimitVisibility = 0;
        java.lang.String viewModelLimitBuyDesc = null;
        java.lang.String viewModelFullReduceTitle = null;
        java.lang.String viewModelEpTitle = null;
        java.lang.String viewModelLimitBuyTitle = null;
        java.lang.String viewModelDiscountDesc = null;
        SelfGoodsDetailSaleActivityViewModel viewModel = mViewModel;

        // 0xfffd is every bit except 0x2, so a change of event handler alone calls no getter.
        if ((dirtyFlags & 0xfffdL) != 0) {
            // each property is read only when its own flag or the view model is dirty
            if ((dirtyFlags & 0x8009L) != 0) {
                if (viewModel != null) {
                    // read viewModel.discountVisibility
                    viewModelDiscountVisibility = viewModel.getDiscountVisibility();
                }
            }
            // 0xa001 is 0x8000, 0x2000 and 0x1. So epTag is reread on a full rebind, on a
            // BR.epTag change, or when the view model is replaced or reports a change as a whole.
            if ((dirtyFlags & 0xa001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.epTag
                    viewModelEpTag = viewModel.getEpTag();
                }
            }
            if ((dirtyFlags & 0x8011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.discountTitle
                    viewModelDiscountTitle = viewModel.getDiscountTitle();
                }
            }
            if ((dirtyFlags & 0x8201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fullReduceVisibility
                    viewModelFullReduceVisibility = viewModel.getFullReduceVisibility();
                }
            }
            if ((dirtyFlags & 0x8801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fullReduceInfo
                    viewModelFullReduceInfo = viewModel.getFullReduceInfo();
                }
            }
            if ((dirtyFlags & 0x8005L) != 0) {
                if (viewModel != null) {
                    // read viewModel.layoutVisibility
                    viewModelLayoutVisibility = viewModel.getLayoutVisibility();
                }
            }
            if ((dirtyFlags & 0x9001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.epVisibility
                    viewModelEpVisibility = viewModel.getEpVisibility();
                }
            }
            if ((dirtyFlags & 0x8041L) != 0) {
                if (viewModel != null) {
                    // read viewModel.limitVisibility
                    viewModelLimitVisibility = viewModel.getLimitVisibility();
                }
            }
            if ((dirtyFlags & 0x8101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.limitBuyDesc
                    viewModelLimitBuyDesc = viewModel.getLimitBuyDesc();
                }
            }
            if ((dirtyFlags & 0x8401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fullReduceTitle
                    viewModelFullReduceTitle = viewModel.getFullReduceTitle();
                }
            }
            if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.epTitle
                    viewModelEpTitle = viewModel.getEpTitle();
                }
            }
            if ((dirtyFlags & 0x8081L) != 0) {
                if (viewModel != null) {
                    // read viewModel.limitBuyTitle
                    viewModelLimitBuyTitle = viewModel.getLimitBuyTitle();
                }
            }
            if ((dirtyFlags & 0x8021L) != 0) {
                if (viewModel != null) {
                    // read viewModel.discountDesc
                    viewModelDiscountDesc = viewModel.getDiscountDesc();
                }
            }
        }
        // Each view update uses the same mask as the getter feeding it, so a view is written only
        // when its value was just read or defaulted for a null model.
        if ((dirtyFlags & 0x8041L) != 0) {
            this.buyCountLl.setVisibility(viewModelLimitVisibility);
        }
        if ((dirtyFlags & 0x8009L) != 0) {
            this.discountLl.setVisibility(viewModelDiscountVisibility);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            this.freePostageLl.setVisibility(viewModelEpVisibility);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x8005L) != 0) {
            // Visibility set on the root applies to the whole panel, including every row container
            // below, whatever their own visibility.
            this.mboundView0.setVisibility(viewModelLayoutVisibility);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelEpTag);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, viewModelEpTitle);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDiscountTitle);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDiscountDesc);
        }
        if ((dirtyFlags & 0x8081L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelLimitBuyTitle);
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelLimitBuyDesc);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelFullReduceTitle);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelFullReduceInfo);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            this.moneyOffLl.setVisibility(viewModelFullReduceVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnDiscountClickListener eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // A click while no handler is set does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onDiscountClick();
        }
    }
    @NonNull
    public static GoodsDetailSaleActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailSaleActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns the binding registered for
        // it, which is cast to this type.
        return (GoodsDetailSaleActivityLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.goods_detail_sale_activity_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailSaleActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailSaleActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the root through
        // bind.
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.goods_detail_sale_activity_layout, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailSaleActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailSaleActivityLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected with a
        // RuntimeException before a binding is built.
        if (!"layout/goods_detail_sale_activity_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailSaleActivityLayoutBinding(bindingComponent, view);
    }
}
