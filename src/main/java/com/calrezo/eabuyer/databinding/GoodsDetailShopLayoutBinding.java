/*
 * Binds a shop row, a LinearLayout holding a logo image, a name text view and a cross-border icon,
 * to a ShopInfoViewModel and an OnShopClickListener. Setters and observed property changes set
 * bits in mDirtyFlags and request a rebind; executeBindings then reads only the getters whose bits
 * are set, hands the two image URLs to ImageViewBindingAdapter.setImageUrl and sets the name on
 * the text view. The row's click listener is attached once, during the initial bind started by the
 * constructor, and each click calls onShopClick on whichever handler is current at that moment.
 * Static inflate and bind methods create an instance from the layout or from an inflated view
 * whose root carries the matching tag.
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
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel;
import com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter;

/**
 * DataBinding for R.layout.goods_detail_shop_layout
 */
public class GoodsDetailShopLayoutBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so all four come from binding tags during mapBindings.
        sViewsWithIds = null;
    }
    @NonNull
    public final ImageView crossBorderIv;
    @NonNull
    public final LinearLayout shopLl;
    @NonNull
    public final ImageView shopLogoIv;
    @NonNull
    public final TextView shopNameTv;
    /**
     * Single callback with source id 1, created once in the constructor and reused on every
     * rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    /**
     * Six-bit pending-refresh mask, described by the flag mapping at the end of the class; all
     * bits start set until invalidateAll narrows them to 0x20.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private EventHandler.OnShopClickListener mEventHandler;
    @Nullable
    private ShopInfoViewModel mViewModel;

    public GoodsDetailShopLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root row, 1 the logo, 2 the name, 3 the cross-border icon; each tag
        // is cleared once the view is found.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.crossBorderIv = (ImageView) bindings[3];
        this.crossBorderIv.setTag(null);
        this.shopLl = (LinearLayout) bindings[0];
        this.shopLl.setTag(null);
        this.shopLogoIv = (ImageView) bindings[1];
        this.shopLogoIv.setTag(null);
        this.shopNameTv = (TextView) bindings[2];
        this.shopNameTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // Placed after mCallback12 exists, since the initial bind assigns that listener to shopLl.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including only the handler bit 0x2, counts as pending.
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
            setEventHandler((EventHandler.OnShopClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ShopInfoViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, which executeBindings never tests; the new handler takes effect on the next click
     * because the callback reads mEventHandler at that time.
     */
    public void setEventHandler(@Nullable EventHandler.OnShopClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnShopClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable ShopInfoViewModel ViewModel) {
        // Re-points the property observer at the new view model under local field id 0, the only
        // id onFieldChange handles.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ShopInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShopInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ShopInfoViewModel ViewModel, int fieldId) {
        // Each property maps to one bit, e.g. crossBorderIconUrl sets 0x10, which only mask 0x31
        // includes, so only the cross-border icon is reloaded; BR._all sets 0x1, which every read
        // mask includes, refreshing all three views. Unknown ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.shopLogoUrl) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.shopName) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.crossBorderIconUrl) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take and reset the flags atomically so bits set while views are being updated survive
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCrossBorderIconUrl = null;
        java.lang.String viewModelShopLogoUrl = null;
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnShopClickListener eventHandler = mEventHandler;
        java.lang.String viewModelShopName = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel viewModel = mViewModel;

        // 0x3d is every bit except 0x2, meaning the view model must be read for at least one view.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x31 = whole view model, the icon URL bit, or the initial bind.
            if (((dirtyFlags & 0x31L) != 0)) {
                    // If the view model is null, all three locals stay null and are still passed
                    // on, so the views are set from null values.
                    if (viewModel != null) {
                        // read viewModel.crossBorderIconUrl
                        viewModelCrossBorderIconUrl = viewModel.getCrossBorderIconUrl();
                    }
            }
            // 0x25 = whole view model, the logo URL bit, or the initial bind.
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.shopLogoUrl
                        viewModelShopLogoUrl = viewModel.getShopLogoUrl();
                    }
            }
            // 0x29 = whole view model, the name bit, or the initial bind.
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.shopName
                        viewModelShopName = viewModel.getShopName();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ImageViewBindingAdapter.setImageUrl(this.crossBorderIv, viewModelCrossBorderIconUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        // Runs only on the initial bind; later rebinds leave the same listener in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.shopLl.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            ImageViewBindingAdapter.setImageUrl(this.shopLogoIv, viewModelShopLogoUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.shopNameTv, viewModelShopName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnShopClickListener eventHandler = mEventHandler;


        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onShopClick();
        }
    }

    @NonNull
    public static GoodsDetailShopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailShopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GoodsDetailShopLayoutBinding>inflate(inflater, R.layout.goods_detail_shop_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailShopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailShopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then routes through bind for the root-tag
        // check.
        return bind(inflater.inflate(R.layout.goods_detail_shop_layout, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailShopLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailShopLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, such as a view inflated from another layout, is
        // rejected with a RuntimeException naming the tag found.
        if (!"layout/goods_detail_shop_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailShopLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.shopLogoUrl
        flag 3 (0x8L): viewModel.shopName
        flag 4 (0x10L): viewModel.crossBorderIconUrl
        flag 5 (0x20L): null
    flag mapping end*/
}
