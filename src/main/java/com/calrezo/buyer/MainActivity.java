/*
 * Launch screen that waits a minimum time while it fetches and preloads an advertisement image,
 * then hands off to the main screen or to a first-run splash. onCreate starts the ad request and
 * push setup, then posts a delayed handler message. The ad callbacks may post earlier messages
 * through the same handler. Whichever message arrives first runs checkVersionFirstStart once. That
 * method checks the per-version first-launch flag, passes any deep-link query parameters and the
 * loaded ad (null if it was not ready) to the next activity, and finishes this one.
 */
package com.calrezo.buyer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.jsbridge.untils.BridgeControlCenter;
import com.cyvirel.baseframework.websource.model.WebCacheRequestResource;
import com.cyvirel.baseframework.websource.service.HyBirdLogicService;
import com.cyvirel.baseframework.websource.utils.WebCacheUtils;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.main.model.entity.AdEntity;
import com.calrezo.eabuyer.main.view.ui.activity.advertisement.AdvertisementActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.push.EaIntentService;
import com.calrezo.eacommonframework.push.EaPushService;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.ComponentsManageService;
import com.igexin.sdk.PushManager;

public class MainActivity extends Activity {

    /**
     * Cleared after the first handled message, so later messages from the timer or the ad
     * callbacks do not navigate a second time.
     */
    private boolean mIsNeedHandleMessage = true;

    /**
     * Three sources send the empty message 0 here: the startup timer, a ready ad image, and
     * errorDelay. The handler ignores msg.what, so all three lead to the same navigation.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(mIsNeedHandleMessage){
                checkVersionFirstStart(true);
                mIsNeedHandleMessage = false;
            }
        }
    };


    /**
     * Set only once the ad image has been preloaded. Otherwise it stays null and is passed on as
     * null.
     */
    private AdEntity mAdEntity;
    private long mDelayTime,mStartLoadTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        loadAdData();
        BridgeControlCenter.INSTANCE.setInterceptRequestResource(new WebCacheRequestResource());
        // Passes a seven-day span in milliseconds to the web cache cleanup: 7*24*60*60*1000 =
        // 604,800,000.
        WebCacheUtils.getInstance().deleteUselessFile(7*24*60*60*1000L);

        startService(new Intent(this, ComponentsManageService.class));
        // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
        PushManager.getInstance().initialize(getApplicationContext(), EaPushService.class);

