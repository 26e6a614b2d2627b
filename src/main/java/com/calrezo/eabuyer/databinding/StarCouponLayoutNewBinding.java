/*
 * Keeps a star coupon row in step with an observable view model. Setting the model registers it as
 * observed field 0. The model's later property notifications arrive through onFieldChange and set
 * narrower dirty bits than replacing the whole model does. executeBindings reads the visibility
 * and the tag list only for the bits that are set, then applies them to the root and the three tag
 * text views. The click listener is attached once, on the full bind, and looks up the event
 * handler when a click arrives.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModelNew;

/**
 * Binds the star coupon row of the new goods detail page. The whole row is the click target; its
 * visibility comes from a StarCouponViewModelNew, and the first three of the model's coupon tags
 * fill the three tag views (a missing tag leaves its view empty).
 */
public class StarCouponLayoutNewBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title and the arrow are mapped by id only, into slots 4 and 5; slots 0 to 3 carry
        // binding expressions and are found by tag.
        sViewsWithIds.put(R.id.star_coupon_title_tv, 4);
        sViewsWithIds.put(R.id.star_coupon_right_iv, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final ImageView starCouponRightIv;
    @NonNull
    public final TextView starCouponTitleTv;
    // variables
    @Nullable
    private EventHandler.OnStarCouponClickListener mEventHandler;
    /**
     * Observed through updateRegistration as local field 0, which matches case 0 in onFieldChange.
     */
    @Nullable
    private StarCouponViewModelNew mViewModel;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;

    public StarCouponLayoutNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable field, the view model, which is why onFieldChange has a case 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tags used for mapping on the four views that have expressions.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.starCouponRightIv = (ImageView) bindings[5];
        this.starCouponTitleTv = (TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback64 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 stands for a full bind; every update mask in executeBindings includes
                // it.
                mDirtyFlags = 0x10L;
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
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnStarCouponClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((StarCouponViewModelNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable EventHandler.OnStarCouponClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 is in none of executeBindings' masks; the handler is read at click time, so
            // no view needs updating.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnStarCouponClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable StarCouponViewModelNew ViewModel) {
        // Stops observing the previous model, if any, and starts observing the new one, so
        // notifications from a replaced model no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 means the whole model changed, so both the visibility and the tag texts are
            // read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public StarCouponViewModelNew getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((StarCouponViewModelNew) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(StarCouponViewModelNew ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new model (0x1);
        // returning true tells the framework to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.starCouponTxt) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when no model is set: visibility 0, which is View.VISIBLE, and null
        // for the list and all three texts.
        int viewModelVisibility = 0;
        java.util.List<java.lang.String> viewModelStarCouponTxt = null;
        java.lang.String viewModelStarCouponTxtGet0 = null;
        java.lang.String viewModelStarCouponTxtGet1 = null;
        java.lang.String viewModelStarCouponTxtGet2 = null;
        StarCouponViewModelNew viewModel = mViewModel;

        // 0x1d is the union of all bits that need model data (0x1, 0x4, 0x8 and 0x10); with only
        // the eventHandler bit 0x2 set, the model is not read.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x15 means the model was replaced, its visibility changed, or a full bind is due.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.getVisibility();
                    }
            }
            // 0x19 means the model was replaced, its tag list changed, or a full bind is due.
            // getFromList returns null for a null list or an out-of-range index, so a list of two
            // tags fills the first two views and passes null for the third.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.starCouponTxt
                        viewModelStarCouponTxt = viewModel.getStarCouponTxt();
                    }


                    // read viewModel.starCouponTxt[0]
                    viewModelStarCouponTxtGet0 = getFromList(viewModelStarCouponTxt, 0);
                    // read viewModel.starCouponTxt[1]
                    viewModelStarCouponTxtGet1 = getFromList(viewModelStarCouponTxt, 1);
                    // read viewModel.starCouponTxt[2]
                    viewModelStarCouponTxtGet2 = getFromList(viewModelStarCouponTxt, 2);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            this.mboundView0.setVisibility(viewModelVisibility);
        }
        // The click listener is set only on the full bind; no model value affects it.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback64);
        }
        // Each tag view receives its text through TextViewBindingAdapter; with a null model, all
        // three receive null.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, viewModelStarCouponTxtGet0);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelStarCouponTxtGet1);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelStarCouponTxtGet2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        EventHandler.OnStarCouponClickListener eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // The field is read once into a local, and the click is ignored when no handler is set;
        // sourceId is not checked because the root is the only click source.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onStarCouponClick();
        }
    }

    @NonNull
    public static StarCouponLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StarCouponLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates star_coupon_layout_new and creates this binding, attaching it
        // to root only when asked.
        return DataBindingUtil.<StarCouponLayoutNewBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.star_coupon_layout_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StarCouponLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StarCouponLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs the tag check in bind.
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.star_coupon_layout_new, null, false), bindingComponent);
    }
    @NonNull
    public static StarCouponLayoutNewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StarCouponLayoutNewBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from star_coupon_layout_new carries this tag; any other view
        // throws.
        if (!"layout/star_coupon_layout_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StarCouponLayoutNewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.visibility
        flag 3 (0x8L): viewModel.starCouponTxt
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
