/*
 * Starts a create-group request for a view. The single-argument constructor uses ImplCreateGroup,
 * and the other accepts any ICreateGroup. Each request carries a new CreateGroupCb bound to the
 * view, so the response comes back to that view.
 */
package com.calrezo.buyer.gaminggoods.group.createGroupPresenter;

import android.content.Context;

import com.calrezo.buyer.gaminggoods.group.callBack.CreateGroupCb;
import com.calrezo.buyer.gaminggoods.group.createGroupPresenter.impl.ImplCreateGroup;
import com.calrezo.buyer.gaminggoods.group.createGroupPresenter.interfaces.ICreateGroup;
import com.calrezo.buyer.gaminggoods.group.createGroupPresenter.interfaces.IViewCreateGroup;

public  class CreateGroupFragmentPresenter{

    private ICreateGroup mICreateGroup;
    private IViewCreateGroup mIViewCreateGroup;

    public CreateGroupFragmentPresenter(IViewCreateGroup iViewCreateGroup) {
        this(new ImplCreateGroup(),iViewCreateGroup);
    }
    /**
     * Accepting an ICreateGroup lets a different request implementation replace the default.
     */
    public CreateGroupFragmentPresenter(ICreateGroup iCreateGroup, IViewCreateGroup iViewCreateGroup) {
        mICreateGroup = iCreateGroup;
        mIViewCreateGroup = iViewCreateGroup;
    }

    protected IViewCreateGroup getView() {
        return mIViewCreateGroup;
    }

    /**
     * CreateGroupCb casts the view to BaseFragment, so the view passed in must be one.
     */
    public void requestCreateGroup(Context context,int [] pwds,int [] pwdIds) {
        //请求建群-》主页面切换：
        mICreateGroup.requestCreateGroup(context,pwds,pwdIds,new CreateGroupCb(context,mIViewCreateGroup));
    }
}
