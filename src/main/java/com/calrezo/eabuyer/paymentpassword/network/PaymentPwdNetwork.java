/*
 * Builds the payment-password HTTPS requests as Flowables. Each static helper puts its arguments
 * into a fresh HashMap, passes it to the matching method of RetrofitSingleton's HTTPS API service,
 * and composes the result with DefaultTransformer. The helpers hold no state, so they can be
 * called without going through getInstance. The numbered notes give the recovery order: request an
 * SMS code, verify it with its key to get the SK, then reset with the SK. Modify and set are
 * separate single calls. Path holds endpoint strings and Command holds integer codes derived from
 * INDEX.
 */
package com.calrezo.eabuyer.paymentpassword.network;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求网络 单例
 * */
public class PaymentPwdNetwork {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile PaymentPwdNetwork instance;

    /**
     * get instance;
     * **/
    public static PaymentPwdNetwork getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (PaymentPwdNetwork.class) {
                if (instance == null) {
                    instance = new PaymentPwdNetwork();
                }
            }
        }
        return instance;
    }

    /**
     * 1. 获取短信校验码
     * */
    public static Flowable<JSONObject> setSmsKeyHelper(String phone){
            // A new map is built on every call, so calls made at the same time never share
            // parameters.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("phone", phone);
            return RetrofitSingleton
                    .getInstance()
                    .getHttpsApiService()
                    .setSmsKeyHelper(paramsMap)
                    .compose(new DefaultTransformer<JSONObject>());

    }
    /**
     *  2.校验验证码, 获取SK
     */
    public static Flowable<JSONObject> setSmsCheckKeyHelper(String key, String phone, String smscode){
            // All three arguments go into one map. HashMap accepts null, so a null argument is
            // stored rather than rejected here.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("key",key);
            paramsMap.put("phone",phone);
            paramsMap.put("smscode",smscode);
            return RetrofitSingleton
                    .getInstance()
                    .getHttpsApiService()
                    .setSmsCheckKeyHelper(paramsMap)
                    .compose(new DefaultTransformer<JSONObject>());
    }
    /**
     * 4.修改支付密码
     * */
    public static Flowable<Object> modifyPaypwdHelper(String oldpaypwd,String newpaypwd){
        // Unlike the two SMS helpers, this one returns Flowable<Object>, and DefaultTransformer's
        // type is inferred from the service method's return type.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("oldpaypwd",oldpaypwd);
        paramsMap.put("newpaypwd", newpaypwd);
        return RetrofitSingleton
                .getInstance()
                .getHttpsApiService()
                .modifyPaypwdHelper(paramsMap)
                .compose(new DefaultTransformer<>());
    }
    /**
     * 5.设置支付密码
     * */
    public static  Flowable<Object> setPaypwdHelper(String paypwd){
        // A single parameter, paypwd; the transformer is built the same way as in
        // modifyPaypwdHelper.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("paypwd",paypwd);
        return RetrofitSingleton
                .getInstance()
                .getHttpsApiService()
                .setPaypwdHelper(paramsMap)
                .compose(new DefaultTransformer<>());
    }
    /**
     * 3.找回支付密码
     * */
    public static Flowable<Object>  findPaypwdHelper(String sk,String newpwd){
        // sk is the value that the verify step returns, passed here with the new password.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sk",sk);
        paramsMap.put("newpwd",newpwd);
        return RetrofitSingleton
                .getInstance()
                .getHttpsApiService()
                .findPaypwdHelper(paramsMap)
                .compose(new DefaultTransformer<>());
    }
    /**
     * 路径
     * **/
    private static final class Path {
        /**
         * SMS endpoints sit under /buyer/user and password endpoints under /buyer/balance. The
         * class is private, so only PaymentPwdNetwork can read these.
         */
        private static final String P_SMS_SET_KEY= "/buyer/user/getsmscode.do";
        private static final String P_SMS_CHECK_KEY= "/buyer/user/verifysmscode.do";
        private static final String  P_FINDPWD= "/buyer/balance/resetpwd.do";
        private static final String  P_SETPWD="/buyer/balance/setpwd.do";
        private static final String P_MODIFYPWD="/buyer/balance/modifypwd.do";
    }
    /**
     * The type Command.
     */
    public static final class Command {
        /**
         * 用户系统的开始index
         */
        public static final int INDEX = 12000;
        /**
         * 修改支付密码路径
         */
        public static final int C_MODIFYPWD = INDEX + 1;
        /**
         * 设置支付密码路径
         */
        public static final int C_SETDPWD = INDEX + 2;
        /**
         * 找回支付密码路径
         */
        public static final int C_FINDPWD= INDEX + 3;
        /**
         * The SMS codes follow the password codes: with INDEX 12000, C_SMS_SET_KEY is 12004 and
         * C_SMS_CHECK_KEY is 12005.
         */
        public static final int C_SMS_SET_KEY= INDEX + 4;
        public static final int C_SMS_CHECK_KEY= INDEX + 5;
    }


}
