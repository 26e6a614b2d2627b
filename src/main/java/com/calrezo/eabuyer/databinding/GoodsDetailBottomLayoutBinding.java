/*
 * Binds the goods-detail bottom bar. The add-to-cart and buy-now TextViews are enabled from the
 * view model's canBuy value, a second TextView gets its left drawable from collectDrawableLeft,
 * and four click targets forward to an OnNewBottomClickListener. Setters and observed view-model
 * property changes only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * a snapshot of those bits and touches only the views whose bits are set. Each click reaches
 * _internalCallbackOnClick with a source id, and the handler is read at click time.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel;
import com.calrezo.eacommonframework.common.base.databinding.TextViewBindingAdapter;

/**
 * Dirty bit layout: 0x1 means the view model was replaced or reported all of its properties, 0x2
 * the event handler, 0x4 collectDrawableLeft, 0x8 canBuy, and 0x10 a full refresh requested by
 * invalidateAll.
 */
public class GoodsDetailBottomLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    //region ...Included Layouts...

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Holds views found by resource id instead of a binding tag, mapped to their slot in the
     * bindings array; here only bottom_line_view is listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    //endregion

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 5 must match the bindings[5] read in the constructor, or bottomLineView would be
        // null or the wrong view.
        sViewsWithIds.put(R.id.bottom_line_view, 5);
    }

    //region ...Views...

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;
    
    //endregion

    //region ...callbacks...

    @Nullable
    private final View.OnClickListener mCallback52;
    @Nullable
    private final View.OnClickListener mCallback54;
    @Nullable
    private final View.OnClickListener mCallback53;
    @Nullable
    private final View.OnClickListener mCallback51;
    
    //endregion

    //region ...Fields...

    @NonNull
    public final TextView addToCartTv;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final View bottomLineView;

    @NonNull
    public final TextView buyNowTv;
    /**
     * Read at click time and may be null, in which case clicks are ignored.
     */
    @Nullable
    private EventHandler.OnNewBottomClickListener mEventHandler;

    @Nullable
    private SelfNormalBottomViewModel mViewModel;
    
    //endregion

    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super reserves one observable slot, and setViewModel uses it as slot 0.
     * mapBindings fills a 6-entry array: indexes 0 to 4 come from tagged views and 5 from
     * sViewsWithIds.
     */
    public GoodsDetailBottomLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addToCartTv = (TextView) bindings[3];
        // Each tagged view has its tag cleared once captured; bottomLineView was found by id, so
        // it is left as is.
        this.addToCartTv.setTag(null);
        this.bottom = (LinearLayout) bindings[0];
        this.bottom.setTag(null);
        this.bottomLineView = (View) bindings[5];
        this.buyNowTv = (TextView) bindings[4];
        this.buyNowTv.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 2);
        // Each id picks a case in _internalCallbackOnClick: 1 mboundView1 (shop), 2 mboundView2
        // (collect), 3 addToCartTv (add), 4 buyNowTv (buy now), matching the listeners attached in
        // executeBindings.
        mCallback54 = new OnClickListener(this, 4);
        mCallback53 = new OnClickListener(this, 3);
        mCallback51 = new OnClickListener(this, 1);
        // Sets only the full-refresh bit, so the first binding pass attaches the listeners and
        // pushes enabled state and drawable even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x10 is part of every mask in executeBindings, so the
            // other bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2, which no view reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // eventHandler
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnNewBottomClickListener) variable);
        }
        // viewModel
        else if (BR.viewModel == variableId) {
            setViewModel((SelfNormalBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable EventHandler.OnNewBottomClickListener EventHandler) {
        // Bit 0x2 appears in none of the masks in executeBindings, so this rebind changes no view;
        // the new handler takes effect because clicks read mEventHandler when fired.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnNewBottomClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable SelfNormalBottomViewModel viewModel) {
        // Moves observation slot 0 to the new view model so that its property changes reach
        // onFieldChange. With null, nothing is observed and the next pass disables both buttons
        // and passes 0 as the drawable.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public SelfNormalBottomViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SelfNormalBottomViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelfNormalBottomViewModel ViewModel, int fieldId) {
        // Returning true makes the base class schedule a rebind. BR._all sets 0x1, which is in
        // both value masks, so both canBuy and the drawable are re-read. Unlisted property ids
        // return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // collectDrawableLeft
        else if (fieldId == BR.collectDrawableLeft) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // canBuy
        else if (fieldId == BR.canBuy) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock so that a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final EventHandler.OnNewBottomClickListener eventHandler = mEventHandler;

        boolean canBuy = false;

        int collectDrawableLeft = 0;
        final SelfNormalBottomViewModel viewModel = mViewModel;

        // 0x19 is canBuy, viewModel and full; 0x15 is collectDrawableLeft, viewModel and full.
        // Example: a canBuy change sets 0x8; 0x8 & 0x19 is nonzero, so both buttons update, while
        // 0x8 & 0x15 is 0, so the drawable is left alone.
        if (((dirtyFlags & 0x1dL) != 0L)) {
            if (((dirtyFlags & 0x19L) != 0L)) {
                if (viewModel != null) {
                    // read viewModel.canBuy
                    canBuy = viewModel.isCanBuy();
                }
            }
            if (((dirtyFlags & 0x15L) != 0L)) {
                if (viewModel != null) {
                    // read viewModel.collectDrawableLeft
                    collectDrawableLeft = viewModel.getCollectDrawableLeft();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0L) {
            this.addToCartTv.setEnabled(canBuy);
            this.buyNowTv.setEnabled(canBuy);
        }
        // Listeners are attached only on a full refresh because the callback objects are final and
        // never replaced.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.addToCartTv.setOnClickListener(mCallback53);
            this.buyNowTv.setOnClickListener(mCallback54);
            this.mboundView1.setOnClickListener(mCallback51);
            this.mboundView2.setOnClickListener(mCallback52);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setDrawableLeft(this.mboundView2, collectDrawableLeft);
        }
    }

    //region ...callbacks...

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies mEventHandler into a local, so a concurrent setEventHandler cannot null
        // it between the check and the call.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // eventHandler
                final EventHandler.OnNewBottomClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onCollectClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler
                final EventHandler.OnNewBottomClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onBuyNowClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                final EventHandler.OnNewBottomClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onAddClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // eventHandler
                final EventHandler.OnNewBottomClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onShopClick();
                }
                break;
            }
        }
    }
    //endregion

    @NonNull
    public static GoodsDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GoodsDetailBottomLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.goods_detail_bottom_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.goods_detail_bottom_layout, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailBottomLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailBottomLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag throws, and the message includes the tag found.
        if ("layout/goods_detail_bottom_layout_0".equals(view.getTag())) {
            return new GoodsDetailBottomLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
