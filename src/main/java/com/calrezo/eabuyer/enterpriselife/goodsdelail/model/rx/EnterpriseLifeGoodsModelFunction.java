/*
 * Converts a goods detail response entity into this screen's view object as an RxJava Function, so
 * it can serve as a map step in a stream. apply stores the entity and its nested goods info in
 * fields. A fixed sequence of assemble methods then reads those fields and writes texts, prices,
 * visibility flags and drawables into the sub view models of the view object given to the
 * constructor. The same view object is changed in place and returned on every call, and the
 * results of its getters are used without null checks. Order matters where two steps touch the
 * same state, such as the buy flag set from stock and later from goods status.
 */
package com.calrezo.eabuyer.enterpriselife.goodsdelail.model.rx;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.PlatFormGoodsDetailExtraEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SecKillDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.DiscountViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNameViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsPriceViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPicViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPopWindowViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsWebDetailViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.ShopPromotionDialogViewObject;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class EnterpriseLifeGoodsModelFunction implements Function<SelfGoodsDetailEntity, SelfGoodsDetailViewObject> {

    private Context context;
    /**
     * Supplied by the caller and reused: each apply writes into this instance and returns it
     * rather than building a new one.
     */
    private SelfGoodsDetailViewObject viewObject;
    /**
     * Set at the start of apply and read by the assemble steps instead of being passed to them, so
     * those steps may only run after apply has set both fields; selfGoodsEntity is the goods info
     * nested in detailEntity.
     */
    private SelfGoodsDetailEntity detailEntity;
    private SelfGoodsEntity selfGoodsEntity;
    public EnterpriseLifeGoodsModelFunction(Context context, SelfGoodsDetailViewObject vo) {
        this.context = context;
        this.viewObject = vo;
    }

    @Override
    public SelfGoodsDetailViewObject apply(@NonNull SelfGoodsDetailEntity entity) throws Exception {
        // Both fields must be stored before parsing starts, because every assemble step except the
        // web detail one reads them rather than taking parameters.
        detailEntity = entity;
        selfGoodsEntity = detailEntity.getGoodsInfo();
        parseGoodsDetailEntity(entity);
        return viewObject;
    }

    private void parseGoodsDetailEntity(SelfGoodsDetailEntity entity) {

        // The name step runs before the picture step: it sets canBuy from stock, and the picture
        // step can only clear it afterwards, so goods with a status other than "0" stay unbuyable
        // even with stock.
        assembleGoodsName();
        assembleGoodsPriceViewModel();
        assembleDeliverViewModel();
        assembleCollectViewModel();

        assembleGoodsWebDetailViewModel(entity);
        assemblePicViewModel();
        assembleSpecViewModel();
        assembleDiscountViewModel();
        assembleCrossBorderViewModel();
    }

    private void assembleCollectViewModel() {
        String isCollection = detailEntity.getIsCollect();
        SelfGoodsPopWindowViewModel popWindowViewModel = viewObject.getPopWindowViewModel();
        // Only a collect flag of "2" counts as collected; any other value, null included, shows
        // the uncollected state, since TextUtils.equals accepts null.
        if (TextUtils.equals(isCollection, "2")) {
            collect(popWindowViewModel);
        } else {
            unCollect(popWindowViewModel);
        }
    }

    private void collect(SelfGoodsPopWindowViewModel popWindowViewModel) {
        popWindowViewModel.setCollectDrawable(context.getResources().getDrawable(R.drawable.detail_icon_like_s));
        // Colours are ARGB ints: the collected state uses light grey text (0xffd8d8d8), the
        // uncollected state dark grey text (0xff333333).
        popWindowViewModel.setCollectTextColor(0xffd8d8d8);
        popWindowViewModel.setCollectContent("已收藏");

    }

    private void unCollect(SelfGoodsPopWindowViewModel popWindowViewModel) {
        popWindowViewModel.setCollectDrawable(context.getResources().getDrawable(R.drawable.detail_icon_like));
        popWindowViewModel.setCollectTextColor(0xff333333);
        popWindowViewModel.setCollectContent("收藏");
    }


    private void assembleCrossBorderViewModel() {
        CrossBorderViewModel crossBorderViewModel = viewObject.getCrossBorderViewModel();
        SelfGoodsDetailEntity.CrossBorderInfoEntity crossBorderInfoEntity = detailEntity.getCrossBorderInfo();
        if (crossBorderInfoEntity != null) {
            String crossBorder = crossBorderInfoEntity.getCrossBorder();
            //0跨境商品与供应商仓库商品都不是、1是跨境商品、2是供应商仓库商品
            if (TextUtils.equals("0", crossBorder)) {
                crossBorderViewModel.setCrossBorderVisibility(View.GONE);
            } else if (TextUtils.equals("1", crossBorder)) {
                crossBorderViewModel.setCrossBorderVisibility(View.VISIBLE);
                crossBorderViewModel.setCrossBorderNameDrawable(R.drawable.store_icon_overseas);
            } else if (TextUtils.equals("2", crossBorder)) {
                crossBorderViewModel.setCrossBorderVisibility(View.VISIBLE);
                crossBorderViewModel.setCrossBorderNameDrawable(R.drawable.store_icon_warehouse);
            } else {
                // Unknown codes keep whatever visibility the model already had and store -1
                // instead of a drawable resource id.
                crossBorderViewModel.setCrossBorderNameDrawable(-1);
            }
            // Name, send area and URL are copied for every code, including "0" and unknown ones.
            crossBorderViewModel.setCrossBorderName(crossBorderInfoEntity.getCrossBorderName());
            crossBorderViewModel.setSendArea(crossBorderInfoEntity.getSendArea());
            crossBorderViewModel.setCrossBorderUrl(crossBorderInfoEntity.getCrossBorderUrl());
            // Hides the block when code, name and send area are all empty, overriding the branch
            // above; a null code with a non-empty name keeps the earlier visibility and still
            // carries the name.
            if (TextUtils.isEmpty(crossBorder) && TextUtils.isEmpty(crossBorderInfoEntity.getCrossBorderName()) &&
                    TextUtils.isEmpty(crossBorderInfoEntity.getSendArea())) {
                crossBorderViewModel.setCrossBorderVisibility(View.GONE);
            }
        } else {
            crossBorderViewModel.setCrossBorderVisibility(View.GONE);
        }
    }

    /**
     * Copies the logo, name and cross-border icon URL from the store info. The store info must be
     * non-null here, since its getters are called directly.
     */
    private void assembleShopViewModel() {
        ShopInfoViewModel shopInfoViewModel = viewObject.getShopInfoViewModel();
        SelfGoodsDetailEntity.ShopDetailEntity shopDetailEntity = detailEntity.getStoreInfo();
        shopInfoViewModel.setCrossBorderIconUrl(shopDetailEntity.getCrossBorderIncoUrl());
        shopInfoViewModel.setShopLogoUrl(shopDetailEntity.getShopLogourl());
        shopInfoViewModel.setShopName(shopDetailEntity.getShopName());

    }

    private void assembleDiscountViewModel() {
        DiscountViewModel discountViewModel = viewObject.getDiscountViewModel();
        PlatFormGoodsDetailExtraEntity extraEntity = detailEntity.getGoodsExtraInfo();
        // The promotion dialog object belongs to the discount model and is filled in place rather
        // than replaced.
        ShopPromotionDialogViewObject shopPromotionDialogViewObject = discountViewModel.getDialogViewObject();
        if (extraEntity != null) {
            //有一个不为空就要显示
            if (TextUtils.isEmpty(extraEntity.getEpTitle()) && TextUtils.isEmpty(extraEntity.getDiscountTitle()) &&
                    TextUtils.isEmpty(extraEntity.getFullReduceTitle())) {
                // With all three titles empty, the whole block is hidden and the dialog object
                // keeps its earlier values.
                discountViewModel.setDiscountVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(extraEntity.getEpTitle())) {//企业折扣存在
                    // These checks only switch rows on; a row whose title is empty keeps whatever
                    // visibility the model held before.
                    discountViewModel.setEpTitleVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(extraEntity.getDiscountTitle())) {
                    discountViewModel.setDiscountTitleVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(extraEntity.getFullReduceTitle())) {
                    discountViewModel.setFullReduceVisibility(View.VISIBLE);
                }
                // The postage row depends only on the enterprise and discount titles: with just a
                // full-reduce title, the row is GONE while the block itself is VISIBLE.
                if (TextUtils.isEmpty(extraEntity.getEpTitle()) && TextUtils.isEmpty(extraEntity.getDiscountTitle())) {
                    discountViewModel.setSupplierPostageVisibility(View.GONE);
                } else {
                    discountViewModel.setSupplierPostageVisibility(View.VISIBLE);
                }
                discountViewModel.setDiscountVisibility(View.VISIBLE);
                shopPromotionDialogViewObject.setDiscountTitle(extraEntity.getDiscountTitle());
                shopPromotionDialogViewObject.setEpTitle(extraEntity.getEpTitle());

                // Joins the entries with commas and no trailing comma, so ["a", "b"] gives "a,b".
                // The setter runs on each pass and the last call carries the full string; a null
                // or empty list leaves the dialog's earlier value.
                List<String> fullReduceInfoList = extraEntity.getFullReduceInfo();
                if (fullReduceInfoList != null && fullReduceInfoList.size() > 0) {
                    StringBuilder sbRudece = new StringBuilder();
                    for (int i = 0; i < fullReduceInfoList.size(); i++) {
                        String fullReduceInfo = fullReduceInfoList.get(i);
                        if (i == fullReduceInfoList.size() - 1) {
                            sbRudece.append(fullReduceInfo);
                        } else {
                            sbRudece.append(fullReduceInfo).append(",");
                        }
                        shopPromotionDialogViewObject.setFullReduceInfo(sbRudece.toString());
                    }
                }

                shopPromotionDialogViewObject.setWinDiscountTitle(extraEntity.getWinDiscountTitle());
                shopPromotionDialogViewObject.setWinEpTitle(extraEntity.getWinEpTitle());
                shopPromotionDialogViewObject.setWinFullReduceTime(extraEntity.getWinFullReduceTime());
                shopPromotionDialogViewObject.setFullReduceTitle(extraEntity.getFullReduceTitle());
                shopPromotionDialogViewObject.setSecKillDesTitle(extraEntity.getSecKillDesTitle());
            }


        } else {
            discountViewModel.setDiscountVisibility(View.GONE);
        }

    }

    private void assembleSpecViewModel() {
        SelectSkuViewModel selectSkuViewModel = viewObject.getSelectSkuViewModel();
        String isSpec = selfGoodsEntity.getIsSpec();
        // Only "1" shows the SKU selector; null and any other value hide it.
        if (TextUtils.equals("1", isSpec)) {
            selectSkuViewModel.setSelectSkuVisibility(View.VISIBLE);
        } else {
            selectSkuViewModel.setSelectSkuVisibility(View.GONE);
        }

    }

    private void assemblePicViewModel() {
        SelfGoodsPicViewModel selfGoodsPicViewModel = viewObject.getSelfGoodsPicViewModel();
        SelfNormalBottomViewModel selfNormalBottomViewModel = viewObject.getSelfNormalBottomViewModel();

        List<ImageUrlEntity> urlEntities = selfGoodsEntity.getViewPicList();
        selfGoodsPicViewModel.setImageUrls(urlEntities);
        final String status = selfGoodsEntity.getStatus();//商品状态 0正常
        // Any status other than "0", null included, labels the goods as off the shelf and disables
        // buying, overwriting the stock-based label and flag from the name step. Status "0" leaves
        // that earlier result in place.
        if (!TextUtils.equals(status, "0")) {
            selfNormalBottomViewModel.setCanBuy(false);
            selfGoodsPicViewModel.setGoodsStatusContent("已下架");
        }
    }

    private void assembleGoodsWebDetailViewModel(SelfGoodsDetailEntity entity) {
        // The web detail URL comes from the top-level entity passed in, while the service URL and
        // the parameters come from the nested goods info.
        SelfGoodsWebDetailViewModel selfGoodsWebDetailViewModel = viewObject.getSelfGoodsWebDetailViewModel();
        String detailUrl = entity.getWebUrl();//商品webview详情地址
        selfGoodsWebDetailViewModel.setDetailUrl(detailUrl);
        String serviceUrl = selfGoodsEntity.getServiceUrl();
        selfGoodsWebDetailViewModel.setServiceUrl(serviceUrl);
        String goodsProper = selfGoodsEntity.getGoodsProper();//商品参数
        selfGoodsWebDetailViewModel.setGoodsParameters(goodsProper);
    }

    private void assembleGoodsPriceViewModel() {
        GoodsPriceViewModel goodsPriceViewModel = viewObject.getGoodsPriceViewModel();
        //销售价格
        String price = selfGoodsEntity.getPrice();
        String goodsPrice = selfGoodsEntity.getStorePrice();//现价
        String preDisPrice = selfGoodsEntity.getPreDisPrice();//原价

        // The currency sign is prepended before the empty check, so a null price becomes the text
        // "¥null", which the GONE visibility keeps off screen.
        goodsPriceViewModel.setPrice("¥" + price);
        if (TextUtils.isEmpty(price)) {
            goodsPriceViewModel.setPriceVisibility(View.GONE);
        } else {
            goodsPriceViewModel.setPriceVisibility(View.VISIBLE);
        }
        // The current price gets no visibility handling here; the seckill step is where it can be
        // hidden.
        goodsPriceViewModel.setGoodsPrice("¥" + goodsPrice);
        if (TextUtils.isEmpty(preDisPrice)) {
            goodsPriceViewModel.setPreDisVisibility(View.GONE);
        } else {
            goodsPriceViewModel.setPreDisVisibility(View.VISIBLE);
        }
        goodsPriceViewModel.setPreDisPrice("¥" + preDisPrice);

        viewObject.setGoodsPriceViewModel(goodsPriceViewModel);
    }

    /**
     * Shows the countdown block when the remaining seconds parse to a positive value. It then
     * moves the store and original prices into that block and hides the normal goods price.
     */
    private void assembleSecKillViewModel() {

        SecondKillViewModel secondKillViewModel = viewObject.getSecondKillViewModel();
        GoodsPriceViewModel goodsPriceViewModel = viewObject.getGoodsPriceViewModel();

        SecKillDetailEntity secKillDetailEntity = detailEntity.getSecKillInfo();
        // Hidden up front, so every path that finds no positive remaining time leaves the block
        // hidden.
        secondKillViewModel.setSecKillVisibility(View.GONE);
        if (secKillDetailEntity != null) {
            long endTimeLong = -1;
            String endTime = secKillDetailEntity.getRemainSecond();
            if (!TextUtils.isEmpty(endTime)) {
                try {
                    endTimeLong = Long.parseLong(endTime);
                    // Seconds become milliseconds; for example, "90061" gives 90,061,000.
                    endTimeLong = endTimeLong * 1000;
                    if (endTimeLong > 0) {
                        secondKillViewModel.setSecKillVisibility(View.VISIBLE);
                        secondKillViewModel.setGoodsPrice("¥" + selfGoodsEntity.getStorePrice());
                        secondKillViewModel.setPreDisPrice("¥" + selfGoodsEntity.getPreDisPrice());
                        goodsPriceViewModel.setGoodsPriceVisibility(View.GONE);
                    }
                    // Splits the time into whole days and a remainder under one day. For example,
                    // 90,061,000 ms gives 1 day (86,400,000) and 3,661,000 ms (1h 1m 1s), which is
                    // passed on as the countdown. A negative time has its days clamped to 0 but
                    // keeps a negative remainder.
                    int days = (int) (endTimeLong / (24 * 60 * 60 * 1000));
                    if (days < 0) {
                        days = 0;
                    }
                    endTimeLong = endTimeLong % (24 * 60 * 60 * 1000);

                    secondKillViewModel.setEndTimeMillSeconds(endTimeLong);

                    secondKillViewModel.setEndDaysContent("距结束还剩" + days + "天");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String endSecContent = secKillDetailEntity.getSecKillSellDes();
            if (!TextUtils.isEmpty(endSecContent)) {
                secondKillViewModel.setSecKillContentVisibility(View.VISIBLE);
                secondKillViewModel.setSecKillContent(endSecContent);
            } else {
                secondKillViewModel.setSecKillContentVisibility(View.GONE);
            }

        } else {
            // Without seckill info only the content row needs hiding, since the block was already
            // hidden above.
            secondKillViewModel.setSecKillContentVisibility(View.GONE);
        }

    }

    private void assembleGoodsName() {
        GoodsNameViewModel goodsNameViewModel = viewObject.getGoodsNameViewModel();
        String goodsName = selfGoodsEntity.getName();
        PlatFormGoodsDetailExtraEntity extraEntity = detailEntity.getGoodsExtraInfo();
        // Ends up as the holiday title coloured red (0xffe94843) followed by the plain goods name;
        // title "X" and name "Y" give "XY" with only "X" coloured.
        SpannableStringBuilder stringBuilder = null;
        if (extraEntity != null) {
            String holidayTitle = extraEntity.getHolidayTitle();
            if (!TextUtils.isEmpty(holidayTitle)) {
                stringBuilder = SpannableStringBuilder.valueOf(holidayTitle);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xffe94843);
                // With an exclusive end, the name appended later falls outside the span and stays
                // uncoloured.
                stringBuilder.setSpan(foregroundColorSpan, 0, holidayTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (stringBuilder == null) {
            stringBuilder = SpannableStringBuilder.valueOf(goodsName);
        } else {
            stringBuilder.append(goodsName);
        }
        goodsNameViewModel.setGoodsName(stringBuilder);

        String freePostageFlag = selfGoodsEntity.getFreeShipping();//商品免邮标志 0 不免邮 1免邮
        // Only "1" shows the free-postage badge. INVISIBLE rather than GONE keeps its space in the
        // layout.
        if (TextUtils.equals(freePostageFlag, "1")) {
            goodsNameViewModel.setFreePostageVisibility(View.VISIBLE);

        } else {
            goodsNameViewModel.setFreePostageVisibility(View.INVISIBLE);

        }
        String inventory = selfGoodsEntity.getGoodsInventory();
        // The label is built from the raw string, so a null stock shows "null" after the prefix.
        goodsNameViewModel.setInventory("库存：" + inventory);

        // Empty or null stock counts as 0. A non-numeric string makes parseInt throw
        // NumberFormatException, which leaves apply and the remaining steps do not run.
        int invenInt = 0;
        if (!TextUtils.isEmpty(inventory)) {
            invenInt = Integer.parseInt(inventory);
        }
        SelfGoodsPicViewModel goodsPicViewModel = viewObject.getSelfGoodsPicViewModel();
        SelfNormalBottomViewModel bottomViewModel = viewObject.getSelfNormalBottomViewModel();
        // Zero or negative stock marks the goods sold out and disables buying. Positive stock
        // clears the label and enables buying, which the picture step may still undo.
        if (invenInt <= 0) {
            goodsPicViewModel.setGoodsStatusContent("已卖光");
            bottomViewModel.setCanBuy(false);
        } else {
            goodsPicViewModel.setGoodsStatusContent("");
            bottomViewModel.setCanBuy(true);
        }

    }

    private void assembleDeliverViewModel() {
        // A fresh model replaces the one held by the view object, so anything set on the previous
        // instance is dropped.
        DeliveryViewModel deliveryViewModel = new DeliveryViewModel();
        String isDelivery = detailEntity.getIsDelivery();//是否可以配送 0不可以送达 1可以送达
        // Any value other than "1", null included, shows the not-supported notice.
        if (!TextUtils.equals(isDelivery, "1")) {
            deliveryViewModel.setNoSupportVisibility(View.VISIBLE);
        } else {
            deliveryViewModel.setNoSupportVisibility(View.GONE);
        }
        String sendAddress = selfGoodsEntity.getSendOffAddress();
        deliveryViewModel.setSendToAddress(sendAddress);
        String supplyLocation = selfGoodsEntity.getSupplyLocation();
        deliveryViewModel.setSupplyLocation(supplyLocation);

        viewObject.setDeliveryViewModel(deliveryViewModel);

    }

}
