/*
 * Binds an ItemSelfGoodsBean to the twelve views of the item_confirm_order_self_goods layout: an
 * image, a root RelativeLayout and ten TextViews for name, spec, price, count, postage, delivery,
 * limit and status. A new model, or a property change reported by the observed model, sets bits in
 * mDirtyFlags (one bit per property) and requests a rebind. executeBindings later takes and clears
 * those bits under the instance lock, rereads only the flagged getters and pushes the values to
 * the matching views. The static inflate and bind methods create the instance, and its constructor
 * maps the views and calls invalidateAll so that the first pass writes every view. The event
 * handler is only stored and returned, and no view reads it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;
import com.calrezo.buyer.R;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsBean;

/**
 * Exposes one public final reference per layout view. Each is assigned once in the constructor, so
 * a holder can keep this object instead of calling findViewById.
 */
public class ItemConfirmOrderSelfGoodsBinding extends ViewDataBinding  {

    /**
     * No included layouts and no id-only view lookups are used: all twelve views are found through
     * the binding tags that mapBindings reads, so both tables stay null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Each view field is filled from the mapBindings array by the index of its binding tag, for
     * example 0 for the root and 1 for the image. Reordering those tags in the layout changes
     * which cast below receives which view.
     */
    @NonNull
    public final ImageView ivGoodsImg;
    @NonNull
    public final RelativeLayout rlGoodsRoot;
    @NonNull
    public final TextView tvCanDelivery;
    @NonNull
    public final TextView tvCanLimit;
    @NonNull
    public final TextView tvGoodsCount;
    @NonNull
    public final TextView tvGoodsLimit;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvGoodsPostage;
    @NonNull
    public final TextView tvGoodsPrice;
    @NonNull
    public final TextView tvGoodsSpec;
    @NonNull
    public final TextView tvGoodsStatus;
    @NonNull
    public final TextView tvNoDeliveryFee;
    /**
     * May be null, and then every getter read is skipped, so the views receive null text,
     * visibility 0 and colour 0.
     */
    @Nullable
    private ItemSelfGoodsBean mViewModel;
    /**
     * Held only for getEventHandler; executeBindings never reads it, so it has no effect on dirty
     * bits.
     */
    @Nullable
    private BaseClickListener mEventHandler;

    public ItemConfirmOrderSelfGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields. The view model is slot 0, which matches
        // updateRegistration(0, …) in setViewModel and the single case in onFieldChange.
        super(bindingComponent, root, 1);
        // 12 is the number of bound views, and the returned array is indexed by each view's
        // binding tag number.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivGoodsImg = (ImageView) bindings[1];
        // The tag served only to let mapBindings find the view. Clearing it leaves the view's tag
        // null for other code.
        this.ivGoodsImg.setTag(null);
        this.rlGoodsRoot = (RelativeLayout) bindings[0];
        this.rlGoodsRoot.setTag(null);
        this.tvCanDelivery = (TextView) bindings[7];
        this.tvCanDelivery.setTag(null);
        this.tvCanLimit = (TextView) bindings[8];
        this.tvCanLimit.setTag(null);
        this.tvGoodsCount = (TextView) bindings[3];
        this.tvGoodsCount.setTag(null);
        this.tvGoodsLimit = (TextView) bindings[10];
        this.tvGoodsLimit.setTag(null);
        this.tvGoodsName = (TextView) bindings[4];
        this.tvGoodsName.setTag(null);
        this.tvGoodsPostage = (TextView) bindings[6];
        this.tvGoodsPostage.setTag(null);
        this.tvGoodsPrice = (TextView) bindings[2];
        this.tvGoodsPrice.setTag(null);
        this.tvGoodsSpec = (TextView) bindings[5];
        this.tvGoodsSpec.setTag(null);
        this.tvGoodsStatus = (TextView) bindings[9];
        this.tvGoodsStatus.setTag(null);
        this.tvNoDeliveryFee = (TextView) bindings[11];
        this.tvNoDeliveryFee.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Sets only bit 21 and requests a rebind. Every read and write mask in executeBindings
        // contains 0x200000, so the first pass fills all twelve views even while the model is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending per-property bits are dropped
                // because bit 21 already covers every one of them.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll or any recorded property change until executeBindings
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on BR ids. A variable of the wrong type makes the cast throw
        // ClassCastException, and an unknown id changes nothing and returns false, so the caller
        // can tell the variable was not consumed.
        boolean variableSet = true;
        // eventHandler
        if (BR.eventHandler == variableId) {
            setEventHandler((BaseClickListener) variable);
        }
        // viewModel
        else if (BR.viewModel == variableId) {
            setViewModel((ItemSelfGoodsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener. It sets no dirty bit and requests no rebind because
     * executeBindings binds nothing from it.
     */
    public void setEventHandler(@Nullable BaseClickListener EventHandler) {
        this.mEventHandler = EventHandler;
    }
    @Nullable
    public BaseClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable ItemSelfGoodsBean ViewModel) {
        // Registers the model as observable slot 0, replacing any earlier registration in that
        // slot, so its property changes arrive through onFieldChange; null simply stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every mask in executeBindings, so a new non-null model makes all
            // nineteen getters run and every view get rewritten, even when the values equal the
            // old model's.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Called after the flag is set under the lock, so the pass it schedules already sees bit
        // 0.
        super.requestRebind();
    }
    @Nullable
    public ItemSelfGoodsBean getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other local field id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemSelfGoodsBean) object, fieldId);
        }
        return false;
    }
    /**
     * Turns one property id from the model into one dirty bit. True reports the change as recorded
     * and needing a rebind; false means no view here depends on that property. For example,
     * BR.count sets 0x20, and only the count text mask 0x200021 contains it, so only
     * tvGoodsCount's text is rewritten.
     */
    private boolean onChangeViewModel(ItemSelfGoodsBean ViewModel, int fieldId) {
        // _all
        if (fieldId == BR._all) {
            // A whole-object change sets bit 0, the same bit a new model sets, so every view is
            // rebound.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // itemBackgroundColor
        else if (fieldId == BR.itemBackgroundColor) {
            // Each branch ORs in its own bit, so several changes before one pass combine into a
            // single executeBindings call.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // smallLogoUrl
        else if (fieldId == BR.smallLogoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // storePrice
        else if (fieldId == BR.storePrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // count
        else if (fieldId == BR.count) {
            // Count and its visibility use separate bits (0x20 and 0x40), so each updates
            // tvGoodsCount independently.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // isTvGoodsCountVisibility
        else if (fieldId == BR.isTvGoodsCountVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // tvGoodsNameTextColor
        else if (fieldId == BR.tvGoodsNameTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // name
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // isGoodsSpecNameVisibility
        else if (fieldId == BR.isGoodsSpecNameVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // specName
        else if (fieldId == BR.specName) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // tvGoodsSpecTextColor
        else if (fieldId == BR.tvGoodsSpecTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // isTvGoodsPostageVisibility
        else if (fieldId == BR.isTvGoodsPostageVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // eptitle
        else if (fieldId == BR.eptitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // isTvGoodsCanDeliveryVisibility
        else if (fieldId == BR.isTvGoodsCanDeliveryVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // goodsCanDeliveryText
        else if (fieldId == BR.goodsCanDeliveryText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // goodsLimitMsg
        else if (fieldId == BR.goodsLimitMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // isTvGoodsStatusVisibility
        else if (fieldId == BR.isTvGoodsStatusVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // goodsStatusText
        else if (fieldId == BR.goodsStatusText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // goodsLimitText
        else if (fieldId == BR.goodsLimitText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // isTvGoodsNoDeliveryFeeVisibility
        else if (fieldId == BR.isTvGoodsNoDeliveryFeeVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // Property ids without a bit here are ignored and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically. A property change that arrives while views
        // are being written then sets fresh bits for a later pass instead of being wiped by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default unless its getter runs. Every read mask below equals the
        // write mask for the same view, so defaults reach views only when the model is null: null
        // text, visibility 0 and colour 0.
        java.lang.String viewModelSpecName = null;
        java.lang.String viewModelName = null;
        int viewModelIsTvGoodsCanDeliveryVisibility = 0;
        int viewModelIsGoodsSpecNameVisibility = 0;
        int viewModelIsTvGoodsNoDeliveryFeeVisibility = 0;
        int viewModelItemBackgroundColor = 0;
        java.lang.String viewModelGoodsCanDeliveryText = null;
        int viewModelIsTvGoodsPostageVisibility = 0;
        java.lang.String viewModelSmallLogoUrl = null;
        int viewModelIsTvGoodsStatusVisibility = 0;
        java.lang.String viewModelCount = null;
        java.lang.String viewModelGoodsStatusText = null;
        java.lang.String viewModelEptitle = null;
        java.lang.String viewModelGoodsLimitText = null;
        java.lang.String viewModelStorePrice = null;
        int viewModelIsTvGoodsCountVisibility = 0;
        int viewModelTvGoodsSpecTextColor = 0;
        java.lang.String viewModelGoodsLimitMsg = null;
        int viewModelTvGoodsNameTextColor = 0;

        // A single read of the field, so a concurrent setViewModel cannot swap the model halfway
        // through this pass.
        ItemSelfGoodsBean viewModel = mViewModel;

        // 0x3ffffd covers bits 0 to 21 except bit 1, the eventHandler bit, so a pass with only
        // that bit set reads no getter.
        if ((dirtyFlags & 0x3ffffdL) != 0) {


            // Each guard is bit 21 plus bit 0 plus the property's own bit. For example, 0x200401 =
            // 0x200000 | 0x400 | 0x1, so specName is reread on full invalidation, on a new model,
            // or on a specName change.
            if (((dirtyFlags & 0x200401L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.specName
                        viewModelSpecName = viewModel.getSpecName();
                    }
            }
            if (((dirtyFlags & 0x200101L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if (((dirtyFlags & 0x204001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isTvGoodsCanDeliveryVisibility
                        viewModelIsTvGoodsCanDeliveryVisibility = viewModel.getIsTvGoodsCanDeliveryVisibility();
                    }
            }
            if (((dirtyFlags & 0x200201L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isGoodsSpecNameVisibility
                        viewModelIsGoodsSpecNameVisibility = viewModel.getIsGoodsSpecNameVisibility();
                    }
            }
            // Bit 20 is 0x100000, so this guard is 0x300001.
            if (((dirtyFlags & 0x300001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isTvGoodsNoDeliveryFeeVisibility
                        viewModelIsTvGoodsNoDeliveryFeeVisibility = viewModel.getIsTvGoodsNoDeliveryFeeVisibility();
                    }
            }
            // Read as an int and later converted to a background drawable for the root layout.
            if (((dirtyFlags & 0x200005L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.itemBackgroundColor
                        viewModelItemBackgroundColor = viewModel.getItemBackgroundColor();
                    }
            }
            if (((dirtyFlags & 0x208001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.goodsCanDeliveryText
                        viewModelGoodsCanDeliveryText = viewModel.getGoodsCanDeliveryText();
                    }
            }
            if (((dirtyFlags & 0x201001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isTvGoodsPostageVisibility
                        viewModelIsTvGoodsPostageVisibility = viewModel.getIsTvGoodsPostageVisibility();
                    }
            }
            // The logo URL string is passed unchanged to the image adapter further down.
            if (((dirtyFlags & 0x200009L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.smallLogoUrl
                        viewModelSmallLogoUrl = viewModel.getSmallLogoUrl();
                    }
            }
            if (((dirtyFlags & 0x220001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isTvGoodsStatusVisibility
                        viewModelIsTvGoodsStatusVisibility = viewModel.getIsTvGoodsStatusVisibility();
                    }
            }
            if (((dirtyFlags & 0x200021L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
            }
            if (((dirtyFlags & 0x240001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.goodsStatusText
                        viewModelGoodsStatusText = viewModel.getGoodsStatusText();
                    }
            }
            if (((dirtyFlags & 0x202001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.eptitle
                        viewModelEptitle = viewModel.getEptitle();
                    }
            }
            if (((dirtyFlags & 0x280001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.goodsLimitText
                        viewModelGoodsLimitText = viewModel.getGoodsLimitText();
                    }
            }
            if (((dirtyFlags & 0x200011L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.storePrice
                        viewModelStorePrice = viewModel.getStorePrice();
                    }
            }
            if (((dirtyFlags & 0x210001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.goodsLimitMsg
                        viewModelGoodsLimitMsg = viewModel.getGoodsLimitMsg();
                    }
            }
            if (((dirtyFlags & 0x200041L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isTvGoodsCountVisibility
                        viewModelIsTvGoodsCountVisibility = viewModel.getIsTvGoodsCountVisibility();
                    }
            }
            if (((dirtyFlags & 0x200801L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.tvGoodsSpecTextColor
                        viewModelTvGoodsSpecTextColor = viewModel.getTvGoodsSpecTextColor();
                    }
            }
            if (((dirtyFlags & 0x200081L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.tvGoodsNameTextColor
                        viewModelTvGoodsNameTextColor = viewModel.getTvGoodsNameTextColor();
                    }
            }
        }
        // The write phase reuses the read masks, so a view property is touched only when its value
        // was just read. The URL goes to the shared ImageViewBindingAdapter with null for its
        // other two arguments.
        if ((dirtyFlags & 0x200009L) != 0) {

            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.setImageUrl(this.ivGoodsImg, viewModelSmallLogoUrl, null, null);
        }
        if ((dirtyFlags & 0x200005L) != 0) {

            // The colour int becomes a ColorDrawable background. With a null model, the default 0
            // gives a fully transparent background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rlGoodsRoot, android.databinding.adapters.Converters.convertColorToDrawable(viewModelItemBackgroundColor));
        }
        if ((dirtyFlags & 0x204001L) != 0) {

            // tvCanDelivery has separate bits for visibility and text, so toggling one does not
            // rewrite the other.
            this.tvCanDelivery.setVisibility(viewModelIsTvGoodsCanDeliveryVisibility);
        }
        if ((dirtyFlags & 0x208001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanDelivery, viewModelGoodsCanDeliveryText);
        }
        if ((dirtyFlags & 0x210001L) != 0) {

            // tvCanLimit shows goodsLimitMsg, while tvGoodsLimit below shows goodsLimitText; the
            // two strings have separate bits.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanLimit, viewModelGoodsLimitMsg);
        }
        if ((dirtyFlags & 0x200021L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsCount, viewModelCount);
        }
        if ((dirtyFlags & 0x200041L) != 0) {

            this.tvGoodsCount.setVisibility(viewModelIsTvGoodsCountVisibility);
        }
        if ((dirtyFlags & 0x280001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsLimit, viewModelGoodsLimitText);
        }
        if ((dirtyFlags & 0x200081L) != 0) {

            // As with the root, the int from getTvGoodsNameTextColor is converted to a
            // ColorDrawable and set as the background of tvGoodsName.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvGoodsName, android.databinding.adapters.Converters.convertColorToDrawable(viewModelTvGoodsNameTextColor));
        }
        if ((dirtyFlags & 0x200101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, viewModelName);
        }
        if ((dirtyFlags & 0x201001L) != 0) {

            // Postage visibility (bit 12) and postage text (eptitle, bit 13) are independent, so
            // either can change alone.
            this.tvGoodsPostage.setVisibility(viewModelIsTvGoodsPostageVisibility);
        }
        if ((dirtyFlags & 0x202001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPostage, viewModelEptitle);
        }
        if ((dirtyFlags & 0x200011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice, viewModelStorePrice);
        }
        if ((dirtyFlags & 0x200201L) != 0) {

            this.tvGoodsSpec.setVisibility(viewModelIsGoodsSpecNameVisibility);
        }
        if ((dirtyFlags & 0x200401L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsSpec, viewModelSpecName);
        }
        if ((dirtyFlags & 0x200801L) != 0) {

            // The int from getTvGoodsSpecTextColor is applied as the background drawable of
            // tvGoodsSpec.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvGoodsSpec, android.databinding.adapters.Converters.convertColorToDrawable(viewModelTvGoodsSpecTextColor));
        }
        if ((dirtyFlags & 0x220001L) != 0) {

            this.tvGoodsStatus.setVisibility(viewModelIsTvGoodsStatusVisibility);
        }
        if ((dirtyFlags & 0x240001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsStatus, viewModelGoodsStatusText);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            // With a null model the visibility falls to 0, which is View.VISIBLE, so the view is
            // shown rather than hidden.
            this.tvNoDeliveryFee.setVisibility(viewModelIsTvGoodsNoDeliveryFeeVisibility);
        }
    }

    @NonNull
    public static ItemConfirmOrderSelfGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, and attachToRoot has its usual LayoutInflater
        // meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderSelfGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding type for it, passing the
        // given component to the constructor.
        return DataBindingUtil.<ItemConfirmOrderSelfGoodsBinding>inflate(inflater, R.layout.item_confirm_order_self_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderSelfGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderSelfGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, layout params from a parent are not applied. The view then goes through
        // bind, which checks its tag.
        return bind(inflater.inflate(R.layout.item_confirm_order_self_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderSelfGoodsBinding bind(@NonNull View view) {
        // Binds an existing view using the default component; the view must carry this layout's
        // root tag.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderSelfGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout variant. Any other view, or one inflated without data
        // binding, fails here with a RuntimeException instead of having the wrong children cast.
        if (!"layout/item_confirm_order_self_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Creating the binding also runs invalidateAll, so the views are filled on the first
        // rebind even before any model is set.
        return new ItemConfirmOrderSelfGoodsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.itemBackgroundColor
        flag 3 (0x8L): viewModel.smallLogoUrl
        flag 4 (0x10L): viewModel.storePrice
        flag 5 (0x20L): viewModel.count
        flag 6 (0x40L): viewModel.isTvGoodsCountVisibility
        flag 7 (0x80L): viewModel.tvGoodsNameTextColor
        flag 8 (0x100L): viewModel.name
        flag 9 (0x200L): viewModel.isGoodsSpecNameVisibility
        flag 10 (0x400L): viewModel.specName
        flag 11 (0x800L): viewModel.tvGoodsSpecTextColor
        flag 12 (0x1000L): viewModel.isTvGoodsPostageVisibility
        flag 13 (0x2000L): viewModel.eptitle
        flag 14 (0x4000L): viewModel.isTvGoodsCanDeliveryVisibility
        flag 15 (0x8000L): viewModel.goodsCanDeliveryText
        flag 16 (0x10000L): viewModel.goodsLimitMsg
        flag 17 (0x20000L): viewModel.isTvGoodsStatusVisibility
        flag 18 (0x40000L): viewModel.goodsStatusText
        flag 19 (0x80000L): viewModel.goodsLimitText
        flag 20 (0x100000L): viewModel.isTvGoodsNoDeliveryFeeVisibility
        flag 21 (0x200000L): null
    flag mapping end*/
}
