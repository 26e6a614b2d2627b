/*
 * Binds one goods row in a popup list. TextViews show the name, price, spec and cart count from a
 * GoodsItemViewModel, and minus and plus ImageViews send clicks to a
 * SmallShopGoodsDetailPresenter. Two LinearLayouts are exposed by id only and are not written to.
 * Setters and the model's property callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings reads and zeroes the flags under a lock and rewrites just the TextViews whose
 * masks match, while click listeners are attached only on a full rebind and read the current
 * presenter and model when clicked.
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
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsItemViewModel;

public class ItemPopupGoodsListBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView countTv;
    /**
     * Source id 1 is for numberCutIv clicks, which _internalCallbackOnClick turns into a
     * minusGoodsCount call.
     */
    @Nullable
    private final View.OnClickListener mCallback58;
    /**
     * Source id 2 is for numberPlusIv clicks, which lead to an addGoodsCount call.
     */
    @Nullable
    private final View.OnClickListener mCallback59;
    @Nullable
    private SmallShopGoodsDetailPresenter mEventHandler;
    /**
     * Dirty bits: 0x1 whole view model, 0x2 event handler, 0x4 BR.numInCart, 0x8 BR.price,
     * 0x10 BR.name, 0x20 BR.specName, 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView numberCutIv;
    @NonNull
    public final ImageView numberPlusIv;
    @Nullable
    private GoodsItemViewModel mViewModel;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvGoodsPrice;
    @NonNull
    public final TextView tvGoodsSpec;
    @NonNull
    public final LinearLayout llGoodsNumChange;
    @NonNull
    public final LinearLayout llGoodsTextInfo;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two layouts have no binding expressions. Their ids give them slots 7 and 8, after
        // the bound views at 1 to 6.
        sViewsWithIds.put(R.id.ll_goods_num_change, 7);
        sViewsWithIds.put(R.id.ll_goods_text_info, 8);
    }

    public ItemPopupGoodsListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Declares one observable slot, slot 0, which setViewModel uses for the view model.
        super(bindingComponent, view, 1);
        // Nine slots: the root at 0, the six bound views at 1 to 6 (cut 1, count 2, plus 3, price
        // 4, name 5, spec 6), and the id-only layouts at 7 and 8.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.countTv = (TextView)mapBindings[2];
        this.countTv.setTag((Object)null);
        this.llGoodsNumChange = (LinearLayout)mapBindings[7];
        this.llGoodsTextInfo = (LinearLayout)mapBindings[8];
        (this.mboundView0 = (RelativeLayout)mapBindings[0]).setTag((Object)null);
        this.numberCutIv = (ImageView)mapBindings[1];
        this.numberCutIv.setTag((Object)null);
        this.numberPlusIv = (ImageView)mapBindings[3];
        this.numberPlusIv.setTag((Object)null);
        this.tvGoodsName = (TextView)mapBindings[5];
        this.tvGoodsName.setTag((Object)null);
        this.tvGoodsPrice = (TextView)mapBindings[4];
        this.tvGoodsPrice.setTag((Object)null);
        this.tvGoodsSpec = (TextView)mapBindings[6];
        this.tvGoodsSpec.setTag((Object)null);
        this.setRootTag(view);
        // Both callbacks are created before invalidateAll, because the full-rebind pass it queues
        // is what attaches them to the two ImageViews.
        this.mCallback59 = new OnClickListener(this, 2);
        this.mCallback58 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @NonNull
    public static ItemPopupGoodsListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPopupGoodsListBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a view tagged exactly "layout/item_popup_goods_list_0" is accepted. A null or
        // foreign tag throws RuntimeException before any child is cast.
        if (!"layout/item_popup_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPopupGoodsListBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ItemPopupGoodsListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPopupGoodsListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind(), so the tag
        // check applies to the new view too.
        return bind(layoutInflater.inflate(com.calrezo.buyer.R.layout.item_popup_goods_list, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemPopupGoodsListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPopupGoodsListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // The parent and attachToRoot are passed to DataBindingUtil.inflate, which builds the
        // binding itself; the result is cast to this class.
        return (ItemPopupGoodsListBinding)DataBindingUtil.inflate(layoutInflater, com.calrezo.buyer.R.layout.item_popup_goods_list, viewGroup, attachToRoot, dataBindingComponent);
    }

    /**
     * Each tracked property sets one bit that refreshes a single TextView. BR.numInCart is the
     * count, BR.price the price, BR.name the name and BR.specName the spec.
     */
    private boolean onChangeViewModel(final GoodsItemViewModel goodsItemViewModel, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
                return true;
            }
        }
        if (fieldId == BR.numInCart) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
                return true;
            }
        }
        if (fieldId == BR.price) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
                return true;
            }
        }
        if (fieldId == BR.name) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
                return true;
            }
        }
        if (fieldId == BR.specName) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
                return true;
            }
        }
        // Other property ids return false and leave the flags unchanged, so they cause no rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        switch (sourceId) {
            default: {
                break;
            }
            case 1: {
                SmallShopGoodsDetailPresenter smallShopGoodsDetailPresenter;
                GoodsItemViewModel goodsItemViewModel;
                boolean hasEventHandler;
                // The presenter and model are read at click time. With no presenter the click is
                // ignored, and a null model is passed on as it is.
                if ((smallShopGoodsDetailPresenter = this.mEventHandler) != null) {
                    goodsItemViewModel = this.mViewModel;
                    hasEventHandler = true;
                }
                else {
                    goodsItemViewModel = null;
                    hasEventHandler = false;
                }
                if (hasEventHandler) {
                    smallShopGoodsDetailPresenter.minusGoodsCount(goodsItemViewModel);
                }
                break;
            }
            case 2: {
                SmallShopGoodsDetailPresenter smallShopGoodsDetailPresenter;
                GoodsItemViewModel goodsItemViewModel;
                boolean hasEventHandler;
                if ((smallShopGoodsDetailPresenter = this.mEventHandler) != null) {
                    goodsItemViewModel = this.mViewModel;
                    hasEventHandler = true;
                }
                else {
                    goodsItemViewModel = null;
                    hasEventHandler = false;
                }
                if (hasEventHandler) {
                    smallShopGoodsDetailPresenter.addGoodsCount(goodsItemViewModel);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a change arriving mid-pass sets fresh
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SmallShopGoodsDetailPresenter mEventHandler = this.mEventHandler;
        // Each string stays null when the model is null or its bit is clear. A null is written to
        // a TextView only when its mask matches.
        String name = null;
        String price = null;
        String specName = null;
        String numInCart = null;
        final GoodsItemViewModel mViewModel = this.mViewModel;
        // 0x7D is every bit except the handler bit 0x2, so a presenter change alone reads no
        // getter and rewrites no text.
        if ((0x7DL & dirtyFlags) != 0x0L) {
            // Each mask combines full rebind 0x40, whole model 0x1 and one property bit: 0x51 is
            // the name (0x10), 0x49 the price (0x8), 0x61 the spec (0x20) and 0x45 the count
            // (0x4). Example: setViewModel gives 0x1, which matches all four masks, so every
            // TextView is refreshed but the listeners are not reattached.
            if ((0x51L & dirtyFlags) != 0x0L && mViewModel != null) {
                name = mViewModel.getName();
            }
            if ((0x49L & dirtyFlags) != 0x0L && mViewModel != null) {
                price = mViewModel.getPrice();
            }
            if ((0x61L & dirtyFlags) != 0x0L && mViewModel != null) {
                specName = mViewModel.getSpecName();
            }
            if ((0x45L & dirtyFlags) != 0x0L && mViewModel != null) {
                numInCart = mViewModel.getNumInCart();
            }
        }
        // Example: a cart count change (BR.numInCart) gives flags 0x4. Only the 0x45 mask matches,
        // so only countTv is rewritten.
        if ((0x45L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.countTv, numInCart);
        }
        // Listeners are set only when the full-rebind bit 0x40 is present, which only
        // invalidateAll sets.
        if ((0x40L & dirtyFlags) != 0x0L) {
            this.numberCutIv.setOnClickListener(this.mCallback58);
            this.numberPlusIv.setOnClickListener(this.mCallback59);
        }
        if ((0x51L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvGoodsName, name);
        }
        if ((0x49L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvGoodsPrice, price);
        }
        if ((0x61L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvGoodsSpec, specName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, which every mask contains, so the next pass rewrites all four
            // TextViews and attaches both listeners.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0, the view model, is registered; any other local id returns false.
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return this.onChangeViewModel((GoodsItemViewModel)object, fieldId);
        }
    }

    public void setEventHandler(@Nullable final SmallShopGoodsDetailPresenter mEventHandler) {
        this.mEventHandler = mEventHandler;
        synchronized (this) {
            // Bit 0x2 is in no executeBindings mask. The new presenter takes effect because the
            // click path reads mEventHandler at click time.
            this.mDirtyFlags |= 0x2;
        }
        // notifyPropertyChanged tells observers of this binding about the new variable, and
        // requestRebind schedules executeBindings.
        this.notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    public void setViewModel(@Nullable final GoodsItemViewModel mViewModel) {
        // Moves change tracking from the old model to the new one in slot 0, so later numInCart,
        // price, name or specName changes reach onFieldChange.
        this.updateRegistration(0, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (BR.eventHandler == variableId) {
            this.setEventHandler((SmallShopGoodsDetailPresenter)variable);
        }
        else if (BR.viewModel == variableId) {
            this.setViewModel((GoodsItemViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public SmallShopGoodsDetailPresenter getEventHandler() {
        return this.mEventHandler;
    }

    @Nullable
    public GoodsItemViewModel getViewModel() {
        return this.mViewModel;
    }
}
