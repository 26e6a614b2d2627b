/*
 * Binds a popup toolbar with three text actions (share, collect, back home) to an optional view
 * model and an optional click handler. The setters store a variable, set a dirty bit and request a
 * rebind, and property changes from the observed view model come in through onFieldChange and set
 * finer bits. executeBindings later takes and clears those bits under the lock. It updates only
 * the collect text view's left drawable and text, and it attaches the three click listeners on a
 * full refresh. Each click goes through a numbered callback to _internalCallbackOnClick, which
 * reads the current handler at click time.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPopWindowViewModel;

public class ShowMorePopupWindowBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by tag. left_line goes to slot 4 and
        // above_collect_view to slot 5 of the bindings array that the constructor fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_line, 4);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.above_collect_view, 5);
    }
    // views
    @NonNull
    public final View aboveCollectView;
    @NonNull
    public final TextView backHomeTv;
    @NonNull
    public final TextView collectTv;
    @NonNull
    public final View leftLine;
    @NonNull
    public final TextView shareTv;
    @NonNull
    public final LinearLayout toolbar;
    /**
     * These click callbacks are made once in the constructor. The number given to each is the
     * sourceId that _internalCallbackOnClick switches on: mCallback22 is 1 (share), mCallback23 is
     * 2 (collect) and mCallback24 is 3 (back home).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    // variables
    @Nullable
    private EventHandler.OnPopWindowClickListener mEventHandler;
    @Nullable
    private SelfGoodsPopWindowViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ShowMorePopupWindowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields. Only the view model is observed, and
        // setViewModel registers it as field 0.
        super(bindingComponent, root, 1);
        // Fills a six-slot array. Slot 0 is the root toolbar, slots 1 to 3 are the share, collect
        // and back-home text views, and slots 4 and 5 are the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.aboveCollectView = (View) bindings[5];
        this.backHomeTv = (TextView) bindings[3];
        // Tags are cleared on the views taken from the array here. The two id-mapped views keep
        // theirs.
        this.backHomeTv.setTag(null);
        this.collectTv = (TextView) bindings[2];
        this.collectTv.setTag(null);
        this.leftLine = (View) bindings[4];
        this.shareTv = (TextView) bindings[1];
        this.shareTv.setTag(null);
        this.toolbar = (LinearLayout) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 1);
        // Runs last, after every field is assigned, because the rebind it requests reads the views
        // and the callback objects.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 on its own passes every mask in
                // executeBindings, so the next pass reads both view-model values and also attaches
                // the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setEventHandler, even though executeBindings
            // changes no view for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.eventHandler routes to setEventHandler and BR.viewModel to setViewModel. Any other id
        // returns false so the caller knows nothing was set.
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnPopWindowClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SelfGoodsPopWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable EventHandler.OnPopWindowClickListener EventHandler) {
        // Bit 0x2 is outside every mask in executeBindings, so the rebind requested here changes
        // no view. The new handler takes effect because each click reads mEventHandler directly.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnPopWindowClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable SelfGoodsPopWindowViewModel ViewModel) {
        // Moves observation of local field 0 to the new model, so its property changes reach
        // onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public SelfGoodsPopWindowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the only local field, the same slot that setViewModel passes to
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SelfGoodsPopWindowViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed. BR.collectDrawable marks collectDrawable (0x4) and
     * BR.collectContent marks collectContent (0x8). Returning true asks for a rebind; unknown ids
     * return false.
     */
    private boolean onChangeViewModel(SelfGoodsPopWindowViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.collectDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.collectContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelCollectDrawable = null;
        java.lang.String viewModelCollectContent = null;
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPopWindowClickListener eventHandler = mEventHandler;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPopWindowViewModel viewModel = mViewModel;

        // 0x1d combines the viewModel, collectDrawable, collectContent and full-refresh bits.
        // Example: if only collectContent changed (0x8), then 0x8 & 0x15 is 0 and the drawable is
        // not read, while 0x8 & 0x19 is nonzero, so only the text is read and set.
        if ((dirtyFlags & 0x1dL) != 0) {

            // With a null view model the value stays null and is still applied below, which
            // removes the drawable. The same holds for the text.
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                // read viewModel.collectDrawable
                viewModelCollectDrawable = viewModel.getCollectDrawable();
            }
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                // read viewModel.collectContent
                viewModelCollectContent = viewModel.getCollectContent();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full refresh, since the callback objects never
            // change after construction.
            this.backHomeTv.setOnClickListener(mCallback24);
            this.collectTv.setOnClickListener(mCallback23);
            this.shareTv.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setDrawableLeft(this.collectTv, viewModelCollectDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.collectTv, viewModelCollectContent);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the numbers given in the constructor. A click while no handler is set
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localized variables
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPopWindowClickListener eventHandler = mEventHandler;
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onShareClick();
                }
                break;
            }
            case 2: {
                // localized variables
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPopWindowClickListener eventHandler = mEventHandler;
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onCollectClick();
                }
                break;
            }
            case 3: {
                // localized variables
                com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnPopWindowClickListener eventHandler = mEventHandler;
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onHomeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.collectDrawable
        flag 3 (0x8L): viewModel.collectContent
        flag 4 (0x10L): null
    flag mapping end*/
    @NonNull
    public static ShowMorePopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot false, the parent only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShowMorePopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ShowMorePopupWindowBinding>inflate(inflater, com.calrezo.buyer.R.layout.show_more_popup_window, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShowMorePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShowMorePopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then has bind check the root tag.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.show_more_popup_window, null, false), bindingComponent);
    }
    @NonNull
    public static ShowMorePopupWindowBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShowMorePopupWindowBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, so a view from another
        // layout is never cast into these fields. The exception message shows the tag that was
        // found.
        if (!"layout/show_more_popup_window_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShowMorePopupWindowBinding(bindingComponent, view);
    }
}
