/*
 * Helpers for the order-settlement screens. They copy goods availability statuses from a status
 * list onto nested settlement entities, add up amounts payable, and copy the buyer's entries from
 * one settlement result to another. Platform results are nested store → supplier → goods list
 * entry → goods, plus a group-buy store list with the same supplier shape. Self-operated results
 * are nested store → pre-order → goods list entry → goods info. The static status snapshot saved
 * by setGoodsStatusEntity is shared by every caller and read by getStatus, getStatusNum and
 * getHaveBuy, so it must be set first or those lookups return null or false.
 */
package com.calrezo.eabuyer.order.common;

import android.text.TextUtils;

import com.calrezo.eabuyer.order.confirmorder.model.entity.CouponInfo;
import com.calrezo.eabuyer.order.confirmorder.model.entity.FullReduce;
import com.calrezo.eabuyer.shoppingcart.model.entities.CouponEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsSettleEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsSettleListEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsStatusEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.PreOrderHomeEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfGoodsListEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfGroupStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.StoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierEntity;

import java.util.List;

import org.json.JSONObject;

public class OrderUtil {
    /**
     * Status result code meaning every item passed the check; when the saved result equals it, all
     * three per-item lookups return null or false without searching.
     */
    private static final String ALL_PASS = "1";
    // 判断商品是否上下架
    private static String goodsStatusResult;
    /**
     * Static and shared by all callers; null until setGoodsStatusEntity runs, and replaced whole
     * on each call, never merged.
     */
    private static List<GoodsStatusEntity> goodsStatusEntityList;
    /**
     * Returns true only when the JSON's "goodsStatusResult" equals "1"; optString gives an empty
     * string for a missing key, so a missing key yields false.
     */
    public static boolean isAllPassCheck(JSONObject resultJson) {
        String result = resultJson.optString("goodsStatusResult");
        return ALL_PASS.equals(result);
    }

    /**
     * 更新清单信息
     * @param entity
     */
    public static void updateGoodsStatus(SettleResultEntity entity, List<GoodsStatusEntity> statusEntityList) {
        if (entity == null || statusEntityList == null) {
            return ;
        }

        // Walks every platform store's suppliers, then every group-buy store's suppliers, handing
        // each supplier list to updateSupplier; null stores and null lists are skipped.
        List<StoreEntity> storeEntityList = entity.getStoreList();
        if (storeEntityList != null) {
            for (int i = 0, size = storeEntityList.size(); i < size; i++) {
                StoreEntity storeEntity = storeEntityList.get(i);
                if (storeEntity != null) {
                    List<SupplierEntity> supplierEntityList = storeEntity.getSupplierList();
                    updateSupplier(supplierEntityList, statusEntityList);
                }
            }

            // Group-buy stores are read inside the branch for a non-null store list, so when
            // getStoreList() returns null they are not visited either.
            List<SelfGroupStoreEntity> selfGroupStoreEntityList = entity.getSelfGrouponStoreList();
            if (selfGroupStoreEntityList != null) {
                for (int i = 0, size = selfGroupStoreEntityList.size(); i < size; i++) {
                    SelfGroupStoreEntity selfGroupStoreEntity = selfGroupStoreEntityList.get(i);
                    if (selfGroupStoreEntity != null) {
                        List<SupplierEntity> supplierEntityList = selfGroupStoreEntity.getSupplierList();
                        updateSupplier(supplierEntityList, statusEntityList);
                    }
                }
            }
        }
    }

