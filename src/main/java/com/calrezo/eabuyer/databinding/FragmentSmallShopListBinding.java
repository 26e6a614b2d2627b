/*
 * Binds the fragment_small_shop_list layout: it keeps the root, display image, filter text,
 * refresh list, tab view and top line as fields and forwards display and filter clicks to a
 * FilterAndLayoutClickListener held as eventHandler. A long bit set records what changed: the
 * constructor and invalidateAll request a full pass, and setEventHandler marks the handler.
 * executeBindings takes and clears that set under the lock, then attaches two reused forwarding
 * listeners or clears them when no handler is set. The static factories inflate or wrap a view and
 * check its layout tag before building the binding.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.goods.view.interfaces.FilterAndLayoutClickListener;

public class FragmentSmallShopListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 3, 4 and 5 to the tab view, top line and refresh list; slots 0 to 2 are filled
     * by mapBindings for the root, display and filter.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sliding_tab_layout, 3);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tab_top_line, 4);
        sViewsWithIds.put(R.id.refresh_recycler_view, 5);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // views
    @NonNull
    public final android.widget.ImageView display;
    @NonNull
    public final android.widget.TextView filter;
    @NonNull
    public final com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView refreshRecyclerView;
    // variables
    @Nullable
    private FilterAndLayoutClickListener mEventHandler;
    /**
     * Reused across rebinds: only the wrapped handler is swapped, not the listener object attached
     * to the view.
     */
    private com.calrezo.eabuyer.databinding.FragmentSmallShopListBinding.OnClickListenerImpl mFilterClickListener;
    private com.calrezo.eabuyer.databinding.FragmentSmallShopListBinding.OnClickListenerImpl1 mChangeLayoutClickListener;

    @NonNull
    public final com.calrezo.eabuyer.main.view.widge.SelectFilterView slidingTabLayout;

    @NonNull
    public final android.view.View tabTopLine;

    /**
     * 0x1 marks a new handler and 0x2 a full rebind; -1 keeps all bits set until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentSmallShopListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length 6 covers indexes 0 to 5; a view of the wrong class at any index fails
        // on the casts that follow.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.display = (android.widget.ImageView) bindings[1];
        // display is retagged with the string "0" and filter and root are untagged, after mapping
        // has read the layout tags.
        this.display.setTag("0");
        this.filter = (android.widget.TextView) bindings[2];
        this.filter.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshRecyclerView = (com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView) bindings[5];
        this.slidingTabLayout = (com.calrezo.eabuyer.main.view.widge.SelectFilterView) bindings[3];
        this.tabTopLine = (android.view.View) bindings[4];
        setRootTag(root);
        // Queues the first binding pass so both click listeners are set once, to null when no
        // handler is present yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing; a lost 0x1 bit makes no difference since 0x2 alone
            // passes the 0x3 test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each setEventHandler or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id BR.eventHandler is accepted; other ids return false. A value of the
        // wrong type throws ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((FilterAndLayoutClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable FilterAndLayoutClickListener eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies BR.eventHandler observers and then queues a rebind; calls made before it runs
        // share one pass using the latest handler.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Nullable
    public FilterAndLayoutClickListener getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 in the constructor), so a field change
        // never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock so a handler set during the pass
            // raises a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSmallShopListBindingOnClickX20androidX20viewX20ViewX20view1 = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSmallShopListBindingOnClickX20androidX20viewX20ViewX20view = null;
        com.calrezo.eabuyer.goods.view.interfaces.FilterAndLayoutClickListener eventHandler = mEventHandler;


        // 0x3 tests both bits. Example: invalidateAll leaves 0x2, 0x2 & 0x3 = 2, so listeners are
        // rebuilt from the current handler even if it did not change.
        if ((dirtyFlags & 0x3L) != 0) {


            // No handler leaves both locals null, which then clear the views' click listeners.
            if (eventHandler != null) {
                // read eventHandler::onClickFilter
                androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSmallShopListBindingOnClickX20androidX20viewX20ViewX20view1 = (((mFilterClickListener == null) ? (mFilterClickListener = new com.calrezo.eabuyer.databinding.FragmentSmallShopListBinding.OnClickListenerImpl()) : mFilterClickListener).setValue(eventHandler));
                // read eventHandler::onClickChangeLayout
                androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSmallShopListBindingOnClickX20androidX20viewX20ViewX20view = (((mChangeLayoutClickListener == null) ? (mChangeLayoutClickListener = new com.calrezo.eabuyer.databinding.FragmentSmallShopListBinding.OnClickListenerImpl1()) : mChangeLayoutClickListener).setValue(eventHandler));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The change-layout listener goes on display and the filter listener on filter.
            this.display.setOnClickListener(androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSmallShopListBindingOnClickX20androidX20viewX20ViewX20view);
            this.filter.setOnClickListener(androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSmallShopListBindingOnClickX20androidX20viewX20ViewX20view1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private FilterAndLayoutClickListener value;

        /**
         * Stores the handler and returns this, or null when the handler is null, so the caller
         * either attaches this listener or clears the view's.
         */
        public OnClickListenerImpl setValue(FilterAndLayoutClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickFilter(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private FilterAndLayoutClickListener value;

        public OnClickListenerImpl1 setValue(FilterAndLayoutClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeLayout(arg0);
        }
    }

    @NonNull
    public static FragmentSmallShopListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSmallShopListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result has this binding type only because this layout id maps to this binding class.
        return DataBindingUtil.<FragmentSmallShopListBinding>inflate(inflater, com.calrezo.buyer.R.layout.fragment_small_shop_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSmallShopListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSmallShopListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attach; bind then checks the root's tag and builds the binding.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.fragment_small_shop_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSmallShopListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSmallShopListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root tag must equal this layout's tag exactly; a wrong or null tag throws and the
        // message shows it.
        if (!"layout/fragment_small_shop_list_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentSmallShopListBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): eventHandler
    flag 1 (0x2L): null
    flag mapping end*/
}
