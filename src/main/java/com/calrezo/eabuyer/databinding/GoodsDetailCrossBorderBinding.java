/*
 * Binds a CrossBorderViewModel to a layout of one row and four child views: a visibility for the
 * row, a name text with an icon resource, a flag image loaded from a URL, and a send-area text.
 * Setting the model registers it as observable slot 0, so later property-change events reach
 * onFieldChange and set one bit in mDirtyFlags. executeBindings then takes a snapshot of those
 * bits and clears them, re-reads only the getters whose mask matches, and pushes the values into
 * the views. The static inflate and bind methods create instances, and bind first checks the
 * root's layout tag.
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
 * Holds its five views in public final fields, fixed at construction; the model is the only
 * mutable state, and mDirtyFlags is guarded by synchronized(this).
 */
public class GoodsDetailCrossBorderBinding extends ViewDataBinding {
    /**
     * Null here means the layout has no included sub-layouts, so mapBindings resolves views only
     * through their binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id alone; every field comes from a tagged view.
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
     * Bit meanings: 0x1 model replaced or all its properties changed, 0x2 visibility, 0x4 name
     * drawable, 0x8 name, 0x10 URL, 0x20 send area, 0x40 full invalidate; the initial -1 is
     * overwritten to 0x40 by the constructor.
     */
    private long mDirtyFlags = -1;

    public GoodsDetailCrossBorderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 1 reserves a single observable-listener slot, the index 0 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Index order follows the layout's tags: 0 row, 1 icon, 2 name text, 3 flag, 4 send-area
        // text.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.crossBorderLl = (LinearLayout) bindings[0];
        // Clearing each binding tag leaves the tag free once mapBindings has resolved the view.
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
        // Marks everything dirty so that the first rebind fills every view, even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone already matches every mask in executeBindings,
            // so other bits add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, such as one a property change set but no executeBindings call has
            // cleared yet, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the only variable id handled; any other id returns false so the caller
        // knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((CrossBorderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CrossBorderViewModel ViewModel) {
        // Moves the slot-0 listener from the old model to the new one; passing null only removes
        // the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 is included in every read mask, so replacing the model re-reads and re-applies
            // all five values.
            mDirtyFlags |= 0x1L;
        }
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
     * Maps each property id to its own bit so that only the views depending on it are updated;
     * unknown ids return false and leave the flags as they were.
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
            // Reading and clearing in one locked step means a change that arrives during binding
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null: null texts and URL,
        // drawable 0, and visibility 0 (View.VISIBLE).
        String sendAreaViewModelSendArea = null;
        int viewModelCrossBorderVisibility = 0;
        int viewModelCrossBorderNameDrawable = 0;
        String viewModelCrossBorderName = null;
        CrossBorderViewModel viewModel = mViewModel;
        String viewModelCrossBorderUrl = null;

        // 0x7f is the union of all seven bits, so this test fails only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is 0x40 | 0x1 | one property bit; for example a sendArea change sets 0x20,
            // and 0x20 & 0x61 is nonzero, so only this getter and the send-area view run.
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
        // The same masks as the reads above, so a view is written only when its value was just
        // re-read.
        if ((dirtyFlags & 0x43L) != 0) {
            this.crossBorderLl.setVisibility(viewModelCrossBorderVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.crossBorderName, viewModelCrossBorderName);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Uses the int overload of setImageUrl with a resource-style value and two 0
            // arguments.
            ImageViewBindingAdapter.setImageUrl(this.crossBorderNameIconIv, viewModelCrossBorderNameDrawable,0,0);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Uses the String overload of setImageUrl with two null Drawable arguments.
            ImageViewBindingAdapter.setImageUrl(this.nationalFlagIv,viewModelCrossBorderUrl,(Drawable) null,(Drawable) null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.sendAreaTv, sendAreaViewModelSendArea);
        }
    }

    /**
     * Uses the default DataBindingComponent; DataBindingUtil inflates the layout and creates the
     * binding.
     */
    public static GoodsDetailCrossBorderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GoodsDetailCrossBorderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GoodsDetailCrossBorderBinding>inflate(inflater,
                        R.layout.goods_detail_cross_border, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the root view to a
     * hierarchy.
     */
    public static GoodsDetailCrossBorderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GoodsDetailCrossBorderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.goods_detail_cross_border, null, false), bindingComponent);
    }

    public static GoodsDetailCrossBorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GoodsDetailCrossBorderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag the data binding library places on this layout; any other
        // view, including an untagged one, raises a RuntimeException.
        if (!"layout/goods_detail_cross_border_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailCrossBorderBinding(bindingComponent, view);
    }

}
