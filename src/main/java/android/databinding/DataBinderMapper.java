/*
 * Translates between the keys that Android data binding uses. getDataBinder turns a layout
 * resource id into a ViewDataBinding by calling the matching binding class's static bind on a
 * view. getLayoutId turns a view tag string such as "layout/header_bar_0" back into that layout
 * id. convertBrIdToString turns a numeric binding property id into its name. The output of
 * getLayoutId is the kind of id getDataBinder accepts, so the two can be chained from a tag to a
 * binding. The class keeps no instance state; the only shared data is a static name array, created
 * on first use. Unmatched ids, unmatched tags and out-of-range numbers come back as null or 0
 * rather than as an exception.
 */
package android.databinding;

import android.view.View;

import com.cyvirel.baseframework.databinding.LayoutDataBindingBinding;
import com.calrezo.buyer.R;
import com.calrezo.eabuyer.databinding.ActivityAdvertisementBinding;
import com.calrezo.eabuyer.databinding.ActivityClassifyGoodsListBinding;
import com.calrezo.eabuyer.databinding.ActivityEnterpriseLifeGoodsDetailBinding;
import com.calrezo.eabuyer.databinding.ActivityGoodsCouponBinding;
import com.calrezo.eabuyer.databinding.ActivityNewConfirmOrderBinding;
import com.calrezo.eabuyer.databinding.ActivityPersonalDataBinding;
import com.calrezo.eabuyer.databinding.ActivityPlatformOrderBinding;
import com.calrezo.eabuyer.databinding.ActivitySelectcouponBinding;
import com.calrezo.eabuyer.databinding.ActivitySelfGoodsDetailBinding;
import com.calrezo.eabuyer.databinding.ActivitySelfGoodsDetailNewBinding;
import com.calrezo.eabuyer.databinding.ActivityShopCouponBinding;
import com.calrezo.eabuyer.databinding.ActivityShopListBinding;
import com.calrezo.eabuyer.databinding.ActivitySmallShopGoodsDetailBinding;
import com.calrezo.eabuyer.databinding.ActivitySuitlistBinding;
import com.calrezo.eabuyer.databinding.BarNearbyLocationBinding;
import com.calrezo.eabuyer.databinding.BarNearbyShopFilterBinding;
import com.calrezo.eabuyer.databinding.BarShopDetailTitleBinding;
import com.calrezo.eabuyer.databinding.CommonTopBarLayout2Binding;
import com.calrezo.eabuyer.databinding.CommonTopBarLayoutBinding;
import com.calrezo.eabuyer.databinding.CouponShopToolbarBinding;
import com.calrezo.eabuyer.databinding.DialogBrandListBinding;
import com.calrezo.eabuyer.databinding.DialogStarCouponBinding;
import com.calrezo.eabuyer.databinding.EnterpriseLifeGoodsDetailNormalPriceLayoutBinding;
import com.calrezo.eabuyer.databinding.EnterpriseLifeGoodsDetailTopLayoutBinding;
import com.calrezo.eabuyer.databinding.FragmentHomePageBinding;
import com.calrezo.eabuyer.databinding.FragmentSelectcouponBinding;
import com.calrezo.eabuyer.databinding.FragmentSelectcouponUnusablecouponBinding;
import com.calrezo.eabuyer.databinding.FragmentSelfGoodsListBinding;
import com.calrezo.eabuyer.databinding.FragmentSmallShopListBinding;
import com.calrezo.eabuyer.databinding.FragmentTabAllGoodsBinding;
import com.calrezo.eabuyer.databinding.FragmentTabNearByBinding;
import com.calrezo.eabuyer.databinding.GoodsCouponFilterBarBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailBottomLayoutBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailBottomLayoutEnterpriseBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailCrossBorderBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailCrossBorderLayoutBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailDistributionLayoutBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailGoodsPicLayoutBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailGoodsPicLayoutNewBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailGoodsnamePriceBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailNameLayoutBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailNormalPriceLayoutBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailPopupWindowBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailSaleActivityLayoutBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailSecondKillBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailSelectSkuLayoutBinding;
import com.calrezo.eabuyer.databinding.GoodsDetailShopLayoutBinding;
import com.calrezo.eabuyer.databinding.HeaderBarBinding;
import com.calrezo.eabuyer.databinding.HeaderClassifyGoodsListBinding;
import com.calrezo.eabuyer.databinding.HeaderNearbyShopBinding;
import com.calrezo.eabuyer.databinding.HeaderTabIndexBinding;
import com.calrezo.eabuyer.databinding.ItemActivitySuitlistBinding;
import com.calrezo.eabuyer.databinding.ItemClassifyShopTabBinding;
import com.calrezo.eabuyer.databinding.ItemConfirmOrderNeedDeliveryBinding;
import com.calrezo.eabuyer.databinding.ItemConfirmOrderSelfGoodsBinding;
import com.calrezo.eabuyer.databinding.ItemConfirmOrderSelfGoodsDescBinding;
import com.calrezo.eabuyer.databinding.ItemConfirmOrderSingleShopZtBinding;
import com.calrezo.eabuyer.databinding.ItemNearbyAdBinding;
import com.calrezo.eabuyer.databinding.ItemNearbyAdTopBinding;
import com.calrezo.eabuyer.databinding.ItemNearbyCategoryPopwindowBinding;
import com.calrezo.eabuyer.databinding.ItemPopupGoodsListBinding;
import com.calrezo.eabuyer.databinding.ItemSameShopGoodsBinding;
import com.calrezo.eabuyer.databinding.ItemSearchEmptyPromptBinding;
import com.calrezo.eabuyer.databinding.ItemShopListBinding;
import com.calrezo.eabuyer.databinding.ItemStarCouponBinding;
import com.calrezo.eabuyer.databinding.ItemStarCouponEmptyBinding;
import com.calrezo.eabuyer.databinding.ItemStarCouponHaveReceivedBinding;
import com.calrezo.eabuyer.databinding.ItemStarCouponHaveSoldOutBinding;
import com.calrezo.eabuyer.databinding.ItemStarCouponTitle2Binding;
import com.calrezo.eabuyer.databinding.ItemStarCouponTitleBinding;
import com.calrezo.eabuyer.databinding.ItmeFragmentSelectcouponUsablecouponBinding;
import com.calrezo.eabuyer.databinding.NearbyCategoryPopWindowBinding;
import com.calrezo.eabuyer.databinding.PackageGoodsItemBinding;
import com.calrezo.eabuyer.databinding.PackageGoodsLayoutBinding;
import com.calrezo.eabuyer.databinding.PopupWindowGoodsLisBinding;
import com.calrezo.eabuyer.databinding.PopupWindowShowMoreBinding;
import com.calrezo.eabuyer.databinding.RecommondGoodsLayoutBinding;
import com.calrezo.eabuyer.databinding.SecKillLayoutBinding;
import com.calrezo.eabuyer.databinding.SelfGoodsDetailShopLayoutBinding;
import com.calrezo.eabuyer.databinding.SelfGoodsDetailTopLayoutBinding;
import com.calrezo.eabuyer.databinding.SelfOrderFooterBinding;
import com.calrezo.eabuyer.databinding.ShopSalesPromotionLayoutBinding;
import com.calrezo.eabuyer.databinding.ShowMorePopupWindowBinding;
import com.calrezo.eabuyer.databinding.StarCouponLayoutBinding;
import com.calrezo.eabuyer.databinding.StarCouponLayoutNewBinding;
import com.calrezo.eabuyer.databinding.TabIndexDialogBinding;
import com.calrezo.eabuyer.databinding.ToolbarSuitlistactivityBinding;
import com.calrezo.eacommonframework.databinding.ActivityBuyerBaseBinding;
import com.calrezo.eacommonframework.databinding.BaseDatabindingLayoutBinding;
import com.calrezo.eacommonframework.databinding.DialogBottomMyCouponBinding;
import com.calrezo.eacommonframework.databinding.DialogOptionalUpdateBinding;
import com.calrezo.eacommonframework.databinding.FragmentBuyerBaseBinding;
import com.calrezo.eacommonframework.databinding.NearbyCouponDialogLayoutBinding;
import com.calrezo.eacommonframework.databinding.NearbyCouponDialogRecycItemLayoutBinding;
import com.calrezo.eacommonframework.databinding.TopBinding;

