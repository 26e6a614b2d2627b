/*
 * Binds a price block: a root LinearLayout holding two price TextViews and a pre-discount
 * TextView, fed from an observable GoodsPriceViewModel. setViewModel registers the model in
 * observer slot 0 and marks it dirty as a whole. After that, each property change the model
 * reports arrives through onFieldChange and onChangeViewModel, which turn it into one dirty bit.
 * executeBindings swaps the bits out, calls only the getters whose masks match, and writes text or
 * visibility only to the views those masks cover. A null model yields null texts and visibility 0
 * for every view.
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

public class EnterpriseLifeGoodsDetailNormalPriceLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView goodsPrice;
    @NonNull
    public final TextView goodsPriceTv;
    @Nullable
    private GoodsPriceViewModel mViewModel;
    @NonNull
    public final LinearLayout normalPriceLl;
    @NonNull
    public final TextView preDisPriceTv;
    /**
     * Bits: 1 = model replaced or changed as a whole, 2 = BR.goodsPriceVisibility,
     * 4 = BR.goodsPrice, 8 = BR.price, 16 = BR.priceVisibility, 32 = BR.preDisPrice,
     * 64 = BR.preDisVisibility, 128 = invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No view is located by id. All four views carry binding tags and fill slots 0 to 3.
        sViewsWithIds = null;
    }

    public EnterpriseLifeGoodsDetailNormalPriceLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observables this binding can track. The view model uses local id 0.
        super(bindingComponent, root, 1);
        // 4 slots: root at 0, goodsPriceTv at 1, goodsPrice at 2, preDisPriceTv at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.goodsPrice = (TextView) bindings[2];
        this.goodsPrice.setTag((Object) null);
        this.goodsPriceTv = (TextView) bindings[1];
        this.goodsPriceTv.setTag((Object) null);
        this.normalPriceLl = (LinearLayout) bindings[0];
        this.normalPriceLl.setTag((Object) null);
        this.preDisPriceTv = (TextView) bindings[3];
        this.preDisPriceTv.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 128 matches every mask in executeBindings, so the next pass rereads all six getters
            // and rewrites every view.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((GoodsPriceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GoodsPriceViewModel ViewModel) {
        // Moves the observer registration in slot 0 from the previous model to the new one before
        // the field is stored, so later change events come from the model now bound. A null model
        // leaves slot 0 with nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is part of every mask, so replacing the model refreshes all views just as
            // invalidateAll does, without setting 128.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public GoodsPriceViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the view model registered in setViewModel. No other id has an observable,
        // so any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GoodsPriceViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(GoodsPriceViewModel ViewModel, int fieldId) {
        // BR._all means the model reported a general change, which is handled like a replacement
        // through bit 1.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == BR.goodsPriceVisibility) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else if (fieldId == BR.goodsPrice) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else if (fieldId == BR.price) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else if (fieldId == BR.priceVisibility) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else if (fieldId == BR.preDisPrice) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        } else if (fieldId != BR.preDisVisibility) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // These defaults stay in place when a mask does not match. They are never written to a
        // view, because each write below uses the same mask as its read.
        int viewModelPreDisVisibility = 0;
        String viewModelGoodsPrice = null;
        String viewModelPreDisPrice = null;
        int viewModelPriceVisibility = 0;
        String viewModelPrice = null;
        int viewModelGoodsPriceVisibility = 0;
        synchronized (this) {
            // Flags are read and cleared together under the lock. A change reported during the
            // pass sets fresh bits for a later pass instead of being wiped by this one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GoodsPriceViewModel viewModel = this.mViewModel;
        // 255 covers all eight bits. Each mask below is 1 | 128 plus one field bit; for example,
        // 193 = 128 + 64 + 1 adds field BR.preDisVisibility.
        if ((255 & dirtyFlags) != 0) {
            if ((193 & dirtyFlags) != 0) {
                int preDisVisibility;
                // With no model, visibility falls back to 0, which is View.VISIBLE, so
                // preDisPriceTv is shown rather than hidden.
                if (viewModel != null) {
                    preDisVisibility = viewModel.getPreDisVisibility();
                } else {
                    preDisVisibility = 0;
                }
                viewModelPreDisVisibility = preDisVisibility;
            }
            // Example: the model reports BR.goodsPrice, so the flags are 4. 133 & 4 = 4 runs this
            // read, while 193, 161, 145, 137 and 131 each give 0, so their getters are skipped.
            if ((133 & dirtyFlags) != 0) {
                String goodsPrice;
                if (viewModel != null) {
                    goodsPrice = viewModel.getGoodsPrice();
                } else {
                    goodsPrice = null;
                }
                viewModelGoodsPrice = goodsPrice;
            }
            if ((161 & dirtyFlags) != 0) {
                String preDisPrice;
                if (viewModel != null) {
                    preDisPrice = viewModel.getPreDisPrice();
                } else {
                    preDisPrice = null;
                }
                viewModelPreDisPrice = preDisPrice;
            }
            if ((145 & dirtyFlags) != 0) {
                int priceVisibility;
                if (viewModel != null) {
                    priceVisibility = viewModel.getPriceVisibility();
                } else {
                    priceVisibility = 0;
                }
                viewModelPriceVisibility = priceVisibility;
            }
            if ((137 & dirtyFlags) != 0) {
                String price;
                if (viewModel != null) {
                    price = viewModel.getPrice();
                } else {
                    price = null;
                }
                viewModelPrice = price;
            }
            // Bit 2 (field BR.goodsPriceVisibility) feeds this read, and the value later drives
            // the root layout.
            if ((131 & dirtyFlags) != 0) {
                int goodsPriceVisibility;
                if (viewModel != null) {
                    goodsPriceVisibility = viewModel.getGoodsPriceVisibility();
                } else {
                    goodsPriceVisibility = 0;
                }
                viewModelGoodsPriceVisibility = goodsPriceVisibility;
            }
        }
        // The model's getPrice fills the goodsPrice view (mask 137, field BR.price). getGoodsPrice
        // fills goodsPriceTv instead (mask 133, field BR.goodsPrice).
        if ((137 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.goodsPrice, viewModelPrice);
        }
        // Mask 145 = 128 + 16 + 1 (field BR.priceVisibility). This controls only the goodsPrice
        // view, not goodsPriceTv.
        if ((145 & dirtyFlags) != 0) {
            this.goodsPrice.setVisibility(viewModelPriceVisibility);
        }
        if ((133 & dirtyFlags) != 0) {
            // goodsPriceTv has no visibility binding of its own; it is shown or hidden only with
            // the root layout.
            TextViewBindingAdapter.setText(this.goodsPriceTv, viewModelGoodsPrice);
        }
        // Mask 131 = 128 + 2 + 1 (field BR.goodsPriceVisibility). The value applies to the root
        // normalPriceLl, so it hides or shows every price view at once.
        if ((131 & dirtyFlags) != 0) {
            this.normalPriceLl.setVisibility(viewModelGoodsPriceVisibility);
        }
        // Mask 161 = 128 + 32 + 1 (field BR.preDisPrice). Text and visibility of preDisPriceTv
        // update independently.
        if ((161 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.preDisPriceTv, viewModelPreDisPrice);
        }
        if ((dirtyFlags & 193) != 0) {
            // Mask 193: a change of only BR.preDisPrice (flags 32) gives 193 & 32 = 0, so the
            // visibility is not reapplied.
            this.preDisPriceTv.setVisibility(viewModelPreDisVisibility);
        }
    }

    @NonNull
    public static EnterpriseLifeGoodsDetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EnterpriseLifeGoodsDetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EnterpriseLifeGoodsDetailNormalPriceLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.enterprise_life_goods_detail_normal_price_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EnterpriseLifeGoodsDetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EnterpriseLifeGoodsDetailNormalPriceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the layout tag.
        return bind(inflater.inflate(R.layout.enterprise_life_goods_detail_normal_price_layout, null, false), bindingComponent);
    }

    @NonNull
    public static EnterpriseLifeGoodsDetailNormalPriceLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EnterpriseLifeGoodsDetailNormalPriceLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other view makes this throw RuntimeException,
        // with the tag it found in the message.
        if ("layout/enterprise_life_goods_detail_normal_price_layout_0".equals(view.getTag())) {
            return new EnterpriseLifeGoodsDetailNormalPriceLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