        // 注册接收推送数据的 IntentService
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), EaIntentService.class);
        mDelayTime = BuyerApplication.delayMs();
        // Pads the wait up to three seconds. A delayMs of 1200 gives 1200-3000 = -1800 <= 0, so
        // the wait is 3000-1200 = 1800 ms. Any delayMs of 3000 or more gives 0, so the message
        // goes out at once.
        mDelayTime = mDelayTime-3000 <=0 ? 3000 - mDelayTime:0;
        mStartLoadTime = System.currentTimeMillis();
        // Fallback navigation if the ad request never answers.
        mHandler.sendEmptyMessageDelayed(0, mDelayTime);
    }

    private void loadAdData() {
        String width;
        String height;
        int densityDpi = getDensityDpi();
        // The comparisons are strict, so exactly 320 dpi requests 720x1280 and exactly 240 dpi
        // requests 480x800.
        if(densityDpi > 320){
            // 1080  1920
            width = "1080";
            height = "1920";
        }else if(densityDpi > 240){
            // 720  1280
            width = "720";
            height = "1280";
        }else {
            // 480  800
            width = "480";
            height = "800";
        }
        RetrofitSingleton.getInstance().getHttpApiService()
                .requestAdData(width,height)
                .compose(new DefaultTransformer<AdEntity>())
                .subscribe(new BuyerCommonSubscriber<AdEntity>(null) {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        errorDelay();
                    }

                    @Override
                    public void onNext(final AdEntity adEntity) {
                        String contentUrl = adEntity.contentUrl;
                        if(!TextUtils.isEmpty(contentUrl)){
                            // Preloads into Glide's caches with the application context, so the
                            // load is tied to the application rather than to this activity.
                            // Navigation waits for the listener below.
                            Glide.with(MainActivity.this.getApplicationContext())
                                    .load(contentUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .listener(new RequestListener<String, GlideDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            errorDelay();
                                            // Returning false lets Glide carry on with its default
                                            // handling after this listener.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            // Stored before the message is sent, so
                                            // checkVersionFirstStart can forward the ad.
                                            mAdEntity = adEntity;
                                            mHandler.sendEmptyMessage(0);
                                            return false;
                                        }
                                    })
                                    .preload();
                        }else {
                            errorDelay();
                        }

                    }
                });
    }

    /**
     * Schedules navigation after an ad failure, with an extra wait only when the failure came
     * fast. If under 1500 ms have passed, the delay is mDelayTime - costTime - 1500, floored at 0.
     * For example, mDelayTime 3000 and costTime 500 give 1000 ms. At 1500 ms or more it sends at
     * once. The startup message stays queued, and whichever arrives first navigates.
     */
    private void errorDelay() {
        long costTime = System.currentTimeMillis() - mStartLoadTime;
        long delayTime = 0;
        if(costTime < 1500L){
            delayTime = mDelayTime - costTime -1500L;
            delayTime = delayTime>0?delayTime:0L;
        }
        mHandler.sendEmptyMessageDelayed(0, delayTime);
    }

    private void startWebCache() {
        BridgeControlCenter.INSTANCE.setContext(getApplicationContext());
        Bundle bundle = new Bundle();
        Intent mIntent = new Intent(this, HyBirdLogicService.class);
        bundle.putString("platformName", "shenghuo");
        mIntent.putExtras(bundle);
        startService(mIntent);
    }

    private void checkVersionFirstStart(boolean hasSplash){
        //flag 为是否第一次启动
        int versionCode = Platform.getVersionCode(this);
        // The flag is keyed by the version code as a string, so each new version code gets its own
        // first-run check. A value of 0 counts as not yet marked.
        int flag = SharePreferenceUtils.getInt(this, String.valueOf(versionCode));
        if(flag == 0 && hasSplash){
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            // Marking it here sends the next launch of this version straight to the main screen.
            SharePreferenceUtils.setValue(this, String.valueOf(versionCode), 1);
            SharePreferenceUtils.setValue(this, "isFirstInstall", true);
        }else{
            try{
                Intent intent = getIntent();
                intent.getScheme();
                Uri uri = intent.getData();
                TargetCondition tc = new TargetCondition();
                if(null != uri){
                    String tp = uri.getQueryParameter("tp");
                    if(!TextUtils.isEmpty(tp)){
                        tp = tp.replaceAll(":\\//","");
                    }
                    String tm = uri.getQueryParameter("pagealias");
                    tc.setTp(tp);
                    tc.setTm(tm);

                    // tp and pagealias are serialized to JSON as target_param. Either one is null
                    // if the URI lacks it.
                    Intent i = new Intent(MainActivity.this, com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class);
                    String paramJson = JsonUtils.toJson(tc);
                    i.putExtra("target_param", paramJson);
                    i.putExtra(AdvertisementActivity.KEY_ADVERTISEMENT_DATA,mAdEntity);
                    startActivity(i);
                }else{
                    Intent i = new Intent(MainActivity.this, com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class);
                    i.putExtra(AdvertisementActivity.KEY_ADVERTISEMENT_DATA,mAdEntity);
                    startActivity(i);
                }
            }catch(Exception e){
                e.printStackTrace();
                Intent i = new Intent(MainActivity.this, com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class);
                i.putExtra(AdvertisementActivity.KEY_ADVERTISEMENT_DATA,mAdEntity);
                startActivity(i);
            }
        }
        // Runs in every branch, so pressing back from the next screen does not return here.
        finish();
    }


    @Override
    protected void onDestroy() {
        if(mHandler != null){
            // Drops queued messages, such as the pending startup timer, so they do not navigate
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public int getDensityDpi(){
        return getResources().getDisplayMetrics().densityDpi;
    }
}
