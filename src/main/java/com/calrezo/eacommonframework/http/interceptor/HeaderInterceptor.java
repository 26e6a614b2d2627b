/*
 * OkHttp interceptor that rebuilds each request that has a body with a fresh header set: app and
 * device identifiers, the user token, and a CMT signature plus a TM timestamp from
 * EncryptParamsImpl. For form bodies the encoded fields are gathered first so that the signature
 * covers them, and other bodies are signed over an empty map. The token is looked up in
 * LocalInfoControlCenter and, when empty there, read from SharePreferenceUtils and written back.
 */
package com.calrezo.eacommonframework.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.encryption.IEncryptParams;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.http.EncryptParamsImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * Prefix of the appname header; the app's version name is appended to it.
     */
    public static final String UAAPPNAME = "EAYWD_BUYER_ANDROID_";
    private IEncryptParams iEncryptParams;
    private String contentType;
    private Context context;

    public HeaderInterceptor(String contentType) {
        this.contentType = contentType;
        this.context = AppInstanceUtils.INSTANCE;
    }


    @Override
    public Response intercept(@ParametersAreNonnullByDefault Chain chain) throws IOException {
        Request originalRequest = chain.request();
        RequestBody oidBody = originalRequest.body();
        Map<String, String> params = new HashMap<>();
        // Requests without a body, such as plain GETs, pass through untouched and get none of
        // these headers.
        if (oidBody == null) {
            return chain.proceed(originalRequest);
        }
        if (oidBody instanceof FormBody) {
            FormBody formBody = (FormBody) oidBody;
            for (int i = 0; i < formBody.size(); i++) {
                // The encoded names and values are used, so the map matches what is sent on the
                // wire.
                params.put(formBody.encodedName(i), formBody.encodedValue(i));
            }
        }

        // headers() replaces all of the original request's headers rather than merging with them.
        Request compressedRequest = originalRequest.newBuilder()
                .headers(Headers.of(getHeaders(params)))
                .build();
        return chain.proceed(compressedRequest);
    }

    /**
     * Method: getHeaders
     * Description(方法描述):获取请求头内容
     * Param: paramsMap
     */
    private Map<String, String> getHeaders(Map<String, String> paramsMap) {
        Map<String, String> headers = getDefaultHeaders();
        // Only an exact application/json content type adds the JSON Accept and Content-Type
        // headers, and the form-urlencoded type that RetrofitFactory passes adds neither.
        if (!TextUtils.isEmpty(contentType) && contentType.equals("application/json")) {
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/json; charset=UTF-8");
        }
        // Created once per interceptor on first use and then reused.
        if (iEncryptParams == null) {
            iEncryptParams = new EncryptParamsImpl();
        }
        headers.put("CMT", iEncryptParams.encrypt(context, paramsMap));
        headers.put("TM", iEncryptParams.getTimestamp());
        return headers;
    }

    private Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("appname", UAAPPNAME + Platform.getVersionName(context));
        headers.put("OS", Platform.OS);
        headers.put("DVUA", Platform.DVUA);
        if (!TextUtils.isEmpty(Platform.getNetWorkTypeName(context))) {
            headers.put("NT", Platform.getNetWorkTypeName(context));
        }
        String token = LocalInfoControlCenter.INSTANCES.getToken();
        // Writing the preference value back means later requests skip the preference read while
        // the in-memory token stays non-empty.
        if (TextUtils.isEmpty(token)) {
            token = SharePreferenceUtils.getString(context, "token");
            LocalInfoControlCenter.INSTANCES.setToken(token);
        }
        headers.put("Token", token);
        if (!TextUtils.isEmpty(Platform.getEquipmentId(context))) {
            headers.put("DVID", Platform.getEquipmentId(context));
        }
        if (!TextUtils.isEmpty(Platform.getChannelId(context))) {
            headers.put("ChannelId", Platform.getChannelId(context));
        }
        return headers;
    }

}
