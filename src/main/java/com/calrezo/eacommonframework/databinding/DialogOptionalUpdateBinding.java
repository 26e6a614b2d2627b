/*
 * Binds a dialog layout made of one frame and five text views to an update view model and a click
 * handler. Callers create the binding through inflate or bind, then pass a model to setViewModel
 * and a handler to setEventHandler. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and writes only the texts whose masks they
 * hit. The three clickable views share one dispatcher, _internalCallbackOnClick, which reads the
 * handler at click time, so a handler set after binding still takes effect.
 */
package com.calrezo.eacommonframework.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eacommonframework.BR;
import com.calrezo.eacommonframework.common.autoupdate.OnOptionDialogClickListener;
import com.calrezo.eacommonframework.common.autoupdate.UpdateViewModel;

/**
 * Implementing the callback Listener lets each wrapped OnClickListener call back into this binding
 * with the id it was built with.
 */
public class DialogOptionalUpdateBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id: all six slots are filled from view tags, and the
     * constructor clears those tags once they are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView noMoreTips;
    @NonNull
    public final TextView remindLater;
    @NonNull
    public final TextView updateContentTv;
    @NonNull
    public final TextView updateNowTv;
    @NonNull
    public final TextView updateTitleTv;
    // variables
    @Nullable
    private OnOptionDialogClickListener mEventHandler;
    @Nullable
    private UpdateViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    /**
     * The three callbacks forward to _internalCallbackOnClick with fixed ids: mCallback72 uses 1,
     * mCallback73 uses 2 and mCallback74 uses 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * The 1 passed to the superclass is the count of observed local fields, matching the single
     * slot 0 that setViewModel registers.
     */
    public DialogOptionalUpdateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings returns six slots. Index 0 is the root frame and 1 to 5 are the text views,
        // as the casts below assume.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noMoreTips = (TextView) bindings[4];
        this.noMoreTips.setTag(null);
        this.remindLater = (TextView) bindings[5];
        this.remindLater.setTag(null);
        this.updateContentTv = (TextView) bindings[2];
        this.updateContentTv.setTag(null);
        this.updateNowTv = (TextView) bindings[3];
        this.updateNowTv.setTag(null);
        this.updateTitleTv = (TextView) bindings[1];
        this.updateTitleTv.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback74 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback72 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback73 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // invalidateAll runs last, after every view and callback is assigned, because its flag
        // makes the first pass attach the callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 is in every mask executeBindings tests
                // (0x1d, 0x15, 0x19, 0x10), so the next pass rereads both texts and reattaches all
                // three listeners. Any pending 0x2 bit is dropped, and no mask reads that bit
                // anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit, even the eventHandler bit 0x2 that no rebinding step
            // uses, is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.eventHandler is the eventHandler id and BR.viewModel the viewModel id. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((OnOptionDialogClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((UpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable OnOptionDialogClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so the rebind writes nothing for it.
            // The new handler is used because each click reads mEventHandler afresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public OnOptionDialogClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable UpdateViewModel ViewModel) {
        // Moves the observation in slot 0 to the new model, so that model's change notifications
        // reach onFieldChange with localFieldId 0. Passing null leaves the slot empty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both text masks. After setViewModel(m), the next pass reads
            // m.getTitle() and m.getContent(). After setViewModel(null), both texts are set to
            // null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public UpdateViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UpdateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UpdateViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole model changed, so it sets the viewModel bit that both text
        // masks include. BR.title sets the title bit and BR.content the content bit. Any other id
        // returns false and marks nothing dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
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
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        // Fields are copied to locals so one pass works with a single model and handler even if a
        // setter runs meanwhile.
        com.calrezo.eacommonframework.common.autoupdate.OnOptionDialogClickListener eventHandler = mEventHandler;
        com.calrezo.eacommonframework.common.autoupdate.UpdateViewModel viewModel = mViewModel;
        java.lang.String viewModelContent = null;

        // 0x1d joins the viewModel, title, content and full-rebind bits. Only then is anything
        // read from the model.
        if ((dirtyFlags & 0x1dL) != 0) {


                // Example: a title notification alone leaves dirtyFlags at 0x4. That matches 0x15
                // but not 0x19, so only the title is read here and written below.
                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.content
                            viewModelContent = viewModel.getContent();
                        }
                }
        }
        // Only invalidateAll sets 0x10, so the listeners are attached on the first pass and after
        // each full invalidation, not on a model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.noMoreTips.setOnClickListener(mCallback73);
            this.remindLater.setOnClickListener(mCallback74);
            this.updateNowTv.setOnClickListener(mCallback72);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateContentTv, viewModelContent);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateTitleTv, viewModelTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id its callback was built with. In every case a null handler makes the
        // click do nothing.
        switch(sourceId) {
            // Id 1 comes from the update-now view.
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eacommonframework.common.autoupdate.OnOptionDialogClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onUpdateClick();
                }
                break;
            }
            // Id 2 comes from the noMoreTips view.
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eacommonframework.common.autoupdate.OnOptionDialogClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onNoMoreTipsClick();
                }
                break;
            }
            // Id 3 comes from the remindLater view.
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.calrezo.eacommonframework.common.autoupdate.OnOptionDialogClickListener eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onRemindLaterClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static DialogOptionalUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogOptionalUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach flag and returns
        // this binding type for it.
        return DataBindingUtil.<DialogOptionalUpdateBinding>inflate(inflater, R.layout.dialog_optional_update, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogOptionalUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogOptionalUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(R.layout.dialog_optional_update, null, false), bindingComponent);
    }

    @NonNull
    public static DialogOptionalUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogOptionalUpdateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other view, including one with no tag,
        // throws RuntimeException instead of being bound to the wrong views.
        if (!"layout/dialog_optional_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogOptionalUpdateBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.content
        flag 4 (0x10L): null
    flag mapping end*/
}
