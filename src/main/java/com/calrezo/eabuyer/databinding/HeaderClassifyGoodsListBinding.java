/*
 * Binds header_classify_goods_list, a LinearLayout holding an ImageView and a TextView, and sends
 * clicks on them to a GoodsClassifyHeaderListener set as the eventHandler variable. The
 * constructor makes two click callbacks numbered 1 and 2; the first executeBindings pass, under
 * flag 0x2, attaches them to the image and text views. A click arrives in
 * _internalCallbackOnClick, which reads the handler at that moment and calls onClickComeBack for 1
 * or onClickSearch for 2, skipping the call when no handler is set. Setting a new handler later
 * needs no reattachment, since the callbacks always look the field up afresh.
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

public class HeaderClassifyGoodsListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without an id table the image and text views are located by their binding tags, which
        // the constructor then clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.calrezo.eabuyer.goods.view.interfaces.GoodsClassifyHeaderListener mEventHandler;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public HeaderClassifyGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Removes the binding tag mapBindings used to find this view, so its tag reads null
        // afterwards.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Numbers 1 and 2 become the sourceId passed to _internalCallbackOnClick; both callbacks
        // call back into this binding as their Listener.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Has to follow the callback creation, because the rebind it schedules attaches those
        // callbacks to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 drives listener attachment in executeBindings; 0x1 is the handler-changed
                // flag and is not needed for that.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, and again after each
                // setEventHandler.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only eventHandler is accepted; a wrong type throws ClassCastException on the cast, and
        // null is allowed and clears the handler.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.goods.view.interfaces.GoodsClassifyHeaderListener) variable);
        }
        else {
            variableSet = false;
        }
            // false means the id is not a variable of this layout.
            return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.goods.view.interfaces.GoodsClassifyHeaderListener EventHandler) {
        // Written before the flag is raised, so the pending rebind and the next click both see
        // this value.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Only 0x1 is set, and executeBindings tests 0x2, so listeners already attached stay
            // as they are.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change before the rebind is scheduled.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.goods.view.interfaces.GoodsClassifyHeaderListener getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared together under the lock, so flags raised meanwhile wait for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.goods.view.interfaces.GoodsClassifyHeaderListener eventHandler = mEventHandler;
        // Runs on the first pass or after invalidateAll; for example flags 0x1 alone give 0x1 &
        // 0x2 = 0 and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    /**
     * Entered from the constructor's callbacks; any sourceId besides 1 and 2 hits no case and the
     * click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.goods.view.interfaces.GoodsClassifyHeaderListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // Checked on the local copy, so a click with no handler set does nothing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // Callback 1, the ImageView.
                    eventHandler.onClickComeBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eabuyer.goods.view.interfaces.GoodsClassifyHeaderListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The TextView click repeats the same local read and null check.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // Callback 2, the TextView.
                    eventHandler.onClickSearch(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static HeaderClassifyGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderClassifyGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates header_classify_goods_list and attaches it to root only if
        // attachToRoot is true.
        return DataBindingUtil.<HeaderClassifyGoodsListBinding>inflate(inflater, com.calrezo.buyer.R.layout.header_classify_goods_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderClassifyGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderClassifyGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so parent layout params are not applied; bind still checks the tag.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.header_classify_goods_list, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderClassifyGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderClassifyGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from any other layout fail this comparison and throw RuntimeException naming the
        // tag found.
        if (!"layout/header_classify_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderClassifyGoodsListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
