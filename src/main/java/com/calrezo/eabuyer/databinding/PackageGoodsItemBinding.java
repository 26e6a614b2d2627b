/*
 * Binds one package row to a PackageGoodsItemViewModel and reports taps on the row to an
 * item-click listener. Setters and view-model property notifications only set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock and pushes
 * the affected values into two images and four text views. Bit 0x100 means everything is stale;
 * the constructor sets it through invalidateAll, so the first pass fills every view and attaches
 * the row's click listener. A tap reads the current handler and view model and passes the view
 * model's id to the handler.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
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
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsItemViewModel;
import com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter;

/**
 * As an OnClickListener.Listener, this binding receives the root view's clicks in
 * _internalCallbackOnClick.
 */
public class PackageGoodsItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // center_line has an id but no bound expression, so it is found by id and placed in slot 7
        // of the binding array. Slots 0 to 6 are found through their binding tags.
        sViewsWithIds.put(R.id.center_line, 7);
    }

    @NonNull
    public final ImageView centerLine;

    @NonNull
    public final ImageView goodsAIv;

    @NonNull
    public final ImageView goodsBIv;

    @NonNull
    public final TextView packageNameTv;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView4;

    @NonNull
    private final TextView mboundView6;

    @Nullable
    private EventHandler.OnPackageGoodsItemClickListener mEventHandler;

    @Nullable
    private final View.OnClickListener mCallback6;

    @Nullable
    private PackageGoodsItemViewModel mViewModel;

    /**
     * Bit map of stale parts: 0x1 is the view model and 0x2 the event handler. 0x4 to 0x80 are the
     * six view-model properties, in the order of onChangeViewModel. 0x100 means everything.
     * Starting at -1 marks every bit until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public PackageGoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot; slot 0 is used by setViewModel and
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.centerLine = (ImageView) bindings[7];
        this.goodsAIv = (ImageView) bindings[3];
        // Once mapBindings has found a view through its tag, that tag is cleared. centerLine,
        // found by id, is left untouched.
        this.goodsAIv.setTag(null);
        this.goodsBIv = (ImageView) bindings[5];
        this.goodsBIv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.packageNameTv = (TextView) bindings[1];
        this.packageNameTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x100 alone selects every branch in executeBindings,
            // because each mask there includes it.
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the event-handler bit 0x2 that
            // executeBindings never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // eventHandler, viewModel
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not use, so the caller can tell the variable was
        // not applied. A known id with an object of the wrong type fails on the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnPackageGoodsItemClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PackageGoodsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable EventHandler.OnPackageGoodsItemClickListener EventHandler) {
        // Only bit 0x2 is set, and no mask in executeBindings tests it. The new handler takes
        // effect because _internalCallbackOnClick reads mEventHandler at tap time.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnPackageGoodsItemClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable PackageGoodsItemViewModel ViewModel) {
        // Points observation slot 0 at the new view model, so its property changes arrive through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new view model refreshes all six
            // view-model-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public PackageGoodsItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; a change from any other slot reports
                // false.
                return onChangeViewModel((PackageGoodsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PackageGoodsItemViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed, so it sets the same bit as replacing the view
        // model. A true result makes the base class schedule a rebind. An unknown field id returns
        // false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.packageName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.saveMoney) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.goodsAPicUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.goodsAInventory) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.goodsBPicUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.goodsBInventory) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. Changes flagged while this pass runs
        // therefore stay set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSaveMoney = null;
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPackageGoodsItemClickListener eventHandler = mEventHandler;
        java.lang.String viewModelPackageName = null;
        java.lang.String viewModelGoodsAPicUrl = null;
        java.lang.String viewModelGoodsBInventory = null;
        java.lang.String viewModelGoodsAInventory = null;
        java.lang.String viewModelGoodsBPicUrl = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsItemViewModel viewModel = mViewModel;

        // 0x1fd covers every bit except the event-handler bit 0x2, so a handler change alone reads
        // nothing from the view model.
        if ((dirtyFlags & 0x1fdL) != 0) {

                // Each getter runs only when its own bit, the view-model bit 0x1 or the all bit
                // 0x100 is set; with a null view model the local stays null. Example: a saveMoney
                // notification sets 0x8. 0x8 & 0x109 is nonzero, but 0x8 & 0x105 and the other
                // masks are zero. So only getSaveMoney is read and only mboundView2 is written.
                if ((dirtyFlags & 0x109L) != 0 && viewModel != null) {
                    // read viewModel.saveMoney
                    viewModelSaveMoney = viewModel.getSaveMoney();
                }
                if ((dirtyFlags & 0x105L) != 0 && viewModel != null) {
                    // read viewModel.packageName
                    viewModelPackageName = viewModel.getPackageName();
                }
                if ((dirtyFlags & 0x111L) != 0 && viewModel != null) {
                    // read viewModel.goodsAPicUrl
                    viewModelGoodsAPicUrl = viewModel.getGoodsAPicUrl();
                }
                if ((dirtyFlags & 0x181L) != 0 && viewModel != null) {
                    // read viewModel.goodsBInventory
                    viewModelGoodsBInventory = viewModel.getGoodsBInventory();
                }
                if ((dirtyFlags & 0x121L) != 0 && viewModel != null) {
                    // read viewModel.goodsAInventory
                    viewModelGoodsAInventory = viewModel.getGoodsAInventory();
                }
                if ((dirtyFlags & 0x141L) != 0 && viewModel != null) {
                    // read viewModel.goodsBPicUrl
                    viewModelGoodsBPicUrl = viewModel.getGoodsBPicUrl();
                }
        }
        // The write tests reuse the read masks, so a view is written exactly when its value was
        // read. When the view model is null, null is passed on.
        if ((dirtyFlags & 0x111L) != 0) {

            ImageViewBindingAdapter.setImageUrl(this.goodsAIv, viewModelGoodsAPicUrl, (Drawable)null, (Drawable)null);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            ImageViewBindingAdapter.setImageUrl(this.goodsBIv, viewModelGoodsBPicUrl, (Drawable)null, (Drawable)null);
        }
        // The click listener depends on no variable, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelSaveMoney);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelGoodsAInventory);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelGoodsBInventory);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            TextViewBindingAdapter.setText(this.packageNameTv, viewModelPackageName);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPackageGoodsItemClickListener eventHandler = mEventHandler;
        // viewModel
        com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no handler a tap does nothing, and with no view model the handler is not called.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The id is read at tap time, so it comes from the view model set at that moment,
                // even if executeBindings has not yet run.
                final java.lang.String viewModelId = viewModel.getId();

                eventHandler.onItemClick(viewModelId);
            }
        }
    }
    @NonNull
    public static PackageGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. Only these root-taking overloads can attach the new view to
        // a parent; the root-less ones inflate it detached and then call bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PackageGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PackageGoodsItemBinding>inflate(inflater, com.calrezo.buyer.R.layout.package_goods_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PackageGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PackageGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.package_goods_item, null, false), bindingComponent);
    }
    @NonNull
    public static PackageGoodsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PackageGoodsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag can be bound. Any other view, including one
        // with a null tag, throws before construction.
        if (!"layout/package_goods_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PackageGoodsItemBinding(bindingComponent, view);
    }
}
