/*
 * View callbacks a presenter uses to close this screen or to display a given user's nickname.
 */
package com.calrezo.eabuyer.persondata.view.interfaces;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.user.User;

public interface ModifyNicknameView extends BuyerCommonView {
    void finishView();

    void showNickname(User user);
}
