/*
 * Binds a top bar (back label, clickable search container holding a text label, cart icon view) to
 * a CommonBarViewObject and a TopBarClickListener. Setters and the view object's property notices
 * OR bits into mDirtyFlags and request a rebind. executeBindings copies and clears the flags under
 * the lock, then updates only the outputs whose bits are set. centerTxt and centerTxtColor drive
 * the label's text and color. The handler's onClickGoBack and onClickSearch are reached through
 * two reusable listener objects that executeBindings points at the current handler. Instances come
 * from the static inflate and bind methods, which check the root's layout tag.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.CommonBarViewObject;
import com.calrezo.eabuyer.counpon.listener.TopBarClickListener;
import com.calrezo.eacommonframework.view.msgView.ShopCartIconView;

public class CommonTopBarLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the cart icon lacks a binding tag, so it is found by id into slot 4. The other
        // three views are tagged and fill slots 1 to 3.
        sViewsWithIds.put(R.id.shoppingCartIconView, 4);
    }

    // views
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final TextView searchName;
    @NonNull
    public final ShopCartIconView shoppingCartIconView;
    @NonNull
    public final TextView tvBack;
    /**
     * These adapters are created on the first non-null handler and pointed at later handlers with
     * setValue, not allocated again.
     */
    private OnClickListenerImpl mEventHandlerOnClickGoBack;
    private OnClickListenerImpl1 mEventHandlerOnClickSearch;
    // variables
    @Nullable
    private TopBarClickListener mEventHandler;
    @Nullable
    private CommonBarViewObject mViewObject;
    @NonNull
    private final RelativeLayout mRootView;
    // runtime
    private long mDirtyFlags = -1L;

    public CommonTopBarLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slots: 0 is the root, 1 the back label, 2 the search container, 3 the label inside it,
        // and 4 the cart icon. Tags are cleared on each tagged view after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.searchLayout = (LinearLayout) bindings[2];
        this.searchLayout.setTag(null);
        this.searchName = (TextView) bindings[3];
        this.searchName.setTag(null);
        this.shoppingCartIconView = (ShopCartIconView) bindings[4];
        this.tvBack = (TextView) bindings[1];
        this.tvBack.setTag(null);
        setRootTag(root);
        // The first pass has only 0x10 set, which matches every mask in executeBindings, so text,
        // color and both listeners are all applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit map: 0x1 view object replaced, 0x2 handler replaced, 0x4 centerTxt, 0x8
            // centerTxtColor, 0x10 full rebind.
            mDirtyFlags = 0x10L;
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
        if (BR.eventHandler == variableId) {
            setEventHandler((TopBarClickListener) variable);
        } else if (BR.viewObject == variableId) {
            setViewObject((CommonBarViewObject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable TopBarClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized (this) {
            // The listener adapters hold a reference to the handler, so this bit is what makes
            // executeBindings retarget or clear both click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Nullable
    public TopBarClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewObject(@Nullable CommonBarViewObject ViewObject) {
        // Moves the observer in slot 0 to the new view object, so its property notices reach
        // onFieldChange.
        updateRegistration(0, ViewObject);
        this.mViewObject = ViewObject;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewObject);
        super.requestRebind();
    }

    @Nullable
    public CommonBarViewObject getViewObject() {
        return mViewObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewObject((CommonBarViewObject) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewObject(CommonBarViewObject ViewObject, int fieldId) {
        // A whole-object notice re-reads both text and color. A single property sets only its own
        // bit. Any other property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.centerTxt) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.centerTxtColor) {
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
            // The flags are copied and zeroed under the lock, so changes made during the view
            // updates are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.common.CommonBarViewObject mViewObject = this.mViewObject;
        java.lang.String viewObjectCenterTxt = null;
        android.view.View.OnClickListener mEventHandlerOnClickSearchListener = null;
        android.view.View.OnClickListener mEventHandlerOnClickGoBackListener = null;
        int viewObjectCenterTxtColor = 0;
        com.calrezo.eabuyer.counpon.listener.TopBarClickListener mEventHandler = this.mEventHandler;

        // Example: a centerTxtColor change sets 0x8; 0x8 & 0x19 is nonzero and 0x8 & 0x15 is zero,
        // so only the color is read and applied.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (mViewObject != null) {
                    // read viewObject.centerTxt
                    viewObjectCenterTxt = mViewObject.getCenterTxt();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // With a null view object the color stays 0, which as an ARGB int is fully
                // transparent, and the text stays null.
                if (mViewObject != null) {
                    // read viewObject.centerTxtColor
                    viewObjectCenterTxtColor = mViewObject.getCenterTxtColor();
                }
            }
        }
        // 0x12 means the handler was replaced or a full rebind is due. View object changes never
        // touch the listeners.
        if ((dirtyFlags & 0x12L) != 0) {


            if (mEventHandler != null) {
                // read eventHandler::onClickGoBack
                mEventHandlerOnClickGoBackListener = (((mEventHandlerOnClickGoBack == null) ? (mEventHandlerOnClickGoBack = new OnClickListenerImpl()) : mEventHandlerOnClickGoBack).setValue(mEventHandler));
                // read eventHandler::onClickSearch
                mEventHandlerOnClickSearchListener = (((mEventHandlerOnClickSearch == null) ? (mEventHandlerOnClickSearch = new OnClickListenerImpl1()) : mEventHandlerOnClickSearch).setValue(mEventHandler));
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Null listeners replace the earlier ones, so clearing the handler leaves both the
            // search container and the back label without click handling.
            this.searchLayout.setOnClickListener(mEventHandlerOnClickSearchListener);
            this.tvBack.setOnClickListener(mEventHandlerOnClickGoBackListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.searchName, viewObjectCenterTxt);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.searchName.setTextColor(viewObjectCenterTxtColor);
        }
    }

    @NonNull
    public static CommonTopBarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTopBarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, which is cast to this
        // class.
        return (CommonTopBarLayoutBinding) android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calrezo.buyer.R.layout.common_top_bar_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommonTopBarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTopBarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then checks the tag and
        // wraps the view through bind.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.common_top_bar_layout, null, false), bindingComponent);
    }

    @NonNull
    public static CommonTopBarLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonTopBarLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. The constructor sets that tag to null, so a
        // second bind on the same root throws.
        if (!"layout/common_top_bar_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonTopBarLayoutBinding(bindingComponent, view);
    }

    /**
     * Adapter that forwards a click to onClickGoBack on the stored handler. It is only installed
     * after setValue with a non-null handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private TopBarClickListener value;

        public OnClickListenerImpl setValue(TopBarClickListener value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener at all,
            // instead of one that would call into null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickGoBack(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onClickSearch. executeBindings installs it on the search
     * container.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private TopBarClickListener value;

        public OnClickListenerImpl1 setValue(TopBarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSearch(arg0);
        }
    }
}
