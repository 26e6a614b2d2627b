/*
 * Binds a package-deal summary row to a PackageGoodsViewModel: the view model sets the row's
 * visibility and two texts, and taps on the row go to a package-goods click listener. Setters and
 * property notifications set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock and updates only the views whose bits are set. Bit 0x20 stands
 * for everything; the constructor sets it through invalidateAll, so the first pass also attaches
 * the row's click listener. The RecyclerView and the image are exposed to callers and get no
 * values here.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsViewModel;

public class PackageGoodsLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.star_coupon_right_iv, 3);
        // These two views have ids but no bound expression, so they are found by id into slots 3
        // and 4. Slots 0 to 2 come from binding tags.
        sViewsWithIds.put(R.id.package_goods_list, 4);
    }

    @NonNull
    public final RecyclerView packageGoodsList;

    @NonNull
    public final ImageView starCouponRightIv;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @Nullable
    private EventHandler.OnPackageGoodsClickListener mEventHandler;

    @Nullable
    private final View.OnClickListener mCallback11;

    @Nullable
    private PackageGoodsViewModel mViewModel;

    /**
     * Bit map of stale parts: 0x1 is the view model and 0x2 the event handler. 0x4 is
     * layoutVisibility, 0x8 maxSaveMoney, 0x10 packageCount and 0x20 everything. The -1 start is
     * replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PackageGoodsLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The list and the image keep their tags, because they were found by id rather than by
        // tag.
        this.packageGoodsList = (RecyclerView) bindings[4];
        this.starCouponRightIv = (ImageView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, which every mask in executeBindings includes, so all views are
            // rewritten.
            mDirtyFlags = 32;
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

    // eventHandler, viewModel
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            // An object of the wrong type for a known id fails on the cast with
            // ClassCastException.
            setEventHandler((EventHandler.OnPackageGoodsClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PackageGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable EventHandler.OnPackageGoodsClickListener EventHandler) {
        // Bit 0x2 is never tested in executeBindings; the handler is read only when the row is
        // tapped.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnPackageGoodsClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable PackageGoodsViewModel ViewModel) {
        // Points observation slot 0 at the new view model, so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public PackageGoodsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PackageGoodsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PackageGoodsViewModel ViewModel, int fieldId) {
        // BR._all sets the same bit as replacing the view model. Returning true schedules a
        // rebind, and an unknown field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.layoutVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.maxSaveMoney) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.packageCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step, so changes flagged during this pass
        // wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model, visibility stays 0, which is View.VISIBLE, and both texts are
        // set to null.
        int viewModelLayoutVisibility = 0;
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPackageGoodsClickListener eventHandler = mEventHandler;
        java.lang.String viewModelMaxSaveMoney = null;
        java.lang.String viewModelPackageCount = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsViewModel viewModel = mViewModel;

        // 0x3d covers every bit except the event-handler bit 0x2.
        if ((dirtyFlags & 0x3dL) != 0) {

                // Example: a layoutVisibility notification sets 0x4. 0x4 & 0x25 is nonzero, but
                // 0x4 & 0x29 and 0x4 & 0x31 are zero. So only the visibility is read and applied.
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.layoutVisibility
                    viewModelLayoutVisibility = viewModel.getLayoutVisibility();
                }
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read viewModel.maxSaveMoney
                    viewModelMaxSaveMoney = viewModel.getMaxSaveMoney();
                }
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    // read viewModel.packageCount
                    viewModelPackageCount = viewModel.getPackageCount();
                }
        }
        // The listener depends on no variable, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The root is slot 0 and holds the whole layout, so this shows or hides the list and
            // image as well.
            this.mboundView0.setVisibility(viewModelLayoutVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelMaxSaveMoney);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelPackageCount);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPackageGoodsClickListener eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // With no handler a tap is ignored. Unlike the item row, no view-model value is passed to
        // the handler.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onPackageGoodsClick();
        }
    }
    @NonNull
    public static PackageGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The root-less overloads below inflate detached and then go
        // through bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PackageGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PackageGoodsLayoutBinding>inflate(inflater, R.layout.package_goods_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PackageGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PackageGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.package_goods_layout, null, false), bindingComponent);
    }
    @NonNull
    public static PackageGoodsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PackageGoodsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag can be bound. Any other view, including one
        // with a null tag, throws before construction.
        if (!"layout/package_goods_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PackageGoodsLayoutBinding(bindingComponent, view);
    }
}
