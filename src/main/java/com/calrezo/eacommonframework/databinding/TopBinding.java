/*
 * Binds a toolbar layout to a NormalToolBarViewModel (title, right-side image resource, right-side
 * text) and a NormalToolBarEventHandler through Android data binding. Setters and observable
 * property changes set bits in mDirtyFlags. executeBindings later reads only the getters those
 * bits select and updates the matching views. Two click listeners, one on the left view and one on
 * the right container, share _internalCallbackOnClick and are told apart by their source ids.
 */
package com.calrezo.eacommonframework.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eacommonframework.BR;
import com.calrezo.eacommonframework.common.base.vm.NormalToolBarEventHandler;
import com.calrezo.eacommonframework.common.base.vm.NormalToolBarViewModel;

public class TopBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // toolbarViewLine has an id but no bound expression, so mapBindings puts it at slot 6.
    sViewsWithIds.put(R.id.toolbar_view_line, 6);
  }
  // views
  @NonNull
  public final TextView ivLeft;
  @NonNull
  public final ImageView ivRight;
  @NonNull
  public final TextView tbCenterTv;
  @NonNull
  public final TextView tbRightTv;
  @NonNull
  public final View toolbarViewLine;
  // variables
  @Nullable
  private NormalToolBarEventHandler mEventHandler;
  @Nullable
  private NormalToolBarViewModel mViewModel;
  // listeners
  @Nullable
  private final View.OnClickListener rightClickListener;
  @Nullable
  private final View.OnClickListener leftClickListener;

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RelativeLayout rlRightToolBar;
  /**
   * Every bit is set until invalidateAll in the constructor replaces it with 0x20. All access is
   * under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public TopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves observable slot 0 for the view model.
    super(bindingComponent, root, 1);
    // Seven slots: 0 to 5 are tagged views and 6 is the id-only divider line.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.ivLeft = (TextView) bindings[1];
    this.ivLeft.setTag(null);
    this.ivRight = (ImageView) bindings[4];
    this.ivRight.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    // The tag was used to locate this view, so it is cleared once the view is stored.
    this.rootLayout.setTag(null);
    this.rlRightToolBar = (RelativeLayout) bindings[3];
    this.rlRightToolBar.setTag(null);
    this.tbCenterTv = (TextView) bindings[2];
    this.tbCenterTv.setTag(null);
    this.tbRightTv = (TextView) bindings[5];
    this.tbRightTv.setTag(null);
    this.toolbarViewLine = (View) bindings[6];
    setRootTag(root);
    // listeners
    this.rightClickListener = new OnClickListener(this, 2);
    this.leftClickListener = new OnClickListener(this, 1);
    // Bit 0x20 is included in every mask below, so the first pass fills in all views and attaches
    // both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, because 0x20 already covers every update.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only eventHandler and viewModel ids are accepted; anything else returns false.
    boolean variableSet = true;
    if (BR.eventHandler == variableId) {
      setEventHandler((NormalToolBarEventHandler) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((NormalToolBarViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Bit 0x2 passes the outer 0x3f test in executeBindings but matches no inner mask. The handler
   * is read on each click instead.
   */
  public void setEventHandler(@Nullable NormalToolBarEventHandler EventHandler) {
    this.mEventHandler = EventHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.eventHandler);
    super.requestRebind();
  }
  @Nullable
  public NormalToolBarEventHandler getEventHandler() {
    return mEventHandler;
  }

  public void setViewModel(@Nullable NormalToolBarViewModel ViewModel) {
    // Detaches from the previous view model and observes this one in slot 0. A null argument only
    // detaches.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Nullable
  public NormalToolBarViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is observed; other slots report no change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((NormalToolBarViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(NormalToolBarViewModel ViewModel, int fieldId) {
    // A whole-object change sets 0x1, which is in all three property masks (0x25, 0x29, 0x31).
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
    else if (fieldId == BR.rightImageRes) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.rightContent) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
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
      // The bits are copied and cleared under the lock so that changes arriving during binding set
      // new bits for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelRightContent = null;
    com.calrezo.eacommonframework.common.base.vm.NormalToolBarEventHandler eventHandler = mEventHandler;
    java.lang.String viewModelTitle = null;
    int viewModelRightImageRes = 0;
    com.calrezo.eacommonframework.common.base.vm.NormalToolBarViewModel viewModel = mViewModel;

    // Worked example: a title change gives 0x4. 0x4 & 0x25 is nonzero, so only getTitle is called;
    // 0x4 & 0x29 and 0x4 & 0x31 are both 0.
    if ((dirtyFlags & 0x3fL) != 0) {
        // read viewModel.rightContent
        if ((dirtyFlags & 0x31L) != 0) {

                // Without a view model the locals stay null and 0, and those values are written to
                // the views.
                if (viewModel != null) {
                    // read viewModel.rightContent
                    viewModelRightContent = viewModel.getRightContent();
                }
        }
        // read viewModel.title
        if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // read viewModel.rightImageRes
        if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rightImageRes
                    viewModelRightImageRes = viewModel.getRightImageRes();
                }
        }
    }
    // The listeners are final, so they are attached only on full invalidation. The right listener
    // goes on the whole right container rather than on ivRight.
    if ((dirtyFlags & 0x20L) != 0) {

        this.ivLeft.setOnClickListener(leftClickListener);
        this.rlRightToolBar.setOnClickListener(rightClickListener);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        // viewModelRightImageRes stays 0 when the view model is null, and that 0 is what the
        // adapter receives.
        com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter.setImageUrl(this.ivRight, viewModelRightImageRes, 0, 0);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.tbCenterTv, viewModelTitle);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.tbRightTv, viewModelRightContent);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    switch(sourceId) {
      case 1: {
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.calrezo.eacommonframework.common.base.vm.NormalToolBarEventHandler eventHandler = mEventHandler;



        // The handler field is read once into a local and null-checked; with a null handler the
        // click does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            // Source 1 is the left view.
            eventHandler.onToolbarLeftClick();
        }
        break;
      }
      case 2: {
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.calrezo.eacommonframework.common.base.vm.NormalToolBarEventHandler eventHandler = mEventHandler;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            // Source 2 is the right container, so a tap on either the right image or the right
            // text lands here.
            eventHandler.onToolbarRightClick();
        }
        break;
      }
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.rightImageRes
        flag 4 (0x10L): viewModel.rightContent
        flag 5 (0x20L): invalidate all
    flag mapping end*/
  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default DataBindingComponent.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      // The layout is normal_tool_bar, so the returned binding is this class and the cast holds.
      return (TopBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.normal_tool_bar, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflates with no parent, then bind checks the root tag.
      return bind(inflater.inflate(R.layout.normal_tool_bar, null, false), bindingComponent);
  }
  @NonNull
  public static TopBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // The root view's tag must equal this exact string, otherwise a RuntimeException is thrown
      // that includes the actual tag.
      if (!"layout/normal_tool_bar_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new TopBinding(bindingComponent, view);
  }
}
