/*
 * Turns a goods-detail response entity into the detail screen's view object, as an RxJava Function
 * for a map step. apply keeps the entity and its goods info in fields, then runs a fixed chain of
 * assemble methods that read those fields and write into the sub view models of the view object
 * given to the constructor. The same view object is returned, so each call overwrites the one
 * instance. Some steps touch the same models: assembleGoodsName sets the buy flag and status text
 * from stock, and assemblePicViewModel, running later, can override both, so the call order in
 * parseGoodsDetailEntity matters.
 */
package com.calrezo.eabuyer.goodsdetail.model.rx;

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
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.ShopPromotionDialogViewObject;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Each apply call rewrites the entity fields and mutates the shared view object, so one instance
 * should serve one stream at a time.
 */
public class GoodsModelFunction implements Function<SelfGoodsDetailEntity,SelfGoodsDetailViewObject> {


    /**
     * Used for resources and strings; the assemble methods that read it need it non-null.
     */
    private Context context;
    /**
     * Supplied from outside and filled in place; it must already hold its sub view models, since
     * the assemble methods call their setters without null checks. The delivery model is the one
     * exception, as it is created fresh.
     */
    private SelfGoodsDetailViewObject viewObject;
    /**
     * Set at the start of each apply and read by the assemble methods, so they are only valid
     * inside apply.
     */
    private SelfGoodsDetailEntity detailEntity;
    /**
     * Cached goods info from the detail entity; the name, price, pic, spec, web detail, seckill
     * and delivery steps all read it.
     */
    private SelfGoodsEntity selfGoodsEntity;


    public GoodsModelFunction(Context context, SelfGoodsDetailViewObject viewObject) {
        this.context = context;
        this.viewObject = viewObject;
    }

    @Override
    public SelfGoodsDetailViewObject apply(@NonNull SelfGoodsDetailEntity entity) throws Exception {
        // Both fields must be set before parsing because the assemble methods take no arguments
        // (except the web detail step) and read these fields.
        this.detailEntity = entity;
        this.selfGoodsEntity = entity.getGoodsInfo();
        parseGoodsDetailEntity(entity);
        return viewObject;
    }


    /**
     * Runs after the fields are set. Name runs before pic so that an off-shelf status overrides
     * the stock-based buy flag and status text. Price runs before seckill so that an active
     * seckill can then hide the normal price row.
     */
    private void parseGoodsDetailEntity(SelfGoodsDetailEntity detailEntity) {


        assembleGoodsName();
        assembleGoodsPriceViewModel();
        assembleDeliverViewModel();
        assembleSecKillViewModel();
        assembleCollectViewModel();
        assembleGoodsWebDetailViewModel(detailEntity);
        assemblePicViewModel();
        assembleSpecViewModel();
        assembleStarCouponModel();
        assembleDiscountViewModel();
        assembleShopViewModel();
        assembleCrossBorderViewModel();
    }

    /**
     * 是否收藏过了
     *
     */
    private void assembleCollectViewModel(){
        // Only the value "2" counts as collected; null or any other value falls to the uncollected
        // look.
        String isCollect = detailEntity.getIsCollect();
        SelfGoodsPopWindowViewModel popWindowViewModel = viewObject.getPopWindowViewModel();
        if (TextUtils.equals(isCollect, "2")){
            collect(popWindowViewModel);
        } else {
            unCollect(popWindowViewModel);
        }
    }

    private void collect(SelfGoodsPopWindowViewModel popWindowViewModel) {
        // Collected state: filled icon, grey text (opaque ARGB 0xffd8d8d8) and the "已收藏" label.
        popWindowViewModel.setCollectDrawable(context.getResources().getDrawable(R.drawable.detail_icon_like_s));
        popWindowViewModel.setCollectTextColor(0xffd8d8d8);
        popWindowViewModel.setCollectContent("已收藏");
    }

    private void unCollect(SelfGoodsPopWindowViewModel popWindowViewModel) {
        // Uncollected state: outline icon with dark grey text (0xff333333).
        popWindowViewModel.setCollectDrawable(context.getResources().getDrawable(R.drawable.detail_icon_like));
        popWindowViewModel.setCollectTextColor(0xff333333);
        popWindowViewModel.setCollectContent("收藏");
    }

