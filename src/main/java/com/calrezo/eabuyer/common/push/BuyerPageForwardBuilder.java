/*
 * Turns a push message's TargetCondition into a buyer-side page route request, and optionally an
 * explicit Intent, and then launches it. buildResult rewrites the condition in place: for web
 * pages it merges the URL and title into tp, and it maps the unknown code to the home page. It
 * then wraps the alias, plus a bundle carrying tp as target_param, in a PageRouterRequest. forward
 * and forwardCallback pass that request to RootComponentJumping, and forwardCallback requires
 * login first for the cart alias. buildIntentResult also resolves an alias interceptor and the
 * component class to build an Intent, which forwardByIntent starts; for a background discount push
 * it only shows a dialog. Both build methods overwrite the shared router fields on each call.
 */
package com.calrezo.eabuyer.common.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.console.db.LogToDB;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.interfaces.IAliasInterceptor;
import com.cyvirel.baseframework.router.interfaces.ISubRouter;
import com.cyvirel.baseframework.router.model.ComponentsInfo;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.common.push.utils.NewDiscountPushUtils;
import com.calrezo.eabuyer.main.view.widge.MessageDialog;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.PushUtils;
import com.calrezo.eacommonframework.common.base.util.WebViewUtils;
import com.calrezo.eacommonframework.common.externalimplementation.interfaces.IPushMsgForwardBuilder;
import com.calrezo.eacommonframework.common.externalimplementation.model.ForPushActionResult;
import com.calrezo.eacommonframework.common.externalimplementation.model.ForwardBuilderResult;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.push.model.BusinessContentModel;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.utils.ComponentsBuyerManageCenter;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * 采购端页面跳转构造器
 */

public class BuyerPageForwardBuilder implements IPushMsgForwardBuilder {
    /**
     * Fetched again at the start of each build call. A null router makes that call return null,
     * and buildIntentResult resolves aliases through its component map.
     */
    private ISubRouter<ActivityInfo> mISubRouter = null;
    //组件在各个子路由中的描述信息
    private ComponentsInfo<ActivityInfo> componentsInfo = null;
    /**
     * A tm with this value marks a web page; its tp is rewritten into a JSON object that carries
     * the resolved URL.
     */
    public static final String WEB_PAGE_ALIAS = "10000";    //特殊页面-Web页面

    //未知tm的processId默认值
    public static final String NOT_TAKEN = "9999";
    //首页的key值
    public static final String MAIN_CODE = "20301";
    //跳转主页对应的key
    public static final String JUMP_MAIN_TAB = "jump_main_tab";

    //跳转优惠推送的code
    public static final String MAIN_DISCOUNT_PUSH = "80002";

