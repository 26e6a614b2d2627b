/*
 * Turns a goods-detail entity arriving through an RxJava map step into the screen's view model by
 * filling sub-models of a view object given at construction. apply stores the entity and its goods
 * info in fields. parseGoodsDetailEntity then runs a fixed sequence of assemble methods, each
 * reading those fields and writing one area of the view object. Most steps change sub-models the
 * view object already holds; the delivery step installs a new one instead. The same view object is
 * returned every time, so repeated calls overwrite its contents rather than rebuild it.
 */
package com.calrezo.eabuyer.goodsdetail.model.rx;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.entity.SearchGoodsEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.PlatFormGoodsDetailExtraEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SecKillDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.CrossBorderViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.DeliveryViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsDiscountDialogViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.GoodsNamePriceViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.RecommendGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SecondKillViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelectSkuViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailSaleActivityViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPicViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsWebDetailViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfNormalBottomViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopInfoViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponViewModelNew;
import com.calrezo.eabuyer.search.SelfSearchGoodsFunction;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Used as an RxJava mapper. Per-call input is kept in fields, so on one instance each apply must
 * finish before the next one starts.
 */
public class GoodsModelFunctionNew implements Function<SelfGoodsDetailEntity, SelfGoodsDetailViewModelNew> {

    /**
     * View model shared with the caller; apply fills it in place and returns this same reference.
     */
    private SelfGoodsDetailViewModelNew viewObject;
    /**
     * Entity from the latest apply. Every assemble method reads it, so it must be set before
     * parseGoodsDetailEntity runs.
     */
    private SelfGoodsDetailEntity detailEntity;
    /**
     * Goods info taken from detailEntity in apply; the name, stock, price, spec, picture,
     * web-detail and delivery steps read it.
     */
    private SelfGoodsEntity selfGoodsEntity;
    private Context context;

    public GoodsModelFunctionNew(final Context context, SelfGoodsDetailViewModelNew viewObject) {
        this.context = context;
        this.viewObject = viewObject;
    }

    /**
     * Sets both entity fields first because the assemble methods take their input from them, not
     * from parameters. It then fills viewObject and hands it back. Exceptions thrown while
     * assembling, such as a non-numeric inventory, leave through this method and reach the stream
     * as an error.
     */
    @Override
    public SelfGoodsDetailViewModelNew apply(@NonNull SelfGoodsDetailEntity entity) throws Exception {
        detailEntity = entity;
        selfGoodsEntity = entity.getGoodsInfo();
        parseGoodsDetailEntity(entity);

        return viewObject;
    }

    /**
     * Step order matters only for the last part. The divider between the coupon row and the
     * promotion row depends on visibilities written by assembleStarCouponModel and
     * assembleDiscountViewModel, so it is decided after all assemble calls.
     */
    private void parseGoodsDetailEntity(SelfGoodsDetailEntity entity) {
        assembleGoodsName();
        assembleGoodsPriceViewModel();
        assembleDeliverViewModel();
        assembleSecKillViewModel();
        assembleCollectViewModel();
        assembleGoodsWebDetailViewModel(entity);
        assemblePicViewModel();
        assembleSpecViewModel();
        assembleStarCouponModel();
        assembleDiscountViewModel();
        assembleShopViewModel();
        assembleCrossBorderViewModel();
        assembleRecommendGoodsViewModel();

        StarCouponViewModelNew starCouponViewModelNew = viewObject.getStarCouponViewModel();
        SelfGoodsDetailSaleActivityViewModel detailSaleActivityViewModel =
                viewObject.getSaleActivityViewModel();

        // 0 equals View.VISIBLE, so the divider shows only when both rows are visible. For
        // example, coupons present with all four promotion titles empty leaves it GONE.
        if (starCouponViewModelNew.getVisibility() == 0 && detailSaleActivityViewModel.getLayoutVisibility() == 0) {
            viewObject.setCouponActiveLineVisibility(View.VISIBLE);
        } else {
            viewObject.setCouponActiveLineVisibility(View.GONE);
        }
    }

