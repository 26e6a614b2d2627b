/*
 * Binds one optional prompt string into the single TextView of an empty-search row. setPromptText
 * stores the string, marks bit 0x1 and requests a rebind. executeBindings then clears the flags
 * and writes the stored text. Nothing is observed for changes, so the text updates only through
 * the setter or a full invalidate.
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

public class ItemSearchEmptyPromptBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private String mPromptText;

    /**
     * Bits: 0x1 means the prompt text changed and 0x2 means a full rebind. The value starts at all
     * ones until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchEmptyPromptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed-object slots, since the only variable is a plain String, not an observable.
        super(bindingComponent, root, 0);
        // Maps the two layout views by index: 0 is the root LinearLayout and 1 the prompt
        // TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone is enough because the text mask 0x3 includes
                // it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.promptText is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.promptText == variableId) {
            setPromptText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromptText(@Nullable String PromptText) {
        // Stored before the flag is set, so a pass that sees bit 0x1 reads this value.
        this.mPromptText = PromptText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.promptText);
        super.requestRebind();
    }
    @Nullable
    public String getPromptText() {
        return mPromptText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because there are no observed slots, so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock. A setPromptText during the pass sets bit 0x1
            // again, and the next pass draws it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String promptText = mPromptText;

        // 0x3 covers a text change or a full pass. For example, after invalidateAll with no prompt
        // set the flags are 0x2, and the view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, promptText);
        }
    }
    @NonNull
    public static ItemSearchEmptyPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchEmptyPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchEmptyPromptBinding>inflate(inflater, com.calrezo.buyer.R.layout.item_search_empty_prompt, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchEmptyPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchEmptyPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.item_search_empty_prompt, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSearchEmptyPromptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchEmptyPromptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view not tagged as the root of
        // item_search_empty_prompt, including views inflated from other layouts.
        if (!"layout/item_search_empty_prompt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchEmptyPromptBinding(bindingComponent, view);
    }
}
