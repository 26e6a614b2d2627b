/*
 * Presenter for the waiting screen after a group is created; it passes start and stop of status
 * polling to an ICreateGroupWaiting model. The Activity constructor builds an
 * ImplCreateGroupWaiting, wraps the view in a CreateWaitingGroupCb, puts that into a PullHelper
 * and hands the helper to the model. Without a helper, the model's polling calls do nothing.
 */
package com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter;

import android.app.Activity;
import android.content.Context;

import com.calrezo.buyer.gaminggoods.common.helper.PullHelper;
import com.calrezo.buyer.gaminggoods.group.callBack.CreateWaitingGroupCb;
import com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.impl.ImplCreateGroupWaiting;
import com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.interfaces.ICreateGroupWaiting;
import com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.interfaces.IViewCreateGroupWaiting;

public class CreateGroupWaitingFragmentPresenter {
    private ICreateGroupWaiting mICreateGroupWaiting;
    private IViewCreateGroupWaiting mIViewCreateGroupWaiting;

    /**
     * Takes model and view as given and sets no PullHelper, so the model must already hold one for
     * polling to run.
     */
    public CreateGroupWaitingFragmentPresenter(ICreateGroupWaiting mICreateGroupWaiting,
                                               IViewCreateGroupWaiting mIViewCreateGroupWaiting) {
        this.mICreateGroupWaiting = mICreateGroupWaiting;
        this.mIViewCreateGroupWaiting = mIViewCreateGroupWaiting;
    }

    public CreateGroupWaitingFragmentPresenter(IViewCreateGroupWaiting mIViewCreateGroupWaiting, Activity activity) {
        this(new ImplCreateGroupWaiting(), mIViewCreateGroupWaiting);
        CreateWaitingGroupCb pullCallBack = new CreateWaitingGroupCb(
                mIViewCreateGroupWaiting);
        PullHelper helper = new PullHelper(activity, pullCallBack);
        // mICreateGroupWaiting here is the field just set by this(...), that is, the new
        // ImplCreateGroupWaiting.
        mICreateGroupWaiting.setPullHelper(helper);
    }

    protected IViewCreateGroupWaiting getView() {
        return mIViewCreateGroupWaiting;
    }

    /**
     * 开始循环请求
     */
    public void loopCheckGroup(Context context, String groupID) {
        // groupID is sent as the qcode parameter; call stopCheckGroup to end the polling started
        // here.
        mICreateGroupWaiting.loopCheckGroup(context, groupID);
    }

    /**
     * 停止循环请求
     */
    public void stopCheckGroup() {
        mICreateGroupWaiting.stopCheckGroup();
    }
}
