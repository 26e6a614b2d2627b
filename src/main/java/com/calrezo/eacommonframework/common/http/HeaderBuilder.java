/*
 * Builds the common request headers. getHeaders starts from getDefaultHeaders, adds JSON Accept
 * and Content-Type headers for a JSON body, then signs the parameters through an IEncryptParams,
 * creating the default implementation on first use unless one was set. getDefaultHeaders fills
 * app, device, network, token and channel values from Platform and the stored login state.
 */
package com.calrezo.eacommonframework.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.encryption.IEncryptParams;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.network.api.interfaces.builder.IHeaderBuilder;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.http.EncryptParamsImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 创建公共的Header.
 */
public class HeaderBuilder implements IHeaderBuilder {
    public static final String UAAPPNAME = "EAYWD_BUYER_ANDROID_";

    private IEncryptParams iEncryptParams;

    private Context context;

    public HeaderBuilder(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders(String contentType, Map<String, String> paramsMap) {
        //1、header的公共部分
        Map<String, String> headers = getDefaultHeaders();
        // Only an exact JSON content type adds these two headers; form or other types send
        // neither.
        if (!TextUtils.isEmpty(contentType) && contentType.equals(Constants.Http.ContentType.CONTENT_TYPE_JSON)) {
            headers.put(
                    "Accept", Constants.Http.ContentType.CONTENT_TYPE_JSON
            );
            headers.put(
                    "Content-Type", Constants.Http.ContentType.CONTENT_TYPE_JSON + "; charset=UTF-8"
            );
        }

        // CMT is the encryption of paramsMap and TM the timestamp, both taken from the same
        // instance for one request.
        if (iEncryptParams == null) {
            iEncryptParams = new EncryptParamsImpl();
        }
        //CMT
        headers.put("CMT", iEncryptParams.encrypt(context, paramsMap));
        //TM
        headers.put("TM", iEncryptParams.getTimestamp());

        return headers;
    }

    public void setEncryptParams(IEncryptParams iEncryptParams) {
        this.iEncryptParams = iEncryptParams;
    }

    /**
     * 获取公共参数
     */
    @Override
    public Map<String, String> getDefaultHeaders() {
        Map<String, String> headerParams = new HashMap<>();
        // The prefix is followed directly by the version name, with no separator.
        String appName = UAAPPNAME
                + Platform.getVersionName(context);//版本名
        headerParams.put("appname", appName);
        headerParams.put("OS", Platform.OS);
        headerParams.put("DVUA", Platform.DVUA);
        // NT, DVID and ChannelId are added only when non-empty, each getter being called twice.
        if (!TextUtils.isEmpty(Platform.getNetWorkTypeName(context))) {//NT
            headerParams.put("NT", Platform.getNetWorkTypeName(context));
        }
        //Token
        String token = LocalInfoControlCenter.INSTANCES.getToken();
        // An empty in-memory token is reloaded from shared preferences and cached back, so later
        // calls skip that read; Token is put even when both sources are empty.
        if (TextUtils.isEmpty(token)) {
            token = SharePreferenceUtils.getString(context, "token");
            LocalInfoControlCenter.INSTANCES.setToken(token);
        }
        headerParams.put("Token", token);
        //DVID
        if (!TextUtils.isEmpty(Platform.getEquipmentId(context))) {
            headerParams.put("DVID", Platform.getEquipmentId(context));
        }
        //渠道
        if (!TextUtils.isEmpty(Platform.getChannelId(context))) {
            headerParams.put("ChannelId", Platform.getChannelId(context));
        }

        return headerParams;
    }
}
