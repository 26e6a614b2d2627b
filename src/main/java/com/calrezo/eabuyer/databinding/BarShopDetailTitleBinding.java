/*
 * Binds a title bar in which the back, shopping-cart and show-more controls each appear twice, as
 * a normal view and a gray view. A click on either copy of a control goes to the same handler
 * method. Setting the handler only stores it and sets a dirty bit. The full-refresh bit set by
 * invalidateAll is the only bit that makes executeBindings attach the six click callbacks. Each
 * callback carries an integer from 1 to 6, which _internalCallbackOnClick maps to onClickGoBack,
 * onClickShoppingCart or onClickShowMore on whatever handler is current at click time.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.calrezo.eabuyer.BR;

/**
 * Acts as the single receiver for all six OnClickListener objects, which it tells apart by their
 * integer.
 */
public class BarShopDetailTitleBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvTitle and barBottomLine are found by id into slots 3 and 8; they have no binding
        // expressions and are not touched again.
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_title, 3);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.bar_bottom_line, 8);
    }
    // views
    @NonNull
    public final android.view.View barBottomLine;
    @NonNull
    public final android.widget.ImageView ivGoBack;
    @NonNull
    public final android.widget.ImageView ivGoBackGray;
    /**
     * Both cart views are ShopCartIconView rather than ImageView, and slots 4 and 5 are cast to
     * that type, so a different view type there in the layout makes the cast fail.
     */
    @NonNull
    public final com.calrezo.eacommonframework.view.msgView.ShopCartIconView ivShoppingCart;
    @NonNull
    public final com.calrezo.eacommonframework.view.msgView.ShopCartIconView ivShoppingCartGray;
    @NonNull
    public final android.widget.ImageView ivShowMore;
    @NonNull
    public final android.widget.ImageView ivShowMoreGray;
    @NonNull
    public final android.widget.RelativeLayout rlTitleBarContainer;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener mEventHandler;
    /**
     * The callbacks are built once and reused. They need no rebind when mEventHandler changes,
     * because each click reads that field afresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public BarShopDetailTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 through 8: the container at 0, the six clickable images at 1, 2, 4, 5, 6
        // and 7, and the id-only views at 3 and 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.barBottomLine = (android.view.View) bindings[8];
        this.ivGoBack = (android.widget.ImageView) bindings[1];
        // Tag-located views lose their binding tag once captured; the id-located tvTitle and
        // barBottomLine are not cleared.
        this.ivGoBack.setTag(null);
        this.ivGoBackGray = (android.widget.ImageView) bindings[2];
        this.ivGoBackGray.setTag(null);
        this.ivShoppingCart = (com.calrezo.eacommonframework.view.msgView.ShopCartIconView) bindings[4];
        this.ivShoppingCart.setTag(null);
        this.ivShoppingCartGray = (com.calrezo.eacommonframework.view.msgView.ShopCartIconView) bindings[5];
        this.ivShoppingCartGray.setTag(null);
        this.ivShowMore = (android.widget.ImageView) bindings[6];
        this.ivShowMore.setTag(null);
        this.ivShowMoreGray = (android.widget.ImageView) bindings[7];
        this.ivShowMoreGray.setTag(null);
        this.rlTitleBarContainer = (android.widget.RelativeLayout) bindings[0];
        this.rlTitleBarContainer.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Runs last so the callbacks exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit executeBindings checks, and replaces the all-ones
                // start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including handler bit 0x1, which drives no view
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the eventHandler variable is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // The next pass clears bit 0x1 but does nothing else with it, since the callbacks
            // fetch mEventHandler at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and reset under the lock, so a setter racing with this pass keeps
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener eventHandler = mEventHandler;
        // Example: after only setEventHandler the flags are 0x1, and 0x1 & 0x2 = 0, so no listener
        // is re-attached; after invalidateAll they are 0x2 and all six are attached.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.ivGoBack.setOnClickListener(mCallback1);
            this.ivGoBackGray.setOnClickListener(mCallback2);
            this.ivShoppingCart.setOnClickListener(mCallback3);
            this.ivShoppingCartGray.setOnClickListener(mCallback4);
            this.ivShowMore.setOnClickListener(mCallback5);
            this.ivShowMoreGray.setOnClickListener(mCallback6);
        }
    }
    /**
     * Ids 1 and 2 (normal and gray back) call onClickGoBack, 3 and 4 call onClickShoppingCart, and
     * 5 and 6 call onClickShowMore, each with the clicked view; unknown ids fall through silently.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The handler is copied to a local first, so it cannot turn null between this
                // check and the call; with no handler the click is dropped.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickGoBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The gray back view reaches the same method as the normal one; only the view
                // argument differs.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickGoBack(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // Cart clicks from either copy go to onClickShoppingCart, with the null check done
                // on the local copy.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickShoppingCart(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickShoppingCart(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // Show-more clicks from ids 5 and 6 share onClickShowMore.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickShowMore(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar.OnClickTitleBarListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickShowMore(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static BarShopDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarShopDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil inflates the layout and returns the binding of
        // this type.
        return DataBindingUtil.<BarShopDetailTitleBinding>inflate(inflater, com.calrezo.buyer.R.layout.bar_shop_detail_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BarShopDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarShopDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then applies the tag check in bind.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.bar_shop_detail_title, null, false), bindingComponent);
    }
    @NonNull
    public static BarShopDetailTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarShopDetailTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's marker, a null tag included, by throwing a
        // RuntimeException that names the tag found.
        if (!"layout/bar_shop_detail_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarShopDetailTitleBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
