/*
 * Shows the update UI; the no-argument form uses the current activity.
 */
package com.calrezo.eacommonframework.common.autoupdate;

import android.app.Activity;

/**
 * <p>描述：自动更新接口</p>
 */
public interface IAutoUpdateHandler<K> {

    void onUpdate(Activity currentActivity);

    void onUpdate();
}
