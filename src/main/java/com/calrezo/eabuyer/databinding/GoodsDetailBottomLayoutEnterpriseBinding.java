/*
 * Binds the enterprise variant of the goods-detail bottom bar. It has an add-to-cart and a buy-now
 * TextView, both enabled or disabled from the view model's canBuy value, and each forwarding
 * clicks to an OnBottomButtonClickListener. Setters and the observed canBuy property set bits in
 * mDirtyFlags and request a rebind. executeBindings takes a snapshot of the bits and updates only
 * the affected views. Click ids 1 and 2 route through _internalCallbackOnClick, which reads the
 * handler when the click happens.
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

/**
 * Dirty bit layout: 0x1 means the view model was replaced or reported all of its properties, 0x2
 * the event handler, 0x4 canBuy, and 0x8 a full refresh from invalidateAll.
 */
public class GoodsDetailBottomLayoutEnterpriseBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    //region ...Included Layouts...

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps views found by resource id instead of a tag to their bindings slot; only
     * bottom_line_view, at index 3, which the constructor reads as bindings[3].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    //endregion

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_line_view, 3);
    }

    //region ...callbacks...

    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback38;
    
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
     * Read at click time; while null, clicks do nothing.
     */
    @Nullable
    private EventHandler.OnBottomButtonClickListener mEventHandler;

    @Nullable
    private SelfNormalBottomViewModel mViewModel;
    
    //endregion

    private long mDirtyFlags = -1L;

    /**
     * super reserves one observable slot, which setViewModel uses as slot 0. mapBindings fills 4
     * entries: indexes 0 to 2 come from tagged views and 3 from sViewsWithIds.
     */
    public GoodsDetailBottomLayoutEnterpriseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.addToCartTv = (TextView) bindings[1];
        this.addToCartTv.setTag(null);
        this.bottom = (LinearLayout) bindings[0];
        this.bottom.setTag(null);
        this.bottomLineView = (View) bindings[3];
        this.buyNowTv = (TextView) bindings[2];
        this.buyNowTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 1);
        mCallback38 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 alone, which is enough because it is part of both masks in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even 0x2, which no view depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a wrong type for a known id throws
        // at the cast.
        boolean variableSet = true;
        // eventHandler
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnBottomButtonClickListener) variable);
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

    public void setEventHandler(@Nullable EventHandler.OnBottomButtonClickListener EventHandler) {
        // No mask in executeBindings includes 0x2, so this rebind updates nothing; clicks see the
        // new handler because they read the field when fired.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnBottomButtonClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable SelfNormalBottomViewModel viewModel) {
        // Moves observation slot 0 to the new view model so that its canBuy changes reach
        // onFieldChange. A null model leaves both buttons disabled after the next pass.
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
        // Only slot 0 exists; other slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SelfNormalBottomViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelfNormalBottomViewModel ViewModel, int fieldId) {
        // Only BR._all and canBuy are tracked; any other property id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // canBuy
        else if (fieldId == BR.canBuy) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock so that changes made during the pass mark new
        // bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final EventHandler.OnBottomButtonClickListener eventHandler = mEventHandler;

        boolean canBuy = false;

        final SelfNormalBottomViewModel viewModel = mViewModel;

        // 0xd covers canBuy, viewModel and full refresh. Example: a canBuy change sets 0x4; 0x4 &
        // 0xd is nonzero, so canBuy is re-read and both buttons update.
        if (((dirtyFlags & 0xdL) != 0L)) {
            if (viewModel != null) {
                // read viewModel.canBuy
                canBuy = viewModel.isCanBuy();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0L) {
            this.addToCartTv.setEnabled(canBuy);
            this.buyNowTv.setEnabled(canBuy);
        }
        // Listeners are attached only on a full refresh because the two callback objects are
        // final.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.addToCartTv.setOnClickListener(mCallback37);
            this.buyNowTv.setOnClickListener(mCallback38);
        }
    }

    //region ...callbacks...

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies mEventHandler into a local before the null check, so a concurrent
        // setEventHandler cannot null it between the check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                final EventHandler.OnBottomButtonClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onAddClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                final EventHandler.OnBottomButtonClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onBuyNowClick();
                }
                break;
            }
        }
    }
    //endregion

    @NonNull
    public static GoodsDetailBottomLayoutEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailBottomLayoutEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GoodsDetailBottomLayoutEnterpriseBinding) DataBindingUtil.inflate(inflater, R.layout.goods_detail_bottom_layout_enterprise, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailBottomLayoutEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailBottomLayoutEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.goods_detail_bottom_layout_enterprise, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailBottomLayoutEnterpriseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailBottomLayoutEnterpriseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag throws, and the message includes the tag found.
        if ("layout/goods_detail_bottom_layout_enterprise_0".equals(view.getTag())) {
            return new GoodsDetailBottomLayoutEnterpriseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
