/*
 * Opens an H5 page through the router. It turns a PageH5Request into a url and a parameter map
 * inside a Bundle, picks a router alias, and jumps either at once or after login. The three
 * shorter overloads all funnel into the four-argument openWebPage, each fixing the login and
 * url-building flags. Nothing happens when the request is null or no url builder is configured.
 */
package com.calrezo.eacommonframework.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.common.base.WebActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.HashMap;

public enum BuyerH5PageHelper {
    /**
     * The single enum constant serves as the shared instance, and the enum holds no state.
     */
    INSTANCES;
    public void openWebPage(Context ctx,PageH5Request request){
       // Defaults are no login required, and the host is prefixed to the target url.
       openWebPage(ctx,request,false,true);
    }

    public void openWebPageWithOutUrlBuilder(Context ctx,PageH5Request request,boolean isNeedLogin){
        openWebPage(ctx,request,isNeedLogin,false);
    }

    public void openWebPage(Context ctx, PageH5Request request,boolean isNeedBuildUrl) {
        openWebPage(ctx,request,false,isNeedBuildUrl);
    }

    /**
     * isLogin delays the jump until the login center reports a finished login, and isNeedBuildUrl
     * decides whether targetUrl is treated as a path to put after the host.
     */
    public void openWebPage(final Context ctx, PageH5Request request,boolean isLogin,boolean isNeedBuildUrl){
        if (request != null){
            IUrlBuilder urlBuilder=NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
            if (urlBuilder != null){
                String mUrl = request.getTargetUrl();
                if(isNeedBuildUrl) {
                    // 使用当前H5服务器的host
                    String uploadHost = urlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
                    // The host and the target are joined with no separator added, so the slash
                    // between them must come from one of the two strings.
                    mUrl = uploadHost + request.getTargetUrl();
                }
                StringBuilder sbUrl = new StringBuilder(mUrl);
                HashMap<String, String> paramMaps = request.getParamsMap();
                mUrl = sbUrl.toString();
                final Bundle bundle = new Bundle();
                bundle.putString("url",mUrl);
                // HashMap is Serializable, so the whole parameter map travels in the Bundle under
                // the key paramMap; a null map is stored as null.
                bundle.putSerializable("paramMap",paramMaps);
                String alias = WebActivity.class.getName();
                String h5Alias=request.getAlias();
                // A null or empty alias from the request falls back to WebActivity's class name as
                // the route.
                if(!TextUtils.isEmpty(h5Alias)){
                    alias=h5Alias;
                }
                // The alias is copied to a final local so the anonymous listener below can read
                // it.
                final  String finalAlias = alias;
                if(isLogin){
                    // The listener captures the bundle and alias and routes only once login
                    // finishes; the User it receives is not used.
                    LoginCenter.INSTANCE.forwardWithLogin(ctx, null, new LoginFinishListener() {
                        @Override
                        public void onLoginFinished(User user) {
                            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(finalAlias).paramBundle(bundle).build();
                            RootComponentJumping.INSTANCES.onJump(ctx, pageRouterRequest);
                        }
                    });
                }else {
                    PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(alias).paramBundle(bundle).build();
                    RootComponentJumping.INSTANCES.onJump(ctx, pageRouterRequest);
                }
            }
        }
    }
}
