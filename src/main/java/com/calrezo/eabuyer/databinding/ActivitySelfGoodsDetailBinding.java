/*
 * Binds the activity_self_goods_detail layout. It finds the layout's views and its eleven included
 * sub-layout bindings, holds a presenter and a SelfGoodsDetailViewObject, and passes the view
 * object's child view models and the presenter into those sub-bindings. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, rereads only the child view models whose bits are set, moves observers onto
 * them, hands them to the matching sub-bindings, and then runs every sub-binding's own bindings.
 * Every read or write of the flags happens under this object's lock.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;

/**
 * Each view and sub-binding sits at a fixed slot of the array built by mapBindings. The slots
 * chosen in the static block and the slots read back in the constructor must agree, or a cast
 * fails or a field receives the wrong object.
 */
public class ActivitySelfGoodsDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Lists the included layouts for each host view slot: the include names, the binding slots
     * their bindings take, and the layout resources they are inflated from. 18 is the total slot
     * count, indices 0 to 17.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 to 17, so mapBindings stores the SlideDetailsLayout, scroll view,
     * TabLayout and ViewPager there for the constructor to cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        // The ten includes inside slot 2, the LinearLayout, take slots 3 to 12 in this order. The
        // constructor depends on that order; for example, slot 9 is the shop sales promotion
        // binding stored as discountLl.
        sIncludes.setIncludes(2, 
            new String[] {"goods_detail_goods_pic_layout", "sec_kill_layout", "goods_detail_normal_price_layout", "goods_detail_name_layout", "goods_detail_cross_border_layout", "star_coupon_layout", "shop_sales_promotion_layout", "goods_detail_distribution_layout", "goods_detail_select_sku_layout", "goods_detail_shop_layout"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {com.calrezo.eabuyer.R.layout.goods_detail_goods_pic_layout, com.calrezo.eabuyer.R.layout.sec_kill_layout, com.calrezo.eabuyer.R.layout.goods_detail_normal_price_layout, com.calrezo.eabuyer.R.layout.goods_detail_name_layout, com.calrezo.eabuyer.R.layout.goods_detail_cross_border_layout, com.calrezo.eabuyer.R.layout.star_coupon_layout, com.calrezo.eabuyer.R.layout.shop_sales_promotion_layout, com.calrezo.eabuyer.R.layout.goods_detail_distribution_layout, com.calrezo.eabuyer.R.layout.goods_detail_select_sku_layout, com.calrezo.eabuyer.R.layout.goods_detail_shop_layout});
        // The bottom layout is included inside slot 1, rootLl, and takes slot 13, which the
        // constructor casts to mboundView1.
        sIncludes.setIncludes(1, 
            new String[] {"goods_detail_bottom_layout"},
            new int[] {13},
            new int[] {com.calrezo.eabuyer.R.layout.goods_detail_bottom_layout});
        // Without these entries, mapBindings would have no slot for these views and the
        // constructor's casts of slots 14 to 17 would not find them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.goods_detail_sdl, 14);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.detail_scrollview, 15);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.slidedetails_behind, 16);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.viewPager, 17);
    }
    // views
    @NonNull
    public final com.calrezo.eabuyer.goodsdetail.view.widget.DetailScrollView detailScrollview;
    /**
     * Slot 9. It receives the discount view model and the presenter.
     */
    @Nullable
    public final ShopSalesPromotionLayoutBinding discountLl;
    /**
     * Slot 3. This class gives it neither a view model nor the presenter; it only invalidates it,
     * checks it for pending work and runs its bindings.
     */
    @Nullable
    public final GoodsDetailGoodsPicLayoutBinding goodsDetailGoodsPic;
    /**
     * Slot 14, found through sViewsWithIds.
     */
    @NonNull
    public final com.calrezo.eabuyer.goodsdetail.view.widget.SlideDetailsLayout goodsDetailSdl;
    /**
     * Slot 6. It receives goodsNameViewModel.
     */
    @Nullable
    public final GoodsDetailNameLayoutBinding goodsName;
    /**
     * Slot 5. It receives goodsPriceViewModel.
     */
    @Nullable
    public final GoodsDetailNormalPriceLayoutBinding normalPrice;
    /**
     * Slot 1, the host of the bottom include.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLl;
    /**
     * Slot 4. It receives secondKillViewModel.
     */
    @Nullable
    public final SecKillLayoutBinding secKill;
    /**
     * Slot 16, found through sViewsWithIds.
     */
    @NonNull
    public final android.support.design.widget.TabLayout slidedetailsBehind;
    /**
     * Slot 8. It receives starCouponViewModel and the presenter.
     */
    @Nullable
    public final StarCouponLayoutBinding starCouponLl;
    /**
     * Slot 17, found through sViewsWithIds.
     */
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter mPresenter;
    /**
     * Observed at local field id 16, so its property changes arrive at onChangeViewModel.
     */
    @Nullable
    private com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject mViewModel;
    /**
     * Slot 0, the root RelativeLayout.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slot 13, the bottom include. It receives selfNormalBottomViewModel and the presenter.
     */
    @Nullable
    private final com.calrezo.eabuyer.databinding.GoodsDetailBottomLayoutBinding mboundView1;
    /**
     * Slot 2, which hosts the ten includes in slots 3 to 12.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Slot 7. It receives crossBorderViewModel.
     */
    @Nullable
    private final GoodsDetailCrossBorderLayoutBinding mboundView21;
    /**
     * Slot 10. It receives deliveryViewModel and the presenter.
     */
    @Nullable
    private final GoodsDetailDistributionLayoutBinding mboundView22;
    /**
     * Slot 11. It receives selectSkuViewModel and the presenter.
     */
    @Nullable
    private final GoodsDetailSelectSkuLayoutBinding mboundView23;
    /**
     * Slot 12. It receives shopInfoViewModel and the presenter.
     */
    @Nullable
    private final GoodsDetailShopLayoutBinding mboundView24;

    /**
     * Casts each slot of the mapped array to its field and links each included binding to this one
     * with setContainedBinding. It ends with invalidateAll so that the first pass binds
     * everything.
     */
    public ActivitySelfGoodsDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the number of local observable field ids, 0 to 16, that onFieldChange can receive.
        super(bindingComponent, root, 17);
        // Walks the view tree from root and fills 18 slots, using sIncludes for the included
        // layouts and sViewsWithIds for the views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.detailScrollview = (com.calrezo.eabuyer.goodsdetail.view.widget.DetailScrollView) bindings[15];
        this.discountLl = (ShopSalesPromotionLayoutBinding) bindings[9];
        setContainedBinding(this.discountLl);
        this.goodsDetailGoodsPic = (GoodsDetailGoodsPicLayoutBinding) bindings[3];
        setContainedBinding(this.goodsDetailGoodsPic);
        this.goodsDetailSdl = (com.calrezo.eabuyer.goodsdetail.view.widget.SlideDetailsLayout) bindings[14];
        this.goodsName = (GoodsDetailNameLayoutBinding) bindings[6];
        setContainedBinding(this.goodsName);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already located this view by its tag, so the tag is cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.calrezo.eabuyer.databinding.GoodsDetailBottomLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (GoodsDetailCrossBorderLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (GoodsDetailDistributionLayoutBinding) bindings[10];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (GoodsDetailSelectSkuLayoutBinding) bindings[11];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (GoodsDetailShopLayoutBinding) bindings[12];
        setContainedBinding(this.mboundView24);
        this.normalPrice = (GoodsDetailNormalPriceLayoutBinding) bindings[5];
        setContainedBinding(this.normalPrice);
        this.rootLl = (android.widget.RelativeLayout) bindings[1];
        this.rootLl.setTag(null);
        this.secKill = (SecKillLayoutBinding) bindings[4];
        setContainedBinding(this.secKill);
        this.slidedetailsBehind = (android.support.design.widget.TabLayout) bindings[16];
        this.starCouponLl = (StarCouponLayoutBinding) bindings[8];
        setContainedBinding(this.starCouponLl);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[17];
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // This call must come last. It calls invalidateAll on every child field, and all of those
        // final fields have to be assigned by then.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding. Bit 18 (0x40000) is in every mask executeBindings tests,
     * both the ten 0x5xxxx child masks and the 0x60000 presenter mask. The next pass therefore
     * rereads all ten child view models and passes the presenter again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any bits already pending; bit 18 covers them all
                // anyway.
                mDirtyFlags = 0x40000L;
        }
        // Each included binding keeps its own flags, so each one is invalidated here too.
        goodsDetailGoodsPic.invalidateAll();
        secKill.invalidateAll();
        normalPrice.invalidateAll();
        goodsName.invalidateAll();
        mboundView21.invalidateAll();
        starCouponLl.invalidateAll();
        discountLl.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView1.invalidateAll();
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    /**
     * Returns true if this binding's flags are non-zero or any of the eleven included bindings
     * still has work; it stops at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only the read of mDirtyFlags needs this lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goodsDetailGoodsPic.hasPendingBindings()) {
            return true;
        }
        if (secKill.hasPendingBindings()) {
            return true;
        }
        if (normalPrice.hasPendingBindings()) {
            return true;
        }
        if (goodsName.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (starCouponLl.hasPendingBindings()) {
            return true;
        }
        if (discountLl.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.presenter selects the presenter and BR.viewModel the view model. Any other id
            // returns false, so the caller can tell the variable is not part of this layout. A
            // value of the wrong type fails the cast with ClassCastException.
            if (BR.presenter == variableId) {
                setPresenter((com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the presenter without observing it and sets bit 17. Only the 0x60000 mask contains
     * that bit. For example, calling setPresenter alone leaves dirtyFlags at 0x20000, which skips
     * the 0x5dbb8 read block and every setViewModel push; only the six setEventHandler calls run
     * again.
     */
    public void setPresenter(@Nullable com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells listeners on this binding that the presenter property changed.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Sets bit 16, which all ten child read masks contain, so the next pass rereads every child
     * view model. The 0x60000 presenter mask does not contain bit 16, so the event handlers are
     * not passed again.
     */
    public void setViewModel(@Nullable com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject ViewModel) {
        // Registers the new view object at local id 16 in place of any earlier one, so its
        // property changes come back through onFieldChange case 16. Passing null only drops the
        // old registration.
        updateRegistration(16, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an object registered through updateRegistration reports a change. localFieldId
     * is the id it was registered under, and a true result asks for a rebind. An id outside 0 to
     * 16 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDiscountLl((ShopSalesPromotionLayoutBinding) object, fieldId);
            case 1 :
                return onChangeGoodsDetailGoodsPic((GoodsDetailGoodsPicLayoutBinding) object, fieldId);
            case 2 :
                return onChangeGoodsName((GoodsDetailNameLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelCrossBorderViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelShopInfoViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelSelectSkuViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel) object, fieldId);
            case 6 :
                return onChangeStarCouponLl((StarCouponLayoutBinding) object, fieldId);
            case 7 :
                return onChangeViewModelGoodsPriceViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsPriceViewModel) object, fieldId);
            case 8 :
                return onChangeViewModelSelfNormalBottomViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel) object, fieldId);
            case 9 :
                return onChangeViewModelDeliveryViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel) object, fieldId);
            case 10 :
                return onChangeNormalPrice((GoodsDetailNormalPriceLayoutBinding) object, fieldId);
            case 11 :
                return onChangeViewModelStarCouponViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModel) object, fieldId);
            case 12 :
                return onChangeViewModelGoodsNameViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNameViewModel) object, fieldId);
            case 13 :
                return onChangeSecKill((SecKillLayoutBinding) object, fieldId);
            case 14 :
                return onChangeViewModelDiscountViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.DiscountViewModel) object, fieldId);
            case 15 :
                return onChangeViewModelSecondKillViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel) object, fieldId);
            case 16 :
                return onChangeViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0 and returns true. A change to a single
     * property returns false and schedules no rebind here.
     */
    private boolean onChangeDiscountLl(ShopSalesPromotionLayoutBinding DiscountLl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same BR._all rule, using bit 1.
     */
    private boolean onChangeGoodsDetailGoodsPic(GoodsDetailGoodsPicLayoutBinding GoodsDetailGoodsPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same BR._all rule, using bit 2.
     */
    private boolean onChangeGoodsName(GoodsDetailNameLayoutBinding GoodsName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 is in the 0x50008 masks. A whole-object change of the cross border model therefore
     * rereads getCrossBorderViewModel and passes the result to mboundView21 again.
     */
    private boolean onChangeViewModelCrossBorderViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel ViewModelCrossBorderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 is in the 0x50010 masks, which reread the shop info model and pass it to mboundView24.
     */
    private boolean onChangeViewModelShopInfoViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel ViewModelShopInfoViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 is in the 0x50020 masks, which reread the select sku model and pass it to
     * mboundView23.
     */
    private boolean onChangeViewModelSelectSkuViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel ViewModelSelectSkuViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same BR._all rule, using bit 6.
     */
    private boolean onChangeStarCouponLl(StarCouponLayoutBinding StarCouponLl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 is in the 0x50080 masks, which reread the price model and pass it to normalPrice.
     */
    private boolean onChangeViewModelGoodsPriceViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsPriceViewModel ViewModelGoodsPriceViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 is in the 0x50100 masks, which reread the bottom model and pass it to mboundView1.
     */
    private boolean onChangeViewModelSelfNormalBottomViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel ViewModelSelfNormalBottomViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 is in the 0x50200 masks, which reread the delivery model and pass it to mboundView22.
     */
    private boolean onChangeViewModelDeliveryViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel ViewModelDeliveryViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same BR._all rule, using bit 10.
     */
    private boolean onChangeNormalPrice(GoodsDetailNormalPriceLayoutBinding NormalPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 is in the 0x50800 masks, which reread the star coupon model and pass it to
     * starCouponLl.
     */
    private boolean onChangeViewModelStarCouponViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModel ViewModelStarCouponViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 is in the 0x51000 masks, which reread the name model and pass it to goodsName.
     */
    private boolean onChangeViewModelGoodsNameViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNameViewModel ViewModelGoodsNameViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same BR._all rule, using bit 13.
     */
    private boolean onChangeSecKill(SecKillLayoutBinding SecKill, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 is in the 0x54000 masks, which reread the discount model and pass it to discountLl.
     */
    private boolean onChangeViewModelDiscountViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.DiscountViewModel ViewModelDiscountViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 is in the 0x58000 masks, which reread the second kill model and pass it to secKill.
     */
    private boolean onChangeViewModelSecondKillViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel ViewModelSecondKillViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A parent property change dirties only the child it names. For example, BR.secondKillViewModel
     * sets 0x8000, so only secondKillViewModel is read again and pushed. fieldId 0 sets bit 16,
     * which every read mask contains, so all children are read again.
     */
    private boolean onChangeViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject ViewModel, int fieldId) {
        // fieldId is a generated property id; each one marks the matching child view model dirty
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.secondKillViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.goodsPriceViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.goodsNameViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.crossBorderViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.starCouponViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.discountViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.deliveryViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.selectSkuViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.shopInfoViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.selfNormalBottomViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Any other property id of the view object dirties nothing and returns false.
        return false;
    }

    /**
     * Does all pending work in one pass. It rereads the dirty child view models, moves their
     * observer registrations, passes them and the presenter into the sub-bindings, and then runs
     * each sub-binding's bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter and the view object are read once, so every step of this pass works with
        // the same two objects.
        com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter presenter = mPresenter;
        // Child locals start as null and stay null when the view object is null or their bits are
        // clear. Each local is used only under the same mask that reads it.
        com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel viewModelCrossBorderViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel viewModelShopInfoViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel viewModelSelectSkuViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsPriceViewModel viewModelGoodsPriceViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel viewModelSelfNormalBottomViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel viewModelDeliveryViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModel viewModelStarCouponViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNameViewModel viewModelGoodsNameViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.DiscountViewModel viewModelDiscountViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel viewModelSecondKillViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject viewModel = mViewModel;

        // 0x5dbb8 is the union of the ten read masks below, so a single test skips every read when
        // none of them is dirty.
        if ((dirtyFlags & 0x5dbb8L) != 0) {


                // Each mask joins the child's own bit with bit 16 (the view object) and bit 18
                // (invalidateAll). For example, 0x50008 is 0x8 plus 0x10000 plus 0x40000, so any
                // of those three bits rereads the cross border child.
                if ((dirtyFlags & 0x50008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.crossBorderViewModel
                            viewModelCrossBorderViewModel = viewModel.getCrossBorderViewModel();
                        }
                        // Moves local id 3 to the new child, or clears it when the child is null.
                        // Later whole-object changes of the child then reach
                        // onChangeViewModelCrossBorderViewModel.
                        updateRegistration(3, viewModelCrossBorderViewModel);
                }
                if ((dirtyFlags & 0x50010L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.shopInfoViewModel
                            viewModelShopInfoViewModel = viewModel.getShopInfoViewModel();
                        }
                        updateRegistration(4, viewModelShopInfoViewModel);
                }
                if ((dirtyFlags & 0x50020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectSkuViewModel
                            viewModelSelectSkuViewModel = viewModel.getSelectSkuViewModel();
                        }
                        updateRegistration(5, viewModelSelectSkuViewModel);
                }
                if ((dirtyFlags & 0x50080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.goodsPriceViewModel
                            viewModelGoodsPriceViewModel = viewModel.getGoodsPriceViewModel();
                        }
                        updateRegistration(7, viewModelGoodsPriceViewModel);
                }
                if ((dirtyFlags & 0x50100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selfNormalBottomViewModel
                            viewModelSelfNormalBottomViewModel = viewModel.getSelfNormalBottomViewModel();
                        }
                        updateRegistration(8, viewModelSelfNormalBottomViewModel);
                }
                if ((dirtyFlags & 0x50200L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.deliveryViewModel
                            viewModelDeliveryViewModel = viewModel.getDeliveryViewModel();
                        }
                        updateRegistration(9, viewModelDeliveryViewModel);
                }
                if ((dirtyFlags & 0x50800L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.starCouponViewModel
                            viewModelStarCouponViewModel = viewModel.getStarCouponViewModel();
                        }
                        updateRegistration(11, viewModelStarCouponViewModel);
                }
                if ((dirtyFlags & 0x51000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.goodsNameViewModel
                            viewModelGoodsNameViewModel = viewModel.getGoodsNameViewModel();
                        }
                        updateRegistration(12, viewModelGoodsNameViewModel);
                }
                if ((dirtyFlags & 0x54000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.discountViewModel
                            viewModelDiscountViewModel = viewModel.getDiscountViewModel();
                        }
                        updateRegistration(14, viewModelDiscountViewModel);
                }
                if ((dirtyFlags & 0x58000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.secondKillViewModel
                            viewModelSecondKillViewModel = viewModel.getSecondKillViewModel();
                        }
                        updateRegistration(15, viewModelSecondKillViewModel);
                }
        }
        // Each push mask equals its read mask, so a sub-binding gets a new view model only when
        // its local was just reread. When the view object is null, the sub-binding gets null.
        if ((dirtyFlags & 0x54000L) != 0) {
            this.discountLl.setViewModel(viewModelDiscountViewModel);
        }
        // 0x60000 is bit 17 (presenter) plus bit 18 (invalidateAll). Only these six sub-bindings
        // receive the presenter, and a null presenter is passed on as it is.
        if ((dirtyFlags & 0x60000L) != 0) {
            this.discountLl.setEventHandler(presenter);
            this.mboundView1.setEventHandler(presenter);
            this.mboundView22.setEventHandler(presenter);
            this.mboundView23.setEventHandler(presenter);
            this.mboundView24.setEventHandler(presenter);
            this.starCouponLl.setEventHandler(presenter);
        }
        if ((dirtyFlags & 0x51000L) != 0) {
            this.goodsName.setViewModel(viewModelGoodsNameViewModel);
        }
        if ((dirtyFlags & 0x50100L) != 0) {
            this.mboundView1.setViewModel(viewModelSelfNormalBottomViewModel);
        }
        if ((dirtyFlags & 0x50008L) != 0) {
            this.mboundView21.setViewModel(viewModelCrossBorderViewModel);
        }
        if ((dirtyFlags & 0x50200L) != 0) {
            this.mboundView22.setViewModel(viewModelDeliveryViewModel);
        }
        if ((dirtyFlags & 0x50020L) != 0) {
            this.mboundView23.setViewModel(viewModelSelectSkuViewModel);
        }
        if ((dirtyFlags & 0x50010L) != 0) {
            this.mboundView24.setViewModel(viewModelShopInfoViewModel);
        }
        if ((dirtyFlags & 0x50080L) != 0) {
            this.normalPrice.setViewModel(viewModelGoodsPriceViewModel);
        }
        if ((dirtyFlags & 0x58000L) != 0) {
            this.secKill.setViewModel(viewModelSecondKillViewModel);
        }
        if ((dirtyFlags & 0x50800L) != 0) {
            this.starCouponLl.setViewModel(viewModelStarCouponViewModel);
        }
        // Each sub-binding then runs its own pending bindings right away, in the same order as
        // invalidateAll, so the whole screen is bound within this one pass.
        executeBindingsOn(goodsDetailGoodsPic);
        executeBindingsOn(secKill);
        executeBindingsOn(normalPrice);
        executeBindingsOn(goodsName);
        executeBindingsOn(mboundView21);
        executeBindingsOn(starCouponLl);
        executeBindingsOn(discountLl);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView1);
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil.
     */
    @NonNull
    public static ActivitySelfGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil, so root and attachToRoot behave as they do with
     * LayoutInflater.
     */
    @NonNull
    public static ActivitySelfGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySelfGoodsDetailBinding>inflate(inflater, R.layout.activity_self_goods_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static ActivitySelfGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot set to false, so the root's layout params are
     * not resolved against any parent. The result then goes through bind, which checks the root
     * tag.
     */
    @NonNull
    public static ActivitySelfGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_self_goods_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelfGoodsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag marks it as the root of activity_self_goods_detail. Any other
     * view, including one with no tag, throws a RuntimeException that names the tag it found.
     */
    @NonNull
    public static ActivitySelfGoodsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is on the left of equals, so a null tag yields false and reaches the throw
        // instead of causing a NullPointerException.
        if (!"layout/activity_self_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelfGoodsDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discountLl
        flag 1 (0x2L): goodsDetailGoodsPic
        flag 2 (0x4L): goodsName
        flag 3 (0x8L): crossBorderViewModel
        flag 4 (0x10L): shopInfoViewModel
        flag 5 (0x20L): selectSkuViewModel
        flag 6 (0x40L): starCouponLl
        flag 7 (0x80L): goodsPriceViewModel
        flag 8 (0x100L): selfNormalBottomViewModel
        flag 9 (0x200L): deliveryViewModel
        flag 10 (0x400L): normalPrice
        flag 11 (0x800L): starCouponViewModel
        flag 12 (0x1000L): goodsNameViewModel
        flag 13 (0x2000L): secKill
        flag 14 (0x4000L): discountViewModel
        flag 15 (0x8000L): secondKillViewModel
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): presenter
        flag 18 (0x40000L): null
    flag mapping end*/
}
