/*
 * Binds a goods row (a clickable root layout, an image and three text views) to a
 * MoreGoodsViewModel and routes its two clicks to a SmallShopGoodsDetailPresenter. Setters and
 * observed view-model changes each OR a bit into mDirtyFlags and request a rebind. executeBindings
 * later swaps the flags to zero and pushes only the values whose bits are set. Click listeners are
 * attached only on a full-invalidate pass. They read the current presenter and view model at click
 * time, so replacing either needs no listener rebind.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.MoreGoodsViewModel;

/**
 * Acts as the target of both view click listeners, which report back with a source id that
 * _internalCallbackOnClick dispatches on.
 */
public class ItemSameShopGoodsBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Views are found by index from the layout: 0 root LinearLayout, 1 logo image, 2 name, 3
     * minimum price, 4 add-to-list text, which is also clickable.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private SmallShopGoodsDetailPresenter mEventHandler;
    @Nullable
    private MoreGoodsViewModel mViewModel;

    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Bit layout: 0x1 view model replaced, 0x2 event handler, 0x4 goodsLogo, 0x8 goodsName, 0x10
     * minGoodsPrice, 0x20 addToListText, 0x40 full rebind. It starts at all ones until the
     * constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ItemSameShopGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, slot 0, which setViewModel uses to watch the
        // view model's property changes.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Source id 1 is the root row click and source id 2 the add-to-list text click; both
        // listeners are built once here and never replaced.
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 2);
        // Schedules the first full pass so every view gets its value and both listeners are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone selects every block in
                // executeBindings: each mask there includes it.
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((SmallShopGoodsDetailPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MoreGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable SmallShopGoodsDetailPresenter EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 appears in no mask of executeBindings, so a new handler redraws nothing.
            // Clicks pick it up because they read mEventHandler when fired.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public SmallShopGoodsDetailPresenter getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable MoreGoodsViewModel ViewModel) {
        // Moves the slot-0 observer from the previous view model to this one, so this one's later
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every value mask, so a new or null view model refreshes all four bound
            // views. With null, each getter is skipped and the views receive null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public MoreGoodsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; a change from any other slot is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MoreGoodsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MoreGoodsViewModel ViewModel, int fieldId) {
        // BR._all marks the whole object as changed, handled like replacing it. A specific field
        // id sets only that field's bit, and an unknown field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.goodsLogo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.goodsName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.minGoodsPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.addToListText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during this pass sets
            // fresh bits, which the next pass draws instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMinGoodsPrice = null;
        java.lang.String viewModelGoodsLogo = null;
        java.lang.String viewModelGoodsName = null;
        com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;
        java.lang.String viewModelAddToListText = null;
        com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.MoreGoodsViewModel viewModel = mViewModel;

        // 0x7d is every bit except 0x2, so the view model is read only when something besides the
        // handler is dirty.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Each mask is its field bit plus 0x1 and 0x40. For example, if only goodsName
            // changed, dirtyFlags is 0x8: 0x8 & 0x49 passes and 0x8 & 0x51 fails, so only the name
            // is read here and only mboundView2 is updated below.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minGoodsPrice
                        viewModelMinGoodsPrice = viewModel.getMinGoodsPrice();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsLogo
                        viewModelGoodsLogo = viewModel.getGoodsLogo();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsName
                        viewModelGoodsName = viewModel.getGoodsName();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addToListText
                        viewModelAddToListText = viewModel.getAddToListText();
                    }
            }
        }
        // Only the full-invalidate bit attaches the listeners, so this runs on the first pass and
        // after invalidateAll, not on ordinary field changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
            this.mboundView4.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.setImageUrl(this.mboundView1, viewModelGoodsLogo, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGoodsName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMinGoodsPrice);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelAddToListText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the root, 2
        // for the add-to-list text.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;
                // viewModel
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.MoreGoodsViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // With no presenter set, the click does nothing; the view model is passed even
                // when it is null.
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickMoreGoodsItem(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;
                // viewModel
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.MoreGoodsViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.moreGoodsAddToList(viewModel);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component and delegates to the overload below.
     */
    @NonNull
    public static ItemSameShopGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates item_same_shop_goods under the optional parent and returns the
     * binding built for its root.
     */
    @NonNull
    public static ItemSameShopGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSameShopGoodsBinding>inflate(inflater, com.calrezo.buyer.R.layout.item_same_shop_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSameShopGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSameShopGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the detached
        // view through the tag check in bind.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.item_same_shop_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSameShopGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSameShopGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of item_same_shop_goods can be bound; any other view,
        // including an untagged one, throws.
        if (!"layout/item_same_shop_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSameShopGoodsBinding(bindingComponent, view);
    }
}
