/*
 * Binds one row of the category popup: a clickable LinearLayout whose TextView shows a
 * ShopClassifyBean's type name in the bean's text colour, with clicks going to a
 * NearbyShopClickListener. Setters and the bean's property-change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the same
 * lock, then updates only the views whose masks match. The click listener is installed on a full
 * rebind and reads the current handler and bean at click time, so replacing either later needs no
 * reinstall.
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
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener;

public class ItemNearbyCategoryPopwindowBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built with source id 1. A click on the root reaches _internalCallbackOnClick through this
     * object.
     */
    @Nullable
    private final View.OnClickListener mCallback75;
    @Nullable
    private NearbyShopClickListener mEventHandler;
    /**
     * Dirty bits: 0x1 whole view model, 0x2 event handler, 0x4 property BR.textColor, 0x8 property
     * BR.shopTypeName, 0x10 full rebind. -1 marks everything until invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvContent;
    @Nullable
    private ShopClassifyBean mViewModel;

    static {
        sIncludes = null;
        // There are no id-only views, so both mapped views (the root at 0 and tvContent at 1) are
        // found through their binding tags alone.
        sViewsWithIds = null;
    }

    public ItemNearbyCategoryPopwindowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The 1 is the number of observable slots. Slot 0 is the one that setViewModel registers
        // and onFieldChange checks.
        super(bindingComponent, view, 1);
        final Object[] mapBindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        (this.mboundView0 = (LinearLayout)mapBindings[0]).setTag((Object)null);
        this.tvContent = (TextView)mapBindings[1];
        this.tvContent.setTag((Object)null);
        this.setRootTag(view);
        // Created before invalidateAll because the full-rebind pass (bit 0x10) that it queues is
        // what attaches this callback to the root.
        this.mCallback75 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @NonNull
    public static ItemNearbyCategoryPopwindowBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNearbyCategoryPopwindowBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if (!"layout/item_nearby_category_popwindow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNearbyCategoryPopwindowBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ItemNearbyCategoryPopwindowBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNearbyCategoryPopwindowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.item_nearby_category_popwindow, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemNearbyCategoryPopwindowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNearbyCategoryPopwindowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return (ItemNearbyCategoryPopwindowBinding)DataBindingUtil.inflate(layoutInflater, R.layout.item_nearby_category_popwindow, viewGroup, attachToRoot, dataBindingComponent);
    }

    private boolean onChangeViewModel(final ShopClassifyBean shopClassifyBean, final int fieldId) {
        // BR.textColor marks only text colour (0x4) and BR.shopTypeName only the name (0x8). Other
        // ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 is part of both masks 0x15 and 0x19, so a BR._all change reloads the
                // colour and the name together.
                this.mDirtyFlags |= 0x1;
                return true;
            }
        }
        if (fieldId == BR.textColor) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
                return true;
            }
        }
        if (fieldId == BR.shopTypeName) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // Both fields are read once into locals. With no handler the click is dropped, and a null
        // bean is passed on as null.
        final NearbyShopClickListener mEventHandler = this.mEventHandler;
        final ShopClassifyBean mViewModel = this.mViewModel;
        if (mEventHandler != null) {
            mEventHandler.onSelectedClassifyItem(view, mViewModel);
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Copying and zeroing in one locked step means a change that lands during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final NearbyShopClickListener mEventHandler = this.mEventHandler;
        // These defaults are written when a mask matches but the bean is null: colour int 0, which
        // is fully transparent in ARGB, and null text.
        int textColor = 0;
        final ShopClassifyBean mViewModel = this.mViewModel;
        String shopTypeName = null;
        // 0x1D is every bit except 0x2. The handler bit appears in no mask, so a call to
        // setEventHandler alone leads to a pass that changes no view.
        if ((0x1DL & dirtyFlags) != 0x0L) {
            // 0x15 is 0x10 (full rebind), 0x4 (colour) and 0x1 (whole bean). The 0x19 mask below
            // swaps 0x4 for the name bit 0x8.
            if ((0x15L & dirtyFlags) != 0x0L && mViewModel != null) {
                textColor = mViewModel.getTextColor();
            }
            if ((0x19L & dirtyFlags) != 0x0L && mViewModel != null) {
                shopTypeName = mViewModel.getShopTypeName();
            }
        }
        // Only a full rebind attaches the listener, and that bit is set only by invalidateAll.
        if ((0x10L & dirtyFlags) != 0x0L) {
            this.mboundView0.setOnClickListener(this.mCallback75);
        }
        if ((0x15L & dirtyFlags) != 0x0L) {
            // Example: when BR.shopTypeName changes, the flags are 0x8. That matches 0x19 but not
            // 0x15, so only the text is reset and the colour is left alone.
            this.tvContent.setTextColor(textColor);
        }
        if ((0x19L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvContent, shopTypeName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask in executeBindings contains, so the next pass
            // refreshes the colour, the text and the listener.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is registered; any other local id returns false and triggers no rebind.
        return localFieldId == 0 && this.onChangeViewModel((ShopClassifyBean)object, fieldId);
    }

    public void setEventHandler(@Nullable final NearbyShopClickListener mEventHandler) {
        this.mEventHandler = mEventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed, and
        // requestRebind schedules executeBindings.
        this.notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    public void setViewModel(@Nullable final ShopClassifyBean mViewModel) {
        // Moves change tracking from the old bean to the new one in slot 0, so later textColor or
        // shopTypeName changes reach onFieldChange. Example: setting a null bean gives flags 0x1.
        // Both masks match, the getters are skipped, and tvContent gets colour 0 and null text.
        this.updateRegistration(0, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (BR.eventHandler == variableId) {
            this.setEventHandler((NearbyShopClickListener)variable);
        }
        else if (BR.viewModel == variableId) {
            this.setViewModel((ShopClassifyBean)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public NearbyShopClickListener getEventHandler() {
        return this.mEventHandler;
    }

    @Nullable
    public ShopClassifyBean getViewModel() {
        return this.mViewModel;
    }
}
