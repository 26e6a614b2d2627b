/*
 * Maps a goods-detail response into the GoodsDetailViewModel that the page binds to, as an RxJava
 * Function applied to each GoodsDetailEntity. apply fills the view model through
 * parseDataToViewModel. That method first derives the cart badge, delivery text and settle button
 * from the entity's fee strings. It then copies goods, store and collection data and builds the
 * spec dialog list. buildSpecViewObjectList and the spec loop in parseDataToViewModel share
 * parseInventory and the same stock and status rules to decide whether each spec can be bought.
 * One view model is created per instance and changed on every call, so any value a call does not
 * set keeps what an earlier call left.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsSpecViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailEntity;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsSpecSchema;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.ShopGoodsDetailSchema;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.StoreSchema;

import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmallShopGoodsDetailFunction implements Function<GoodsDetailEntity, GoodsDetailViewModel> {

    private Context mContext;
    /**
     * Created once in the constructor and returned by every apply call. Nothing resets it, so a
     * setter skipped by a later call (for example the price when goodsPrice is empty) leaves the
     * earlier value in place.
     */
    private GoodsDetailViewModel mViewModel;

    /**
     * The context is only used to load the collection drawables; with a null context that drawable
     * is never set.
     */
    public SmallShopGoodsDetailFunction(Context context) {
        mContext = context;
        mViewModel = new GoodsDetailViewModel();
    }

    /**
     * Returns the same mViewModel object each time; a null entity returns it unchanged.
     */
    @Override
    public GoodsDetailViewModel apply(GoodsDetailEntity goodsDetailEntity) throws Exception {
        parseDataToViewModel(goodsDetailEntity);
        return mViewModel;
    }

    private void parseDataToViewModel(GoodsDetailEntity goodsDetailEntity) {
        if (goodsDetailEntity != null) {
            ShopGoodsDetailSchema goodsInfo = goodsDetailEntity.goodsInfo;
            String deliveryType = goodsDetailEntity.deliveryType;
            String totalFee = goodsDetailEntity.totalFee; // 当前总价
            String goodsAmtInShopcart = goodsDetailEntity.goodsAmtInShopcart; // 购物车商品总数
            boolean isNoGoodsInCart = false;
            // Only an empty count or exactly "0" means an empty cart; any other string, such as
            // "00", counts as goods in the cart.
            if (TextUtils.isEmpty(goodsAmtInShopcart) || TextUtils.equals("0", goodsAmtInShopcart)) {
                isNoGoodsInCart = true;
            }
            mViewModel.setGoodsListCountVisibility(isNoGoodsInCart ? View.GONE : View.VISIBLE);
            mViewModel.setGoodsAmtInShopcart(goodsAmtInShopcart);

            String toHomeFee = goodsDetailEntity.toHomeFee; // 配送费
            // -1 is kept when the fee is null or not a number, so only a fee that parses to zero,
            // such as "0" or "0.00", shows the free-delivery text. A fee of "abc" takes the paid
            // branch and shows its raw text.
            double toHomeFeeDouble = -1;
            try {
                toHomeFeeDouble = Double.valueOf(toHomeFee);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String minToHomePrice = goodsDetailEntity.minToHomePrice; // 最低起送价

            // Only "1", "2" and "3" are handled. Any other value leaves the delivery text, settle
            // text and settle button as the view model already had them.
            switch (deliveryType) {
                case "1": // 送货上门
                    if (toHomeFeeDouble == 0) {
                        mViewModel.setDeliveryText("免配送费");
                    } else {
                        // A null fee is replaced by an empty string so the text never contains
                        // "null".
                        toHomeFee = TextUtils.isEmpty(toHomeFee) ? "" : toHomeFee;
                        mViewModel.setDeliveryText("另需" + toHomeFee + "元配送费");
                    }
                    // For this delivery type no minimum price applies; settling is allowed
                    // whenever the cart has goods.
                    mViewModel.setSettleButtonEnable(!isNoGoodsInCart);
                    mViewModel.setSettleText("去结算");
                    break;
                case "2": // 上门自提
                    mViewModel.setDeliveryText("仅支持上门自提");
                    try {
                        // The shortfall is the minimum price minus the current total. For example,
                        // minToHomePrice "20" and totalFee "12.5" give 7.5, shown as "还差7.5元" with
                        // the button disabled. Working in BigDecimal built from the doubles'
                        // decimal strings makes 0.3 minus 0.1 come out as 0.2, not a long binary
                        // fraction.
                        BigDecimal needToAddPrice = BigDecimal.valueOf(Double.valueOf(minToHomePrice))
                                .subtract(BigDecimal.valueOf(Double.valueOf(totalFee)));
                        // A total at or over the minimum, or an empty cart, falls to the else
                        // branch; an empty cart still disables the button there.
                        if (needToAddPrice.signum() > 0 && !isNoGoodsInCart) {
                            mViewModel.setSettleButtonEnable(false);
                            mViewModel.setSettleText("还差" + needToAddPrice.toPlainString() + "元");
                        } else {
                            mViewModel.setSettleButtonEnable(!isNoGoodsInCart);
                            mViewModel.setSettleText("去结算");
                        }
                    } catch (Exception e) {
                        // If either price is null or not a number, the minimum check is skipped
                        // and the button follows only the cart state.
                        e.printStackTrace();
                        mViewModel.setSettleButtonEnable(!isNoGoodsInCart);
                        mViewModel.setSettleText("去结算");
                    }
                    break;
                case "3": // 都支持
                    // The same zero-fee rule as case "1" decides the delivery half of the combined
                    // text.
                    if (toHomeFeeDouble == 0) {
                        mViewModel.setDeliveryText("上门自提 | 配送免配送费");
                    } else {
                        toHomeFee = TextUtils.isEmpty(toHomeFee) ? "" : toHomeFee;
                        mViewModel.setDeliveryText("上门自提 | 配送另需" + toHomeFee + "元配送费");
                    }
                    mViewModel.setSettleButtonEnable(!isNoGoodsInCart);
                    mViewModel.setSettleText("去结算");
                    break;
            }
            // The price label is hidden for an empty cart even when totalFee has a value; totalFee
            // itself is still stored below.
            if (TextUtils.isEmpty(totalFee) || isNoGoodsInCart) {
                mViewModel.setGoodsListPriceVisibility(View.GONE);
            } else {
                mViewModel.setDeliveryPrice("¥" + totalFee);
                mViewModel.setGoodsListPriceVisibility(View.VISIBLE);
            }
            mViewModel.setTotalFee(totalFee);
            mViewModel.setShareInfo(goodsDetailEntity.shareInfo);
            // Without goodsInfo, only the cart, delivery, settle, total and share fields are
            // updated.
            if (goodsInfo != null) {
                // Built for every goods item. For multi-spec goods with a non-empty specList it is
                // replaced further down by a dialog built with the same rules.
                SpecDialogViewObject dialogViewObject = new SpecDialogViewObject();
                dialogViewObject.setGoodsName(goodsInfo.goodsName);
                dialogViewObject.setGoodsLogo(goodsInfo.goodsLogo);

                List<ShopGoodsSpecViewObject> specViewObjects = new ArrayList<>();
                buildSpecViewObjectList(specViewObjects, goodsInfo);
                dialogViewObject.setSpecViewObjectList(specViewObjects);
                mViewModel.setSpecDialogViewObject(dialogViewObject);

                StoreSchema storeSchema = goodsInfo.storeSchema;
                String[] goodsPics = goodsInfo.goodsPics;
                // A null picture array leaves the previous image list in place.
                if (goodsPics != null)
                    mViewModel.setGoodsUrlList(Arrays.asList(goodsPics));
                mViewModel.setGoodsId(goodsInfo.goodsId);
                mViewModel.setGoodsName(goodsInfo.goodsName);
                String isCollect = goodsInfo.isCollect;
                // isCollect "2" selects the checked mark; any other value, null included, selects
                // the normal one. isCollect is stored even when there is no context.
                if (mContext != null) {
                    if (TextUtils.equals(isCollect, "2")) {
                        mViewModel.setCollectionDrawable(mContext.getResources().getDrawable(R.drawable.store_icon_jindian_mark_checked));
                    } else {
                        mViewModel.setCollectionDrawable(mContext.getResources().getDrawable(R.drawable.store_icon_jindian_mark_normal));
                    }
                }
                mViewModel.setIsCollect(isCollect);
                String goodsPrice = goodsInfo.goodsPrice;
                if (!TextUtils.isEmpty(goodsPrice)) {
                    mViewModel.setGoodsPrice("¥" + goodsPrice);
                }
                if (!TextUtils.isEmpty(goodsInfo.goodsSales)) {
                    mViewModel.setGoodsSales("销量" + goodsInfo.goodsSales);
                } else {
                    mViewModel.setGoodsSales("销量0");
                }
                // Only an empty inventory string marks the goods sold out and blocks adding. "0"
                // is displayed as is and does not block adding.
                mViewModel.setCanAddToCart(true);
                // The sold-out label is hidden before the checks below, so a label from an earlier
                // call does not carry over unless one of those checks sets it again.
                mViewModel.setGoodsStatusContentVisibility(View.GONE);
                if (!TextUtils.isEmpty(goodsInfo.goodsInventory)) {
                    mViewModel.setGoodsInventory("库存" + goodsInfo.goodsInventory);
                } else {
                    mViewModel.setGoodsInventory("库存0");
                    mViewModel.setCanAddToCart(false);
                    mViewModel.setGoodsStatusContent("已售光");
                    mViewModel.setGoodsStatusContentVisibility(View.VISIBLE);
                }

                String goodsStatus = goodsInfo.status; // 商品在售状态：1,上架，其余为下架
                // This check runs after the inventory check, so goods that are both out of stock
                // and off the shelf show "已下架". Any status other than "1", null included, blocks
                // adding.
                if (!TextUtils.equals(goodsStatus, "1")) {
                    mViewModel.setCanAddToCart(false);
                    mViewModel.setGoodsStatusContent("已下架");
                    mViewModel.setGoodsStatusContentVisibility(View.VISIBLE);
                }

                if (storeSchema != null) {
                    mViewModel.setShopId(storeSchema.storeId);
                    mViewModel.setShopName(storeSchema.storeName);
                    mViewModel.setShopLogo(storeSchema.storeLogourl);
                    String shopGoodsNum = storeSchema.shopGoodsNum;
                    // An empty count sets no label, so any earlier label stays.
                    if (!TextUtils.isEmpty(shopGoodsNum)) {
                        mViewModel.setShopGoodsNum("本店商品 " + shopGoodsNum + "件");
                    }
                    mViewModel.setSellerPhone(storeSchema.contactTel);
                }
                // Only the exact string "1" counts as multi-spec; null or any other value uses the
                // plain add-to-list text.
                boolean isSpec = TextUtils.equals(goodsInfo.isSpec, "1"); // 是不是多规格：1,是
                mViewModel.setIsSpec(isSpec);
                if (isSpec) {
                    mViewModel.setAddToListText("选规格");
                    List<GoodsSpecSchema> specList = goodsInfo.specList;
                    // A null or empty specList keeps the dialog built above, whose spec list is
                    // then empty.
                    if (specList != null && !specList.isEmpty()) {
                        SpecDialogViewObject specDialogViewObject = new SpecDialogViewObject();
                        mViewModel.setSpecDialogViewObject(specDialogViewObject);
                        List<ShopGoodsSpecViewObject> specViewObjectList = new ArrayList<>();
                        specDialogViewObject.setSpecViewObjectList(specViewObjectList);
                        for (int i = 0; i < specList.size(); i++) {
                            GoodsSpecSchema goodsSpecSchema = specList.get(i);
                            // Name and logo are set on every pass with the same values, which has
                            // the same result as setting them once.
                            specDialogViewObject.setGoodsName(goodsInfo.goodsName);
                            specDialogViewObject.setGoodsLogo(goodsInfo.goodsLogo);

                            ShopGoodsSpecViewObject shopGoodsSpecViewObject = new ShopGoodsSpecViewObject();
                            shopGoodsSpecViewObject.setSpecId(goodsSpecSchema.specId);
                            shopGoodsSpecViewObject.setSpecName(goodsSpecSchema.specName);
                            shopGoodsSpecViewObject.setSpecPrice(goodsSpecSchema.specPrice);
                            String numInCart = goodsSpecSchema.numInCart; // 购物车中该规格的数量
                            // A missing cart count is shown as "0".
                            if (TextUtils.isEmpty(numInCart)) {
                                numInCart = "0";
                            }
                            shopGoodsSpecViewObject.setCountIncart(numInCart);
                            // A null, empty or non-integer specInventory counts as no stock.
                            if (parseInventory(goodsSpecSchema.specInventory) > 0) {
                                // The original string is kept, for example "5". Values such as
                                // "-2" or "x" become "0" and make the spec unbuyable.
                                shopGoodsSpecViewObject.setSpecInventory(goodsSpecSchema.specInventory);
                                shopGoodsSpecViewObject.setCanBuy(true);
                            } else { // 库存不大于0时，该规格无法购买
                                shopGoodsSpecViewObject.setSpecInventory("0");
                                shopGoodsSpecViewObject.setCanBuy(false);
                            }
                            String specStatus = goodsSpecSchema.specStatus; // 规格上下架状态：1,上架，其余为下架
                            if (!TextUtils.equals(specStatus, "1")) { // 规格下架时，该规格不能添加到购物车
                                shopGoodsSpecViewObject.setCanBuy(false);
                            }
                            // Specs are added in the order of specList.
                            specViewObjectList.add(shopGoodsSpecViewObject);
                        }
                    }
                } else {
                    mViewModel.setAddToListText("加入清单");
                }
            }
        }
    }

    /**
     * 构建规格ViewObjectList
     */
    private void buildSpecViewObjectList(List<ShopGoodsSpecViewObject> specViewObjects,
                                         ShopGoodsDetailSchema goodsInfo) {
        // The caller supplies the list to fill. A null specList returns early and leaves that list
        // empty, so the dialog shows no specs.
        List<GoodsSpecSchema> specList = goodsInfo.specList;
        if (specList == null) {
            return;
        }
        for (GoodsSpecSchema specEntity : specList) {
            ShopGoodsSpecViewObject specViewObject = new ShopGoodsSpecViewObject();
            specViewObject.setSpecId(specEntity.specId);

            String specInventory = specEntity.specInventory;
            // Same rule as the loop in parseDataToViewModel: a non-integer inventory counts as no
            // stock, and zero or negative stock becomes "0" and unbuyable.
            if (parseInventory(specInventory) > 0) {
                specViewObject.setSpecInventory(specInventory);
                specViewObject.setCanBuy(true);
            } else {
                specViewObject.setSpecInventory("0");
                specViewObject.setCanBuy(false);
            }

            String specStatus = specEntity.specStatus;
            // The status check comes after the stock check, so an in-stock spec whose status is
            // not "1" still ends up unbuyable.
            if (!TextUtils.equals(specStatus, "1")) {
                specViewObject.setCanBuy(false);
            }
            String numInCart = specEntity.numInCart;
            if (TextUtils.isEmpty(numInCart)) {
                numInCart = "0";
            }
            // An empty or null cart count is sent on as "0", the same as in the spec loop of
            // parseDataToViewModel.
            specViewObject.setCountIncart(numInCart);
            specViewObject.setSpecPrice(specEntity.specPrice);
            specViewObject.setSpecName(specEntity.specName);
            specViewObjects.add(specViewObject);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for text such as "3.5" or
     * " 3", so all of these return 0. "-4" parses to -4, which callers treat the same as 0 since
     * they test for a value above zero.
     */
    private static int parseInventory(String inventory) {
        try {
            return Integer.parseInt(inventory);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
