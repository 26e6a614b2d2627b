/*
 * Handles the response to a create-group request. Every success is first forwarded to the
 * fragment. Then, for tag 9001 with header state 0, the body is parsed into a Group, given the int
 * array carried as the request's tag, and stored as the current group. The callback then either
 * routes to the screen matching the group's action status or tells the view that creation is still
 * pending. A nonzero state, a failed parse or a network failure reports createGroupFail.
 */
package com.calrezo.buyer.gaminggoods.group.callBack;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.betting.fragment.BettingFragment;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.draw.fragment.LotteryFragment;
import com.calrezo.buyer.gaminggoods.group.createGroupPresenter.interfaces.IViewCreateGroup;
import com.calrezo.buyer.gaminggoods.group.fragment.CreateGroupWaitingFriendsFragment;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import org.json.JSONObject;

public class CreateGroupCb implements HttpConnectionCallBack{
    Context context;
    private IViewCreateGroup mIViewCreateGroup;
    private BaseFragment mBaseFragment;

    public CreateGroupCb(Context context, IViewCreateGroup iViewCreateGroup) {
        this.context = context;
        mIViewCreateGroup = iViewCreateGroup;
        // The view must also be a BaseFragment; any other IViewCreateGroup throws
        // ClassCastException here.
        mBaseFragment = (BaseFragment) iViewCreateGroup;
    }

    @Override
    public void onSuccess(int tag, JSONObject jsonObject, HeaderModel hm, HttpRequestModel requestModel) {
        mBaseFragment.onSuccess(tag, jsonObject, hm, requestModel);
        // With a null header nothing happens beyond the forwarding above; with state 0 and a tag
        // other than 9001 nothing happens either.
        if(hm!=null) {
            if(hm.getState()==0) {
                if (tag == 9001) {//请求建群
                    Group group = JsonUtils.parseJson(jsonObject.toString(), Group.class);
                    if (group != null) {
                        // The request model's tag must hold an int array, or this cast throws.
                        int[] pws = (int[]) requestModel.getTag();
                        group.setGroupPWS(pws);
                        // The group is stored as current before either branch, so it is already
                        // set when the view is notified.
                        GamingHelper.getIntance().setCurrentGroup(group);
                        if (group.isCreateGroup()) {
                            //直接建群成功主逻辑分发策略：
                            doForCreateGroupSuccess(group);
                        } else {//建群中状态
                            //建群等待-》页面切换：
                            mIViewCreateGroup.createGroupSuccess(group);
                        }
                    } else {
                        mIViewCreateGroup.createGroupFail();
                    }
                }
            }else {
                mIViewCreateGroup.createGroupFail();
            }
        }
    }
    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        mIViewCreateGroup.createGroupFail();
    }

    /**
     * 处理组队判断：
     * 2.买房用户 0
     * 3.开奖页面 2
     * 4.积分用户 1
     *
     * @param group 群结构体
     */
    private void doForCreateGroupSuccess(Group group) {
        Bundle bundle = null;
        // A null or empty action status ends the flow without opening any screen.
        if (TextUtils.isEmpty(group.getActionStatus())){
            mIViewCreateGroup.exitFlow();
        }else{
            bundle = new Bundle();//分配群结构体用于传递
            // Every status except "0" needs an action id; for example status "1" with no id exits
            // here instead of opening the betting screen.
            if (!TextUtils.equals(group.getActionStatus(),"0")){//除了买房 正常进入/退出 其余需要actionid
                if (TextUtils.isEmpty(group.getActionId())){
                    mIViewCreateGroup.exitFlow();
                    return;
                }else{
                    bundle.putString("action_id_key",group.getActionId());
                }
            }
            Class<? extends BaseFragment> classType ;
            int status;
            // Mapping: "0" opens the waiting-friends screen with status 0, passing the int array
            // and the whole group; "1" opens betting with status 2; "2" or "3" opens the lottery
            // with status 3; any other value exits.
            if (TextUtils.equals(group.getActionStatus(),"0")){
                classType = CreateGroupWaitingFriendsFragment.class;
                status = 0;
                bundle.putIntArray("tag_pwd_for_group", group.getGroupPWS());
                bundle.putSerializable("tag_members_for_group", group);
            }else if (TextUtils.equals(group.getActionStatus(),"1")){
                classType = BettingFragment.class;
                status = 2;
            }else if (TextUtils.equals(group.getActionStatus(),"2")||TextUtils.equals(group.getActionStatus(),"3")){
                classType = LotteryFragment.class;
                status = 3;
            }else{
                mIViewCreateGroup.exitFlow();
                return;
            }
            mIViewCreateGroup.enterFlow(classType,bundle,null,status);
        }
    }
}
