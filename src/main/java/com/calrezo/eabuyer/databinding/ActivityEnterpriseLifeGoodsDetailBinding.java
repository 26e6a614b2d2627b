/*
 * Binds the enterprise-life goods detail screen to a presenter and a SelfGoodsDetailViewObject,
 * and spreads the work over seven included layout bindings. Setting either variable sets bits in
 * mDirtyFlags and requests a rebind. Observable callbacks routed through onFieldChange set further
 * bits when the view model or one of its six nested models changes. executeBindings later takes
 * and clears those bits, reads only the nested models whose bits are set, and re-registers
 * listeners on them. It then hands them and the presenter to the matching included bindings and
 * runs each included binding's own pass.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.enterpriselife.goodsdelail.presenter.EnterpriseLifeGoodsDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNameViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsPriceViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel;
import com.calrezo.eabuyer.goodsdetail.view.widget.DetailScrollView;
import com.calrezo.eabuyer.goodsdetail.view.widget.SlideDetailsLayout;

public class ActivityEnterpriseLifeGoodsDetailBinding extends ViewDataBinding {
    /**
     * Tells mapBindings which included layouts sit inside which parent view, and which slots of
     * the bindings array their bindings occupy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the four plain views that have ids to binding slots 10 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final DetailScrollView detailScrollview;
    /**
     * Included picture binding in slot 3; this class passes it no variable and only invalidates it
     * and runs its pass.
     */
    @Nullable
    public final GoodsDetailGoodsPicLayoutBinding goodsDetailGoodsPic;
    @NonNull
    public final SlideDetailsLayout goodsDetailSdl;
    @Nullable
    public final GoodsDetailNameLayoutBinding goodsName;
    @Nullable
    public final EnterpriseLifeGoodsDetailNormalPriceLayoutBinding normalPrice;
    @NonNull
    public final RelativeLayout rootLl;
    @NonNull
    public final TabLayout slidedetailsBehind;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bottom-bar binding included in rootLl at slot 9; it gets both the bottom view model and the
     * presenter.
     */
    @Nullable
    private final GoodsDetailBottomLayoutEnterpriseBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Cross-border binding in slot 6; it gets a view model but never the presenter.
     */
    @Nullable
    private final GoodsDetailCrossBorderLayoutBinding mboundView21;
    @Nullable
    private final GoodsDetailDistributionLayoutBinding mboundView22;
    @Nullable
    private final GoodsDetailSelectSkuLayoutBinding mboundView23;
    /**
     * Bit map: 1 picture binding, 2 name binding, 4 cross-border model, 8 select-sku model, 16
     * price model, 32 bottom model, 64 delivery model, 128 price binding, 256 name model, 512 view
     * model, 1024 presenter, 2048 full invalidation.
     */
    private long mDirtyFlags;
    /**
     * Not observed for changes; only setPresenter marks it dirty, through bit 1024.
     */
    @Nullable
    private EnterpriseLifeGoodsDetailPresenter mPresenter;
    /**
     * Observed under local field id 9, so its property changes come back through onFieldChange.
     */
    @Nullable
    private SelfGoodsDetailViewObject mViewModel;

    static {
        // Fourteen slots: 0 the root, 1 rootLl, 2 the inner LinearLayout, 3 to 8 its includes, 9
        // the bottom include, and 10 to 13 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // View slot 1 (rootLl) hosts the bottom layout, whose binding lands in slot 9.
        sIncludes.setIncludes(1, new String[]{"goods_detail_bottom_layout_enterprise"}, new int[]{9}, new int[]{R.layout.goods_detail_bottom_layout_enterprise});
        // View slot 2 hosts six includes at slots 3 to 8, in the same order as the casts in the
        // constructor.
        sIncludes.setIncludes(2, new String[]{"goods_detail_goods_pic_layout", "enterprise_life_goods_detail_normal_price_layout", "goods_detail_name_layout", "goods_detail_cross_border_layout", "goods_detail_distribution_layout", "goods_detail_select_sku_layout"}, new int[]{3, 4, 5, 6, 7, 8}, new int[]{R.layout.goods_detail_goods_pic_layout, R.layout.enterprise_life_goods_detail_normal_price_layout, R.layout.goods_detail_name_layout, R.layout.goods_detail_cross_border_layout, R.layout.goods_detail_distribution_layout, R.layout.goods_detail_select_sku_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_detail_sdl, 10);
        sViewsWithIds.put(R.id.detail_scrollview, 11);
        sViewsWithIds.put(R.id.slidedetails_behind, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
    }

    public ActivityEnterpriseLifeGoodsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of observable local field ids, 0 to 9, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 10);
        // Every bit set until invalidateAll below overwrites the flags with 2048.
        this.mDirtyFlags = -1;
        // One walk of the view tree fills the 14-slot array; each cast below depends on the slot
        // numbers fixed in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.detailScrollview = (DetailScrollView) bindings[11];
        this.goodsDetailGoodsPic = (GoodsDetailGoodsPicLayoutBinding) bindings[3];
        // Links the included binding to this one, so a rebind it requests is handled through this
        // binding.
        setContainedBinding(this.goodsDetailGoodsPic);
        this.goodsDetailSdl = (SlideDetailsLayout) bindings[10];
        this.goodsName = (GoodsDetailNameLayoutBinding) bindings[5];
        setContainedBinding(this.goodsName);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the layout put on this view only so it could be found during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (GoodsDetailBottomLayoutEnterpriseBinding) bindings[9];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (GoodsDetailCrossBorderLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (GoodsDetailDistributionLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (GoodsDetailSelectSkuLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView23);
        this.normalPrice = (EnterpriseLifeGoodsDetailNormalPriceLayoutBinding) bindings[4];
        setContainedBinding(this.normalPrice);
        this.rootLl = (RelativeLayout) bindings[1];
        this.rootLl.setTag(null);
        this.slidedetailsBehind = (TabLayout) bindings[12];
        this.viewPager = (ViewPager) bindings[13];
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @NonNull
    public static ActivityEnterpriseLifeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnterpriseLifeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout under root with the given component; when attachToRoot is false,
        // root is used for layout parameters only.
        return (ActivityEnterpriseLifeGoodsDetailBinding) DataBindingUtil.inflate(inflater, com.calrezo.buyer.R.layout.activity_enterprise_life_goods_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEnterpriseLifeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnterpriseLifeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.activity_enterprise_life_goods_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEnterpriseLifeGoodsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnterpriseLifeGoodsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; a view from any other layout, or with no tag,
        // raises a RuntimeException that names the tag it found.
        if ("layout/activity_enterprise_life_goods_detail_0".equals(view.getTag())) {
            return new ActivityEnterpriseLifeGoodsDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is part of every mask in executeBindings, so the next pass re-reads all six
            // nested models and hands the presenter out again.
            this.mDirtyFlags = 2048;
        }
        // The included bindings are invalidated too, so their own passes, run at the end of
        // executeBindings, redraw everything.
        this.goodsDetailGoodsPic.invalidateAll();
        this.normalPrice.invalidateAll();
        this.goodsName.invalidateAll();
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        this.mboundView23.invalidateAll();
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Starts true; it becomes false only when this binding's flags are zero and none of the
        // seven included bindings has pending work.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.goodsDetailGoodsPic.hasPendingBindings() && !this.normalPrice.hasPendingBindings()
                && !this.goodsName.hasPendingBindings() && !this.mboundView21.hasPendingBindings()
                && !this.mboundView22.hasPendingBindings() && !this.mboundView23.hasPendingBindings()
                && !this.mboundView1.hasPendingBindings()) {
            pending = false;
        }
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.presenter is the presenter and BR.viewModel the view model. Any other id returns
        // false, so the caller knows the variable is not held here.
        switch (variableId) {
            case BR.presenter:
                setPresenter((EnterpriseLifeGoodsDetailPresenter) variable);
                return true;
            case BR.viewModel:
                setViewModel((SelfGoodsDetailViewObject) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPresenter(@Nullable EnterpriseLifeGoodsDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 1024 appears only in mask 3072, so a new presenter resets the event handlers
            // without re-reading any part of the view model.
            this.mDirtyFlags |= 1024;
        }
        // Lets observers of this binding learn that the presenter property changed.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public EnterpriseLifeGoodsDetailPresenter getPresenter() {
        return this.mPresenter;
    }

    public void setViewModel(@Nullable SelfGoodsDetailViewObject ViewModel) {
        // Drops the listener on the previous view model and listens to the new one under id 9;
        // with null it only drops the old listener.
        updateRegistration(9, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 512 is part of every nested-model mask, so all six nested models are read again
            // from the new view model.
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SelfGoodsDetailViewObject getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a listener was registered under. Cases 2 to 6 and 8 are the
        // view model's nested models, 9 is the view model itself, and 0, 1 and 7 cast to included
        // binding types. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeGoodsDetailGoodsPic((GoodsDetailGoodsPicLayoutBinding) object, fieldId);
            case 1:
                return onChangeGoodsName((GoodsDetailNameLayoutBinding) object, fieldId);
            case 2:
                return onChangeViewModelCrossBorderViewModel((CrossBorderViewModel) object, fieldId);
            case 3:
                return onChangeViewModelSelectSkuViewModel((SelectSkuViewModel) object, fieldId);
            case 4:
                return onChangeViewModelGoodsPriceViewModel((GoodsPriceViewModel) object, fieldId);
            case 5:
                return onChangeViewModelSelfNormalBottomViewModel((SelfNormalBottomViewModel) object, fieldId);
            case 6:
                return onChangeViewModelDeliveryViewModel((DeliveryViewModel) object, fieldId);
            case 7:
                return onChangeNormalPrice((EnterpriseLifeGoodsDetailNormalPriceLayoutBinding) object, fieldId);
            case 8:
                return onChangeViewModelGoodsNameViewModel((GoodsNameViewModel) object, fieldId);
            case 9:
                return onChangeViewModel((SelfGoodsDetailViewObject) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeGoodsDetailGoodsPic(GoodsDetailGoodsPicLayoutBinding goodsDetailGoodsPic, int fieldId) {
        // Only a whole-object change counts; any single property id returns false and leaves the
        // flags alone. Bit 1 is tested by no mask in executeBindings, but it keeps
        // hasPendingBindings true until the next pass clears the flags.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGoodsName(GoodsDetailNameLayoutBinding goodsName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCrossBorderViewModel(CrossBorderViewModel crossBorderViewModel, int fieldId) {
        // Any whole-object change sets bit 4, which makes executeBindings read the cross-border
        // model again and hand it to mboundView21.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectSkuViewModel(SelectSkuViewModel selectSkuViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGoodsPriceViewModel(GoodsPriceViewModel goodsPriceViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelfNormalBottomViewModel(SelfNormalBottomViewModel selfNormalBottomViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDeliveryViewModel(DeliveryViewModel deliveryViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNormalPrice(EnterpriseLifeGoodsDetailNormalPriceLayoutBinding normalPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGoodsNameViewModel(GoodsNameViewModel goodsNameViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * A property change on the view model dirties only the nested model it affects:
     * BR.goodsPriceViewModel sets bit 16, BR.goodsNameViewModel 256, BR.crossBorderViewModel 4,
     * BR.deliveryViewModel 64, BR.selectSkuViewModel 8 and BR.selfNormalBottomViewModel 32. Field
     * id 0 (any change) sets 512, which re-reads all six nested models.
     */
    private boolean onChangeViewModel(SelfGoodsDetailViewObject ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == BR.goodsPriceViewModel) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == BR.goodsNameViewModel) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == BR.crossBorderViewModel) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.deliveryViewModel) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == BR.selectSkuViewModel) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != BR.selfNormalBottomViewModel) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CrossBorderViewModel viewModelCrossBorderViewModel;
        SelectSkuViewModel viewModelSelectSkuViewModel;
        GoodsPriceViewModel viewModelGoodsPriceViewModel;
        SelfNormalBottomViewModel viewModelSelfNormalBottomViewModel;
        DeliveryViewModel viewModelDeliveryViewModel;
        GoodsNameViewModel viewModelGoodsNameViewModel;
        SelfGoodsDetailViewObject viewModel;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The locals start as null, so a null view model hands null to the included bindings and
        // to updateRegistration, which drops the old listeners.
        viewModelCrossBorderViewModel = null;
        viewModelSelectSkuViewModel = null;
        viewModelGoodsPriceViewModel = null;
        viewModelSelfNormalBottomViewModel = null;
        viewModelDeliveryViewModel = null;
        viewModelGoodsNameViewModel = null;
        EnterpriseLifeGoodsDetailPresenter presenter = this.mPresenter;
        viewModel = this.mViewModel;
        // 2940 is the union of the six nested-model masks. After setPresenter alone the flags are
        // 1024, and 1024 & 2940 is 0, so nothing is read from the view model.
        if ((dirtyFlags & 2940) != 0) {
              // 2564 is 2048 + 512 + 4: full invalidation, a new view model or a cross-border
              // change. If only bit 64 is set, this block is skipped and mboundView21 is left
              // untouched.
              if ((dirtyFlags & 2564) != 0) {
                 if(viewModel!=null) {
                     viewModelCrossBorderViewModel = viewModel.getCrossBorderViewModel();
                 }
                // Registers under id 2, so changes inside the cross-border model come back as
                // onFieldChange case 2; null only unregisters.
                updateRegistration(2, viewModelCrossBorderViewModel);
            }
              if ((dirtyFlags & 2568) != 0) {
                 if(viewModel!=null) {
                     viewModelSelectSkuViewModel = viewModel.getSelectSkuViewModel();
                 }
                updateRegistration(3, viewModelSelectSkuViewModel);
            }
              if ((dirtyFlags & 2576) != 0) {
                 if(viewModel!=null) {
                     viewModelGoodsPriceViewModel = viewModel.getGoodsPriceViewModel();
                 }
                updateRegistration(4, viewModelGoodsPriceViewModel);
            }
              if ((dirtyFlags & 2592) != 0) {
                 if(viewModel!=null) {
                     viewModelSelfNormalBottomViewModel = viewModel.getSelfNormalBottomViewModel();
                 }
                updateRegistration(5, viewModelSelfNormalBottomViewModel);
            }
              if ((dirtyFlags & 2624) != 0) {
                 if(viewModel!=null) {
                     viewModelDeliveryViewModel = viewModel.getDeliveryViewModel();
                 }
                updateRegistration(6, viewModelDeliveryViewModel);
            }
              if ((dirtyFlags & 2816) != 0) {
                 if(viewModel!=null) {
                     viewModelGoodsNameViewModel = viewModel.getGoodsNameViewModel();
                 }
                // The name model uses slot 8 because slot 7 is taken by the normalPrice case in
                // onFieldChange.
                updateRegistration(8, viewModelGoodsNameViewModel);
            }
        }
          // Each setter is guarded by the same mask that read its local, so a local left null
          // because its read was skipped is never passed on.
          if ((dirtyFlags & 2816) != 0) {
            this.goodsName.setViewModel(viewModelGoodsNameViewModel);
        }
          if ((dirtyFlags & 2592) != 0) {
            this.mboundView1.setViewModel(viewModelSelfNormalBottomViewModel);
        }
          // 3072 is 2048 + 1024. Only the bottom, delivery and select-sku bindings receive the
          // presenter as their event handler.
          if ((dirtyFlags & 3072) != 0) {
            this.mboundView1.setEventHandler(presenter);
            this.mboundView22.setEventHandler(presenter);
            this.mboundView23.setEventHandler(presenter);
        }
          if ((dirtyFlags & 2564) != 0) {
            this.mboundView21.setViewModel(viewModelCrossBorderViewModel);
        }
          if ((dirtyFlags & 2624) != 0) {
            this.mboundView22.setViewModel(viewModelDeliveryViewModel);
        }
          if ((dirtyFlags & 2568) != 0) {
            this.mboundView23.setViewModel(viewModelSelectSkuViewModel);
        }
          if ((dirtyFlags & 2576) != 0) {
            this.normalPrice.setViewModel(viewModelGoodsPriceViewModel);
        }
        // Runs each included binding's pending pass now, after its variables were set above, so
        // the new values show in this same pass whatever the flags were.
        executeBindingsOn(this.goodsDetailGoodsPic);
        executeBindingsOn(this.normalPrice);
        executeBindingsOn(this.goodsName);
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.mboundView22);
        executeBindingsOn(this.mboundView23);
        executeBindingsOn(this.mboundView1);
    }
}
