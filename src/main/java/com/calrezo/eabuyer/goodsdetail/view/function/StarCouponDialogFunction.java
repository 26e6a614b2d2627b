/*
 * Turns a star-coupon response into the rows of a coupon dialog: optional notice rows, title rows,
 * and one StarCouponItemVM per coupon. As an RxJava Function it appends to the list given to the
 * constructor and returns that same list, so each call adds rows after whatever the list already
 * holds. The tag chosen at construction picks which notice row appears when only the available
 * list has entries.
 */
package com.calrezo.eabuyer.goodsdetail.view.function;

import android.content.Context;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsStarCouponEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.PlatformCouponVoEntity;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemEmptyVM;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemReceivedVM;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemSellOutVM;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemTitle2VM;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemTitleVM;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemVM;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class StarCouponDialogFunction implements Function<GoodsStarCouponEntity, List<BindingAdapterItemType>> {

    private Context context;
    private String tag;
    private List<BindingAdapterItemType> list;

    public StarCouponDialogFunction(Context context, String tag, List<BindingAdapterItemType> list) {
        this.context = context;
        this.tag = tag;
        this.list = list;
    }

    @Override
    public List<BindingAdapterItemType> apply(@NonNull GoodsStarCouponEntity goodsStarCouponEntity) throws Exception {
        List<PlatformCouponVoEntity> couponList = goodsStarCouponEntity.getCouponList();
        List<PlatformCouponVoEntity> availableList = goodsStarCouponEntity.getAvailableList();
        // A lone empty row is added here only when both lists are null. An empty couponList with a
        // null availableList falls through to the final else and also ends with an empty row.
        if (couponList == null && availableList == null) {
            list.add(new StarCouponItemEmptyVM());
        } else if (couponList != null && couponList.size() > 0) {
            list.add(new StarCouponItemTitleVM());
            for (int i = 0; i < couponList.size(); i++) {
                PlatformCouponVoEntity couponEntity = couponList.get(i);

                StarCouponItemVM starCouponItemVM = new StarCouponItemVM();

                // The same six display fields are copied in all three loops, so a new field must
                // be added in each of them.
                starCouponItemVM.setCouponId(couponEntity.getCouponId());
                starCouponItemVM.setFaceValue(couponEntity.getFaceValue());
                starCouponItemVM.setMinimumAmountDesc(couponEntity.getMinimumAmountDesc());
                starCouponItemVM.setCouponTypeName(couponEntity.getCouponTypeName());
                starCouponItemVM.setAvailableTimeDesc(couponEntity.getAvailableTimeDesc());
                starCouponItemVM.setCouponType(couponEntity.getCouponType());

                starCouponItemVM.setStatus("立即领取");

                list.add(starCouponItemVM);

            }

            // availableList may be null or empty here, in which case no second title row is added.
            if (availableList != null && availableList.size() > 0) {
                list.add(new StarCouponItemTitle2VM());
                for (int i = 0; i < availableList.size(); i++) {

                    PlatformCouponVoEntity couponEntity = availableList.get(i);

                    StarCouponItemVM starCouponItemVM = new StarCouponItemVM();

                    starCouponItemVM.setCouponId(couponEntity.getCouponId());
                    starCouponItemVM.setFaceValue(couponEntity.getFaceValue());
                    starCouponItemVM.setMinimumAmountDesc(couponEntity.getMinimumAmountDesc());
                    starCouponItemVM.setCouponTypeName(couponEntity.getCouponTypeName());
                    starCouponItemVM.setAvailableTimeDesc(couponEntity.getAvailableTimeDesc());
                    starCouponItemVM.setCouponType(couponEntity.getCouponType());

                    starCouponItemVM.setStatus("可用商品");
                    list.add(starCouponItemVM);
                }

            }
        } else {
            // This branch is reached when couponList is null or empty but not both lists are null,
            // so the available list alone drives the rows.
            if (availableList != null && availableList.size() > 0) {
                // tag is dereferenced here, so it must be non-null. "0" adds a sell-out row and
                // "1" a received row; any other value adds neither. Example: tag "1", an empty
                // couponList and two available coupons give four rows: received, second title, and
                // two items.
                if (tag.equals("0")) {
                    list.add(new StarCouponItemSellOutVM());
                } else if (tag.equals("1")) {
                    list.add(new StarCouponItemReceivedVM());//已经领取
                }

                list.add(new StarCouponItemTitle2VM());
                for (int i = 0; i < availableList.size(); i++) {

                    PlatformCouponVoEntity couponEntity = availableList.get(i);

                    StarCouponItemVM starCouponItemVM = new StarCouponItemVM();

                    starCouponItemVM.setCouponId(couponEntity.getCouponId());
                    starCouponItemVM.setFaceValue(couponEntity.getFaceValue());
                    starCouponItemVM.setMinimumAmountDesc(couponEntity.getMinimumAmountDesc());
                    starCouponItemVM.setCouponTypeName(couponEntity.getCouponTypeName());
                    starCouponItemVM.setAvailableTimeDesc(couponEntity.getAvailableTimeDesc());
                    starCouponItemVM.setCouponType(couponEntity.getCouponType());
                    starCouponItemVM.setStatus("可用商品");

                    list.add(starCouponItemVM);
                }
            } else {
                // Covers an empty couponList combined with a null or empty availableList.
                list.add(new StarCouponItemEmptyVM());
            }
        }
        // This is the constructor's list, not a copy, so callers holding it see the rows appended.
        return list;
    }
}
