/*
 * Binds a sale panel layout to a SecondKillViewModel: a countdown, the current and previous
 * prices, a content line, an end-days line and several visibilities. Setters and observed
 * view-model changes only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, calls just the getters whose bits are set, and pushes the values
 * into the views. The static inflate and bind methods build an instance, and bind first checks the
 * root view's layout tag.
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

import cn.iwgang.countdownview.CountdownView;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.databinding.BindAdapterUtils;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel;

public class SecKillLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CountdownView countDownCv;
    @NonNull
    public final TextView endTimeContentTv;
    @NonNull
    public final TextView secKillContent;
    @NonNull
    public final LinearLayout secKillLl;
    @NonNull
    public final TextView secondKillOldPrice;
    @NonNull
    public final TextView secondKillPrice;
    @Nullable
    private CountdownView.OnCountdownEndListener mOnCountdownEndListener;
    @Nullable
    private SecondKillViewModel mViewModel;
    /**
     * Bit values: 1 means the view model was replaced or all of it changed, 2 means the listener
     * changed, 4 through 512 mean single view-model fields changed, and 1024 means a full
     * invalidate. It starts at -1, so every bit is set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SecKillLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local id 0, which setViewModel registers and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // mapBindings collects the layout's 6 bound views into an array. Index 0 is the root
        // LinearLayout, and the other indices come from the layout's binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.countDownCv = (CountdownView) bindings[5];
        // The binding tags placed in the layout are cleared here so the views' tags are free once
        // mapping is done.
        this.countDownCv.setTag(null);
        this.endTimeContentTv = (TextView) bindings[4];
        this.endTimeContentTv.setTag(null);
        this.secKillContent = (TextView) bindings[1];
        this.secKillContent.setTag(null);
        this.secKillLl = (LinearLayout) bindings[0];
        this.secKillLl.setTag(null);
        this.secondKillOldPrice = (TextView) bindings[3];
        this.secondKillOldPrice.setTag(null);
        this.secondKillPrice = (TextView) bindings[2];
        this.secondKillPrice.setTag(null);
        setRootTag(root);
        // Without this, the first executeBindings would find no bits set and leave the views
        // unfilled until a variable was set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Nothing pending is lost, because 1024 is part of every
            // mask in executeBindings and so refreshes every view.
            this.mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Dispatches on the generated BR id. Unknown ids return false so the caller can tell the
     * variable was not taken. A value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.onCountdownEndListener == variableId)
            setOnCountdownEndListener((CountdownView.OnCountdownEndListener) variable);
        else if (BR.viewModel == variableId)
            setViewModel((SecondKillViewModel) variable);
        else
            variableSet = false;
        return variableSet;
    }

    public void setOnCountdownEndListener(@Nullable CountdownView.OnCountdownEndListener OnCountdownEndListener) {
        this.mOnCountdownEndListener = OnCountdownEndListener;
        synchronized (this) {
            // Value 2 occurs only in mask 0x603, so a new listener rebinds the countdown and
            // nothing else.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.onCountdownEndListener);
        super.requestRebind();
    }

    @Nullable
    public CountdownView.OnCountdownEndListener getOnCountdownEndListener() {
        return this.mOnCountdownEndListener;
    }

    public void setViewModel(@Nullable SecondKillViewModel ViewModel) {
        // Moves observable slot 0 from the old model to the new one, so field changes on the
        // previous model stop marking this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Value 1 is in every per-field mask, so swapping models rereads all eight getters on
            // the next pass.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SecondKillViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * A true result marks the change as recognised, which is what makes the base class schedule a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onChangeViewModel;
        switch (localFieldId) {
            case 0:
                onChangeViewModel = onChangeViewModel((SecondKillViewModel) object, fieldId);
                break;
            default:
                onChangeViewModel = false;
                break;
        }
        return onChangeViewModel;
    }

    private boolean onChangeViewModel(SecondKillViewModel ViewModel, int fieldId) {
        boolean handled = true;
        // A whole-object change uses the same bit as a model swap, so every getter is reread.
        if (fieldId == BR._all)
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        else if (fieldId == BR.secKillVisibility)
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        else if (fieldId == BR.secKillContent)
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
        else if (fieldId == BR.secKillContentVisibility)
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
        else if (fieldId == BR.goodsPrice)
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
        else if (fieldId == BR.preDisPriceVisibility)
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
        else if (fieldId == BR.preDisPrice)
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
        else if (fieldId == BR.endDaysContent)
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
        else if (fieldId == BR.endTimeMillSeconds)
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
        else
            handled = false;
        // Field ids not shown in the layout return false and cause no rebind.
        return handled;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits for another pass instead of being
            // wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults are written to the views when viewModel is null. A visibility of 0 is
        // View.VISIBLE, the texts become null and the countdown gets 0.
        int viewModelSecKillVisibility = 0;
        long viewModelEndTimeMillSeconds = 0L;
        String viewModelGoodsPrice = null;
        String viewModelSecKillContent = null;
        String viewModelPreDisPrice = null;
        String viewModelEndDaysContent = null;
        CountdownView.OnCountdownEndListener onCountdownEndListener = this.mOnCountdownEndListener;
        int viewModelPreDisPriceVisibility = 0;
        int viewModelSecKillContentVisibility = 0;
        SecondKillViewModel viewModel = this.mViewModel;
        // A worked mask example: 0x405 is 1024 | 4 | 1, so the container's visibility is reread
        // after a full invalidate, a view model swap, or a change to field BR.secKillVisibility.
        // The 0x7ff test skips all getters when no bit from 0 to 10 is set.
        if ((0x7ffL & dirtyFlags) != 0L) {
            if (((dirtyFlags & 0x405L) != 0L) &&
                    (viewModel != null))
                viewModelSecKillVisibility = viewModel.getSecKillVisibility();

            // 0x603 is 1024 | 512 | 2 | 1. If only the listener changed, the flags are 2 and 2 &
            // 0x603 is nonzero, so the end time is reread and passed along with the new listener.
            if (((dirtyFlags & 0x603L) != 0L) &&
                    (viewModel != null))
                viewModelEndTimeMillSeconds = viewModel.getEndTimeMillSeconds();

            if (((dirtyFlags & 0x421L) != 0L) &&
                    (viewModel != null))
                viewModelGoodsPrice = viewModel.getGoodsPrice();

            if (((dirtyFlags & 0x409L) != 0L) &&
                    (viewModel != null))
                viewModelSecKillContent = viewModel.getSecKillContent();

            if (((dirtyFlags & 0x481L) != 0L) &&
                    (viewModel != null))
                viewModelPreDisPrice = viewModel.getPreDisPrice();

            if (((dirtyFlags & 0x501L) != 0L) &&
                    (viewModel != null))
                viewModelEndDaysContent = viewModel.getEndDaysContent();

            if (((dirtyFlags & 0x441L) != 0L) &&
                    (viewModel != null))
                viewModelPreDisPriceVisibility = viewModel.getPreDisPriceVisibility();

            if (((dirtyFlags & 0x411L) != 0L) &&
                    (viewModel != null))
                viewModelSecKillContentVisibility = viewModel.getSecKillContentVisibility();
        }
        // The countdown call needs both the end time and the listener, which is why its mask
        // combines their bits.
        if ((dirtyFlags & 0x603L) != 0L)
            BindAdapterUtils.setupCountDownView(this.countDownCv, viewModelEndTimeMillSeconds, onCountdownEndListener);

        if ((dirtyFlags & 0x501L) != 0L)
            TextViewBindingAdapter.setText(this.endTimeContentTv, viewModelEndDaysContent);

        if ((dirtyFlags & 0x409L) != 0L)
            TextViewBindingAdapter.setText(this.secKillContent, viewModelSecKillContent);

        // Text and visibility of secKillContent use separate masks. A flags value of 16 changes
        // only visibility and leaves the text untouched.
        if ((dirtyFlags & 0x411L) != 0L)
            this.secKillContent.setVisibility(viewModelSecKillContentVisibility);

        // With a null model this sets 0 and shows the panel.
        if ((dirtyFlags & 0x405L) != 0L)
            this.secKillLl.setVisibility(viewModelSecKillVisibility);

        if ((dirtyFlags & 0x441L) != 0L)
            this.secondKillOldPrice.setVisibility(viewModelPreDisPriceVisibility);

        if ((dirtyFlags & 0x481L) != 0L)
            TextViewBindingAdapter.setText(this.secondKillOldPrice, viewModelPreDisPrice);

        if ((dirtyFlags & 0x421L) != 0L)
            TextViewBindingAdapter.setText(this.secondKillPrice, viewModelGoodsPrice);
    }

    @NonNull
    public static SecKillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflate and bind overloads without a component fall back to the default
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecKillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root as the flag says, and returns
        // this binding type cast from the generic result.
        return (SecKillLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.sec_kill_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SecKillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecKillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is still checked.
        return bind(inflater.inflate(R.layout.sec_kill_layout, null, false), bindingComponent);
    }

    @NonNull
    public static SecKillLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecKillLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag string. A view from any other layout, or one
        // with a null tag, fails equals and is rejected before the constructor runs.
        if (!"layout/sec_kill_layout_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new SecKillLayoutBinding(bindingComponent, view);
    }
}
