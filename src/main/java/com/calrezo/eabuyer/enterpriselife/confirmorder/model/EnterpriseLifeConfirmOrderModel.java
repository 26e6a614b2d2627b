/*
 * Wraps one HTTP call that asks whether payment-days is supported, passing the fixed argument "4"
 * and applying the shared DefaultTransformer to the returned Flowable.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.entity.PaymentDaysEntity;

import io.reactivex.Flowable;

public class EnterpriseLifeConfirmOrderModel {
    public Flowable<PaymentDaysEntity> checkPaymentDaysSupport() {
        return RetrofitSingleton.getInstance()
                .getHttpApiService().checkPaymentDaysSupport("4")
                .compose(new DefaultTransformer<PaymentDaysEntity>());
    }
}
