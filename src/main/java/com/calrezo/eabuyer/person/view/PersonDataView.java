/*
 * View contract for the personal data screen, through which a presenter supplies the avatar URL,
 * the user object and an address string.
 */
package com.calrezo.eabuyer.person.view;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eacommonframework.common.base.user.User;

public interface PersonDataView extends MvpView{

    //设置头像路径
    void showImg(String imgUrl);

    //设置用户名
    void showData(User user);

    //设置用户地址
    void showAddress(String s);
}
