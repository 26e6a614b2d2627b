/*
 * Binds a shop sales-promotion layout to a DiscountViewModel and an OnDiscountClickListener,
 * holding ten views mapped from the inflated tree. Setters and change notifications from the view
 * model, or from the ShopPromotionDialogViewObject nested inside it, set bits in one dirty mask. A
 * later rebind then reads only the getters behind those bits and pushes their visibility ints and
 * title strings into the views. A click on the root RelativeLayout is routed through a generated
 * callback to whatever listener is set at click time. Instances come from the static inflate/bind
 * factories, which check the root view's layout tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.DiscountViewModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.ShopPromotionDialogViewObject;

public class ShopSalesPromotionLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that have ids but no bound expression to their slots, 8 and 9, in the
     * array built by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.supplier_shop_sales_promotion_tv, 8);
        sViewsWithIds.put(R.id.supplier_shop_sales_right_arrow_iv, 9);
    }
    // views
    @NonNull
    public final LinearLayout fullReduceLl;
    @NonNull
    public final TextView limitBuyTv;
    @NonNull
    public final LinearLayout supplierDiscountPostageLl;
    @NonNull
    public final TextView supplierShopDecreaseExplanationTv;
    @NonNull
    public final TextView supplierShopDecreaseTv;
    @NonNull
    public final TextView supplierShopDiscountTv;
    @NonNull
    public final TextView supplierShopPostageTv;
    @NonNull
    public final RelativeLayout supplierShopSalesPromotionRl;
    @NonNull
    public final TextView supplierShopSalesPromotionTv;
    @NonNull
    public final ImageView supplierShopSalesRightArrowIv;
    // variables
    @Nullable
    private EventHandler.OnDiscountClickListener mEventHandler;
    @Nullable
    private DiscountViewModel mViewModel;
    /**
     * One bit per source of change: 0x1 dialogViewObject, 0x2 viewModel, 0x4 eventHandler, 0x8 to
     * 0x80 the five dialog titles, 0x100 to 0x2000 the six visibility getters, 0x4000 a full
     * rebind. The -1L start is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback40;

    public ShopSalesPromotionLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 reserves the observable slots used by updateRegistration and onFieldChange:
        // 0 for the nested dialog view object and 1 for the view model.
        super(bindingComponent, root, 2);
        // Builds a 10-slot array of the views in this layout; indexes 0 to 7 are the views that
        // carry bound expressions, and 8 and 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.fullReduceLl = (LinearLayout) bindings[5];
        this.fullReduceLl.setTag(null);
        this.limitBuyTv = (TextView) bindings[2];
        this.limitBuyTv.setTag(null);
        this.supplierDiscountPostageLl = (LinearLayout) bindings[1];
        this.supplierDiscountPostageLl.setTag(null);
        this.supplierShopDecreaseExplanationTv = (TextView) bindings[7];
        this.supplierShopDecreaseExplanationTv.setTag(null);
        this.supplierShopDecreaseTv = (TextView) bindings[6];
        this.supplierShopDecreaseTv.setTag(null);
        this.supplierShopDiscountTv = (TextView) bindings[3];
        this.supplierShopDiscountTv.setTag(null);
        this.supplierShopPostageTv = (TextView) bindings[4];
        this.supplierShopPostageTv.setTag(null);
        // Slot 0 is the layout root; it receives both the click listener and the discount
        // visibility.
        this.supplierShopSalesPromotionRl = (RelativeLayout) bindings[0];
        this.supplierShopSalesPromotionRl.setTag(null);
        // The two id-only views keep their tags, since no expression writes to them.
        this.supplierShopSalesPromotionTv = (TextView) bindings[8];
        this.supplierShopSalesRightArrowIv = (ImageView) bindings[9];
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        // Forces the first rebind to write every view and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, but 0x4000 alone passes
                // every mask check in executeBindings, so nothing is lost.
                mDirtyFlags = 0x4000L;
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

    // variables: eventHandler, viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than eventHandler or viewModel, so callers can
        // tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnDiscountClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DiscountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable EventHandler.OnDiscountClickListener eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x4 is not tested in executeBindings; the new handler takes effect because the
            // click callback reads mEventHandler each time it fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnDiscountClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable DiscountViewModel viewModel) {
        // Moves the observer in slot 1 to the new model, so change notifications from the old one
        // stop reaching onFieldChange.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public DiscountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches by the slot the change came from; changes from an object not registered in slot 0
     * or 1 are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDialogViewObject((ShopPromotionDialogViewObject) object, fieldId);
            case 1 :
                return onChangeViewModel((DiscountViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property of the nested dialog object to its dirty bit; a BR._all change
     * sets 0x1, which every title mask includes, so all five titles are reread.
     */
    private boolean onChangeViewModelDialogViewObject(ShopPromotionDialogViewObject ViewModelDialogViewObject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.limitBuyTitle) {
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
        else if (fieldId == BR.epTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.fullReduceTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.fullReduceInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A BR._all change sets 0x2, which every mask in executeBindings except the bare 0x4000
     * includes, so the whole view model is reread.
     */
    private boolean onChangeViewModel(DiscountViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.discountVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.supplierPostageVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.limitVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.dialogViewObject) {
            // A new dialogViewObject reuses bit 0x1, so all five titles are reread and the slot 0
            // registration is moved to the new object.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.discountTitleVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.epTitleVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.fullReduceVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so flags set by another thread during the
        // rebind survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDiscountTitleVisibility = 0;
        int viewModelEpTitleVisibility = 0;
        java.lang.String viewModelDialogViewObjectDiscountTitle = null;
        java.lang.String viewModelDialogViewObjectFullReduceInfo = null;
        java.lang.String viewModelDialogViewObjectFullReduceTitle = null;
        java.lang.String viewModelDialogViewObjectLimitBuyTitle = null;
        int viewModelLimitVisibility = 0;
        int viewModelSupplierPostageVisibility = 0;
        com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.ShopPromotionDialogViewObject viewModelDialogViewObject = null;
        java.lang.String viewModelDialogViewObjectEpTitle = null;
        int viewModelDiscountVisibility = 0;
        int viewModelFullReduceVisibility = 0;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.DiscountViewModel viewModel = mViewModel;

        // 0x7ffb is every bit except 0x4; a change to the event handler alone skips all getter
        // reads.
        if ((dirtyFlags & 0x7ffbL) != 0) {

                // Each mask is the getter's own bit plus 0x2 and 0x4000. For example, 0x5002 is
                // 0x1000 (epTitleVisibility), 0x2 (viewModel) and 0x4000 (full rebind). With a
                // null view model the int stays 0, which is View.VISIBLE.
                if ((dirtyFlags & 0x5002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.epTitleVisibility
                        viewModelEpTitleVisibility = viewModel.getEpTitleVisibility();
                    }
                }
                if ((dirtyFlags & 0x4102L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.discountVisibility
                        viewModelDiscountVisibility = viewModel.getDiscountVisibility();
                    }
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fullReduceVisibility
                        viewModelFullReduceVisibility = viewModel.getFullReduceVisibility();
                    }
                }
                if ((dirtyFlags & 0x4402L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.limitVisibility
                        viewModelLimitVisibility = viewModel.getLimitVisibility();
                    }
                }
                if ((dirtyFlags & 0x4202L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.supplierPostageVisibility
                        viewModelSupplierPostageVisibility = viewModel.getSupplierPostageVisibility();
                    }
                }
                // 0x40fb joins the five title bits with 0x1, 0x2 and 0x4000, so the nested object
                // is looked up only when a title could have changed.
                if ((dirtyFlags & 0x40fbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dialogViewObject
                            viewModelDialogViewObject = viewModel.getDialogViewObject();
                        }
                        // Re-registers slot 0 on the current nested object, or on null when the
                        // model or its object is null, so changes to the old object stop reaching
                        // onFieldChange.
                        updateRegistration(0, viewModelDialogViewObject);

                        // 0x4043 is 0x40 (fullReduceTitle) with 0x1, 0x2 and 0x4000. A missing
                        // nested object leaves the string null, and the text view is then set from
                        // null.
                        if ((dirtyFlags & 0x4043L) != 0) {
                            if (viewModelDialogViewObject != null) {
                                // read viewModel.dialogViewObject.fullReduceTitle
                                viewModelDialogViewObjectFullReduceTitle = viewModelDialogViewObject.getFullReduceTitle();
                            }
                        }
                        if ((dirtyFlags & 0x4023L) != 0) {
                            if (viewModelDialogViewObject != null) {
                                // read viewModel.dialogViewObject.epTitle
                                viewModelDialogViewObjectEpTitle = viewModelDialogViewObject.getEpTitle();
                            }
                        }
                        if ((dirtyFlags & 0x4013L) != 0) {
                            if (viewModelDialogViewObject != null) {
                                // read viewModel.dialogViewObject.discountTitle
                                viewModelDialogViewObjectDiscountTitle = viewModelDialogViewObject.getDiscountTitle();
                            }
                        }
                        if ((dirtyFlags & 0x400bL) != 0) {
                            if (viewModelDialogViewObject != null) {
                                // read viewModel.dialogViewObject.limitBuyTitle
                                viewModelDialogViewObjectLimitBuyTitle = viewModelDialogViewObject.getLimitBuyTitle();
                            }
                        }
                        if ((dirtyFlags & 0x4083L) != 0) {
                            if (viewModelDialogViewObject != null) {
                                // read viewModel.dialogViewObject.fullReduceInfo
                                viewModelDialogViewObjectFullReduceInfo = viewModelDialogViewObject.getFullReduceInfo();
                            }
                        }
                }
                if ((dirtyFlags & 0x4802L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.discountTitleVisibility
                        viewModelDiscountTitleVisibility = viewModel.getDiscountTitleVisibility();
                    }
                }
        }
        // Each write below reuses the mask of the read that produced its value, so a view is
        // touched only when its source was marked dirty; untouched values keep their defaults and
        // are never written.
        if ((dirtyFlags & 0x6002L) != 0) {

            this.fullReduceLl.setVisibility(viewModelFullReduceVisibility);
        }
        if ((dirtyFlags & 0x4402L) != 0) {

            this.limitBuyTv.setVisibility(viewModelLimitVisibility);
        }
        if ((dirtyFlags & 0x400bL) != 0) {

            TextViewBindingAdapter.setText(this.limitBuyTv, viewModelDialogViewObjectLimitBuyTitle);
        }
        if ((dirtyFlags & 0x4202L) != 0) {

            this.supplierDiscountPostageLl.setVisibility(viewModelSupplierPostageVisibility);
        }
        if ((dirtyFlags & 0x4083L) != 0) {

            TextViewBindingAdapter.setText(this.supplierShopDecreaseExplanationTv, viewModelDialogViewObjectFullReduceInfo);
        }
        if ((dirtyFlags & 0x4043L) != 0) {

            TextViewBindingAdapter.setText(this.supplierShopDecreaseTv, viewModelDialogViewObjectFullReduceTitle);
        }
        if ((dirtyFlags & 0x4802L) != 0) {

            // supplierShopDiscountTv takes its visibility from discountTitleVisibility (0x800),
            // not discountVisibility, which drives the root layout below.
            this.supplierShopDiscountTv.setVisibility(viewModelDiscountTitleVisibility);
        }
        if ((dirtyFlags & 0x4013L) != 0) {

            TextViewBindingAdapter.setText(this.supplierShopDiscountTv, viewModelDialogViewObjectDiscountTitle);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            this.supplierShopPostageTv.setVisibility(viewModelEpTitleVisibility);
        }
        if ((dirtyFlags & 0x4023L) != 0) {

            TextViewBindingAdapter.setText(this.supplierShopPostageTv, viewModelDialogViewObjectEpTitle);
        }
        // The listener is attached only on a full rebind; swapping the event handler needs no
        // reattachment.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.supplierShopSalesPromotionRl.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x4102L) != 0) {

            this.supplierShopSalesPromotionRl.setVisibility(viewModelDiscountVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnDiscountClickListener eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;

        // The field is copied into a local first, so a concurrent setEventHandler cannot null it
        // between the check and the call. With no handler set, the click does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {

            eventHandler.onDiscountClick();
        }
    }
    /**
     * Inflates through DataBindingUtil with the default binding component; attachToRoot behaves as
     * in LayoutInflater.
     */
    @NonNull
    public static ShopSalesPromotionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopSalesPromotionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ShopSalesPromotionLayoutBinding>inflate(inflater, R.layout.shop_sales_promotion_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShopSalesPromotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopSalesPromotionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a container are not applied, and then
        // goes through bind, which checks the tag.
        return bind(inflater.inflate(R.layout.shop_sales_promotion_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ShopSalesPromotionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopSalesPromotionLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the root tag of this layout, for example a view from
        // another layout, before mapBindings indexes into its tree.
        if (!"layout/shop_sales_promotion_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopSalesPromotionLayoutBinding(bindingComponent, view);
    }
}
