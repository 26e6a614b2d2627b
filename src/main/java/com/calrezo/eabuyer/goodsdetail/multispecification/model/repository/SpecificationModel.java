/*
 * Fetches a goods item's specification data and sends cart updates for a MultiSpecificationDialog,
 * reporting results back to that dialog. Each request builds a parameter map and calls the shared
 * Retrofit service through DefaultTransformer. It is then composed with BuyerCommonTransformer and
 * subscribed with BuyerCommonSubscriber, both given the context's BuyerCommonView. Spec responses
 * go through processingData, which builds a FlowListEntity from propUnion and specPropName and
 * passes it to the dialog. Cart updates run only after login and end by toasting and closing the
 * dialog. Both overridden callbacks of each subscriber dismiss the dialog's network progress.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.repository;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goodsdetail.multispecification.dialog.MultiSpecificationDialog;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.entity.FlowEntity;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.entity.FlowListEntity;
import com.calrezo.eabuyer.goodsdetail.multispecification.multiutil.DataUtils;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecificationModel {
    /**
     * Set only when the context implements BuyerCommonView; otherwise it stays null, and that null
     * is what every transformer and subscriber here receives.
     */
    private BuyerCommonView buyerCommonView;
    private MultiSpecificationDialog dialog;
    private Context context;
    public SpecificationModel(Context context, MultiSpecificationDialog multiSpecificationDialog) {
        if (context instanceof BuyerCommonView){
            buyerCommonView = (BuyerCommonView) context;
        }
        this.dialog = multiSpecificationDialog;
        this.context = context;
    }

    public void getSpeciHelper(String goodsid,String specid,String type,String activeid,
                               String refertogoodsid,String refertospecid){
        getSpecificationHelper(goodsid, specid, type, activeid, refertogoodsid,refertospecid)
                .compose(new BuyerCommonTransformer<JSONObject>(buyerCommonView))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(buyerCommonView){
                    @Override
                    public void onNext(@NonNull JSONObject obj) {
                        //移除加载类
                        dialog.dismissNetProgress();
                        // Progress is dismissed before parsing, so if processingData fails the
                        // dialog receives no new FlowListEntity and no indicator is left showing.
                        processingData(obj);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        dialog.dismissNetProgress();
                    }
                });
    }

    /**
     * Sends a cart update for the given goods and spec, but only from inside the login callback:
     * no request is sent until forwardWithLogin reports a finished login.
     */
    public void getUpdatecartHelper(final String goodsid, final String specid,final String amount){

        LoginCenter.INSTANCE.forwardWithLogin(context, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                // Calls the private four-argument overload with a fixed action code of "4"; on
                // success the dialog drops its progress, shows its success toast and then closes.
                getUpdatecartHelper(goodsid,specid,amount,"4")
                        .compose(new BuyerCommonTransformer<JSONObject>(buyerCommonView))
                        .subscribe(new BuyerCommonSubscriber<JSONObject>(buyerCommonView){
                            @Override
                            public void onNext(@NonNull JSONObject obj) {
                                //移除加载类
                                dialog.dismissNetProgress();
                                obj.optString("quantity");
                                dialog.showSuccssToast();
                                dialog.closeDialog();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                dialog.dismissNetProgress();
                            }
                        });
            }
        });

    }
    /**
     * goodsid is always put, even when null or empty, and each other parameter is added only when
     * TextUtils.isEmpty is false. For example, specid "" and type "1" give a map holding just
     * goodsid and type.
     */
    private Flowable<JSONObject> getSpecificationHelper(String goodsid,String specid,String type,String activeid,
                                                        String refertogoodsid,String refertospecid){
        Map<String, String> params = new HashMap<>();
        params.put("goodsid",goodsid);
        if (!TextUtils.isEmpty(specid)){
            params.put("specid",specid);
        }
        if (!TextUtils.isEmpty(type)){
            params.put("type",type);
        }
        if (!TextUtils.isEmpty(activeid)){
            params.put("activeid",activeid);
        }
        if (!TextUtils.isEmpty(refertogoodsid)){
            params.put("refertogoodsid",refertogoodsid);
        }
        if (!TextUtils.isEmpty(refertospecid)){
            params.put("refertospecid",refertospecid);
        }

        return RetrofitSingleton.getInstance().getHttpApiService().getSpecificationHelper(params)
                .compose(new DefaultTransformer<>());
    }

    /**
     * Unlike the spec request, all four parameters are put unconditionally, including null or
     * empty values.
     */
    private Flowable<JSONObject> getUpdatecartHelper(String goodsid,String specid,String amount,String action){
        Map<String, String> params = new HashMap<>();
        params.put("goodsid",goodsid);
        params.put("specid",specid);
        params.put("amount",amount);
        params.put("action",action);
        return RetrofitSingleton.getInstance().getHttpApiService().getUpdatecartHelper(params)
                .compose(new DefaultTransformer<>());
    }

    /**
     * propUnion is read with optString, so a missing key yields "", and new JSONObject("") throws
     * JSONException. A missing specPropName array throws the same way. Both cases land in the
     * inner catch, and setFlowListEntity is never called.
     */
    private void processingData(JSONObject obj) {
        try {
            FlowEntity dataEntity = JsonUtils.parseJson(obj.toString(),FlowEntity.class);
            String propUnionStr = obj.optString("propUnion");
            FlowListEntity listEntity = new FlowListEntity(dataEntity);
            HashMap<String, List<String>> propMap = new HashMap<>();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(propUnionStr);
                Iterator iterator = jsonObject.keys();
                // Each propUnion key maps to a JSON string array read back as a List<String>; for
                // example {"a":["x","y"]} gives propMap a -> [x, y].
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    List<String> values = JsonUtils.parseJsonList(jsonObject.optString(key), new TypeToken<List<String>>() {
                    }.getType());
                    propMap.put(key, values);
                }

                listEntity.setPropUnion(propMap);
                JSONArray jsonArray = obj.getJSONArray("specPropName");
                listEntity.setSpecPropNameList(DataUtils.getspecPropNameEntityList(jsonArray));
                dialog.setFlowListEntity(listEntity);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
