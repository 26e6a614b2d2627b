/*
 * Binds the nearby-shop header layout to a presenter, a classify type, a header view object and an
 * ad bean, and forwards the first three into two included bindings: a classify tab and a sticky
 * filter bar. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose masks match. The banner image gets a click listener that hands the current bean to the
 * presenter. Static inflate and bind methods build instances, and bind rejects views that lack the
 * expected layout tag.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject;
import com.calrezo.eabuyer.nearby.presenter.TabNearByPresenter;
import com.calrezo.eacommonframework.common.base.databinding.ImageViewBindingAdapter;

public class HeaderNearbyShopBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @Nullable
    public final BarNearbyShopFilterBinding barSticky;
    @Nullable
    private final ItemClassifyShopTabBinding classifyTab;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout tabLayout;
    @NonNull
    private final ImageView bannerImage;
    /**
     * Bit meanings: 1 sticky bar changed, 2 new view object, 4 new bean, 8 event handler, 16
     * classify type, 32 bean visibility field, 64 bean icon URL field, 128 full invalidate. Every
     * access happens inside synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private NearbyAdVM mBean;
    @Nullable
    private String mCurrentClassifyType;
    @Nullable
    private NearbyShopHeaderObject mViewObject;
    @Nullable
    private TabNearByPresenter mEventHandler;
    @Nullable
    private final android.view.View.OnClickListener bannerClickListener;

    public HeaderNearbyShopBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable registration slots this binding can hold, local ids 0
        // to 2, which are dispatched by onFieldChange.
        super(bindingComponent, root, 3);

        // A value of -1 marks every bit dirty until invalidateAll below narrows it to the
        // full-invalidate bit 128.
        this.mDirtyFlags = -1L;
        // mapBindings returns 5 entries: index 0 is the root, 1 the tab container, 2 the banner
        // image, and 3 and 4 the two included bindings. The static block places both included
        // bindings inside index 1.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.barSticky = (BarNearbyShopFilterBinding) bindings[4];
        this.setContainedBinding(this.barSticky);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The binding tag only served to let mapBindings locate this view, so it is cleared
        // afterwards.
        this.rootLayout.setTag(null);
        this.tabLayout = (LinearLayout) bindings[1];
        this.tabLayout.setTag(null);
        this.classifyTab = (ItemClassifyShopTabBinding) bindings[3];
        this.setContainedBinding(this.classifyTab);
        this.bannerImage = (ImageView) bindings[2];
        this.bannerImage.setTag(null);
        this.setRootTag(root);

        // Source id 1 is the only callback id, and clicks come back through
        // _internalCallbackOnClick.
        this.bannerClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 128 appears in every mask that
            // executeBindings tests.
            this.mDirtyFlags = 128L;
        }

        // The included bindings keep their own dirty state, so they must be invalidated
        // separately.
        this.classifyTab.invalidateAll();
        this.barSticky.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either included binding also counts, because executeBindings runs both
        // of them.
        if (this.classifyTab.hasPendingBindings()) {
            return true;
        } else if (this.barSticky.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Generated BR ids: eventHandler, currentClassifyType, viewObject, bean
        if (BR.eventHandler == variableId) {
            this.setEventHandler((TabNearByPresenter) variable);
        } else if (BR.currentClassifyType == variableId) {
            this.setCurrentClassifyType((String) variable);
        } else if (BR.viewObject == variableId) {
            this.setViewObject((NearbyShopHeaderObject) variable);
        } else if (BR.bean == variableId) {
            this.setBean((NearbyAdVM) variable);
        } else {
            // An unknown id leaves all state unchanged and reports false to the caller.
            variableSet = false;
        }

        return variableSet;
    }

    public void setEventHandler(@Nullable TabNearByPresenter eventHandler) {
        // The presenter is not registered as an observable, so only a new call to this setter
        // refreshes it. Bit 8 pushes it into both included bindings.
        this.mEventHandler = eventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Nullable
    public TabNearByPresenter getEventHandler() {
        return this.mEventHandler;
    }

    public void setCurrentClassifyType(@Nullable String currentClassifyType) {
        // Bit 16 reaches only the sticky bar. The classify tab does not receive this value from
        // this binding.
        this.mCurrentClassifyType = currentClassifyType;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.currentClassifyType);
        super.requestRebind();
    }

    @Nullable
    public String getCurrentClassifyType() {
        return this.mCurrentClassifyType;
    }

    public void setViewObject(@Nullable NearbyShopHeaderObject viewObject) {
        // Registering under local id 1 replaces any earlier view-object registration, so property
        // changes of the new object arrive as onFieldChange case 1.
        this.updateRegistration(1, viewObject);
        this.mViewObject = viewObject;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewObject);
        super.requestRebind();
    }

    @Nullable
    public NearbyShopHeaderObject getViewObject() {
        return this.mViewObject;
    }

    public void setBean(@Nullable NearbyAdVM bean) {
        // Local id 2 routes the bean's property changes to onChangeBean. Passing null drops the
        // earlier registration.
        this.updateRegistration(2, bean);
        this.mBean = bean;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Nullable
    public NearbyAdVM getBean() {
        return this.mBean;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // localFieldId is the registration slot and fieldId is the BR id of the changed property.
        // The return value says whether a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                result = this.onChangeBarSticky((BarNearbyShopFilterBinding) object, fieldId);
                break;
            case 1:
                result = this.onChangeViewObject((NearbyShopHeaderObject) object, fieldId);
                break;
            case 2:
                result = this.onChangeBean((NearbyAdVM) object, fieldId);
        }

        return result;
    }

    private boolean onChangeBarSticky(BarNearbyShopFilterBinding barSticky, int fieldId) {
        // Only a whole-object change counts for the sticky bar. Changes to individual properties
        // are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewObject(NearbyShopHeaderObject viewObject, int fieldId) {
        // Any whole-object change re-sends the view object to the classify tab through bit 2.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Field 0 means the whole bean changed (bit 4). Field BR.bannerImageViewVisibility sets bit 32,
     * which refreshes only visibility. Field BR.iconsUrl sets bit 64, which refreshes only the
     * image URL. Any other field is ignored.
     */
    private boolean onChangeBean(NearbyAdVM bean, int fieldId) {
        boolean result = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        } else if (fieldId == BR.bannerImageViewVisibility) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
        } else if (fieldId == BR.iconsUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
        } else {
            result = false;
        }

        return result;
    }

    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means changes made while this runs
            // set fresh bits for the next pass instead of being lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String beanIconsUrl = null;
        TabNearByPresenter eventHandler = this.mEventHandler;
        String currentClassifyType = this.mCurrentClassifyType;
        int beanBannerImageViewVisibility = 0;
        NearbyShopHeaderObject viewObject = this.mViewObject;
        NearbyAdVM bean = this.mBean;
        // 228 = 128|64|32|4 covers every bit that needs a bean value. For example, flags = 64
        // passes this test and the 196 test, but fails the 164 test, so only the URL is read.
        if ((228L & flags) != 0L) {
            // 196 = 128|64|4: full invalidate, field BR.iconsUrl, or a new bean.
            if ((196L & flags) != 0L && bean != null) {
                beanIconsUrl = bean.getIconsUrl();
            }

            // 164 = 128|32|4: full invalidate, field BR.bannerImageViewVisibility, or a new bean.
            // With a null bean the visibility stays 0, which is View.VISIBLE.
            if ((164L & flags) != 0L && bean != null) {
                beanBannerImageViewVisibility = bean.getBannerImageViewVisibility();
            }
        }

        // 136 = 128|8: a full invalidate or a new presenter. Both included bindings receive the
        // same presenter.
        if ((136L & flags) != 0L) {
            this.barSticky.setEventHandler(eventHandler);
            this.classifyTab.setEventHandler(eventHandler);
        }

        // 144 = 128|16: a full invalidate or a new classify type.
        if ((144L & flags) != 0L) {
            this.barSticky.setCurrentClassifyType(currentClassifyType);
        }

        // 130 = 128|2: a full invalidate, a new view object, or a whole-object change of it.
        if ((130L & flags) != 0L) {
            this.classifyTab.setViewObject(viewObject);
        }

        if ((128L & flags) != 0L) {
            // The listener object is final, so attaching it on a full invalidate is enough.
            this.bannerImage.setOnClickListener(this.bannerClickListener);
        }

        if ((164L & flags) != 0L) {
            this.bannerImage.setVisibility(beanBannerImageViewVisibility);
        }

        if ((196L & flags) != 0L) {
            // Both placeholder drawables are null. A null bean passes a null URL.
            ImageViewBindingAdapter.setImageUrl(this.bannerImage, beanIconsUrl, (Drawable) null, (Drawable) null);
        }

        // The included bindings run after this binding has pushed values into them, so they show
        // the presenter, type and view object from this same pass.
        this.executeBindingsOn(this.classifyTab);
        this.executeBindingsOn(this.barSticky);
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // sourceId is not checked because id 1 is the only callback. Without a presenter the click
        // does nothing, and a null bean is passed on as it is.
        TabNearByPresenter eventHandler = this.mEventHandler;
        NearbyAdVM bean = this.mBean;
        boolean eventHandlerJavaLangObjectNull = eventHandler != null;
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onClickBannerImage(bean);
        }

    }

    @NonNull
    public static HeaderNearbyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderNearbyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates header_nearby_shop into root, attaching it when attachToRoot is
        // true, and builds this binding from the result.
        return DataBindingUtil.<HeaderNearbyShopBinding>inflate(inflater, com.calrezo.buyer.R.layout.header_nearby_shop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderNearbyShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderNearbyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through the tag check in
        // bind.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.header_nearby_shop, null, false), bindingComponent);
    }

    @NonNull
    public static HeaderNearbyShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderNearbyShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's generated tag is accepted, and any other view
        // throws a RuntimeException naming the tag it found.
        if (!"layout/header_nearby_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new HeaderNearbyShopBinding(bindingComponent, view);
        }
    }

    static {
        // The container at index 1 holds item_classify_shop_tab at index 3 and
        // bar_nearby_shop_filter at index 4. No views are looked up by id.
        includes = new IncludedLayouts(5);
        includes.setIncludes(1, new String[]{"item_classify_shop_tab", "bar_nearby_shop_filter"}, new int[]{3, 4}, new int[]{R.layout.item_classify_shop_tab, R.layout.bar_nearby_shop_filter});
        viewsWithIds = null;
    }
}
