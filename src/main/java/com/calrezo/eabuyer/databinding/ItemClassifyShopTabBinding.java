/*
 * Binds one row of up to five shop-category tabs to a NearbyShopHeaderObject and sends tab clicks
 * to a TabNearByPresenter. Setters and observed-field callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits, reads only the values whose
 * bits are set, and writes only the matching views. Items 0 to 4 of the header's tab list each
 * drive one container, icon and title. Each container's click listener carries an id from 1 to 5
 * that _internalCallbackOnClick maps back to list index id minus one.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.calrezo.eabuyer.BR;

/**
 * Serves as the binding and as the click target of its five listeners, which all call back into
 * _internalCallbackOnClick with their own source id.
 */
public class ItemClassifyShopTabBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings finds all 16 views through their binding tags, with no
     * included layouts or extra id lookups.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views 1, 4, 7, 10 and 13 are the clickable tab containers for list items 0 to 4; each is
     * followed by its icon and its title view.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject mViewObject;
    /**
     * Never copied into any view, so a new handler needs no view update; clicks read this field
     * when they happen.
     */
    @Nullable
    private com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter mEventHandler;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public ItemClassifyShopTabBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six observable slots, 0 to 5: five for the tab items and one for the header object,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 6);
        // Collects the root and its 15 tagged descendants into an array indexed by their binding
        // tag number.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each binding tag marks the view as claimed, so the same view is not bound
        // twice.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback67 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback68 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback65 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback64 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback66 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Schedules the first full pass, so every view is filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting value of -1 with only bit 19. Every update mask in
                // executeBindings includes 0x80000, so this one bit forces every view to refresh
                // and the listeners to be attached.
                mDirtyFlags = 0x80000L;
        }
        // Only schedules executeBindings; views change when the pass runs, not during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the event handler's 0x40 that no view uses, counts as pending
            // until the next executeBindings clears it.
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
            setEventHandler((com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter) variable);
        }
        else if (BR.viewObject == variableId) {
            setViewObject((com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x40 is in none of the masks in executeBindings, so it only makes
            // hasPendingBindings true and triggers a pass that updates nothing.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding itself, as opposed to the views, that the variable
        // changed.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter getEventHandler() {
        return mEventHandler;
    }

    public void setViewObject(@Nullable com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject ViewObject) {
        // Moves the observer in slot 5 to the new header, so later changes to its fields come back
        // as onFieldChange case 5; this happens before the field is assigned.
        updateRegistration(5, ViewObject);
        this.mViewObject = ViewObject;
        synchronized(this) {
            // Bit 0x20 is in every header-dependent mask, so a new header rereads visibility, the
            // list and all five items.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewObject);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject getViewObject() {
        return mViewObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabItem1((com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM) object, fieldId);
            case 1 :
                return onChangeTabItem3((com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM) object, fieldId);
            case 2 :
                return onChangeTabItem4((com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM) object, fieldId);
            case 3 :
                return onChangeTabItem0((com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM) object, fieldId);
            case 4 :
                return onChangeTabItem2((com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM) object, fieldId);
            case 5 :
                return onChangeViewObject((com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject) object, fieldId);
        }
        return false;
    }
    /**
     * Each slot has its own three bits: fieldId 0 marks the whole item (0x1 here), BR.iconsUrl
     * marks its icon bit and BR.title marks its title bit. The other four handlers repeat this with
     * the bits listed in the flag mapping.
     */
    private boolean onChangeTabItem1(com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM TabItem1, int fieldId) {
        // BR._all is used when every property of the item may have changed, so the item's own bit
        // 0x1 appears in both the icon mask 0xc00a1 and the title mask 0xc0121.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.iconsUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabItem3(com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM TabItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.iconsUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabItem4(com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM TabItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.iconsUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabItem0(com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM TabItem0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.iconsUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabItem2(com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM TabItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.iconsUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets the same bit as setViewObject. BR.classifyShopTabVisibility marks visibility
     * and BR.tabContent marks the tab content list.
     */
    private boolean onChangeViewObject(com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject ViewObject, int fieldId) {
        // BR._all for the header reuses 0x20, the same bit as replacing the header, so all reads
        // that depend on it run again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.classifyShopTabVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.tabContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a change during this pass sets new
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int classifyShopTabVisibility = 0;
        java.lang.String tabItem1IconsUrl = null;
        java.lang.String tabItem3IconsUrl = null;
        java.lang.String tabItem1Title = null;
        // The handler is read but never used in this pass; clicks look it up again when they
        // happen.
        com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter eventHandler = mEventHandler;
        com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabItem1 = null;
        java.lang.String tabItem3Title = null;
        java.lang.String tabItem2IconsUrl = null;
        java.lang.String tabItem0Title = null;
        java.util.List<com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM> tabContent = null;
        com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabItem4 = null;
        java.lang.String tabItem4Title = null;
        java.lang.String tabItem4IconsUrl = null;
        java.lang.String tabItem2Title = null;
        com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabItem0 = null;
        com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabItem3 = null;
        com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabItem2 = null;
        com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject viewObject = mViewObject;
        java.lang.String tabItem0IconsUrl = null;

        // 0xfffbf is bits 0 to 19 except 0x40. Any change other than the event handler may need
        // new values.
        if ((dirtyFlags & 0xfffbfL) != 0) {


            // 0xa0020 is full rebind, visibility change or new header. If the header is null, the
            // value stays 0, and 0 is View.VISIBLE, so the row shows.
            if ((dirtyFlags & 0xa0020L) != 0) {

                    if (viewObject != null) {
                        // read ViewObject.ClassifyShopTabVisibility
                        classifyShopTabVisibility = viewObject.getClassifyShopTabVisibility();
                    }
            }
            // 0xdffbf also leaves out the visibility bit, so a visibility-only change does not
            // read the tab list.
            if ((dirtyFlags & 0xdffbfL) != 0) {

                    if (viewObject != null) {
                        // read ViewObject.TabContent
                        tabContent = viewObject.getTabContent();
                    }


                // 0xc01a1 combines full rebind, list change, header, item 1's own bit and both of
                // its field bits. Example: if only item 1's title changes (0x100), this block
                // runs, the icon test 0xc00a1 fails and the title test 0xc0121 passes, so only
                // mboundView6 is rewritten.
                if ((dirtyFlags & 0xc01a1L) != 0) {


                        if (tabContent != null) {
                            // read TabItem1
                            tabItem1 = tabContent.get(1);
                        }
                        // Moves slot 0's observer to the current item. When the item is null, its
                        // icon and title stay null, so the views are set with null.
                        updateRegistration(0, tabItem1);


                        if ((dirtyFlags & 0xc00a1L) != 0 && tabItem1 != null) {
                            // read TabItem1.IconsUrl
                            tabItem1IconsUrl = tabItem1.getIconsUrl();
                        }
                        if ((dirtyFlags & 0xc0121L) != 0 && tabItem1 != null) {
                            // read TabItem1.Title
                            tabItem1Title = tabItem1.getTitle();
                        }
                }
                // Same pattern for item 3, in slot 1, using bits 0x2, 0x200 and 0x400.
                if ((dirtyFlags & 0xc0622L) != 0) {


                        if (tabContent != null) {
                            // read TabItem3
                            tabItem3 = tabContent.get(3);
                        }
                        updateRegistration(1, tabItem3);


                        if ((dirtyFlags & 0xc0222L) != 0 && tabItem3 != null) {
                            // read TabItem3.IconsUrl
                            tabItem3IconsUrl = tabItem3.getIconsUrl();
                        }
                        if ((dirtyFlags & 0xc0422L) != 0 && tabItem3 != null) {
                            // read TabItem3.Title
                            tabItem3Title = tabItem3.getTitle();
                        }
                }
                // Same pattern for item 4, in slot 2, using bits 0x4, 0x800 and 0x1000.
                if ((dirtyFlags & 0xc1824L) != 0) {


                        if (tabContent != null) {
                            // read TabItem4
                            tabItem4 = tabContent.get(4);
                        }
                        updateRegistration(2, tabItem4);


                        if ((dirtyFlags & 0xc1024L) != 0 && tabItem4 != null) {
                            // read TabItem4.Title
                            tabItem4Title = tabItem4.getTitle();
                        }
                        if ((dirtyFlags & 0xc0824L) != 0 && tabItem4 != null) {
                            // read TabItem4.IconsUrl
                            tabItem4IconsUrl = tabItem4.getIconsUrl();
                        }
                }
                // Same pattern for item 0, in slot 3, using bits 0x8, 0x2000 and 0x4000.
                if ((dirtyFlags & 0xc6028L) != 0) {


                        if (tabContent != null) {
                            // read TabItem0
                            tabItem0 = tabContent.get(0);
                        }
                        updateRegistration(3, tabItem0);


                        if ((dirtyFlags & 0xc4028L) != 0 && tabItem0 != null) {
                            // read TabItem0.Title
                            tabItem0Title = tabItem0.getTitle();
                        }
                        if ((dirtyFlags & 0xc2028L) != 0 && tabItem0 != null) {
                            // read TabItem0.IconsUrl
                            tabItem0IconsUrl = tabItem0.getIconsUrl();
                        }
                }
                // Same pattern for item 2, in slot 4, using bits 0x10, 0x8000 and 0x10000.
                if ((dirtyFlags & 0xd8030L) != 0) {


                        if (tabContent != null) {
                            // read TabItem2
                            tabItem2 = tabContent.get(2);
                        }
                        updateRegistration(4, tabItem2);


                        if ((dirtyFlags & 0xc8030L) != 0 && tabItem2 != null) {
                            // read TabItem2.IconsUrl
                            tabItem2IconsUrl = tabItem2.getIconsUrl();
                        }
                        if ((dirtyFlags & 0xd0030L) != 0 && tabItem2 != null) {
                            // read TabItem2.Title
                            tabItem2Title = tabItem2.getTitle();
                        }
                }
            }
        }
        // This mask matches the one that read the value, so the view is written exactly when a new
        // value was read.
        if ((dirtyFlags & 0xa0020L) != 0) {

            this.mboundView0.setVisibility(classifyShopTabVisibility);
        }
        // Only the full rebind bit attaches listeners; the listeners choose their item when
        // clicked, so they never need to be swapped.
        if ((dirtyFlags & 0x80000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback64);
            this.mboundView10.setOnClickListener(mCallback67);
            this.mboundView13.setOnClickListener(mCallback68);
            this.mboundView4.setOnClickListener(mCallback65);
            this.mboundView7.setOnClickListener(mCallback66);
        }
        // Each view write below uses the same mask as the read that filled its local, so a skipped
        // read never writes a null value over good data.
        if ((dirtyFlags & 0xc0222L) != 0) {

            // The tab icon is drawn through the shared circle-image adapter, with the item's icon
            // URL, which may be null.
            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.loadCircleImage(this.mboundView11, tabItem3IconsUrl);
        }
        if ((dirtyFlags & 0xc0422L) != 0) {

            // The setText adapter is used instead of calling TextView.setText directly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, tabItem3Title);
        }
        if ((dirtyFlags & 0xc0824L) != 0) {

            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.loadCircleImage(this.mboundView14, tabItem4IconsUrl);
        }
        if ((dirtyFlags & 0xc1024L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, tabItem4Title);
        }
        if ((dirtyFlags & 0xc2028L) != 0) {

            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.loadCircleImage(this.mboundView2, tabItem0IconsUrl);
        }
        if ((dirtyFlags & 0xc4028L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, tabItem0Title);
        }
        if ((dirtyFlags & 0xc00a1L) != 0) {

            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.loadCircleImage(this.mboundView5, tabItem1IconsUrl);
        }
        if ((dirtyFlags & 0xc0121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, tabItem1Title);
        }
        if ((dirtyFlags & 0xc8030L) != 0) {

            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.loadCircleImage(this.mboundView8, tabItem2IconsUrl);
        }
        if ((dirtyFlags & 0xd0030L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, tabItem2Title);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewObject.getTabContent()
                java.util.List<com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM> tabContent = null;
                // ViewObject
                com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject viewObject = mViewObject;
                // eventHandler
                com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter eventHandler = mEventHandler;

                boolean notNull = false;
                com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabContentGet0 = null;



                // Each link must be non-null before going further: the handler, the header, then
                // its list. If any is null, the click does nothing.
                notNull = (eventHandler) != (null);
                if (notNull) {



                    notNull = (viewObject) != (null);
                    if (notNull) {




                        // viewObject.getTabContent()
                        tabContent = viewObject.getTabContent();



                        notNull = (tabContent) != (null);
                        if (notNull) {




                            // tabContent.get(0)
                            tabContentGet0 = tabContent.get(0);
                            // The handler receives the item object itself, not its index. The item
                            // may be null if the list holds a null at that position.
                            eventHandler.onClickClassifyShopTab(tabContentGet0);
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewObject.getTabContent()
                java.util.List<com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM> tabContent = null;
                // ViewObject
                com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject viewObject = mViewObject;
                // eventHandler
                com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter eventHandler = mEventHandler;

                boolean notNull = false;
                com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabContentGet0 = null;



                notNull = (eventHandler) != (null);
                if (notNull) {



                    notNull = (viewObject) != (null);
                    if (notNull) {




                        // viewObject.getTabContent()
                        tabContent = viewObject.getTabContent();



                        notNull = (tabContent) != (null);
                        if (notNull) {




                            // tabContent.get(1)
                            tabContentGet0 = tabContent.get(1);
                            // Case 2 reads index 1, using the local named tabContentGet0 as in
                            // every case.
                            eventHandler.onClickClassifyShopTab(tabContentGet0);
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewObject.getTabContent()
                java.util.List<com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM> tabContent = null;
                // ViewObject
                com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject viewObject = mViewObject;
                // eventHandler
                com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter eventHandler = mEventHandler;

                boolean notNull = false;
                com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabContentGet0 = null;



                notNull = (eventHandler) != (null);
                if (notNull) {



                    notNull = (viewObject) != (null);
                    if (notNull) {




                        // viewObject.getTabContent()
                        tabContent = viewObject.getTabContent();



                        notNull = (tabContent) != (null);
                        if (notNull) {




                            // tabContent.get(2)
                            tabContentGet0 = tabContent.get(2);
                            // Case 3 reads index 2 for the middle container, mboundView7.
                            eventHandler.onClickClassifyShopTab(tabContentGet0);
                        }
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewObject.getTabContent()
                java.util.List<com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM> tabContent = null;
                // ViewObject
                com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject viewObject = mViewObject;
                // eventHandler
                com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter eventHandler = mEventHandler;

                boolean notNull = false;
                com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabContentGet0 = null;



                notNull = (eventHandler) != (null);
                if (notNull) {



                    notNull = (viewObject) != (null);
                    if (notNull) {




                        // viewObject.getTabContent()
                        tabContent = viewObject.getTabContent();



                        notNull = (tabContent) != (null);
                        if (notNull) {




                            // tabContent.get(3)
                            tabContentGet0 = tabContent.get(3);
                            // Case 4 reads index 3 for the container mboundView10.
                            eventHandler.onClickClassifyShopTab(tabContentGet0);
                        }
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewObject.getTabContent()
                java.util.List<com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM> tabContent = null;
                // ViewObject
                com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject viewObject = mViewObject;
                // eventHandler
                com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter eventHandler = mEventHandler;

                boolean notNull = false;
                com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM tabContentGet0 = null;



                notNull = (eventHandler) != (null);
                if (notNull) {



                    notNull = (viewObject) != (null);
                    if (notNull) {




                        // viewObject.getTabContent()
                        tabContent = viewObject.getTabContent();



                        notNull = (tabContent) != (null);
                        if (notNull) {




                            // tabContent.get(4)
                            tabContentGet0 = tabContent.get(4);
                            // Case 5 reads the last tab, index 4, for the container mboundView13.
                            eventHandler.onClickClassifyShopTab(tabContentGet0);
                        }
                    }
                }
                break;
            }
        }
    }
    @NonNull
    public static com.calrezo.eabuyer.databinding.ItemClassifyShopTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.calrezo.eabuyer.databinding.ItemClassifyShopTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it; the result is cast to
        // this class.
        return (com.calrezo.eabuyer.databinding.ItemClassifyShopTabBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.item_classify_shop_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.calrezo.eabuyer.databinding.ItemClassifyShopTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.calrezo.eabuyer.databinding.ItemClassifyShopTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attaching, then checks the root tag in bind before
        // building the binding.
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.item_classify_shop_tab, null, false), bindingComponent);
    }
    @NonNull
    public static com.calrezo.eabuyer.databinding.ItemClassifyShopTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.calrezo.eabuyer.databinding.ItemClassifyShopTabBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout, or one with no tag,
        // throws here before any field is cast.
        if (!"layout/item_classify_shop_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.calrezo.eabuyer.databinding.ItemClassifyShopTabBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): _all
        flag 1 (0x2L): _all
        flag 2 (0x4L): _all
        flag 3 (0x8L): _all
        flag 4 (0x10L): _all
        flag 5 (0x20L): _all
        flag 6 (0x40L): eventHandler
        flag 7 (0x80L): TabItem1.IconsUrl
        flag 8 (0x100L): TabItem1.Title
        flag 9 (0x200L): TabItem3.IconsUrl
        flag 10 (0x400L): TabItem3.Title
        flag 11 (0x800L): TabItem4.IconsUrl
        flag 12 (0x1000L): TabItem4.Title
        flag 13 (0x2000L): TabItem0.IconsUrl
        flag 14 (0x4000L): TabItem0.Title
        flag 15 (0x8000L): TabItem2.IconsUrl
        flag 16 (0x10000L): TabItem2.Title
        flag 17 (0x20000L): ViewObject.ClassifyShopTabVisibility
        flag 18 (0x40000L): ViewObject.TabContent
        flag 19 (0x80000L): null
    flag mapping end*/
}
