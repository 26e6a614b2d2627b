/*
 * Binds one shop row layout to a ShopItemBean and a NearbyShopClickListener. The setters store a
 * variable, set a dirty bit and request a rebind. Property changes reported by the observed bean
 * arrive through onFieldChange and onChangeBean, which set one bit per property. executeBindings
 * then takes and clears the bits under the object lock and pushes only the affected bean values
 * into the text views, the image and the visibility containers. A click on the root layout goes
 * through mCallback32 to _internalCallbackOnClick, which hands the clicked view and the current
 * bean to the handler.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;
import com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter;

/**
 * Implements OnClickListener.Listener so the shared click callback can report back here with its
 * source id.
 */
public class ItemShopListBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivShopImg;
    @NonNull
    public final LinearLayout llShopContent;
    @Nullable
    private NearbyShopClickListener mEventHandler;
    @Nullable
    private ShopItemBean mBean;
    /**
     * Bit set of pending work. 0x1 means the bean was replaced or all its properties changed, and
     * 0x2 means the event handler changed. 0x4 through 0x800 are one bit per bean property, in the
     * order they are tested in onChangeBean. 0x1000 means a full invalidation. It starts with
     * every bit set, and the constructor's invalidateAll narrows it to 0x1000.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    public final TextView shopName;
    @NonNull
    public final TextView shopSalesVolume;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final TextView shopDistance;
    /**
     * The only click listener, with source id 1. It is created once and attached to the root view
     * only when the 0x1000 bit is set.
     */
    @Nullable
    private final View.OnClickListener mCallback32;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ItemShopListBinding.sViewsWithIds.put(R.id.ll_shop_content, 11);

    }


    public ItemShopListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 is the number of observable slots; slot 0 holds the bean registered in setBean.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree and returns 12 views, indexed either by their
        // binding tag number or by the sViewsWithIds entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, ItemShopListBinding.sIncludes, ItemShopListBinding.sViewsWithIds);
        this.ivShopImg = (ImageView) bindings[1];
        // Clears the binding marker tag that the inflated layout put on each bound view.
        this.ivShopImg.setTag(null);
        this.llShopContent = (LinearLayout) bindings[11];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.shopDistance = (TextView) bindings[4];
        this.shopDistance.setTag(null);
        this.shopName = (TextView) bindings[2];
        this.shopName.setTag(null);
        this.shopSalesVolume = (TextView) bindings[5];
        this.shopSalesVolume.setTag(null);
        // Lets the root view be mapped back to this binding instance.
        this.setRootTag(root);
        this.mCallback32 = new OnClickListener(this, 1);
        // Forces the first full bind. That bind is the only point where the root click listener
        // gets attached.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x1000 alone matches every mask in
            // executeBindings, so every view is refreshed and the listener is re-attached.
            this.mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means at least one change has not yet been pushed to the views.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            this.setEventHandler((NearbyShopClickListener) variable);
        } else if (BR.bean == variableId) {
            this.setBean((ShopItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable final NearbyShopClickListener EventHandler) {
        // Sets only bit 0x2, which no mask in executeBindings includes, so no view is refreshed.
        // The click path reads mEventHandler at click time instead.
        this.mEventHandler = EventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Nullable
    public NearbyShopClickListener getEventHandler() {
        return this.mEventHandler;
    }

    public void setBean(@Nullable final ShopItemBean Bean) {
        // Moves observation slot 0 from the previous bean to this one, so notifications from the
        // old bean no longer mark anything dirty here.
        this.updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            // Bit 0x1 refreshes every bean-derived view, because every property mask includes it.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Nullable
    public ShopItemBean getBean() {
        return this.mBean;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration; only slot 0, the bean, exists, so
        // any other id changes nothing.
        switch (localFieldId) {
            case 0: {
                return this.onChangeBean((ShopItemBean) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeBean(final ShopItemBean Bean, final int fieldId) {
        // BR._all is handled like a bean replacement. A true return makes the base class schedule
        // a rebind, while the final false for an unknown property leaves nothing pending.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        // Each remaining check gives one bean property its own bit, for example shopLogo to 0x4,
        // so that only the views using that property are refreshed.
        if (fieldId == BR.shopLogo) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == BR.shopName) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == BR.shopClassifyName) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == BR.distanceDic) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == BR.transportFree) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == BR.activitiesContainerVisibility) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == BR.mjContainerVisibility) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == BR.cashierOffers) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        if (fieldId == BR.couponContainerVisibility) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        if (fieldId == BR.couponString) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and then zeroing under the lock means notifications that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int beanCouponContainerVisibility = 0;
        String beanDistanceDic = null;
        String beanShopLogo = null;
        String beanCashierOffers = null;
        String beanShopName = null;
        final NearbyShopClickListener mEventHandler = this.mEventHandler;
        int beanActivitiesContainerVisibility = 0;
        String beanCouponString = null;
        String beanShopClassifyName = null;
        String beanTransportFree = null;
        int beanMjContainerVisibility = 0;
        final ShopItemBean bean = this.mBean;
        // 0x1FFD is every bit except 0x2, so the bean is read only when something bean-related is
        // pending.
        if ((dirtyFlags & 0x1FFDL) != 0x0L) {
            // Each mask is the property's own bit plus 0x1 and 0x1000. For example, 0x1401 reads
            // the coupon container visibility when that property changed, the bean was replaced or
            // everything was invalidated. With a null bean the locals keep null or 0.
            if ((dirtyFlags & 0x1401L) != 0x0L && bean != null) {
                beanCouponContainerVisibility = bean.getCouponContainerVisibility();
            }
            if ((dirtyFlags & 0x1021L) != 0x0L && bean != null) {
                beanDistanceDic = bean.getDistanceDic();
            }
            if ((dirtyFlags & 0x1005L) != 0x0L && bean != null) {
                beanShopLogo = bean.getShopLogo();
            }
            if ((dirtyFlags & 0x1201L) != 0x0L && bean != null) {
                beanCashierOffers = bean.getCashierOffers();
            }
            if ((dirtyFlags & 0x1009L) != 0x0L && bean != null) {
                beanShopName = bean.getShopName();
            }
            if ((dirtyFlags & 0x1081L) != 0x0L && bean != null) {
                beanActivitiesContainerVisibility = bean.getActivitiesContainerVisibility();
            }
            if ((dirtyFlags & 0x1801L) != 0x0L && bean != null) {
                beanCouponString = bean.getCouponString();
            }
            if ((dirtyFlags & 0x1011L) != 0x0L && bean != null) {
                beanShopClassifyName = bean.getShopClassifyName();
            }
            if ((dirtyFlags & 0x1041L) != 0x0L && bean != null) {
                beanTransportFree = bean.getTransportFree();
            }
            if ((dirtyFlags & 0x1101L) != 0x0L && bean != null) {
                beanMjContainerVisibility = bean.getMjContainerVisibility();
            }
        }
        // Example: after only shopLogo changes, dirtyFlags is 0x4, and 0x4 & 0x1005 is nonzero, so
        // only the image is reloaded. Both drawable arguments are passed as null.
        if ((dirtyFlags & 0x1005L) != 0x0L) {
            ImageViewBindingAdapter.setImageUrl(this.ivShopImg, beanShopLogo, (Drawable) null, (Drawable) null);
        }
        // Runs only on a full invalidation; the listener object never changes and looks up the
        // handler itself when clicked.
        if ((dirtyFlags & 0x1000L) != 0x0L) {
            this.mboundView0.setOnClickListener(this.mCallback32);
        }
        if ((dirtyFlags & 0x1801L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView10, beanCouponString);
        }
        if ((dirtyFlags & 0x1011L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView3, beanShopClassifyName);
        }
        if ((dirtyFlags & 0x1081L) != 0x0L) {
            // With a null bean the int stays 0, which equals View.VISIBLE, so the container is
            // shown.
            this.mboundView6.setVisibility(beanActivitiesContainerVisibility);
        }
        if ((dirtyFlags & 0x1101L) != 0x0L) {
            this.mboundView7.setVisibility(beanMjContainerVisibility);
        }
        if ((dirtyFlags & 0x1201L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView8, beanCashierOffers);
        }
        if ((dirtyFlags & 0x1401L) != 0x0L) {
            this.mboundView9.setVisibility(beanCouponContainerVisibility);
        }
        if ((dirtyFlags & 0x1021L) != 0x0L) {
            TextViewBindingAdapter.setText(this.shopDistance, beanDistanceDic);
        }
        if ((dirtyFlags & 0x1009L) != 0x0L) {
            TextViewBindingAdapter.setText(this.shopName, beanShopName);
        }
        if ((dirtyFlags & 0x1041L) != 0x0L) {
            // The view named shopSalesVolume receives the transportFree value.
            TextViewBindingAdapter.setText(this.shopSalesVolume, beanTransportFree);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Reads the handler and bean at click time, so the latest values set are used even before
        // a rebind has run. sourceId is not checked because only one callback exists. A null
        // handler means the click does nothing; a null bean is passed through as it is.
        final NearbyShopClickListener eventHandler = this.mEventHandler;
        final ShopItemBean bean = this.mBean;
        final boolean eventHandlerJavaLangObjectNull = eventHandler != null;
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onClickShopPart(callbackArg_0, bean);
        }
    }

    @NonNull
    public static ItemShopListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShopListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_shop_list and returns the binding for that
        // layout.
        return DataBindingUtil.inflate(inflater, R.layout.item_shop_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemShopListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShopListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(R.layout.item_shop_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemShopListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShopListBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_shop_list_0. Any other tag, or no tag at all,
        // throws a RuntimeException before a binding is built.
        if (!"layout/item_shop_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopListBinding(bindingComponent, view);
    }


}
