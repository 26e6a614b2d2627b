/*
 * Shows the optional update dialog and reacts to its three buttons. Update starts a download
 * through AutoUpdateManagerUtil, UpdateAsyncTask and a non-mandatory UpdateHandler. "No more tips"
 * and "remind later" only record a choice and notify the callback. When isAuto is set, each button
 * writes shared preferences under VERSION_CODE and TIME_STAMP. Clearing them on update removes any
 * earlier skip or delay, storing the new version records a skip, and storing the current time
 * records a delay. Every button dismisses the dialog afterwards.
 */
package com.calrezo.eacommonframework.common.autoupdate;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvirel.baseframework.common.dialog.XDialog;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.databinding.DialogOptionalUpdateBinding;

import java.lang.ref.SoftReference;

/**
 * <p>描述：自动更新</p>
 */
public class OptionalAutoUpdateHandler implements IAutoUpdateHandler<UpdateBean> {

    private UpdateBean updateBean;
    private UpdateViewModel updateViewModel;
    private ICallBackForAutoUpdate mICallBackForAutoUpdate;
    private Dialog dialog;
    /**
     * Only when true are the version and time preferences written; a manual check leaves them
     * untouched.
     */
    private boolean isAuto;

    public OptionalAutoUpdateHandler(UpdateViewModel updateViewModel, ICallBackForAutoUpdate iCallBackForAutoUpdate, UpdateBean updateBean, boolean isAuto) {
        this.updateViewModel = updateViewModel;
        this.mICallBackForAutoUpdate = iCallBackForAutoUpdate;
        this.updateBean = updateBean;
        this.isAuto = isAuto;
    }

    @Override
    public void onUpdate(Activity currentActivity) {
        if (currentActivity != null) {
            // Inflates with the application context and no parent; the binding then receives the
            // view model and the click listener.
            DialogOptionalUpdateBinding dialogOptionalUpdateBinding = DataBindingUtil.inflate(LayoutInflater.from(AppInstanceUtils.INSTANCE.getApplicationContext()), R.layout.dialog_optional_update, null, false);
            View optionalUpdateview = dialogOptionalUpdateBinding.getRoot();
            dialogOptionalUpdateBinding.setViewModel(updateViewModel);
            // The dialog is built on ActivityManager's current activity; the passed activity only
            // decides whether anything is shown.
            dialog = XDialog.buildDialog(ActivityManager.INSTANCE.getCurrentActivity(), optionalUpdateview, null , true , true);
            dialogOptionalUpdateBinding.setEventHandler(new OnOptionDialogClickListener() {
                @Override
                public void onUpdateClick() {
                    /**
                     * 清空数据
                     */
                    if (isAuto) {
                        // An empty version and a zero time stamp together remove any earlier skip
                        // or delay.
                        SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE.getApplicationContext(), AutoUpdateManagerUtil.VERSION_CODE, "");
                        SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE.getApplicationContext(), AutoUpdateManagerUtil.TIME_STAMP, 0L);
                    }
                    // A fresh task replaces any earlier one in the singleton. UpdateHandler(false)
                    // marks the download as optional, so a failure does not post ExitEvent. This
                    // path gives the task no callback.
                    SoftReference<UpdateAsyncTask> updateAsyncTaskSoftReference = AutoUpdateManagerUtil.INSTANCES.initUpdateAsyncTask();
                    UpdateAsyncTask updateAsyncTask = updateAsyncTaskSoftReference.get();
                    updateAsyncTask.setUpdateHandler(new UpdateHandler(false));
                    updateAsyncTask.execute(updateBean.getNewUrl());
                    dialog.dismiss();
                }

                @Override
                public void onNoMoreTipsClick() {
                    if (isAuto) {
                        // Stores the offered version so that this version can be recognised as
                        // skipped.
                        SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE.getApplicationContext(), AutoUpdateManagerUtil.VERSION_CODE, updateBean.getNewVersion());
                    }
                    if (mICallBackForAutoUpdate != null) {
                        mICallBackForAutoUpdate.callBackForAutoUpdated();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onRemindLaterClick() {
                    if (isAuto) {
                        // Stores the click time in milliseconds as the start of the delay.
                        SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE.getApplicationContext(), AutoUpdateManagerUtil.TIME_STAMP, System.currentTimeMillis());
                    }
                    if (mICallBackForAutoUpdate != null) {
                        mICallBackForAutoUpdate.callBackForAutoUpdated();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onUpdate() {
        // Resolves the activity at call time, so the dialog follows whatever screen is current.
        onUpdate(ActivityManager.INSTANCE.getCurrentActivity());
    }
}
