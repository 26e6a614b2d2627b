/*
 * Polls group-creation status through a PullHelper. loopCheckGroup starts pulling
 * /buyer/bet/checkcreategroupstatus.do with tag 9002 and stopCheckGroup ends it. setPullHelper
 * must come first, because both do nothing while the helper is null.
 */
package com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.impl;

import android.content.Context;

import com.calrezo.buyer.gaminggoods.common.helper.PullHelper;
import com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.interfaces.ICreateGroupWaiting;

import java.util.HashMap;

public class ImplCreateGroupWaiting implements ICreateGroupWaiting {
    private PullHelper mHelper;
    /**
     * One map is reused for every call, and each loopCheckGroup overwrites its qcode entry.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    @Override
    public void loopCheckGroup(Context context, String groupID) {
        params.put("qcode", groupID);
        if (mHelper != null) {
            mHelper.startPull("/buyer/bet/checkcreategroupstatus.do",
                    9002, params);
        }
    }

    @Override
    public void stopCheckGroup() {
        if (mHelper != null) {
            mHelper.stopPull();
        }
    }

    @Override
    public void setPullHelper(PullHelper helper) {
        mHelper = helper;
    }
}
