/*
 * Binds the home page layout: a root RelativeLayout, a FrameLayout found by id, and an included
 * header whose own binding is held as a child. The one variable, a header view model, is stored
 * here and handed down to the header binding while bindings run. Pending work is a bitmask in
 * mDirtyFlags, read and written only inside synchronized(this). Setters and invalidateAll set bits
 * and request a rebind. executeBindings takes and clears the mask, pushes the model to the header
 * when its bit or the full-refresh bit is set, and then runs the header's pending bindings. Static
 * inflate and bind methods build instances after checking the root view's tag.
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

public class FragmentHomePageBinding extends ViewDataBinding {

    /**
     * Describes one include at root index 0: the header layout, tagged header_tab_index, fills
     * bindings slot 1; the size 3 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"header_tab_index"},
            new int[] {1},
            new int[] {com.calrezo.eabuyer.R.layout.header_tab_index});
        // Maps view ids to bindings slots; main_fragment_container lands in slot 2, which the
        // constructor casts to FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.main_fragment_container, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mainFragmentContainer;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final com.calrezo.eabuyer.databinding.HeaderTabIndexBinding topBarLayout;
    // variables
    @Nullable
    private com.calrezo.eabuyer.main.model.viewmodel.HeaderIndexViewObject mViewModel;

    public FragmentHomePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observed local field; the included header takes it as
        // field 0, the only case onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mainFragmentContainer = (android.widget.FrameLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 holds the included layout's binding object rather than a View, hence the cast to
        // HeaderTabIndexBinding.
        this.topBarLayout = (com.calrezo.eabuyer.databinding.HeaderTabIndexBinding) bindings[1];
        // Registers the header as a contained binding so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.topBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment rather than OR: 0x4 is the full-refresh bit and
                // replaces any pending bits. Since 0x4 & 0x6 is nonzero, the next executeBindings
                // passes the view model down.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated as well so its views refresh in the same pass.
        topBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included header counts as pending here too.
        if (topBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, while a
        // value of the wrong type for viewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.calrezo.eabuyer.main.model.viewmodel.HeaderIndexViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calrezo.eabuyer.main.model.viewmodel.HeaderIndexViewObject ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit; a null model is stored and passed to the header like
            // any other value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.main.model.viewmodel.HeaderIndexViewObject getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBarLayout((com.calrezo.eabuyer.databinding.HeaderTabIndexBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBarLayout(com.calrezo.eabuyer.databinding.HeaderTabIndexBinding TopBarLayout, int fieldId) {
        // Only a whole-object change of the header sets bit 0x1. That bit lies outside the 0x6
        // test in executeBindings, so it does not re-send the view model, though the header's own
        // bindings still run there.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running after this point sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.main.model.viewmodel.HeaderIndexViewObject viewModel = mViewModel;
        // 0x6 combines the view-model bit 0x2 and the full-refresh bit 0x4; after setViewModel
        // alone the mask is 0x2, and 0x2 & 0x6 = 0x2 passes.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.topBarLayout.setViewModel(viewModel);
        }
        // Runs the header's own pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(topBarLayout);
    }

    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomePageBinding>inflate(inflater, com.calrezo.buyer.R.layout.fragment_home_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the resulting root view.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.fragment_home_page, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, including null, throws a
        // RuntimeException before construction.
        if (!"layout/fragment_home_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomePageBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBarLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
