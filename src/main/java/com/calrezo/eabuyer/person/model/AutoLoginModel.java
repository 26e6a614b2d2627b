/*
 * Re-authenticates the stored user with the server and then rebuilds the login state from the
 * reply. autoLogin reads token and ud from LoginCenter, stamps the current time as tt, derives
 * vtoken from all three through getKey, and sends token, vtoken and tt. A successful reply becomes
 * a new User that is posted on EventBus and handed to LoginCenter. The shopping cart content is
 * then refreshed and push registration is set up. Nothing happens when no user is logged in.
 */
package com.calrezo.eabuyer.person.model;

import android.text.TextUtils;
import android.util.Base64;

import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.baseframework.common.utils.StringUtils;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.push.EaPushService;
import com.calrezo.eacommonframework.push.untils.PushUtils;
import com.igexin.sdk.PushManager;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AutoLoginModel {
    /**
     * Hashes token, tt, and tt+ud+token separately, then hashes ud followed by those three
     * digests. Swapping arguments or changing the concatenation order yields a different key.
     */
    private String getKey(String ud, String token,String tt) {
        String key1 = StringUtils.MD5(token);
        String key2 = StringUtils.MD5(tt);
        String key3 = StringUtils.MD5(tt + ud + token);
        return StringUtils.MD5(ud + key1 + key2 + key3);
    }

    public void autoLogin() {
        User user = LoginCenter.INSTANCE.getUser();
        if (user != null) {
            Map<String, String> params = new HashMap<>();
            String token = LoginCenter.INSTANCE.getUser().getToken();
            String ud = LoginCenter.INSTANCE.getUser().getUd();
            // Gives a 14-digit local time to the second, e.g. 09:05:07 ends in 090507. The same tt
            // feeds the key and the tt parameter, so the two always agree.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String tt = format.format(new Date());
            String key = getKey(ud, token,tt);
            // NO_WRAP keeps the Base64 text free of line breaks inside the request parameter.
            String vtoken = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
            params.put("token", token);
            params.put("vtoken", vtoken);
            params.put("tt",tt);
            RetrofitSingleton.getInstance().getHttpsApiService().autoLogin(params)
                    .compose(new DefaultTransformer<UserInfo>())
                    .subscribe(new BuyerCommonSubscriber<UserInfo>(null) {
                        @Override
                        public void onNext(@NonNull UserInfo userInfo) {
                            // Fields are copied only when a reply object exists; the User is
                            // posted and finished either way.
                            User user = new User();
                            if (userInfo != null) {
                                user.setLoginPhone(userInfo.getPhone());
                                user.setToken(userInfo.getToken());
                                user.setUd(userInfo.getUd());
                            }
                            user.setUserInfo(userInfo);
                            EventBus.getDefault().post(user);
                            LoginCenter.INSTANCE.onLoginFinish(user);
                            ScContentProvider.INSTANCE.refresh();
                            // Without a known push client id the push SDK is initialized;
                            // otherwise the existing id is bound with "1".
                            if (TextUtils.isEmpty(PushUtils.CID)) {
                                PushManager.getInstance().initialize(LocalInfoControlCenter.INSTANCES.getContext(), EaPushService.class);
                            } else {
                                PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "1");
                            }
                        }
                    });
        }
    }
}
