/*
 * Connects the recommended-goods layout to a RecommendGoodsViewModel, unlike the popups, which use
 * fixed values. The model is registered as an observable in slot 0, so its property notifications
 * reach onFieldChange and onChangeViewModel, which set dirty bits and schedule a rebind.
 * executeBindings reads only the properties whose bits are set. It then applies visibility to the
 * root and hands the list to SelfGoodsDetailActivityNew.setRecyclerViewData for the RecyclerView.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.RecommendGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.view.activity.SelfGoodsDetailActivityNew;

/**
 * Binds the recommended-goods section: the root's visibility and the list data come from an
 * observable view model. Bits: 0x1 is the model replaced or fieldId 0, 0x2 is
 * BR.recommendVisibility, 0x4 is BR.recommendGoodsList, 0x8 is a full rebind.
 */
public class RecommondGoodsLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recommondGoodsList;
    // variables
    @Nullable
    private RecommendGoodsViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RecommondGoodsLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, the one used by updateRegistration(0, ...) and by
        // case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Two slots: the root at 0 and the RecyclerView at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recommondGoodsList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recommondGoodsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both masks 0xb and 0xd, so visibility and the list are both
                // applied.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RecommendGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RecommendGoodsViewModel viewModel) {
        // Registers in slot 0 before storing the model, so notifications now come from the new
        // model and not the old one.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public RecommendGoodsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the view model registered in setViewModel.
                return onChangeViewModel((RecommendGoodsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RecommendGoodsViewModel ViewModel, int fieldId) {
        // BR._all means the whole model changed, and maps to 0x1, which both masks cover.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.recommendVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.recommendGoodsList) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties of the model return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: 0 equals View.VISIBLE, so the root is shown
        // and the list is passed as null.
        int viewModelRecommendVisibility = 0;
        java.util.List<com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel> viewModelRecommendGoodsList = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.RecommendGoodsViewModel viewModel = mViewModel;

        // 0xf covers every bit, so the model is read only if something is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1, 0x2 or 0x8, and 0xd is 0x1, 0x4 or 0x8. Example: BR.recommendVisibility
            // fires and sets 0x2. Then 0x2 & 0xb is 2, so visibility is re-read, while 0x2 & 0xd is
            // 0, so the list is kept.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recommendVisibility
                        viewModelRecommendVisibility = viewModel.getRecommendVisibility();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recommendGoodsList
                        viewModelRecommendGoodsList = viewModel.getRecommendGoodsList();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Called only when visibility, the whole model or everything changed.
            this.mboundView0.setVisibility(viewModelRecommendVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Called only when the list, the whole model or everything changed, so a
            // visibility-only change does not reset the RecyclerView data.
            SelfGoodsDetailActivityNew.setRecyclerViewData(this.recommondGoodsList, viewModelRecommendGoodsList);
        }
    }
    @NonNull
    public static RecommondGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecommondGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecommondGoodsLayoutBinding>inflate(inflater, R.layout.recommond_goods_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecommondGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecommondGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.recommond_goods_layout, null, false), bindingComponent);
    }
    @NonNull
    public static RecommondGoodsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecommondGoodsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws instead of being bound.
        if (!"layout/recommond_goods_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommondGoodsLayoutBinding(bindingComponent, view);
    }
}
