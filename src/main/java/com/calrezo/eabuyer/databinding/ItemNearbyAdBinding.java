package com.calrezo.eabuyer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.nearby.interfaces.ShopAdItemClickListener;
import com.calrezo.eabuyer.nearby.model.vm.ShopAdBean;

/**
 * Binds one nearby ad item to a ShopAdBean. The bits are 0x1 bean, 0x2 handler, 0x4 field
 * BR.adsImg, 0x8 field BR.statusDesc and 0x10 full rebind. Image clicks go through mCallback19 and
 * are resolved at click time.
 */
public class ItemNearbyAdBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    public final android.widget.ImageView ivAdsImg;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAdsInfo;
    // variables
    @Nullable
    private ShopAdItemClickListener mEventHandler;
    @Nullable
    private ShopAdBean mViewModel;
    private long mDirtyFlags = -1L;

    public ItemNearbyAdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 3 is the view count, indices 0 to 2, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivAdsImg = (android.widget.ImageView) bindings[1];
        this.ivAdsImg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdsInfo = (android.widget.TextView) bindings[2];
        this.tvAdsInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit that attaches the click listener. The listener is set on
                // the first pass and afterwards only after invalidateAll.
                mDirtyFlags = 0x10L;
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
            setEventHandler((ShopAdItemClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ShopAdBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable ShopAdItemClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No view reads the handler during a bind. This bit only forces a pass, and clicks
            // read mEventHandler directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public ShopAdItemClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable ShopAdBean ViewModel) {
        // Moves change observation from the previous bean to the new one. Passing null just stops
        // observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ShopAdBean getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShopAdBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 means every bean property changed and sets 0x1. BR.adsImg and BR.statusDesc refresh
     * only the image or only the text.
     */
    private boolean onChangeViewModel(ShopAdBean ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.adsImg) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.statusDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass schedule another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusDesc = null;
        java.lang.String viewModelAdsImg = null;
        com.calrezo.eabuyer.nearby.interfaces.ShopAdItemClickListener eventHandler = mEventHandler;
        com.calrezo.eabuyer.nearby.model.vm.ShopAdBean viewModel = mViewModel;

        // 0x19 means a full rebind, a new bean, or a statusDesc change. 0x2 is in no mask, so a
        // handler change updates no view.
        if ((dirtyFlags & 0x19L) != 0) {


                // With a null bean both values stay null. The text is cleared and a null URL goes
                // to the image adapter.
                if (viewModel != null) {
                    // read viewModel.statusDesc
                    viewModelStatusDesc = viewModel.getStatusDesc();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adsImg
                    viewModelAdsImg = viewModel.getAdsImg();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivAdsImg.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // No placeholder or error drawable is supplied.
            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.setImageUrl(this.ivAdsImg, viewModelAdsImg, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdsInfo, viewModelStatusDesc);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        com.calrezo.eabuyer.nearby.interfaces.ShopAdItemClickListener eventHandler = mEventHandler;
        com.calrezo.eabuyer.nearby.model.vm.ShopAdBean viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickNearbyAdImage(viewModel);
        }
    }

    /**
     * Inflates the binding
     *
     * @param inflater  The LayoutInflater used to inflate the view
     *
     * @return @NonNull ItemNearbyAdBinding
     */
    @NonNull
    public static ItemNearbyAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the binding
     *
     * @param inflater  The LayoutInflater used to inflate the view
     * @param bindingComponent Databinding Component to use with this inflation
     *
     * @return @NonNull ItemNearbyAdBinding
     */
    @NonNull
    public static ItemNearbyAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied to the root.
        return bind(inflater.inflate(R.layout.item_nearby_ad, null, false), bindingComponent);
    }

    /**
     * Inflates the binding
     *
     * @param inflater  The LayoutInflater used to inflate the view
     * @param root root view this layout will be attached to
     * @param attachToRoot  whether this layout will be attached to the root
     *
     * @return @NonNull ItemNearbyAdBinding
     */
    @NonNull
    public static ItemNearbyAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the binding
     *
     * @param inflater  The LayoutInflater used to inflate the view
     * @param root root view this layout will be attached to
     * @param attachToRoot  whether this layout will be attached to the root
     * @param bindingComponent Databinding Component to use with this inflation
     *
     * @return @NonNull ItemNearbyAdBinding
     */
    @NonNull
    public static ItemNearbyAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemNearbyAdBinding>inflate(inflater, R.layout.item_nearby_ad, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view
     *
     * @param view  The root view of your layout.
     *
     * @return @NonNull ItemNearbyAdBinding
     */
    @NonNull
    public static ItemNearbyAdBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view
     *
     * @param view  The root view of your layout.
     *
     * @return @NonNull ItemNearbyAdBinding
     */
    @NonNull
    public static ItemNearbyAdBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, fails
        // here with a RuntimeException.
        if (!"layout/item_nearby_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNearbyAdBinding(bindingComponent, view);
    }

}
