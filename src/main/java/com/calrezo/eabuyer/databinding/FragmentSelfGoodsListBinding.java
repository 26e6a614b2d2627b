/*
 * Binds the views of the fragment_self_goods_list layout to fields and wires the display image and
 * the filter text to a FilterAndLayoutClickListener given as the eventHandler variable. The
 * constructor maps the inflated tree into slots and marks everything dirty. setEventHandler sets a
 * dirty bit and asks for a rebind; executeBindings later reads and clears the bits under the
 * object lock and sets or clears the click listeners. Two reusable listener objects hold the
 * current handler and forward clicks to it. The static inflate and bind methods all end in the
 * constructor after the root's layout tag is checked.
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

public class FragmentSelfGoodsListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no binding expression to their slot in the mapBindings array: slots 3
     * to 5, after root (0), display (1) and filter (2).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sliding_tab_layout, 3);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tab_top_line, 4);
        sViewsWithIds.put(R.id.refresh_recycler_view, 5);
    }

    // views
    @NonNull
    public final android.widget.ImageView display;
    @NonNull
    public final android.widget.TextView filter;
    @NonNull
    public final com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView refreshRecyclerView;
    @NonNull
    public final com.calrezo.eabuyer.main.view.widge.SelectFilterView slidingTabLayout;
    @NonNull
    public final android.view.View tabTopLine;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private FilterAndLayoutClickListener mEventHandler;
    /**
     * Created on the first rebind that has a non-null handler and reused after that, so a new
     * handler only changes the value it forwards to.
     */
    private com.calrezo.eabuyer.databinding.FragmentSelfGoodsListBinding.OnClickListenerImpl mFilterClickListener;
    private com.calrezo.eabuyer.databinding.FragmentSelfGoodsListBinding.OnClickListenerImpl1 mChangeLayoutClickListener;

    /**
     * Bit 0x1 means the handler changed and bit 0x2 asks for a full rebind, per the mapping at the
     * end of the class. Starting at -1 sets every bit until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentSelfGoodsListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, the highest index used (5) plus one; each is cast below, so a view of another
        // type in the layout throws ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.display = (android.widget.ImageView) bindings[1];
        // After mapping, display's tag becomes the string "0" while filter and the root have
        // theirs cleared, so later tag reads see these values.
        this.display.setTag("0");
        this.filter = (android.widget.TextView) bindings[2];
        this.filter.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshRecyclerView = (com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView) bindings[5];
        this.slidingTabLayout = (com.calrezo.eabuyer.main.view.widge.SelectFilterView) bindings[3];
        this.tabTopLine = (android.view.View) bindings[4];
        setRootTag(root);
        // Schedules the first executeBindings, which sets both listeners, to null until a handler
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment absorbs a pending 0x1 bit, which is harmless because 0x2 alone
            // passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.eventHandler is the only variable id this layout accepts; any other id returns false.
        // A value of the wrong type throws ClassCastException.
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
        // Observers hear of the change first, then a rebind is scheduled; several calls before it
        // runs end in one pass that sees the last handler.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Nullable
    public FilterAndLayoutClickListener getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registered zero observable fields (super's third
        // argument), so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a setEventHandler made while bindings
            // run sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSelfGoodsListBindingOnClickX20androidX20viewX20ViewX20view1 = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSelfGoodsListBindingOnClickX20androidX20viewX20ViewX20view = null;
        com.calrezo.eabuyer.goods.view.interfaces.FilterAndLayoutClickListener eventHandler = mEventHandler;


        // Example: after setEventHandler(h) the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // listeners are rebuilt around h.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null handler both locals stay null and the views below get null listeners, so
            // clicks do nothing.
            if (eventHandler != null) {
                // read eventHandler::onClickFilter
                androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSelfGoodsListBindingOnClickX20androidX20viewX20ViewX20view1 = (((mFilterClickListener == null) ? (mFilterClickListener = new com.calrezo.eabuyer.databinding.FragmentSelfGoodsListBinding.OnClickListenerImpl()) : mFilterClickListener).setValue(eventHandler));
                // read eventHandler::onClickChangeLayout
                androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSelfGoodsListBindingOnClickX20androidX20viewX20ViewX20view = (((mChangeLayoutClickListener == null) ? (mChangeLayoutClickListener = new com.calrezo.eabuyer.databinding.FragmentSelfGoodsListBinding.OnClickListenerImpl1()) : mChangeLayoutClickListener).setValue(eventHandler));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // display receives the change-layout listener and filter the filter listener.
            this.display.setOnClickListener(androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSelfGoodsListBindingOnClickX20androidX20viewX20ViewX20view);
            this.filter.setOnClickListener(androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentSelfGoodsListBindingOnClickX20androidX20viewX20ViewX20view1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private FilterAndLayoutClickListener value;

        /**
         * Returns null for a null value so the result can go straight to setOnClickListener;
         * otherwise returns this for reuse.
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
    public static FragmentSelfGoodsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelfGoodsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result has this binding type only because this layout id maps to this binding class.
        return DataBindingUtil.<FragmentSelfGoodsListBinding>inflate(inflater, com.calrezo.buyer.R.layout.fragment_self_goods_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSelfGoodsListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelfGoodsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.fragment_self_goods_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSelfGoodsListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelfGoodsListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, null included, throws with the tag in the message, e.g. "view tag isn't
        // correct on view:null".
        if (!"layout/fragment_self_goods_list_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentSelfGoodsListBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): eventHandler
    flag 1 (0x2L): null
    flag mapping end*/
}
