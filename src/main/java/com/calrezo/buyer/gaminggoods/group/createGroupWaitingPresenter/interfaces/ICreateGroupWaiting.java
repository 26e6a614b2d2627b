/*
 * Contract for starting and stopping repeated group-status checks, with the PullHelper that runs
 * them supplied through setPullHelper.
 */
package com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.interfaces;

import android.content.Context;

import com.calrezo.buyer.gaminggoods.common.helper.PullHelper;

public interface ICreateGroupWaiting {
    /**
     * 开始循环请求
     */
    public void loopCheckGroup(Context context,String groupID);

    /**
     * 停止循环请求
     */
    public void stopCheckGroup();

    public void setPullHelper(PullHelper helper);
}
