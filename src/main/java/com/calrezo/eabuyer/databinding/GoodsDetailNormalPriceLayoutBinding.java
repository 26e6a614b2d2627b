/*
 * Shows a GoodsPriceViewModel in a LinearLayout holding two TextViews. goodsPriceTv gets the
 * goodsPrice string, preDisPriceTv gets preDisPrice and preDisVisibility, and the container's own
 * visibility follows goodsPriceVisibility. Replacing the view model, or a change to one of its
 * observed properties, sets a bit in mDirtyFlags and requests a rebind. executeBindings then swaps
 * the flags for zero and refreshes only the views whose bits are set. The inflate and bind
 * factories build instances and require this layout's root tag.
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
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsPriceViewModel;

public class GoodsDetailNormalPriceLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 for a view model replaced or all properties changed, 0x2 goodsPriceVisibility,
     * 0x4 goodsPrice, 0x8 preDisVisibility, 0x10 preDisPrice, and 0x20 a full invalidation. The
     * initial -1 is replaced by the constructor's invalidateAll. Access is always under the lock
     * on this.
     */
    private long mDirtyFlags = -1;
    private GoodsPriceViewModel mViewModel;
    @NonNull
    public final TextView goodsPriceTv;
    @NonNull
    public final LinearLayout normalPriceLl;
    @NonNull
    public final TextView preDisPriceTv;

    public GoodsDetailNormalPriceLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves the single observed slot that setViewModel uses as local field id 0.
        super(bindingComponent, root, 1);
        // Collects three views by index, with index 0 being the root normalPriceLl. Because of
        // that, goodsPriceVisibility hides or shows the whole layout, preDisPriceTv included.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.goodsPriceTv = (TextView) bindings[1];
        this.goodsPriceTv.setTag(null);
        this.normalPriceLl = (LinearLayout) bindings[0];
        this.normalPriceLl.setTag(null);
        this.preDisPriceTv = (TextView) bindings[2];
        this.preDisPriceTv.setTag(null);
        setRootTag(root);
        // Requests the first pass. Without a view model, both texts are set to null and all
        // visibilities to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask in executeBindings, so the next pass updates all
                // four view properties.
                mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than viewModel leaves the binding unchanged and returns false.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((GoodsPriceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GoodsPriceViewModel ViewModel) {
        // Points observation slot 0 at the new object, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 appears in every read mask, so a new view model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public GoodsPriceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so other ids fall through to false.
                return onChangeViewModel((GoodsPriceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a property id into its dirty bit and returns true so the base binding schedules a
     * rebind. Properties not shown here return false.
     */
    private boolean onChangeViewModel(GoodsPriceViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // goodsPriceVisibility
        else if (fieldId == BR.goodsPriceVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // goodsPrice
        else if (fieldId == BR.goodsPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // preDisVisibility
        else if (fieldId == BR.preDisVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // preDisPrice
        else if (fieldId == BR.preDisPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step keeps changes that arrive during
            // the pass for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPreDisVisibility = 0;
        java.lang.String viewModelGoodsPrice = null;
        java.lang.String viewModelPreDisPrice = null;
        int viewModelGoodsPriceVisibility = 0;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsPriceViewModel viewModel = mViewModel;

        // 0x3f covers all six bits, so with no bit set no getter is called.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each read mask is the property bit plus 0x1 and 0x20. For example, a preDisPrice
            // change sets 0x10. Since 0x10 & 0x31 is nonzero, the text is read and set. Since 0x10
            // & 0x29 is zero, the visibility of preDisPriceTv is not touched.
            if ((dirtyFlags & 0x29L) != 0) {

                    // A null view model keeps the defaults: null strings and visibility 0, which
                    // is View.VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.preDisVisibility
                        viewModelPreDisVisibility = viewModel.getPreDisVisibility();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsPrice
                        viewModelGoodsPrice = viewModel.getGoodsPrice();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.preDisPrice
                        viewModelPreDisPrice = viewModel.getPreDisPrice();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsPriceVisibility
                        viewModelGoodsPriceVisibility = viewModel.getGoodsPriceVisibility();
                    }
            }
        }
        // The writes reuse the read masks, so a view is written only in a pass where its value was
        // just read.
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.goodsPriceTv, viewModelGoodsPrice);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // This sets the root container, so it governs the visibility of both price texts.
            this.normalPriceLl.setVisibility(viewModelGoodsPriceVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.preDisPriceTv.setVisibility(viewModelPreDisVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The text and visibility of preDisPriceTv follow different bits, 0x10 and 0x8, and
            // either can change alone.
            TextViewBindingAdapter.setText(this.preDisPriceTv, viewModelPreDisPrice);
        }
    }
    @NonNull
    public static GoodsDetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns this binding.
        return DataBindingUtil.<GoodsDetailNormalPriceLayoutBinding>inflate(inflater, R.layout.goods_detail_normal_price_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then binds through the tag check below.
        return bind(inflater.inflate(R.layout.goods_detail_normal_price_layout, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailNormalPriceLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailNormalPriceLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view whose tag is not this layout's root tag, including a view with no tag.
        if (!"layout/goods_detail_normal_price_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailNormalPriceLayoutBinding(bindingComponent, view);
    }
}
