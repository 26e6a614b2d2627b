/*
 * A Retrofit declaration that POSTs one batch of events as the request body to the relative path
 * Constants.UPLOAD_URL. It returns the server's reply as a single-item Flowable.
 */
package com.cyvirel.baseframework.uploadlog.api;

import com.cyvirel.baseframework.uploadlog.common.Constants;
import com.cyvirel.baseframework.uploadlog.entities.BaseStatistics;
import com.cyvirel.baseframework.uploadlog.network.base.BaseResult;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The log server.
 */
public interface UploadApi {
    @POST(Constants.UPLOAD_URL)
    Flowable<BaseResult<Object>> upload(@Body BaseStatistics statistics);
}
