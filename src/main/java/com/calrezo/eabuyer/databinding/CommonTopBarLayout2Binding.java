/*
 * Binds a top bar view tree (back label, search edit field, search container, cart icon view) to a
 * GoodsCouponSearchViewObject and a back-click handler. Setters and property-change notices from
 * the view object OR bits into mDirtyFlags and request a rebind. executeBindings later copies the
 * flags, zeroes them under the lock, and pushes only the values whose bits are set. The view
 * object's centerTxt and centerHintTxt become the search field's text and hint. A click on the
 * back label goes through one generated callback to whatever handler is set at click time.
 * Instances come from the static inflate and bind methods, which check the root's layout tag.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponSearchViewObject;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.msgView.ShopCartIconView;

/**
 * Implementing the Listener interface lets the generated OnClickListener held in mCallback call
 * back into _internalCallbackOnClick.
 */
public class CommonTopBarLayout2Binding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding tag are found by id: the search container goes to slot 3 and the
        // cart icon to slot 4, which is where the constructor reads them from the mapped array.
        sViewsWithIds.put(R.id.search_layout, 3);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.shoppingCartIconView, 4);
    }

    // views
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final ClearEditText searchName;
    @NonNull
    public final ShopCartIconView shoppingCartIconView;
    @NonNull
    public final TextView tvBack;
    // variables
    @Nullable
    private GoodsCouponEventHandler.OnTopBackClickListener mTopBackEventHandler;
    @Nullable
    private GoodsCouponSearchViewObject mViewObject;

    // OnClickListeners for the handlers
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    @NonNull
    private final RelativeLayout mRootView;
    // runtime
    private long mDirtyFlags = -1L;

    public CommonTopBarLayout2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setViewObject fills as local field id 0 so
        // that changes to the view object reach onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the tree into 5 slots: 0 is the root, 1 the back label, 2 the search
        // field, and 3 and 4 are the id-mapped views. Tags are then cleared on the tagged views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.searchLayout = (LinearLayout) bindings[3];
        this.searchName = (ClearEditText) bindings[2];
        this.searchName.setTag(null);
        this.shoppingCartIconView = (ShopCartIconView) bindings[4];
        this.tvBack = (TextView) bindings[1];
        this.tvBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Replaces the initial -1 flags with only the full-rebind bit, so the first
        // executeBindings reads both strings and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit map: 0x1 view object replaced, 0x2 handler replaced, 0x4 centerHintTxt, 0x8
            // centerTxt, 0x10 full rebind. Assigning instead of OR-ing drops pending bits, because
            // every step in executeBindings also tests 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2, which executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (BR.topBackEventHandler == variableId) {
            setTopBackEventHandler((GoodsCouponEventHandler.OnTopBackClickListener) variable);
        } else if (BR.viewObject == variableId) {
            setViewObject((GoodsCouponSearchViewObject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTopBackEventHandler(@Nullable GoodsCouponEventHandler.OnTopBackClickListener TopBackEventHandler) {
        this.mTopBackEventHandler = TopBackEventHandler;
        synchronized (this) {
            // executeBindings has no step for 0x2. The click callback reads the field directly, so
            // a new handler takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.topBackEventHandler);
        super.requestRebind();
    }

    @Nullable
    public GoodsCouponEventHandler.OnTopBackClickListener getTopBackEventHandler() {
        return mTopBackEventHandler;
    }

    public void setViewObject(@Nullable GoodsCouponSearchViewObject ViewObject) {
        // Moves the observer in slot 0 from the old view object to the new one, so that property
        // changes on it call onFieldChange.
        updateRegistration(0, ViewObject);
        this.mViewObject = ViewObject;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewObject);
        super.requestRebind();
    }

    @Nullable
    public GoodsCouponSearchViewObject getViewObject() {
        return mViewObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewObject((GoodsCouponSearchViewObject) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewObject(GoodsCouponSearchViewObject ViewObject, int fieldId) {
        // A whole-object notice (BR._all) sets 0x1, so both strings are read again. A single
        // property sets only its own bit. Any other property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.centerHintTxt) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.centerTxt) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock. Changes that arrive during the view
            // updates then set fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewObjectCenterHintTxt = null;
        com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnTopBackClickListener mTopBackEventHandler = this.mTopBackEventHandler;
        java.lang.String viewObjectCenterTxt = null;
        com.calrezo.eabuyer.counpon.viewObject.GoodsCouponSearchViewObject mViewObject = this.mViewObject;

        // 0x1d is the union of the two masks below. Example: a centerTxt change sets 0x8; 0x8 &
        // 0x19 is nonzero and 0x8 & 0x15 is zero, so only the text is read and written and the
        // hint is left alone.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // With a null view object both strings stay null, so the text and hint are set to
                // null.
                if (mViewObject != null) {
                    // read viewObject.centerTxt
                    viewObjectCenterTxt = mViewObject.getCenterTxt();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (mViewObject != null) {
                    // read viewObject.centerHintTxt
                    viewObjectCenterHintTxt = mViewObject.getCenterHintTxt();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.searchName.setHint(viewObjectCenterHintTxt);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.searchName, viewObjectCenterTxt);
        }
        // The listener is attached only on a full rebind. Swapping handlers needs no rebind,
        // because the callback looks up the handler on each click.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvBack.setOnClickListener(mCallback);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // topBackEventHandler
        com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler.OnTopBackClickListener topBackEventHandler = mTopBackEventHandler;
        // topBackEventHandler != null
        boolean topBackEventHandlerJavaLangObjectNull = false;


        // The handler was copied to a local before this check, so a concurrent
        // setTopBackEventHandler(null) cannot clear it between the check and the call. With no
        // handler, a click does nothing.
        topBackEventHandlerJavaLangObjectNull = (topBackEventHandler) != (null);
        if (topBackEventHandlerJavaLangObjectNull) {


            topBackEventHandler.onTopBackClick();
        }
    }

    @NonNull
    public static CommonTopBarLayout2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTopBarLayout2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, which is then cast to
        // this class.
        return (CommonTopBarLayout2Binding) android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.common_top_bar_layout2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommonTopBarLayout2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTopBarLayout2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then checks the tag and
        // wraps the view through bind.
        return bind(inflater.inflate(R.layout.common_top_bar_layout2, null, false), bindingComponent);
    }

    @NonNull
    public static CommonTopBarLayout2Binding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTopBarLayout2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. The constructor sets the root's tag to
        // null, so a root that is already bound, or a view from another layout, throws here.
        if (!"layout/common_top_bar_layout2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonTopBarLayout2Binding(bindingComponent, view);
    }
}
