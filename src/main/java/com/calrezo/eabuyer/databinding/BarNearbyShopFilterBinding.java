/*
 * Binds the bar_nearby_shop_filter layout. It holds a nullable click handler and a category
 * string, shows the string in tvOnCategory, and sends clicks on three LinearLayout sections to
 * onClickCategory, onClickSale or onClickFilter. Each setter stores its value, sets a dirty bit
 * under the object lock and requests a rebind. executeBindings later reads and clears those bits
 * and updates only the views they concern. Clicks come back through three OnClickListener objects
 * numbered 1 to 3 into _internalCallbackOnClick, which reads the handler at click time.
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
 * Implementing the callback Listener lets each OnClickListener built in the constructor hand its
 * click back here, together with the integer it was created with.
 */
public class BarNearbyShopFilterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their slot in the array
        // mapBindings returns; for example tv_filter lands in slot 8 and is read back as
        // bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_on_category, 3);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_on_sale, 5);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_sale, 6);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_filter, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivOnCategory;
    @NonNull
    public final android.widget.ImageView ivSale;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    public final android.widget.TextView tvFilter;
    @NonNull
    public final android.widget.TextView tvOnCategory;
    @NonNull
    public final android.widget.TextView tvOnSale;
    // variables
    @Nullable
    private com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener mEventHandler;
    @Nullable
    private java.lang.String mCurrentClassifyType;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public BarNearbyShopFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the indexed views 0 through 8; slots with no id entry above are located
        // through their binding tag instead.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivOnCategory = (android.widget.ImageView) bindings[3];
        this.ivSale = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views located by tag have that tag cleared once captured, while id-located views such as
        // ivOnCategory keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvFilter = (android.widget.TextView) bindings[8];
        this.tvOnCategory = (android.widget.TextView) bindings[2];
        this.tvOnCategory.setTag(null);
        this.tvOnSale = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Must run after the callbacks exist, since the first executeBindings pass attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just bit 0x4, the bit that makes the next
                // pass apply both the text and the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set dirty bit means a pass is still owed; the read takes the same lock the
            // setters and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener) variable);
        }
        else if (BR.currentClassifyType == variableId) {
            setCurrentClassifyType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 is cleared by executeBindings but drives no view update, because the click
            // callbacks read mEventHandler only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setCurrentClassifyType(@Nullable java.lang.String CurrentClassifyType) {
        this.mCurrentClassifyType = CurrentClassifyType;
        synchronized(this) {
            // Bit 0x2 alone makes the next pass refresh tvOnCategory without re-attaching the
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentClassifyType);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getCurrentClassifyType() {
        return mCurrentClassifyType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits inside the lock means a setter running during this pass
            // sets a fresh bit that the next pass picks up, instead of that bit being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener eventHandler = mEventHandler;
        java.lang.String currentClassifyType = mCurrentClassifyType;
        // 0x6 covers the text bit and the full-refresh bit. After setCurrentClassifyType the flags
        // are 0x2, and 0x2 & 0x6 = 0x2, so the text is set; on the first pass 0x4 & 0x6 = 0x4, so
        // it is set too.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOnCategory, currentClassifyType);
        }
        // Listeners are attached only on a full refresh; 0x2 & 0x4 = 0, so a text change alone
        // leaves them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
        }
    }
    /**
     * sourceId is the integer given to each OnClickListener: 1 is the category section, 2 the sale
     * section and 3 the filter section; any other value does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The field is read once into a local, so a concurrent setEventHandler(null)
                // cannot land between the check and the call; a null handler turns the click into
                // a no-op.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickCategory(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickSale(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickFilter(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static BarNearbyShopFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarNearbyShopFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, inflation goes through DataBindingUtil, which returns the
        // binding of this type for the layout.
        return DataBindingUtil.<BarNearbyShopFilterBinding>inflate(inflater, com.calrezo.buyer.R.layout.bar_nearby_shop_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BarNearbyShopFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarNearbyShopFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.bar_nearby_shop_filter, null, false), bindingComponent);
    }
    @NonNull
    public static BarNearbyShopFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarNearbyShopFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws a
        // RuntimeException that names the tag found.
        if (!"layout/bar_nearby_shop_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarNearbyShopFilterBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): currentClassifyType
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
