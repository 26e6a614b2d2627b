/*
 * Connects a LinearLayout row and its TextView to a SelectSkuViewModel and an OnSkuClickListener.
 * Setters and observed property changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later consumes those bits, calls just the view-model getters the bits ask for,
 * and pushes the results into the row's visibility and the text view's text. The first bind,
 * started from the constructor through invalidateAll, also attaches the single click listener to
 * the row, and that listener forwards each click to the current event handler if one is set.
 * Static inflate and bind helpers build an instance from the layout or from an already inflated
 * view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel;

/**
 * DataBinding for R.layout.goods_detail_select_sku_layout
 */
public class GoodsDetailSelectSkuLayoutBinding extends ViewDataBinding implements OnClickListener.Listener{

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag; discount_line_view lands at index
        // 2 of the array mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.discount_line_view, 2);
    }
    @NonNull
    public final View discountLineView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView selectedSkuTv;
    /**
     * One listener object kept for the binding's lifetime; its source id 1 is what
     * _internalCallbackOnClick receives.
     */
    @Nullable
    private final View.OnClickListener mCallback50;
    /**
     * Pending-refresh bitmask, with bit meanings in the flag mapping at the end of the class; it
     * starts with every bit set, and the constructor narrows it to 0x10 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private EventHandler.OnSkuClickListener mEventHandler;
    @Nullable
    private SelectSkuViewModel mViewModel;

    public GoodsDetailSelectSkuLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The array has 3 slots: 0 is the root LinearLayout, 1 the text view, 2 the id-mapped line
        // view; only the two views found by tag have their tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.discountLineView = (View) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedSkuTv = (TextView) bindings[1];
        this.selectedSkuTv.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        // Must come after mCallback50 is created, because the initial bind it schedules sets that
        // listener on the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setEventHandler((EventHandler.OnSkuClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SelectSkuViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 1 (0x2), but no mask in executeBindings tests 0x2, so a new handler updates no
     * view; it is simply read from mEventHandler when a click arrives.
     */
    public void setEventHandler(@Nullable EventHandler.OnSkuClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnSkuClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable SelectSkuViewModel ViewModel) {
        // Moves the property-change observer to the new view model under local field id 0, which
        // is how its later notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public SelectSkuViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SelectSkuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelectSkuViewModel ViewModel, int fieldId) {
        // BR._all marks the whole view model (0x1), which both refresh masks include. A single
        // property marks only its own bit: skuContent sets 0x8, which only the 0x19 text mask
        // picks up, so visibility is left alone. Unknown property ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectSkuVisibility) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.skuContent) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the flags under the lock, so a change arriving during binding sets fresh
        // bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSkuContent = null;
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSkuClickListener eventHandler = mEventHandler;
        int viewModelSelectSkuVisibility = 0;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel viewModel = mViewModel;

        // 0x1d is the union of 0x1, 0x4, 0x8 and 0x10: any reason to read the view model.
        if ((dirtyFlags & 0x1dL) != 0) {


            if (((dirtyFlags & 0x19L) != 0)) {
                    // With a null view model the text stays null and visibility stays 0, which is
                    // View.VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.skuContent
                        viewModelSkuContent = viewModel.getSkuContent();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.selectSkuVisibility
                        viewModelSelectSkuVisibility = viewModel.getSelectSkuVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView0.setVisibility(viewModelSelectSkuVisibility);
        }
        // Only on the initial-bind bit; a handler change needs no new listener because the
        // callback reads mEventHandler on each click.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.selectedSkuTv, viewModelSkuContent);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnSkuClickListener eventHandler = mEventHandler;


        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onSkuClick();
        }
    }

    @NonNull
    public static GoodsDetailSelectSkuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailSelectSkuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GoodsDetailSelectSkuLayoutBinding>inflate(inflater, R.layout.goods_detail_select_sku_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailSelectSkuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailSelectSkuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root-tag check applies.
        return bind(inflater.inflate(R.layout.goods_detail_select_sku_layout, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailSelectSkuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailSelectSkuLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from another layout or without a
        // tag ends in a RuntimeException.
        if (!"layout/goods_detail_select_sku_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailSelectSkuLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.selectSkuVisibility
        flag 3 (0x8L): viewModel.skuContent
        flag 4 (0x10L): null
    flag mapping end*/
}
