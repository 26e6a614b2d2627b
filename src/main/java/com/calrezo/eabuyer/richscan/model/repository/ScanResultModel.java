/*
 * Sends a scanned string to the server and returns the reply as a ScanResultEntity stream, with
 * error checking and thread scheduling composed onto it.
 */
package com.calrezo.eabuyer.richscan.model.repository;

import com.ea.net.response.IResponse;
import com.ea.net.transformer.ErrorTransformer;
import com.ea.net.transformer.SchedulerTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.richscan.model.entity.ScanResultEntity;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

public class ScanResultModel {

    public Flowable<ScanResultEntity> queryScanCode(String scanMsg){
        return RetrofitSingleton.getInstance().getHttpApiService()
                .queryScanCode(scanMsg)
                .compose(new ErrorTransformer<ScanResultEntity>() {
                    @Override
                    public boolean responseSuccess(@NonNull IResponse response) {
                        // Response code 3829202 is counted as success in addition to whatever the
                        // base check accepts.
                        return super.responseSuccess(response) || response.getCode()==3829202;
                    }
                }).compose(new SchedulerTransformer<>());
    }
}