    /**
     * 跨境商品相关
     *
     */
    private void assembleCrossBorderViewModel() {
        CrossBorderViewModel crossBorderViewModel = viewObject.getCrossBorderViewModel();
        SelfGoodsDetailEntity.CrossBorderInfoEntity crossBorderInfoEntity = detailEntity.getCrossBorderInfo();
        if (crossBorderInfoEntity != null){
            String crossBorder = crossBorderInfoEntity.getCrossBorder();


            // "0" hides the block, "1" and "2" show it with different badge icons. Any other value
            // only sets the icon to -1 and leaves the visibility as it was, e.g. from an earlier
            // apply.
            if (TextUtils.equals("0",crossBorder)){
                crossBorderViewModel.setCrossBorderVisibility(View.GONE);
            } else if (TextUtils.equals("1",crossBorder)){
                crossBorderViewModel.setCrossBorderVisibility(View.VISIBLE);
                crossBorderViewModel.setCrossBorderNameDrawable(R.drawable.store_icon_overseas);
            } else if (TextUtils.equals("2",crossBorder)){
                crossBorderViewModel.setCrossBorderVisibility(View.VISIBLE);
                crossBorderViewModel.setCrossBorderNameDrawable(R.drawable.store_icon_warehouse);
            } else {
                crossBorderViewModel.setCrossBorderNameDrawable(-1);
            }
            // Name, send area and link are copied even when the block is hidden, so the model
            // always reflects the latest entity.
            crossBorderViewModel.setCrossBorderName(crossBorderInfoEntity.getCrossBorderName());
            crossBorderViewModel.setSendArea(crossBorderInfoEntity.getSendArea());
            crossBorderViewModel.setCrossBorderUrl(crossBorderInfoEntity.getCrossBorderUrl());
            // Runs after the code branch and wins over it: an empty code with no name and no send
            // area hides the block, e.g. code null with empty fields gives GONE.
            if (TextUtils.isEmpty(crossBorder) && TextUtils.isEmpty(crossBorderInfoEntity.getCrossBorderName()) && TextUtils.isEmpty(crossBorderInfoEntity.getSendArea())){
                crossBorderViewModel.setCrossBorderVisibility(View.GONE);
            }
        } else {
            crossBorderViewModel.setCrossBorderVisibility(View.GONE);
        }
    }

    /**
     * Store info is read with no null check, so the response must include it or apply fails with a
     * NullPointerException.
     */
    private void assembleShopViewModel() {
        ShopInfoViewModel shopInfoViewModel = viewObject.getShopInfoViewModel();
        SelfGoodsDetailEntity.ShopDetailEntity shopDetailEntity = detailEntity.getStoreInfo();

        shopInfoViewModel.setCrossBorderIconUrl(shopDetailEntity.getCrossBorderIncoUrl());
        shopInfoViewModel.setShopLogoUrl(shopDetailEntity.getShopLogourl());
        shopInfoViewModel.setShopName(shopDetailEntity.getShopName());
    }

