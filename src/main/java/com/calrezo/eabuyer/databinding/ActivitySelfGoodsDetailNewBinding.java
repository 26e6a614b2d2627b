/*
 * Binds the self-goods detail screen layout to a presenter and a SelfGoodsDetailViewModelNew. It
 * keeps references to the root views, to five views found by id, and to twelve included sub-layout
 * bindings. Setters and change callbacks never touch views directly. They set bits in mDirtyFlags
 * and request a rebind, and executeBindings later takes and clears those bits and applies only the
 * parts they select. The view model and the child view models it returns are observed under local
 * slots 0 to 20, and onFieldChange turns each of their changes into one dirty bit. After its own
 * setters, executeBindings runs the pending bindings of every included layout, so each child sees
 * its new view model in the same pass.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.calrezo.eabuyer.BR;

/**
 * Extends ViewDataBinding, whose base logic calls back into onFieldChange and executeBindings and
 * schedules rebinds. All change tracking goes through the 26 bits of mDirtyFlags listed at the end
 * of the class.
 */
public class ActivitySelfGoodsDetailNewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Lists which binding slots are filled by included layouts. For each containing slot it gives
     * the include names, the binding-array indices they are stored at, and their layout resources.
     * mapBindings uses it to build the twelve child bindings.
     */
    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that have no binding expression but still get
     * a field here, namely slots 16 to 20.
     */
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 21, the same slot count that the constructor passes to super and mapBindings.
        // Every index used in setIncludes and sViewsWithIds must stay below it.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(21);
        // Slot 0 is the root RelativeLayout. Its single include, the bottom layout, is stored at
        // slot 15.
        sIncludes.setIncludes(0, 
            new String[] {"goods_detail_bottom_layout"},
            new int[] {15},
            new int[] {com.calrezo.eabuyer.R.layout.goods_detail_bottom_layout});
        // Slot 1 is the LinearLayout that holds eleven includes. The three arrays are parallel, so
        // the Nth name goes to the Nth slot (4 to 14) with the Nth layout. For example,
        // goods_detail_cross_border lands at slot 7, which the constructor casts to crossBorder.
        sIncludes.setIncludes(1, 
            new String[] {"goods_detail_goods_pic_layout_new", "goods_detail_second_kill", "goods_detail_goodsname_price", "goods_detail_cross_border", "recommond_goods_layout", "star_coupon_layout_new", "goods_detail_sale_activity_layout", "goods_detail_select_sku_layout", "goods_detail_distribution_layout", "self_goods_detail_shop_layout", "package_goods_layout"},
            new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
            new int[] {com.calrezo.eabuyer.R.layout.goods_detail_goods_pic_layout_new, com.calrezo.eabuyer.R.layout.goods_detail_second_kill, com.calrezo.eabuyer.R.layout.goods_detail_goodsname_price, com.calrezo.eabuyer.R.layout.goods_detail_cross_border, com.calrezo.eabuyer.R.layout.recommond_goods_layout, com.calrezo.eabuyer.R.layout.star_coupon_layout_new, com.calrezo.eabuyer.R.layout.goods_detail_sale_activity_layout, com.calrezo.eabuyer.R.layout.goods_detail_select_sku_layout, com.calrezo.eabuyer.R.layout.goods_detail_distribution_layout, com.calrezo.eabuyer.R.layout.self_goods_detail_shop_layout, com.calrezo.eabuyer.R.layout.package_goods_layout});
        // scroll_content, slidedetails_behind, viewPager, title_bar and to_top_iv are located by
        // id, not by tag. executeBindings never writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.scroll_content, 16);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.slidedetails_behind, 17);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.viewPager, 18);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.title_bar, 19);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.to_top_iv, 20);
    }
    // views
    @Nullable
    public final com.calrezo.eabuyer.databinding.GoodsDetailBottomLayoutBinding bottomLayout;
    @Nullable
    public final com.calrezo.eabuyer.databinding.GoodsDetailCrossBorderBinding crossBorder;
    /**
     * Slot 3. executeBindings sets its visibility under bit 23 and its text under bit 24,
     * independently of each other.
     */
    @NonNull
    public final android.widget.TextView goodsStatusTv;
    /**
     * Sale activity include at slot 10. It receives both the presenter and the sale activity child
     * view model.
     */
    @Nullable
    public final com.calrezo.eabuyer.databinding.GoodsDetailSaleActivityLayoutBinding discountLl;
    @Nullable
    public final com.calrezo.eabuyer.databinding.GoodsDetailGoodsPicLayoutNewBinding goodsDetailGoodsPic;
    @Nullable
    public final com.calrezo.eabuyer.databinding.GoodsDetailSecondKillBinding goodsDetailSecondKill;
    @Nullable
    public final com.calrezo.eabuyer.databinding.GoodsDetailGoodsnamePriceBinding goodsNameGoodsPrice;
    /**
     * Slot 0, the root of the layout. This is the view that bind checks by tag and that setRootTag
     * marks.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1, the container of the eleven includes listed for slot 1 in sIncludes.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Recommended goods include at slot 8. It gets a view model under bit 4 but no event handler.
     */
    @Nullable
    private final com.calrezo.eabuyer.databinding.RecommondGoodsLayoutBinding mboundView11;
    @Nullable
    private final com.calrezo.eabuyer.databinding.GoodsDetailSelectSkuLayoutBinding mboundView12;
    @Nullable
    private final com.calrezo.eabuyer.databinding.GoodsDetailDistributionLayoutBinding mboundView13;
    /**
     * Slot 2. Its visibility follows viewModel.getCouponActiveLineVisibility under bits 20, 22 and
     * 25.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Package goods include at slot 14. It receives the presenter and the package goods child view
     * model.
     */
    @Nullable
    public final com.calrezo.eabuyer.databinding.PackageGoodsLayoutBinding packageGoodsLayout;
    @NonNull
    public final android.widget.ScrollView scrollContent;
    @Nullable
    public final com.calrezo.eabuyer.databinding.SelfGoodsDetailShopLayoutBinding shopLayout;
    /**
     * Slot 17, found through sViewsWithIds. It is only referenced here and never bound.
     */
    @NonNull
    public final android.support.design.widget.TabLayout slidedetailsBehind;
    @Nullable
    public final com.calrezo.eabuyer.databinding.StarCouponLayoutNewBinding starCouponLl;
    /**
     * Slot 19, found through sViewsWithIds. Nothing in this class writes to it.
     */
    @NonNull
    public final com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar titleBar;
    @NonNull
    public final android.widget.ImageView toTopIv;
    /**
     * Slot 18, found through sViewsWithIds. Like the other id-only views, it gets no value from
     * executeBindings.
     */
    @NonNull
    public final com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CustomViewpager viewPager;
    // variables
    @Nullable
    private com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter mPresenter;
    /**
     * The screen's view model. setViewModel registers it in local slot 20, so its property changes
     * reach onChangeViewModel.
     */
    @Nullable
    private com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew mViewModel;

    /**
     * Fills every field from the array that mapBindings builds by walking the root view. Plain
     * views get their slots from their tags or from sViewsWithIds, and each include arrives as an
     * already-bound child binding object.
     */
    public ActivitySelfGoodsDetailNewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the number of local observable slots. It matches the registration ids 0 to 20 used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 21);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.bottomLayout = (com.calrezo.eabuyer.databinding.GoodsDetailBottomLayoutBinding) bindings[15];
        // Links each child binding to this one as its container. Every include in sIncludes is
        // handled the same way in the lines below.
        setContainedBinding(this.bottomLayout);
        this.crossBorder = (com.calrezo.eabuyer.databinding.GoodsDetailCrossBorderBinding) bindings[7];
        setContainedBinding(this.crossBorder);
        this.discountLl = (com.calrezo.eabuyer.databinding.GoodsDetailSaleActivityLayoutBinding) bindings[10];
        setContainedBinding(this.discountLl);
        this.goodsDetailGoodsPic = (com.calrezo.eabuyer.databinding.GoodsDetailGoodsPicLayoutNewBinding) bindings[4];
        setContainedBinding(this.goodsDetailGoodsPic);
        this.goodsDetailSecondKill = (com.calrezo.eabuyer.databinding.GoodsDetailSecondKillBinding) bindings[5];
        setContainedBinding(this.goodsDetailSecondKill);
        this.goodsNameGoodsPrice = (com.calrezo.eabuyer.databinding.GoodsDetailGoodsnamePriceBinding) bindings[6];
        setContainedBinding(this.goodsNameGoodsPrice);
        this.goodsStatusTv = (android.widget.TextView) bindings[3];
        // The tag of each bound plain view is cleared once the view is mapped. The id-only views
        // in slots 16 to 20 are left untouched.
        this.goodsStatusTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.calrezo.eabuyer.databinding.RecommondGoodsLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.calrezo.eabuyer.databinding.GoodsDetailSelectSkuLayoutBinding) bindings[11];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.calrezo.eabuyer.databinding.GoodsDetailDistributionLayoutBinding) bindings[12];
        setContainedBinding(this.mboundView13);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.packageGoodsLayout = (com.calrezo.eabuyer.databinding.PackageGoodsLayoutBinding) bindings[14];
        setContainedBinding(this.packageGoodsLayout);
        // Slots 16 to 20 are plain references. They are neither tag-cleared nor linked as
        // contained bindings.
        this.scrollContent = (android.widget.ScrollView) bindings[16];
        this.shopLayout = (com.calrezo.eabuyer.databinding.SelfGoodsDetailShopLayoutBinding) bindings[13];
        setContainedBinding(this.shopLayout);
        this.slidedetailsBehind = (android.support.design.widget.TabLayout) bindings[17];
        this.starCouponLl = (com.calrezo.eabuyer.databinding.StarCouponLayoutNewBinding) bindings[9];
        setContainedBinding(this.starCouponLl);
        this.titleBar = (com.calrezo.eabuyer.nearby.smallshop.goodsdetail.GoodsDetailTitleBar) bindings[19];
        this.toTopIv = (android.widget.ImageView) bindings[20];
        this.viewPager = (com.calrezo.eabuyer.goodsdetail.groupon.view.widget.CustomViewpager) bindings[18];
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Starts with a full refresh. The field initializer sets mDirtyFlags to all ones, and
        // invalidateAll replaces that with bit 25 alone. Every apply mask in executeBindings
        // contains bit 25, so the first pass reads and pushes everything.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than ORing them, which drops any finer bits. Bit 25 already forces
     * every read and every setter, so nothing is lost. Each included binding is invalidated as
     * well. requestRebind then schedules executeBindings instead of running it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000000L;
        }
        goodsDetailGoodsPic.invalidateAll();
        goodsDetailSecondKill.invalidateAll();
        goodsNameGoodsPrice.invalidateAll();
        crossBorder.invalidateAll();
        mboundView11.invalidateAll();
        starCouponLl.invalidateAll();
        discountLl.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        shopLayout.invalidateAll();
        packageGoodsLayout.invalidateAll();
        bottomLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding has any dirty bit. Otherwise it asks each included
     * binding in turn and stops at the first one with pending work. It returns false only when all
     * thirteen bindings are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of mDirtyFlags takes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goodsDetailGoodsPic.hasPendingBindings()) {
            return true;
        }
        if (goodsDetailSecondKill.hasPendingBindings()) {
            return true;
        }
        if (goodsNameGoodsPrice.hasPendingBindings()) {
            return true;
        }
        if (crossBorder.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (starCouponLl.hasPendingBindings()) {
            return true;
        }
        if (discountLl.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (shopLayout.hasPendingBindings()) {
            return true;
        }
        if (packageGoodsLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.presenter and BR.viewModel are accepted. Any other id returns false, so a caller
        // can tell the variable does not belong to this layout. A value of the wrong type for
        // either throws a ClassCastException in the cast.
        boolean variableSet = true;
            if (BR.presenter == variableId) {
                setPresenter((com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only the reference is stored. Unlike the view model, the presenter is not registered as an
     * observable. Bit 21 makes the next pass hand it to nine includes as their event handler.
     */
    public void setPresenter(@Nullable com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // This reports the change under BR.presenter to observers of this binding, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter getPresenter() {
        return mPresenter;
    }
    public void setViewModel(@Nullable com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew ViewModel) {
        // Runs before the field is replaced. Slot 20 moves its listener from the old view model to
        // the new one, or drops it for null, so later changes from the old object no longer mark
        // this binding dirty.
        updateRegistration(20, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // This reports the new view model under BR.viewModel. Bit 20 makes the next pass read every
        // child view model from it.
        notifyPropertyChanged(BR.viewModel);
        // Rebind requests are coalesced. Calling setPresenter and then setViewModel gives flags
        // 0x300000 in one pass. Bit 20 makes every getter run, and bit 21 matches mask 0x2200000,
        // so the handlers are resent as well.
        super.requestRebind();
    }
    @Nullable
    public com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew getViewModel() {
        return mViewModel;
    }

    /**
     * Routes a change callback by the local slot its source was registered under. The cast in each
     * case must agree with the type passed to updateRegistration for that slot. Returning true
     * tells the base class that a bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDiscountLl((com.calrezo.eabuyer.databinding.GoodsDetailSaleActivityLayoutBinding) object, fieldId);
            case 1 :
                return onChangeCrossBorder((com.calrezo.eabuyer.databinding.GoodsDetailCrossBorderBinding) object, fieldId);
            case 2 :
                return onChangeGoodsNameGoodsPrice((com.calrezo.eabuyer.databinding.GoodsDetailGoodsnamePriceBinding) object, fieldId);
            case 3 :
                return onChangeGoodsDetailGoodsPic((com.calrezo.eabuyer.databinding.GoodsDetailGoodsPicLayoutNewBinding) object, fieldId);
            case 4 :
                return onChangeViewModelRecommendGoodsViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.RecommendGoodsViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelCrossBorderViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelGoodsNamePriceViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNamePriceViewModel) object, fieldId);
            case 7 :
                return onChangeGoodsDetailSecondKill((com.calrezo.eabuyer.databinding.GoodsDetailSecondKillBinding) object, fieldId);
            case 8 :
                return onChangeViewModelShopInfoViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel) object, fieldId);
            case 9 :
                return onChangeViewModelSelectSkuViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel) object, fieldId);
            case 10 :
                return onChangeViewModelSaleActivityViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailSaleActivityViewModel) object, fieldId);
            case 11 :
                return onChangeStarCouponLl((com.calrezo.eabuyer.databinding.StarCouponLayoutNewBinding) object, fieldId);
            case 12 :
                return onChangeViewModelPackageGoodsViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsViewModel) object, fieldId);
            case 13 :
                return onChangeViewModelDeliveryViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel) object, fieldId);
            case 14 :
                return onChangeViewModelStarCouponViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModelNew) object, fieldId);
            case 15 :
                return onChangeBottomLayout((com.calrezo.eabuyer.databinding.GoodsDetailBottomLayoutBinding) object, fieldId);
            case 16 :
                return onChangeShopLayout((com.calrezo.eabuyer.databinding.SelfGoodsDetailShopLayoutBinding) object, fieldId);
            case 17 :
                return onChangePackageGoodsLayout((com.calrezo.eabuyer.databinding.PackageGoodsLayoutBinding) object, fieldId);
            case 18 :
                return onChangeViewModelNormalBottomViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel) object, fieldId);
            case 19 :
                return onChangeViewModelSecondKillViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel) object, fieldId);
            case 20 :
                return onChangeViewModel((com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew) object, fieldId);
        }
        // Reached only for a slot outside 0 to 20. Every slot in that range returns from its own
        // case.
        return false;
    }
    /**
     * Slots 0 to 3, 7, 11 and 15 to 17 belong to included bindings. Each of their handlers accepts
     * only BR._all and sets its own bit (here bit 0). A named field id returns false.
     */
    private boolean onChangeDiscountLl(com.calrezo.eabuyer.databinding.GoodsDetailSaleActivityLayoutBinding DiscountLl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCrossBorder(com.calrezo.eabuyer.databinding.GoodsDetailCrossBorderBinding CrossBorder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsNameGoodsPrice(com.calrezo.eabuyer.databinding.GoodsDetailGoodsnamePriceBinding GoodsNameGoodsPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsDetailGoodsPic(com.calrezo.eabuyer.databinding.GoodsDetailGoodsPicLayoutNewBinding GoodsDetailGoodsPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs when the RecommendGoodsViewModel registered in slot 4 reports BR._all. For example, bit
     * 4 gives 0x10, which matches mask 0x2100010. The next pass then reads
     * getRecommendGoodsViewModel again and hands the result to mboundView11.
     */
    private boolean onChangeViewModelRecommendGoodsViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.RecommendGoodsViewModel ViewModelRecommendGoodsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCrossBorderViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel ViewModelCrossBorderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsNamePriceViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNamePriceViewModel ViewModelGoodsNamePriceViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsDetailSecondKill(com.calrezo.eabuyer.databinding.GoodsDetailSecondKillBinding GoodsDetailSecondKill, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) leads through mask 0x2100100 to shopLayout.setViewModel. Named fields of the
     * shop info child are ignored.
     */
    private boolean onChangeViewModelShopInfoViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel ViewModelShopInfoViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectSkuViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel ViewModelSelectSkuViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaleActivityViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailSaleActivityViewModel ViewModelSaleActivityViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarCouponLl(com.calrezo.eabuyer.databinding.StarCouponLayoutNewBinding StarCouponLl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPackageGoodsViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsViewModel ViewModelPackageGoodsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) matches only mask 0x2102000, so just the delivery child is read again and
     * passed to mboundView13.
     */
    private boolean onChangeViewModelDeliveryViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel ViewModelDeliveryViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStarCouponViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModelNew ViewModelStarCouponViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayout(com.calrezo.eabuyer.databinding.GoodsDetailBottomLayoutBinding BottomLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShopLayout(com.calrezo.eabuyer.databinding.SelfGoodsDetailShopLayoutBinding ShopLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePackageGoodsLayout(com.calrezo.eabuyer.databinding.PackageGoodsLayoutBinding PackageGoodsLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) matches mask 0x2140000, which is used only for bottomLayout's view model.
     */
    private boolean onChangeViewModelNormalBottomViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel ViewModelNormalBottomViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the other child view model bits, bit 19 is also set by onChangeViewModel when the
     * parent reports BR.secondKillViewModel. So a replaced child and a change inside the current
     * child take the same path: the child is read again under 0x2180000 and passed to
     * goodsDetailSecondKill.
     */
    private boolean onChangeViewModelSecondKillViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel ViewModelSecondKillViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 means the whole view model changed. It sets bit 20, which is in every read mask, so
     * every getter runs again. Any other listed field id sets only the bit of the one getter it
     * affects. For example, BR.deliveryViewModel sets 0x2000, so only getDeliveryViewModel is read
     * again and passed to mboundView13. An unlisted id returns false and marks nothing.
     */
    private boolean onChangeViewModel(com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.secondKillViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.goodsNamePriceViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.crossBorderViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.recommendGoodsViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.starCouponViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.couponActiveLineVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.saleActivityViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.selectSkuViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.deliveryViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.shopInfoViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.packageGoodsViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.goodsStatusVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.goodsStatusContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.normalBottomViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the bits gathered since the last pass. For example, after only setPresenter the
     * flags are 0x200000. ANDed with 0x3dc7770 that gives 0, so no getter runs. Only mask
     * 0x2200000 matches, so the nine event handlers are set and no child view model or view is
     * touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock. A change that arrives while
        // the views are updated sets fresh bits and gets its own later pass instead of being wiped
        // by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGoodsStatusVisibility = 0;
        // Copied once, so every step in this pass sees the same presenter and view model.
        com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter presenter = mPresenter;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.RecommendGoodsViewModel viewModelRecommendGoodsViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel viewModelCrossBorderViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNamePriceViewModel viewModelGoodsNamePriceViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel viewModelShopInfoViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel viewModelSelectSkuViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailSaleActivityViewModel viewModelSaleActivityViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsViewModel viewModelPackageGoodsViewModel = null;
        int viewModelCouponActiveLineVisibility = 0;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel viewModelDeliveryViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModelNew viewModelStarCouponViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel viewModelNormalBottomViewModel = null;
        java.lang.String viewModelGoodsStatusContent = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel viewModelSecondKillViewModel = null;
        com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew viewModel = mViewModel;

        // 0x3dc7770 is the union of all read masks: bits 4 to 6, 8 to 10, 12 to 14, 18 to 20 and
        // 22 to 25. It leaves out bit 21 because the presenter needs no read from the view model.
        if ((dirtyFlags & 0x3dc7770L) != 0) {

            // 0x2900000 is bits 20, 23 and 25: a new view model, field
            // BR.goodsStatusVisibility, or a full invalidate.
            if ((dirtyFlags & 0x2900000L) != 0) {
                // read viewModel.goodsStatusVisibility
                viewModelGoodsStatusVisibility = ((viewModel) != null) ? viewModel.getGoodsStatusVisibility() : 0;
            }
            // The child is registered even when it is null. That detaches the listener from the
            // previous child, for instance after setViewModel(null).
            if ((dirtyFlags & 0x2100010L) != 0) {

                if (viewModel != null) {
                    // read com.calrezo.eabuyer.goodsdetail.model.viewobject.RecommendGoodsViewModel
                    viewModelRecommendGoodsViewModel = viewModel.getRecommendGoodsViewModel();
                }
                updateRegistration(4, viewModelRecommendGoodsViewModel);
            }
            if ((dirtyFlags & 0x2100020L) != 0) {

                if (viewModel != null) {
                    // read com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel
                    viewModelCrossBorderViewModel = viewModel.getCrossBorderViewModel();
                }
                updateRegistration(5, viewModelCrossBorderViewModel);
            }
            // Bit 6 (0x40) comes either from the GoodsNamePriceViewModel itself or from the
            // parent's BR.goodsNamePriceViewModel. The child read here is applied under the
            // matching mask further down.
            if ((dirtyFlags & 0x2100040L) != 0) {

                if (viewModel != null) {
                    // read com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNamePriceViewModel
                    viewModelGoodsNamePriceViewModel = viewModel.getGoodsNamePriceViewModel();
                }
                updateRegistration(6, viewModelGoodsNamePriceViewModel);
            }
            if ((dirtyFlags & 0x2100100L) != 0) {

                if (viewModel != null) {
                    // read com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel
                    viewModelShopInfoViewModel = viewModel.getShopInfoViewModel();
                }
                updateRegistration(8, viewModelShopInfoViewModel);
            }
            if ((dirtyFlags & 0x2100200L) != 0) {

                if (viewModel != null) {
                    // read com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel
                    viewModelSelectSkuViewModel = viewModel.getSelectSkuViewModel();
                }
                updateRegistration(9, viewModelSelectSkuViewModel);
            }
            if ((dirtyFlags & 0x2100400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.SaleActivityViewModel
                    viewModelSaleActivityViewModel = viewModel.getSaleActivityViewModel();
                }
                updateRegistration(10, viewModelSaleActivityViewModel);
            }
            if ((dirtyFlags & 0x2101000L) != 0) {

                if (viewModel != null) {
                    // read com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsViewModel
                    viewModelPackageGoodsViewModel = viewModel.getPackageGoodsViewModel();
                }
                updateRegistration(12, viewModelPackageGoodsViewModel);
            }
            // 0x2500000 is bits 20, 22 and 25; field BR.couponActiveLineVisibility sets bit 22.
            // With a null viewModel the result is 0, which leaves mboundView2 visible.
            if ((dirtyFlags & 0x2500000L) != 0) {
                // read viewModel.couponActiveLineVisibility
                viewModelCouponActiveLineVisibility = ((viewModel) != null) ? viewModel.getCouponActiveLineVisibility() : 0;
            }
            if ((dirtyFlags & 0x2102000L) != 0) {

                if (viewModel != null) {
                    // read com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel
                    viewModelDeliveryViewModel = viewModel.getDeliveryViewModel();
                }
                updateRegistration(13, viewModelDeliveryViewModel);
            }
            // Mask 0x2104000 is bits 14, 20 and 25. The star coupon child is registered in slot
            // 14, so its own BR._all changes come back to this same mask.
            if ((dirtyFlags & 0x2104000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.StarCouponViewModel
                    viewModelStarCouponViewModel = viewModel.getStarCouponViewModel();
                }
                updateRegistration(14, viewModelStarCouponViewModel);
            }
            // Mask 0x2140000 is bits 18, 20 and 25. Bit 18 comes either from the child's own
            // BR._all or from the parent's BR.normalBottomViewModel.
            if ((dirtyFlags & 0x2140000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.NormalBottomViewModel
                    viewModelNormalBottomViewModel = viewModel.getNormalBottomViewModel();
                }
                updateRegistration(18, viewModelNormalBottomViewModel);
            }
            // 0x3100000 is bits 20, 24 and 25; field BR.goodsStatusContent sets bit 24. With a null
            // viewModel the text is set to null.
            if ((dirtyFlags & 0x3100000L) != 0) {
                // read viewModel.goodsStatusContent
                viewModelGoodsStatusContent = ((viewModel) != null) ? viewModel.getGoodsStatusContent() : null;
            }
            if ((dirtyFlags & 0x2180000L) != 0) {

                if (viewModel != null) {
                    // read com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel
                    viewModelSecondKillViewModel = viewModel.getSecondKillViewModel();
                }
                updateRegistration(19, viewModelSecondKillViewModel);
            }
        }
        // Matches bits 21 and 25 only, so a new view model alone (bit 20) does not resend the
        // presenter. crossBorder, mboundView11 and goodsDetailGoodsPic get no event handler here.
        if ((dirtyFlags & 0x2200000L) != 0) {
            this.bottomLayout.setEventHandler(presenter);
            this.discountLl.setEventHandler(presenter);
            this.goodsDetailSecondKill.setEventHandler(presenter);
            this.goodsNameGoodsPrice.setEventHandler(presenter);
            this.mboundView12.setEventHandler(presenter);
            this.mboundView13.setEventHandler(presenter);
            this.packageGoodsLayout.setEventHandler(presenter);
            this.shopLayout.setEventHandler(presenter);
            this.starCouponLl.setEventHandler(presenter);
        }
        // Each setter from here on uses the exact mask that its value was read under, so it never
        // writes an unread default. goodsDetailGoodsPic is the one include that receives no view
        // model here; the other eleven do.
        if ((dirtyFlags & 0x2140000L) != 0) {
            this.bottomLayout.setViewModel(viewModelNormalBottomViewModel);
        }
        if ((dirtyFlags & 0x2100020L) != 0) {
            this.crossBorder.setViewModel(viewModelCrossBorderViewModel);
        }
        if ((dirtyFlags & 0x2100400L) != 0) {
            this.discountLl.setViewModel(viewModelSaleActivityViewModel);
        }
        if ((dirtyFlags & 0x2180000L) != 0) {
            this.goodsDetailSecondKill.setViewModel(viewModelSecondKillViewModel);
        }
        if ((dirtyFlags & 0x2100040L) != 0) {
            this.goodsNameGoodsPrice.setViewModel(viewModelGoodsNamePriceViewModel);
        }
        // Visibility and text have separate bits, so a BR.goodsStatusContent change (bit 24)
        // rewrites only the text. With no view model, visibility 0 shows the view.
        if ((dirtyFlags & 0x2900000L) != 0) {
            this.goodsStatusTv.setVisibility(viewModelGoodsStatusVisibility);
        }
        if ((dirtyFlags & 0x3100000L) != 0) {
            // The library adapter leaves the TextView alone when the new text matches what it
            // already shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsStatusTv, viewModelGoodsStatusContent);
        }
        if ((dirtyFlags & 0x2100010L) != 0) {
            this.mboundView11.setViewModel(viewModelRecommendGoodsViewModel);
        }
        if ((dirtyFlags & 0x2100200L) != 0) {
            this.mboundView12.setViewModel(viewModelSelectSkuViewModel);
        }
        if ((dirtyFlags & 0x2102000L) != 0) {
            this.mboundView13.setViewModel(viewModelDeliveryViewModel);
        }
        if ((dirtyFlags & 0x2500000L) != 0) {
            this.mboundView2.setVisibility(viewModelCouponActiveLineVisibility);
        }
        if ((dirtyFlags & 0x2101000L) != 0) {
            this.packageGoodsLayout.setViewModel(viewModelPackageGoodsViewModel);
        }
        if ((dirtyFlags & 0x2100100L) != 0) {
            this.shopLayout.setViewModel(viewModelShopInfoViewModel);
        }
        if ((dirtyFlags & 0x2104000L) != 0) {
            this.starCouponLl.setViewModel(viewModelStarCouponViewModel);
        }
        // Children run after all the parent's setters, so they bind with the view models and
        // handlers just handed to them. Each child runs even when no parent bit was set, because
        // it may have pending work of its own.
        executeBindingsOn(goodsDetailGoodsPic);
        executeBindingsOn(goodsDetailSecondKill);
        executeBindingsOn(goodsNameGoodsPrice);
        executeBindingsOn(crossBorder);
        executeBindingsOn(mboundView11);
        executeBindingsOn(starCouponLl);
        executeBindingsOn(discountLl);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(shopLayout);
        executeBindingsOn(packageGoodsLayout);
        executeBindingsOn(bottomLayout);
    }

    /**
     * Inflates into an optional parent using the app-wide default binding component.
     */
    @NonNull
    public static ActivitySelfGoodsDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelfGoodsDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding. When root is given, the
        // root's layout_ attributes are applied through that parent.
        return (ActivitySelfGoodsDetailNewBinding) DataBindingUtil.inflate(inflater, com.calrezo.eabuyer.R.layout.activity_self_goods_detail_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelfGoodsDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams. It
     * then binds through bind, which checks the root tag.
     */
    @NonNull
    public static ActivitySelfGoodsDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.eabuyer.R.layout.activity_self_goods_detail_new, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelfGoodsDetailNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's root marker. This catches a view from
     * another layout or a non-root view, and the exception message includes the tag that was
     * found.
     */
    @NonNull
    public static ActivitySelfGoodsDetailNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_self_goods_detail_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelfGoodsDetailNewBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discountLl
        flag 1 (0x2L): crossBorder
        flag 2 (0x4L): goodsNameGoodsPrice
        flag 3 (0x8L): goodsDetailGoodsPic
        flag 4 (0x10L): com.calrezo.eabuyer.goodsdetail.model.viewobject.RecommendGoodsViewModel
        flag 5 (0x20L): com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel
        flag 6 (0x40L): com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNamePriceViewModel
        flag 7 (0x80L): goodsDetailSecondKill
        flag 8 (0x100L): com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel
        flag 9 (0x200L): com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel
        flag 10 (0x400L): viewModel.SaleActivityViewModel
        flag 11 (0x800L): starCouponLl
        flag 12 (0x1000L): com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsViewModel
        flag 13 (0x2000L): com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel
        flag 14 (0x4000L): viewModel.StarCouponViewModel
        flag 15 (0x8000L): bottomLayout
        flag 16 (0x10000L): shopLayout
        flag 17 (0x20000L): packageGoodsLayout
        flag 18 (0x40000L): viewModel.NormalBottomViewModel
        flag 19 (0x80000L): com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel
        flag 20 (0x100000L): viewModel
        flag 21 (0x200000L): presenter
        flag 22 (0x400000L): viewModel.couponActiveLineVisibility
        flag 23 (0x800000L): viewModel.goodsStatusVisibility
        flag 24 (0x1000000L): viewModel.goodsStatusContent
        flag 25 (0x2000000L): invalidate all
    flag mapping end*/
}
