/*
 * Builds the rows of a confirm-order screen from a settlement result, as an RxJava Function
 * applied to a SettleResultEntity. apply passes the entity to handleEntity, which reads only the
 * first store and walks its suppliers. For the first supplier it adds one header: a
 * delivery-address header, or a pickup header when there is a single supplier whose default
 * delivery name contains "自提". For every supplier that has goods it then appends one row per goods
 * entry through parseGoodsInfo2ViewObject, followed by one summary row. All rows and flags go into
 * the NewConfirmOrderViewObject passed to the constructor, which is mutated and returned; rows
 * only accumulate, so clearViewObject must run between uses.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemNeedDeliveryHeaderBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSelfGoodsDescBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel.ItemSingleShopZTHeaderBean;
import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.order.common.OrderUtil;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsSettleEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsSettleListEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.StoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierFetchInfoEntity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.List;

public class EnterpriseLifeConfirmOrderFunction implements Function<SettleResultEntity, NewConfirmOrderViewObject> {
    /**
     * Used only to resolve the grey text colour resource for rows that exceed the purchase limit.
     */
    private Context mContext;
    /**
     * Shared output: every helper appends rows to its mData or sets its flags, in the order the
     * screen shows them.
     */
    private NewConfirmOrderViewObject mViewObject;

    public EnterpriseLifeConfirmOrderFunction(Context context, NewConfirmOrderViewObject viewObject) {
        mContext = context;
        mViewObject = viewObject;
    }

    /**
     * Returns the same view object it was built with; a null entity leaves that object untouched.
     */
    @Override
    public NewConfirmOrderViewObject apply(@NonNull SettleResultEntity settleResultEntity) throws Exception {
        //解析结算信息，填充数据
        handleEntity(settleResultEntity);
        return mViewObject;
    }


    private void handleEntity(SettleResultEntity settleResultEntity) {
        if (settleResultEntity == null) {
            return;
        }
        // Stored before the store list is checked, so even a result with no stores replaces the
        // previous settlement entity.
        mViewObject.settleResultEntity = settleResultEntity;
        List<StoreEntity> storeEntityList = settleResultEntity.getStoreList();
        if (storeEntityList == null) {
            return;
        }
        // Only the first store is read; any further stores in the list are ignored.
        StoreEntity storeEntity = storeEntityList.get(0);
        if (storeEntity == null) {
            return;
        }
        List<SupplierEntity> supplierEntityList = storeEntity.getSupplierList();
        if (supplierEntityList != null) {
            int supplierCount = supplierEntityList.size();
            SupplierFetchInfoEntity supplierFetchInfoEntity;
            List<DeliveryInfoEntity> deliveryEntityList;
            DeliveryInfoEntity defaultDeliveryInfoEntity;
            boolean isSelfGt;
            String defaultDeliveryInfo;
            for (int i = 0; i < supplierCount; i++) {
                //供应商商品信息
                SupplierEntity supplierEntity = supplierEntityList.get(i);
                String receiverSelfGetName = settleResultEntity.getSelfGetName();
                String receiverSelfGetPhone = settleResultEntity.getSelfGetPhone();
                //供应商自提信息
                supplierFetchInfoEntity = supplierEntity.getSupplierSelfgetInfo();
                //商家配送列表
                deliveryEntityList = supplierEntity.getDeliveryList();
                //默认配送方式
                defaultDeliveryInfoEntity = OrderUtil.getDefaultDelivery(deliveryEntityList, supplierEntity.getDefaultDeliverySeq());
                // Reset for each supplier, so a supplier with no matching default delivery is
                // treated as non-pickup with an empty delivery name.
                defaultDeliveryInfo = "";
                isSelfGt = false;
                if (defaultDeliveryInfoEntity != null) {
                    defaultDeliveryInfo = defaultDeliveryInfoEntity.getDeliveryName();
                    // Pickup is detected by substring, so a name such as "到店自提" counts as pickup.
                    if (!TextUtils.isEmpty(defaultDeliveryInfo) && defaultDeliveryInfo.contains("自提")) {
                        isSelfGt = true;
                    }
                }
                //是不是只有一个供应商
                if (i == 0 && supplierCount > 0) {
                    if (supplierCount > 1) {
                        //多商家时显示收货地址
                        addDeliveryHeader(settleResultEntity);
                        mViewObject.isSingleShop = false;
                    } else {//只有一家
                        if (isSelfGt) {//自提
                            ItemSingleShopZTHeaderBean itemSingleShopZTHeaderBean = new ItemSingleShopZTHeaderBean();
                            // With no supplier pickup info the header is still added, with its
                            // contact and address fields left unset.
                            if (supplierFetchInfoEntity != null) {
                                itemSingleShopZTHeaderBean.setContectName(supplierFetchInfoEntity.getContectName());
                                itemSingleShopZTHeaderBean.setContectMobile(supplierFetchInfoEntity.getContectMobile());
                                itemSingleShopZTHeaderBean.setAddress(supplierFetchInfoEntity.getAddress());
                                itemSingleShopZTHeaderBean.setServiceDay(supplierFetchInfoEntity.getServiceDay());
                                itemSingleShopZTHeaderBean.setServiceHour(supplierFetchInfoEntity.getServiceHour());
                            }
                            //设置提货人信息是否显示
                            if (TextUtils.isEmpty(receiverSelfGetName)
                                    && TextUtils.isEmpty(receiverSelfGetPhone)) {
                                // The pickup-person block is hidden and replaced by a prompt only
                                // when both name and phone are empty; one non-empty value is
                                // enough to show it.
                                itemSingleShopZTHeaderBean.setSelfGetVisibility(View.GONE);
                                itemSingleShopZTHeaderBean.setSelfGetTilte("请填写提货人联系方式");
                            } else {
                                itemSingleShopZTHeaderBean.setSelfGetVisibility(View.VISIBLE);
                                itemSingleShopZTHeaderBean.setSelfGetTilte("提货人");
                                itemSingleShopZTHeaderBean.setSelfGetName(receiverSelfGetName);
                                itemSingleShopZTHeaderBean.setSelfGetPhone(receiverSelfGetPhone);
                            }
                            //将自提信息放入数据源
                            mViewObject.mData.add(itemSingleShopZTHeaderBean);
                        } else {//不是自提配送
                            // A lone supplier that does not default to pickup still gets the
                            // shared delivery-address header.
                            addDeliveryHeader(settleResultEntity);
                        }
                        mViewObject.isSingleShop = true;
                    }
                }

                //解析供应商商品分组.
                List<GoodsSettleListEntity> goodsSettleListEntityList = supplierEntity.getGoodsList();
                // A supplier with a null or empty goods list adds no rows at all, not even a
                // summary row.
                if (goodsSettleListEntityList != null && goodsSettleListEntityList.size() > 0) {
                    for (int j = 0; j < goodsSettleListEntityList.size(); j++) {
                        GoodsSettleListEntity goodsSettleListEntity = goodsSettleListEntityList.get(j);
                        //解析成自提配送商品类型
                        if (goodsSettleListEntity != null) {
                            parseGoodsInfo2ViewObject(goodsSettleListEntity);
                            // One goods entry marked "0" disables submission for the whole order;
                            // nothing here sets isCanCommitOrder back to true. tagInfo takes the
                            // form "<flag>#<message>", and its first character is rewritten
                            // further down.
                            if ("0".equals(goodsSettleListEntity.getIsAreaDelivery())) {
                                mViewObject.isCanCommitOrder = false;
                                mViewObject.CannotCommitOrderReason = "部分商品不支持配送到该收货地址，请重新下单";
                                mViewObject.tagInfo = "1#部分商品不支持配送到该收货地址，请重新下单";
                            }
                        }
                    }
                    //自提配送的商家名+地址类型和自提配送的订单描述类型融合成一个类型，包含各自的数据成员.
                    ItemSelfGoodsDescBean itemSelfGoodsDescBean = new ItemSelfGoodsDescBean();
                    //设置所在列表中的位置
                    itemSelfGoodsDescBean.setPositionInRecyclerView(i);
                    // Counts list entries, null ones included; with fewer than two options there
                    // is nothing to switch to, so the arrow is hidden and the delivery row is not
                    // clickable.
                    int configDeliverySize = 0;
                    if (deliveryEntityList == null) {
                        configDeliverySize += 0;
                    } else {
                        configDeliverySize += deliveryEntityList.size();
                    }
                    if (configDeliverySize < 2) {
                        itemSelfGoodsDescBean.setIvDeliveryArrowVisibility(View.GONE);
                        itemSelfGoodsDescBean.setIvDeliveryWayClickable(false);
                    }
                    // When no delivery entry matches the default sequence, the delivery text is
                    // left unset.
                    if (defaultDeliveryInfoEntity != null) {
                        itemSelfGoodsDescBean.setDeliveryInfoText(getDeliveryContent(defaultDeliveryInfo, defaultDeliveryInfoEntity.getDeliveryFee()));
                    }
                    itemSelfGoodsDescBean.setSupplierSelfgetInfo(supplierFetchInfoEntity);
                    itemSelfGoodsDescBean.setDeliveryList(deliveryEntityList);
                    itemSelfGoodsDescBean.setDefaultDeliverySeq(supplierEntity.getDefaultDeliverySeq());
                    String orderCount = supplierEntity.getOrderCount();
                    itemSelfGoodsDescBean.setOrderCount(orderCount);
                    String orderAmount = supplierEntity.getOrderAmount();
                    itemSelfGoodsDescBean.setOrderAmount(orderAmount);

                    //默认配送方式为自提，并且不是单商家下单
                    if (isSelfGt && !mViewObject.isSingleShop) {
                        itemSelfGoodsDescBean.setBlockSelfGetInfoVisibility(View.VISIBLE);
                        itemSelfGoodsDescBean.setTvSelfGetAddressVisibility(View.VISIBLE);
                        String itemSelfGetName = supplierEntity.getSelfGetName();
                        String itemSelfGetPhone = supplierEntity.getSelfGetPhone();

                        // Supplier-level pickup contact wins if either field is non-empty;
                        // otherwise the order-level receiver values are used; if both are empty a
                        // prompt is shown instead.
                        if (TextUtils.isEmpty(itemSelfGetName) && TextUtils.isEmpty(itemSelfGetPhone)) {
                            if (TextUtils.isEmpty(receiverSelfGetName)
                                    && TextUtils.isEmpty(receiverSelfGetPhone)) {
                                itemSelfGoodsDescBean.setItemSelfGetInfoVisibility(View.GONE);
                                itemSelfGoodsDescBean.setSelfGetTitle("请填写提货人联系方式");
                            } else {
                                itemSelfGoodsDescBean.setItemSelfGetInfoVisibility(View.VISIBLE);
                                itemSelfGoodsDescBean.setSelfGetTitle("提货人联系方式");
                                itemSelfGoodsDescBean.setSelfGetName(receiverSelfGetName);
                                itemSelfGoodsDescBean.setSelfGetPhone(receiverSelfGetPhone);
                            }
                        } else {
                            itemSelfGoodsDescBean.setItemSelfGetInfoVisibility(View.VISIBLE);
                            itemSelfGoodsDescBean.setSelfGetTitle("提货人联系方式");
                            itemSelfGoodsDescBean.setSelfGetName(itemSelfGetName);
                            itemSelfGoodsDescBean.setSelfGetPhone(itemSelfGetPhone);
                        }

                        //自提信息
                        if (supplierEntity.getSupplierSelfgetInfo() == null) {
                            // Without supplier pickup info the text becomes "提货地址: " with nothing
                            // after it.
                            itemSelfGoodsDescBean.setSelfGetAddress(String.format("提货地址: %s", ""));
                        } else {
                            itemSelfGoodsDescBean.setSelfGetAddress(String.format("提货地址: %s", supplierEntity.getSupplierSelfgetInfo().getAddress()));
                        }
                    } else {
                        itemSelfGoodsDescBean.setBlockSelfGetInfoVisibility(View.GONE);
                        itemSelfGoodsDescBean.setTvSelfGetAddressVisibility(View.GONE);
                    }

                    //合计 = 配送费 + 商品金额
                    double totalGoodsPrice = CalculateUtil.getDouble(orderAmount);
                    // The fee comes from the entry matching the supplier's default sequence; no
                    // match adds zero. For example, orderAmount "12.5" plus a fee of "3" gives
                    // 15.5.
                    DeliveryInfoEntity postageEntity = getDefaultDelivery(supplierEntity.getDeliveryList(), supplierEntity.getDefaultDeliverySeq());
                    BigDecimal totalPrice = postageEntity == null ? BigDecimal.ZERO
                            : BigDecimal.valueOf(CalculateUtil.getDouble(postageEntity.getDeliveryFee()));
                    totalPrice = totalPrice.add(BigDecimal.valueOf(totalGoodsPrice));

                    //统计此单的商品件数与总价格
                    SpannableString goodsNum = new SpannableString(String.format("共%s件商品\t\t合计\t¥%s", orderCount, totalPrice.doubleValue()));
                    //金额部分改为高亮颜色
                    int start = goodsNum.toString().indexOf("¥");
                    int end = goodsNum.toString().length();
                    // indexOf finds the "¥" inserted by the format, so the span colours the amount
                    // to the end, e.g. "¥15.5" in "共2件商品\t\t合计\t¥15.5". doubleValue prints a whole
                    // amount as "10.0".
                    goodsNum.setSpan(new ForegroundColorSpan(0xfffa5e71), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    itemSelfGoodsDescBean.setStatisticsGoodsInfo(goodsNum);
                    // When tagInfo holds a flag and message, its first character is set to "0" for
                    // a pickup supplier and to "1" otherwise. Each supplier with goods overwrites
                    // it, so the last one decides, e.g. "1#部分…" becomes "0#部分…".
                    String tag = mViewObject.tagInfo;
                    if (tag != null && tag.length() > 1) {
                        tag = (!isSelfGt ? "1" : "0") + tag.substring(1, tag.length());
                        mViewObject.tagInfo = tag;
                    }
                    // Taken before the add, so this equals the index the row will have in mData.
                    itemSelfGoodsDescBean.setPositionInViewObject(mViewObject.mData.size());
                    mViewObject.mData.add(itemSelfGoodsDescBean);
                }
            }
        }
    }

    //处理配送方式和收货地址
    private void addDeliveryHeader(SettleResultEntity settleResultEntity) {
        // The header is always added; with no receiver info it keeps the bean's defaults, and a
        // present receiver fills the address only when a phone number exists.
        ItemNeedDeliveryHeaderBean deliveryHeaderBean = new ItemNeedDeliveryHeaderBean();
        GoodsReceiverEntity receiverInfo = settleResultEntity.getReceiverInfo();
        if (receiverInfo != null) {
            //条件验证
            String contectMobile = receiverInfo.getPhone();
            if (!TextUtils.isEmpty(contectMobile)) {
                deliveryHeaderBean.setTitle("收货地址");
                deliveryHeaderBean.setName(receiverInfo.getName());
                deliveryHeaderBean.setPhone(contectMobile);
                deliveryHeaderBean.setFullAddr(receiverInfo.getFullAddr());
                deliveryHeaderBean.setAddressId(receiverInfo.getId());
            } else {
                deliveryHeaderBean.setItemVisibility(View.GONE);
                deliveryHeaderBean.setTitle("请填写收货地址");
            }
        }

        //将收货地址信息放入数据源
        mViewObject.mData.add(deliveryHeaderBean);
    }


    /**
     * 根据默认配送方式的编码，获取默认配送方式
     *
     * @param deliveryList       配送列表
     * @param sAppDeliveryTypeId 默认配送方式
     * @return DeliveryInfoEntity
     */
    public static DeliveryInfoEntity getDefaultDelivery(List<DeliveryInfoEntity> deliveryList, String sAppDeliveryTypeId) {
        // Linear search returning the first non-null entry whose deliverySeq equals the id, so the
        // earliest duplicate wins; a null list, a null id or no match returns null.
        if (deliveryList == null || sAppDeliveryTypeId == null) {
            return null;
        }
        int deliveryListSize = deliveryList.size();
        DeliveryInfoEntity deliveryInfoEntity;
        for (int i = 0; i < deliveryListSize; i++) {
            deliveryInfoEntity = deliveryList.get(i);
            if (deliveryInfoEntity != null) {
                if (sAppDeliveryTypeId.equals(deliveryInfoEntity.getDeliverySeq())) {
                    return deliveryInfoEntity;
                }
            }
        }
        return null;
    }

    //获取配送信息名称和内容
    private String getDeliveryContent(String name, String content) {
        //如果配送方式为 商家承担则显示‘免邮’
        if ("商家承担".equals(name) && CalculateUtil.isZero(CalculateUtil.getDouble(content))) {
            // "商家承担" with a zero fee gives "商家承担:\t免邮"; any name containing "自提" gives "…:\t免费"
            // whatever the fee; otherwise the fee is shown, e.g. "快递:\t¥8", and a null name prints
            // as "null".
            return String.format("%1$s:\t免邮", name);
            //如果配送方式名称包含自提设置免费
        } else if (name != null && name.contains("自提")) {
            return String.format("%1$s:\t免费", name);
        } else {
            return String.format("%1$s:\t¥%2$s", name, content);
        }
    }

    private void parseData2ViewObject(SettleResultEntity settleResultEntity) {
    }

    /**
     * An entry whose goods is null adds no row, even though the caller may still mark it
     * undeliverable.
     */
    private void parseGoodsInfo2ViewObject(GoodsSettleListEntity goodsSettleListEntity) {
        GoodsSettleEntity goodsSettleEntity = goodsSettleListEntity.getGoods();
        if (goodsSettleEntity != null) {
            ItemSelfGoodsBean itemSelfGoodsBean = new ItemSelfGoodsBean();
            itemSelfGoodsBean.setName(goodsSettleEntity.getName());
            itemSelfGoodsBean.setStorePrice(goodsSettleEntity.getStorePrice());
            itemSelfGoodsBean.setSmallLogoUrl(goodsSettleEntity.getSmallLogoUrl());
            itemSelfGoodsBean.setCount(goodsSettleListEntity.getCount());
            String goodsSpecName = goodsSettleEntity.getSpecName();
            // The spec label is hidden when the spec name is null or empty.
            int vis = TextUtils.isEmpty(goodsSpecName) ? View.GONE : View.VISIBLE;
            itemSelfGoodsBean.setIsGoodsSpecNameVisibility(vis);
            itemSelfGoodsBean.setSpecName(goodsSpecName);

            //限购
            String status = OrderUtil.getStatus(goodsSettleEntity.getGoodsId(), goodsSettleEntity.getSpecId());
            // An empty status means there is no special purchase state, so only limitNum decides
            // the label.
            if (TextUtils.isEmpty(status)) {
                itemSelfGoodsBean.setIsTvGoodsStatusVisibility(View.GONE);
                itemSelfGoodsBean.setItemBackgroundColor(0xffffffff);
                try {
                    // A limit of "3" shows "限购3件", and a value of zero or less marks the item as
                    // over the limit. A null or non-numeric value throws inside the try, and the
                    // catch hides both limit labels.
                    int limitNumber = Integer.parseInt(goodsSettleEntity.getLimitNum());
                    //限购数不大于0时标记为超出限购
                    if (limitNumber <= 0) {
                        limitBuyGoods(itemSelfGoodsBean);
                        //是限购商品
                    } else {
                        itemSelfGoodsBean.setIsTvGoodsLimitVisibility(View.VISIBLE);
                        itemSelfGoodsBean.setGoodsLimitText("限购" + limitNumber + "件");
                        itemSelfGoodsBean.setIsTvGoodsLimitMsgVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    itemSelfGoodsBean.setIsTvGoodsLimitVisibility(View.GONE);
                    itemSelfGoodsBean.setIsTvGoodsLimitMsgVisibility(View.GONE);
                }

            } else {
                try {
                    int limitNumber = Integer.parseInt(goodsSettleEntity.getLimitNum());
                    int goodsNumber = Integer.parseInt(goodsSettleListEntity.getCount());
                    // A non-empty count from OrderUtil overrides the goods' own limitNum.
                    String limitCount = OrderUtil.getStatusNum(goodsSettleEntity.getGoodsId(), goodsSettleEntity.getSpecId());
                    if (!TextUtils.isEmpty(limitCount)) {
                        limitNumber = Integer.parseInt(limitCount);
                    }
                    // Any status other than "已达购买上限" is shown as greyed status text through
                    // noLimitBuy.
                    if (TextUtils.equals(status, "已达购买上限")) {
                        itemSelfGoodsBean.setIsTvGoodsStatusVisibility(View.GONE);
                        itemSelfGoodsBean.setIsTvGoodsLimitVisibility(View.VISIBLE);
                        if (limitNumber <= 0) {
                            //标记为超出限购
                            limitBuyGoods(itemSelfGoodsBean);
                        } else {
                            itemSelfGoodsBean.setIsTvGoodsCountVisibility(View.VISIBLE);
                            // With a limit of 3, a count of 2 shows only "限购3件"; a count of 3 or
                            // more shows the message and greys the row, and the text depends on
                            // whether the item was bought before.
                            if (goodsNumber < limitNumber) {
                                itemSelfGoodsBean.setIsTvGoodsLimitMsgVisibility(View.GONE);
                                itemSelfGoodsBean.setGoodsLimitText("限购" + limitNumber + "件");
                            } else {
                                itemSelfGoodsBean.setIsTvGoodsLimitMsgVisibility(View.VISIBLE);
                                if (OrderUtil.getHaveBuy(goodsSettleEntity.getGoodsId(), goodsSettleEntity.getSpecId())) {//限购，已购买过
                                    itemSelfGoodsBean.setGoodsLimitText("超出限购");
                                    itemSelfGoodsBean.setGoodsLimitMsg("此限购商品您已购买过，不能再购买");
                                } else {//超出限购
                                    itemSelfGoodsBean.setGoodsLimitText("限购" + limitNumber + "件");
                                }
                                itemSelfGoodsBean.setItemBackgroundColor(0xfff7f7f7);
                                itemSelfGoodsBean.setTvGoodsNameTextColor(mContext.getResources().getColor(R.color.Buyer_B2B2B2));
                                itemSelfGoodsBean.setTvGoodsSpecTextColor(mContext.getResources().getColor(R.color.Buyer_B2B2B2));
                            }
                        }

                    } else {
                        noLimitBuy(itemSelfGoodsBean, status);
                    }

                } catch (Exception e) {
                    noLimitBuy(itemSelfGoodsBean, status);
                }
            }

            //设置是邮品和是否可以配送
            String eptitle = goodsSettleListEntity.getEptitle();
            // The postage label is shown only when eptitle is non-empty.
            if (TextUtils.isEmpty(eptitle)) {
                itemSelfGoodsBean.setIsTvGoodsPostageVisibility(View.GONE);
            } else {
                itemSelfGoodsBean.setIsTvGoodsPostageVisibility(View.VISIBLE);
                itemSelfGoodsBean.setEptitle(eptitle);
            }
            //字段为"0"表示不可配送
            itemSelfGoodsBean.setIsTvGoodsCanDeliveryVisibility("0".equals(goodsSettleListEntity.getIsAreaDelivery()) ? View.VISIBLE : View.GONE);
            // When the status is "已达购买上限", the undeliverable label is hidden even for entries
            // marked "0", so the limit message shows instead.
            itemSelfGoodsBean.setGoodsCanDeliveryText(goodsSettleListEntity.getAreaDeliveryRemark());
            if (TextUtils.equals(status, "已达购买上限")) {
                itemSelfGoodsBean.setIsTvGoodsCanDeliveryVisibility(View.GONE);
            }

            //包邮
            itemSelfGoodsBean.setIsTvGoodsNoDeliveryFeeVisibility("1".equals(goodsSettleEntity.getFreeShipping()) ? View.VISIBLE : View.GONE);

            // Appended in goods order, ahead of the summary row that handleEntity adds after the
            // loop.
            mViewObject.mData.add(itemSelfGoodsBean);
        }
    }

    /**
     * Greys the row, hides both limit labels and shows the given status text in their place.
     */
    private void noLimitBuy(ItemSelfGoodsBean itemSelfGoodsBean, String status) {
        itemSelfGoodsBean.setItemBackgroundColor(0xfff7f7f7);
        itemSelfGoodsBean.setIsTvGoodsLimitVisibility(View.GONE);
        itemSelfGoodsBean.setIsTvGoodsLimitMsgVisibility(View.GONE);
        itemSelfGoodsBean.setIsTvGoodsStatusVisibility(View.VISIBLE);
        itemSelfGoodsBean.setGoodsStatusText(status);
    }

    //标记为超出限购并置灰
    private void limitBuyGoods(ItemSelfGoodsBean itemSelfGoodsBean) {
        // Hides the quantity, shows the fixed over-limit text and message, and greys the row and
        // text using colours resolved through mContext.
        itemSelfGoodsBean.setIsTvGoodsCountVisibility(View.GONE);
        itemSelfGoodsBean.setIsTvGoodsLimitMsgVisibility(View.VISIBLE);
        itemSelfGoodsBean.setGoodsLimitText("超出限购");
        itemSelfGoodsBean.setGoodsLimitMsg("此限购商品您已购买过，不能再购买");
        itemSelfGoodsBean.setItemBackgroundColor(0xfff7f7f7);
        itemSelfGoodsBean.setTvGoodsNameTextColor(mContext.getResources().getColor(R.color.Buyer_B2B2B2));
        itemSelfGoodsBean.setTvGoodsSpecTextColor(mContext.getResources().getColor(R.color.Buyer_B2B2B2));
    }
}
