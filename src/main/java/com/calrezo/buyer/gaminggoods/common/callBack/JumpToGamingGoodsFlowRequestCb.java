/*
 * Handles the reply to request code 9004, which fetches a group's status before entering its
 * gaming-goods flow from outside. The request tag must be a String array holding a check flag and
 * then the group code. On a good reply it builds a Group and stores it as GamingHelper's current
 * group. It then maps the action status to a starting fragment and process step, reports success
 * to the helper and starts GamingGoodsActivity. Other failing paths report a string resource or
 * the server message through onEnterFlowFail instead.
 */
package com.calrezo.buyer.gaminggoods.common.callBack;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.betting.fragment.BettingFragment;
import com.calrezo.buyer.gaminggoods.choose.fragment.MasterChooseGoodsFragment;
import com.calrezo.buyer.gaminggoods.choose.fragment.WaitingChooseFragment;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.model.GroupStatus;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IExternalEnterGamingGoodsHelper;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.draw.fragment.LotteryFragment;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import org.json.JSONObject;

/**
 * <h1>跳转到竞拍活动流程页</h1>
 */

public class JumpToGamingGoodsFlowRequestCb implements HttpConnectionCallBack {


    Context context;
    IExternalEnterGamingGoodsHelper mIExternalEnterGamingGoodsHelper;

    public JumpToGamingGoodsFlowRequestCb(Context context, IExternalEnterGamingGoodsHelper iExternalEnterGamingGoodsHelper) {
        this.context = context;
        this.mIExternalEnterGamingGoodsHelper = iExternalEnterGamingGoodsHelper;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel requestModel) {
        // Replies with any other request code are ignored, so this callback serves only the 9004
        // status request.
        if (requestCode == 9004) {
            handlerData(obj, headerModel, requestModel);
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        // A transport failure on the 9004 request gives the generic status message. Failures with
        // other tags are dropped.
        if (requestModel.getRequestTag() == 9004 && mIExternalEnterGamingGoodsHelper != null) {
            mIExternalEnterGamingGoodsHelper.onEnterFlowFail(R.string.msg_cant_get_status_for_group);
        }
    }


    private void handlerData(JSONObject obj, HeaderModel headerModel, HttpRequestModel requestModel) {
        // A null header reports nothing to the helper.
        if (headerModel != null) {
            if (headerModel.getState() == 0) {
                // The tag layout is infos[0] = check flag and infos[1] = group code. A tag of
                // another type, or an array shorter than two, throws here.
                String[] infos = (String[]) requestModel.getTag();
                String qcode = infos[1];
                // For example, infos[0] = "1" gives isJump false, so the activity is told to skip
                // its check. "0" or any other value gives true.
                boolean isJump = !TextUtils.equals(infos[0], "1");
                GroupStatus status = JsonUtils.parseJson(obj.toString(), GroupStatus.class);
                if (status != null) {
                    // An empty action status means the server did not say which stage the group is
                    // at, so no activity is started.
                    if (TextUtils.isEmpty(status.getActionStatus())) {
                        if (mIExternalEnterGamingGoodsHelper != null)
                            mIExternalEnterGamingGoodsHelper.onEnterFlowFail(R.string.msg_cant_get_status_for_group); //无法获取团的活动状态

                    } else {
                        Group group;
                        // The Group carries the action id only when the server sent one. The
                        // master flag is true only for an isMaster of exactly "1".
                        if (!TextUtils.isEmpty(status.getActionId())) {
                            group = new Group(qcode, status.getGroupName(), status.getActionId(),
                                    TextUtils.equals(status.getIsMaster(), "1"));
                        } else {
                            group = new Group(qcode, status.getGroupName(),
                                    TextUtils.equals(status.getIsMaster(), "1"));
                        }

                        // The current group is set before the action-id and status checks below.
                        // It stays set even when one of them reports failure and returns.
                        GamingHelper.getIntance().setCurrentGroup(group);
                        boolean isMaster = TextUtils.equals(status.getIsMaster(), "1");
                        Intent intent = new Intent(context, GamingGoodsActivity.class);
                        intent.putExtra("is_jump_check", isJump);
                        // A missing group name is passed as an empty string, so the title extra is
                        // never null.
                        intent.putExtra("group_title_key", !TextUtils.isEmpty(group.getGroupName()) ? group.getGroupName() : "");
                        // Any status other than "0" needs an action id. For example, status "1"
                        // with an empty id fails with the id message and starts nothing.
                        if (!TextUtils.equals(status.getActionStatus(), "0")) {
                            if (TextUtils.isEmpty(status.getActionId())) {
                                if (mIExternalEnterGamingGoodsHelper != null)
                                    mIExternalEnterGamingGoodsHelper.onEnterFlowFail(R.string.msg_cant_get_status_for_group_id);//无法获取团当前的活动Id

                                return;
                            }
                            intent.putExtra("action_id_key", status.getActionId());
                        }


                        // Status is mapped to a stage. "0" is the choose step (1): the master gets
                        // MasterChooseGoodsFragment, others get WaitingChooseFragment, and the
                        // group id is sent instead of an action id. "1" is betting (2). "2" and
                        // "3" are both lottery (3).
                        if (TextUtils.equals(status.getActionStatus(), "0")) {

                            intent.putExtra("group_id_key", group.getGroupId());
                            intent.putExtra("class_id_key", isMaster ? MasterChooseGoodsFragment.class : WaitingChooseFragment.class);
                            intent.putExtra("current_process_key", 1);
                        } else if (TextUtils.equals(status.getActionStatus(), "1")) {
                            intent.putExtra("class_id_key", BettingFragment.class);
                            intent.putExtra("current_process_key", 2);
                        } else if (TextUtils.equals(status.getActionStatus(), "2") || TextUtils.equals(status.getActionStatus(), "3")) {
                            intent.putExtra("class_id_key", LotteryFragment.class);
                            intent.putExtra("current_process_key", 3);
                        } else {
                            // An unknown status such as "4" reaches here after the action-id extra
                            // was already added. The intent is dropped unused.
                            if (mIExternalEnterGamingGoodsHelper != null)
                                mIExternalEnterGamingGoodsHelper.onEnterFlowFail(R.string.msg_cant_get_status_for_group); //无法获取团的活动状态

                            return;
                        }
                        // Success is reported before the activity is started.
                        mIExternalEnterGamingGoodsHelper.onEnterFlowSuccess(group);
                        // This flag marks the activity as entered from outside, as opposed to
                        // other entry paths that build this intent.
                        intent.putExtra("is_from_external_key", true);
                        context.startActivity(intent);
                    }
                } else {
                    if (mIExternalEnterGamingGoodsHelper != null)
                        mIExternalEnterGamingGoodsHelper.onEnterFlowFail(R.string.msg_cant_get_status_for_group); //无法获取团的活动状态
                }
            } else {
                // A non-zero state prefers the server's message and falls back to the generic
                // status string when the message is empty.
                if (mIExternalEnterGamingGoodsHelper != null) {
                    if (TextUtils.isEmpty(headerModel.getMsg())) {
                        mIExternalEnterGamingGoodsHelper.onEnterFlowFail(R.string.msg_cant_get_status_for_group);
                    } else {
                        mIExternalEnterGamingGoodsHelper.onEnterFlowFail(headerModel.getMsg());
                    }
                }
            }


        }
    }

}
