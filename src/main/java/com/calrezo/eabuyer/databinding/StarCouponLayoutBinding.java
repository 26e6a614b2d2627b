/*
 * Binds a clickable star-coupon row to an optional view model and an optional click handler. The
 * view model supplies the root row's visibility and one text view's content, and a click on the
 * row reaches the handler. The setters and observed view-model changes set dirty bits and request
 * a rebind. executeBindings takes and clears those bits, then updates only the views they cover
 * and attaches the row's click listener on a full refresh. One callback serves the whole row, and
 * it looks the handler up when the click happens.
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
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModel;

public class StarCouponLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title text view and the right-hand image are found by id into slots 2 and 3. This
        // binding reads no values into them.
        sViewsWithIds.put(R.id.star_coupon_title_tv, 2);
        sViewsWithIds.put(R.id.star_coupon_right_iv, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ImageView starCouponRightIv;
    @NonNull
    public final TextView starCouponTitleTv;
    /**
     * The only click callback, created with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    // variables
    @Nullable
    private EventHandler.OnStarCouponClickListener mEventHandler;
    @Nullable
    private StarCouponViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public StarCouponLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the view model, registered at slot 0.
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root row, 1 is the coupon text view, and 2 and 3 are the id-mapped
        // views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared only on the two bound views. The id-mapped views keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.starCouponRightIv = (ImageView) bindings[3];
        this.starCouponTitleTv = (TextView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback63 = new OnClickListener(this, 1);
        // Called after every field is assigned, since the rebind it requests uses the views and
        // mCallback63.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes the 0x1d, 0x15, 0x19 and 0x10 checks. The first pass therefore
                // sets the visibility, the text and the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including 0x2 from setEventHandler, which executeBindings does
            // not act on by itself.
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
        // returns false.
        if (BR.eventHandler == variableId) {
            setEventHandler((EventHandler.OnStarCouponClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((StarCouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable EventHandler.OnStarCouponClickListener EventHandler) {
        // Bit 0x2 matches no mask in executeBindings, so no view changes. The click stub reads
        // mEventHandler on every click, so the new handler still applies at once.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public EventHandler.OnStarCouponClickListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable StarCouponViewModel ViewModel) {
        // Registers the new model as observed local field 0, so its property changes arrive at
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public StarCouponViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((StarCouponViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * 0 means the whole model changed. BR.visibility marks visibility (0x4) and
     * BR.starCouponTxt marks starCouponTxt (0x8).
     * Other ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(StarCouponViewModel ViewModel, int fieldId) {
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
            // The bits are copied and reset under the lock, so changes made during this pass set
            // new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnStarCouponClickListener eventHandler = mEventHandler;
        // These defaults apply when viewModel is null. Visibility 0 equals View.VISIBLE and the
        // text is null, so removing the model leaves the row shown with no text.
        int viewModelVisibility = 0;
        java.lang.String viewModelStarCouponTxt = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModel viewModel = mViewModel;

        // Example: a visibility change alone gives 0x4. 0x4 & 0x15 is nonzero, so visibility is
        // read and applied, while 0x4 & 0x19 is 0, so the text view is left unchanged.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                    // read viewModel.starCouponTxt
                    viewModelStarCouponTxt = viewModel.getStarCouponTxt();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView0.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full refresh, because mCallback63 is fixed after construction.
            this.mboundView0.setOnClickListener(mCallback63);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelStarCouponTxt);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localized variables
        com.calrezo.eabuyer.goodsdetail.model.EventHandler.OnStarCouponClickListener eventHandler = mEventHandler;
        // sourceId is not checked, since mCallback63 is the only callback bound. Reading
        // mEventHandler here means a handler set later works without a rebind, and with no handler
        // set the click is ignored.
        boolean eventHandlerJavaLangObjectNull = false;
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);

        if (eventHandlerJavaLangObjectNull) {

            eventHandler.onStarCouponClick();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.visibility
        flag 3 (0x8L): viewModel.starCouponTxt
        flag 4 (0x10L): null
    flag mapping end*/
    @NonNull
    public static StarCouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StarCouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent, when given, supplies layout parameters. The default-component overload above
        // passes through to this one.
        return DataBindingUtil.<StarCouponLayoutBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.star_coupon_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StarCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StarCouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and relies on bind to check the root tag.
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.star_coupon_layout, null, false), bindingComponent);
    }
    @NonNull
    public static StarCouponLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StarCouponLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose root tag is this layout's marker is accepted. Any other view throws,
        // and the message shows the tag found.
        if (!"layout/star_coupon_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StarCouponLayoutBinding(bindingComponent, view);
    }
}
