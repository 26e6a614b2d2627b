/*
 * Binds the goods-detail name and price header to its data: a GoodsNamePriceViewModel supplies the
 * name, price, pre-discount price, sales and inventory texts plus three visibility values, and
 * clicks on shareTv go to an OnShareClickListener. Setters and view-model property callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits,
 * reads only the properties whose bits are set and writes those views. Each view-model property
 * has its own bit, so a single changed property costs one getter call and one view write. The
 * constructor maps twelve view slots and forces a first full bind.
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
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNamePriceViewModel;

public class GoodsDetailGoodsnamePriceBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // goodsNameLl, verticalLine and priceLl carry no binding tag, so they are found by id and
        // placed in slots 9, 10 and 11.
        sViewsWithIds.put(R.id.goods_name_ll, 9);
        sViewsWithIds.put(R.id.vertical_line, 10);
        sViewsWithIds.put(com.calrezo.buyer.R.id.price_ll, 11);
    }
    // views
    @NonNull
    public final TextView freePostageTv;
    @NonNull
    public final LinearLayout goodsNameLl;
    @NonNull
    public final TextView goodsNameTv;
    @NonNull
    public final TextView goodsPriceTv;
    @NonNull
    public final TextView goodsSalesTv;
    @NonNull
    public final TextView inventoryTv;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final TextView preDisPriceTv;
    @NonNull
    public final LinearLayout priceLl;
    @NonNull
    public final TextView secondKillPriceContentTv;
    @NonNull
    public final TextView shareTv;
    @NonNull
    public final View verticalLine;
    // variables
    @Nullable
    private EventHandler.OnShareClickListener mEventHandler;
    @Nullable
    private GoodsNamePriceViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    /**
     * Slots 0 to 8 hold the tagged views and slots 9 to 11 hold the id-only ones, so mapBindings
     * is asked for 12 slots.
     */
    public GoodsDetailGoodsnamePriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used by the view model at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.freePostageTv = (TextView) bindings[5];
        this.freePostageTv.setTag(null);
        // There is no setTag(null) here or for slots 10 and 11, because these views were matched
        // by id and carry no binding tag.
        this.goodsNameLl = (LinearLayout) bindings[9];
        this.goodsNameTv = (TextView) bindings[1];
        this.goodsNameTv.setTag(null);
        this.goodsPriceTv = (TextView) bindings[4];
        this.goodsPriceTv.setTag(null);
        this.goodsSalesTv = (TextView) bindings[7];
        this.goodsSalesTv.setTag(null);
        this.inventoryTv = (TextView) bindings[8];
        this.inventoryTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.preDisPriceTv = (TextView) bindings[6];
        this.preDisPriceTv.setTag(null);
        this.priceLl = (LinearLayout) bindings[11];
        this.secondKillPriceContentTv = (TextView) bindings[3];
        this.secondKillPriceContentTv.setTag(null);
        this.shareTv = (TextView) bindings[2];
        this.shareTv.setTag(null);
        this.verticalLine = (View) bindings[10];
        setRootTag(root);
        // listeners
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Drops the all-ones start value to only bit 0x400, which every update mask includes, so
        // the first bind sets every bound view and attaches the share listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-refresh bit.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even bit 0x2 from setEventHandler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.eventHandler and BR.viewModel are taken. Unknown ids return false so the caller
        // can tell the variable does not belong here.
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnShareClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((GoodsNamePriceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which no mask in executeBindings includes; the share click reads mEventHandler
     * when it fires, so a new handler needs no view update.
     */
    public void setEventHandler(@Nullable EventHandler.OnShareClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnShareClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable GoodsNamePriceViewModel ViewModel) {
        // Subscribes to the new view model as observable slot 0, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view-model mask, so a new view model rereads all eight
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public GoodsNamePriceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other local ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GoodsNamePriceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits by property: 0x4 goodsName, 0x8 secondKillPriceContentVisibility, 0x10 goodsPrice, 0x20
     * freePostageVisibility, 0x40 goodsPreDisPrice, 0x80 goodsSales, 0x100 preDisPriceVisibility
     * and 0x200 inventory, while BR._all sets 0x1. True asks for a rebind, and an unknown property
     * id returns false.
     */
    private boolean onChangeViewModel(GoodsNamePriceViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.goodsName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.secondKillPriceContentVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.goodsPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.freePostageVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.goodsPreDisPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.goodsSales) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.preDisPriceVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.inventory) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under one lock means a property change made during this
        // pass sets new bits and is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.goodsPreDisPrice
        java.lang.String viewModelGoodsPreDisPrice = null;
        // viewModel.secondKillPriceContentVisibility
        int viewModelSecondKillPriceContentVisibility = 0;
        // viewModel.goodsName
        java.lang.String viewModelGoodsName = null;
        // viewModel.goodsPrice
        java.lang.String viewModelGoodsPrice = null;
        // eventHandler
        EventHandler.OnShareClickListener eventHandler = mEventHandler;
        // viewModel.goodsSales
        java.lang.String viewModelGoodsSales = null;
        // viewModel.freePostageVisibility
        int viewModelFreePostageVisibility = 0;
        // viewModel.inventory
        java.lang.String viewModelInventory = null;
        // viewModel.preDisPriceVisibility
        int viewModelPreDisPriceVisibility = 0;
        // viewModel
        GoodsNamePriceViewModel viewModel = mViewModel;

        // 0x7fd covers every bit from 0x1 to 0x400 except 0x2, so a change of the handler alone
        // reads nothing.
        if ((dirtyFlags & 0x7fdL) != 0) {


            // Each read mask is the property bit plus 0x1 and 0x400; for goodsPreDisPrice, 0x441 =
            // 0x400 | 0x40 | 0x1.
            if (((dirtyFlags & 0x441L) != 0)) {

                    // A null view model leaves the texts null and the visibilities at 0, which is
                    // View.VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.goodsPreDisPrice
                        viewModelGoodsPreDisPrice = viewModel.getGoodsPreDisPrice();
                    }
            }
            if (((dirtyFlags & 0x409L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.secondKillPriceContentVisibility
                        viewModelSecondKillPriceContentVisibility = viewModel.getSecondKillPriceContentVisibility();
                    }
            }
            if (((dirtyFlags & 0x405L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.goodsName
                        viewModelGoodsName = viewModel.getGoodsName();
                    }
            }
            if (((dirtyFlags & 0x411L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.goodsPrice
                        viewModelGoodsPrice = viewModel.getGoodsPrice();
                    }
            }
            if (((dirtyFlags & 0x481L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.goodsSales
                        viewModelGoodsSales = viewModel.getGoodsSales();
                    }
            }
            if (((dirtyFlags & 0x421L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.freePostageVisibility
                        viewModelFreePostageVisibility = viewModel.getFreePostageVisibility();
                    }
            }
            // 0x601 = 0x400 | 0x200 | 0x1, so inventory is read on its own change, on a new view
            // model or on a full refresh.
            if (((dirtyFlags & 0x601L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.inventory
                        viewModelInventory = viewModel.getInventory();
                    }
            }
            if (((dirtyFlags & 0x501L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.preDisPriceVisibility
                        viewModelPreDisPriceVisibility = viewModel.getPreDisPriceVisibility();
                    }
            }
        }
        // Writes are ordered by view, not by property, and each uses the same mask as the read
        // that filled its value, so a view is only written with a value read in this pass.
        if ((dirtyFlags & 0x421L) != 0) {

            this.freePostageTv.setVisibility(viewModelFreePostageVisibility);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            TextViewBindingAdapter.setText(this.goodsNameTv, viewModelGoodsName);
        }
        // Example: a goodsPrice change alone gives dirtyFlags 0x10, and only 0x411 matches it, so
        // goodsPriceTv is rewritten and no other view changes.
        if ((dirtyFlags & 0x411L) != 0) {

            TextViewBindingAdapter.setText(this.goodsPriceTv, viewModelGoodsPrice);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            TextViewBindingAdapter.setText(this.goodsSalesTv, viewModelGoodsSales);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.goodsSalesTv.setVisibility(viewModelPreDisPriceVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.inventoryTv, viewModelInventory);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.preDisPriceTv, viewModelGoodsPreDisPrice);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            this.secondKillPriceContentTv.setVisibility(viewModelSecondKillPriceContentVisibility);
        }
        // The share listener is attached only on a full refresh, since mCallback25 stays the same
        // for the life of the binding.
        if ((dirtyFlags & 0x400L) != 0) {

            this.shareTv.setOnClickListener(mCallback25);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // eventHandler
        EventHandler.OnShareClickListener eventHandler = mEventHandler;


        boolean eventHandlerJavaLangObjectNull = false;



        // The handler is read at click time; with none set, the click is ignored.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onShareClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static GoodsDetailGoodsnamePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailGoodsnamePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one call, using the given
        // component.
        return (GoodsDetailGoodsnamePriceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.goods_detail_goodsname_price, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailGoodsnamePriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailGoodsnamePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds, so the root tag check in bind
        // applies.
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.goods_detail_goodsname_price, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailGoodsnamePriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailGoodsnamePriceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout throws
        // RuntimeException instead of being mapped into the wrong slots.
        if (!"layout/goods_detail_goodsname_price_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailGoodsnamePriceBinding(bindingComponent, view);
    }
}
