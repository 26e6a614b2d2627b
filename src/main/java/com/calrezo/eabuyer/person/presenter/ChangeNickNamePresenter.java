/*
 * Checks a nickname typed by the user against length, space and sensitive-word rules, then sends
 * it to the server as a profile change. The user parcel taken from the attach bundle is cached so
 * that a successful response can update its nickname, store it in the login center and post
 * refresh events. The submitted name is held in a field between the request and its callback.
 * onAttachView must run before any request, because the success path writes into the cached user
 * objects.
 */
package com.calrezo.eabuyer.person.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.main.model.viewmodel.TabPersonRefreshViewModel;
import com.calrezo.eabuyer.person.model.entities.PersonDataReview;
import com.calrezo.eabuyer.person.model.entities.PersonErrorEntity;
import com.calrezo.eabuyer.person.view.interfaces.ChangeNickNameView;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChangeNickNamePresenter extends Presenter<ChangeNickNameView> implements HttpConnectionCallBack {
    private ChangeNickNameView changeNickNameView;
    /**
     * Nickname from the latest changeNickName call, applied in onSuccess because the response is
     * not read for it.
     */
    private String name;

    private User mUser;
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAttachView(ChangeNickNameView view) {
        super.onAttachView(view);
        changeNickNameView = view;
        // The bundle must carry a parcel under "user", or the next line throws on a null user.
        mUser = getBundle().getParcelable("user");
        mUserInfo = mUser.getUserInfo();
    }

    /**
     * Rules are checked in order and the first failure shows its toast and stops. Length counts
     * UTF-16 chars, so a two-character Chinese name is rejected as too short, 4 to 20 passes, and
     * 21 fails.
     */
    public void nickNameRule(String nickName) {
        char[] nickNameChars = nickName.toCharArray();
        if (nickNameChars.length < 4) {
            MyToast.show(getContext(), "用户名不能少于4个字符");
        } else if (nickNameChars.length > 20) {
            MyToast.show(getContext(), "用户名不能多于20个字符");
        } else if (nickName.contains(" ")) {
            MyToast.show(getContext(), "用户名不能包含空格");
        } else if (isSensitiveWords(nickName)) {
            MyToast.show(getContext(), "包含敏感词，请重新输入");
        } else {
            changeNickName(nickName);
        }
    }

    // Checks the name against the word list bundled in the assets, one word per line
    public boolean isSensitiveWords(String name) {
        BufferedReader br = null;
        try {
            // The asset is reopened and scanned line by line on every call.
            InputStream is = getContext().getAssets().open("minganci.txt");
            InputStreamReader isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String tmp;
            while ((tmp = br.readLine()) != null) {
                // Matching is by substring, so a listed word anywhere inside the name rejects it.
                if (name.contains(tmp)) {
                    // An early return still passes through finally, which closes the reader.
                    return true;
                }
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If the asset cannot be read, the IOException is logged and the name is treated as clean.
        return false;
    }

    public void changeNickName(String nickName) {
        HttpRequestModel mHttpRequestModel = new HttpRequestModel(2001);
        HttpConnection mHttpConnection = new HttpConnection(this, mHttpRequestModel);

        // action 1 selects the nickname field of the profile
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", String.valueOf(1));
        params.put("val", nickName);
        // Saved before the request so the asynchronous callback knows which name was sent.
        name = nickName;
        mHttpConnection.request(2001, 1, "/buyer/user/modifyprofiles.do", params, Constant.REQUEST_TYPE.HTTP);
    }

    @Override
    public void onSuccess(int request, JSONObject response, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // State 0 counts as success. Any other state shows the server message, and a null header
        // does nothing.
        if (headerModel != null && headerModel.getState() == 0) {
            mUserInfo.setNickName(name);
            mUser.setUserInfo(mUserInfo);
            // The toast uses the current activity's application context rather than this screen's.
            MyToast.show(ActivityManager.INSTANCE.getCurrentActivity().getApplicationContext(), "保存成功");
            EventBus.getDefault().post(new TabPersonRefreshViewModel());
            // Stores the updated user in the login center.
            LoginCenter.INSTANCE.setUser(mUser);
            EventBus.getDefault().post(new PersonDataReview());
            // The view is closed only after the state update and both events.
            changeNickNameView.finishView();
        } else if (headerModel != null) {
            String msg = headerModel.getMsg();
            MyToast.show(getContext(), msg);
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        // On network failure the cached user is left unchanged, an error event is posted, and the
        // error is shown.
        EventBus.getDefault().post(new PersonErrorEntity());
        VolleyErrorUtil.showError(ActivityManager.INSTANCE.getCurrentActivity().getApplicationContext(), error);
    }

}
