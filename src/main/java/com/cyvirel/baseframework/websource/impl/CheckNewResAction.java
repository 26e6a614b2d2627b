/*
 * Asks the server for the newest resource package and acts on the reply. checkNewRes sends the
 * platform name to the newest-package endpoint, plus the local version when one is known, with
 * this object as the callback. When the reply carries a download URL, onSuccess starts
 * HyBirdDownLoadZipService with the package info. Otherwise, as in onFailure, it calls
 * onResModelCovert so the resources already in place are processed. CheckPresetResAction triggers
 * this check at the end of its own check.
 */
package com.cyvirel.baseframework.websource.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.jsbridge.untils.BridgeControlCenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.cyvirel.baseframework.websource.constant.Constant;
import com.cyvirel.baseframework.websource.interfaces.ICheckNewResAction;
import com.cyvirel.baseframework.websource.interfaces.IDecompression;
import com.cyvirel.baseframework.websource.interfaces.IDownLoadRes;
import com.cyvirel.baseframework.websource.model.ResPackageInfo;
import com.cyvirel.baseframework.websource.model.ResourceInfo;
import com.cyvirel.baseframework.websource.service.HyBirdDownLoadZipService;
import com.cyvirel.baseframework.websource.utils.BridgeResourceCaches;
import com.cyvirel.baseframework.websource.utils.CommonHyBirdControlCenter;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 检查新的资源包
 */
public class CheckNewResAction implements ICheckNewResAction, HttpConnectionCallBack {
    private IDownLoadRes mIDownLoadRes;
    private IDecompression mIDecompression;

    @Override
    public void checkNewRes() {
        Logger.d("webVieCache 开始请求服务器资源包");
        mIDownLoadRes = CommonHyBirdControlCenter.INSTANCE.getIDownLoadRes();
        mIDecompression = CommonHyBirdControlCenter.INSTANCE.getIDecompression();

        Map<String, String> params = new HashMap<String, String>();
        ResourceInfo mLocalResourceInfo = CommonHyBirdControlCenter.INSTANCE.getLocalResourceInfo();
        Logger.d("webVieCache 检查新版本需要获取的mLocalResourceInfo：" + mLocalResourceInfo);

        // currentVersion is used only in the log line below.
        String currentVersion="";
        if(mLocalResourceInfo != null && !TextUtils.isEmpty(mLocalResourceInfo.getVersion())){
            currentVersion=mLocalResourceInfo.getVersion();
        }

        // packageVersion is left out, rather than sent empty, when there is no local config or
        // version; the request then carries only platformName.
        if (mLocalResourceInfo != null && !TextUtils.isEmpty(mLocalResourceInfo.getVersion())) {
            params.put("packageVersion",mLocalResourceInfo.getVersion());
            Logger.d("webVieCache 接口请求版本号："+currentVersion);
        }

        params.put("platformName", BridgeResourceCaches.INSTANCES.getPlatformName());
        String url = "/yms/packages/getNewestPackage";
        HttpConnection mHttpConnection = new HttpConnection(this, new HttpRequestModel(""));
        // The reply comes back to this object through onSuccess or onFailure.
        mHttpConnection.request(30000, 1, url, params, ApiConstants.HOST_WAP_API_KEY);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // A null header or a non-zero state does nothing: there is no download and no
        // onResModelCovert call.
        if (headerModel != null && headerModel.getState() == 0) {
            try {
                Logger.d("webVieCache 请求服务器资源包成功");
                ResPackageInfo mResPackageInfo = new ResPackageInfo();

                //最新版本号
                if (jsonObject.has("newestVersion")) {
                    mResPackageInfo.setNewestVersion(jsonObject.getString("newestVersion"));
                }

                //资源包下载地址
                if (jsonObject.has("packageDownloadUrl")) {
                    mResPackageInfo.setDownloadUrl(jsonObject.getString("packageDownloadUrl"));
                }

                //全量下载地址
                if (jsonObject.has("fullDownloadUrl")) {
                    mResPackageInfo.setFullDownloadUrl(jsonObject.getString("fullDownloadUrl"));
                }

                // Only packageDownloadUrl decides the branch; fullDownloadUrl just travels inside
                // the package info handed to the download service.
                if (!TextUtils.isEmpty(mResPackageInfo.getDownloadUrl())) {

                    //需要覆盖本地
                    Logger.d("webVieCache 接口返回DownloadUrl便直接下载覆盖本地");
                    Intent intent = new Intent();
                    intent.setClass(BridgeControlCenter.INSTANCE.getContext(), HyBirdDownLoadZipService.class);
                    // ResPackageInfo is passed as an Intent extra, so it has to stay Serializable
                    // or Parcelable.
                    intent.putExtra("mResPackageInfo", mResPackageInfo);
                    BridgeControlCenter.INSTANCE.getContext().startService(intent);
                }else{
                    //本地版本和服务器最新版本一直，可以直接使用
                    Logger.d("webVieCache 接口返回表示本地资源包已是最新，可直接使用");
                    CommonHyBirdControlCenter.INSTANCE.getIResModelCovert().onResModelCovert();
                    // No new package is needed here, so the server folder and any download left in
                    // it are deleted.
                    FileUtils.delete(new File(FileUtils.INSTANCE.getSDPath() + Constant.SERVER_FOLDER_ROOT_PATH));
                }
            } catch (Exception e) {
                // A JSON error is only printed, and onResModelCovert is then not called.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        // On a network failure the current resources are still passed to onResModelCovert, so
        // processing goes on without a server answer.
        CommonHyBirdControlCenter.INSTANCE.getIResModelCovert().onResModelCovert();
        Logger.d("webVieCache 请求服务器资源包失败");
    }
}
