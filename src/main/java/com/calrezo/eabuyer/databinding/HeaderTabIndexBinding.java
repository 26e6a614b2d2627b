/*
 * Binds the index tab header to a HeaderIndexViewObject. The model's left drawable becomes the
 * scan icon's image and its center drawable becomes the search box background. The setter
 * registers the model as an observable, so a new model or a property change sets dirty bits that
 * executeBindings consumes. Because of this, a change to one drawable rewrites only its own view.
 * The message icon and search name views are only exposed as fields and are never bound here.
 * Static inflate and bind methods build instances after checking the layout tag.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.main.model.viewmodel.HeaderIndexViewObject;
import com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter;
import com.calrezo.eacommonframework.view.msgView.MessageCenterIconView;

public class HeaderTabIndexBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final MessageCenterIconView messageIconView;
    @NonNull
    public final ImageView scan;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final TextView searchName;
    @NonNull
    public final RelativeLayout titleLayout;
    /**
     * Bit meanings: 1 new model or whole-model change, 2 left drawable, 4 center drawable, 8 full
     * invalidate. Every access happens inside synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private HeaderIndexViewObject mViewModel;

    public HeaderTabIndexBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observable slot, local id 0, which holds the view model.
        super(bindingComponent, root, 1);

        this.mDirtyFlags = -1L;
        // Indices 0 to 2 are found through binding tags. Indices 3 and 4 are found through the ids
        // listed in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        // The message icon and search name are located by id, not by tag, so no tag is cleared on
        // them.
        this.messageIconView = (MessageCenterIconView) bindings[4];
        this.scan = (ImageView) bindings[1];
        this.scan.setTag(null);
        this.searchLayout = (LinearLayout) bindings[2];
        this.searchLayout.setTag(null);
        this.searchName = (TextView) bindings[3];
        this.titleLayout = (RelativeLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask that executeBindings tests, so assigning it refreshes both
            // bound views.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own bits decide.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Generated BR id of viewModel
        if (BR.viewModel == variableId) {
            this.setViewModel((HeaderIndexViewObject) variable);
        } else {
            // An unknown id is ignored and reported as false.
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable HeaderIndexViewObject viewModel) {
        // Slot 0 replaces any earlier registration, so only the current model's changes reach
        // onFieldChange.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HeaderIndexViewObject getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Slot 0 is the only registration, and any other slot returns false.
        switch (localFieldId) {
            case 0:
                result = this.onChangeViewModel((HeaderIndexViewObject) object, fieldId);
        }

        return result;
    }

    /**
     * Field 0 means the whole model changed (bit 1). Field BR.leftDrawable sets bit 2, which
     * refreshes the left drawable. Field BR.centerDrawable sets bit 4, which refreshes the center
     * drawable.
     */
    private boolean onChangeViewModel(HeaderIndexViewObject viewModel, int fieldId) {
        boolean result = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        } else if (fieldId == BR.leftDrawable) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        } else if (fieldId == BR.centerDrawable) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        } else {
            result = false;
        }

        return result;
    }

    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            // Snapshot and reset happen in one locked step, so a change during this pass sets bits
            // for the next pass.
            this.mDirtyFlags = 0L;
        }

        Drawable viewModelCenterDrawable = null;
        Drawable viewModelLeftDrawable = null;
        HeaderIndexViewObject viewModel = this.mViewModel;
        // 15 = 8|4|2|1 covers any bit that needs a model value. For example, flags = 2 passes here
        // and the 11 test but fails the 13 test, so only the scan image changes.
        if ((15L & flags) != 0L) {
            // 13 = 8|4|1: full invalidate, field BR.centerDrawable, or a new model. A null model
            // yields a null background.
            if ((13L & flags) != 0L && viewModel != null) {
                viewModelCenterDrawable = viewModel.getCenterDrawable();
            }

            // 11 = 8|2|1: full invalidate, field BR.leftDrawable, or a new model.
            if ((11L & flags) != 0L && viewModel != null) {
                viewModelLeftDrawable = viewModel.getLeftDrawable();
            }
        }

        if ((11L & flags) != 0L) {
            // A null model or a null left drawable passes null to the image adapter.
            ImageViewBindingAdapter.setImageDrawable(this.scan, viewModelLeftDrawable);
        }

        if ((13L & flags) != 0L) {
            // The background is rewritten only for bits 8, 4 or 1, so a left-drawable change
            // leaves the search box untouched.
            ViewBindingAdapter.setBackground(this.searchLayout, viewModelCenterDrawable);
        }

    }

    @NonNull
    public static HeaderTabIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderTabIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderTabIndexBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.header_tab_index, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderTabIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderTabIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.header_tab_index, null, false), bindingComponent);
    }

    @NonNull
    public static HeaderTabIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderTabIndexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's generated tag is rejected with a RuntimeException that
        // names the tag it found.
        if (!"layout/header_tab_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new HeaderTabIndexBinding(bindingComponent, view);
        }
    }

    static {
        includes = null;
        // The search name and message icon are found by these ids at binding indices 3 and 4.
        // There are no included layouts.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.search_name, 3);
        viewsWithIds.put(R.id.message_icon_view, 4);
    }
}