/**
 * Stateless lookup class: each method depends only on its arguments and on fixed tables in its own
 * code, so one instance can be shared or recreated freely. Adding a layout means adding a bind
 * case in getDataBinder and a tag case in getLayoutId. If only one is added, a tag can resolve to
 * an id that then binds to null, or an id can bind but never be found from its tag.
 */
class DataBinderMapper {
  /**
   * Package-visible constant holding the value 17, fixed at compile time because it is static and
   * final.
   */
  final static int TARGET_MIN_SDK = 17;
  /**
   * The no-argument constructor does nothing because there are no fields to set up; all lookups
   * live in the methods and the nested holder class.
   */
  public DataBinderMapper() {
  }
  /**
   * Chooses the binding class by layout id alone and returns whatever that class's bind produces
   * for the given view and component. The id must describe the layout the view was inflated from:
   * the switch never inspects the view, so a wrong id hands the view to a binding class built for
   * different markup. An id with no case skips every branch and returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Never reassigned. Each matching case returns directly from inside the switch, so this
    // variable exists only to supply null when no case matches.
    ViewDataBinding result = null;
      // Case labels in a Java switch must be constant expressions, so each R.layout field used
      // here must be a compile-time constant in this build. Two layouts sharing one numeric id
      // would be rejected as duplicate labels at compile time rather than failing at run time.
      switch(layoutId) {
        case R.layout.activity_advertisement: {
          return ActivityAdvertisementBinding.bind(view, bindingComponent);
        }
        // Most cases bind through classes from one package; this one, like the shared base, dialog
        // and toolbar layouts further down, binds through a class imported from a different
        // package. Only the layout id decides which class is used, so moving a layout between
        // packages needs just the import changed here.
        case R.layout.activity_buyer_base: {
          return ActivityBuyerBaseBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_classify_goods_list: {
          return ActivityClassifyGoodsListBinding.bind(view, bindingComponent);
        }
        // The detail screens have separate layouts and binding classes for enterprise, self-run,
        // new self-run and small-shop goods. Each id reaches only its own class, so editing one of
        // these layouts leaves the other detail bindings untouched.
        case R.layout.activity_enterprise_life_goods_detail: {
          return ActivityEnterpriseLifeGoodsDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_goods_coupon: {
          return ActivityGoodsCouponBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_new_confirm_order: {
          return ActivityNewConfirmOrderBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_personal_data: {
          return ActivityPersonalDataBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_platform_order: {
          return ActivityPlatformOrderBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_selectcoupon: {
          return ActivitySelectcouponBinding.bind(view, bindingComponent);
        }
        // This case and the next are two distinct layouts, activity_self_goods_detail and
        // activity_self_goods_detail_new, each with its own binding class. Keeping one after
        // removing the other needs only that single case deleted, together with its tag case in
        // getLayoutId.
        case R.layout.activity_self_goods_detail: {
          return ActivitySelfGoodsDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_self_goods_detail_new: {
          return ActivitySelfGoodsDetailNewBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_shop_coupon: {
          return ActivityShopCouponBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_shop_list: {
          return ActivityShopListBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_small_shop_goods_detail: {
          return ActivitySmallShopGoodsDetailBinding.bind(view, bindingComponent);
        }
        // Binds the suit list screen. Its row layout, item_activity_suitlist, and its toolbar,
        // toolbar_suitlistactivity, appear as separate cases further down and get their own
        // bindings.
        case R.layout.activity_suitlist: {
          return ActivitySuitlistBinding.bind(view, bindingComponent);
        }
        case R.layout.bar_nearby_location: {
          return BarNearbyLocationBinding.bind(view, bindingComponent);
        }
        case R.layout.bar_nearby_shop_filter: {
          return BarNearbyShopFilterBinding.bind(view, bindingComponent);
        }
        case R.layout.bar_shop_detail_title: {
          return BarShopDetailTitleBinding.bind(view, bindingComponent);
        }
        // Base layout bound through a class from the shared package. Screens built on the base
        // activity and base fragment layouts, whose cases sit just above and below, resolve
        // through the same switch as every other layout.
        case R.layout.base_databinding_layout: {
          return BaseDatabindingLayoutBinding.bind(view, bindingComponent);
        }
        // common_top_bar_layout and common_top_bar_layout2 are separate resource ids. Each maps to
        // its own binding class, so fields added to one top bar are not visible through the
        // other's binding.
        case R.layout.common_top_bar_layout: {
          return CommonTopBarLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.common_top_bar_layout2: {
          return CommonTopBarLayout2Binding.bind(view, bindingComponent);
        }
        case R.layout.coupon_shop_toolbar: {
          return CouponShopToolbarBinding.bind(view, bindingComponent);
        }
        // Dialog layout whose binding class comes from the shared package, like
        // dialog_optional_update below. A caller needs only the layout id, not the package that
        // owns the class.
        case R.layout.dialog_bottom_my_coupon: {
          return DialogBottomMyCouponBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_brand_list: {
          return DialogBrandListBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_optional_update: {
          return DialogOptionalUpdateBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_star_coupon: {
          return DialogStarCouponBinding.bind(view, bindingComponent);
        }
        // Enterprise-specific price and top layouts, kept apart from the general
        // goods_detail_normal_price_layout and the self-run top layout further down. Each price or
        // top variant binds through its own class.
        case R.layout.enterprise_life_goods_detail_normal_price_layout: {
          return EnterpriseLifeGoodsDetailNormalPriceLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.enterprise_life_goods_detail_top_layout: {
          return EnterpriseLifeGoodsDetailTopLayoutBinding.bind(view, bindingComponent);
        }
        // Base fragment layout, bound through a class from the shared package, just as
        // activity_buyer_base is above.
        case R.layout.fragment_buyer_base: {
          return FragmentBuyerBaseBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_home_page: {
          return FragmentHomePageBinding.bind(view, bindingComponent);
        }
        // The select-coupon fragment and its unusable-coupon variant are separate layouts. The
        // usable-coupon row uses the spelling "itme_fragment_selectcoupon_usablecoupon" in both
        // its layout constant and its binding class, so searches for the other spelling will not
        // find it.
        case R.layout.fragment_selectcoupon: {
          return FragmentSelectcouponBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_selectcoupon_unusablecoupon: {
          return FragmentSelectcouponUnusablecouponBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_self_goods_list: {
          return FragmentSelfGoodsListBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_small_shop_list: {
          return FragmentSmallShopListBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_tab_all_goods: {
          return FragmentTabAllGoodsBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_tab_near_by: {
          return FragmentTabNearByBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_coupon_filter_bar: {
          return GoodsCouponFilterBarBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_bottom_layout: {
          return GoodsDetailBottomLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_bottom_layout_enterprise: {
          return GoodsDetailBottomLayoutEnterpriseBinding.bind(view, bindingComponent);
        }
        // goods_detail_cross_border and goods_detail_cross_border_layout are two layouts with two
        // binding classes. The ids are compared as whole constants, so neither case is ever
        // reached by the other's id.
        case R.layout.goods_detail_cross_border: {
          return GoodsDetailCrossBorderBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_cross_border_layout: {
          return GoodsDetailCrossBorderLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_distribution_layout: {
          return GoodsDetailDistributionLayoutBinding.bind(view, bindingComponent);
        }
        // The original and "_new" goods picture layouts each have their own case and binding
        // class. Removing either layout also requires removing its case here and its tag case in
        // getLayoutId.
        case R.layout.goods_detail_goods_pic_layout: {
          return GoodsDetailGoodsPicLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_goods_pic_layout_new: {
          return GoodsDetailGoodsPicLayoutNewBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_goodsname_price: {
          return GoodsDetailGoodsnamePriceBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_name_layout: {
          return GoodsDetailNameLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_normal_price_layout: {
          return GoodsDetailNormalPriceLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_popup_window: {
          return GoodsDetailPopupWindowBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_sale_activity_layout: {
          return GoodsDetailSaleActivityLayoutBinding.bind(view, bindingComponent);
        }
        // The goods_detail_second_kill layout is bound here, while sec_kill_layout further down is
        // a separate layout with its own binding class. The switch treats them as unrelated ids.
        case R.layout.goods_detail_second_kill: {
          return GoodsDetailSecondKillBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_select_sku_layout: {
          return GoodsDetailSelectSkuLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.goods_detail_shop_layout: {
          return GoodsDetailShopLayoutBinding.bind(view, bindingComponent);
        }
        // The header layouts for the bar, classify list, nearby shop list and tab index each have
        // their own case. A header used inside a list still goes through this same id-to-class
        // step.
        case R.layout.header_bar: {
          return HeaderBarBinding.bind(view, bindingComponent);
        }
        case R.layout.header_classify_goods_list: {
          return HeaderClassifyGoodsListBinding.bind(view, bindingComponent);
        }
        case R.layout.header_nearby_shop: {
          return HeaderNearbyShopBinding.bind(view, bindingComponent);
        }
        case R.layout.header_tab_index: {
          return HeaderTabIndexBinding.bind(view, bindingComponent);
        }
        case R.layout.item_activity_suitlist: {
          return ItemActivitySuitlistBinding.bind(view, bindingComponent);
        }
        case R.layout.item_classify_shop_tab: {
          return ItemClassifyShopTabBinding.bind(view, bindingComponent);
        }
        // Confirm-order row layouts for delivery, self-run goods, goods description and
        // single-shop pickup. Each id binds its own row class, so a list holding several row types
        // needs the correct id for each row view.
        case R.layout.item_confirm_order_need_delivery: {
          return ItemConfirmOrderNeedDeliveryBinding.bind(view, bindingComponent);
        }
        case R.layout.item_confirm_order_self_goods: {
          return ItemConfirmOrderSelfGoodsBinding.bind(view, bindingComponent);
        }
        case R.layout.item_confirm_order_self_goods_desc: {
          return ItemConfirmOrderSelfGoodsDescBinding.bind(view, bindingComponent);
        }
        case R.layout.item_confirm_order_single_shop_zt: {
          return ItemConfirmOrderSingleShopZtBinding.bind(view, bindingComponent);
        }
        case R.layout.item_nearby_ad: {
          return ItemNearbyAdBinding.bind(view, bindingComponent);
        }
        case R.layout.item_nearby_ad_top: {
          return ItemNearbyAdTopBinding.bind(view, bindingComponent);
        }
        case R.layout.item_nearby_category_popwindow: {
          return ItemNearbyCategoryPopwindowBinding.bind(view, bindingComponent);
        }
        case R.layout.item_popup_goods_list: {
          return ItemPopupGoodsListBinding.bind(view, bindingComponent);
        }
        case R.layout.item_same_shop_goods: {
          return ItemSameShopGoodsBinding.bind(view, bindingComponent);
        }
        case R.layout.item_search_empty_prompt: {
          return ItemSearchEmptyPromptBinding.bind(view, bindingComponent);
        }
        case R.layout.item_shop_list: {
          return ItemShopListBinding.bind(view, bindingComponent);
        }
        // The star-coupon row family covers the normal, empty, received, sold-out, title and
        // title2 layouts. Each one is a separate id, so an adapter showing several states must
        // pass the id of the layout actually inflated for that row.
        case R.layout.item_star_coupon: {
          return ItemStarCouponBinding.bind(view, bindingComponent);
        }
        case R.layout.item_star_coupon_empty: {
          return ItemStarCouponEmptyBinding.bind(view, bindingComponent);
        }
        case R.layout.item_star_coupon_have_received: {
          return ItemStarCouponHaveReceivedBinding.bind(view, bindingComponent);
        }
        case R.layout.item_star_coupon_have_sold_out: {
          return ItemStarCouponHaveSoldOutBinding.bind(view, bindingComponent);
        }
        case R.layout.item_star_coupon_title: {
          return ItemStarCouponTitleBinding.bind(view, bindingComponent);
        }
        case R.layout.item_star_coupon_title2: {
          return ItemStarCouponTitle2Binding.bind(view, bindingComponent);
        }
        case R.layout.itme_fragment_selectcoupon_usablecoupon: {
          return ItmeFragmentSelectcouponUsablecouponBinding.bind(view, bindingComponent);
        }
        // The only case whose binding class comes from the base framework package, which is
        // imported at the top of the file. It still goes through the same dispatch as every other
        // layout.
        case R.layout.layout_data_binding: {
          return LayoutDataBindingBinding.bind(view, bindingComponent);
        }
        case R.layout.nearby_category_pop_window: {
          return NearbyCategoryPopWindowBinding.bind(view, bindingComponent);
        }
        // The nearby coupon dialog and its row layout both bind through classes from the shared
        // package, each under its own case.
        case R.layout.nearby_coupon_dialog_layout: {
          return NearbyCouponDialogLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.nearby_coupon_dialog_recyc_item_layout: {
          return NearbyCouponDialogRecycItemLayoutBinding.bind(view, bindingComponent);
        }
        // The layout named normal_tool_bar binds through TopBinding, whose name does not follow
        // the layout name. Searching for a class called NormalToolBarBinding will not find this
        // mapping.
        case R.layout.normal_tool_bar: {
          return TopBinding.bind(view, bindingComponent);
        }
        // package_goods_item and package_goods_layout are separate layouts, so an item view and
        // its container each need their own id.
        case R.layout.package_goods_item: {
          return PackageGoodsItemBinding.bind(view, bindingComponent);
        }
        case R.layout.package_goods_layout: {
          return PackageGoodsLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.popup_window_goods_lis: {
          return PopupWindowGoodsLisBinding.bind(view, bindingComponent);
        }
        // popup_window_show_more and show_more_popup_window are different layouts with different
        // binding classes, despite their similar names. Passing the id of one for a view inflated
        // from the other binds the wrong class.
        case R.layout.popup_window_show_more: {
          return PopupWindowShowMoreBinding.bind(view, bindingComponent);
        }
        case R.layout.recommond_goods_layout: {
          return RecommondGoodsLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.sec_kill_layout: {
          return SecKillLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.self_goods_detail_shop_layout: {
          return SelfGoodsDetailShopLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.self_goods_detail_top_layout: {
          return SelfGoodsDetailTopLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.self_order_footer: {
          return SelfOrderFooterBinding.bind(view, bindingComponent);
        }
        case R.layout.shop_sales_promotion_layout: {
          return ShopSalesPromotionLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.show_more_popup_window: {
          return ShowMorePopupWindowBinding.bind(view, bindingComponent);
        }
        // star_coupon_layout and star_coupon_layout_new are both live cases. Each id selects only
        // its own class, so both layouts can be used side by side.
        case R.layout.star_coupon_layout: {
          return StarCouponLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.star_coupon_layout_new: {
          return StarCouponLayoutNewBinding.bind(view, bindingComponent);
        }
        case R.layout.tab_index_dialog: {
          return TabIndexDialogBinding.bind(view, bindingComponent);
        }
        // Last case. An id above or between the listed constants, including 0, falls out of the
        // switch to the null return below.
        case R.layout.toolbar_suitlistactivity: {
          return ToolbarSuitlistactivityBinding.bind(view, bindingComponent);
        }
  }
    // Reached only when no case matched, so this is always null. Callers must be ready for null
    // when they pass a layout that is not listed above.
    return result;
  }

  /**
   * Variant for a layout whose inflated content is spread over several root views. It ignores
   * every argument and returns null for each layout id, so no multi-root binding is produced
   * through this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null is returned no matter what the array or the id holds, including an empty array.
    return null;
  }
  /**
   * Maps a root view tag back to its layout id. It switches on the tag's String.hashCode and then,
   * inside the chosen case, confirms with equals against the exact literal, so two tags with the
   * same hash cannot be confused. A null tag returns 0 before hashing. A tag that hits no case, or
   * hits a case but fails equals, ends at the final return 0.
   */
  int getLayoutId(String tag) {
    // This guard must run before hashCode, which would otherwise throw a NullPointerException on a
    // view with no tag.
    if (tag == null) {
      // Returning 0 here uses the same no-match value as the end of the method, so callers see no
      // difference between a null tag and an unknown tag.
      return 0;
    }
    // String.hashCode is defined by the Java language contract as a fixed function of the
    // characters, so it gives the same int on every run and device. That is what lets constant
    // case labels stand for strings.
    final int code = tag.hashCode();
    // Labels are listed in ascending numeric order; the order has no effect on which case runs.
    switch(code) {
      // Each label must be the hashCode of the literal tested inside it. If a layout is renamed
      // and the literal is edited without recomputing the label, the new tag hashes to a different
      // value and never reaches this equals, so the method returns 0.
      case -2137863496: {
        // Every accepted tag has the form "layout/" plus the layout name plus "_0". For example,
        // "layout/fragment_buyer_base_0" returns R.layout.fragment_buyer_base, while
        // "layout/fragment_buyer_base_1" or "fragment_buyer_base_0" match no literal here and
        // return 0.
        if(tag.equals("layout/fragment_buyer_base_0")) {
          return R.layout.fragment_buyer_base;
        }
        // The break leaves the switch when the hash matched but the text did not, so the method
        // falls to return 0 instead of carrying on into the next case's unrelated equals test.
        break;
      }
      case -2092121262: {
        // The equals is exact and case-sensitive. A tag that differs from the literal only in
        // letter case can never pass it, and the only result is the 0 return at the end.
        if(tag.equals("layout/item_popup_goods_list_0")) {
          return R.layout.item_popup_goods_list;
        }
        break;
      }
      case -2073795267: {
        if(tag.equals("layout/fragment_selectcoupon_0")) {
          return R.layout.fragment_selectcoupon;
        }
        break;
      }
      case -2069386001: {
        if(tag.equals("layout/goods_detail_cross_border_layout_0")) {
          return R.layout.goods_detail_cross_border_layout;
        }
        break;
      }
      case -2027216047: {
        if(tag.equals("layout/item_shop_list_0")) {
          return R.layout.item_shop_list;
        }
        break;
      }
      case -2024939874: {
        if(tag.equals("layout/activity_selectcoupon_0")) {
          return R.layout.activity_selectcoupon;
        }
        break;
      }
      case -1948403277: {
        if(tag.equals("layout/goods_detail_sale_activity_layout_0")) {
          return R.layout.goods_detail_sale_activity_layout;
        }
        break;
      }
      case -1913095781: {
        if(tag.equals("layout/activity_enterprise_life_goods_detail_0")) {
          return R.layout.activity_enterprise_life_goods_detail;
        }
        break;
      }
      case -1910944295: {
        if(tag.equals("layout/goods_detail_goods_pic_layout_0")) {
          return R.layout.goods_detail_goods_pic_layout;
        }
        break;
      }
      case -1899300507: {
        if(tag.equals("layout/item_activity_suitlist_0")) {
          return R.layout.item_activity_suitlist;
        }
        break;
      }
      case -1872358357: {
        if(tag.equals("layout/package_goods_item_0")) {
          return R.layout.package_goods_item;
        }
        break;
      }
      case -1858048744: {
        // The star-coupon tags, such as the sold-out, empty and title variants, are distinct
        // literals. Because matching is whole-string, "layout/item_star_coupon_0" never matches
        // "layout/item_star_coupon_title_0" even though one is a prefix of the other.
        if(tag.equals("layout/item_star_coupon_have_sold_out_0")) {
          return R.layout.item_star_coupon_have_sold_out;
        }
        break;
      }
      case -1844806240: {
        if(tag.equals("layout/common_top_bar_layout_0")) {
          return R.layout.common_top_bar_layout;
        }
        break;
      }
      case -1830161194: {
        if(tag.equals("layout/fragment_small_shop_list_0")) {
          return R.layout.fragment_small_shop_list;
        }
        break;
      }
      case -1754104369: {
        if(tag.equals("layout/activity_personal_data_0")) {
          return R.layout.activity_personal_data;
        }
        break;
      }
      case -1666430962: {
        if(tag.equals("layout/enterprise_life_goods_detail_normal_price_layout_0")) {
          return R.layout.enterprise_life_goods_detail_normal_price_layout;
        }
        break;
      }
      case -1662454244: {
        if(tag.equals("layout/goods_detail_cross_border_0")) {
          return R.layout.goods_detail_cross_border;
        }
        break;
      }
      case -1530527334: {
        if(tag.equals("layout/goods_detail_second_kill_0")) {
          return R.layout.goods_detail_second_kill;
        }
        break;
      }
      case -1479339187: {
        if(tag.equals("layout/self_goods_detail_shop_layout_0")) {
          return R.layout.self_goods_detail_shop_layout;
        }
        break;
      }
      case -1475474261: {
        if(tag.equals("layout/fragment_tab_near_by_0")) {
          return R.layout.fragment_tab_near_by;
        }
        break;
      }
      case -1354460332: {
        // The tag for common_top_bar_layout2 contains the tag for common_top_bar_layout as a
        // prefix apart from the suffix. The exact equals keeps the two from resolving to each
        // other's id.
        if(tag.equals("layout/common_top_bar_layout2_0")) {
          return R.layout.common_top_bar_layout2;
        }
        break;
      }
      case -1303502670: {
        if(tag.equals("layout/dialog_star_coupon_0")) {
          return R.layout.dialog_star_coupon;
        }
        break;
      }
      case -1244260108: {
        if(tag.equals("layout/nearby_coupon_dialog_layout_0")) {
          return R.layout.nearby_coupon_dialog_layout;
        }
        break;
      }
      case -1179702553: {
        if(tag.equals("layout/activity_suitlist_0")) {
          return R.layout.activity_suitlist;
        }
        break;
      }
      case -1142113436: {
        if(tag.equals("layout/goods_detail_shop_layout_0")) {
          return R.layout.goods_detail_shop_layout;
        }
        break;
      }
      case -1128918965: {
        if(tag.equals("layout/item_star_coupon_empty_0")) {
          return R.layout.item_star_coupon_empty;
        }
        break;
      }
      case -1080462893: {
        if(tag.equals("layout/goods_detail_bottom_layout_enterprise_0")) {
          return R.layout.goods_detail_bottom_layout_enterprise;
        }
        break;
      }
      case -1050510717: {
        if(tag.equals("layout/bar_nearby_shop_filter_0")) {
          return R.layout.bar_nearby_shop_filter;
        }
        break;
      }
      case -1031293304: {
        // Tags for the shared base layouts resolve here just like app layouts. The returned
        // R.layout constant is the same one getDataBinder switches on, which is what lets the two
        // methods be chained.
        if(tag.equals("layout/base_databinding_layout_0")) {
          return R.layout.base_databinding_layout;
        }
        break;
      }
      case -972557388: {
        if(tag.equals("layout/toolbar_suitlistactivity_0")) {
          return R.layout.toolbar_suitlistactivity;
        }
        break;
      }
      case -938756907: {
        if(tag.equals("layout/activity_shop_coupon_0")) {
          return R.layout.activity_shop_coupon;
        }
        break;
      }
      case -869051343: {
        if(tag.equals("layout/item_classify_shop_tab_0")) {
          return R.layout.item_classify_shop_tab;
        }
        break;
      }
      case -841531896: {
        if(tag.equals("layout/activity_classify_goods_list_0")) {
          return R.layout.activity_classify_goods_list;
        }
        break;
      }
      case -831856459: {
        if(tag.equals("layout/tab_index_dialog_0")) {
          return R.layout.tab_index_dialog;
        }
        break;
      }
      case -812345706: {
        if(tag.equals("layout/item_star_coupon_title_0")) {
          return R.layout.item_star_coupon_title;
        }
        break;
      }
      case -647068853: {
        if(tag.equals("layout/self_order_footer_0")) {
          return R.layout.self_order_footer;
        }
        break;
      }
      case -645474500: {
        if(tag.equals("layout/goods_detail_goodsname_price_0")) {
          return R.layout.goods_detail_goodsname_price;
        }
        break;
      }
      case -629688055: {
        if(tag.equals("layout/sec_kill_layout_0")) {
          return R.layout.sec_kill_layout;
        }
        break;
      }
      case -578214278: {
        if(tag.equals("layout/header_nearby_shop_0")) {
          return R.layout.header_nearby_shop;
        }
        break;
      }
      case -558270394: {
        if(tag.equals("layout/header_classify_goods_list_0")) {
          return R.layout.header_classify_goods_list;
        }
        break;
      }
      case -550444949: {
        if(tag.equals("layout/activity_goods_coupon_0")) {
          return R.layout.activity_goods_coupon;
        }
        break;
      }
      case -544842252: {
        if(tag.equals("layout/goods_detail_popup_window_0")) {
          return R.layout.goods_detail_popup_window;
        }
        break;
      }
      case -505239759: {
        // The base framework layout's tag resolves through the same hash-then-equals pattern, so
        // its id can be fed straight into getDataBinder's matching case.
        if(tag.equals("layout/layout_data_binding_0")) {
          return R.layout.layout_data_binding;
        }
        break;
      }
      case -326671977: {
        if(tag.equals("layout/header_bar_0")) {
          return R.layout.header_bar;
        }
        break;
      }
      case -291805577: {
        if(tag.equals("layout/coupon_shop_toolbar_0")) {
          return R.layout.coupon_shop_toolbar;
        }
        break;
      }
      case -288406764: {
        if(tag.equals("layout/activity_self_goods_detail_new_0")) {
          return R.layout.activity_self_goods_detail_new;
        }
        break;
      }
      case -209366635: {
        if(tag.equals("layout/bar_nearby_location_0")) {
          return R.layout.bar_nearby_location;
        }
        break;
      }
      case -21502325: {
        if(tag.equals("layout/activity_advertisement_0")) {
          return R.layout.activity_advertisement;
        }
        break;
      }
      case 51680266: {
        if(tag.equals("layout/item_nearby_category_popwindow_0")) {
          return R.layout.item_nearby_category_popwindow;
        }
        break;
      }
      case 74744886: {
        if(tag.equals("layout/fragment_home_page_0")) {
          return R.layout.fragment_home_page;
        }
        break;
      }
      case 171210867: {
        if(tag.equals("layout/bar_shop_detail_title_0")) {
          return R.layout.bar_shop_detail_title;
        }
        break;
      }
      case 195659085: {
        // "layout/star_coupon_layout_new_0" and "layout/star_coupon_layout_0" are tested in
        // separate cases with full literals, so each tag yields only its own layout.
        if(tag.equals("layout/star_coupon_layout_new_0")) {
          return R.layout.star_coupon_layout_new;
        }
        break;
      }
      case 269614164: {
        if(tag.equals("layout/item_confirm_order_single_shop_zt_0")) {
          return R.layout.item_confirm_order_single_shop_zt;
        }
        break;
      }
      case 280618998: {
        if(tag.equals("layout/activity_new_confirm_order_0")) {
          return R.layout.activity_new_confirm_order;
        }
        break;
      }
      case 396733826: {
        if(tag.equals("layout/recommond_goods_layout_0")) {
          return R.layout.recommond_goods_layout;
        }
        break;
      }
      case 414960775: {
        if(tag.equals("layout/item_confirm_order_self_goods_desc_0")) {
          return R.layout.item_confirm_order_self_goods_desc;
        }
        break;
      }
      case 480901416: {
        if(tag.equals("layout/dialog_bottom_my_coupon_0")) {
          return R.layout.dialog_bottom_my_coupon;
        }
        break;
      }
      case 486370683: {
        if(tag.equals("layout/fragment_selectcoupon_unusablecoupon_0")) {
          return R.layout.fragment_selectcoupon_unusablecoupon;
        }
        break;
      }
      case 551903861: {
        if(tag.equals("layout/nearby_category_pop_window_0")) {
          return R.layout.nearby_category_pop_window;
        }
        break;
      }
      case 573252688: {
        // The tag "layout/normal_tool_bar_0" returns R.layout.normal_tool_bar. getDataBinder then
        // binds that id through TopBinding, so the tag name and the class name differ.
        if(tag.equals("layout/normal_tool_bar_0")) {
          return R.layout.normal_tool_bar;
        }
        break;
      }
      case 587045150: {
        if(tag.equals("layout/item_star_coupon_title2_0")) {
          return R.layout.item_star_coupon_title2;
        }
        break;
      }
      case 587779197: {
        if(tag.equals("layout/item_star_coupon_0")) {
          return R.layout.item_star_coupon;
        }
        break;
      }
      case 641080954: {
        if(tag.equals("layout/goods_detail_goods_pic_layout_new_0")) {
          return R.layout.goods_detail_goods_pic_layout_new;
        }
        break;
      }
      case 659372103: {
        if(tag.equals("layout/dialog_optional_update_0")) {
          return R.layout.dialog_optional_update;
        }
        break;
      }
      case 670375681: {
        // "layout/show_more_popup_window_0" and "layout/popup_window_show_more_0" are different
        // strings with different results. Swapping them would bind each view with the other's
        // class.
        if(tag.equals("layout/show_more_popup_window_0")) {
          return R.layout.show_more_popup_window;
        }
        break;
      }
      case 674816489: {
        if(tag.equals("layout/nearby_coupon_dialog_recyc_item_layout_0")) {
          return R.layout.nearby_coupon_dialog_recyc_item_layout;
        }
        break;
      }
      case 707261933: {
        if(tag.equals("layout/item_nearby_ad_0")) {
          return R.layout.item_nearby_ad;
        }
        break;
      }
      case 712383360: {
        if(tag.equals("layout/goods_detail_select_sku_layout_0")) {
          return R.layout.goods_detail_select_sku_layout;
        }
        break;
      }
      case 786456040: {
        if(tag.equals("layout/goods_coupon_filter_bar_0")) {
          return R.layout.goods_coupon_filter_bar;
        }
        break;
      }
      case 881906543: {
        if(tag.equals("layout/goods_detail_name_layout_0")) {
          return R.layout.goods_detail_name_layout;
        }
        break;
      }
      case 890851217: {
        if(tag.equals("layout/activity_small_shop_goods_detail_0")) {
          return R.layout.activity_small_shop_goods_detail;
        }
        break;
      }
      case 894338966: {
        if(tag.equals("layout/goods_detail_distribution_layout_0")) {
          return R.layout.goods_detail_distribution_layout;
        }
        break;
      }
      case 963312526: {
        if(tag.equals("layout/shop_sales_promotion_layout_0")) {
          return R.layout.shop_sales_promotion_layout;
        }
        break;
      }
      case 964177982: {
        if(tag.equals("layout/activity_platform_order_0")) {
          return R.layout.activity_platform_order;
        }
        break;
      }
      case 969746327: {
        if(tag.equals("layout/item_confirm_order_need_delivery_0")) {
          return R.layout.item_confirm_order_need_delivery;
        }
        break;
      }
      case 985989916: {
        if(tag.equals("layout/self_goods_detail_top_layout_0")) {
          return R.layout.self_goods_detail_top_layout;
        }
        break;
      }
      case 1050074417: {
        if(tag.equals("layout/popup_window_show_more_0")) {
          return R.layout.popup_window_show_more;
        }
        break;
      }
      case 1131534029: {
        if(tag.equals("layout/activity_shop_list_0")) {
          return R.layout.activity_shop_list;
        }
        break;
      }
      case 1175772807: {
        if(tag.equals("layout/popup_window_goods_lis_0")) {
          return R.layout.popup_window_goods_lis;
        }
        break;
      }
      case 1250351936: {
        if(tag.equals("layout/enterprise_life_goods_detail_top_layout_0")) {
          return R.layout.enterprise_life_goods_detail_top_layout;
        }
        break;
      }
      case 1277401859: {
        if(tag.equals("layout/item_nearby_ad_top_0")) {
          return R.layout.item_nearby_ad_top;
        }
        break;
      }
      case 1447665291: {
        if(tag.equals("layout/item_confirm_order_self_goods_0")) {
          return R.layout.item_confirm_order_self_goods;
        }
        break;
      }
      case 1470027977: {
        if(tag.equals("layout/goods_detail_normal_price_layout_0")) {
          return R.layout.goods_detail_normal_price_layout;
        }
        break;
      }
      case 1476288940: {
        if(tag.equals("layout/header_tab_index_0")) {
          return R.layout.header_tab_index;
        }
        break;
      }
      case 1553803353: {
        if(tag.equals("layout/activity_buyer_base_0")) {
          return R.layout.activity_buyer_base;
        }
        break;
      }
      case 1600808889: {
        if(tag.equals("layout/dialog_brand_list_0")) {
          return R.layout.dialog_brand_list;
        }
        break;
      }
      case 1630813845: {
        if(tag.equals("layout/fragment_tab_all_goods_0")) {
          return R.layout.fragment_tab_all_goods;
        }
        break;
      }
      case 1713164239: {
        if(tag.equals("layout/goods_detail_bottom_layout_0")) {
          return R.layout.goods_detail_bottom_layout;
        }
        break;
      }
      case 1804352535: {
        if(tag.equals("layout/item_search_empty_prompt_0")) {
          return R.layout.item_search_empty_prompt;
        }
        break;
      }
      case 1805500865: {
        if(tag.equals("layout/fragment_self_goods_list_0")) {
          return R.layout.fragment_self_goods_list;
        }
        break;
      }
      case 1877004147: {
        if(tag.equals("layout/activity_self_goods_detail_0")) {
          return R.layout.activity_self_goods_detail;
        }
        break;
      }
      case 1907484182: {
        if(tag.equals("layout/item_star_coupon_have_received_0")) {
          return R.layout.item_star_coupon_have_received;
        }
        break;
      }
      case 1998525996: {
        if(tag.equals("layout/star_coupon_layout_0")) {
          return R.layout.star_coupon_layout;
        }
        break;
      }
      case 2080832706: {
        if(tag.equals("layout/package_goods_layout_0")) {
          return R.layout.package_goods_layout;
        }
        break;
      }
      case 2103650740: {
        // The literal keeps the spelling "itme_"; a tag spelled
        // "item_fragment_selectcoupon_usablecoupon_0" would not match and would return 0.
        if(tag.equals("layout/itme_fragment_selectcoupon_usablecoupon_0")) {
          return R.layout.itme_fragment_selectcoupon_usablecoupon;
        }
        break;
      }
      case 2123198160: {
        // Last case. Tags whose hash is above every label, or between labels, skip all cases and
        // reach the return below.
        if(tag.equals("layout/item_same_shop_goods_0")) {
          return R.layout.item_same_shop_goods;
        }
        break;
      }
    }
    // Zero is the no-match value because Android never assigns 0 as a resource id, so it cannot be
    // mistaken for a real layout.
    return 0;
  }
  /**
   * Looks up a binding property name by its numeric id, which is simply the position in
   * InnerBrLookup.sKeys. For example, 0 gives "_all" and 1 gives "activitiesContainerVisibility".
   * Any id outside the array's bounds gives null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked so that a negative id, or one equal to or above the length, returns
    // null instead of throwing ArrayIndexOutOfBoundsException. With length n, an id of n - 1 is
    // the last valid one and an id of n is rejected.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The first access to InnerBrLookup here triggers its class initialization, so the array is
    // built only when a name is first requested.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Static nested holder class. Java initializes it only on first use, so the large name array
   * costs nothing until convertBrIdToString is first called, and the JVM runs that initialization
   * only once.
   */
  private static class InnerBrLookup {
    /**
     * Position in this array is the property id, and index 0 is "_all". Inserting or removing a
     * name shifts every later index, so every id that refers to a later name then resolves to a
     * different string. Names that look alike, such as "shopID" and "shopId", or "eptitle" and
     * "epTitle", sit at separate positions and are looked up as separate properties.
     */
    static String[] sKeys = new String[]{
            "_all"
            ,"activitiesContainerVisibility"
            ,"activityBean"
            ,"adUrl"
            ,"addToListText"
            ,"address"
            ,"addressId"
            ,"adsImg"
            ,"adsModel"
            ,"adverId"
            ,"area"
            ,"areaDeliveryRemark"
            ,"availableTimeDesc"
            ,"backgroundDrawable"
            ,"bannerImageContent"
            ,"bannerImageViewVisibility"
            ,"bannerUrl"
            ,"bean"
            ,"bigLogoUrl"
            ,"bind"
            ,"birth"
            ,"birthday"
            ,"blockSelfGetInfoVisibility"
            ,"bottomStatus"
            ,"brandId"
            ,"brandList"
            ,"brandLogo"
            ,"brandName"
            ,"breif"
            ,"canAddToCart"
            ,"canBuy"
            ,"cartGoodsNum"
            ,"cashierOffers"
            ,"cateDesc"
            ,"cateId"
            ,"cateName"
            ,"category"
            ,"centerDrawable"
            ,"centerHintTxt"
            ,"centerImage"
            ,"centerImageVisibility"
            ,"centerTxt"
            ,"centerTxtColor"
            ,"city"
            ,"classList"
            ,"className"
            ,"classifyShopTabVisibility"
            ,"collectContent"
            ,"collectDrawable"
            ,"collectDrawableLeft"
            ,"collectTextColor"
            ,"collectionDrawable"
            ,"contactTel"
            ,"contectMobile"
            ,"contectName"
            ,"content"
            ,"count"
            ,"countDownTimer"
            ,"couponActiveLineVisibility"
            ,"couponContainerVisibility"
            ,"couponDesc"
            ,"couponId"
            ,"couponName"
            ,"couponString"
            ,"couponType"
            ,"couponTypeName"
            ,"crossBorderIconUrl"
            ,"crossBorderName"
            ,"crossBorderNameDrawable"
            ,"crossBorderUrl"
            ,"crossBorderViewModel"
            ,"crossBorderVisibility"
            ,"currentClassifyType"
            ,"date"
            ,"defaultDeliverySeq"
            ,"deliveryAmt"
            ,"deliveryFee"
            ,"deliveryInfoText"
            ,"deliveryList"
            ,"deliveryPrice"
            ,"deliverySupport"
            ,"deliveryText"
            ,"deliveryViewModel"
            ,"describe"
            ,"detailUrl"
            ,"dialogViewObject"
            ,"discount"
            ,"discountDesc"
            ,"discountTag"
            ,"discountTitle"
            ,"discountTitleVisibility"
            ,"discountViewModel"
            ,"discountVisibility"
            ,"distance"
            ,"distanceDic"
            ,"district"
            ,"drawPrice"
            ,"endDaysContent"
            ,"endTimeMillSeconds"
            ,"epTag"
            ,"epTitle"
            ,"epTitleVisibility"
            ,"epVisibility"
            ,"eptitle"
            ,"eventHandler"
            ,"faceValue"
            ,"freePostageVisibility"
            ,"freeShipping"
            ,"freeShippingAmt"
            ,"freeShippingTag"
            ,"fullAddr"
            ,"fullReduceDesc"
            ,"fullReduceInfo"
            ,"fullReduceTag"
            ,"fullReduceTitle"
            ,"fullReduceVisibility"
            ,"goodsAInventory"
            ,"goodsAPicUrl"
            ,"goodsAmtInShopcart"
            ,"goodsBInventory"
            ,"goodsBPicUrl"
            ,"goodsCanDeliveryText"
            ,"goodsCouponCateFilterEventHandler"
            ,"goodsCouponFilterEventHandler"
            ,"goodsCouponLayoutEventHandler"
            ,"goodsCouponPriceFilterEventHandler"
            ,"goodsCouponSaleFilterEventHandler"
            ,"goodsCouponViewObject"
            ,"goodsDiscountDialogViewModel"
            ,"goodsId"
            ,"goodsInventory"
            ,"goodsLimitMsg"
            ,"goodsLimitText"
            ,"goodsList"
            ,"goodsListCountVisibility"
            ,"goodsListPriceVisibility"
            ,"goodsLogo"
            ,"goodsName"
            ,"goodsNamePriceViewModel"
            ,"goodsNameViewModel"
            ,"goodsOrigPrice"
            ,"goodsParameters"
            ,"goodsPreDisPrice"
            ,"goodsPrice"
            ,"goodsPriceViewModel"
            ,"goodsPriceVisibility"
            ,"goodsProper"
            ,"goodsSaleNum"
            ,"goodsSales"
            ,"goodsState"
            ,"goodsStatus"
            ,"goodsStatusContent"
            ,"goodsStatusContentVisibility"
            ,"goodsStatusText"
            ,"goodsStatusVisibility"
            ,"goodsType"
            ,"goodsUrlList"
            ,"hasShop"
            ,"haveBuy"
            ,"heleStoreGcDetailList"
            ,"homeFee"
            ,"iconUrl"
            ,"iconsUrl"
            ,"id"
            ,"imageUrls"
            ,"inventory"
            ,"inventoryLLVisibility"
            ,"inventoryVisibility"
            ,"isAreaDelivery"
            ,"isCollect"
            ,"isGoodsSpecNameVisibility"
            ,"isHasCoupon"
            ,"isLastPage"
            ,"isReshipApply"
            ,"isSpec"
            ,"isTop"
            ,"isTvGoodsCanDeliveryVisibility"
            ,"isTvGoodsCountVisibility"
            ,"isTvGoodsLimitMsgVisibility"
            ,"isTvGoodsLimitVisibility"
            ,"isTvGoodsNoDeliveryFeeVisibility"
            ,"isTvGoodsPostageVisibility"
            ,"isTvGoodsStatusVisibility"
            ,"itemBackgroundColor"
            ,"itemBean"
            ,"itemSelfGetInfoVisibility"
            ,"itemVisibility"
            ,"ivDeliveryArrowVisibility"
            ,"ivDeliveryWayClickable"
            ,"keywords"
            ,"layoutVisibility"
            ,"leaveMsg"
            ,"leftDrawable"
            ,"leftImage"
            ,"leftTxt"
            ,"limitBuyDesc"
            ,"limitBuyTag"
            ,"limitBuyTitle"
            ,"limitNum"
            ,"limitVisibility"
            ,"location"
            ,"logoUrl"
            ,"logoUrlL"
            ,"logoUrlLg"
            ,"logoUrlM"
            ,"logoUrlMg"
            ,"logoUrlS"
            ,"logoUrlSg"
            ,"mapAddress"
            ,"maxSaveMoney"
            ,"memberIcon"
            ,"minAmtDesc"
            ,"minGoodsPrice"
            ,"minHomePrice"
            ,"minimumAmountDesc"
            ,"mjContainerVisibility"
            ,"model"
            ,"name"
            ,"nearByGoodsVmList"
            ,"nickName"
            ,"noSupportContent"
            ,"noSupportVisibility"
            ,"normalBottomViewModel"
            ,"numInCart"
            ,"onCountdownEndListener"
            ,"orderAmount"
            ,"orderCount"
            ,"overseaVisibility"
            ,"packageCount"
            ,"packageGoodsItemViewModels"
            ,"packageGoodsViewModel"
            ,"packageName"
            ,"phone"
            ,"pic"
            ,"picViewModel"
            ,"popWindowViewModel"
            ,"position"
            ,"positionInRecyclerView"
            ,"positionInViewObject"
            ,"preDisPrice"
            ,"preDisPriceVisibility"
            ,"preDisVisibility"
            ,"presenter"
            ,"price"
            ,"priceVisibility"
            ,"productId"
            ,"promptText"
            ,"province"
            ,"recommendContent"
            ,"recommendGoodsList"
            ,"recommendGoodsViewModel"
            ,"recommendList"
            ,"recommendVisibility"
            ,"rightContent"
            ,"rightDrawable"
            ,"rightImage"
            ,"rightImageRes"
            ,"rightTxt"
            ,"saleActivityViewModel"
            ,"saveMoney"
            ,"searchContent"
            ,"secKillContent"
            ,"secKillContentVisibility"
            ,"secKillDesTitle"
            ,"secKillVisibility"
            ,"secondKillPriceContentVisibility"
            ,"secondKillViewModel"
            ,"selectSkuViewModel"
            ,"selectSkuVisibility"
            ,"selfGetAddress"
            ,"selfGetName"
            ,"selfGetPhone"
            ,"selfGetTilte"
            ,"selfGetTitle"
            ,"selfGetVisibility"
            ,"selfGoodsPicViewModel"
            ,"selfGoodsWebDetailViewModel"
            ,"selfId"
            ,"selfNormalBottomViewModel"
            ,"sellerPhone"
            ,"sendArea"
            ,"sendOffAddress"
            ,"sendToAddress"
            ,"serviceDay"
            ,"serviceHour"
            ,"serviceUrl"
            ,"settleButtonEnable"
            ,"settleText"
            ,"sex"
            ,"sexCount"
            ,"shareInfo"
            ,"shopAdBeanList"
            ,"shopAddress"
            ,"shopClassifyName"
            ,"shopCouponVmList"
            ,"shopGoodsNum"
            ,"shopID"
            ,"shopId"
            ,"shopInfoViewModel"
            ,"shopIntro"
            ,"shopItemBeanList"
            ,"shopLogo"
            ,"shopLogoUrl"
            ,"shopName"
            ,"shopSales"
            ,"shopType"
            ,"shopTypeId"
            ,"shopTypeName"
            ,"shopURL"
            ,"skuContent"
            ,"smallLogoUrl"
            ,"smallShopVisibility"
            ,"specDialogViewObject"
            ,"specId"
            ,"specList"
            ,"specName"
            ,"starCouponTxt"
            ,"starCouponViewModel"
            ,"state"
            ,"statisticsGoodsInfo"
            ,"status"
            ,"statusDesc"
            ,"storeAddr"
            ,"storeId"
            ,"storePrice"
            ,"storeSchema"
            ,"subCateId"
            ,"subCateName"
            ,"subList"
            ,"subjectTitle"
            ,"supplierPostageVisibility"
            ,"supplierSelfgetInfo"
            ,"supplierShopVisibility"
            ,"supplyLocation"
            ,"tabContent"
            ,"targetConditon"
            ,"textColor"
            ,"timeVisibility"
            ,"title"
            ,"toHomePrice"
            ,"topBackEventHandler"
            ,"topEventHandler"
            ,"total"
            ,"totalFee"
            ,"totalPrice"
            ,"transportFree"
            ,"tvGoodsNameTextColor"
            ,"tvGoodsSpecTextColor"
            ,"tvSelfGetAddressVisibility"
            ,"unUsableCouponNum"
            ,"unusableCouponNumText"
            ,"url"
            ,"usableCouponNum"
            ,"usableCouponNumText"
            ,"viewModel"
            ,"viewObject"
            ,"visibility"
            ,"webDetailViewModel"
            ,"winDiscountTitle"
            ,"winEpTitle"
            ,"winFullReduceTime"
    };
  }
}
