/*
 * Binds the near-by tab fragment layout by mapping the inflated view tree into typed fields,
 * including three nested bindings for the header, location bar and shop filter bar, and by
 * forwarding three variables into those nested bindings: an event handler, a location string and a
 * classify type. Each setter records a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes a snapshot of the flags, clears them, pushes only the changed values to the nested
 * bindings and then runs the nested bindings' own pending work. The bit set by invalidateAll makes
 * every value be pushed on the next pass.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.BR;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter;

public class FragmentTabNearByBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots in all: slot 1, the RelativeLayout, hosts the shop filter
        // include in slot 4, and the root in slot 0 hosts the header include in slot 2 and the
        // location include in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"bar_nearby_shop_filter"},
            new int[] {4},
            new int[] {com.calrezo.eabuyer.R.layout.bar_nearby_shop_filter});
        sIncludes.setIncludes(0, 
            new String[] {"header_bar", "bar_nearby_location"},
            new int[] {2, 3},
            new int[] {com.calrezo.eabuyer.R.layout.header_bar,
                com.calrezo.eabuyer.R.layout.bar_nearby_location});
        // The recycler view has no binding expression but has an id, so it is looked up by that id
        // into slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calrezo.buyer.R.id.refresh_recycler_view, 5);
    }
    // views
    @Nullable
    public final com.calrezo.eabuyer.databinding.BarNearbyShopFilterBinding barFakeSticky;
    @Nullable
    public final com.calrezo.eabuyer.databinding.HeaderBarBinding headerBar;
    @Nullable
    public final com.calrezo.eabuyer.databinding.BarNearbyLocationBinding locationBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final RefreshRecyclerView refreshRecyclerView;
    // variables
    @Nullable
    private TabNearByPresenter mEventHandler;
    @Nullable
    private String mLocation;
    @Nullable
    private String mCurrentClassifyType;

    public FragmentTabNearByBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings fills the six-slot array from the include and id tables above, so the
        // indexes read below must match those tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.barFakeSticky = (com.calrezo.eabuyer.databinding.BarNearbyShopFilterBinding) bindings[4];
        setContainedBinding(this.barFakeSticky);
        this.headerBar = (com.calrezo.eabuyer.databinding.HeaderBarBinding) bindings[2];
        setContainedBinding(this.headerBar);
        this.locationBar = (com.calrezo.eabuyer.databinding.BarNearbyLocationBinding) bindings[3];
        setContainedBinding(this.locationBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshRecyclerView = (RefreshRecyclerView) bindings[5];
        setRootTag(root);
        // Marks every value dirty so the first rebind pushes all three variables, nulls included,
        // to the nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 alone means a full refresh, and every mask in executeBindings includes it,
                // so all three variable pushes run; any per-field bits pending before this call
                // are overwritten.
                mDirtyFlags = 0x40L;
        }
        // The nested bindings are invalidated as well, so their own content is rebound and not
        // only the values passed in.
        headerBar.invalidateAll();
        locationBar.invalidateAll();
        barFakeSticky.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is read under the same lock the setters use to write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding counts, since executeBindings runs those bindings
        // too.
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        if (locationBar.hasPendingBindings()) {
            return true;
        }
        if (barFakeSticky.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the value
        // was ignored; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((TabNearByPresenter) variable);
        }
        else if (BR.location == variableId) {
            setLocation((String) variable);
        }
        else if (BR.currentClassifyType == variableId) {
            setCurrentClassifyType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable TabNearByPresenter EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // This is bit 3, which executeBindings tests with mask 0x48, meaning this bit or the
            // full-refresh bit 6.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public TabNearByPresenter getEventHandler() {
        return mEventHandler;
    }

    public void setLocation(@Nullable String Location) {
        this.mLocation = Location;
        synchronized(this) {
            // This is bit 4, which executeBindings tests with mask 0x50, meaning this bit or bit
            // 6.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }
    @Nullable
    public String getLocation() {
        return mLocation;
    }

    public void setCurrentClassifyType(@Nullable String CurrentClassifyType) {
        this.mCurrentClassifyType = CurrentClassifyType;
        synchronized(this) {
            // This is bit 5, which executeBindings tests with mask 0x60, meaning this bit or bit
            // 6.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.currentClassifyType);
        super.requestRebind();
    }
    @Nullable
    public String getCurrentClassifyType() {
        return mCurrentClassifyType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag mapping at the end of the class: 0 is locationBar, 1 is
        // barFakeSticky and 2 is headerBar. An unknown id returns false, so it causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLocationBar((com.calrezo.eabuyer.databinding.BarNearbyLocationBinding) object, fieldId);
            case 1 :
                return onChangeBarFakeSticky((com.calrezo.eabuyer.databinding.BarNearbyShopFilterBinding) object, fieldId);
            case 2 :
                return onChangeHeaderBar((com.calrezo.eabuyer.databinding.HeaderBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationBar(com.calrezo.eabuyer.databinding.BarNearbyLocationBinding LocationBar, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0; a change to any single property of the
        // nested binding returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBarFakeSticky(com.calrezo.eabuyer.databinding.BarNearbyShopFilterBinding BarFakeSticky, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBar(com.calrezo.eabuyer.databinding.HeaderBarBinding HeaderBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the flags under the lock means a setter that runs
            // during this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, and each one is passed on only when its
        // own bit or bit 6 is in the snapshot.
        TabNearByPresenter eventHandler = mEventHandler;
        String location = mLocation;
        String currentClassifyType = mCurrentClassifyType;
        // For example, after only setLocation the snapshot is 0x10: 0x10 & 0x48 and 0x10 & 0x60
        // are both 0, and only 0x10 & 0x50 is nonzero, so only locationBar receives the new
        // location.
        if ((dirtyFlags & 0x48L) != 0) {
            this.barFakeSticky.setEventHandler(eventHandler);
            this.headerBar.setEventHandler(eventHandler);
            this.locationBar.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.barFakeSticky.setCurrentClassifyType(currentClassifyType);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.locationBar.setLocation(location);
        }
        // The nested bindings run on every pass whatever the snapshot holds, because bits 0 to 2
        // are not tested here.
        executeBindingsOn(headerBar);
        executeBindingsOn(locationBar);
        executeBindingsOn(barFakeSticky);
    }

    @NonNull
    public static FragmentTabNearByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTabNearByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets the root take its layout params from that parent, and with
        // attachToRoot true the view is also added to it.
        return (FragmentTabNearByBinding) DataBindingUtil.inflate(inflater, com.calrezo.buyer.R.layout.fragment_tab_near_by, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTabNearByBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTabNearByBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, and then passes
        // through the tag check in bind.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.fragment_tab_near_by, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTabNearByBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTabNearByBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or differs from this layout's tag is rejected with a
        // RuntimeException that reports the tag found.
        if (!"layout/fragment_tab_near_by_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabNearByBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationBar
        flag 1 (0x2L): barFakeSticky
        flag 2 (0x4L): headerBar
        flag 3 (0x8L): eventHandler
        flag 4 (0x10L): location
        flag 5 (0x20L): currentClassifyType
        flag 6 (0x40L): null
    flag mapping end*/
}