    /**
     * 最主要的执行方法
     * 解析TargetCondition返回包含PageRouterRequest的ForwardBuilderResult对象
     */
    @Override
    public ForwardBuilderResult buildResult(Context context, TargetCondition targetCondition) {
        // The condition is changed in place before tm and tp are read, so a repeat call with the
        // same object sees the rewritten values. For example, tm 9999 in the foreground becomes
        // 20301 and adds jump_main_tab=20301, but a second call finds tm already 20301 and adds no
        // jump_main_tab.
        Bundle mBundle = new Bundle();  //默认传参为空
        if (targetCondition == null)
            return null;

        LogToDB.w("TargetCondition--buildResult", targetCondition.toString());

        //初始化子路由
        mISubRouter = ComponentsBuyerManageCenter.INSTANCE.getSubRouter(); //初始化组件映射表
        if (mISubRouter == null) {
            return null;
        }

        try {
            //TarCon=>PageRouterRequest增加模块
            if (TextUtils.equals(WEB_PAGE_ALIAS, targetCondition.getTm())) { //WEB页面
                // Declared outside the try so that the finally block can add url and pageTitle
                // whichever branch built it. An exception from those puts reaches the outer catch
                // and leaves tp unchanged.
                JSONObject mJsonObject = null;
                try {
                    // A tp that is not valid JSON falls to the catch, which starts a fresh object,
                    // so the original tp content is dropped.
                    if (TextUtils.isEmpty(targetCondition.getTp())) {
                        //新建JsonObject
                        mJsonObject = new JSONObject();
                    } else {
                        //使用TarCon中的tp新建
                        mJsonObject = new JSONObject(targetCondition.getTp());
                    }
                } catch (Exception e) {
                    //新建JsonObject
                    mJsonObject = new JSONObject();
                    e.printStackTrace();
                } finally {
                    //将tu存入tp  key值为url
                    mJsonObject.put("url", WebViewUtils.INSTANCES.webUrl(targetCondition.getTu()));
                    //将tt存入tp  key值为pageTitle
                    mJsonObject.put("pageTitle", targetCondition.getTt());
                    //替换原来的TarCon中tp的值
                    targetCondition.setTp(mJsonObject.toString());
                }
            } else {
                if (TextUtils.equals(targetCondition.getTm(), NOT_TAKEN)) {  //未知tm
                    //application在后台时返回不可执行的结果
                    if (PushUtils.isApplicationBroughtToBackground(context)){
                        // In the background the unknown code returns a non-null result with no
                        // push action, no route request and the error flag cleared.
                        ForwardBuilderResult mForwardBuilderResult =
                                new ForwardBuilderResult(null, null);
                        mForwardBuilderResult.setErrorCase(false);
                        return mForwardBuilderResult;
                    }
                    //向确切的processId手动赋值
                    targetCondition.setTm(MAIN_CODE);
                    //为服务函提供主页的key值
                    mBundle.putString(JUMP_MAIN_TAB, targetCondition.getTm());
                }
            }
        } catch (Exception e) {
            // Errors here are only logged; routing goes on with whatever tm and tp the condition
            // holds at this point.
            e.printStackTrace();
        }
        //TarCon=>PageRouterRequest (基本传参)
        //别名-用于页面路由
        String alias = targetCondition.getTm();
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        //参数Bundle
        mBundle.putString("target_param", targetCondition.getTp());
        //目标页面别名赋值，构建页面路由的申请对象
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder
                .INSTANCE
                .getBuilder()
                .alias(alias)
                .aliasInterceptor(null)
                .paramBundle(mBundle)
                .build();
        return new ForwardBuilderResult(null, pageRouterRequest);
    }