    /**
     * 收藏有礼
     *
     */
    private void assembleStarCouponModel(){
        StarCouponViewModel starCouponViewModel = viewObject.getStarCouponViewModel();
        PlatFormGoodsDetailExtraEntity goodsExtraInfo = detailEntity.getGoodsExtraInfo();
        List<String> couponInfoList = goodsExtraInfo != null ? goodsExtraInfo.getCouponInfo() : null;
        // Shows the collect-gift row only for a non-empty coupon list; a null extra-info object
        // counts as no coupons.
        if (couponInfoList != null && couponInfoList.size() > 0){
            starCouponViewModel.setVisibility(View.VISIBLE);
            StringBuilder sbRudece = new StringBuilder();
            // Joins the entries with commas and no trailing comma, e.g. ["A","B"] gives "A,B". The
            // text is re-set on each pass, so the last pass leaves the full string.
            for (int i = 0; i < couponInfoList.size(); i++) {
                String fullReduceInfo = couponInfoList.get(i);
                if (i == couponInfoList.size() - 1 ){
                    sbRudece.append(fullReduceInfo);
                } else {
                    sbRudece.append(fullReduceInfo).append(",");
                }
                starCouponViewModel.setStarCouponTxt(sbRudece.toString());
            }
        } else {
            starCouponViewModel.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠活动
     */
    private void assembleDiscountViewModel() {
        DiscountViewModel discountViewModel = viewObject.getDiscountViewModel();
        PlatFormGoodsDetailExtraEntity extraEntity =  detailEntity.getGoodsExtraInfo();
        ShopPromotionDialogViewObject shopPromotionDialogViewObject = discountViewModel.getDialogViewObject();
        if (extraEntity != null){
            // The whole promotion block is hidden only when all four titles are empty; a null
            // extra-info object hides it too.
            if (TextUtils.isEmpty(extraEntity.getLimitBuyTitle()) && TextUtils.isEmpty(extraEntity.getEpTitle())
                    && TextUtils.isEmpty(extraEntity.getDiscountTitle()) && TextUtils.isEmpty(extraEntity.getFullReduceTitle())){
                discountViewModel.setDiscountVisibility(View.GONE);
            } else {
                // Only the limit-buy row is set both ways. The ep, discount and full-reduce rows
                // are only ever made visible here, so when their title is empty they keep their
                // previous visibility.
                if (!TextUtils.isEmpty(extraEntity.getLimitBuyTitle())){
                    discountViewModel.setLimitVisibility(View.VISIBLE);
                } else {
                    discountViewModel.setLimitVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(extraEntity.getEpTitle())){
                    discountViewModel.setEpTitleVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(extraEntity.getDiscountTitle())){
                    discountViewModel.setDiscountTitleVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(extraEntity.getFullReduceTitle())){
                    discountViewModel.setFullReduceVisibility(View.VISIBLE);
                }


                // The supplier postage row depends on the first three titles only. With just a
                // full-reduce title it is GONE while the block stays visible.
                if (TextUtils.isEmpty(extraEntity.getLimitBuyTitle()) && TextUtils.isEmpty(extraEntity.getEpTitle())
                        && TextUtils.isEmpty(extraEntity.getDiscountTitle())){
                    discountViewModel.setSupplierPostageVisibility(View.GONE);
                } else {
                    discountViewModel.setSupplierPostageVisibility(View.VISIBLE);
                }
                discountViewModel.setDiscountVisibility(View.VISIBLE);

                // Copies the texts into the promotion dialog object so the dialog can show them
                // without re-reading the entity.
                shopPromotionDialogViewObject.setLimitBuyTitle(extraEntity.getLimitBuyTitle());
                shopPromotionDialogViewObject.setLimitBuyDesc(extraEntity.getLimitBuyDesc());
                shopPromotionDialogViewObject.setDiscountTitle(extraEntity.getDiscountTitle());
                shopPromotionDialogViewObject.setEpTitle(extraEntity.getEpTitle());
                shopPromotionDialogViewObject.setFullReduceDesc(extraEntity.getFullReduceDesc());

                List<String> fullReduceInfoList = extraEntity.getFullReduceInfo();
                // When the list is null or empty, the dialog's full-reduce text is not touched and
                // keeps any earlier value.
                if (fullReduceInfoList != null && fullReduceInfoList.size() > 0){
                    StringBuilder sbRudece = new StringBuilder();
                    // Same comma join as the coupon list, e.g. ["满100减10","满200减30"] gives
                    // "满100减10,满200减30".
                    for (int i = 0; i < fullReduceInfoList.size(); i++) {
                        String fullReduceInfo = fullReduceInfoList.get(i);
                        if (i == fullReduceInfoList.size() - 1 ){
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

    /**
     * 设置有无规格下拉框
     *
     */
    private void assembleSpecViewModel(){
        SelectSkuViewModel selectSkuViewModel = viewObject.getSelectSkuViewModel();
        String isSpec = selfGoodsEntity.getIsSpec();
        // Only "1" shows the SKU selector; null or any other value hides it.
        if (TextUtils.equals("1",isSpec)){
            selectSkuViewModel.setSelectSkuVisibility(View.VISIBLE);
        } else {
            selectSkuViewModel.setSelectSkuVisibility(View.GONE);
        }
    }

    private void assemblePicViewModel() {
        SelfGoodsPicViewModel selfGoodsPicViewModel = viewObject.getSelfGoodsPicViewModel();
        SelfNormalBottomViewModel selfNormalBottomViewModel = viewObject.getSelfNormalBottomViewModel();
        List<ImageUrlEntity> urlEntities = selfGoodsEntity.getViewPicList();
        // The image list is passed on as is; a null list goes to the pic model unchanged.
        selfGoodsPicViewModel.setImageUrls(urlEntities);

        // Any status other than "0", null included, marks the goods as off shelf. It disables
        // buying and replaces the stock text set earlier by assembleGoodsName. With status "0"
        // nothing is changed, so the stock result stands.
        if (!TextUtils.equals(selfGoodsEntity.getStatus(),"0") ){
            selfNormalBottomViewModel.setCanBuy(false);
            selfGoodsPicViewModel.setGoodsStatusContent("已下架");
        }

    }

    /**
     * Takes the entity as a parameter, but apply passes the same object stored in the field. The
     * service URL and goods parameters come from the cached goods info.
     */
    private void assembleGoodsWebDetailViewModel(SelfGoodsDetailEntity detailEntity) {
        SelfGoodsWebDetailViewModel selfGoodsWebDetailViewModel = viewObject.getSelfGoodsWebDetailViewModel();
        String webUrl = detailEntity.getWebUrl();
        selfGoodsWebDetailViewModel.setDetailUrl(webUrl);
        String serviceUrl = selfGoodsEntity.getServiceUrl();
        selfGoodsWebDetailViewModel.setServiceUrl(serviceUrl);
        String goodsProper = selfGoodsEntity.getGoodsProper();
        selfGoodsWebDetailViewModel.setGoodsParameters(goodsProper);
    }


    private void assembleGoodsPriceViewModel() {
        GoodsPriceViewModel goodsPriceViewModel = viewObject.getGoodsPriceViewModel();
        String goodsPrice = selfGoodsEntity.getStorePrice();
        String preDisPrice = selfGoodsEntity.getPreDisPrice();
        // Prefixes the yuan sign to the raw price string with no number formatting, e.g. "99.00"
        // gives "¥99.00".
        goodsPriceViewModel.setGoodsPrice("¥" + goodsPrice);
        if (TextUtils.isEmpty(preDisPrice)){
            goodsPriceViewModel.setPreDisVisibility(View.GONE);
        } else{
            goodsPriceViewModel.setPreDisVisibility(View.VISIBLE);
        }
        // The pre-discount text is set even when it is empty; only the visibility set above hides
        // it.
        goodsPriceViewModel.setPreDisPrice("¥"+preDisPrice);
        viewObject.setGoodsPriceViewModel(goodsPriceViewModel);
    }

    /**
     * 普通商品秒杀
     */
    private void assembleSecKillViewModel(){
        SecondKillViewModel secondKillViewModel = viewObject.getSecondKillViewModel();
        GoodsPriceViewModel goodsPriceViewModel = viewObject.getGoodsPriceViewModel();
        SecKillDetailEntity secKillDetailEntity = detailEntity.getSecKillInfo();

        // Starts hidden, so only a positive remaining time below turns the seckill banner on.
        secondKillViewModel.setSecKillVisibility(View.GONE);
        if (secKillDetailEntity != null) {
            String endTime =  secKillDetailEntity.getRemainSecond();
            if (!TextUtils.isEmpty(endTime)){
                try {
                    // The remaining time arrives in seconds and is turned into milliseconds. A
                    // non-numeric value throws NumberFormatException, which the catch below logs,
                    // and no later line in the try runs.
                    long endTimeLong = Long.parseLong(endTime) * 1000;
                    if (endTimeLong > 0) {
                        // While the seckill banner is shown it carries the prices, and the normal
                        // price row is hidden.
                        secondKillViewModel.setSecKillVisibility(View.VISIBLE);
                        secondKillViewModel.setGoodsPrice("¥" + selfGoodsEntity.getStorePrice());

                        String preDisPrice = selfGoodsEntity.getPreDisPrice();
                        if (!TextUtils.isEmpty(preDisPrice)) {
                            secondKillViewModel.setPreDisPriceVisibility(View.VISIBLE);
                            secondKillViewModel.setPreDisPrice("¥" + preDisPrice);
                        } else {
                            // INVISIBLE rather than GONE keeps the space of the missing
                            // pre-discount price in the banner layout.
                            secondKillViewModel.setPreDisPriceVisibility(View.INVISIBLE);
                        }
                        goodsPriceViewModel.setGoodsPriceVisibility(View.GONE);
                    }
                    // Splits the time into whole days and leftover milliseconds; 86,400,000 ms per
                    // day fits in an int. For example, "90061" gives 90,061,000 ms, so 1 day and
                    // 3,661,000 ms (1h 1m 1s).
                    int days = (int) (endTimeLong / (1000 * 60 * 60 * 24));
                    // A negative input such as "-5" gives -5000 ms. The days are clamped to 0, but
                    // the leftover stays -5000 and is still stored, even though the banner stays
                    // hidden.
                    if (days < 0) days = 0;
                    endTimeLong = endTimeLong % (1000 * 60 * 60 * 24);
                    secondKillViewModel.setEndTimeMillSeconds(endTimeLong);
                    secondKillViewModel.setEndDaysContent("距结束还剩" + days + "天");
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The sell text is handled apart from the time, so it can show even when the time is
            // missing or invalid.
            String endSecContent = secKillDetailEntity.getSecKillSellDes();
            if (!TextUtils.isEmpty(endSecContent)){
                secondKillViewModel.setSecKillContentVisibility(View.VISIBLE);
                secondKillViewModel.setSecKillContent(endSecContent);
            } else {
                secondKillViewModel.setSecKillContentVisibility(View.GONE);
            }
        } else {
            // The banner is already hidden at the top of this method, so only the text row needs
            // hiding here.
            secondKillViewModel.setSecKillContentVisibility(View.GONE);
        }
    }

    private void assembleGoodsName() {
        GoodsNameViewModel goodsNameViewModel = viewObject.getGoodsNameViewModel();
        String goodsName = selfGoodsEntity.getName();
        PlatFormGoodsDetailExtraEntity extraEntity =  detailEntity.getGoodsExtraInfo();
        SpannableStringBuilder stringBuilder = null;
        if (extraEntity != null){
            String holidayTitle  = extraEntity.getHolidayTitle();
            if (!TextUtils.isEmpty(holidayTitle)){
                // A non-empty holiday title becomes a red (0xffe94843) prefix. EXCLUSIVE_EXCLUSIVE
                // keeps the goods name appended after it from taking the color.
                stringBuilder = SpannableStringBuilder.valueOf(holidayTitle);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xffe94843);
                stringBuilder.setSpan(foregroundColorSpan,0,holidayTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (stringBuilder == null){
            stringBuilder = SpannableStringBuilder.valueOf(goodsName);
        } else {
            stringBuilder.append(goodsName);
        }
        goodsNameViewModel.setGoodsName(stringBuilder);
        // Only "1" shows the free-postage tag; INVISIBLE keeps its space in the layout.
        if (TextUtils.equals(selfGoodsEntity.getFreeShipping(),"1")){
            goodsNameViewModel.setFreePostageVisibility(View.VISIBLE);
        }else {
            goodsNameViewModel.setFreePostageVisibility(View.INVISIBLE);
        }

        String inventory = selfGoodsEntity.getGoodsInventory();
        // The label uses the raw string, so a null inventory is shown as text while it counts as
        // zero below.
        goodsNameViewModel.setInventory("库存："+inventory);

        int invenInt = 0;
        if (!TextUtils.isEmpty(inventory)){
            // A non-numeric stock value throws here without a catch, so apply throws and the
            // stream gets an error.
            invenInt = Integer.parseInt(inventory);
        }

        SelfGoodsPicViewModel goodsPicViewModel = viewObject.getSelfGoodsPicViewModel();
        SelfNormalBottomViewModel bottomViewModel = viewObject.getSelfNormalBottomViewModel();
        // Zero, negative or missing stock marks the goods sold out and disables buying. Positive
        // stock clears the status text and enables buying, but assemblePicViewModel can still
        // override both later.
        if (invenInt <= 0){
            goodsPicViewModel.setGoodsStatusContent("已卖光");
            bottomViewModel.setCanBuy(false);
        }else {
            goodsPicViewModel.setGoodsStatusContent("");
            bottomViewModel.setCanBuy(true);
        }
    }

    private void assembleDeliverViewModel() {

        // Unlike the other steps, a fresh model is built and swapped into the view object, so no
        // earlier delivery values carry over.
        DeliveryViewModel deliveryViewModel = new DeliveryViewModel();
        String isDelivery = detailEntity.getIsDelivery();
        // Any value but "1", null included, shows the no-delivery notice.
        if (!TextUtils.equals(isDelivery,"1")){
            deliveryViewModel.setNoSupportVisibility(View.VISIBLE);
        }else {
            deliveryViewModel.setNoSupportVisibility(View.GONE);
        }
        String sendAddress = selfGoodsEntity.getSendOffAddress() ;
        deliveryViewModel.setSendToAddress(sendAddress);
        String supplyLocation = selfGoodsEntity.getSupplyLocation();
        // The supply location is put into the supply_to string resource as its format argument.
        String supplyAddress =  context.getString(R.string.supply_to,supplyLocation);
        deliveryViewModel.setSupplyLocation(supplyAddress);
        viewObject.setDeliveryViewModel(deliveryViewModel);
    }

}
