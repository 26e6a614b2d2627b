/*
 * Turns a page of shop goods into list items for display, as an RxJava Function that can sit in a
 * map step. apply hands the entity to parseDataToViewModel, which edits the models in entity.list
 * in place and returns that same list. For each item it prefixes the price with a currency sign,
 * works out a starting price and picks the add-button label from isSpec. For items with
 * specifications it also builds a SpecDialogViewObject holding one ShopGoodsSpecViewObject per
 * spec, with its stock, cart count and whether it can be bought.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity;

import android.text.TextUtils;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsSpecViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换所有的分页数据为ViewModel
 */
public class ShopMoreGoodsFunction implements Function<ShopMoreGoodsEntity, List<MoreGoodsViewModel>> {
    @Override
    public List<MoreGoodsViewModel> apply(ShopMoreGoodsEntity shopMoreGoodsEntity) throws Exception {
        return parseDataToViewModel(shopMoreGoodsEntity);
    }

    /**
     * 转换数据为更多商品数据模型
     */
    private List<MoreGoodsViewModel> parseDataToViewModel(ShopMoreGoodsEntity entity) {

        List<MoreGoodsViewModel> dataSet;

        // A null entity yields a new empty list, but a non-null entity whose list is null yields
        // null, so callers must handle both.
        if (entity == null) {
            dataSet = new ArrayList();
            return dataSet;
        }

        dataSet = entity.list;

        if (dataSet == null) {
            return dataSet;
        }

        for (int i = 0; i < dataSet.size(); i++) {
            MoreGoodsViewModel model = dataSet.get(i);
            String isSpec = model.getIsSpec();
            // Only the exact string "1" marks an item as having specifications; null or any other
            // value takes the plain-item path.
            boolean hasSpecification = TextUtils.equals(isSpec, "1");
            String goodsPrice = model.getGoodsPrice();
            if (!TextUtils.isEmpty(goodsPrice)) {
                // The displayed price gets the prefix, while goodsPrice still holds the raw value
                // used below. Example: "12.50~30.00" with specs shows "¥12.50~30.00" and sets the
                // minimum to "¥12.50起". A plain item priced "8" gets "¥8" for both. A spec item
                // without "~" gets no minimum set.
                model.setGoodsPrice("¥" + goodsPrice);
                int index = goodsPrice.indexOf("~");
                if (hasSpecification) {
                    if (index != -1) {
                        String temp = goodsPrice.substring(0, index);
                        goodsPrice = "¥" + temp + "起";
                        model.setMinGoodsPrice(goodsPrice);
                    }
                } else {
                    model.setMinGoodsPrice("¥" + goodsPrice);
                }
            }
            if (hasSpecification) {
                model.setAddToListText("选规格");
                //构造选规格的数据模型
                List<GoodsSpecSchema> specList = model.getSpecList();
                // An item with specs but no spec list keeps the label yet gets no dialog object.
                if (specList == null || specList.isEmpty()) {
                    continue;
                }
                SpecDialogViewObject specDialogViewObject = new SpecDialogViewObject();
                model.setSpecDialogViewObject(specDialogViewObject);
                List<ShopGoodsSpecViewObject> specViewObjectList = new ArrayList<>();
                specDialogViewObject.setSpecViewObjectList(specViewObjectList);
                for (int j = 0; j < specList.size(); j++) {
                    GoodsSpecSchema goodsSpecSchema = specList.get(j);
                    specDialogViewObject.setGoodsName(model.getGoodsName());
                    specDialogViewObject.setGoodsLogo(model.getGoodsLogo());

                    ShopGoodsSpecViewObject specViewObject = new ShopGoodsSpecViewObject();
                    specViewObject.setSpecId(goodsSpecSchema.specId);
                    specViewObject.setSpecName(goodsSpecSchema.specName);
                    specViewObject.setSpecPrice(goodsSpecSchema.specPrice);
                    // A missing cart count is shown as "0".
                    String countIncart = goodsSpecSchema.numInCart;
                    if (TextUtils.isEmpty(countIncart)) {
                        countIncart = "0";
                    }
                    specViewObject.setCountIncart(countIncart);
                    // An empty or non-numeric specInventory counts as no stock.
                    // Zero or negative stock is shown as "0".
                    if (parseInventory(goodsSpecSchema.specInventory) > 0) {
                        specViewObject.setSpecInventory(goodsSpecSchema.specInventory);
                        specViewObject.setCanBuy(true);
                    } else {
                        specViewObject.setSpecInventory("0");
                        specViewObject.setCanBuy(false);
                    }

                    String specStatus = goodsSpecSchema.specStatus;
                    // A spec whose status is not "1" cannot be bought even when it has stock; the
                    // inventory value set above is kept.
                    if (!TextUtils.equals(specStatus, "1")) {
                        specViewObject.setCanBuy(false);
                    }
                    specViewObjectList.add(specViewObject);
                }

            } else {
                model.setAddToListText("加入清单");
            }
        }
        return dataSet;
    }

    /**
     * Returns 0 when parsing fails, including for null input, which Integer.parseInt rejects with
     * NumberFormatException.
     */
    private static int parseInventory(String inventory) {
        try {
            return Integer.parseInt(inventory);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
