/*
 * Sends the after-sale requests (refund, return goods, refund reason list) and builds web page
 * URLs for them. Each request method fills a string map with the form fields, passes it to the
 * shared Retrofit API service, and returns the resulting Flowable composed with
 * DefaultTransformer. webUrl puts the configured WAP host in front of a relative page path. All
 * request helpers are static and never touch the lazily created singleton, while Command and Path
 * only hold constants.
 */
package com.calrezo.eabuyer.customerservice.network;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.customerservice.model.ReFundListModel;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomerNetWork {
    /**
     * volatile is needed by the double-checked locking below, so that another thread never sees a
     * half-built instance.
     */
    private static volatile CustomerNetWork instance;
    public  static CustomerNetWork getInstance(){
        if (instance == null){
            synchronized (CustomerNetWork.class){
                // The second check inside the lock means that two threads which both passed the
                // outer check still create only one instance.
                if (instance == null){
                    instance = new CustomerNetWork();
                }
            }
        }
        return instance;
    }

    /**
     * Command ids are offsets from INDEX: 14001 for refund, 14002 for return goods and 14003 for
     * the reason list.
     */
    public static final class Command{
        public static final int INDEX = 14000;
        //买家申请退款
        public static final int C_REFUND = INDEX + 1;
        //买家退货退款申请
        public static final int C_RETURN_GOODS = INDEX + 2;
        //退款原因说明列表
        public static final int C_REFUND_EXPLAIN_LIST = INDEX + 3;
    }
    /**
     * The page paths are relative and get joined to the WAP host by webUrl. PATH_WAP_ORDER_DETAIL
     * ends in "ordersn=", so callers append the order number, and PATH_WEB_CUSTOMER_SERVICE_DELAIL
     * ends in "?", so callers append their own query.
     */
    public static final class Path{
        private static final String P_REFUND = "/buyer/postorder/postsaledrecash.do";
        private static final String P_RETURN_GOODS = "/buyer/postorder/postsaledregoods.do";
        private static final String P_REFUND_EXPLAIN_LIST = "/buyer/postorder/refundcauselist.do";
        public static final String PATH_WEB_ORDER = "/life/assets/pages/myOrder.html";//订单列表路径
        public static final String PATH_WAP_ORDER_DETAIL = "/life/assets/pages/order-details.html?ordersn=";//订单详情路径

        public static final String PATH_WEB_CUSTOMER_LIST = "/life/assets/pages/myPostOrder.html";//售后列表路径
        public static final String PATH_WEB_CUSTOMER_SERVICE_DELAIL = "/life/assets/pages/postorder-detail.html?";//售后详情路径

    }
    //申请退款
    public static Flowable<JSONObject> getReFundHelper(String orderSn,String reasonid, String memo,String postalordersn,String remark,String photoIds){
        // ordersn, reasonid and reason are always put, even when null, while memo, postsaledsn and
        // picids are sent only when non-empty. postalordersn goes out under the key "postsaledsn",
        // and remark goes out under "reason".
        Map<String,String> params = new HashMap<>();
        params.put("ordersn",orderSn);
        params.put("reasonid",reasonid);
        if (!TextUtils.isEmpty(memo)){
            params.put("memo",memo);
        }
        if(!TextUtils.isEmpty(postalordersn)){
            params.put("postsaledsn",postalordersn);
        }
        params.put("reason",remark);
        if (!TextUtils.isEmpty(photoIds)){
            params.put("picids",photoIds);
        }
        return RetrofitSingleton.getInstance().getHttpApiService().getReFundHelper(params).compose(new DefaultTransformer<JSONObject>());
    }
    //获取原因列表
    public static Flowable<ReFundListModel> getReasonListHelperOne(){
        return getReasonListHelper("1");
    }

    public static Flowable<ReFundListModel> getReasonListHelperTwo(){
        return getReasonListHelper("2");
    }
    public static Flowable<ReFundListModel> getReasonListHelperThree(){
        return getReasonListHelper("3");
    }
    /**
     * The three public wrappers differ only in the refundtype value they pass: "1", "2" or "3".
     */
    private static Flowable<ReFundListModel> getReasonListHelper(String refundtype){
        Map<String,String> params = new HashMap<>();
        params.put("refundtype",refundtype);
        return RetrofitSingleton.getInstance().getHttpApiService().getReasonListHelper(params).compose(new DefaultTransformer<ReFundListModel>());
    }
    //申请退换货
    public static Flowable<JSONObject> getReTurnGoodsHelper(String orderSn,String goodsid,String specid, String problem,String photoIds,String postalordersn,String goodsquantity){
        // In this seven-argument variant memo, picids and goodsquantity are always sent, and
        // specid and postsaledsn only when non-empty.
        Map<String,String> params = new HashMap<>();
        params.put("ordersn",orderSn);
        params.put("goodsid",goodsid);
        params.put("memo",problem);
        params.put("picids",photoIds);
        params.put("goodsquantity",goodsquantity);

        if (!TextUtils.isEmpty(specid)){
            params.put("specid",specid);
        }
        if (!TextUtils.isEmpty(postalordersn)){
            params.put("postsaledsn",postalordersn);
        }
        return RetrofitSingleton.getInstance().getHttpApiService().getReTurnGoodsHelper(params).compose(new DefaultTransformer<JSONObject>());
    }

    /**
     * This twelve-argument overload posts to the same getReTurnGoodsHelper service call. goodsid,
     * picids, reasonid, reason and returntype are always sent; specid, memo, postsaledsn,
     * goodsstatus, applyamount and combineInfoId are sent only when non-empty.
     */
    public static Flowable<JSONObject> getReTurnGoodsHelper(String ordersn, String goodsId,
                                                            String specId, String memo,
                                                            String picids, String postalordersn,
                                                            String reasonid, String reason,
                                                            String returntype, String goodsstatus,
                                                            String applyamount,String combineInfoId){
        Map<String,String> params = new HashMap<>();
        params.put("ordersn",ordersn);
        params.put("goodsid",goodsId);
        if (!TextUtils.isEmpty(specId)){
            params.put("specid",specId);
        }
        if (!TextUtils.isEmpty(memo)){
            params.put("memo",memo);
        }
        params.put("picids",picids);
        if (!TextUtils.isEmpty(postalordersn)){
            params.put("postsaledsn",postalordersn);
        }
        params.put("reasonid",reasonid);
        params.put("reason",reason);
        params.put("returntype",returntype);
        if (!TextUtils.isEmpty(goodsstatus)){
            params.put("goodsstatus",goodsstatus);
        }
        if (!TextUtils.isEmpty(applyamount)){
            params.put("applyamount",applyamount);
        }
        if (!TextUtils.isEmpty(combineInfoId)){
            params.put("combineInfoId",combineInfoId);
        }

        return RetrofitSingleton.getInstance().getHttpApiService().getReTurnGoodsHelper(params).compose(new DefaultTransformer<JSONObject>());
    }


    public static String webUrl(String url){

        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        // The host is looked up under ApiConstants.HOST_WAP_KEY in the URL builder of the network
        // API currently configured in NetWorkApiUntil.
        String uploadHost = iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
        StringBuilder uriBuilder = new StringBuilder(uploadHost);
        // Plain concatenation with no separator added, so the path must bring its own leading "/",
        // as every Path constant does.
        return uriBuilder.append(url).toString();
    }
}
