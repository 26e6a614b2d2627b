/*
 * Validates a nickname from the modify-nickname screen and, when it passes, sends it to the server
 * and updates the cached login user. onAttachView must run first, because it loads the User from
 * LoginCenter that the success path later changes. Validation runs the length, space and word-list
 * checks in order and shows a toast for the first failure. Only a passing name reaches
 * changeNickName, whose success handler stores the user, posts refresh events and closes the view.
 */
package com.calrezo.eabuyer.persondata.presenter;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.main.model.viewmodel.TabPersonRefreshViewModel;
import com.calrezo.eabuyer.persondata.model.PersonalDataModel;
import com.calrezo.eabuyer.persondata.model.entity.PersonalDataReview;
import com.calrezo.eabuyer.persondata.view.interfaces.ModifyNicknameView;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;

public class ModifyNicknamePresenter extends Presenter<ModifyNicknameView> {
    private UserInfo mUserInfo;
    private User mUser;
    private ModifyNicknameView mView;
    private String nickName;

    @Override
    protected void onAttachView(ModifyNicknameView view) {
        super.onAttachView(view);
        this.mView = view;

        // Assumes a user is logged in. The success callback reuses mUser and mUserInfo, so the
        // same objects are updated and stored back.
        mUser = LoginCenter.INSTANCE.getUser();
        mUserInfo = mUser.getUserInfo();
        view.showNickname(mUser);
    }

    public void nickNameRule(String nickName) {
        // Length counts UTF-16 chars, so four Chinese characters meet the minimum. Names of 4 to
        // 20 chars inclusive pass this step.
        char[] toCharArray = nickName.toCharArray();
        if (toCharArray.length < 4) {
            MyToast.show(getContext(), "用户名不能少于4个字符");
        } else if (toCharArray.length > 20) {
            MyToast.show(getContext(), "用户名不能多于20个字符");
        } else if (nickName.contains(" ")) {
            MyToast.show(getContext(), "用户名不能包含空格");
        } else if (isSensitiveWords(nickName)) {
            MyToast.show(getContext(), "包含敏感词，请重新输入");
        } else {
            this.nickName = nickName;
            changeNickName(nickName);
        }
    }

    /**
     * 更改用户名
     */
    private void changeNickName(final String nickName) {
        // Sends action "1" with the name as the value and a null district. The transformer and
        // subscriber both receive mView.
        new PersonalDataModel()
                .modifyPersonalData("1", nickName, null)
                .compose(new BuyerCommonTransformer<Object>(mView))
                .subscribe(new BuyerCommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(@NonNull Object value) {
                        super.onNext(value);
                        MyToast.show(ActivityManager.INSTANCE.getCurrentActivity()
                                .getApplicationContext(), "保存成功");
                        // Local state changes only after the server accepts. LoginCenter is set
                        // before the events are posted, so subscribers that read the user see the
                        // new nickname.
                        mUserInfo.setNickName(nickName);
                        mUser.setUserInfo(mUserInfo);
                        LoginCenter.INSTANCE.setUser(mUser);
                        EventBus.getDefault().post(new TabPersonRefreshViewModel());
                        EventBus.getDefault().post(new PersonalDataReview());
                        // The screen closes only on success, so after an error the user stays on
                        // it and can retry.
                        ModifyNicknamePresenter.this.mView.finishView();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // An empty error message adds no toast here.
                        if (!TextUtils.isEmpty(message)) {
                            MyToast.show(ModifyNicknamePresenter.this.getContext(), message);
                        }
                    }
                });
    }

    /**
     * 逐行读取敏感词表，昵称包含任一行即视为敏感
     */
    public boolean isSensitiveWords(String name) {
        String temp;
        try {
            InputStream is = getContext().getAssets().open("minganci.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            try {
                // Each line of the asset is treated as a substring. The first line contained in
                // name returns true, and the finally block still closes all three readers.
                while ((temp = br.readLine()) != null) {
                    if (name.contains(temp)) {
                        return true;
                    }
                }
            } finally {
                br.close();
                isr.close();
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
