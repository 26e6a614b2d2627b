/*
 * Outcome of entering the flow from outside: a Group on success, or a failure as text or code.
 */
package com.calrezo.buyer.gaminggoods.common.presenter.interfaces;

import com.calrezo.buyer.gaminggoods.common.model.Group;

public interface IExternalEnterGamingGoodsHelper {

    public void onEnterFlowSuccess(Group group);

    public void onEnterFlowFail(String errorMsg);

    public void onEnterFlowFail(int errorCode);

}
