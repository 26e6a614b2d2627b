/*
 * Binds the toolbar at the top of a goods detail page, where the only variable is a toolbar click
 * listener and no observable object is watched. The constructor locates the views, creates two
 * click callbacks and calls invalidateAll. The first executeBindings attaches those callbacks to
 * the left and right containers. On a click, _internalCallbackOnClick reads the current handler
 * and calls onLeftClick or onMoreClick. The static inflate and bind methods build instances after
 * checking the root tag.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;

public class SelfGoodsDetailTopLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 3 to 8 to views found by id, since they have no binding expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_left, 3);
        sViewsWithIds.put(R.id.shop_icon_view, 4);
        // Two of these ids come from com.calrezo.buyer.R rather than this module's R class.
        sViewsWithIds.put(com.calrezo.buyer.R.id.rl_right_tool_bar, 5);
        sViewsWithIds.put(R.id.tb_center_tv, 6);
        sViewsWithIds.put(R.id.iv_right, 7);
        sViewsWithIds.put(com.calrezo.buyer.R.id.toolbar_view_line, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivLeft;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivRight;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlLeftToolBar;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlRightToolBar;
    /**
     * rlRightToolBar1 is a separate view from rlRightToolBar: it fills slot 5 through an id
     * lookup, while rlRightToolBar fills slot 2 through a tag.
     */
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlRightToolBar1;
    @android.support.annotation.NonNull
    public final com.calrezo.eacommonframework.view.msgView.ShopCartIconView shopIconView;
    @android.support.annotation.NonNull
    public final android.widget.TextView tbCenterTv;
    @android.support.annotation.NonNull
    public final android.view.View toolbarViewLine;
    // variables
    @android.support.annotation.Nullable
    private com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener mTopEventHandler;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback49;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback48;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SelfGoodsDetailTopLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The count of 0 means no observable fields are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // Fills 9 slots: indices 0 to 2 come from tagged views and 3 to 8 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivLeft = (android.widget.ImageView) bindings[3];
        this.ivRight = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlLeftToolBar = (android.widget.RelativeLayout) bindings[1];
        // Only the root and the two clickable containers carry lookup tags to clear; the other
        // views were found by id.
        this.rlLeftToolBar.setTag(null);
        this.rlRightToolBar = (android.widget.RelativeLayout) bindings[2];
        this.rlRightToolBar.setTag(null);
        this.rlRightToolBar1 = (android.widget.RelativeLayout) bindings[5];
        this.shopIconView = (com.calrezo.eacommonframework.view.msgView.ShopCartIconView) bindings[4];
        this.tbCenterTv = (android.widget.TextView) bindings[6];
        this.toolbarViewLine = (android.view.View) bindings[8];
        setRootTag(root);
        // listeners
        mCallback49 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback48 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so that the first executeBindings attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit executeBindings tests, so the
                // listeners are attached on the first pass and after every later invalidateAll.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // A variable of the wrong type for BR.topEventHandler throws ClassCastException rather
        // than returning false.
        boolean variableSet = true;
        // Only variable id BR.topEventHandler belongs to this layout; every other id returns false.
        if (BR.topEventHandler == variableId) {
            setTopEventHandler((com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopEventHandler(@android.support.annotation.Nullable com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener TopEventHandler) {
        this.mTopEventHandler = TopEventHandler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new handler changes no view. It
            // still works because each click reads mTopEventHandler when it happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topEventHandler);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener getTopEventHandler() {
        return mTopEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered, so no property change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener mTopEventHandler = this.mTopEventHandler;

        // Attaching listeners only under the full-rebind bit means a call to setTopEventHandler
        // does not attach them again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rlLeftToolBar.setOnClickListener(mCallback48);
            this.rlRightToolBar.setOnClickListener(mCallback49);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is copied into a local once per click, so the null check and the call see
        // the same reference. A null handler makes both clicks do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // topEventHandler != null
                boolean topEventHandlerJavaLangObjectNull = false;
                // topEventHandler
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener topEventHandler = mTopEventHandler;



                topEventHandlerJavaLangObjectNull = (topEventHandler) != (null);
                if (topEventHandlerJavaLangObjectNull) {




                    topEventHandler.onLeftClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // topEventHandler != null
                boolean topEventHandlerJavaLangObjectNull = false;
                // topEventHandler
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnGoodsDetailToolbarClickListener topEventHandler = mTopEventHandler;



                topEventHandlerJavaLangObjectNull = (topEventHandler) != (null);
                if (topEventHandlerJavaLangObjectNull) {




                    topEventHandler.onMoreClick();
                }
                break;
            }
        }
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailTopLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, which may be null if none was configured.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailTopLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SelfGoodsDetailTopLayoutBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.self_goods_detail_top_layout, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailTopLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailTopLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so container layout params are not applied. The resulting view
        // then goes through the tag check in bind.
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.self_goods_detail_top_layout, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailTopLayoutBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SelfGoodsDetailTopLayoutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag, such as a view from another layout, fails with a
        // RuntimeException that reports the tag it found.
        if (!"layout/self_goods_detail_top_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelfGoodsDetailTopLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topEventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
