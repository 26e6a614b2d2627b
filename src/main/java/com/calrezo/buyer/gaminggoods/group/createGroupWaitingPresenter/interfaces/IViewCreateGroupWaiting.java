/*
 * Callbacks the waiting screen implements for a created group, a failure, or a status that still
 * needs checking.
 */
package com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.interfaces;

import com.calrezo.buyer.gaminggoods.common.model.Group;

public interface IViewCreateGroupWaiting {
    /**
     * 创建成功
     */
	void createGroupSuccess(Group group);

    /**
     * 创建失败
     */
	void createGroupFail();

    /**
     * 维持检查Group状态
     */
    void keepingCheckGroupStatus(Group group);
}
