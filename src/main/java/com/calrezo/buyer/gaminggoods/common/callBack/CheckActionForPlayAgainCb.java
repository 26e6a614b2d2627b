/*
 * Handles the reply to a group-status check made before replaying a game. If the server says the
 * group's action has started and gives an action id, the caller is sent into that running game;
 * otherwise a new round is started. A network failure also starts a new round.
 */
package com.calrezo.buyer.gaminggoods.common.callBack;

import android.content.Context;
import android.text.TextUtils;

import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.common.model.GroupStatus;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import org.json.JSONObject;

public class CheckActionForPlayAgainCb implements HttpConnectionCallBack {

    Context context;
    IPlayAgain mIPlayAgain;

    public CheckActionForPlayAgainCb(Context context, IPlayAgain iPlayAgain) {
        this.context = context;
        this.mIPlayAgain = iPlayAgain;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel requestModel) {
        // Only header state 0 counts as a valid reply. A null header, any other state or a null
        // listener calls neither method.
        if (headerModel != null && headerModel.getState() == 0 && mIPlayAgain != null) {
            GroupStatus status = JsonUtils.parseJson(obj.toString(), GroupStatus.class);
            if (TextUtils.equals(status.getActionStatus(), "1")) {  //团已经开始
                // A started action with an empty id also calls neither method, so the caller gets
                // no outcome at all.
                if (!TextUtils.isEmpty(status.getActionId())) {
                    mIPlayAgain.onEnterGameInProgress(status.getActionId());//跳转到正在进行的游戏
                }
            } else {
                mIPlayAgain.onPlayAgain(); //开始新一轮的游戏
            }

        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        // When the status cannot be fetched, the code acts as if no game is running.
        if (mIPlayAgain != null) {
            mIPlayAgain.onPlayAgain();
        }
    }

    /**
     * These are the two outcomes the owner must implement; onSuccess and onFailure call at most
     * one of them per reply.
     */
    public interface IPlayAgain {
        void onEnterGameInProgress(String actionId);  //跳转到正在进行的游戏

        void onPlayAgain();  //开始新一轮的游戏
    }
}
