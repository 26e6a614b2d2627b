/*
 * Callbacks a create-group screen implements: success with the created Group, failure, and moving
 * into or out of the surrounding flow.
 */
package com.calrezo.buyer.gaminggoods.group.createGroupPresenter.interfaces;

import android.os.Bundle;

import com.calrezo.buyer.gaminggoods.common.model.Group;

public interface IViewCreateGroup {
    /**
     * 创建成功
     */
	void createGroupSuccess(Group group);

    /**
     * 创建失败
     */
	void createGroupFail();

    /**
     * 进入流程
     */
    void enterFlow(Class<?> TAG, Bundle bundle, String title, int target_precess);

    /**
     * 退出流程
     */
    void exitFlow();
}
