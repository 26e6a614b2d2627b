/*
 * Keeps five views of a cross-border row in step with an observable CrossBorderViewModel: the
 * row's visibility, a name text and its icon, a flag image taken from a URL, and a send-area text.
 * setViewModel stores the model and listens to it through slot 0, and each property-change
 * callback sets one bit in mDirtyFlags. executeBindings swaps those bits out under a lock, calls
 * only the getters whose mask is hit, and writes the results to the matching views. Instances come
 * from the static inflate or bind factories, and bind rejects a view whose layout tag differs.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel;
import com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter;

/**
 * The five view fields are final and public; the model reference and the dirty bits are the only
 * state that changes after construction.
 */
public class GoodsDetailCrossBorderLayoutBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no views are bound by plain id; all five come through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout crossBorderLl;
    @NonNull
    public final TextView crossBorderName;
    @NonNull
    public final ImageView crossBorderNameIconIv;
    @NonNull
    public final ImageView nationalFlagIv;
    @NonNull
    public final TextView sendAreaTv;
    @Nullable
    private CrossBorderViewModel mViewModel;
    /**
     * One bit per concern: 0x1 new model or all properties, then 0x2, 0x4, 0x8, 0x10, 0x20 for
     * visibility, icon drawable, name, URL and send area, and 0x40 for invalidateAll.
     */
    private long mDirtyFlags = -1;

    public GoodsDetailCrossBorderLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 1 gives exactly one listener slot, slot 0, which holds the view model.
        super(bindingComponent, root, 1);
        // The array positions are fixed: row 0, icon 1, name 2, flag 3, send area 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.crossBorderLl = (LinearLayout) bindings[0];
        this.crossBorderLl.setTag(null);
        this.crossBorderName = (TextView) bindings[2];
        this.crossBorderName.setTag(null);
        this.crossBorderNameIconIv = (ImageView) bindings[1];
        this.crossBorderNameIconIv.setTag(null);
        this.nationalFlagIv = (ImageView) bindings[3];
        this.nationalFlagIv.setTag(null);
        this.sendAreaTv = (TextView) bindings[4];
        this.sendAreaTv.setTag(null);
        setRootTag(root);
        // Sets 0x40 and requests a rebind so the views are filled on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough because 0x40 by itself satisfies every per-view mask
            // below.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is still waiting for executeBindings to clear the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id BR.viewModel is accepted; other ids return false and leave the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((CrossBorderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CrossBorderViewModel ViewModel) {
        // Registration is swapped before the field is stored, so events from the old model stop
        // and events from the new one are delivered.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Setting 0x1 forces every view to refresh, because each mask contains that bit.
            mDirtyFlags |= 0x1L;
        }
        // Lets an outer binding that observes this one see that its viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public CrossBorderViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CrossBorderViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for ids it records; for instance, a crossBorderUrl change sets 0x10, which
     * later refreshes only the flag image.
     */
    private boolean onChangeViewModel(CrossBorderViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.crossBorderVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.crossBorderNameDrawable) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.crossBorderName) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.crossBorderUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.sendArea) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and zeroing inside one lock keeps a concurrent change from being wiped
            // out; it sets bits again after the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these stay as they are, so the texts and URL become null, the drawable
        // 0 and the visibility 0.
        String sendAreaViewModelSendArea = null;
        int viewModelCrossBorderVisibility = 0;
        int viewModelCrossBorderNameDrawable = 0;
        String viewModelCrossBorderName = null;
        CrossBorderViewModel viewModel = mViewModel;
        String viewModelCrossBorderUrl = null;

        // Skips all getter calls when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Worked case: flags 0x10 (URL only) fail 0x61, 0x49, 0x45 and 0x43 but pass 0x51, so
            // getCrossBorderUrl is the only getter called.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sendArea
                        sendAreaViewModelSendArea = viewModel.getSendArea();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.crossBorderName
                        viewModelCrossBorderName = viewModel.getCrossBorderName();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.crossBorderUrl
                        viewModelCrossBorderUrl = viewModel.getCrossBorderUrl();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.crossBorderNameDrawable
                        viewModelCrossBorderNameDrawable = viewModel.getCrossBorderNameDrawable();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.crossBorderVisibility
                        viewModelCrossBorderVisibility = viewModel.getCrossBorderVisibility();
                    }
            }
        }
        // Each setter below reuses the mask of its getter, so unchanged views are left alone.
        if ((dirtyFlags & 0x43L) != 0) {
            this.crossBorderLl.setVisibility(viewModelCrossBorderVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.crossBorderName, viewModelCrossBorderName);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The icon goes through the int overload of setImageUrl with 0 and 0 as the last
            // arguments.
            ImageViewBindingAdapter.setImageUrl(this.crossBorderNameIconIv,viewModelCrossBorderNameDrawable,0,0);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The flag goes through the String overload with two null Drawable arguments.
            ImageViewBindingAdapter.setImageUrl(this.nationalFlagIv, viewModelCrossBorderUrl,(Drawable) null,(Drawable) null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.sendAreaTv, sendAreaViewModelSendArea);
        }
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static  GoodsDetailCrossBorderLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates goods_detail_cross_border_layout into root (attaching it if asked)
     * and returns the binding it creates.
     */
    public static  GoodsDetailCrossBorderLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GoodsDetailCrossBorderLayoutBinding>inflate(inflater,
                        R.layout.goods_detail_cross_border_layout, root, attachToRoot, bindingComponent);
    }

    public static  GoodsDetailCrossBorderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, then validates and wraps the view through bind.
     */
    public static  GoodsDetailCrossBorderLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.goods_detail_cross_border_layout, null, false), bindingComponent);
    }

    public static  GoodsDetailCrossBorderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static  GoodsDetailCrossBorderLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root lacking this exact layout tag means the view was not inflated from this layout,
        // so a RuntimeException is thrown rather than a binding built.
        if (!"layout/goods_detail_cross_border_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailCrossBorderLayoutBinding(bindingComponent, view);
    }

}
