/*
 * Interprets one poll result for a group that is still being created. Only request code 9002 with
 * state 0 is handled; the result is parsed into a Group, and its status tells the view that
 * creation failed, is still pending, or has succeeded. Transport errors report failure, and debug
 * builds log each outcome with the group id.
 */
package com.calrezo.buyer.gaminggoods.group.callBack;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.common.listener.ResultListener;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.interfaces.IViewCreateGroupWaiting;

import org.json.JSONObject;

public class CreateWaitingGroupCb implements ResultListener {
    private IViewCreateGroupWaiting mIViewCreateGroupWaiting;

    public CreateWaitingGroupCb(IViewCreateGroupWaiting iCreateGroupWaiting) {
        mIViewCreateGroupWaiting = iCreateGroupWaiting;
    }

    @Override
    public void onComplete(int what, int state, JSONObject result) {
        if (what == 9002) {
            if (state == 0) {
                if (what == 9002) {
                    // The JSON body is parsed into a single Group through a TypeToken and cast.
                    Group group = (Group) JsonUtils.parseJsonList(result.toString(), new TypeToken<Group>() {}.getType());
                    if (group != null) {
                        if (group.getGroupStatus() == Group.CREAT_GROUP_FAIL) {    //建群失败
                            if (GamingHelper.getIntance().isDebug()) Log.e("72","建群失败:" + "groupid:" + group.getGroupId());
                            mIViewCreateGroupWaiting.createGroupFail();
                        } else if (group.getGroupStatus() == Group.CREATING_GROUP){// 建群轮询等待中，更新loading gif提示文案
                            if (GamingHelper.getIntance().isDebug()) Log.e("78","等待中" + "groupid:" + group.getGroupId());
                            mIViewCreateGroupWaiting.keepingCheckGroupStatus(group);
                        }else {//建群成功
                            if (GamingHelper.getIntance().isDebug()) Log.e("85","建群成功中" + "groupid:" + group.getGroupId());
                            mIViewCreateGroupWaiting.createGroupSuccess(group);
                        }
                    }else{
                        // When debug is on, this log reads the current group's id from
                        // GamingHelper, so a current group must already be set.
                        if (GamingHelper.getIntance().isDebug()) Log.e("92","group == null "+"建群失败:" + "groupid:" + GamingHelper.getIntance().getCurrentGroup().getGroupId());
                        mIViewCreateGroupWaiting.createGroupFail();
                    }
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (GamingHelper.getIntance().isDebug()) Log.e("103","接口异常 "+"建群失败:" + error.getMessage());
        // The second log likewise needs a current group when debug is on; failure is reported to
        // the view either way.
        if (GamingHelper.getIntance().isDebug()) Log.e("103","接口异常 "+"建群失败:" + "groupid:" + GamingHelper.getIntance().getCurrentGroup().getGroupId());
        mIViewCreateGroupWaiting.createGroupFail();
    }
}
