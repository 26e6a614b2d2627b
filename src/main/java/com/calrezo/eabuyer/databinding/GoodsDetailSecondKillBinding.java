/*
 * Drives the goods detail second-kill layout from a SecondKillViewModel. The model sets two
 * container visibilities, the end-days text, the second-kill text and its visibility, and the
 * countdown widget's end time. setViewModel observes the model, and each property change it
 * reports sets one bit in mDirtyFlags. executeBindings reads just the getters whose bits are set
 * and pushes the values into the five views. The event handler is not displayed but handed to the
 * CountdownView as its day listener.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CountdownView;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel;

public class GoodsDetailSecondKillBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No table of id-only views is needed: each of the five views carries a binding tag, so
        // mapBindings finds them all by tag.
        sViewsWithIds = null;
    }
    @NonNull
    public final CountdownView countDownView;
    @NonNull
    public final TextView dayTv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final TextView secondKillContent;
    @Nullable
    private CountdownView.DayListener mEventHandler;
    @Nullable
    private SecondKillViewModel mViewModel;
    /**
     * Bits: 0x1 means the model was replaced or changed as a whole, and 0x2 is the day listener.
     * 0x4 to 0x80 are one per model property, in the order onChangeViewModel tests them, and 0x100
     * is a full rebind. It starts all set, and the constructor's invalidateAll leaves just 0x100.
     */
    private long mDirtyFlags = -1L;

    public GoodsDetailSecondKillBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the view model at id 0, matching updateRegistration(0, ...)
        // and case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Five slots, 0 to 4, one per tagged view; each tag is cleared once its view is stored in
        // a field.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.countDownView = ((CountdownView) bindings[3]);
        this.countDownView.setTag(null);
        this.dayTv = ((TextView) bindings[2]);
        this.dayTv.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.secondKillContent = ((TextView) bindings[4]);
        this.secondKillContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x100, so this refreshes all views and
                // reattaches the day listener on the next pass.
                mDirtyFlags = 0x100L;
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
        // Unknown ids return false; a value of the wrong type for eventHandler or viewModel throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CountdownView.DayListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CountdownView.DayListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Unlike in a layout whose handler is read at click time, 0x2 here does reach a view:
            // mask 0x102 passes the listener to countDownView.setDayListener, null included.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CountdownView.DayListener getEventHandler() {
        return mEventHandler;
    }

    public void setViewModel(@Nullable SecondKillViewModel ViewModel) {
        // Registration moves to the new model, or is dropped for null, before the field is set, so
        // events from a previous model no longer reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public SecondKillViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SecondKillViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SecondKillViewModel ViewModel, int fieldId) {
        // Each known property ORs in its own bit and returns true so the base class schedules a
        // rebind; an unknown id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.secKillVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.timeVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.endDaysContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.endTimeMillSeconds) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.secKillContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.secKillContentVisibility) {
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
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock so bits set by a change during the view updates
            // survive to the next pass.
            mDirtyFlags = 0;
        }
        // With a null model the defaults are pushed: visibility 0 (View.VISIBLE), null text and an
        // end time of 0.
        int viewModelSecKillVisibility = 0;
        long viewModelEndTimeMillSeconds = 0;
        com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CountdownView.DayListener eventHandler = mEventHandler;
        java.lang.String viewModelSecKillContent = null;
        java.lang.String viewModelEndDaysContent = null;
        int viewModelTimeVisibility = 0;
        int viewModelSecKillContentVisibility = 0;
        SecondKillViewModel viewModel = mViewModel;

        // 0x1fd is every bit except 0x2; the listener is taken straight from the field, so a
        // handler change alone calls no getter.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // each property is read only when its own flag or the view model is dirty
            if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secKillVisibility
                    viewModelSecKillVisibility = viewModel.getSecKillVisibility();
                }
            }
            // 0x121 is 0x100, 0x20 and 0x1. The end time is reread on a full rebind, on a
            // BR.endTimeMillSeconds change, or when the view model is replaced.
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // read viewModel.endTimeMillSeconds
                    viewModelEndTimeMillSeconds = viewModel.getEndTimeMillSeconds();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secKillContent
                    viewModelSecKillContent = viewModel.getSecKillContent();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.endDaysContent
                    viewModelEndDaysContent = viewModel.getEndDaysContent();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeVisibility
                    viewModelTimeVisibility = viewModel.getTimeVisibility();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secKillContentVisibility
                    viewModelSecKillContentVisibility = viewModel.getSecKillContentVisibility();
                }
            }
        }
        // Each view update reuses the mask of the getter feeding it, so a view is written only
        // when its value was just read or defaulted.
        if ((dirtyFlags & 0x121L) != 0) {
            this.countDownView.setCountdown(viewModelEndTimeMillSeconds);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // Mask 0x102 also fires on a full rebind, so the listener is reapplied whenever all
            // views are refreshed, even if it is unchanged.
            this.countDownView.setDayListener(eventHandler);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.dayTv, viewModelEndDaysContent);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.mboundView0.setVisibility(viewModelSecKillVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.mboundView1.setVisibility(viewModelTimeVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.secondKillContent, viewModelSecKillContent);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // secondKillContent gets both its text (0x40) and its visibility (0x80) from the
            // model, each updated on its own bit.
            this.secondKillContent.setVisibility(viewModelSecKillContentVisibility);
        }
    }
    @NonNull
    public static GoodsDetailSecondKillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailSecondKillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GoodsDetailSecondKillBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calrezo.eabuyer.R.layout.goods_detail_second_kill, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailSecondKillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailSecondKillBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and wraps the root through bind.
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.goods_detail_second_kill, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailSecondKillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailSecondKillBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected with a
        // RuntimeException before a binding is built.
        if (!"layout/goods_detail_second_kill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailSecondKillBinding(bindingComponent, view);
    }
}