    /**
     * Fills the recommendation strip from recommendGoods after conversion by
     * SelfSearchGoodsFunction; a null or empty list hides the strip.
     */
    private void assembleRecommendGoodsViewModel() {
        final RecommendGoodsViewModel recommendGoodsViewModel =
                viewObject.getRecommendGoodsViewModel();
        //获取推荐商品实体
        List<SearchGoodsEntity.GoodsEntity> goodsEntities =
                detailEntity.getRecommendGoods();
        if (goodsEntities != null && goodsEntities.size() > 0) {
            // No scheduler is set, so this Flowable emits on the calling thread and the list and
            // visibility are written before this method returns.
            Flowable.just(goodsEntities)
                    .map(new SelfSearchGoodsFunction("2"))
                    .subscribe(new Consumer<List<SelfSearchGoodsViewModel>>() {
                        @Override
                        public void accept(List<SelfSearchGoodsViewModel> selfSearchGoodsViewModels) throws Exception {
                            // Visibility is turned on only once the converted list arrives,
                            // together with the list itself.
                            recommendGoodsViewModel.setRecommendVisibility(View.VISIBLE);
                            recommendGoodsViewModel.setRecommendGoodsList(selfSearchGoodsViewModels);
                        }
                    });

        } else {
            recommendGoodsViewModel.setRecommendVisibility(View.GONE);
        }

    }

    /**
     * "2" selects the marked favourite icon; any other value, null included, shows the unmarked
     * icon.
     */
    private void assembleCollectViewModel() {
        String isCollect = detailEntity.getIsCollect();

        SelfNormalBottomViewModel bottomViewModel = viewObject.getNormalBottomViewModel();
        //已收藏
        if (TextUtils.equals(isCollect, "2")) {
            bottomViewModel.setCollectDrawableLeft(R.drawable.store_icon_mark_s);
        } else {
            bottomViewModel.setCollectDrawableLeft(R.drawable.store_icon_mark_n);
        }
    }

    /**
     * Maps the cross-border type code to visibility and icon. "0" hides the row, while "1" and "2"
     * show it with different icons. "2" also appends "发货" to the name, so name "A" becomes "A发货".
     * Any other code sets icon -1 and leaves visibility as it was.
     */
    private void assembleCrossBorderViewModel() {
        CrossBorderViewModel crossBorderViewModel = viewObject.getCrossBorderViewModel();
        SelfGoodsDetailEntity.CrossBorderInfoEntity crossBorderInfoEntity =
                detailEntity.getCrossBorderInfo();
        if (crossBorderInfoEntity != null) {
            String type = crossBorderInfoEntity.getCrossBorder();
            String sendAddress = crossBorderInfoEntity.getSendArea();
            String crossBorderName = crossBorderInfoEntity.getCrossBorderName();

            if (TextUtils.equals("0", type)) {  //不是跨境商品
                crossBorderViewModel.setCrossBorderVisibility(View.GONE);
            } else if (TextUtils.equals("1", type)) {  //跨境商品或者海淘
                crossBorderViewModel.setCrossBorderVisibility(View.VISIBLE);
                crossBorderViewModel.setCrossBorderNameDrawable(R.drawable.store_icon_overseas);
            } else if (TextUtils.equals("2", type)) { //保税仓
                crossBorderViewModel.setCrossBorderVisibility(View.VISIBLE);
                crossBorderViewModel.setCrossBorderNameDrawable(R.drawable.store_icon_warehouse);
                crossBorderName += "发货";
            } else {
                crossBorderViewModel.setCrossBorderNameDrawable(-1);
            }

            // Name, send area and link are written for every type code, "0" included.
            crossBorderViewModel.setCrossBorderName(crossBorderName);
            crossBorderViewModel.setSendArea(sendAddress);
            crossBorderViewModel.setCrossBorderUrl(crossBorderInfoEntity.getCrossBorderUrl());

            // Runs after the type branch and overrides it: when the code, the raw name and the
            // send area are all empty, the row is hidden. The name is read from the entity, not
            // the local copy that may carry the suffix.
            if (TextUtils.isEmpty(type)
                    && TextUtils.isEmpty(crossBorderInfoEntity.getCrossBorderName())
                    && TextUtils.isEmpty(crossBorderInfoEntity.getSendArea())) {
                crossBorderViewModel.setCrossBorderVisibility(View.GONE);
            }
        } else {
            crossBorderViewModel.setCrossBorderVisibility(View.GONE);
        }

    }