    /**
     * Descends supplier → goods list entry → goods and calls updateStatus for each goods; any null
     * level is skipped, and a null goods is rejected inside updateStatus.
     */
    private static void updateSupplier(List<SupplierEntity> supplierEntityList, List<GoodsStatusEntity> statusEntityList) {
        if (supplierEntityList != null) {
            for (int j = 0, s = supplierEntityList.size(); j < s ; j++) {
                SupplierEntity supplierEntity = supplierEntityList.get(j);
                if (supplierEntity != null){
                    List<GoodsSettleListEntity> goodsSettleListEntityList = supplierEntity.getGoodsList();
                    if (goodsSettleListEntityList != null) {
                        for (int k = 0, se = goodsSettleListEntityList.size(); k < se; k++) {
                            GoodsSettleListEntity goodsSettleListEntity = goodsSettleListEntityList.get(k);
                            if (goodsSettleListEntity != null) {
                                GoodsSettleEntity goodsSettleEntity = goodsSettleListEntity.getGoods();
                                updateStatus(goodsSettleEntity, statusEntityList);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans the status list in order and writes the status of the first matching entry onto the
     * goods; with no match the goods keeps its current status.
     */
    private static void updateStatus(GoodsSettleEntity goodsSettleEntity, List<GoodsStatusEntity> statusEntityList) {
        if (goodsSettleEntity == null || statusEntityList == null) {
            return;
        }

        for (int i = 0, size1 = statusEntityList.size(); i < size1; i++) {
            String goodsId ;
            String specId ;
            try {
                // A status entry with a null goods id throws on equals below; the catch prints it
                // and moves to the next entry.
                goodsId = statusEntityList.get(i).getGoodsId();
                specId = statusEntityList.get(i).getSpecId();

                // The first entry with this goods id ends the scan even when its spec id differs.
                // Example: entries (g1, s2, "1") then (g1, s1, "2") and goods (g1, s1): the first
                // entry matches g1, its spec differs, the loop breaks, and the status is left
                // unchanged.
                if (goodsId.equals(goodsSettleEntity.getGoodsId())) {
                    if (specId != null) {
                        if (specId.equals(goodsSettleEntity.getSpecId())) {
                            goodsSettleEntity.setStatus(statusEntityList.get(i).getStatus());
                        }
                        break;
                    } else {
                        // A null spec id on the status entry applies its status to every spec of
                        // that goods.
                        goodsSettleEntity.setStatus(statusEntityList.get(i).getStatus());
                        break;
                    }
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

        }
    }

    /**
     * Linear search that returns the first non-null delivery whose seq equals the given one;
     * returns null when either argument is null or nothing matches.
     */
    public static DeliveryInfoEntity getDefaultDelivery(List<DeliveryInfoEntity> deliveryList, String defaultDeliverySeq) {
        if (deliveryList == null || defaultDeliverySeq == null) {
            return null;
        }

        for (int i = 0, size = deliveryList.size(); i < size; i++) {
            DeliveryInfoEntity entity = deliveryList.get(i);
            if (entity != null && defaultDeliverySeq.equals(entity.getDeliverySeq())) {
                return entity;
            }
        }

        return null;
    }

    /**
     * Applies the status list to self-operated goods, four levels deep, with the same
     * first-goods-id-ends-the-scan rule as updateStatus.
     */
    public static void updateSelfGoodsStatus(SelfSettleResultEntity selfSettleResultEntity, List<GoodsStatusEntity> statusEntityList) {
        if (selfSettleResultEntity == null || statusEntityList == null) {
            return ;
        }

        List<SelfStoreEntity> selfStoreEntityList = selfSettleResultEntity.getStoreList();
        if (selfStoreEntityList != null) {
            for (int i = 0, size = selfStoreEntityList.size(); i < size; i++) {
                SelfStoreEntity selfStoreEntity = selfStoreEntityList.get(i);
                if (selfStoreEntity != null) {
                    List<PreOrderHomeEntity> preOrderHomeEntityList = selfStoreEntity.getPreOrderList();
                    if (preOrderHomeEntityList != null) {
                        for (int j = 0, s = preOrderHomeEntityList.size(); j < s; j++) {
                            PreOrderHomeEntity preOrderHomeEntity = preOrderHomeEntityList.get(j);
                            if (preOrderHomeEntity != null) {
                                List<SelfGoodsListEntity> selfGoodsListEntityList = preOrderHomeEntity.getGoodsList();
                                if (selfGoodsListEntityList != null) {
                                    for (int k = 0, se = selfGoodsListEntityList.size(); k < se; k++) {
                                        SelfGoodsListEntity selfGoodsListEntity = selfGoodsListEntityList.get(k);
                                        if (selfGoodsListEntity != null) {
                                            SelfGoodsEntity selfGoodsEntity = selfGoodsListEntity.getGoodsInfo();
                                            if (selfGoodsEntity != null ) {
                                                for (int m = 0, size1 = statusEntityList.size(); m < size1; m++) {
                                                    String goodsId ;
                                                    String specId ;
                                                    try {
                                                        goodsId = statusEntityList.get(m).getGoodsId();
                                                        specId = statusEntityList.get(m).getSpecId();
                                                        if (goodsId.equals(selfGoodsEntity.getGoodsId())) {
                                                            // Here an empty spec id counts as absent as well as
                                                            // null, so an entry with "" applies to the goods
                                                            // whatever its spec.
                                                            if (TextUtils.isEmpty(specId)) {
                                                                selfGoodsEntity.setStatus(statusEntityList.get(m).getStatus());
                                                                break;
                                                            } else {
                                                                // Compares with the first element of the goods' spec
                                                                // list only; a null or empty spec list throws, is
                                                                // printed, and the scan goes on to the next entry.
                                                                if (specId.equals(selfGoodsEntity.getSpecList().get(0).getSpecId())) {
                                                                    selfGoodsEntity.setStatus(statusEntityList.get(m).getStatus());
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    } catch (Exception ignore) {
                                                        ignore.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Total payable across platform stores and group-buy stores, each supplier's share worked out
     * by getSupplierLastPay and summed as a double.
     */
    public static String getPlatformLastPay(SettleResultEntity entity) {
        if (entity == null) {
            return "0.00";
        }
        List<StoreEntity> storeEntityList = entity.getStoreList();

        // A null store list returns "0.00" at once, so group-buy stores add nothing in that case.
        if (storeEntityList == null) {
            return "0.00";
        }

        double lastPay = 0;
        for (int i = 0, size = storeEntityList.size(); i < size; i++) {
            StoreEntity storeEntity = storeEntityList.get(i);
            if (storeEntity != null) {
                List<SupplierEntity> supplierEntityList = storeEntity.getSupplierList();
                lastPay = lastPay + getSupplierLastPay(supplierEntityList);
            }
        }


        List<SelfGroupStoreEntity> selfGroupStoreEntityList = entity.getSelfGrouponStoreList();

        if (selfGroupStoreEntityList != null) {
            for (int i = 0, size = selfGroupStoreEntityList.size(); i < size; i++) {
                SelfGroupStoreEntity selfGroupStoreEntity = selfGroupStoreEntityList.get(i);
                if (selfGroupStoreEntity != null) {
                    List<SupplierEntity> supplierEntityList = selfGroupStoreEntity.getSupplierList();
                    lastPay = lastPay + getSupplierLastPay(supplierEntityList);
                }
            }
        }

        // The double total is handed to CalculateUtil.getNoSci to turn it into the returned
        // string.
        return CalculateUtil.getNoSci(lastPay);
    }

    /**
     * Per supplier: sum of store price × count, plus the fee of the default delivery, minus the
     * full-reduction amount, minus the face value of the chosen coupon. Example: goods 10.5 × 2
     * and 3 × 1 give 24, delivery fee 5 gives 29, reduction 4 gives 25, coupon 5 gives 20. Fee,
     * reduction and coupon are applied only when the supplier's goods list is non-null.
     */
    public static double getSupplierLastPay(List<SupplierEntity> supplierEntityList) {
        double lastPay = 0;
        if (supplierEntityList != null) {
            for (int j = 0, s = supplierEntityList.size(); j < s; j++) {
                SupplierEntity supplierEntity = supplierEntityList.get(j);
                if (supplierEntity != null) {
                    List<GoodsSettleListEntity> goodsSettleListEntityList = supplierEntity.getGoodsList();
                    if (goodsSettleListEntityList != null) {
                        for (int k = 0, se = goodsSettleListEntityList.size(); k < se; k++) {
                            GoodsSettleListEntity goodsSettleListEntity = goodsSettleListEntityList.get(k);
                            if (goodsSettleListEntity != null && goodsSettleListEntity.getGoods() != null) {
                                // Prices and counts are strings converted by
                                // CalculateUtil.getDouble before multiplying.
                                double storePrice = CalculateUtil.getDouble(goodsSettleListEntity.getGoods().getStorePrice());
                                double goodsCount = CalculateUtil.getDouble(goodsSettleListEntity.getCount());
                                lastPay = lastPay + storePrice * goodsCount;
                            }
                        }

                        // The delivery is found by the supplier's own default seq, so a seq
                        // matching no entry adds no fee.
                        DeliveryInfoEntity deliveryInfoEntity = getDefaultDelivery(supplierEntity.getDeliveryList(), supplierEntity.getDefaultDeliverySeq());
                        if (deliveryInfoEntity != null) {
                            lastPay = lastPay + CalculateUtil.getDouble(deliveryInfoEntity.getDeliveryFee());
                        }

                        FullReduce fullReduce = supplierEntity.getFullReduce();
                        if (fullReduce != null) {
                            lastPay = lastPay - CalculateUtil.getDouble(fullReduce.getReducedPrice());
                        }

                        // Only the first coupon whose id equals the supplier's newCouponId is
                        // subtracted; TextUtils.equals treats two nulls as equal, so a null coupon
                        // id matches a null newCouponId.
                        List<CouponInfo> couponInfoList = supplierEntity.getCouponlist();
                        if (couponInfoList != null && couponInfoList.size() > 0) {
                            for (int i = 0, size = couponInfoList.size(); i < size; i++) {
                                CouponInfo couponInfo = couponInfoList.get(i);
                                if (couponInfo != null) {
                                    if (TextUtils.equals(supplierEntity.getNewCouponId(), couponInfo.getCouponId())) {
                                        lastPay = lastPay - CalculateUtil.getDouble(couponInfo.getFaceValue());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // No lower bound is applied, so discounts larger than the goods and fees give a negative
        // value.
        return lastPay;
    }

    /**
     * A null result gives "0.00"; otherwise the total comes from getAllSelfStore with the same
     * arguments.
     */
    public static String getSelfLastPay(SelfSettleResultEntity selfSettleResultEntity, double fee, String deliverySeq) {
        if (selfSettleResultEntity == null) {
            return "0.00";
        }

        List<SelfStoreEntity> selfStoreEntityList = selfSettleResultEntity.getStoreList();
        return getAllSelfStore(selfStoreEntityList, fee, deliverySeq);
    }

    /**
     * Self-operated total: for each pre-order, goods price × count plus the fee of the delivery
     * matching deliverSeq; then each store's coupon face value is subtracted once. Example: one
     * pre-order with 8 × 3 = 24 and fee 6 gives 30, and a store coupon of 10 gives 20.
     */
    public static String getAllSelfStore(List<SelfStoreEntity> selfStoreEntityList, double fee, String deliverSeq) {
        if (selfStoreEntityList == null) {
            return "0.00";
        }

        double lastPay = 0.0;
        for (int i = 0, size = selfStoreEntityList.size(); i < size; i++) {
            SelfStoreEntity selfStoreEntity = selfStoreEntityList.get(i);
            if (selfStoreEntity != null) {
                List<PreOrderHomeEntity> preOrderHomeEntityList = selfStoreEntity.getPreOrderList();
                if (preOrderHomeEntityList != null) {
                    for (int j = 0, s = preOrderHomeEntityList.size(); j < s; j++) {
                        PreOrderHomeEntity preOrderHomeEntity = preOrderHomeEntityList.get(j);
                        if (preOrderHomeEntity != null) {
                            List<SelfGoodsListEntity> selfGoodsListEntityList = preOrderHomeEntity.getGoodsList();
                            if (selfGoodsListEntityList != null) {
                                for (int k = 0, se = selfGoodsListEntityList.size(); k < se; k++) {
                                    SelfGoodsListEntity selfGoodsListEntity = selfGoodsListEntityList.get(k);
                                    if (selfGoodsListEntity != null) {
                                        SelfGoodsEntity selfGoodsEntity = selfGoodsListEntity.getGoodsInfo();
                                        if (selfGoodsEntity != null) {
                                            double price = CalculateUtil.getDouble(selfGoodsEntity.getGoodsPrice());
                                            double count = CalculateUtil.getDouble(selfGoodsListEntity.getCount());
                                            lastPay = lastPay + price * count;
                                        }
                                    }
                                }
                                // The same deliverSeq is looked up in every pre-order's delivery
                                // list, and it is looked up only when that pre-order's goods list
                                // is non-null.
                                DeliveryInfoEntity deliveryInfoEntity = OrderUtil.getDefaultDelivery(preOrderHomeEntity.getDeliveryList(), deliverSeq);
                                if (deliveryInfoEntity != null) {
                                    lastPay = lastPay + CalculateUtil.getDouble(deliveryInfoEntity.getDeliveryFee());
                                }
                            }
                        }
                    }

                    // Subtracted once per store, and only when the store's pre-order list is
                    // non-null.
                    CouponEntity couponEntity = selfStoreEntity.getCouponEntity();
                    if (couponEntity != null) {
                        lastPay = lastPay - CalculateUtil.getDouble(couponEntity.getFaceValue());
                    }
                }
            }
        }
        return CalculateUtil.getNoSci(lastPay);
    }

    /**
     * Saves the status result and list for the lookup methods below; the list is kept by
     * reference, not copied.
     */
    public static void setGoodsStatusEntity(String result, List<GoodsStatusEntity> list) {
        goodsStatusResult = result;
        goodsStatusEntityList = list;
    }

    /**
     * Returns the display text of the first matching status entry, or null when everything passed,
     * the goods id is empty, no snapshot is saved, or nothing matches.
     */
    public static String getStatus(String goodsId, String specId) {
        if (ALL_PASS.equals(goodsStatusResult)) return null;
        if (TextUtils.isEmpty(goodsId)) return null;
        if (goodsStatusEntityList == null) return null;
        for (int i = 0, size = goodsStatusEntityList.size(); i < size; i++) {
            GoodsStatusEntity goodsStatusEntity = goodsStatusEntityList.get(i);
            if (goodsStatusEntity != null) {
                // With no spec id, the first entry with the same goods id wins whatever its spec;
                // with a spec id, both ids must match.
                if (TextUtils.isEmpty(specId)) {
                    if (goodsId.equals(goodsStatusEntity.getGoodsId())) {
                        return getStatusContent(goodsStatusEntity.getStatus());
                    }
                } else {
                    if (goodsId.equals(goodsStatusEntity.getGoodsId())) {
                        if (specId.equals(goodsStatusEntity.getSpecId())) {
                            return getStatusContent(goodsStatusEntity.getStatus());
                        }
                    }
                }
            }
        }
        return null;
    }
    /**
     * Same matching as getStatus, but returns the entry's limit number as stored, without mapping.
     */
    public static String getStatusNum(String goodsId, String specId) {
        if (ALL_PASS.equals(goodsStatusResult)) return null;
        if (TextUtils.isEmpty(goodsId)) return null;
        if (goodsStatusEntityList == null) return null;
        for (int i = 0, size = goodsStatusEntityList.size(); i < size; i++) {
            GoodsStatusEntity goodsStatusEntity = goodsStatusEntityList.get(i);
            if (goodsStatusEntity != null) {
                if (TextUtils.isEmpty(specId)) {
                    if (goodsId.equals(goodsStatusEntity.getGoodsId())) {
                        return goodsStatusEntity.getLimitNum();
                    }
                } else {
                    if (goodsId.equals(goodsStatusEntity.getGoodsId())) {
                        if (specId.equals(goodsStatusEntity.getSpecId())) {
                            return goodsStatusEntity.getLimitNum();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same matching as getStatus; true only when the matching entry's haveBuy equals "1", and
     * false in every early-exit and no-match case.
     */
    public static boolean getHaveBuy(String goodsId, String specId) {
        if (ALL_PASS.equals(goodsStatusResult)) return false;
        if (TextUtils.isEmpty(goodsId)) return false;
        if (goodsStatusEntityList == null) return false;
        for (int i = 0; i < goodsStatusEntityList.size(); i++) {
            GoodsStatusEntity goodsStatusEntity = goodsStatusEntityList.get(i);
            if (goodsStatusEntity != null) {
                if (TextUtils.isEmpty(specId)) {
                    if (goodsId.equals(goodsStatusEntity.getGoodsId())) {
                        return TextUtils.equals(goodsStatusEntity.getHaveBuy(),
                                "1");
                    }
                } else {
                    if (goodsId.equals(goodsStatusEntity.getGoodsId())) {
                        if (specId.equals(goodsStatusEntity.getSpecId())) {
                            return TextUtils.equals(goodsStatusEntity.getHaveBuy(),
                                    "1");
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps status codes to display texts: "1" delisted, "2" not enough stock, "3" purchase limit
     * reached; any other code or null gives null.
     */
    public static String getStatusContent(String status) {
        if (status != null) {
            switch (status) {
                case "1":
                    return "已下架";
                case "2":
                    return "库存不足";
                case "3":
                    return "已达购买上限";
            }
        }
        return null;
    }

    /**
     * Copies buyer-entered fields (leave message, self-pickup name and phone, chosen delivery)
     * from src to dest, pairing stores and suppliers by list index, so both results must have the
     * same order and sizes.
     */
    public static void restoreMsg(SettleResultEntity src, SettleResultEntity dest) {
        if (src == null || dest == null) return;

        List<StoreEntity> srcStoreEntityList = src.getStoreList();
        List<StoreEntity> destStoreEntityList = dest.getStoreList();
        try {
            // Any failure, such as a null list or dest being shorter than src, throws out of every
            // loop to the catch, and fields not yet copied stay as they are in dest.
            for (int i = 0, size1 = srcStoreEntityList.size(); i < size1; i++) {
                List<SupplierEntity> srcSup = srcStoreEntityList.get(i).getSupplierList();
                List<SupplierEntity> destSup = destStoreEntityList.get(i).getSupplierList();
                for (int j = 0, se = srcSup.size(); j < se; j++) {
                    destSup.get(j).setLeaveMsg(srcSup.get(j).getLeaveMsg());
                    destSup.get(j).setSelfGetName(srcSup.get(j).getSelfGetName());
                    destSup.get(j).setSelfGetPhone(srcSup.get(j).getSelfGetPhone());
                    // The old default seq is kept only if dest still offers a delivery with that
                    // seq; otherwise dest keeps its own default.
                    String defaultDelivery = srcSup.get(j).getDefaultDeliverySeq();
                    List<DeliveryInfoEntity> deliveryInfoEntityList = destSup.get(j).getDeliveryList();
                    if (deliveryInfoEntityList != null) {
                        for (int k = 0, sk = deliveryInfoEntityList.size(); k < sk; k++) {
                            String deliverySeq = deliveryInfoEntityList.get(k).getDeliverySeq();
                            if (TextUtils.equals(defaultDelivery, deliverySeq)) {
                                destSup.get(j).setDefaultDeliverySeq(deliverySeq);
                                break;
                            }
                        }
                    }

                }
            }

            // For group-buy stores only the leave message is copied; a null group-buy list on src
            // throws here, after the platform stores have been copied.
            List<SelfGroupStoreEntity> srcSelfStoreEntityList = src.getSelfGrouponStoreList();
            List<SelfGroupStoreEntity> destSelfStoreEntityList = dest.getSelfGrouponStoreList();
            for (int i = 0, size1 = srcSelfStoreEntityList.size(); i < size1; i++) {
                List<SupplierEntity> srcSup = srcSelfStoreEntityList.get(i).getSupplierList();
                List<SupplierEntity> destSup = destSelfStoreEntityList.get(i).getSupplierList();
                for (int j = 0, se = srcSup.size(); j < se; j++) {
                    destSup.get(j).setLeaveMsg(srcSup.get(j).getLeaveMsg());
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
