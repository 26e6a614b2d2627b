/*
 * Adds the push title and an optional external URL to a condition's JSON params. It then hands the
 * condition to the builder registered under buyer, whose deprecated forward method does the
 * routing.
 */
package com.calrezo.eabuyer.common.push.forward;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrezo.eacommonframework.common.externalimplementation.CommonImplControlCenter;
import com.calrezo.eacommonframework.common.externalimplementation.interfaces.IPushMsgForwardBuilder;
import com.calrezo.eacommonframework.push.model.TargetCondition;

/**
 * 推送消息处理类
 */

public enum  PageForwardUtils {
    INSTANCES;

    private IPushMsgForwardBuilder iPushMsgForwardBuilder;

    public void forward(Context mContext, TargetCondition targetCondition) {
        try {
            // Only a non-empty tt triggers the merge. The merged JSON goes to both targetParams
            // and tp, and any parse error leaves the condition as it was.
            if (!TextUtils.isEmpty(targetCondition.getTt())) {
                JSONObject jsonObject = JSON.parseObject(targetCondition.getTp().toString());
                jsonObject.put("pageTitle", targetCondition.getTt());
                if(!TextUtils.isEmpty(targetCondition.getTu()))
                    jsonObject.put("externalUrl",targetCondition.getTu());
                targetCondition.setTargetParams(jsonObject.toJSONString());
                targetCondition.setTp(jsonObject.toJSONString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        iPushMsgForwardBuilder = CommonImplControlCenter.INSTANCE.getPushMsgForwardBuilderMap().get("buyer");
        // A missing builder throws a RuntimeException instead of returning quietly.
        if (iPushMsgForwardBuilder == null)
            throw new RuntimeException("The IPushMsgForwardBuilder is not initialized ");
        iPushMsgForwardBuilder.forward(mContext, targetCondition);
    }

}
