/*
 * Runs once per process at start-up and wires the shared framework singletons before any screen
 * needs them. It first sets the start time and the instance holders, then the local info centre
 * (context, environment, stored token, WeChat API). Next it sets up the network builder and its
 * filters, the router, bridge, login, push and pay centres. Last come the hosts, log upload, crash
 * handling, share and image loading. Its static fields are the state the older screens read
 * directly.
 */
package com.calrezo.buyer.application;

import android.app.Application;

import cn.sharesdk.framework.ShareSDK;

import com.calrezo.buyer.BuildConfig;
import com.calrezo.buyer.common.crash.CrashHandler;
import com.calrezo.buyer.common.view.NetProgressBar;
import com.calrezo.buyer.oauth.LoginHelper;
import com.calrezo.eabuyer.common.push.BuyerPageForwardBuilder;
import com.calrezo.eabuyer.common.utils.CrashReportUtil;
import com.calrezo.eabuyer.order.pay.view.WebPayCenter;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.externalimplementation.CommonImplControlCenter;
import com.calrezo.eacommonframework.common.http.ErrorCodeHandler;
import com.calrezo.eacommonframework.common.http.HeaderBuilder;
import com.calrezo.eacommonframework.common.http.UrlBuilder;
import com.calrezo.eacommonframework.common.http.filter.HeaderStateFilter;
import com.calrezo.eacommonframework.common.http.filter.ScFilter;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.router.common.BuyerSubRouter;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.BaseCommonControlCenter;
import com.cyvirel.baseframework.common.utils.NetWorkChangerUtil;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.jsbridge.untils.BridgeControlCenter;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.uploadlog.common.UploadLogManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * The application: the start-up wiring of the framework (environment and context, the router's
 * sub-router, the network builders and hosts, the login centre, crash handler and report, log upload,
 * push page forwarding, share and image loading), and the process-wide state the older screens
 * share.
 */
public class BuyerApplication extends Application {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /** Server environment; the hosts follow it (see UrlBuilder). */
    public static int ENV = BuildConfig.ENVIRONMENT;
    /**
     * Copied once from preferences in onCreate; getToken returns this copy.
     */
    public static String token = "";
    /** True until the old main screen has played its start animation. */
    public static boolean isFirst = true;
    /** WeChat API of the older SDK (sign-in). */
    public static IWXAPI API;
    /** WeChat API of the open SDK (callbacks). */
    public static com.tencent.mm.opensdk.openapi.IWXAPI iwxapi;
    public static NetProgressBar mProgressBar;
    public static LoginHelper mHelper;

    /**
     * Null until onCreate runs, so getInstance must not be called earlier.
     */
    private static BuyerApplication instance;
    /**
     * Zero until onCreate sets it, so delayMs before then returns the full epoch time.
     */
    private static long startTime;
    private static DisplayImageOptions displayImageOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that delayMs counts from the start of onCreate, including every
        // initialisation step below.
        startTime = System.currentTimeMillis();
        instance = this;
        AppInstanceUtils.INSTANCE = this;
        com.ea.net.utils.AppInstanceUtils.INSTANCE = this;

        LocalInfoControlCenter.INSTANCES.setContext(this);
        LocalInfoControlCenter.INSTANCES.setEnv(ENV);
        // The same token goes to the static field and to the local info centre, so both agree at
        // start-up.
        token = SharePreferenceUtils.getString(this, "token");
        LocalInfoControlCenter.INSTANCES.setToken(token);
        // Both SDKs get an API object under the same app id, one for callbacks (stored in the
        // centre too) and one for sign-in.
        iwxapi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, WX_APP_ID);
        LocalInfoControlCenter.INSTANCES.setIwxapi(iwxapi);
        API = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, WX_APP_ID);
        mHelper = new LoginHelper(null);
        // The lambda reads the token from the centre on every call rather than capturing it, so a
        // token set there later is the one the base framework sees.
        BaseCommonControlCenter.INSTANCES.setBaseLocalInfoBuilder(() -> LocalInfoControlCenter.INSTANCES.getToken());

        NetWorkApiControlCenter.instance.init(this);
        // Every request made through the network centre gets its URL and headers from these
        // builders, and its response passes through the two filters, added in this order.
        NetWorkApiControlCenter.instance.setNetWorkApiBuilder(new NetWorkApiBuilder()
                .setUrlBuilder(new UrlBuilder())
                .setHeaderBuilder(new HeaderBuilder(this))
                .addResponseFilter(new ScFilter())
                .addResponseFilter(new HeaderStateFilter(this, new ErrorCodeHandler())));
        NetWorkChangerUtil.install().registerReceiver(this);
        ComponentsBuyerManageCenter.INSTANCE.setSubRouter(new BuyerSubRouter("EABA"));
        BridgeControlCenter.INSTANCE.setContext(this);
        LoginCenter.INSTANCE.init(this);
        CommonImplControlCenter.INSTANCE.setPushMsgForwardBuilder(new BuyerPageForwardBuilder());
        WebPayCenter.getInstance().onCreate();

        // Runs after the network builder is in place, and before the log uploader reads
        // Constants.HOST_HTTP on the next line.
        new UrlBuilder().initUrl();
        UploadLogManager.getInstance().init(this, com.calrezo.eacommonframework.common.http.Constants.HOST_HTTP);
        CrashHandler.register(this);
        CrashReportUtil.INSTANCES.initialization(this);
        ShareSDK.initSDK(this);
        // Sets up the global loader with default settings; ImageManager only sets it up itself
        // when this has not run.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static BuyerApplication getInstance() {
        return instance;
    }

    /** Milliseconds since the application started. */
    public static long delayMs() {
        // For example, a start at 1000 ms read at 4500 ms gives 3500.
        return System.currentTimeMillis() - startTime;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Built on the first call with memory and disk caching; later calls return that same object.
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null) {
            displayImageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return displayImageOptions;
    }
}
