/*
 * Binds a SelectCouponBean and an ISelectCouponActivityHandler to the coupon-selection screen. The
 * two buttons show the bean's usable and unusable count texts, and their clicks go to the handler
 * through two reusable listener objects. Only the bean is registered as an observable, so changes
 * to its count texts trigger rebinds, while a new handler takes effect only through
 * setEventHandler. The setters and property callbacks OR bits into mDirtyFlags, and
 * executeBindings takes and clears them, then updates only the affected listeners and texts.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.SwitchScrollViewPager;
import com.calrezo.eabuyer.selectcoupon.Handler.ISelectCouponActivityHandler;
import com.calrezo.eabuyer.selectcoupon.model.entity.SelectCouponBean;

public class ActivitySelectcouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the view pager is looked up by id. Slots 0 to 2, the root and the two buttons, are
        // absent here, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_selectcoupon_fragment, 3);
    }

    // views
    @NonNull
    public final Button btSelectcouponUnusableCoupon;
    @NonNull
    public final Button btSelectcouponUsableCoupon;
    @NonNull
    public final SwitchScrollViewPager vpSelectcouponFragment;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private SelectCouponBean mActivityBean;
    @Nullable
    private ISelectCouponActivityHandler mEventHandler;
    // listeners
    private OnClickListenerImpl mEventHandlerOnUnusableCouponBtClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventHandlerOnUsableCouponBtClickAndroidViewViewOnClickListener;

    /**
     * One observable slot, used only for activityBean. The bindings array has 4 entries, indexes 0
     * to 3.
     */
    public ActivitySelectcouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btSelectcouponUnusableCoupon = (Button) bindings[2];
        this.btSelectcouponUnusableCoupon.setTag(null);
        this.btSelectcouponUsableCoupon = (Button) bindings[1];
        this.btSelectcouponUsableCoupon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vpSelectcouponFragment = (SwitchScrollViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so the first pass sets both listeners and
            // both texts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false and changes nothing.
        if (BR.eventHandler == variableId) {
            setEventHandler((ISelectCouponActivityHandler) variable);
        } else if (BR.activityBean == variableId) {
            setActivityBean((SelectCouponBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable ISelectCouponActivityHandler EventHandler) {
        // The handler is not registered as an observable. It changes only through this setter,
        // which raises 0x2.
        this.mEventHandler = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Nullable
    public ISelectCouponActivityHandler getEventHandler() {
        return mEventHandler;
    }

    public void setActivityBean(@Nullable SelectCouponBean ActivityBean) {
        // Registers the bean in observable slot 0 in place of any earlier bean, so its property
        // changes reach onFieldChange.
        updateRegistration(0, ActivityBean);
        this.mActivityBean = ActivityBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activityBean);
        super.requestRebind();
    }

    @Nullable
    public SelectCouponBean getActivityBean() {
        return mActivityBean;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActivityBean((SelectCouponBean) object, fieldId);
        }
        return false;
    }

    /**
     * usableCouponNumText maps to 0x4 and unusableCouponNumText to 0x8. Any other field returns
     * false and causes no rebind.
     */
    private boolean onChangeActivityBean(SelectCouponBean ActivityBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.usableCouponNumText) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.unusableCouponNumText) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventHandlerOnUnusableCouponBtClickAndroidViewViewOnClickListener = null;
        com.calrezo.eabuyer.selectcoupon.Handler.ISelectCouponActivityHandler eventHandler = mEventHandler;
        java.lang.String activityBeanUnusableCouponNumText = null;
        com.calrezo.eabuyer.selectcoupon.model.entity.SelectCouponBean activityBean = mActivityBean;
        java.lang.String activityBeanUsableCouponNumText = null;
        android.view.View.OnClickListener eventHandlerOnUsableCouponBtClickAndroidViewViewOnClickListener = null;

        // 0x12 is the handler bit 0x2 plus the full-refresh bit 0x10. With a null handler both
        // locals stay null, and the buttons get null listeners.
        if ((dirtyFlags & 0x12L) != 0) {
            if (eventHandler != null) {
                // read eventHandler::onUnusableCouponBtClick
                if (mEventHandlerOnUnusableCouponBtClickAndroidViewViewOnClickListener == null) {
                    mEventHandlerOnUnusableCouponBtClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself when the handler is not null, so the button
                // uses this binding's cached instance.
                eventHandlerOnUnusableCouponBtClickAndroidViewViewOnClickListener = mEventHandlerOnUnusableCouponBtClickAndroidViewViewOnClickListener.setValue(eventHandler);
                // read eventHandler::onUsableCouponBtClick
                if (mEventHandlerOnUsableCouponBtClickAndroidViewViewOnClickListener == null) {
                    mEventHandlerOnUsableCouponBtClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                eventHandlerOnUsableCouponBtClickAndroidViewViewOnClickListener = mEventHandlerOnUsableCouponBtClickAndroidViewViewOnClickListener.setValue(eventHandler);
            }
        }
        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10, every bit that can change a count text. For example, the
        // usable mask 0x15 is 0x4 | 0x1 | 0x10.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (activityBean != null) {
                    // read activityBean.unusableCouponNumText
                    activityBeanUnusableCouponNumText = activityBean.getUnusableCouponNumText();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (activityBean != null) {
                    // read activityBean.usableCouponNumText
                    activityBeanUsableCouponNumText = activityBean.getUsableCouponNumText();
                }
            }
        }
        // Both listeners share the handler mask, so they are always replaced together.
        if ((dirtyFlags & 0x12L) != 0) {
            this.btSelectcouponUnusableCoupon.setOnClickListener(eventHandlerOnUnusableCouponBtClickAndroidViewViewOnClickListener);
            this.btSelectcouponUsableCoupon.setOnClickListener(eventHandlerOnUsableCouponBtClickAndroidViewViewOnClickListener);
        }
        // The button labels come straight from the bean's count texts. A null bean gives null
        // text.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.btSelectcouponUnusableCoupon, activityBeanUnusableCouponNumText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.btSelectcouponUsableCoupon, activityBeanUsableCouponNumText);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Holds the handler from the last rebind, and onClick calls through it. setValue returns
         * null for a null handler, so the button gets no listener in that case.
         */
        private ISelectCouponActivityHandler value;

        public OnClickListenerImpl setValue(ISelectCouponActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUnusableCouponBtClick(arg0);
        }
    }

    /**
     * Works like OnClickListenerImpl, but forwards clicks to onUsableCouponBtClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ISelectCouponActivityHandler value;

        public OnClickListenerImpl1 setValue(ISelectCouponActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUsableCouponBtClick(arg0);
        }
    }

    @NonNull
    public static ActivitySelectcouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectcouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySelectcouponBinding>inflate(inflater, com.calrezo.buyer.R.layout.activity_selectcoupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySelectcouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectcouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.activity_selectcoupon, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySelectcouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectcouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding a view inflated from another layout fails here, and the exception message
        // includes the wrong tag.
        if (!"layout/activity_selectcoupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectcouponBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): activityBean
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): activityBean.usableCouponNumText
        flag 3 (0x8L): activityBean.unusableCouponNumText
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
