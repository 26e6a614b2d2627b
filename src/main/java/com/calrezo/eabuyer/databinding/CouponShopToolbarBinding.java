/*
 * Binds a toolbar layout made of a root LinearLayout, a clickable left area (rlLeftToolBar)
 * holding an icon, a centre title TextView and a divider view. The constructor captures the views
 * through mapBindings and builds one click callback, which executeBindings attaches to
 * rlLeftToolBar on an invalidateAll pass. A click goes through _internalCallbackOnClick, which
 * reads mTopEventHandler at that moment and calls its onLeftClick, so replacing the handler needs
 * no new listener. The static inflate and bind methods are the ways in, and each ends in a
 * layout-tag check before an instance is built.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;

public class CouponShopToolbarBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlLeftToolBar;
    @Nullable
    private EventHandler.OnGoodsDetailToolbarClickListener mTopEventHandler;
    @NonNull
    public final TextView tbCenterTv;
    @NonNull
    public final View toolbarViewLine;
    @Nullable
    private final View.OnClickListener mCallback62;
    /**
     * Dirty bits: 1 = handler set through setTopEventHandler, 2 = invalidateAll. It starts with
     * every bit set, and the constructor's invalidateAll then narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views located by id, keyed to their slot in the bindings array (2 to 4). Slots 0 and 1
        // are the root and rlLeftToolBar, which are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.tb_center_tv, 3);
        sViewsWithIds.put(com.calrezo.buyer.R.id.toolbar_view_line, 4);
    }

    public CouponShopToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the total slot count: the three id-mapped views plus slots 0 and 1.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivLeft = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.rlLeftToolBar = (RelativeLayout) bindings[1];
        this.rlLeftToolBar.setTag((Object) null);
        this.tbCenterTv = (TextView) bindings[3];
        this.toolbarViewLine = (View) bindings[4];
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick. The callback is built
        // once and the same instance is reattached on each invalidateAll pass.
        this.mCallback62 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, the one bit executeBindings tests before attaching the click
            // listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.topEventHandler == variableId) {
            setTopEventHandler((EventHandler.OnGoodsDetailToolbarClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler and sets bit 1, but executeBindings never tests bit 1. The listener on
     * rlLeftToolBar stays as it is, and the new handler is used from the next click on.
     */
    public void setTopEventHandler(@Nullable EventHandler.OnGoodsDetailToolbarClickListener TopEventHandler) {
        this.mTopEventHandler = TopEventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.topEventHandler);
        super.requestRebind();
    }

    @Nullable
    public EventHandler.OnGoodsDetailToolbarClickListener getTopEventHandler() {
        return this.mTopEventHandler;
    }

    /**
     * The super call registers 0 observables, so no field change can ever request a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EventHandler.OnGoodsDetailToolbarClickListener topEventHandler = this.mTopEventHandler;
        // Only an invalidateAll pass attaches the listener. When the flags are 1 (handler just
        // set), 1 & 2 = 0 and nothing is done.
        if ((dirtyFlags & 2) != 0) {
            this.rlLeftToolBar.setOnClickListener(this.mCallback62);
        }
    }

    /**
     * sourceId is not checked because only callback id 1 exists. The flag below is true when the
     * handler is non-null, so a click with no handler set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        EventHandler.OnGoodsDetailToolbarClickListener topEventHandler = this.mTopEventHandler;
        boolean topEventHandlerJavaLangObjectNull = false;
        if (topEventHandler != null) {
            topEventHandlerJavaLangObjectNull = true;
        }
        if (topEventHandlerJavaLangObjectNull) {
            topEventHandler.onLeftClick();
        }
    }

    @NonNull
    public static CouponShopToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponShopToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CouponShopToolbarBinding) DataBindingUtil.inflate(inflater, com.calrezo.buyer.R.layout.coupon_shop_toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CouponShopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponShopToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.coupon_shop_toolbar, null, false), bindingComponent);
    }

    @NonNull
    public static CouponShopToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponShopToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag. A view from any other layout makes this throw
        // RuntimeException, with the tag it found in the message.
        if ("layout/coupon_shop_toolbar_0".equals(view.getTag())) {
            return new CouponShopToolbarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
