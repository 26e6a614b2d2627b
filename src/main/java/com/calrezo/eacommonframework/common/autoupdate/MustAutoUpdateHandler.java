/*
 * Shows the forced-update dialog on the current screen and acts on its two buttons. onUpdate()
 * with no argument looks up the current activity and hands it to onUpdate(Activity), which does
 * nothing for a null or finishing activity. Quit resets the update-check process before posting
 * ExitEvent. Update starts a download task with a forced UpdateHandler on newUrl and then notifies
 * the optional callback.
 */
package com.calrezo.eacommonframework.common.autoupdate;

import android.app.Activity;
import android.view.View;

import com.cyvirel.baseframework.common.event.ExitEvent;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.calrezo.eacommonframework.view.CommonCustomDialog;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：强制升级</p>
 * A forced update: the dialog cannot be cancelled and offers only "update" (download newUrl with the
 * forced progress dialog) or "quit" (post ExitEvent, which closes every screen).
 */
public class MustAutoUpdateHandler implements IAutoUpdateHandler<UpdateBean> {

    private ICallBackForAutoUpdate mICallBackForAutoUpdate;
    private UpdateBean updateBean;

    public MustAutoUpdateHandler(ICallBackForAutoUpdate iCallBackForAutoUpdate, UpdateBean updateBean) {
        this.mICallBackForAutoUpdate = iCallBackForAutoUpdate;
        this.updateBean = updateBean;
    }

    @Override
    public void onUpdate(Activity currentActivity) {
        // A dialog cannot attach its window to a finishing activity, so the method returns here
        // instead of showing one.
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        // The left button quits and the right one updates; the title and message come straight
        // from the server reply.
        CommonCustomDialog.showDialogWithTwoButton(currentActivity, updateBean.getTitle(), updateBean.getMsg(), "退出", "立即更新",
                new CommonCustomDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClickListener(View view) {
                        // Resets the shared update-check state before ExitEvent is posted.
                        AutoUpdateManagerUtil.INSTANCES.resetCheckUpdateProcess();
                        EventBus.getDefault().post(new ExitEvent());
                    }

                    @Override
                    public void onRightClickListener(View view) {
                        SoftReference<UpdateAsyncTask> reference = AutoUpdateManagerUtil.INSTANCES.initUpdateAsyncTask();
                        UpdateAsyncTask updateAsyncTask = reference.get();
                        // true selects the handler's forced mode, which matches this forced
                        // update.
                        updateAsyncTask.setUpdateHandler(new UpdateHandler(true));
                        updateAsyncTask.execute(updateBean.getNewUrl());
                        // The callback is optional, and it runs right after the download starts,
                        // not after it finishes, because AsyncTask.execute returns at once.
                        if (mICallBackForAutoUpdate != null) {
                            mICallBackForAutoUpdate.callBackForAutoUpdated();
                        }
                    }
                }, false);
    }

    @Override
    public void onUpdate() {
        onUpdate(ActivityManager.INSTANCE.getCurrentActivity());
    }
}
