/*
 * Process-wide holder for the gaming flow. It is created lazily as one shared instance and keeps
 * the current Group for other code to read. It also sends the group status check that opens the
 * flow, and JumpToGamingGoodsFlowRequestCb turns the reply into calls on an
 * IExternalEnterGamingGoodsHelper.
 */
package com.calrezo.buyer.gaminggoods.common.untils;

import android.content.Context;
import android.text.TextUtils;

import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.gaminggoods.common.callBack.JumpToGamingGoodsFlowRequestCb;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IExternalEnterGamingGoodsHelper;
import com.calrezo.buyer.http.HttpConnection;

import java.util.HashMap;
import java.util.Map;

public class GamingHelper {

    public static GamingHelper intance;

    /**
     * Public and false by default; only direct field writes change it.
     */
    public boolean isDebug = false;

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Checked twice: once without a lock and again inside it, so only the first caller to hold the
     * lock creates the instance.
     */
    public static GamingHelper getIntance(){
        if(intance == null) {
            synchronized (GamingHelper.class) {
                if(intance == null)
                    intance = new GamingHelper();
            }
        }
        return intance;
    }

    /**
     * Shared by every user of the single instance; nothing here clears it.
     */
    private Group currentGroup;

    public Group getCurrentGroup() {
        return currentGroup;
    }

    public void setCurrentGroup(Group currentGroup) {
        this.currentGroup = currentGroup;
    }


    // The request tag carries the jump tag and the group id for the callback.
    public void jumpToGamingGoodsFlow(Context context, String groupID, String actionID, final IExternalEnterGamingGoodsHelper mIExternalEnterGamingGoodsHelper, final String currentStep) {
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setRequestTag(9004);
        // Unlike IGamingGoodsImpl, the tag is a two-element array {currentStep, groupID}, so the
        // callback gets both.
        httpRequestModel.setTag(new String[]{currentStep, groupID});
        httpRequestModel.setShowProgress(true);

        Map<String, String> maps = new HashMap<>();
        maps.put("qcode", groupID);
        // "actionid" is sent only when an action id is given; null or empty leaves it out.
        if(!TextUtils.isEmpty(actionID))
            maps.put("actionid", actionID);

        HttpConnection httpConnection = new HttpConnection(new JumpToGamingGoodsFlowRequestCb(context, mIExternalEnterGamingGoodsHelper), httpRequestModel);
        httpConnection.request(context, 9004, 1, "/buyer/bet/checkgroupstatus.do", maps);

    }

    public void jumpToGamingGoodsFlow(Context context, String groupID, final IExternalEnterGamingGoodsHelper mIExternalEnterGamingGoodsHelper) {
        // Starts at step "0" with no action id, so the request carries only "qcode".
        jumpToGamingGoodsFlow(context, groupID, null, mIExternalEnterGamingGoodsHelper, "0");
    }

}
