/*
 * Enum singleton that holds the shared update state: a soft reference to the current download
 * task, a soft reference to the handler that shows the update UI, and a check flag. Callers
 * register a handler with setAutoUpdateHandler and trigger it through showCurrentUpdateDialog.
 * They start a download via initUpdateAsyncTask and drop all of this state with
 * resetCheckUpdateProcess. Both references are soft, so the garbage collector may clear them, and
 * every read checks get() for null.
 */
package com.calrezo.eacommonframework.common.autoupdate;

import android.app.Activity;

import java.lang.ref.SoftReference;

/**
 * <p>描述：控制更新的帮助类</p>
 */
public enum AutoUpdateManagerUtil {

    INSTANCES;

    public static final String AUTO_UPDATE_SERVICE_ACTION_NAME = "com.calrezo.eabuyer.common.service.AutoUpdateManagerService";
    public static final String VERSION_CODE = "versionCode";
    public static final String TIME_STAMP = "timeStamp";
    public SoftReference<UpdateAsyncTask> updateAsyncTaskSoftReference; //用于判断app是否需要更新
    /**
     * Starts true; resetCheckUpdateProcess sets it to false.
     */
    private boolean isCheckedUpdate = true; //是否有新版本更新
    public SoftReference<IAutoUpdateHandler> autoUpdateHandler; //用于决定自动更新的策略


    public void setUpdateAsyncTaskSoftReference(SoftReference<UpdateAsyncTask> updateAsyncTaskSoftReference) {
        this.updateAsyncTaskSoftReference = updateAsyncTaskSoftReference;
    }

    public SoftReference<UpdateAsyncTask> getUpdateAsyncTaskSoftReference() {
        return updateAsyncTaskSoftReference;
    }

    /**
     * Replaces any earlier reference without cancelling the earlier task. The returned reference's
     * get() may become null once memory is reclaimed.
     */
    public SoftReference<UpdateAsyncTask> initUpdateAsyncTask() {
        updateAsyncTaskSoftReference = new SoftReference<>(new UpdateAsyncTask());
        return updateAsyncTaskSoftReference;
    }

    public boolean isCheckedUpdate() {
        return isCheckedUpdate;
    }

    /**
     * 设置更新标志
     */
    public void setCheckedUpdate(boolean checkedUpdate) {
        isCheckedUpdate = checkedUpdate;
    }

    /**
     * 调用 iAutoUpdateHandler.onupdate
     */
    public void showCurrentUpdateDialog(Activity currentActivity) {
        // Does nothing when no handler is registered or when the handler has been collected.
        if (autoUpdateHandler != null && autoUpdateHandler.get() != null) {
            autoUpdateHandler.get().onUpdate(currentActivity);
        }
    }

    public void showCurrentUpdateDialog() {
        if (autoUpdateHandler != null && autoUpdateHandler.get() != null) {
            autoUpdateHandler.get().onUpdate();
        }
    }

    /**
     * 恢复现场
     */
    public void resetCheckUpdateProcess() {
        // Clears the flag and drops both references. clear() empties the old reference object, so
        // any other holder of it also sees null, but the task itself is not cancelled.
        setCheckedUpdate(false);
        if (getUpdateAsyncTaskSoftReference() != null) {
            getUpdateAsyncTaskSoftReference().clear();
        }
        INSTANCES.setUpdateAsyncTaskSoftReference(null);
        INSTANCES.setAutoUpdateHandler(null);
    }

    /**
     * 是否已经更新
     */
    public boolean isDoUpdated() {
        // True only while a task reference is set and its task has not been collected.
        return INSTANCES.getUpdateAsyncTaskSoftReference() != null && INSTANCES.getUpdateAsyncTaskSoftReference().get() != null;
    }

    /**
     * 设置更新的监听器
     */
    public void setAutoUpdateHandler(IAutoUpdateHandler autoUpdateHandler) {
        // Null unregisters the handler rather than wrapping null in a reference.
        if (autoUpdateHandler != null) {
            this.autoUpdateHandler = new SoftReference<IAutoUpdateHandler>(autoUpdateHandler);
        } else {
            this.autoUpdateHandler = null;
        }
    }
}
