/*
 * Binds the goods detail screen's views to a GoodsDetailViewModel and routes their clicks to a
 * SmallShopGoodsDetailPresenter. The constructor maps the inflated layout into 35 slots, keeps
 * references to the views and to an included popup binding, and calls invalidateAll for a first
 * full bind. The two setters and each observed view model property change set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, calls only the view
 * model getters whose bits are set, and writes the results into views. Clicks come back through
 * numbered listeners into _internalCallbackOnClick, which forwards them to the presenter, passing
 * the current view model for three of the five ids.
 */
package com.calrezo.eabuyer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.calrezo.eabuyer.BR;

/**
 * Implementing the callback Listener interface lets the five id-carrying click listeners built in
 * the constructor call back into this binding's _internalCallbackOnClick with their source id, so
 * one method dispatches all of them.
 */
public class ActivitySmallShopGoodsDetailBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Describes the include in this layout: 35 binding slots in total, and the
     * popup_window_goods_lis layout placed under the root view (slot 0), whose binding is stored
     * in slot 20.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"popup_window_goods_lis"},
            new int[] {20},
            new int[] {com.calrezo.eabuyer.R.layout.popup_window_goods_lis});
        // Views that have an id but no binding expression are found by id and placed in slots 21
        // to 34. Slots 0 to 19 hold the views reached through the layout's binding tags, and slot
        // 20 holds the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.nested_scroll_view, 21);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.rl_view_pager_container, 22);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.view_pager, 23);
        sViewsWithIds.put(com.calrezo.buyer.R.id.circle_page_indicator, 24);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.v_separator_line, 25);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.rl_price, 26);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.ll_more_goods_container, 27);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.recycler_view, 28);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.ll_shop_name_container, 29);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.v_separator_line2, 30);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.v_blank, 31);
        sViewsWithIds.put(com.calrezo.buyer.R.id.bar_shop_detail_title, 32);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_invisibility, 33);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_list_icon, 34);
    }
    // views
    @NonNull
    public final com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar barShopDetailTitle;
    @NonNull
    public final com.calrezo.eacommonframework.common.widget.CirclePageIndicator circlePageIndicator;
    @NonNull
    public final android.widget.TextView discount;
    @NonNull
    public final android.widget.ImageView ivInvisibility;
    @NonNull
    public final android.widget.ImageView ivListIcon;
    @NonNull
    public final android.widget.ImageView ivShopIcon;
    @Nullable
    public final com.calrezo.eabuyer.databinding.PopupWindowGoodsLisBinding layoutGoodsListPop;
    @NonNull
    public final android.widget.LinearLayout llBottomBar;
    @NonNull
    public final android.widget.LinearLayout llMoreGoodsContainer;
    @NonNull
    public final android.widget.LinearLayout llShopNameContainer;
    /**
     * The mboundView fields are views with no id of their own, reachable only through their slot
     * number. Each is written by executeBindings or given a click listener, which is why it is
     * kept at all.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.calrezo.eabuyer.nearby.widget.AutoTextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlCollectionContainer;
    @NonNull
    public final android.widget.RelativeLayout rlPrice;
    @NonNull
    public final android.widget.RelativeLayout rlViewPagerContainer;
    @NonNull
    public final android.widget.TextView tvAddToList;
    @NonNull
    public final android.widget.TextView tvCollection;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.view.View vBlank;
    @NonNull
    public final android.view.View vSeparatorLine;
    @NonNull
    public final android.view.View vSeparatorLine2;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel mViewModel;
    /**
     * The presenter that receives clicks. It is not observed, so it changes only through
     * setEventHandler, which marks bit 0x4.
     */
    @Nullable
    private com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter mEventHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallSellerListener;
    @Nullable
    private final android.view.View.OnClickListener mAddToListListener;
    @Nullable
    private final android.view.View.OnClickListener mDismissGoodsListListener;
    @Nullable
    private final android.view.View.OnClickListener mCollectionListener;
    @Nullable
    private final android.view.View.OnClickListener mGoodsListIconListener;
    /**
     * These two listeners are created lazily in executeBindings and reused on later passes. Unlike
     * the five id-based listeners, they hold a direct reference to the presenter, refreshed
     * through setValue each time bit 0x4 or the full-rebind bit is set.
     */
    private com.calrezo.eabuyer.databinding.ActivitySmallShopGoodsDetailBinding.OnClickListenerImpl mShopDetailsItemListener;
    private com.calrezo.eabuyer.databinding.ActivitySmallShopGoodsDetailBinding.OnClickListenerImpl1 mSettleButtonListener;
    // dirty flags: 0x1 layoutGoodsListPop, 0x2 viewModel, 0x4 eventHandler, 0x8..0x200000 viewModel properties, 0x400000 all
    private long mDirtyFlags = -1L;

    /**
     * Runs once per inflated layout. It must see a root whose tags match this layout, which bind
     * checks before calling it. It fills every view field from the slot array and then schedules
     * the first bind.
     */
    public ActivitySmallShopGoodsDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields this binding tracks: id 0 for the
        // included popup binding and id 1 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree once and returns an array of 35 entries. Tagged views
        // land in slots 0 to 19, the include's binding in slot 20, and the views from
        // sViewsWithIds in slots 21 to 34.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.barShopDetailTitle = (com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar) bindings[32];
        this.circlePageIndicator = (com.calrezo.eacommonframework.common.widget.CirclePageIndicator) bindings[24];
        this.discount = (android.widget.TextView) bindings[1];
        // Views driven by expressions are found through layout tags. The tag is cleared once the
        // view is stored in its field, leaving the view's tag free for other use.
        this.discount.setTag(null);
        this.ivInvisibility = (android.widget.ImageView) bindings[33];
        this.ivListIcon = (android.widget.ImageView) bindings[34];
        this.ivShopIcon = (android.widget.ImageView) bindings[10];
        this.ivShopIcon.setTag(null);
        this.layoutGoodsListPop = (com.calrezo.eabuyer.databinding.PopupWindowGoodsLisBinding) bindings[20];
        // Links the included popup binding to this one as its container, so its pending work is
        // carried out by this binding's executeBindings through the executeBindingsOn call at the
        // end.
        setContainedBinding(this.layoutGoodsListPop);
        this.llBottomBar = (android.widget.LinearLayout) bindings[14];
        this.llBottomBar.setTag(null);
        this.llMoreGoodsContainer = (android.widget.LinearLayout) bindings[27];
        this.llShopNameContainer = (android.widget.LinearLayout) bindings[29];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.calrezo.eabuyer.nearby.widget.AutoTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.nestedScrollView = (android.support.v4.widget.NestedScrollView) bindings[21];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[28];
        this.rlCollectionContainer = (android.widget.RelativeLayout) bindings[2];
        this.rlCollectionContainer.setTag(null);
        this.rlPrice = (android.widget.RelativeLayout) bindings[26];
        this.rlViewPagerContainer = (android.widget.RelativeLayout) bindings[22];
        this.tvAddToList = (android.widget.TextView) bindings[5];
        this.tvAddToList.setTag(null);
        this.tvCollection = (android.widget.TextView) bindings[3];
        this.tvCollection.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[15];
        this.tvPrice.setTag(null);
        this.vBlank = (android.view.View) bindings[31];
        this.vSeparatorLine = (android.view.View) bindings[25];
        this.vSeparatorLine2 = (android.view.View) bindings[30];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[23];
        // Stores this binding on the root view so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallSellerListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Each listener carries a fixed source id that selects a case in _internalCallbackOnClick:
        // 1 collection, 2 add to list, 3 call seller, 4 dismiss goods list popup, 5 goods list
        // icon. Because they read mViewModel and mEventHandler only when clicked, they never need
        // rebuilding when those change.
        mAddToListListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mDismissGoodsListListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCollectionListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        mGoodsListIconListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        // mDirtyFlags starts at -1L, and this call replaces it with only the full-rebind bit
        // 0x400000 before the first pass is requested.
        invalidateAll();
    }

    /**
     * Sets only bit 0x400000, which is part of every mask tested in executeBindings. The next pass
     * therefore re-reads every view model getter, rebuilds the presenter listeners and reattaches
     * the five fixed listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // The included binding keeps its own dirty flags, so it is invalidated separately;
        // otherwise executeBindingsOn at the end of the pass could find nothing to do there.
        layoutGoodsListPop.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while either this binding or the included popup binding still has bits waiting
     * for executeBindings, so callers know whether a pass is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutGoodsListPop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Entry point for assigning variables by BR id. Only eventHandler and viewModel are
     * recognised, and each is cast to its type before the typed setter runs.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // eventHandler
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter) variable);
        }
        // viewModel
        else if (BR.viewModel == variableId) {
            setViewModel((com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel) variable);
        }
        else {
            // An id other than BR.eventHandler or BR.viewModel is ignored, and false tells
            // the caller it was not handled.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4, which drives only the shop details item and settle button listeners. A
     * presenter change alone re-reads no view model getter, because 0x4 is left out of the
     * 0x7ffffa gate.
     */
    public void setEventHandler(@Nullable com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies anyone observing this binding's own properties before the rebind is scheduled.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter getEventHandler() {
        return mEventHandler;
    }

    /**
     * Replacing the view model marks bit 0x2, which appears in every view model mask in
     * executeBindings. So a new model, or null, refreshes every bound view and not just one
     * property.
     */
    public void setViewModel(@Nullable com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel viewModel) {
        // Moves the property-change registration for local field 1 to the new model, so later
        // changes on it reach onFieldChange and changes on the old one no longer do.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an observed object reports a change. The local field id picks which object
     * changed, and a true result asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGoodsListPop((com.calrezo.eabuyer.databinding.PopupWindowGoodsLisBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change of the include is handled, setting bit 0x1. Any other field id
     * returns false, so no rebind is requested from here.
     */
    private boolean onChangeLayoutGoodsListPop(com.calrezo.eabuyer.databinding.PopupWindowGoodsLisBinding LayoutGoodsListPop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each observed view model property id to one dirty bit, from 0x8 for goodsStatusContent
     * up to 0x200000 for goodsAmtInShopcart. A whole-object change (BR._all) sets 0x2 instead,
     * which refreshes every property. An unknown id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // goodsStatusContent
        else if (fieldId == BR.goodsStatusContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // goodsStatusContentVisibility
        else if (fieldId == BR.goodsStatusContentVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // collectionDrawable
        else if (fieldId == BR.collectionDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // goodsName
        else if (fieldId == BR.goodsName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // canAddToCart
        else if (fieldId == BR.canAddToCart) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // addToListText
        else if (fieldId == BR.addToListText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // goodsPrice
        else if (fieldId == BR.goodsPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // goodsSales
        else if (fieldId == BR.goodsSales) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // goodsInventory
        else if (fieldId == BR.goodsInventory) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // shopLogo
        else if (fieldId == BR.shopLogo) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // shopName
        else if (fieldId == BR.shopName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // shopGoodsNum
        else if (fieldId == BR.shopGoodsNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // deliveryPrice
        else if (fieldId == BR.deliveryPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // goodsListPriceVisibility
        else if (fieldId == BR.goodsListPriceVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // deliveryText
        else if (fieldId == BR.deliveryText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // settleButtonEnable
        else if (fieldId == BR.settleButtonEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // settleText
        else if (fieldId == BR.settleText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // goodsListCountVisibility
        else if (fieldId == BR.goodsListCountVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // goodsAmtInShopcart
        else if (fieldId == BR.goodsAmtInShopcart) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Writes changed values into views. Every view model getter and every view update is guarded
     * by a mask made of the full-rebind bit 0x400000, the model-replaced bit 0x2 and that
     * property's own bit. Only what changed since the last pass is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use. A change arriving
        // while this pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null: null text and
        // drawable, visibility 0 (View.VISIBLE) and enabled false.
        java.lang.String viewModelAddToListText = null;
        int viewModelGoodsStatusContentVisibility = 0;
        android.graphics.drawable.Drawable viewModelCollectionDrawable = null;
        com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;
        java.lang.String viewModelGoodsSales = null;
        java.lang.String viewModelShopName = null;
        boolean viewModelSettleButtonEnable = false;
        java.lang.String viewModelShopGoodsNum = null;
        boolean viewModelCanAddToCart = false;
        android.view.View.OnClickListener mShopDetailsItemListenerOnClickShopDetailsItemAndroidViewViewAndroidViewView = null;
        int viewModelGoodsListPriceVisibility = 0;
        java.lang.String viewModelGoodsStatusContent = null;
        java.lang.String viewModelGoodsAmtInShopcart = null;
        com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelGoodsInventory = null;
        java.lang.String viewModelDeliveryPrice = null;
        java.lang.String viewModelShopLogo = null;
        java.lang.String viewModelGoodsPrice = null;
        java.lang.String viewModelSettleText = null;
        android.view.View.OnClickListener mSettleButtonListenerOnClickAndroidViewViewAndroidViewView = null;
        java.lang.String viewModelGoodsName = null;
        java.lang.String viewModelDeliveryText = null;
        int viewModelGoodsListCountVisibility = 0;

        // Mask 0x400004 is the full-rebind bit plus the presenter bit. With no presenter both
        // locals stay null, and the later setOnClickListener(null) calls leave those two views
        // without a click handler.
        if ((dirtyFlags & 0x400004L) != 0) {
                // read eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // read eventHandler
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
            if (eventHandlerJavaLangObjectNull) {
                // The listener object is created on first use and then reused; setValue swaps in
                // the current presenter and returns the same instance.
                mShopDetailsItemListenerOnClickShopDetailsItemAndroidViewViewAndroidViewView = (((mShopDetailsItemListener == null) ? (mShopDetailsItemListener = new com.calrezo.eabuyer.databinding.ActivitySmallShopGoodsDetailBinding.OnClickListenerImpl()) : mShopDetailsItemListener)).setValue(eventHandler);

                mSettleButtonListenerOnClickAndroidViewViewAndroidViewView = (((mSettleButtonListener == null) ? (mSettleButtonListener = new com.calrezo.eabuyer.databinding.ActivitySmallShopGoodsDetailBinding.OnClickListenerImpl1()) : mSettleButtonListener)).setValue(eventHandler);
            }
        }
        // 0x7ffffa covers 0x2 and every bit from 0x8 to 0x400000, but not 0x1 (include) or 0x4
        // (presenter). When only those two bits are set, no view model getter is called.
        if ((dirtyFlags & 0x7ffffaL) != 0) {


            // Worked example: if only goodsStatusContentVisibility changed, dirtyFlags is 0x10,
            // and 0x10 & 0x400012 is non-zero, so this getter runs. 0x10 & 0x40000a is zero, so
            // goodsStatusContent is neither read nor rewritten.
            if ((dirtyFlags & 0x400012L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.goodsStatusContentVisibility
                        viewModelGoodsStatusContentVisibility = viewModel.getGoodsStatusContentVisibility();
                    }
            }
            if ((dirtyFlags & 0x408002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.deliveryPrice
                        viewModelDeliveryPrice = viewModel.getDeliveryPrice();
                    }
            }
            if ((dirtyFlags & 0x600002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.goodsAmtInShopcart
                        viewModelGoodsAmtInShopcart = viewModel.getGoodsAmtInShopcart();
                    }
            }
            if ((dirtyFlags & 0x400042L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.goodsName
                        viewModelGoodsName = viewModel.getGoodsName();
                    }
            }
            if ((dirtyFlags & 0x400202L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.goodsPrice
                        viewModelGoodsPrice = viewModel.getGoodsPrice();
                    }
            }
            if ((dirtyFlags & 0x400022L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.collectionDrawable
                        viewModelCollectionDrawable = viewModel.getCollectionDrawable();
                    }
            }
            if ((dirtyFlags & 0x404002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.shopGoodsNum
                        viewModelShopGoodsNum = viewModel.getShopGoodsNum();
                    }
            }
            if ((dirtyFlags & 0x400102L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.addToListText
                        viewModelAddToListText = viewModel.getAddToListText();
                    }
            }
            if ((dirtyFlags & 0x400802L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.goodsInventory
                        viewModelGoodsInventory = viewModel.getGoodsInventory();
                    }
            }
            if ((dirtyFlags & 0x420002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.deliveryText
                        viewModelDeliveryText = viewModel.getDeliveryText();
                    }
            }
            if ((dirtyFlags & 0x400402L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.goodsSales
                        viewModelGoodsSales = viewModel.getGoodsSales();
                    }
            }
            if ((dirtyFlags & 0x402002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.shopName
                        viewModelShopName = viewModel.getShopName();
                    }
            }
            if ((dirtyFlags & 0x400082L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.canAddToCart
                        viewModelCanAddToCart = viewModel.getCanAddToCart();
                    }
            }
            if ((dirtyFlags & 0x440002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.settleButtonEnable
                        viewModelSettleButtonEnable = viewModel.getSettleButtonEnable();
                    }
            }
            if ((dirtyFlags & 0x480002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.settleText
                        viewModelSettleText = viewModel.getSettleText();
                    }
            }
            if ((dirtyFlags & 0x500002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.goodsListCountVisibility
                        viewModelGoodsListCountVisibility = viewModel.getGoodsListCountVisibility();
                    }
            }
            if ((dirtyFlags & 0x410002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.goodsListPriceVisibility
                        viewModelGoodsListPriceVisibility = viewModel.getGoodsListPriceVisibility();
                    }
            }
            if ((dirtyFlags & 0x401002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.shopLogo
                        viewModelShopLogo = viewModel.getShopLogo();
                    }
            }
            if ((dirtyFlags & 0x40000aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.goodsStatusContent
                        viewModelGoodsStatusContent = viewModel.getGoodsStatusContent();
                    }
            }
        }

        // Worked example for the write phase: after a goodsPrice change the flags are 0x200. Only
        // the masks holding 0x200, here 0x400202 for mboundView6, match, and every other view
        // below is skipped.
        if ((dirtyFlags & 0x40000aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discount, viewModelGoodsStatusContent);
        }
        if ((dirtyFlags & 0x400012L) != 0) {
            this.discount.setVisibility(viewModelGoodsStatusContentVisibility);
        }
        if ((dirtyFlags & 0x401002L) != 0) {
            // The two null drawables passed after the URL are the remaining arguments of this
            // project's image adapter.
            com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.setImageUrl(this.ivShopIcon, viewModelShopLogo, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        // The five id-based listeners depend on no variable, so they are attached only on a full
        // rebind, which happens at least once because the constructor calls invalidateAll.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.llBottomBar.setOnClickListener(mDismissGoodsListListener);
            this.mboundView13.setOnClickListener(mCallSellerListener);
            this.mboundView18.setOnClickListener(mGoodsListIconListener);
            this.rlCollectionContainer.setOnClickListener(mCollectionListener);
            this.tvAddToList.setOnClickListener(mAddToListListener);
        }
        if ((dirtyFlags & 0x402002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelShopName);
        }
        if ((dirtyFlags & 0x404002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelShopGoodsNum);
        }
        if ((dirtyFlags & 0x420002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelDeliveryText);
        }
        if ((dirtyFlags & 0x440002L) != 0) {
            this.mboundView17.setEnabled(viewModelSettleButtonEnable);
        }
        // Runs on presenter changes and full rebinds. It attaches the listeners built above, or
        // null when there is no presenter.
        if ((dirtyFlags & 0x400004L) != 0) {
            this.mboundView17.setOnClickListener(mSettleButtonListenerOnClickAndroidViewViewAndroidViewView);
            this.mboundView9.setOnClickListener(mShopDetailsItemListenerOnClickShopDetailsItemAndroidViewViewAndroidViewView);
        }
        if ((dirtyFlags & 0x480002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelSettleText);
        }
        if ((dirtyFlags & 0x500002L) != 0) {
            this.mboundView19.setVisibility(viewModelGoodsListCountVisibility);
        }
        // mboundView19 has two independent bindings, visibility under bit 0x100000 and text under
        // 0x200000, so either can update without the other.
        if ((dirtyFlags & 0x600002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelGoodsAmtInShopcart);
        }
        if ((dirtyFlags & 0x400042L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGoodsName);
        }
        if ((dirtyFlags & 0x400202L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGoodsPrice);
        }
        if ((dirtyFlags & 0x400402L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelGoodsSales);
        }
        if ((dirtyFlags & 0x400802L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelGoodsInventory);
        }
        if ((dirtyFlags & 0x400082L) != 0) {
            this.tvAddToList.setEnabled(viewModelCanAddToCart);
        }
        if ((dirtyFlags & 0x400102L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddToList, viewModelAddToListText);
        }
        if ((dirtyFlags & 0x400022L) != 0) {
            com.calrezo.eacommonframework.common.base.databinding.TextViewBindingAdapter.setDrawableTop(this.tvCollection, viewModelCollectionDrawable);
        }
        if ((dirtyFlags & 0x408002L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelDeliveryPrice);
        }
        if ((dirtyFlags & 0x410002L) != 0) {
            this.tvPrice.setVisibility(viewModelGoodsListPriceVisibility);
        }
        // Runs on every pass, whatever flags were set, so pending work in the included popup
        // binding is carried out together with this binding's own.
        executeBindingsOn(layoutGoodsListPop);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter value;
        /**
         * Returns this listener only for a non-null presenter and null otherwise, so a missing
         * presenter clears the click handler on the view instead of installing one that has
         * nothing to call.
         */
        public OnClickListenerImpl setValue(com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a view that received this instance from setValue with a
            // non-null presenter.
            this.value.onClickShopDetailsItem(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to the presenter's settle-button handler.
     * It is attached to mboundView17, whose enabled state follows settleButtonEnable.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter value;
        public OnClickListenerImpl1 setValue(com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSettleButton(arg0);
        }
    }
    /**
     * Dispatches clicks from the five id-based listeners by source id. Each case reads the current
     * presenter and view model at click time and calls nothing if the presenter is null, so a
     * click before setEventHandler is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // ViewModel
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel viewModel = mViewModel;
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    // Forwards the view model as it is at click time, which may be null if none
                    // has been set.
                    eventHandler.onClickCollection(viewModel);
                }
                break;
            }
            case 2: {
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // ViewModel
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel viewModel = mViewModel;
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.addToList(viewModel);
                }
                break;
            }
            case 3: {
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // ViewModel
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel viewModel = mViewModel;
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickCallSeller(viewModel);
                }
                break;
            }
            // Dismiss and goods-list-icon clicks (ids 4 and 5) pass no view model, so they do not
            // read mViewModel.
            case 4: {
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickDismissGoodsListPop();
                }
                break;
            }
            case 5: {
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailPresenter eventHandler = mEventHandler;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickGoodsListIcon();
                }
                break;
            }
        }
    }

    /**
     * Inflates this screen's layout into the given parent using the default binding component.
     */
    @NonNull
    public static ActivitySmallShopGoodsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmallShopGoodsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The parent and attachToRoot are passed through, and the library creates this binding
        // from the inflated root.
        return android.databinding.DataBindingUtil.<ActivitySmallShopGoodsDetailBinding>inflate(inflater, com.calrezo.buyer.R.layout.activity_small_shop_goods_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySmallShopGoodsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmallShopGoodsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then sends the root through bind, which checks
        // its layout tag.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.activity_small_shop_goods_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySmallShopGoodsDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view using the given component. The root must carry this layout's
     * tag, otherwise a RuntimeException naming the tag it found is thrown.
     */
    @NonNull
    public static ActivitySmallShopGoodsDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check keeps a view from another layout from reaching the constructor, where
        // mapBindings and the casts depend on this layout's exact slot structure.
        if (!"layout/activity_small_shop_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmallShopGoodsDetailBinding(bindingComponent, view);
    }
}
