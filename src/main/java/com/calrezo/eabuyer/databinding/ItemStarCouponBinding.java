/*
 * Binds one star coupon row layout to a StarCouponItemVM and a StarCouponEventHandler. The setters
 * store a variable, set a dirty bit and request a rebind. Property changes reported by the
 * observed view model arrive through onFieldChange and onChangeViewModel, which set one bit per
 * property. executeBindings takes and clears the bits under the lock and updates only the affected
 * views: the coupon type text view, the face value, minimum amount, status and time texts. Two
 * click callbacks, attached to the root and to an inner layout, report through
 * _internalCallbackOnClick, which picks the handler method by source id.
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

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemVM;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.StarCouponEventHandler;
import com.calrezo.eabuyer.goodsdetail.view.widget.DrawableSpanTextView2;

public class ItemStarCouponBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Receives the coupon type name through StarCouponItemVM.entries rather than through a plain
     * setText.
     */
    @NonNull
    public final DrawableSpanTextView2 drawableSpanTextView;
    @Nullable
    private StarCouponEventHandler mEventHandler;
    @Nullable
    private StarCouponItemVM mViewModel;
    /**
     * Bit layout: 0x1 is the view model, 0x2 the event handler, 0x4 faceValue, 0x8
     * minimumAmountDesc, 0x10 couponTypeName, 0x20 status, 0x40 availableTimeDesc and 0x80 full
     * invalidation. It starts with all bits set until the constructor's invalidateAll narrows it
     * to 0x80.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout llRightContainer;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final RelativeLayout rlLeftContainer;
    /**
     * Source id 1, attached to the root view mboundView0.
     */
    @Nullable
    private final View.OnClickListener mCallback60;
    /**
     * Source id 2, attached to mboundView4.
     */
    @Nullable
    private final View.OnClickListener mCallback61;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bound expression take slots 7 and 8 of the 9-slot bindings array,
        // so their tags are not cleared.
        sViewsWithIds.put(R.id.rl_left_container, 7);
        sViewsWithIds.put(R.id.ll_right_container, 8);
    }

    public ItemStarCouponBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observable slot, slot 0, which holds the view model.
        super(bindingComponent, root, 1);
        // Returns 9 views indexed by binding tag number or by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, ItemStarCouponBinding.sViewsWithIds);
        this.drawableSpanTextView = (DrawableSpanTextView2) bindings[3];
        this.drawableSpanTextView.setTag(null);
        this.llRightContainer = (LinearLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlLeftContainer = (RelativeLayout) bindings[7];
        // Lets the root view be mapped back to this binding.
        this.setRootTag(root);
        this.mCallback60 = new OnClickListener(this, 1);
        this.mCallback61 = new OnClickListener(this, 2);
        // The first full bind, which is also the only point that attaches both click listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone matches every mask in executeBindings, so everything is refreshed.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // False means the variable id does not belong to this layout.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            this.setEventHandler((StarCouponEventHandler) variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((StarCouponItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable final StarCouponEventHandler EventHandler) {
        // Bit 0x2 appears in no mask in executeBindings; the click handlers read mEventHandler
        // when a click happens.
        this.mEventHandler = EventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Nullable
    public StarCouponEventHandler getEventHandler() {
        return this.mEventHandler;
    }

    public void setViewModel(@Nullable final StarCouponItemVM ViewModel) {
        // Moves observation slot 0 to the new view model, so changes on the previous one no longer
        // reach this binding.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public StarCouponItemVM getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is registered, so any other id reports no change.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel((StarCouponItemVM) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModel(final StarCouponItemVM ViewModel, final int fieldId) {
        // BR._all is treated like replacing the view model. A true return makes the base class
        // schedule a rebind, while an unknown property returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.faceValue) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == BR.minimumAmountDesc) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == BR.couponTypeName) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == BR.status) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == BR.availableTimeDesc) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and zeroing under the lock keeps notifications that arrive during binding
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String viewModelFaceValue = null;
        final StarCouponEventHandler mEventHandler = this.mEventHandler;
        String viewModelStatus = null;
        String viewModelCouponTypeName = null;
        String viewModelAvailableTimeDesc = null;
        String viewModelMinimumAmountDesc = null;
        final StarCouponItemVM viewModel = this.mViewModel;
        // 0xFD is every bit except the handler bit 0x2.
        if ((dirtyFlags & 0xFDL) != 0x0L) {
            // Each mask is the property bit plus 0x1 and 0x80; for example, 0x85 reads the face
            // value. With a null view model the strings stay null and the views get null text.
            if ((dirtyFlags & 0x85L) != 0x0L && viewModel != null) {
                viewModelFaceValue = viewModel.getFaceValue();
            }
            if ((dirtyFlags & 0xA1L) != 0x0L && viewModel != null) {
                viewModelStatus = viewModel.getStatus();
            }
            if ((dirtyFlags & 0x91L) != 0x0L && viewModel != null) {
                viewModelCouponTypeName = viewModel.getCouponTypeName();
            }
            if ((dirtyFlags & 0xC1L) != 0x0L && viewModel != null) {
                viewModelAvailableTimeDesc = viewModel.getAvailableTimeDesc();
            }
            if ((dirtyFlags & 0x89L) != 0x0L && viewModel != null) {
                viewModelMinimumAmountDesc = viewModel.getMinimumAmountDesc();
            }
        }
        if ((dirtyFlags & 0x91L) != 0x0L) {
            // Example: a couponTypeName change sets 0x10, and 0x10 & 0x91 is nonzero, so only this
            // call runs.
            StarCouponItemVM.entries(this.drawableSpanTextView, viewModelCouponTypeName);
        }
        if ((dirtyFlags & 0x80L) != 0x0L) {
            // The listeners are attached only on a full invalidation, because they read the
            // handler themselves at click time.
            this.mboundView0.setOnClickListener(this.mCallback60);
            this.mboundView4.setOnClickListener(this.mCallback61);
        }
        if ((dirtyFlags & 0x85L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelFaceValue);
            // Runs on every face value refresh, right after the text is set, with the same value.
            StarCouponItemVM.addTextWatcher(this.mboundView1, viewModelFaceValue);
        }
        if ((dirtyFlags & 0x89L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMinimumAmountDesc);
        }
        if ((dirtyFlags & 0xA1L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelStatus);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelAvailableTimeDesc);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // The source id tells the two listeners apart: 1 from the root calls testClick, and 2 from
        // mboundView4 calls onStarCouponItemClick. A null handler ignores the click, while the
        // view model is passed even if it is null.
        switch (sourceId) {
            case 1: {
                final StarCouponEventHandler eventHandler = this.mEventHandler;
                final StarCouponItemVM viewModel = this.mViewModel;
                final boolean eventHandlerJavaLangObjectNull = eventHandler != null;
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.testClick(callbackArg_0, viewModel);
                    break;
                }
                break;
            }
            case 2: {
                final StarCouponEventHandler eventHandler = this.mEventHandler;
                final StarCouponItemVM viewModel = this.mViewModel;
                final boolean eventHandlerJavaLangObjectNull = eventHandler != null;
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onStarCouponItemClick(callbackArg_0, viewModel);
                    break;
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemStarCouponBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStarCouponBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.calrezo.buyer.R.layout.item_star_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemStarCouponBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStarCouponBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.item_star_coupon, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemStarCouponBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStarCouponBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must be tagged layout/item_star_coupon_0, otherwise a RuntimeException is
        // thrown before the constructor runs.
        if (!"layout/item_star_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStarCouponBinding(bindingComponent, view);
    }


}