    /**
     * Copies store info straight into the shop card. getStoreInfo is used without a null check, so
     * the entity must carry store info.
     */
    private void assembleShopViewModel() {
        ShopInfoViewModel shopInfoViewModel = viewObject.getShopInfoViewModel();
        SelfGoodsDetailEntity.ShopDetailEntity shopDetailEntity = detailEntity.getStoreInfo();

        shopInfoViewModel.setCrossBorderIconUrl(shopDetailEntity.getCrossBorderIncoUrl());
        shopInfoViewModel.setShopLogoUrl(shopDetailEntity.getShopLogourl());
        shopInfoViewModel.setShopName(shopDetailEntity.getShopName());
        shopInfoViewModel.setContactTel(shopDetailEntity.getContactTel());
        shopInfoViewModel.setHeleStoreGcDetailList(shopDetailEntity.getHeleStoreGcDetailList());

        // The count is embedded in text, e.g. 12 becomes "本店商品 12件".
        shopInfoViewModel.setShopGoodsNum("本店商品 " + shopDetailEntity.getShopGoodsNum() + "件");

        String shopType = shopDetailEntity.getShopType(); // 2--散户店   3--集团店铺
        // At most one badge is turned visible. For any other shop type neither setter is called,
        // and both badges keep whatever values they already had.
        if (TextUtils.equals(shopType, "2")) {
            shopInfoViewModel.setSmallShopVisibility(View.VISIBLE);
        } else if (TextUtils.equals(shopType, "3")) {
            shopInfoViewModel.setSupplierShopVisibility(View.VISIBLE);
        }

    }