    /**
     * 解析TargetCondition返回包含Intent和PageRouterRequest的ForwardBuilderResult对象
     */
    @Override
    public ForwardBuilderResult buildIntentResult(Context context, TargetCondition targetCondition) {
        // Works like buildResult, but also resolves the alias through an interceptor and the
        // component map, and wraps an Intent naming the component class in a ForPushActionResult.
        // For discount pushes the whole condition is replaced.
        IAliasInterceptor mIAliasInterceptor;
        Intent mAInts = new Intent();
        PageRouterRequest pageRouterRequest = null;
        ForPushActionResult mForPushActionResult=new ForPushActionResult();

        Bundle mBundle = new Bundle();  //默认传参为空
        //在后台收到优惠推送时只弹窗，不构建跳转
        boolean isBackGround=true;
        if (targetCondition == null || TextUtils.isEmpty(targetCondition.getTm()))
            return null;
        mISubRouter = ComponentsBuyerManageCenter.INSTANCE.getSubRouter(); //初始化组件映射表
        if (mISubRouter == null) {
            return null;
        }
        try {
            //TarCon=>PageRouterRequest增加模块
            if (TextUtils.equals(WEB_PAGE_ALIAS, targetCondition.getTm())) {
                //WEB页面
                if (TextUtils.isEmpty(targetCondition.getTp()) || TextUtils.equals(targetCondition.getTp(), "null")) {
                    // An empty tp, or the literal text null, gets an object holding only url;
                    // unlike buildResult, no pageTitle is added.
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("url", WebViewUtils.INSTANCES.webUrl(targetCondition.getTu()));
                    targetCondition.setTp(mJsonObject.toString());
                } else {
                    // Invalid JSON throws here, so tp keeps its original text and gets no url.
                    JSONObject mJsonObject = new JSONObject(targetCondition.getTp());
                    mJsonObject.put("url", WebViewUtils.INSTANCES.webUrl(targetCondition.getTu()));
                    targetCondition.setTp(mJsonObject.toString());
                }
            } else {
                // The unknown code is mapped to the home page without the background check that
                // buildResult makes.
                if (TextUtils.equals(targetCondition.getTm(), NOT_TAKEN)) {
                    //未知tm
                    //向确切的processId手动赋值
                    targetCondition.setTm(MAIN_CODE);
                    //为服务函提供主页的key值
                    mBundle.putString(JUMP_MAIN_TAB, targetCondition.getTm());
                } else if(TextUtils.equals(targetCondition.getTm(),MAIN_DISCOUNT_PUSH) && targetCondition != null
                        && !TextUtils.isEmpty(targetCondition.getTp())){
                    // The real target of a discount push is nested in tp as a
                    // BusinessContentModel, and its TargetCondition replaces the incoming one for
                    // every later step, including the alias lookup.
                    TargetCondition mTargetCondition = getTargetCondition(targetCondition.getTp());
                    targetCondition=mTargetCondition;
                    if(NewDiscountPushUtils.isApplicationBroughtToBackground(context)){
                        //只提示
                        mForPushActionResult.setNotification(false);
                        // Setting this false marks the background case: the component lookup,
                        // route request and Intent below are skipped, so the result carries only
                        // the notification flag.
                        isBackGround=false;
                        Logger.e("targetCondition"+targetCondition.toString());
                        // The dialog appears only if a current activity exists, and it is posted
                        // to the main looper so that it is built on the UI thread.
                        final Activity currentActivity= ActivityManager.INSTANCE.getCurrentActivity();
                        if (currentActivity!= null) {
                            Handler handler=new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MessageDialog dialog = new MessageDialog(currentActivity,mTargetCondition);
                                    dialog.show();
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //TarCon=>PageRouterRequest 基本传参
        //别名-用于页面路由
        String alias="";
        //是否需要拦截器进行别名二次修改
        mIAliasInterceptor = BuyerFrowardBuildInterceptors.INSTANCES.getAliasInterceptor(targetCondition.getTm());
        // An interceptor registered for this tm may map it to another alias; otherwise tm is used
        // as the alias.
        if (mIAliasInterceptor != null) {
            //修改别名
            alias = mIAliasInterceptor.aliasBuild(targetCondition.getTm());
        }else {
            alias=targetCondition.getTm();
        }
        if(isBackGround){

        // An alias missing from the component map returns null, which forwardByIntent reports as a
        // failed route.
        componentsInfo = mISubRouter.getComponentsInfoMaps().get(alias);
        if (componentsInfo == null) {//别名不存在或者未能获取到组件信息
            return null;
        }

        //参数Bundle
        mBundle.putString("target_param", targetCondition.getTp());

        //目标页面别名赋值，构建页面路由的申请对象
        pageRouterRequest = PageRouterRqBuilder
                .INSTANCE
                .getBuilder()
                .alias(alias)
                .aliasInterceptor(null)
                .paramBundle(mBundle)
                .build();

        //TarCon=>Intent 特殊组件和部分模块使用
        if (!TextUtils.isEmpty(componentsInfo.getComponents().name)) {
            // The Intent gets the same bundle as the route request. With no class name the Intent
            // is null, and forwardByIntent starts nothing.
            mAInts.putExtras(mBundle);
            mAInts.setClassName(context, componentsInfo.getComponents().name);
        } else {
            mAInts=null;
        }

        mForPushActionResult.setIntentResult(mAInts);

        }
        //存入ForwardBuilderResult
        return new ForwardBuilderResult(mForPushActionResult, pageRouterRequest);
    }

    /**
     * Returns buyer, the same key that PageForwardUtils uses to fetch a builder from
     * CommonImplControlCenter.
     */
    @Override
    public String getAlias() {
        //用于在父路由中进行路由分发
        return "buyer";
    }

    /**
     * 回调接口
     */
    public static interface ForwordCallBack {
        /**
         * Receives the jump result from RootComponentJumping; build failures report false.
         */
        void onCallBack(boolean isSuccess);
    }

    /**
     * Builds twice from the same condition: the first result is only null-checked, and the request
     * comes from the second call, which sees the tm and tp the first call rewrote. callBack must
     * be non-null. On the login path it is called only from onLoginFinished.
     */
    @Nullable
    public void forwardCallback(Context context, TargetCondition targetCondition, final ForwordCallBack callBack) {
        ForwardBuilderResult mForwardBuilderResult = buildResult(context, targetCondition);
        if (targetCondition != null)
            LogToDB.w("TargetCondition--forward", targetCondition.toString());
        if (mForwardBuilderResult == null) {
            MyToast.show(context, "页面路由请求失败");
            callBack.onCallBack(false);
            return;
        }
        final PageRouterRequest pageRouterRequest = buildResult(context, targetCondition).getPageRouterRequestResult();
        if (pageRouterRequest == null) {
            MyToast.show(context, "页面路由请求失败");
            callBack.onCallBack(false);
            return;
        }

        // Alias 20606, or the cart activity's class name, goes through LoginCenter, which jumps
        // only after login finishes.
        if (TextUtils.equals(pageRouterRequest.getAlias(), "20606") || TextUtils.equals(pageRouterRequest.getAlias(), "com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity")) {
            LoginCenter.INSTANCE.forwardWithLogin(context, pageRouterRequest.getParamBundle(), new LoginFinishListener() {
                @Override
                public void onLoginFinished(User user) {
                    boolean isSuccess = RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
                    callBack.onCallBack(isSuccess);
                }
            });
            return;
        }
        boolean isSuccess = RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
        callBack.onCallBack(isSuccess);

    }

    /**
     * Follows the same two-step build and jump as forwardCallback, with no login gate. It shows a
     * toast and returns false when either step yields nothing.
     */
    @Deprecated
    @Override
    public boolean forward(Context context, TargetCondition targetCondition) {
        boolean isTrue = false;
        ForwardBuilderResult mForwardBuilderResult = buildResult(context, targetCondition);
        if (targetCondition != null)
            LogToDB.w("TargetCondition--forward", targetCondition.toString());
        if (mForwardBuilderResult == null) {
            MyToast.show(context, "页面路由请求失败");
            return isTrue;
        }
        PageRouterRequest pageRouterRequest = buildResult(context, targetCondition).getPageRouterRequestResult();
        if (pageRouterRequest == null) {
            MyToast.show(context, "页面路由请求失败");
            return isTrue;
        }
        isTrue = RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
        return isTrue;
    }

    /**
     * Returns true whenever a push-action result exists, even when its Intent is null, as in the
     * background discount case where only the dialog is shown.
     */
    @Override
    public boolean forwardByIntent(Context context, TargetCondition targetCondition) {
        //TODO 需要考虑无法进行实例化Activity的情况
        boolean isTrue = false;
        ForwardBuilderResult mForwardBuilderResult =
                buildIntentResult(context,targetCondition);
        if (mForwardBuilderResult == null) {
            MyToast.show(context, "页面路由请求失败");
            return isTrue;
        }else if(mForwardBuilderResult.getForPushActionResult()!=null){
            Intent intent= mForwardBuilderResult.getForPushActionResult().getIntentResult();

            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if(intent!=null && !(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if(intent!=null)
                context.startActivity(intent);
            return isTrue=true;
        }
        return isTrue;
    }

    /**
     * Parses tp with JsonUtils into a BusinessContentModel and returns its nested condition.
     */
    private TargetCondition getTargetCondition(String tp) {
        BusinessContentModel mBusinessContentModel = JsonUtils.parseJson(tp, BusinessContentModel.class);
        return mBusinessContentModel.getTargetCondition();
    }
}
