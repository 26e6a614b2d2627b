/*
 * Binds one coupon list row to a NearbyCouponSchemaViewObject and a NearbyCouponDialogEventHandler
 * through Android data binding. Setters and view-model change notifications only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, calls only the getters
 * whose bits are set, and writes the results into the row's text views. A click on the status text
 * view goes through itemClickListener to _internalCallbackOnClick, which hands the current view
 * model to the event handler.
 */
package com.calrezo.eacommonframework.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eacommonframework.BR;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.dialog.eventhandler.NearbyCouponDialogEventHandler;
import com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponSchemaViewObject;

public class NearbyCouponDialogRecycItemLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views that have ids but no bound expressions go here, so mapBindings puts the two containers
   * at slots 6 and 7 of its result array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_left_container, 6);
    sViewsWithIds.put(R.id.ll_right_container, 7);
  }
  // views
  @NonNull
  public final LinearLayout llLeftContainer;
  @NonNull
  public final LinearLayout llRightContainer;
  // variables
  @Nullable
  private NearbyCouponSchemaViewObject mViewModel;
  @Nullable
  private NearbyCouponDialogEventHandler mEventHandler;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener itemClickListener;

  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView dateTv;
  @NonNull
  private final TextView faceValueTv;
  @NonNull
  private final TextView minAmtDescTv;
  @NonNull
  public final TextView starCouponNameTv;
  @NonNull
  public final TextView textView;
  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x100. Every
   * read and write of this field happens under synchronized(this). The bit meanings are listed in
   * the flag mapping block below.
   */
  private long mDirtyFlags = -1L;

  public NearbyCouponDialogRecycItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves one observable slot in the base class, which setViewModel fills with
    // updateRegistration(0, ...).
    super(bindingComponent, root, 1);
    // 8 is the array size: slots 0 to 5 are the tagged views and slots 6 and 7 are the id-only
    // containers from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.llLeftContainer = (android.widget.LinearLayout) bindings[6];
    this.llRightContainer = (android.widget.LinearLayout) bindings[7];
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // mapBindings found these views by their tags, so each tag is reset to null once its view is
    // stored.
    this.rootLayout.setTag(null);
    this.dateTv = (android.widget.TextView) bindings[5];
    this.dateTv.setTag(null);
    this.faceValueTv = (android.widget.TextView) bindings[1];
    this.faceValueTv.setTag(null);
    this.minAmtDescTv = (android.widget.TextView) bindings[2];
    this.minAmtDescTv.setTag(null);
    this.starCouponNameTv = (android.widget.TextView) bindings[3];
    this.starCouponNameTv.setTag(null);
    this.textView = (android.widget.TextView) bindings[4];
    this.textView.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can later return it for that view.
    setRootTag(root);
    // listeners
    this.itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Only bit 0x100 is set here, and every mask in executeBindings includes 0x100, so the first
    // pass reads every property and attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR, because 0x100 already forces every view update.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while a setter or field change has not yet been applied by executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than eventHandler or viewModel returns false and leaves both fields unchanged.
    boolean variableSet = true;
    if (BR.eventHandler == variableId) {
      setEventHandler((NearbyCouponDialogEventHandler) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((NearbyCouponSchemaViewObject) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Sets bit 0x2, but no mask in executeBindings tests that bit. The handler is read again on each
   * click, so a new handler takes effect without waiting for a rebind.
   */
  public void setEventHandler(@Nullable NearbyCouponDialogEventHandler EventHandler) {
    this.mEventHandler = EventHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.eventHandler);
    super.requestRebind();
  }
  @Nullable
  public NearbyCouponDialogEventHandler getEventHandler() {
    return mEventHandler;
  }

  public void setViewModel(@Nullable NearbyCouponSchemaViewObject ViewModel) {
    // Moves observable slot 0 from the previous view model to this one. Later property changes
    // arrive in onFieldChange with localFieldId 0; a null argument just removes the old
    // registration.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Nullable
  public NearbyCouponSchemaViewObject getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed object, so any other localFieldId returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((NearbyCouponSchemaViewObject) object, fieldId);
    }
    return false;
  }
  /**
   * Returns true when the change needs a rebind. Property ids not listed here return false because
   * no view depends on them.
   */
  private boolean onChangeViewModel(NearbyCouponSchemaViewObject ViewModel, int fieldId) {
    // BR._all sets bit 0x1, which is part of all six per-property masks, so every property is read
    // again.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.faceValue) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.minAmtDesc) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.couponName) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.visibility) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.status) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.date) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a change made while this method runs
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelFaceValue = null;
    com.calrezo.eacommonframework.dialog.eventhandler.NearbyCouponDialogEventHandler eventHandler = mEventHandler;
    java.lang.String viewModelStatus = null;
    java.lang.String viewModelMinAmtDesc = null;
    java.lang.String viewModelDate = null;
    int viewModelVisibility = 0;
    java.lang.String viewModelCouponName = null;
    com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponSchemaViewObject viewModel = mViewModel;

    // 0x1fd is every bit except 0x2, so a change that only replaced the event handler reads no
    // getters.
    if ((dirtyFlags & 0x1fdL) != 0) {
        // read viewModel.faceValue
        if ((dirtyFlags & 0x105L) != 0) {

                // With a null view model the locals keep their defaults (null text, visibility 0),
                // and those defaults are what the views receive.
                if (viewModel != null) {
                    // read viewModel.faceValue
                    viewModelFaceValue = viewModel.getFaceValue();
                }
        }
        // read viewModel.status
        if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
        }
        // read viewModel.minAmtDesc
        if ((dirtyFlags & 0x109L) != 0) {

                if (viewModel != null) {
                    // read viewModel.minAmtDesc
                    viewModelMinAmtDesc = viewModel.getMinAmtDesc();
                }
        }
        // read viewModel.date
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
        }
        // read viewModel.visibility
        if ((dirtyFlags & 0x121L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
        }
        // read viewModel.couponName
        if ((dirtyFlags & 0x111L) != 0) {

                if (viewModel != null) {
                    // read viewModel.couponName
                    viewModelCouponName = viewModel.getCouponName();
                }
        }
    }
    // Worked example: a faceValue change alone gives dirtyFlags 0x4. Since 0x4 & 0x105 is nonzero,
    // faceValueTv is updated. Since 0x4 & 0x141 is 0, the status text is left as it was.
    if ((dirtyFlags & 0x105L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.faceValueTv, viewModelFaceValue);
    }
    if ((dirtyFlags & 0x109L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.minAmtDescTv, viewModelMinAmtDesc);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, viewModelDate);
    }
    if ((dirtyFlags & 0x111L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.starCouponNameTv, viewModelCouponName);
    }
    if ((dirtyFlags & 0x121L) != 0) {

        // The same textView receives the visibility, the status text and the click listener.
        this.textView.setVisibility(viewModelVisibility);
    }
    if ((dirtyFlags & 0x141L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelStatus);
    }
    // itemClickListener is final, so it only needs attaching on a full invalidation.
    if ((dirtyFlags & 0x100L) != 0) {

        this.textView.setOnClickListener(itemClickListener);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // eventHandler
    com.calrezo.eacommonframework.dialog.eventhandler.NearbyCouponDialogEventHandler eventHandler = mEventHandler;
    // eventHandler != null
    boolean eventHandlerJavaLangObjectNull = false;
    // viewModel
    com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponSchemaViewObject viewModel = mViewModel;



    // With a null handler the click is ignored. The view model is passed on even when it is null.
    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
    if (eventHandlerJavaLangObjectNull) {



        eventHandler.setOnItemClickListener(viewModel);
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.faceValue
        flag 3 (0x8L): viewModel.minAmtDesc
        flag 4 (0x10L): viewModel.couponName
        flag 5 (0x20L): viewModel.visibility
        flag 6 (0x40L): viewModel.status
        flag 7 (0x80L): viewModel.date
        flag 8 (0x100L): invalidate all
    flag mapping end*/
  @NonNull
  public static NearbyCouponDialogRecycItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // Uses the process-wide default DataBindingComponent.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NearbyCouponDialogRecycItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      // DataBindingUtil builds the binding registered for this layout id, so the cast matches the
      // layout.
      return (NearbyCouponDialogRecycItemLayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calrezo.buyer.R.layout.nearby_coupon_dialog_recyc_item_layout, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static NearbyCouponDialogRecycItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NearbyCouponDialogRecycItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflates without a parent, then goes through bind so the root tag is checked.
      return bind(inflater.inflate(com.calrezo.buyer.R.layout.nearby_coupon_dialog_recyc_item_layout, null, false), bindingComponent);
  }
  @NonNull
  public static NearbyCouponDialogRecycItemLayoutBinding bind(@NonNull android.view.View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NearbyCouponDialogRecycItemLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
      // Only a root view carrying exactly this layout's tag is accepted; a view from another
      // layout throws RuntimeException.
      if (!"layout/nearby_coupon_dialog_recyc_item_layout_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new NearbyCouponDialogRecycItemLayoutBinding(bindingComponent, view);
  }
}
