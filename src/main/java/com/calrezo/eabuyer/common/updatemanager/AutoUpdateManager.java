/*
 * Asks the server whether the installed version code needs an upgrade and routes the answer to a
 * handler. checkUpdate sets the shared checked flag in AutoUpdateManagerUtil and sends curver. The
 * reply clears the flag and is branched on needUpgrade: 0 means current, 1 builds a mandatory
 * handler and announces it with an AutoUpdateEvent, and 2 offers an optional update, throttled by
 * version and by day when isAuto is set. The callback set through registerICallBackForAutoUpdate
 * is told when a check ends with nothing to install or fails.
 */
package com.calrezo.eabuyer.common.updatemanager;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.common.utils.DateUtils;
import com.calrezo.eacommonframework.common.autoupdate.AutoUpdateEvent;
import com.calrezo.eacommonframework.common.autoupdate.AutoUpdateManagerUtil;
import com.calrezo.eacommonframework.common.autoupdate.IAutoUpdateHandler;
import com.calrezo.eacommonframework.common.autoupdate.ICallBackForAutoUpdate;
import com.calrezo.eacommonframework.common.autoupdate.MustAutoUpdateHandler;
import com.calrezo.eacommonframework.common.autoupdate.OptionalAutoUpdateHandler;
import com.calrezo.eacommonframework.common.autoupdate.UpdateBean;
import com.calrezo.eacommonframework.common.autoupdate.UpdateViewModel;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.rx.BuyerCommonResponseTransformer;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AutoUpdateManager {
    /**
     * When false, a no-upgrade result shows a toast and an optional update is always offered. When
     * true, that toast is suppressed and optional prompts are throttled.
     */
    private boolean isAuto;
    /**
     * Null until registerICallBackForAutoUpdate is called. It is also handed to the mandatory and
     * optional handlers.
     */
    private ICallBackForAutoUpdate mICallBackForAutoUpdate;
    // The instance currently registered on the default EventBus.
    private static AutoUpdateManager sRegisteredManager;


    public AutoUpdateManager(boolean isAuto) {
        this.isAuto = isAuto;
        // Registration lets a posted "cancel" string stop the running update task. Only the newest
        // manager stays registered, since the task it cancels is shared.
        synchronized (AutoUpdateManager.class) {
            if (sRegisteredManager != null && EventBus.getDefault().isRegistered(sRegisteredManager)) {
                EventBus.getDefault().unregister(sRegisteredManager);
            }
            sRegisteredManager = this;
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives every String posted on the default EventBus, but only the exact text cancel acts.
     * That text calls cancel(true) on the task held by the soft reference in
     * AutoUpdateManagerUtil, then clears the reference.
     */
    @Subscribe
    public void onEvent(String message) {
        if ( ! TextUtils.isEmpty(message) && message.equals("cancel")){
            if (AutoUpdateManagerUtil.INSTANCES.getUpdateAsyncTaskSoftReference().get() != null){
                AutoUpdateManagerUtil.INSTANCES.getUpdateAsyncTaskSoftReference().get().cancel(true);
                AutoUpdateManagerUtil.INSTANCES.getUpdateAsyncTaskSoftReference().clear();
            }
        }
    }

    public void checkUpdate() {
        AutoUpdateManagerUtil.INSTANCES.setCheckedUpdate(true);
        // The installed version code is sent as text, e.g. version code 57 goes out as curver=57.
        final String curver = String.valueOf(Platform.getVersionCode(AppInstanceUtils.INSTANCE.getApplicationContext()));
        // If an update is already being applied, only a toast is shown and no request is made. In
        // that case the checked flag set just above stays true.
        if (AutoUpdateManagerUtil.INSTANCES.isDoUpdated()){
            MyToast.show(AppInstanceUtils.INSTANCE.getApplicationContext(),"已经在更新中了");
        }else {
            Map<String, String> params = new HashMap<>();
            params.put("curver", curver);
            RetrofitSingleton.getInstance().getHttpApiService().update(params)
                    .compose(new BuyerCommonResponseTransformer<>(null))
                    .compose(new BuyerCommonTransformer<>(null))
                    .subscribe(new BuyerCommonSubscriber<Response<JSONObject>>(null) {
                @Override
                public void onNext(@NonNull Response<JSONObject> response) {
                    JSONObject jsonObject = response.getContent();
                    // A reply without content is treated like no upgrade: the flag is cleared and
                    // the callback is told.
                    if (jsonObject == null) {
                        AutoUpdateManagerUtil.INSTANCES.setCheckedUpdate(false);
                        if (mICallBackForAutoUpdate != null) {
                            mICallBackForAutoUpdate.callBackForAutoUpdated();
                        }

                    }else {
                        AutoUpdateManagerUtil.INSTANCES.setCheckedUpdate(false);
                        UpdateBean updateBean = JsonUtils.parseJson(jsonObject.toString(), UpdateBean.class);
                        // needUpgrade arrives as a string. A value that does not parse leaves
                        // needUpdate at 0 and is handled as no upgrade. A parsed value other than
                        // 0, 1 or 2 matches no case, so nothing happens and the callback is not
                        // called.
                        int needUpdate = 0;
                        try {
                            needUpdate = Integer.parseInt(updateBean.getNeedUpgrade());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final String mUrl = updateBean.getNewUrl();
                        final String msg = updateBean.getMsg();
                        final String newVersion = updateBean.getNewVersion();
                        final String title = updateBean.getTitle();

                        switch (needUpdate) {
                            // 不需要升级
                            case 0:
                                if (mICallBackForAutoUpdate != null) {
                                    mICallBackForAutoUpdate.callBackForAutoUpdated();
                                }
                                if (!isAuto) {
                                    MyToast.show(AppInstanceUtils.INSTANCE.getApplicationContext(), "已是最新版本，无需升级");
                                }
                                break;
                            // 强制升级
                            case 1:
                                // The mandatory handler is only stored in AutoUpdateManagerUtil
                                // here, not run. The AutoUpdateEvent posted next signals that it
                                // is ready.
                                IAutoUpdateHandler<UpdateBean> autoUpdateHandler = new MustAutoUpdateHandler(mICallBackForAutoUpdate, updateBean);
                                AutoUpdateManagerUtil.INSTANCES.setAutoUpdateHandler(autoUpdateHandler);
                                //通知应用更新
                                EventBus.getDefault().post(new AutoUpdateEvent());
                                break;
                            // 可选升级
                            case 2:
                                UpdateViewModel viewModel = new UpdateViewModel();
                                viewModel.setTitle(title);
                                viewModel.setUrl(mUrl);
                                viewModel.setContent(msg);
                                // Automatic checks prompt only when the stored versionCode is
                                // empty or differs from the offered version. They then also need
                                // no stored timeStamp, or DateUtils.differentDays from that
                                // timeStamp to now above zero: e.g. a result of 1 shows the prompt
                                // and 0 skips it. A skipped prompt does not call the callback
                                // either.
                                if (isAuto) {
                                    String oldVersionCode = SharePreferenceUtils.getString(AppInstanceUtils.INSTANCE.getApplicationContext(), "versionCode");
                                    if (TextUtils.isEmpty(oldVersionCode) || !TextUtils.equals(oldVersionCode, newVersion)) {
                                        //首次更新或者版本更新
                                        long timeStamp = SharePreferenceUtils.getLong(AppInstanceUtils.INSTANCE, "timeStamp");
                                        if (timeStamp == 0L) {
                                            IAutoUpdateHandler<UpdateBean> autoUpdateHandler1 = new OptionalAutoUpdateHandler(viewModel, mICallBackForAutoUpdate, updateBean, isAuto);
                                            autoUpdateHandler1.onUpdate();
                                        } else {
                                            // oldDate holds the current time and newDate the
                                            // stored one. A stored value of 0 takes the branch
                                            // above and prompts without a day check.
                                            Date oldDate = new Date();
                                            Date newDate = new Date(timeStamp);
                                            int differentDays = DateUtils.differentDays(newDate, oldDate);
                                            if (differentDays > 0) {
                                                IAutoUpdateHandler<UpdateBean> autoUpdateHandler1 = new OptionalAutoUpdateHandler(viewModel, mICallBackForAutoUpdate, updateBean, isAuto);
                                                autoUpdateHandler1.onUpdate();
                                            }
                                        }
                                    }
                                } else {
                                    // Non-automatic checks always offer the optional update, with
                                    // no version or day check.
                                    IAutoUpdateHandler<UpdateBean> autoUpdateHandler1 = new OptionalAutoUpdateHandler(viewModel, mICallBackForAutoUpdate, updateBean, isAuto);
                                    autoUpdateHandler1.onUpdate();
                                }
                                break;
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // A failed request clears the flag so that a later start or network event can
                    // check again, and it reports completion to the callback.
                    AutoUpdateManagerUtil.INSTANCES.setCheckedUpdate(false);
                    if (mICallBackForAutoUpdate != null) {
                        mICallBackForAutoUpdate.callBackForAutoUpdated();
                    }
                }
            });
        }
    }


    /**
     * Replaces any earlier callback. The subscriber reads the field when the reply arrives, so a
     * callback set after checkUpdate but before the reply is still used.
     */
    public void registerICallBackForAutoUpdate(ICallBackForAutoUpdate mICallBackForAutoUpdate) {
        this.mICallBackForAutoUpdate = mICallBackForAutoUpdate;
    }
}
