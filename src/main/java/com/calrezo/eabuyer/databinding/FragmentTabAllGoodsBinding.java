/*
 * Binds the fragment_tab_all_goods layout to fields and routes clicks on the display image to a
 * TabAllGoodsPresenter held as eventHandler. The constructor maps five slots and requests a full
 * pass; setEventHandler marks a dirty bit and asks for a rebind. executeBindings takes and clears
 * the bits under the lock, then attaches one reused forwarding listener or clears it when no
 * presenter is set. Static inflate and bind methods create the binding after checking the root's
 * layout tag.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.search.presenter.TabAllGoodsPresenter;

public class FragmentTabAllGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 go to the tab view, top line and refresh list; slot 0 is the root and slot 1
     * display.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sliding_tab_layout, 2);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tab_top_line, 3);
        sViewsWithIds.put(R.id.refresh_recycler_view, 4);
    }

    // views
    @NonNull
    public final android.widget.ImageView display;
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
    private TabAllGoodsPresenter mEventHandler;
    /**
     * Built on the first pass that has a presenter and reused, with only its presenter swapped, on
     * later passes.
     */
    private com.calrezo.eabuyer.databinding.FragmentTabAllGoodsBinding.OnClickListenerImpl mChangeLayoutClickListener;

    /**
     * 0x1 records a new presenter and 0x2 a full rebind; -1 sets all bits until invalidateAll sets
     * 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentTabAllGoodsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, indexes 0 to 4; the casts below throw if a view has another class.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.display = (android.widget.ImageView) bindings[1];
        // Unlike the other list layouts, display is tagged with the string "1" here; the root's
        // tag is cleared.
        this.display.setTag("1");
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshRecyclerView = (com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView) bindings[4];
        this.slidingTabLayout = (com.calrezo.eabuyer.main.view.widge.SelectFilterView) bindings[2];
        this.tabTopLine = (android.view.View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1 bit, which is harmless since 0x2 passes the 0x3 mask
            // on its own.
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
        // Only id BR.eventHandler is accepted, and it must be a TabAllGoodsPresenter or the cast
        // throws ClassCastException. Other ids return false.
        if (BR.eventHandler == variableId) {
            setEventHandler((TabAllGoodsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable TabAllGoodsPresenter eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is queued; repeated calls before the pass runs
        // are bound once with the last presenter.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Nullable
    public TabAllGoodsPresenter getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because no observable fields were registered (count 0 passed to super).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together keeps a presenter set during the pass from being
            // missed: it raises a new bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentTabAllGoodsBindingOnClickX20androidX20viewX20ViewX20view = null;
        TabAllGoodsPresenter eventHandler = mEventHandler;


        // Example: setEventHandler(p) gives flags 0x1 and 0x1 & 0x3 = 1, so the listener is
        // rebuilt around p.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null presenter leaves the local null, and display's click listener is cleared.
            if (eventHandler != null) {
                // read eventHandler::onClickChangeLayout
                androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentTabAllGoodsBindingOnClickX20androidX20viewX20ViewX20view = (((mChangeLayoutClickListener == null) ? (mChangeLayoutClickListener = new com.calrezo.eabuyer.databinding.FragmentTabAllGoodsBinding.OnClickListenerImpl()) : mChangeLayoutClickListener).setValue(eventHandler));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.display.setOnClickListener(androidViewViewOnClickListenerAtComHeleEabuyerDatabindingFragmentTabAllGoodsBindingOnClickX20androidX20viewX20ViewX20view);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private TabAllGoodsPresenter value;

        /**
         * Null in gives null out, clearing the view's listener; otherwise this is returned and
         * attached.
         */
        public OnClickListenerImpl setValue(TabAllGoodsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeLayout(arg0);
        }
    }

    @NonNull
    public static FragmentTabAllGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTabAllGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result has this binding type only because this layout id maps to this binding class.
        return DataBindingUtil.<FragmentTabAllGoodsBinding>inflate(inflater, com.calrezo.buyer.R.layout.fragment_tab_all_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTabAllGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTabAllGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then bind verifies the root tag.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.fragment_tab_all_goods, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTabAllGoodsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTabAllGoodsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any tag but this layout's, null included, throws with the tag appended to the message.
        if (!"layout/fragment_tab_all_goods_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentTabAllGoodsBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): eventHandler
    flag 1 (0x2L): null
    flag mapping end*/
}
