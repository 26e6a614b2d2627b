/*
 * Loads the coupon list when its view attaches and converts it into row beans for the two coupon
 * lists. onAttachView reads the preselected coupon code from the bundle. requestCouponList then
 * shows loading, subscribes to the model's Flowable, and routes success to
 * requestCouponListSuccess or maps error codes to retryable error pages. The success path updates
 * the SelectCouponBean counts and hands both converted lists to the view. The bean is created in
 * the constructor, so getActivityBean works before attach.
 */
package com.calrezo.eabuyer.selectcoupon.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.selectcoupon.interfaces.IViewSelectcoupon;
import com.calrezo.eabuyer.selectcoupon.model.StarCouponReqListModel;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUnusableCouponItembean;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean;
import com.calrezo.eabuyer.selectcoupon.model.entity.PlatformCouponItemEntity;
import com.calrezo.eabuyer.selectcoupon.model.entity.PlatformCouponListEntity;
import com.calrezo.eabuyer.selectcoupon.model.entity.SelectCouponBean;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponPresenter extends BuyerCommonPresenter<IViewSelectcoupon> {
    private IViewSelectcoupon mIViewSelectcoupon;
    private StarCouponReqListModel mStarCouponReqListModel;

    /**
     * Coupon code from the bundle; it is compared against each available coupon's code to mark the
     * preselected row.
     */
    private String selectCouponCode;

    /**
     * Created once per presenter and exposed through getActivityBean; only
     * requestCouponListSuccess changes its counts.
     */
    private SelectCouponBean mActivityBean;

    public SelectCouponPresenter() {
        mActivityBean = new SelectCouponBean();

    }

    @Override
    protected void onAttachView(IViewSelectcoupon iView) {
        super.onAttachView(iView);
        this.mIViewSelectcoupon = iView;
        // The model and selectCouponCode must both be set before requestCouponList runs, because
        // the request uses the model and the conversion compares against the code.
        mStarCouponReqListModel = new StarCouponReqListModel();
        Log.e("vivi", "SelectCouponPresenter====onAttachView");
        Bundle bundle = getBundle();
        selectCouponCode = bundle.getString("result_coupon_id_key");
        requestCouponList();
    }

    private void requestCouponList() {
        // Loading is switched off in both onNext and onError, so either path ends the indicator.
        mIViewSelectcoupon.loading(true);
        mStarCouponReqListModel.requestCouponList()
                .compose(new BuyerCommonTransformer<PlatformCouponListEntity>(mIViewSelectcoupon))
                .subscribe(new BuyerCommonSubscriber<PlatformCouponListEntity>(mIViewSelectcoupon) {
                    @Override
                    public void onNext(@NonNull PlatformCouponListEntity platformCouponListEntity) {
                        // Conversion errors are caught and printed, so the loading(false) call
                        // below still runs and the subscriber does not fail.
                        try {
                            requestCouponListSuccess(platformCouponListEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mIViewSelectcoupon.loading(false);
                    }

                    @Override
                    public void onError(int code, String desqription) {
                        // These three codes show the network error page, and -10002 shows the
                        // server error page. Each page's click reruns requestCouponList, which
                        // starts the loading state again. All other codes fall back to the base
                        // subscriber's handling.
                        if (code == -10004 || code == -10005 || code == -10001) {
                            mIViewSelectcoupon.showErrorPage(EmptyPageType.WIFI, new OnEmptyPageClick() {
                                @Override
                                public void onClick(View view) {
                                    requestCouponList();
                                }
                            });
                        }else if (code == -10002){
                            mIViewSelectcoupon.showErrorPage(EmptyPageType.SERVER_ERROR, new OnEmptyPageClick() {
                                @Override
                                public void onClick(View view) {
                                    requestCouponList();
                                }
                            });
                        } else {
                            super.onError(code, desqription);
                        }
                        mIViewSelectcoupon.loading(false);
                    }
                });
    }

    /**
     * A list that is null or empty leaves its count unchanged (0 on first load) and passes null to
     * the view. For a non-empty list, the count string wins when it is non-empty, otherwise the
     * list size is used. For example, availableCount "12" with 3 entries sets 12 via
     * CalculateUtil.getInt, while an empty count with 3 entries sets 3.
     */
    public void requestCouponListSuccess(PlatformCouponListEntity platformCouponListEntity) {
        List<FragmentUsableCouponItembean> usableDataList = null;
        if (platformCouponListEntity.getAvailableList() != null && platformCouponListEntity.getAvailableList().size() > 0) {
            usableDataList = shiftUsableUIVM(platformCouponListEntity.getAvailableList());

            if (!TextUtils.isEmpty(platformCouponListEntity.getAvailableCount())) {
                mActivityBean.setUsableCouponNum(CalculateUtil.getInt(platformCouponListEntity.getAvailableCount()));
            } else
                mActivityBean.setUsableCouponNum(platformCouponListEntity.getAvailableList().size());

        }
        List<FragmentUnusableCouponItembean> unusableDataList = null;
        if ((platformCouponListEntity.getUnavailableList() != null && platformCouponListEntity.getUnavailableList().size() > 0)) {
            unusableDataList = shiftUnUsableUIVM(platformCouponListEntity.getUnavailableList());

            if (!TextUtils.isEmpty(platformCouponListEntity.getUnavailableCount())) {
                mActivityBean.setUnUsableCouponNum(CalculateUtil.getInt(platformCouponListEntity.getUnavailableCount()));
            } else
                mActivityBean.setUnUsableCouponNum(platformCouponListEntity.getUnavailableList().size());
        }
        // Both fill calls run even when both lists are null, so the view is told about empty
        // results too.
        mIViewSelectcoupon.fillUsableData(usableDataList);
        mIViewSelectcoupon.fillUnUsableData(unusableDataList);


    }

    /**
     * Keeps the server order and marks every entry whose coupon code equals selectCouponCode as
     * selected; positions are left at -1.
     */
    private List<FragmentUsableCouponItembean> shiftUsableUIVM(List<PlatformCouponItemEntity> list) {
        List<FragmentUsableCouponItembean> usableCouponItembeanList = new ArrayList<>();
        FragmentUsableCouponItembean usableCouponItembean;
        for (int i = 0; i < list.size(); i++) {
            PlatformCouponItemEntity platformCouponItemEntity = list.get(i);
            usableCouponItembean = new FragmentUsableCouponItembean(platformCouponItemEntity);
            if (TextUtils.equals(selectCouponCode, platformCouponItemEntity.getCouponCode()))
                usableCouponItembean.setSelect(true);
            usableCouponItembeanList.add(usableCouponItembean);
        }
        return usableCouponItembeanList;
    }

    /**
     * Plain one-to-one conversion in server order; no selection or position is set.
     */
    private List<FragmentUnusableCouponItembean> shiftUnUsableUIVM(List<PlatformCouponItemEntity> list) {
        List<FragmentUnusableCouponItembean> unusableCouponItembeanList = new ArrayList<>();
        FragmentUnusableCouponItembean unusableCouponItembean;

        for (int i = 0; i < list.size(); i++) {
            PlatformCouponItemEntity platformCouponItemEntity = list.get(i);
            unusableCouponItembean = new FragmentUnusableCouponItembean(platformCouponItemEntity);
            unusableCouponItembeanList.add(unusableCouponItembean);
        }
        return unusableCouponItembeanList;

    }

    /**
     * Shared binding model whose counts requestCouponListSuccess updates.
     */
    public SelectCouponBean getActivityBean() {
        return mActivityBean;
    }

}