    /**
     * The coupon row is visible only with a non-empty coupon list; a missing extra-info object
     * counts as empty. This visibility feeds the divider decision in parseGoodsDetailEntity.
     */
    private void assembleStarCouponModel() {
        StarCouponViewModelNew starCouponViewModel = viewObject.getStarCouponViewModel();

        PlatFormGoodsDetailExtraEntity goodsExtraInfo = detailEntity.getGoodsExtraInfo();
        List<String> couponInfoList = goodsExtraInfo != null ? goodsExtraInfo.getCouponInfo() : null;
        if (couponInfoList != null && couponInfoList.size() > 0) {
            starCouponViewModel.setVisibility(View.VISIBLE);
            starCouponViewModel.setStarCouponTxt(couponInfoList);
        } else {
            starCouponViewModel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the promotion row and its dialog from four optional titles: Ep, discount, full-reduce
     * and limit-buy. Each non-empty title shows its own line and copies its details to the dialog.
     * The whole layout is hidden when extra info is missing or all four titles are empty.
     */
    private void assembleDiscountViewModel() {
        SelfGoodsDetailSaleActivityViewModel discountViewModel = viewObject.getSaleActivityViewModel();

        PlatFormGoodsDetailExtraEntity extraEntity = detailEntity.getGoodsExtraInfo();
        GoodsDiscountDialogViewModel shopPromotionDialogViewObject = discountViewModel.getGoodsDiscountDialogViewModel();

        if (extraEntity != null) {
            if (TextUtils.isEmpty(extraEntity.getLimitBuyTitle())
                    && TextUtils.isEmpty(extraEntity.getEpTitle())
                    && TextUtils.isEmpty(extraEntity.getDiscountTitle())
                    && TextUtils.isEmpty(extraEntity.getFullReduceTitle())) {
                discountViewModel.setLayoutVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(extraEntity.getEpTitle())) {
                    discountViewModel.setEpVisibility(View.VISIBLE);
                    discountViewModel.setEpTitle(extraEntity.getEpTitle());
                    discountViewModel.setEpTag(extraEntity.getEpTag());

                    shopPromotionDialogViewObject.setEpTitle(extraEntity.getEpTitle());
                    shopPromotionDialogViewObject.setEpTag(extraEntity.getEpTag());
                    shopPromotionDialogViewObject.setWinEpTitle(extraEntity.getWinEpTitle());

                } else {
                    discountViewModel.setEpVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(extraEntity.getDiscountTitle())) {
                    discountViewModel.setDiscountVisibility(View.VISIBLE);
                    discountViewModel.setDiscountTitle(extraEntity.getDiscountTitle());

                    List<String> discountDescList = extraEntity.getDiscountDesc();
                    if (discountDescList != null && discountDescList.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each description is followed by a space, so ["a","b"] gives "a b " with
                        // a trailing space. Row and dialog receive the same text.
                        for (String discountDesc : discountDescList) {
                            stringBuilder.append(discountDesc).append(" ");
                        }
                        discountViewModel.setDiscountDesc(stringBuilder.toString());
                        shopPromotionDialogViewObject.setDiscountDesc(stringBuilder.toString());
                    }

                    shopPromotionDialogViewObject.setDiscountTitle(extraEntity.getDiscountTitle());
                    shopPromotionDialogViewObject.setWinDiscountTitle(extraEntity.getWinDiscountTitle());
                } else {
                    discountViewModel.setDiscountVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(extraEntity.getFullReduceTitle())) {
                    discountViewModel.setFullReduceVisibility(View.VISIBLE);
                    discountViewModel.setFullReduceTitle(extraEntity.getFullReduceTitle());

                    shopPromotionDialogViewObject.setFullReduceTitle(extraEntity.getFullReduceTitle());
                    shopPromotionDialogViewObject.setFullReduceDesc(extraEntity.getFullReduceDesc());
                    shopPromotionDialogViewObject.setWinFullReduceTime(extraEntity.getWinFullReduceTime());
                    shopPromotionDialogViewObject.setFullReduceTitle(extraEntity.getFullReduceTitle());
                    List<String> fullReduceInfoList = extraEntity.getFullReduceInfo();
                    if (fullReduceInfoList != null && fullReduceInfoList.size() > 0) {
                        StringBuilder sbRudece = new StringBuilder();
                        // Commas go only between items, so ["a","b","c"] builds "a", then "a,b",
                        // then "a,b,c". Both targets are written on every pass, so the last pass
                        // leaves the full string.
                        for (int i = 0; i < fullReduceInfoList.size(); i++) {
                            String fullReduceInfo = fullReduceInfoList.get(i);
                            if (i == fullReduceInfoList.size() - 1) {
                                sbRudece.append(fullReduceInfo);
                            } else {
                                sbRudece.append(fullReduceInfo).append(",");
                            }
                            shopPromotionDialogViewObject.setFullReduceInfo(sbRudece.toString());
                            discountViewModel.setFullReduceInfo(sbRudece.toString());
                        }
                    }
                } else {
                    discountViewModel.setFullReduceVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(extraEntity.getLimitBuyTitle())) {
                    discountViewModel.setLimitVisibility(View.GONE);
                } else {
                    discountViewModel.setLimitVisibility(View.VISIBLE);
                    discountViewModel.setLimitBuyTitle(extraEntity.getLimitBuyTitle());
                    List<String> limitDescList = extraEntity.getLimitBuyDesc();
                    if (limitDescList != null && limitDescList.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // For the row, limit descriptions are joined with no separator; the dialog
                        // receives the raw list.
                        for (String desc : limitDescList) {
                            stringBuilder.append(desc);
                        }
                        discountViewModel.setLimitBuyDesc(stringBuilder.toString());
                    }

                    shopPromotionDialogViewObject.setLimitBuyTitle(extraEntity.getLimitBuyTitle());
                    shopPromotionDialogViewObject.setLimitBuyDesc(extraEntity.getLimitBuyDesc());
                }
                // Reached whenever at least one title is non-empty, so the layout shows even when
                // only the limit title exists.
                discountViewModel.setLayoutVisibility(View.VISIBLE);

                // The flash-sale description title is copied to the dialog only on this path; it
                // is not copied when the layout is hidden.
                shopPromotionDialogViewObject.setSecKillDesTitle(extraEntity.getSecKillDesTitle());
            }

        } else {
            discountViewModel.setLayoutVisibility(View.GONE);
        }

    }

    /**
     * The spec selector is shown only for "1"; null or any other code hides it.
     */
    private void assembleSpecViewModel() {
        SelectSkuViewModel selectSkuViewModel = viewObject.getSelectSkuViewModel();
        String isSpec = selfGoodsEntity.getIsSpec();
        if (TextUtils.equals("1", isSpec)) {
            selectSkuViewModel.setSelectSkuVisibility(View.VISIBLE);
        } else {
            selectSkuViewModel.setSelectSkuVisibility(View.GONE);
        }
    }

    /**
     * Passes the picture list through unchanged, including null.
     */
    private void assemblePicViewModel() {
        SelfGoodsPicViewModel selfGoodsPicViewModel = viewObject.getPicViewModel();
        List<ImageUrlEntity> urlEntities = selfGoodsEntity.getViewPicList();
        selfGoodsPicViewModel.setImageUrls(urlEntities);
    }

    /**
     * The detail page URL comes from the top-level entity, while the service URL and parameter
     * text come from goods info.
     */
    private void assembleGoodsWebDetailViewModel(SelfGoodsDetailEntity entity) {
        SelfGoodsWebDetailViewModel selfGoodsWebDetailViewModel =
                viewObject.getWebDetailViewModel();
        String webUrl = entity.getWebUrl();
        selfGoodsWebDetailViewModel.setDetailUrl(webUrl);

        String serviceUrl = selfGoodsEntity.getServiceUrl();
        selfGoodsWebDetailViewModel.setServiceUrl(serviceUrl);

        String goodsProper = selfGoodsEntity.getGoodsProper();
        selfGoodsWebDetailViewModel.setGoodsParameters(goodsProper);
    }

    private void assembleGoodsPriceViewModel() {
    }

    /**
     * Flash-sale section. It starts hidden, then the remaining-time block and the sell-description
     * block may reveal it. The description block runs second and decides the final state of the
     * time and content lines.
     */
    private void assembleSecKillViewModel() {
        SecondKillViewModel secondKillViewModel =
                viewObject.getSecondKillViewModel();
        GoodsNamePriceViewModel goodsPriceViewModel = viewObject.getGoodsNamePriceViewModel();
        SecKillDetailEntity secKillDetailEntity =
                detailEntity.getSecKillInfo();
        secondKillViewModel.setSecKillVisibility(View.GONE);

        if (secKillDetailEntity != null) {
            String endTime = secKillDetailEntity.getRemainSecond();
            if (!TextUtils.isEmpty(endTime)) {
                try {
                    secondKillViewModel.setSecKillVisibility(View.VISIBLE);
                    // remainSecond holds seconds, so multiplying by 1000 gives milliseconds. A
                    // value that does not parse throws inside the try and is only printed.
                    long endTimeLong = Long.parseLong(endTime) * 1000;
                    // Positive remaining time shows the flash price and the countdown; zero or
                    // less shows the content line instead.
                    if (endTimeLong > 0) {
                        goodsPriceViewModel.setSecondKillPriceContentVisibility(View.VISIBLE);
                        secondKillViewModel.setTimeVisibility(View.VISIBLE);
                        secondKillViewModel.setSecKillContentVisibility(View.GONE);
                    } else {
                        goodsPriceViewModel.setSecondKillPriceContentVisibility(View.GONE);
                        secondKillViewModel.setTimeVisibility(View.GONE);
                        secondKillViewModel.setSecKillContentVisibility(View.VISIBLE);
                    }
                    // 86400000 ms = one day
                    int days = (int) (endTimeLong / 86400000L);
                    // Whole days come from integer division: "90061" gives 90,061,000 ms, which is
                    // 1 day. Negative results are clamped to 0.
                    if (days < 0) {
                        days = 0;
                    }
                    // The leftover after whole days drives the countdown: for "90061" that is
                    // 3,661,000 ms, i.e. 1h 1m 1s. Days are passed as text.
                    long times = endTimeLong % 86400000L;
                    secondKillViewModel.setEndTimeMillSeconds(times);
                    secondKillViewModel.setEndDaysContent(String.valueOf(days));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A non-empty sell description shows the section with the content line and hides the
            // countdown, overriding the time block. An empty one hides the content line and shows
            // the countdown line, even when no remaining time was given.
            String endSecContent = secKillDetailEntity.getSecKillSellDes();
            if (!TextUtils.isEmpty(endSecContent)) {
                secondKillViewModel.setSecKillVisibility(View.VISIBLE);
                secondKillViewModel.setSecKillContentVisibility(View.VISIBLE);
                secondKillViewModel.setSecKillContent(endSecContent);
                secondKillViewModel.setTimeVisibility(View.GONE);
            } else {
                secondKillViewModel.setSecKillContentVisibility(View.GONE);
                secondKillViewModel.setTimeVisibility(View.VISIBLE);
            }
        } else {
            secondKillViewModel.setSecKillVisibility(View.GONE);
        }
    }

    /**
     * Builds the title, stock status, buy state, price and sales text. An optional holiday title
     * is put before the goods name with a fixed ARGB colour span.
     */
    private void assembleGoodsName() {
        GoodsNamePriceViewModel goodsNameViewModel = viewObject.getGoodsNamePriceViewModel();
        String goodsName = selfGoodsEntity.getName();

        PlatFormGoodsDetailExtraEntity extraEntity = detailEntity.getGoodsExtraInfo();
        SpannableStringBuilder stringBuilder = null;
        if (extraEntity != null) {
            String holidayTitle = extraEntity.getHolidayTitle();
            if (!TextUtils.isEmpty(holidayTitle)) {
                // The span covers exactly the holiday title's characters, so the appended goods
                // name stays unstyled.
                stringBuilder = SpannableStringBuilder.valueOf(holidayTitle);
                ForegroundColorSpan foregroundColorSpan =
                        new ForegroundColorSpan(0xFFE94843);
                stringBuilder.setSpan(foregroundColorSpan,
                        0,
                        holidayTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (stringBuilder == null) {
            stringBuilder = SpannableStringBuilder.valueOf(goodsName);
        } else {
            stringBuilder.append(goodsName);
        }

        goodsNameViewModel.setGoodsName(stringBuilder.toString());
        //免费包邮
        if (TextUtils.equals(selfGoodsEntity.getFreeShipping(), "1")) {
            goodsNameViewModel.setFreePostageVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            goodsNameViewModel.setFreePostageVisibility(View.INVISIBLE);
        }

        // The label shows the raw inventory string as given.
        String inventory = selfGoodsEntity.getGoodsInventory();
        goodsNameViewModel.setInventory("库存：" + inventory);

        int invenInt = 0;
        // Null or empty inventory counts as 0, so the goods read as sold out. Non-numeric text
        // makes parseInt throw.
        if (!TextUtils.isEmpty(inventory)) {
            invenInt = Integer.parseInt(inventory);
        }

        // Status is checked before stock. Any status other than "0" disables buying with the
        // off-shelf message, even if stock remains. Otherwise stock of 0 or less shows sold-out.
        // Only status "0" with positive stock enables buying and clears the banner.
        SelfNormalBottomViewModel bottomViewModel = viewObject.getNormalBottomViewModel();
        //商品下架
        if (!TextUtils.equals(selfGoodsEntity.getStatus(), "0")) {
            bottomViewModel.setCanBuy(false);
            viewObject.setGoodsStatusContent("该商品已下架");
            viewObject.setGoodsStatusVisibility(View.VISIBLE);
        } else if (invenInt <= 0) {//商品售罄
            viewObject.setGoodsStatusContent("该商品已售罄");
            viewObject.setGoodsStatusVisibility(View.VISIBLE);
            bottomViewModel.setCanBuy(false);
        } else {
            viewObject.setGoodsStatusContent("");
            viewObject.setGoodsStatusVisibility(View.GONE);
            bottomViewModel.setCanBuy(true);
        }

        String goodsPrice = selfGoodsEntity.getStorePrice();
        String preDisPrice = selfGoodsEntity.getPreDisPrice();
        // Prices are shown with a "¥" prefix and no formatting.
        goodsNameViewModel.setGoodsPrice("¥" + goodsPrice);
        // With no pre-discount price, the sales text goes into the pre-discount field and that
        // field is made invisible. With one, the price goes there and the sales text goes into the
        // sales field. Missing sales reads "销量0".
        if (TextUtils.isEmpty(preDisPrice)) {//没有折扣价
            goodsNameViewModel.setPreDisPriceVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(selfGoodsEntity.getGoodsSales())) {
                goodsNameViewModel.setGoodsPreDisPrice("销量" + selfGoodsEntity.getGoodsSales());
            } else {
                goodsNameViewModel.setGoodsPreDisPrice("销量0");
            }

        } else {//有折扣价
            goodsNameViewModel.setPreDisPriceVisibility(View.VISIBLE);
            goodsNameViewModel.setGoodsPreDisPrice("¥" + preDisPrice);
            if (!TextUtils.isEmpty(selfGoodsEntity.getGoodsSales())) {
                goodsNameViewModel.setGoodsSales("销量" + selfGoodsEntity.getGoodsSales());
            } else {
                goodsNameViewModel.setGoodsSales("销量0");
            }
        }

        // Writes back the same instance fetched at the start of the method.
        viewObject.setGoodsNamePriceViewModel(goodsNameViewModel);
    }

    /**
     * Unlike the other steps, builds a new DeliveryViewModel and replaces the one on viewObject,
     * so values set on the old instance are not carried over.
     */
    private void assembleDeliverViewModel() {
        DeliveryViewModel deliveryViewModel = new DeliveryViewModel();
        // Only "1" hides the no-delivery notice; any other value, null included, shows it.
        if (!TextUtils.equals(detailEntity.getIsDelivery(), "1")) {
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
